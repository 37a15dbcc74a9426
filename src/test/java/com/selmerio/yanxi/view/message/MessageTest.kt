/*
 * Drives the app's message screens end to end under Robolectric against an HTTP server whose data
 * the tests seed and inspect through store. The helpers calls and sings act as another user by
 * posting forms with that user's own bearer session. Each test then builds MainActivity,
 * MineActivity or a message activity and uses waitFor until the asynchronous loads land. It checks
 * badge counts, listed rows, the screen each row opens, retrying a dropped page, deletion and push
 * notifications. Every test starts from login() and shares store and AccountTestSupport state with
 * the others, which is why the push test destroys its shell before it ends.
 */
package com.selmerio.yanxi.view.message

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.StandIn
import com.selmerio.yanxi.entity.net.MsgCommentVO
import com.selmerio.yanxi.entity.net.MsgSystemVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.AppRetrofit
import com.selmerio.yanxi.view.activity.login.AccountTestSupport
import com.selmerio.yanxi.service.MediaPlayerService
import com.selmerio.yanxi.view.activity.MainActivity
import com.selmerio.yanxi.view.activity.MessageActivity
import com.selmerio.yanxi.view.activity.MessageCommentActivity
import com.selmerio.yanxi.view.activity.MessageCommonActivity
import com.selmerio.yanxi.view.activity.MineActivity
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.app
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.login
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.store
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.waitFor
import com.selmerio.yanxi.view.message.activity.MessageFavourActivity
import com.selmerio.yanxi.view.message.adapter.MineMessageRecyclerAdapter
import com.selmerio.yanxi.view.message.fragment.MainMessageFragment
import com.selmerio.yanxi.view.message.fragment.MineMessageFragment
import com.selmerio.yanxi.view.message.fragment.SystemMessageFragment
import com.selmerio.yanxi.view.service.GetuiIntentService
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.songmake.SongMakeShell
import com.selmerio.yanxi.view.community.activity.CommunityDetailActivity
import com.selmerio.yanxi.view.singsong.activity.CorverCheckActivity
import com.selmerio.yanxi.view.singsong.activity.CoverSingHallActivity
import com.selmerio.yanxi.view.main.MainShell
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import stubserver.Store
import stubserver.StubServer

/** What other users do becomes messages, counted in the badge, cleared when read, pushed. */
@RunWith(RobolectricTestRunner::class)
class MessageTest {

    @Before
    fun setUp() {
        // Reads StandIn.server and discards the value, so the read happens for its side effect of
        // first access before every test.
        StandIn.server
    }

