/*
 * Applies a play-info reply to the song player. It sets the collect, like and coin state, swaps
 * the like icon and fills the like and comment counters. It then resets the page and loads the
 * comments from the start. Replies with null data or a code other than 200 change nothing.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.Splayarg
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.disposables.Disposable

class SongPlayerFinPlayargObserver(
    private val models: SongPlayerActivity.Models
) : NetObserver<Splayarg> {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.activity.addDisposable(d)
    }

    override fun onNext(value: Splayarg) {
        val data: Splayarg.Data? = value.data
        if (data != null && value.code == 200) {
            data.apply {
                if (data.is_collect.toBoolean()) {
                    models.activity.isCollect = true
                    models.activity.binding.tvCollect.text = "已收藏"
                } else {
                    models.activity.isCollect = false
                    models.activity.binding.tvCollect.text = "收藏"
                }
                if (is_love.toBoolean()) {
                    models.activity.isLove = true
                    models.activity.binding.btnFavour.setImageResource(R.drawable.bf_dianzan_c)
                } else {
                    models.activity.isLove = false
                    models.activity.binding.btnFavour.setImageResource(R.drawable.bf_dianzan_b)
                }

                // Each counter shows its number below 100 and caps at "99+" from 100 up. For
                // example, 0 shows a fixed label, 42 shows "42" and 150 shows "99+".
                if (lovecount > 0)
                    models.activity.binding.tvFavourCount.text =
                        if (lovecount < 100) "$lovecount" else "99+"
                else models.activity.binding.tvFavourCount.text = "点赞"

                if (remarker_count > 0)
                    models.activity.binding.tvCommentCount.text =
                        if (remarker_count < 100) "$remarker_count" else "99+"
                else models.activity.binding.tvCommentCount.text = "评论"
                models.activity.isCoin = is_coin
            }
            // The page goes back to 1 before loading, so the comment list observer replaces its
            // data instead of appending.
            models.activity.page = 1
            models.commentList()
        }
    }

    // Errors are silently ignored, without the default handling.
    override fun onError(e: Throwable) {
    }
}
