/*
 * Shows the song the shared MediaPlayerManager is playing: cover art with a reflected and blurred
 * copy, timed pictures, lyrics, seek bar, counts, and the collect, like and follow buttons.
 * onCreateView inflates the binding and hands setup to builderInit. initStart registers the
 * fragment as a player listener, so the player callbacks drive the seek bar, time labels and play
 * overlay. PlayFragmentModel, built with this fragment, reports back through setSongData and the
 * change methods. Seek bar changes pick the matching picture from imageList. The listener is
 * removed in onDestroyView and dispose runs in onDestroy.
 */
package com.selmerio.yanxi.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.utils.log
import com.selmerio.extensions.toBoolean
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.dao.SongMaker
import com.selmerio.yanxi.databinding.FragmentPlayBinding
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.model.BaseModel
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.util.DataUtil
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.util.glide.BlurTransformation
import com.selmerio.yanxi.util.glide.PlaceholderDrawableTarget
import com.selmerio.yanxi.util.glide.ReflectTransformation
import com.selmerio.yanxi.view.activity.ChallengeActivity
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.ShareActivity
import com.selmerio.yanxi.view.activity.SongPlayerCommentActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity
import com.selmerio.yanxi.view.dialog.ReportDialog
import com.selmerio.yanxi.view.imodel.IPlayModel
import com.selmerio.yanxi.view.model.PlayFragmentModel
import com.selmerio.yanxi.widget.lrcview.LrcEntry

import org.jetbrains.anko.sdk25.coroutines.onClick

@Deprecated("2.0.9废弃")
class PlayFragment:BaseFragment(),IInitialize,SeekBar.OnSeekBarChangeListener,OnMediaPlayerListener,IPlayModel,BaseModel.DisposableListener {

    private lateinit var binding: FragmentPlayBinding
    /**
     * Built with this fragment as its IPlayModel, so the results of its requests come back through
     * setSongData and the changeStarState, changeFavourState and changeAttentionState methods.
     */
    private var playModel: PlayFragmentModel = PlayFragmentModel(this)
    /**
     * Assigned only in setSongData. Any handler that reads it before then would throw, which is
     * why the comment and share handlers check isInitialized first.
     */
    private lateinit var data: SongPlayVO.Data
    /**
     * Replaced by the player's current song in initFinish and onChangeMusic. Its pk is the id sent
     * with every report, collect, like and challenge request.
     */
    private var music = Music()
    private var songMaker = SongMaker()
    /**
     * Local copies of the server flags. Clicks send the opposite value, but the flags only flip
     * when the model calls back.
     */
    private var isCollect = false
    private var isLove = false
    /**
     * True means the user already follows the song maker, which hides ivAttention.
     */
    private var state = false//是否关注
    /**
     * Kept sorted by time in milliseconds. The entry at time 0 holds the main cover.
     */
    private var imageList = mutableListOf<LrcEntry>()//存放静态图的列表
    /**
     * The URL last handed to Glide, used by showImage to skip reloading the same picture on every
     * progress tick.
     */
    private var currentImageUrl: Any? = null
    private var oldImageUrl: Any? = null

    /**
     * Only logs visibility changes and takes no other action.
     */
    override fun setUserVisibleHint(isVisibleToUser:Boolean ) {

        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            log("-------------visible")
        } else {
            log("-------------hint")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentPlayBinding>(inflater, R.layout.fragment_play, container, false)
        builderInit()
        return binding.root
    }

    /**
     * Registers for player events. The matching removal is in onDestroyView, so callbacks that
     * touch binding stop once the view is gone.
     */
    override fun initStart() {
        MediaPlayerManager.getInstance().addOnPlayEventListener(this)
        binding.seekBar.setOnSeekBarChangeListener(this)
    }

    override fun initView() {
        binding.reTop.layoutParams.height = binding.reTop.layoutParams.height
    }

