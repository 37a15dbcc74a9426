/*
 * Shows a song challenge page. It reads a song pk and stype from the launching intent, fetches
 * that song's details over REST, and fills a collapsing header with them. Below the header sit two
 * HotAndNewFragment pages behind a tab bar that is kept in step with a ViewPager. Models holds the
 * fetched details and Views draws them and animates the make button, which event-bus messages
 * slide out and back in. A SoundPlayer plays the fetched audition URL, with the isPlaying and
 * isPlayed flags tracking playback across taps, lifecycle pauses and player callbacks.
 */
package com.selmerio.yanxi.view.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import cn.fenbenex.anim.ObjectAnim
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.PagerFragmentAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityChallengeBinding
import com.selmerio.yanxi.entity.db.SongMakeCacheDO
import com.selmerio.yanxi.entity.info.SongMakeChallenge
import com.selmerio.yanxi.entity.net.OriginSong
import com.selmerio.yanxi.extenstions.getSongMakeCacheDAO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.model.database.SongMakeCacheHelper
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.SoundPlayer
import com.selmerio.yanxi.view.fragment.HotAndNewFragment
import com.selmerio.yanxi.widget.tablayout.TabEntity
import com.selmerio.yanxi.widget.tablayout.listener.ITabEntity
import com.selmerio.yanxi.widget.tablayout.listener.OnTabSelectListener
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.Subscriber

class ChallengeActivity : BaseActivity(), IInitialize, SoundPlayer.Listener {


    /**
     * Only pk changes here. The fragments, the fetched header data and getIntent() stay as they
     * were, and pk keeps its current value when the new intent lacks the extra.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        pk = intent!!.getLongExtra(IntentExtras.Song.SONG_TZ, pk)

    }

    lateinit var binding: ActivityChallengeBinding
    /**
     * Stays -1 unless the intent supplies a pk. A successful detail request later overwrites it
     * with the server's pk.
     */
    var pk: Long = -1
    /**
     * Null until the detail request succeeds. While it is null and nothing has been loaded, taps
     * on the play button do nothing.
     */
    var audition_url: String? = null
    /**
     * Sent both to each fragment and to the originurl request.
     */
    private var stype: Int = 0

    /**
     * Parallel to fragmentType: tab title index 0 pairs with fragment type 0, and index 1 with
     * type 1.
     */
    private val iconItem = arrayOf("热门", "最新")
    private val fragmentList = ArrayList<HotAndNewFragment>()
    private val fragmentType = arrayOf(0, 1)
    private val tabEntities = ArrayList<ITabEntity>()

    private var uploadAnim: ObjectAnim? = null


    /**
     * True while audio is playing as far as the UI knows. It decides whether a tap pauses or
     * plays.
     */
    private var isPlaying = false

    /**
     * True once the URL has been loaded into the player, so a later tap calls start() instead of
     * loading again. Completion and error clear it.
     */
    private var isPlayed = false

