/*
 * Handles the song-detail answer for SongPlayerActivity. On code 200 it stores the data in models,
 * rebuilds the cover-image timeline and lyrics, builds a fresh Music entry, picks which singer id
 * to show, and decides whether to start playback based on the player's state. When the answer has
 * no music_url, it calls obtainMusic, so ObtainMusicObserver finishes the playback step. Code 211
 * shows a message and moves the player to the next song, and any other code only shows the
 * message.
 */
package com.selmerio.yanxi.view.activity

import android.view.View

import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.dao.SongCover
import com.selmerio.yanxi.dao.SongMaker
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.configPreferences
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.widget.lrcview.LrcEntry

import io.reactivex.disposables.Disposable

class PlayInfoObserver(private val models: SongPlayerActivity.Models) :
    NetObserver<SongPlayVO> {

    private val activity: SongPlayerActivity
        get() = models.activity

    private val views: SongPlayerActivity.Views
        get() = activity.views

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // The subscription is passed to the activity so it is tied to the activity's disposables.
        models.activity.addDisposable(d)
    }

    /**
     * A failed request dismisses the dialog and shows a noInfo message instead of playing.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        models.activity.loadingDialog.dismiss()
        views.noInfo("提示", "网络不佳!!! ")
    }

    override fun onNext(value: SongPlayVO) {
        // The dialog is dismissed for every answer; only the no-url path below shows it again.
        models.activity.loadingDialog.dismiss()
        when {
            value.code == 200 -> {
                models.apply {
                    data = value.data
                    data?.also {data->
                        SongMaker().apply {
                            id = System.currentTimeMillis()
                            hendimg = data.author.headimg
                            realname = data.author.realname
                            pk = data.pk
                            songMakerId = data.author.pk
                        }

                        // The more button is hidden when the author's realname equals the
                        // logged-in user's realName.
                        if (data.author.realname == activity.userPreferences.realName){
                            activity.binding.btnMore.visibility = View.GONE
                        }

                        models.activity.models.userID = data.author.pk

                        imageList@ run {}
                        // The timeline starts with the cover at time 0, followed by each picture
                        // at its longtime in seconds converted to milliseconds, so 12.5 becomes
                        // 12500.
                        activity.imageList.clear()
                        activity.imageList.add(LrcEntry(0, data.cover_cover))
                        for (it in data.picturemovies) {
                            SongCover(System.currentTimeMillis(), data.pk, it.order_index, it.picture, it.longtime)
                            activity.imageList.add(LrcEntry((it.longtime * 1000).toLong(), it.picture))
                        }
                        // sort() uses LrcEntry's own ordering, so the order the pictures arrive in
                        // does not matter.
                        activity.imageList.sort()
                        // Lyrics are reloaded only when leavePkId differs from pkId. leavePkId is
                        // then reset to -1, so the next answer reloads them.
                        if (activity.leavePkId != activity.pkId) {
                            val lrc = data.songlrc
                            activity.binding.lrcView.loadLrc(lrc.toString())
                            activity.binding.lrcviewBottom.loadLrc(lrc.toString())
                            activity.binding.lrcviewBottom.scrollToCurrentLine()
                        }
                        activity.leavePkId = -1

                        views.showPVInfo()

                        // A new entry for each answer: the queue keeps the one handed to it before.
                        activity.music = Music().apply { id = System.currentTimeMillis() }
                        activity.music.composer = data.author.realname

                        activity.music.apply {
                            cover_cover = data.cover_cover
                            cover_intro = data.cover_intro
                            cover_name = data.cover_name
                            create_time = data.create_time
                            mv_orisinger = data.mv_orisinger
                            pk = data.pk
                            songlrc = data.songlrc
                            singerId = data.singer_id
                        }

                        // An empty or null music_url means the address must be requested
                        // separately, and the loading dialog stays up until ObtainMusicObserver
                        // answers.
                        if (data.music_url.isNullOrEmpty()) {
                            activity.loadingDialog.show()
                            obtainMusic()
                        } else {
                            activity.music.cover_addr = data.music_url
                            // The song is stored in Constants before any playback decision is
                            // made.
                            Constants.setMusic(activity.music)

                            activity.currentPlayUrl = data.music_url

                            // For a new song, its singer_id is shown and saved with its pk in
                            // configPreferences. For the saved song, a push refreshes that pair
                            // from the answer; otherwise the saved singer_id is used. For any
                            // other song, activity.singer_id is used.
                            if (activity.isNewSong) {
                                activity.singer_id = data.singer_id
                                views.initSinger(data.singer_id)

                                app.application.configPreferences.song_Id = activity.music.pk
                                app.application.configPreferences.singer_id = data.singer_id

                            } else {
                                if (app.application.configPreferences.song_Id == activity.music.pk){
                                    if (activity.isPush) {
                                        activity.singer_id = data.singer_id
                                        views.initSinger(data.singer_id)

                                        app.application.configPreferences.song_Id = activity.music.pk
                                        app.application.configPreferences.singer_id = data.singer_id
                                    } else {
                                        views.initSinger(app.application.configPreferences.singer_id)
                                    }
                                }else{
                                    views.initSinger(activity.singer_id)
                                }
                            }
                            // With no current song or an idle player, the song always starts.
                            // While playing or paused, only a new song restarts playback;
                            // otherwise only the playing or paused UI is refreshed. Each
                            // addAndPlay is followed by setting isClickIn to true.
                            if (MediaPlayerManager.getInstance().playMusic == null) {
                                MediaPlayerManager.getInstance().addAndPlay(
                                    activity.music,
                                    activity.isClickIn
                                )
                                activity.isClickIn = true
                            } else if (MediaPlayerManager.getInstance().isPlaying){

                                if (activity.isNewSong){
                                    MediaPlayerManager.getInstance().addAndPlay(
                                        activity.music,
                                        activity.isClickIn
                                    )
                                    activity.isClickIn = true
                                }else{
                                    views.setPlaying(true)
                                }
                            }else if (MediaPlayerManager.getInstance().isPausing){
                                if (activity.isNewSong){
                                    MediaPlayerManager.getInstance().addAndPlay(
                                        activity.music,
                                        activity.isClickIn
                                    )
                                    activity.isClickIn = true
                                }else{
                                    views.updatePauseMusicInfo()
                                }

                            }else if (MediaPlayerManager.getInstance().isIdle){
                                MediaPlayerManager.getInstance().addAndPlay(
                                    activity.music,
                                    activity.isClickIn
                                )
                                activity.isClickIn = true
                            }
                        }
                    }

                    // These two calls run for every 200 answer, even when data is null.
                    activity.findKSongTopUser()
                    finPlayarg()
                }
            }

            // Any exception from the dialog or message is caught, so next() still runs.
            value.code == 211 -> {
                try {
                    activity.loadingDialog.dismiss()
                    views.noInfo("提示", "歌曲不存在! ")
                } catch (e: Exception) {
                }
                MediaPlayerManager.getInstance().next()
            }

            else -> {
                activity.loadingDialog.dismiss()
                views.noInfo("提示", "歌曲不存在! ")
            }
        }
    }
}
