/*
 * Shows the account-safety screen, where tapping the phone or password row opens a phone-change or
 * login flow depending on whether a phone number is bound. onCreate inflates the layout through
 * data binding and then calls builderInit. initEvent sets up the title bar and the click handlers.
 * onResume reads the stored mobile number, sets isBinded and refreshes the phone row. The click
 * handlers read isBinded, so each tap follows the state from the latest onResume.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivitySafetyBinding
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.usersetting.ChangePhoneActivity
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.sdk25.coroutines.onClick

class SafetyActivity : BaseActivity(), IInitialize {

    lateinit var binding: ActivitySafetyBinding
    /**
     * Set on every onResume: true only when the stored mobile number is non-empty.
     */
    private var isBinded: Boolean = false
    override fun initStart() {
    }

    override fun initView() {
    }

    override fun initEvent() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(), binding.laTitleBar)
        binding.laTitleBar.binding.laBack.onClick {
            onBackPressed()
        }
        // Bound: opens ChangePhoneActivity. Unbound: opens LoginActivity with code 4 and a path
        // built from this activity.
        binding.laPhone.onClick {
            if (isBinded) {
                startActivity(ChangePhoneActivity.startAction(getActivity()!!))
            } else {
                val outPath = activityToView(getActivity()!!, newPath(getActivity()!!))
                startActivity(LoginActivity.startAction(getActivity()!!, outPath, 4))
            }
        }
        // Bound: opens LoginActivity with code 6. Unbound: falls back to the same code-4 login as
        // the phone row.
        binding.laPassword.onClick {
            if (isBinded) {
                val outPath = activityToView(getActivity()!!, newPath(getActivity()!!))
                startActivity(LoginActivity.startAction(getActivity()!!, outPath, 6))
            } else {
                val outPath = activityToView(getActivity()!!, newPath(getActivity()!!))
                startActivity(LoginActivity.startAction(getActivity()!!, outPath, 4))
            }
        }
    }

    override fun initFinish() {
    }

    public override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.getSimpleName())
        MobclickAgent.onResume(this)
        // Fetched before the branch because both branches use the right arrow.
        val drawableLeft = resources.getDrawable(R.drawable.anquan_wancheng)
        val drawableRight = resources.getDrawable(R.drawable.shezhi_jiantou)
        // An empty stored number counts as unbound, and the phone text is then hidden with GONE.
        if (getUserPreferences(this).mobile != "") {
            isBinded = true
            binding.tvPhone.visibility = View.VISIBLE
            // Mask the middle digits of the bound phone number
            val mobile = getUserPreferences(this).mobile
            // Needs at least seven characters, or substring throws. For example, 12345678901
            // becomes 123****8901.
            binding.tvPhone.text = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length)
            binding.tvPhoneState.text = "已绑定"
            binding.tvPhoneState.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null)
        } else {
            binding.tvPhoneState.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)
            isBinded = false
            binding.tvPhoneState.text = "绑定"
            binding.tvPhone.visibility = View.GONE
        }
        // The password row gets the arrow whether or not a number is bound.
        binding.tvPassRight.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)
    }

    public override fun onPause() {
        super.onPause()
        // Ends the page timing that onResume started under the same simple class name.
        MobclickAgent.onPageEnd(javaClass.getSimpleName())
        MobclickAgent.onPause(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is a lateinit field, so it must be set before anything reads it. Any earlier
        // access throws UninitializedPropertyAccessException.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_safety)
        builderInit()
    }

    companion object {

        fun startAction(context: Context): Intent {
            return Intent(context, SafetyActivity::class.java)
        }
    }
}
