/*
 * Tests the home shell's search tab. Searching a material by name must show only matching rows and
 * open that material's editor, the first hot work must start the swipe player on itself, and the
 * search box must handle blank and overlong queries. Each test fills the store through
 * HomeShell.material and SongMakeShell.work before launch, then waits for text to show in the
 * window, because results come from network calls. The search helper moves the pager to the tab,
 * opens the search box and submits the text through the keyboard's search action.
 */
package com.selmerio.yanxi.view.home

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.selmerio.yanxi.R
import com.selmerio.yanxi.songmake.SongMakeShell
import com.selmerio.yanxi.view.activity.SongEditActivity
import com.selmerio.yanxi.view.home.activity.PlayPagerActivity
import com.selmerio.yanxi.view.home.HomeShell.launch
import com.selmerio.yanxi.view.home.HomeShell.material
import com.selmerio.yanxi.view.home.HomeShell.shows
import com.selmerio.yanxi.view.home.HomeShell.signIn
import com.selmerio.yanxi.view.home.HomeShell.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Find a song to rewrite from the home shell's "找歌" tab (with its hot works); the search box's rules. */
@RunWith(RobolectricTestRunner::class)
class FindSongTest {

    private fun search(home: Activity, text: String) {
        // Page 1 of the pager is the search tab; its search entry exists only once that page has
        // built its view, which is why the test waits for it.
        home.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        waitUntil("the search tab") { home.findViewById<View>(R.id.fl_search) != null }
        home.findViewById<View>(R.id.fl_search).performClick()
        val input = home.findViewById<EditText>(R.id.et_search_search_text)
        input.setText(text)
        // IME_ACTION_SEARCH stands for the keyboard's search key, and this action is what submits
        // the query; no button is clicked.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun searchFindsTheSongAndOpensItsEditor() {
        signIn("小明")
        // There are two materials with different singers, and the query matches only the first by
        // name, so the second singer must not appear among the results.
        val song = material("找歌晴天", "找歌周歌手", listOf("第一句", "第二句"))
        material("找歌雨天", "找歌李歌手", listOf("第三句"))
        // This is a hot work by another new user, so the tab shows something before any search is
        // made.
        SongMakeShell.work(HomeShell.store.newUser(), "找歌热门作品", "一句")
        val home = launch()
        home.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        waitUntil("the hot works") { shows(home, "找歌热门作品") }
        search(home, "找歌晴天")
        waitUntil("the result row") { shows(home, "找歌周歌手") }
        assertFalse(shows(home, "找歌李歌手"))
        // findViewById takes the first create button in the window, which after the checks above
        // belongs to the single result row.
        home.findViewById<View>(R.id.create_item_create_btn).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SongEditActivity::class.java.name, next.component?.className)
        // The editor must receive the material's pk as the long extra pk; the default of -1 makes
        // a missing extra fail the assert.
        assertEquals(song.pk, next.getLongExtra("pk", -1))
    }

    @Test
    fun theFirstHotWorkOpensTheSwipePlayerOnItself() {
        signIn("小明")
        SongMakeShell.work(HomeShell.store.newUser(), "找歌热门作品", "一句")
        val home = launch()
        home.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        waitUntil("the hot works") { shows(home, "找歌热门作品") }
        // Rows 0 and 1 are the two material slots; the first hot work is row 2.
        home.findViewById<RecyclerView>(R.id.rc_search_home).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PlayPagerActivity::class.java.name, next?.component?.className)
        // The player must open at index 0 of the list it is given, and that list arrives as a
        // string that must contain the work's name.
        assertEquals(0, next.getIntExtra(PlayPagerActivity.INIT_INDEX, -1))
        assertTrue(next.getStringExtra(PlayPagerActivity.CONTENT_LIST)!!.contains("找歌热门作品"))
    }

    @Test
    fun emptySearchLooksForTheDefaultSongAndLongOnesAreRefused() {
        // No one signs in here; the blank query must find this default material, and its singer
        // showing up proves the fallback.
        material("龙卷风", "默认歌手", listOf("第一句"))
        val home = launch()
        search(home, "   ")
        waitUntil("the default song") { shows(home, "默认歌手") }

        val input = home.findViewById<EditText>(R.id.et_search_search_text)
        // This query is 21 characters long, and the toast is read right after the action with no
        // wait, so the refusal must happen at once without any network call.
        input.setText("一二三四五六七八九十一二三四五六七八九十一")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("搜索关键字不能超过二十个字", HomeShell.lastToast())
    }
}
