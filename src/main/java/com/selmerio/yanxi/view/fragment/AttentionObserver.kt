/*
 * Applies the result of a follow request to an essay author once the server replies with code 200:
 * curStatus is stored in is_follow and the optional button is relabeled. The subscription goes to
 * the owning fragment through models, so it is disposed with that fragment. Any other code leaves
 * both state and label unchanged.
 */
package com.selmerio.yanxi.view.fragment

import android.widget.TextView
import com.selmerio.base.utils.log
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable

class AttentionObserver(
        private val models: SearchPagerTieziFragment.Models,
        private val dataBean: CommunityListVO.Data.Essay.Author,
        private val curStatus: Int,
        private val foucus: TextView?
) : NetObserver<UserInfoVO> {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.fragment.addDisposable(d)
    }

    override fun onNext(value: UserInfoVO) {
        if (value.code==200) {
            dataBean.is_follow = curStatus
            if (foucus != null) {
                // The label is chosen from the stored value, so it shows the state the server
                // confirmed rather than the previous one.
                if (dataBean.is_follow.toBoolean()) {
                    foucus.text = "已关注"
                } else {
                    foucus.text = "关注"
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        log(e.message ?: e.toString())
    }

    override fun onComplete() {
        super.onComplete()
    }
}
