/*
 * Runs whole takes on Robolectric: sing builds a two-tone WAV, converts it to PCM, installs it as
 * the shadowed microphone, records through the RecorderEngine singleton and hands each state
 * update to the ScoreEngine singleton, whose line callback fills a Take. Because both engines are
 * singletons, each take sets pitch, lyric and callback again before recording. setUp points
 * storage at a fresh temp dir, and tearDown clears the microphone, cancels the recorder and
 * deletes the dir, so tests share no files or input.
 */
package com.renritec.audiolibrary

import android.app.Application
import android.media.AudioRecord
import android.os.Looper
import com.renritec.audiolibrary.library.mylrc.LrcUtil
import com.renritec.audiolibrary.library.pitch.PitchUtil
import com.renritec.audiolibrary.library.pitch.ScoreEngine
import com.renritec.audiolibrary.tools.interfaces.VoiceRecorderOperateInterface
import com.renritec.audiolibrary.tools.recorder.RecorderEngine
import com.renritec.audiolibrary.utils.AudioEncodeUtil
import com.renritec.audiolibrary.utils.Wav2PcmListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files

/**
 * A sung line, made here as a WAV file, is turned into PCM, fed to the microphone, recorded
 * by RecorderEngine and scored by ScoreEngine against the song's pitch file and lyric, the way
 * RecorderSingActivity wires them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SungLineScoreTest {

    private val rate = 44100
    private lateinit var dir: File

    // Two lines, each with one note: A4 (69) then C5 (72); the third line has no note.
    private val lyric = "[ti:demo]\n[00:00.00]la la\n[00:01.00]li li\n[00:02.00]end"
    private val pitch = "0.2 1.0 69\n1.2 2.0 72\n"

    @Before
    fun setUp() {
        dir = Files.createTempDirectory("sing").toFile()
        // The recorder writes under this path; the first test reads its output back as
        // wav/take.wav inside dir.
        Variable.StorageDirectoryPath = dir.absolutePath + "/"
    }

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        // Cancelling the singleton recorder keeps a take left running, for instance after a
        // timed-out wait, from carrying into the next test.
        RecorderEngine.getInstance().onCancelVoice()
        dir.deleteRecursively()
    }

    @Test
    fun matchingLineScoresFullAndOffPitchLineScoresNothing() {
        val matching = sing(midiToHz(69), midiToHz(72))
        assertEquals(listOf("la la", "li li"), matching.lines)
        // Sums are running totals, one per line callback: each of the two noted lines adds 50,
        // giving 50 then 100, and the note-less third line is expected to add no entry.
        assertEquals(listOf(50, 100), matching.sums)
        assertEquals(100, matching.finalScore)
        // 44 + 44100 * 2 * 2 = 176444 bytes: the header plus 176400 bytes of audio, which at the 2
        // bytes per sample written here is 88200 samples.
        assertTrue(File(dir, "wav/take.wav").length() > 44 + rate * 2 * 2)

        // Five semitones off on both lines: outside the tolerance.
        val off = sing(midiToHz(74), midiToHz(67))
        assertEquals(0, off.finalScore)
    }

    @Test
    fun eachLineAddsItsShareOfTheTotal() {
        // The first line sung right, the second an octave low: 100 and 0 over two lines.
        val half = sing(midiToHz(69), midiToHz(60))
        // The first line's 50 stays as the total because the second line adds nothing.
        assertEquals(listOf(50, 50), half.sums)
        assertEquals(50, half.finalScore)
    }

    @Test
    fun aTakeWhoseMicrophoneFailsLeavesTheRecorderReadyForTheNextTake() {
        // The microphone refuses to be read (another app holds it): the take fails.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int =
                AudioRecord.ERROR_INVALID_OPERATION
        })
        var failed = false
        val recorder = RecorderEngine.getInstance()
        recorder.readyRecord("broken")
        recorder.startRecordVoice(object : VoiceRecorderOperateInterface {
            override fun recordVoiceBegin() {}
            override fun recordVoiceStateChanged(volume: Int, midi: Int, recordDuration: Long) {}
            override fun recordVoiceFinish() {}
            override fun recordVoiceFail() { failed = true }
            override fun recordPause() {}
        })
        // If recordVoiceFail never comes, waitFor fails the test after 20 s.
        waitFor { failed }
        // The recorder must be idle and a full second take must still score 100, so a failed take
        // cannot leave the singleton stuck.
        assertFalse(recorder.isRecording)

        // The singer tries again with the microphone back: this take records and scores.
        assertEquals(100, sing(midiToHz(69), midiToHz(72)).finalScore)
    }

    private class Take(val lines: List<String>, val sums: List<Int>, val finalScore: Int)

    /** Records a 2.5 s WAV that sings f1 for the first second, f2 for the next, then silence. */
    private fun sing(f1: Double, f2: Double): Take {
        val wav = File(dir, "line.wav")
        writeWav(wav, f1, f2)
        val pcm = File(dir, "line.pcm")
        var converted = false
        AudioEncodeUtil.convertWav2Pcm(wav.path, pcm.path, object : Wav2PcmListener {
            override fun wav2PcmSucess() { converted = true }
            override fun wav2PcmFail() {}
        })
        /**
         * Conversion reports through a listener; a failure leaves converted false and the wait
         * times out.
         */
        waitFor { converted }
        /**
         * The source is installed before recording starts, so the recorder's first read already
         * gets the sung PCM.
         */
        feedMicrophone(pcm.readBytes())

        val pitchFile = File(dir, "song.nn").apply { writeText(pitch) }
        val score = ScoreEngine.getInstance()
        score.setPitch(PitchUtil.read(pitchFile.path))
        score.setLrc(LrcUtil.readString(lyric))
        val lines = mutableListOf<String>()
        val sums = mutableListOf<Int>()
        /**
         * The third callback argument is ignored; lines and running sums are kept in call order.
         */
        score.setCallBack { lrc, sumScore, _ -> lines.add(lrc); sums.add(sumScore) }

        var duration = 0L
        var finished = false
        val recorder = RecorderEngine.getInstance()
        recorder.readyRecord("take")
        recorder.startRecordVoice(object : VoiceRecorderOperateInterface {
            override fun recordVoiceBegin() {}
            override fun recordVoiceStateChanged(volume: Int, midi: Int, recordDuration: Long) {
                // Each state update goes straight to the score engine; the latest recordDuration
                // is kept to decide when to stop.
                score.manageScore(recordDuration, midi, volume)
                duration = recordDuration
            }
            override fun recordVoiceFinish() { finished = true }
            override fun recordVoiceFail() {}
            override fun recordPause() {}
        })
        /**
         * 2500 ms is the WAV's length, so both sung seconds have been read and scored before
         * stopping.
         */
        waitFor { duration >= 2500 }
        recorder.stopRecordVoice()
        /**
         * finishScore is read only after recordVoiceFinish, once the recorder is done.
         */
        waitFor { finished }
        return Take(lines, sums, score.finishScore())
    }

    /** The microphone hears the PCM, then silence at about real time. */
    private fun feedMicrophone(pcm: ByteArray) {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            var position = 0
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                // n is what is left of the PCM, capped to the request; while any is left it is
                // returned at once, with no delay.
                val n = minOf(sizeInBytes, pcm.size - position)
                if (n <= 0) {
                    // Sleeps for the request's length at 2 bytes per sample: 4096 bytes gives 4096
                    // * 1000 / 88200 = 46 ms of silence.
                    Thread.sleep(sizeInBytes * 1000L / (rate * 2))
                    audioData.fill(0, offsetInBytes, offsetInBytes + sizeInBytes)
                    return sizeInBytes
                }
                System.arraycopy(pcm, position, audioData, offsetInBytes, n)
                position += n
                return n
            }
        })
    }

    private fun waitFor(condition: () -> Boolean) {
        // Any wait longer than 20 s fails the test instead of hanging it.
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Robolectric holds main-thread posts until the looper is idled, so anything the
            // engines post to it runs here.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Equal temperament from A4 = 440 Hz at MIDI 69: 72 gives 440 * 2^(3/12) ≈ 523.25 Hz.
     */
    private fun midiToHz(midi: Int) = 440.0 * Math.pow(2.0, (midi - 69) / 12.0)

    private fun writeWav(file: File, f1: Double, f2: Double) {
        // 44100 * 5 / 2 = 110250 mono samples, 2.5 s.
        val samples = rate * 5 / 2
        val data = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until samples) {
            val t = i.toDouble() / rate
            // f1 for t in [0, 1), f2 for [1, 2), silence from 2 s on.
            val f = if (t < 1.0) f1 else if (t < 2.0) f2 else 0.0
            // An amplitude of 12000 stays inside the 16-bit range of ±32767.
            data.putShort((if (f == 0.0) 0.0 else 12000 * Math.sin(2 * Math.PI * f * t)).toInt().toShort())
        }
        val head = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size excludes "RIFF" and this field itself: 36 + 220500 = 220536 for this file.
        head.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        // fmt chunk of 16 bytes: format 1 (PCM), 1 channel, the sample rate, a byte rate of 88200,
        // a block align of 2 and 16 bits per sample.
        head.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2)
            .putShort(2).putShort(16)
        head.put("data".toByteArray()).putInt(samples * 2)
        file.writeBytes(head.array() + data.array())
    }
}
