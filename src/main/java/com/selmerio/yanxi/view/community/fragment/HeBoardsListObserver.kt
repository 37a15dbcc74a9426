/*
 * Runs the first step of a two-request load for another user's boards list. It receives the server
 * time, signs the list request with it, and hands the list response to the models'
 * communityObserver. Both subscriptions are registered with the fragment. A failed time fetch or a
 * non-200 code only shows a retry toast, so no list request is made.
 */
package com.selmerio.yanxi.view.community.fragment

import com.selmerio.yanxi.entity.net.ServerTime
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.MD5

import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class HeBoardsListObserver(private val outer: CommunityListFragment.HeBoardsListModels) : NetObserver<ServerTime> {

    override fun onComplete() {
        super.onComplete()
    }

    override fun onSubscribe(@NonNull d: Disposable) {
        super.onSubscribe(d)
        outer.fragment.addDisposable(d)
    }

    override fun onError(@NonNull e: Throwable) {
        super.onError(e)
        outer.fragment.toast("获取服务器数据失败请重试")
    }

    override fun onNext(serverTime: ServerTime) {
        if (serverTime.code == 200) {
            val timestamp = serverTime.data
            val nonce = MD5.getRandom()
            // Each key is followed by its value, the keys go in alphabetical order, a fixed suffix
            // is added, and the result is MD5-hashed. The same nonce, page, perpage, timestamp and
            // fid (as uid) go into the request, so they must match what was signed.
            val sign_value = "nonce" + nonce + "page" + outer.fragment.page + "perpage" + outer.fragment.perpage + "timestamp" + timestamp + "uid" + outer.fragment.fid + "SIGN_SECRET_PLACEHOLDER"
            val sign_key = MD5.md5(sign_value)
            apiRetrofit.create(RESTInterface.Community::class.java)
                .getHeBoardsList(outer.fragment.fid, outer.fragment.page, outer.fragment.perpage, nonce, timestamp, sign_key)
                .compose(outer.fragment.bindToLifecycle())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(outer.communityObserver)
        } else {
            outer.fragment.toast("获取服务器数据失败请重试")
        }
    }

}
