/*
 * Shows a single image from a URL passed in the launching intent and lets the user save it to the
 * device. The URL is read in initStart, the downloader is created in initView, and initEvent wires
 * the back and download buttons. initFinish loads the URL into the main view with Glide. initView
 * must run before initEvent, because initEvent dereferences the downloader with !!.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityShowBigImageBinding
import com.selmerio.yanxi.util.getInfoPermissions
import com.selmerio.yanxi.util.onPermissions
import com.selmerio.yanxi.widget.ImageDownLoad.DownImageUtil
import com.selmerio.yanxi.widget.ImageDownLoad.ImageCallBack
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.sdk25.coroutines.onClick

class ShowBingImageActivity : BaseActivity(), IInitialize {


    lateinit var binding: ActivityShowBigImageBinding

    private var mDownImageUtil: DownImageUtil? = null

    //获取图片加载路径
    private var imgUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_big_image)
        builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(), binding.laTitleBar)

        // The key must match the one written by startAction.
        imgUrl = intent.getStringExtra("imgUrl")
    }

    override fun initView() {
        // A success callback later attaches to this instance, so it has to exist before initEvent
        // runs.
        mDownImageUtil = DownImageUtil(this)
    }

    override fun initEvent() {
        binding.laTitleBar.binding.laBack.onClick {
            onBackPressed()
        }
        binding.btnDownload.onClick {
            // Only read access is checked. If it is missing, both read and write are requested and
            // nothing is downloaded on this tap.
            if (getInfoPermissions(getActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {
                val mName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1, imgUrl.length)
                mDownImageUtil!!.onDownLoad(imgUrl, mName)
            } else {
                onPermissions(getActivity(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
            }
        }

        mDownImageUtil!!.setImageCallBack(object : ImageCallBack {
            override fun onSuccess(url: String) {
                toast("图片下载成功地址为：\n$url")
            }

            override fun onFailed() {

            }
        })

    }

    override fun initFinish() {
        val url = imgUrl
        Glide.with(this).load("${url}").into(binding.imgMain)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this.javaClass.simpleName) //统计页面("MainScreen"为页面名称，可自定义)
        MobclickAgent.onResume(this) //友盟统计
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this.javaClass.simpleName) // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this) //友盟统计
    }

    companion object {
        /**
         * Only builds the Intent. The caller still has to pass it to startActivity.
         */
        fun startAction(context: Context, imgUrl: String) = Intent(context, ShowBingImageActivity::class.java).apply {
            putExtra("imgUrl", imgUrl)
        }
    }
}
