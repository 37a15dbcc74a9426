/*
 * Shows a verification-code entry screen for a mobile number passed in through arguments, with a
 * 60-second resend countdown. The mode and number come from the arguments built by newInstance.
 * The commit button enables once four digits are entered. On commit, mode 3 logs in directly; any
 * other mode checks the code and hands the number and code to the FragmentInteraction listener.
 * TimeCount updates the resend label each second and reports failback when it finishes, while
 * getCode requests a new code and restarts the same timer.
 */
package com.selmerio.yanxi.view.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.databinding.DataBindingUtil

import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.base.utils.runOnUi
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.HttpCallback
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentLoginVerificationCodeViewBinding
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.MD5
import com.selmerio.yanxi.view.activity.login.LoginRequest
import com.selmerio.yanxi.view.dialog.LoadingDialog

import org.jetbrains.anko.setTextColorResource

class LoginMobiCodeIpuntFragment : BaseFragment(), IInitialize {

    /**
     * Counts down from millisInFuture, updating textTip on each interval; with the 60000 and 1000
     * passed by startTimeCount the label steps through 59s, 58s and so on.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Reports the end of the countdown to the listener as failback, on the UI thread.
         */
        override fun onFinish() {
            runOnUi {
                listterner?.failback()
            }
        }

        /**
         * While a second or more remains, textTip is greyed, made unclickable and shows l / 1000
         * seconds, so l = 42300 shows 42s. Below 1000 it switches to the accent-coloured resend
         * label and installs a click listener that checks the network, shows the loading dialog
         * and calls getCode.
         */
        override fun onTick(l: Long) {
            if (l < 1000) {
                binding.textTip.setTextColorResource(R.color.colorAccent)
                if (binding.textTip.isClickable) {
                    binding.textTip.isClickable = true
                }
                binding.textTip.text = "重发"
                binding.textTip.setOnClickListener { _ ->
                    if(!NetworkUtils.isNetworkConected(activity)) {
                        ActivityUtil.toast("网络未连接")
                        return@setOnClickListener
                    }
                    loadingDialog.title.text = "获取验证码"
                    loadingDialog.show()
                    getCode()
                }
            } else {
                if (binding.textTip.isClickable) {
                    binding.textTip.isClickable = false
                }
                binding.textTip.setTextColor(Color.parseColor("#4D000000"))
                binding.textTip.text = "重发（${l / 1000}s）"
            }
        }

    }


    /**
     * Set only by setFragmentInteraction; every call on it is null-safe, so without a listener
     * both the next step and failback are skipped.
     */
    private var listterner: FragmentInteraction? = null
    /**
     * Mode from the code_type argument; 3 selects direct login in inputCode, any other value the
     * code check.
     */
    private var showType = 0
    private lateinit var binding: FragmentLoginVerificationCodeViewBinding
    /**
     * Created once by startTimeCount and reused, so a resend restarts the same timer.
     */
    private var timeCount: TimeCount? = null
    private var mobileSrc = ""
    lateinit var dialog: LoadingDialog


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_login_verification_code_view, container, false)

        builderInit()

        return binding.root

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun initStart() {

    }

    override fun initView() {
        // Both arguments are force-unwrapped, so the fragment must be created through newInstance
        // or with both keys set.
        showType = arguments!!.getInt("code_type")
        mobileSrc = arguments!!.getString("num_str")!!
        dialog = LoadingDialog(activity!!)

        binding.pinview.setCursorShape(R.drawable.cursor_shape)
        binding.pinview.setTextSize(20)
        binding.pinview.showCursor(true)
        binding.pinview.setTextColor(Color.parseColor("#333333"))
        // Stays disabled until updateCommitBtn sees four entered digits.
        binding.btnCommitNext.isEnabled = false

        binding.pinview.setPinViewEventListener { _, _ -> updateCommitBtn() }

        // Focuses the first pin cell, which is cast to EditText.
        binding.pinview.getChildAt(0).let { it as EditText }.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.findFocus()
        }

        startTimeCount()

        runOnUi(200) {
            binding.pinview.requestPinEntryFocus()
        }

    }

    override fun initEvent() {
        binding.btnCommitNext.isClickable = false
        binding.btnCommitNext.setOnClickListener {
            inputCode()
        }
        // mobileSrc is only set in initView, so the title shows the number only if initView ran
        // before this.
        binding.tvLoginTitle.text = "+86 " + mobileSrc
    }

    override fun initFinish() {

    }

    private fun inputCode() {
        val codeStr = binding.pinview.value

        if (codeStr.length < 4) {
            toast("请输入四位数验证码")
            return
        }

        // Hides the keyboard before either request is sent.
        val manager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(activity?.window!!.decorView.windowToken!!, 0)

        if (showType == 3) {
            if(!NetworkUtils.isNetworkConected(activity)) {
                ActivityUtil.toast("网络未连接")
                return
            }
            loadingDialog.show()
            loadingDialog.title.text = "登录中"
            // Sends the code MD5-hashed with login type 4; on success the hosting activity
            // finishes.
            LoginRequest.login(this, activity!!, 4, mobileSrc, MD5.md5(codeStr), "验证码登录", object : HttpCallback<String>() {
                override fun onSuccess(data: String) {
                    activity?.finish()
                    loadingDialog.hide()
                }

                override fun onFail(msg: String?) {
                    super.onFail(msg)
                    toast("请求超时")
                    loadingDialog.hide()
                }
            })
            return
        }

        if(!NetworkUtils.isNetworkConected(activity)) {
            ActivityUtil.toast("网络未连接")
            return
        }

        loadingDialog.show()
        loadingDialog.title.text = "加载中"

        // Verifies the plain code parsed as an Int, then passes the number and code to the
        // listener with islogin false.
        LoginRequest.testMobileCode(this, mobileSrc, Integer.parseInt(codeStr), object : HttpCallback<String>() {
            override fun onSuccess(data: String) {
                loadingDialog.hide()
                listterner?.mobileCodeNext(mobileSrc, Integer.parseInt(codeStr), false)
            }

            override fun onFail(msg: String?) {
                super.onFail(msg)
                loadingDialog.hide()
            }
        })

    }


    fun startTimeCount() {
        if (timeCount == null) {
            timeCount = TimeCount(60000, 1000)
        }
        timeCount!!.start()
    }

    fun stopTimeCount() = timeCount!!.cancel()

    private fun updateCommitBtn() {
        // Enables commit only when four or more digits are in the pin view.
        binding.btnCommitNext.isEnabled = binding.pinview.pinLength >= 4
    }


    interface FragmentInteraction {
        fun mobileCodeNext(mobile: String, code: Int, islogin: Boolean)
        fun failback()
    }

    fun setFragmentInteraction(listener: FragmentInteraction) {
        listterner = listener
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels the countdown on detach so no later tick updates this fragment's views.
        stopTimeCount()
    }

    fun getCode() {
        // Requests a new code with type 3; only on success is the countdown restarted, while a
        // failure just hides the dialog.
        LoginRequest.getMobileCode(this, mobileSrc, 3, object : HttpCallback<String>() {
            override fun onSuccess(data: String) {
                loadingDialog.hide()
                startTimeCount()
            }

            override fun onFail(msg: String?) {
                loadingDialog.hide()
            }
        })
    }

    companion object {
        /**
         * Both parameters are force-unwrapped, so a null type or str throws here.
         */
        fun newInstance(type: Int?, str: String?): LoginMobiCodeIpuntFragment {
            val args = Bundle()
            val fragment = LoginMobiCodeIpuntFragment()
            args.putInt("code_type", type!!)
            args.putString("num_str", str!!)
            fragment.arguments = args
            return fragment
        }
    }


}
