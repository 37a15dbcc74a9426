/*
 * Shows three pages of song entries for one song id, each page a CorverCheckFragment, above a
 * shared bottom music player, and loads that song's title and count for the header. The tab strip
 * and the ViewPager drive each other, so choosing a tab or swiping keeps both on the same index.
 * Fragments report taps through changeMusic and pauseMusic. The activity keeps currentKid and
 * position for the one entry now playing, and pushes the player's start and pause events back to
 * all three fragments. Dismissing the player resets that state to -1.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.renritec.audiolibrary.tools.player.VoicePlayerEngine
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.PagerFragmentAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityCorverCheckBinding
import com.selmerio.yanxi.entity.net.CorverCheckBean.Song
import com.selmerio.yanxi.entity.net.CorverDetailBean
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.AnimationUtils
import com.selmerio.yanxi.view.singsong.fragment.CorverCheckFragment
import com.selmerio.yanxi.view.singsong.interfaces.ActivityPlayerCallBack
import com.selmerio.yanxi.widget.musicplayer.MTMusicPlayerView
import com.selmerio.yanxi.widget.tablayout.TabEntity
import com.selmerio.yanxi.widget.tablayout.listener.ITabEntity
import com.selmerio.yanxi.widget.tablayout.listener.OnTabSelectListener
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * Acts as the fragments' player callback and as the listener for the bottom player's own controls.
 */
class CorverCheckActivity : BaseActivity(), IInitialize, ActivityPlayerCallBack<Song>, MTMusicPlayerView.onMTPlayerControlCallBack {
    lateinit var binding: ActivityCorverCheckBinding

    private lateinit var tongguoFragment: CorverCheckFragment
    private lateinit var daichuliFragment: CorverCheckFragment
    private lateinit var weitongguoFragment: CorverCheckFragment
    private val titles = arrayOf("已通过", "待处理", "未通过")
    private val fragmentList: ArrayList<CorverCheckFragment> = ArrayList()
    private val tabEntities: ArrayList<ITabEntity> = ArrayList()
    /**
     * Overwritten in initStart from the intent, with 0 when the extra is absent.
     */
    var pkId: Long = -1

    /**
     * kid of the song loaded in the player, or -1 when none is loaded; changeMusic compares
     * against it to choose resume or restart.
     */
    private var currentKid: Long = -1

    /**
     * List index of the entry last played or paused, or -1 when no entry is active; changeMusic
     * only pauses the old row when this is not -1.
     */
    private var position: Int = -1

