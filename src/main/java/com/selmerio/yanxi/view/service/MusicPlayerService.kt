/*
 * Hosts one SoundPlayer behind the IMusicPlayer binder so that bound clients can load a URL,
 * control playback and register listeners. Player events are forwarded to the remote listeners.
 * State listeners and update listeners share one RemoteCallbackList and are told apart by type on
 * each event. A replay position is held in tempSeek until onPrepared applies it. onStartCommand
 * decides autoStart from the config and the network.
 */
package com.selmerio.yanxi.view.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteCallbackList
import com.selmerio.base.utils.isWifiConnected
import com.selmerio.yanxi.aidl.IMusicListener
import com.selmerio.yanxi.aidl.IMusicPlayer
import com.selmerio.yanxi.aidl.IMusicUpdateListener
import com.selmerio.yanxi.extenstions.getConfigPreferences
import com.selmerio.yanxi.util.SoundPlayer

class MusicPlayerService : Service() {

    // 是否为恢复上次播放进度的重播
    private var isReplay = false
    // 是否在 prepare 完成后开始播放
    private var autoStart = true
    // 播放器未准备好时暂存的播放进度
    private var tempSeek = -1

    /**
     * Holds both IMusicListener and IMusicUpdateListener binders. RemoteCallbackList drops the
     * entries of clients whose process has died.
     */
    private val callbackList = RemoteCallbackList<IInterface>()
    // 当前播放的 url
    private var musicUrl = ""

    // 播放器状态事件回调
    private val playerListener = object : SoundPlayer.Listener {
        override fun onPrepared(player: SoundPlayer) {
            if (isReplay) {
                // A value of -1 means no position is pending.
                if (tempSeek != -1) {
                    player.seekTo(tempSeek)
                    tempSeek = -1
                }
                player.start()
                isReplay = false
            }
            // For a plain play, whether playback begins depends only on autoStart.
            if (autoStart)
                player.start()
            callStateListener.forEach {
                it.onPrepared()
            }
        }

        override fun onCompletion(player: SoundPlayer) {
            callStateListener.forEach {
                it.onCompletion()
            }
        }

        override fun onError(player: SoundPlayer, what: Int, extra: Int): Boolean {
            callStateListener.forEach {
                it.onError(what, extra)
            }
            return true
        }

        override fun onStart(player: SoundPlayer) {
            callStateListener.forEach {
                it.onStart()
            }
        }

        override fun onPause(player: SoundPlayer) {
            callStateListener.forEach {
                it.onPause()
            }
        }

        override fun onStop(player: SoundPlayer) {
            callStateListener.forEach {
                it.onStop()
            }
        }

    }

    // 播放器更新事件回调
    private val updateListener = object : SoundPlayer.UpdateListener {
        override fun onUpdate(player: SoundPlayer, duration: Int, currentPosition: Int) {
            callUpdateListener.forEach {
                // Each tick carries musicUrl, the last URL passed to play, so clients can tell
                // which track the progress belongs to.
                it.onUpdate(duration, currentPosition, musicUrl)
            }
        }
    }

    /**
     * Update ticks are enabled here, and onCreate sets their interval.
     */
    private val player = SoundPlayer()
            .updateEnable(true)
            .listener(playerListener)
            .updateListener(updateListener)

    private val binder = object : IMusicPlayer.Stub() {
        override fun getUrl(): String {
            return musicUrl
        }

        override fun replay(url: String, position: Int) {
            // Set before play, so onPrepared applies the stored position once the new
            // source is prepared.
            isReplay = true
            tempSeek = position
            // This calls the binder's own play, which records musicUrl and loads the source.
            this.play(url)
        }

        override fun play(url: String) {
            with(player) {
                musicUrl = url
                load(url)
            }
        }

        override fun stop() {
            with(player) {
                // On an unprepared player, stop does nothing. Otherwise it rewinds to 0 and
                // pauses, so a later resume starts from the beginning.
                if (!isPrepared)
                    return
                seekTo(0)
                pause()
            }
        }

        override fun resume(): Boolean {
            with(player) {
                // It returns false when nothing could be started, so the caller can tell that the
                // call had no effect.
                return if (!isPrepared)
                    false
                else {
                    start()
                    true
                }
            }
        }

        override fun pause() {
            with(player) {
                if (!isPrepared || !isPlaying)
                    return
                pause()
            }
        }

        override fun seekTo(position: Int) {
            with(player) {
                if (isPrepared) {
                    seekTo(position)
                } else {
                    // Before preparation the position is only stored in tempSeek.
                    tempSeek = position
                }
            }
        }

        override fun release() {
            // The service stays bound after this, and onDestroy releases the player again.
            player.release()
        }

        override fun isPlaying() = player.isPlaying

        override fun getDuration() = player.duration

        override fun getCurrentPosition() = player.currentPosition

        override fun registerListener(listener: IMusicListener?) {
            callbackList.register(listener)
        }

        override fun unregisterListener(listener: IMusicListener?) {
            callbackList.unregister(listener)
        }

        override fun registerUpdateListener(updateListener: IMusicUpdateListener?) {
            callbackList.register(updateListener)
        }

        override fun unregisterUpdateListener(updateListener: IMusicUpdateListener?) {
            callbackList.unregister(updateListener)
        }

    }

    /**
     * Each read runs a complete beginBroadcast/finishBroadcast pair and copies the matching items.
     * Callers then iterate a snapshot after the broadcast has ended, so listener calls never run
     * inside an open broadcast, which RemoteCallbackList does not allow to nest.
     */
    val callStateListener: List<IMusicListener>
        get() {
            val listeners = mutableListOf<IMusicListener>()
            val n = callbackList.beginBroadcast()
            for (i in 0 until n) {
                (callbackList.getBroadcastItem(i) as? IMusicListener)?.let {
                    listeners.add(it)
                }
            }
            callbackList.finishBroadcast()
            return listeners
        }

    /**
     * This works like callStateListener but keeps only update listeners.
     */
    val callUpdateListener: List<IMusicUpdateListener>
        get() {
            val listeners = mutableListOf<IMusicUpdateListener>()
            val n = callbackList.beginBroadcast()
            for (i in 0 until n) {
                (callbackList.getBroadcastItem(i) as? IMusicUpdateListener)?.let {
                    listeners.add(it)
                }
            }
            callbackList.finishBroadcast()
            return listeners
        }

    override fun onCreate() {
        super.onCreate()
        player.setUpdateDelayed(100)
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // On Wi-Fi, autoPlay alone decides. On mobile data, autoPlay = true with autoPlayMobile =
        // false gives autoStart = false.
        if (isWifiConnected(this)) {
            autoStart = getConfigPreferences(this).autoPlay
        } else {
            autoStart = getConfigPreferences(this).run {
                autoPlay && autoPlayMobile
            }
        }
        // This is re-evaluated on every start command, so a change in the config or the network
        // applies to the next prepared track.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released even if a client already called release through the binder.
        player.release()
    }

}
