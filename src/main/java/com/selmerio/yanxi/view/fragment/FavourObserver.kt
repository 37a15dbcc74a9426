/*
 * Does the same like bookkeeping as the datalist observer, but for a community essay. After a code
 * 200 reply, is_love, love_count and the adapter are updated, and the disposable is registered
 * with the fragment. Errors are passed only to the base observer.
 */
package com.selmerio.yanxi.view.fragment

import com.selmerio.extensions.toInt
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable

class FavourObserver(
        private val models: SearchPagerTieziFragment.Models,
        private val item: CommunityListVO.Data.Essay,
        private val status: Boolean
) : NetObserver<MsgStateVO> {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.fragment.addDisposable(d)
    }

    override fun onNext(value: MsgStateVO) {
        if (value.code==200){
            item.is_love = status.toInt()
            // Liking adds one. Unliking subtracts one only while the count is nonzero, so 1 goes
            // to 0 and 0 stays 0.
            if (status){
                item.love_count++
            }else if (item.love_count != 0){
                item.love_count--
            }
            models.fragment.adapter.notifyDataSetChanged()

        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onComplete() {
        super.onComplete()
    }
}
