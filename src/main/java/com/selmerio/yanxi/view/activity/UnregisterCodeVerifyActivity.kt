/*
 * Confirms account unregistration with an SMS code for the mobile number held in user preferences.
 * When the view is built, the activity requests a code, and a 60-second countdown starts only when
 * the server answers with code 200. Submitting a full pin sends the mobile number and an MD5 hash
 * of the pin. On success it clears the stored login data, posts a logged-out event and opens
 * HomeActivity. The timer field is shared by the countdown, the retry button and onDestroy, and
 * loadingDialog is shown before unregister() runs and hidden in each of its callbacks.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.goodiebag.pinview.Pinview
import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.MD5
import com.selmerio.yanxi.util.SPUtil
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.dialog.LoadingDialog
import com.selmerio.yanxi.view.home.activity.HomeActivity

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.act_unregister_code_verify.*
import org.jetbrains.anko.textColor
import org.simple.eventbus.EventBus

class UnregisterCodeVerifyActivity : BaseKuGouActivity() {
    /**
     * Non-null only from countDown() until onFinish sets it back to null, so the retry listener
     * treats null as meaning no countdown is running.
     */
    var timer: CountDownTimer? = null
    /**
     * Created lazily on the first submit, and the same instance is shown by the click handler and
     * hidden by the unregister callbacks.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    override fun initView() {
        pinview.setCursorShape(R.drawable.cursor_shape)
        pinview.setTextSize(20)
        pinview.showCursor(true)
        pinview.setTextColor(Color.parseColor("#333333"))
        pinview.showCursor(true)
        tv_title.text = "短信验证"
        tv_unregister_code_verify_phone.text = "+86 ${getUserPreferences().mobile}"
        iv_back.setOnClickListener {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.windowToken, 0)
            finish()
        }
        // Recolors the submit button on every pin event: a length of 4 gives the active look, and
        // any other length gives the same red at 0x80 alpha.
        pinview.setPinViewEventListener { pinview: Pinview, fromUser: Boolean ->
            if (pinview.pinLength == 4) {
                tv_unregister_verify.setBackgroundResource(R.drawable.unregister_btn_can_next_shape)
                tv_unregister_verify.textColor = Color.parseColor("#FB5050")
            } else {
                tv_unregister_verify.setBackgroundResource(R.drawable.unregister_btn_shape)
                tv_unregister_verify.textColor = Color.parseColor("#80FB5050")
            }
        }
        // Casts the Pinview's first child to EditText, which throws ClassCastException if that
        // child is anything else; it is then focused so typing starts in the first box.
        val editText = pinview.getChildAt(0) as EditText
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        editText.findFocus()
        // The network is checked before the dialog is shown, so going offline returns early and
        // leaves no dialog on screen; the analytics event is reported before the request is sent.
        tv_unregister_verify.setOnClickListener {
            if (pinview.pinLength == 4) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.windowToken, 0)
                if (!NetworkUtils.isNetworkConected(this)) {
                    ActivityUtil.toast("网络未连接")
                    return@setOnClickListener
                }
                loadingDialog.title.text = "注销账号"
                loadingDialog.show()
                UmengDataReportUtil.onEvent(this,R.string.v102_cancel_account_click)
                unregister()
            } else {
                toast("请输入验证码")
            }
        }
        // Until this request succeeds, timer stays null, so the retry button works even while the
        // first code is still pending.
        phoneCode()
        // Retry passes only when timer is null: before any successful send, after a failed send,
        // or after the countdown has finished.
        tv_unregister_verify_retry.setOnClickListener {
            if (!NetworkUtils.isNetworkConected(this)) {
                ActivityUtil.toast("网络未连接")
                return@setOnClickListener
            }
            // No new code is requested while the countdown is still running.
            if (timer != null) {
                return@setOnClickListener
            }
            // Cancels any earlier timer so an old timer and a new one never both write the retry
            // label.
            timer?.cancel()
            // a new code is requested; the countdown restarts once it was sent
            phoneCode()
        }
    }

    override fun getLayoutId(): Int = R.layout.act_unregister_code_verify

    override fun setStatusBar() {
        StatusBarUtils.setStatusBar(this, -1, true)
    }

    /**
     * 注销账号
     */
    private fun unregister() {
        // Network work runs on the io scheduler and results arrive on the main thread, so the
        // callbacks below can change views and the dialog directly.
        getApiRetrofit().create(RESTInterface.Personal::class.java).unregister(getUserPreferences().mobile,
                MD5.md5(pinview.value))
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

                    // Every error, not only a timeout, shows the same timeout toast and hides the
                    // dialog.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        toast("请求超时")
                        loadingDialog.hide()
                    }

                    override fun onNext(t: MsgStateVO){
                        if (t.code==200){
                            UmengDataReportUtil.onEvent(this@UnregisterCodeVerifyActivity,R.string.v102_cancel_account_success)
                            toast(t.msg.toString())
                            // v_type is read and saved under LOGIN_TYPE/TYPE before the preference
                            // clears below run.
                            SPUtil.setInt(this@UnregisterCodeVerifyActivity, "LOGIN_TYPE", "TYPE", getUserPreferences().v_type)
                            getUserPreferences().login = false
                            getUserPreferences().position = ""
                            getUserPreferences().uid = 0L
                            getUserPreferences().realName = ""
                            getUserPreferences().edit()
                                    .clearAIInfo()
                                    .clearUserInfo()
                                    .clearToken()
                                    .apply()
                            // The logged-out event goes out before HomeActivity starts; with
                            // FLAG_ACTIVITY_CLEAR_TOP, if HomeActivity is already in the task, the
                            // activities above it, this one included, are finished.
                            EventBus.getDefault().post(LogInStateEvent(false,false))
                            startActivity(Intent(this@UnregisterCodeVerifyActivity,HomeActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            })
                            loadingDialog.hide()
                        }else {

                            // On a non-200 code the entered pin stays in place, so the user can
                            // edit it and submit again.
                            loadingDialog.hide()
                            toast(t.msg.toString())
                        }
                    }
                })
    }

    /**
     * 退出账号
     */
    private fun logout() {
        getApiRetrofit().create(RESTInterface.User::class.java).logout()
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
                        toast("退出失败")
                    }

                    override fun onNext(value: MsgStateVO) {
                    }
                })
    }

    /**
     * On a non-200 code only the server message is shown and no timer starts, so retry stays
     * available; errors are left entirely to NetObserver.
     */
    private fun phoneCode() {
        getApiRetrofit().create(RESTInterface.User::class.java).phonecode(getUserPreferences().mobile, 4)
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
                        super.onError(e)
                    }

                    override fun onNext(t: MsgStateVO){
                        if (t.code == 200) {
                            countDown()
                        } else {
                            toast(t.msg.toString())
                        }
                    }
                })
    }

    /**
     * 倒计时
     */
    private fun countDown() {
        // Runs for 60000 ms in total and ticks every 1000 ms.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                // Resetting to null lets the retry listener's null check pass again, and the label
                // drops its seconds suffix.
                timer = null
                tv_unregister_verify_retry.text = "没有收到？重发"
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59400 ms remaining shows as 59s.
                val second = (millisUntilFinished / 1000).toInt()
                tv_unregister_verify_retry.text = "没有收到？重发（${second}s）"
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending ticks, which would otherwise keep writing to the retry
        // label after the activity is destroyed.
        timer?.cancel()
    }
}
