/*
 * Lets the user edit their profile introduction, up to 50 characters, and save it to the server.
 * initView fills the field from userPreferences, adds a length filter that warns when input is
 * cut, keeps the "n/50" counter current and wires the save button. On tap it checks the network,
 * then update() sends gender, birth, avatar and intro through Rx. If the reply has code 200, it
 * writes the values back to userPreferences, posts UpdateUserInfo on EventBus and closes the
 * screen. Otherwise it shows a message and hides the loading dialog so the user can retry.
 */
package com.selmerio.yanxi.view.activity

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.widget.Toast
import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.info.UpdateUserInfo
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.CustomClickListener
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.dialog.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.act_edit_intro.*
import org.simple.eventbus.EventBus

class EditIntroActivity : BaseKuGouActivity() {

    override fun getLayoutId(): Int = R.layout.act_edit_intro

    /**
     * Built on first use and then reused by every later save on this screen.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    override fun initView() {
        val userPreferencesApp = userPreferences
        et_edit_intro.setText(userPreferencesApp.intro)
        // Seeds the counter from the stored intro, e.g. a 12-character intro shows "12/50".
        tv_edit_intro_count.text = userPreferencesApp.intro.length.toString() + "/50"
        et_edit_intro.setSelection(userPreferencesApp.intro.length)
        et_edit_intro.filters = arrayOf<InputFilter>(object : InputFilter.LengthFilter(50) {
            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                // LengthFilter returns null when the insertion fits, otherwise a shortened
                // replacement; e.g. with 48 characters present and 5 pasted, super returns only
                // the first 2, so result is non-null and the toast shows.
                val result = super.filter(source, start, end, dest, dstart, dend)
                // The end > start check means the toast only shows when characters are being
                // inserted, never for a pure deletion.
                if (result != null && end > start) {
                    Toast.makeText(this@EditIntroActivity, "最多五十个字", Toast.LENGTH_SHORT).show()
                }
                return result
            }
        })
        et_edit_intro.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Uses the whole text length after each change, so it reflects trimmed pastes and
                // deletions alike.
                tv_edit_intro_count.text = "${s.length}/50"
            }
        })
        // Read once at setup; the click handler passes these captured values to update().
        val avatar = userPreferencesApp.headImg
        val gender = userPreferencesApp.gender
        tv_edit_nickname_save.setOnClickListener(object : CustomClickListener() {
            override fun onSingleClick() {
                // Checking the network first means an offline tap only toasts and never opens the
                // dialog or sends a request.
                if (!NetworkUtils.isNetworkConected(this@EditIntroActivity)) {
                    toast("网络未连接")
                } else {
                    update(gender, avatar)
                }
            }

            override fun onFastClick() {
            }
        })
    }

    fun update(gender: Int, avatar: String) {
        val intro = et_edit_intro.text.toString()
        val birth = userPreferences.birth
        // Whitespace-only input trims to "" and returns before any dialog or request, e.g. "   "
        // is rejected.
        if (intro.trim() == "") {
            toast("输入内容不能为空")
            return
        }
        loadingDialog.apply {
            title.text = "加载中"
            setCancelable(true)
            show()
        }
        // The request runs on the io scheduler and its callbacks on the main thread, so the
        // observer can touch the dialog, toasts and views.
        apiRetrofit.create(RESTInterface.User::class.java)
                .updateUserInfo(gender, birth, avatar, intro)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        // Runs NetObserver's own error handling first, then hides the dialog and
                        // keeps the screen open for another try.
                        super.onError(e)
                        loadingDialog.hide()
                        this@EditIntroActivity.toast("保存失败，请稍后重试")
                    }

                    override fun onNext(value: MsgStateVO) {
                        // Only code 200 counts as success; any other code takes the message branch
                        // below.
                        if (value.code == 200) {
                            UmengDataReportUtil.onEvent(this@EditIntroActivity, R.string.v102_editpersonalinfo_success)
                            // Stores the saved birth, intro and avatar locally so other screens
                            // can read them without refetching.
                            val userPreferences = this@EditIntroActivity.userPreferences
                            userPreferences.birth = birth
                            userPreferences.gender = userPreferences.gender
                            userPreferences.intro = intro
                            userPreferences.headImg = avatar
                            loadingDialog.dismiss()
                            this@EditIntroActivity.toast("保存成功")
                            // Posted before finish() so subscribers can refresh the shown profile.
                            EventBus.getDefault().post(UpdateUserInfo())
                            finish()
                        } else {
                            // The emptiness check guarantees msg is non-null for the !! below; a
                            // null or empty msg gets the generic text instead.
                            if (!value.msg.isNullOrEmpty()) {
                                this@EditIntroActivity.toast(value.msg!!)
                            } else {
                                this@EditIntroActivity.toast("接口返回字段异常")
                            }
                            loadingDialog.hide()
                        }
                    }

                })
    }
}
