package com.selmerio.yanxi.view.home

import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.selmerio.yanxi.R
import com.selmerio.yanxi.view.activity.DraftActivity
import com.selmerio.yanxi.view.activity.SongEditActivity
import com.selmerio.yanxi.view.home.HomeShell.click
import com.selmerio.yanxi.view.home.HomeShell.next
import com.selmerio.yanxi.view.home.HomeShell.publish
import com.selmerio.yanxi.view.home.HomeShell.rewritten
import com.selmerio.yanxi.view.home.HomeShell.shows
import com.selmerio.yanxi.view.home.HomeShell.store
import com.selmerio.yanxi.view.home.HomeShell.waitUntil
import com.selmerio.yanxi.view.home.activity.HomeActivity
import com.selmerio.yanxi.view.home.activity.PlayPagerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** Jobs 8, 9 and 16: my works on the home pager, swipe-playing a list of works, drafts. */
@RunWith(RobolectricTestRunner::class)
class HomeWorksTest {

    @Before
    fun sounds() {
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    private fun madeWork(name: String): HomeActivity {
        val home = publish(name)
        waitUntil("the made song", seconds = 20, tickMs = 5000) { HomeShell.lastToast() == "合成成功" }
        return home
    }

    @Test
    fun myWorkIsOnTheHomePagerAndCanBeLiked() {
        val home = madeWork("我的晴天")
        waitUntil("the card") { shows(home, "《我的晴天》") }
        home.findViewById<View>(R.id.tv_home_like_count).performClick()
        val song = store.songs.values.single { it.name == "我的晴天" }
        waitUntil("the like on the server") { song.lovers.isNotEmpty() }
        waitUntil("the count") { shows(home, "1") }
    }

    @Test
    fun aHotWorkOpensInTheSwipePlayer() {
        val home = madeWork("热门的歌")
        home.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        waitUntil("the hot list") { shows(home, "热门的歌") }
        click(home.window.decorView, "热门的歌")
        val player = next(home, PlayPagerActivity::class.java)
        waitUntil("the work's card") { shows(player, "《热门的歌》") }
    }

    @Test
    fun aDraftIsKeptAndReopened() {
        com.selmerio.yanxi.view.activity.PhotoEditActivity.photoEditInfoList.clear()
        val publish = rewritten()
        publish.findViewById<EditText>(R.id.et_song_publish_song_name).setText("草稿歌")
        publish.findViewById<View>(R.id.tv_song_publish_save).performClick()
        assertEquals("已保存至本地草稿箱，快去合成吧~", HomeShell.lastToast())
        assertTrue(publish.isFinishing)

        val drafts = Robolectric.buildActivity(DraftActivity::class.java).setup().get()
        waitUntil("the draft") { shows(drafts, "草稿歌") }
        click(drafts.window.decorView, "草稿歌")
        val edit = next(drafts, SongEditActivity::class.java)
        waitUntil("the rewritten line") { shows(edit, "新写的第一句") }
    }
}
