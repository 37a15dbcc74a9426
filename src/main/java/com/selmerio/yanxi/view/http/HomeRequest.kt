/*
 * Sends two kinds of network requests: loading an adaptation list for a song, and following or
 * unfollowing a user. Each call builds a Retrofit service, runs it on the io scheduler, delivers
 * results on the main thread and reports through an HttpCallback. The list request is bound to a
 * LifecycleProvider and registers its Disposable with the caller's ICompositeDisposable. The
 * follow request is bound to activity destruction only when the context is an RxAppCompatActivity.
 * foucusUser is the entry point for follow changes: for state 0 it shows a confirmation dialog
 * before requestFoucs runs.
 */
package com.selmerio.yanxi.view.http

import android.content.Context
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.HttpCallback
import com.selmerio.yanxi.base.ICompositeDisposable
import com.selmerio.yanxi.entity.net.BaseHttpResponse
import com.selmerio.yanxi.entity.net.OrginSongDetialList
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.dialog.HintDialog
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object HomeRequest {
    fun getAdaptationList(songId: Int, dataType: Int,pageSize:Int,index:Int, act: LifecycleProvider<*>,diposable: ICompositeDisposable, callbak: HttpCallback<OrginSongDetialList>) {
        // The service method takes index, dataType, pageSize and songId in that order, which
        // differs from this function's parameter order, followed by the constant 1.
        apiRetrofit.create(RESTInterface.Home::class.java)
                .getAdaptationList(index, dataType, pageSize, songId,1)
                .compose(act.bindToLifecycle<BaseHttpResponse<OrginSongDetialList>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<BaseHttpResponse<OrginSongDetialList>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Registering the Disposable lets the caller cancel this request through
                        // its own composite, in addition to the lifecycle binding.
                        diposable.addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Transport errors and non-200 responses both reach onFail with an empty
                        // message, so callers cannot tell them apart.
                        callbak.onFail("")
                    }

                    override fun onNext(t: BaseHttpResponse<OrginSongDetialList>) {
                        // Only code 200 counts as success, and t.data is passed on unchecked.
                        if (t.code == 200) {
                            callbak.onSuccess(t.data)
                        } else {
                            callbak.onFail("")
                        }
                    }
                })
    }

    /**
     * The result depends on the runtime type of the context: any other Context leaves the stream
     * unbound.
     */
    private fun <T> bindIfLifecycle(context: Context): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        (context as? RxAppCompatActivity)?.let { upstream.compose(it.bindUntilEvent<T>(ActivityEvent.DESTROY)) } ?: upstream
    }

    /**
     * This call is disposed when the caller's activity is destroyed (not when it pauses) if the
     * context is an Rx activity; otherwise results can arrive after the caller is gone.
     */
    fun requestFoucs(context : Context, userId: Long, state: Int, callbak: HttpCallback<UserInfoVO>) {
        apiRetrofit.create(RESTInterface.Personal::class.java)
                .getUserAction(userId, state)
                .compose(bindIfLifecycle<UserInfoVO>(context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserInfoVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        // The Disposable is not stored anywhere, so only the optional lifecycle
                        // binding can end this request early.
                        super.onSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callbak.onFail("")
                    }

                    override fun onNext(value: UserInfoVO) {
                        // Codes 200 and 210 both count as success. State 1 produces the follow
                        // toast and event, and any other state produces the unfollow ones: for
                        // example, state 0 with code 210 shows the unfollow toast and then calls
                        // onSuccess.
                        if (value.code == 200 || value.code == 210) {
                            if (state == 1) {
                                ActivityUtil.toast("关注成功")
                                UmengDataReportUtil.onEvent(context, R.string.v102_follow_success_users, arrayOf("播放页"))
                            } else {
                                ActivityUtil.toast("已取消关注")
                                UmengDataReportUtil.onEvent(context, R.string.v102_unfollow_success_users, arrayOf("播放页"))
                            }
                            callbak?.onSuccess(value)
                        } else if (value.msg.isNotEmpty()) {
                            ActivityUtil.toast(value.msg!!)
                        }
                    }
                })
    }
    fun foucusUser(context : Context, userId: Long, state: Int, callbak : HttpCallback<UserInfoVO>) {
        // Unfollowing (state 0) asks for confirmation first
        if (state == 0) {
            // The request is sent only after confirm is pressed. Cancel just dismisses the dialog
            // and never calls the callback.
            val alertDialog = HintDialog(context)

            alertDialog.content.setText("确定不再关注该用户吗？")
            alertDialog.confirm.setOnClickListener {
                alertDialog.dismiss()
                requestFoucs(context, userId, state, callbak)
            }
            alertDialog.cancel.setOnClickListener { alertDialog.dismiss() }
            alertDialog.show()
        } else {
            requestFoucs(context, userId, state, callbak)
        }
    }
}
