package com.selmerio.yanxi.view.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.selmerio.yanxi.R
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.view.activity.PhotoEditActivity
import com.selmerio.yanxi.view.activity.SongEditActivity
import com.selmerio.yanxi.view.activity.SongPublishActivity
import com.selmerio.yanxi.view.fragment.SongEditFragment
import java.io.File
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selmerio.yanxi.StandIn
import com.selmerio.yanxi.extenstions.configPreferences
import com.selmerio.yanxi.service.MediaPlayerService
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.view.activity.SplashActivity
import com.selmerio.yanxi.view.home.activity.HomeActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.SongMakeGroup
import stubserver.Store
import java.time.Duration

/** The launcher's path to the home shell, a signed-in user and the catalogue, for the home shell's tests. */
object HomeShell {

    val app get() = RuntimeEnvironment.getApplication()
    val store: Store get() = StandIn.server.store()

    /** A user of the stand-in server, signed in on the device as the log-in screens would leave it. */
    fun signIn(name: String): Store.User {
        val user = store.newUser().also { it.realname = name }
        val token = store.newSession(user.uid)
        app.getUserPreferences().apply {
            isLogin = true
            uid = user.uid
            this.user = user.uid.toString()
            realName = name
            tokenType = "Bearer"
            accessToken = token
        }
        return user
    }

    fun material(name: String, singer: String, vararg sections: List<String>): SongMakeGroup.Material =
        SongMakeGroup.addMaterial(store, name, singer, sections.toList()).also { it.hot = true }

    /**
     * SplashActivity (privacy already agreed) leads to HomeActivity, which is started with the intent
     * it gets; the player service it starts is brought up as the system would.
     */
    fun launch(): HomeActivity {
        StandIn.server
        app.configPreferences.private_agreement = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        Robolectric.buildService(MediaPlayerService::class.java,
                shadowOf(app).allStartedServices.last { it.component?.className == MediaPlayerService::class.java.name }).create()
        return home
    }

    /**
     * Idles the main looper until cond holds (network calls run on io threads); tickMs moves the
     * looper's clock on each round, for screens that poll with delays.
     */
    fun waitUntil(what: String, seconds: Long = 10, cond: () -> Boolean) = waitUntil(what, seconds, 0, cond)

    fun waitUntil(what: String, seconds: Long, tickMs: Long, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            if (tickMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tickMs))
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(cond).getOrDefault(false)) return
            Thread.sleep(30)
        }
        fail("timed out waiting for $what")
    }

    /** Starts the activity the given one asked for last, with its intent. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        org.junit.Assert.assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Clicks the first clickable view that holds (or is) the text view showing text. */
    fun click(root: View, text: String) {
        fun find(v: View): View? {
            if (v is TextView && v.isShown && v.text.toString().contains(text)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View? = find(root) ?: return fail("no view shows $text")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the last toast, the app's own (a text view as the toast's view) or a plain one. */
    fun lastToast(): String? {
        val toast = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
        return (toast.view as? TextView)?.text?.toString() ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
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

    fun shows(activity: Activity, text: String) = texts(activity.window.decorView).any { it.contains(text) }

    /** The editor of a song, opened from the home shell as a search result opens it. */
    fun editor(lines: List<String>): SongEditActivity {
        signIn("小明")
        val song = material("晴天", "周歌手", lines)
        val home = launch()
        ActivityUtil.startEditActivity(home, song.pk)
        val edit = next(home, SongEditActivity::class.java)
        waitUntil("the lyric") { shows(edit, lines[0]) }
        return edit
    }

    fun lineEditor(edit: FragmentActivity, line: String): SongEditFragment {
        click(edit.window.decorView, line)
        return edit.supportFragmentManager.fragments.filterIsInstance<SongEditFragment>().single()
    }

    /** Rewrites the first line and takes the result to the publish screen. */
    fun rewritten(): SongPublishActivity {
        val edit = editor(listOf("第一句原词", "第二句原词"))
        val f = lineEditor(edit, "第一句原词")
        f.requireView().findViewById<EditText>(R.id.et_song_lrc_input).setText("新写的第一句")
        f.requireView().findViewById<View>(R.id.btn_confirm_send).performClick()
        f.requireView().findViewById<View>(R.id.iv_song_edit_save).performClick()
        waitUntil("the new line") { shows(edit, "新写的第一句") }
        edit.findViewById<View>(R.id.tv_song_edit_next).performClick()
        return next(edit, SongPublishActivity::class.java)
    }

    /**
     * Publishes with one picture: the picture button opens the picker (answered here as the picker
     * answers), the photo editor is closed with "finish", then "publish"; returns the home shell the
     * app goes back to.
     */
    fun publish(name: String): HomeActivity {
        val publish = rewritten()
        val picture = File(app.cacheDir, "pick.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        publish.findViewById<View>(R.id.iv_song_publish_add_pic_bg).performClick()
        val picker = shadowOf(publish).nextStartedActivity
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, Intent().putStringArrayListExtra("SELECTED_PHOTOS", arrayListOf(picture.path)))
        val editing = shadowOf(publish).nextStartedActivity
        val photos = Robolectric.buildActivity(PhotoEditActivity::class.java, editing).setup().get()
        photos.findViewById<View>(R.id.tv_photo_edit_finish).performClick()
        shadowOf(publish).receiveResult(editing, Activity.RESULT_CANCELED, null)
        publish.findViewById<EditText>(R.id.et_song_publish_song_name).setText(name)
        publish.findViewById<View>(R.id.btn_publish).performClick()
        waitUntil("the work on the server") { store.songs.values.any { it.name == name } }
        waitUntil("the way home") { shadowOf(publish).peekNextStartedActivity() != null }
        return next(publish, HomeActivity::class.java)
    }

    /**
     * Waits for the stand-in singer to make the work (it takes a little real time; a retry first
     * replaces the failed making), then lets the home shell's 5 s polls find it.
     */
    fun sung(name: String) {
        val song = store.songs.values.single { it.name == name }
        waitUntil("the singer on the server") {
            synchronized(store) { store.made[song.pk]!!.let { it.failCode == 0 && System.currentTimeMillis() >= it.readyAt } }
        }
        waitUntil("the made song", seconds = 20, tickMs = 5000) { lastToast() == "合成成功" }
    }

    /** A work published from the home shell and made by the singer; the home shell shows its card. */
    fun madeWork(name: String): HomeActivity = publish(name).also {
        sung(name)
        waitUntil("the card") { shows(it, "《$name》") }
    }
}
