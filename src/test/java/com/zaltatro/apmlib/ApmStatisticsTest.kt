package com.zaltatro.apmlib

import android.app.Application
import android.os.SystemClock
import com.selmerio.yanxi.StandIn
import com.zaltatro.apmlib.apm.ApmDataEnum
import com.zaltatro.apmlib.common.LibConfig
import com.zaltatro.apmlib.statis.apm.ApmStatisManagerUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.CsccGroup

/**
 * A measurement recorded through ApmStatisManagerUtil reaches the CSCC statistics server
 * (the backend stand-in: a key from /v2/gen, the records signed to /v2/post), and the sampling
 * rate decides which performance types are sent. The sampler reads the host's settings once (a host
 * sets them once), so the sampling test, whose host samples one type, goes first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ApmStatisticsTest {

    private val store get() = StandIn.server.store()

    @Before
    fun setUp() {
        StandIn.server
    }

    /** Waits for an uploaded record that matches. */
    private fun awaitRecord(match: (CsccGroup.Record) -> Boolean): CsccGroup.Record? {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            synchronized(store) { store.statistics.firstOrNull(match) }?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /** The README's example, as written. */
    @Test
    fun b_theReadmeExampleUploadsItsMeasurement() {
        val app = RuntimeEnvironment.getApplication()
        LibConfig.init(app, object : LibConfig() { override fun getApmConfigId() = 10 }, false)
        val open = ApmDataEnum("open_song", 40001, false, false, false, true)
        ApmStatisManagerUtil.start(open, SystemClock.elapsedRealtime())
        ApmStatisManagerUtil.end(open, SystemClock.elapsedRealtime())        // sampled, then uploaded

        val record = awaitRecord { it.fields["type"] == "40001" }
        assertNotNull("no APM record reached /v2/post", record)
        assertEquals(10, record!!.cid)
        assertEquals("0", record.fields["datetime"])
        // sent: the bean left the manager
        assertFalse(ApmStatisManagerUtil.isStart(open))
    }

    @Test
    fun a_performanceTypesAreSentByTheirSamplingRate() {
        // APM records under config 10, type 45001 sampled at 0.0001 %.
        LibConfig.init(RuntimeEnvironment.getApplication(), object : LibConfig() {
            override fun getApmConfigId() = 10
            override fun getSpecialSamples() = hashMapOf("45001" to 0.0001f)
        }, false)
        ApmStatisManagerUtil.onPushPerformanceStatic(45001, true)
        ApmStatisManagerUtil.onPushPerformanceStatic(45002, true)

        assertNotNull("type 45002 (normal rate 100 %) was not sent", awaitRecord { it.fields["type"] == "45002" })
        // 45001 went first: had it been picked, it would be in this post or an earlier one
        assertTrue("type 45001 (0.0001 %) was sent", synchronized(store) { store.statistics.none { it.fields["type"] == "45001" } })
    }
}
