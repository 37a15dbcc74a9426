package com.selmerio.yanxi.view.service

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.selmerio.yanxi.App
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.push.TouChuan
import com.selmerio.yanxi.extenstions.getConfigPreferences
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.notification.NotifierInstance
import io.reactivex.schedulers.Schedulers
import org.simple.eventbus.EventBus

/**
 * The push client's receiver: the push channel starts it with the device's client id
 * ([EXTRA_CLIENT_ID]: kept in the config preferences, which log-in sends along, and sent to the
 * backend with getui/clientid while a user is logged in) or with a
 * pass-through message ([EXTRA_PAYLOAD], TouChuan JSON), which is posted on the event bus for
 * MainActivity.Events and MineMessageFragment; while MainActivity isn't open, this shows it as
 * a notification, as MainActivity.Events does.
 */
class GetuiIntentService : Service() {

    companion object {
        const val EXTRA_CLIENT_ID = "clientid"
        const val EXTRA_PAYLOAD = "payload"
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getStringExtra(EXTRA_CLIENT_ID)?.let { onReceiveClientId(it) }
        intent?.getStringExtra(EXTRA_PAYLOAD)?.let { onReceiveMessageData(it) }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    private fun onReceiveClientId(clientId: String) {
        getConfigPreferences().clientid = clientId
        if (!getUserPreferences().isLogin) return
        apiRetrofit.create(RESTInterface.Getui::class.java)
                .clientid(clientId, Build.MODEL ?: "")
                .subscribeOn(Schedulers.io())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onNext(value: MsgStateVO) {
                    }
                })
    }

    private fun onReceiveMessageData(payload: String) {
        val touChuan = GSON.fromJson(payload, TouChuan::class.java) ?: return
        if (!App.getInstance().isOpenMain && touChuan.push == 1) {
            NotifierInstance.getInstance().sendNotificationGe(touChuan)
        }
        EventBus.getDefault().post(touChuan)
    }
}
