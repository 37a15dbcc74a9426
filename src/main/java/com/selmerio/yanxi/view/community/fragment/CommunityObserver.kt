/*
 * Takes one page of community posts and feeds it into the fragment's adapter, for both
 * pull-to-refresh and load-more. The fragment's page counter picks the mode: a value equal to
 * pageBegin means a refresh that replaces the list, and any other value appends. page moves
 * forward only after a successful non-empty page, so the next request asks for the page after it.
 * Errors end the refresh or load-more state.
 */
package com.selmerio.yanxi.view.community.fragment

import com.selmerio.yanxi.entity.info.RecommendAttentionEvent
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable

import org.simple.eventbus.EventBus

internal class CommunityObserver(private val outer: CommunityListFragment.Models) : NetObserver<CommunityListVO> {

    override fun onComplete() {
        super.onComplete()
    }

    override fun onSubscribe(@NonNull d: Disposable) {
        super.onSubscribe(d)
        outer.fragment.addDisposable(d)
    }

    override fun onError(@NonNull e: Throwable) {
        super.onError(e)
        if (outer.fragment.page == outer.fragment.pageBegin) {
            outer.fragment.views.refreshList(false)
        } else {
            outer.fragment.adapter.loadMoreEnd()
        }
    }

    override fun onNext(listVO: CommunityListVO) {
        // A non-200 code goes through onError with an empty Throwable, so it ends the list state
        // just as a network failure does.
        if (listVO.code == 200) {
            if (listVO.data != null) {
                // For the follow feed, an empty page posts RecommendAttentionEvent(0) and returns
                // before the refresh or load-more state is touched.
                if(listVO.data.essay==null|| listVO.data.essay.size==0){
                    if (outer.fragment.models is CommunityListFragment.FollowModels) {
                        EventBus.getDefault().post(RecommendAttentionEvent(0))
                        return
                    }
                }
                if (listVO.data.essay != null) {
                    if (outer.fragment.page == outer.fragment.pageBegin) {
                        outer.fragment.views.refreshList(false)
                        outer.fragment.adapter.setNewData(listVO.data.essay)
                    } else {
                        outer.fragment.adapter.loadMoreComplete()
                        outer.fragment.adapter.addData(listVO.data.essay)
                    }
                    // Example: on page 1 with totalpage 3 and 10 posts, page moves to 2. On page 3
                    // of 3, or on an empty page, loading ends instead, with the true flag when the
                    // adapter holds fewer than 3 items.
                    if (outer.fragment.page < listVO.data.totalpage && !listVO.data.essay.isEmpty()) {
                        outer.fragment.page++
                    } else {
                        if (outer.fragment.adapter.data.size < 3)
                            outer.fragment.adapter.loadMoreEnd(true)
                        else
                            outer.fragment.adapter.loadMoreEnd()
                    }
                } else{
                    if (outer.fragment.page == outer.fragment.pageBegin)
                        outer.fragment.views.refreshList(false)
                    outer.fragment.adapter.loadMoreEnd()

                }

            } else {
                if (outer.fragment.page == outer.fragment.pageBegin)
                    outer.fragment.views.refreshList(false)
                outer.fragment.adapter.loadMoreEnd()
            }
        } else
            this.onError(Throwable())
    }

}
