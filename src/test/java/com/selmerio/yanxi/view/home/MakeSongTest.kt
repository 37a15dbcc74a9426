/*
 * Covers the song-making flow: rewriting a line and pre-listening to the singer's part, giving up
 * on a part that stays queued, the editor's input rules, publishing and waiting for the made work,
 * publishing without a picture, and publishing a failed work again. HomeShell's editor,
 * lineEditor, rewritten, publish and sung chain the screens together. Each test reads or changes
 * the store's parts, songs and made maps to steer the server side and to check it. Waits that pass
 * tickMs move the main looper's clock, so the app's delayed polls run within a real-time limit.
 */
package com.selmerio.yanxi.view.home

import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.entity.info.PhotoEditInfo
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.view.activity.PhotoEditActivity
import com.selmerio.yanxi.view.activity.SongEditActivity
import com.selmerio.yanxi.view.activity.SongPublishActivity
import com.selmerio.yanxi.view.fragment.SongEditFragment
import com.selmerio.yanxi.view.home.HomeShell.app
import com.selmerio.yanxi.view.home.HomeShell.editor
import com.selmerio.yanxi.view.home.HomeShell.lineEditor
import com.selmerio.yanxi.view.home.HomeShell.madeWork
import com.selmerio.yanxi.view.home.HomeShell.publish
import com.selmerio.yanxi.view.home.HomeShell.rewritten
import com.selmerio.yanxi.view.home.HomeShell.sung
import com.selmerio.yanxi.view.home.HomeShell.launch
import com.selmerio.yanxi.view.home.HomeShell.material
import com.selmerio.yanxi.view.home.HomeShell.next
import com.selmerio.yanxi.view.home.HomeShell.shows
import com.selmerio.yanxi.view.home.HomeShell.signIn
import com.selmerio.yanxi.view.home.HomeShell.store
import com.selmerio.yanxi.view.home.HomeShell.waitUntil
import com.selmerio.yanxi.view.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Rewrite lyrics and pre-listen, publish and wait for the singer; the lyric and retry rules. */
@RunWith(RobolectricTestRunner::class)
class MakeSongTest {

