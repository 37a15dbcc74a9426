/*
 * Drives the home-screen card for a song that is being published. It binds a SongCreateVO.Data to
 * the card's text, cover, singer image, lyric view and share payload. It also switches between the
 * loading, success and retry panels and toggles playback through the shared MediaPlayerManager.
 * setCreateData must run before any click handler or player callback, because they all read the
 * lateinit data. Playback state lives in isPlay: the play button flips it, and player callbacks
 * clear it when this song pauses or completes, or when another song starts.
 */
package com.selmerio.yanxi.view.home.widget

import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.pritaria.greendao.LocalWorkInfoDao
import com.zaltatro.framework.lyric3.util.StartOffsetMode
import com.selmerio.base.utils.runOnUi
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.entity.info.PublishEvent
import com.selmerio.yanxi.entity.net.SongCreateVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.model.database.SongMakeCacheHelper
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.DataUtil
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.util.GlideRoundedCornersTransform
import com.selmerio.yanxi.util.KLrcLoaderForStr
import com.selmerio.yanxi.util.SPUtil
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.ShareUtils
import com.selmerio.yanxi.util.StringUtils
import com.selmerio.yanxi.util.glide.AutoSizeGlide
import com.selmerio.yanxi.view.home.adapter.DynamicFragmentAdapter
import com.selmerio.yanxi.view.home.fragment.NewHomeFragment
import com.selmerio.yanxi.widget.lrcview.LrcEntry
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus

class HomeUploadViewHolder(view: View) : OnMediaPlayerListener {

    /**
     * Set up in init for left-aligned, non-scrolling lyrics and filled with the song's timed
     * lyrics in setCreateData.
     */
    var lrc_view: MyLyricView

    /**
     * Shared payload for all five share buttons. setCreateData fills image, content, URL, title
     * and pkId, but musicUrl is set only when setState reaches success.
     */
    val shareMole = ShareModel()

    /**
     * True while this card treats its song as playing; it decides the play icon and whether
     * mSvga's frame animation runs.
     */
    private var isPlay = false

    /**
     * Declared nullable, so every use goes through a safe call.
     */
    val play: ImageView?

    lateinit var data: SongCreateVO.Data
    var mView: View
    var shareUtil: ShareUtils

    /**
     * mGroupLoading, mLLSuccess and mLLReytry are the three panels that setState shows one at a
     * time.
     */
    var mGroupLoading: View
    var mLLSuccess: View
    var mLLReytry: View
    var ll_share_wechat: View
    var ll_share_timeline: View
    var ll_share_weibo: View
    var ll_share_qq: View
    var ll_share_qzone: View
    var mClose: View
    /**
     * Its drawable is cast to AnimationDrawable on every play toggle and player callback, so the
     * layout must give it a frame-animation drawable.
     */
    var mSvga: ImageView
    var mLoadingSvga: SVGAImageView
    val authorCount: TextView
    val singerHead: ImageView
    val loading_tips_tv: TextView

