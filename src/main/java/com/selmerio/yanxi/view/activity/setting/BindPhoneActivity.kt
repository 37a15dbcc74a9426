/*
 * Collects a mobile number, requests a verification code for it, then opens MobCodeCheckActivity
 * with the string the request returns. The text watcher keeps the confirm button enabled only
 * while PhoneNumberUtil accepts the input. The keyboard's send action runs the same check itself
 * before calling sendRequest, so both entry points send only numbers that pass.
 */
package com.selmerio.yanxi.view.activity.setting

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.HttpCallback
import com.selmerio.yanxi.util.KeyBoardUtil
import com.selmerio.yanxi.util.PhoneNumberUtil
import kotlinx.android.synthetic.main.act_bind_phone.*
import org.jetbrains.anko.sdk25.coroutines.onClick

class BindPhoneActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_bind_phone)
        iv_back.onClick {
            finish()
        }
        tv_title_name.text = ""
        // Handles only the IME send action and returns true to consume it; any other action
        // returns false, so the default behaviour still runs. An invalid number shows a toast and
        // sends nothing.
        edt_mobile.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (KeyBoardUtil.isActive(this))
                    KeyBoardUtil.closeKeyboard(edt_mobile, this)
                val userName = edt_mobile.text.toString()
                if (PhoneNumberUtil.isMobile(userName)) {
                    sendRequest()
                } else {
                    toast("请输入正确的手机号码")
                }
                true
            } else {
                false
            }
        }

        edt_mobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit. For example, clearing the field disables confirm and hides
            // the clear button. INVISIBLE keeps the button's layout space, so the row does not
            // shift.
            override fun afterTextChanged(s: Editable) {
                val userName = edt_mobile.text.toString()
                tv_confirm.isEnabled = PhoneNumberUtil.isMobile(userName)
                if (userName.isEmpty()) {
                    btn_clear_mobi.visibility = View.INVISIBLE
                } else {
                    btn_clear_mobi.visibility = View.VISIBLE
                }
            }

        })

        btn_clear_mobi.setOnClickListener {
            // Setting empty text fires afterTextChanged, which then disables confirm and hides
            // this button.
            edt_mobile.setText("")
        }
        tv_confirm.setOnClickListener {
            sendRequest()
        }
    }

    private fun sendRequest() {
        val mobile = edt_mobile.text.toString()
        // On success, the returned data, not the typed text, is what gets passed on as PHONE_STR.
        SettingRequest.getMobileCode(mobile, 2, this, this, object : HttpCallback<String>() {
            override fun onSuccess(data: String) {
                val intent = Intent(this@BindPhoneActivity, MobCodeCheckActivity::class.java)
                intent.putExtra(MobCodeCheckActivity.PHONE_STR, data)
                startActivity(intent)
            }
        })
    }

}
