/*
 * Shows a list of songs as rows, each with the author's avatar, name, song title, lyrics, a play
 * button, and like, comment, share and follow controls. Each created holder is registered with the
 * media player and with EventBus. Player callbacks switch the play icon, the animation, the
 * elapsed time and the lyric sync on the row whose song matches. Like and follow changes are
 * posted as UpdateSongItem events, so every registered holder showing the same song or user
 * refreshes itself. The owner must call onDestroy to undo these registrations.
 */
package com.selmerio.yanxi.view.home

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.zaltatro.framework.lyric3.EventLyricView
import com.zaltatro.framework.lyric3.util.StartOffsetMode
import com.selmerio.base.utils.runOnUi
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.HttpCallback
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.entity.info.UpdateSongItem
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.SongDetial
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.DataUtil
import com.selmerio.yanxi.util.KLrcLoaderForStr
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.StringUtils
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.util.glide.AutoSizeGlide
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.fragment.CommentDialogFragment
import com.selmerio.yanxi.view.fragment.ShareDialogFragment
import com.selmerio.yanxi.view.http.HomeRequest
import com.selmerio.yanxi.widget.lrcview.LrcEntry

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.utils.AutoSizeUtils

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * The given list becomes mData. Holders read it by adapterPosition and change its items in place
 * (isPlay, islove, song_love, isfocus, remark_count), so the rows and their callbacks always work
 * on the same objects.
 */
class BottomSheetAdapter(data: List<SongDetial>) : BaseQuickAdapter<SongDetial, BottomSheetAdapter.BottomSheetHolder>(R.layout.item_adaptation_list, data) {
    /**
     * 对象是否已经销毁，销毁后在convert中将播放监听反注册
     */
    private var isDestory = false

    /**
     * Keeps a reference to every holder ever created, not only the bound ones, so onDestroy can
     * unregister holders that are off screen or recycled. It grows by one per created holder until
     * onDestroy clears it.
     */
    private val createdHolders = mutableListOf<BottomSheetHolder>()

    /**
     * Sent to the play pager together with the list when a row's content is clicked. It stays
     * empty unless the owner sets it.
     */
    var title = ""

    /**
     * Sets up the lyric view once per holder rather than on every bind. All three play-state
     * colors are black, so played and unplayed lyric text look the same.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BottomSheetHolder {

        val holder = super.onCreateDefViewHolder(parent, viewType)
        val lrcView = holder.getView<EventLyricView>(R.id.lyric_view)
        lrcView.setGravity(Gravity.LEFT)
        lrcView.setTopAndBottomScrollRange(0, 0)
        lrcView.setRowMargin(0f)
        //字之间
        lrcView.setCellMargin(20f)
        // Converts 16sp to pixels through AutoSizeUtils, so the lyric size follows the AutoSize
        // density.
        lrcView.setTextSize(AutoSizeUtils.sp2px(mContext, 16f).toFloat())
        lrcView.setPlayFrontColor(mContext.resources.getColor(R.color.black))
        lrcView.setNotPlayColor(mContext.resources.getColor(R.color.black))
        lrcView.setPlayedColor(mContext.resources.getColor(R.color.black))
        lrcView.setStartOffsetMode(StartOffsetMode.MIDDLE)
        lrcView.requestLayout()

        val view = holder.getView<View>(R.id.ll_song_content)
        // The handler reads holder.adapterPosition at click time, so it still points at the right
        // item after the list shifts. The whole list is serialized, so the pager receives every
        // song, not only the clicked one.
        view.onClick {
            val toJson = GSON.toJson(mData)
            ActivityUtil.toPlayPagerActivity(mContext, toJson, title, holder.adapterPosition)
        }

        // Registration happens once per created holder. It is undone for every created holder
        // in onDestroy, whether or not the holder is rebound after that.
        MediaPlayerManager.getInstance().addOnPlayEventListener(holder)
        EventBus.getDefault().register(holder)
        createdHolders.add(holder)
        return holder
    }

    /**
     * Unregisters every created holder from the player and EventBus, then sets the flag and
     * rebinds all rows, so convert unregisters any holder bound after this too.
     */
    fun onDestroy() {
        isDestory = true
        for (holder in createdHolders) {
            MediaPlayerManager.getInstance().removeOnPlayEventListener(holder)
            EventBus.getDefault().unregister(holder)
        }
        createdHolders.clear()
        notifyDataSetChanged()
    }

