/*
 * Shows the lyrics of the playing song full screen, over a blurred background picture that changes
 * as playback moves on. It is started with an Intent from startAction, whose extras fill the
 * fields in initStart; initView then draws them and wires the buttons and the lyrics view. The
 * activity registers with the MediaPlayerManager singleton in initEvent and unregisters in
 * onDestroy. Progress callbacks scroll the lyrics and pick the background from imageList.
 * getPlayInfo runs in initFinish and on each song change: it fetches the song by pkId and
 * overwrites the fields, lyrics and timed picture list with the server's data.
 */
package com.selmerio.yanxi.view.lyricsshare.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.utils.runOnUi
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.dao.SongCover
import com.selmerio.yanxi.databinding.ActivityLyricsFullscreenBinding
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.util.glide.BlurImageViewTarget
import com.selmerio.yanxi.view.dialog.ReportDialog
import com.selmerio.yanxi.widget.lrcview.LrcEntry
import com.selmerio.yanxi.widget.lrcview.LrcView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class LyricsFullscreenActivity : BaseActivity(), IInitialize,
    OnMediaPlayerListener,
    LrcView.OnPlayClickListener {
    /**
     * Assigned in onCreate before builderInit, so the init steps and player callbacks can use it.
     */
    lateinit var binding: ActivityLyricsFullscreenBinding
    /**
     * Key sent with the play request. onChangeMusic replaces it with the new song's pk, and it is
     * 0 when the extra is absent.
     */
    private var pkId: Long = 0  //当前播放歌曲的pkid
    private var uName = "" //当前播放歌曲的用户名
    private var photoUrl = "" //当前播放歌曲的用户头像
    private var lyrics = "" //当前播放歌曲的歌词
    private var songName = "" //当前播放歌曲的名称
    private var songCover = "" //当前播放歌曲的封面
    /**
     * Timed background pictures: each entry holds a start time and an image URL as its text.
     * getPlayInfo rebuilds it. It stays empty until the first successful response, and no picture
     * switching happens while it is empty.
     */
    private val imageList = mutableListOf<LrcEntry>()
    /**
     * URL that updatePVImage last passed to loadImage, so a picture is reloaded only when the
     * timed entry changes.
     */
    private var currntImg = ""
    private var oldImageUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lyrics_fullscreen)
        builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBarMarginTop(activity, binding.actLyricsFullscreenRlTitle)
        // The extras are read with the keys from the companion object, so these keys must match
        // the ones startAction writes.
        uName = intent.getStringExtra(UNAME)
        photoUrl = intent.getStringExtra(PHOTO_URL)
        lyrics = intent.getStringExtra(LYRICS)
        songName = intent.getStringExtra(SONG_NAME)
        songCover = intent.getStringExtra(SONG_COVER)
        pkId = intent.getLongExtra(PKID, 0)
    }

    override fun initView() {
        // Hides the report button when the song's user name equals the signed-in user's realName.
        // getPlayInfo repeats this check with the author name from the server.
        if (uName == getUserPreferences(this).realName) {
            binding.actLyricsFullscreenIvMore.visibility = View.GONE
        }
        binding.actLyricsFullscreenMtvTitle.text = songName

        Glide.with(this)
            .load(photoUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.actLyricsFullscreenIvPhoto)

        binding.actLyricsFullscreenTvUname.text = uName

        // The lyrics from the extras are shown at once. The copy from the server replaces them
        // later in onNext.
        binding.actLyricsFullscreenLv.loadLrc(lyrics)
        // Deferred through runOnUi, then moves the lyrics view to the player's current audio
        // position, so it matches playback before the first progress callback.
        runOnUi(100) {
            binding.actLyricsFullscreenLv.updateTime(MediaPlayerManager.getInstance().audioPosition)
        }

        // Closing uses the same slide-down transition as onBackPressed and onDestroy.
        binding.actLyricsFullscreenIvPackup.onClick {
            finish()
            overridePendingTransition(
                R.anim.activity_animation,
                R.anim.activity_close_bottom
            )
        }

        // Passes the current fields to the lyrics selection screen; getPlayInfo may already have
        // replaced them.
        binding.actLyricsFullscreenTvShare.onClick {
            startActivity(
                LyricsSelectActivity.startAction(
                    activity,
                    lyrics,
                    uName,
                    pkId,
                    songName,
                    songCover
                )
            )
        }

        binding.actLyricsFullscreenIvMore.onClick {

        }
        //举报歌曲
        binding.actLyricsFullscreenIvMore.onClick{
            // Opens a report dialog for the current pkId and song name and sets the label on its
            // report button.
            var mReportDiaog = ReportDialog(activity, pkId, ReportDialog.ReportObj.SONG, songName)
            mReportDiaog.report.text = "举报该歌曲"
            mReportDiaog.show()
        }
        binding.actLyricsFullscreenLv.OnPlayClickListener = this@LyricsFullscreenActivity
        // A long press on a lyric line opens the selection screen with the same fields as the
        // share button, plus the text of that line.
        binding.actLyricsFullscreenLv.setOnLongClickListener(object : LrcView.OnLongClickListener {
            override fun OnLongClick(string: String) {
                startActivity(
                    LyricsSelectActivity.startAction(
                        activity,
                        lyrics,
                        uName,
                        pkId,
                        songName,
                        songCover,
                        string
                    )
                )
            }
        })
    }

    override fun initEvent() {
        // Paired with removeOnPlayEventListener in onDestroy, so the singleton manager stops
        // calling this activity once it is destroyed.
        MediaPlayerManager.getInstance().addOnPlayEventListener(this)
    }

    override fun initFinish() {
        getPlayInfo()
    }

    /**
     * Returns true and takes no other action.
     */
    override fun onPlayClick(time: Long): Boolean {
        return true
    }

    override fun onChangeMusic(music: Music?) {
        // The non-null assertion throws if the manager reports a null song. The new pk is stored,
        // the new cover is shown as the background right away, and getPlayInfo then reloads the
        // lyrics and pictures for that song.
        pkId = music!!.pk
        var coverCover = music.cover_cover
        loadImage(coverCover)
        getPlayInfo()
    }

    override fun onStartMusic() {
    }

    override fun onPauseMusic() {
    }

    override fun onUpdateProgress(
        pk: Long,
        duration: Int,
        progress: Int
    ) {
        // The same progress value drives both the lyrics scroll and the background picture, so
        // picture times must use the same time scale as the lyrics.
        binding.actLyricsFullscreenLv.updateTime(progress.toLong())
        updatePVImage(progress.toLong())
    }

    override fun onCompleted() {
    }

    override fun onBufferingUpdate(percent: Int) {
    }

    override fun onStopPlayer() {
    }

    /**
     * 更新图片
     */
    fun updatePVImage(time: Long) {
        // oldImageUrl always follows the entry found for this time. loadImage runs only when that
        // entry's URL differs from currntImg, so repeated progress ticks within one picture do not
        // reload it.
        val image = findImage(time)
        image?.apply {
            oldImageUrl = text
            if (text != currntImg) {
                currntImg = text
                loadImage(text)
            }
        }
    }

    /**
     * 查找当前播放的图片位置
     */
    fun findImage(time: Long): LrcEntry? {
        // Returns null when the list is empty, before any data arrives or after a failed request,
        // and the background is then left unchanged.
        if (!imageList.isNullOrEmpty()) {
            // The index from findShowLine is used directly on imageList, whose first entry, at
            // time 0, is the song cover.
            val position = LrcEntry.findShowLine(imageList, (time))
            return imageList[position]
        }
        return null
    }

    /**
     * 获取播放的歌曲内容
     */
    fun getPlayInfo() {
        // The request is bound to the activity lifecycle and its Disposable is registered through
        // addDisposable. Network work runs on the io scheduler, and results are handled on the
        // main thread, where the views are changed.
        getApiRetrofit().create(RESTInterface.Song::class.java)
            .play(pkId)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<SongPlayVO> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // If the request fails, the background falls back to the current songCover
                    // field.
                    loadImage(songCover)
                }

                override fun onNext(value: SongPlayVO) {
                    val data = value.data
                    // The screen is updated only for code 200 with non-null data. Any other
                    // response leaves the existing fields and images in place.
                    if (value.code == 200 && data != null) {
                        if (data.author.realname == getUserPreferences(this@LyricsFullscreenActivity).realName) {
                            binding.actLyricsFullscreenIvMore.visibility = View.GONE
                        } else {
                            binding.actLyricsFullscreenIvMore.visibility = View.VISIBLE
                        }
                        songCover = data.cover_cover
                        songName = data.cover_name
                        binding.actLyricsFullscreenMtvTitle.text = songName

                        Glide.with(this@LyricsFullscreenActivity)
                            .load(data.author.headimg)
                            .apply(RequestOptions.circleCropTransform())
                            .into(binding.actLyricsFullscreenIvPhoto)

                        uName = data.author.realname
                        binding.actLyricsFullscreenTvUname.text = uName

                        lyrics = data.songlrc
                        binding.actLyricsFullscreenLv.loadLrc(lyrics)

                        // The list is cleared before refilling, so pictures from the previous song
                        // do not remain after onChangeMusic. The entry at time 0 keeps the cover
                        // showing until the first timed picture.
                        imageList.clear()
                        imageList.add(
                            LrcEntry(
                                0,
                                data.cover_cover
                            )
                        )
                        for (picturemovie in data.picturemovies) {
                            val songCover = SongCover(
                                System.currentTimeMillis(),
                                data.pk,
                                picturemovie.order_index,
                                picturemovie.picture,
                                picturemovie.longtime
                            )
                            // longtime is multiplied by 1000 to match the progress scale; for
                            // example, a longtime of 12 gives an entry at 12000.
                            imageList.add(
                                LrcEntry(
                                    (picturemovie.longtime * 1000).toLong(),
                                    picturemovie.picture
                                )
                            )
                        }
                        // This songCover is the field just set to data.cover_cover, not the loop
                        // variable, so every successful response ends by showing the cover as the
                        // background.
                        oldImageUrl = songCover
                        loadImage(songCover)
                    }
                }
            })
    }

    fun loadImage(imageUrl: String) {
        // Each call loads the URL into a new BlurImageViewTarget on the background view.
        Glide.with(this)
            .load(imageUrl)
            .into(BlurImageViewTarget(binding.actLyricsFullscreenIvBg, 25, 0))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.activity_animation,
            R.anim.activity_close_bottom
        )
    }

    override fun onDestroy() {
        // The listener is removed first, before the activity's teardown in super.onDestroy.
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
        super.onDestroy()
        overridePendingTransition(
            R.anim.activity_animation,
            R.anim.activity_close_bottom
        )
    }

    companion object {
        /**
         * Extra keys shared by startAction and initStart; both sides must use the same keys.
         */
        private var UNAME = "uName"
        private var PHOTO_URL = "photoUrl"
        private var LYRICS = "lyrics"
        private var SONG_NAME = "songName"
        private var SONG_COVER = "songCover"
        private var PKID = "pkId"
        /**
         * pkId is the only required argument and the others default to empty strings. A successful
         * getPlayInfo replaces those values with the server's data.
         */
        fun startAction(
            context: Context,
            uName: String = "",
            photoUrl: String = "",
            pkId: Long,
            songName: String = "",
            songCover: String = "",
            lyrics: String = ""
        ): Intent {
            return Intent(context, LyricsFullscreenActivity::class.java).apply {
                putExtra(UNAME, uName)
                putExtra(PHOTO_URL, photoUrl)
                putExtra(LYRICS, lyrics)
                putExtra(SONG_NAME, songName)
                putExtra(SONG_COVER, songCover)
                putExtra(PKID, pkId)
            }
        }
    }
}
