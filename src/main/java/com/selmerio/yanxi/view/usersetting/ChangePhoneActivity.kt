/*
 * Runs a two-stage screen for changing the account's phone number: first the login password is
 * checked, then a new number is submitted together with an SMS code. Both stages begin with
 * getServerTime, which fetches a server timestamp and then hands off to checkRoll or changePhone.
 * Each of those stores a random nonce, the timestamp and its inputs in fields just before calling
 * the request API, and the matching sign method reads those same fields to build an MD5 signature.
 * The title-bar action label, set by changeState, records which stage is showing, and TimeCount
 * throttles resending the SMS code.
 */
package com.selmerio.yanxi.view.usersetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityUsersettingChangePhoneBinding
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.ServerTime
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.MD5
import com.selmerio.yanxi.util.PhoneNumberUtil
import com.selmerio.yanxi.view.dialog.InputDialog
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class ChangePhoneActivity : BaseActivity(), IInitialize {
    private lateinit var binding: ActivityUsersettingChangePhoneBinding
    //弹框
    var inputDialog: InputDialog? = null
    //登录密码MD5
    private lateinit var pwdMd5: String
    //新手机号码
    private lateinit var mobile: String
    //验证码
    private lateinit var code: String
    //加密随机数 及  加密时间戳
    private var random: Long = 0
    /**
     * Holds the server timestamp from the most recent getServerTime, reused by whichever sign
     * method runs next.
     */
    private var currentPush: Long = 0
    //验证码倒计时
    private var timeCount: TimeCount? = null

    companion object {
        fun startAction(context: Context): Intent {
            return Intent(context, ChangePhoneActivity::class.java)
        }
    }

    override fun builderInit() {
        super.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_usersetting_change_phone)
        builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.actMusicTb)
        //手机号码加*
        val phone = userPreferences.mobile
        // Masks the middle of the stored number, so "13800001234" becomes "138****1234"; the
        // number must be at least seven characters long or substring throws.
        val number = StringBuilder().append(phone.substring(0, 3))
            .append("****")
            .append(phone.substring(7, phone.length))
            .toString()
        binding.tvPhoneNum.text = number.toString()
        //界面变换
        changeState(1)
    }

    override fun initView() {

    }

    override fun initEvent() {
        //返回
        binding.actMusicTb.binding.imgBack.onClick {
            finish()
        }
        //更换
        binding.actMusicTb.binding.tvAction.onClick {
            // The label text is the stage flag: "更换" means the password has not been checked yet,
            // and any other text means the new-number form is showing, so changing the label
            // strings in changeState also changes this branch.
            if (binding.actMusicTb.binding.tvAction.text.equals("更换")) {
                //登录验证
                inputDialog = InputDialog(activity)
                inputDialog!!.etInput.hint = "请输入登录密码"
                inputDialog!!.cancel.onClick {
                    inputDialog!!.dismiss()
                }
                inputDialog!!.confirm.onClick {
                    if (inputDialog!!.etInput.text.isEmpty()) {
                        toast("请输入登录密码")
                    } else {
                        val pwd = inputDialog!!.etInput.text.toString()
                        // Type 0 routes the server-time reply to checkRoll with the trimmed
                        // password.
                        getServerTime(pwd.trim(), 0)
                    }
                }
                inputDialog!!.show()

            } else {
                // Checks run in this order (empty number, invalid number, empty code, code shorter
                // than four characters), and only the first failure is shown before returning.
                if (binding.etNewPhoneNum.text.toString().trim().isEmpty()) {
                    toast("请填写手机号")
                    return@onClick
                }
                if (!PhoneNumberUtil.isMobile(binding.etNewPhoneNum.text.toString().trim())) {
                    toast("请填写正确的手机号")
                    return@onClick
                }
                if (binding.etCode.text.toString().trim().isEmpty()) {
                    toast("请输入验证码")
                    return@onClick
                }
                if (binding.etCode.text.toString().trim().length < 4) {
                    toast("请输入正确验证码")
                    return@onClick
                }


                //更换手机号
                getServerTime("", 1)
            }
        }
        //发送验证码
        binding.tvSendCode.onClick {
            // Runs the same number checks as the submit path, because the code is sent to the new
            // number, not the current one.
            if (binding.etNewPhoneNum.text.toString().trim().isEmpty()) {
                toast("请填写手机号")
                return@onClick
            }
            if (!PhoneNumberUtil.isMobile(binding.etNewPhoneNum.text.toString().trim())) {
                toast("请填写正确的手机号")
                return@onClick
            }
            getMobileCode(binding.etNewPhoneNum.text.toString().trim())

        }
    }

    //新的手机号验证码
    fun getMobileCode(mobile: String) {
        apiRetrofit.create(RESTInterface.User::class.java)
            .phonecode(mobile, 2)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<MsgStateVO> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(t: MsgStateVO) {
                    // Only a 200 code starts the 60-second countdown; any other reply just shows
                    // the server message, and the button stays clickable.
                    if (t.code == 200) {
                        //验证码倒计时
                        timeCount?.cancel()
                        timeCount = TimeCount(60000, 1000)
                        timeCount!!.start()
                        return
                    }
                    toast(t.msg.toString())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    override fun initFinish() {

    }

    //界面变换
    private fun changeState(type: Int) {
        // Stage 1 shows the masked current number and the "更换" action; every other value shows the
        // new-number form and the "提交" action.
        when (type) {
            1 -> {
                binding.actMusicTb.binding.tvAction.text = "更换"
                binding.llShowCurrentNum.visibility = View.VISIBLE
                binding.llChangePhoneNum.visibility = View.GONE
            }
            else -> {
                binding.actMusicTb.binding.tvAction.text = "提交"
                binding.llShowCurrentNum.visibility = View.GONE
                binding.llChangePhoneNum.visibility = View.VISIBLE
            }
        }
    }

    //获取系统的服务时间
    fun getServerTime(pwd: String, type: Int) {
        // Each submit fetches a fresh timestamp, so the signature always carries the server's time
        // and not the device clock.
        apiRetrofit.create(RESTInterface.SystemServer::class.java)
            .getServerTime()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<ServerTime> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    loadingDialog.dismiss()
                    toast("获取服务器数据失败请重试")
                }

                override fun onNext(value: ServerTime) {
                    // A non-200 reply or an error shows the same retry toast and stops, so neither
                    // checkRoll nor changePhone runs.
                    if (value.code == 200) {
                        val dataTime = value.data
                        if (type == 0) {
                            //登录密码验证
                            checkRoll(pwd, dataTime)
                        } else {
                            //更换手机号
                            changePhone(dataTime)

                        }

                    } else {
                        toast("获取服务器数据失败请重试")
                    }
                }
            })
    }

    //登录密码验证
    private fun checkRoll(pwd: String, dataTime: Long) {
        // pwdMd5, random and currentPush must be set before getSignStr is called below, because it
        // reads these fields; the lateinit pwdMd5 would throw if it were read first.
        pwdMd5 = MD5.md5(pwd)
        random = MD5.getRandom()
        currentPush = dataTime
        apiRetrofit.create(RESTInterface.User::class.java)
            .checkRoll(MD5.md5(pwd), random, currentPush, getSignStr())
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<MsgStateVO> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(value: MsgStateVO) {
                    // On success, the dialog is dismissed and the screen moves to stage 2; on
                    // failure, the dialog stays open so the password can be entered again.
                    if (value.code == 200) {
                        //登录密码验证通过
                        if (inputDialog != null) {
                            inputDialog!!.dismiss()
                        }
                        changeState(2)
                        return
                    }
                    toast(value.msg.toString())

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    toast("获取服务器数据失败请重试")
                }
            })
    }

    private fun changePhone(dataTime: Long) {
        // These four fields feed getSignStrChange, so they are assigned before the request is
        // built; each submit replaces the nonce.
        mobile = binding.etNewPhoneNum.text.toString().trim()
        code = binding.etCode.text.toString().trim()
        random = MD5.getRandom()
        currentPush = dataTime
        apiRetrofit.create(RESTInterface.User::class.java)
            .changePhone(mobile, code, random, currentPush, getSignStrChange())
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<MsgStateVO> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(value: MsgStateVO) {
                    // On success, the form is cleared, stage 1 is restored, and the new number is
                    // saved to preferences before being read back and masked the same way as in
                    // initStart.
                    if (value.code == 200) {
                        binding.etNewPhoneNum.text.clear()
                        binding.etCode.text.clear()
                        toast("更改手机号成功")
                        changeState(1)
                        //修改手机号
                        userPreferences.edit().putUserMobile(mobile).apply()
                        //刷新手机号
                        val phone = userPreferences.mobile
                        val number = StringBuilder().append(phone.substring(0, 3))
                            .append("****")
                            .append(phone.substring(7, phone.length))
                            .toString()
                        binding.tvPhoneNum.text = number.toString()
                        return
                    }
                    toast(value.msg.toString())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    toast("获取服务器数据失败请重试")
                }
            })
    }

    //更改手机号加密
    private fun getSignStrChange(): String {
        // Concatenates names and values in a fixed order followed by a constant suffix, then
        // hashes the result; for example, code 1234 and nonce 7 give
        // "csrfcode1234nonce7phone_num…" before the timestamp, and reordering any part changes the
        // digest.
        val signStr = StringBuilder().append("csrf").append("code").append(code)
            .append("nonce").append(random)
            .append("phone_num").append(mobile)
            .append("timestamp").append(currentPush)
            .append("SIGN_SECRET_PLACEHOLDER")
            .toString()

        return MD5.md5(signStr)
    }

    //登录密码加密
    private fun getSignStr(): String {
        // Signs the hashed password rather than the plain one, using the same nonce and timestamp
        // values that checkRoll sends with the request.
        val signStr = StringBuilder().append("nonce").append(random)
            .append("pwd").append(pwdMd5)
            .append("timestamp").append(currentPush)
            .append("SIGN_SECRET_PLACEHOLDER")
            .toString()
        return MD5.md5(signStr)
    }

    /**
     * 验证码
     */
    inner class TimeCount
    /**
     * @param millisInFuture    The number of millis in the future from the call
     * to [.start] until the countdown is done and
     * [.onFinish] is called.
     * @param countDownInterval The interval along the way to receive
     * [.onTick] callbacks.
     */
        (millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        // Makes the send button clickable again and changes its label to the resend text once the
        // 60 seconds are over.
        override fun onFinish() {// 计时完毕时触发
            binding.tvSendCode.text = "重新发送"
            binding.tvSendCode.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {// 计时过程显示
            // Keeps the button unclickable for every tick; the seconds are rounded down, so 59400
            // ms remaining shows as 59.
            binding.tvSendCode.isClickable = false
            binding.tvSendCode.setText("${millisUntilFinished / 1000} 秒后重发")
        }
    }

    override fun onResume() {
        super.onResume()
        // Page tracking for analytics starts here and is paired with onPageEnd in onPause, using
        // the class simple name.
        MobclickAgent.onPageStart(this::class.java.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this::class.java.simpleName)
    }

    override fun onDestroy() {
        // Stops the timer before teardown so that pending ticks do not write to the binding views
        // of a destroyed activity.
        timeCount?.cancel()
        timeCount = null
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key ends the activity directly through finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return false
    }
}
