/*
 * Drives MainActivity and the screens it opens under Robolectric against the test server's store:
 * users, works and posts are seeded through MainShell first, then the shell is launched. Most
 * tests reach a list through its fragment or view id and poll it with waitUntil, because replies
 * come back on io threads and only reach the views when the main looper is idled. Assertions read
 * the data the list adapters hold, or the preferences the shell writes after its start calls,
 * rather than drawn text. The exception is where a row must be laid out before it is bound.
 */
package com.selmerio.yanxi.view.main

import android.widget.EditText
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.HomeListVO
import com.selmerio.yanxi.entity.net.HomeSearchNewBean
import com.selmerio.yanxi.entity.net.RankListVO
import com.selmerio.yanxi.extenstions.configPreferences
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.view.activity.RankBoardsActivity
import com.selmerio.yanxi.view.activity.RecommendAndNewActivity
import com.selmerio.yanxi.view.activity.SearchActivity
import com.selmerio.yanxi.view.community.fragment.CommunityListFragment
import com.selmerio.yanxi.view.fragment.RankPagerItemFragment
import com.selmerio.yanxi.view.fragment.RecommendAndNewFragment
import com.selmerio.yanxi.view.fragment.SearchPagerFragment
import com.selmerio.yanxi.view.fragment.SearchPagerItemFragment
import com.selmerio.yanxi.view.fragment.SearchPagerTieziFragment
import com.selmerio.yanxi.view.home.fragment.HomeFragment
import com.selmerio.yanxi.view.home.adapter.AttentionListRecyclerAdapter
import com.selmerio.yanxi.view.home.adapter.AttentionPersonInfoAdapter
import com.selmerio.yanxi.view.home.fragment.AttentionFragment
import com.selmerio.yanxi.view.home.fragment.HomeMainFragment
import com.selmerio.yanxi.view.home.fragment.RecommendAttentionFragment
import com.selmerio.yanxi.view.main.MainShell.follow
import com.selmerio.yanxi.view.main.MainShell.fragment
import com.selmerio.yanxi.view.main.MainShell.rows
import com.selmerio.yanxi.view.main.MainShell.store
import com.selmerio.yanxi.view.main.MainShell.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The five-tab shell: its start calls and the home feed, the following feed, the
 * charts and the hot/new lists, and search — each from MainActivity's own path against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    /** The home feed, with the shell's start calls (coins of the day, default contact, singers). */
    @Test
    fun theHomeFeedShowsRecommendedWorksAndTheStartCallsAreStored() {
        // Signing in before launch leaves the session in the user preferences, so the shell's
        // calls run as this user; me is kept so the coins the server credits can be read later.
        val me = MainShell.signIn("Viewer")
        val contact = store.newUser().also { it.realname = "Contact" }
        // The test later expects ai_yanxi_id to become this user's uid, which ties the default
        // contact to the store's secretUsers set.
        store.secretUsers.add(contact.uid)
        val author = store.newUser().also { it.realname = "Author" }
        // MainShell.work adds fake lover ids (-1, -2, …) as likes, so Quiet Song has 1 and Loved
        // Song 5; names[0] being Loved Song relies on that count.
        MainShell.work(author, "Quiet Song", likes = 1)
        MainShell.work(author, "Loved Song", likes = 5)

        val main = MainShell.launch()
        val home = fragment<HomeFragment>(main)
        // home.view is read again on each poll, and runCatching inside waitUntil turns a missing
        // view or adapter into a plain false until the list arrives.
        waitUntil("the recommended works") { rows(home.view!!, R.id.fra_home_rv_recommend).isNotEmpty() }
        val names = rows(home.view!!, R.id.fra_home_rv_recommend).map { (it as HomeListVO.Data.ListBean).songname }
        // Hottest first.
        assertEquals("Loved Song", names[0])
        assertTrue(names.contains("Quiet Song"))

        // The first log-in's coins land on the server's user object asynchronously, so this polls
        // instead of asserting once.
        waitUntil("the coins of the first log-in") { me.coins == 2 }
        waitUntil("the default contact") { main.getUserPreferences().ai_yanxi_id == contact.uid.toString() }
        assertEquals("Contact", main.getUserPreferences().ai_name)
        val prefs = main.configPreferences
        // The stored count of singers must agree with the list it was saved with.
        assertTrue(prefs.singer.isNotEmpty())
        assertEquals(prefs.singer.size, prefs.singernum)
    }

    /** The "关注" tab offers people to follow while I follow no one (一键关注 follows a group), then shows the posts of those I follow. */
    @Test
    fun theFollowingTabShowsPostsOfPeopleIFollow() {
        // Star gets a work with 50 likes while Stranger only posts; the group check below depends
        // on that split.
        val me = MainShell.signIn("Fan")
        val star = store.newUser().also { it.realname = "Star" }
        MainShell.work(star, "Star's Song", likes = 50)
        val stranger = store.newUser().also { it.realname = "Stranger" }
        MainShell.post(star, "Hello followers")
        MainShell.post(stranger, "Nobody follows me")

        val main = MainShell.launch()
        // Setting currentItem to 1 selects the 关注 page directly; idle lets its fragments attach
        // before fragment<RecommendAttentionFragment> searches for them.
        fragment<HomeMainFragment>(main).view!!.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 1
        MainShell.idle()
        val people = fragment<RecommendAttentionFragment>(main)
        // offered flattens every group's users into one list of names and is re-read on each call,
        // so it sees rows that arrive later.
        fun offered() = (people.binding.fraRecommendAttentionRv.adapter as AttentionListRecyclerAdapter).data.flatMap { it.dataBean.users }.map { it.uname }
        waitUntil("people to follow") { offered().containsAll(listOf("Star", "Stranger")) }
        // The signed-in user must not be offered to themselves.
        assertFalse(offered().contains("Fan"))

        // 一键关注 on the creators' group (Star has a work, Stranger only posts) follows that group only.
        val adapter = people.binding.fraRecommendAttentionRv.adapter as AttentionListRecyclerAdapter
        // group is the adapter position of the row holding Star; getViewByPosition returns null
        // when that row has no bound view, which would make the casts below throw.
        val group = adapter.data.indexOfFirst { row -> row.dataBean.users.any { it.uname == "Star" } }
        val button = adapter.getViewByPosition(people.binding.fraRecommendAttentionRv, group, R.id.fra_recommend_attention_rv_item_tv_oneclickattention) as android.widget.TextView
        assertEquals("一键关注", button.text.toString())
        val cells = adapter.getViewByPosition(people.binding.fraRecommendAttentionRv, group, R.id.fra_recommend_attention_rv_item_rv) as androidx.recyclerview.widget.RecyclerView
        val cellAdapter = cells.adapter as AttentionPersonInfoAdapter
        val starCell = cellAdapter.data.indexOfFirst { it.uname == "Star" }
        // followedMark is nullable; it must be GONE before the tap and VISIBLE after it.
        fun followedMark() = cellAdapter.getViewByPosition(cells, starCell, R.id.fra_recommend_attention_rv_item_iv_attetion)?.visibility
        assertEquals(android.view.View.GONE, followedMark())
        com.selmerio.yanxi.songmake.SongMakeShell.tap(button)
        // Server state, the button's new label and the cell's mark must all hold in the same poll.
        waitUntil("the group followed") { me.follows.contains(star.uid) && button.text.toString() == "取消关注" && followedMark() == android.view.View.VISIBLE }
        assertFalse(me.follows.contains(stranger.uid))

        // Following someone, the list pulled again (once its header has closed) turns into the feed.
        val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
        // Two seconds of looper time run the delayed tasks already posted; finishData is called
        // only after them.
        looper.idleFor(java.time.Duration.ofSeconds(2))
        people.finishData()
        val tab = fragment<AttentionFragment>(main)
        waitUntil("the following feed") {
            // Each poll advances the looper clock by 100 ms, because the swap to
            // CommunityListFragment may sit in delayed work that a plain idle() does not run.
            looper.idleFor(java.time.Duration.ofMillis(100))
            tab.childFragmentManager.fragments.any { it is CommunityListFragment }
        }
        // single() fails if the swap left more than one feed fragment.
        val feed = tab.childFragmentManager.fragments.filterIsInstance<CommunityListFragment>().single()
        waitUntil("the followed posts") { feed.adapter.data.isNotEmpty() }
        val posts = feed.adapter.data.map { it.txt }
        assertTrue(posts.contains("Hello followers"))
        // A post by someone not followed must stay out of the feed.
        assertFalse(posts.contains("Nobody follows me"))
    }

    /** The works chart (from the home page's chart entry) and the new works list. */
    @Test
    fun theChartsAndTheNewWorksListShowTheWorksInOrder() {
        // The result is unused; the charts only need a session on the device.
        MainShell.signIn("Listener")
        val author = store.newUser().also { it.realname = "Maker" }
        // With 9 likes against 0, Old Favourite must head the works chart, while Brand New,
        // created second, must head the new list.
        MainShell.work(author, "Old Favourite", likes = 9)
        MainShell.work(author, "Brand New")

        val main = MainShell.launch()
        val home = fragment<HomeFragment>(main)
        // The click only records the started intent; follow checks its class and builds
        // RankBoardsActivity from it.
        home.view!!.findViewById<android.view.View>(R.id.fra_home_rl_songranking).performClick()
        val charts = follow(main, RankBoardsActivity::class.java)
        // The first page is the works chart (单曲榜).
        fun worksChart() = charts.supportFragmentManager.fragments.filterIsInstance<RankPagerItemFragment>()
                .map { rows(it.view!!, R.id.lv_data_list) }.firstOrNull { l -> l.any { (it as RankListVO.ListBean).songname != null } }
        // worksChart skips pages whose rows have no songname and returns null until a page with
        // songs has loaded.
        waitUntil("the works chart") { worksChart() != null }
        assertEquals("Old Favourite", (worksChart()!![0] as RankListVO.ListBean).songname)

        home.view!!.findViewById<android.view.View>(R.id.fra_home_tv_new).performClick()
        val hotAndNew = follow(main, RecommendAndNewActivity::class.java)
        // newest is the RecommendAndNewFragment with showType 1 that already holds rows; data[0].t
        // reads the bean wrapped in the first entry.
        fun newest() = hotAndNew.supportFragmentManager.fragments.filterIsInstance<RecommendAndNewFragment>()
                .firstOrNull { it.showType == 1 && (it.adapter?.data?.size ?: 0) > 0 }
        waitUntil("the new works") { newest() != null }
        assertEquals("Brand New", newest()!!.adapter!!.data[0].t.songname)
    }

    /** Search from the home page finds a user by name; the posts page, with no post holding it, shows its empty view. */
    @Test
    fun searchFindsAUserByName() {
        MainShell.signIn("Seeker")
        val alice = store.newUser().also { it.realname = "Alice Singer" }
        MainShell.post(alice, "Alice sings tonight")

        val main = MainShell.launch()
        val homeMain = fragment<HomeMainFragment>(main)
        homeMain.view!!.findViewById<android.view.View>(R.id.fra_homemain_iv_search).performClick()
        val search = follow(main, SearchActivity::class.java)
        search.findViewById<EditText>(R.id.edt_search).setText("Alice Singer")
        search.findViewById<android.view.View>(R.id.la_search_commit).performClick()
        // Idling lets SearchActivity add its pager and pages before
        // fragment<SearchPagerItemFragment> looks for them.
        MainShell.idle()
        val users = fragment<SearchPagerItemFragment>(search)
        waitUntil("the users found") { rows(users.view!!, R.id.lv_data_list).isNotEmpty() }
        assertEquals("Alice Singer", (rows(users.view!!, R.id.lv_data_list)[0] as HomeSearchNewBean.Data.Datalist).uname)
        val posts = fragment<SearchPagerTieziFragment>(search)
        // The empty view is a tv_toast found inside lvDataList, so the check searches the list's
        // own view tree.
        waitUntil("the posts page's empty view") {
            posts.binding.lvDataList.findViewById<android.widget.TextView>(R.id.tv_toast)?.text == "找不到啊找不到"
        }

        // The works page (作品) lists a work found by its name, and its row shows that name.
        MainShell.work(alice, "Alice Ballad")
        search.findViewById<EditText>(R.id.edt_search).setText("Ballad")
        search.findViewById<android.view.View>(R.id.la_search_commit).performClick()
        MainShell.idle()
        // last() takes the newest SearchPagerFragment when earlier searches have left more than
        // one.
        val pages = search.supportFragmentManager.fragments.filterIsInstance<SearchPagerFragment>().last()
                .view!!.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).adapter as androidx.fragment.app.FragmentPagerAdapter
        // Page index 3 of the pager adapter is taken as the works page.
        val works = pages.getItem(3)
        val list = works.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.lv_data_list)
        waitUntil("the works found") { rows(works.view!!, R.id.lv_data_list).isNotEmpty() }
        // A list that was never laid out has no view holders, so findViewHolderForAdapterPosition
        // would return null without this.
        layOut(list)
        assertEquals("Alice Ballad", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())

        // The posts page (帖子) lists a post found by its text.
        search.findViewById<EditText>(R.id.edt_search).setText("tonight")
        search.findViewById<android.view.View>(R.id.la_search_commit).performClick()
        MainShell.idle()
        // find walks child fragment managers, since the posts page sits among the current
        // SearchPagerFragment's children.
        val found = MainShell.find(search.supportFragmentManager.fragments.filterIsInstance<SearchPagerFragment>().last()
                .childFragmentManager.fragments, SearchPagerTieziFragment::class.java)!!
        // singleOrNull yields null unless exactly one post matches, so the poll keeps waiting
        // until the list holds just this one.
        waitUntil("the post found") { found.adapter.data.singleOrNull()?.txt == "Alice sings tonight" }
        // Its row binds (the post's fields are read as a post).
        assertTrue(layOut(found.binding.lvDataList).findViewHolderForAdapterPosition(0) != null)
    }

    /** Lays the list out at screen size, so its rows are bound. */
    private fun layOut(list: androidx.recyclerview.widget.RecyclerView) = list.apply {
        // Exact 1080×1920 specs give the parentless list a fixed size, so it creates and binds the
        // rows that fit.
        measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** The rule search rests on: an empty term searches nothing and is not kept as a note. */
    @Test
    fun anEmptySearchDoesNothing() {
        MainShell.signIn("Idle")
        val main = MainShell.launch()
        fragment<HomeMainFragment>(main).view!!.findViewById<android.view.View>(R.id.fra_homemain_iv_search).performClick()
        val search = follow(main, SearchActivity::class.java)
        // The notes are read before the empty submit so they can be compared after it.
        val notes = search.getUserPreferences().search_notes
        search.findViewById<EditText>(R.id.edt_search).setText("")
        search.findViewById<android.view.View>(R.id.la_search_commit).performClick()
        MainShell.idle()
        // No SearchPagerFragment means no results page was opened.
        assertTrue(search.supportFragmentManager.fragments.none { it is SearchPagerFragment })
        assertEquals(notes, search.getUserPreferences().search_notes)
    }
}
