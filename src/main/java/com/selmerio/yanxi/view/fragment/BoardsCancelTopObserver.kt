/*
 * Records a top flag change on an essay after the server accepts it: on code 200, curStatus is
 * copied into item.is_top. The disposable is registered with the fragment from models. No view is
 * refreshed here, and an error is only logged, leaving is_top as it was.
 */
package com.selmerio.yanxi.view.fragment

import com.selmerio.base.utils.log
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable

class BoardsCancelTopObserver(
        private val models: SearchPagerTieziFragment.Models,
        private val item: CommunityListVO.Data.Essay,
        private val curStatus: Int
) : NetObserver<MsgStateVO> {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.fragment.addDisposable(d)

    }

    override fun onNext(value: MsgStateVO) {
        if (value.code==200) {
            item.is_top = curStatus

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
