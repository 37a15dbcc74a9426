package com.selmerio.yanxi.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.selmerio.yanxi.R
import com.selmerio.yanxi.extenstions.configPreferences
import com.selmerio.yanxi.view.home.activity.HomeActivity
import com.selmerio.yanxi.view.home.dialog.PrivateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun firstStartShowsPrivacyDialogThenAgreeingLeadsHome() {
        // With the agreement unset, setup shows PrivateDialog at once, so the next line can read
        // it without idling.
        context.configPreferences.private_agreement = false
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PrivateDialog && dialog.isShowing)

        dialog.findViewById<TextView>(R.id.confirm).performClick()
        // Runs the work the click posted before the saved flag and the dialog state are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(context.configPreferences.private_agreement)
        assertFalse(dialog.isShowing)

        // Moves the paused main looper's clock on by three seconds; without this, no next activity
        // would be queued yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun linkOpensHomeWithItsSong() {
        // Both flags are set so that the splash goes straight to Home with the link, as the
        // assertions check.
        context.configPreferences.private_agreement = true
        context.configPreferences.guide = false
        // Only songid is expected to reach Home as a string extra; page is in the link too, and
        // orgname must stay absent.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("djy://open?songid=42&page=1"))
        val activity = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        // Proves that the saved agreement skips the privacy dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertEquals("42", next.getStringExtra("songid"))
        assertEquals(null, next.getStringExtra("orgname"))
    }
}
