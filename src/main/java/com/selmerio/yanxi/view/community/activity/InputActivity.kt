/*
 * Collects one piece of text from the user and returns it to the caller as an Activity result.
 * startAction builds the launching Intent with hint and title extras. initStart reads them back,
 * fills the toolbar and input, and wires the action button to return the trimmed text under
 * "content" with RESULT_OK. The back icon returns RESULT_CANCELED. The layout is bound in onCreate
 * before builderInit, because the setup code uses binding.
 */
package com.selmerio.yanxi.view.community.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityInputApplyBinding
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.sdk25.coroutines.onClick

class InputActivity : BaseActivity(), IInitialize {

    private lateinit var binding: ActivityInputApplyBinding
    private lateinit var hintMsg: String
    private lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_input_apply)
        builderInit()
    }


    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so the page is tracked under its class name while in
        // front.
        MobclickAgent.onPageStart(javaClass.simpleName)
        log("visible--MainCommunity--onResume")
    }


    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.actMusicTb)
        // Both extras are expected, as startAction always puts them.
        hintMsg = intent.getStringExtra("hintMsg")
        title = intent.getStringExtra("title")
        binding.actMusicTb.binding.tvTitle.text = title
        binding.etInput.hint = hintMsg
        binding.actMusicTb.binding.tvAction.onClick {
            // Emptiness is checked after trimming, so whitespace-only input is treated as empty.
            if (binding.etInput.text.toString().trim().isEmpty()) {
                toast("填写的内容不能为空")
            } else {
                // A fresh Intent carries only the result, not the launch extras.
                val intent = Intent()
                intent.putExtra("content", binding.etInput.text.toString().trim())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }



        binding.actMusicTb.binding.imgBack.onClick {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun initView() {

    }

    override fun initEvent() {

    }

    override fun initFinish() {

    }

    /**
     * Returns false for every key without calling super. The back key therefore only finishes, and
     * with no setResult the caller gets the default RESULT_CANCELED.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return false
    }

    companion object {
        /**
         * Returns the Intent instead of starting it, so the caller can launch it for a result and
         * read "content" back.
         */
        fun startAction(context: Context, hintMsg: String, title: String): Intent {
            val intent = Intent(context, InputActivity::class.java)
            intent.putExtra("hintMsg", hintMsg)
            intent.putExtra("title", title)
            return intent
        }
    }
}
