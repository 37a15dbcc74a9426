/*
 * Handles each polling response for a song-part composition request. On code 200 it stores the
 * returned mp3 address and singer on the activity's music, adds and plays it through the shared
 * player, saves it in Constants and clears the composing flag. On 201 it waits 5000 ms on the UI
 * thread and requests the same pid and isFilter again, so each poll gets a new observer. Other
 * codes dismiss the dialog and clear the flag.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.base.utils.runOnUi
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.entity.net.CoverPartVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.service.MediaPlayerManager

import io.reactivex.disposables.Disposable

/**
 * 截取指定片段
 */
class SongPlayerObtainSongPartObserver(
    private val models: SongPlayerActivity.Models,
    private val pid: Int,
    private val isFilter: Int
) :
    NetObserver<CoverPartVO> {

    /**
     * Both getters read through models on every access instead of keeping their own reference.
     */
    private val activity: SongPlayerActivity
        get() = models.activity

    private val views: SongPlayerActivity.Views
        get() = activity.views

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.activity.addDisposable(d)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.loadingDialog.dismiss()
        activity.toast("合成出错啦 。。。")
    }

    override fun onNext(value: CoverPartVO) {

        // The range is inclusive. The code is still checked afterwards, so a 200 in the same
        // response still plays.
        if (value.errcode in 50000..70000){
            activity.loadingDialog.dismiss()
            views.showDialog(models.TEST_SONG_ERROR)
            com.selmerio.yanxi.Constants.setIsComposing(false)
        }

        when (value.code) {
            200 -> {
                activity.music.cover_addr = value.url_mp3
                activity.music.singerId = activity.singer_id
                views.initSinger(activity.music.singerId)
                models.obtainCount = 20
                MediaPlayerManager.getInstance().addAndPlay(activity.music, true)
                Constants.setMusic(activity.music)
                activity.loadingDialog.dismiss()

                com.selmerio.yanxi.Constants.setIsComposing(false)

            }

            // Still composing: poll again later
            201 -> runOnUi(5000) {
                // Each 201 response raises obtainCoverCount by one before the next request, so
                // three 201 replies raise it by three.
                activity.obtainCoverCount++
                models.obtainSongPart(pid, isFilter)
            }

            else -> {
                activity.loadingDialog.dismiss()
                com.selmerio.yanxi.Constants.setIsComposing(false)
                // The toast is skipped when errcode is in 50000..70000 because the dialog shown
                // above already reported it; for example, code 500 with errcode 60000 shows only
                // the dialog.
                if (value.errcode !in 50000..70000) activity.toast("合成出错啦 。。。")
            }
        }
    }
}
