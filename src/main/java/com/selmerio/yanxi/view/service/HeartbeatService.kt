/*
 * Schedules a repeating wake-up alarm that broadcasts to HeartbeatBroadcastReceiver on each start.
 * The service keeps no state and is not restarted if the system kills it.
 */
package com.selmerio.yanxi.view.service

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.selmerio.yanxi.view.service.broadcast.HeartbeatBroadcastReceiver
import java.util.Calendar

class HeartbeatService : Service() {
    override fun onBind(intent: Intent): IBinder? = null

    // Schedules the heartbeat broadcast every five minutes, starting in ten seconds
    @SuppressLint("NewApi")
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        (getSystemService(ALARM_SERVICE) as AlarmManager).apply {
            val mIntent = Intent(this@HeartbeatService, HeartbeatBroadcastReceiver::class.java)
            val flag = PendingIntent.FLAG_UPDATE_CURRENT
            // Each start builds the same intent with request code 0, so the PendingIntent is
            // reused and updated. setInexactRepeating then replaces the earlier alarm instead of
            // adding a second one.
            val pIntent = PendingIntent.getBroadcast(this@HeartbeatService,
                    0, mIntent, flag)
            val start = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                add(Calendar.SECOND, 10)
            }
            // The alarm is inexact, so the system may shift deliveries. The interval is 5 * 60 *
            // 1000 = 300000 ms.
            setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    start.timeInMillis,
                    5 * 60 * 1000L,
                    pIntent)
        }

        return START_NOT_STICKY
    }
}
