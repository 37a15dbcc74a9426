package com.zaltatro.common.app.monitor

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Printer
import com.zaltatro.common.app.monitor.config.MonitorProperties
import com.zaltatro.monitorapp.MonitorService
import com.zaltatro.monitorupload.IKGUpload
import com.zaltatro.monitorupload.comp.CompState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration
import java.util.Collections

/**
 * The app monitor and its rules, through MonitorHandler as a host app drives it: the upload side's push
 * limit, block detection against the threshold, the leak watcher, record/recordTrace reaching
 * the monitor service, and disposeService leaving it. Names fix the order: connecting the monitor
 * service (z_, zz_) switches the leak watcher to its remote mode for the rest of the process, so
 * those run last.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MonitorHandlerTest {

    /** The host's uploader: keeps what the monitor asks it to send. */
    class Upload : IKGUpload {
        val pages: MutableList<String> = Collections.synchronizedList(mutableListOf())
        val leaks: MutableList<String> = Collections.synchronizedList(mutableListOf())
        val blocks: MutableList<String> = Collections.synchronizedList(mutableListOf())
        override fun pushMetrics(onResume: Boolean, pageName: String, activityName: String, twoPrateJanky: Float, frozenRate: Float, batteryDiffSum: Float, pageScore: Int) = true
        override fun pushLeakClassName(className: String) { leaks.add(className) }
        override fun pushBlock(hashCode: Int, stackInfo: String) { blocks.add(stackInfo) }
        override fun pushSuccessTraffic(requestUrl: String, interval: Int, contentLength: Long) = true
        override fun pushErrTraffic(requestUrl: String, interval: Int, errorCode: Int) = true
        override fun pushPageInfo(isActivity: Boolean, interpreter: Boolean, pageName: String) { pages.add(pageName) }
        override fun pushPageBattery(onResume: Boolean, byUser: Boolean, pageName: String, activityName: String) {}
    }

    /** The host's settings; the monitor service is the stand-in in this app's own package. */
    class Config(private val context: Context, private val remote: Boolean, private val upload: IKGUpload) : IMonitorConfig {
        val root = File(context.cacheDir, "monitor").apply { mkdirs() }.absolutePath + "/"
        override fun getApplicationContext() = context
        override fun getProvideUID() = "42"
        override fun getMonitorPkgName(): String = context.packageName
        override fun getMonitorServiceName() = MonitorService.ACTION
        override fun monitorPageInfo() = true
        override fun monitorNetwork() = false
        override fun monitorBattery() = false
        override fun getMainProcessName(): String = context.packageName
        override fun getAllProcessName() = arrayOf(context.packageName)
        override fun getRootPath() = root
        override fun canUseMonitor() = remote
        override fun canUseUploadService() = true
        override fun getBatteryUsageThreshold() = 0
        override fun getBatteryMonitorInterval() = 0
        override fun getVersion() = "1.0"
        override fun getGitVersion() = "test"
        override fun getAllConfig() = "{}"
        override fun onUpdateConfig(key: String, value: String) = false
        override fun onUpdateDbBySql(dbName: String, sql: String) = false
        override fun isDebugMode() = false
        override fun getUploadImpl() = upload
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val upload = Upload()

    private fun start(remote: Boolean) {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(app.packageName, android.os.Process.myPid(), arrayOf(app.packageName))))
        MonitorHandler.getInstance().init(Config(app, remote, upload))
        MonitorHandler.getInstance().initService()
    }

    @Before
    fun setUp() {
        // Read once, when block detection starts (the first initService of the process).
        MonitorProperties.getInstance().setBlockThreshold(BLOCK_THRESHOLD)
    }

    private fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        return condition()
    }

    @Test
    fun a_uploadStopsAtThePushLimit() {
        start(remote = false)
        val server = MonitorHandler.getInstance().serverOpt
        repeat(105) { server.pushPageBasicInfo(true, false, "page$it") }
        assertEquals(100, upload.pages.size)
        assertFalse(server.isAllowPush)
        assertFalse(MonitorHandler.getInstance().isUploadServerConnect)
    }

    @Test
    fun b_onlyMessagesOverTheThresholdAreBlocks() {
        start(remote = false)
        // What the main Looper calls around each message; Robolectric's paused main looper does
        // not call it itself.
        val printer = Looper::class.java.getDeclaredField("mLogging").apply { isAccessible = true }
            .get(Looper.getMainLooper()) as Printer

        printer.println(">>>>> Dispatching to Handler (short) {1} null: 1")
        Thread.sleep(BLOCK_THRESHOLD / 4L)
        printer.println("<<<<< Finished to Handler (short) {1} null")
        Thread.sleep(500)
        assertTrue(upload.blocks.isEmpty())

        printer.println(">>>>> Dispatching to Handler (long) {2} null: 1")
        // the message runs 2.5 times the threshold, in wall time and on the loopers' clock
        repeat(10) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(BLOCK_THRESHOLD / 4L))
            Thread.sleep(BLOCK_THRESHOLD / 4L)
        }
        printer.println("<<<<< Finished to Handler (long) {2} null")
        assertTrue("no block was reported", waitFor { upload.blocks.isNotEmpty() })
        assertEquals(1, upload.blocks.size)
    }

    class RetainedPage
    class DroppedPage

    private fun watchDropped() {
        MonitorHandler.getInstance().leakWatch(false, DroppedPage())
    }

    /** The watcher checks at the main thread's next idle, which follows a message. */
    private fun idleMain() {
        Handler(Looper.getMainLooper()).post { }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun c_aRetainedObjectIsReportedAndADroppedOneIsNot() {
        start(remote = false)
        val retained = RetainedPage()
        MonitorHandler.getInstance().leakWatch(false, retained)
        idleMain()
        watchDropped()
        idleMain()
        // a minute later (on the watcher's clock) more pages come and go, and the watcher sweeps
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        val later = List(3) { Any() }
        later.forEach { MonitorHandler.getInstance().leakWatch(false, it); idleMain() }

        assertEquals(listOf(RetainedPage::class.java.name), upload.leaks.toList())
        // the retained page and the later ones stay reachable until here
        assertTrue(later.isNotEmpty() && retained.hashCode() != 0)
    }

    @Test
    fun z_recordAndTraceReachTheMonitorService() {
        // Once connected the FPS sampler asks for every frame; frames come only when a test says so.
        ShadowChoreographer.setPaused(true)
        val binder = Robolectric.setupService(MonitorService::class.java).onBind(Intent(MonitorService.ACTION))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MonitorService::class.java), binder)
        start(remote = true)
        assertTrue("monitor service not connected", waitFor { MonitorHandler.getInstance().isRemoteConnect })

        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        MonitorHandler.getInstance().record(activity, CompState.ACTIVITY_CREATE)
        MonitorHandler.getInstance().recordTrace("trace from test")
        MonitorHandler.getInstance().recordRequest("http://127.0.0.1/x")

        assertTrue(upload.pages.contains(Activity::class.java.name))
        assertTrue(waitFor { MonitorService.records().any { it.startsWith("pushTraceInfo: trace from test") } })
        val records = MonitorService.records()
        assertTrue(records.toString(), records.any { it.startsWith("pushAppInfo:") })
        assertTrue(records.toString(), records.any { it.startsWith("setBlockConfig: $BLOCK_THRESHOLD") })
        assertTrue(records.toString(), records.any { it.startsWith("pushRequestUrl2: http://127.0.0.1/x") })
    }

    @Test
    fun zz_disposeServiceUnregistersFromTheMonitorService() {
        ShadowChoreographer.setPaused(true)
        val binder = Robolectric.setupService(MonitorService::class.java).onBind(Intent(MonitorService.ACTION))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MonitorService::class.java), binder)
        start(remote = true)
        assertTrue("monitor service not connected", waitFor { MonitorHandler.getInstance().isRemoteConnect })

        MonitorHandler.getInstance().disposeService()

        assertFalse(MonitorHandler.getInstance().isRemoteConnect)
        val records = MonitorService.records()
        assertTrue(records.toString(), records.any { it.startsWith("unRegisterListener:") })
    }

    companion object {
        const val BLOCK_THRESHOLD = 300
    }
}
