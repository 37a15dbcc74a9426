/*
 * Lets the user pick one of six lyric card templates and turns the chosen card into a shareable
 * image. A horizontal thumbnail list and a pager are kept in step by index: tapping thumbnail n
 * marks it selected and jumps the pager to page n. For some templates it also slides in a hint
 * when there are more lyric lines than the template shows. The lyric lines and pkId come from the
 * Intent built by startAction. Sharing is driven from outside: initStart registers a listener on
 * ShareActivity and onDestroy clears it, and when that listener is called it stamps a QR code onto
 * the current page, snapshots the page to a JPEG and passes the file path back through the share
 * model.
 */
package com.selmerio.yanxi.view.lyricsshare.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.PagerFragmentAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityLyricsshareBinding
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.util.EncodingUtil
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.ShareActivity
import com.selmerio.yanxi.view.lyricsshare.adapter.LyricsShareRecyclerAdapter
import com.selmerio.yanxi.view.lyricsshare.adapter.Thumbnail
import com.selmerio.yanxi.view.lyricsshare.fragment.LyricsModleFiveFragment
import com.selmerio.yanxi.view.lyricsshare.fragment.LyricsModleFourFragment
import com.selmerio.yanxi.view.lyricsshare.fragment.LyricsModleOneFragment
import com.selmerio.yanxi.view.lyricsshare.fragment.LyricsModleSevenFragment
import com.selmerio.yanxi.view.lyricsshare.fragment.LyricsModleThreeFragment
import com.selmerio.yanxi.view.lyricsshare.fragment.LyricsModleTwoFragment

import java.io.File
import java.io.FileOutputStream

import org.jetbrains.anko.sdk25.coroutines.onClick

class LyricsShareActivity : BaseActivity(), IInitialize {
    /**
     * Assigned in onCreate before builderInit, because the init methods below all read it.
     */
    lateinit var binding: ActivityLyricsshareBinding
    /**
     * Lyric lines from the launching Intent; here only their count is used, to decide whether the
     * overflow hint shows.
     */
    private var strings = ArrayList<String>()
    val fragmentList = ArrayList<Fragment>()
    /**
     * Stays -1 when the Intent carries no PKID; it is embedded in the shared QR link.
     */
    private var pkId = -1L
    /**
     * Also added to fragmentList at index 4, so it is the same page the pager shows for the fifth
     * thumbnail.
     */
    lateinit var fiveFragment: LyricsModleFiveFragment

    companion object {
        val LYRICSS = "lyricss"
        val PKID = "pkId"
        val SONG_NAME = "songName"
        val UNAME = "uName"
        val COVER_URL = "coverUrl"
        /**
         * Only builds the Intent; the caller must start it. LYRICSS and PKID are the keys
         * initStart reads back.
         */
        fun startAction(context: Context, lyricss: ArrayList<String>, uName: String, pkId: Long, songName: String, songCover: String): Intent {
            val intent = Intent(context, LyricsShareActivity::class.java)
            intent.putExtra(LYRICSS, lyricss)
            intent.putExtra(PKID, pkId)
            intent.putExtra(SONG_NAME, songName)
            intent.putExtra(UNAME, uName)
            intent.putExtra(COVER_URL, songCover)
            return intent
        }
    }

