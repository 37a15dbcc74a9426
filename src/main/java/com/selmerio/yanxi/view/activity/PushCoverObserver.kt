/*
 * Handles the reply to a cover composition request from the song player. Subscriptions are handed
 * to the activity's addDisposable, and a failure dismisses the loading dialog, shows a toast and
 * clears the composing flag in Constants. Code 200 makes the returned MP3 URL the current track
 * and singer, while code 201 starts part polling with the reply's pid.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.entity.net.CoverPartVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.configPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.activity.SongPlayerActivity.Models

import io.reactivex.disposables.Disposable

class PushCoverObserver(
  private val models: Models,
  private val isFilter: Int
) : NetObserver<CoverPartVO> {

  override fun onComplete() {
    super.onComplete()
  }

  override fun onSubscribe(d: Disposable) {
    super.onSubscribe(d)
    models.activity.addDisposable(d)
  }

  override fun onError(e: Throwable) {
    super.onError(e)
    models.activity.loadingDialog.dismiss()
    models.activity.toast("合成出错啦 。。。")
    Constants.setIsComposing(false)
  }

  override fun onNext(t: CoverPartVO) {
    // Checked before the code switch, so an errcode from 50000 to 70000 inclusive shows
    // TEST_SONG_ERROR and the code branch below still runs.
    if (t.errcode in 50000..70000) {
      models.activity.loadingDialog.dismiss()
      models.activity.views.showDialog(models.TEST_SONG_ERROR)
    }
    when (t.code) {
      200 -> {
        models.activity.music.cover_addr = t.url_mp3
        models.activity.currentPlayUrl = t.url_mp3.toString()
        models.activity.music.singerId = models.activity.singer_id
        MediaPlayerManager.getInstance().reSetPlayUrl(t.url_mp3, models.activity.singer_id)
        models.activity.views.initSinger(models.activity.singer_id)
        // Comes after the music fields are set, because setMusic and the preference writes read pk
        // and singerId from them.
        Constants.setMusic(models.activity.music)
        app.application.apply {
          this.configPreferences.song_Id = models.activity.music.pk
          this.configPreferences.singer_id = models.activity.music.singerId
        }
        models.activity.loadingDialog.dismiss()
        Constants.setIsComposing(false)
      }
      201 -> {
        models.activity.obtainCoverCount = 0
        models.obtainSongPart(t.pid, isFilter)
      }
    }
  }
}
