/*
 * Applies a hot flag change to an essay after a code 200 reply: curStatus goes into item.is_hot,
 * and the optional view is shown or hidden with a matching toast. The subscription is registered
 * with the fragment for disposal. Errors are only logged and leave is_hot unchanged.
 */
package com.selmerio.yanxi.view.fragment

import android.view.View
import com.selmerio.base.utils.log
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable

class BoardsSetHotObserver(
        private val models: SearchPagerTieziFragment.Models,
        private val item: CommunityListVO.Data.Essay,
        private val curStatus: Int,
        private val view: View?
) : NetObserver<MsgStateVO> {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.fragment.addDisposable(d)
    }

    override fun onNext(value: MsgStateVO) {
        if (value.code==200) {
            item.is_hot = curStatus
            // With a null view the flag is still stored, but no toast appears, because both toasts
            // sit inside this check.
            if (view!=null){
                if (item.is_hot.toBoolean()){
                    view.visibility = View.VISIBLE
                    models.fragment.toast("已加入热门")
                }else{
                    // GONE rather than INVISIBLE, so the hidden marker takes no layout space.
                    view.visibility = View.GONE
                    models.fragment.toast("已取消热门")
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
