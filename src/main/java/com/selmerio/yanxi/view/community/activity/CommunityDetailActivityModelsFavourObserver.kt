/*
 * Applies the result of a like or unlike request to one essay. The request is registered with the
 * activity for disposal as soon as it subscribes. On a 200 reply the essay's is_love flag and
 * love_count are updated locally and the item is redrawn; other replies change nothing.
 */
package com.selmerio.yanxi.view.community.activity

import com.selmerio.extensions.toInt
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.disposables.Disposable

class CommunityDetailActivityModelsFavourObserver(
    private val models: CommunityDetailActivity.Models,
    private val item: CommunityListVO.Data.Essay,
    private val status: Boolean
) : NetObserver<MsgStateVO> {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.activity.addDisposable(d)
    }

    override fun onNext(value: MsgStateVO) {
        if (value.code == 200) {
            item.is_love = status.toInt()
            if (status) {
                item.love_count = item.love_count + 1
            } else {
                // Unliking never takes the count below zero, so a count of 0 stays 0.
                if (item.love_count != 0) item.love_count = item.love_count - 1
            }
            models.activity.views.showItem(item)
        }
    }

}
