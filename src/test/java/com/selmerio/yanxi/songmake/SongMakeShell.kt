package com.selmerio.yanxi.songmake

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selmerio.yanxi.StandIn
import com.selmerio.yanxi.extenstions.getUserPreferences
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.KSongGroup
import java.time.Duration
import stubserver.SongMakeGroup
import stubserver.Store

/** The signed-in user, works and covers of the stand-in server, for the song making and cover tests. */
object SongMakeShell {

    val app get() = RuntimeEnvironment.getApplication()
    val store: Store get() = StandIn.server.store()

    /** A user of the stand-in server, signed in on the device (with a phone number, as "make" requires). */
    fun signIn(name: String): Store.User {
        StandIn.server
        val user = synchronized(store) { store.newUser().also { it.realname = name; it.phone = "1380000" + it.uid } }
        val token = synchronized(store) { store.newSession(user.uid) }
        app.getUserPreferences().apply {
            isLogin = true
            uid = user.uid
            this.user = user.uid.toString()
            realName = name
            mobile = user.phone
            tokenType = "Bearer"
            accessToken = token
        }
        return user
    }

    /** A hot song of the catalogue to rewrite. */
    fun material(name: String, singer: String, vararg sections: List<String>): SongMakeGroup.Material =
            SongMakeGroup.addMaterial(store, name, singer, sections.toList()).also { it.hot = true }

    /** A published work of author with its sound and LRC lyric, as song making leaves it. */
    fun work(author: Store.User, name: String, vararg lines: String): Store.Song = synchronized(store) {
        val song = store.newSong(author.uid)
        song.name = name
        song.lyric = lines.mapIndexed { i, l -> String.format("[00:%02d.00]%s", i * 3, l) }.joinToString("\n")
        song.audioFile = "song/" + song.pk + ".wav"
        store.files[song.audioFile] = ByteArray(64)
        song
    }

    /** The covers of a work in the given review state. */
    fun covers(song: Store.Song, status: Int): List<KSongGroup.Cover> =
        synchronized(store) { store.covers.values.filter { it.sid == song.pk && it.status == status } }

    fun <T : Activity> start(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Idles the main looper until cond holds (network calls run on io threads). */
    fun waitUntil(what: String, seconds: Long = 30, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            // The looper's clock moves on with the wait, so the app's delayed posts (polls) run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (runCatching(cond).getOrDefault(false)) return
            Thread.sleep(30)
        }
        fail("timed out waiting for $what; the screen showed $lastTexts")
    }

    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private var lastTexts: List<String> = emptyList()

    fun shows(activity: Activity, text: String): Boolean {
        lastTexts = texts(activity.window.decorView)
        return lastTexts.any { it.contains(text) }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The text of the last toast, the app's own (a TextView) or a plain one. */
    fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return (toast.view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /** A finger's tap on v: down and up at its middle, sent through its RecyclerView when it sits in one. */
    fun tap(v: View) {
        var list: View? = v
        while (list != null && list !is RecyclerView) list = list.parent as? View
        if (list == null) {
            v.performClick()
            return
        }
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] - origin[0] + v.width / 2f
        val y = at[1] - origin[1] + v.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
