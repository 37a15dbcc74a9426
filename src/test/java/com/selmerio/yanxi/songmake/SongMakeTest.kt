/*
 * Walks song making from start to finish: picking a hot song, rewriting and pre-listening its
 * lyric, then naming the work and either saving it as a draft or publishing it, plus the challenge
 * screen that leads back to the editor. Tests put materials and forums into the store and start
 * each screen with the intent the previous one started. They then check toasts, intents, the local
 * SongMakeCacheDAO draft, or the files and songs in the store. Where a screen is left behind, its
 * ActivityController is kept so it can be paused as a covered screen would be. Picker, crop and
 * board results are sent back by hand with receiveResult.
 */
package com.selmerio.yanxi.songmake

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.StandIn
import com.selmerio.yanxi.extenstions.SongMakeCacheDAO
import com.selmerio.yanxi.net.AppRetrofit
import com.selmerio.yanxi.songmake.SongMakeShell.lastToast
import com.selmerio.yanxi.songmake.SongMakeShell.nextStarted
import com.selmerio.yanxi.songmake.SongMakeShell.view
import com.selmerio.yanxi.view.activity.ChallengeActivity
import com.selmerio.yanxi.view.activity.SongMakeEditActivity
import com.selmerio.yanxi.view.activity.SongMakeEditCoverActivity
import com.selmerio.yanxi.view.activity.SongMakePushActivity
import com.selmerio.yanxi.view.activity.SongMakeSelectActivity
import com.selmerio.yanxi.view.community.activity.SelectBoardsActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.singsong.activity.MyDraftsActivity
import com.selmerio.yanxi.view.singsong.activity.MySongActivity
import com.yalantis.ucrop.UCrop
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.CommunityGroup
import stubserver.SongMakeGroup
import java.io.File

/** Pick a song, rewrite and pre-listen its lyric, name and save or publish the work, take a challenge. */
@RunWith(RobolectricTestRunner::class)
class SongMakeTest {

