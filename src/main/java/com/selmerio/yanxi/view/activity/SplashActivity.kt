/*
 * Runs the launch screen: it works out which screen comes next, then shows either a timed logo or
 * a three-page guide pager. onCreate finishes a second launcher start that lands on a task that is
 * already running. initView and onNewIntent both call initData, which stores in nextIntent either
 * the query values of a link or a plain HomeActivity intent, but the latter only while
 * HomeActivity.isStart is false. onResume waits for the PrivateDialog to be dismissed before
 * calling goOn, and goOn either shows the pager or loads the logo and starts a two-second
 * CountDownTimer. When the timer ends, toNext starts nextIntent and finishes this activity.
 */
package com.selmerio.yanxi.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.GuideAdapter
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.extenstions.getConfigPreferences
import com.selmerio.yanxi.util.SystemUtil
import com.selmerio.yanxi.view.home.activity.HomeActivity
import com.selmerio.yanxi.view.home.dialog.PrivateDialog

import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : BaseKuGouActivity() {

    // Screen for toNext to open. It stays null when there is no link and HomeActivity.isStart is
    // true, and then toNext only finishes.
    private var nextIntent: Intent? = null

    override fun getLayoutId() = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //判断当前是否在桌面，即是否是通过点击桌面图标启动的，如果是，并且程序正在运行，则不再重新启动
        if (!isTaskRoot) {
            val mainIntent = intent
            val action = mainIntent?.action
            // Only a MAIN/LAUNCHER intent on a task where this activity is not the root finishes
            // here; any other intent on such a task, such as a link, goes on.
            if (mainIntent?.hasCategory(Intent.CATEGORY_LAUNCHER) == true && Intent.ACTION_MAIN == action) {
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This only rebuilds nextIntent from the new intent and does not navigate; navigation
        // still waits for the timer or for a button.
        initData(intent)
    }

    private fun initData(intent: Intent) {
        val uri = intent.data
        // Cleared first so that the target built from an earlier intent cannot outlive a later
        // one.
        nextIntent = null
        if (uri != null) {
            nextIntent = Intent(this, HomeActivity::class.java)
            nextIntent?.apply {
                // A missing parameter gives null, and a null extra is stored. For example,
                // ?songid=12&page=home gives "12", "home" and a null orgname.
                var songid = uri.getQueryParameter("songid")
                var page = uri.getQueryParameter("page")
                var orgname = uri.getQueryParameter("orgname")
                putExtra("songid", songid)
                putExtra("page", page)
                putExtra("orgname", orgname)

            }
        } else {
            //判断首页是否启动了，没有启动则跳转首页。
            if (!HomeActivity.isStart) {
                nextIntent = Intent(this, HomeActivity::class.java)
            }
        }
    }

    override fun initView() {
        val intent = intent
        initData(intent)
        // Once HomeActivity has started, the logo and the guide are skipped and the activity
        // leaves at once.
        if (HomeActivity.isStart) {
            toNext()
        } else {
            // A true guide preference shows the pager; a false one shows the logo.
            if (!getConfigPreferences().guide) {
                iv_splash_logo.visibility = View.VISIBLE
            } else {
                initViewPage()
            }
        }
    }

    private fun initViewPage() {
        val img: MutableList<View> = ArrayList()
        var imageView = ImageView(this)
        val firstImageView = imageView
        imageView.scaleType =ImageView.ScaleType.CENTER_CROP
        // A SystemUtil.Height result of up to 1920 picks the regular artwork, and a larger one
        // picks the full-screen variant.
        if (SystemUtil.Height(this) <= 1920) {
            scaleImage(this,imageView,R.drawable.ic_guide_pc_one)
        } else {
            scaleImage(this,imageView,R.drawable.ic_guide_pc_one_full_screen)
        }
        // The pages are added in order, so pager positions 0, 1 and 2 match the cases in
        // onPageSelected.
        img.add(imageView)

        imageView = ImageView(this)
        firstImageView.scaleType =ImageView.ScaleType.CENTER_CROP
        if (SystemUtil.Height(this) <= 1920) {
            scaleImage(this,imageView,R.drawable.ic_guide_pc_two)
        } else {
            scaleImage(this,imageView,R.drawable.ic_guide_pc_two_full_screen)
        }
        img.add(imageView)

        imageView = ImageView(this)
        firstImageView.scaleType =ImageView.ScaleType.CENTER_CROP
        if (SystemUtil.Height(this) <= 1920) {
            scaleImage(this,imageView,R.drawable.ic_guide_pc_three)
        } else {
            scaleImage(this,imageView,R.drawable.ic_guide_pc_three_full_screen)
        }
        img.add(imageView)

        val guideAdapter = GuideAdapter(img)
        vp_guide.adapter = guideAdapter

        iv_guide_skip.visibility = View.VISIBLE

        vp_guide.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Every case clears the guide preference. Only the last page hides skip and shows
                // the start button.
                when (position) {
                    0 -> {
                        iv_guide_skip.visibility = View.VISIBLE
                        cl_guide_start.visibility = View.GONE
                        getConfigPreferences().guide = false
                    }
                    1 -> {
                        iv_guide_skip.visibility = View.VISIBLE
                        cl_guide_start.visibility = View.GONE
                        getConfigPreferences().guide = false
                    }
                    2 -> {
                        iv_guide_skip.visibility = View.GONE
                        cl_guide_start.visibility = View.VISIBLE
                        getConfigPreferences().guide = false
                    }
                }
            }

        })
        iv_guide_skip.setOnClickListener {
            // Skip always opens a fresh HomeActivity intent, so the link extras held in nextIntent
            // are not passed on.
            startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
            finish()
        }
        // The start button reuses the skip handler, so both buttons leave the same way.
        cl_guide_start.setOnClickListener { iv_guide_skip.callOnClick() }
    }

    /**
     * 缩放引导页的素材图[drawableResId]，
     *
     * @param [activity] Activity
     * @param [view] View 目标View
     * @param [drawableResId] Int 素材图ID
     */
    fun scaleImage(activity: Activity, view: View, drawableResId: Int) {
        val size = Point()
        // The image is fitted to the display width, which stays fixed, while its height is
        // derived.
        activity.window.windowManager.defaultDisplay.getSize(size)
        val outBitmap = BitmapFactory.decodeResource(activity.resources, drawableResId)
        outBitmap?.run {
            // 按照屏幕的宽度按比例缩放图像
            val height = Math.round(outBitmap.height.toFloat() * size.x * 1.0f / width)
            val scaledBitmap = Bitmap.createScaledBitmap(outBitmap, size.x, height, false)
            val observer = view.viewTreeObserver
            observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Runs before each draw while the listener stays registered; once scaledBitmap
                    // has been recycled, later passes skip all work.
                    if (!scaledBitmap.isRecycled) {
                        val viewHeight = view.measuredHeight
                        // y is the top offset of a centred slice as tall as the view. With a
                        // scaled height of 1280 and a view height of 1200, y = 40 and rows 40 to
                        // 1239 are kept; with a view height of 1400, y = -60 and the image is
                        // stretched instead.
                        val y = (scaledBitmap.height - viewHeight) / 2
                        if (y < 0) {
                            //素材图缩放以后，高度还是低于视图高度，所以直接拉伸到视图高度
                            val targetBitmap =
                                Bitmap.createScaledBitmap(outBitmap, size.x, viewHeight, false)
                            if (targetBitmap != scaledBitmap) {
                                scaledBitmap.recycle()
                                System.gc()
                            }
                            view.background = BitmapDrawable(activity.resources, targetBitmap)
                        } else {
                            //截取中间对应原图视图中间一部分区域图像
                            val zoomedBitmap =
                                Bitmap.createBitmap(scaledBitmap, 0, y, scaledBitmap.width, viewHeight)
                            // createBitmap can return its source when the slice covers the whole
                            // bitmap, and this check stops the displayed bitmap from being
                            // recycled.
                            if (zoomedBitmap != scaledBitmap) {
                                scaledBitmap.recycle()
                                System.gc()
                            }
                            view.background = BitmapDrawable(activity.resources, zoomedBitmap)
                        }
                    }
                    return true
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Without agreement, all further steps wait for the dialog's dismissal.
        if (!getConfigPreferences().private_agreement) {
            // The dialog is created once and reused on later resumes; its dismiss listener is set
            // again each time.
            if (privateDialog==null){
                privateDialog = PrivateDialog(this)
            }
            privateDialog?.setOnDismissListener {
                getConfigPreferences().guide = false
                // Agreeing dismisses the dialog: the screen goes on as on a later start.
                goOn()
            }
            if (privateDialog?.isShowing ?: throw NullPointerException()) {
            } else {
                privateDialog?.show()
            }
        } else {
            goOn()
        }
    }

    private fun goOn() {
        run {
            // The dialog's dismissal has already cleared this preference, so after the first
            // agreement this branch takes the logo path.
            if (getConfigPreferences().guide){
                vp_guide.visibility = View.VISIBLE
            }else{
                vp_guide.visibility = View.GONE
                //首先获取窗口管理器
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val w = outMetrics.widthPixels
                val h = outMetrics.heightPixels
                // The override loads the logo at the screen's pixel size.
                Glide.with(this).load(R.drawable.ic_splash_logo_djy)
                    .apply(RequestOptions().override(w, h)).into(iv_splash_logo)
                countDown()
            }
        }



    }

    private var privateDialog: PrivateDialog? = null

    private var countDownTimer: CountDownTimer? = null

    // Cancelling here means a later resume that reaches goOn runs the full two seconds again.
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
    }

    private fun countDown() {
        // Cancels any earlier timer, so repeated goOn calls lead to only one toNext.
        countDownTimer?.cancel()
        // Runs for 2000 ms in all, ignores its ticks, and navigates on finish.
        countDownTimer = object : CountDownTimer(2000, 1000) {
            override fun onFinish() {
                toNext()
            }

            override fun onTick(p: Long) {
            }
        }.start()
    }

    /**
     * 触发跳转
     */
    private fun toNext() {
        // With no nextIntent the splash only finishes.
        nextIntent?.let { startActivity(it) }
        finish()
    }

}
