/*
 * Takes the answer to a request for a song's playable address, which models.obtainMusic sends.
 * When the answer is code 200 with a non-empty cover_addr, it stores the address and xml path on
 * activity.music, sets up the singer and hands the song to MediaPlayerManager. Any other answer
 * schedules models.obtainMusic again after models.delayMillis and increases models.obtainCount.
 * Errors dismiss the loading dialog and switch the view to its obtain-error state.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.base.utils.runOnUi
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.entity.net.SongPlayerObtainVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.service.MediaPlayerManager

import io.reactivex.disposables.Disposable

class ObtainMusicObserver(private val models: SongPlayerActivity.Models) : NetObserver<SongPlayerObtainVO> {

    private val activity: SongPlayerActivity
        get() = models.activity

    private val views: SongPlayerActivity.Views
        get() = activity.views

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // The subscription is passed to the activity through addDisposable.
        models.activity.addDisposable(d)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.loadingDialog.dismiss()
        views.obtainMusicError()
    }

    override fun onNext(value: SongPlayerObtainVO) {
        if (value.code == 200) {
            // No address yet: ask again after a delay
            if (value.data.cover_addr.isNullOrEmpty()){
                runOnUi(models.delayMillis) {
                    models.obtainCount++
                    models.obtainMusic()
                }

            }else{
                activity.music.cover_addr = value.data.cover_addr
                activity.currentPlayUrl = value.data.cover_addr
                activity.music.cover_xmlpath = value.data.cover_xmlpath
                views.initSinger(activity.music.singerId)
                // The current isClickIn is passed to addAndPlay, and it is set to true afterwards,
                // so later plays from this activity pass true.
                MediaPlayerManager.getInstance().addAndPlay(activity.music, activity.isClickIn)
                Constants.setMusic(activity.music)
                activity.isClickIn = true
            }
        } else {
            // A non-200 code is retried the same way as an empty address.
            runOnUi(models.delayMillis) {
                models.obtainCount++
                models.obtainMusic()
            }
        }
    }

}
