/*
 * Applies a successful follow of a comment's author to the comment list. On code 200, every loaded
 * comment with the same uid gets status.element as its is_follow, visible rows hide their
 * attention icon, and a success toast appears. Other codes leave the list untouched. status is a
 * shared IntRef, so its value is read when the reply arrives.
 */
package com.selmerio.yanxi.view.activity

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.CommentList
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.view.activity.SongPlayerActivity.Models
import com.selmerio.yanxi.view.community.adapter.CommentListRecyclerAdapter

import io.reactivex.disposables.Disposable

import kotlin.jvm.internal.Ref

class SetActionFollowObserver(
  private val models: Models,
  private val adapter: CommentListRecyclerAdapter,
  private val item: CommentList.Datalist.Data,
  private val status: Ref.IntRef
) : NetObserver<UserInfoVO> {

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
      adapter.data.forEachIndexed { index, data ->
        if (item.uid == data.uid) {
          adapter.data[index].is_follow = status.element
          val viewHolder =
            models.activity.binding.rvComment.findViewHolderForAdapterPosition(index)
              ?: return@forEachIndexed
          val helper = viewHolder as BaseViewHolder
          helper.getView<View?>(R.id.iv_attention)?.visibility = View.GONE

        }
      }
      models.activity.toast(models.activity.getString(R.string.attention_success))
    }
  }
}
