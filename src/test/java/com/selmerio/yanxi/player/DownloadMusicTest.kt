/*
 * Checks that a work queued through DownloadMusicUtil is fetched from the stub server into
 * Constants.MUSIC_DOWNLOAD_PATH by the downloads screen, and that its list row ends up showing
 * either completion or failure. setUp starts the okdownload provider and gives the music folder
 * free space. openWith queues one DownloadMusic entry and builds DownloadMusicActivity, and
 * rowText reads the first row's text views. Downloads and row updates arrive asynchronously, so
 * each test polls with waitFor, which idles the main looper between checks.
 */
package com.selmerio.yanxi.player

import android.view.View
import android.widget.TextView
import com.liulishuo.okdownload.OkDownloadProvider
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.litepal.DownloadMusicUtil
import com.selmerio.yanxi.player.PlayerTestSupport.seedSong
import com.selmerio.yanxi.player.PlayerTestSupport.server
import com.selmerio.yanxi.player.PlayerTestSupport.store
import com.selmerio.yanxi.player.PlayerTestSupport.waitFor
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.download.activity.DownloadMusicActivity
import com.selmerio.yanxi.view.download.bean.DownloadMusic
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import stubserver.Store
import stubserver.StubServer
import java.io.File

/** A work put on the download list is fetched from the server into the music folder. */
@RunWith(RobolectricTestRunner::class)
class DownloadMusicTest {

    @Before
    fun setUp() {
        // Evaluated only for the side effect of the property's getter; the value itself is
        // discarded.
        server
        // What the okdownload library's manifest entry brings up in the app.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // Robolectric's disk has no free space unless told; okdownload checks it before a file of known length.
        ShadowStatFs.registerStats(Constants.MUSIC_DOWNLOAD_PATH, 1000, 1000, 1000)
    }

    /** Puts the work on the list (a file path on the stand-in) and opens 我的下载. */
    private fun openWith(song: Store.Song, file: String, singer: String?): DownloadMusicActivity {
        // The entry is added before the activity is built, so it is already on the list when the
        // screen first loads it.
        DownloadMusicUtil.add(DownloadMusic().apply {
            songId = song.pk
            // Trailing slashes are trimmed from the host property and exactly one "/" is added, so
            // a host with or without a final slash plus "audio/song5.mp3" gives the same URL.
            path = System.getProperty(StubServer.HOST_PROPERTY)!!.trimEnd('/') + "/" + file
            filename = song.name
            singerName = singer
            // The !! throws if the song's author is missing from store.users; seedSong always uses
            // a user made by store.newUser.
            uname = store.users[song.authorUid]!!.realname
        })
        // startAction supplies the intent the app itself uses, and setup() runs the activity
        // through create, start and resume.
        return Robolectric.buildActivity(DownloadMusicActivity::class.java,
                DownloadMusicActivity.startAction(RuntimeEnvironment.getApplication())).setup().get()
    }

    /**
     * Returns null when row 0 has no view holder yet, when the id is absent, or when the view is
     * not VISIBLE, so null also means "hidden".
     */
    private fun rowText(activity: DownloadMusicActivity, id: Int) = activity.binding.actDownloadmusicRv
            .findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(id)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test
    fun aQueuedWorkIsDownloadedOnTheDownloadsScreen() {
        val author = store.newUser()
        val song = seedSong(author, "七里香")
        val activity = openWith(song, song.audioFile, "歌姬一号")
        // The expected name joins filename, singerName, uname and songId from openWith with
        // underscores.
        val file = File("${Constants.MUSIC_DOWNLOAD_PATH}/七里香_歌姬一号_${author.realname}_${song.pk}")
        // Requiring the full length as well as existence keeps the test from reading a file still
        // being written (seedSong gives 64 bytes).
        waitFor("downloaded file") { file.exists() && file.length() == store.files[song.audioFile]!!.size.toLong() }
        assertArrayEquals(store.files[song.audioFile], file.readBytes())
        // Exactly one row: the single queued entry.
        assertEquals(1, activity.binding.actDownloadmusicRv.adapter!!.itemCount)
        // The row ends completed: size text and bar gone, the saved place told.
        waitFor("row completed") { rowText(activity, R.id.act_downloadmusic_rv_item_tv_songname) == "七里香(歌姬一号)" &&
                rowText(activity, R.id.act_downloadmusic_rv_item_tv_progress) == null }
        // With one item, child 0 is the same row that rowText reads at adapter position 0.
        assertEquals(View.GONE, activity.binding.actDownloadmusicRv.getChildAt(0).findViewById<View>(R.id.act_downloadmusic_rv_item_pb).visibility)
        // The cast fails if the newest dialog is anything other than a HintDialog.
        val dialog = ShadowDialog.getLatestDialog() as HintDialog
        assertTrue(dialog.isShowing)
        assertEquals("保存位置：${file.path}", dialog.content.text.toString())
    }

    @Test
    fun aFileTheServerLacksShowsDownloadFailedAndNoUnknownSinger() {
        val song = seedSong(store.newUser(), "告白气球")
        // "audio/none.mp3" has no entry in store.files, and the singer is null.
        val activity = openWith(song, "audio/none.mp3", null)
        waitFor("download failed") { rowText(activity, R.id.act_downloadmusic_rv_item_tv_progress) == "下载失败" }
        // With no singer, the name has no parentheses, unlike "七里香(歌姬一号)" in the test above.
        assertEquals("告白气球", rowText(activity, R.id.act_downloadmusic_rv_item_tv_songname))
    }
}
