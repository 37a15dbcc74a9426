/*
 * Drives the login screen through its third-party routes under Robolectric: a WeChat answer handed
 * straight to WXEntryActivity, a cancelled WeChat answer, and the partner web sign-in in
 * KugouLoginActivity. Each test first opens LoginActivity through openLogin, which also ticks the
 * privacy box, and then feeds in the answer. The successful tests wait until the preferences say
 * logged in and the login activity is finishing. They then look up, in the shared store, the
 * single user made from the answer's code and check that its uid is the one saved in preferences.
 */
package com.selmerio.yanxi.view.activity.login

import android.view.View
import android.webkit.WebView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.StandIn
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.view.activity.KugouLoginActivity
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.app
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.idle
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.store
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.waitFor
import com.selmerio.yanxi.view.fragment.LoginMainFragment
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zaltatro.djy.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Log in with WeChat and with a partner account; the open login screen closes. */
@RunWith(RobolectricTestRunner::class)
class ThirdLoginTest {

    @Before
    fun setUp() {
        // The value is not kept, so this line runs only for what the StandIn.server getter does,
        // and it runs before the login flag is reset.
        StandIn.server
        // Each test starts signed out, so the later isLogin checks can only pass through the login
        // under test.
        app.userPreferences.isLogin = false
    }

    private fun openLogin(): Pair<LoginActivity, LoginMainFragment> {
        // startAction(app) builds the intent the activity expects, and setup() takes the activity
        // through create, start and resume; idle() then runs the posted main-looper work so the
        // fragment is attached before it is looked up.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.startAction(app)).setup().get()
        idle()
        // The main fragment is found with its class name as the tag, and the cast fails if no
        // fragment or another type holds that tag.
        val main = activity.supportFragmentManager.findFragmentByTag(LoginMainFragment::class.java.name) as LoginMainFragment
        main.requireView().findViewById<View>(R.id.iv_privacy_agree_select).performClick()
        return activity to main
    }

    /** No WeChat app runs here: the job goes on from the answer WeChat gives WXEntryActivity. */
    @Test
    fun weChatAnswerLogsIn() {
        val (login, _) = openLogin()
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // errCode 0 with a code is a successful answer, and the code given here, wx-account-1,
        // must come back as the new user's weixinOpenid.
        entry.onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-account-1" })
        // The log-in finishes off the main thread, so waitFor keeps polling until the flag is set
        // and the login screen has been asked to finish.
        waitFor("log-in") { app.userPreferences.isLogin && login.isFinishing }
        // single() fails if no user or more than one user has this openid, so an answer that made
        // a second account would fail here.
        val user = store.users.values.single { it.weixinOpenid == "wx-account-1" }
        assertEquals(user.uid, app.userPreferences.uid)
    }

    /** The user cancels in WeChat: WeChat answers with no code, and the login screen stays open. */
    @Test
    fun cancelledWeChatAnswerKeepsTheLoginScreen() {
        val (login, _) = openLogin()
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        // Only the main looper is run before the checks, so handling a cancel must be done
        // entirely with work posted there.
        idle()
        assertTrue(entry.isFinishing)
        assertFalse(login.isFinishing)
        assertFalse(app.userPreferences.isLogin)
    }

    @Test
    fun partnerAccountLogsInThroughTheWebSignIn() {
        val (login, main) = openLogin()
        main.requireView().findViewById<View>(R.id.fl_kg_login).performClick()
        // Robolectric only records the started intent, so the test builds KugouLoginActivity
        // itself from that same intent.
        val started = shadowOf(login).nextStartedActivity
        assertEquals(KugouLoginActivity::class.java.name, started.component!!.className)
        val web = Robolectric.buildActivity(KugouLoginActivity::class.java, started).setup().get()
        val view = web.findViewById<WebView>(R.id.wv)
        // The sign-in page that the web view first loads must be an https address.
        assertTrue(shadowOf(view).lastLoadedUrl.startsWith("https://"))
        // The partner's page ends on the redirect address with the account's code.
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, KugouLoginActivity.redirect_uri + "/?code=7001")
        // The code 7001 from the redirect must end up as the user's kugouid, and the store names
        // that user partner7001, as the asserts below check.
        waitFor("log-in") { app.userPreferences.isLogin && login.isFinishing }
        val user = store.users.values.single { it.kugouid == "7001" }
        assertEquals(user.uid, app.userPreferences.uid)
        assertEquals("partner7001", user.realname)
    }
}
