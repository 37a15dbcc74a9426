/*
 * Checks the moderator-role application flow end to end against the shared stub server. An
 * applicant applies on a board's admin page, and the board's moderator reviews the application
 * from the message centre. Users come from AccountTestSupport.login, and switchTo signs the app in
 * again as an existing user, so one test can act on both sides. applyAndOpenTheReview drives the
 * whole path through the app's screens and returns the review screen; buttons are tapped only
 * after laidOut has given the list's rows positions. The results are read from the server's Store:
 * its applications, the users' forum lists and the messages.
 */
package com.selmerio.yanxi.community

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.songmake.SongMakeShell.tap
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.AppRetrofit
import com.selmerio.yanxi.view.activity.MainActivity
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.app
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.idle
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.login
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.store
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.waitFor
import com.selmerio.yanxi.view.community.activity.AdminManageActivity
import com.selmerio.yanxi.view.community.activity.ApplyForBoardNoticeActivity
import com.selmerio.yanxi.view.message.activity.PermissionAuditActivity
import com.selmerio.yanxi.view.message.adapter.PermissionAuditRecyclerAdapter
import com.selmerio.yanxi.view.message.fragment.MainMessageFragment
import com.selmerio.yanxi.view.message.fragment.MineMessageFragment
import com.selmerio.yanxi.widget.titlebar.TitleBar
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.CommunityGroup
import stubserver.Store
import stubserver.StubServer

/** Applying for a board's moderator role and its moderator reviewing the application. */
@RunWith(RobolectricTestRunner::class)
class ModeratorRoleTest {

    /**
     * A new board for each test, so the admin page, the applications and the messages found here
     * belong to this test only.
     */
    private lateinit var forum: CommunityGroup.Forum

    @Before
    fun setUp() {
        // One past the largest stored board pk, so no earlier board is reused.
        val pk = (store.forums.keys.maxOrNull() ?: 0L) + 1
        forum = CommunityGroup.Forum(pk, "版区$pk")
        store.forums[pk] = forum
    }

    /** Logs the app in again as an existing user. */
    private fun switchTo(user: Store.User) {
        // Uses the same login form as a first login. Sending it through the app's client puts the
        // new session in the app's cookie jar, and the preferences are then pointed at that user.
        val body = FormBody.Builder().add("ltype", "3").add("identity", user.phone).add("pwd", user.pwdMd5).build()
        val base = System.getProperty(StubServer.HOST_PROPERTY)!!.trimEnd('/')
        AppRetrofit.okHttp.newCall(Request.Builder().url("$base/user/applogin").post(body).build()).execute().close()
        app.userPreferences.uid = user.uid
        app.userPreferences.mobile = user.phone
    }

    /**
     * Measures and lays out the list at exactly 1080x1920, so its visible rows exist as children
     * and have positions to tap.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Returns the intent the given activity asked to start, and fails if none was recorded.
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity!!

    /**
     * The applicant asks for the vice moderator role on the board's admin page; the board's moderator
     * opens the application from the message centre. Returns the review screen.
     */
    private fun applyAndOpenTheReview(moderator: Store.User, applicant: Store.User): PermissionAuditActivity {
        switchTo(applicant)
        val admin = Robolectric.buildActivity(AdminManageActivity::class.java, AdminManageActivity.startAction(app, forum.pk)).setup().get()
        val members = admin.findViewById<RecyclerView>(R.id.recyclerView)
        var button: TextView? = null
        waitFor("the apply button") {
            laidOut(members)
            // The apply button is on the last row, so the list is scrolled there and laid out
            // again. The wait repeats until the member list has loaded and some row shows the
            // button's text.
            members.scrollToPosition(members.adapter!!.itemCount - 1)
            laidOut(members)
            // The view type is nullable because rows that have no tv_button give null.
            button = (0 until members.childCount).map { members.getChildAt(it).findViewById<TextView?>(R.id.tv_button) }
                    .firstOrNull { it?.text == "申请成为版区大佬" }
            button != null
        }
        button!!.performClick()
        idle()
        // The form is built from the intent the admin page recorded, so it receives whatever
        // extras that page passed.
        val form = Robolectric.buildActivity(ApplyForBoardNoticeActivity::class.java, started(admin)).setup().get()
        form.findViewById<EditText>(R.id.et_name).setText("张三")
        form.findViewById<EditText>(R.id.et_year).setText("20")
        form.findViewById<EditText>(R.id.et_time).setText("晚上")
        form.findViewById<EditText>(R.id.et_phone_num).setText("13912345678")
        form.findViewById<EditText>(R.id.et_qq).setText("123456")
        form.findViewById<EditText>(R.id.et_liyou).setText("想帮忙管理版区")
        form.findViewById<TitleBar>(R.id.act_music_tb).binding.tvAction.performClick()
        // Matched on both applicant and board, because the store also holds other tests'
        // applications.
        waitFor("the application") { store.applications.any { it.uid == applicant.uid && it.fid == forum.pk } }

        // The moderator now becomes the app's user and opens the message tab; the application
        // arrives there as a type 20 message.
        switchTo(moderator)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<View>(R.id.ll_measg).performClick()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MainMessageFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<MineMessageFragment>().single()
        waitFor("the application's message") { mine.adapter.data.any { it.dataBean.type == 20 } }
        val rows = laidOut(mine.binding.fraMinemessageRv)
        // The child index equals the data index because the freshly laid-out list starts at its
        // top row.
        tap(rows.getChildAt(mine.adapter.data.indexOfFirst { it.dataBean.type == 20 }))
        val review = Robolectric.buildActivity(PermissionAuditActivity::class.java, started(main)).setup().get()
        val adapter = review.binding.actPermissionauditRv.adapter as PermissionAuditRecyclerAdapter
        // Exactly one entry is expected, since this board is new and has only this application.
        waitFor("the applications") { adapter.data.size == 1 }
        assertEquals("想帮忙管理版区", adapter.data[0].reason)
        return review
    }

