/*
 * Receives a song's edit data: on code 200 it stores the reply on the activity, records the
 * current name and cover as originals, marks the cover and all preview images as uploaded, sets
 * dataLoaded and calls loadCache; other codes toast the message.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.entity.net.SongEditVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable

class LoadSongEditObserver(private val models: SongMakeEditActivity.Models) : NetObserver<SongEditVO> {

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.activity.addDisposable(d)
    }

    override fun onNext(value: SongEditVO) {
        if (value.code == 200) {
            models.activity.data = value
            models.activity.data.data.run {
                // ori_mv_name is overwritten even when mv_name is null.
                ori_mv_name = mv_name
                ori_cover_cover = cover_cover
                cover_cover_state = SongEditVO.Data.PvImg.STATE_UPLOADED
                for (pvImg in pv_list) {
                    pvImg.isUpload = SongEditVO.Data.PvImg.STATE_UPLOADED
                }
            }
            models.activity.dataLoaded = true
            models.loadCache()
        } else {
            models.activity.toast(value.msg)
        }
    }

}
