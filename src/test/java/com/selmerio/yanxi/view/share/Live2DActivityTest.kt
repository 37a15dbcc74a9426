/*
 * Tests Live2DActivity and the picture list against the server whose data ShareTestSupport.store
 * exposes. Each test logs in, often clears live2dPreferences, drives the screens, and waits on
 * preference values or store fields that change once the request named in the waitFor label
 * completes. Tests that build Live2DActivity tear it down through pause, stop and destroy before
 * ending.
 */
package com.selmerio.yanxi.view.share

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.extenstions.live2dPreferences
import com.selmerio.yanxi.view.share.ShareTestSupport.store
import com.selmerio.yanxi.view.share.ShareTestSupport.waitFor
import com.selmerio.yanxi.view.activity.Live2DActivity
import com.selmerio.yanxi.view.activity.RecollectItemActivity
import com.selmerio.yanxi.view.activity.RecollectListActivity
import com.selmerio.yanxi.view.service.HeartbeatService
import com.selmerio.yanxi.view.service.broadcast.HeartbeatBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Live2D companion (taps, intimacy sync, online time) and the collected pictures. */
@RunWith(RobolectricTestRunner::class)
class Live2DActivityTest {

    /**
     * Fetched on each access rather than held.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun sevenTapsOnTheCompanionAreSyncedAsIntimacy() {
        val user = ShareTestSupport.login()
        // Cleared so the wait below passes only after user/firstlogin has stored a positive
        // syncUplimit.
        app.live2dPreferences.edit().clear().apply()
        val controller = Robolectric.buildActivity(Live2DActivity::class.java).setup()
        val activity = controller.get()
        waitFor("user/firstlogin") { app.live2dPreferences.syncUplimit > 0 }
        assertTrue(shadowOf(app).allStartedServices.any { it.component?.className == HeartbeatService::class.java.name })

        // The companion's view is the first child of la_live2d. It is laid out at 1080 by 1920 so
        // taps land inside it.
        val stage = activity.findViewById<FrameLayout>(R.id.la_live2d).getChildAt(0)
        stage.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        stage.layout(0, 0, 1080, 1920)
        // Six taps are only counted locally: syncTapCount is 6 and the server value is still 0.
        repeat(6) { ShareTestSupport.tap(stage) }
        assertEquals(6, app.live2dPreferences.syncTapCount)
        assertEquals(0, store.companions[user.uid]!!.value)

        // The seventh tap sends the sync. The server value becomes 70 with 7 interactions, the
        // local tap count resets to 0, and "+10" is shown.
        ShareTestSupport.tap(stage)
        waitFor("user/updateuserscore") { app.live2dPreferences.syncValue == 70 && app.live2dPreferences.syncTapCount == 0 }
        assertEquals(70, store.companions[user.uid]!!.value)
        assertEquals(7, store.companions[user.uid]!!.interactions)
        assertEquals("+10", activity.findViewById<TextView>(R.id.tv_point_value).text.toString())
        controller.pause().stop().destroy()
    }

    @Test
    fun heartbeatReportsOnlineTimeAndKeepsTheRunTime() {
        val user = ShareTestSupport.login()
        // The receiver is called directly with an empty intent. It must raise the stored run time
        // and report 60 online seconds.
        HeartbeatBroadcastReceiver().onReceive(app, Intent())
        assertTrue(app.live2dPreferences.live2dRunTime > 0)
        waitFor("user/onlinetime") { store.companions[user.uid]?.onlineSeconds == 60L }
    }

    @Test
    fun onlyTheUnlockedPictureOpens() {
        val user = ShareTestSupport.login()
        app.live2dPreferences.edit().clear().apply()
        val companion = Robolectric.buildActivity(Live2DActivity::class.java).setup()
        waitFor("user/firstlogin") { app.live2dPreferences.syncUplimit > 0 }
        companion.pause().stop().destroy()

        val list = Robolectric.buildActivity(RecollectListActivity::class.java).setup().get()
        // The list must show "8", one for each view in ids.
        waitFor("user/illustration") { list.findViewById<TextView>(R.id.tv_show_size).text.toString() == "8" }
        // Each of the eight views is clicked in turn, and mapNotNull keeps only the clicks that
        // started an activity. Exactly one must, carrying the position "<uid>-7".
        val opened = ids.mapNotNull { id ->
            list.findViewById<View>(id).performClick()
            shadowOf(list).nextStartedActivity
        }
        assertEquals(1, opened.size)
        assertEquals("${user.uid}-7", opened[0].getStringExtra("position"))

        val item = Robolectric.buildActivity(RecollectItemActivity::class.java, opened[0]).setup().get()
        // The picture screen's time text fills in once user/lookbeautifulpic answers.
        waitFor("user/lookbeautifulpic") { item.findViewById<TextView>(R.id.tv_time).text.isNotEmpty() }
    }

    /** The chat's "more" grid: tapping 表白 brings up the spots that open the confession. */
    @Test
    fun confessingFromTheChatGrid() {
        ShareTestSupport.login()
        app.live2dPreferences.edit().clear().apply()
        val controller = Robolectric.buildActivity(Live2DActivity::class.java).setup()
        val activity = controller.get()
        waitFor("user/firstlogin") { app.live2dPreferences.syncUplimit > 0 }
        activity.findViewById<View>(R.id.btn_ai_chat).performClick()
        val input = activity.aiWindow.binding.laInput.binding
        input.btnMore.performClick()
        // Choosing "表白" in the more grid must make ll_icon_cc visible.
        ShareTestSupport.tapRow(input.laInputMore.binding.lvItemList, "表白")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_icon_cc).visibility)
        controller.pause().stop().destroy()
    }

    /**
     * The eight picture views, in order, matching the count of 8 checked above.
     */
    private val ids = listOf(R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4,
            R.id.layout_5, R.id.layout_6, R.id.layout_7, R.id.layout_8)
}