    private lateinit var player: SoundPlayer
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before builderInit, because the init hooks all read binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_challenge)


        builderInit()
    }


    /** 初始化数据 */
    override fun builderInit() {
        super<IInitialize>.builderInit()
    }

    /** 数据初化过程 */
    override fun initStart() {
        pk = intent.getLongExtra(IntentExtras.Song.SONG_TZ, pk)
        stype = intent.getIntExtra(IntentExtras.Fragment.FRAGMENT_TYPE, stype)
        //初始化fragment
        if (fragmentList.size == 0) {
            // Creates two fragments with the same pk and stype, differing only in type 0 or 1.
            fragmentType.mapTo(fragmentList) { HotAndNewFragment.newInstance(it, pk, stype) }

            for (i in iconItem.indices) {
                tabEntities.add(TabEntity(iconItem[i], 0, 0))
            }

        }
        binding.viewPager.adapter = PagerFragmentAdapter(supportFragmentManager, fragmentList)
        // The "type" extra picks the starting page and defaults to 0. startAction never sets it,
        // so intents built there open on the first page.
        binding.viewPager.currentItem = intent.getIntExtra("type", 0)
        binding.tabBar.setTabData(tabEntities)
        // Assumes the tab bar's first child holds one view per tab, each containing tv_tab_title.
        // Both titles get fake-bold paint.
        val tabContainer = binding.tabBar.getChildAt(0) as ViewGroup
        val tab = tabContainer.getChildAt(0)
                .findViewById<TextView>(R.id.tv_tab_title)
        tab.paint.isFakeBoldText = true
        val tab1 = tabContainer.getChildAt(1)
                .findViewById<TextView>(R.id.tv_tab_title)
        tab1.paint.isFakeBoldText = true
    }

    /** 初始化视图 */
    override fun initView() {
        // Only starts the request. The header fills in later, when onNext runs on the main thread.
        models.GetOriginSong()
        ImmersionBar.with(this).init()

        ImmersionBar.setTitleBar(getActivity(), binding.laTitle)
        ImmersionBar.setTitleBar(getActivity(), binding.rlSongCover)
    }

    /** 初始视图完成后回调 */
    override fun initFinish() {

        player = SoundPlayer().autoStart(true)
        player.setListener(this)
    }

    /** 初始化事件 */
    override fun initEvent() {
        bindEventBus(Events())
        binding.laTitleBar.binding.laBack.onClick { onBackPressed() }
        //隐藏下面的分割线
        binding.laTitleBar.binding.laLine.visibility = View.GONE
        // The fraction collapsed is abs(offset) / totalScrollRange. For example, offset -240 with
        // a range of 300 gives 0.8, which reveals the toolbar title. A zero range with zero offset
        // gives NaN, which fails the >= test and keeps the title hidden.
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val maxScroll = appBarLayout!!.totalScrollRange
                val percentage = Math.abs(verticalOffset).toFloat() / maxScroll.toFloat()

                handleToolbarTitleVisibility(percentage)

            }
        })

        // Together with the page listener below, this keeps the tabs and the pager in sync in both
        // directions.
        binding.tabBar.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {

                binding.viewPager.currentItem = position

            }

            override fun onTabReselect(position: Int) {

            }
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                binding.tabBar.currentTab = position
            }

        })

        // Logged-out users go to login with a fade. Logged-in users without a mobile number go to
        // login with the extra arguments. Everyone else gets the cache write and then the song
        // editor.
        binding.imgMake.onClick {
            if (getUserPreferences().isLogin()) {
                if (getUserPreferences().mobile == "") {
                    startActivity(LoginActivity.startAction(getActivity(), "", 4))
                } else {
                    try {
                        // If the details have not arrived yet, data!! throws and the empty catch
                        // skips the cache write. The editor still opens with the current pk.
                        val songMakeCacheDO = SongMakeCacheDO()
                        songMakeCacheDO.pk = models.data!!.pk
                        songMakeCacheDO.composer = models.data!!.songcomposer
                        songMakeCacheDO.thumbnail = models.data!!.songcover
                        songMakeCacheDO.lyric_cache = models.data!!.songlyricist
                        songMakeCacheDO.mv_name = models.data!!.songname
                        songMakeCacheDO.mv_orisinger = models.data!!.songsinger
                        songMakeCacheDO.audition_url = models.data!!.songurl
                        songMakeCacheDO.lyricist = models.data!!.songlyricist
                        songMakeCacheDO.map.remove(SongMakeCacheHelper.CacheTable.LYRIC_CACHE)

                        getActivity().getSongMakeCacheDAO().put(songMakeCacheDO)

                    } catch (e: Exception) {
                    }

                    startActivity(SongMakeEditActivity.startAction(getActivity(), pk))
                }
            } else {
                startActivity(LoginActivity.startAction(getActivity()))
                overridePendingTransition(R.anim.fade_in, 0)
            }

        }

        binding.imgPlay.onClick {

            // There is nothing to play when audio is not playing, has never been loaded, and no
            // URL has been fetched.
            if (!isPlaying && !isPlayed && audition_url == null) return@onClick
            // Pauses the shared MediaPlayerManager so that its audio does not overlap this page's
            // preview.
            if (MediaPlayerManager.getInstance().isPlaying) {
                MediaPlayerManager.getInstance().pausePlayer()
            }
            if (!isPlaying) {
                isPlaying = true
                // Dismissed in onPrepared, onStart or onError.
                loadingDialog.show()
                binding.imgPlay.setImageResource(R.mipmap.paush_button)


                // Already loaded audio is resumed. The first tap marks it loaded and hands the URL
                // to the player.
                if (isPlayed) {
                    player.start()
                } else {
                    isPlayed = true
                    player.load(audition_url!!)
                }
            } else {
                isPlaying = false
                binding.imgPlay.setImageResource(R.mipmap.tz_bofang)
                player.pause()

            }

        }
    }

    //写入上传隐藏显示
    inner class Events {
        /**
         * The isShow checks make repeated hide or show messages no-ops. Without them the button
         * would jump back to the start of its slide and animate again.
         */
        @Subscriber
        fun onEvent(viewTO: SongMakeChallenge) {
            when (viewTO.view) {
                SongMakeChallenge.View.uploadHide -> {
                    if (views.isShow) {
                        views.hideView()

                    }

                }
                SongMakeChallenge.View.uploadShow -> {
                    if (!views.isShow) {
                        views.showView()

                    }

                }
            }

        }

    }


    inner class Models {
        var data: OriginSong.Data? = null
        //获取详情
        fun GetOriginSong() {


            getApiRetrofit()
                    .create(RESTInterface.Song::class.java)
                    .originurl(pk, stype)
                    .compose(this@ChallengeActivity.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<OriginSong> {
                        // Registers the subscription with the activity so that dispose() in
                        // onDestroy can cancel it, in addition to bindToLifecycle.
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            this@ChallengeActivity.addDisposable(d)
                        }

                        override fun onNext(value: OriginSong) {
                            // Only a 200 code with non-null data is accepted. Anything else leaves
                            // data, pk and audition_url unchanged.
                            if (value.code == 200 && value.data != null) {
                                data = value.data
                                // The editor launch later uses this server pk.
                                pk = value.data!!.pk
                                audition_url = value.data!!.songurl
                                views.showHead()
                            }
                        }
                    })
        }
    }

    /**
     * Built on first use. Both are inner classes, so they read the activity's binding and fields
     * directly.
     */
    val models: Models by lazy { Models() }

    val views: Views by lazy { Views() }

    inner class Views {
        /**
         * Starts true to match the button's resting translationY of 0.
         */
        var isShow = true

        fun showHead() {
            val data = models.data
            if (data != null) {
                binding.tvSongTitle.text = data.songname
                binding.tvSongComment.text = "原唱：" + data.songsinger + " / 原词：" + data.songlyricist + " / 作曲：" + data.songcomposer
                binding.tvSongNum.text = "" + data.totalcount + "人使用创作"
                binding.tvTitle.text = data.songname
                // Throws if the song has no cover.
                showImage(data.songcover!!)

            }

        }

        @SuppressLint("CheckResult")
        @Synchronized
        private fun showImage(url: Any?) {
            oldImageUrl = url
            if (url != currentImageUrl) {
                currentImageUrl = url
                val radius = dip(5)
                Glide.with(this@ChallengeActivity)
                        .load(url)
                        .apply(RequestOptions().transform(RoundedCorners(radius)))
                        .into(binding.imgSongCover)
            }
        }

        var oldImageUrl: Any? = null
        var currentImageUrl: Any? = null

        /**
         * Slides the button down by its current height over 300 ms. If the button has not been
         * laid out yet, its height is 0 and nothing visibly moves.
         */
        fun hideView() {
            val animator = ObjectAnimator.ofFloat(binding.imgMake, "translationY", 0f, binding.imgMake.height.toFloat())
            animator.interpolator = LinearInterpolator()
            animator.duration = 300
            animator.start()
            isShow = false

        }

        fun showView() {

            val animator = ObjectAnimator.ofFloat(binding.imgMake, "translationY", binding.imgMake.height.toFloat(), 0f)
            animator.interpolator = LinearInterpolator()
            animator.duration = 300
            animator.start()

            isShow = true
        }

        /** 初始化上传按钮动画 */
        fun initAnim() {
            if (uploadAnim == null) {

                val animator = ObjectAnimator.ofFloat(binding.imgMake, "translationY", 0f, binding.imgMake.height.toFloat() + 5)
                animator.interpolator = LinearInterpolator()
                animator.duration = 300

                uploadAnim = ObjectAnim(animator)
            }
        }


        /**
         * Brings the play icon back in line with the isPlaying flag after a callback or a pause
         * has changed the flag.
         */
        fun isPlaying() {

            if (isPlaying) {
                binding.imgPlay.setImageResource(R.mipmap.paush_button)
            } else {
                binding.imgPlay.setImageResource(R.mipmap.tz_bofang)
            }

        }

    }

    /**
     * Runs on every focus change, but initAnim does nothing after its first run. The title is
     * hidden instantly, with duration 0, until the collapse threshold has been crossed.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        views.initAnim()
        if (!mIsTheTitleVisible) {
            startAlphaAnimation(binding.tvTitle, 0, View.INVISIBLE)
        }
    }


    private var mIsTheTitleVisible = false
    private val PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.8f
    private val ALPHA_ANIMATIONS_DURATION = 300
    /**
     * mIsTheTitleVisible makes the fade run only when the percentage crosses 0.8 in either
     * direction, not on every offset event.
     */
    private fun handleToolbarTitleVisibility(percentage: Float) {
        val titleView = binding.tvTitle
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!mIsTheTitleVisible) {
                startAlphaAnimation(titleView, ALPHA_ANIMATIONS_DURATION.toLong(), View.VISIBLE)
                binding.laTitleBar.binding.laLine.visibility = View.GONE
                mIsTheTitleVisible = true
            }
        } else {
            if (mIsTheTitleVisible) {
                startAlphaAnimation(titleView, ALPHA_ANIMATIONS_DURATION.toLong(), View.INVISIBLE)
                binding.laTitleBar.binding.laLine.visibility = View.GONE
                mIsTheTitleVisible = false
            }
        }
    }

    /**
     * The visibility argument only chooses the fade direction. fillAfter keeps the final alpha,
     * since the view's own visibility property is never changed.
     */
    private fun startAlphaAnimation(v: View, duration: Long, visibility: Int) {
        val alphaAnimation = if (visibility == View.VISIBLE)
            AlphaAnimation(0f, 1f)
        else
            AlphaAnimation(1f, 0f)

        alphaAnimation.duration = duration
        alphaAnimation.fillAfter = true
        v.startAnimation(alphaAnimation)
    }


    val TEST_SONG_V1 = "歌姬润喉中..."

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()

        MobclickAgent.onPause(this)
        // Pauses only audio that is loaded and playing, and resets the icon so that returning to
        // the page shows the play state.
        if (isPlayed && isPlaying) {
            player.pause()
            isPlaying = false
            views.isPlaying()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
        dispose()
        ImmersionBar.with(this).destroy()
    }

    override fun onPrepared(player: SoundPlayer) {
        loadingDialog.dismiss()
        log("onPrepared")
    }

    /**
     * Clears both flags, so the next tap loads the URL again from the start.
     */
    override fun onCompletion(player: SoundPlayer) {
        player.stop()
        isPlaying = false
        isPlayed = false
        views.isPlaying()
        log("onCompletion")
    }

    /**
     * Resets the player and clears both flags so that a later tap can retry the load. Returns true
     * to the SoundPlayer.
     */
    override fun onError(player: SoundPlayer, what: Int, extra: Int): Boolean {
        loadingDialog.dismiss()
        player.reset()
        isPlaying = false
        isPlayed = false
        views.isPlaying()
        log("onError")
        return true
    }

    override fun onStart(player: SoundPlayer) {
        loadingDialog.dismiss()
        log("onStart")
    }

    override fun onPause(player: SoundPlayer) {
        log("onPause")
    }

    override fun onStop(player: SoundPlayer) {
        log("onStop")
    }

    companion object {
        /**
         * Supplies pk and stype only, so the pager opens on its first page.
         */
        fun startAction(context: Context, pk: Long, stype: Int): Intent {
            val intent = Intent(context, ChallengeActivity::class.java)
            intent.putExtra(IntentExtras.Song.SONG_TZ, pk)
            intent.putExtra(IntentExtras.Fragment.FRAGMENT_TYPE, stype)
            return intent
        }

    }
}
