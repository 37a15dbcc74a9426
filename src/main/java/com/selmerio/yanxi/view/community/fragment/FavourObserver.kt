/*
 * Applies the result of a like or unlike request to one post in CommunityListFragment's list,
 * where status says which was requested. Only a 200 reply changes the item's is_love flag and
 * love_count, then redraws the whole adapter.
 */
package com.selmerio.yanxi.view.community.fragment

import com.selmerio.extensions.toInt
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.disposables.Disposable

class FavourObserver(
        val fragment: CommunityListFragment,
        val item: CommunityListVO.Data.Essay, val status: Boolean) : NetObserver<MsgStateVO> {
    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Registered with the fragment so the request can be disposed along with it.
        fragment.addDisposable(d)
    }

    override fun onNext(value: MsgStateVO) {
        // Non-200 replies are ignored, leaving the item unchanged.
        if (value.code == 200) {
            item.is_love = status.toInt()
            if (status) {
                ++item.love_count
            } else {
                // The guard keeps the count from going below zero: unliking a post with love_count
                // 0 leaves it at 0.
                if (item.love_count != 0) --item.love_count
            }
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