    override fun builderInit() {
        // Both BaseActivity and IInitialize supply builderInit, so the override must name
        // IInitialize explicitly to use its default.
        super<IInitialize>.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before builderInit runs the init steps that use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lyricsshare)
        builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this)
                .init()
        ImmersionBar.setTitleBar(this, binding.actLyricsshareHint)
        ImmersionBar.setTitleBar(this, binding.actLyricsshareTb)
        // The !! throws if the launching Intent has no LYRICSS list, so this activity must be
        // opened with an Intent from startAction.
        strings = intent.getStringArrayListExtra(LYRICSS)!!
        pkId = intent.getLongExtra(PKID, -1)
        // ShareActivity calls back through this static hook; onDestroy resets it to null so a
        // finished activity is not called.
        ShareActivity.shareListener = shareListener

    }

    override fun initView() {
        // Parks the hint above its own top edge, hidden until the slide-in animation. If the view
        // is not laid out yet its height is 0, so only alpha 0 keeps it hidden.
        binding.actLyricsshareHint.translationY = -binding.actLyricsshareHint.getHeight().toFloat()
        binding.actLyricsshareHint.alpha = 0f
        binding.actLyricsshareTb.binding.imgBack.onClick {
            finish()
        }
        binding.actLyricsshareTb.binding.imgAction.onClick {
            // Only logged-in users reach the share screen; anyone else is sent to login instead.
            if (getUserPreferences(this@LyricsShareActivity).isLogin) {
                startActivity(ShareActivity.startAction(
                        getActivity(), "", 1))
                overridePendingTransition(R.anim.fade_in, 0)
            } else {
                startActivity(LoginActivity.startAction(getActivity()))
            }
        }
        val linearLayoutManager = LinearLayoutManager(getActivity())
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.actLyricsshareRv.layoutManager = linearLayoutManager
        // The thumbnail order must match fragmentList order, because a tap's position is used
        // directly as the pager index. Only the first starts selected, matching pager page 0.
        val data = ArrayList<Thumbnail>()
        data.add(Thumbnail(R.color.lyricsshare_modle_one, true))
        data.add(Thumbnail(R.color.lyricsshare_modle_two))
        data.add(Thumbnail(R.color.lyricsshare_modle_three))
        data.add(Thumbnail(R.color.lyricsshare_modle_four))
        data.add(Thumbnail(R.color.lyricsshare_modle_five))
        data.add(Thumbnail(R.color.lyricsshare_modle_seven))

        binding.actLyricsshareRv.adapter = LyricsShareRecyclerAdapter(R.layout.act_lyricsshare_rv_item, data)
        binding.actLyricsshareRv.addOnItemTouchListener(onItemClick)

        fiveFragment = LyricsModleFiveFragment.newInstance()

        fragmentList.add(LyricsModleOneFragment.newInstance())
        fragmentList.add(LyricsModleTwoFragment.newInstance())
        fragmentList.add(LyricsModleThreeFragment.newInstance())
        fragmentList.add(LyricsModleFourFragment.newInstance())
        fragmentList.add(fiveFragment)
        fragmentList.add(LyricsModleSevenFragment.newInstance())

        val fragmentAdapter = PagerFragmentAdapter(supportFragmentManager, fragmentList)
        binding.actLyricsshareVp.adapter = fragmentAdapter
        // With six pages, a limit of 6 keeps every page's view alive while the user jumps between
        // templates, so the current page still has a view when it is snapshotted.
        binding.actLyricsshareVp.offscreenPageLimit = 6
        binding.actLyricsshareVp.setScanScroll(false)
    }


    private val onItemClick = object : OnItemClickListener() {
        @SuppressLint("ResourceType")
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
            // Clears every flag and then sets the tapped one, so exactly one thumbnail is
            // selected. notifyDataSetChanged then redraws the whole row.
            val data = adapter.data as ArrayList<Thumbnail>
            for (datum in data) {
                datum.flag = false
            }
            val bean = adapter.getItem(position) as Thumbnail
            bean.flag = true
            adapter.notifyDataSetChanged()
            // Passing false jumps straight to the page with no scroll animation.
            binding.actLyricsshareVp.setCurrentItem(position, false)
            val load = AnimationUtils.loadAnimation(this@LyricsShareActivity, R.anim.view_top_bottom_animation)
            load as TranslateAnimation
            // Positions 2 and 5 show at most 8 lines, and positions 3 and 4 at most 6. For
            // example, with 7 lyric lines, tapping position 3 shows the hint with "6", while
            // tapping position 2 hides it.
            if (position == 2 && strings.size > 8) {
                binding.tvShowMore.text = getString(R.string.this_template_can_display_up_to_eight_lines_of_lyrics, "8")
                load.setAnimationListener(animation)
                binding.actLyricsshareHint.startAnimation(load)
            } else if (position == 3 && strings.size > 6) {
                binding.tvShowMore.text = getString(R.string.this_template_can_display_up_to_eight_lines_of_lyrics, "6")
                load.setAnimationListener(animation)
                binding.actLyricsshareHint.startAnimation(load)
            } else if (position == 4 && strings.size > 6) {
                binding.tvShowMore.text = getString(R.string.this_template_can_display_up_to_eight_lines_of_lyrics, "6")
                load.setAnimationListener(animation)
                binding.actLyricsshareHint.startAnimation(load)
            } else if (position == 5 && strings.size > 8) {
                binding.tvShowMore.text = getString(R.string.this_template_can_display_up_to_eight_lines_of_lyrics, "8")
                load.setAnimationListener(animation)
                binding.actLyricsshareHint.startAnimation(load)
            } else {
                // Any other template, or short lyrics, cancels a running hint and hides it at
                // once.
                binding.actLyricsshareHint.visibility = View.GONE
                binding.actLyricsshareHint.alpha = 0f
                binding.actLyricsshareHint.clearAnimation()
            }
        }
    }


    /**
     * Listener for the slide-in animation. The share button stays unclickable while the hint is on
     * screen, until animation2 turns it back on.
     */
    val animation = object : Animation.AnimationListener {
        override fun onAnimationStart(p0: Animation?) {
            binding.actLyricsshareHint.visibility = View.VISIBLE
            binding.actLyricsshareHint.alpha = 1f
            binding.actLyricsshareTb.binding.imgAction.isClickable = false

        }

        override fun onAnimationEnd(p0: Animation?) {
            //提示停留1秒后再收起
            Thread(Runnable {
                Thread.sleep(1000)
                runOnUiThread {
                    val load = AnimationUtils.loadAnimation(this@LyricsShareActivity, R.anim.view_top_animation)
                    load as TranslateAnimation
                    load.setAnimationListener(animation2)
                    binding.actLyricsshareHint.startAnimation(load)
                }
            }).start()
        }

        override fun onAnimationRepeat(p0: Animation?) {
        }
    }

    /**
     * Listener for the slide-out animation; when it ends, the hint is hidden again and the share
     * button works again.
     */
    val animation2 = object : Animation.AnimationListener {
        override fun onAnimationRepeat(p0: Animation?) {
        }

        override fun onAnimationEnd(p0: Animation?) {
            binding.actLyricsshareHint.visibility = View.GONE
            binding.actLyricsshareHint.alpha = 0f
            binding.actLyricsshareTb.binding.imgAction.isClickable = true

        }

        override fun onAnimationStart(p0: Animation?) {

        }
    }

    override fun initEvent() {
    }

    override fun initFinish() {
    }

    /**
     * Writes the bitmap as a quality 100 JPEG to fileName, creating the file if needed, and
     * returns the same path. The use block closes the stream even if compress throws. The bitmap
     * is recycled afterwards, so callers must not draw it again.
     */
    private fun saveBitmap(bitmap: Bitmap, fileName: String): String {
        val realFile = File(fileName)
        if (!realFile.exists()) {
            realFile.createNewFile()
        }
        FileOutputStream(realFile).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
        }
        if (null != bitmap && !bitmap.isRecycled) {
            bitmap.recycle()
            System.gc()
        }
        return fileName
    }

    /**
     * Captures a view's full content height rather than only its on-screen part, by measuring with
     * UNSPECIFIED. For example, a view 1080 wide whose content needs 2400 px gives a 1080×2400
     * bitmap. It returns null if the view is null or either size is 0.
     */
    fun viewShot(view: View?): Bitmap? {
        return if (view == null) {
            null
        } else {
            view.setDrawingCacheEnabled(true)
            view.buildDrawingCache()
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            var bitmap: Bitmap
            if (view.getWidth() > 0 && view.getMeasuredHeight() > 0) {
                try {
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)
                } catch (e: OutOfMemoryError) {
                    // If ARGB_8888 (4 bytes per pixel) runs out of memory, it retries with
                    // ARGB_4444 (2 bytes per pixel). It gives up with null only if that fails too.
                    System.gc()
                    try {
                        bitmap = Bitmap.createBitmap(view.getWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_4444)
                    } catch (e1: OutOfMemoryError) {
                        return null
                    }

                }

                val bigCanvas = Canvas(bitmap)
                val paint = Paint()
                val iHeight = bitmap.height
                // Draws at the view's current layout, so any visibility changes made just before
                // this call appear in the image.
                view.draw(bigCanvas)
                bitmap
            } else {
                null
            }
        }
    }

    private val shareListener = object : ShareActivity.ShareListener {
        override fun onShare(shareModel: Any, platform: Int) {
            // Works on whichever page the pager currently shows, and does nothing if that fragment
            // has no view.
            fragmentList[binding.actLyricsshareVp.currentItem].view?.let { it ->

                val cameraView = it.findViewById<ImageView>(R.id.fra_lyricsshare_modle_one_camera)
                val qrCodeView = it.findViewById<ImageView>(R.id.fra_lyricsshare_qrcode)
                val recycleView = it.findViewById<RecyclerView>(R.id.act_lyricsshare_modle_five_rv)
                // The link carries pkId, the current time and the user's uid. A platform of -1
                // leaves out the platform parameter.
                var shareUrl = "${WebURL.H5_2CODE}id=$pkId&share=${System.currentTimeMillis()}&shareuserid=${getUserPreferences(getActivity()).uid}&sharetime=${System.currentTimeMillis()}&isqrcode=1"
                shareUrl += if (platform == -1) {
                    ""
                } else {
                    "&platform=$platform"
                }
                //生成分享二维码
                val bitmapQrcode = EncodingUtil.createQRCode(shareUrl, 115)
                // The QR code is placed on the page before the snapshot, so it is part of the
                // shared image.
                qrCodeView.setImageDrawable(BitmapDrawable(bitmapQrcode))

                // The camera control is hidden only while the snapshot is taken and is restored
                // below, so it never shows in the shared image.
                cameraView?.visibility = View.GONE
                var shareBitMap = viewShot(it)

                //生成分享图片
                if (null != shareBitMap) {
                    // imgPath is set only when the snapshot succeeded and the model really is a
                    // ShareModel; otherwise the model is left unchanged.
                    val path = saveBitmap(shareBitMap, getActivity().newPath())
                    if (shareModel is ShareModel) {
                        shareModel.imgPath = path
                    }
                }
                cameraView?.visibility = View.VISIBLE
            }
        }
    }


    override fun onDestroy() {
        // Unhooks from ShareActivity before the activity is torn down.
        ShareActivity.shareListener = null
        super.onDestroy()
    }

}
