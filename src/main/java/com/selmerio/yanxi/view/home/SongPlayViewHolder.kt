/*
 * A FrameLayout that shows one song card on the home feed. It inflates the song-play layout, gets
 * song detail from the network by id or takes it directly, and then fills in the text, avatar,
 * singer animation, lyrics and banner. It also wires the play, like, follow, share, download and
 * comment controls. While the card is visible it listens to MediaPlayerManager and updates the
 * play icon, lyrics and thin progress bar only for the song held in `item`. Callers must give it
 * an AppCompatActivity context, call setUserVisibleHint as the card is shown or hidden, and call
 * onDestory to end its EventBus and player registrations.
 */
package com.selmerio.yanxi.view.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.pritaria.greendao.LocalWorkInfoDao
import com.google.gson.Gson
import com.zaltatro.apmlib.common.NetworkUtils
import com.zaltatro.framework.lyric3.util.StartOffsetMode
import com.selmerio.base.utils.getMainHandler
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.base.HttpCallback
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.entity.info.UpdateSongItem
import com.selmerio.yanxi.entity.net.BaseHttpResponse
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.SongDetial
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.downloadFile
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.CustomClickListener
import com.selmerio.yanxi.util.KLrcLoaderForStr
import com.selmerio.yanxi.util.KeyBoardUtil
import com.selmerio.yanxi.util.ScreenUtil
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.StringUtils
import com.selmerio.yanxi.util.SystemUtil
import com.selmerio.yanxi.util.TimeUtil
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.util.checkReadStoragePermission
import com.selmerio.yanxi.util.glide.AutoSizeGlide
import com.selmerio.yanxi.util.showStorePermissionFirstStepDialog
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.dialog.LoadingDialog
import com.selmerio.yanxi.view.fragment.CommentDialogFragment
import com.selmerio.yanxi.view.fragment.ShareDialogFragment
import com.selmerio.yanxi.view.home.adapter.DynamicFragmentAdapter
import com.selmerio.yanxi.view.home.widget.HomeUploadViewHolder
import com.selmerio.yanxi.view.home.widget.MyLyricView
import com.selmerio.yanxi.view.http.HomeRequest
import com.selmerio.yanxi.widget.CommentBottomPopupWindow
import com.selmerio.yanxi.widget.lrcview.LrcEntry
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.textColorResource
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import me.iwf.photopicker.utils.PermissionsUtils
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Serves as both a player event listener and a comment-count listener. `item` stays null until
 * initSongInfo(data) runs, and most click handlers check it through `item?.apply` and do nothing
 * before then.
 */
class SongPlayViewHolder : FrameLayout, OnMediaPlayerListener, CommentDialogFragment.OnCommentUpdateListener {
    /**
     * Called back by a CommentDialogFragment opened from this card. It writes the raw count with
     * no StringUtils.formatNum and ignores `position`. It needs `item` to be set, or the `!!`
     * throws.
     */
    override fun commentUpdate(comment: Int, position: Int) {
        item!!.remark_count = comment
        findViewById<TextView>(R.id.tv_home_comment_count).text = comment.toString()
    }

    /**
     * Set to true when the user drags the lyric view upward. While it is true, onUpdateProgress
     * stops syncing the lyrics to the player, so the user's scroll position is not overwritten
     * until a 2-second timer clears the flag.
     */
    private var lrcMove: Boolean = false
    private var commentDialogFragment: CommentDialogFragment? = null
    /**
     * Saved by initSongInfo(id) so that tapping play while `item` is still null can retry the same
     * request.
     */
    private var songId = 0L
    /**
     * Holds the last value passed to setUserVisibleHint. initSongInfo(data) reads it to decide
     * whether the freshly started banner must stop or the visible state must be applied again.
     */
    private var isVisibleToUser = false
    /**
     * The inflated song layout. It is kept in a field because initSongInfo removes it when an
     * upload card takes its place and adds it back later.
     */
    private lateinit var mView: View
    private lateinit var et_comment_input: EditText
    private lateinit var btn_comment_send: TextView
    /**
     * The bottom comment-input popup. initComment creates it once, and commentPop and songComment
     * reuse it.
     */
    private lateinit var popupWindow: CommentBottomPopupWindow

    private val layoutId: Int
        get() = R.layout.fragment_song_play

