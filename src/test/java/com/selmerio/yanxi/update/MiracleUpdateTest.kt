/*
 * Drives the updater through UpdateApp's init, checkUpdator and startDownload against the release
 * that UpdateStandIn publishes, then reads the outcome from the activities and toasts Robolectric
 * records. Each test holds one release in a fresh UpdateStandIn, so the checksum the server
 * publishes is chosen per test: the APK's own MD5, or a value written as given. checkAndDownload
 * owns the shared sequence: register the listener, check, wait for the answer, assert the offer
 * and start the download. The tests then wait either for the installer intent or for the refusal
 * toast and an empty activity queue.
 */
package com.selmerio.yanxi.update

import android.app.Application
import android.content.Intent
import com.selmerio.yanxi.update.UpdateStandIn.Companion.waitUntil
import com.studio.autoupdate.UpdateApp
import com.studio.autoupdate.miracle.MiracleUpdateResponse
import com.studio.autoupdate.miracle.UpdateListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The miracle updater (UpdateApp.init(plat, channel) → checkUpdator → startDownload)
 * against the stand-in server: a newer version with its checksum is downloaded and handed to the
 * installer; one whose checksum is missing or differs from the file's is refused ("安装文件不合法").
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiracleUpdateTest {

    /**
     * Recreated in setUp for every test, so each test writes its own release folder and its own
     * djy.update.dir setting.
     */
    private lateinit var standIn: UpdateStandIn
    /**
     * A getter, so every use reads the application Robolectric built for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A JUnit test instance runs only one test, so the UpdateStandIn built here serves only that
     * test.
     */
    @Before
    fun setUp() {
        standIn = UpdateStandIn()
    }

    /**
     * Runs even when a test fails.
     */
    @After
    fun tearDown() {
        UpdateApp.getInstance(app).exit()
        // stop clears the djy.update.dir setting and deletes the release folder, so no test sees
        // an earlier test's APK.
        standIn.stop()
    }

    /** Checks through UpdateApp, expects an offer (7) and starts its download. */
    private fun checkAndDownload(code: Int): MiracleUpdateResponse {
        val updateApp = UpdateApp.getInstance(app)
        // The updater is set up only by this call, because the test runs on a plain Application.
        updateApp.init(1, 1)
        // -1 means no answer yet: the wait below loops until the listener has replaced it.
        var result = -1
        var response: MiracleUpdateResponse? = null
        // The listener writes into captured local vars, so response can't be smart-cast later and
        // each read needs !!.
        updateApp.setUpdateListener(object : UpdateListener {
            override fun onUpdateReturned(updateResult: Int, r: MiracleUpdateResponse?) {
                result = updateResult
                response = r
            }
        })
        updateApp.checkUpdator()
        waitUntil("the check answered") { result != -1 }
        assertEquals(7, result)
        assertEquals(code, response!!.version)
        // The download URL must be the one UpdateStandIn serves for this version code, or
        // startDownload would fetch nothing from it.
        assertEquals(standIn.apkUrl(code), response!!.url)
        updateApp.startDownload(response!!)
        return response!!
    }

    @Test
    fun downloadsAndInstallsTheNewerVersion() {
        val code = UpdateStandIn.versionCode(app) + 1
        val apk = standIn.hold(code, "99.0.0", "新版本")
        val response = checkAndDownload(code)
        // hold was called without hash, so the published hash is the MD5 of the APK bytes it
        // returned.
        assertEquals(UpdateStandIn.md5(apk), response.hash)
        // peek leaves the intent queued, so the next line can still take it.
        waitUntil("the installer opened") { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun refusesADownloadWithoutChecksum() {
        val code = UpdateStandIn.versionCode(app) + 1
        // A non-null hash is written to release.properties as given, so the published checksum
        // here carries no value.
        standIn.hold(code, "99.0.0", "没有校验值", hash = "")
        checkAndDownload(code)
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "安装文件不合法" }
        // nextStartedActivity removes and returns the head of the queue; null proves no installer
        // intent was ever sent.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun refusesADownloadWhoseChecksumDiffers() {
        val code = UpdateStandIn.versionCode(app) + 1
        // A well-formed MD5, but of other bytes, so it can't match the random APK.
        standIn.hold(code, "99.0.0", "校验值不符", hash = UpdateStandIn.md5("另一个文件".toByteArray()))
        checkAndDownload(code)
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "安装文件不合法" }
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
