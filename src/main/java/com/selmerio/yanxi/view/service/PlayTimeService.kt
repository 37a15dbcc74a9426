/*
 * Measures how long each track is actually played and reports a track to the server once its
 * listened span reaches 75% of its length. It registers as a player listener in onCreate and
 * removes itself in onDestroy. In between, start events stamp startTime, and progress updates keep
 * duration and endTime current. Pause and track-change events run calculateTime over the span
 * between the two stamps. Network subscriptions go into one CompositeDisposable, which onDestroy
 * disposes.
 */
package com.selmerio.yanxi.view.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.selmerio.base.utils.LogLevel
import com.selmerio.base.utils.log
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PlayTimeService : Service(), OnMediaPlayerListener {

    /**
     * Created lazily by addDisposable on the first request; it stays null, and dispose does
     * nothing, if no report was ever sent.
     */
    private var compositeDisposable: CompositeDisposable? = null
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var currentMusicId: Long = 0
    private var duration = 0
    /**
     * Set on pause and cleared on start; while true, onChangeMusic keeps the endTime from the last
     * progress update instead of stamping a new one.
     */
    private var paused = false

    fun addDisposable(disposable: Disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable)
    }

    fun dispose() {
        if (compositeDisposable != null) {
            compositeDisposable!!.dispose()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        MediaPlayerManager.getInstance().addOnPlayEventListener(this)
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (currentMusicId > 0) {

        }
        return Service.START_NOT_STICKY
    }

    /**
     * Only the span since the last start or pause is measured, truncated to whole seconds, against
     * a duration in milliseconds. Example: startTime 10000, endTime 190000 and duration 200000
     * give time 180 and percent 180 / 200.0 * 100 = 90, so a report is sent; 140 seconds would
     * give 70 and nothing.
     */
    private fun calculateTime() {

        if (currentMusicId > 0) {

            val time = (endTime - startTime) / 1000

            val percent = time / (duration.toFloat() / 1000.0) * 100

            log("----time-->$time---percent-->$percent", LogLevel.Debug)
            if (percent >= 75) {
                syncStateMusic()
            }
        }
    }

    /**
     * The request runs on the IO scheduler and its results arrive on the main thread; responses
     * and errors are left to NetObserver's defaults.
     */
    private fun syncStateMusic() {
        apiRetrofit.create(RESTInterface.Song::class.java)
                .progress(currentMusicId, 0, 0, 0, 0, 1)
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
                        // Keeping the subscription lets onDestroy cancel a request still in flight
                        // when the service is torn down.
                        addDisposable(d)
                    }

                    override fun onNext(value: MsgStateVO) {

                    }
                })
    }

    override fun onCompleted() {
    }

    override fun onChangeMusic(music: Music?) {
        // While playing, the end time is stamped before the ID changes, so calculateTime still
        // measures the outgoing track. A null music throws after that check.
        if (!paused) {
            endTime = System.currentTimeMillis()
        }
        calculateTime()
        currentMusicId = music!!.pk
    }

    /**
     * Called repeatedly during playback, so endTime follows the latest moment the track was heard.
     */
    override fun onUpdateProgress(pk: Long, duration: Int, progress: Int) {
        this.duration = duration
        endTime = System.currentTimeMillis()
    }

    override fun onBufferingUpdate(percent: Int) {
    }

    override fun onStartMusic() {
        paused = false
        startTime = System.currentTimeMillis()
    }

    override fun onPauseMusic() {
        // Evaluates the span that just ended, then restarts startTime so the next evaluation does
        // not count the paused part again.
        calculateTime()
        startTime = System.currentTimeMillis()
        paused = true

    }

    override fun onStopPlayer() {

    }

    override fun onDestroy() {
        super.onDestroy()
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
        dispose()
    }

}
