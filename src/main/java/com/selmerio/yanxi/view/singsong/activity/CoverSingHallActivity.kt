/*
 * Shows the cover hall for one song, identified by the pk id from the launching intent. It loads
 * the song detail into a header and a pinned top-cover item, and hosts two CoverFragment lists in
 * a ViewPager linked to a TabLayout. One bottom MTMusicPlayerView plays for the top item and both
 * lists. Fragments report play and pause through the SingHallActivityCallBack methods, and the
 * player reports start, pause and completion through its control callback. The shared fields
 * currentKid and position record the active cover, so startPlayView and pausePlayView can keep the
 * play icons in both fragments in step.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.renritec.audiolibrary.tools.player.VoicePlayerEngine
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.PagerFragmentAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.entity.net.CorverDetailBean
import com.selmerio.yanxi.entity.net.KSongHallBean
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.AnimationUtils
import com.selmerio.yanxi.util.glide.BlurImageViewTarget
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import com.selmerio.yanxi.view.singsong.fragment.CoverFragment
import com.selmerio.yanxi.view.singsong.interfaces.SingHallActivityCallBack
import com.selmerio.yanxi.widget.musicplayer.MTMusicPlayerView
import com.selmerio.yanxi.widget.singsong.CorverItemView
import com.selmerio.yanxi.widget.singsong.interfaces.CorverItemListener
import com.selmerio.yanxi.widget.tablayout.TabEntity
import com.selmerio.yanxi.widget.tablayout.TabLayout
import com.selmerio.yanxi.widget.tablayout.listener.ITabEntity
import com.selmerio.yanxi.widget.tablayout.listener.OnTabSelectListener
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.sdk25.coroutines.onClick

class CoverSingHallActivity : BaseActivity(),
        IInitialize, SingHallActivityCallBack<KSongHallBean.Song>,
        MTMusicPlayerView.onMTPlayerControlCallBack{

    /**
     * Tab titles. Their count sets how many tab entities initView builds, and index i matches
     * fragmentType[i] and page i of the pager.
     */
    private val titles = arrayOf("最新", "点赞最多")

    private lateinit var rlTop: RelativeLayout
    private lateinit var rlTitle: RelativeLayout
    private lateinit var ivBgImage: ImageView
    private lateinit var ivBack: ImageView
    private lateinit var btManger: TextView
    private lateinit var tvCorverSongName: TextView
    private lateinit var tvCorverInfo: TextView
    private lateinit var tvUser: TextView
    private lateinit var ivCorverHead: ImageView
    private lateinit var ivCorverUserHead: ImageView
    private lateinit var corverItemView: CorverItemView
    private lateinit var mtMusicPlayer: MTMusicPlayerView

    private lateinit var tvWantSing: TextView

    private lateinit var viewPager: ViewPager
    private lateinit var topLayout: TabLayout

    /**
     * Order here is the ViewPager page order: index 0 holds zuixinFragment and index 1 holds
     * moreZanFragment, matching the page numbers used by refreshOtherPage and onChangeLove.
     */
    private val fragmentList = ArrayList<CoverFragment>()
    private val tabEntities = ArrayList<ITabEntity>()

    private var zuixinFragment: CoverFragment? = null
    private var moreZanFragment: CoverFragment? = null

    /**
     * Read from the SONG_PK extra, defaulting to 0 when absent. It is used for the detail request,
     * passed to both fragments and passed to every activity launched from here.
     */
    var pkId : Long = -1L

    /**
     * Owner of the song, taken from the detail response. It is compared with the logged-in uid to
     * decide whether the manage button shows, and it stays 0 until the detail arrives.
     */
    private var uid : Long = 0L

    private val fragmentType = arrayOf(0,1)

    /**
     * Kid of the cover loaded in the player, or -1 when none. changeMusic compares against it to
     * choose between resuming and starting a new track.
     */
    private var currentKid = -1L

    /**
     * Set only in manageDetail. The top-item handlers read it, so touching them before the detail
     * has loaded throws UninitializedPropertyAccessException.
     */
    private lateinit var topsong: CorverDetailBean.Topsong

    private lateinit var topMusicUrl : String

    // -2 while the top cover is playing, -1 when nothing is playing
    private var position = -1

    /**
     * Kid of the top cover. A value of 0 hides the top item, and it is widened to Long when copied
     * into currentKid.
     */
    private var topKid = -1

    /**
     * Index of the selected page, updated in onPageSelected.
     */
    private var showType = 0


    override fun builderInit() {
        super.builderInit()
    }

    /**
     * The layout is set before builderInit so the views looked up during initialisation exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_corver_sing)
        builderInit()
    }

    /**
     * Logged-out users are sent away. Otherwise the detail is fetched again on each resume, so
     * counts and ownership refresh after returning from other screens. The analytics page start
     * here pairs with onPageEnd in onPause.
     */
    override fun onResume() {
        super.onResume()
        if (!userPreferences.isLogin()){
            finish()
        }else{
            getDataDetail()
            MobclickAgent.onPageStart(javaClass.simpleName)
            MobclickAgent.onResume(this)
        }
    }

    override fun initStart() {
        getDataDetail()
        pkId = intent.getLongExtra(IntentExtras.Song.SONG_PK,0)
        rlTop  = findViewById(R.id.rl_top)
        rlTitle = findViewById(R.id.re_title)
        ImmersionBar.with(this).init()
        // Both title bars get status-bar height padding so their content sits below the immersive
        // status bar.
        ImmersionBar.setTitleHeightBar(activity,rlTitle)
        ImmersionBar.setTitleHeightBar(activity,rlTop)
        ivBgImage = findViewById(R.id.img_song)
        ivBack = findViewById(R.id.btn_back)
        btManger = findViewById(R.id.btn_manager)
        // Hidden and disabled by default. manageDetail turns it on only for the song's owner.
        btManger.visibility = View.GONE
        btManger.isEnabled = false
        tvCorverSongName = findViewById(R.id.tv_corver_songname)
        tvCorverInfo = findViewById(R.id.tv_corver_info)
        tvUser = findViewById(R.id.tv_user)
        ivCorverHead = findViewById(R.id.iv_cover_head)
        ivCorverUserHead = findViewById(R.id.iv_corver_userhead)
        corverItemView = findViewById(R.id.corver_item_view)
        mtMusicPlayer = findViewById(R.id.mt_music_player)
        mtMusicPlayer.setMTPlayerControlListener(this)
        tvWantSing = findViewById(R.id.tv_want_sing)
        topLayout = findViewById(R.id.top_layout)
        viewPager = findViewById(com.zaltatro.djy.R.id.view_pager)
        // Stays disabled until manageDetail enables it, so recording cannot start before the song
        // detail has loaded.
        tvWantSing.isEnabled = false
    }

    override fun initView() {
        // Tab entities are only added while no fragments exist, which keeps the tab titles from
        // being duplicated.
        if(fragmentList.size == 0){
            for (i in titles.indices) {
                tabEntities.add(TabEntity(titles[i], 0, 0))
            }
        }
        zuixinFragment = CoverFragment.newInstance(fragmentType[0],pkId)
        moreZanFragment = CoverFragment.newInstance(fragmentType[1],pkId)

        zuixinFragment!!.setActivityCallBack(this)
        moreZanFragment!!.setActivityCallBack(this)

        fragmentList.add(zuixinFragment!!)
        fragmentList.add(moreZanFragment!!)
        viewPager.adapter = PagerFragmentAdapter(supportFragmentManager, fragmentList)
        // A limit of 2 keeps both pages alive, so onPlayState and onPauseState calls always reach
        // a live fragment.
        viewPager.offscreenPageLimit = 2
        // The optional "type" extra chooses the first page; startAction does not set it, so that
        // path opens page 0.
        viewPager.currentItem = intent.getIntExtra("type",0)
        topLayout.setTabData(tabEntities)
        topLayout.currentTab = intent.getIntExtra("type",0)

        // Reaches into the TabLayout's first child, the tab container, and bolds each tab's title.
        // This expects exactly two tabs to have been laid out by setTabData.
        val tabChildView = topLayout.getChildAt(0) as ViewGroup
        val oneChild0 = tabChildView.getChildAt(0)
        val textView0 = oneChild0.findViewById<TextView>(R.id.tv_tab_title)
        val paint0 = textView0.paint
        paint0.isFakeBoldText = true
        val oneChild1 = tabChildView.getChildAt(1)
        val textView1 = oneChild1.findViewById<TextView>(R.id.tv_tab_title)
        val paint1 = textView1.paint
        paint1.isFakeBoldText = true
    }

    override fun initEvent() {
        // The tab listener moves the pager and the page listener moves the tab, keeping the two in
        // step in both directions.
        topLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                topLayout.currentTab = position
                showType = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        ivBack.onClick {
            finish()
        }

        tvWantSing.onClick {
            // The global player is paused so its audio does not overlap the recording screen.
            MediaPlayerManager.getInstance().pausePlayer()
            startActivity(RecorderSingActivity.startAction(this@CoverSingHallActivity,pkId))
        }

        btManger.onClick {
            startActivity(CorverCheckActivity.startAction(this@CoverSingHallActivity,pkId))
        }

        corverItemView.setOnCorverClickListener(object : CorverItemListener {
            // Returns the new playing state for the item to show. When the top cover is already
            // loaded (position == -2) playback just resumes. Otherwise the top song starts fresh
            // and the server is told of the play. pausePlayView runs before currentKid and
            // position change, so it clears the list item that was playing before. For example,
            // with kid 5 at position 3 active, it sends onPauseState(5, 3), then the state becomes
            // topKid and -2.
            override fun onChangePlayButton(isPlaying: Boolean, position: Int): Boolean {
                if (mtMusicPlayer.visibility == View.GONE){
                    AnimationUtils.openBottom(activity,mtMusicPlayer)
                }
                if (isPlaying) {
                    corverItemView.setPlaying(false)
                    mtMusicPlayer.setPauseMusic()
                } else {
                        if (this@CoverSingHallActivity.position == -2){
                            mtMusicPlayer.setPlayMusic()
                        }else{
                            playCorver(topsong.kid.toLong())
                            mtMusicPlayer.startPlay(topMusicUrl)
                            mtMusicPlayer.setLeftHead(topsong.headimg)
                            mtMusicPlayer.setTvMusicAuthor(topsong.realname)
                            corverItemView.setPlaying(true)
                            pausePlayView()
                        }
                    currentKid = topKid.toLong()
                    this@CoverSingHallActivity.position = -2
                }
                return !isPlaying
            }

            override fun onChangeLikeButton(isLiked: Boolean, position: Int): Boolean {
                // Type 0 removes the like and 1 adds it. The toggled state is returned at once,
                // while the count only changes after the server confirms.
                saveLikeState(topsong.kid.toLong(), if (isLiked) 0 else 1)
                return !isLiked
            }

            // The avatar and the name both open the top cover singer's profile.
            override fun onHeadClickListener(position: Int) {
                startActivity(HeInfoActivity.startAction(activity,topsong.uid.toLong()))
            }

            override fun onUserNameClickListener(position: Int) {
                startActivity(HeInfoActivity.startAction(activity,topsong.uid.toLong()))
            }
        })

        // The header avatar and name open the song owner's profile, using uid from the detail.
        ivCorverUserHead.onClick {
            startActivity(HeInfoActivity.startAction(activity,uid))
        }
        tvUser.onClick {
            startActivity(HeInfoActivity.startAction(activity,uid))
        }
        ivCorverHead.onClick {
            startActivity(SongPlayerActivity.startAction(activity,pkId))
        }
    }

    override fun initFinish() {

    }

    fun getDataDetail(){
        // Runs the request on the io scheduler and delivers results on the main thread.
        // bindToLifecycle and addDisposable tie the subscription to this activity. Only code 200
        // is applied; other codes and errors are left to NetObserver's defaults.
        apiRetrofit.create(RESTInterface.CorverVersion::class.java)
                .getCorverDetai(pkId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<CorverDetailBean> {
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

                    override fun onNext(t: CorverDetailBean) {

                        if (t.code == 200){
                            manageDetail(t)
                        }
                    }
                })
    }

    private fun manageDetail(data : CorverDetailBean){
        val value = data.data
        uid = value.uid
        // When the logged-in uid equals the owner uid, for example both 42, the manage button is
        // shown and enabled. Otherwise it stays hidden.
        val isMine = activity.userPreferences.uid == uid
        if (isMine){
            btManger.visibility = View.VISIBLE
            btManger.isEnabled = true
        }else{
            btManger.visibility = View.GONE
        }
        tvWantSing.isEnabled = true
        // The song cover is loaded blurred into the header background.
        Glide.with(activity)
                .load(value.cover)
                .into(BlurImageViewTarget(this@CoverSingHallActivity.ivBgImage,25,0))

        tvCorverSongName.text = value.sname
        tvCorverInfo.text = "${value.sing_cnt}人唱过"
        Glide.with(activity)
                .load(value.ucover)
                .into(this@CoverSingHallActivity.ivCorverUserHead)
        tvUser.text = value.uname

        mtMusicPlayer.setTvMusicName(value.sname)

        // The top cover's data is kept for the click handlers. A kid of 0 means there is no top
        // cover, so the item is hidden.
        topsong = value.topsong
        val topKid = topsong.kid
        this@CoverSingHallActivity.topKid = topKid
        topMusicUrl = topsong.murl
        if (topKid == 0){
            corverItemView.visibility = View.GONE
        } else{
            corverItemView.visibility = View.VISIBLE
            corverItemView.setTop(true)

            corverItemView.setHeadFace(topsong.headimg)
            corverItemView.setUserName(topsong.realname)
            corverItemView.setInfo("${topsong.score}分  播放:${topsong.play_cnt}")
            corverItemView.setLikeNume(topsong.love_cnt.toLong())
            // is_love 0 or 1 sets the heart. Any other value leaves the item's current state
            // unchanged.
            when (topsong.is_love) {
                0 -> corverItemView.setLiked(false)
                1 -> corverItemView.setLiked(true)
            }
        }
    }

    /**
     * Does nothing when logged out. On code 200 it edits topsong.love_cnt in place before showing
     * it, so repeated taps stay consistent. For example, a count of 10 with type 1 becomes 11, and
     * then type 0 brings it back to 10.
     */
    private fun saveLikeState(kid : Long, type : Int) {
        if(userPreferences.isLogin()){
            apiRetrofit.create(RESTInterface.CorverVersion::class.java)
                    .saveLike(kid,type)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<MsgStateVO> {
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(t: MsgStateVO) {
                            if (t.code == 200){
                                if (type == 0){
                                    corverItemView.setLiked(false)
                                    corverItemView.setLikeNume((--topsong.love_cnt).toLong())
                                }else{
                                    corverItemView.setLiked(true)
                                    corverItemView.setLikeNume((++topsong.love_cnt).toLong())
                                }
                            }
                        }
                    })
        }
    }

    /**
     * 播放翻唱作品
     * @param kid Long
     */
    private fun playCorver(kid: Long){
        if(activity.userPreferences.isLogin()){
            // Reports a play of the given cover to the server when logged in; the response is
            // ignored.
            apiRetrofit.create(RESTInterface.CorverVersion::class.java).playCorver(kid)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<MsgStateVO> {
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(t: MsgStateVO) {
                        }
                    })
        }
    }

    companion object {
        /**
         * Builds the intent that opens this hall for song pk, which becomes pkId in initStart.
         */
        fun startAction(context: Context,pk : Long): Intent {
            val intent = Intent(context, CoverSingHallActivity::class.java)
            return intent.putExtra(IntentExtras.Song.SONG_PK,pk)
        }
    }

    /**
     * A fragment asks to play a cover. For the kid already loaded, the player resumes and the
     * icons refresh. For a new kid, the previous item is cleared if anything was active (position
     * != -1, which includes the top item at -2). The new url then starts, the new kid is marked
     * playing in both lists, the play is reported, and the player's head and author are updated.
     * position is stored last.
     */
    override fun changeMusic(music: KSongHallBean.Song, position: Int) {
        log("更换了音乐==${music.toString()}")
        if (mtMusicPlayer.visibility == View.GONE){
            AnimationUtils.openBottom(activity,mtMusicPlayer)
        }
        if (currentKid == music.kid){
            mtMusicPlayer.setPlayMusic()
            startPlayView()
        }else{
            if (this.position != -1)
                pausePlayView()
            corverItemView.setPlaying(false)
            mtMusicPlayer.startPlay(music.murl)
            startPlayView(music.kid)
            playCorver(music.kid)
            currentKid = music.kid
            initMusicView(music)
        }
        this.position = position
    }

    /**
     * Records the paused cover so a later changeMusic with the same kid resumes rather than
     * restarts. Always returns true.
     */
    override fun pauseMusic(music: KSongHallBean.Song, position: Int):Boolean {
        log("暂停了音乐==${music.toString()}")
        currentKid = music.kid
        this.position = position
        pausePlayView()
        mtMusicPlayer.setPauseMusic()
        return true
    }

    private fun initMusicView(music: KSongHallBean.Song){
        mtMusicPlayer.setLeftHead(music.headimg)
        mtMusicPlayer.setTvMusicAuthor(music.realname)
    }

    /**
     * Dismissal requested by a fragment follows the same path as dismissal from the player.
     */
    override fun dismissMusic() {
        onDismissPlayer()
    }

    /**
     * Page 0 refreshes the newest list and page 1 the most-liked list, so a change made on one
     * page shows on the other.
     */
    override fun refreshOtherPage(page: Int) {
        when (page) {
            0 -> {
                if (zuixinFragment != null)
                    zuixinFragment!!.onRefreshPage()
            }
            1 -> {
                if (zuixinFragment != null)
                    moreZanFragment!!.onRefreshPage()
            }
        }
    }

    /**
     * Passes a like change to the fragment of the given page so the same cover shows the same
     * state in both lists.
     */
    override fun onChangeLove(isLoved: Boolean, kid: Long,page:Int) {
        when (page) {
            0 -> {
                if (zuixinFragment != null)
                    zuixinFragment!!.onChangeItemLove(isLoved, kid)
            }
            1 -> {
                if (zuixinFragment != null)
                    moreZanFragment!!.onChangeItemLove(isLoved, kid)
            }
        }
    }

    /**
     * Resets the top item if it was active, clears the list icons, hides and releases the player,
     * then resets position and currentKid. The next play therefore starts fresh instead of
     * resuming.
     */
    override fun onDismissPlayer() {
        if (position == -2){
            corverItemView.setPlaying(false)
        }
        pausePlayView()
        AnimationUtils.dismissBottom(activity,mtMusicPlayer)
        mtMusicPlayer.onDestory()
        position = -1
        currentKid = -1L
    }

    /**
     * Player callbacks mirror the state to the lists and, when the top cover is the active one, to
     * the top item.
     */
    override fun onPlayComplete(url: String?) {
        pausePlayView()
        if (this@CoverSingHallActivity.position == -2){
            corverItemView.setPlaying(false)
        }
    }

    override fun onStartPlay(url: String?) {
        startPlayView()
        if (this@CoverSingHallActivity.position == -2){
            corverItemView.setPlaying(true)
        }
    }

    override fun onPausePlay(url: String?) {
        pausePlayView()
        if (this@CoverSingHallActivity.position == -2){
            corverItemView.setPlaying(false)
        }
    }

    /**
     * Marks currentKid as playing in both fragments.
     */
    private fun startPlayView(){
        if (zuixinFragment != null) {
            zuixinFragment!!.onPlayState(currentKid,position)
        }

        if (moreZanFragment != null) {
            moreZanFragment!!.onPlayState(currentKid,position)
        }
    }

    /**
     * Takes the kid explicitly, so changeMusic can mark the new cover before currentKid is
     * updated.
     */
    private fun startPlayView(kid : Long){
        if (zuixinFragment != null) {
            zuixinFragment!!.onPlayState(kid,position)
        }

        if (moreZanFragment != null) {
            moreZanFragment!!.onPlayState(kid,position)
        }
    }

    /**
     * Uses the current currentKid and position, so callers must run it before changing them to
     * clear the right item.
     */
    private fun pausePlayView(){
        if (zuixinFragment != null) {
            zuixinFragment!!.onPauseState(currentKid,position)
        }

        if (moreZanFragment != null) {
            moreZanFragment!!.onPauseState(currentKid,position)
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the voice engine and resets the list and top-item icons when leaving.
        // currentKid and position are kept as they are, and the analytics page end pairs with
        // onResume.
        VoicePlayerEngine.getInstance().destroy(false)
        pausePlayView()
        corverItemView.setPlaying(false)
        MobclickAgent.onPageEnd(javaClass.simpleName)
        MobclickAgent.onPause(this)

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