    /**
     * Walks the editor's list depth first, so index 0 is the first lyric line found. Only rows the
     * RecyclerView has laid out as child views are collected.
     */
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
        // Waits for exactly two inputs, which matches the two-line materials these tests create;
        // any other line count would time out here.
        SongMakeShell.waitUntil("the lyric to rewrite") { lyricInputs(edit).size == 2 }
        return edit
    }

    @Test
    fun pickingASongOpensItsLyricEditor() {
        SongMakeShell.signIn("作者一")
        // Only this song is on the hot list, so its row is the first.
        synchronized(SongMakeShell.store) { SongMakeShell.store.materials.values.forEach { it.hot = false } }
        val m = SongMakeShell.material("晴天", "歌手一", listOf("第一句", "第二句"))
        val select = SongMakeShell.start(SongMakeSelectActivity::class.java, SongMakeSelectActivity.startAction(SongMakeShell.app))
        SongMakeShell.waitUntil("the song's title and singer") { SongMakeShell.shows(select, "晴天") && SongMakeShell.shows(select, "歌手一") }
        // findViewById returns the first ll_zhizuo in the tree, which is the row of the only hot
        // song set up above.
        select.view<View>(R.id.ll_zhizuo).performClick()

        val next = nextStarted(select)!!
        assertEquals(SongMakeEditActivity::class.java.name, next.component!!.className)
        assertEquals(m.pk, next.getLongExtra(SongMakeEditActivity.SONG_PK, -1))
        // Choosing the song already stores a local cache entry under the material's pk, before the
        // editor opens.
        assertEquals("晴天", SongMakeCacheDAO.select(m.pk)!!.mv_name)
    }

    @Test
    fun rewrittenPartIsSungForPreListening() {
        SongMakeShell.signIn("作者二")
        val m = SongMakeShell.material("稻香", "歌手二", listOf("第一句", "第二句"))
        m.genres.add(SongMakeGroup.Genre(1, "摇滚", 2, listOf(1, 2, 3)))
        val edit = openEditor(m.pk)
        // The song's genre (makesong/materialfilter), picked in the options, is the one sung.
        edit.binding.actSongmakeeditTvGenre.performClick()
        SongMakeShell.waitUntil("the genres") { SongMakeShell.shows(edit, "摇滚") }
        // findViewsWithText gathers the views whose text contains 摇滚. single() fails the test if
        // none or more than one is found.
        SongMakeShell.tap(ArrayList<View>().also { edit.binding.actSongmakeeditGenreRv.findViewsWithText(it, "摇滚", View.FIND_VIEWS_WITH_TEXT) }.single())
        edit.binding.actSongmakeeditIvConfirm.performClick()
        assertEquals("摇滚", edit.binding.actSongmakeeditTvGenre.text.toString())
        // Only the first line changes, which is why the sung part is expected to be section 0.
        lyricInputs(edit)[0].setText("新的歌词")
        edit.findViewById<View>(R.id.rl_play).performClick()

        SongMakeShell.waitUntil("the sung part") {
            synchronized(SongMakeShell.store) { SongMakeShell.store.files.keys.any { it.startsWith("prelisten/") } }
        }
        // single() also checks that exactly one part was sung.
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
        // From "ab新c的" the filter drops a, b and c, leaving "新的", and shows the non-Chinese toast.
        line.setText("ab新c的")
        SongMakeShell.idle()
        assertEquals("新的", line.text.toString())
        assertEquals("禁止输入非中文字符", ShadowToast.getTextOfLatestToast())
        // The original line "第一句" has three characters, so at most 3 + 5 = 8 are kept: ten are
        // entered and "一二三四五六七八" remains.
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
        // The failed check opens no screen.
        assertNull(nextStarted(edit))
    }

    @Test
    fun namedWorkIsKeptAsADraft() {
        SongMakeShell.signIn("作者五")
        val m = SongMakeShell.material("青花瓷", "歌手五", listOf("第一句", "第二句"))
        // The controller is kept so the editor can be paused once its action has started the push
        // screen.
        val editor = Robolectric.buildActivity(SongMakeEditActivity::class.java,
                SongMakeEditActivity.startAction(SongMakeShell.app, m.pk)).setup()
        val edit = editor.get()
        SongMakeShell.waitUntil("the lyric to rewrite") { lyricInputs(edit).size == 2 }
        lyricInputs(edit)[0].setText("天青色")
        edit.binding.laTitleBar.binding.tvAction.performClick()
        // Paused as it would be when the push screen covers it.
        editor.pause()
        val push = SongMakeShell.start(SongMakePushActivity::class.java, nextStarted(edit)!!)
        push.view<View>(R.id.act_songmakepush_tv_next).performClick()
        val coverScreen = Robolectric.buildActivity(SongMakeEditCoverActivity::class.java, nextStarted(push)!!).setup()
        val cover = coverScreen.get()
        cover.view<EditText>(R.id.act_songmakeeditcover_tv_songname).setText("我的青花瓷")
        cover.view<EditText>(R.id.act_songmakeeditcover_et_intor).setText("改编")
        // Publishing before a board is chosen is refused with a toast, and the screen stays open
        // for the save below.
        cover.view<View>(R.id.act_songmakeeditcover_ll_publish).performClick()
        SongMakeShell.idle()
        assertEquals("请选择版区", lastToast())
        cover.view<View>(R.id.act_songmakeeditcover_ll_save).performClick()
        SongMakeShell.idle()
        // Saving closes the cover screen.
        assertTrue(cover.isFinishing)
        coverScreen.pause()

        // The draft is read from the local cache under the material's pk, and must now hold both
        // the new name and the rewritten line. Passing draft as the assert message prints it if
        // the check fails.
        val draft = SongMakeCacheDAO.select(m.pk)!!.lyric_cache!!
        assertTrue(draft, draft.contains("我的青花瓷") && draft.contains("天青色"))
    }

    @Test
    fun deletedLastDraftLeavesTheDraftList() {
        SongMakeShell.signIn("作者八")
        synchronized(SongMakeShell.store) { SongMakeShell.store.materials.values.forEach { it.hot = false } }
        SongMakeShell.material("菊花台", "歌手八", listOf("第一句", "第二句"))
        val select = SongMakeShell.start(SongMakeSelectActivity::class.java, SongMakeSelectActivity.startAction(SongMakeShell.app))
        SongMakeShell.waitUntil("the song to make") { SongMakeShell.shows(select, "菊花台") }
        select.view<View>(R.id.ll_zhizuo).performClick()

        val drafts = SongMakeShell.start(MyDraftsActivity::class.java, MyDraftsActivity.startAction(SongMakeShell.app))
        SongMakeShell.waitUntil("the draft") { SongMakeShell.shows(drafts, "菊花台") }
        // The delete mark sits in a list row, so the tap goes through the RecyclerView. The
        // HintDialog's confirm then performs the deletion.
        SongMakeShell.tap(drafts.view(R.id.fra_mysong_rv_item_tv_delete_work))
        (ShadowDialog.getLatestDialog() as HintDialog).confirm.performClick()
        // Only 5 s are allowed for the row to disappear.
        SongMakeShell.waitUntil("the draft gone", 5) { !SongMakeShell.shows(drafts, "菊花台") }
    }

    /** The photo picker answers with a photo, then the crop screen with its output file holding bytes. */
    private fun pickPicture(screen: Activity, bytes: ByteArray) {
        // A small photo file whose path is returned to the screen under SELECTED_PHOTOS.
        val photo = File(SongMakeShell.app.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Answers the screen's pending picker request with RESULT_OK.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra("SELECTED_PHOTOS", arrayListOf(photo.path)))
        SongMakeShell.idle()
        // Once the photo arrives, the screen starts a crop request whose output uri says where the
        // cropped picture is expected.
        val crop = shadowOf(screen).nextStartedActivityForResult.intent
        val cropped = crop.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        // Writing bytes there gives the cropped picture that content, so later checks can compare
        // what was uploaded.
        File(cropped.path!!).writeBytes(bytes)
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))
        SongMakeShell.idle()
    }

    @Test
    fun publishedWorkIsStoredInItsBoardAndListedInMySongs() {
        val me = SongMakeShell.signIn("作者七")
        val m = SongMakeShell.material("东风破", "歌手七", listOf("第一句", "第二句"))
        val forum = synchronized(SongMakeShell.store) {
            // The new forum's pk is one above the largest key, or 1 when there are none. For
            // example, keys {3, 7} give 8 and "原创版区8", a name no other forum has.
            val pk = (SongMakeShell.store.forums.keys.maxOrNull() ?: 0L) + 1
            CommunityGroup.Forum(pk, "原创版区$pk").also { SongMakeShell.store.forums[pk] = it }
        }
        val editor = Robolectric.buildActivity(SongMakeEditActivity::class.java,
                SongMakeEditActivity.startAction(SongMakeShell.app, m.pk)).setup()
        SongMakeShell.waitUntil("the lyric to rewrite") { lyricInputs(editor.get()).size == 2 }
        lyricInputs(editor.get())[0].setText("一盏离愁")
        editor.get().binding.laTitleBar.binding.tvAction.performClick()
        editor.pause()
        val pushScreen = Robolectric.buildActivity(SongMakePushActivity::class.java, nextStarted(editor.get())!!).setup()
        // A picture for the first lyric line.
        val line = ArrayList<View>()
        pushScreen.get().view<View>(R.id.lv_list).findViewsWithText(line, "一盏离愁", View.FIND_VIEWS_WITH_TEXT)
        // The parent of the view holding the line's text is its row, and the row's picture button
        // is tapped.
        SongMakeShell.tap((line.single().parent as View).findViewById(R.id.iv_lyric_img))
        // These bytes differ from the cover's bytes below, so the check on song.cover can only
        // match the cover picture.
        pickPicture(pushScreen.get(), byteArrayOf(5, 4))
        pushScreen.get().view<View>(R.id.act_songmakepush_tv_next).performClick()
        pushScreen.pause()
        val cover = SongMakeShell.start(SongMakeEditCoverActivity::class.java, nextStarted(pushScreen.get())!!)
        cover.view<EditText>(R.id.act_songmakeeditcover_tv_songname).setText("我的东风破")
        cover.view<EditText>(R.id.act_songmakeeditcover_et_intor).setText("改编")

        val bytes = byteArrayOf(9, 8, 7, 6)
        cover.view<View>(R.id.act_songmakeeditcover_iv_add).performClick()
        pickPicture(cover, bytes)

        cover.view<View>(R.id.tv_select_board).performClick()
        val pick = shadowOf(cover).nextStartedActivityForResult.intent
        // The board screen is started with the very intent the cover screen asked a result for, so
        // its answer can be sent back below.
        val boards = SongMakeShell.start(SelectBoardsActivity::class.java, pick)
        SongMakeShell.waitUntil("the boards") { SongMakeShell.shows(boards, forum.name) }
        val names = ArrayList<View>()
        boards.window.decorView.findViewsWithText(names, forum.name, View.FIND_VIEWS_WITH_TEXT)
        var row = names.first()
        // Climbs from the name's view to the row that is a direct child of the RecyclerView, whose
        // click the list handles.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        SongMakeShell.waitUntil("the board chosen") { boards.isFinishing }
        // Relays the board screen's result code and data, since no real activity stack returns
        // them.
        shadowOf(cover).receiveResult(pick, shadowOf(boards).resultCode, shadowOf(boards).resultIntent)

        cover.view<View>(R.id.act_songmakeeditcover_ll_publish).performClick()
        SongMakeShell.waitUntil("the published work") { cover.isFinishing }
        // The editor behind closes and keeps no draft of the published work.
        SongMakeShell.waitUntil("the editor closed") { editor.get().isFinishing }
        // After publishing, the local draft of the material is gone.
        assertNull(SongMakeCacheDAO.select(m.pk))
        val song = synchronized(SongMakeShell.store) { SongMakeShell.store.songs.values.single { it.authorUid == me.uid } }
        assertEquals("我的东风破", song.name)
        assertEquals(forum.pk, song.forumId)
        // The cover address minus the server's base is a store key, which must lie under
        // testmuta/songpv/ and hold exactly the picked bytes.
        val key = song.cover.removePrefix(StandIn.server.baseUrl())
        assertTrue(song.cover, key.startsWith("testmuta/songpv/") && bytes.contentEquals(SongMakeShell.store.files[key]))

        val mine = SongMakeShell.start(MySongActivity::class.java, MySongActivity.startAction(SongMakeShell.app))
        SongMakeShell.waitUntil("my work") { SongMakeShell.shows(mine, "我的东风破") }
        // Edited again (MyWorkFragment's 编辑), the work opens with its lines as published.
        val again = SongMakeShell.start(SongMakeEditActivity::class.java, SongMakeEditActivity.startAction(SongMakeShell.app, song.pk, true))
        // The first line comes back as rewritten and the second unchanged as "第二句".
        SongMakeShell.waitUntil("the published lines") { lyricInputs(again).map { it.text.toString() } == listOf("一盏离愁", "第二句") }
    }

    // A tall screen: the song's header leaves the 热门/最新 rows no room on the default one.
    @Test
    @Config(qualifiers = "h1200dp")
    fun challengeShowsTheOriginalAndLeadsToTheEditor() {
        SongMakeShell.signIn("作者六")
        // A single-line material, matching the one-item lyric_temp posted below.
        val m = SongMakeShell.material("简单爱", "歌手六", listOf("第一句"))
        // A work made from it, published as the app publishes, its sound ready.
        val base = StandIn.server.baseUrl()
        // Posts the same form fields the app sends, as a JSON array of lines and a list of picture
        // entries, to makesong/createsong.
        val form = FormBody.Builder().add("cm_pk", m.pk.toString()).add("cover_name", "我的简单爱")
                .add("lyric_temp", "[\"新的一句\"]").add("songpv", "[{\"url\":\"${base}pv.jpg\"}]").build()
        // Runs synchronously on the test thread, and close() releases the response.
        AppRetrofit.okHttp.newCall(Request.Builder().url(base + "makesong/createsong").post(form).build()).execute().close()
        synchronized(SongMakeShell.store) {
            // The work is found by its name because the response is not read. The !! fails the
            // test if the server kept no made entry for it.
            SongMakeShell.store.made[SongMakeShell.store.songs.values.single { it.name == "我的简单爱" }.pk]!!.readyAt = 0
        }
        val challenge = SongMakeShell.start(ChallengeActivity::class.java, ChallengeActivity.startAction(SongMakeShell.app, m.pk, 1))
        // The original singer appears with its label as one text, "原唱：歌手六".
        SongMakeShell.waitUntil("the original") { SongMakeShell.shows(challenge, "原唱：歌手六") }
        SongMakeShell.waitUntil("the work's row") { SongMakeShell.shows(challenge, "我的简单爱") }
        challenge.view<View>(R.id.img_make).performClick()

        // Clicking img_make starts the editor for the material itself, not for the work listed
        // below it.
        val next = nextStarted(challenge)!!
        assertEquals(SongMakeEditActivity::class.java.name, next.component!!.className)
        assertEquals(m.pk, next.getLongExtra(SongMakeEditActivity.SONG_PK, -1))
    }
}
