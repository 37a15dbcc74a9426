/*
 * Each method creates a Retrofit service from apiRetrofit, runs the request on the io scheduler,
 * and delivers the reply on the main thread. Every subscription is handed to BaseModel through
 * addDisposable as soon as it starts. Replies reach the screen only through IPlayModel callbacks,
 * and a reply whose code is not 200 leaves the view unchanged. setAttention and getIsAttention
 * both end in changeAttentionState: the first passes the status it was asked to send, and the
 * second passes the follow flag the server reports. This file does not override onError, so
 * failures are handled as NetObserver does by default.
 */
package com.selmerio.yanxi.view.model

import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.model.BaseModel
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.view.imodel.IPlayModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The play screen's requests: collect, like and follow. Each view change happens only on code 200.
 */
class PlayFragmentModel(private val view: IPlayModel) : BaseModel() {

    fun star(pk: Long, status: Int) {
        apiRetrofit.create(RESTInterface.Song::class.java).star(pk, status)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onSubscribe(d: Disposable) {
                        // This step is the same in all four requests, so every request is
                        // registered with the model.
                        addDisposable(d)
                    }

                    override fun onNext(value: MsgStateVO) {
                        // changeStarState receives no value, so the view has to work out the new
                        // star state itself; the status that was sent is not passed back.
                        if (value.code == 200) view.changeStarState()
                    }
                })
    }

    fun favour(pk: Long, status: Int) {
        apiRetrofit.create(RESTInterface.Song::class.java).favour(pk, status)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(value: MsgStateVO) {
                        // As with star, the view gets no argument and is not told which status was
                        // sent.
                        if (value.code == 200) view.changeFavourState()
                    }
                })
    }

    /**
     * status 1 follows, 0 unfollows.
     */
    fun setAttention(uid: Long, status: Int) {
        // Follow and unfollow both go through the Personal service's getUserAction, and its reply
        // is read as a UserInfoVO.
        apiRetrofit.create(RESTInterface.Personal::class.java).getUserAction(uid, status)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserInfoVO> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(value: UserInfoVO) {
                        // The view receives the status that was requested, converted with
                        // toBoolean, and not a field read from the reply.
                        if (value.code == 200) view.changeAttentionState(status.toBoolean())
                    }
                })
    }

    /**
     * This only reads the user's info and changes nothing on the server.
     */
    fun getIsAttention(uid: Long) {
        apiRetrofit.create(RESTInterface.User::class.java).getUserInfo(uid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserInfoVO> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(value: UserInfoVO) {
                        // Here the follow state comes from the server's is_foucs field in the
                        // returned user data, so the view matches what the server holds.
                        if (value.code == 200) view.changeAttentionState(value.data.is_foucs.toBoolean())
                    }
                })
    }
}
