package com.selmerio.yanxi.view.share

import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.StandIn
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.AppRetrofit
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Store
import stubserver.StubServer

/**
 * Shared set-up of the share/companion/web tests: a logged-in user and songs on the stand-in
 * server, waiting for network answers, and taps the way a finger does.
 */
object ShareTestSupport {

    val store: Store get() = StandIn.server.store()

    /** A user logged in through user/applogin (the cookie lands in the app's cookie jar). */
    fun login(): Store.User {
        val user = store.newUser()
        user.phone = "1390000" + (1000 + user.uid % 9000)
        user.pwdMd5 = Store.md5("secret")
        val body = FormBody.Builder().add("ltype", "3").add("identity", user.phone).add("pwd", user.pwdMd5).build()
        val base = System.getProperty(StubServer.HOST_PROPERTY)!!.trimEnd('/')
        AppRetrofit.okHttp.newCall(Request.Builder().url("$base/user/applogin").post(body).build()).execute().close()
        val prefs = RuntimeEnvironment.getApplication().userPreferences
        prefs.isLogin = true
        prefs.uid = user.uid
        prefs.realName = user.realname
        return user
    }

    fun seedSong(author: Store.User, name: String): Store.Song =
            store.newSong(author.uid).also { it.name = name }

    /** Idles the main looper until cond holds (network answers arrive on it). */
    fun waitFor(what: String, timeoutMs: Long = 30_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", cond())
    }

    /** Down and up at (x, y) of target (its centre by default). */
    fun tap(target: View, x: Float = target.width / 2f, y: Float = target.height / 2f) {
        val t = SystemClock.uptimeMillis()
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the row of the list that shows text. */
    fun tapRow(list: RecyclerView, text: String) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
            val found = ArrayList<View>()
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            found.any { it is TextView && it.text.toString() == text }
        }
        assertNotNull("no row shows $text", row)
        tap(list, (row!!.left + row.right) / 2f, (row.top + row.bottom) / 2f)
    }

    /** The text of the app's latest toast (its own view: a TextView). */
    fun lastToast(): String = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() ?: ""

    /** Makes a share platform's app (e.g. WeChat, com.tencent.mm) count as installed. */
    fun install(packageName: String) {
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
                .installPackage(PackageInfo().apply { this.packageName = packageName })
    }
}
