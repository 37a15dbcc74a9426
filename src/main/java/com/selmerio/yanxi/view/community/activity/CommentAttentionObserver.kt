/*
 * Handles the reply to following a comment's author. On a 200 code, it walks the whole comment
 * adapter list. For every comment whose uid equals this comment's uid, it copies status.element
 * into is_follow and hides that row's follow icon. It then shows a single success toast. Other
 * codes and errors change nothing.
 */
package com.selmerio.yanxi.view.community.activity

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.CommentList
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

/**
 * Follows a comment author: marks every comment of that author as followed and hides its follow button.
 */
internal class CommentAttentionObserver(private val models: CommunityDetailActivity.Models,
                                        private val item: CommentList.Datalist.Data,
                                        private val status: Ref.IntRef) :
    NetObserver<UserInfoVO> {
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
            val list = models.activity.commentAdapter.data
            for (i in list.indices) {
                if (item.uid == list[i].uid) {
                    list[i].is_follow = status.element
                    // findViewHolderForAdapterPosition returns null for rows that are not
                    // currently laid out, so those matching comments only get their is_follow
                    // changed here.
                    val holder = models.activity.binding.lvList.findViewHolderForAdapterPosition(i) as BaseViewHolder?
                    holder?.getView<View>(R.id.iv_attention)?.visibility = View.GONE
                }
            }
            models.activity.toast(models.activity.getString(R.string.attention_success))
        }
    }
}
