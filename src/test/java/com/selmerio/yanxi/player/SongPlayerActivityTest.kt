package com.selmerio.yanxi.player

import android.os.Looper
import com.selmerio.yanxi.player.PlayerTestSupport.startPlayer
import com.selmerio.yanxi.player.PlayerTestSupport.login
import com.selmerio.yanxi.player.PlayerTestSupport.seedSong
import com.selmerio.yanxi.player.PlayerTestSupport.server
import com.selmerio.yanxi.player.PlayerTestSupport.store
import com.selmerio.yanxi.player.PlayerTestSupport.waitFor
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.community.adapter.CommentListRecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 22: play a work with its lyrics on the player screen, and comment on it. */
@RunWith(RobolectricTestRunner::class)
class SongPlayerActivityTest {

    @Before
    fun setUp() {
        server
        startPlayer()
    }

    private fun open(pk: Long) = Robolectric.buildActivity(SongPlayerActivity::class.java,
            SongPlayerActivity.startAction(RuntimeEnvironment.getApplication(), pk)).setup().get()

    @Test
    fun opensAWorkAndPlaysItWithItsLyrics() {
        val song = seedSong(store.newUser(), "晴天")
        val activity = open(song.pk)
        val player = MediaPlayerManager.getInstance()
        waitFor("playback") { player.isPlaying }

        assertEquals("晴天", activity.binding.tvTitle.text.toString())
        assertEquals(song.pk, player.playMusic.pk)
        assertTrue(player.playMusic.cover_addr.endsWith(song.audioFile))
        waitFor("play count") { song.playtimes == 1L }

        // The lyric line follows the playing position.
        player.seekTo(2_500)
        assertEquals(1, activity.binding.lrcView.mCurrentLine)

        activity.binding.ivPlay.performClick()
        assertTrue(player.isPausing)
        activity.binding.ivPlay.performClick()
        assertTrue(player.isPlaying)
    }

    @Test
    fun aMissingWorkSaysSoAndDoesNotPlay() {
        val activity = open(9_999)
        waitFor("answer") { !activity.loadingDialog.isShowing }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(MediaPlayerManager.getInstance().isPlaying)
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog != null && dialog.isShowing)
    }

    @Test
    fun aLoggedInUserCommentsAndRepliesToAComment() {
        val song = seedSong(store.newUser(), "夜曲")
        val user = login()
        val activity = open(song.pk)
        waitFor("playback") { MediaPlayerManager.getInstance().isPlaying }

        activity.binding.edtText.setText("好听")
        activity.binding.btnSend.performClick()
        val adapter = activity.binding.rvComment.adapter as CommentListRecyclerAdapter
        waitFor("comment listed") { adapter.data.size == 1 }
        assertEquals("好听", song.comments[0].content)
        assertEquals(user.uid, song.comments[0].uid)
        assertEquals("1", activity.binding.tvCommentCount.text.toString())

        // A tap on the comment makes the next one a reply to it.
        activity.views.replyTo(0)
        activity.binding.edtText.setText("谢谢")
        activity.binding.btnSend.performClick()
        waitFor("reply listed") { adapter.data.size == 2 }
        assertEquals(song.comments[0].pk, song.comments[1].targetPk)
    }
}
