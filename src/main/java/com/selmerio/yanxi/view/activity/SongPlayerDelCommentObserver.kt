/*
 * On a 200 reply to a delete, removes the comment at the position captured when the observer was
 * built and refreshes play info. Other codes leave the list untouched, and errors get the default
 * handling.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.view.community.adapter.CommentListRecyclerAdapter

import io.reactivex.disposables.Disposable

class SongPlayerDelCommentObserver(
        private val models: SongPlayerActivity.Models,
        private val adapter: CommentListRecyclerAdapter,
        private val position: Int
) : NetObserver<MsgStateVO> {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.activity.addDisposable(d)
    }

    override fun onNext(value: MsgStateVO) {
        if (value.code == 200) {
            adapter.remove(position)
            models.activity.models.finPlayarg()
        }
    }
}