    override fun initEvent() {
        val activity = activity!!
        playModel.setDisposableListener(this)
        binding.btnBack.onClick { activity.onBackPressed() }
        // Passes an empty title when the song has no cover_name.
        binding.btnMore.onClick { ReportDialog(activity, music.pk, ReportDialog.ReportObj.SONG, music.cover_name?:"").show() }
        // Tapping the cover only toggles playback. The imgPlay overlay changes later, through
        // onStartMusic and onPauseMusic.
        binding.imgSong.onClick {
            if (MediaPlayerManager.getInstance().isPlaying){
                MediaPlayerManager.getInstance().pausePlayer()
            }else{
                MediaPlayerManager.getInstance().startPlayer()
            }
        }
        binding.imgHead.onClick {
            // Only logged-in users open the maker's home page. Everyone else is sent to login.
            if(app.application.getUserPreferences().isLogin){
                activity.startActivity(UserHomeActivity.startAction(activity,songMaker.songMakerId))
            }else{
                activity.startActivity(LoginActivity.startAction(activity))
            }

        }
        // Sends the opposite of the current flag as 1 or 0. For example, when isCollect is false
        // it requests 1.
        binding.btnStar.onClick { playModel.star(music.pk,(!isCollect).toInt()) }
        binding.btnFavour.onClick { playModel.favour(music.pk,(!isLove).toInt()) }
        binding.btnComment.onClick {
            // data is lateinit, so taps before setSongData has run are ignored.
            if (!::data.isInitialized) return@onClick
            val dataStr = GSON.toJson(data)
            activity.startActivity(SongPlayerCommentActivity.startAction(activity, music.pk, dataStr))
            activity.overridePendingTransition(R.anim.fade_in, 0)
        }
        binding.btnForward.onClick {
            if (!::data.isInitialized) return@onClick
            // The path built by activityToView and newPath is passed to ShareActivity together
            // with the song data as JSON.
            val path = activityToView(activity, newPath(activity))
            val dataStr = GSON.toJson(data)
            activity.startActivity(ShareActivity.startAction(activity, path, 0,dataStr))
            activity.overridePendingTransition(R.anim.fade_in, 0)
        }
        binding.ivAttention.onClick {

            // Not following sends 1 (follow), and following sends 0.
            if (!state) {
                playModel.setAttention(songMaker.songMakerId, 1)
            } else {
                playModel.setAttention(songMaker.songMakerId, 0)
            }

        }
        binding.ivPk.onClick {
            startActivity(ChallengeActivity.startAction(activity, music.pk,0))
        }
    }

    override fun initFinish() {
        // Runs only when the player already has a current song. Otherwise the view stays empty
        // until onChangeMusic and setSongData fill it.
        if (MediaPlayerManager.getInstance().playMusic != null) {
            music = MediaPlayerManager.getInstance().playMusic
            // A song of one's own hides the follow button. For other makers, the follow status is
            // requested only when logged in, so logged-out users see the default button.
            if (app.application.getUserPreferences().uid == songMaker.songMakerId) {
                //自己不显示关注按钮
                binding.ivAttention.visibility = View.GONE
            } else {
                //他人显示
                if (app.application.getUserPreferences().isLogin) {
                    playModel.getIsAttention(songMaker.songMakerId)
                }
            }

            setUIData()

        }
    }

