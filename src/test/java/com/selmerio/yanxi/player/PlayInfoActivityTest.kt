package com.selmerio.yanxi.player

import android.content.Intent
import com.selmerio.yanxi.player.PlayerTestSupport.open
import com.selmerio.yanxi.player.PlayerTestSupport.seedSong
import com.selmerio.yanxi.player.PlayerTestSupport.server
import com.selmerio.yanxi.player.PlayerTestSupport.startPlayer
import com.selmerio.yanxi.player.PlayerTestSupport.store
import com.selmerio.yanxi.player.PlayerTestSupport.waitFor
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.activity.PlayInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The detail player of a work plays it. */
@RunWith(RobolectricTestRunner::class)
class PlayInfoActivityTest {

    @Before
    fun setUp() {
        server
        startPlayer()
    }

    @Test
    fun theDetailPlayerPlaysTheWork() {
        val author = store.newUser()
        val song = seedSong(author, "稻香")
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayInfoActivity::class.java)
                .putExtra("PK", song.pk.toInt())
                .putExtra("nickname", author.realname)
                .putExtra("avatar", "")
        open(PlayInfoActivity::class.java, intent)
        val player = MediaPlayerManager.getInstance()
        waitFor("playback") { player.isPlaying }
        assertEquals(song.pk, player.playMusic.pk)
        waitFor("play count") { song.playtimes == 1L }
    }
}