    /** Another user's device: a call made with that user's own session. */
    private fun Store.User.calls(path: String, vararg fields: Pair<String, Any>) {
        // A fresh session is made for this user's uid on each call, so the request is authorised
        // as that user rather than as the logged-in one.
        val token = store.newSession(uid)
        // Every value goes through toString(), so Long uids and Int statuses are sent as decimal
        // text.
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second.toString()) } }.build()
        // The system property must be set or !! throws; trimEnd drops every trailing slash so
        // "$base/$path" has exactly one slash between them.
        val base = System.getProperty(StubServer.HOST_PROPERTY)!!.trimEnd('/')
        // A new OkHttpClient has its own dispatcher, so these calls never show up among
        // AppRetrofit's running calls that dropping() watches. Any answer but 200 fails the test
        // at once.
        OkHttpClient().newCall(Request.Builder().url("$base/$path").header("Authorization", "Bearer $token").post(form).build())
                .execute().use { assertEquals(200, it.code()) }
    }

    private fun stranger(): Store.User = store.newUser()

    /** This user's cover of work sid, submitted as PushCorverActivity signs it. */
    private fun Store.User.sings(sid: Long) {
        // A sorted map keeps keys in order, so the signed string is built in key order. For sid 9
        // it begins "hurlh.wavintromurlm.wavnonce1score80sid9timestamp1" before the fixed suffix
        // is added and hashed.
        val f = sortedMapOf("sid" to "$sid", "murl" to "m.wav", "hurl" to "h.wav", "score" to "80", "intro" to "", "nonce" to "1", "timestamp" to "1")
        val signature = Store.md5(f.entries.joinToString("") { it.key + it.value } + "SIGN_SECRET_PLACEHOLDER")
        // The same sorted fields are spread as pairs with the signature added last, so the server
        // receives exactly the values that were hashed.
        calls("ksong/save", *f.map { it.key to it.value }.toTypedArray(), "signature" to signature)
    }

    /**
     * The shell's unread total; tests read both its visibility and its text.
     */
    private fun badge(main: MainActivity) = main.findViewById<TextView>(R.id.tv_comment_count)

    @Test
    fun commentLikeAndFollowReachTheMessageCentreAndClearWhenRead() {
        val me = login()
        val work = store.newSong(me.uid).also { it.name = "my work" }
        val other = stranger()
        // One stranger follows me, comments on my work and likes it (atype 2), giving three unread
        // messages.
        other.calls("user/useraction", "uid" to me.uid, "status" to 1)
        other.calls("comment/songcomment", "sid" to work.pk, "content" to "nice song")
        other.calls("song/action", "sid" to work.pk, "status" to 1, "atype" to 2)

        // Built only after the three actions, so its first load already sees them.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The badge must be visible and read "3", one for each of the follow, the comment and the
        // like.
        waitFor("badge") { badge(main).visibility == View.VISIBLE && badge(main).text == "3" }
        // ll_measg switches the shell to its message page. The list fragment sits two levels down,
        // and single() fails if either level is missing or doubled.
        main.findViewById<View>(R.id.ll_measg).performClick()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MainMessageFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<MineMessageFragment>().single()
        // Two rows, not three: the comment (type 5) and the like (type 1) are listed, but the
        // follow is not.
        waitFor("my messages") { mine.adapter.data.size == 2 }
        val rows = mine.adapter.data.map { it.dataBean }
        assertEquals("nice song", rows.single { it.type == 5 }.text)
        assertEquals(1, rows.single { it.type == 1 }.zan_cnt)
        // other.uid is converted with toInt() to match the row's field type.
        assertEquals(other.uid.toInt(), rows.single { it.type == 5 }.user.uid)
        // Read: the badge clears (the follow is counted, not listed, and is read with the page).
        waitFor("badge cleared") { badge(main).visibility == View.GONE }
        // Every stored message addressed to me is marked read, the server-side counterpart of the
        // cleared badge.
        assertTrue(store.messages.filter { it.toUid == me.uid }.all { it.read })

        // The like's row opens the people who liked the work, each row showing the liker's name.
        val rv = mine.binding.fraMinemessageRv
        // Measured and laid out at 1080 by 1920, so view holders are bound with real bounds and
        // the touch point below falls inside them.
        layOut(rv)
        val like = mine.adapter.data.indexOfFirst { it.dataBean.type == 1 }
        val photos = rv.findViewHolderForAdapterPosition(like)!!.itemView.findViewById<View>(R.id.fra_minemessage_rv_item_rl_photos)
        // The photos view's bounds are mapped into rv's coordinates because the touch is
        // dispatched to rv, not to the child.
        val at = Rect(0, 0, photos.width, photos.height).also { rv.offsetDescendantRectToMyCoords(photos, it) }
        tap(rv, at.exactCenterX(), at.exactCenterY())
        // nextStartedActivity consumes the recorded intent. It is reused to build
        // MessageFavourActivity with the same extras.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MessageFavourActivity::class.java.name, opened.component!!.className)
        val likers = Robolectric.buildActivity(MessageFavourActivity::class.java, opened).setup().get()
        waitFor("the likers") { likers.adapter.data.isNotEmpty() }
        layOut(likers.binding.lvList)
        val row = likers.binding.lvList.findViewHolderForAdapterPosition(0)!!.itemView
        // Row 0 is the only liker, so its name text must equal other.realname.
        assertEquals(other.realname, row.findViewById<TextView>(R.id.act_messagefavour_rv_item_tv_uname).text.toString())
    }

    /**
     * Sends a down and, 50 ms later, an up at the same point through view's own dispatch, so
     * RecyclerView item touch handling sees a real tap. AccountTestSupport.idle() then runs before
     * the caller looks for started activities.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        AccountTestSupport.idle()
    }

    private fun layOut(view: View, height: Int = 1920) {
        // The width is exactly 1080 and the height defaults to 1920.
        // aRetriedLaterPageOfMessagesIsShown passes 600 so ten rows overflow and the list can
        // scroll.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, height)
    }

    /** Runs act while the stand-in holds its answers; the request to path that follows loses its connection. */
    private fun dropping(path: String, act: () -> Unit) = synchronized(store) {
        // Runs while store's monitor is held. After act, it polls the app's own OkHttp dispatcher
        // until a running call's path ends with path, then cancels every running call, not only
        // that one, so the request fails in flight.
        act()
        val calls = AppRetrofit.okHttp.dispatcher()
        waitFor(path) { calls.runningCalls().any { it.request().url().encodedPath().endsWith(path) } }
        calls.runningCalls().forEach { it.cancel() }
    }


    /** A like and a comment on my post, a cover sent to my work and a like of my cover each lead to their screen. */
    @Test
    fun postAndCoverMessagesOpenThePostTheReviewAndTheHall() {
        val me = login()
        val other = stranger()
        me.calls("community/essay", "txt" to "我的帖子", "imgs" to "[]")
        val post = store.essays.values.last { it.uid == me.uid }
        // Other likes my post, comments on it, covers my work, and loves my cover of their work.
        // These four actions give the four rows awaited below.
        other.calls("community/action", "cid" to post.pk, "status" to 1)
        other.calls("comment/essaycomment", "eid" to post.pk, "content" to "说得好")
        val mine = store.newSong(me.uid)
        other.sings(mine.pk)
        val theirs = store.newSong(other.uid)
        me.sings(theirs.pk)
        // My cover is found as the last cover whose uid is mine, which is the one me.sings just
        // made.
        other.calls("ksong/love", "kid" to store.covers.values.last { it.uid == me.uid }.kid, "op" to 1)

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<View>(R.id.ll_measg).performClick()
        val centre = main.supportFragmentManager.fragments.filterIsInstance<MainMessageFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<MineMessageFragment>().single()
        waitFor("my messages") { centre.adapter.data.size == 4 }
        val comment = centre.adapter.data.single { it.dataBean.type == 6 }.dataBean
        // The comparison checks the comment's text and its post's text together.
        assertEquals("说得好" to "我的帖子", comment.text to comment.essay_text)
        val rv = centre.binding.fraMinemessageRv
        layOut(rv)
        // Taps the first row of the given type, waits until an activity start is recorded, then
        // consumes it. This way each later call sees only its own start.
        fun opens(type: Int): Intent {
            SongMakeShell.tap(rv.findViewHolderForAdapterPosition(centre.adapter.data.indexOfFirst { it.dataBean.type == type })!!.itemView)
            waitFor("the screen of message $type") { shadowOf(main).peekNextStartedActivity() != null }
            return shadowOf(main).nextStartedActivity
        }
        val toPost = opens(2)
        assertEquals(CommunityDetailActivity::class.java.name to post.pk, toPost.component!!.className to toPost.getLongExtra(CommunityDetailActivity.PK, -1))
        // Type 14 (other's cover of my work) opens the review screen with my work's pk. Type 18
        // (the like of my cover) opens the hall with theirs.pk, the work my cover was sung to.
        val toReview = opens(14)
        assertEquals(CorverCheckActivity::class.java.name to mine.pk, toReview.component!!.className to toReview.getLongExtra(IntentExtras.Song.SONG_PK, -1))
        val toHall = opens(18)
        assertEquals(CoverSingHallActivity::class.java.name to theirs.pk, toHall.component!!.className to toHall.getLongExtra(IntentExtras.Song.SONG_PK, -1))
    }

    /** The launcher's own page opens its message screen, which counts and lists a comment. */
    @Test
    fun launcherSideMessagesCountAndListComments() {
        val me = login()
        val work = store.newSong(me.uid)
        stranger().calls("comment/songcomment", "sid" to work.pk, "content" to "first!")
        // A stranger's single comment should show as a comment count of "1" on the message screen
        // opened from here.
        val mine = Robolectric.buildActivity(MineActivity::class.java, Intent(app, MineActivity::class.java)).setup().get()
        mine.findViewById<View>(R.id.iv_mine_message).performClick()
        val opened = shadowOf(mine).nextStartedActivity
        assertEquals(MessageActivity::class.java.name, opened.component!!.className)
        // The controller is kept so the screen can be paused and resumed after the list is viewed.
        val controller = Robolectric.buildActivity(MessageActivity::class.java, opened).setup()
        val messages = controller.get()
        val count = messages.findViewById<TextView>(R.id.tv_message_comment_count)
        waitFor("comment count") { count.visibility == View.VISIBLE && count.text == "1" }
        // No like was made, so the favour count stays hidden rather than showing "0".
        assertEquals(View.GONE, messages.findViewById<View>(R.id.tv_message_favour_count).visibility)

        messages.findViewById<View>(R.id.ll_message_comment).performClick()
        val next = shadowOf(messages).nextStartedActivity
        assertEquals(MessageCommonActivity::class.java.name, next.component!!.className)
        val list = Robolectric.buildActivity(MessageCommonActivity::class.java, next).setup().get()
        // The list is a MultiTypeAdapter; a comment is found by its item class
        // MsgCommentVO.Data.Comment.
        val adapter = list.findViewById<RecyclerView>(R.id.rv_message_list).adapter as MultiTypeAdapter
        waitFor("comment listed") { adapter.items.any { it is MsgCommentVO.Data.Comment } }
        assertEquals("first!", adapter.items.filterIsInstance<MsgCommentVO.Data.Comment>().single().txt)

        // Back on the message screen the comment is read.
        controller.pause().resume()
        // A cleared count is shown as GONE, the same way as the favour count above.
        waitFor("count cleared") { count.visibility == View.GONE }
    }

    /** A later page of comments that fails to load (the connection drops) is listed once its retry succeeds. */
    @Test
    fun aRetriedLaterPageOfMessagesIsShown() {
        val me = login()
        val work = store.newSong(me.uid)
        val other = stranger()
        // Eleven comments: the waits below expect 10 rows on the first page and 11 once the second
        // page loads.
        repeat(11) { other.calls("comment/songcomment", "sid" to work.pk, "content" to "评论$it") }
        // Opened directly with MESSAGE_TYPE 1. Its later page request is the one dropping()
        // watches, on message/commentmsg.
        val list = Robolectric.buildActivity(MessageCommonActivity::class.java,
                Intent(app, MessageCommonActivity::class.java).putExtra("MESSAGE_TYPE", 1)).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_message_list)
        val adapter = rv.adapter as MultiTypeAdapter
        waitFor("the first page") { adapter.items.size == 10 }
        // At 600 px high ten rows overflow, so scrolling by 10,000 px reaches the end, which asks
        // for the next page.
        layOut(list.findViewById(R.id.refreshLayout), 600)
        dropping("message/commentmsg") {
            rv.scrollBy(0, 10_000)
            // Runs a second of the main looper's posted work inside dropping, so the page request
            // starts while the monitor is still held.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val retry = list.findViewById<View>(R.id.btn_retry)
        // The retry button appears only after the failed page.
        waitFor("the retry button") { retry.isShown }
        retry.performClick()
        waitFor("the second page") { adapter.items.size == 11 }
        // The list stays visible after the retry, alongside the new row.
        assertEquals(View.VISIBLE, rv.visibility)
    }

    /** Swiping the comment screen to its other page moves the tab bar along. */
    @Test
    fun swipingTheCommentPagesMovesTheTab() {
        login()
        val comments = Robolectric.buildActivity(MessageCommentActivity::class.java, MessageCommentActivity.startAction(app)).setup().get()
        // Setting the pager's item in code must move the tab bar to the same index.
        comments.binding.viewPager.currentItem = 1
        assertEquals(1, comments.binding.topLayout.currentTab)
    }

    /** Rule: only other users' actions count, and each is counted once until read. */
    @Test
    fun unreadCountsCountOtherUsersOnly() {
        val me = login()
        val work = store.newSong(me.uid)
        val other = stranger()
        // My own comment on my work must not count; the two comments and one like from the
        // stranger must.
        me.calls("comment/songcomment", "sid" to work.pk, "content" to "my own")
        other.calls("comment/songcomment", "sid" to work.pk, "content" to "one")
        other.calls("comment/songcomment", "sid" to work.pk, "content" to "two")
        other.calls("song/action", "sid" to work.pk, "status" to 1, "atype" to 2)
        // Asks for the counts through the app's own Retrofit interface; blockingFirst waits for
        // the first emission.
        val counts = com.selmerio.yanxi.net.apiRetrofit.create(com.selmerio.yanxi.net.RESTInterface.Message::class.java)
                .msgCount().blockingFirst().data
        // comment_msg is 2 (my own excluded), zan_msg is 1, and total_msg is 2 + 1 = 3.
        assertEquals(2, counts.comment_msg)
        assertEquals(1, counts.zan_msg)
        assertEquals(3, counts.total_msg)
    }

    /** Rule: a system message is deleted by swiping it away; it is gone on the server. */
    @Test
    fun deletingASystemMessage() {
        val me = login()
        val kept = store.addSystemMessage(me.uid, 1, 0, "", "notice", "kept")
        val gone = store.addSystemMessage(me.uid, 1, 0, "", "notice", "to delete")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<View>(R.id.ll_measg).performClick()
        val centre = main.supportFragmentManager.fragments.filterIsInstance<MainMessageFragment>().single()
        // Page 1 of the message pager is the system tab.
        centre.binding.fraMainMessageVp.currentItem = 1
        val system = centre.childFragmentManager.fragments.filterIsInstance<SystemMessageFragment>().single()
        val rv = system.binding.lvList
        // Opening the tab loads its list (after its refresh header's animation).
        waitFor("system messages") {
            // Each poll advances the main looper by 100 ms so the header animation can finish and
            // the load can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size == 2
        }
        val adapter = rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        val position = adapter.data.indexOfFirst { (it as MsgSystemVO.Data.SysMsg).id == gone.id }
        layOut(rv)
        // The row is removed locally at once (size 1 is asserted with no wait). The server
        // deletion is awaited separately below.
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tv_delete).performClick()
        assertEquals(1, adapter.data.size)
        waitFor("deleted on the server") { store.systemMessages.none { it.id == gone.id } }
        assertNotNull(store.systemMessages.singleOrNull { it.id == kept.id })
        // A reload must still show one row, proving the server's list matches the local one.
        system.onGeTuiRefresh()
        waitFor("row gone after a reload") { adapter.data.size == 1 }
    }

    /**
     * A message the server pushes reaches the push client and is shown as a notification: while the
     * five-tab shell isn't open, by the push client's service, and its tap opens the shell on the
     * message centre (with the player's service), its tab highlighted and the message listed
     * without a tap; while it is open, by the shell.
     */
    @Test
    fun pushedMessageBecomesANotificationThatOpensTheShell() {
        val me = login()
        val work = store.newSong(me.uid)
        // pushedNotification runs the block and returns an intent that the test treats as the
        // notification's tap.
        val tap = MainShell.pushedNotification(me) { stranger().calls("comment/songcomment", "sid" to work.pk, "content" to "推送的评论") }
        // The push client id the server stored for me must equal the clientid in the app's config
        // preferences.
        assertEquals(com.selmerio.yanxi.extenstions.getConfigPreferences(app).clientid, store.pushClients[me.uid])
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // showtype 3 must carry through to pager item 3 and the selected message tab.
        assertEquals(3, tap.getIntExtra("showtype", 0))
        val shell = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        assertEquals(3, shell.get().binding.viewPager.currentItem)
        assertTrue(shell.get().findViewById<View>(R.id.tv_message).isSelected)
        // Opening the shell from the tap starts MediaPlayerService.
        assertTrue(shadowOf(app).allStartedServices.any { it.component?.className == MediaPlayerService::class.java.name })
        val mine = shell.get().supportFragmentManager.fragments.filterIsInstance<MainMessageFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<MineMessageFragment>().single()
        // The list must hold exactly the pushed comment, loaded with no tap on the tab.
        waitFor("the pushed message listed") { mine.adapter.data.map { it.dataBean.text } == listOf("推送的评论") }

        // A second stranger named "第二位" follows me while the shell is open, so this notification
        // is shown by the shell.
        stranger().also { it.realname = "第二位" }.calls("user/useraction", "uid" to me.uid, "status" to 1)
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitFor("the second notification") {
            // MainShell.takePushes() is called on each poll before the latest notification's title
            // extra is read.
            MainShell.takePushes()
            shadowOf(nm).allNotifications.last().extras.getString("android.title") == "第二位"
        }
        shell.destroy() // its message pages leave the event bus, which later tests post on
    }
}
