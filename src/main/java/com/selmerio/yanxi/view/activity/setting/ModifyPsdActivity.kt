/*
 * Hosts a password-change screen that sets its title and status bar, then adds a MobCodeFragment
 * built with the stored mobile number into the content container. The back icon hides the keyboard
 * before finishing.
 */
package com.selmerio.yanxi.view.activity.setting

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.view.fragment.MobCodeFragment
import org.jetbrains.anko.sdk25.coroutines.onClick

class ModifyPsdActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comm_title_fragment)
        StatusBarUtils.setStatusBar(this, -1, true)
        this.findViewById<TextView>(R.id.tv_title_name).text = "修改密码"
        this.findViewById<ImageView>(R.id.iv_back).onClick {
            //先确保关闭键盘再退出
            val imm = (getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
            imm.toggleSoftInput(1, InputMethodManager.HIDE_NOT_ALWAYS)
            val window = window
            val decorView = window.decorView
            // The decor view's token belongs to the whole window, so the keyboard closes whichever
            // view has focus.
            imm.hideSoftInputFromWindow(decorView.windowToken, 0)
            finish()
        }

        // The lazy delegate builds the fragment on its first read, which is the add call below.
        val fragment by lazy { MobCodeFragment.newInstance(0, userPreferences.mobile) }
        // commitNowAllowingStateLoss adds the fragment at once and does not throw if state was
        // already saved; the tag is the fragment's class name.
        supportFragmentManager
                .beginTransaction()
                .add(com.zaltatro.djy.R.id.content, fragment, fragment.javaClass.name)
                .commitNowAllowingStateLoss()
    }
}
