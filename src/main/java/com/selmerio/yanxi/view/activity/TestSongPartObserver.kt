/*
 * Handles the first request to synthesize a test song part: code 200 plays the mp3 directly, while
 * code 201 resets obtainCoverCount to zero and starts polling with the returned pid through
 * obtainSongPart; errors close the loading dialog and toast.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.entity.net.CoverPartVO
import com.selmerio.yanxi.net.NetObserver

class TestSongPartObserver(private val models: SongMakeEditActivity.Models) : NetObserver<CoverPartVO> {

    override fun onError(e: Throwable) {
        super.onError(e)
        models.activity.loadingDialog.dismiss()
        models.activity.toast("合成出错啦 。。。")
    }

    override fun onNext(value: CoverPartVO) {
        if ((50000..70000).contains(value.errcode)) {
            models.activity.loadingDialog.dismiss()
            models.activity.views.showDialog(models.TEST_SONG_ERROR)
        }
        when (value.code) {
            200 -> {
                models.playSong(value.url_mp3!!)
            }
            201 -> {
                models.activity.obtainCoverCount = 0
                models.obtainSongPart(value.pid)
            }
            else -> {
            }
        }
    }
}
