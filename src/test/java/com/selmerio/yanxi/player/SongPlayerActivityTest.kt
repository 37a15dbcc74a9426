/*
 * Drives SongPlayerActivity and SongPlayerCommentActivity against the stub server, with the
 * MediaPlayerManager singleton reset by startPlayer before each test. The tests cover playback
 * with the lyric line following the position, the play and pause toggle, and posting a comment and
 * then a reply. They also check the comment screen's order and floor numbers, previous and next
 * through a two-song queue, the play-list sheet, and lyric tags with hundredths. Results are
 * checked both on the app side (views, player state) and on the server's Store records, the latter
 * polled with waitFor.
 */
package com.selmerio.yanxi.player

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.player.PlayerTestSupport.login
import com.selmerio.yanxi.player.PlayerTestSupport.seedSong
import com.selmerio.yanxi.player.PlayerTestSupport.server
import com.selmerio.yanxi.player.PlayerTestSupport.startPlayer
import com.selmerio.yanxi.player.PlayerTestSupport.store
import com.selmerio.yanxi.player.PlayerTestSupport.waitFor
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.activity.SongPlayerCommentActivity
import com.selmerio.yanxi.view.community.adapter.CommentListRecyclerAdapter
import com.selmerio.yanxi.view.fragment.SongListDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Play a work with its lyrics on the player screen, and comment on it. */
@RunWith(RobolectricTestRunner::class)
class SongPlayerActivityTest {

