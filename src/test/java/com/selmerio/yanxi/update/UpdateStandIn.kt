package com.selmerio.yanxi.update

import android.content.Context
import android.os.Looper
import com.selmerio.yanxi.StandIn
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.UpdateGroup
import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import kotlin.random.Random

/**
 * The stand-in server for the update tests (the shared StandIn), and the release it holds (release.properties and the
 * APK in the folder of the setting djy.update.dir, as stubserver.UpdateGroup reads them).
 */
class UpdateStandIn {
    // The run's one server: net.AppRetrofit reads its address once.
    val server: StubServer = StandIn.server
    val baseUrl: String = server.baseUrl()
    val dir: File = Files.createTempDirectory("update-release").toFile()

    init {
        System.setProperty(UpdateGroup.DIR_PROPERTY, dir.path)
    }

    /** Holds a release: its APK gets random bytes; hash = null publishes the file's MD5. */
    fun hold(versionCode: Int, versionName: String, desc: String, force: Int = 0, hash: String? = null,
             size: Int = 300 * 1024): ByteArray {
        val apk = Random.nextBytes(size)
        val name = "djy-$versionCode.apk"
        File(dir, name).writeBytes(apk)
        val props = StringBuilder()
            .append("versionCode=").append(versionCode).append('\n')
            .append("versionName=").append(versionName).append('\n')
            .append("name=djy\n")
            .append("desc=").append(desc).append('\n')
            .append("force=").append(force).append('\n')
            .append("apk=").append(name).append('\n')
        if (hash != null) props.append("hash=").append(hash).append('\n')
        File(dir, "release.properties").writeText(props.toString(), Charsets.UTF_8)
        return apk
    }

    fun apkUrl(versionCode: Int) = baseUrl + "update/apk/djy-$versionCode.apk"

    fun stop() {
        System.clearProperty(UpdateGroup.DIR_PROPERTY)
        dir.deleteRecursively()
    }

    companion object {
        fun versionCode(context: Context): Int =
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode

        fun versionName(context: Context): String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

        fun md5(bytes: ByteArray): String =
            MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

        /** Runs the main looper until the condition holds (the app's work runs on its own threads and posts back). */
        fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for: $what")
                Thread.sleep(20)
            }
        }
    }
}
