/*
 * Polls the server for a synthesized song part by pid: code 200 plays the returned mp3, while code
 * 201 waits 800 ms, increments the activity's obtainCoverCount and asks again; a network error
 * closes the loading dialog and shows a toast.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.base.utils.runOnUi
import com.selmerio.yanxi.entity.net.CoverPartVO
import com.selmerio.yanxi.net.NetObserver

class ObtainSongPartObserver(private val models: SongMakeEditActivity.Models, private val pid: Int) : NetObserver<CoverPartVO> {

    override fun onError(e: Throwable) {
        super.onError(e)
        models.activity.loadingDialog.dismiss()
        models.activity.toast("合成出错啦 。。。")
    }

    override fun onNext(value: CoverPartVO) {
        // An errcode from 50000 to 70000 inclusive shows TEST_SONG_ERROR, and the code switch
        // below still runs afterwards.
        if ((50000..70000).contains(value.errcode)) {
            models.activity.loadingDialog.dismiss()
            models.activity.views.showDialog(models.TEST_SONG_ERROR)
        }
        when (value.code) {
            200 -> {
                models.playSong(value.url_mp3!!)
            }
            201 -> {
                // still processing: poll again shortly
                runOnUi(800) {
                    models.activity.obtainCoverCount++
                    models.obtainSongPart(pid)
                }
            }
            else -> {
            }
        }
    }
}
