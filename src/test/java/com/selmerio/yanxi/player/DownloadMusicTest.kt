package com.selmerio.yanxi.player

import com.liulishuo.okdownload.OkDownloadProvider
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.litepal.DownloadMusicUtil
import com.selmerio.yanxi.player.PlayerTestSupport.seedSong
import com.selmerio.yanxi.player.PlayerTestSupport.server
import com.selmerio.yanxi.player.PlayerTestSupport.store
import com.selmerio.yanxi.player.PlayerTestSupport.waitFor
import com.selmerio.yanxi.view.download.activity.DownloadMusicActivity
import com.selmerio.yanxi.view.download.bean.DownloadMusic
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import java.io.File

/** Job 54: a work put on the download list is fetched from the server into the music folder. */
@RunWith(RobolectricTestRunner::class)
class DownloadMusicTest {

    @Before
    fun setUp() {
        server
        // What the okdownload library's manifest entry brings up in the app.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
    }

    @Test
    fun aQueuedWorkIsDownloadedOnTheDownloadsScreen() {
        val author = store.newUser()
        val song = seedSong(author, "七里香")
        val url = System.getProperty(StubServer.HOST_PROPERTY)!!.trimEnd('/') + "/" + song.audioFile
        DownloadMusicUtil.add(DownloadMusic().apply {
            songId = song.pk
            path = url
            filename = song.name
            singerName = "歌姬一号"
            uname = author.realname
        })
        val activity = Robolectric.buildActivity(DownloadMusicActivity::class.java,
                DownloadMusicActivity.startAction(RuntimeEnvironment.getApplication())).setup().get()
        val file = File("${Constants.MUSIC_DOWNLOAD_PATH}/七里香_歌姬一号_${author.realname}_${song.pk}")
        waitFor("downloaded file") { file.exists() && file.length() == store.files[song.audioFile]!!.size.toLong() }
        assertArrayEquals(store.files[song.audioFile], file.readBytes())
        assertEquals(1, activity.binding.actDownloadmusicRv.adapter!!.itemCount)
    }
}
