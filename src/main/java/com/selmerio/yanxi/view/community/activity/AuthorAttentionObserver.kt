/*
 * Handles the server reply to following or unfollowing a post author. Each subscription goes to
 * the activity through addDisposable. On a 200 code, the author's is_follow takes the requested
 * status and the optional label is rewritten to match. Errors are only logged.
 */
package com.selmerio.yanxi.view.community.activity

import android.widget.TextView
import com.selmerio.base.utils.log
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable

/**
 * Follows or unfollows the post author and updates the follow label.
 */
internal class AuthorAttentionObserver(
    private val models: CommunityDetailActivity.Models,
    private val dataBean: CommunityListVO.Data.Essay.Author,
    private val curStatus: Int,
    private val foucus: TextView?) :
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
        log(e.message ?: e.toString())
    }

    override fun onNext(value: UserInfoVO) {
        if (value.code == 200) {
            // The entity changes only after the server confirms, so a failed or rejected call
            // keeps the old follow state and label.
            dataBean.is_follow = curStatus
            if (foucus != null) {
                if (dataBean.is_follow.toBoolean()) foucus.text = "已关注"
                else foucus.text = "关注"
            }
        }
    }
}
