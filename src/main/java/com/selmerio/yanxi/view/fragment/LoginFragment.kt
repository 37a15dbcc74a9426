/*
 * Provides a phone-and-password login form. Text watchers keep the login button's enabled state
 * and the clear buttons' visibility in step with the two fields, and a toggle switches the
 * password between hidden and visible. Pressing login, or the keyboard's done action in the
 * password field, hides the keyboard and calls login(). login() validates the input, checks the
 * network and sends a LoginRequest with an MD5 hash of the password. Forgot-password is handed to
 * a listener supplied by the host, and ShareUtils callbacks handle third-party sign-in results.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import cn.sharesdk.framework.Platform
import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.HttpCallback
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentLoginViewNewBinding
import com.selmerio.yanxi.entity.net.OAuthInfoVO
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.MD5
import com.selmerio.yanxi.util.PhoneNumberUtil
import com.selmerio.yanxi.util.ShareUtils
import com.selmerio.yanxi.view.activity.WebActivity
import com.selmerio.yanxi.view.activity.login.LoginRequest

class LoginFragment : BaseFragment(), IInitialize {
    private lateinit var binding: FragmentLoginViewNewBinding
    /**
     * Whether the password is shown in plain text; it starts false, so the field first renders
     * masked.
     */
    private var isEnablePassWord = false
    /**
     * Assigned only through setListener(); the forgot-password click reads it, so the host must
     * call setListener before that click or the lateinit access throws.
     */
    private lateinit var eventListener: OnFragmentEventListener

    /**
     * Created in initStart(); initEvent() registers a listener on it, so initStart must run before
     * initEvent.
     */
    private lateinit var shareUtil: ShareUtils


    override fun builderInit() {
        super<IInitialize>.builderInit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false because the fragment returns the root itself and the
        // container attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_view_new, container, false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
        // activity!! assumes the fragment is attached when initialization runs.
        shareUtil = ShareUtils(activity!!)

    }

    override fun initView() {
        // Runs each updater once so the initial UI matches the fields' starting contents before
        // any text watcher fires.
        updateLoginBtn()
        updateClearMobiBtn()
        updateClearPassWordiBtn()
        updatePassWord()

    }


    override fun initEvent() {
        binding.btnLogin.setOnClickListener {
            // Hides the soft keyboard before login() so the loading dialog is not partly covered
            // by it.
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            if (imm.isActive) {
                imm.hideSoftInputFromWindow(it.applicationWindowToken, 0)
            }
            login()


        }

        // On the phone field's done action, focus moves to the password field only for a valid
        // mobile number; otherwise a toast is shown. Returning true consumes the action, and false
        // lets other IME actions go through.
        binding.edtMobile.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val userName = binding.edtMobile.text.toString()
                if (PhoneNumberUtil.isMobile(userName)) {
                    binding.edtPassword.requestFocus()
                } else {
                    toast("请输入正确的手机号码")
                }
                true
            } else {
                false
            }
        }
        binding.edtPassword.setOnEditorActionListener { tv, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = tv.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(tv.applicationWindowToken, 0)
                }
                login()
                true
            } else {
                false
            }
        }

        binding.btnForget.setOnClickListener {
            // The number is trimmed before validation and is passed to the host trimmed.
            val mobil = binding.edtMobile.text.toString().trim()
            if (PhoneNumberUtil.isMobile(mobil)) {
                eventListener.toForget(mobil)
            } else {
                toast("请输入正确手机号码")
            }
        }




        shareUtil.setShareListener(object : ShareUtils.ShareListener {
            override fun onShareSucess(platform: Platform?, code: Int) {


                // An OAuthInfoVO is built from the platform's stored user data only when the
                // result code equals 8; any other code only dismisses nothing here.
                if (code == 8) {
                    val info = OAuthInfoVO().apply {
                        userId = platform!!.db.userId
                        userIcon = platform.db.userIcon
                        userName = platform.db.userName
                        // Gender maps to 1 for "m" and to 2 for anything else, including a missing
                        // value.
                        if ("m" == platform.db.userGender) {
                            userGender = 1
                        } else {
                            userGender = 2
                        }
                        userNote = platform.name
                    }


                    loadingDialog.dismiss()
                    activity!!.runOnUiThread {


                    }


                }
            }

            override fun onShareError(platform: Platform?, code: Int) {
                loadingDialog.dismiss()
                toast("${platform!!.name}登录失败")


            }

            override fun onShareCancel(platform: Platform?, code: Int) {
                loadingDialog.dismiss()
                // The cancel toast appears only for code 8, but the dialog is dismissed for every
                // code.
                if (code == 8) {
                    toast("${platform!!.name}登录取消")
                }
            }

        })

        binding.laPriPro.setOnClickListener {
            val ctx = context!!
            ctx.startActivity(WebActivity.startAction(ctx, WebURL.WEB_USER_PROTOCOL))
        }

        // Each edit of the phone field re-evaluates the login button and the phone clear button.
        binding.edtMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateLoginBtn()
                updateClearMobiBtn()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        binding.edtPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateLoginBtn()
                updateClearPassWordiBtn()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        binding.btnSwitchPassword.setOnClickListener {
            // Flips the visibility flag, then updatePassWord() applies the matching input type and
            // icon.
            isEnablePassWord = !isEnablePassWord
            updatePassWord()
        }

        binding.btnClearMobi.setOnClickListener {
            // Clearing the text fires afterTextChanged, which disables login and hides this clear
            // button again.
            binding.edtMobile.setText("")
        }

        binding.btnClearPassword.setOnClickListener {
            binding.edtPassword.setText("")
        }


    }

    private fun login() {
        val userName = binding.edtMobile.text.toString()
        val passWord = binding.edtPassword.text.toString()

        // Accepts a password of 8 to 32 characters, so "abc12345" (8) passes, while 7 or 33
        // characters fail and trigger the toast. The phone number is not trimmed here, unlike in
        // the forgot-password handler.
        if (PhoneNumberUtil.isMobile(userName) && passWord.length >= 8 && passWord.length <= 32) {
            // When the fragment is detached, login does nothing and shows no message.
            if (activity != null) {
                if (!NetworkUtils.isNetworkConected(activity!!)) {
                    ActivityUtil.toast("网络未连接")
                    return
                }
                loadingDialog.title.text = "登录中"
                // The dialog is cancelable, so the user can dismiss it while the request is still
                // running.
                loadingDialog.setCancelable(true)
                loadingDialog.show()
                LoginRequest.login(this, activity!!, 3, userName, MD5.md5(passWord), "密码登录", object : HttpCallback<String>() {
                    override fun onSuccess(data: String) {
                        // On success the host activity is finished, which closes the whole login
                        // screen.
                        activity?.finish()
                        loadingDialog.hide()
                    }

                    override fun onFail(msg: String?) {
                        super.onFail(msg)
                        loadingDialog.hide()
                    }

                })
            }
        } else {
            toast("手机号或密码不正确")
        }
    }

    private fun updateLoginBtn() {
        val userName = binding.edtMobile.text.toString()
        val passWord = binding.edtPassword.text.toString()
        // The button is enabled as soon as both fields are non-empty, for example "1" and "x".
        // Real validation happens only in login().
        binding.btnLogin.isEnabled = !(passWord.isEmpty() || userName.isEmpty())
    }

    private fun updateClearMobiBtn() {
        val userName = binding.edtMobile.text.toString()
        if (userName.isEmpty()) {
            binding.btnClearMobi.visibility = View.INVISIBLE
        } else {
            binding.btnClearMobi.visibility = View.VISIBLE
        }
        // The tv_clear_mobi view is given the same visibility as the button, so the two always
        // show or hide together.
        binding.root.findViewById<View>(R.id.tv_clear_mobi).visibility = binding.btnClearMobi.visibility

    }

    private fun updateClearPassWordiBtn() {
        val passWord = binding.edtPassword.text.toString()
        if (passWord.isEmpty()) {
            binding.btnClearPassword.visibility = View.INVISIBLE
        } else {
            binding.btnClearPassword.visibility = View.VISIBLE
        }
        // Same mirroring for tv_clear_password.
        binding.root.findViewById<View>(R.id.tv_clear_password).visibility = binding.btnClearPassword.visibility
    }


    /**
     * Returns the raw, untrimmed phone text. The binding is lateinit, so this can be called only
     * after onCreateView.
     */
    fun getMobil(): String {
        return binding.edtMobile.text.toString()
    }


    private fun updatePassWord() {
        if (isEnablePassWord) {
            binding.edtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            // Setting inputType can move the cursor, so it is placed back at the end of the
            // existing text.
            binding.edtPassword.setSelection(binding.edtPassword.text.length)
            binding.btnSwitchPassword.setImageResource(R.drawable.icon_show_psd)
        } else {
            binding.edtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.edtPassword.setSelection(binding.edtPassword.text.length)
            binding.btnSwitchPassword.setImageResource(R.drawable.icon_disable_psd)
        }
    }

    override fun initFinish() {

    }

    /**
     * Must be called before the user taps forgot-password, because eventListener is lateinit.
     */
    fun setListener(listener: OnFragmentEventListener) {
        this.eventListener = listener
    }

    companion object {
        /**
         * The arguments Bundle is empty, and no fragment code here reads it.
         */
        fun newInstance(): LoginFragment {
            val args = Bundle()

            val fragment = LoginFragment()
            fragment.arguments = args
            return fragment
        }
    }

    interface OnFragmentEventListener {
        fun toForget(mobile: String)
    }
}
