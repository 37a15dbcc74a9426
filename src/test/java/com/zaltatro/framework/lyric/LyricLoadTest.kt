/*
 * Tests LyricManager with a KtvBaseLyricView that is registered in setUp. Each test writes a lyric
 * file into a temp directory, loads it, then reads the view's lyricData and, after syncLyric, its
 * currentIndex. The manager is a process-wide instance, so tearDown releases it and drops the view
 * before the next test adds a new one. The .krc files are produced by encodeKrc, and the last test
 * only checks that the demo activity inflates its two lyric views.
 */
package com.zaltatro.framework.lyric

import android.app.Application
import android.util.Base64
import com.zaltatro.framework.R
import com.zaltatro.framework.lyric.loader.language.Language
import com.zaltatro.framework.lyric3.KtvBaseLyricView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.util.zip.DeflaterOutputStream

/**
 * LyricManager loads a .lrc or .krc file into the lyric views and keeps them on the line
 * playing at a given time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LyricLoadTest {

    private lateinit var dir: File
    private lateinit var view: KtvBaseLyricView
    /**
     * getInstance returns the same manager for every test, so state left here carries over unless
     * tearDown clears it.
     */
    private val manager = LyricManager.getInstance()

    @Before
    fun setUp() {
        dir = Files.createTempDirectory("lyric").toFile()
        view = KtvBaseLyricView(RuntimeEnvironment.getApplication())
        manager.addLyricView(view)
    }

    @After
    fun tearDown() {
        manager.release()
        manager.clearAllViews()
        dir.deleteRecursively()
    }

    /**
     * syncLyric moves the view's currentIndex; the row's word pieces are joined, so a .krc row
     * split into words reads as one string.
     */
    private fun lineAt(time: Long): String {
        manager.syncLyric(time)
        return view.lyricData.words[view.currentIndex].joinToString("")
    }

    @Test
    fun lrcLoadsAndShowsTheLineAtATime() {
        val lrc = File(dir, "song.lrc")
        // The [ti:] header is not a row; rows start at 1000, 3500 and 6000 ms, and 4000 falls in
        // the second.
        lrc.writeText("[ti:Demo]\n[00:01.00]first line\n[00:03.50]second line\n[00:06.00]third line\n")
        assertTrue(manager.loadLyric(lrc.path))
        assertEquals("second line", lineAt(4000))
    }

    @Test
    fun theLineChangesExactlyAtTheNextLinesBegin() {
        val lrc = File(dir, "song.lrc")
        // Tags out of order and a line with two tags: rows are sorted by time.
        lrc.writeText("[00:06.00]third line\n[00:01.00][00:08.25]first line\n[00:03.50]second line\n")
        assertTrue(manager.loadLyric(lrc.path))
        // The doubled tag yields two rows with the same text at 1000 and 8250, sorted in among
        // 3500 and 6000.
        assertArrayEquals(longArrayOf(1000, 3500, 6000, 8250), view.lyricData.rowBeginTime)
        // Time 0 precedes the first row (1000) yet still selects row 0.
        assertEquals("first line", lineAt(0))
        assertEquals("first line", lineAt(3499))
        // A row's begin time is inclusive: 3499 is still row 0 and 3500 is row 1.
        assertEquals("second line", lineAt(3500))
        assertEquals("second line", lineAt(5999))
        assertEquals("third line", lineAt(6000))
        // Far past the end the view stays on the last row, the 8250 copy of "first line".
        assertEquals("first line", lineAt(600000))
        // Syncing backwards from 600000 to 3600 goes back to row 1, so syncing is not
        // forward-only.
        assertEquals("second line", lineAt(3600))
    }

    @Test
    fun krcWordsKeepTheirOwnTiming() {
        // Two lyricContent entries, one per .krc row; the JSON goes Base64-encoded into the
        // [language:] tag.
        val translation = """{"content":[{"language":0,"type":1,"lyricContent":[["Hello world"],["Good night"]]}],"version":1}"""
        // "[begin,duration]" opens a row, and each "<offset,duration,0>" opens a word, timed from
        // the row's begin: "Hel" 0+500, "lo" 500+700, " world" 1200+800, which ends at 2000, the
        // row's duration.
        val text = "[ti:Demo]\n[language:" + Base64.encodeToString(translation.toByteArray(), Base64.NO_WRAP) + "]\n" +
            "[1000,2000]<0,500,0>Hel<500,700,0>lo<1200,800,0> world\n" +
            "[4000,1500]<0,1000,0>Good<1000,500,0> night\n"
        val krc = File(dir, "song.krc")
        krc.writeBytes(encodeKrc(text))
        assertTrue(manager.loadLyric(krc.path))

        val data = view.lyricData
        // The leading space of " world" is kept in the word.
        assertArrayEquals(arrayOf("Hel", "lo", " world"), data.words[0])
        assertArrayEquals(longArrayOf(1000, 4000), data.rowBeginTime)
        assertArrayEquals(longArrayOf(2000, 1500), data.rowDelayTime)
        assertArrayEquals(longArrayOf(0, 500, 1200), data.wordBeginTime[0])
        assertArrayEquals(longArrayOf(500, 700, 800), data.wordDelayTime[0])
        assertArrayEquals(longArrayOf(0, 1000), data.wordBeginTime[1])
        // Parsing the [language:] tag makes the translation available on the view.
        assertTrue(view.canUseType.contains(Language.Translation))
        assertEquals("Hello world", data.translateWords[0].joinToString(""))

        // A row lasts until the next row begins, even past its own end (3000).
        assertEquals("Hello world", lineAt(3500))
        // 4000 is the second row's begin, and begin times are inclusive.
        assertEquals("Good night", lineAt(4000))
    }

    @Test
    fun demoActivityRunsWithItsLayout() {
        val controller = Robolectric.buildActivity(TestActivity::class.java).setup()
        val activity = controller.get()
        assertNotNull(activity.findViewById<KtvBaseLyricView>(R.id.ktv_lyricview))
        assertNotNull(activity.findViewById<SlideLyricView>(R.id.slide))
        // Drives the activity through the rest of its lifecycle, so its pause, stop and destroy
        // code runs too.
        controller.pause().stop().destroy()
    }

    /** A .krc file: "krc1", then the zlib text XORed with the format's key. */
    private fun encodeKrc(text: String): ByteArray {
        val zipped = ByteArrayOutputStream()
        // DeflaterOutputStream writes a zlib stream, header included.
        DeflaterOutputStream(zipped).use { it.write(text.toByteArray()) }
        val body = zipped.toByteArray()
        for (i in body.indices) {
            // The key repeats every 16 bytes (i % 16); the loader must undo this XOR before
            // inflating.
            body[i] = (body[i].toInt() xor LyricConstent.magic[i % 16]).toByte()
        }
        // The "krc1" prefix itself is left un-XORed.
        return "krc1".toByteArray() + body
    }
}
