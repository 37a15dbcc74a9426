package com.selmerio.yanxi.view.activity.login

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.selmerio.yanxi.StandIn
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.AppRetrofit
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Store
import stubserver.StubServer

/** Shared set-up of the account and message tests: the stand-in server, a logged-in user, waiting. */
object AccountTestSupport {

    val store: Store get() = StandIn.server.store()
    val app: Application get() = RuntimeEnvironment.getApplication()

    private var nextPhone = 13900000000L

    /** A phone number no user has yet. */
    fun newPhone(): String {
        while (store.userByPhone((++nextPhone).toString()) != null) Unit
        return nextPhone.toString()
    }

    /** A user with a password, logged in through user/applogin (the cookie lands in the app's cookie jar). */
    fun login(): Store.User {
        val user = store.newUser()
        user.phone = newPhone()
        user.pwdMd5 = Store.md5("secret")
        val body = FormBody.Builder().add("ltype", "3").add("identity", user.phone).add("pwd", user.pwdMd5).build()
        val base = System.getProperty(StubServer.HOST_PROPERTY)!!.trimEnd('/')
        AppRetrofit.okHttp.newCall(Request.Builder().url("$base/user/applogin").post(body).build()).execute().close()
        val prefs = app.userPreferences
        prefs.isLogin = true
        prefs.uid = user.uid
        prefs.mobile = user.phone
        prefs.realName = user.realname
        return user
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until cond holds (network answers arrive on it). */
    fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (cond()) return
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", cond())
    }

    /** The text of the last toast (the app's CustomToast shows a TextView). */
    fun toastText(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return (toast.view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }
}
