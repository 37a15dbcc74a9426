/*
 * Tests ShareActivity, which is launched with a ShareModel serialised to JSON by startAction and
 * built up to resumed with setup(). In the first test the target package is installed, the 微信 row
 * is tapped, and the test checks the outgoing ACTION_SEND intent, the toast, that the activity
 * finishes, and that the server records the share. In the second test no package is installed, so
 * tapping the QQ row only shows a toast and the activity keeps running.
 */
package com.selmerio.yanxi.view.share

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.view.activity.ShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A song shared through the share grid goes to the platform's app and is counted. */
@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {

    @Test
    fun songSharedToWechatReachesWechatAndIsCounted() {
        // The logged-in uid is the one the recorded share must carry (entry index 0 in songShares
        // below).
        val user = ShareTestSupport.login()
        val song = ShareTestSupport.seedSong(user, "晴天")
        // Without this the package counts as not installed, and the tap shows a toast instead of
        // sending, as in the second test.
        ShareTestSupport.install("com.tencent.mm")
        val model = ShareModel().apply {
            pkId = song.pk.toInt()
            title = song.name
            // The id query ends the URL, so the platform parameter appended by the activity lands
            // at the very end of EXTRA_TEXT.
            shareUrl = "http://127.0.0.1/share/html/play.html?id=${song.pk}"
        }
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ShareActivity::class.java,
                ShareActivity.startAction(app, "", 2, GSON.toJson(model))).setup().get()

        ShareTestSupport.tapRow(activity.findViewById<RecyclerView>(R.id.act_share_rv), "微信")

        // Pops the oldest intent started through the application; if nothing was started it is
        // null and the next line throws.
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.tencent.mm", sent.`package`)
        assertEquals("歌曲: 晴天", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=${song.pk}&platform=1"))
        assertEquals("分享成功", ShareTestSupport.lastToast())
        assertTrue(activity.isFinishing)
        // The count request is answered on the main looper, so waitFor idles it for up to 30 s
        // until an entry pairs this uid (index 0) with this song's pk (index 1).
        ShareTestSupport.waitFor("user/appshare") {
            ShareTestSupport.store.songShares.any { it[0] == user.uid && it[1] == song.pk }
        }
    }

    @Test
    fun platformNotInstalledKeepsTheSheetOpen() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ShareActivity::class.java,
                ShareActivity.startAction(app, "", 2, GSON.toJson(ShareModel().apply { pkId = 1 }))).setup().get()

        ShareTestSupport.tapRow(activity.findViewById<RecyclerView>(R.id.act_share_rv), "QQ")

        assertEquals("您未安装QQ客户端", ShareTestSupport.lastToast())
        // Unlike the success path, the activity must not finish here.
        assertTrue(!activity.isFinishing)
    }
}
