/*
 * Drives the app's community screens under Robolectric against the StubServer held by StandIn, and
 * checks the results both in the server's Store and on screen. setUp gives each test a fresh board
 * in forum, and postFromApp, openPost and boardList all work on that board. login signs in a new
 * user, and the latest login is the app's current user, so a test can act as author first and then
 * as reader or moderator. Network answers arrive off the main thread, so every check goes through
 * waitFor, which keeps draining the main looper until its condition holds or 30 seconds pass.
 */
package com.selmerio.yanxi.community

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.StandIn
import com.selmerio.yanxi.adapter.ImagePickAdapter
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.AppRetrofit
import com.selmerio.yanxi.songmake.SongMakeShell
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.view.activity.CommunityPublishActivity
import com.selmerio.yanxi.view.activity.MainActivity
import com.selmerio.yanxi.view.activity.TopicDetailActivity
import com.selmerio.yanxi.view.activity.WebActivity
import com.selmerio.yanxi.view.community.activity.BoardsInfoActivity
import com.selmerio.yanxi.view.community.activity.CommunityDetailActivity
import com.selmerio.yanxi.view.community.activity.PushDynamicActivity
import com.selmerio.yanxi.view.community.fragment.CommunityHallFragment
import com.selmerio.yanxi.view.community.fragment.CommunityListFragment
import com.selmerio.yanxi.view.dialog.ReportDialog
import com.selmerio.yanxi.widget.titlebar.TitleBar
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.CommunityGroup
import stubserver.Store
import stubserver.StubServer
import java.io.File
import java.time.Duration

/** Boards and their lists, a post's page, posting, moderating, reporting. */
@RunWith(RobolectricTestRunner::class)
class CommunityTest {

    /**
     * A getter, so each read goes through StandIn.server, which starts the server on first use.
     * The server is shared by every test class, so its Store can hold other tests' rows, and
     * checks match on text, pk or board rather than on counts alone.
     */
    private val store: Store get() = StandIn.server.store()
    /**
     * The board made for this test, so posts made here can be told apart from other tests' posts
     * by their forumId.
     */
    private lateinit var forum: CommunityGroup.Forum

    @Before
    fun setUp() {
        // Touched only to start the server before any activity sets AppRetrofit up, because
        // AppRetrofit reads the host setting when it is first used.
        StandIn.server
        // One past the largest stored board pk, or 1 when the map is empty: with boards 1 and 4
        // stored, the new pk is 5, so no earlier board is replaced.
        val pk = (store.forums.keys.maxOrNull() ?: 0L) + 1
        forum = CommunityGroup.Forum(pk, "版区$pk")
        store.forums[pk] = forum
    }

    /** A user logged in through user/applogin (the cookie lands in the app's cookie jar). */
    private fun login(): Store.User {
        val user = store.newUser()
        // The phone number is built from the uid: uid 7 gives 1000 + 7 = 1007, so the number is
        // 13900001007. The modulo keeps the suffix between 1000 and 9999, so two uids 9000 apart
        // get the same number.
        user.phone = "1390000" + (1000 + user.uid % 9000)
        user.pwdMd5 = Store.md5("secret")
        // The form is ltype 3 with the phone and the password's MD5. It is sent through
        // AppRetrofit.okHttp rather than a fresh client, so the session cookie lands in the app's
        // own cookie jar.
        val body = FormBody.Builder().add("ltype", "3").add("identity", user.phone).add("pwd", user.pwdMd5).build()
        // The property holds the server's base URL, and its trailing slash is trimmed so that
        // joining it with "/user/applogin" gives a single slash.
        val base = System.getProperty(StubServer.HOST_PROPERTY)!!.trimEnd('/')
        AppRetrofit.okHttp.newCall(Request.Builder().url("$base/user/applogin").post(body).build()).execute().close()
        // The app's login state is also set in its preferences, so that the screens act for this
        // user and match the server's session.
        val prefs = RuntimeEnvironment.getApplication().userPreferences
        prefs.isLogin = true
        prefs.uid = user.uid
        prefs.mobile = user.phone
        prefs.realName = user.realname
        return user
    }

