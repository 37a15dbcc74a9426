package com.selmerio.yanxi.songmake

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.selmerio.yanxi.StandIn
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.view.home.HomeShell
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.KSongGroup
import stubserver.Store

/** The signed-in user, works and covers of the stand-in server, for the song making and cover tests. */
object SongMakeShell {

    val app get() = RuntimeEnvironment.getApplication()
    val store: Store get() = StandIn.server.store()

    /** Signed in with a phone number, as the editor's "make" button requires. */
    fun signIn(name: String): Store.User {
        StandIn.server
        val user = HomeShell.signIn(name)
        user.phone = "1380000" + user.uid
        app.getUserPreferences().mobile = user.phone
        return user
    }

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

    fun waitUntil(what: String, seconds: Long = 10, cond: () -> Boolean) = HomeShell.waitUntil(what, seconds, cond)

    fun shows(activity: Activity, text: String) = HomeShell.shows(activity, text)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The text of the last toast, the app's own (a TextView) or a plain one. */
    fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return (toast.view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)

    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
