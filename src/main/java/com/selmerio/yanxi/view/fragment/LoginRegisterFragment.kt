/*
 * Shows a phone-number entry screen that asks the server for an SMS verification code and then
 * hands the number to a host. A host listens through setFragmentInteraction, and newInstance
 * stores a type and a number in the arguments that initView reads back. Each edit to the field
 * refreshes the submit and clear buttons. The submit button or the keyboard's send action runs
 * inputCode, which checks the number and the network, shows a loading dialog and calls
 * LoginRequest.getMobileCode. On success it calls mobileCodeNext, and the EventBus registration
 * made in initStart is undone in onDestroy.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.HttpCallback
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentLoginRegisterViewNewBinding
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.KeyBoardUtil
import com.selmerio.yanxi.util.PhoneNumberUtil
import com.selmerio.yanxi.view.activity.WebActivity
import com.selmerio.yanxi.view.activity.login.LoginRequest
import com.selmerio.yanxi.view.dialog.LoadingDialog
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.simple.eventbus.EventBus

class LoginRegisterFragment : BaseFragment(),IInitialize{
    private lateinit var binding : FragmentLoginRegisterViewNewBinding
    lateinit var dialog : LoadingDialog
    private var listterner : FragmentInteraction? =null
    private var showType : Int = 0
    private var mobileSrc = ""
    private lateinit var api: IWXAPI
    companion object {
        /**
         * Both parameters are force-unwrapped, so a null type or str throws a NullPointerException
         * before any fragment is built.
         */
        fun newInstance(type: Int?, str : String?): LoginRegisterFragment {
            val args = Bundle()
            val loginRegisterFragment = LoginRegisterFragment()
            args.putInt("code_type", type!!)
            args.putString("num_str", str!!)
            loginRegisterFragment.arguments = args
            return loginRegisterFragment
        }
    }
    /**
     * Implemented by the host to move on once a code has been sent; it gets the number and the
     * same request type given to getMobileCode.
     */
    interface FragmentInteraction{
        fun mobileCodeNext(mobile : String,code : Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_register_view_new, container, false)
        // binding is assigned before builderInit() so that anything it triggers can read the
        // lateinit field without an UninitializedPropertyAccessException.
        builderInit()
        return binding.root
    }
    fun setFragmentInteraction(interaction : FragmentInteraction){
        listterner = interaction
    }

    override fun initStart() {
        //注册到微信
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false)
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        showType= arguments!!.getInt("code_type")
        // This seed value is replaced by the field's text each time inputCode runs.
        mobileSrc=arguments!!.getString("num_str")!!
        dialog = LoadingDialog(activity!!)
        // Both updaters run once here so the buttons match any text already in the field, because
        // the watcher below only reacts to later edits.
        updateCommitBtn()
        updateClearMobiBtn()
    }

    override fun initEvent() {
        //输入验证码
        binding.btnCommitRegister.setOnClickListener {
            inputCode()
        }
        // The lambda returns true only for IME_ACTION_SEND, which marks that action as consumed;
        // any other action returns false, so default handling goes on.
        binding.edtMobileRegister.setOnEditorActionListener { _, actionId, _ ->
            val context = context!!
            var tempFlag = false
            if (actionId == EditorInfo.IME_ACTION_SEND){
                //收起软键盘
                if (KeyBoardUtil.isActive(context)){
                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity?.window!!.decorView.windowToken!!, 0)
                }
                val userName = binding.edtMobileRegister.text.toString()
                // The number and the network are checked here and then again inside inputCode, so
                // a bad number or missing network shows this branch's toast first.
                if (PhoneNumberUtil.isMobile(userName)){
                    if (NetworkUtils.isNetworkConected(activity)) {
                        inputCode()
                    } else {
                        ActivityUtil.toast("网络未连接")
                    }
                }else{
                    toast("请输入正确的手机号码")
                }
                tempFlag = true
            }
            tempFlag
        }
        //用户协议
        binding.laText.setOnClickListener {
            val context = context!!
            context.startActivity(WebActivity.startAction(context, WebURL.WEB_USER_PROTOCOL))
        }
        //隐私协议
        binding.privateText.setOnClickListener {
            val context = context!!
            context.startActivity(WebActivity.startAction(context, WebURL.PRIVATE_PROTOCOL))
        }
        //监听输入框
        binding.edtMobileRegister.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                updateCommitBtn()
                updateClearMobiBtn()
            }
        })
        //清除文本
        binding.btnClearMobi.setOnClickListener {
            // Clearing the text fires afterTextChanged, so both buttons update without an explicit
            // call.
            binding.edtMobileRegister.setText("")
        }
    }
    private fun updateCommitBtn(){
        val mobileTempSrc = binding.edtMobileRegister.text.toString()
        // Only the length enables the button, so eleven letters still enable it; the format is
        // checked later by PhoneNumberUtil.isMobile in inputCode.
        binding.btnCommitRegister.isEnabled = mobileTempSrc.length == 11
    }

    /*
   请求手机验证码
   */
    private fun inputCode(){
        mobileSrc =  binding.edtMobileRegister.text.toString()
        // Focus goes back to the field before validation, so after a failed check the user can
        // correct the number straight away.
        binding.edtMobileRegister.isFocusable = true
        binding.edtMobileRegister.isFocusableInTouchMode = true
        binding.edtMobileRegister.requestFocus()
        binding.edtMobileRegister.findFocus()
        if (!PhoneNumberUtil.isMobile(mobileSrc)) {
            toast("请输入正确手机号码")
            return
        }
        if (NetworkUtils.isNetworkConected(activity)) {
            loadingDialog.title.text = "获取验证码"
            loadingDialog.show()
            // The 3 sent with the request is also the code passed to mobileCodeNext, so the
            // request and the host use the same type.
            LoginRequest.getMobileCode(this, mobileSrc, 3, object : HttpCallback<String>() {
                override fun onSuccess(data: String) {
                    loadingDialog.hide()
                    // With no listener set, a successful request only hides the dialog.
                    listterner?.mobileCodeNext(mobileSrc,3)
                }
                override fun onFail(msg: String?) {
                    loadingDialog.hide()
                    // The dialog is hidden before the superclass handles the failure, so it never
                    // stays open after an error.
                    super.onFail(msg)
                }
            })
        } else {
            ActivityUtil.toast("网络未连接")
        }
    }
    private fun updateClearMobiBtn(){
        val userName = binding.edtMobileRegister.text.toString()
        if (userName.isEmpty()){
            binding.btnClearMobi.visibility = View.INVISIBLE
        }else{
            binding.btnClearMobi.visibility = View.VISIBLE
        }
        // The tv_clear_mobi view copies the clear button's visibility, so the two always show or
        // hide together.
        binding.root.findViewById<View>(R.id.tv_clear_mobi).visibility = binding.btnClearMobi.visibility
    }
    override fun initFinish() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initStart, so the fragment stays registered with
        // the default bus for its whole lifetime.
        EventBus.getDefault().unregister(this)
    }
}
