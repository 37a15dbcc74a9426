/*
 * Handles the result of requesting a cover part for SongEditActivity. A 200 reply plays the
 * returned mp3, and a 201 reply asks again after 1200 ms. On a network error it retries once
 * through pushCoverPart(selectPosition), subscribing on the IO scheduler and observing on the main
 * thread. That retry's 200 loads the mp3 into the player directly instead of calling playSong. Its
 * 201 stops with a toast instead of polling again.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.base.utils.runOnUi
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.CoverPartVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.util.UmengDataReportUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SongPartObserver(val activity: SongEditActivity, val selectPosition: Int, val pid: Int) : NetObserver<CoverPartVO> {
    override fun onError(e: Throwable) {
        super.onError(e)
        // The fallback is not retried further: its own error toasts, clears isContinuePlay and
        // hides the loading dialog.
        activity.pushCoverPart(selectPosition).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<CoverPartVO> {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        activity.toast("试听错误")
                        activity.isContinuePlay = false
                        activity.loadingDialog.hide()
                    }

                    override fun onNext(t: CoverPartVO) {
                        when (t.code) {
                            200 -> {
                                activity.player.load(t.url_mp3!!)
                                activity.isContinuePlay = true
                            }
                            201 -> {
                                activity.isContinuePlay = false
                                activity.toast("请求错误")
                                activity.loadingDialog.hide()
                            }
                            else -> {
                                activity.loadingDialog.hide()
                                val errorText = t.msg ?: t.errmsg
                                if (errorText != null) activity.toast(errorText)
                                UmengDataReportUtil.onEvent(activity, R.string.v102_report_error_message, errorText)
                            }
                        }
                    }

                })
    }

    override fun onNext(t: CoverPartVO) {
        // An errcode from 50000 to 70000 inclusive clears isContinuePlay and toasts, but the when
        // below still runs, so a reply with errcode 60000 and code 200 still plays.
        if (t.errcode in 50000..70000) {
            activity.isContinuePlay = false
            activity.toast("请求错误")
            activity.loadingDialog.hide()
        }
        when (t.code) {
            200 -> {
                activity.playSong(t.url_mp3!!)
            }
            201 -> {
                // The next obtainSongPart(pid) runs on the UI thread after 1200 ms, and
                // obtainCoverCount grows by one for each 201 reply.
                runOnUi(1200) {
                    activity.obtainCoverCount += 1
                    activity.obtainSongPart(pid)
                }
            }
            else -> {
                // Any other code shows msg, or errmsg when msg is null, and reports it as an
                // analytics event.
                activity.loadingDialog.hide()
                val errorText = t.msg ?: t.errmsg
                if (errorText != null) activity.toast(errorText)
                activity.isContinuePlay = false
                UmengDataReportUtil.onEvent(activity, R.string.v102_report_error_message, errorText)
            }
        }
    }
}
