/*
 * Handles the reply to a follow or unfollow request for a post's author. The subscription is
 * registered with the fragment. A success code copies the requested status into the author bean
 * and relabels the optional follow button. Failures are only logged, which leaves both the bean
 * and the label unchanged.
 */
package com.selmerio.yanxi.view.community.fragment

import android.widget.TextView

import com.selmerio.base.utils.log
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable

internal class AttentionObserver(private val outer: CommunityListFragment.Models, private val dataBean: CommunityListVO.Data.Essay.Author, private val curStatus: Int, private val foucus: TextView?) : NetObserver<UserInfoVO> {

    override fun onComplete() {
        super.onComplete()
    }

    override fun onSubscribe(@NonNull d: Disposable) {
        super.onSubscribe(d)
        outer.fragment.addDisposable(d)
    }

    override fun onError(@NonNull e: Throwable) {
        super.onError(e)
        log(e.message ?: e.toString())
    }

    /**
     * The new is_follow is the curStatus the caller requested, not a value read from the response,
     * and toBoolean on it picks the followed or the follow label.
     */
    override fun onNext(userInfoVO: UserInfoVO) {
        if (userInfoVO.code == 200) {
            dataBean.is_follow = curStatus
            if (foucus != null) {
                if (dataBean.is_follow.toBoolean()) {
                    foucus.text = "已关注"
                } else {
                    foucus.text = "关注"
                }
            }
        }
    }

}
