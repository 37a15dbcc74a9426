package com.selmerio.yanxi.player

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.selmerio.yanxi.StandIn
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.AppRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.MediaPlayerService
import com.selmerio.yanxi.service.OnMediaPlayerListener
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.Store
import stubserver.StubServer

/**
 * Shared set-up of the player tests: works on the stand-in server (each with an mp3 the server
 * holds), Robolectric's MediaPlayer told how long every source plays, and a logged-in user.
 */
object PlayerTestSupport {

    val server: StubServer get() = StandIn.server
    val store: Store get() = server.store()

    /**
     * Robolectric's MediaPlayer plays any source for 180 s, prepared at once; the player (one per
     * run, like the app's process) starts idle with an empty queue; and the service that
     * HomeActivity starts brings up the playback's session and notification.
     */
    fun startPlayer() {
        // The player screens of earlier tests still follow the player: detach them, as their
        // onDestroy does.
        opened.forEach { MediaPlayerManager.getInstance().removeOnPlayEventListener(it as? OnMediaPlayerListener) }
        opened.clear()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        MediaPlayerManager.getInstance().stopPlayer()
        MediaPlayerManager.getInstance().clearPlayList()
        Robolectric.buildService(MediaPlayerService::class.java).create()
    }

    private val opened = mutableListOf<Activity>()

    /** Opens a screen the way the app starts it; the next startPlayer detaches it from the player. */
    fun <T : Activity> open(type: Class<T>, intent: Intent): T =
            Robolectric.buildActivity(type, intent).setup().get().also { opened += it }

    fun seedSong(author: Store.User, name: String, lyric: String = "[00:00.00]第一句\n[00:02.00]第二句"): Store.Song {
        val song = store.newSong(author.uid)
        song.name = name
        song.intro = "简介$name"
        song.lyric = lyric
        song.audioFile = "audio/song${song.pk}.mp3"
        store.files[song.audioFile] = ByteArray(64) { it.toByte() }
        return song
    }

    /** A user logged in through user/applogin (the cookie lands in the app's cookie jar). */
    fun login(): Store.User {
        val user = store.newUser()
        user.phone = "1380000" + (1000 + user.uid % 9000)
        user.pwdMd5 = Store.md5("secret")
        val body = FormBody.Builder().add("ltype", "3").add("identity", user.phone).add("pwd", user.pwdMd5).build()
        val base = System.getProperty(StubServer.HOST_PROPERTY)!!.trimEnd('/')
        AppRetrofit.okHttp.newCall(Request.Builder().url("$base/user/applogin").post(body).build()).execute().close()
        val prefs = RuntimeEnvironment.getApplication().userPreferences
        prefs.isLogin = true
        prefs.uid = user.uid
        prefs.mobile = user.phone
        prefs.realName = user.realname
        return user
    }

    /** Idles the main looper until cond holds (network answers arrive on it). */
    fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", cond())
    }
}