    /**
     * Fills the view from the server data and rebuilds the timed picture list. The overlay is set
     * from the player state, because the song may already be playing.
     */
    override fun setSongData(data: SongPlayVO.Data) {
        this.data = data
        if (MediaPlayerManager.getInstance().isPlaying){
            binding.imgPlay.visibility = View.GONE
        }else{
            binding.imgPlay.visibility = View.VISIBLE
        }
        binding.tvPlayCount.text = "${data.playtimes}"
        // setUIData writes this same label using music.cover_name, so whichever runs last decides
        // the text.
        binding.tvAuthor.text = "原唱:${music.mv_orisinger}" + "   原曲:${"《 "}${data.mv_name}${"》"}"

        imageList.clear()
        // The cover is added at time 0 so the list is never empty once data arrives, and the start
        // of the song has a picture.
        imageList.add(LrcEntry(0,data.cover_cover))
        data.picturemovies.forEach {
            // Multiplied by 1000 to match the millisecond progress of the seek bar. For example,
            // 12 becomes 12000.
            imageList.add(LrcEntry((it.longtime * 1000).toLong(),it.picture))
        }
        // The picture lookup by time works on a list in time order, so sorting is required after
        // the unordered add.
        imageList.sort()

        updatePVImage(0)

        var lrc = data.songlrc
        if (data.songlrc.isNotEmpty()) {
            binding.lrcView.loadLrc(lrc)
        }
        if (data.is_collect.toBoolean()) {
            isCollect = true
            binding.btnStar.setImageResource(R.drawable.bf_shoucang_checked)
        } else {
            isCollect = false
            binding.btnStar.setImageResource(R.drawable.bf_shoucang)
        }

        if (data.is_love.toBoolean()) {
            isLove = true
            binding.btnFavour.setImageResource(R.drawable.bf_dianzan_checked)
        } else {
            isLove = false
            binding.btnFavour.setImageResource(R.drawable.bf_dianzan)
        }

        if (data.lovecount > 0) {
            // Counts from 1 to 99 show as numbers. At 100 or more the label shows "99+".
            val count = if(data.lovecount < 100) data.lovecount.toString() else "99+"
            binding.tvFavourCount.visibility = View.VISIBLE
            binding.tvFavourCount.text = count
        } else {
            binding.tvFavourCount.visibility = View.GONE
        }

        if (data.remarker_count > 0) {
            val count = if(data.remarker_count < 100) data.remarker_count.toString() else "99+"
            binding.tvCommentCount.visibility = View.VISIBLE
            binding.tvCommentCount.text = count
        } else {
            binding.tvCommentCount.visibility = View.GONE
        }


    }

    override fun changeStarState() {
        isCollect = !isCollect
        if (isCollect) {
            binding.btnStar.setImageResource(R.drawable.bf_shoucang_checked)
        } else {
            binding.btnStar.setImageResource(R.drawable.bf_shoucang)
        }
    }

    /**
     * The local like count moves with the flag. For example, 0 becomes 1 and shows the label, and
     * unliking returns it to 0 and hides the label.
     */
    override fun changeFavourState() {
        isLove = !isLove
        if (isLove) {
            binding.btnFavour.setImageResource(R.drawable.bf_dianzan_checked)
            data.lovecount += 1
        } else {
            binding.btnFavour.setImageResource(R.drawable.bf_dianzan)
            data.lovecount -= 1
        }
        if (data.lovecount > 0) {
            val count = if(data.lovecount < 100) data.lovecount.toString() else "99+"
            binding.tvFavourCount.visibility = View.VISIBLE
            binding.tvFavourCount.text = count
        } else {
            binding.tvFavourCount.visibility = View.GONE
        }
    }

    /**
     * Once following, the button is hidden, so unfollowing is not offered from this screen.
     */
    override fun changeAttentionState(state: Boolean) {
        this.state = state
        if (!this.state) {
            binding.ivAttention.visibility = View.VISIBLE
        } else {
            binding.ivAttention.visibility = View.GONE
        }
    }

    /**
     * Lyrics follow every progress change. The picture updates during playback or while the user
     * drags.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        binding.lrcView.updateTime(progress)
        if (MediaPlayerManager.getInstance().isPlaying){
            updatePVImage(progress.toLong())
        }
        if (fromUser) {
            updatePVImage(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Seeking happens only when the thumb is released. During the drag, only the lyrics and
        // picture preview move.
        MediaPlayerManager.getInstance().seekTo(seekBar!!.progress)
    }

    /**
     * The seek bar max is set from the new song's duration.
     */
    override fun onChangeMusic(music: Music?) {
        binding.imgPlay.visibility = View.GONE
        this.music = music!!
        binding.seekBar.max = music.duration
    }

