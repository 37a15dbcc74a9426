/*
 * Updates a search-result datalist entry after a like or unlike request succeeds: is_love is set
 * to status converted with toInt, love_count moves by one, and the fragment's adapter redraws.
 * Non-200 replies and errors change nothing.
 */
package com.selmerio.yanxi.view.fragment

import com.selmerio.extensions.toInt
import com.selmerio.yanxi.entity.net.HomeSearchNewBean
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable

class FavourDatalistObserver(private val models: SearchPagerTieziFragment.Models,
                             private val item: HomeSearchNewBean.Data.Datalist,
                             private val status: Boolean
) : NetObserver<MsgStateVO> {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.fragment.addDisposable(d)
    }

    override fun onNext(value: MsgStateVO) {
        if (value.code == 200) {
            item.is_love = status.toInt()
            // Unliking never takes the count below zero: a love_count of 3 becomes 2, while 0
            // stays 0.
            if (status) {
                item.love_count++
            } else if (item.love_count != 0) {
                item.love_count--
            }
            // notifyDataSetChanged rebinds every row, not only this entry.
            models.fragment.adapter!!.notifyDataSetChanged()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onComplete() {
        super.onComplete()
    }
}
