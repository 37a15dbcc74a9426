/*
 * Shows the installed app version and a fixed block of contact text under an immersive title bar
 * whose back control closes the screen. The init methods below read binding, so onCreate assigns
 * it before calling builderInit; MobclickAgent page start and end are reported as the screen
 * resumes and pauses.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityAboutMeBinding
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 關於我們
 */
class AboutMeActivity : BaseActivity(), IInitialize {
    /**
     * Only assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAboutMeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_about_me)
        builderInit()
    }

    override fun initStart() {}

    override fun initView() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.laTitleBar)
        binding.tvVersion.text = models.version
        binding.tvContact.text = models.contact
    }

    override fun initEvent() {
        binding.laTitleBar.binding.laBack.onClick { onBackPressed() }
    }

    override fun initFinish() {}

    override fun onResume() {
        super.onResume()
        // Start and end use the same simple class name, so they are logged as one page.
        MobclickAgent.onPageStart(javaClass.simpleName)
        MobclickAgent.onResume(this@AboutMeActivity)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
        MobclickAgent.onPause(this@AboutMeActivity)
    }

    val models by lazy { Models() }

    inner class Models {

        val version: String
            get() {
                val pm = activity.packageManager
                // The getter queries the package manager on every read; a versionName of 1.2.0
                // gives "Ver 1.2.0 公测版".
                val pi = pm.getPackageInfo(activity.packageName, 0)
                val version = pi.versionName
                return "Ver $version 公测版"
            }

        /**
         * trimIndent drops the shared indent and the leading and trailing blank lines, leaving
         * three lines.
         */
        val contact: String = """
            MUTA_嫣汐APP公测群01: (100000001)
            MUTA_嫣汐APP公测群02: (100000002)
            MUTA_嫣汐APP公测群03: (100000003)
        """.trimIndent()
    }

    companion object {

        /**
         * Only builds the Intent; the caller must start it.
         */
        fun startAction(context: Context): Intent =
            Intent(context, AboutMeActivity::class.java)
    }
}