    /**
     * Binds the row's state from the item, except for like and follow state, which refreshLike and
     * refreshFoucs read back through adapterPosition.
     */
    override fun convert(helper: BottomSheetHolder, it: SongDetial) {
        // After onDestroy has run, a holder that gets bound is unregistered again here as well.
        if (isDestory) {
            MediaPlayerManager.getInstance().removeOnPlayEventListener(helper)
            EventBus.getDefault().unregister(helper)
        }

        val ivImg = helper.getView<ImageView>(R.id.iv_img)
        val play = helper.getView<ImageView>(R.id.iv_home_bottom_play)

        // The do/while(false) is a block that break can leave early, and it picks exactly one play
        // state. If this item is the current song and is playing, onStartPlay runs. If it is the
        // current song and paused, onPauseMusic runs. If it is the current song and neither
        // playing nor paused, the icon is left as it is. Any other song gets onStopPlay, which
        // also resets the time to 00:00.
        do {
            if (!MediaPlayerManager.isSameSong(it.song_id.toLong()) || !MediaPlayerManager.getInstance().isPlaying
            ) {
                if (MediaPlayerManager.isSameSong(it.song_id.toLong())) {
                    if (MediaPlayerManager.getInstance().isPausing) {
                        helper.onPauseMusic()
                    }
                } else {
                    helper.onStopPlay()
                }
                break
            }
            helper.onStartPlay()
        } while (false)



        // The click branches on isPlay, which the holder's play callbacks keep up to date. If
        // isPlay is false, this song starts with the page label. If it is true and the player is
        // playing, playback pauses. If it is true and the player is not playing, nothing happens.
        play?.onClick { _ ->
            if (!it.isPlay) {
                MediaPlayerManager.startPlay(it, "聚合页")
            } else if (MediaPlayerManager.getInstance().isPlaying) {
                MediaPlayerManager.getInstance().pausePlayer()
            }
        }
        // Loads the avatar cropped to a circle, with a default avatar placeholder.
        AutoSizeGlide.into(mContext, it.myuser_head, ivImg, CircleCrop(), R.drawable.ic_default_avatar)
        ivImg.onClick { _ ->
            ActivityUtil.toOtherUserInfoActivity(mContext, it.myuser_id.toLong(), it.isfocus)
        }
        helper.getView<TextView>(R.id.tv_author_name)?.text = it?.nickname
        // Shows how long ago create_time was, measured against the current time.
        helper.getView<TextView>(com.zaltatro.djy.R.id.tv_create)?.text = DataUtil.getDistanceTime(it.create_time, System.currentTimeMillis())
        helper.getView<TextView>(com.zaltatro.djy.R.id.tv_song_name)?.text = "《${it?.songname}》"

        // Parses songlrc into lyric data for the view. The `!!` throws if songlrc is null.
        val lrcView = helper.getView<EventLyricView>(R.id.lyric_view)
        lrcView?.let { lyricView ->
            lyricView.setLyricData(KLrcLoaderForStr.loadKrc(LrcEntry.parseLrc(it.songlrc!!)))
        }
        // Resets lyric highlighting to time 0 on each bind, because a recycled view may still show
        // another song's position. onUpdateProgress moves it forward.
        lrcView?.syncLyric2(0)

        val like = helper.getView<TextView>(R.id.tv_bottom_sheet_like)
        val likeIv = helper.getView<ImageView>(R.id.iv_bottom_sheet_like)
        like?.onClick {
            helper.favour()
        }
        likeIv?.onClick {
            helper.favour()
        }
        // Refreshes the like count and icon from mData at this holder's position.
        helper.refreshLike()


        val comment = helper.getView<TextView>(R.id.tv_bottom_sheet_comment)
        comment?.text = StringUtils.formatNum(it.remark_count)
        // The activity is either the adapter context itself or, one level down, a ContextWrapper's
        // baseContext. If neither is an AppCompatActivity, the click does nothing.
        comment?.onClick { _ ->

            var act: Context? = null
            if (mContext is AppCompatActivity) {
                act = mContext
            } else if(mContext is ContextWrapper){
                act = (mContext as ContextWrapper).baseContext
            }
            if (act is AppCompatActivity){
                val newInstance = CommentDialogFragment.newInstance(it.song_id, it.remark_count, isLove = it.islove, loveCount = it.song_love)
                // Passing the holder as listener lets the dialog push new comment counts back into
                // this row through commentUpdate.
                newInstance.setOnCommentUpdateListener(helper)
                newInstance.show(act.supportFragmentManager!!, "")
            }
        }

        helper.getView<ImageView>(R.id.iv_bottom_sheet_share)?.onClick { _ ->

            val preferences = mContext.userPreferences

            var act: Context? = null
            if (mContext is AppCompatActivity) {
                act = mContext
            } else if(mContext is ContextWrapper){
                act = (mContext as ContextWrapper).baseContext
            }

            if (act is AppCompatActivity){
                // A user who is not logged in is sent to login from the application context. This
                // needs FLAG_ACTIVITY_NEW_TASK, because the start does not come from an activity.
                if (!mContext.userPreferences.isLogin()) {
                    val application = app.application
                    val intent = LoginActivity.startAction(application)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    application.startActivity(intent)
                } else {
                    val shareMole = ShareModel()
                    shareMole.imgUrl = it.cover
                    shareMole.mContent = it.nickname
                    // The share link is WEB_PLAY with the query parameters id, shareuserid,
                    // sharetime (current epoch milliseconds) and isqrcode=0.
                    shareMole.shareUrl = WebURL.WEB_PLAY + "?id=" + it.song_id + "&shareuserid=" + preferences?.uid + "&sharetime=" + System.currentTimeMillis() + "&isqrcode=0"
                    shareMole.title = it.songname
                    shareMole.musicUrl = it.music_url
                    shareMole.pkId = it.song_id
                    UmengDataReportUtil.onEvent(mContext, R.string.v102_share_click, "首页")
                    val fragment = ShareDialogFragment.newInstance("作品页点击分享", it.song_id.toLong(), Gson().toJson(shareMole))
                    fragment.show(act.supportFragmentManager!!, "")
                }
            }
        }
        val view = helper.getView<TextView>(R.id.tv_focus)
        // Hides the follow button on the user's own songs. INVISIBLE keeps its layout space, so
        // the row does not shift.
        if (mContext.userPreferences.uid == it.myuser_id.toLong()) {
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
        }
        helper.refreshFoucs()
        view.onClick { _ ->
            val value = (if (it.isfocus == 0) 1 else 0)
            HomeRequest.foucusUser(mContext, it.myuser_id.toLong(), value, object : HttpCallback<UserInfoVO>() {
                override fun onSuccess(data: UserInfoVO) {
                    it.isfocus = value
                    EventBus.getDefault().post(UpdateSongItem(it))
                }
            })
        }

    }


