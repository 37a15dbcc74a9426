/*
 * Wraps the account network calls: three login variants, SMS code request and check, password
 * setting, and a profile fetch. Each builds a RESTInterface.User service from getApiRetrofit(),
 * subscribes on the io scheduler and observes on the Android main thread, so every callback below
 * runs on the UI thread. Results reach the caller through HttpCallback, with onSuccess always
 * given an empty string and onFail given a message or empty string. A login that gets code 200
 * writes the returned profile into user preferences, sets isLogin, reports analytics and posts
 * LogInStateEvent(true, true) on the default EventBus. Methods that take a LifecycleProvider tie
 * their request to it through bindToLifecycle.
 */
package com.selmerio.yanxi.view.activity.login

import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.Toast

import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.base.HttpCallback
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.net.LoginInfoVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.getConfigPreferences
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.SystemUtil
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.activity.setting.SettingRequest
import com.trello.rxlifecycle2.LifecycleProvider
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject
import org.simple.eventbus.EventBus

/**
 * 登录相关网络请求
 */
object LoginRequest {

    /**
     * 登录请求
     * @param type 登录类型 1: QQ, 2: WeChat, 3: Mobile
     */
    fun login(lifecycle: LifecycleProvider<*>, context: Activity, type: Int,
              mobile: String, password: String, fo: String,
              callback: HttpCallback<String>) {
        // Arguments are positional: the identifier, the client id from config preferences, the
        // platform string and the password. The slot the code login fills with the code, and the
        // nickname, head-image and gender slots the Kugou login fills, are all null here.
        getApiRetrofit().create(RESTInterface.User::class.java)
                .login(type, mobile, context.getConfigPreferences().clientid,
                        "android", password, null, null, getDeviceInfo(), null, null)
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<LoginInfoVO> {
                    // Any Throwable delivered to this observer, not only a timeout, shows the same
                    // toast and passes the same text to onFail.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ActivityUtil.toast("请求超时")
                        callback.onFail("请求超时")
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(value: LoginInfoVO) {
                        // Code 200 is success. The six listed codes pass the server's msg to
                        // onFail without a toast. Any other code shows a fixed mismatch toast and
                        // passes that same text to onFail.
                        when (value.code) {
                            200 -> {
                                // The profile is stored only when data is present. Null string
                                // fields are saved as empty strings, and gender is passed through
                                // unchanged.
                                value.data?.let { data ->
                                    context.getUserPreferences().isLogin = true
                                    // The third-from-last argument is the literal 3 here, while
                                    // the code login passes 2 and the Kugou login passes 5. The
                                    // last value stored here is v_type_icon, where the other two
                                    // logins store an account id.
                                    context.getUserPreferences().edit()
                                            .putUserInfo(
                                                    data.user ?: "",
                                                    data.realname ?: "",
                                                    data.headimg ?: "",
                                                    data.intro ?: "",
                                                    data.gender,
                                                    data.mobile_phone ?: "",
                                                    data.birth ?: "",
                                                    3,
                                                    data.v_type_name ?: "",
                                                    data.v_type_icon ?: ""
                                            ).apply()
                                }

                                // The label comes from the type argument rather than the response.
                                // A type outside 1..3 leaves it empty. Type 1 sets "QQ" but sends
                                // no login_success event, while 2 and 3 send one with their label,
                                // e.g. type 3 reports "Mobile".
                                var umType = ""
                                when (type) {
                                    1 -> {
                                        umType = "QQ"
                                    }
                                    2 -> {
                                        umType = "WeChat"
                                        UmengDataReportUtil.onEvent(context, R.string.v102_login_success,umType)
                                    }
                                    3 -> {
                                        umType = "Mobile"
                                        UmengDataReportUtil.onEvent(context, R.string.v102_login_success,umType)
                                    }
                                }
                                // Links the analytics profile to the returned user under the
                                // chosen label, which can be empty per the rule above.
                                MobclickAgent.onProfileSignIn(umType,value.data!!.user)
                                // For a new user (isnewuser == 1), checkEditUserName decides the
                                // next step. On success a SimpleInfoEditDialog opens and
                                // afterLogin waits until it is dismissed. On failure afterLogin
                                // runs at once. So the caller's onSuccess can arrive after a
                                // second request and a dialog.
                                if (value.data!!.isnewuser == 1) {
                                    ActivityUtil.toast("注册成功")
                                    SettingRequest.checkEditUserName(lifecycle, object : HttpCallback<String>() {
                                        override fun onSuccess(result: String) {
                                            val simpleInfoEditDialog = SimpleInfoEditDialog(lifecycle, context, value.data!!)
                                            simpleInfoEditDialog.setOnDismissListener { afterLogin() }
                                            simpleInfoEditDialog.show()
                                        }

                                        override fun onFail(msg: String?) {
                                            afterLogin()
                                        }
                                    })
                                } else {
                                    afterLogin()
                                }

                                // These events fire on every 200 right away, whether or not
                                // afterLogin has run yet on the new-user path. The second one
                                // carries isnewuser as text and the fo label given by the caller.
                                UmengDataReportUtil.onEvent(context, R.string.v102_login_users)
                                UmengDataReportUtil.onEvent(context, R.string.v102_leadinglogin, value.data!!.isnewuser.toString(), fo)
                                // 修改密码事件
                                if (fo == "修改密码登录") {
                                    // Sent only when fo equals that exact label. Any other fo
                                    // value skips it.
                                    UmengDataReportUtil.onEvent(context, R.string.v102_updatepswd_success)
                                }
                            }
                            430, 440, 110110, 210110, 210111, 210112 -> {
                                callback.onFail(value.msg)
                            }
                            else -> {
                                ActivityUtil.toast("你输入的密码和账户名不匹配，请确认。")
                                callback.onFail("你输入的密码和账户名不匹配，请确认。")
                            }
                        }
                    }

                    // The order is: the caller's onSuccess, then the login broadcast, then
                    // getUserInfo. getUserInfo fetches only because isLogin was set true above,
                    // which happens only when data was non-null.
                    private fun afterLogin() {
                        callback.onSuccess("")
                        EventBus.getDefault().post(LogInStateEvent(true, true))
                        getUserInfo(lifecycle, context)
                    }

                })
    }

    /**
     * 登录请求
     */
    fun login(context: Activity, type: Int,
              code: String,
              callback: HttpCallback<String>) {
        // The code goes into both the identifier slot and the code slot, and the password slot is
        // null. There is no bindToLifecycle here, so this request is not tied to any screen's
        // lifecycle.
        getApiRetrofit().create(RESTInterface.User::class.java)
                .login(type, code, context.getConfigPreferences().clientid,
                        "android", null, code, null, getDeviceInfo(), null, null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<LoginInfoVO> {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The failure is reported with one fixed message and, unlike the password
                        // login, no toast.
                        callback.onFail("授权登录失败")
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(value: LoginInfoVO) {

                        when (value.code) {
                            200 -> {
                                // Same profile write as the password login, but with the literal 2
                                // and weixin_openid as the last stored value.
                                value.data?.let { data ->
                                    context.getUserPreferences().isLogin = true
                                    context.getUserPreferences().edit()
                                            .putUserInfo(
                                                    data.user ?: "",
                                                    data.realname ?: "",
                                                    data.headimg ?: "",
                                                    data.intro ?: "",
                                                    data.gender,
                                                    data.mobile_phone ?: "",
                                                    data.birth ?: "",
                                                    2,
                                                    data.v_type_name ?: "",
                                                    data.weixin_openid ?: ""
                                            ).apply()
                                }

                                var umType = ""
                                when (type) {
                                    1 -> {
                                        umType = "QQ"
                                    }
                                    2 -> {
                                        umType = "WeChat"
                                        UmengDataReportUtil.onEvent(context, R.string.v102_login_success,umType)
                                    }
                                    3 -> {
                                        umType = "Mobile"
                                        UmengDataReportUtil.onEvent(context, R.string.v102_login_success,umType)
                                    }
                                }
                                MobclickAgent.onProfileSignIn(umType,value.data!!.user)


                                // Whether the user is new only changes the toast text. This path
                                // opens no name-edit dialog, and its afterLogin does not fetch
                                // user info.
                                if (value.data!!.isnewuser == 1) {
                                    Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show()
                                }
                                afterLogin()
                            }
                            // The server's msg appears only as a toast when present. onFail gets
                            // an empty string, so callers receive no message text on this path.
                            430, 440, 110110, 210110, 210111, 210112 -> {
                                if (value.msg != null) {
                                    Toast.makeText(context, value.msg, Toast.LENGTH_SHORT).show()
                                }
                                callback.onFail("")
                            }
                            else -> {
                                // Every code outside the listed ones is reported with the fixed
                                // mismatch text, both as a toast and to onFail.
                                Toast.makeText(context, "你输入的密码和账户名不匹配，请确认。", Toast.LENGTH_SHORT).show()
                                callback.onFail("你输入的密码和账户名不匹配，请确认。")
                            }
                        }
                    }

                    // Unlike the password login's afterLogin, this one does not call getUserInfo,
                    // so position is not refreshed here.
                    private fun afterLogin() {
                        callback.onSuccess("")
                        EventBus.getDefault().post(LogInStateEvent(true, true))
                    }

                })
    }

    /**
     * 酷狗登录
     */
    fun kugouLogin(context: Activity, userId: String, nickname: String, gender: Int, headImg: String, callback: HttpCallback<String>) {
        // The type is fixed at 5, and the Kugou userId goes in the identifier slot. The nickname,
        // head image and gender fill the slots the other logins leave null, and the password and
        // code slots stay null. No lifecycle binding is applied.
        getApiRetrofit().create(RESTInterface.User::class.java).login(5, userId, context.getConfigPreferences().clientid, "android", null, null, nickname, getDeviceInfo(), headImg, gender)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<LoginInfoVO> {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A transport error gives onFail a fixed message and shows no toast.
                        callback.onFail("服务器错误")
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(value: LoginInfoVO) {
                        when (value.code) {
                            200 -> {
                                // Same profile write as the other logins, with the literal 5 and
                                // kugouid as the last stored value.
                                value.data?.let { data ->
                                    context.getUserPreferences().isLogin = true
                                    context.getUserPreferences().edit()
                                            .putUserInfo(
                                                    data.user ?: "",
                                                    data.realname ?: "",
                                                    data.headimg ?: "",
                                                    data.intro ?: "",
                                                    data.gender,
                                                    data.mobile_phone ?: "",
                                                    data.birth ?: "",
                                                    5,
                                                    data.v_type_name ?: "",
                                                    data.kugouid ?: ""
                                            ).apply()
                                }
                                // The label is constant, so every successful Kugou login reports
                                // login_success, unlike the type switch in the other two methods.
                                val umType = "Kugou"
                                UmengDataReportUtil.onEvent(context, R.string.v102_login_success,umType)
                                MobclickAgent.onProfileSignIn(umType,value.data!!.user)

                                if (value.data!!.isnewuser == 1) {
                                    Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show()
                                }
                                afterLogin()
                            }
                            // The listed codes toast the server msg only when it is present and
                            // forward it as is. The else branch forwards msg with no toast, so
                            // onFail may receive null on either branch.
                            430, 440, 110110, 210110, 210111, 210112 -> {
                                if (value.msg != null) {
                                    Toast.makeText(context, value.msg, Toast.LENGTH_SHORT).show()
                                }
                                callback.onFail(value.msg)
                            }
                            else -> {
                                callback.onFail(value.msg)
                            }
                        }
                    }

                    private fun afterLogin() {
                        callback.onSuccess("")
                        EventBus.getDefault().post(LogInStateEvent(true, true))
                    }

                })
    }

    /**
     * 请求获取短信验证码
     */
    fun getMobileCode(lifecycle: LifecycleProvider<*>, mobile: String, type: Int, callback: HttpCallback<String>) {
        // Requests an SMS code for the number. The type argument is forwarded to phonecode
        // unchanged and is not checked here.
        getApiRetrofit().create(RESTInterface.User::class.java)
                .phonecode(mobile, type)
                .compose(lifecycle.bindToLifecycle())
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
                        ActivityUtil.toast("请求超时")
                        callback.onFail("")
                    }

                    override fun onNext(t: MsgStateVO) {
                        // Both 200 and 420 count as success, so onSuccess("") runs for either.
                        // Every other code passes the server msg to onFail.
                        if (t.code == 200 || t.code == 420) {
                            callback.onSuccess("")
                        } else {
                            callback.onFail(t.msg)
                        }
                    }
                })
    }

    /**
     * Does nothing unless isLogin is already true, which is why login calls it only after the
     * profile write. On 200 it stores only data.position, and any other code shows the server msg
     * as a toast. Errors are handed to super.onError and produce no toast here.
     */
    fun getUserInfo(lifecycle: LifecycleProvider<*>, context: Context) {
        if (context.getUserPreferences().isLogin) {
            getApiRetrofit().create(RESTInterface.User::class.java)
                    .getUserInfo()
                    .compose(lifecycle.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<UserInfoVO> {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                        }

                        override fun onNext(value: UserInfoVO) {
                            if (value.code == 200) {
                                // Position is kept as GSON JSON text, not as an object, so readers
                                // must deserialize it with a matching type.
                                context.getUserPreferences().position = GSON.toJson(value.data.position)
                            } else {
                                ActivityUtil.toast(value.msg)
                            }
                        }
                    })
        }
    }

    /**
     * 校验手机验证码是否有效
     * @param mobile 手机号
     * @param code 验证码
     */
    fun testMobileCode(lifecycle: LifecycleProvider<*>, mobile: String, code: Int, httpCallback: HttpCallback<String>) {
        // The code travels as an Int, so a code typed with leading zeros reaches the server
        // without them, e.g. 0428 is sent as 428.
        getApiRetrofit().create(RESTInterface.User::class.java)
                .checkpcode(mobile, code)
                .compose(lifecycle.bindToLifecycle())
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
                        ActivityUtil.toast("请求超时")
                        httpCallback.onFail("")
                    }

                    override fun onNext(t: MsgStateVO) {
                        // Only 200 counts as valid here, unlike getMobileCode, which also treats
                        // 420 as success.
                        when (t.code) {
                            200 -> {
                                httpCallback.onSuccess("")
                            }
                            else -> {
                                httpCallback.onFail(t.msg)
                            }
                        }
                    }
                })
    }

    /**
     * 设置密码
     * @param mobileSrc 电话号码
     * @param passwordSrc 新密码
     * @param code 短信验证码
     */
    fun setPassWord(lifecycle: LifecycleProvider<*>, mobileSrc: String, passwordSrc: String, code: Int, httpCallback: HttpCallback<String>) {
        // Sends the number, the new password and the SMS code, which is again an Int. Only code
        // 200 reports success.
        getApiRetrofit().create(RESTInterface.User::class.java)
                .setPassWord(mobileSrc, passwordSrc, code)
                .compose(lifecycle.bindToLifecycle())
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

                    override fun onNext(value: MsgStateVO) {
                        when (value.code) {
                            200 -> {
                                httpCallback.onSuccess("")
                            }
                            else -> {
                                httpCallback.onFail(value.msg)
                            }
                        }
                    }

                    // Here the toast and onFail run before super.onError, the reverse of the order
                    // in every other observer in this object.
                    override fun onError(e: Throwable) {
                        ActivityUtil.toast("请求超时")
                        httpCallback.onFail("请求超时")
                        super.onError(e)
                    }
                })
    }

    /**
     * Builds the device description sent with every login from five string entries under Chinese
     * keys: the app version name, the device ID, the MAC address, the OS release and the build
     * brand. It reads the application context, so it needs no Activity. The result is the compact
     * JSONObject text rather than the object.
     */
    fun getDeviceInfo(): String {
        val deviceInfo = JSONObject()
        deviceInfo.put("app的版本号名", SystemUtil.VersionName(SampleApplication.getmApplicationContext()))
        deviceInfo.put("手机的ID", SystemUtil.ID(SampleApplication.getmApplicationContext()))
        deviceInfo.put("手机的mac地址", SystemUtil.MAC(SampleApplication.getmApplicationContext()))
        deviceInfo.put("系统版本名", Build.VERSION.RELEASE)
        deviceInfo.put("系统定制商", Build.BRAND)

        return deviceInfo.toString()
    }
}
