/*
 * Exercises the app's background player through the MediaPlayerManager singleton, using a queue of
 * three seeded works. It drives the player by direct calls, by the notification and media-button
 * receivers, by the headset receiver and through the queue sheet. setUp starts the server and the
 * player, sets loop mode and queues 一, 二, 三 in that order. The last work added is the one playing,
 * so every test starts on 三.
 */
package com.selmerio.yanxi.player

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.selmerio.yanxi.R
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.enums.PlayModeEnum
import com.selmerio.yanxi.player.PlayerTestSupport.seedSong
import com.selmerio.yanxi.player.PlayerTestSupport.server
import com.selmerio.yanxi.player.PlayerTestSupport.startPlayer
import com.selmerio.yanxi.player.PlayerTestSupport.store
import com.selmerio.yanxi.player.PlayerTestSupport.waitFor
import com.selmerio.yanxi.preference.Preferences
import com.selmerio.yanxi.receiver.NotifyStatusBarReceiver
import com.selmerio.yanxi.receiver.RemoteMediaSessionReceiver
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.fragment.SongListDialogFragment
import com.selmerio.yanxi.view.home.activity.HomeActivity
import com.selmerio.yanxi.widget.notification.MusicNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Background playback, its queue and play modes, the notification and the media keys. */
@RunWith(RobolectricTestRunner::class)
class BackgroundPlaybackTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val player get() = MediaPlayerManager.getInstance()
    private lateinit var queue: List<Music>

    @Before
    fun setUp() {
        // Touched first, so the server is running before the player or any request needs it.
        server
        startPlayer()
        Preferences.savePlayMode(PlayModeEnum.LOOP.value())
        val author = store.newUser()
        // Three works queued the way the player screen queues them.
        queue = listOf("一", "二", "三").map { name ->
            val song = seedSong(author, name)
            Music().apply {
                // nanoTime gives each queued Music a distinct id.
                id = System.nanoTime()
                pk = song.pk
                cover_name = name
                composer = author.realname
                cover_addr = "http://127.0.0.1/" + song.audioFile
            }
        }
        // Each work is added in turn, and setUp waits until the player reports it is playing.
        queue.forEach { player.addAndPlay(it, false) }
        waitFor("playback") { player.isPlaying }
    }

    private fun playing() = player.playMusic.cover_name

    @Test
    fun notificationButtonsAndMediaKeysControlThePlayer() {
        assertEquals("三", playing())
        val notifications = context.getSystemService(NotificationManager::class.java)
        val shown = shadowOf(notifications).allNotifications
        assertTrue(shown.any { it.extras.getCharSequence("android.title") == "三" })

        NotifyStatusBarReceiver().onReceive(context, Intent(MusicNotification.ACTION_STATUS_BAR)
                .putExtra(NotifyStatusBarReceiver.STATE, NotifyStatusBarReceiver.PAUSE))
        assertTrue(player.isPausing)

        val next = Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT))
        RemoteMediaSessionReceiver().onReceive(context, next)
        waitFor("next song") { player.isPlaying }
        assertEquals("一", playing())

        // Pulling the headset out pauses.
        HomeActivity.HeadsetPlugReceiver().onReceive(context, Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0))
        assertTrue(player.isPausing)
    }

    @Test
    fun nextPreviousAndTheEndOfASongMoveThroughTheQueue() {
        // Loop mode wraps around: next from 三 goes to 一, prev from 一 goes back to 三, and prev
        // again goes to 二.
        player.next()
        assertEquals("一", playing())
        player.prev()
        assertEquals("三", playing())
        player.prev()
        assertEquals("二", playing())

        // A song played to its end (180 s) is followed by the next; 单曲循环 plays it again.
        waitFor("playback") { player.isPlaying }
        // Advancing the looper clock by 181 s passes the end of the 180 s song, so its completion
        // moves loop mode on from 二 to 三.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181))
        waitFor("the next song") { player.mediaPlayer.isPlaying }
        assertEquals("三", playing())
        Preferences.savePlayMode(PlayModeEnum.SINGLE.value())
        // After switching to single mode, the same completion plays 三 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181))
        waitFor("the song again") { player.mediaPlayer.isPlaying }
        assertEquals("三", playing())
    }

    @Test
    fun playModeCyclesAndShuffleStaysInTheQueue() {
        // Each changePlayMode call saves the next mode in Preferences: LOOP, then SINGLE, then
        // SHUFFLE, then LOOP again.
        player.changePlayMode()
        assertEquals(PlayModeEnum.SINGLE.value(), Preferences.getPlayMode())
        player.changePlayMode()
        assertEquals(PlayModeEnum.SHUFFLE.value(), Preferences.getPlayMode())
        // Shuffle is checked only to stay within the three queued songs over five steps.
        repeat(5) {
            player.next()
            assertTrue(playing() in listOf("一", "二", "三"))
        }
        player.changePlayMode()
        assertEquals(PlayModeEnum.LOOP.value(), Preferences.getPlayMode())
    }

    @Test
    fun removingThePlayingSongFromTheQueueSheetMovesOn() {
        val sheet = openQueueSheet()
        // The playing song is 三; deleting it moves playback to 一, which follows it in loop order.
        val index = sheet.itemList.indexOfFirst { it.pk == player.playMusic.pk }
        sheet.onSongDelete(sheet.itemList[index], index)
        assertEquals("一", playing())
    }

    @Test
    fun removingAnotherSongFromTheQueueSheetKeepsThePlayingOne() {
        val sheet = openQueueSheet()
        val index = sheet.itemList.indexOfFirst { it.cover_name == "一" }
        sheet.onSongDelete(sheet.itemList[index], index)
        assertEquals("三", playing())
    }

    @Test
    fun clearingTheQueueSheetEmptiesThePlayersQueue() {
        val sheet = openQueueSheet()
        sheet.requireView().findViewById<View>(R.id.tv_song_clear).performClick()
        (ShadowDialog.getLatestDialog() as HintDialog).confirm.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // A newly opened sheet must show an empty queue.
        assertEquals(emptyList<Any>(), openQueueSheet().itemList)
    }

    /** The queue sheet, shown over a plain host as the player opens it. */
    private fun openQueueSheet(): SongListDialogFragment {
        // A bare FragmentActivity hosts the sheet, so no player screen is needed; the idle after
        // show() lets the fragment commit so its view exists.
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val sheet = SongListDialogFragment()
        sheet.show(host.supportFragmentManager, "")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return sheet
    }
}
