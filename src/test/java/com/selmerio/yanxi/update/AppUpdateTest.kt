package com.selmerio.yanxi.update

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.VersionUpdateVO
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.update.UpdateStandIn.Companion.waitUntil
import com.selmerio.yanxi.view.activity.MainActivity
import com.selmerio.yanxi.view.activity.UpdateActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * The backend's version check (user/getverioncfg) from MainActivity offers the newer
 * version the stand-in server holds (UpdateUtils' dialog, whose "立即更新" opens the APK's
 * address), and UpdateActivity downloads that APK through service.DownloadService and offers to
 * install it; plus the rule that nothing is offered when the versions match.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    private lateinit var standIn: UpdateStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        standIn = UpdateStandIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        System.clearProperty("robolectric.bindRealServices")
        standIn.stop()
    }

    @Test
    fun mainOffersTheNewerVersion() {
        val code = UpdateStandIn.versionCode(app) + 1
        standIn.hold(code, "99.0.0", "新版本说明")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("新版本说明", shadowOf(dialog).message.toString())
        // The dialog runs the button's listener from the main looper; the logged-out shell's other
        // calls may have opened LoginActivity before it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val open = generateSequence { shadowOf(main).nextStartedActivity }.single { it.action == Intent.ACTION_VIEW }
        assertEquals(standIn.apkUrl(code), open.dataString)
    }

    @Test
    fun mainOffersNothingWhenVersionsMatch() {
        standIn.hold(UpdateStandIn.versionCode(app), UpdateStandIn.versionName(app), "同一版本")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // No signal comes when nothing is offered: give the check time to be answered.
        val end = System.currentTimeMillis() + 3_000
        waitUntil("the check's time") { System.currentTimeMillis() > end }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun updateScreenDownloadsThroughDownloadService() {
        // Robolectric binds the app's real service (declared in the manifest) only with this setting.
        System.setProperty("robolectric.bindRealServices", "true")
        val code = UpdateStandIn.versionCode(app) + 1
        val apk = standIn.hold(code, "99.0.0", "下载说明")
        // What GetVersionCfgObserver hands to UpdateActivity: the version answer as JSON.
        val answer = VersionUpdateVO("ok", 200, VersionUpdateVO.Data(null, "下载说明", 0, code, "99.0.0",
                standIn.apkUrl(code), "99.0.0", emptyList()))
        val activity = Robolectric.buildActivity(UpdateActivity::class.java,
                UpdateActivity.startAction(app, GSON.toJson(answer))).setup().get()
        assertEquals("下载说明", activity.findViewById<TextView>(R.id.tv_content).text.toString())
        val ok = activity.findViewById<TextView>(R.id.btn_ok)
        assertEquals("立即更新", ok.text.toString())
        ok.performClick()
        waitUntil("the download finished") { ok.text.toString() == "安装" }
        assertArrayEquals(apk, File(Constants.UPDATE_DIR + "Muta-$code.apk").readBytes())
    }
}