    /**
     * Polls every 20 ms for up to 30 seconds and drains the main looper before each check, so
     * callbacks posted by network threads get to run. After the deadline it checks once more and
     * fails with a message naming what it was waiting for.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", cond())
    }

    /** The text of the app's own toast (a TextView as the toast's view). */
    private fun lastToast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    /** Posts through the app's own screen and returns the stored post. */
    private fun postFromApp(text: String): CommunityGroup.Essay {
        // The count is taken first, because the wait ends when the store grows. The newest value
        // is then taken as this post, which relies on essays keeping insertion order.
        val before = store.essays.size
        val activity = Robolectric.buildActivity(PushDynamicActivity::class.java,
                PushDynamicActivity.startAction(RuntimeEnvironment.getApplication(), boardName = forum.name, boardId = forum.pk)).setup().get()
        activity.findViewById<EditText>(R.id.et_text).setText(text)
        // The title bar's action text is the screen's publish button.
        activity.findViewById<TitleBar>(R.id.rl_title).binding.tvAction.performClick()
        waitFor("the post") { store.essays.size > before }
        return store.essays.values.last()
    }

    /**
     * Builds the post's page for the given pk; its data loads asynchronously, so callers wait for
     * data to be non-null.
     */
    private fun openPost(pk: Long) = Robolectric.buildActivity(CommunityDetailActivity::class.java,
            CommunityDetailActivity.startAction(RuntimeEnvironment.getApplication(), pk)).setup().get()

    /**
     * Opens the board's topic page and returns its list fragment. For hot, the fragment's models
     * are swapped for the hot-list models and refreshed, so the list reloads from the board's hot
     * posts.
     */
    private fun boardList(hot: Boolean): CommunityListFragment {
        val topic = Robolectric.buildActivity(TopicDetailActivity::class.java,
                TopicDetailActivity.startAction(RuntimeEnvironment.getApplication(), forum.pk, forum.name)).setup().get()
        val list = topic.listFragment
        if (hot) {
            list.models = list.BoardsHotListModels()
            list.refreshData()
        }
        return list
    }

    @Test
    fun aPostMadeOnThePostScreenIsStoredInItsBoard() {
        val user = login()
        val post = postFromApp("第一帖")
        assertEquals("第一帖", post.txt)
        assertEquals(user.uid, post.uid)
        assertEquals(forum.pk, post.forumId)

        // A work shared to the community (ShareActivity's "社区") is posted with it; its page shows the work's block.
        val work = store.newSong(user.uid).also { it.name = "分享的作品" }
        // pkId is an Int, so the work's Long pk is narrowed with toInt.
        val share = ShareModel().apply { pkId = work.pk.toInt(); title = work.name; mContent = "by: " + user.realname; imgUrl = "" }
        val push = Robolectric.buildActivity(PushDynamicActivity::class.java, PushDynamicActivity.startAction(
                RuntimeEnvironment.getApplication(), GSON.toJson(share), 1, "king", 1L, true)).setup().get()
        push.findViewById<EditText>(R.id.et_text).setText("听听这首")
        push.findViewById<TitleBar>(R.id.rl_title).binding.tvAction.performClick()
        waitFor("the shared post") { store.essays.values.any { it.txt == "听听这首" } }
        // The newest essay is the shared post that was just awaited.
        val page = openPost(store.essays.values.last().pk)
        waitFor("the work on the post's page") { page.headBinding.laSong.visibility == View.VISIBLE }
        assertEquals("分享的作品", page.data!!.songs.single().cover_name)

        // A link (链接, no shared work): 发表 shows the page's title, the post carries the link into its board's list.
        StandIn.server.route("GET", "outside/page.html") { it.sendBytes(200, "text/html; charset=utf-8", "<html><head><title>外面的网页</title></head></html>".toByteArray()) }
        val linkPush = Robolectric.buildActivity(PushDynamicActivity::class.java,
                PushDynamicActivity.startAction(RuntimeEnvironment.getApplication(), boardName = forum.name, boardId = forum.pk)).setup().get()
        // The ll_line row opens the link input, and tv_push_line submits the link so that its
        // title is fetched.
        linkPush.findViewById<View>(R.id.ll_line).performClick()
        linkPush.findViewById<EditText>(R.id.et_line).setText(StandIn.server.baseUrl() + "outside/page.html")
        linkPush.findViewById<View>(R.id.tv_push_line).performClick()
        waitFor("the link's title") { linkPush.findViewById<TextView>(R.id.tv_line_str)?.text?.toString() == "外面的网页" }
        linkPush.findViewById<EditText>(R.id.et_text).setText("看看这个")
        linkPush.findViewById<TitleBar>(R.id.rl_title).binding.tvAction.performClick()
        waitFor("the link post") { store.essays.values.any { it.txt == "看看这个" && it.forumId == forum.pk } }
        val list = boardList(hot = false)
        // The link text view is looked up by row position, so the wait repeats until the list has
        // both loaded the post and drawn its row.
        waitFor("the link's row in the board's list") {
            val row = list.adapter.data.indexOfFirst { it.txt == "看看这个" }
            row >= 0 && (list.adapter.getViewByPosition(row, R.id.communitylist_link_tv_link) as? TextView)?.text?.toString() == "外面的网页"
        }
    }

