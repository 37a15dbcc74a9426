/*
 * Tests the lyric-video path. ShareActivity opens with type 2 and a ShareModel in JSON, leads to
 * LyricsSelectMakeVideoActivity, then to MakeVideoActivity, which opens ShareActivity for a result
 * and finally shows a hint dialog. The durations the activity reads are registered in advance with
 * ShadowMediaMetadataRetriever under the exact cache paths it uses. A third test forces the text
 * step to fail and checks that the loading dialog closes. The server side comes from videoSong,
 * which attaches generated mp3 and png bytes.
 */
package com.selmerio.yanxi.view.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.view.activity.ShareActivity
import com.selmerio.yanxi.view.makevideo.MakeVideoActivity
import com.selmerio.yanxi.view.makevideo.activity.LyricsSelectMakeVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import stubserver.Store
import stubserver.StubServer
import java.io.ByteArrayOutputStream
import java.io.File

/** A song's lyric line starts a lyrics video, which is made and handed to WeChat. */
@RunWith(RobolectricTestRunner::class)
class MakeVideoTest {

    @Test
    fun chosenLineBecomesAVideoForWechat() {
        val user = ShareTestSupport.login()
        ShareTestSupport.install("com.tencent.mm")
        val song = videoSong(user, "晴天")
        val base = System.getProperty(StubServer.HOST_PROPERTY)!!.trimEnd('/')
        // The media framework's lengths: the downloaded song (30 s) and the made video (15 s).
        ShadowMediaMetadataRetriever.addMetadata("${Constants.VIDEO_CACHE_DOWN_MP3}晴天_${song.pk}.mp3",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "30000")
        ShadowMediaMetadataRetriever.addMetadata("${Constants.VIDEO_CACHE_MIX_MP4}晴天_${song.singerId}.mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "15000")
        val app = RuntimeEnvironment.getApplication()
        // pkId is an Int, so the Long pk is narrowed with toInt().
        val model = ShareModel().apply {
            pkId = song.pk.toInt()
            title = song.name
            musicUrl = "$base/${song.audioFile}"
        }

        val sheet = Robolectric.buildActivity(ShareActivity::class.java, ShareActivity.startAction(app, "", 2, GSON.toJson(model))).setup().get()
        ShareTestSupport.tapRow(sheet.findViewById<RecyclerView>(R.id.act_share_rv), "视频")
        val select = Robolectric.buildActivity(LyricsSelectMakeVideoActivity::class.java, shadowOf(sheet).nextStartedActivity).setup().get()
        val lines = select.findViewById<RecyclerView>(R.id.act_lyrics_select_rv)
        // The lines come from the song's lyric on the server, so the test waits for all three.
        ShareTestSupport.waitFor("lyric lines") { (lines.adapter?.itemCount ?: 0) == 3 }
        ShareTestSupport.tapRow(lines, "第二句")
        select.findViewById<View>(R.id.tv_action).performClick()
        val toMake = shadowOf(select).nextStartedActivity
        // The second line is timed [00:05.00], so the clip starts at 5000 ms.
        assertEquals(5000L, toMake.getLongExtra("clipStart", 0L))

        val make = Robolectric.buildActivity(MakeVideoActivity::class.java, toMake).setup().get()
        val made = File("${Constants.VIDEO_CACHE_MIX_MP4}晴天_${song.singerId}.mp4")
        // The made file must exist and ivVideo must be hidden; this can take up to 30 s.
        ShareTestSupport.waitFor("the lyrics video", 30_000) { made.isFile && make.binding.ivVideo.visibility == View.GONE }
        make.binding.actMusicTb.binding.tvAction.performClick()
        // Taken as a for-result start so its intent can both build the chooser and be returned
        // with the result.
        val platforms = shadowOf(make).nextStartedActivityForResult
        val choose = Robolectric.buildActivity(ShareActivity::class.java, platforms.intent).setup().get()
        ShareTestSupport.tapRow(choose.findViewById<RecyclerView>(R.id.act_share_rv), "微信")
        assertTrue(choose.isFinishing)
        val chosen = shadowOf(choose)
        // Choosing "微信" finishes the chooser with RESULT_OK, and that result is then handed back
        // to the maker.
        assertEquals(Activity.RESULT_OK, chosen.resultCode)

        shadowOf(make).receiveResult(platforms.intent, chosen.resultCode, chosen.resultIntent)
        // Exactly one copy for this song exists in VIDEO_SHARE_VIDEO, and its length must match
        // the made video.
        val shared = File(Constants.VIDEO_SHARE_VIDEO).listFiles()!!.single { it.name.startsWith("晴天_${song.singerId}_") }
        assertEquals(made.length(), shared.length())
        ShareTestSupport.waitFor("the hint to open WeChat") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialog_hint_title)?.text?.contains("打开微信后") == true
        }
    }

    /** A video the user picks in place of the template is cut to the song and handed on the same way. */
    @Test
    fun pickedVideoIsSharedToo() {
        val user = ShareTestSupport.login()
        ShareTestSupport.install("com.tencent.mm")
        val song = videoSong(user, "七里香")
        val base = System.getProperty(StubServer.HOST_PROPERTY)!!.trimEnd('/')
        ShadowMediaMetadataRetriever.addMetadata("${Constants.VIDEO_CACHE_DOWN_MP3}七里香_${song.pk}.mp3",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "30000")
        ShadowMediaMetadataRetriever.addMetadata("${Constants.VIDEO_CACHE_MIX_MP4}七里香_${song.singerId}.mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "15000")
        val app = RuntimeEnvironment.getApplication()
        // The user's own 15 s video, as the picker hands it back.
        val picked = File(Constants.VIDEO_ROOT, "picked.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096) { it.toByte() }) }
        ShadowMediaMetadataRetriever.addMetadata(picked.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "15000")
        val model = ShareModel().apply {
            pkId = song.pk.toInt()
            title = song.name
            musicUrl = "$base/${song.audioFile}"
        }

        val sheet = Robolectric.buildActivity(ShareActivity::class.java, ShareActivity.startAction(app, "", 2, GSON.toJson(model))).setup().get()
        ShareTestSupport.tapRow(sheet.findViewById<RecyclerView>(R.id.act_share_rv), "视频")
        val select = Robolectric.buildActivity(LyricsSelectMakeVideoActivity::class.java, shadowOf(sheet).nextStartedActivity).setup().get()
        val lines = select.findViewById<RecyclerView>(R.id.act_lyrics_select_rv)
        ShareTestSupport.waitFor("lyric lines") { (lines.adapter?.itemCount ?: 0) == 3 }
        ShareTestSupport.tapRow(lines, "第二句")
        select.findViewById<View>(R.id.tv_action).performClick()
        val make = Robolectric.buildActivity(MakeVideoActivity::class.java, shadowOf(select).nextStartedActivity).setup().get()
        val made = File("${Constants.VIDEO_CACHE_MIX_MP4}七里香_${song.singerId}.mp4")
        ShareTestSupport.waitFor("the lyrics video", 30_000) { made.isFile && make.binding.ivVideo.visibility == View.GONE }

        make.binding.ivTakePhoto.performClick()
        val picker = shadowOf(make).nextStartedActivityForResult
        // Returned as the picker would, as a one-path SELECTED_PHOTOS list.
        shadowOf(make).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("SELECTED_PHOTOS", arrayListOf(picked.path)))
        make.binding.actMusicTb.binding.tvAction.performClick()
        val platforms = shadowOf(make).nextStartedActivityForResult
        val choose = Robolectric.buildActivity(ShareActivity::class.java, platforms.intent).setup().get()
        ShareTestSupport.tapRow(choose.findViewById<RecyclerView>(R.id.act_share_rv), "微信")
        val chosen = shadowOf(choose)
        assertEquals(Activity.RESULT_OK, chosen.resultCode)

        shadowOf(make).receiveResult(platforms.intent, chosen.resultCode, chosen.resultIntent)
        val shared = File(Constants.VIDEO_SHARE_VIDEO).listFiles()!!.single { it.name.startsWith("七里香_${song.singerId}_") }
        // The shared file's length equals the picked file's, so the picked video, not the
        // template, was handed on.
        assertEquals(picked.length(), shared.length())
        ShareTestSupport.waitFor("the hint to open WeChat") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialog_hint_title)?.text?.contains("打开微信后") == true
        }
    }

    /** When the editor can't put the lyrics on the video, the waiting dialog closes with a message. */
    @Test
    fun theWaitingDialogClosesWhenTheLyricsCannotBeAdded() {
        val user = ShareTestSupport.login()
        val song = videoSong(user, "稻香")
        val base = System.getProperty(StubServer.HOST_PROPERTY)!!.trimEnd('/')
        ShadowMediaMetadataRetriever.addMetadata("${Constants.VIDEO_CACHE_DOWN_MP3}稻香_${song.pk}.mp3",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "30000")
        // The text step can't write its output: a folder stands where it goes.
        val blocked = File(Constants.VIDEO_FINAL_MP4, "finalMp4.mp4").apply { delete(); mkdirs() }

        val make = Robolectric.buildActivity(MakeVideoActivity::class.java, MakeVideoActivity.startAction(
                RuntimeEnvironment.getApplication(), song.pk, 5000L, "", "$base/${song.audioFile}", "")).setup().get()
        ShareTestSupport.waitFor("the failure message") { ShareTestSupport.lastToast() == "编辑失败" }
        // The loading dialog must be closed once "编辑失败" is shown.
        assertFalse(make.loadingDialog.isShowing)
        // The directory is removed so later tests can write the output file.
        blocked.delete()
    }

    /** A song of author's with three timed lyric lines, a 30 s recording and a cover on the stand-in server. */
    private fun videoSong(author: Store.User, name: String): Store.Song {
        // Three lines at 1, 5 and 9 s. The audio and cover bytes are stored in store.files under
        // relative paths, while the cover URL is absolute.
        val song = ShareTestSupport.seedSong(author, name)
        song.lyric = "[00:01.00]第一句\n[00:05.00]第二句\n[00:09.00]第三句"
        song.audioFile = "audio/video${song.pk}.mp3"
        ShareTestSupport.store.files[song.audioFile] = mp3(30)
        ShareTestSupport.store.files["cover/video${song.pk}.png"] = png()
        song.cover = System.getProperty(StubServer.HOST_PROPERTY)!!.trimEnd('/') + "/cover/video${song.pk}.png"
        return song
    }

    /** An MPEG-1 Layer III stream of silent 128 kbit/s, 44.1 kHz frames, seconds long. */
    private fun mp3(seconds: Int): ByteArray {
        // For 30 seconds: 30 * 44100 / 1152 = 1148 with integer division, plus 1 gives 1149 frames
        // of 417 bytes, or 479,133 bytes. Only the first three bytes of each frame are set.
        val out = ByteArrayOutputStream()
        repeat(seconds * 44100 / 1152 + 1) {
            val frame = ByteArray(417)
            frame[0] = 0xFF.toByte(); frame[1] = 0xFB.toByte(); frame[2] = 0x90.toByte()
            out.write(frame)
        }
        return out.toByteArray()
    }

    private fun png(): ByteArray = ByteArrayOutputStream().also {
        // A 160 by 90 bitmap compressed to PNG at quality 100.
        Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
}
