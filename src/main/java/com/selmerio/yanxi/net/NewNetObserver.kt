/*
 * Abstract network observer that registers each subscription's Disposable with the supplied
 * ICompositeDisposable and passes each item to onNextData. Exceptions thrown by onNextData are
 * routed to onError. On HTTP 401, onError clears the login flag, token, user info and live2d
 * preferences without opening any screen.
 */
package com.selmerio.yanxi.net

import com.selmerio.yanxi.base.ICompositeDisposable
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.live2dPreferences
import com.selmerio.yanxi.extenstions.userPreferences
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

/**
 * description:网络请求的观察者的封装
 */
abstract class NewNetObserver<T> : Observer<T> {
    var iCompositeDisposable: ICompositeDisposable

    companion object {
        fun setSubscribe(lifecycleProvider: LifecycleProvider<*>, observable: Observable<*>, observer: Observer<*>) {
        }
    }

    constructor(iCompositeDisposable: ICompositeDisposable) {
        this.iCompositeDisposable = iCompositeDisposable
    }

    override fun onComplete() {

    }


    override fun onSubscribe(d: Disposable) {
        // RxJava calls onSubscribe before any onNext or onError, so the Disposable is registered
        // first.
        iCompositeDisposable.addDisposable(d)
    }

    override fun onError(e: Throwable) {
        if(e is HttpException&&e.code()==401){
            app.application.userPreferences.login=false
            app.application.userPreferences.edit().clearToken().clearUserInfo().apply()
            app.application.live2dPreferences.edit().clear().apply()
        }
    }

    override fun onNext(t: T & Any) {
         // A failing onNextData does not cancel the stream; it only turns into an onError call for
         // this item.
         try {
            onNextData(t)
        }catch (e:Exception){
             onError(e)
        }
    }

    abstract fun onNextData(data: T)
}
