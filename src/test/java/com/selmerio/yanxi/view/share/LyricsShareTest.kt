/*
 * Follows chosen lyric lines from LyricsSelectActivity to LyricsShareActivity and then to
 * ShareActivity, checking the extras passed at each step. Sharing must produce a new non-empty
 * file in the cache directory. A second test checks that tapping a thumbnail moves the template
 * pager to the same index.
 */
package com.selmerio.yanxi.view.share

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.view.activity.ShareActivity
import com.selmerio.yanxi.view.lyricsshare.activity.LyricsSelectActivity
import com.selmerio.yanxi.view.lyricsshare.activity.LyricsShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Chosen lyric lines become a picture that is shared as an image. */
@RunWith(RobolectricTestRunner::class)
class LyricsShareTest {

    @Test
    fun chosenLinesAreSharedAsAPicture() {
        ShareTestSupport.login()
        // Marks the package as installed before the share sheet is built.
        ShareTestSupport.install("com.tencent.mm")
        val app = RuntimeEnvironment.getApplication()
        // Three timed lines; only "第二句" is chosen below.
        val select = Robolectric.buildActivity(LyricsSelectActivity::class.java, LyricsSelectActivity.startAction(app,
                "[00:01.00]第一句\n[00:02.00]第二句\n[00:03.00]第三句", "作者", 7L, "晴天", "")).setup().get()

        ShareTestSupport.tapRow(select.findViewById<RecyclerView>(R.id.act_lyrics_select_rv), "第二句")
        select.findViewById<View>(R.id.tv_action).performClick()
        val toShare = shadowOf(select).nextStartedActivity
        // LYRICSS carries only the chosen lines, in a list.
        assertEquals(arrayListOf("第二句"), toShare.getStringArrayListExtra(LyricsShareActivity.LYRICSS))

        val lyrics = Robolectric.buildActivity(LyricsShareActivity::class.java, toShare).setup().get()
        lyrics.findViewById<View>(R.id.img_action).performClick()
        val sheet = shadowOf(lyrics).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, sheet.component?.className)
        // The sheet is opened with mType 1.
        assertEquals(1, sheet.getIntExtra("mType", 0))

        val share = Robolectric.buildActivity(ShareActivity::class.java, sheet).setup().get()
        val dir = app.externalCacheDir ?: app.cacheDir
        // The cache directory's files are snapshotted before the tap. The set difference after it
        // finds only files the share wrote.
        val before = dir.listFiles()?.toSet() ?: emptySet()
        ShareTestSupport.tapRow(share.findViewById<RecyclerView>(R.id.act_share_rv), "微信")
        assertEquals("分享成功", ShareTestSupport.lastToast())
        val pictures = (dir.listFiles()?.toSet() ?: emptySet()) - before
        assertTrue(pictures.any { it.isFile && it.length() > 0 })
    }

    @Test
    fun aTappedThumbnailShowsItsTemplate() {
        val app = RuntimeEnvironment.getApplication()
        val lyrics = Robolectric.buildActivity(LyricsShareActivity::class.java,
                LyricsShareActivity.startAction(app, arrayListOf("第一句"), "作者", 7L, "晴天", "")).setup().get()
        val thumbnails = lyrics.findViewById<RecyclerView>(R.id.act_lyricsshare_rv)
        thumbnails.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        thumbnails.layout(0, 0, 1080, 200)
        // All six thumbnails fit in 1080 px, so tapping the third one's centre must select pager
        // item 2.
        assertEquals(6, thumbnails.childCount)
        val third = thumbnails.getChildAt(2)
        ShareTestSupport.tap(thumbnails, (third.left + third.right) / 2f, (third.top + third.bottom) / 2f)
        assertEquals(2, lyrics.binding.actLyricsshareVp.currentItem)
    }
}
