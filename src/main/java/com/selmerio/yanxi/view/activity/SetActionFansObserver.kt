/*
 * Applies the result of a follow or unfollow request to the song player's fan state.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.view.activity.SongPlayerActivity.Models

import io.reactivex.disposables.Disposable

class SetActionFansObserver(private val models: Models) : NetObserver<UserInfoVO> {

  override fun onComplete() {
    super.onComplete()
  }

  override fun onSubscribe(d: Disposable) {
    super.onSubscribe(d)
    models.activity.addDisposable(d)
  }

  override fun onError(e: Throwable) {
    super.onError(e)
  }

  override fun onNext(value: UserInfoVO) {
    if (value.code == 200) {
      // Flips 0 to 1 and any other value to 0, only on code 200.
      models.isFans = if (models.isFans == 0) 1 else 0
    }
    // Runs whatever the code, so the attention view is redrawn even when nothing changed.
    models.activity.views.changeAttentionState()
  }
}
