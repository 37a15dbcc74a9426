package com.selmerio.yanxi.update

import android.Manifest
import android.view.View
import com.selmerio.yanxi.update.UpdateStandIn.Companion.waitUntil
import com.selmerio.yanxi.view.activity.AboutActivity
import com.selmerio.yanxi.view.activity.login.AccountTestSupport
import com.selmerio.yanxi.view.dialog.HintDialog
import com.studio.autoupdate.DownloadOperator
import com.studio.autoupdate.MD5Util
import com.studio.autoupdate.UpdateApp
import com.studio.autoupdate.download.DownloadFile
import kotlinx.android.synthetic.main.act_about.arror
import kotlinx.android.synthetic.main.act_about.ll_update
import kotlinx.android.synthetic.main.act_about.tv_version
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The About screen checks the updater's host (com.studio.autoupdate.UpdateApp through
 * SampleApplication.initUpdateApp) against the stand-in server, offers the newer version it holds
 * and downloads it; plus the rules: nothing offered when the versions match, and a download that
 * stopped half-way goes on from the bytes already on disk.
 */
@RunWith(RobolectricTestRunner::class)
class AutoUpdateTest {

    private lateinit var standIn: UpdateStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        standIn = UpdateStandIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        UpdateApp.getInstance(app).exit()
        standIn.stop()
    }

    /** Opens About, waits for the offer, opens the dialog and confirms (a non-forced update: the download starts). */
    private fun acceptOffer(versionName: String, desc: String) {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        waitUntil("the newer version on the About screen") { about.tv_version.text.toString() == versionName }
        assertEquals(View.VISIBLE, about.arror.visibility)
        about.ll_update.performClick()
        waitUntil("the update dialog") { (ShadowDialog.getLatestDialog() as? HintDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as HintDialog
        assertTrue(dialog.content.text.toString().contains(desc))
        dialog.confirm.performClick()
    }

    private fun downloadPath(url: String) = UpdateApp.APP_FOLDER + MD5Util.getMD5ofByte(url.toByteArray())

    @Test
    fun offersDownloadsTheNewerVersion() {
        val code = UpdateStandIn.versionCode(app) + 1
        val apk = standIn.hold(code, "99.0.0", "修复了一些问题")
        acceptOffer("99.0.0", "修复了一些问题")
        val file = File(downloadPath(standIn.apkUrl(code)))
        waitUntil("the APK downloaded") { file.length() == apk.size.toLong() }
        assertEquals(UpdateStandIn.md5(apk), UpdateStandIn.md5(file.readBytes()))
    }

    @Test
    fun offersNothingWhenVersionsMatch() {
        standIn.hold(UpdateStandIn.versionCode(app), "98.0.0", "同一版本")
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Until the answer comes the row has no click listener; then it says the app is up to date.
        waitUntil("the up-to-date answer") {
            about.ll_update.performClick()
            AccountTestSupport.toastText() == "你已经是最新版本"
        }
        assertFalse(about.tv_version.text.toString() == "98.0.0")
        assertFalse(ShadowDialog.getLatestDialog() is HintDialog)
    }

    @Test
    fun resumesAStoppedDownload() {
        val code = UpdateStandIn.versionCode(app) + 1
        val apk = standIn.hold(code, "99.0.0", "断点续传")
        val url = standIn.apkUrl(code)
        val file = File(downloadPath(url))
        // An earlier download of this URL stopped half-way: its row and its bytes on disk. The
        // bytes kept are marked, so the result shows they were not fetched again.
        val half = apk.size / 2
        val kept = ByteArray(half) { 0x5A }
        file.parentFile?.mkdirs()
        file.writeBytes(kept)
        DownloadOperator.getInstance(app).insert(DownloadFile().apply {
            key = url
            filePath = file.path
            fileName = file.name
            fileSize = apk.size.toLong()
            haveRead = half.toLong()
            state = 4
        })

        acceptOffer("99.0.0", "断点续传")
        waitUntil("the download finished") { file.length() == apk.size.toLong() }
        val bytes = file.readBytes()
        assertArrayEquals(kept, bytes.copyOfRange(0, half))
        assertArrayEquals(apk.copyOfRange(half, apk.size), bytes.copyOfRange(half, apk.size))
    }
}
