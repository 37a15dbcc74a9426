/*
 * Hosts the app's main screen: a ViewPager of five pages driven by a custom bottom tab bar, a
 * spinning playing-cover view that follows MediaPlayerManager events, and periodic message and
 * profile refreshes. onCreate sets the layout binding and registers the activity as a play-event
 * listener before builderInit, and initView depends on showType and fragmentList, which initStart
 * fills, so initStart has to run first. Tab taps go through Views.showViewPage, which records the
 * current page, and then Views.Reload, which refreshes that page. Models wraps Retrofit calls
 * whose results land in the user or config preferences or the message badge, and Events receives
 * event-bus posts for login changes, pushes and song taps. Each subscription is handed to
 * addDisposable, and onDestroy tears down the timer, animator, listener and disposables.
 */
package com.selmerio.yanxi.view.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.utils.log
import com.selmerio.base.utils.singleTasks
import com.selmerio.base.utils.getMainHandler
import com.selmerio.base.utils.runOnUi
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.App
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.PagerFragmentAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.databinding.ActivityMainBinding
import com.selmerio.yanxi.entity.info.FindOfficialSongListEvent
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.net.FirstLogin
import com.selmerio.yanxi.entity.net.GetVersion
import com.selmerio.yanxi.entity.net.IsCanPlay
import com.selmerio.yanxi.entity.net.ListenerBean
import com.selmerio.yanxi.entity.net.MyMessage
import com.selmerio.yanxi.entity.net.Nav
import com.selmerio.yanxi.entity.net.OfficialSongList
import com.selmerio.yanxi.entity.net.SingerList
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.entity.push.TouChuan
import com.selmerio.yanxi.extenstions.getConfigPreferences
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.global.UMCONTENT
import com.selmerio.yanxi.litepal.SongList
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.MediaPlayerService
import com.selmerio.yanxi.view.home.activity.HomeActivity
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.util.HttpUtil
import com.selmerio.yanxi.util.Installation
import com.selmerio.yanxi.util.MySystemUtil
import com.selmerio.yanxi.util.UpdateUtils
import com.selmerio.yanxi.util.notification.NotifierInstance
import com.selmerio.yanxi.view.community.fragment.CommunityHallFragment
import com.selmerio.yanxi.view.fragment.PlayFragment
import com.selmerio.yanxi.view.home.fragment.HomeMainFragment
import com.selmerio.yanxi.view.message.fragment.MainMessageFragment
import com.selmerio.yanxi.view.message.fragment.MineMessageFragment
import com.selmerio.yanxi.view.myinformation.fragment.MainMineFragment
import com.selmerio.yanxi.widget.ImageDownLoad.DownImageUtil
import com.selmerio.yanxi.widget.ImageDownLoad.ImageCallBack
import com.selmerio.yanxi.widget.notification.MusicNotification
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.Subscriber

/**
 * 首页的查找，圈子，我的消息，我的
 */
class MainActivity : BaseActivity(),IInitialize, OnMediaPlayerListener, ImageCallBack {
    /**
     * The super<IInitialize> qualifier names the interface's default body as the one to run.
     */
    override fun builderInit() {
        super<IInitialize>.builderInit()
    }

    var isPlaying: Boolean = false
    /**
     * Track last reported by onChangeMusic; the playing-cover click opens the player for its pk,
     * and the notification refresh reads it. It is an empty Music until the first change arrives.
     */
    var music: Music = Music()
    private var showType = 0

    /**
     * Runs when a new intent reaches this existing activity. Only showtype 3, the message page, is
     * acted on; any other value, including the default 0, is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val showtype = intent!!.getIntExtra("showtype", 0)
        if (showtype == 3) {//消息中心
            //判断是否登录
            if (getActivity().getUserPreferences().isLogin) {
                // Asks the server to clear the message badge, then switches to page 3 and marks
                // only the message tab as selected.
                clearBadge()
                views.showViewPage(3)
                binding!!.includeMain!!.imgIndex.isSelected = false
                binding!!.includeMain!!.tvIndex.isSelected = false
                binding!!.includeMain!!.imgCommuntiy.isSelected = false
                binding!!.includeMain!!.tvCommuntiy.isSelected = false
                binding!!.includeMain!!.imgMeessage.isSelected = true
                binding!!.includeMain!!.tvMessage.isSelected = true
                binding!!.includeMain!!.tvMine.isSelected = false
                binding!!.includeMain!!.imgMine.isSelected = false
                // showViewPage has just set currption to 3, so Reload's position check passes and
                // the message page refreshes if it implements MainReloadInterface.
                views.Reload(showtype)
                // Fetches fresh counts so the badge matches what the message page now shows.
                models.getMsgInfo()
            } else {
                // Logged-out users are sent to login instead, and the page does not change.
                startActivity(LoginActivity.startAction(getActivity()))
            }
        }
    }
    /**
     * Fires the start-up requests: the version check, the singer list and the first-login coin
     * request, which returns early when nobody is logged in.
     */
    override fun initFinish() {
        models.getVersionCfg()
        models.getSingerSize()
        models.firstLogin()
    }

