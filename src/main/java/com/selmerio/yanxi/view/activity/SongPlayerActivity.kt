/*
 * Song playback screen: it shows a song's details, a timeline of pictures, lyrics, progress and
 * comments, and lets the user play, seek, like, collect, tip coins, follow, comment, share and
 * have the song sung by another singer. Models issues the Retrofit requests on the io scheduler
 * and holds the loaded song data, Views updates the binding, and Events receives event-bus
 * messages; most results go to observer classes that are given the Models or Views instance. The
 * activity listens to the MediaPlayerManager singleton and compares each callback's pk with pkId,
 * so only the shown song moves the seek bar, lyrics and picture. builderInit drives setup through
 * initStart, initView, initEvent and initFinish; onNewIntent runs initStart again and reloads the
 * play info.
 */
package com.selmerio.yanxi.view.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selmerio.base.utils.hideSoftInput
import com.selmerio.base.utils.showSoftInput
import com.selmerio.extensions.toBoolean
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.databinding.ActSongplayerSingerlistDialogBinding
import com.selmerio.yanxi.databinding.ActivitySongplayerMainBinding
import com.selmerio.yanxi.entity.info.PlayerNewMusicEvent
import com.selmerio.yanxi.entity.net.KSongTopUser
import com.selmerio.yanxi.entity.net.ListSongs
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.ServerTime
import com.selmerio.yanxi.entity.net.SingerList
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.songRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.util.DataUtil
import com.selmerio.yanxi.util.MD5
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.adapter.SingerWindowAdapter
import com.selmerio.yanxi.view.community.adapter.CommentListRecyclerAdapter
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.dialog.PlayListDialog
import com.selmerio.yanxi.view.dialog.ReportDialog
import com.selmerio.yanxi.view.fragment.SongListDialogFragment
import com.selmerio.yanxi.widget.ImageDownLoad.DownImageUtil
import com.selmerio.yanxi.widget.ImageDownLoad.ImageCallBack
import com.selmerio.yanxi.widget.lrcview.LrcEntry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.Subscriber
import kotlin.jvm.internal.Ref

