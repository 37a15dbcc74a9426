/*
 * Covers a user's own works once they are made: the home pager plays a made work and the server
 * counts the play, the user's page opens a work in the swipe player, and a draft saved from the
 * publish screen can be reopened in the editor. HomeShell's madeWork and rewritten drive the
 * publishing and lyric steps. The sounds setup gives Robolectric's media player a fixed length for
 * every source so that playback can start.
 */
package com.selmerio.yanxi.view.home

import android.view.View
import android.widget.EditText
import com.selmerio.yanxi.R
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.activity.DraftActivity
import com.selmerio.yanxi.view.activity.MineActivity
import com.selmerio.yanxi.view.activity.SongEditActivity
import com.selmerio.yanxi.view.home.HomeShell.click
import com.selmerio.yanxi.view.home.HomeShell.next
import com.selmerio.yanxi.view.home.HomeShell.madeWork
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** My works on the home pager, swipe-playing a list of works, drafts. */
@RunWith(RobolectricTestRunner::class)
class HomeWorksTest {

    @Before
    fun sounds() {
        // Every data source reports a length of 2000 ms and no preparation delay, so players
        // prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    @Test
    fun myWorkIsOnTheHomePagerAndPlays() {
        madeWork("我的晴天")
        val song = store.songs.values.single { it.name == "我的晴天" }
        // playtimes is read live from the song object the store holds, so the wait sees the
        // server's count change while the app runs.
        waitUntil("the play counted on the server") { song.playtimes >= 1L }
        // The shared MediaPlayerManager must still be playing after the play was counted.
        assertTrue(MediaPlayerManager.getInstance().isPlaying)
    }

    // A tall screen: my page's header leaves the works list no room on the default one.
    @Test
    @Config(qualifiers = "h1200dp")
    fun myWorkOpensInTheSwipePlayer() {
        val home = madeWork("滑着听的歌")
        // The avatar leads to MineActivity; next() checks that class and builds the activity from
        // the started intent.
        home.findViewById<View>(R.id.iv_home_user_avatar).performClick()
        val mine = next(home, MineActivity::class.java)
        waitUntil("my work") { shows(mine, "滑着听的歌") }
        // click() climbs from the text view up to the nearest parent with a click listener, which
        // is the work's row.
        click(mine.window.decorView, "滑着听的歌")
        val player = next(mine, PlayPagerActivity::class.java)
        waitUntil("the work's card") { shows(player, "《滑着听的歌》") }
    }

    @Test
    fun aDraftIsKeptAndReopened() {
        // photoEditInfoList is reached through the class and outlives other tests in a run, so it
        // is cleared to keep this draft from carrying old pictures.
        com.selmerio.yanxi.view.activity.PhotoEditActivity.photoEditInfoList.clear()
        val publish = rewritten()
        publish.findViewById<EditText>(R.id.et_song_publish_song_name).setText("草稿歌")
        // Saving must show the draft toast and finish the publish screen straight away, without
        // any wait.
        publish.findViewById<View>(R.id.tv_song_publish_save).performClick()
        assertEquals("已保存至本地草稿箱，快去合成吧~", HomeShell.lastToast())
        assertTrue(publish.isFinishing)

        // DraftActivity is built directly with no intent and must list the saved draft by its
        // name.
        val drafts = Robolectric.buildActivity(DraftActivity::class.java).setup().get()
        waitUntil("the draft") { shows(drafts, "草稿歌") }
        click(drafts.window.decorView, "草稿歌")
        val edit = next(drafts, SongEditActivity::class.java)
        // The reopened editor must show the rewritten line, not the original lyric.
        waitUntil("the rewritten line") { shows(edit, "新写的第一句") }
    }
}
