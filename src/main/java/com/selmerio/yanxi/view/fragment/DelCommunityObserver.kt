/*
 * Marks an essay deleted once the server confirms it: on code 200 item.is_delete is set and the
 * same item object is posted on the default EventBus for its subscribers. Any other code shows the
 * server's msg as a toast. Errors go only to the base observer.
 */
package com.selmerio.yanxi.view.fragment

import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable
import org.simple.eventbus.EventBus

class DelCommunityObserver(
        private val models: SearchPagerTieziFragment.Models,
        private val item: CommunityListVO.Data.Essay
) : NetObserver<MsgStateVO> {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.fragment.addDisposable(d)

    }

    override fun onNext(value: MsgStateVO) {
        if (value.code == 200) {
            item.is_delete = true
            EventBus.getDefault().post(item)
        } else {
            models.fragment.toast("${value.msg}")

        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onComplete() {
        super.onComplete()
    }
}
