/*
 * Runs the login screen: one container, R.id.ll_fragment, holds the main login choice, password
 * login, mobile code entry and follow-up code or reset screens. initStart creates the three
 * reusable fragments and their listeners. initView shows LoginMainFragment first, and initEvent
 * wires the toolbar switch and close buttons. The switch button keeps its current mode as a view
 * tag, and a back stack listener swaps the close and back icons. The lateinit fragments are
 * assigned in initStart, so initView, initEvent and onPhoneLogin depend on it having run.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityLoginV2Binding
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.imageCrop
import com.selmerio.yanxi.util.imageCropResult
import com.selmerio.yanxi.util.imageSelectResult
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.util.KeyBoardUtil
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.fragment.LoginFragment
import com.selmerio.yanxi.view.fragment.LoginMainFragment
import com.selmerio.yanxi.view.fragment.LoginMobiCodeIpuntFragment
import com.selmerio.yanxi.view.fragment.LoginRegisterFragment
import com.selmerio.yanxi.view.fragment.MobCodeFragment

class LoginActivity : BaseActivity(), IInitialize,LoginMainFragment.OnPhoneLoginClickListener {
    private var loginType: Int = 0
    lateinit var binding: ActivityLoginV2Binding
    private lateinit var mobCodeFragment: LoginRegisterFragment
    private lateinit var loginFragment: LoginFragment
    private lateinit var loginMainFragment:LoginMainFragment
    override fun builderInit() {
        super.builderInit()
    }
    /**
     * Called from LoginMainFragment. It shows the mobile code fragment with no back stack entry
     * and installs a close-button handler that first pops any pushed screen. Otherwise it returns
     * to the main fragment, restores the close icon and rebinds the button so the next press
     * finishes the activity.
     */
    override fun onPhoneLogin() {
        replaceFragment(mobCodeFragment::class.java.name, mobCodeFragment)
        setSwitchText(Switch_Btn_Funtion.LOGIN_PASS)
        binding.btnSwitch.visibility = View.VISIBLE
        binding.btnClosed2.setImageResource(R.drawable.ic_back_black)
        binding.btnClosed2.setOnClickListener {
            // popBackStackImmediate returns true only when an entry was popped, so a pushed code
            // screen is unwound before leaving the phone flow.
            if (supportFragmentManager.popBackStackImmediate()) {
                binding.btnClosed2.setImageResource(R.drawable.ic_back_black)
                return@setOnClickListener
            }
            if (KeyBoardUtil.isActive(this)) {
                val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(1, InputMethodManager.HIDE_NOT_ALWAYS)
                imm.hideSoftInputFromWindow(this.window.decorView.windowToken, 0)
            }
            replaceFragment(loginFragment::class.java.name, loginMainFragment)

            binding.btnSwitch.visibility = View.GONE
            binding.btnClosed2.setImageResource(R.drawable.rectangle_black)
            binding.btnClosed2.setOnClickListener {
                finish()
            }
        }
    }

    companion object {
        const val CODE_TYPE = "code_type"
        const val NUM_STR = "num_str"

        /**
         * Builds but does not start the intent; callers launch it themselves. Only "loginType" is
         * read back, in initStart.
         */
        fun startAction(context: Context, imgPath: String = "", type: Int = 0): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("background", imgPath)
            intent.putExtra("loginType", type)
            return intent
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before builderInit, because the init methods reach views through it.
        binding =
            DataBindingUtil.setContentView(this, com.selmerio.yanxi.R.layout.activity_login_v2)
        builderInit()
        UmengDataReportUtil.onEvent(this, R.string.v102_leadinglogin)
    }

    override fun initFinish() {
    }

    var tempImagePath: String = ""
    var selectPath: String = ""

    override fun initStart() {
        // Stops any playing media when the login screen opens.
        MediaPlayerManager.getInstance().stopPlayer()
        loginType = intent.getIntExtra("loginType", 0)
        loginFragment = LoginFragment.newInstance()
        loginFragment.setListener(object : LoginFragment.OnFragmentEventListener {
            override fun toForget(str: String) {
                val fragment = MobCodeFragment.newInstance(0, str)
                // Pushed onto the back stack, so the close button pops back to password login
                // instead of finishing.
                replaceFragmentBackStack(fragment::class.java.name, fragment)
            }
        })
        // Keeps the toolbar in step with the stack: while any entry exists, the back icon shows
        // and the switch is hidden; at zero, the close icon and switch return.
        supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                with(supportFragmentManager){
                    if (backStackEntryCount > 0) {
                        binding.btnClosed2.setImageResource(R.drawable.ic_back_black)
                        binding.toolbar.findViewById<TextView>(R.id.btn_switch).visibility = View.INVISIBLE
                    } else {
                        binding.btnClosed2.setImageResource(R.drawable.rectangle_black)
                        binding.toolbar.findViewById<TextView>(R.id.btn_switch).visibility = View.VISIBLE
                    }
                }
            }
        })


        // Kept as one instance, so the switch button reuses it rather than creating a new one per
        // toggle.
        mobCodeFragment = LoginRegisterFragment.newInstance(3,"")
        mobCodeFragment.setFragmentInteraction(object : LoginRegisterFragment.FragmentInteraction {
            override fun mobileCodeNext(mobile: String, code: Int) {
                // Entering the code is a pushed step, so back returns to the mobile number form.
                val fragmentTag: LoginMobiCodeIpuntFragment =
                    LoginMobiCodeIpuntFragment.newInstance(3, mobile)
                replaceFragmentBackStack(
                    fragmentTag::class.java.name, fragmentTag
                )
            }
        })

        loginMainFragment = LoginMainFragment()
        loginMainFragment.setOnPhoneLoginClickListener(this)
    }

    override fun initView() {
        // Starts in NONE, which matches no branch in the click handler, so the switch does nothing
        // until setSwitchText sets a real mode.
        binding.toolbar.findViewById<TextView>(R.id.btn_switch).setTag(R.id.login_switch_tag, Switch_Btn_Funtion.NONE)
        supportFragmentManager
            .beginTransaction()
            .add(R.id.ll_fragment, loginMainFragment, loginMainFragment::class.java.name)
            .commitAllowingStateLoss()
    }
    override fun initEvent() {
        binding.toolbar.findViewById<TextView>(R.id.btn_switch).setOnClickListener {
            when(binding.toolbar.findViewById<TextView>(R.id.btn_switch).getTag(R.id.login_switch_tag)){
                Switch_Btn_Funtion.LOGIN_MOBIL->{
                    // Skips the replace when this same instance is already attached.
                    if (!mobCodeFragment.isAdded) {
                        replaceFragment(mobCodeFragment::class.java.name, mobCodeFragment)
                        setSwitchText(Switch_Btn_Funtion.LOGIN_PASS)
                    }
                }
                // The tag names the mode the button offers. Pressing it while it is LOGIN_PASS
                // shows password login, then relabels the button to offer LOGIN_MOBIL.
                Switch_Btn_Funtion.LOGIN_PASS->{
                    replaceFragment(loginFragment::class.java.name, loginFragment)
                    setSwitchText(Switch_Btn_Funtion.LOGIN_MOBIL)
                }
            }
        }
        binding.btnClosed2.setOnClickListener {
            //如果activity的堆栈为空(没有fragment了) 那么把自己关闭掉
            if (!supportFragmentManager.popBackStackImmediate()) {
                if (KeyBoardUtil.isActive(this)) {
                    val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(1, InputMethodManager.HIDE_NOT_ALWAYS)
                    imm.hideSoftInputFromWindow(this.window.decorView.windowToken, 0)
                }
                finish()
            }
        }
    }

    /**
     * The button is hidden first, so NONE leaves it hidden and keeps the old tag. Example:
     * LOGIN_MOBIL has ordinal 3, so the text becomes Switch_Btn_Str[3], "验证码登录", and the tag
     * becomes LOGIN_MOBIL.
     */
    private fun setSwitchText(funtionType:Switch_Btn_Funtion){
        binding.toolbar.findViewById<TextView>(R.id.btn_switch).visibility = View.INVISIBLE
        if (funtionType == Switch_Btn_Funtion.NONE) return
        binding.toolbar.findViewById<TextView>(R.id.btn_switch).text = Switch_Btn_Str[funtionType.ordinal]
        binding.toolbar.findViewById<TextView>(R.id.btn_switch).visibility = View.VISIBLE
        binding.toolbar.findViewById<TextView>(R.id.btn_switch).setTag(R.id.login_switch_tag, funtionType)
    }

    /**
     * Plain replace with no back stack entry, so popBackStackImmediate cannot undo it.
     * commitAllowingStateLoss lets it run after state is saved, at the risk of losing it on
     * restore.
     */
    fun replaceFragment(fragmentTag: String, fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.ll_fragment, fragment, fragmentTag)
            .commitAllowingStateLoss()
    }

    fun replaceFragmentAnim(fragmentTag: String, fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.right_in,  // 入栈
                R.anim.left_out, // 入栈
                R.anim.left_in,
                R.anim.right_out // 出栈
            )
            .replace(R.id.ll_fragment, fragment, fragmentTag)
            .commitAllowingStateLoss()
    }

    /**
     * Because the transaction is only scheduled, the toolbar is updated here straight away rather
     * than waiting for the back stack listener.
     */
    fun replaceFragmentBackStack(fragmentTag: String, fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.right_in,  // 入栈
                R.anim.left_out, // 入栈
                R.anim.left_in,
                R.anim.right_out // 出栈
            )
            .replace(R.id.ll_fragment, fragment, fragmentTag)
            .addToBackStack(fragmentTag)
            .commitAllowingStateLoss()
        binding.btnClosed2.setImageResource(R.drawable.ic_back_black)
        binding.toolbar.findViewById<TextView>(R.id.btn_switch).visibility = View.INVISIBLE
    }


    /**
     * Two steps share tempImagePath. A selection result makes a new .jpg path and crops the first
     * chosen image into it. A later crop result copies that same path into selectPath.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        imageSelectResult(requestCode, resultCode, data) {
            tempImagePath = newPath(".jpg")
            imageCrop(it[0], tempImagePath)
        }

        imageCropResult(requestCode, resultCode, data) {
            selectPath = tempImagePath
        }
    }

    //按钮功能切换状态
    enum class Switch_Btn_Funtion(value: Int) {
        NONE(0),
        REGISTER(1),
        LOGIN_PASS(2),
        LOGIN_MOBIL(3)
    }

    /**
     * Indexed by enum ordinal in setSwitchText, so its order must follow the declaration order of
     * Switch_Btn_Funtion.
     */
    private val Switch_Btn_Str = arrayListOf("None","注册","密码登录","验证码登录")
}