    @Before
    fun sounds() {
        // What the stand-in singer sings is a short WAV; Robolectric's player takes any address.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    @Test
    fun rewriteALineAndPreListenToIt() {
        val edit = editor(listOf("第一句原词", "第二句原词"))
        // editor() has already waited for the lyric, so the error layout must be hidden by now.
        assertFalse("the loading hint leaves once the lyrics show", edit.findViewById<View>(R.id.layout_error).isShown)
        val f = lineEditor(edit, "第一句原词")
        f.requireView().findViewById<EditText>(R.id.et_song_lrc_input).setText("新写的第一句")
        f.requireView().findViewById<View>(R.id.btn_confirm_send).performClick()
        // Confirm and then save are clicked in this order, and only after both does the new line
        // appear in the editor.
        f.requireView().findViewById<View>(R.id.iv_song_edit_save).performClick()
        waitUntil("the new line") { shows(edit, "新写的第一句") }

        edit.findViewById<View>(R.id.iv_song_lrc_play).performClick()
        // Each round moves the clock 1200 ms so the app's delayed polls fire, and a polls count
        // above 1 means the part was asked about more than once.
        waitUntil("the singer's part", seconds = 10, tickMs = 1200) { store.parts.values.any { it.polls > 1 } }
        val part = store.parts.values.single()
        // The part carries the whole lyric in order, with the rewritten first line in place of the
        // original.
        assertEquals(listOf("新写的第一句", "第二句原词"), part.lines)
    }

    @Test
    fun aPartThatStaysQueuedIsGivenUpWithAMessage() {
        val edit = editor(listOf("第一句原词", "第二句原词"))
        // Parts from earlier tests in the class stay in the store, so the new part is told apart
        // by its key.
        val known = store.parts.keys.toSet()
        edit.findViewById<View>(R.id.iv_song_lrc_play).performClick()
        waitUntil("the part") { store.parts.keys.any { it !in known } }
        // The singer never gets to this part: every poll is answered "queued".
        val part = store.parts.values.single { it.pid !in known }.apply { polls = Int.MIN_VALUE }
        // Ticks of 1200 ms let the app's timed polls run until it gives up with this toast; the
        // wait allows 20 s of real time.
        waitUntil("the give-up", seconds = 20, tickMs = 1200) { HomeShell.lastToast() == "请求超时" }
        // Giving up must also dismiss the loading dialog.
        assertFalse(edit.loadingDialog.isShowing)
        // The parts are shared by the class's tests.
        store.parts.remove(part.pid)
    }

    @Test
    fun lineRules() {
        val edit = editor(listOf("第一句原词", "第二句原词"))
        edit.findViewById<View>(R.id.tv_song_edit_next).performClick()
        // Going on before any line has changed is refused with a toast.
        assertEquals("改编过才可以发布哦~", HomeShell.lastToast())

        val input = lineEditor(edit, "第一句原词").requireView().findViewById<EditText>(R.id.et_song_lrc_input)
        input.setText("一二三四五六七八九十一二三四五")
        // The first line has 5 characters and 15 are typed; the box keeps 10, twice the original
        // length, so 5 characters are cut.
        assertEquals("原词 5 字，最多 10 字", 10, input.text.length)
        input.setText("abc中文")
        // The Latin letters are dropped and only the Chinese characters are kept, and a toast is
        // shown.
        assertEquals("中文", input.text.toString())
        assertEquals("禁止输入非中文字符", HomeShell.lastToast())
        input.setText("")
        val line = edit.supportFragmentManager.fragments.filterIsInstance<SongEditFragment>().single().requireView()
        line.findViewById<View>(R.id.btn_confirm_send).performClick()
        line.findViewById<View>(R.id.iv_song_edit_save).performClick()
        // An emptied line that is confirmed and saved is refused with a toast.
        assertEquals("每行歌词内容都不能为空~", HomeShell.lastToast())
    }

    @Test
    fun publishAndWaitForTheSinger() {
        madeWork("我的晴天")
        val song = store.songs.values.single { it.name == "我的晴天" }
        // Once the singer has made the work, the song has an audio file and its lyric holds the
        // rewritten line.
        assertTrue(song.audioFile.isNotEmpty())
        assertTrue(song.lyric.contains("新写的第一句"))
        // The work is also stored locally through the app's DAO session, found by cover_name equal
        // to the published name; that record must have status 1 and a music_url ending with the
        // server's audio file.
        val mine = SampleApplication.getDaoSession().localWorkInfoDao.loadAll().single { it.cover_name == "我的晴天" }
        assertEquals(1, mine.status)
        assertTrue(mine.music_url.endsWith(song.audioFile))
    }

    @Test
    fun publishingWithoutAPictureSaysSoAndClosesTheLoading() {
        // The picture list is shared by the screens of one run; this publish starts with none.
        PhotoEditActivity.photoEditInfoList.clear()
        val publish = rewritten()
        publish.findViewById<EditText>(R.id.et_song_publish_song_name).setText("没有图的歌")
        publish.findViewById<View>(R.id.btn_publish).performClick()

        // The refusal comes back as a toast after the publish answer, after which the loading
        // dialog is closed and no song has reached the store.
        waitUntil("the answer to publish") { HomeShell.lastToast() == "请添加背景图片" }
        assertFalse(publish.loadingDialog.isShowing)
        assertTrue(store.songs.values.none { it.name == "没有图的歌" })
    }

    @Test
    fun aFailedSongCanBePublishedAgain() {
        val home = publish("重来的歌")
        val song = store.songs.values.single { it.name == "重来的歌" }
        // The made record is marked as failed with code 50008 under the same store lock that
        // sung() uses to read it.
        synchronized(store) { store.made[song.pk]!!.apply { failCode = 50008; failMsg = "合成失败" } }
        // Ticks of 5000 ms match the home shell's 5 s polls, so the retry row shows up once a poll
        // sees the failure.
        waitUntil("the failure", seconds = 20, tickMs = 5000) { home.findViewById<View>(R.id.ll_retry).isShown }

        home.findViewById<View>(R.id.ll_retry).performClick()
        sung("重来的歌")
        // The retry remakes the existing song: there is still exactly one song with this name.
        assertEquals(1, store.songs.values.count { it.name == "重来的歌" })
        // song is the object fetched before the retry, so this shows the retry filled in the audio
        // of that same song.
        assertTrue(song.audioFile.isNotEmpty())
    }
}
