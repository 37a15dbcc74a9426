/*
 * Provides an RxJava Observer for network calls whose only real behaviour is in onError. An HTTP
 * 401 logs the user out by clearing the stored login fields, token, user info and live2d
 * preferences. When the app is in the foreground it also posts a logged-out event and opens the
 * login screen.
 */
package com.selmerio.yanxi.net

import android.content.Intent
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.live2dPreferences
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.view.activity.LoginActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.simple.eventbus.EventBus
import retrofit2.HttpException

/**
 * 描述：网络请求Observer的封装
 */
interface NetObserver<T>:Observer<T>{
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T & Any) {
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        // Only a Retrofit HttpException with status 401 triggers this; any other error is silently
        // ignored here.
        if(e is HttpException&&e.code()==401){
            app.application.userPreferences.login=false
            app.application.userPreferences.position=""
            app.application.userPreferences.uid=0
            app.application.userPreferences.realName = ""
            app.application.userPreferences.edit().clearToken().clearUserInfo().apply()
            app.application.live2dPreferences.edit().clear().apply()
           // Navigation happens only in the foreground, but the cleared login state is kept either
           // way.
           if(!ActivityUtil.isApplicationBroughtToBackground(app.application)) {
               EventBus.getDefault().post(LogInStateEvent(false))
               app.application.startActivity(LoginActivity.startAction(app.application).apply {
                   // NEW_TASK is required because startActivity is called on the application
                   // context rather than an Activity.
                   addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                   addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
               })
           }
        }
    }
}