    init {
        // ShareUtils gets the application context, while resources, preferences and dp conversion
        // below use the view's own context.
        val context = SampleApplication.getmApplicationContext()
        shareUtil = ShareUtils(context)
        mView = view
        mGroupLoading = view.findViewById(R.id.group_loading)
        mLLSuccess = view.findViewById(R.id.ll_success)
        mLLReytry = view.findViewById(R.id.ll_retry)
        ll_share_wechat = view.findViewById(com.zaltatro.djy.R.id.ll_share_wechat)
        ll_share_timeline = view.findViewById(R.id.ll_share_timeline)
        ll_share_weibo = view.findViewById(com.zaltatro.djy.R.id.ll_share_weibo)
        ll_share_qq = view.findViewById(com.zaltatro.djy.R.id.ll_share_qq)
        ll_share_qzone = view.findViewById(R.id.ll_share_qzone)
        mClose = view.findViewById(R.id.close)
        mSvga = view.findViewById(R.id.home_bottom_svga)
        mLoadingSvga = view.findViewById(R.id.loading)
        authorCount = view.findViewById(R.id.tv_author_count_success)
        play = mView.findViewById<ImageView>(R.id.iv_home_bottom_play)
        singerHead = mView.findViewById(com.zaltatro.djy.R.id.singer_head)
        loading_tips_tv = mView.findViewById(R.id.loading_tips_tv)
        lrc_view = view.findViewById(com.zaltatro.djy.R.id.lrc_view)
        val activity = mView.context
        // Uses the adapter-supplied listener; if none was set, the tap does nothing.
        authorCount.onClick {
            onShowHomeBottomSheetListener?.onShow(data.material_id)//打开人数列表
        }
        // Close clears the stored publish info before posting PublishEvent(true), so listeners see
        // no pending publish.
        mClose.onClick {
            SPUtil.clearSP(activity, "PUBLISH_INFO")
            EventBus.getDefault().post(PublishEvent(true))
        }
        // Retry first posts the current data as a PublishEvent, then resends the create request
        // with the picture list kept in the PUBLISH_INFO preferences.
        mLLReytry.onClick {
            EventBus.getDefault().post(PublishEvent(data))
            val picturemovies = SPUtil.getString(activity, "PUBLISH_INFO", "PUBLISH_INFO_PV_LIST")
            // The request runs on the io scheduler and its result is observed on the main thread,
            // so the callbacks below can touch views.
            getApiRetrofit().create(RESTInterface.SongMake::class.java)
                    .retryCreateSong(data.cover_name,
                            data.lyric_temp,
                            data.lyric_modify,
                            picturemovies,
                            data.cover_cover,
                            data.cover_intro,
                            data.material_id.toLong(),
                            data.pk,
                            data.singer_id,
                            1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<SongCreateVO> {
                        override fun onNext(value: SongCreateVO) {
                            // Codes 200 and 201 both count as success. The new pk replaces the old
                            // one so that later play, share and isSameSong checks use it. Any
                            // other code changes nothing on the card.
                            if (value.code == 200 || value.code == 201) {
                                data.pk = value.data.pk
                                EventBus.getDefault().post(PublishEvent(value.data))
                            }
                        }

                        // A network error puts the retry panel back so the user can try again.
                        override fun onError(e: Throwable) {
                            setState(NewHomeFragment.STATE_UPLAOD_FAIL)
                        }
                    })
        }
        lrc_view.setGravity(Gravity.LEFT)
        lrc_view.setTopAndBottomScrollRange(0, 0)
        lrc_view.setRowMargin(0f)
        lrc_view.setCellMargin(35f)
        // Text size is 16dp converted to pixels for the current screen.
        lrc_view.setTextSize(AutoSizeUtils.dp2px(activity, 16f).toFloat())
        // The current and already played lines are white, and lines not yet reached use the
        // translucent white colour resource.
        lrc_view.setPlayFrontColor(activity.resources.getColor(R.color.white))
        lrc_view.setNotPlayColor(activity.resources.getColor(R.color.translucent_white_80))
        lrc_view.setPlayedColor(activity.resources.getColor(R.color.white))
        lrc_view.setStartOffsetMode(StartOffsetMode.MIDDLE)
        // Each share button shows a toast, then hands shareMole to ShareUtils with the platform's
        // NAME. QZone goes through shareQZoneURL and the other four through shareWEChatURL.
        ll_share_wechat.setOnClickListener({
            ActivityUtil.toast("分享到微信")
            shareUtil.shareWEChatURL(Wechat.NAME, shareMole)
        })
        ll_share_timeline.setOnClickListener({
            ActivityUtil.toast("分享到朋友圈")
            shareUtil.shareWEChatURL(WechatMoments.NAME, shareMole)

        })
        ll_share_weibo.setOnClickListener({
            ActivityUtil.toast("分享到微博")
            shareUtil.shareWEChatURL(SinaWeibo.NAME, shareMole)
        })
        ll_share_qq.setOnClickListener({
            ActivityUtil.toast("分享到QQ好友")
            shareUtil.shareWEChatURL(QQ.NAME, shareMole)
        })
        ll_share_qzone.setOnClickListener({
            ActivityUtil.toast("分享到QQ空间")

            shareUtil.shareQZoneURL(QZone.NAME, shareMole)
        })
        play?.onClick {
            // The cast happens on every tap, before the branch, so a non-animation drawable fails
            // on the first press.
            val animationDrawable = mSvga.drawable as AnimationDrawable
            if (!isPlay) {
                isPlay = true
                play?.setImageResource(R.drawable.icon_bottom_play_pause)
                // Builds a fresh Music from the bound data. The current time in milliseconds is
                // its id, so each press creates a new id, while pk is what isSameSong compares.
                val music = Music()
                music.id = System.currentTimeMillis()
                music.composer = data.myuser.realname
                music.cover_cover = data.cover_cover
                music.cover_intro = data.cover_intro
                music.cover_name = data.cover_name
                music.pk = data.pk
                music.songlrc = data.lyric_temp
                music.cover_addr = data.playUrl
                MediaPlayerManager.getInstance().addAndPlay(music, true)
                animationDrawable.start()
            } else {
                isPlay = false
                // Pauses the shared player, whatever it is playing at that moment.
                MediaPlayerManager.getInstance().pausePlayer()
                play?.setImageResource(R.drawable.icon_home_bottom_play)
                animationDrawable.stop()

            }
        }
    }


    fun getView(): View {
        return mView
    }


