/*
 * Tests WebActivity in two cases. Started with a user-home URL, it does not show the page: it
 * starts HeInfoActivity with the uid taken from the id query and finishes. Started with addToken,
 * it loads the URL with the stored access token appended, and its report bridge method shows the
 * given text as a toast and finishes after a delay.
 */
package com.selmerio.yanxi.view.share

import android.widget.FrameLayout
import com.selmerio.yanxi.R
import com.selmerio.yanxi.StandIn
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.view.activity.WebActivity
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** In-app web pages (loading with the token, links to the app's screens, the JS bridge). */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    /**
     * A getter, so each use reads the application Robolectric created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun userPageLinkOpensTheUserScreenInstead() {
        StandIn.server
        val activity = Robolectric.buildActivity(WebActivity::class.java,
                WebActivity.startAction(app, WebURL.WEB_USER_HOME + "?id=7")).setup().get()

        // The redirect happens during setup(), before any page is loaded.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HeInfoActivity::class.java.name, next.component?.className)
        // The query "?id=7" must arrive as the long 7; the default 0 would mean the extra is
        // missing.
        assertEquals(7L, next.getLongExtra("intent_put_uid", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pageLoadsWithTheTokenAndTheReportBridgeClosesIt() {
        ShareTestSupport.login()
        val token = "t0ken"
        app.userPreferences.accessToken = token
        val activity = Robolectric.buildActivity(WebActivity::class.java,
                WebActivity.startAction(app, WebURL.WEB_FEEDBACK, addToken = true)).setup().get()

        // The WebView is the first child of the web_View FrameLayout; a different layout order
        // would make this cast fail.
        val page = activity.findViewById<FrameLayout>(R.id.web_View).getChildAt(0) as android.webkit.WebView
        // The token is added as a query, e.g. WEB_FEEDBACK + "?token=t0ken", read from
        // userPreferences at load time.
        assertEquals("${WebURL.WEB_FEEDBACK}?token=$token", shadowOf(page).lastLoadedUrl)

        // Called directly, as the page's JS bridge would call it.
        activity.actionReportHandler("举报成功")
        assertEquals("举报成功", ShareTestSupport.lastToast())
        // The finish is scheduled on the main looper; advancing its clock 2 s lets it run, without
        // which isFinishing stays false.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.isFinishing)
    }
}
