package com.selmerio.yanxi.view.main

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selmerio.yanxi.StandIn
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.view.activity.MainActivity
import com.selmerio.yanxi.view.service.GetuiIntentService
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Store

/** The five-tab shell (MainActivity) started by intent, a signed-in user, and what its lists hold. */
object MainShell {

    val app get() = RuntimeEnvironment.getApplication()
    val store: Store get() = StandIn.server.store()

    /** A user of the stand-in server, signed in on the device as the log-in screens leave it. */
    fun signIn(name: String): Store.User {
        val user = store.newUser().also { it.realname = name; it.phone = "1380000" + (1000 + it.uid % 9000) }
        val token = store.newSession(user.uid)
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

    fun work(author: Store.User, name: String, likes: Int = 0): Store.Song =
            store.newSong(author.uid).also { s ->
                s.name = name
                s.lyric = "[00:01.00]$name"
                repeat(likes) { s.lovers.add(-1L - it) }
            }

    /** A post by author, sent to community/essay as the app sends it. */
    fun post(author: Store.User, text: String) = send(author, "community/essay", "txt" to text, "imgs" to "[]")

    /** A call made from user's own device (with a session of theirs). */
    fun send(user: Store.User, path: String, vararg fields: Pair<String, Any>) {
        val token = store.newSession(user.uid)
        val body = okhttp3.FormBody.Builder().apply { fields.forEach { add(it.first, it.second.toString()) } }.build()
        val base = System.getProperty(stubserver.StubServer.HOST_PROPERTY)!!.trimEnd('/')
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url("$base/$path")
                .header("Authorization", "Bearer $token").post(body).build()).execute().close()
    }

    /**
     * Starts GetuiIntentService with what the push client handed it (the client id, pushed
     * messages), as the system would; true when a message was among them.
     */
    fun takePushes(): Boolean {
        var message = false
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return message
            if (intent.component?.className != GetuiIntentService::class.java.name) continue
            message = message || intent.hasExtra(GetuiIntentService.EXTRA_PAYLOAD)
            Robolectric.buildService(GetuiIntentService::class.java, intent).create().startCommand(0, 1)
        }
    }

    /**
     * The way into the shell from outside: the device's push client reaches the server, another
     * user does something to me (act), and the push of that message is shown as a notification;
     * what a tap on it starts.
     */
    fun pushedNotification(me: Store.User, act: () -> Unit): Intent {
        waitUntil("the device's client id on the server") { takePushes(); store.pushClients[me.uid] != null }
        act()
        waitUntil("the pushed message") { takePushes() }
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        return shadowOf(shown.last().contentIntent).savedIntent
    }

    fun launch(showtype: Int = 0): MainActivity {
        StandIn.server
        val intent = Intent(app, MainActivity::class.java).putExtra("showtype", showtype)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Starts the activity that the last click started on from. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity ?: error("nothing was started")
        if (next.component?.className != type.name) error("started ${next.component?.className}, not ${type.name}")
        return Robolectric.buildActivity(type, next).setup().get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until cond holds (network calls run on io threads). */
    fun waitUntil(what: String, seconds: Long = 30, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            idle()
            if (runCatching(cond).getOrDefault(false)) return
            Thread.sleep(30)
        }
        fail("timed out waiting for $what")
    }

    inline fun <reified F : Fragment> fragment(activity: FragmentActivity): F =
            find(activity.supportFragmentManager.fragments, F::class.java) ?: error("no ${F::class.java.simpleName}")

    /** The first fragment of that type, looking into the children of added fragments too. */
    fun <F : Fragment> find(fragments: List<Fragment>, type: Class<F>): F? {
        for (f in fragments) {
            if (type.isInstance(f)) return type.cast(f)
            if (f.isAdded) find(f.childFragmentManager.fragments, type)?.let { return it }
        }
        return null
    }

    /** The rows of the list with that id on the screen (what its adapter shows). */
    fun rows(root: View, listId: Int): List<Any?> =
            (root.findViewById<RecyclerView>(listId).adapter as BaseQuickAdapter<*, *>).data
}