    @Before
    fun setUp() {
        server
        // Must run before any player screen opens, so each test starts with an idle player and an
        // empty queue.
        startPlayer()
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen: the comment list under the player gets room
    fun playsAWorkWithItsLyricsAndTakesCommentsAndReplies() {
        // The song belongs to another user; the commenter is the one logged in on the next line.
        val song = seedSong(store.newUser(), "晴天")
        // The login comes after seeding, and comments are sent as this user, as the uid check
        // below requires.
        val user = login()
        val activity = PlayerTestSupport.open(SongPlayerActivity::class.java,
                SongPlayerActivity.startAction(RuntimeEnvironment.getApplication(), song.pk))
        val player = MediaPlayerManager.getInstance()
        waitFor("playback") { player.isPlaying }

        assertEquals("晴天", activity.binding.tvTitle.text.toString())
        assertEquals(song.pk, player.playMusic.pk)
        // For example, pk 7 gives audioFile "audio/song7.mp3", which the queue entry's cover_addr
        // must end with.
        assertTrue(player.playMusic.cover_addr.endsWith(song.audioFile))
        waitFor("play count") { song.playtimes == 1L }

        // The lyric line follows the playing position.
        player.seekTo(2_500)
        // The default lyric in seedSong has lines at 0.00 s and 2.00 s, so 2500 ms falls on the
        // second line, index 1.
        assertEquals(1, activity.binding.lrcView.mCurrentLine)

        activity.binding.ivPlay.performClick()
        // The same button toggles: the first click pauses and the second resumes.
        assertTrue(player.isPausing)
        activity.binding.ivPlay.performClick()
        assertTrue(player.isPlaying)

        activity.binding.edtText.setText("好听")
        activity.binding.btnSend.performClick()
        val adapter = activity.binding.rvComment.adapter as CommentListRecyclerAdapter
        // The comment is posted to the server, then the list adapter receives it; polled because
        // both steps are asynchronous.
        waitFor("comment listed") { adapter.data.size == 1 }
        assertEquals("好听", song.comments[0].content)
        assertEquals(user.uid, song.comments[0].uid)
        // On this screen the count is a bare number, with no prefix.
        assertEquals("1", activity.binding.tvCommentCount.text.toString())

        // A tap on the comment's text makes the next one a reply to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the list's next frame
        // findViewById returns the first tv_content under the list, which here is the only
        // comment's.
        activity.binding.rvComment.findViewById<View>(R.id.tv_content).performClick()
        activity.binding.edtText.setText("谢谢")
        activity.binding.btnSend.performClick()
        waitFor("reply listed") { adapter.data.size == 2 }
        // The reply's targetPk points at the first comment, in the server's order of posting.
        assertEquals(song.comments[0].pk, song.comments[1].targetPk)
    }

    /** The detail player's comment screen lists the work's comments and takes one. */
    @Test
    fun theDetailPlayersCommentScreenListsAndTakesComments() {
        val song = seedSong(store.newUser(), "晴天")
        login()
        // The comment is made straight through the API, and blockingFirst waits for the server's
        // answer, so the screen's first load already includes it.
        apiRetrofit.create(RESTInterface.Comment::class.java).commentSongcomment(song.pk, "先听为敬").blockingFirst()
        val activity = PlayerTestSupport.open(SongPlayerCommentActivity::class.java,
                SongPlayerCommentActivity.startAction(RuntimeEnvironment.getApplication(), song.pk, ""))
        waitFor("the comment made on the player listed") { activity.adapter.data.size == 1 }

        activity.binding.edtText.setText("好听")
        activity.binding.btnSend.performClick()
        waitFor("the new comment listed") { activity.adapter.data.size == 2 }
        // Newest first in the list, while floors count in posting order: the second comment posted
        // is floor 2 and sits on top.
        assertEquals(listOf("好听" to 2, "先听为敬" to 1), activity.adapter.data.map { it.comment_content to it.floor })
        // The Store keeps comments in posting order, so index 1 is the one just sent.
        assertEquals("好听", song.comments[1].content)
    }

    /**
     * Previous and next on the player screen move through the queue and leave its songs as they were;
     * 播放列表 lists the queue in order, the playing song marked, and a tap on a row plays it.
     */
    @Test
    fun previousAndNextKeepTheQueueAndTheSheetListsIt() {
        val author = store.newUser()
        val first = seedSong(author, "第一首歌")
        val second = seedSong(author, "第二首歌")
        val app = RuntimeEnvironment.getApplication()
        val player = MediaPlayerManager.getInstance()
        // Opening the player for two songs in turn leaves both in the queue, first then second, as
        // asserted below.
        PlayerTestSupport.open(SongPlayerActivity::class.java, SongPlayerActivity.startAction(app, first.pk))
        waitFor("the first song") { player.isPlaying && player.playMusic.pk == first.pk }
        val activity = PlayerTestSupport.open(SongPlayerActivity::class.java, SongPlayerActivity.startAction(app, second.pk))
        waitFor("the second song") { player.isPlaying && player.playMusic.pk == second.pk }

        // From the second song, previous goes back to the first.
        activity.binding.ivPre.performClick()
        waitFor("the screen on the first song") { activity.binding.tvTitle.text.toString() == "第一首歌" }
        // Moving back changes the current song only; the queue keeps both entries in their order.
        assertEquals(listOf("第一首歌", "第二首歌"), player.musicList.map { it.cover_name })
        activity.binding.ivNext.performClick()
        waitFor("the screen on the second song") { activity.binding.tvTitle.text.toString() == "第二首歌" }
        assertEquals(listOf(first.pk, second.pk), player.musicList.map { it.pk })
        assertEquals(listOf("第一首歌", "第二首歌"), player.musicList.map { it.cover_name })

        activity.binding.ivPlayList.performClick()
        // Lets the sheet's fragment transaction run before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one SongListDialogFragment is attached.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SongListDialogFragment>().single().requireView()
        val list = sheet.findViewById<RecyclerView>(R.id.rv_song_list).apply {
            // Laid out tall enough at 1080 by 1920 that both rows are bound as children.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        assertEquals("共2首", sheet.findViewById<TextView>(R.id.tv_song_count).text.toString())
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("第一首歌", "第二首歌"), rows.map { it.findViewById<TextView>(R.id.tv_song_name).text.toString() })
        // Only the second row, the song playing, shows the playing mark.
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.iv_song_playing).visibility })
        rows[0].performClick()
        // The tap switches the screen back to the first song and keeps it playing.
        waitFor("the first song from the sheet") { activity.binding.tvTitle.text.toString() == "第一首歌" && player.isPlaying }
    }

    /** A tag's two digits after the point are hundredths: [00:02.50] starts at 2.5 s. */
    @Test
    fun aLyricLineStartsAtItsHundredths() {
        // "[00:02.50]" is 2500 ms; if the ".50" were read as milliseconds, the line would start at
        // 2050 ms and 2200 ms would already show index 1.
        val song = seedSong(store.newUser(), "晴天", "[00:00.00]第一句\n[00:02.50]第二句")
        val activity = PlayerTestSupport.open(SongPlayerActivity::class.java,
                SongPlayerActivity.startAction(RuntimeEnvironment.getApplication(), song.pk))
        val player = MediaPlayerManager.getInstance()
        waitFor("playback") { player.isPlaying }

        player.seekTo(2_200)
        assertEquals(0, activity.binding.lrcView.mCurrentLine)
        player.seekTo(2_600)
        assertEquals(1, activity.binding.lrcView.mCurrentLine)
    }
}
