/*
 * Shows the account and security screen and branches its actions on userPreferences.v_type. For
 * some types it offers password change and phone binding. Account deletion goes either through
 * UnregisterActivity or, for third-party types, through a confirm dialog and a direct network
 * call. A successful deletion wipes the stored login state, broadcasts a logged-out event and
 * returns to HomeActivity. The activity also listens on the EventBus for the bind-success tag, so
 * the shown phone number updates without a reload. It registers at the end of initView and
 * unregisters in onDestroy.
 */
package com.selmerio.yanxi.view.activity.setting

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.CustomClickListener
import com.selmerio.yanxi.util.SPUtil
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.activity.UnregisterActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.home.activity.HomeActivity
import com.selmerio.yanxi.view.home.dialog.UnRegisterPrivacyDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.act_account_security.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class AccountSecurityActivity : BaseKuGouActivity() {
    /**
     * Wires each row's click handler, then sets the title and row visibility from v_type. The
     * EventBus registration comes last and must stay paired with the unregister in onDestroy.
     */
    override fun initView() {
        iv_back.setOnClickListener { finish() }

        rl_bind_phone.setOnClickListener {
        }

        rl_change_psd.setOnClickListener {
            //统计
            UmengDataReportUtil.onEvent(this, R.string.v102_updatepswd_click)
            val intent = Intent(this, ModifyPsdActivity::class.java)
            startActivity(intent)
        }

        rl_unregist.setOnClickListener(object : CustomClickListener() {
            override fun onSingleClick() {
                //rl注销账号
                val dialog = UnRegisterPrivacyDialog(this@AccountSecurityActivity)
                dialog.show()
                dialog.setOnUnRegisterPrivacyConfirmListener(object : UnRegisterPrivacyDialog.OnUnRegisterPrivacyConfirmListener {
                    override fun onConfirmClick() {
                        // Connectivity is checked before either deletion path, so no screen or
                        // request starts while offline.
                        if (!NetworkUtils.isNetworkConected(this@AccountSecurityActivity)) {
                            ActivityUtil.toast("网络未连接")
                            return
                        }
                        // Types 0 and 3 open UnregisterActivity, while 2 and 5 delete the account
                        // directly. For any other v_type the confirm click does nothing.
                        when (userPreferences.v_type) {
                            0, 3 -> {
                                startActivity(Intent(this@AccountSecurityActivity, UnregisterActivity::class.java))
                            }

                            2, 5 -> {
                                unRegisterThirdAccount()
                            }
                        }
                    }
                })
            }

            override fun onFastClick() {
            }
        })

        tv_title.text = "账户与安全"

        // Types 2 and 5 are the ones deleted through unRegisterThirdAccount, and for them the
        // password and bind-phone rows are hidden. Every other type shows the stored mobile number
        // instead.
        if (userPreferences.v_type == 2 || userPreferences.v_type == 5) {
            rl_change_psd.visibility = View.GONE
            rl_bind_phone.visibility = View.GONE
        } else {
            tv_bind_phone_num.text = userPreferences.mobile
        }
        EventBus.getDefault().register(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_account_security
    }

    /**
     * 第三方账号注销
     */
    private fun unRegisterThirdAccount() {
        val alertDialog = HintDialog(this)
        alertDialog.title.text = "第九音"
        alertDialog.title.visibility = View.VISIBLE
        alertDialog.content.text = "确定注销当前帐号吗？"
        alertDialog.confirm.text = "确定"
        alertDialog.cancel.text = "取消"
        alertDialog.show()
        // Connectivity is checked again at confirm time, because it can drop while the dialog is
        // open. When offline, the dialog stays open so the user can retry.
        alertDialog.confirm.setOnClickListener {
            if (!NetworkUtils.isNetworkConected(this)) {
                ActivityUtil.toast("网络未连接")
                return@setOnClickListener
            }
            UmengDataReportUtil.onEvent(this, R.string.v102_cancel_account_click)
            unregister()
            // The request is asynchronous, so the dialog closes right away rather than waiting for
            // the server's answer.
            alertDialog.dismiss()
        }
        alertDialog.cancel.setOnClickListener {
            alertDialog.dismiss()
        }

    }

    /**
     * Deletes the account identified by the stored openid, which is read here before the success
     * path clears it. The request runs on the IO scheduler and its results arrive on the main
     * thread, so onNext and onError may touch views and show toasts.
     */
    private fun unregister() {
        apiRetrofit.create(RESTInterface.Personal::class.java)
            .unregister(userPreferences.openid, "", "2")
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
                    toast("注销失败,请稍后再试")
                }

                override fun onNext(t: MsgStateVO) {
                    // Only code 200 counts as success. Any other code leaves the stored login
                    // untouched and just shows the server's message.
                    if (t.code == 200) {
                        toast(t.msg.toString())

                        // Login fields are reset before the logged-out event is posted, so
                        // subscribers reacting to it already see the cleared state.
                        SPUtil.clearSP(this@AccountSecurityActivity, "LOGIN_TYPE")
                        userPreferences.login = false
                        userPreferences.position = ""
                        userPreferences.uid = 0L
                        userPreferences.realName = ""
                        userPreferences.openid = ""

                        userPreferences.edit()
                            .clearAIInfo()
                            .clearUserInfo()
                            .clearToken()
                            .apply()

                        EventBus.getDefault().post(LogInStateEvent(false))
                        val intent = Intent(this@AccountSecurityActivity, HomeActivity::class.java)
                        // With CLEAR_TOP, if HomeActivity already sits in the task, the activities
                        // above it, this one included, are finished and the user lands on home.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)

                    } else {
                        toast(t.msg.toString())
                    }
                }
            })
    }

    // The tag is the value of MobCodeCheckActivity.BIND_PHONE_SUCCESS, written out because an
    // annotation takes only a constant.
    @Subscriber(tag = "MobCodeCheckActivitybind_phone_success")
    fun onBindPhoneSuccess(value: String) {
        onEvent(value, MobCodeCheckActivity.BIND_PHONE_SUCCESS)
    }

    @Subscriber
    fun onEvent(value: String, tag: String) {
        // The bind-success subscriber above forwards here, and only the bind-success tag updates
        // the shown number.
        if (MobCodeCheckActivity.BIND_PHONE_SUCCESS == tag) {
            tv_bind_phone_num.text = value
        }
    }

    override fun setStatusBar() {
        StatusBarUtils.setStatusBar(this, Color.WHITE, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
