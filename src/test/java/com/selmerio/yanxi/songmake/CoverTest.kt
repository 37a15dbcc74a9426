package com.selmerio.yanxi.songmake

import android.Manifest
import android.view.View
import com.renritec.audiolibrary.Variable
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.songmake.SongMakeShell.nextStarted
import com.selmerio.yanxi.songmake.SongMakeShell.view
import com.selmerio.yanxi.view.singsong.activity.CoverSingHallActivity
import com.selmerio.yanxi.view.singsong.activity.MyDraftsActivity
import com.selmerio.yanxi.view.singsong.activity.MySongActivity
import com.selmerio.yanxi.view.singsong.activity.PushCorverActivity
import com.selmerio.yanxi.view.singsong.activity.RecorderSingActivity
import com.selmerio.yanxi.view.singsong.activity.Test as KSongRequests
import com.selmerio.yanxi.view.singsong.bean.CorverSong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.KSongGroup
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/** My covers, the sing-along hall, and recording a scored cover. */
@RunWith(RobolectricTestRunner::class)
class CoverTest {

    /**
     * Builds a two-line work by a new author and adds a cover of it sung by singerUid. The cover
     * is returned so that tests can later read its status.
     */
    private fun passedCover(producer: String, singerUid: Long, name: String): KSongGroup.Cover {
        val author = SongMakeShell.store.newUser().also { it.realname = producer }
        val song = SongMakeShell.work(author, name, "第一句", "第二句")
        // The status is forced to PASSED after addCover returns, so the lists loaded later treat
        // the cover as approved.
        return KSongGroup.addCover(SongMakeShell.store, song.pk, singerUid, StandInUrl.of("Recorder/a_b_c.wav"), 90)
                .also { it.status = KSongGroup.PASSED }
    }

    @Test
    fun hallListsThePassedCoversOfAWork() {
        SongMakeShell.signIn("听众甲")
        // The singer is a different user from the signed-in listener, so finding 翻唱者甲 proves the
        // hall shows the cover's singer and not the viewer.
        val singer = SongMakeShell.store.newUser().also { it.realname = "翻唱者甲" }
        val cover = passedCover("制作人甲", singer.uid, "晴天")
        // cover.sid is the pk of the work, so the hall is opened for that work.
        val hall = SongMakeShell.start(CoverSingHallActivity::class.java, CoverSingHallActivity.startAction(SongMakeShell.app, cover.sid))
        SongMakeShell.waitUntil("the cover in the hall") { SongMakeShell.shows(hall, "翻唱者甲") }
        assertTrue(SongMakeShell.shows(hall, "晴天"))
    }

    @Test
    fun myCoverPlaysAndIsMovedToTheDrafts() {
        val me = SongMakeShell.signIn("翻唱者乙")
        val cover = passedCover("制作人乙", me.uid, "稻香")
        // The check passes because passedCover sang the cover under the signed-in user's uid.
        val mine = SongMakeShell.start(MySongActivity::class.java, MySongActivity.startAction(SongMakeShell.app, 1))
        SongMakeShell.waitUntil("my cover") { SongMakeShell.shows(mine, "稻香") }
        // Its cover plays it: the row is shaded under its pause mark.
        SongMakeShell.tap(mine.view(R.id.fra_mysong_rv_item_iv_picture))
        // isShown is true only when the view and all its ancestors are visible, so the shaded
        // background must really be on screen.
        assertTrue(mine.view<View>(R.id.fra_mysong_rv_item_v_bg).isShown)
        SongMakeShell.tap(mine.view(R.id.fra_mysong_rv_item_tv_soldout))
        // This reads the cover object from the store directly. waitUntil retries until the app's
        // request has changed it, or fails after 30 s.
        SongMakeShell.waitUntil("the cover withdrawn") { cover.status == KSongGroup.SOLD_OUT }
        // In the drafts it waits to be submitted again, not as refused.
        val drafts = SongMakeShell.start(MyDraftsActivity::class.java, MyDraftsActivity.startAction(SongMakeShell.app, 1))
        SongMakeShell.waitUntil("the withdrawn cover in the drafts") { SongMakeShell.shows(drafts, "稻香") }
        // The submit mark must show on the withdrawn row, and the next line checks that no 未通过
        // label appears anywhere on the screen.
        assertTrue(drafts.view<View>(R.id.fra_mysong_rv_item_tv_submit).isShown)
        assertFalse(SongMakeShell.shows(drafts, "未通过"))
    }

    @Test
    fun newestCoversReachTheirObserver() {
        // No one is signed in here; a fresh user sings the cover, so the list has at least one
        // entry.
        passedCover("制作人丁", SongMakeShell.store.newUser().uid, "夜曲")
        val out = ByteArrayOutputStream()
        val console = System.out
        // With autoflush on, each println reaches the buffer at once and the poll below can see
        // it.
        System.setOut(PrintStream(out, true))
        try {
            KSongRequests.loadKSongList()
            // lines().contains needs a whole line equal to "ok", not just text that includes it.
            SongMakeShell.waitUntil("the list's message") { out.toString().lines().contains("ok") }
        } finally {
            // Runs even when waitUntil fails, so later tests print to the real console again.
            System.setOut(console)
        }
    }

    @Test
    fun finishedTakeGoesToTheSubmitScreen() {
        SongMakeShell.signIn("翻唱者丙")
        val author = SongMakeShell.store.newUser().also { it.realname = "制作人丙" }
        val song = SongMakeShell.work(author, "七里香", "第一句", "第二句")
        // The recorder writes its take under the library's storage folder; the app names it by its own.
        Variable.StorageDirectoryPath = Constants.CORVER_ROOT
        // Robolectric then answers RECORD_AUDIO permission checks as granted for the whole app.
        shadowOf(SongMakeShell.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Every MediaPlayer source now reports a 20000 ms duration and no preparation delay, so
        // playback of the work can start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(20000, 0) }
        val rec = SongMakeShell.start(RecorderSingActivity::class.java, RecorderSingActivity.startAction(SongMakeShell.app, song.pk))
        // The complete button turns on only once the take is running.
        SongMakeShell.waitUntil("the take started") { rec.binding.btnComplete.isEnabled }
        // Lets some real time pass so the take has a length before it is finished.
        Thread.sleep(500)
        rec.binding.btnComplete.performClick()

        // peekNextStartedActivity leaves the intent in place, so nextStarted below still gets it.
        // The limit is 15 s instead of the default 30.
        SongMakeShell.waitUntil("the submit screen", 15) { shadowOf(rec).peekNextStartedActivity() != null }
        val next = nextStarted(rec)!!
        assertEquals(PushCorverActivity::class.java.name, next.component!!.className)
        val take = next.getParcelableExtra<CorverSong>(IntentExtras.Song.CORVER_SONG)!!
        // CorverSong keeps sid as an Int while the store's pk is a Long.
        assertEquals(song.pk.toInt(), take.sid)
        assertEquals("七里香", take.sname)
        // hurl must name a file the recorder actually wrote.
        assertTrue(File(take.hurl).isFile)
    }
}
