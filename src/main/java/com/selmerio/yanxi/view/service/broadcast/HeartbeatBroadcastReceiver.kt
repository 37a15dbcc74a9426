/*
 * On each broadcast, while the app is in the foreground, logs the time since the previously stored
 * run time. For a logged-in user it also reports 60 seconds of online time to the server. The
 * current time is written back to live2dPreferences after every broadcast, foreground or not, so
 * the next broadcast measures from this one.
 */
package com.selmerio.yanxi.view.service.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.selmerio.base.utils.LogLevel
import com.selmerio.base.utils.log
import com.selmerio.yanxi.entity.net.OnlineTimeVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.live2dPreferences
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.DataUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HeartbeatBroadcastReceiver : BroadcastReceiver() {

    private var userInHear: Long = 0

    override fun onReceive(context: Context, intent: Intent) {

        userInHear = context.live2dPreferences.live2dRunTime

        if (!ActivityUtil.isApplicationBroughtToBackground(context)) {
            log(DataUtil.getConvertResult(System.currentTimeMillis(), DataUtil.YMdHms)
                    + " - " + DataUtil.getConvertResult(userInHear, DataUtil.YMdHms), LogLevel.Debug)

            // Elapsed whole seconds since the stored run time; a stored time in the future gives a
            // negative value, which is clamped to 1.
            var mTime = ((System.currentTimeMillis()-userInHear)/1000).toInt()
            if(mTime<0){
                mTime = 1
            }
            log("用户心跳一次：脉搏${mTime}", LogLevel.Debug)
            onLineTime(60)
        }

        // This runs outside the foreground check, so time spent in the background is not carried
        // into the next heartbeat's measurement.
        context.live2dPreferences.edit().putRunTime(System.currentTimeMillis()).apply()
    }

    /**
     * Does nothing unless the application's user preferences report a login; the result is
     * observed on the main thread and handled only by NetObserver's defaults.
     */
    private fun onLineTime(time: Int) {

        val application = app.application

        if (application.userPreferences.isLogin) {
            apiRetrofit.create(RESTInterface.Live2d::class.java)
                    .onlineTime(time)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<OnlineTimeVO> {
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                        }

                        override fun onNext(value: OnlineTimeVO) {

                        }
                    })
        }
    }
}