/*
* 播放页
*
* */
class SongPlayerActivity : BaseActivity(), IInitialize, OnMediaPlayerListener,
        SeekBar.OnSeekBarChangeListener, ImageCallBack {

    /**
     * The qualified super picks IInitialize's default body, which is what calls the init steps.
     */
    override fun builderInit() = super<IInitialize>.builderInit()
    lateinit var binding: ActivitySongplayerMainBinding
    /**
     * Lazy, so these inner helpers are built on first use, after binding exists.
     */
    val models: Models by lazy { Models() }
    val views: Views by lazy { Views() }

    /**
     * -1 means no song yet; initStart keeps the current value when the intent has no SONG_PK.
     */
    var pkId: Long = -1
    /**
     * The song the screen showed before a new intent; its lyrics stay loaded when it comes back.
     */
    var leavePkId: Long = -1
    var isPush = false
    /**
     * True when the song asked for is not the player's current one, so it is (re)started.
     */
    var isNewSong = true
    var isClickIn = false
    /**
     * Starts at 1; initSinger and the singer dialog change it, and pushCover sends it as the
     * singer to use.
     */
    var singer_id: Int = 1
    var music = Music()
    var currentPlayUrl = ""
    /**
     * The picture timeline: the cover at 0, then each picture at its time in milliseconds.
     */
    val imageList = ArrayList<LrcEntry>()
    /**
     * The picture now in imgSong; updatePVImage loads a new one only when the timeline points to a
     * different url.
     */
    private var currentImageUrl: Any? = null

    /**
     * Comment pages are numbered from 1, and page holds the next page to fetch.
     */
    var page = 1
    /**
     * Sent with a comment joined by commas, or as null when empty.
     */
    val pictures = mutableListOf<String>()
    var isCollect = false
    var isLove = false
    var isCoin = 0
    /**
     * Checked against 20 in obtainSongPart before each poll.
     */
    var obtainCoverCount = 0
    var downLoadImageUtil: DownImageUtil? = null
    val adapter = CommentListRecyclerAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before builderInit, since the init steps read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_songplayer_main)
        builderInit()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so initStart reads the new extras, not those the screen was
        // first opened with.
        setIntent(intent)
        // Saved before initStart overwrites pkId with the new song.
        leavePkId = pkId
        initStart()
        loadingDialog.show()
        models.getPlayInfo()
    }

    override fun initStart() {
        pkId = intent.getLongExtra(IntentExtras.Song.SONG_PK, pkId)
        isPush = intent.getBooleanExtra(IntentExtras.Song.SONG_PUSH, false)
        isClickIn = intent.getBooleanExtra(IntentExtras.Song.SONG_IN, false)
        // Compared with the player's current song, so reopening the playing song does not restart
        // it.
        isNewSong = !MediaPlayerManager.isSameSong(pkId)
    }

    override fun initView() {
        downLoadImageUtil = DownImageUtil(this)
        downLoadImageUtil!!.setImageCallBack(this)
        binding.rvComment.layoutManager = LinearLayoutManager(activity)
        binding.rvComment.adapter = adapter
        adapter.otype = 0
        resetEditTextView()
        // The play button starts in step with the player, before any play or pause callback
        // arrives.
        views.setPlaying(MediaPlayerManager.getInstance().isPlaying)
    }

    override fun initEvent() {
        bindEventBus(Events())
        // The listener is removed again in onDestroy.
        MediaPlayerManager.getInstance().addOnPlayEventListener(this)
        binding.seekBar.setOnSeekBarChangeListener(this)

        binding.btnBack.onClick { onBackPressed() }
        binding.btnMore.onClick {
            ReportDialog(activity, pkId, ReportDialog.ReportObj.SONG, music.cover_name ?: "").show()
        }
        binding.ivPlay.onClick { togglePlayback(binding.ivPlay) }
        binding.ivNext.onClick { SongPlayerNextClickAction() }
        binding.ivPre.onClick { MediaPlayerManager.getInstance().prev() }
        binding.ivPlayerMode.onClick { MediaPlayerManager.getInstance().changePlayMode() }
        binding.ivPlayList.onClick {
            SongPlayerParamsMusicListAction()
            // SongPlayerParamsMusicListAction runs before the queue dialog is shown.
            SongListDialogFragment().show(supportFragmentManager, "")
        }
        binding.llSinger.onClick { views.showSingerDialog() }
        binding.imgHead.onClick {
            if (userPreferences.isLogin()) startActivity(UserHomeActivity.startAction(activity, models.userID))
            else startActivity(LoginActivity.startAction(activity))
        }
        binding.ivAttention.onClick {
            if (userPreferences.isLogin()) models.setAttention()
            else startActivity(LoginActivity.startAction(activity))
        }
        binding.ivPk.onClick { startActivity(ChallengeActivity.startAction(activity, pkId, 0)) }
        binding.llStar.onClick {
            if (userPreferences.isLogin()) models.star()
            else startActivity(LoginActivity.startAction(activity))
        }
        binding.llFavour.onClick {
            if (userPreferences.isLogin()) showGoldPraiseDialog(binding.llFavour)
            else startActivity(LoginActivity.startAction(activity))
        }
        binding.llComment.onClick {
            binding.edtText.requestFocus()
            binding.edtText.showSoftInput()
        }
        binding.btnForward.onClick {
            // The share button needs song data to be loaded already.
            val data = models.data ?: return@onClick
            val outPath = activityToView(activity, activity.newPath())
            // Type 2 and the captured view path go to ShareActivity along with the ShareModel as
            // JSON.
            startActivity(ShareActivity.startAction(activity, outPath, 2,
                    GSON.toJson(ShareModel().apply {
                        imgUrl = data.cover_cover
                        mContent = data.author.realname
                        // The link carries the song pk, the sharer's uid, the current time in
                        // milliseconds and isqrcode=0, for example
                        // "?id=42&shareuserid=7&sharetime=<millis>&isqrcode=0" after WEB_PLAY.
                        shareUrl = WebURL.WEB_PLAY + "?id=${data.pk}&shareuserid=${userPreferences.uid}&sharetime=${System.currentTimeMillis()}&isqrcode=0"
                        title = data.cover_name
                        musicUrl = data.music_url
                        pkId = data.pk.toInt()
                    })))
            // Only the entering screen animates; 0 leaves this one still.
            overridePendingTransition(R.anim.fade_in, 0)
        }
        binding.btnSend.onClick {
            // The text is not trimmed, so only an empty box is refused; spaces alone are sent.
            val text = binding.edtText.text.toString()
            if (userPreferences.isLogin()) {
                if (text.isNotEmpty()) {
                    loadingDialog.show()
                    models.comment(text)
                    hideSoftInput()
                }
            } else startActivity(LoginActivity.startAction(activity))
        }

        // A tap on a comment's text or reply area makes the next comment a reply to it.
        adapter.onText = { position -> views.replyTo(position) }
        adapter.onReply = { position -> views.replyTo(position) }
        // Following a commenter needs a signed-in user, like the other social actions here.
        adapter.onAttention = { position ->
            if (userPreferences.isLogin()) models.followCommenter(adapter.data[position])
            else startActivity(LoginActivity.startAction(activity))
        }
        // atype comes from the adapter and is passed on unchanged to the request.
        adapter.onSongdelete = { position, atype -> models.delComment(adapter, position, atype) }
        // Each load-more fetches page; the next page number lives in the activity's page field.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            models.commentList()
        }, binding.rvComment)
    }

    override fun initFinish() {
        loadingDialog.show()
        // A sheet start first merges the sheet into the queue; queueSongList ends in getPlayInfo
        // on success and on error alike.
        if (intent.getBooleanExtra(IntentExtras.Song.SONGLIST_IN, false)) models.queueSongList()
        else models.getPlayInfo()
    }

    /**
     * Clears the input, the reply target (Long.MIN_VALUE means none) and the hint.
     */
    fun resetEditTextView() {
        binding.edtText.setText("")
        // Long.MIN_VALUE is the no-reply marker that comment() checks before sending a target.
        binding.edtText.tag = Long.MIN_VALUE
        binding.edtText.hint = "说点什么吧~"
    }

    /**
     * 翻唱贡献最多的用户
     */
    fun findKSongTopUser() {
        // Tied to the lifecycle, and the subscription is also passed to addDisposable.
        apiRetrofit.create(RESTInterface.CorverVersion::class.java).finKSongTopuser(pkId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<KSongTopUser> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(value: KSongTopUser) {
                        // The row shows only for a 200 code with a non-empty name; any other
                        // answer hides it.
                        if (value.code == 200 && value.data != null && value.data.uname.isNotEmpty()) {
                            binding.llCoverversion.visibility = View.VISIBLE
                            binding.tvKsong.text = value.data.uname
                        } else binding.llCoverversion.visibility = View.GONE
                    }
                })
    }

    /**
     * 投币: the server time and a signature go with the coins.
     */
    fun getServerTime(sid: Long, coinCount: Int, nonce: String) {
        // The server's clock, not the device's, supplies the timestamp that insertCoin signs.
        apiRetrofit.create(RESTInterface.SystemServer::class.java).getServerTime()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<ServerTime> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(value: ServerTime) {
                        // On failure the server message is shown and no coins are sent.
                        if (value.code == 200) models.insertCoin(sid, coinCount, nonce, value.data)
                        else toast(value.msg)
                    }
                })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super.onBackPressed so the leaving animation applies to this finish.
        overridePendingTransition(R.anim.anim_one_in, R.anim.anim_marquee_out_bottom)
    }

    override fun onDestroy() {
        // The player manager is a singleton, so the listener must be removed.
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
        super.onDestroy()
    }

    override fun onSuccess(imagePath: String?) {
    }

    override fun onFailed() {
    }

    override fun onStartMusic() {
        views.setPlaying(true)
    }

    override fun onPauseMusic() {
        views.setPlaying(false)
    }

    override fun onStopPlayer() {
        views.setPlaying(false)
    }

    override fun onCompleted() {
    }

    /**
     * When the queue moves to another song (next, previous, completion), the screen follows it.
     */
    override fun onChangeMusic(music: Music?) {
        // A null song or the one already shown is ignored. leavePkId goes to -1 because the old
        // lyrics are not kept, and isNewSong is false because the player has already switched.
        if (music != null && music.pk != pkId) {
            leavePkId = -1
            pkId = music.pk
            isNewSong = false
            models.getPlayInfo()
        }
    }

    override fun onUpdateProgress(pk: Long, duration: Int, progress: Int) {
        // Progress for any other song is dropped, so a stale tick cannot move this screen.
        if (pk != pkId) return
        binding.seekBar.max = duration
        binding.seekBar.progress = progress
        // Both values are in milliseconds, which DataUtil.MS tells the formatter.
        binding.tvDuration.text = DataUtil.getConvertResult(duration.toLong(), DataUtil.MS)
        binding.tvCurrentTime.text = DataUtil.getConvertResult(progress.toLong(), DataUtil.MS)
        // Both lyric views follow the same position.
        binding.lrcView.updateTime(progress)
        binding.lrcviewBottom.updateTime(progress)
        // The picture timeline also follows playback time.
        views.updatePVImage(progress.toLong())
    }

    override fun onBufferingUpdate(percent: Int) {
        // The percentage is scaled to the bar's range: max 200000 at 50 gives 100000.
        binding.seekBar.secondaryProgress = binding.seekBar.max * percent / 100
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only drags move the picture here; player ticks already do it in onUpdateProgress.
        if (fromUser) views.updatePVImage(progress.toLong())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The player seeks only on release, not on every drag step.
        MediaPlayerManager.getInstance().seekTo(seekBar!!.progress)
    }

    inner class Models {
        /**
         * Lets code inside Models refer to the outer activity by name.
         */
        val activity: SongPlayerActivity = this@SongPlayerActivity
        val TEST_SONG_ERROR = "请求超时∑(っ °Д °;)っ 请重试"
        /**
         * Polls for the mp3 address stop after this many tries.
         */
        val MAX_OBTAIN = 20
        val delayMillis = 3000L
        /**
         * Null until the play info arrives; share, collect and the singer dialog do nothing while
         * it is null.
         */
        var data: SongPlayVO.Data? = null
        /**
         * 0 until set; getUserInfo and setAttention send it as the author to look up or follow.
         */
        var userID: Long = 0
        /**
         * 0 means not following; setAttention sends the opposite and changeAttentionState shows
         * the button only for 0.
         */
        var isFans = 0
        /**
         * Compared with MAX_OBTAIN before each poll in obtainMusic.
         */
        var obtainCount = 0

        fun getPlayInfo() {
            // The result is handled by PlayInfoObserver, which is given this Models.
            apiRetrofit.create(RESTInterface.Song::class.java).play(pkId)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PlayInfoObserver(this))
        }

        /**
         * Opened from a song sheet (MediaPlayerManager.songListId): the sheet's songs not yet in
         * the queue join it, then the song asked for plays.
         */
        fun queueSongList() {
            apiRetrofit.create(RESTInterface.Personal::class.java)
                    .findListSongs(MediaPlayerManager.getInstance().songListId, null, null)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<ListSongs> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(value: ListSongs) {
                            // The player's own queue list is changed in place.
                            val queue = MediaPlayerManager.getInstance().musicList
                            // Only a 200 code adds songs, and a song whose song_id is already
                            // queued is skipped: queue {5, 9} and sheet {5, 7, 9} add only 7.
                            // filter runs to the end before any add, so a song listed twice in the
                            // sheet is added twice.
                            if (value.code == 200) value.data.songs.filter { song -> queue.none { it.pk == song.song_id } }
                                    .forEach { song ->
                                        queue.add(Music().apply {
                                            id = System.currentTimeMillis()
                                            pk = song.song_id
                                            cover_name = song.songname
                                            composer = song.nickname
                                            cover_cover = song.cover
                                            cover_intro = song.intro
                                            cover_addr = song.music_url
                                            singerId = song.singer_id
                                        })
                                    }
                            // Runs whatever the code, so the screen still loads the asked-for
                            // song.
                            getPlayInfo()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // On a network error the song still loads, just without the sheet.
                            getPlayInfo()
                        }
                    })
        }

        /**
         * The song has no address yet: ask the server for the made mp3, up to MAX_OBTAIN times.
         */
        fun obtainMusic() {
            // Past the cap, polling stops and the retry dialog takes over from the loading dialog.
            if (obtainCount >= MAX_OBTAIN) {
                activity.loadingDialog.dismiss()
                views.obtainMusicError()
                return
            }
            apiRetrofit.create(RESTInterface.Song::class.java).obtainMP3(pkId)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ObtainMusicObserver(this))
        }

        fun finPlayarg() {
            apiRetrofit.create(RESTInterface.Song::class.java).findSplayarg(pkId)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SongPlayerFinPlayargObserver(this))
        }

        fun commentList() {
            // Comments are fetched 15 to a page.
            apiRetrofit.create(RESTInterface.Comment::class.java).getSongCommentList(pkId, page, 15)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SongPlayerCommentListObserver(this))
        }

        /**
         * The reply target is the pk kept in the input's tag; Long.MIN_VALUE posts a new comment.
         */
        fun comment(text: String) {
            // as? gives null when the tag is not a Long, which also posts a plain comment.
            val target = binding.edtText.tag as? Long
            apiRetrofit.create(RESTInterface.Comment::class.java)
                    .commentSongcomment(pkId, text,
                            if (target == null || target == Long.MIN_VALUE) null else target,
                            if (pictures.isEmpty()) null else pictures.joinToString(","))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SongPlayerCommentObserver(this))
        }

        fun delComment(adapter: CommentListRecyclerAdapter, position: Int, atype: Int) {
            apiRetrofit.create(RESTInterface.Comment::class.java)
                    .favour(adapter.data[position].pk, 0, 0, atype)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SongPlayerDelCommentObserver(this, adapter, position))
        }

        fun favour() {
            // Sends the opposite of isLove as an int.
            apiRetrofit.create(RESTInterface.Song::class.java).favour(pkId, (!isLove).toInt())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SongPlayerFavourObserver(this))
        }

        /**
         * 收藏: sends the opposite of the current state, then reloads the flags and counts.
         */
        fun star() {
            // Nothing is sent until the play info is loaded.
            data?.let { data ->
                val curStatus = (!data.is_collect.toBoolean()).toInt()
                apiRetrofit.create(RESTInterface.Song::class.java).star(pkId, curStatus)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterNext { finPlayarg() }
                        .subscribe(StarCollectObserver(data, curStatus, this))
            }
        }

        fun insertCoin(sid: Long, coinCount: Int, nonce: String, timestamp: Long) {
            apiRetrofit.create(RESTInterface.Gold::class.java)
                    .insertCoin(sid, coinCount, nonce, timestamp,
                            MD5.md5("coin_cnt" + coinCount + "nonce" + nonce + "sid" + sid + "timestamp" + timestamp + "SIGN_SECRET_PLACEHOLDER"))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<MsgStateVO> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(value: MsgStateVO) {
                            // After a successful tip, the flags and counts are reloaded.
                            if (value.code == 200) finPlayarg()
                            else toast(value.msg ?: "")
                        }
                    })
        }

        fun getUserInfo() {
            apiRetrofit.create(RESTInterface.User::class.java).getUserInfo(userID)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UserInfoObserver(this))
        }

        /**
         * 关注作者: sends the opposite of isFans.
         */
        fun setAttention() {
            apiRetrofit.create(RESTInterface.Personal::class.java)
                    .getUserAction(userID, if (isFans == 0) 1 else 0)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SetActionFansObserver(this))
        }

        fun followCommenter(item: com.selmerio.yanxi.entity.net.CommentList.Datalist.Data) {
            // The IntRef carries the sent status, 1, on to SetActionFollowObserver together with
            // the item.
            val status = Ref.IntRef().apply { element = 1 }
            apiRetrofit.create(RESTInterface.Personal::class.java)
                    .getUserAction(item.uid, status.element)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SetActionFollowObserver(this, adapter, item, status))
        }

        /**
         * 换歌手: the song's lyric parts are fetched, then sung again by singer_id.
         */
        fun changeSinger() {
            loadingDialog.show()
            // While set, showSingerDialog refuses to open; obtainSongPart clears it when it gives
            // up.
            Constants.setIsComposing(true)
            apiRetrofit.create(RESTInterface.Song::class.java).obtainsLyric(pkId)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SongListObserver(this))
        }

        /**
         * Sends the whole song (specified_section -1) to be sung by singer_id; the plain or the
         * filtered path as isfilter says.
         */
        fun pushCover(cover_mtp_name: String, cover_wav_name: String, section_dict_list: String,
                      lyric_list: String, isfilter: Int, bpm_index: Int) {
            // Song making goes through songRetrofit, not apiRetrofit.
            val songMake = songRetrofit.create(RESTInterface.SongMake::class.java)
            (if (isfilter == 1)
                songMake.pushfilterpart(cover_mtp_name, cover_wav_name, bpm_index, section_dict_list,
                        lyric_list, -1, singer_id)
            else songMake.pushCoverPart(cover_mtp_name, cover_wav_name, section_dict_list,
                    lyric_list, -1, singer_id))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PushCoverObserver(this, isfilter))
        }

        fun obtainSongPart(pid: Int, isFilter: Int) {
            // After 20 polls the part is given up with the timeout message.
            if (obtainCoverCount >= 20) {
                loadingDialog.dismiss()
                Constants.setIsComposing(false)
                views.showDialog(TEST_SONG_ERROR)
                return
            }
            // Polls the same path, plain or filter, that pushCover chose, based on isFilter.
            val songMake = songRetrofit.create(RESTInterface.SongMake::class.java)
            (if (isFilter == 1) songMake.obtainfilterpart(pid) else songMake.obtainCoverPart(pid))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SongPlayerObtainSongPartObserver(this, pid, isFilter))
        }
    }

    inner class Views {
        val activity: SongPlayerActivity = this@SongPlayerActivity
        /**
         * Only public singers, kept after the first fetch; while empty, the singer dialog will not
         * open.
         */
        private var singers: List<SingerList.Data> = listOf()

        fun setPlaying(isPlaying: Boolean) {
            binding.ivPlay.setImageResource(
                    if (isPlaying) R.drawable.ic_play_info_stop else R.drawable.ic_play_info_play)
        }

        fun showPVInfo() {
            // Nothing is shown until the play info is loaded.
            val data = models.data ?: return
            binding.tvTitle.text = data.cover_name
            binding.tvNickname.text = data.author.realname
            binding.tvPlayCount.text = "${data.playtimes}"
            binding.tvUpTime.text = data.create_time
            if (!data.cover_intro.isNullOrEmpty()) {
                binding.svIntro.visibility = View.VISIBLE
                binding.tvIntro.text = "简介：" + data.cover_intro
            } else binding.svIntro.visibility = View.GONE
            Glide.with(activity).load(data.author.headimg)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.imgHead)
            binding.imgHead.setIsAddVipTag(data.author.v_type, data.author.v_type_icon)
            // Cleared so the next call reloads the picture even when a new song's url matches the
            // old one.
            currentImageUrl = null
            // Uses the player's position, so the picture matches the current time at once.
            updatePVImage(MediaPlayerManager.getInstance().audioPosition)
            // The author's follow state; one's own songs show no follow button.
            if (userPreferences.isLogin() && userPreferences.uid != data.author.pk) models.getUserInfo()
            else binding.ivAttention.visibility = View.GONE
            // ShowPvInfoRunnable runs on a new thread, not the main thread.
            Thread(ShowPvInfoRunnable(this)).start()
        }

        /**
         * Shows the picture whose time is the last one at or before progress.
         */
        fun updatePVImage(progress: Long) {
            if (imageList.isEmpty()) return
            // For picture times 0, 5000 and 12000 with progress 8000, the second entry is shown.
            val url = imageList[LrcEntry.findShowLine(imageList, progress)].text
            // Progress ticks often, so the same url is not loaded or cross-faded again.
            if (url != currentImageUrl) {
                currentImageUrl = url
                Glide.with(activity).load(url)
                        .transition(DrawableTransitionOptions().crossFade())
                        .into(binding.imgSong)
            }
        }

        fun updatePauseMusicInfo() {
            setPlaying(false)
            // The action object is built and invoked at once.
            UpdatePauseMusicInfoAction(this)()
        }

        fun changeAttentionState() {
            binding.ivAttention.visibility = if (models.isFans == 0) View.VISIBLE else View.GONE
        }

        /**
         * Shows the singer of singerId; the singer list is fetched once.
         */
        fun initSinger(singerId: Int) {
            // Stored before any fetch, so showSinger marks the right singer when the list arrives.
            singer_id = singerId
            if (singers.isNotEmpty()) {
                showSinger()
                return
            }
            apiRetrofit.create(RESTInterface.Other::class.java).getSingerList()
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
                            if (value.code != 200) return
                            // If the song's singer is not public, nothing is selected and the
                            // label keeps its old text.
                            singers = value.data.filter { it.is_public == 1 }
                            showSinger()
                        }
                    })
        }

        private fun showSinger() {
            // Every row's flag is reset, so only the current singer, or none, stays selected.
            singers.forEach { it.isSelect = it.id == singer_id }
            singers.firstOrNull { it.isSelect }?.let {
                binding.tvSinger.text = it.name
                Glide.with(activity).load(it.avatar)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.ivSingerphoto)
            }
        }

        /**
         * 选择歌手: picking another singer has the song sung again by that singer.
         */
        fun showSingerDialog() {
            // A no-op until both the singer list and the song data are loaded.
            if (singers.isEmpty() || models.data == null) return
            if (Constants.isIsComposing()) {
                toast("歌姬正在努力ing..")
                return
            }
            val dialogBinding = ActSongplayerSingerlistDialogBinding.inflate(layoutInflater)
            val dialog = PlayListDialog(activity)
            dialog.setContentView(dialogBinding.root)
            val singerAdapter = SingerWindowAdapter(singers)
            dialogBinding.windowPopupSingerRv.layoutManager = LinearLayoutManager(activity)
            dialogBinding.windowPopupSingerRv.adapter = singerAdapter
            singerAdapter.setOnItemClickListener { _, _, position ->
                val singer = singers[position]
                dialog.dismiss()
                // Picking the current singer just closes the dialog and sends nothing.
                if (singer.id != singer_id) {
                    singer_id = singer.id
                    models.changeSinger()
                }
            }
            dialog.show()
        }

        fun replyTo(position: Int) {
            val item = adapter.data[position]
            // The pk in the tag becomes the reply target in comment() until resetEditTextView
            // restores the marker.
            binding.edtText.tag = item.pk
            binding.edtText.hint = "回复 ${item.uname}"
            binding.edtText.requestFocus()
            binding.edtText.showSoftInput()
        }

        fun noInfo(title: String, msg: String) {
            AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("确定", NoInfoClickListener(this))
                    .show()
        }

        fun showDialog(msg: String) {
            AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .show()
        }

        /**
         * The address never came: retry (the count starts again) or leave the screen.
         */
        fun obtainMusicError() {
            val alertDialog = HintDialog(activity)
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.content.text = "歌曲获取失败，是否重试？"
            // Retrying goes through obtainMusicRetry with the Models and this dialog.
            alertDialog.confirm.onClick { obtainMusicRetry(models, alertDialog) }
            // Calls the two-argument obtainMusicError, not this method again.
            alertDialog.cancel.onClick { obtainMusicError(this@Views, alertDialog) }
            alertDialog.show()
        }
    }

    inner class Events {
        val activity: SongPlayerActivity = this@SongPlayerActivity

        /**
         * Another song is asked for while the player is open (from the web page).
         */
        @Subscriber
        fun onEvent(event: PlayerNewMusicEvent) {
            // The action object is built with this and the event, then invoked.
            SongPlayerNewMusicAction(this, event)()
        }
    }

    companion object {
        /**
         * isPush: opened from a push (the song's own singer is used); isHomeIn / isSongListIn: where
         * it was opened from; isClickIn: opened on the song already playing.
         */
        fun startAction(context: Context, id: Long, isPush: Boolean = false, isHomeIn: Boolean = false,
                        isSongListIn: Boolean = false, isClickIn: Boolean = false): Intent {
            // All five extras are always put; flags not passed go in as false.
            return Intent(context, SongPlayerActivity::class.java)
                    .putExtra(IntentExtras.Song.SONG_PK, id)
                    .putExtra(IntentExtras.Song.SONG_PUSH, isPush)
                    .putExtra(IntentExtras.Song.IS_HOME_IN, isHomeIn)
                    .putExtra(IntentExtras.Song.SONGLIST_IN, isSongListIn)
                    .putExtra(IntentExtras.Song.SONG_IN, isClickIn)
        }
    }
}
