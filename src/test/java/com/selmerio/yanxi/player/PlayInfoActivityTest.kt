/*
 * Opens PlayInfoActivity against the stub server, passing a work's PK, nickname and avatar extras
 * the way the tests build its intent. setUp resets the shared MediaPlayerManager through
 * startPlayer, so playback state from earlier tests does not leak in. One test waits for the work
 * to play and for the server's play count to reach one. The other seeds 40 comments, pages through
 * the list and deletes one, checking that the count label follows the work's total rather than the
 * rows loaded.
 */
package com.selmerio.yanxi.player

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.player.PlayerTestSupport.login
import com.selmerio.yanxi.player.PlayerTestSupport.open
import com.selmerio.yanxi.player.PlayerTestSupport.seedSong
import com.selmerio.yanxi.player.PlayerTestSupport.server
import com.selmerio.yanxi.player.PlayerTestSupport.startPlayer
import com.selmerio.yanxi.player.PlayerTestSupport.store
import com.selmerio.yanxi.player.PlayerTestSupport.waitFor
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.activity.PlayInfoActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The detail player of a work plays it. */
@RunWith(RobolectricTestRunner::class)
class PlayInfoActivityTest {

    @Before
    fun setUp() {
        server
        // Stops and clears the singleton player and detaches screens from earlier tests, so that
        // isPlaying below reflects only this screen.
        startPlayer()
    }

    @Test
    fun theDetailPlayerPlaysTheWork() {
        val author = store.newUser()
        val song = seedSong(author, "稻香")
        // The pk is narrowed to Int before being put as the "PK" extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayInfoActivity::class.java)
                .putExtra("PK", song.pk.toInt())
                .putExtra("nickname", author.realname)
                .putExtra("avatar", "")
        open(PlayInfoActivity::class.java, intent)
        val player = MediaPlayerManager.getInstance()
        waitFor("playback") { player.isPlaying }
        // The player's current item must be this work, not merely something playing.
        assertEquals(song.pk, player.playMusic.pk)
        // The play count is recorded on the server's Store and polled until the request has
        // landed.
        waitFor("play count") { song.playtimes == 1L }
    }

    /** A work with more comments than a page: the count is the work's as pages load and after a deletion. */
    @Test
    fun theCommentCountIsTheWorksNotTheRowsLoaded() {
        // The logged-in user is the author, so the comment deleted below is their own.
        val author = login()
        val song = seedSong(author, "稻香")
        // The store is locked while the list is filled; 40 comments is more than two pages of 15.
        synchronized(store) { repeat(40) { song.comments.add(store.newSongComment(author.uid, "评论$it", -1, "")) } }
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayInfoActivity::class.java)
                .putExtra("PK", song.pk.toInt())
                .putExtra("nickname", author.realname)
                .putExtra("avatar", "")
        val info = open(PlayInfoActivity::class.java, intent)
        val count = info.findViewById<TextView>(R.id.tv_play_info_comment_count)
        val rv = info.findViewById<RecyclerView>(R.id.rv_play_comment)
        val list = info.findViewById<View>(R.id.refreshLayout)
        // Forces a measure and layout at a fixed 1080 by 600 so the RecyclerView has child rows to
        // scroll and long-click.
        fun layOut() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 600)
        }
        waitFor("the first page") { rv.adapter!!.itemCount == 15 }
        layOut()
        // Scrolls far past the end of 15 rows to ask for the next page.
        rv.scrollBy(0, 10_000)
        waitFor("the second page") {
            // Advances the main looper's clock by 100 ms on each poll, so posts delayed by the
            // list can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rv.adapter!!.itemCount == 30
        }
        // The label shows 40 while only 30 rows are loaded, so it is taken from the work's total.
        waitFor("the work's count") { count.text.toString() == "评论 40" }

        // Laid out again after the second page arrives, so child 0 is a current row.
        layOut()
        // A long press on the first row brings up a HintDialog; confirming it deletes that
        // comment.
        rv.getChildAt(0).performLongClick()
        (ShadowDialog.getLatestDialog() as HintDialog).confirm.performClick()
        // One fewer than 40 after the deletion, with the total still not tied to the loaded rows.
        waitFor("the count after the deletion") { count.text.toString() == "评论 39" }
    }
}
