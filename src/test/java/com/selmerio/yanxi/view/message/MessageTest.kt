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
import com.selmerio.yanxi.view.activity.login.AccountTestSupport
import com.selmerio.yanxi.view.activity.MainActivity
import com.selmerio.yanxi.view.activity.MessageActivity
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
import stubserver.Store
import stubserver.StubServer

/** Jobs 36-38: what other users do becomes messages, counted in the badge, cleared when read, pushed. */
@RunWith(RobolectricTestRunner::class)
class MessageTest {

    @Before
    fun setUp() {
        StandIn.server
    }

    /** Another user's device: a call made with that user's own session. */
    private fun Store.User.calls(path: String, vararg fields: Pair<String, Any>) {
        val token = store.newSession(uid)
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second.toString()) } }.build()
        val base = System.getProperty(StubServer.HOST_PROPERTY)!!.trimEnd('/')
        OkHttpClient().newCall(Request.Builder().url("$base/$path").header("Authorization", "Bearer $token").post(form).build())
                .execute().use { assertEquals(200, it.code()) }
    }

    private fun stranger(): Store.User = store.newUser()

    private fun badge(main: MainActivity) = main.findViewById<TextView>(R.id.tv_comment_count)

    @Test
    fun commentLikeAndFollowReachTheMessageCentreAndClearWhenRead() {
        val me = login()
        val work = store.newSong(me.uid).also { it.name = "my work" }
        val other = stranger()
        other.calls("user/useraction", "uid" to me.uid, "status" to 1)
        other.calls("comment/songcomment", "sid" to work.pk, "content" to "nice song")
        other.calls("song/action", "sid" to work.pk, "status" to 1, "atype" to 2)

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        waitFor("badge") { badge(main).visibility == View.VISIBLE && badge(main).text == "3" }
        main.findViewById<View>(R.id.ll_measg).performClick()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MainMessageFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<MineMessageFragment>().single()
        waitFor("my messages") { mine.adapter.data.size == 2 }
        val rows = mine.adapter.data.map { it.dataBean }
        assertEquals("nice song", rows.single { it.type == 5 }.text)
        assertEquals(1, rows.single { it.type == 1 }.zan_cnt)
        assertEquals(other.uid.toInt(), rows.single { it.type == 5 }.user.uid)
        // Read: the badge clears (the follow is counted, not listed, and is read with the page).
        waitFor("badge cleared") { badge(main).visibility == View.GONE }
        assertTrue(store.messages.filter { it.toUid == me.uid }.all { it.read })

        // The like's row opens the people who liked the work, each row showing the liker's name.
        val rv = mine.binding.fraMinemessageRv
        layOut(rv)
        val like = mine.adapter.data.indexOfFirst { it.dataBean.type == 1 }
        val photos = rv.findViewHolderForAdapterPosition(like)!!.itemView.findViewById<View>(R.id.fra_minemessage_rv_item_rl_photos)
        val at = Rect(0, 0, photos.width, photos.height).also { rv.offsetDescendantRectToMyCoords(photos, it) }
        tap(rv, at.exactCenterX(), at.exactCenterY())
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MessageFavourActivity::class.java.name, opened.component!!.className)
        val likers = Robolectric.buildActivity(MessageFavourActivity::class.java, opened).setup().get()
        waitFor("the likers") { likers.adapter.data.isNotEmpty() }
        layOut(likers.binding.lvList)
        val row = likers.binding.lvList.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(other.realname, row.findViewById<TextView>(R.id.act_messagefavour_rv_item_tv_uname).text.toString())
    }

    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        AccountTestSupport.idle()
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }


    /** Job 37: the launcher's own page opens its message screen, which counts and lists a comment. */
    @Test
    fun launcherSideMessagesCountAndListComments() {
        val me = login()
        val work = store.newSong(me.uid)
        stranger().calls("comment/songcomment", "sid" to work.pk, "content" to "first!")
        val mine = Robolectric.buildActivity(MineActivity::class.java, Intent(app, MineActivity::class.java)).setup().get()
        mine.findViewById<View>(R.id.iv_mine_message).performClick()
        val opened = shadowOf(mine).nextStartedActivity
        assertEquals(MessageActivity::class.java.name, opened.component!!.className)
        val controller = Robolectric.buildActivity(MessageActivity::class.java, opened).setup()
        val messages = controller.get()
        val count = messages.findViewById<TextView>(R.id.tv_message_comment_count)
        waitFor("comment count") { count.visibility == View.VISIBLE && count.text == "1" }
        assertEquals(View.GONE, messages.findViewById<View>(R.id.tv_message_favour_count).visibility)

        messages.findViewById<View>(R.id.ll_message_comment).performClick()
        val next = shadowOf(messages).nextStartedActivity
        assertEquals(MessageCommonActivity::class.java.name, next.component!!.className)
        val list = Robolectric.buildActivity(MessageCommonActivity::class.java, next).setup().get()
        val adapter = list.findViewById<RecyclerView>(R.id.rv_message_list).adapter as MultiTypeAdapter
        waitFor("comment listed") { adapter.items.any { it is MsgCommentVO.Data.Comment } }
        assertEquals("first!", adapter.items.filterIsInstance<MsgCommentVO.Data.Comment>().single().txt)

        // Back on the message screen the comment is read.
        controller.pause().resume()
        waitFor("count cleared") { count.visibility == View.GONE }
    }

    /** Rule: only other users' actions count, and each is counted once until read. */
    @Test
    fun unreadCountsCountOtherUsersOnly() {
        val me = login()
        val work = store.newSong(me.uid)
        val other = stranger()
        me.calls("comment/songcomment", "sid" to work.pk, "content" to "my own")
        other.calls("comment/songcomment", "sid" to work.pk, "content" to "one")
        other.calls("comment/songcomment", "sid" to work.pk, "content" to "two")
        other.calls("song/action", "sid" to work.pk, "status" to 1, "atype" to 2)
        val counts = com.selmerio.yanxi.net.apiRetrofit.create(com.selmerio.yanxi.net.RESTInterface.Message::class.java)
                .msgCount().blockingFirst().data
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
        centre.binding.fraMainMessageVp.currentItem = 1
        val system = centre.childFragmentManager.fragments.filterIsInstance<SystemMessageFragment>().single()
        system.onGeTuiRefresh()
        val rv = system.binding.lvList
        waitFor("system messages") { (rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size == 2 }
        // Opening the tab may have started a second load: let it answer before the swipe.
        repeat(15) { AccountTestSupport.idle(); Thread.sleep(20) }
        val adapter = rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        val position = adapter.data.indexOfFirst { (it as MsgSystemVO.Data.SysMsg).id == gone.id }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tv_delete).performClick()
        assertEquals(1, adapter.data.size)
        waitFor("deleted on the server") { store.systemMessages.none { it.id == gone.id } }
        assertNotNull(store.systemMessages.singleOrNull { it.id == kept.id })
        system.onGeTuiRefresh()
        waitFor("row gone after a reload") { adapter.data.size == 1 }
    }

    /** A message the server pushes reaches the push client and is shown as a notification that opens the message centre. */
    @Test
    fun pushedMessageBecomesANotification() {
        val me = login()
        Robolectric.buildService(GetuiIntentService::class.java,
                Intent().putExtra(GetuiIntentService.EXTRA_CLIENT_ID, "device-1")).create().startCommand(0, 1)
        waitFor("client id stored") { store.pushClients[me.uid] == "device-1" }
        assertEquals("device-1", com.selmerio.yanxi.extenstions.getConfigPreferences(app).clientid)
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        stranger().calls("user/useraction", "uid" to me.uid, "status" to 1)
        val push = store.pushes.last { it.clientId == "device-1" }
        Robolectric.buildService(GetuiIntentService::class.java,
                Intent().putExtra(GetuiIntentService.EXTRA_PAYLOAD, push.payload)).create().startCommand(0, 2)
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitFor("notification") { shadowOf(nm).allNotifications.isNotEmpty() }
        val intent = shadowOf(shadowOf(nm).allNotifications.last().contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(3, intent.getIntExtra("showtype", 0))
    }
}
