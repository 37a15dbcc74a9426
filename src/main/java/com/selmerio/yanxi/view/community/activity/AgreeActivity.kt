/*
 * Shows a notice page in a full-screen activity. The page is an HTML file bundled in the app's
 * assets, loaded into a WebView below a title bar. The back button on the title bar closes the
 * activity. The page name reported to analytics is the class name.
 */
package com.selmerio.yanxi.view.community.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityApplyMustKnowBinding
import com.umeng.analytics.MobclickAgent

import org.jetbrains.anko.sdk25.coroutines.onClick

class AgreeActivity : BaseActivity(), IInitialize {
    companion object {
        /**
         * Only builds the Intent; the caller must start it.
         */
        fun startAction(context: Context): Intent {
            return Intent(context, AgreeActivity::class.java)
        }
    }

    private lateinit var binding: ActivityApplyMustKnowBinding

    override fun builderInit() {
        super.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before builderInit so the lateinit binding is ready for initStart and
        // initEvent, which read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apply_must_know)
        builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        // Offsets the toolbar so it sits below the status bar when the immersive bar is on.
        ImmersionBar.setTitleBar(activity, binding.actMusicTb)
        binding.webView.loadUrl("file:///android_asset/apply_notice.html")
    }

    override fun initView() {
    }

    override fun initEvent() {
        binding.actMusicTb.binding.imgBack.onClick {
            finish()
        }
    }

    override fun initFinish() {

    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, using the same page name so the analytics session is
        // closed.
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }
}