    /**
     * Shrinks the singer bubble to 30% of its size around its bottom-left corner (pivot x 0, y 1
     * of its own size). popIn grows it back from 30% to full size around the same pivot.
     */
    internal var popOut = ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f)
    internal var popIn = ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f)


    /**
     * Not used by the song layout itself. It is handed to the shared upload view whenever this
     * card shows upload data.
     */
    var onShowHomeBottomSheetListener: DynamicFragmentAdapter.OnShowHomeBottomSheet? = null

    /**
     * On hide, the card stops the banner, stops receiving player events, shows the play icon and
     * cancels any pending bubble. On show, it does the reverse and schedules the bubble 1 s later.
     * removeCallbacks runs first so that repeated calls leave only one bubble pending.
     */
    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
        if (!isVisibleToUser) {
            mView.findViewById<Banner>(R.id.banner).stopAutoPlay()
            MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
            mView.findViewById<ImageView>(R.id.iv_home_play).setImageResource(R.drawable.icon_home_pager_play)
            mView.findViewById<ImageView>(R.id.iv_home_play).removeCallbacks(showPop)
        } else {
            mView.findViewById<ImageView>(R.id.iv_home_play).removeCallbacks(showPop)
            mView.findViewById<ImageView>(R.id.iv_home_play).postDelayed(showPop, 1000)
            mView.findViewById<Banner>(R.id.banner).startAutoPlay()
            MediaPlayerManager.getInstance().addOnPlayEventListener(this)
            mView.findViewById<ImageView>(R.id.iv_home_play).setImageResource(0)
        }
        // Cards carrying createData show the upload view and have no song to play, so the playback
        // logic below is skipped for them.
        item?.apply {
            if (createData != null) {
                return@apply
            }

            // When the card hides, the player is paused only if it is playing this song, matched
            // by the playing Music's pk against song_id. A song started from another card keeps
            // playing.
            if (!isVisibleToUser) {
                if (MediaPlayerManager.getInstance().playMusic != null &&
                    MediaPlayerManager.getInstance().isPlaying &&
                    MediaPlayerManager.getInstance().playMusic!!.pk == item!!.song_id.toLong()) {
                    MediaPlayerManager.getInstance().pausePlayer()
                }
                return@apply
            }

            // Playback starts automatically on show only for logged-in users. Logged-out users
            // must tap play.
            if (userPreferences.isLogin) {
                MediaPlayerManager.startPlay(item, "首页")
            }
        }
    }

    override fun onChangeMusic(music: Music?) {
    }

    override fun onBufferingUpdate(percent: Int) {
    }

    /**
     * Only a start of this card's own song hides the play icon and the draggable seek bar, fills
     * in the duration and hides the thin bar's thumb. A start of any other song puts the play icon
     * back. The player duration is in ms and is divided by 1000 before formatting, so 215000 ms
     * becomes 215 s.
     */
    override fun onStartMusic() {
        item?.apply {
            if (MediaPlayerManager.isSameSong(item!!.song_id.toLong())) {
                findViewById<ImageView>(R.id.iv_home_play).setImageResource(0)

                findViewById<AppCompatSeekBar>(R.id.real_seek_bar).visibility = View.GONE
                findViewById<TextView>(R.id.seek_duration).text = "/" + TimeUtil.getTime(MediaPlayerManager.getInstance().mediaPlayer.duration.toLong() / 1000)
                findViewById<SeekBar>(R.id.seek_bar_home_pager).thumb = null
            } else {
                findViewById<ImageView>(R.id.iv_home_play).setImageResource(R.drawable.icon_home_pager_play)
            }

        }

    }

    override fun onStopPlayer() {
    }


    /**
     * When this card's song is paused, the draggable seek bar reappears and the play icon is
     * restored. Pauses of other songs change nothing here.
     */
    override fun onPauseMusic() {
        item?.apply {
            item!!.song_id


            if (MediaPlayerManager.isSameSong(item!!.song_id.toLong())) {
                findViewById<AppCompatSeekBar>(R.id.real_seek_bar)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_home_play).setImageResource(R.drawable.icon_home_pager_play)
            }
        }

    }

    /**
     * Progress updates for other songs are dropped by comparing `pk` with song_id. The thin bar
     * shows a percentage: progress 30000 of a 120000 duration gives 30000*100/120000 = 25.
     */
    override fun onUpdateProgress(pk: Long, duration: Int, progress: Int) {
        if (item == null) {
            return
        }
        if (pk != item!!.song_id.toLong()) {
            return
        }
        if (findViewById<MyLyricView>(R.id.lrc_view) == null) {
            return
        }
        if (lrcMove) {
            // While lrcMove is true, each tick schedules a one-shot 2 s timer that clears the
            // flag. Once it is false, lyric syncing resumes on the next tick.
            Observable.timer(2, TimeUnit.SECONDS).subscribe { lrcMove = false }
        } else {
            findViewById<MyLyricView>(R.id.lrc_view).syncLyric2(MediaPlayerManager.getInstance().audioPosition)
        }
        // A zero or negative duration would make the percentage below divide by zero, so the bar
        // is left unchanged in that case.
        if (duration <= 0) {
            return
        }

        findViewById<SeekBar>(R.id.seek_bar_home_pager).progress = progress * 100 / duration
    }

    /**
     * No song id is checked here, so the completion of any song restores the play icon on this
     * card.
     */
    override fun onCompleted() {
        findViewById<ImageView>(R.id.iv_home_play).setImageResource(R.drawable.icon_home_pager_play)
    }

    /**
     * Every constructor funnels into initView, so the activity-context check and EventBus
     * registration happen however the view is created.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initView()
    }

    /**
     * Holds six background drawable ids. initView picks one at random for each card.
     */
    private val bgColors = ArrayList<Int>()
    /**
     * Throws when the context is not an AppCompatActivity, because the dialogs opened later need
     * its supportFragmentManager. The layout is inflated with attachToRoot false and then added by
     * hand, which keeps mView as a separate child that can be removed and added back.
     */
    private fun initView() {

        if (context !is AppCompatActivity) {
            throw Exception("请使用activity创建")
        }
        // This registration stays in effect until onDestory unregisters it. onDetachedFromWindow
        // does not undo it.
        EventBus.getDefault().register(this)
        var activity = context as AppCompatActivity
        mView = LayoutInflater.from(activity).inflate(layoutId, this, false)
        addView(mView)
        bgColors.add(R.drawable.song_play_bg_shape_1)
        bgColors.add(R.drawable.song_play_bg_shape_2)
        bgColors.add(R.drawable.song_play_bg_shape_3)
        bgColors.add(R.drawable.song_play_bg_shape_4)
        bgColors.add(R.drawable.song_play_bg_shape_5)
        bgColors.add(R.drawable.song_play_bg_shape_6)
        // nextInt(6) returns 0 to 5, which covers exactly the six entries added above.
        bgColors.get(Random().nextInt(6)).apply {
            findViewById<ImageView>(R.id.song_play_bg_shape).setBackgroundResource(this)
        }

        // For the user's own song, the report call gets the song id. For anyone else's song, it
        // gets the author id in that position plus a trailing 1.
        findViewById<ImageView>(R.id.iv_home_more).onClick {
            item?.apply {
                if (userPreferences.uid.toInt() == item!!.myuser_id) {
                    ActivityUtil.starReport(activity, item!!.myuser_id.toLong(), item!!.song_id, item!!.songname!!);
                } else {
                    ActivityUtil.starReport(activity, item!!.myuser_id.toLong(), item!!.myuser_id, item!!.songname!!, 1);
                }
            }
        }
        // Configures the lyric view to draw left-aligned, with white for the current and played
        // lines and 80% translucent white for lines not yet played.
        findViewById<MyLyricView>(R.id.lrc_view).setGravity(Gravity.LEFT)
        findViewById<MyLyricView>(R.id.lrc_view).setRowMargin(0f)
        findViewById<MyLyricView>(R.id.lrc_view).setCellMargin(35f)
        findViewById<MyLyricView>(R.id.lrc_view).setTextSize(AutoSizeUtils.dp2px(activity, 16f).toFloat())
        findViewById<MyLyricView>(R.id.lrc_view).setPlayFrontColor(resources.getColor(R.color.white))
        findViewById<MyLyricView>(R.id.lrc_view).setNotPlayColor(resources.getColor(R.color.translucent_white_80))
        findViewById<MyLyricView>(R.id.lrc_view).setPlayedColor(resources.getColor(R.color.white))
        findViewById<MyLyricView>(R.id.lrc_view).setStartOffsetMode(StartOffsetMode.MIDDLE)
        // Screens taller than 960 px, except a height of exactly 1808, get nine lyric rows; all
        // others get four. Both add 45 px. With a normalCellHeight of 60, this gives 45 + 540 =
        // 585 px or 45 + 240 = 285 px.
        val height = SystemUtil.Height(context)
        val lp = findViewById<MyLyricView>(R.id.lrc_view).layoutParams
        if(height > 960 && height != 1808){
            lp.height = (45 + (findViewById<MyLyricView>(R.id.lrc_view).normalCellHeight * 9)).toInt()
        }else{
            lp.height = (45 + (findViewById<MyLyricView>(R.id.lrc_view).normalCellHeight * 4)).toInt()
        }
        findViewById<MyLyricView>(R.id.lrc_view).layoutParams = lp
        // Turns off finger swiping on the background banner, so it changes images only by
        // autoplay.
        findViewById<Banner>(R.id.banner).setViewPagerIsScroll(false)
        initComment()
        // A tap on the lyrics acts as a tap on play. An upward drag sets lrcMove so that
        // onUpdateProgress stops pulling the lyrics back.
        findViewById<MyLyricView>(R.id.lrc_view).setOnLrcViewClickListener(object : MyLyricView.OnLrcViewClickListener {
            override fun onOnLrcViewClick() {
                findViewById<ImageView>(R.id.iv_home_play).performClick()
            }

            override fun onOnLrcViewMoveUp() {
                lrcMove = true
            }

        })


        // With no `item` yet (for example, after a failed load), a tap here retries initSongInfo
        // with the saved songId and shows a loading message. Otherwise the tap toggles on the
        // player's global isPlaying flag.
        findViewById<ImageView>(R.id.iv_home_play).onClick {
            if (item == null) {
                initSongInfo(songId)
                findViewById<MyLyricView>(R.id.lrc_view).setDefaultMsg("加载中……")
                findViewById<MyLyricView>(R.id.lrc_view).requestLayout()
            } else {
                if (MediaPlayerManager.getInstance().isPlaying) {
                    MediaPlayerManager.getInstance().pausePlayer()
                    findViewById<ImageView>(R.id.iv_home_play).setImageResource(R.drawable.icon_home_pager_play)

                } else {
                    MediaPlayerManager.startPlay(item, "首页")
                    findViewById<ImageView>(R.id.iv_home_play).setImageResource(0)
                }
                // Runs the storage permission check after every play or pause toggle.
                checkReadStoragePermission(activity)
            }
        }
        // The create image forwards its click to tv_create, so both views share its single-click
        // guard.
        findViewById<ImageView>(R.id.iv_work_create).setOnClickListener {
            findViewById<ImageView>(R.id.tv_create).callOnClick()
        }

        // Logged-out users go to login, started from the application context, which is why
        // FLAG_ACTIVITY_NEW_TASK is added. For logged-in users, downloadMusic(false) runs first so
        // that musicPath is set when it reaches the share dialog.
        findViewById<TextView>(R.id.iv_home_share).onClick {
            if (item != null) {
                if (!userPreferences.isLogin) {
                    var intent = LoginActivity.startAction(app.application).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    app.application.startActivity(intent)
                } else {
                    // 先触发自动下载
                    downloadMusic(false)
                    val shareModel = ShareModel()
                    shareModel.imgUrl = item!!.cover
                    shareModel.mContent = item!!.nickname
                    // Builds the share URL from the song id, the sharing user's uid, the current
                    // time in ms and isqrcode=0.
                    shareModel.shareUrl = WebURL.WEB_PLAY + "?id=" + item!!.song_id +
                            "&shareuserid=" + userPreferences.uid + "&sharetime=" + System.currentTimeMillis() + "&isqrcode=0"
                    shareModel.title = item?.songname
                    shareModel.musicUrl = item!!.music_url
                    shareModel.pkId = item!!.song_id
                    UmengDataReportUtil.onEvent(activity, R.string.v102_share_click, arrayOf("首页"))
                    val mDialogFragment = ShareDialogFragment.newInstance("作品页点击分享", item!!.song_id.toLong(), Gson().toJson(shareModel), musicPath)
                    mDialogFragment.show((activity!!).supportFragmentManager, "")
                }

            }
        }

        // The like icon forwards its click to the count text, so the login check and the toggle
        // live in one place.
        findViewById<ImageView>(R.id.iv_home_like).onClick {
            findViewById<TextView>(R.id.tv_home_like_count).performClick()
        }


        // Sends the opposite of the current state: islove 1 sends status 0 to remove the like, and
        // any other value sends 1. The UI changes only after the server answers, in favour.
        findViewById<TextView>(R.id.tv_home_like_count).onClick {
            item?.apply {
                if (!userPreferences.isLogin) {
                    var intent = LoginActivity.startAction(app.application).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    app.application.startActivity(intent)
                } else {
                    if (item?.islove == 1) {
                        favour(0, item!!.song_id)
                    } else {
                        favour(1, item!!.song_id)
                    }

                }

            }

        }
        // A download needs both a network connection and storage permission. Without permission,
        // the permission dialog opens instead of the download.
        findViewById<TextView>(R.id.tv_home_down).setOnClickListener {
            if (!NetworkUtils.isNetworkConected(context)) {
                ActivityUtil.toast("请连接网络")
            } else if (!PermissionsUtils.checkReadStoragePermission(activity)) {
                showStorePermissionFirstStepDialog(activity)
            } else {
                downloadMusic()
            }
        }

        // Logged-in users get the bottom input popup from commentPop. Logged-out users go to login
        // the same way as for share.
        findViewById<TextView>(R.id.tv_home_comment).onClick {
            item?.apply {
                if (!userPreferences.isLogin) {
                    var intent = LoginActivity.startAction(app.application).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    app.application.startActivity(intent)
                } else {
                    commentPop()
                }
            }
        }
        // Opens the full comment list with this card as its listener, so commentUpdate receives
        // count changes. The fragment is stored so that dismissCommentPopupWindow can close it
        // later.
        findViewById<TextView>(R.id.tv_home_comment_count).onClick {
            item?.apply {
                commentDialogFragment = CommentDialogFragment.newInstance(item!!.song_id, item!!.remark_count,
                        0, null, item!!.islove, item!!.song_love)

                commentDialogFragment?.setOnCommentUpdateListener(this@SongPlayViewHolder)
                commentDialogFragment?.show((activity!!).supportFragmentManager, "")
            }
        }

        findViewById<ImageView>(R.id.iv_home_user_avatar).onClick {
            item?.apply {
                // Passes isfocus along so the user page opens with the current follow state.
                ActivityUtil.toOtherUserInfoActivity(activity!!, item!!.myuser_id.toLong(), item!!.isfocus)
            }
        }



        // Only onSingleClick opens the editor for the song's material_id. Clicks that
        // CustomClickListener classes as fast go to the empty onFastClick and are dropped.
        findViewById<ImageView>(R.id.tv_create).setOnClickListener(object : CustomClickListener() {
            override fun onSingleClick() {
                item?.apply {
                    UmengDataReportUtil.onEvent(activity!!, R.string.v102_createpage_enter, arrayOf("作品卡片"))
                    ActivityUtil.startEditActivity(activity!!, item!!.material_id.toLong())
                }
            }

            override fun onFastClick() {
            }
        })

        var animIn = ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f)
        initSeekBar()
    }

    /**
     * Read lazily because the context is needed first. It supplies the login state and uid checked
     * by many handlers.
     */
    val userPreferences by lazy { context.getUserPreferences() }

    companion object {
        /**
         * One upload view holder is shared by every SongPlayViewHolder, because it is held in the
         * companion. As a result, initSongInfo must detach it from any previous parent before
         * adding it here.
         */
        val homeUploadViewHolder by lazy(HomeUploadViewHolderFactory)

    }


    /**
     * The loaded song detail. favour, songComment and onUpdateSongInfoEvent change its counts and
     * flags in place.
     */
    internal var item: SongDetial? = null

    /**
     * Clears the cached path so that the next downloadMusic takes the path from the database
     * record or builds a new one.
     */
    fun resetMusicPath() {
        musicPath = ""
    }

    /**
     * The local file for this song. downloadMusic fills it, and share passes it to
     * ShareDialogFragment.
     */
    internal var musicPath = ""
    /**
     * First looks up a stored localPath in LocalWorkInfoDao by item.pk. If the file exists, a
     * silent call returns and a toast call only reports the saved location. Otherwise it shows a
     * cancelable loading dialog, picks a path if none is set yet, and downloads music_url to that
     * path.
     */
    private fun downloadMusic(isShowToast: Boolean = true) {
        val list = SampleApplication.getDaoSession().localWorkInfoDao.queryBuilder().where(LocalWorkInfoDao.Properties.Id.eq(item!!.pk)).list()
        if (list != null && list.size > 0 && !TextUtils.isEmpty(list[0].localPath)) {
            musicPath = list[0].localPath
        }

        if (!TextUtils.isEmpty(musicPath) && File(musicPath).exists()) {
            if (!TextUtils.isEmpty(musicPath) && !isShowToast) {
                return
            }
            if (!TextUtils.isEmpty(musicPath) && isShowToast) {
                ActivityUtil.toast("保存到 ${musicPath.replace(Constants.CORVER_ROOT, "内部存储/手机存储-djy-corver-")}")
                UmengDataReportUtil.onEvent(context, R.string.v102_home_download)
                return
            }
        }

        loadingDialog.title.text = "下载中..."
        loadingDialog.show()
        loadingDialog.setCancelable(true)
        // The path is CORVER_ROOT + the cleaned song name + the current ms + ".mp3". For a song
        // "a/b" at ms 123, the file name is "a_b123.mp3". A path that is set but missing on disk
        // is downloaded to again.
        if (TextUtils.isEmpty(musicPath)) {
            musicPath = "${Constants.CORVER_ROOT}${fileNamePart(item!!.songname)}${System.currentTimeMillis()}.mp3"
        }
        if (item != null && !TextUtils.isEmpty(item!!.music_url)) {
            item!!.music_url?.also {
                // Both callbacks dismiss the dialog through handler, which posts to the looper of
                // the thread that built this view. Toasts are posted through the same handler.
                downloadFile(it, File(musicPath), { handler.sendEmptyMessage(0); handler.post { ActivityUtil.toast("初始化资源失败,请重试") } }) { bytesRead, contentLength, done ->
                    if (done) {
                        // Message 0 is the only one the handler acts on, and it dismisses the
                        // loading dialog. The toast and analytics event follow only when
                        // isShowToast is true, so the share-triggered download stays silent.
                        handler.sendEmptyMessage(0)
                        if (isShowToast) {
                            handler.post {
                                ActivityUtil.toast("保存到 ${musicPath.replace(Constants.CORVER_ROOT, "内部存储/手机存储-djy-corver-")}");
                                UmengDataReportUtil.onEvent(context, R.string.v102_home_download)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces slash, backslash and NUL with underscores so the song name cannot add path
     * segments. For example, "x/y\\z" becomes "x_y_z". A null name becomes the text "null" through
     * the string template.
     */
    private fun fileNamePart(name: String?): String {
        return "$name".replace('/', '_').replace('\\', '_').replace('\u0000', '_')
    }

    /**
     * Created lazily and shared by every download from this card.
     */
    val loadingDialog by lazy { LoadingDialog(context) }

    /**
     * Both bars are disabled, so they cannot be dragged directly. The seek_bar_touch_bar overlay
     * below drives real_seek_bar instead.
     */
    private fun initSeekBar() {
        findViewById<SeekBar>(R.id.seek_bar_home_pager).isEnabled = false
        findViewById<AppCompatSeekBar>(R.id.real_seek_bar).isEnabled = false
        findViewById<AppCompatSeekBar>(R.id.real_seek_bar)
                .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    // Shows the time at the dragged position: player duration in seconds ×
                    // progress / 100. For example, 200 s at 40 gives 80 s. If the player throws,
                    // duration stays 0 and the hint shows zero.
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        var duration: Long = 0
                        try {
                            duration = MediaPlayerManager.getInstance().mediaPlayer.duration.toLong() / 1000
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        findViewById<TextView>(R.id.seek_hint).text = TimeUtil.getTime(duration * (progress) / 100).toString()
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                })
        // Every event is consumed by returning true. DOWN and MOVE ask the parent not to
        // intercept, so a parent that scrolls does not take the horizontal drag. UP releases that
        // request.
        findViewById<View>(R.id.seek_bar_touch_bar).setOnTouchListener(object : View.OnTouchListener {
            var initX: Float = 0.toFloat()
            var initProgress: Int = 0
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                Log.e("z", "touch:" + event.action)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        findViewById<Group>(R.id.group_seek).visibility = View.VISIBLE
                        findViewById<Group>(R.id.group_content).visibility = View.GONE
                        // The drag starts from the thin bar's current percentage and records the
                        // starting raw x, so later moves are measured against this point.
                        findViewById<AppCompatSeekBar>(R.id.real_seek_bar).progress = findViewById<SeekBar>(R.id.seek_bar_home_pager).progress
                        initProgress = findViewById<AppCompatSeekBar>(R.id.real_seek_bar).progress
                        initX = event.rawX
                    }
                    MotionEvent.ACTION_MOVE -> {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        val detaX = event.rawX - initX
                        // The drag distance is turned into percent of (screen width − 40 dp). For
                        // example, with a width of 1080 px and 40 dp equal to 120 px, a 96 px drag
                        // adds 100*96/960 = 10.
                        val delta = 100 * detaX / (ScreenUtil.getScreenWidthPixels() - AutoSizeUtils.dp2px(context, 40f))
                        findViewById<AppCompatSeekBar>(R.id.real_seek_bar).progress = initProgress + delta.toInt()

                    }
                    MotionEvent.ACTION_UP -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        // Seeking happens only on release: duration in ms × progress / 100. For
                        // example, 200000 ms at 25 seeks to 50000 ms. Errors from the player are
                        // caught and printed.
                        findViewById<Group>(R.id.group_seek).visibility = View.GONE
                        findViewById<Group>(R.id.group_content).visibility = View.VISIBLE
                        try {
                            val progress = findViewById<AppCompatSeekBar>(R.id.real_seek_bar).progress
                            val pos = (MediaPlayerManager.getInstance().mediaPlayer.duration * progress) / 100
                            MediaPlayerManager.getInstance().seekTo(pos)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
                return true
            }
        })
    }


    // 下载结束后关闭加载框
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        // Any other message value is ignored.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> loadingDialog.dismiss()
            }
        }
    }

    /**
     * Fetches the detail off the main thread and delivers it on the main thread. Code 200 fills
     * the card, code 404 shows a deleted-work message, and other codes leave the UI unchanged.
     */
    fun initSongInfo(id: Long, showComment: String = "") {
        this.songId = id
        getApiRetrofit().create(RESTInterface.Song::class.java)
                .getSongDetails(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<BaseHttpResponse<SongDetial>> {
                    override fun onComplete() {
                        super.onComplete()

                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)

                    }

                    // On a network error, `item` stays null, so tapping play afterwards retries
                    // through initSongInfo(songId).
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        Log.e("error", "网络不佳")
                        findViewById<MyLyricView>(R.id.lrc_view).setDefaultMsg("加载失败，请点击重试")
                        findViewById<MyLyricView>(R.id.lrc_view).requestLayout()

                    }

                    override fun onNext(value: BaseHttpResponse<SongDetial>) {

                        if (value.code == 200) {
                            initSongInfo(value.data, showComment)
                        } else if(value.code == 404){
                            findViewById<MyLyricView>(R.id.lrc_view).setDefaultMsg("抱歉，作品已被删除")
                            findViewById<MyLyricView>(R.id.lrc_view).requestLayout()

                        }
                    }

                })
    }


    /**
     * Stores the detail and decides which content this container shows. removeAllViews runs in
     * both branches, so mView or the shared upload view is never added twice.
     */
    fun initSongInfo(data: SongDetial, showComment: String = "") {
        this.item = data

        // The shared upload view may still be attached to another card, so it is detached before
        // this card's listener and data are given to it and it is added here.
        if (data.createData != null) {
            removeAllViews()
            if (homeUploadViewHolder.getView().parent != null) {
                (homeUploadViewHolder.getView().parent as ViewGroup).removeView(homeUploadViewHolder.getView())
            }
            homeUploadViewHolder.onShowHomeBottomSheetListener = onShowHomeBottomSheetListener
            homeUploadViewHolder.setCreateData(data.createData!!)
            homeUploadViewHolder.setUserVisibleHint(true)
            addView(homeUploadViewHolder.getView())
            return
        } else {
            removeAllViews()
            addView(mView)
        }

        // Refreshes the like icon and count before the other views are filled in.
        refreshFanBtn()

        AutoSizeGlide.into(getContext(), item!!.myuser_head, findViewById<ImageView>(R.id.iv_home_user_avatar), CircleCrop(), R.drawable.ic_avatar_place)
        // Singer ids 1 and 2 each get a looping idle animation and a bubble name. Any other id
        // leaves the singer image and name as they were.
        if (data.singer_id == 1) {
            ((resources.getDrawable(R.drawable.anim_singer_action1)) as AnimationDrawable).apply {
                start()
                findViewById<ImageView>(R.id.singer_head).setImageDrawable(
                        this
                )
                findViewById<TextView>(R.id.sing_pop_name).text = "嫣汐"
            }
        } else if (data.singer_id == 2) {

            ((resources.getDrawable(R.drawable.anim_singer2_action1)) as AnimationDrawable).apply {
                start()
                findViewById<ImageView>(R.id.singer_head).setImageDrawable(
                        this
                )
                findViewById<TextView>(R.id.sing_pop_name).text = "琉璃"
            }

        }

        // A tap plays a one-shot action animation, shows the bubble at once, and after 1400 ms
        // actionRevert brings back the idle loop. Earlier callbacks are removed first, so quick
        // repeated taps keep only one revert pending.
        findViewById<ImageView>(R.id.singer_head).setOnClickListener {
            if (data.singer_id == 1) {
                ((resources.getDrawable(R.drawable.anim_singer_action2)) as AnimationDrawable).apply {
                    this.isOneShot = true
                    start()

                    findViewById<ImageView>(R.id.singer_head).setImageDrawable(
                            this
                    )

                }
            } else if (data.singer_id == 2) {
                ((resources.getDrawable(R.drawable.anim_singer2_action2)) as AnimationDrawable).apply {
                    this.isOneShot = true
                    start()
                    findViewById<ImageView>(R.id.singer_head).setImageDrawable(
                            this
                    )
                }

            }

            getMainHandler().removeCallbacks(actionRevert)
            getMainHandler().postDelayed(actionRevert, 1400)
            getMainHandler().removeCallbacks(showPop)
            getMainHandler().post(showPop)
        }

        findViewById<TextView>(R.id.tv_home_song_name).text = "《${item!!.songname}》"
        findViewById<TextView>(R.id.tv_home_song_name).isSelected = true
        findViewById<TextView>(R.id.org_song_name).text = "原曲 ${item!!.material_name}"


        // formatNum shortens large counts for display. refreshFanBtn, by contrast, writes raw
        // numbers.
        findViewById<TextView>(R.id.tv_author_count).text = "${StringUtils.formatNum(item!!.material_used_cnt)}人改编过此歌"


        findViewById<TextView>(R.id.tv_song_content).text = item!!.intro
        findViewById<TextView>(R.id.tv_song_user_name).text = "@" + item!!.nickname
        findViewById<TextView>(R.id.tv_song_user_id).text = "ID:" + item!!.myuser_id
        findViewById<TextView>(R.id.tv_create_time).text = item!!.create_time
        findViewById<TextView>(R.id.tv_song_content).layout?.getEllipsisCount(0)





        findViewById<TextView>(R.id.tv_home_like_count).text = StringUtils.formatNum(item!!.song_love)
        findViewById<TextView>(R.id.tv_home_comment_count).text = StringUtils.formatNum(item!!.remark_count)

        // Lyrics are parsed as LRC and converted with KLrcLoaderForStr only when the text is not
        // empty. Otherwise the lyric view keeps whatever data it already had.
        if (!TextUtils.isEmpty(item!!.songlrc)) {
            findViewById<MyLyricView>(R.id.lrc_view).setLyricData(KLrcLoaderForStr.loadKrc(LrcEntry.parseLrc(item!!.songlrc!!)))
        }
        findViewById<MyLyricView>(R.id.lrc_view).requestLayout()


        // The banner shows background_imgs, or an empty list when there are none. Images change
        // every 5000 ms and are loaded by Glide.
        val bannerUrls = ArrayList<String>()
        if (item!!.background_imgs != null) {
            bannerUrls.addAll(item!!.background_imgs!!)
        }
        findViewById<Banner>(R.id.banner).updateBannerStyle(6)
        findViewById<Banner>(R.id.banner).setImages(bannerUrls).setDelayTime(5000).setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                Glide.with(context).load(path).into(imageView)
            }
        }).start()
        // start() above begins autoplay, so a hidden card stops it right away. A visible card runs
        // setUserVisibleHint(true) again, which may also start playback and the bubble.
        if (!isVisibleToUser) {
            findViewById<Banner>(R.id.banner).stopAutoPlay()
        } else {
            setUserVisibleHint(isVisibleToUser)
        }

        findViewById<ImageView>(R.id.iv_home_follow).setOnClickListener {

            follow()
        }

        // Must run after `item` is set, because refreshFoucs dereferences it with `!!`.
        refreshFoucs()
        // A non-empty showComment opens the comment dialog right after loading and passes
        // showComment through to it.
        if (showComment.isNotEmpty()) {
            val commentDialogFragment = CommentDialogFragment.newInstance(item!!.song_id, item!!.remark_count, 0, showComment, item!!.islove, item!!.song_love)
            commentDialogFragment.setOnCommentUpdateListener(this@SongPlayViewHolder)
            commentDialogFragment.show((context as AppCompatActivity).supportFragmentManager, "")
        }

    }

    /**
     * Sends type 1 to follow when isfocus is not 1 and type 0 to unfollow otherwise.
     * FollowCallback gets this card and the type so it can react to the result.
     */
    private fun follow() {
        if (item == null) {
            return
        }
        val type = if (item!!.isfocus == 1) {
            0
        } else {
            1
        }

        HomeRequest.foucusUser(getContext(), item!!.myuser_id.toLong(), type, FollowCallback(this, type))
    }

    /**
     * The response comes in untyped. It is written back to JSON with Gson and read as
     * BaseHttpResponse only to check its code. On 200 the local islove and song_love are changed
     * (for example, a like takes 12 to 13) and the button is redrawn. No EventBus event is sent,
     * so other cards are not told of the change.
     */
    private fun favour(status: Int, pk: Int) {
        getApiRetrofit().create(RESTInterface.Song::class.java)
                .favour(pk.toLong(), status)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<Any> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(value: Any) {
                        val extJson = Gson().toJson(value)
                        val code = Gson().fromJson(extJson, BaseHttpResponse::class.java)
                        if (code.code == 200) {
                            if (status == 1) {
                                item?.islove = 1

                                item?.song_love = item?.song_love?.plus(1)!!


                            } else {
                                item?.islove = 0

                                item?.song_love = item?.song_love?.minus(1)!!

                            }
                            refreshFanBtn()
                        }
                    }

                    override fun onError(e: Throwable) {
                        ActivityUtil.toast("网络不佳,请重试")
                    }
                })
    }


    /**
     * Writes song_love with toString, not formatNum, and shows "null" when no item is loaded. The
     * icon shows the liked state only when islove is exactly 1.
     */
    fun refreshFanBtn() {
        findViewById<TextView>(R.id.tv_home_like_count).text = item?.song_love?.toString() ?: "null"
        if (item != null && item!!.islove == 1) {
            findViewById<ImageView>(R.id.iv_home_like).setImageResource(R.drawable.icon_play_info_is_fan)
        } else {
            findViewById<ImageView>(R.id.iv_home_like).setImageResource(R.drawable.icon_info_btn_zan)
        }
    }

    /**
     * On code 200 the card closes the input popup, adds one to remark_count and posts
     * UpdateSongItem. Every registered holder for the same song then updates its counts, including
     * this one, which applies the same values again.
     */
    private fun songComment(commentContext: String, pk: Int) {
        getApiRetrofit().create(RESTInterface.Comment::class.java)
                .commentSongcomment(pk.toLong(), commentContext)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {

                    override fun onComplete() {
                        super.onComplete()

                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)

                    }

                    override fun onNext(value: MsgStateVO) {

                        if (value.code == 200) {
                            ActivityUtil.toast("评论成功")
                            UmengDataReportUtil.onEvent(context, R.string.v102_comment_success_users)
                            if (popupWindow.isShowing) {
                                popupWindow.dismiss()
                            }
                            item!!.remark_count = item!!.remark_count + 1

                            findViewById<TextView>(R.id.tv_home_comment_count).text = StringUtils.formatNum(item!!.remark_count)
                            EventBus.getDefault().post(UpdateSongItem(item))
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                    }
                })
    }


    /**
     * Only the player listener is removed here. The EventBus registration stays until onDestory.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)

    }


    /**
     * Runs once from initView, so the text watcher and send listener are attached to this single
     * popup only once.
     */
    private fun initComment() {
        popupWindow = CommentBottomPopupWindow(getContext(), R.layout.comment_pop_window)
        et_comment_input = popupWindow.contentView.findViewById(R.id.et_comment_input) as EditText
        btn_comment_send = popupWindow.contentView.findViewById(R.id.btn_comment_send) as TextView

        //监听评论框发送按钮状态
        et_comment_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Any remaining text selects text_color_12; the send button still checks the full
            // text before sending.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    btn_comment_send.textColorResource = R.color.text_color_12
                } else {
                    btn_comment_send.textColorResource = R.color.text_color_13
                }
            }

        })

        btn_comment_send.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // Empty input gets a toast and is not sent. Sending requires `item`, whose song_id
                // is read with `!!`.
                if (et_comment_input.text.length == 0) {
                    ActivityUtil.toast("评论内容不能为空哟~")
                    return
                }
                songComment(et_comment_input.getText().toString(), item?.song_id!!)
            }
        })
    }

    /**
     * Clears the previous draft and shows the popup at the bottom, anchored on the root view. The
     * dismiss listener closes the keyboard and is set again on each call, replacing the previous
     * one.
     */
    private fun commentPop() {
        et_comment_input.setText("")
        popupWindow.showAtLocation(findViewById<ConstraintLayout>(R.id.root), Gravity.BOTTOM, 0, 0)
        et_comment_input.setFocusableInTouchMode(true);
        et_comment_input.requestFocus();
        // The keyboard opens 100 ms later on the main thread, after the popup is shown and the
        // input has focus.
        et_comment_input.postDelayed({
            KeyBoardUtil.openKeyboard(et_comment_input, SampleApplication.getmApplicationContext())
        }, 100)
        popupWindow.setOnCommentBottomPopupWindowDismissListener(object : CommentBottomPopupWindow.OnCommentBottomPopupWindowDismissListener {
            override fun onDismiss() {
                KeyBoardUtil.closeKeyboard(et_comment_input, SampleApplication.getmApplicationContext()
                )
            }
        })
    }

    /**
     * Closes only the comment list fragment opened from the count, not the bottom input popup. It
     * does nothing if no fragment was ever opened.
     */
    fun dismissCommentPopupWindow() {
        commentDialogFragment?.dismiss()
    }

    /**
     * Follow state is matched by author, so every card by the same user updates together. Like and
     * comment counts are matched by song id.
     */
    @Subscriber
    fun onUpdateSongInfoEvent(event: UpdateSongItem) {
        if (event.item.myuser_id == item?.myuser_id) {
            item?.isfocus = event.item.isfocus
            refreshFoucs()
        }
        if (event.item.song_id == item?.song_id) {
            item?.islove = event.item.islove
            item?.song_love = event.item.song_love
            item?.remark_count = event.item.remark_count

            findViewById<TextView>(R.id.tv_home_comment_count).text = StringUtils.formatNum(item!!.remark_count)

            refreshFanBtn()
        }
    }

    /**
     * Picks the follow icon from isfocus and hides the follow button when the song belongs to the
     * logged-in user. It needs `item` to be set, or the `!!` throws.
     */
    fun refreshFoucs() {
        if (item!!.isfocus == 1) {
            findViewById<ImageView>(R.id.iv_home_follow).setImageResource(R.drawable.icon_home_focus_hl)
        } else {
            findViewById<ImageView>(R.id.iv_home_follow).setImageResource(R.drawable.ic_home_follow)
        }
        if (item!!.myuser_id.toLong() == userPreferences.uid) {
            findViewById<ImageView>(R.id.iv_home_follow).visibility = View.GONE
        }
    }

    /**
     * Must be called by the owner when the card is discarded, because it is the only place that
     * unregisters from EventBus.
     */
    fun onDestory() {
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
        EventBus.getDefault().unregister(this)
    }

    // 显示歌手气泡
    var showPop: Runnable = object : Runnable {
        // Makes the bubble visible before popIn runs, so the grow animation is drawn.
        override fun run() {
            findViewById<TextView>(R.id.sing_pop_name).visibility = View.VISIBLE
            findViewById<TextView>(R.id.sing_pop_name).startAnimation(popIn)
        }
    }

    // 隐藏歌手气泡
    var hidePop: Runnable = object : Runnable {
        // Starts popOut and sets the bubble to INVISIBLE in the same step.
        override fun run() {
            findViewById<TextView>(R.id.sing_pop_name).startAnimation(popOut)
            findViewById<TextView>(R.id.sing_pop_name).visibility = View.INVISIBLE
        }
    }

    // 点击动作播放完后恢复歌手默认动画
    var actionRevert: Runnable = object : Runnable {
        // Reads singer_id from `item` when it runs, not when it was posted. Ids other than 1 or 2
        // leave the finished action animation on screen.
        override fun run() {
            if (item?.singer_id == 1) {
                ((resources.getDrawable(R.drawable.anim_singer_action1)) as AnimationDrawable).apply {
                    start()
                    findViewById<ImageView>(R.id.singer_head).setImageDrawable(this)
                }
            } else if (item?.singer_id == 2) {
                ((resources.getDrawable(R.drawable.anim_singer2_action1)) as AnimationDrawable).apply {
                    start()
                    findViewById<ImageView>(R.id.singer_head).setImageDrawable(this)
                }
            }
        }
    }

}
