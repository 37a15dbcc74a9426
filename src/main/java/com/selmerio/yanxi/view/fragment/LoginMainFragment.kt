/*
 * Builds the login screen, offering WeChat, Kugou and phone login, each allowed only after the
 * user ticks the privacy checkbox. An untick shakes the agreement row instead. A successful WeChat
 * tap shows a loading dialog and sends an auth request through the WeChat SDK. The result arrives
 * later as a ThirdLoginEvent on the EventBus, which this fragment registers for when its view is
 * created and unregisters from in onDestroy. The phone option is handed to a listener set by the
 * host.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import androidx.fragment.app.Fragment
import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.info.ThirdLoginEvent
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.KgUserHelper
import com.selmerio.yanxi.util.SPUtil
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.activity.KugouLoginActivity
import com.selmerio.yanxi.view.activity.TokenActivity
import com.selmerio.yanxi.view.activity.WebActivity
import com.selmerio.yanxi.view.dialog.LoadingDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.fragment_login_main.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class LoginMainFragment : Fragment() {

    private lateinit var api: IWXAPI
    /**
     * Checkbox state gating every login button. Each successful login attempt resets it, so the
     * user must tick again before retrying.
     */
    private var isSelectAgree: Boolean = false

    /**
     * Stays null until the host calls setOnPhoneLoginClickListener; the phone button then does
     * nothing beyond resetting the checkbox and reporting the event.
     */
    private var onPhoneLoginClickListener: OnPhoneLoginClickListener? = null

    /**
     * Built on first access; it stays null for good if the fragment has no activity at that
     * moment.
     */
    val loadingDialog: LoadingDialog? by lazy {
        activity?.let {
            LoadingDialog(it)
        }
    }

    private var BUNDLE_QUICK_USER_ID = "BUNDLE.QUICK.USER.ID"

    // 延迟隐藏加载框
    internal var handler: Handler = Handler(Handler.Callback {
        // Returning false lets the Handler fall through to its own handleMessage, which does
        // nothing extra here; any message hides the dialog.
        loadingDialog?.hide()
        false
    })

    fun getLayoutId() = R.layout.fragment_login_main

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        //注册微信登录
        api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER", false)
        //注册第三方登录事件
        EventBus.getDefault().register(this)

        //微信登录
        fl_wx_login.setOnClickListener {
            // Here the checkbox is cleared only inside wxLogin, so a network failure keeps the
            // user's tick.
            if (isSelectAgree) {
                if (!NetworkUtils.isNetworkConected(activity)) {
                    ActivityUtil.toast("网络未连接")
                    return@setOnClickListener
                } else {
                    UmengDataReportUtil.onEvent(context, R.string.v102_login_type_click, "选择微信登录")
                }
                wxLogin()
            } else {
                shakeAnimation(ll_la)
            }
        }
        //酷狗登录
        fl_kg_login.setOnClickListener {
            if (isSelectAgree) {
                // Unlike WeChat, the tick is cleared before the network check, so even a failed
                // network check unticks it.
                isSelectAgree = false
                iv_privacy_agree_select.setImageResource(if (isSelectAgree) R.drawable.ic_draft_select else R.drawable.ic_draft_unselect)
                if (!NetworkUtils.isNetworkConected(activity)) {
                    ActivityUtil.toast("网络未连接")
                    return@setOnClickListener
                } else {
                    UmengDataReportUtil.onEvent(context, R.string.v102_login_type_click, "选择酷狗登录")
                }
                kgLogin()
            } else {
                shakeAnimation(ll_la)
            }
        }
        la_text.setOnClickListener {
            val ctx = context!!
            ctx.startActivity(WebActivity.startAction(ctx, WebURL.WEB_USER_PROTOCOL))
        }
        fl_phone_login.setOnClickListener {
            if (isSelectAgree) {
                isSelectAgree = false
                iv_privacy_agree_select.setImageResource(if (isSelectAgree) R.drawable.ic_draft_select else R.drawable.ic_draft_unselect)
                UmengDataReportUtil.onEvent(context, R.string.v102_login_type_click, "选择手机登录")
                onPhoneLoginClickListener?.onPhoneLogin()
            } else {
                shakeAnimation(ll_la)
            }
        }
        private_text.setOnClickListener {
            val ctx = context!!
            ctx.startActivity(WebActivity.startAction(ctx, WebURL.PRIVATE_PROTOCOL))
        }
        //显示上次登录方式
        when (SPUtil.getInt(activity, "LOGIN_TYPE", "TYPE")) {
            // Stored login type 2 is WeChat, 3 is phone and 5 is Kugou; any other value shows no
            // "last used" marker.
            2 -> {
                tv_last_wx_login.visibility = View.VISIBLE
                iv_last_wx_login.visibility = View.VISIBLE
            }
            3 -> {
                tv_last_phone_login.visibility = View.VISIBLE
                iv_last_phone_login.visibility = View.VISIBLE
            }
            5 -> {
                tv_last_kg_login.visibility = View.VISIBLE
                iv_last_kg_login.visibility = View.VISIBLE
            }
        }
        //同意隐私政策
        iv_privacy_agree_select.setOnClickListener {
            isSelectAgree = !isSelectAgree
            iv_privacy_agree_select.setImageResource(if (isSelectAgree) R.drawable.ic_draft_select else R.drawable.ic_draft_unselect)
        }
    }

    private fun shakeAnimation(view: View) {
        // Starting from translationX 0, the cycle interpolator swings the view between +20 and -20
        // four times in 500 ms and ends back at 0.
        view.animate().translationX(20f).setInterpolator(CycleInterpolator(4f)).setDuration(500).start()
    }


    /**
     * 酷狗登录
     */
    private fun kgLogin() {
        // Any exception from the app login path, including converting the stored user id with
        // toInt, falls back to the web login page.
        if (KgUserHelper.isKgAlreadLogin(context)) {
            try {
                toAppLogin()
            } catch (e: Exception) {
                toWebLogin()
            }
        } else {
            toWebLogin()
        }
    }

    fun setOnPhoneLoginClickListener(onPhoneLoginClickListener: OnPhoneLoginClickListener) {
        this.onPhoneLoginClickListener = onPhoneLoginClickListener
    }

    interface OnPhoneLoginClickListener {
        fun onPhoneLogin()
    }

    /**
     * APP唤醒登录
     */
    private fun toAppLogin() {
        // The id is sent as an Int under BUNDLE_QUICK_USER_ID, so TokenActivity must read it with
        // the same key and type.
        val quickUserId = KgUserHelper.getKgUserId(context).toInt()
        val intent = Intent(context, TokenActivity::class.java)
        intent.putExtra(BUNDLE_QUICK_USER_ID, quickUserId)
        // NEW_TASK lets the intent start from a plain context without needing an activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }

    /**
     * H5登录
     */
    private fun toWebLogin() {
        val intent = Intent(context, KugouLoginActivity::class.java)
        context?.startActivity(intent)
    }

    /**
     * 微信登录
     */
    private fun wxLogin() {
        // The checkbox is cleared only after the request is sent; if WeChat is missing, the tick
        // stays.
        if (isWXAppInstalledAndSupported()) {
            loadingDialog?.title?.text = "登录中..."
            loadingDialog?.show()
            val req = SendAuth.Req()
            // snsapi_userinfo asks WeChat for user-profile authorization; the result comes back
            // through a ThirdLoginEvent.
            req.scope = "snsapi_userinfo"
            req.state = "none"
            api.sendReq(req)
            isSelectAgree = false
            iv_privacy_agree_select.setImageResource(if (isSelectAgree) R.drawable.ic_draft_select else R.drawable.ic_draft_unselect)
        } else {
            ActivityUtil.toast("您没有安装微信")
        }
    }

    @Subscriber
    fun onThirdLoginEvent(event: ThirdLoginEvent) {
        // On success the dialog closes and the whole host activity finishes. On failure it hides
        // 200 ms later through the handler, leaving the screen open for another try.
        if (event.isSuccess) {
            loadingDialog?.dismiss()
            activity?.finish()
        } else {
            handler.sendEmptyMessageDelayed(0, 200)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView; without it the bus would keep this destroyed
        // fragment as a subscriber.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 是否安装微信
     */
    private fun isWXAppInstalledAndSupported(): Boolean {
        // Uses a separate API instance registered with the app id, not the api field, and checks
        // only that WeChat is installed.
        val msgApi = WXAPIFactory.createWXAPI(activity, null)
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER")
        return msgApi.isWXAppInstalled
    }
}
