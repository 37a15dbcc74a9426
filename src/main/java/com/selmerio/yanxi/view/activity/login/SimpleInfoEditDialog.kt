/*
 * A full-screen dialog for editing the user's name and gender. onCreate fills the name field and
 * avatar from userInfo, then wires the listeners. A text watcher and the gender group turn the
 * confirm and clear buttons on or off as the input changes. On confirm, the name is checked
 * against a pattern, the gender is mapped to a number and SettingRequest.editSimpleInfo is sent.
 * Only a successful callback writes the new profile to userPreferences and closes the dialog.
 */
package com.selmerio.yanxi.view.activity.login

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.HttpCallback
import com.selmerio.yanxi.entity.net.LoginInfoVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.view.activity.setting.SettingRequest
import com.trello.rxlifecycle2.LifecycleProvider

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.dialog_simple_info_edit.*
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.toast

class SimpleInfoEditDialog(httpHoder: LifecycleProvider<*>, context: Activity, data: LoginInfoVO.DataBean) : Dialog(context, R.style.bottom_menu_dialog_style) {

    /**
     * The activity is kept so the async callback can show toasts and reach userPreferences after
     * the request returns.
     */
    val act = context
    val lifecycle = httpHoder
    var userInfo = data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_simple_info_edit)
        et_name.setText(userInfo.realname)
        iv_back.onClick {
            this@SimpleInfoEditDialog.dismiss()
        }
        // The headimg value must be non-null here, because the !! throws otherwise.
        setHeadImage(userInfo.headimg!!)
        // The attributes are copied out, widened and assigned back, so the dialog fills the screen
        // in both directions.
        var lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        iv_head.onClick {}
        rg_gender.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(view: RadioGroup?, checkedId: Int) {
                var userName = et_name.text.toString()
                // This checks only the name length, since a change in the group means a button is
                // now checked.
                tv_confirm.isEnabled = userName.length > 0
            }
        })
        tv_confirm.onClick {
            var userName = et_name.text.toString()
            // Only letters, digits, CJK characters, '-' and '_' are allowed
            val p = Pattern.compile("^[A-Za-z0-9\\-_\\u4e00-\\u9fa5]+$")
            val m = p.matcher(userName)
            // For example, "abc_1" matches, while "a b" fails on the space and an empty string
            // fails because + needs at least one character.
            if (!m.matches() ) {
                //失败
                ActivityUtil.toast("只支持中英数字，符号只支持-、_")
                return@onClick
            }
            // A checked tv_gender_m gives 1. Any other id, including -1 when nothing is checked,
            // gives 2.
            var genderText = 0
            if (rg_gender.checkedRadioButtonId == R.id.tv_gender_m) {
                genderText = 1
            } else {
                genderText = 2
            }
            val gender = genderText
            SettingRequest.editSimpleInfo(userName,gender,lifecycle,object : HttpCallback<String>() {
                override fun onSuccess(data: String) {
                    act.toast("提交成功")
                    // The stored profile gets the new name and gender. The other fields come from
                    // userInfo, with nulls replaced by empty strings.
                    act.userPreferences.edit().putUserInfo(
                            userInfo.user?:"",
                            userName,
                            userInfo.headimg?:"",
                            userInfo.intro?:"",
                            gender,
                            userInfo.mobile_phone?:"",
                            userInfo.birth?:"",
                            3,
                            userInfo.v_type_name?:"",
                            userInfo.v_type_icon?:""
                    ).apply()
                    this@SimpleInfoEditDialog.dismiss()
                }

                override fun onFail(msg: String?) {
                    // A null or empty server message falls back to a generic failure toast.
                    if(TextUtils.isEmpty(msg)){
                        act.toast("提交失败，请稍后重试")
                    }else{
                        act.toast(msg!!)
                    }
                }

            })
        }
        btn_clear.onClick {
            et_name.setText("")
        }
        et_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                var userName = et_name.text.toString()
                // Confirm needs both a non-empty name and a checked button, because -1 is
                // RadioGroup's id for no selection.
                tv_confirm.isEnabled = userName.length > 0 && rg_gender.checkedRadioButtonId != -1
                if (userName.length == 0) {
                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift while typing.
                    btn_clear.visibility = View.INVISIBLE

                } else {
                    btn_clear.visibility = View.VISIBLE

                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * The image at path is loaded into iv_head with a circle crop. The same default mipmap shows
     * while it loads and if the load fails.
     */
    fun setHeadImage(path: String) {
        Glide.with(context)
                .load(path)
                .apply(RequestOptions().apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .placeholder(R.mipmap.act_songmakeedit_singer_default1)
                        .error(R.mipmap.act_songmakeedit_singer_default1))
                .into(iv_head)

    }
}