    /**
     * Binds a song to the card; it must run before any click or player callback because they read
     * data.
     */
    fun setCreateData(data: SongCreateVO.Data) {
        this.data = data
        val activity = mView.context
        // The count goes through StringUtils.formatNum before the suffix is added.
        authorCount.text = "${StringUtils.formatNum(data.material_used_cnt)}人改编过此歌"
        // Brings icon and animation in line with isPlay, so rebinding a card keeps its play state.
        if (isPlay) {
            play?.setImageResource(R.drawable.icon_bottom_play_pause)
            val animationDrawable = mSvga.drawable as AnimationDrawable
            animationDrawable.start()
        } else {
            play?.setImageResource(R.drawable.icon_home_bottom_play)
            val animationDrawable = mSvga.drawable as AnimationDrawable
            animationDrawable.stop()
        }

        mView.findViewById<TextView>(com.zaltatro.djy.R.id.tv_song_content).setText(data.cover_intro)
        mView.findViewById<TextView>(com.zaltatro.djy.R.id.tv_home_song_name).setText("《${data.cover_name}》")
        mView.findViewById<TextView>(R.id.tv_song_name_success).setText("《${data.cover_name}》")
        // Only singer ids 1 and 2 have images; any other id leaves the previous image in place.
        if (data.singer_id == 1) {
            singerHead.setImageResource(R.drawable.img_home_pager_singer_1)
        } else if (data.singer_id == 2) {
            singerHead.setImageResource(R.drawable.img_home_pager_singer_2)
        }
        // Registers this card with the player so the callbacks below receive play, pause, progress
        // and completion events.
        MediaPlayerManager.getInstance().addOnPlayEventListener(this)
        val cover_cover = data.cover_cover
        // The cover is drawn with 15dp rounded corners on all four corners.
        AutoSizeGlide.into(activity, cover_cover, mView.findViewById<ImageView>(com.zaltatro.djy.R.id.song_play_bg_shape), GlideRoundedCornersTransform(DensityUtil.dip2px(activity, 15f), GlideRoundedCornersTransform.CornerType.ALL))
        shareMole.imgUrl = data.cover_cover
        shareMole.mContent = data.myuser.realname
        // For a pk of 42 the query becomes id=42&shareuserid=<uid>&sharetime=<now in
        // ms>&isqrcode=0, with the time taken at bind.
        shareMole.shareUrl = "${WebURL.WEB_PLAY}?id=${data.pk}&shareuserid=${activity.getUserPreferences().uid}&sharetime=${System.currentTimeMillis()}&isqrcode=0"
        shareMole.title = "我在第九音创作了歌曲《${data.cover_name}》，一起来听听吧"
        // toInt keeps only the low 32 bits, so a pk above Int.MAX_VALUE wraps to a different
        // value.
        shareMole.pkId = data.pk.toInt()
        // time_lyric is parsed into LrcEntry lines, converted by KLrcLoaderForStr, and handed to
        // the view; requestLayout then makes it measure again.
        lrc_view.setLyricData(KLrcLoaderForStr.loadKrc(LrcEntry.parseLrc(data.time_lyric)));
        lrc_view.requestLayout()
    }