    /**
     * Taps a button in the first row of the review list.
     */
    private fun press(review: PermissionAuditActivity, id: Int) {
        val list = laidOut(review.binding.actPermissionauditRv)
        tap(list.getChildAt(0).findViewById(id))
    }

    @Test
    fun anApplicationPassedByTheBoardsModeratorMakesAViceModerator() {
        // The moderator role is given directly in the store's user record.
        val moderator = login().also { it.forums.add(forum.pk) }
        val applicant = login()
        val review = applyAndOpenTheReview(moderator, applicant)
        press(review, R.id.act_permissionaudit_rv_item_tv_pass)
        waitFor("the new vice moderator") { applicant.viceForums.contains(forum.pk) }
        waitFor("the row gone") { (review.binding.actPermissionauditRv.adapter as PermissionAuditRecyclerAdapter).data.isEmpty() }
    }

    /** Rule: a refused application leaves the applicant without a role. */
    @Test
    fun aRefusedApplicationMakesNoModerator() {
        val moderator = login().also { it.forums.add(forum.pk) }
        val applicant = login()
        val review = applyAndOpenTheReview(moderator, applicant)
        press(review, R.id.act_permissionaudit_rv_item_tv_refuse)
        // An application's state starts at 0 and is awaited here to become 2 after the refusal.
        waitFor("the refusal") { store.applications.single { it.uid == applicant.uid }.state == 2 }
        assertFalse(applicant.viceForums.contains(forum.pk))
        assertFalse(applicant.forums.contains(forum.pk))
        assertTrue(store.messages.any { it.toUid == applicant.uid && it.type == 20 && it.title.contains("未通过") })
    }

    /** Rule: two applications passed one after the other, the second before the first one's answer shows, both leave the list. */
    @Test
    fun twoApplicationsPassedInQuickSuccessionBothLeaveTheList() {
        val moderator = login().also { it.forums.add(forum.pk) }
        // These applicants exist only in the store. They apply over HTTP with their own bearer
        // sessions through a separate OkHttpClient, so the app's cookie stays the moderator's.
        val applicants = listOf(store.newUser(), store.newUser())
        val base = System.getProperty(StubServer.HOST_PROPERTY)!!.trimEnd('/')
        for (applicant in applicants) {
            val form = FormBody.Builder().add("fid", "${forum.pk}").add("position", "1")
            // Each listed field gets the value "1"; position 1 is the request whose pass puts the
            // board into the applicant's viceForums.
            listOf("fullname", "age", "online_info", "phone", "qq_num", "message").forEach { form.add(it, "1") }
            OkHttpClient().newCall(Request.Builder().url("$base/forum/apply").header("Authorization", "Bearer ${store.newSession(applicant.uid)}")
                    .post(form.build()).build()).execute().use { assertEquals(200, it.code()) }
        }
        // The review opens from the moderator's first type 20 message id, skipping the message
        // centre.
        val message = store.messages.first { it.toUid == moderator.uid && it.type == 20 }
        val review = Robolectric.buildActivity(PermissionAuditActivity::class.java, PermissionAuditActivity.startAction(app, message.id)).setup().get()
        val adapter = review.binding.actPermissionauditRv.adapter as PermissionAuditRecyclerAdapter
        waitFor("the applications") { adapter.data.size == 2 }
        val list = laidOut(review.binding.actPermissionauditRv)
        // The first tap as tap() makes it, without running all it starts at once: the second row is
        // tapped once the server has passed the first, before that answer reaches the list.
        val pass = list.getChildAt(0).findViewById<View>(R.id.act_permissionaudit_rv_item_tv_pass)
        // The button's bounds converted into the list's coordinates, so the touch lands on its
        // centre.
        val at = Rect(0, 0, pass.width, pass.height).also { list.offsetDescendantRectToMyCoords(pass, it) }
        val t = SystemClock.uptimeMillis()
        // A down followed by an up 50 ms later makes a tap; the events are dispatched by hand, so
        // no looper task runs yet.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0))
        val main = shadowOf(Looper.getMainLooper())
        // runOneTask runs only the next queued task, so this loop stops as soon as the store marks
        // the first application (its state leaves 0), while later tasks still wait in the queue.
        while (store.applications.single { it.uid == applicants[0].uid }.state == 0) {
            if (main.isIdle) Thread.sleep(5) else main.runOneTask()
        }
        // tap is used for the second row because nothing needs to be held back after it.
        tap(list.getChildAt(1).findViewById(R.id.act_permissionaudit_rv_item_tv_pass))
        waitFor("both vice moderators") { applicants.all { it.viceForums.contains(forum.pk) } }
        waitFor("both rows gone") { adapter.data.isEmpty() }
    }
}
