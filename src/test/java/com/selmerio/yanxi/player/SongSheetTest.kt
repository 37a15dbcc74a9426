package com.selmerio.yanxi.player

import android.app.Activity
import android.widget.TextView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.SongInfoRecyclerAdapter
import com.selmerio.yanxi.player.PlayerTestSupport.login
import com.selmerio.yanxi.player.PlayerTestSupport.open
import com.selmerio.yanxi.player.PlayerTestSupport.seedSong
import com.selmerio.yanxi.player.PlayerTestSupport.server
import com.selmerio.yanxi.player.PlayerTestSupport.startPlayer
import com.selmerio.yanxi.player.PlayerTestSupport.store
import com.selmerio.yanxi.player.PlayerTestSupport.waitFor
import com.selmerio.yanxi.view.activity.CreateSongActivity
import com.selmerio.yanxi.view.activity.SongInfoActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.service.MediaPlayerManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Browse and play a song sheet; create one's own sheet. */
@RunWith(RobolectricTestRunner::class)
class SongSheetTest {

    @Before
    fun setUp() {
        server
    }

    @Test
    fun aSheetListsItsSongsAndPlayAllQueuesThemFromTheFirst() {
        startPlayer()
        login()
        val owner = store.newUser()
        val sheet = store.newSheet(owner.uid, "夏天")
        val first = seedSong(owner, "第一首")
        val second = seedSong(owner, "第二首")
        sheet.songs.addAll(listOf(first.pk, second.pk))

        val activity = open(SongInfoActivity::class.java,
                SongInfoActivity.startAction(RuntimeEnvironment.getApplication(), sheet.id))
        val adapter = activity.binding.actSonginfoRv.adapter as SongInfoRecyclerAdapter
        waitFor("songs") { adapter.data.size == 2 }
        assertEquals("第一首", adapter.data[0].songname)

        activity.findViewById<TextView>(R.id.act_songinfo_tv_play).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SongPlayerActivity::class.java.name, started.component?.className)
        assertEquals(first.pk, started.getLongExtra(IntentExtras.Song.SONG_PK, -1))
        waitFor("sheet play count") { sheet.playtimes == 1 }

        open(SongPlayerActivity::class.java, started)
        val player = MediaPlayerManager.getInstance()
        waitFor("playback") { player.isPlaying }
        assertEquals(first.pk, player.playMusic.pk)
        assertEquals(listOf(first.pk, second.pk), player.musicList.map { it.pk })
    }

    @Test
    fun creatingASheetStoresItAndReturnsItsId() {
        val user = login()
        val activity = Robolectric.buildActivity(CreateSongActivity::class.java,
                CreateSongActivity.startAction(RuntimeEnvironment.getApplication())).setup().get()
        activity.binding.actCreatesongEtName.setText("  通勤  ")
        activity.binding.actCreatesongTb.binding.laAction.performClick()
        waitFor("created") { activity.isFinishing }

        val created = store.sheets.values.single { it.ownerUid == user.uid && it.status == 0 }
        assertEquals("通勤", created.name)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(created.id, shadowOf(activity).resultIntent.getIntExtra(CreateSongActivity.SONGLIST_ID, 0))
    }
}
