/*
 * Takes the song-material answer. On code 200 with data, it unpacks the mtp and wav names, section
 * list, lyric list, filter flag and bpm index and passes them to models.pushCover. Any other
 * answer shows the server's msg as a toast.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.entity.net.ObtainsSong
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.disposables.Disposable

class SongListObserver(private val models: SongPlayerActivity.Models) :

    NetObserver<ObtainsSong> {

    private val activity: SongPlayerActivity
        get() = models.activity

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.activity.addDisposable(d)
    }

    override fun onNext(value: ObtainsSong) {
        if (value.code == 200 && value.data != null) {
            // The !! operator throws if any of these five fields is null; isfilter is passed on
            // unchecked.
            val cover_mtp_name = value.data.cover_mtp_name!!
            val cover_wav_name = value.data.cover_wav_name!!
            val section_dict_list = value.data.section_dict_list!!
            val lyric_list = value.data.lyric_list!!
            val isfilter = value.data.isfilter
            val bpm_index = value.data.bpm_index!!
            models.pushCover(cover_mtp_name, cover_wav_name, section_dict_list, lyric_list, isfilter, bpm_index)
        } else {
            activity.toast(value.msg!!)
        }
    }
}