    @Test
    fun anEmptyPostIsRefusedAndNothingIsSent() {
        login()
        val before = store.essays.size
        val activity = Robolectric.buildActivity(PushDynamicActivity::class.java,
                PushDynamicActivity.startAction(RuntimeEnvironment.getApplication(), boardName = forum.name, boardId = forum.pk)).setup().get()
        // Spaces only: the screen refuses whitespace-only text with the same toast as empty text.
        activity.findViewById<EditText>(R.id.et_text).setText("   ")
        activity.findViewById<TitleBar>(R.id.rl_title).binding.tvAction.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("发布文字不能为空", lastToast())
        // Gives any request the click might have sent time to reach the server before the count is
        // compared.
        Thread.sleep(200)
        assertEquals(before, store.essays.size)
    }

    // A tall screen: the board page's header leaves its lists no room on the default one.
    @Test
    @Config(qualifiers = "h1200dp")
    fun aBoardListsThePostsMadeInIt() {
        login()
        postFromApp("版区里的帖子")
        val list = boardList(hot = false)
        waitFor("the board's list") { list.adapter.data.any { it.txt == "版区里的帖子" } }
        // The board's own page fills its first list as it opens and draws the post's row.
        val board = Robolectric.buildActivity(BoardsInfoActivity::class.java,
                BoardsInfoActivity.startAction(RuntimeEnvironment.getApplication(), forum.pk)).setup().get()
        // The board page's first fragment is its first list.
        val page = board.fragments[0] as CommunityListFragment
        waitFor("the board page's row") {
            // getViewByPosition returns null until row 0 has been drawn, so a non-null view shows
            // the row was actually laid out; this needs the tall screen set by the Config.
            page.adapter.data.any { it.txt == "版区里的帖子" } && page.adapter.getViewByPosition(0, R.id.expandtextview) != null
        }
    }

    @Test
    fun aPictureWithNoStoredWidthStillShowsInTheBoardsList() {
        login()
        val base = System.getProperty(StubServer.HOST_PROPERTY)!!.trimEnd('/')
        // The picture list travels as JSON in a form field. Its single entry has w 0 and h 480,
        // and its purl points at the server's own host.
        val imgs = "[{\"purl\":\"$base/pic/tall.png\",\"w\":0,\"h\":480,\"smallurl\":\"\"}]"
        // Posted straight to community/essay through the app's client, so the request carries the
        // logged-in cookie and skips the publish screen.
        val body = FormBody.Builder().add("txt", "宽度为零的图").add("imgs", imgs)
                .add("etype", "2").add("forum_id", forum.pk.toString()).build()
        AppRetrofit.okHttp.newCall(Request.Builder().url("$base/community/essay").post(body).build()).execute().close()
        val list = boardList(hot = false)
        waitFor("the picture row") {
            val row = list.adapter.data.indexOfFirst { it.txt == "宽度为零的图" }
            row >= 0 && list.adapter.getViewByPosition(row, R.id.img_picture)?.visibility == View.VISIBLE
        }
    }

