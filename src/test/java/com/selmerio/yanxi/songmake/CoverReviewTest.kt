/*
 * Tests cover submission and review through PushCorverActivity and CorverCheckActivity against the
 * stub server. One test has a singer submit a take, then checks that the server lists it under
 * KSongGroup.PENDING with the singer's uid, URL, score and intro, and that the sent dialog names
 * the producer. Another checks that a take whose recording cannot be found is refused with a toast
 * and never reaches the server. The third has a producer pass a waiting cover and follows it from
 * the waiting page to the passed page. take builds the CorverSong the push screen starts with,
 * page finds a review fragment by its FRAGMENT_SHOW_TYPE argument, rows reads that page's list
 * adapter, and StandInUrl.of turns a file name into a server address.
 */
package com.selmerio.yanxi.songmake

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.library.swipe.SuperRecyclerView
import com.selmerio.yanxi.songmake.SongMakeShell.lastToast
import com.selmerio.yanxi.songmake.SongMakeShell.view
import com.selmerio.yanxi.view.dialog.CorverPushDialog
import com.selmerio.yanxi.view.singsong.activity.CorverCheckActivity
import com.selmerio.yanxi.view.singsong.activity.PushCorverActivity
import com.selmerio.yanxi.view.singsong.bean.CorverSong
import com.selmerio.yanxi.view.singsong.fragment.CorverCheckFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.KSongGroup

/** Submit a cover for review; the producer reviews the covers of a work. */
@RunWith(RobolectricTestRunner::class)
class CoverReviewTest {

    /**
     * The sid is narrowed to Int, and the title "晴天" and score 88 are fixed whatever the work is
     * called.
     */
    private fun take(sid: Long, producer: String, hurl: String) = CorverSong()
            .setSid(sid.toInt()).setUname(producer).setSname("晴天").setHurl(hurl).setScore(88)

    @Test
    fun submittedCoverWaitsForTheProducersReview() {
        val producer = SongMakeShell.signIn("制作人甲")
        val song = SongMakeShell.work(producer, "晴天", "第一句", "第二句")
        // The recording is placed among the server's files, so the URL built below points to
        // something that exists.
        SongMakeShell.store.files["Recorder/take.wav"] = ByteArray(64)
        // Signing in as the singer after the producer means the submission is made by the singer,
        // as the uid check confirms.
        val singer = SongMakeShell.signIn("歌手乙")
        val hurl = StandInUrl.of("Recorder/take.wav")
        val push = SongMakeShell.start(PushCorverActivity::class.java,
                PushCorverActivity.startAction(SongMakeShell.app, take(song.pk, producer.realname, hurl)))
        push.view<EditText>(R.id.et_please).setText("第一次翻唱")
        push.view<View>(R.id.tv_push_recorder).performClick()

        SongMakeShell.waitUntil("the cover on the server") { SongMakeShell.covers(song, KSongGroup.PENDING).isNotEmpty() }
        // single fails unless exactly one pending cover exists for the work.
        val cover = SongMakeShell.covers(song, KSongGroup.PENDING).single()
        assertEquals(singer.uid, cover.uid)
        assertEquals(hurl, cover.hurl)
        // The score 88 comes from take.
        assertEquals(88L, cover.score)
        assertEquals("第一次翻唱", cover.intro)
        SongMakeShell.waitUntil("the sent dialog") { (ShadowDialog.getLatestDialog() as? CorverPushDialog)?.isShowing == true }
        val msg = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_msg).text.toString()
        // The message is passed as the assertion text, so a failure shows what the dialog said.
        assertTrue(msg, msg.contains("制作人甲"))
    }

    @Test
    fun aCoverNeedsItsRecording() {
        val producer = SongMakeShell.signIn("制作人丙")
        val song = SongMakeShell.work(producer, "稻香", "一句")
        SongMakeShell.signIn("歌手丁")
        val push = SongMakeShell.start(PushCorverActivity::class.java,
                PushCorverActivity.startAction(SongMakeShell.app, take(song.pk, producer.realname, "/nowhere/take.wav")))
        push.view<View>(R.id.tv_push_recorder).performClick()
        SongMakeShell.idle()

        assertEquals("没有找到录音，请重新演唱", lastToast())
        // Gives any request sent despite the toast 300 ms to land before the pending list is
        // checked.
        Thread.sleep(300)
        assertTrue(SongMakeShell.covers(song, KSongGroup.PENDING).isEmpty())
    }

    @Test
    fun producerPassesAWaitingCover() {
        val producer = SongMakeShell.signIn("制作人戊")
        val song = SongMakeShell.work(producer, "七里香", "一句")
        // This singer is only created in the store and never signs in; the producer stays the one
        // logged in.
        val singer = SongMakeShell.store.newUser().also { it.realname = "歌手己" }
        SongMakeShell.store.files["Recorder/x.wav"] = ByteArray(64)
        // Every media source now reports 20 s, so playing the cover can begin.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(20000, 0) }
        // The cover is put straight into the store as waiting, with a score of 70.
        val cover = KSongGroup.addCover(SongMakeShell.store, song.pk, singer.uid, StandInUrl.of("Recorder/x.wav"), 70)
        val check = SongMakeShell.start(CorverCheckActivity::class.java, CorverCheckActivity.startAction(SongMakeShell.app, song.pk, 1))
        // The row must show both the singer's name and the score as "70分".
        SongMakeShell.waitUntil("the waiting cover") { SongMakeShell.shows(check, "歌手己") && SongMakeShell.shows(check, "70分") }

        // Playing the cover slides its row open on the review buttons; the producer passes it.
        val waiting = page(check, 1)
        waiting.findViewById<View>(R.id.ll_play).performClick()
        // isShown is true only when the button and all of its ancestors are visible, so the row
        // must have slid open.
        SongMakeShell.waitUntil("the pass button") { waiting.findViewWithTag<View>(CorverCheckFragment.STR_PASS)?.isShown == true }
        waiting.findViewWithTag<View>(CorverCheckFragment.STR_PASS).performClick()

        SongMakeShell.waitUntil("the cover passed") { SongMakeShell.covers(song, KSongGroup.PASSED).size == 1 }
        assertEquals(cover.kid, SongMakeShell.covers(song, KSongGroup.PASSED).single().kid)
        // After passing, the waiting page (type 1) is empty and the passed page (type 0) holds the
        // one cover.
        SongMakeShell.waitUntil("the cover moved to the passed page") { rows(waiting).itemCount == 0 && rows(page(check, 0)).itemCount == 1 }
    }

    /** The review page of the given type (0 passed, 1 waiting, 2 refused). */
    private fun page(check: CorverCheckActivity, type: Int): View = check.supportFragmentManager.fragments
            .filterIsInstance<CorverCheckFragment>()
            .single { it.arguments!!.getInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE) == type }.view!!

    /**
     * The !! throws if the page's list has no adapter.
     */
    private fun rows(page: View) = page.findViewById<SuperRecyclerView>(R.id.recyclerView).adapter!!
}

/** Addresses on the stand-in server, where the app finds uploaded files. */
object StandInUrl {
    /**
     * The name is appended directly to baseUrl(), with no separator added.
     */
    fun of(name: String) = SongMakeShell.run { com.selmerio.yanxi.StandIn.server.baseUrl() + name }
}
