/*
 * Tests the song sheet screens against the stub server. SongInfoActivity lists a sheet's songs and
 * starts play-all from the first, CreateSongActivity stores a trimmed name and returns the new id,
 * and PlayListManagerActivity must survive dropped first loads and report a refresh flag when left
 * by its back image. The dropped loads use two helpers built on okhttp's dispatcher. asked checks
 * whether a call to a path is running. holding runs an action under the store's monitor, waits
 * until that call is running, and can then cancel every running call. The failure test also swaps
 * the main thread's uncaught-exception handler to collect crashes, and restores it afterwards.
 */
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
import com.selmerio.yanxi.view.activity.PlayListManagerActivity
import com.selmerio.yanxi.view.activity.SongInfoActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.net.AppRetrofit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // Only the first test plays audio, so startPlayer is called there rather than here.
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
        // The sheet's order, first then second, is the order that the list and the queue must
        // keep.
        sheet.songs.addAll(listOf(first.pk, second.pk))

        val activity = open(SongInfoActivity::class.java,
                SongInfoActivity.startAction(RuntimeEnvironment.getApplication(), sheet.id))
        val adapter = activity.binding.actSonginfoRv.adapter as SongInfoRecyclerAdapter
        waitFor("songs") { adapter.data.size == 2 }
        assertEquals("第一首", adapter.data[0].songname)

        // Robolectric records the started intent instead of opening the screen;
        // nextStartedActivity takes it from that record.
        activity.findViewById<TextView>(R.id.act_songinfo_tv_play).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SongPlayerActivity::class.java.name, started.component?.className)
        // -1 is returned when the extra is missing, which would fail this check.
        assertEquals(first.pk, started.getLongExtra(IntentExtras.Song.SONG_PK, -1))
        // The sheet's own play count on the server, as distinct from a song's count.
        waitFor("sheet play count") { sheet.playtimes == 1 }

        // The recorded intent is opened by hand, as the app would have done.
        open(SongPlayerActivity::class.java, started)
        val player = MediaPlayerManager.getInstance()
        waitFor("playback") { player.isPlaying }
        assertEquals(first.pk, player.playMusic.pk)
        // The whole sheet is queued in sheet order, with the first song playing.
        assertEquals(listOf(first.pk, second.pk), player.musicList.map { it.pk })
    }

    @Test
    fun creatingASheetStoresItAndReturnsItsId() {
        val user = login()
        val activity = Robolectric.buildActivity(CreateSongActivity::class.java,
                CreateSongActivity.startAction(RuntimeEnvironment.getApplication())).setup().get()
        // The surrounding spaces are set on purpose; the stored name below has none.
        activity.binding.actCreatesongEtName.setText("  通勤  ")
        activity.binding.actCreatesongTb.binding.laAction.performClick()
        waitFor("created") { activity.isFinishing }

        // single fails if this user has no sheet with status 0, or more than one.
        val created = store.sheets.values.single { it.ownerUid == user.uid && it.status == 0 }
        assertEquals("通勤", created.name)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The id comes back as an int extra; 0 is the default when it is missing.
        assertEquals(created.id, shadowOf(activity).resultIntent.getIntExtra(CreateSongActivity.SONGLIST_ID, 0))
    }

    /** The sheet manager's first loads fail (the connection drops): it neither crashes nor keeps its loading dialog. */
    @Test
    fun theSheetManagerSurvivesAFailedFirstLoad() {
        val app = RuntimeEnvironment.getApplication()
        val sheet = store.newSheet(login().uid, "夏天")
        // RxJava hands an error thrown on the main thread to that thread's handler (a crash on a device).
        val crashes = ArrayList<Throwable>()
        val main = Thread.currentThread()
        val before = main.uncaughtExceptionHandler
        // Errors delivered to the main thread's handler are collected here instead of ending the
        // test run.
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            // The list request is cancelled once it is running, while this screen is opened with
            // id 0.
            holding("songlist/list", drop = true) { open(PlayListManagerActivity::class.java, PlayListManagerActivity.startAction(app, 0, true)) }
            // With a sheet id, the detail request is the one cancelled.
            val detail = holding("songlist/detail", drop = true) { open(PlayListManagerActivity::class.java, PlayListManagerActivity.startAction(app, sheet.id, true)) }
            waitFor("the dialog closed after the sheet failed") { !detail.loadingDialog.isShowing }
            // Here the detail call is let through; holding still waits for the call to be running
            // before releasing the store's monitor.
            val songs = holding("songlist/detail", drop = false) { open(PlayListManagerActivity::class.java, PlayListManagerActivity.startAction(app, sheet.id, true)) }
            // The sheet's answer waits on the main thread until its songs' request can be dropped.
            while (asked("songlist/detail")) Thread.sleep(10)
            // An empty action: it only waits under the monitor until the songs request is running,
            // then cancels it.
            holding("songlist/detail/songs", drop = true) {}
            waitFor("the dialog closed after its songs failed") { !songs.loadingDialog.isShowing }
        } finally {
            // Restored in finally so later tests run with the original handler even if an
            // assertion above fails.
            main.uncaughtExceptionHandler = before
        }
        // Checked after the handler is restored, so a failure here is reported normally.
        assertTrue("crashed: $crashes", crashes.isEmpty())
    }

    /** Leaving the sheet manager by its back image asks the sheet to reload. */
    @Test
    fun leavingTheSheetManagerByItsBackImageReturnsTheRefreshFlag() {
        val sheet = store.newSheet(login().uid, "夏天")
        val activity = open(PlayListManagerActivity::class.java, PlayListManagerActivity.startAction(RuntimeEnvironment.getApplication(), sheet.id, false))
        // The toolbar's back image, not the system back button.
        activity.binding.actPlaylistmanagerTb.binding.imgBack.performClick()
        waitFor("the manager finished") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The refresh flag is the string "1" under the key that getRESULT_OK() returns.
        assertEquals("1", shadowOf(activity).resultIntent.getStringExtra(PlayListManagerActivity.getRESULT_OK()))
    }

    /**
     * Compares only the ends of paths: a call to ".../songlist/detail/songs" does not end with
     * "songlist/detail", so the two are told apart.
     */
    private fun asked(path: String) = AppRetrofit.okHttp.dispatcher().runningCalls().any { it.request().url().encodedPath().endsWith(path) }

    /** Runs act while the stand-in holds its answers, until the request to path is out; drop cuts its connection. */
    private fun <T> holding(path: String, drop: Boolean, act: () -> T): T = synchronized(store) {
        // act runs first and its result is returned after the wait; cancelling applies to every
        // running call, not only the one to path.
        act().also {
            waitFor(path) { asked(path) }
            if (drop) AppRetrofit.okHttp.dispatcher().runningCalls().forEach { it.cancel() }
        }
    }
}