    override fun onStartMusic() {
        binding.imgPlay.visibility = View.GONE
    }

    override fun onPauseMusic() {
        binding.imgPlay.visibility = View.VISIBLE
    }

    override fun onStopPlayer() {
        binding.imgPlay.visibility = View.VISIBLE
    }

    override fun onCompleted() {

    }

    /**
     * Each tick refreshes the max as well as the progress, and formats both as millisecond times.
     */
    override fun onUpdateProgress(pk: Long, duration: Int, progress: Int) {
        binding.seekBar.progress = progress
        binding.seekBar.max = duration
        binding.tvDuration.text = DataUtil.getConvertResult(duration.toLong(), DataUtil.MS)
        binding.tvCurrentTime.text = DataUtil.getConvertResult(progress.toLong(), DataUtil.MS)
    }

    override fun onBufferingUpdate(percent: Int) {
        // Converts the buffer percent to seek bar units. For example, max 200000 and 50 percent
        // gives 100000.
        binding.seekBar.secondaryProgress = binding.seekBar.max * percent / 100
    }

    private fun setUIData() {
        // Loads the plain cover into both image views. The reflected and blurred version only
        // appears once showImage runs.
        val coverCover = music.cover_cover
        Glide.with(this)
                .load(coverCover).transition(DrawableTransitionOptions().crossFade())
                .into(PlaceholderDrawableTarget(imgView = binding.imgSong))

        val coverCover2 = music.cover_cover
        Glide.with(this)
                .load(coverCover2).transition(DrawableTransitionOptions().crossFade())
                .into(PlaceholderDrawableTarget(imgView = binding.imgSongInverted))

        // The head image is cropped to a circle.
        val headImgUrl = songMaker.hendimg
        Glide.with(this)
                .load(headImgUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.imgHead)

        binding.tvTitle.text = "${music.cover_name}"
        binding.tvNickname.text = "${songMaker.realname}"

        val updateTime = music.create_time
        // Shows the time since creation, measured from the parsed create_time to now.
        val messageTime = DataUtil.getDistanceTime(DataUtil.getDayTimeMillenBySimpleDate(updateTime), System.currentTimeMillis())
        binding.tvUpTime.text = messageTime

        binding.tvAuthor.text = "原唱：${music.mv_orisinger}" + "   原曲：${"《 "}${music.cover_name}${"》"}"
    }

    /**
     * Does nothing when no picture is found for the time.
     */
    private fun updatePVImage(time: Long){
        val entry = findImage(time)
        if(entry != null) showImage(entry.text)
    }

    /**
     * Both views are cleared before loading so the old picture does not remain during the
     * crossfade. The inverted view gets the reflection and the blur, applied in that order.
     */
    private fun showImage(url: Any?){
        oldImageUrl = url
        if(url != currentImageUrl){
            binding.imgSong.setImageBitmap(null)
            binding.imgSongInverted.setImageBitmap(null)

            currentImageUrl = url

            Glide.with(this)
                    .load(url)
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(PlaceholderDrawableTarget(imgView = binding.imgSong))

            Glide.with(this)
                    .load(url)
                    .apply(RequestOptions().transform(MultiTransformation(ReflectTransformation(),
                            BlurTransformation())))
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(PlaceholderDrawableTarget(imgView = binding.imgSongInverted))
        }
    }

    /**
     * Returns null for an empty list. Otherwise, LrcEntry.findShowLine picks the index for the
     * given time.
     */
    private fun findImage(time: Long): LrcEntry?{
        if(!imageList.isEmpty()){
            return imageList[LrcEntry.findShowLine(imageList,time)]
        }
        return null
    }

    override fun onDestroyView() {
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose comes from the DisposableListener side. initEvent gave playModel this listener.
        dispose()
    }
}