    @Test
    fun theHallShowsTheBoards() {
        login()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        // ll_community is the main screen's community tab, and the hall fragment it adds is then
        // found by type.
        main.findViewById<View>(R.id.ll_community).performClick()
        val hall = main.supportFragmentManager.fragments.filterIsInstance<CommunityHallFragment>().single()
        waitFor("the hall") { hall.adapter.data.size > 1 }
        val list = hall.view!!.findViewById<RecyclerView>(R.id.lv_list)
        // A RecyclerView creates its rows only after it has been measured and laid out; this
        // 1080x1920 pass gives SongMakeShell.texts rows to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertTrue(SongMakeShell.texts(list).contains(forum.name))
    }

    @Test
    fun readAPostLikeItAndCommentOnIt() {
        login()
        val post = postFromApp("求评论")
        // The second login makes the reader the app's current user, so the like and the comment
        // count as the reader's, not the author's.
        val reader = login()
        val activity = openPost(post.pk)
        waitFor("the post") { activity.data != null }
        assertEquals("求评论", activity.data!!.txt)

        activity.headBinding.btnFavour.performClick()
        waitFor("the like") { post.lovers.contains(reader.uid) }
        // The store change and the button's count are awaited separately: the first shows the
        // request was made, the second shows the screen updated.
        waitFor("the like count") { activity.headBinding.btnFavour.text.toString() == "1" }

        activity.binding.edtText.setText("写得好")
        activity.binding.btnSend.performClick()
        waitFor("the comment") { post.comments.any { it.content == "写得好" && it.uid == reader.uid } }
        waitFor("the comment in the list") { activity.commentAdapter.data.any { it.content == "写得好" } }
    }

    @Test
    fun aModeratorsHotAndDeleteChangeTheBoardsLists() {
        login()
        postFromApp("另一帖")
        val post = postFromApp("好帖")
        val moderator = login()
        // The role is set on both sides: in the server's user record, and in the position
        // preference the app keeps as JSON with forums and vice_forums lists.
        moderator.forums.add(forum.pk)
        RuntimeEnvironment.getApplication().userPreferences.position = GSON.toJson(mapOf("forums" to listOf(forum.pk), "vice_forums" to listOf<Long>()))
        val activity = openPost(post.pk)
        waitFor("the post") { activity.data != null }

        activity.headBinding.btnMore.performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as ReportDialog
        assertEquals(View.VISIBLE, dialog.binding.llHot.visibility)
        dialog.binding.llHot.performClick()
        waitFor("the hot mark") { post.hot }
        val hotList = boardList(hot = true)
        // The hot list must hold exactly this post and not the other post made in the same board.
        waitFor("the hot list") { hotList.adapter.data.map { it.pk } == listOf(post.pk) }

        // The delete is called on the screen's models directly rather than through the dialog.
        activity.models.delCommunity(activity.data!!, "")
        waitFor("the delete") { post.deleted }
        // The other post in this board must appear in the list first, so the deleted post's
        // absence can't come from a list that simply hasn't loaded.
        val other = store.essays.values.first { it.forumId == forum.pk && it.pk != post.pk }
        val list = boardList(hot = false)
        waitFor("the list") { list.adapter.data.any { it.pk == other.pk } }
        assertFalse(list.adapter.data.any { it.pk == post.pk })
    }