    /**
     * 设置上传状态：1 合成中，2 成功，3 重试
     */
    fun setState(state: Int) {
        // Only the three NewHomeFragment states are handled; any other value leaves the card
        // unchanged.
        when (state) {
            NewHomeFragment.STATE_UPLAODING -> {
                mGroupLoading.visibility = View.VISIBLE
                mLLSuccess.visibility = View.INVISIBLE
                mLLReytry.visibility = View.INVISIBLE
                mClose.visibility = View.INVISIBLE
                // Looks up the current user's local works that have a music URL, newest first.
                // Only whether the list is empty is used, to pick the tip text.
                val daoSession = SampleApplication.getDaoSession()
                val workList = daoSession.getLocalWorkInfoDao().queryBuilder()
                        .where(LocalWorkInfoDao.Properties.UserId.eq(userPreferences.uid.toInt()), LocalWorkInfoDao.Properties.Music_url.isNotNull())
                        .orderDesc(LocalWorkInfoDao.Properties.Id)
                        .list()
                if (workList.isEmpty()) {
                    loading_tips_tv.text = "作品疯狂合成中"
                } else {
                    loading_tips_tv.text = "作品疯狂合成中\n大大向左右滑动看看其他作品吧"
                }
                // Stops and clears the old loading animation first. The fresh one is then decoded
                // from assets in a block scheduled through runOnUi(150).
                mLoadingSvga.stopAnimation(true)
                runOnUi(150){
                    val parser = SVGAParser(mView.context)
                    parser.decodeFromAssets("home_upload_loading.svga", object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            // The view work is posted to the UI thread before setting the decoded
                            // animation and starting it.
                            mView.context.runOnUiThread {
                                mLoadingSvga.setVideoItem(videoItem)
                                mLoadingSvga.startAnimation()
                            }
                        }

                        // If decoding fails, the loading animation stays stopped.
                        override fun onError() {
                        }

                    })
                }

            }
            NewHomeFragment.STATE_UPLAOD_SUCCESS -> {
                mGroupLoading.visibility = View.INVISIBLE
                mLLSuccess.visibility = View.VISIBLE
                mLLReytry.visibility = View.INVISIBLE
                // Only now does the share payload get the playable URL.
                shareMole.musicUrl = data.playUrl
                mClose.visibility = View.VISIBLE
                // If a draft was saved, it is deleted from the song cache and DRAFT_INFO is
                // cleared, so the next success finds no draft id.
                val draftId = SPUtil.getLong(mView.context, "DRAFT_INFO", "DRAFT_ID")
                // 1411280000000L 表示没有保存的草稿
                if (draftId != 1411280000000L) {
                    songMakeCacheDAO.delete(draftId)
                    SPUtil.clearSP(mView.context, "DRAFT_INFO")

                }
            }
            // On failure the retry and close controls appear together.
            NewHomeFragment.STATE_UPLAOD_FAIL -> {
                mGroupLoading.visibility = View.INVISIBLE
                mLLSuccess.visibility = View.INVISIBLE
                mLLReytry.visibility = View.VISIBLE
                mClose.visibility = View.VISIBLE
            }
        }

    }

    /**
     * The player listener events that this card does not need are left empty.
     */
    override fun onStopPlayer() {
    }

    override fun onBufferingUpdate(percent: Int) {
    }

    override fun onChangeMusic(music: Music?) {
    }

    /**
     * Fires for any song. It resets the card only when the started song is not this one; when this
     * song starts, the play tap has already set the state.
     */
    override fun onStartMusic() {
        if (!MediaPlayerManager.isSameSong(data.pk)) {
            mView.findViewById<ImageView>(R.id.iv_home_bottom_play).setImageResource(R.drawable.icon_home_bottom_play)
            val animationDrawable = mSvga.drawable as AnimationDrawable
            animationDrawable.stop()
            isPlay = false
        }
    }

    /**
     * Pauses of other songs are ignored; only this song's pause resets the icon and animation.
     */
    override fun onPauseMusic() {
        if (MediaPlayerManager.isSameSong(data.pk)) {
            mView.findViewById<ImageView>(R.id.iv_home_bottom_play).setImageResource(R.drawable.icon_home_bottom_play)
            val animationDrawable = mSvga.drawable as AnimationDrawable
            animationDrawable.stop()
            isPlay = false
        }
    }

    override fun onUpdateProgress(pk: Long, duration: Int, progress: Int) {
        if (MediaPlayerManager.isSameSong(data.pk)) {
            // Shows the player's own audioPosition formatted by DataUtil, not the progress
            // argument, and only while this song is the current one.
            mView.findViewById<TextView>(R.id.tv_home_bottom_time).setText(DataUtil.getConvertResult(MediaPlayerManager.getInstance().audioPosition, DataUtil.MS))
        }
    }

    /**
     * On completion of this song, the card returns to its idle play icon and stopped animation.
     */
    override fun onCompleted() {
        if (MediaPlayerManager.isSameSong(data.pk)) {
            mView.findViewById<ImageView>(R.id.iv_home_bottom_play).setImageResource(R.drawable.icon_home_bottom_play)
            val animationDrawable = mSvga.drawable as AnimationDrawable
            animationDrawable.stop()
            isPlay = false
        }
    }


    /**
     * When the card becomes visible while the loading panel is showing, the loading animation is
     * restarted the same way setState does it.
     */
    fun setUserVisibleHint(b: Boolean) {
        if (b && mGroupLoading.visibility == View.VISIBLE) {
            mLoadingSvga.stopAnimation(true)
            runOnUi(150) {
                val parser = SVGAParser(mView.context)
                parser.decodeFromAssets("home_upload_loading.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        mView.context.runOnUiThread {
                            mLoadingSvga.setVideoItem(videoItem)
                            mLoadingSvga.startAnimation()
                        }
                    }

                    override fun onError() {

                    }

                })
            }
        }
    }

    /**
     * Supplies the uid for the local-work query in setState; it is created on first use.
     */
    val userPreferences: UserPreferences by lazy { UserPreferences.getInstance() }
    /**
     * Used on upload success to delete the saved draft.
     */
    val songMakeCacheDAO: SongMakeCacheHelper.CacheDAO by lazy { SongMakeCacheHelper.CacheDAO }

    /**
     * Set from outside by the adapter; the author-count tap passes the song's material_id to it.
     */
    var onShowHomeBottomSheetListener: DynamicFragmentAdapter.OnShowHomeBottomSheet? = null


}
