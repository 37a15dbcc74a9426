/*
 * Records a collect or uncollect on the song's data once the server accepts it. curStatus is fixed
 * when the observer is built and copied into is_collect only on code 200. Other codes and errors
 * leave it as it was.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.view.activity.SongPlayerActivity.Models

import io.reactivex.disposables.Disposable

class StarCollectObserver(
  private val data: SongPlayVO.Data,
  private val curStatus: Int,
  private val models: Models
) : NetObserver<MsgStateVO> {

  override fun onComplete() {
    super.onComplete()
  }

  override fun onError(e: Throwable) {
    super.onError(e)
  }

  override fun onSubscribe(d: Disposable) {
    super.onSubscribe(d)
    models.activity.addDisposable(d)
  }

  override fun onNext(value: MsgStateVO) {
    if (value.code == 200) {
      data.is_collect = curStatus
    }
  }
}