    /**
     * Mirrors the selected page index.
     */
    private var showType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_corver_check)
        builderInit()
    }

    override fun initStart() {
        pkId = intent.getLongExtra(IntentExtras.Song.SONG_PK, 0L)
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.laTitleBar)
        binding.laTitleBar.setLineShow(false)
    }

    override fun initView() {
        binding.laTitleBar.setTitleSize(18)
        binding.laTitleBar.binding.laBack.onClick {
            finish()
        }
        // Tab entities are only added while the fragment list is still empty, so the three titles
        // are not appended twice.
        if (fragmentList.size == 0) {
            titles.forEach {
                tabEntities.add(TabEntity(it, 0, 0))
            }
        }
        // The first argument is the page index, 0 to 2, and matches that page's position in
        // fragmentList, the tabs and refreshOtherPage.
        tongguoFragment = CorverCheckFragment.newInstance(0, pkId)
        daichuliFragment = CorverCheckFragment.newInstance(1, pkId)
        weitongguoFragment = CorverCheckFragment.newInstance(2, pkId)

        tongguoFragment.setActivityCallBack(this@CorverCheckActivity)
        daichuliFragment.setActivityCallBack(this@CorverCheckActivity)
        weitongguoFragment.setActivityCallBack(this@CorverCheckActivity)

        fragmentList.add(tongguoFragment)
        fragmentList.add(daichuliFragment)
        fragmentList.add(weitongguoFragment)

        binding.viewPager.adapter = PagerFragmentAdapter(supportFragmentManager, fragmentList)

        // A limit of 3 is at least the two other pages, so all three fragments stay alive and each
        // gets the onPlayState and onPauseState calls.
        binding.viewPager.offscreenPageLimit = 3

        // The TYPE extra chooses the starting page, 0 by default, and is applied to the pager and
        // the tab strip alike.
        binding.viewPager.currentItem = intent.getIntExtra(TYPE, 0)
        binding.topLayout.setTabData(tabEntities)
        binding.topLayout.currentTab = intent.getIntExtra(TYPE, 0)
        // Assumes the tab layout's first child holds one view per tab, each with a tv_tab_title,
        // and bolds the titles of the first three.
        var vp: ViewGroup = binding.topLayout.getChildAt(0) as ViewGroup
        var tv: TextView = vp.getChildAt(0).findViewById(R.id.tv_tab_title) as TextView
        tv.paint.isFakeBoldText = true
        var tv2: TextView = vp.getChildAt(1).findViewById(R.id.tv_tab_title) as TextView
        tv2.paint.isFakeBoldText = true
        var tv3: TextView = vp.getChildAt(2).findViewById(R.id.tv_tab_title) as TextView
        tv3.paint.isFakeBoldText = true
    }

    override fun initEvent() {
        binding.mtMusicPlayer.setMTPlayerControlListener(this@CorverCheckActivity)
        binding.topLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the tab strip in step when the user swipes, the reverse of onTabSelect above.
            override fun onPageSelected(position: Int) {
                binding.topLayout.currentTab = position
                showType = position
            }
        })
    }

    override fun initFinish() {
        getDataDetail()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(CorverCheckActivity::class.java.simpleName)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(CorverCheckActivity::class.java.simpleName)
        MobclickAgent.onPause(this)
    }

    /**
     * Example: kid 5 is playing at position 2 and the user taps kid 7 at position 0. pausePlayView
     * runs with (5, 2), so the old row shows paused. The player then starts the new url,
     * currentKid becomes 7 and position becomes 0. Tapping kid 7 again only resumes it.
     */
    override fun changeMusic(music: Song, position: Int) {
        // Slides the hidden player up before the first song is played.
        if (binding.mtMusicPlayer.visibility == View.GONE) {
            AnimationUtils.openBottom(activity, binding.mtMusicPlayer)
        }
        if (currentKid == music.kid) {
            binding.mtMusicPlayer.setPlayMusic()
        } else {
            if (this.position != -1) {
                pausePlayView()
            }
            binding.mtMusicPlayer.startPlay(music.murl)
            currentKid = music.kid
            initMusicView(music)
        }
        // Updated last so pausePlayView above still sees the previous row.
        this.position = position
    }

    /**
     * Records the row and pauses the player; always returns true.
     */
    override fun pauseMusic(music: Song, position: Int): Boolean {
        this.position = position
        binding.mtMusicPlayer.setPauseMusic()
        return true
    }

    override fun dismissMusic() {
        onDismissPlayer()
    }

    /**
     * Page values other than 0, 1 or 2 do nothing.
     */
    override fun refreshOtherPage(page: Int) {
        when (page) {
            0 -> {
                tongguoFragment.onRefreshPage()
            }
            1 -> {
                daichuliFragment.onRefreshPage()
            }
            2 -> {
                weitongguoFragment.onRefreshPage()
            }
        }
    }

    private fun initMusicView(music: Song) {
        binding.mtMusicPlayer.setLeftHead(music.headimg)
        binding.mtMusicPlayer.setTvMusicAuthor(music.realname)
    }

    /**
     * Resetting both fields to -1 means the next changeMusic neither pauses a stale row nor
     * resumes the old song.
     */
    override fun onDismissPlayer() {
        pausePlayView()
        AnimationUtils.dismissBottom(activity, binding.mtMusicPlayer)
        binding.mtMusicPlayer.onDestory()
        position = -1
        currentKid = -1
    }

    override fun onPlayComplete(url: String?) {
        pausePlayView()
    }

    /**
     * The player's start and pause events, not the taps themselves, decide the icons shown in each
     * fragment.
     */
    override fun onStartPlay(url: String?) {
        log("开始播放=====")
        startPlayView()
    }

    override fun onPausePlay(url: String?) {
        log("暂停播放=====")
        pausePlayView()
    }

    /**
     * All three fragments are told, since the playing entry may be on any page.
     */
    private fun startPlayView() {
        tongguoFragment.onPlayState(currentKid, position)
        daichuliFragment.onPlayState(currentKid, position)
        weitongguoFragment.onPlayState(currentKid, position)
    }

    private fun pausePlayView() {
        tongguoFragment.onPauseState(currentKid, position)
        daichuliFragment.onPauseState(currentKid, position)
        weitongguoFragment.onPauseState(currentKid, position)
    }

    /**
     * Sends no request when the user is not logged in. The call runs on the IO scheduler, is
     * delivered on the main thread and is bound to the lifecycle. Its Disposable is registered
     * through addDisposable.
     */
    fun getDataDetail() {
        if (getUserPreferences().isLogin()) {
            getApiRetrofit().create(RESTInterface.CorverVersion::class.java).getCorverDetai(pkId)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<CorverDetailBean> {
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

                    override fun onNext(value: CorverDetailBean) {
                        // Responses whose code is not 200 are dropped without any message.
                        if (value.code == 200) {
                            manageDetail(value)
                        }
                    }

                })
        }
    }

    /**
     * Fills the header title, the sung count text, and the player's song name from the same
     * response.
     */
    private fun manageDetail(value: CorverDetailBean) {
        value.data.let {
            val data = it
            val song = data.topsong
            binding.tvSongNameTop.text = data.sname
            binding.tvHowManySing.text = "${data.sing_cnt}人唱过"
            binding.mtMusicPlayer.setTvMusicName(it.sname)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared VoicePlayerEngine instance when the page goes away, passing false.
        VoicePlayerEngine.getInstance().destroy(false)
    }

    companion object {
        /**
         * type is the starting page index, 0 to 2, read back in initView through TYPE.
         */
        fun startAction(context: Context, pk: Long, type: Int = 0): Intent {
            return Intent(context, CorverCheckActivity::class.java)
                .putExtra(IntentExtras.Song.SONG_PK, pk)
                .putExtra(TYPE, type)
        }

        val TYPE: String = "type"
    }
}