    /**
     * Declared inner so it can reach the adapter's mData and mContext. It serves as player
     * listener, EventBus subscriber and comment-dialog listener.
     */
    inner class BottomSheetHolder(view: View) : BaseViewHolder(view), OnMediaPlayerListener, CommentDialogFragment.OnCommentUpdateListener {
        /**
         * position comes from the dialog. The count is written to mData at that index, but only
         * this holder's text view is updated.
         */
        override fun commentUpdate(comment: Int, position: Int) {
            val commentTv = getView<TextView>(R.id.tv_bottom_sheet_comment)
            mData[position].remark_count = comment

            commentTv?.text = StringUtils.formatNum(comment)
        }

        override fun onStopPlayer() {

        }

        override fun onBufferingUpdate(percent: Int) {

        }

        override fun onChangeMusic(music: Music?) {

        }

        /**
         * The player notifies every registered listener. Each holder compares its own song, so
         * only the row of the current song shows as playing and the others reset.
         */
        override fun onStartMusic() {
            if (adapterPosition < 0) {
                return
            }
            if (!MediaPlayerManager.isSameSong(mData[adapterPosition].song_id.toLong())) {
                onStopPlay()
            } else {
                onStartPlay()
            }
        }

        /**
         * Unlike onStartMusic, this does not check which song it is. Every bound registered row
         * clears isPlay, shows the play icon and stops its animation.
         */
        override fun onPauseMusic() {
            if (adapterPosition < 0) {
                return
            }
            mData[adapterPosition].isPlay = false
            val play = getView<ImageView>(R.id.iv_home_bottom_play)
            val svga = getView<ImageView>(R.id.home_bottom_svga)
            play.setImageResource(R.drawable.icon_home_bottom_play)
            // The cast needs home_bottom_svga to hold an AnimationDrawable and throws otherwise.
            val animationDrawable = svga.drawable as AnimationDrawable
            animationDrawable.stop()
        }

        /**
         * Only the row whose song_id equals pk updates. The elapsed time comes from the player's
         * audioPosition, not from the progress argument, and is formatted as milliseconds.
         */
        override fun onUpdateProgress(pk: Long, duration: Int, progress: Int) {
            if (adapterPosition < 0) {
                return
            }
            if (pk == mData[adapterPosition].song_id.toLong()) {
                val lrcView = getView<EventLyricView>(R.id.lyric_view)
                val playTime = getView<TextView>(R.id.tv_home_bottom_time)
                playTime.text = DataUtil.getConvertResult(MediaPlayerManager.getInstance().audioPosition, DataUtil.MS)
                lrcView.syncLyric2(MediaPlayerManager.getInstance().audioPosition)
            }
        }

        override fun onCompleted() {
            if (adapterPosition < 0) {
                return
            }
            // Returns early when there is no data, so the list is not indexed at all.
            if (mData == null || mData.size <= 0) {
                return
            }
            if (MediaPlayerManager.isSameSong(mData[adapterPosition].song_id.toLong())) {
                onStopPlay()
            }
        }

        /**
         * Has no adapterPosition guard. Its callers call it on a bound holder or after checking
         * the position themselves.
         */
        fun onStopPlay() {
            mData[adapterPosition].isPlay = false
            val play = getView<ImageView>(R.id.iv_home_bottom_play)
            val svga = getView<ImageView>(R.id.home_bottom_svga)
            play.setImageResource(R.drawable.icon_home_bottom_play)
            val animationDrawable = svga.drawable as AnimationDrawable
            animationDrawable.stop()
            val playTime = getView<TextView>(R.id.tv_home_bottom_time)
            playTime.text = "00:00"
        }

        fun onStartPlay() {
            val play = getView<ImageView>(R.id.iv_home_bottom_play)
            val svga = getView<ImageView>(R.id.home_bottom_svga)
            play.setImageResource(R.drawable.icon_bottom_play_pause)
            val animationDrawable = svga.drawable as AnimationDrawable
            animationDrawable.start()
            // Clears isPlay on every item before setting this one, so at most one item is flagged
            // as playing.
            for (songDetial in mData) {
                songDetial.isPlay = false
            }
            mData[adapterPosition].isPlay = true
        }

        /**
         * 点赞
         */
        fun favour() {
            if (adapterPosition < 0) {
                return
            }

            val songDetial = mData[adapterPosition]
            // islove 0 is sent as 1, and any other value as 0.
            val favour = (if (songDetial.islove == 0) 1 else 0)

            // Records the position at request time. On the response it is compared again, because
            // the holder may have been rebound to another row. The captured songDetial is updated
            // either way.
            val index = adapterPosition

            apiRetrofit.create(RESTInterface.Song::class.java).favour(songDetial.song_id.toLong(), favour)
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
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
                        }

                        override fun onNext(value: MsgStateVO) {
                            // Only code 200 changes the count and state. Other codes and errors
                            // leave the item as it was.
                            if (value.code == 200) {
                                if (favour == 1) {
                                    songDetial.song_love += 1
                                    UmengDataReportUtil.onEvent(mContext, R.string.v102_like_success_users)
                                } else {
                                    songDetial.song_love -= 1
                                }
                                songDetial.islove = favour
                                run {
                                    if (index == adapterPosition) {
                                        refreshLike()
                                        if (songDetial.islove == 1) {
                                            val animView = getView<ImageView>(R.id.iv_bottom_sheet_like_anim)
                                            animView.visibility = View.VISIBLE
                                            val drawable = animView.resources.getDrawable(R.drawable.anim_fans) as AnimationDrawable
                                            drawable.isOneShot = true
                                            animView.setImageDrawable(drawable)
                                            drawable.start()
                                            // The like animation view is hidden again after 500
                                            // ms.
                                            runOnUi(500) {
                                                animView.visibility = View.INVISIBLE
                                            }
                                        }
                                    }
                                }
                                // Posting the changed item updates other holders that show the
                                // same song. This holder receives it too and applies the same
                                // values again.
                                EventBus.getDefault().post(UpdateSongItem(songDetial))
                            }
                        }

                    })


        }

        /**
         * The user match and the song match are checked separately, so one event can refresh both
         * the follow state and the like state of a row.
         */
        @Subscriber
        fun onUpdateSongInfoEvent(event: UpdateSongItem) {
            if (adapterPosition < 0) {
                return
            }
            val song = mData[adapterPosition]
            if (event.item.myuser_id == song.myuser_id) {
                song.isfocus = (event.item.isfocus)
                refreshFoucs()
            }
            if (event.item.song_id == song.song_id) {
                song.islove = event.item.islove
                song.song_love = event.item.song_love
                song.remark_count = event.item.remark_count
                refreshLike()
            }
        }

        /**
         * The count goes through StringUtils.formatNum. The icon shows the liked state only when
         * islove is exactly 1.
         */
        fun refreshLike() {
            if (adapterPosition < 0) {
                return
            }
            val song = mData[adapterPosition]
            val like = getView<TextView>(R.id.tv_bottom_sheet_like)
            val likeIv = getView<ImageView>(R.id.iv_bottom_sheet_like)
            like?.text = StringUtils.formatNum(song.song_love)
            if (song.islove == 1) {
                likeIv.setImageResource(R.drawable.icon_bottom_info_is_fan)
            } else {
                likeIv.setImageResource(R.drawable.ic_discover_like)
            }
        }

        /**
         * isfocus 1 shows the followed text and background with no compound drawable. Any other
         * value shows the follow text and background with the add icon on the left at its
         * intrinsic size.
         */
        fun refreshFoucs() {
            if (adapterPosition < 0) {
                return
            }
            val view = getView<TextView>(R.id.tv_focus)
            val song = mData[adapterPosition]
            if (song.isfocus == 1) {
                view?.text = ("已关注")
                view.setBackgroundResource(R.drawable.shape_home_bottom_focus_bg_h)
                view.setTextColor(Color.parseColor("#FF434343"))
                view?.setCompoundDrawables(null, null, null, null)
            } else {
                view?.text = ("关注")
                view.setBackgroundResource(R.drawable.shape_home_bottom_focus_bg)
                view.setTextColor(Color.parseColor("#FFFB5050"))
                view?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_bottom_add, 0, 0, 0)
            }
        }
    }
}
