/*
 * Covers what can be done with a made work and between users. The tests comment from the comment
 * sheet, close the sheet while a comment is still being sent, follow a fan back from the fans
 * list, and share a work to WeChat. Each test sets up its state through HomeShell, either with
 * madeWork or with signIn and store users, and then checks the store. The store's song and user
 * objects are read live while the app's network calls run on other threads. The sounds setup gives
 * every media source a fixed length so that the made work can play.
 */
package com.selmerio.yanxi.view.home

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.selmerio.yanxi.R
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.view.activity.FansAndFollowActivity
import com.selmerio.yanxi.view.fragment.CommentDialogFragment
import com.selmerio.yanxi.view.fragment.ShareDialogFragment
import com.selmerio.yanxi.view.home.HomeShell.app
import com.selmerio.yanxi.view.home.HomeShell.click
import com.selmerio.yanxi.view.home.HomeShell.launch
import com.selmerio.yanxi.view.home.HomeShell.madeWork
import com.selmerio.yanxi.view.home.HomeShell.shows
import com.selmerio.yanxi.view.home.HomeShell.signIn
import com.selmerio.yanxi.view.home.HomeShell.store
import com.selmerio.yanxi.view.home.HomeShell.waitUntil
import com.selmerio.yanxi.view.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** Comment on a work, follow people (fans and follows), share a work. */
@RunWith(RobolectricTestRunner::class)
class SongTalkTest {

    @Before
    fun sounds() {
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    @Test
    fun commentOnMyWork() {
        val home = madeWork("评论的歌")
        home.findViewById<View>(R.id.tv_home_comment_count).performClick()
        // The sheet is added by a fragment transaction on the main looper, and idling lets it
        // attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<CommentDialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.pop_window_ll).performClick()
        // The entry row opens a PopupWindow rather than a fragment, and Robolectric keeps the
        // latest one, whose content view holds the comment input.
        val input = shadowOf(app).latestPopupWindow.contentView
        input.findViewById<EditText>(R.id.et_comment_input).setText("真好听")
        input.findViewById<View>(R.id.btn_comment_send).performClick()
        val song = store.songs.values.single { it.name == "评论的歌" }
        // There are two waits: first the store must receive the comment, then the sheet's own list
        // must show it.
        waitUntil("the comment on the server") { song.comments.any { it.content == "真好听" } }
        waitUntil("the comment in the list") { HomeShell.texts(sheet.requireView()).any { it.contains("真好听") } }
    }

    /** Closing the sheet while a comment is on its way: the answer that comes back must not crash the app. */
    @Test
    fun closingTheSheetWhileACommentIsSentDoesNotCrash() {
        val home = madeWork("关上的歌")
        home.findViewById<View>(R.id.tv_home_comment_count).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<CommentDialogFragment>().single()
        // RxJava hands an error thrown on the main thread to that thread's handler (a crash on a device).
        val crashes = ArrayList<Throwable>()
        // The handler is swapped on the test thread, which also runs the main looper, so errors
        // thrown while idling are collected instead of ending the run.
        val main = Thread.currentThread()
        val before = main.uncaughtExceptionHandler
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            sheet.requireView().findViewById<View>(R.id.pop_window_ll).performClick()
            val input = shadowOf(app).latestPopupWindow.contentView
            input.findViewById<EditText>(R.id.et_comment_input).setText("说完就走")
            input.findViewById<View>(R.id.btn_comment_send).performClick()
            // The sheet is closed right after sending, before the server's answer can arrive.
            sheet.requireView().findViewById<View>(R.id.iv_comment_close).performClick()
            // This makes the sheet's removal happen now, so the sheet is already gone when the
            // answer is handled.
            home.supportFragmentManager.executePendingTransactions()
            val song = store.songs.values.single { it.name == "关上的歌" }
            waitUntil("the comment on the server") { song.comments.any { it.content == "说完就走" } }
            // Once the server has the comment, the looper is idled for one more real second so the
            // app's handling of the answer runs on it.
            val end = System.currentTimeMillis() + 1000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        } finally {
            // finally restores the earlier handler even if a wait fails, so later tests see
            // uncaught errors as before.
            main.uncaughtExceptionHandler = before
        }
        assertTrue(home.supportFragmentManager.fragments.none { it is CommentDialogFragment })
        // Any collected errors are printed in the failure message.
        assertTrue("crashed: $crashes", crashes.isEmpty())
    }

    @Test
    fun followAFanBack() {
        val me = signIn("小明")
        val fan = store.newUser().also { it.realname = "小红" }
        // The fan's follow is added under the store's lock before launch, so the fans list has
        // this entry to follow back.
        synchronized(store) { fan.follows.add(me.uid) }
        launch()
        // With show type 1 and the signed-in user's uid, the screen must list the fan, as the next
        // wait checks.
        val fans = Robolectric.buildActivity(FansAndFollowActivity::class.java, Intent(app, FansAndFollowActivity::class.java)
            .putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, me.uid)
            .putExtra(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 1)).setup().get()
        waitUntil("the fan") { shows(fans, "小红") }
        fans.findViewById<View>(R.id.tv_user_is_unattention).performClick()
        // me is the store's own object for the signed-in user, so its follows set shows the new
        // follow as soon as the server records it.
        waitUntil("the follow on the server") { me.follows.contains(fan.uid) }
    }

    @Test
    fun shareMyWorkToWeChat() {
        // Installing a package with this name makes the device report WeChat as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val home = madeWork("分享的歌")
        home.findViewById<View>(R.id.iv_home_share).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.ll_share_wechat_link).performClick()
        // The share must be an ACTION_SEND intent aimed at that package, and its text must contain
        // id= followed by the song's pk; for example, a pk of 12 gives id=12.
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.tencent.mm", sent.`package`)
        val song = store.songs.values.single { it.name == "分享的歌" }
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=${song.pk}"))
    }
}