    companion object {
        /**
         * The intent carries no extras, so showtype falls back to 0 and the home page opens.
         */
        fun startAction(context: Context) = Intent(context, MainActivity::class.java)
    }

    /**
     * Buffering progress is not shown on this screen.
     */
    override fun onBufferingUpdate(percent: Int) {

    }

    /**
     * Assigned in onCreate before builderInit, so every init callback and play-event callback can
     * read it.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Pages in tab order: index 0 home, 1 community hall, 2 an empty placeholder, 3 messages, 4
     * mine. The tab handlers and the cast in the message handler depend on this order.
     */
    private val fragmentList = mutableListOf<Fragment>()
    /**
     * Page index last set through showViewPage; Reload only refreshes when it is asked for this
     * index.
     */
    private var currption: Int = 0
    /**
     * Created in initStart; onChangeMusic uses it to save the current cover image to disk.
     */
    private var downLoadImageUtil: DownImageUtil? = null

    /**
     * Lazy, so Views and Models are built on first use, after the activity exists.
     */
    val views: Views by lazy { Views() }
    val models: Models by lazy { Models() }


    override fun onCompleted() {

    }
    /**
     * True while PlayFragment covers the content area; back handling hides it before doing
     * anything else.
     */
    private var isPlayFragmentShow: Boolean = false
    /**
     * Created on first show and set to null on hide, so every show after a hide builds a new
     * PlayFragment.
     */
    private var mPlayFragment: PlayFragment? = null
    /**
     * Spins the playing cover once every 10 s without end; configured in initStart.
     */
    var animator:ObjectAnimator?=null
    var linear:LinearInterpolator?=null
    /**
     * Shrink-out effect for the playing cover, played when playback stops or the close button is
     * tapped.
     */
    var scaleAnimation:Animation?=null
    private var animatorNew:Animation?=null
    /**
     * Drives the 90 s message and profile refresh; cancelled in onDestroy.
     */
    private var timer:Timer?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks this screen as open on the App instance until onDestroy clears the flag.
        App.getInstance().isOpenMain=true
        // Opened without HomeActivity (from a notification), the player's service is started here.
        if (!HomeActivity.isStart) startService(Intent(this, MediaPlayerService::class.java))
        // The binding must exist before builderInit because the init callbacks touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
            // Registering here lets the change, start, pause, progress and stop callbacks reach
            // the playing-cover views; onDestroy removes the same listener.
            MediaPlayerManager.getInstance()!!.addOnPlayEventListener(this)
            builderInit()
    }

    override fun initStart() {
        // The page opened first, and the tab highlighted in initView, come from the launch intent's
        // showtype and default to 0.
        showType = intent.getIntExtra("showtype", 0)
        // Built with this activity; onChangeMusic asserts that it is non-null, so this must run
        // before any track change.
        downLoadImageUtil= DownImageUtil(this)
        ImmersionBar.with(this)
            .init()
        // The @Subscriber methods in Events are dispatched by parameter type: login state, plain
        // strings, push payloads and song-tap events.
        bindEventBus(Events())
        // Must run before initView, which hands fragmentList to the pager adapter.
        initFragment()
        // The AI account is fetched only while the stored id still equals default_user.
        if (getActivity().getUserPreferences().ai_yanxi_id.equals("default_user")){
            models.getYanXI()
        }
        // On first launch the guide overlay llShow stays visible and the flag is cleared at once,
        // so later launches hide the overlay here; initEvent also hides it on tap.
        if (getConfigPreferences().appfirst){
            getConfigPreferences().edit().AppFirst(false).apply()
        }else{
            binding!!.llShow.visibility = View.GONE
        }
        // Rotation runs from 0 to 360 degrees over 10000 ms with a linear interpolator and
        // infinite repeats, which gives a steady spin. onStartMusic and onUpdateProgress start it,
        // and onPauseMusic pauses it.
        animator= ObjectAnimator.ofFloat(binding.imgPlaying, "rotation", 0f, 360f)
        linear= LinearInterpolator()
        animator!!.duration =10000
        animator!!.interpolator = linear
        animator!!.repeatCount = ObjectAnimator.INFINITE
        // Scales from full size to 75 percent around a pivot at half the width and 90 percent of
        // the height, so the cover shrinks toward its bottom over 250 ms.
        scaleAnimation= ScaleAnimation(1.0f, 0.75f, 1.0f, 0.75f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.9f)
        scaleAnimation!!.duration= 250
        scaleAnimation!!.interpolator=linear
        scaleAnimation!!.setAnimationListener(object:Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {

            }

            // When the shrink ends, the playing cover is hidden and imgNotplaying is shown, which
            // reverses what onStartMusic does.
            override fun onAnimationEnd(animation: Animation?) {
                binding.rlIsplaying.visibility= View.GONE
                binding.includeMain!!.imgNotplaying.visibility= View.VISIBLE
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        })
    }

    /**
     * Appends the five pages. It is called from initStart, and again by showViewPage only when the
     * pager has no adapter.
     */
    fun initFragment(){
        fragmentList.add(HomeMainFragment.newInstance())//首页
        fragmentList.add(CommunityHallFragment.newInstance())//大厅
        // No tab handler opens index 2; imgNotplaying calls startSelect instead.
        fragmentList.add(Fragment())//占位符
        fragmentList.add(MainMessageFragment.newInstance())//我的消息
        fragmentList.add(MainMineFragment.newInstance())//我的
    }

    /**
     * First run only: reports an app-open sign-in to UMeng under the device id, then clears
     * isFirst so the report is not sent again.
     */
    override fun initView() {
        /**第一次启动展示UMeng*/
        if (getActivity().getUserPreferences().isFirst) {
            var deviceId: String? = Settings.System.getString(
                getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID
            )
            // When ANDROID_ID is unavailable, the id from Installation is used instead.
            if (deviceId == null) {
                deviceId = Installation.id(getActivity())
            }
            // The UMCONTENT.OPEN_APP value is the provider passed to UMeng for this sign-in.
            MobclickAgent.onProfileSignIn(UMCONTENT.OPEN_APP, deviceId)
            val userPreferences: UserPreferences = getActivity().getUserPreferences()
            userPreferences.isFirst = false
        }
        // An existing timer is reused rather than replaced.
        if (timer==null){
            timer= Timer()
        }
        // Runs on the Timer's background thread. getMsgInfo and getUserInfo observe on the main
        // thread, so the badge is still updated on the UI thread.
        val task1 = object : TimerTask() {
            override fun run() {
                if (getUserPreferences().isLogin) {
                    models.getMsgInfo()
                    models.getUserInfo()
                }
            }
        }
        // The first run is immediate, then it repeats every 90000 ms (90 s), and it only does work
        // while logged in.
        timer!!.schedule(task1, 0, 90000)
        val supportFragmentManager = supportFragmentManager
        // The adapter receives the list initStart filled, so page indices match the tab indices.
        binding!!.viewPager.adapter =
                PagerFragmentAdapter(supportFragmentManager, fragmentList)
        // With five pages, a limit of 4 keeps every other page alive, so switching tabs does not
        // recreate a fragment.
        binding!!.viewPager.offscreenPageLimit = 4
        binding!!.viewPager.setScanScroll(false)
        // Icon and label pairs per page index, with null at the placeholder index 2.
        val tabs = binding.includeMain!!.run { listOf(imgIndex to tvIndex, imgCommuntiy to tvCommuntiy, null, imgMeessage to tvMessage, imgMine to tvMine) }
        // Because of getOrNull and the safe call, showType 2 or any value outside 0 to 4, such as
        // 7, highlights no tab, while the pager below is still given that index.
        tabs.getOrNull(showType)?.run { first.isSelected = true; second.isSelected = true }
        binding!!.viewPager.currentItem= showType

        // Opens the full player for the current music.pk; without a network connection only a
        // toast is shown.
        binding.imgPlaying.onClick {
            if (HttpUtil.isNetworkConnected(getActivity())) {
                startActivity(SongPlayerActivity.startAction(getActivity(), music.pk, false, false, false, true))
            } else {
                Toast.makeText(this@MainActivity, R.string.net_error, Toast.LENGTH_SHORT).show()
            }
        }
        // Pauses playback and, if the playing cover is shown, shrinks it out; the animation's end
        // listener swaps the views.
        binding.imgClose.onClick {
            MediaPlayerManager.getInstance()!!.pausePlayer()
            if (binding.rlIsplaying.visibility== View.VISIBLE){
                binding.rlIsplaying.startAnimation(scaleAnimation)
            }
        }

        // Shown while nothing plays; leads to song making or to login through startSelect.
        binding!!.includeMain!!.imgNotplaying.onClick {
            views.startSelect()
        }

        // Each tab handler marks its own icon and label as selected and the rest as unselected,
        // then calls showViewPage before Reload, because Reload only acts on the index
        // showViewPage has just recorded.
        binding!!.includeMain!!.llIndexpage.onClick {
            binding!!.includeMain!!.imgIndex.isSelected = true
            binding!!.includeMain!!.tvIndex.isSelected = true
            binding!!.includeMain!!.imgCommuntiy.isSelected = false
            binding!!.includeMain!!.tvCommuntiy.isSelected = false
            binding!!.includeMain!!.imgMeessage.isSelected = false
            binding!!.includeMain!!.tvMessage.isSelected = false
            binding!!.includeMain!!.tvMine.isSelected = false
            binding!!.includeMain!!.imgMine.isSelected = false
            views.showViewPage(0)
            views.Reload(0)
        }

        binding!!.includeMain!!.llCommunity.onClick {
            views.showViewPage(1)
            binding!!.includeMain!!.imgIndex.isSelected = false
            binding!!.includeMain!!.tvIndex.isSelected = false
            binding!!.includeMain!!.imgCommuntiy.isSelected = true
            binding!!.includeMain!!.tvCommuntiy.isSelected = true
            binding!!.includeMain!!.imgMeessage.isSelected = false
            binding!!.includeMain!!.tvMessage.isSelected = false
            binding!!.includeMain!!.tvMine.isSelected = false
            binding!!.includeMain!!.imgMine.isSelected = false
            views.Reload(1)
        }

        binding!!.includeMain!!.llMeasg.onClick {
            views.showViewPage(3)
            binding!!.includeMain!!.imgIndex.isSelected = false
            binding!!.includeMain!!.tvIndex.isSelected = false
            binding!!.includeMain!!.imgCommuntiy.isSelected = false
            binding!!.includeMain!!.tvCommuntiy.isSelected = false
            binding!!.includeMain!!.imgMeessage.isSelected = true
            binding!!.includeMain!!.tvMessage.isSelected = true
            binding!!.includeMain!!.tvMine.isSelected = false
            binding!!.includeMain!!.imgMine.isSelected = false
            views.Reload(3)
            // Relies on index 3 being a MainMessageFragment, as initFragment sets it up; the cast
            // fails if that order changes.
            val fragment = fragmentList[3] as MainMessageFragment
            fragment.getMineOrSystemMessage()
        }

        binding!!.includeMain!!.llMine.onClick {
            views.showViewPage(4)
            binding!!.includeMain!!.imgIndex.isSelected = false
            binding!!.includeMain!!.tvIndex.isSelected = false
            binding!!.includeMain!!.imgCommuntiy.isSelected = false
            binding!!.includeMain!!.tvCommuntiy.isSelected = false
            binding!!.includeMain!!.imgMeessage.isSelected = false
            binding!!.includeMain!!.tvMessage.isSelected = false
            binding!!.includeMain!!.tvMine.isSelected = true
            binding!!.includeMain!!.imgMine.isSelected = true
            views.Reload(4)
        }
    }

    override fun initEvent() {
        // Dismisses the first-launch guide overlay.
        binding!!.llShow.onClick {
            binding!!.llShow.visibility = View.GONE
        }

    }

    /**
     * Back closes the play overlay first if it is showing; otherwise the default back handling
     * runs.
     */
    override fun onBackPressed() {
        if (mPlayFragment != null && isPlayFragmentShow) {
            hidePlayingFragment()
        } else {
            super.onBackPressed()
        }
    }
    /**
     * Time of the last back press that showed the exit hint; 0 means there has been none yet.
     */
    private var exitTime: Long = 0//退出程序时间记录

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                if (mPlayFragment != null && isPlayFragmentShow) {
                    hidePlayingFragment()
                } else {
                    // Double press to exit: a press more than 2000 ms after the recorded one
                    // records the new time and shows the hint. For example, presses at 10000 and
                    // 11500 ms differ by 1500, so the second press stops any playback and
                    // finishes.
                    if ((System.currentTimeMillis() - exitTime) > 2 * 1000) {
                        exitTime = System.currentTimeMillis()
                        Toast.makeText(this, R.string.exit_again_click_tips, Toast.LENGTH_SHORT).show()
                    } else {
                        val instance = MediaPlayerManager.getInstance()

                        if (instance!!.isPlaying()) {

                            MediaPlayerManager.getInstance()!!
                                .stopPlayer()
                        }
                        finish()
                    }
                }
            }
        }

        return false
    }

    /**
     * Slides PlayFragment up over android.R.id.content; it does nothing if the fragment is already
     * showing.
     */
    private fun showPlayingFragment() {
        if (!isPlayFragmentShow) {
            val ft = supportFragmentManager.beginTransaction()
            ft.setCustomAnimations(
                R.anim.fragment_slide_up,
                0
            )
            // hidePlayingFragment nulls the field, so a fresh fragment is created here after each
            // hide; show is used only when an instance is still held.
            if (mPlayFragment == null) {
                mPlayFragment =
                    PlayFragment()
                ft.replace(android.R.id.content, mPlayFragment!!)
            } else {
                ft.show(mPlayFragment!!)
            }
            // commitAllowingStateLoss lets the transaction run even after the activity state has
            // been saved, in which case the change is not restored.
            ft.commitAllowingStateLoss()
            isPlayFragmentShow = true
        }
    }

    /**
     * Slides PlayFragment down and removes it. Because it asserts that mPlayFragment is non-null,
     * both callers check mPlayFragment and isPlayFragmentShow first.
     */
    private fun hidePlayingFragment() {

        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(
            0,
            R.anim.fragment_slide_down
        )
        ft.remove(mPlayFragment!!)
        // Dropping the reference makes the next showPlayingFragment build a new fragment.
        mPlayFragment = null
        ft.commitAllowingStateLoss()
        isPlayFragmentShow = false
    }

    /**
     * 清零消息角标
     */
    private fun clearBadge() {
        // Bound to the activity lifecycle and tracked with addDisposable, like the other requests
        // in this screen.
        getApiRetrofit().create(RESTInterface.Message::class.java)
            .clearBadge()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<MyMessage> {
                override fun onComplete() {
                    super.onComplete()

                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(value: MyMessage) {
                    if (value.code == 200) {


                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                }
            })
    }

    /**
     * 顶部悬浮窗显示文字
     */
    private fun showPop(msg: String) {
        // Adds a full-width text strip, 300 px tall, at the top of the screen as an
        // application-overlay window that never takes focus.
        val textView = TextView(getActivity())
        textView.gravity = Gravity.CENTER
        textView.text = msg
        val params = WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = 300
        params.gravity = Gravity.TOP
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.addView(textView, params)
    }




    /**
     * Network requests that run on the io scheduler and deliver on the main thread; their results
     * go to preferences or to the badge views.
     */
    inner class Models{
        /** The screen these requests serve (the start calls' observers read it). */
        val host: MainActivity get() = this@MainActivity

        /**
         * 获取燕息的账号信息
         */
        fun getYanXI(){
            log("==============获取嫣汐=============")
            getApiRetrofit().create(RESTInterface.User::class.java)
                .secretUserAccount()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<ListenerBean> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    // On code 200, the AI account id, name and avatar are stored. Once the id no
                    // longer equals default_user, initStart stops requesting it.
                    override fun onNext(value: ListenerBean) {
                        if (value.code == 200) {
                            getActivity().getUserPreferences().ai_yanxi_id=value.data.jiduojiduo_id
                            getActivity().getUserPreferences().ai_name=value.data.name
                            getActivity().getUserPreferences().ai_avator=value.data.avatar
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                    }
                })
        }

        /**
         * 获取APP版本信息
         */
        fun getVersionCfg() {
            // This request is tracked with addDisposable but, unlike the others, is not bound to
            // the lifecycle.
            val other = getApiRetrofit().create(RESTInterface.Other::class.java)
            val versionName= Constants.getVersionName()
            // Sends the current version name and the manufacturer code from judegeDevice.
            other.getVersionCfg(versionName, device_type = judegeDevice())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<GetVersion> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onNext(value: GetVersion) {
                        if (value.code == 200) {
                            val versionBean = value.data
                            if (versionBean != null) {
                                val isValidate = versionBean.isValidate
                                // The server's version code is converted from a string to an Int
                                // here.
                                val code = versionBean!!.code!!.toInt()
                                val forceUpdate = versionBean.force_update
                                val url = versionBean.url
                                val desc = versionBean.desc
                                val useTemp = versionBean.use_temp
                                log("是否强制更新==$forceUpdate==$code")
                                // Two cases reach the updater. A version that fails validation
                                // always does, with the second argument true; a valid one does
                                // only when use_temp is 1, with false. A null or other use_temp
                                // skips the updater.
                                if (!isValidate) {
                                    // 验证不通过,用户版本太旧,必须升级
                                    UpdateUtils.getInstance().checkAppVersion(code, true, forceUpdate, url, desc!!, this@MainActivity)
                                } else {
                                    if (useTemp != null) {
                                        if (useTemp == 1) {
                                            UpdateUtils.getInstance().checkAppVersion(code, false, forceUpdate, url, desc!!, this@MainActivity)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                })
        }

        /**
         * Maps Build.MANUFACTURER to a device code by exact, case-sensitive match: Xiaomi 0, vivo
         * 1, OPPO 2, HUAWEI 3, Meizu 4, samsung 5, anything else 6. A lowercase huawei therefore
         * gives 6.
         */
        private fun judegeDevice(): Int {
            return when {
                Build.MANUFACTURER == "Xiaomi" -> 0
                Build.MANUFACTURER == "vivo" -> 1
                Build.MANUFACTURER == "OPPO" -> 2
                Build.MANUFACTURER == "HUAWEI" -> 3
                Build.MANUFACTURER == "Meizu" -> 4
                Build.MANUFACTURER == "samsung" -> 5
                else -> 6
            }
        }

        /**
         * 获取消息个数
         */
        fun getMsgInfo() {
            // Skipped while logged out, so the badge keeps its last state until a logout event or
            // push hides it.
            if (getUserPreferences().isLogin) {
                getApiRetrofit().create(RESTInterface.Message::class.java)
                        .getMessageLogs(Constants.getVersionCode())
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : NetObserver<MyMessage> {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addDisposable(d)
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                            }

                            override fun onNext(value: MyMessage) {
                                if (value.code == 200) {
                                    val logBean = value.logs
                                    var messageNum = 0
                                    var systemNum = 0
                                    // Entries of type SOCKETAITTE replace systemNum, so the last
                                    // one wins, and every other entry adds to messageNum. For logs
                                    // (SOCKETAITTE 2, other 3, other 4), systemNum is 2 and
                                    // messageNum is 7.
                                    for (value in logBean) {
                                        val message_type = value.type
                                        if (message_type == Constants.SOCKETAITTE) {
                                            systemNum=value.number
                                        }else{
                                            messageNum+=value.number
                                        }
                                    }
                                    log("${Constants.SOCKETAITTE}===$systemNum")
                                    log("${Constants.SOCKETAITTE}====$messageNum")
                                    // Only messageNum reaches the badge: 7 shows the text 7, and 0
                                    // hides the badge. systemNum is only logged.
                                    binding!!.includeMain!!.tvCommentCount.text = messageNum.toString()
                                    binding!!.includeMain!!.tvCommentCount.visibility = if (messageNum > 0) View.VISIBLE else View.GONE
                                }
                            }

                        })
            }
        }

        /**
         * 获取自己的个人信息
         */
        fun getUserInfo() {
            // While logged in, refreshes the cached coin balance, logo and member snapshot from
            // the nav endpoint.
            if (getUserPreferences().isLogin) {
                getApiRetrofit().create(RESTInterface.User::class.java)
                        .getUserNav()
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : NetObserver<Nav> {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addDisposable(d)
                            }

                            override fun onNext(value: Nav) {
                                if (value.code == 200) {
                                    // Concatenating with an empty string turns gold into the
                                    // String form that the coin preference stores.
                                    val gold = "" + value.sm!!.gold
                                    getActivity().getUserPreferences().coin = gold
                                    getActivity().getUserPreferences().logo = value.logo
                                    getActivity().getUserPreferences().member_snap = value.sm!!.member_snap
                                }
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                            }

                        })
            }
        }
        /**获取歌手信息*/
        fun getSingerSize(){
            // On code 200, caches the singer list and its size in the config preferences.
            getApiRetrofit().create(RESTInterface.Other::class.java)
                .getSingerList()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<SingerList> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }
                    override fun onNext(value: SingerList) {
                        if (value.code==200){
                            getConfigPreferences().singernum=value.data.size
                            getConfigPreferences().singer=value.data
                        }
                    }
                })
        }
        /**
         * 首次登录先签到赠送金币
         */
        fun firstLogin(){
            // Nothing is sent while logged out.
            if (getUserPreferences().isLogin){
                getApiRetrofit().create(RESTInterface.Gold::class.java).firstLoginGetCoin()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<FirstLogin> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onNext(value: FirstLogin) {
                        }
                    })
            }
        }

    }

    /**
     * Navigation helpers that drive the pager and start other screens.
     */
    inner class Views {
        /**
         * A logged-in user with an empty mobile number goes to login with the arguments "" and 4.
         * A logged-in user with a number opens SongMakeSelectActivity. A logged-out user opens
         * login with a fade-in.
         */
        fun startSelect() {
            if (getUserPreferences().isLogin) {
                if (getUserPreferences().mobile.equals("")) {
                    startActivity(LoginActivity.startAction(getActivity(),"",4))
                }else{
                    startActivity(SongMakeSelectActivity.startAction(getActivity()))
                }
            } else {
                startActivity(LoginActivity.startAction(getActivity()))
                overridePendingTransition(R.anim.fade_in, 0)
            }

        }

        /**
         * Refreshes the page at position only when it is the page showViewPage last recorded and
         * it implements MainReloadInterface. Position 1, the community hall, is never reloaded.
         */
        fun Reload(position: Int) {
            if (position == currption) {
                val currentFragment = this@MainActivity!!.fragmentList[position]
                if (currentFragment is MainReloadInterface) {
                    if(position!=1) {
                        currentFragment.mainReload()
                    }//大厅不刷新
                }
            }
        }

        fun showViewPage(position: Int) {
            // Rebuilds the pages and the adapter if the pager has none.
            if (binding.viewPager.adapter == null) {
                initFragment()
                binding.viewPager.adapter = PagerFragmentAdapter(supportFragmentManager, fragmentList)
            }
            // false switches pages without the smooth scroll animation.
            binding.viewPager.setCurrentItem(position, false)
            // Recorded so that Reload can check the request against the visible page.
            this@MainActivity.currption = position
        }
        /**
         * 取消首次启动标记
         */
        fun guideView() {
            // Clears the first-launch flag in the config preferences.
            getActivity().getConfigPreferences().edit().AppFirst(false).apply()
        }
    }

    /**
     * Implemented by pages that refresh when their tab is tapped; Reload calls it.
     */
    interface MainReloadInterface {
        /**
         *  重新加载
         */
        fun mainReload()
    }

    /**
     * Keeps the new track and shows its cover circle-cropped in the playing view, or the launcher
     * icon if it has no cover. It then saves the cover to IMAGE_SONG_COVER_DIR under the track's
     * pk. A null track changes nothing.
     */
    override fun onChangeMusic(music: Music?) {
        if (music != null){
            this.music=music!!
        }
        if (music != null){
            // get the cover image
            if (music.cover_cover != null) {
                Glide.with(getActivity()).load(music.cover_cover)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.imgPlaying)
            } else {
                Glide.with(getActivity()).load(R.mipmap.ic_launcher)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.imgPlaying)
            }
            // Posting defers the download to a later pass of the main looper, after this callback
            // returns.
            getMainHandler().post(object : Runnable {
                override fun run() {
                    downLoadImageUtil!!.onDownLoad(this@MainActivity.music.cover_cover, Constants.IMAGE_SONG_COVER_DIR, ""+this@MainActivity.music.pk)
                }
            })
        }
    }

    /**
     * Shows the playing cover, hides imgNotplaying and starts the spin.
     */
    override fun onStartMusic() {
        binding!!.rlIsplaying.visibility= View.VISIBLE
        binding!!.includeMain!!.imgNotplaying.visibility= View.GONE
        animator!!.start()
    }

    /**
     * The cover stops spinning while it stays visible.
     */
    override fun onPauseMusic() {
        binding.imgPlaying.clearAnimation()
        animator!!.pause()
    }

    /**
     * Progress can arrive while the cover is hidden; the first such update shows the cover and
     * starts the spin, and later updates change nothing.
     */
    override fun onUpdateProgress(pk: Long, duration: Int, progress: Int) {
        if (binding.rlIsplaying.visibility!= View.VISIBLE){
            binding!!.rlIsplaying.visibility= View.VISIBLE
            binding!!.includeMain!!.imgNotplaying.visibility= View.GONE
            animator!!.start()
        }
    }

    /**
     * ImageCallBack success after the cover download; after 1000 ms on the UI thread, the music
     * notification is refreshed with the current track.
     */
    override fun onSuccess(url: String?) {
        runOnUi(1000) {
            MusicNotification.getInstance().update(music)
        }
    }

    override fun onFailed() {

    }

    /**
     * Each resume refreshes the badge and profile while logged in, alongside the timer.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        if (getConfigPreferences().appfirst) {
            views.guideView()
        }
        val application = app.application
        if (application.getUserPreferences().isLogin) {
            models.getMsgInfo()
            models.getUserInfo()
        }
    }
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    /**
     * Undoes the setup: immersion bar, music notifications, play listener, App flag, timer and
     * animator. dispose runs after super.onDestroy to drop every tracked subscription.
     */
    override fun onDestroy() {
        ImmersionBar.with(this).destroy()
        MusicNotification.getInstance().cancelAll()
        MediaPlayerManager.getInstance()!!.removeOnPlayEventListener(this)
        App.getInstance().isOpenMain = false
        timer?.cancel()
        animator?.cancel()
        super.onDestroy()
        dispose()
    }

    /**
     * When playback stops, the playing cover shrinks out if it is shown; the animation's end
     * listener swaps it for imgNotplaying.
     */
    override fun onStopPlayer() {
        if (binding!=null) {
            if (binding!!.rlIsplaying.visibility == View.VISIBLE) {
                binding!!.rlIsplaying.startAnimation(scaleAnimation)
            }
        }
    }

    /**
     * Event-bus subscribers, registered in initStart.
     */
    inner class Events{
        /**登录状态变化*/
        @Subscriber
        fun onEvent(event: LogInStateEvent) {
            // A refresh request reloads the counts and repeats the first-login request; a logout
            // hides the badge.
            val isRefresh = event.isRefresh
            if (isRefresh) {
                models.getMsgInfo()
                models.firstLogin()
            }
            log("登录登出==" + !event.isLogIn + "==" + this@MainActivity.getUserPreferences().uid)
            if (!event.isLogIn) {
                binding!!.includeMain!!.tvCommentCount.visibility = View.GONE
            }
        }

        /**消息数更新*/
        @Subscriber
        fun onEvent(value: String) {
            // Only the FINISH_MESSAGENUM token from MineMessageFragment triggers a recount; other
            // strings are ignored.
            if (MineMessageFragment.FINISH_MESSAGENUM == value) {
                models.getMsgInfo()
            }
        }

        /**
         * 系统推送过来的信息
         */
        @Subscriber
        fun onEvent(event: TouChuan) {
            log("透传消息来了====" + event.toString())
            // push equal to 1 also raises a system notification before the type is handled.
            if (event.push == 1) {
                NotifierInstance.getInstance().sendNotificationGe(event)
            }
            val type = event.type
            if (type == TouChuan.TYPE_NEW_CENTER) {//新的消息通知
                models.getMsgInfo()
            } else if (type == TouChuan.TYPE_OUTLOGIN) {//在别的地方登陆
                // Logout from another device: hides the badge, signs off analytics, marks the user
                // as logged out, and clears AI, user and token data.
                binding!!.includeMain!!.tvCommentCount.visibility = View.GONE
                MobclickAgent.onProfileSignOff()
                getUserPreferences().isLogin = false
                getUserPreferences().edit().clearAIInfo().clearUserInfo().clearToken().apply()
                log("判断是否在前台" + MySystemUtil.isAppRunningForeground(application))

                // Only while in the foreground: this screen is brought forward first and login is
                // opened second, so login sits on top.
                if (MySystemUtil.isAppRunningForeground(application)) {
                    val intent = MainActivity.startAction(getActivity()).singleTasks()
                    startActivity(intent)
                    startActivity(LoginActivity.startAction(getActivity()))
                }
            } else if (type == TouChuan.TYPE_USER_INFO) {
                // User-info pushes refresh the counts and profile while logged in.
                if (getActivity().getUserPreferences().isLogin) {
                    models.getMsgInfo()
                    models.getUserInfo()
                }
            }
        }

        /**
         * 点击歌曲执行判断是否已经被删除
         */
        @Subscriber
        fun onEvent(event: FindOfficialSongListEvent) {
            // Starts the chain isCanplay, then findSongInfo, then findOfficialSongList.
            isCanplay(event.pkId)
        }


    }

    /**
     * Asks whether the tapped song can still be played. isplay true continues to findSongInfo,
     * false shows a toast that the work was deleted, and a non-200 code shows the server message.
     */
    private fun isCanplay(pkId:Long){
        getApiRetrofit().create(RESTInterface.Song::class.java)
            .iscanplay(pkId)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<IsCanPlay> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
                override fun onComplete() {
                    super.onComplete()
                }
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
                override fun onNext(value: IsCanPlay) {
                    if (value.code==200){
                        if (value.data.isplay.toBoolean()){
                            findSongInfo(pkId)
                        }else{
                            toast("作品已被删除")
                        }
                    }else{
                        toast(value.msg.toString())
                    }
                }
            })
    }
     /**
      * Fetches the song, clears the play list, adds the song and starts it, then requests the
      * official song list. A network error shows a toast.
      */
     fun findSongInfo(pkId: Long) {
        getApiRetrofit().create(RESTInterface.Song::class.java)
            .play(pkId)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<SongPlayVO> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    toast("网络不佳!!! ")
                }

                override fun onNext(value: SongPlayVO) {
                    if (value.code == 200) {
                        MediaPlayerManager.getInstance()!!.clearPlayList()
                        MediaPlayerManager.getInstance()!!.addAndPlay(setMusic(value.data),true)
                        findOfficialSongList()
                    } else {
                        toast(value.msg!!)
                    }


                }
            })
    }

    /**
     * Requests the official song list; a non-200 code shows the server message as a toast.
     */
    fun findOfficialSongList() {
        getApiRetrofit().create(RESTInterface.Song::class.java)
            .findOfficialSongList(18)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<OfficialSongList> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: OfficialSongList) {
                    if (value.code == 200) {
                        val data = value.data.officialsonglist
                        for (datum in data) {
                            val playHistory = SongList()
                            playHistory.level = 100
                            playHistory.cover_cover = datum.cover
                            playHistory.id = System.currentTimeMillis()
                            playHistory.pk = datum.song_id
                            playHistory.play_url = datum.music_url
                            playHistory.singer = datum.nickname
                            playHistory.songname = datum.songname
                        }

                    } else {
                        toast(value.msg!!)
                    }

                }
            })


    }

    /**
     * Converts play data into a Music for the player. id is the current time in ms, composer is
     * the author's real name, cover_addr takes music_url, and the other fields copy across by
     * name.
     */
    private fun setMusic(data: SongPlayVO.Data):Music{
        val music=Music()
        music.id=System.currentTimeMillis()
        music.composer = data.author.realname
        music.cover_cover = data.cover_cover
        music.cover_intro = data.cover_intro
        music.cover_name = data.cover_name
        music.create_time = data.create_time
        music.mv_orisinger = data.mv_orisinger
        music.pk = data.pk
        music.songlrc = data.songlrc
        music.cover_addr=data.music_url
        music.singerId=data.singer_id
        return music
    }


}
