package com.selmerio.yanxi.songmake

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.extenstions.SongMakeCacheDAO
import com.selmerio.yanxi.songmake.SongMakeShell.lastToast
import com.selmerio.yanxi.songmake.SongMakeShell.nextStarted
import com.selmerio.yanxi.songmake.SongMakeShell.view
import com.selmerio.yanxi.view.activity.ChallengeActivity
import com.selmerio.yanxi.view.activity.SongMakeEditActivity
import com.selmerio.yanxi.view.activity.SongMakeEditCoverActivity
import com.selmerio.yanxi.view.activity.SongMakePushActivity
import com.selmerio.yanxi.view.activity.SongMakeSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs 17–20: pick a song, rewrite and pre-listen its lyric, name and save the work, take a challenge. */
@RunWith(RobolectricTestRunner::class)
class SongMakeTest {

    private fun lyricInputs(edit: SongMakeEditActivity): List<EditText> {
        val out = ArrayList<EditText>()
        fun walk(v: View) {
            if (v is EditText && v.id == R.id.edt_lyric) out.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(edit.view<RecyclerView>(R.id.lv_list))
        return out
    }

    private fun openEditor(pk: Long): SongMakeEditActivity {
        val edit = SongMakeShell.start(SongMakeEditActivity::class.java, SongMakeEditActivity.startAction(SongMakeShell.app, pk))
        SongMakeShell.waitUntil("the lyric to rewrite") { lyricInputs(edit).size == 2 }
        return edit
    }

    @Test
    fun pickingASongOpensItsLyricEditor() {
        SongMakeShell.signIn("作者一")
        // Only this song is on the hot list (the rows show no title to pick it by).
        synchronized(SongMakeShell.store) { SongMakeShell.store.materials.values.forEach { it.hot = false } }
        val m = SongMakeShell.material("晴天", "歌手一", listOf("第一句", "第二句"))
        val select = SongMakeShell.start(SongMakeSelectActivity::class.java, SongMakeSelectActivity.startAction(SongMakeShell.app))
        SongMakeShell.waitUntil("the songs to rewrite") { SongMakeShell.shows(select, "试听") }
        select.view<View>(R.id.ll_zhizuo).performClick()

        val next = nextStarted(select)!!
        assertEquals(SongMakeEditActivity::class.java.name, next.component!!.className)
        assertEquals(m.pk, next.getLongExtra(SongMakeEditActivity.SONG_PK, -1))
        assertEquals("晴天", SongMakeCacheDAO.select(m.pk)!!.mv_name)
    }

    @Test
    fun rewrittenPartIsSungForPreListening() {
        SongMakeShell.signIn("作者二")
        val m = SongMakeShell.material("稻香", "歌手二", listOf("第一句", "第二句"))
        val edit = openEditor(m.pk)
        lyricInputs(edit)[0].setText("新的歌词")
        edit.findViewById<View>(R.id.rl_play).performClick()

        SongMakeShell.waitUntil("the sung part") {
            synchronized(SongMakeShell.store) { SongMakeShell.store.files.keys.any { it.startsWith("prelisten/") } }
        }
        val part = synchronized(SongMakeShell.store) { SongMakeShell.store.parts.values.single() }
        assertEquals(m.pk, part.materialPk)
        assertEquals(0, part.section)
    }

    @Test
    fun lyricTakesOnlyChineseAndAtMostFiveMoreCharacters() {
        SongMakeShell.signIn("作者三")
        val m = SongMakeShell.material("七里香", "歌手三", listOf("第一句", "第二句"))
        val edit = openEditor(m.pk)
        val line = lyricInputs(edit)[0]
        line.setText("ab新c的")
        SongMakeShell.idle()
        assertEquals("新的", line.text.toString())
        assertEquals("禁止输入非中文字符", ShadowToast.getTextOfLatestToast())
        line.setText("一二三四五六七八九十")
        assertEquals("一二三四五六七八", line.text.toString())
    }

    @Test
    fun anEmptyLineKeepsTheEditorOpen() {
        SongMakeShell.signIn("作者四")
        val m = SongMakeShell.material("夜曲", "歌手四", listOf("第一句", "第二句"))
        val edit = openEditor(m.pk)
        lyricInputs(edit)[1].setText("")
        edit.binding.laTitleBar.binding.tvAction.performClick()
        SongMakeShell.idle()

        assertEquals("第 1 段的第 2 句不能留空哦~", lastToast())
        assertNull(nextStarted(edit))
    }

    @Test
    fun namedWorkIsKeptAsADraft() {
        SongMakeShell.signIn("作者五")
        val m = SongMakeShell.material("青花瓷", "歌手五", listOf("第一句", "第二句"))
        val editor = Robolectric.buildActivity(SongMakeEditActivity::class.java,
                SongMakeEditActivity.startAction(SongMakeShell.app, m.pk)).setup()
        val edit = editor.get()
        SongMakeShell.waitUntil("the lyric to rewrite") { lyricInputs(edit).size == 2 }
        lyricInputs(edit)[0].setText("天青色")
        edit.binding.laTitleBar.binding.tvAction.performClick()
        editor.pause()
        val push = SongMakeShell.start(SongMakePushActivity::class.java, nextStarted(edit)!!)
        push.view<View>(R.id.act_songmakepush_tv_next).performClick()
        val coverScreen = Robolectric.buildActivity(SongMakeEditCoverActivity::class.java, nextStarted(push)!!).setup()
        val cover = coverScreen.get()
        cover.view<EditText>(R.id.act_songmakeeditcover_tv_songname).setText("我的青花瓷")
        cover.view<EditText>(R.id.act_songmakeeditcover_et_intor).setText("改编")
        cover.view<View>(R.id.act_songmakeeditcover_ll_publish).performClick()
        SongMakeShell.idle()
        assertEquals("请选择版区", lastToast())
        cover.view<View>(R.id.act_songmakeeditcover_ll_save).performClick()
        SongMakeShell.idle()
        assertTrue(cover.isFinishing)
        coverScreen.pause()

        val draft = SongMakeCacheDAO.select(m.pk)!!.lyric_cache!!
        assertTrue(draft, draft.contains("我的青花瓷") && draft.contains("天青色"))
    }

    @Test
    fun challengeShowsTheOriginalAndLeadsToTheEditor() {
        SongMakeShell.signIn("作者六")
        val m = SongMakeShell.material("简单爱", "歌手六", listOf("第一句"))
        val challenge = SongMakeShell.start(ChallengeActivity::class.java, ChallengeActivity.startAction(SongMakeShell.app, m.pk, 1))
        SongMakeShell.waitUntil("the original") { SongMakeShell.shows(challenge, "原唱：歌手六") }
        challenge.view<View>(R.id.img_make).performClick()

        val next = nextStarted(challenge)!!
        assertEquals(SongMakeEditActivity::class.java.name, next.component!!.className)
        assertEquals(m.pk, next.getLongExtra(SongMakeEditActivity.SONG_PK, -1))
    }
}
