package com.zaltatro.apmlib

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.zaltatro.apmlib.apm.ApmDataEnum
import com.zaltatro.apmlib.common.LibConfig
import com.zaltatro.apmlib.statis.apm.ApmStatisManagerUtil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Job 59: a measurement recorded through ApmStatisManagerUtil reaches the CSCC statistics server
 * (here a local HTTP server on 127.0.0.1 that hands out a key on /v2/gen and takes /v2/post), and
 * the sampling rate decides which performance types are sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApmStatisticsTest {

    /** One POST /v2/post as the server saw it. */
    data class Post(val query: String, val body: String)

    companion object {
        val posts = LinkedBlockingQueue<Post>()
        val server: HttpServer by lazy {
            HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
                createContext("/v2/gen") { ex ->
                    val out = """{"status":1,"errCode":0,"data":"server-key"}""".toByteArray()
                    ex.responseHeaders.add("Content-Type", "application/json")
                    ex.sendResponseHeaders(200, out.size.toLong()); ex.responseBody.use { it.write(out) }
                }
                createContext("/v2/post") { ex ->
                    val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                    posts.add(Post(ex.requestURI.rawQuery ?: "", body))
                    val out = """{"status":1,"errCode":0}""".toByteArray()
                    ex.responseHeaders.add("Content-Type", "application/json")
                    ex.sendResponseHeaders(200, out.size.toLong()); ex.responseBody.use { it.write(out) }
                }
                start()
            }
        }

        /** The host app's settings: APM records under config 10, type 45001 sampled at 0.0001 %. */
        val config = object : LibConfig() {
            override fun getApmConfigId() = 10
            override fun getSpecialSamples() = hashMapOf("45001" to 0.0001f)
        }
    }

    @Before
    fun setUp() {
        System.setProperty("djy.api.host", "http://127.0.0.1:${server.address.port}/")
        LibConfig.init(RuntimeEnvironment.getApplication(), config, false)
    }

    /** Every post taken from the server while waiting. */
    private val seen = mutableListOf<Post>()

    private fun awaitPost(contains: String): Post? {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            val p = posts.poll(200, TimeUnit.MILLISECONDS) ?: continue
            seen.add(p)
            if (p.body.contains(contains)) return p
        }
        return null
    }

    @Test
    fun measurementIsSentToStatisticsServer() {
        val key = ApmDataEnum("open_song", 40001, false, false, false, true)
        ApmStatisManagerUtil.start(key, 10_000L)
        assertTrue(ApmStatisManagerUtil.isStart(key))
        ApmStatisManagerUtil.addKeyValue(key, "fs", "9")
        ApmStatisManagerUtil.end(key, 10_250L)

        val post = awaitPost("\"type\":\"40001\"")
        assertNotNull("no APM record reached /v2/post", post)
        assertTrue(post!!.body, post.body.contains("\"datetime\":\"250\""))
        assertTrue(post.body, post.body.contains("\"fs\":\"9\""))
        assertTrue(post.query, post.query.contains("cid=10"))
        assertTrue(post.query, post.query.contains("k=server-key"))
        // sent: the bean left the manager
        assertFalse(ApmStatisManagerUtil.isStart(key))
    }

    @Test
    fun performanceTypesAreSentByTheirSamplingRate() {
        ApmStatisManagerUtil.onPushPerformanceStatic(45001, true)
        ApmStatisManagerUtil.onPushPerformanceStatic(45002, true)

        val post = awaitPost("\"type\":45002")
        assertNotNull("type 45002 (normal rate 100 %) was not sent", post)
        // 45001 went first: had it been picked, it would be in this post or an earlier one
        assertTrue("type 45001 (0.0001 %) was sent", seen.none { it.body.contains("\"type\":45001") })
    }
}
