/*
 * Screen that shows the phone number passed in as num_str and, when its button is pressed,
 * requests a verification code for that number. onCreateView inflates the data binding and then
 * calls builderInit from IInitialize. initView and initEvent both use the binding, so they only
 * work after onCreateView has assigned it. A successful request is passed on to the
 * FragmentInteraction listener that the host sets with setFragmentInteraction.
 */
package com.selmerio.yanxi.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.HttpCallback
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentLoginForgetViewNewBinding
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.view.activity.login.LoginRequest

class LoginForgetFragment : BaseFragment(), IInitialize {

    /**
     * Accessing this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLoginForgetViewNewBinding
    /**
     * Number taken from the arguments in initView and sent with the code request.
     */
    private var mobileSrc = ""
    /**
     * Stays null until the host calls setFragmentInteraction; while null, a successful request
     * only hides the loading dialog.
     */
    private var listterner: FragmentInteraction? = null

    override fun builderInit() {
        super<IInitialize>.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_login_forget_view_new, container, false)
                as FragmentLoginForgetViewNewBinding
        // The binding is assigned on the line above, before builderInit is called.
        builderInit()
        return binding.root
    }


    override fun initStart() {

    }

    override fun initView() {
        mobileSrc = arguments !!.getString("num_str")!!
        // The number is displayed with the +86 prefix but sent to the server without it.
        binding.lvMobilCode.text = "+86 $mobileSrc"
    }

    override fun initEvent() {
        binding.btnCommitRegister.setOnClickListener {
            // When offline, only a toast is shown; no loading dialog or request starts.
            if (! NetworkUtils.isNetworkConected(activity))
                ActivityUtil.toast("网络未连接")
            else {
                loadingDialog.title.text = "获取验证码"
                loadingDialog.show()
                LoginRequest.getMobileCode(this, mobileSrc, 1, object : HttpCallback<String>() {
                    override fun onSuccess(data: String) {
                        loadingDialog.hide()
                        listterner?.getVeriCodeSucc(mobileSrc)
                    }

                    // On failure the loading dialog is hidden and the listener is not called.
                    override fun onFail(msg: String?) {
                        super.onFail(msg)
                        loadingDialog.hide()
                    }
                })
            }
        }
    }

    override fun initFinish() {
    }

    fun setFragmentInteraction(interaction: FragmentInteraction) {
        listterner = interaction
    }

    interface FragmentInteraction {
        fun getVeriCodeSucc(mobile: String)
    }

    companion object {

        /**
         * str is stored under num_str, the key that initView reads and requires to be present.
         */
        fun newInstance(type: Int, str: String): LoginForgetFragment {
            val fragment = LoginForgetFragment()
            val args = Bundle()
            args.putString("num_str", str)
            fragment.arguments = args
            return fragment
        }
    }

}
