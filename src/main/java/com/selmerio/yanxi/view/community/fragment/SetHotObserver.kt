/*
 * Handles the reply to marking a post hot or removing it from hot. A success code stores the
 * requested status in is_hot. Errors are logged and other codes are ignored.
 */
package com.selmerio.yanxi.view.community.fragment

import android.view.View

import com.selmerio.base.utils.log
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.view.community.activity.BoardsInfoActivity

import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable

import org.simple.eventbus.EventBus

internal class SetHotObserver(private val outer: CommunityListFragment.Models, private val item: CommunityListVO.Data.Essay, private val curStatus: Int, private val view: View?) : NetObserver<MsgStateVO> {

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

    override fun onNext(info: MsgStateVO) {
        if (info.code == 200) {
            item.`is_hot`= curStatus
            // The badge, the toast and both EventBus posts happen only when a view was passed.
            // With a null view, is_hot still changes but nothing is shown or posted. The updated
            // post itself is posted after FINISH_HOT, so subscribers get the changed item.
            if(view!=null){
                if(item.`is_hot`.toBoolean()){
                    view.visibility=View.VISIBLE
                    outer.fragment.toast("加入热门成功")
                }else{
                    view.visibility=View.GONE
                    outer.fragment.toast("取消热门成功")
                }
                EventBus.getDefault().post(BoardsInfoActivity.FINISH_HOT)
                EventBus.getDefault().post(item)
            }
        }
    }


}