    @Test
    fun onlyTheBoardsModeratorMayModerate() {
        login()
        val post = postFromApp("别动我")
        login()
        val activity = openPost(post.pk)
        waitFor("the post") { activity.data != null }
        // A plain reader calls the moderator actions directly, without going through the menu that
        // hides them.
        activity.models.lockComment(activity.data!!)
        activity.models.setHot(activity.data!!, null)
        // A refusal gives nothing to wait for, so a fixed sleep and then an idle give the requests
        // time to finish before the post is checked for changes.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(post.lock)
        assertFalse(post.hot)
    }

    @Test
    fun aLockedPostRefusesComments() {
        login()
        val post = postFromApp("锁帖")
        // Locked directly in the store object before the second user opens the page.
        post.lock = true
        login()
        val activity = openPost(post.pk)
        waitFor("the post") { activity.data != null }
        activity.binding.edtText.setText("还能评论吗")
        activity.binding.btnSend.performClick()
        waitFor("the refusal") { lastToast() == "该帖子已锁定评论" }
        assertTrue(post.comments.isEmpty())
    }

    @Test
    fun reportingAPostOpensTheReportPage() {
        login()
        val post = postFromApp("举报我")
        login()
        val activity = openPost(post.pk)
        waitFor("the post") { activity.data != null }
        activity.headBinding.btnMore.performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as ReportDialog
        // The moderator rows are not offered to a reader.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(dialog.binding.llStick, dialog.binding.llHot, dialog.binding.llComment).map { it.visibility })
        dialog.binding.llReport.performClick()
        // The report row starts an activity; Robolectric only records it, and the recorded
        // activity must be WebActivity.
        val started = shadowOf(activity).nextStartedActivity
        assertNotNull(started)
        assertEquals(WebActivity::class.java.name, started.component!!.className)
    }

    /** On the publish screen, the add tile shows the add picture again on a row that showed a picked picture. */
    @Test
    fun theAddTileStillShowsAddAfterAPictureIsDeleted() {
        val app = RuntimeEnvironment.getApplication()
        // Three real 40x30 PNG files are written to the cache directory, so the picker's result
        // carries paths to images that can be decoded.
        val pictures = (1..3).map { n ->
            File(app.cacheDir, "publish$n.png").apply {
                outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.path
        }
        val activity = Robolectric.buildActivity(CommunityPublishActivity::class.java, CommunityPublishActivity.startAction(app)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.lv_image_list)
        val adapter = list.adapter as ImagePickAdapter
        // Returns the picture view's drawable for an adapter row, or null while that row has no
        // view holder.
        fun picture(row: Int) = list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<ImageView>(R.id.img_picture)?.drawable
        // The tile's tap as the screen handles it (the adapter stand-in's row click takes the tap itself):
        // the picker opens and its pictures go in ahead of the tile.
        fun pick(vararg paths: String) {
            // The last adapter entry is the add tile, so its position is size - 1.
            adapter.onAddListener!!(adapter.data.size - 1)
            // The recorded picker launch is answered with RESULT_OK and the chosen paths under
            // SELECTED_PHOTOS.
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK,
                    Intent().putStringArrayListExtra("SELECTED_PHOTOS", arrayListOf(*paths)))
            // createdFromResId is -1 for a drawable that was not loaded from a resource, so this
            // holds once every row before the tile shows a picked file.
            waitFor("the pictures") { (0 until adapter.data.size - 1).all { picture(it)?.let { d -> shadowOf(d).createdFromResId } == -1 } }
        }
        pick(pictures[0], pictures[1])
        // The deleted picture's row is kept for reuse once its animation ends; the tile is drawn on it next.
        list.getChildAt(0).findViewById<View>(R.id.img_delete).performClick()
        // Advances the main looper's clock by one second so the removal animation can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pick(pictures[2])
        // The data goes two pictures, then one after the delete, then two again after the next
        // pick, with the tile last each time; so row 2 is the tile and must show the add icon.
        assertEquals(R.drawable.icon_home_bottom_add, shadowOf(picture(2)).createdFromResId)
    }
}
