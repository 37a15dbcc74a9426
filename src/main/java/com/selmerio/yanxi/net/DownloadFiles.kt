/*
 * Downloads a URL into a local file and copies streams to files. downloadFile builds an OkHttp
 * client per call with a ProgressInterceptor for the given listener, enqueues the request, and
 * streams a successful body into the file in 128 KB chunks. downMusicCache derives a cache path
 * from name and signature and downloads only when that file is absent. writeFile does the same
 * chunked copy synchronously from any stream.
 */
package com.selmerio.yanxi.net

import com.selmerio.base.utils.log
import com.selmerio.base.utils.runOnBackground
import com.selmerio.yanxi.Constants
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 下载文件
 */
fun downloadFile(
    url: String,
    file: File,
    onFailure: ((IOException) -> Unit)? = null,
    progressListener: ((totalLength: Long, readLength: Long, done: Boolean) -> Unit)?
): Call? {
    // Each call gets its own client, so the progress listener is attached only to this download's
    // requests.
    val builder = OkHttpClient.Builder()
        .addInterceptor(ProgressInterceptor(progressListener))
        .retryOnConnectionFailure(true)
        .readTimeout(15, TimeUnit.SECONDS)//设置读取超时时间
        .connectTimeout(15, TimeUnit.SECONDS)//设置连接超时时间
    val client = builder.build()

    var call: Call? = null
    // An empty url fails synchronously through onFailure and returns null, so the caller gets no
    // Call to cancel.
    if (url.isEmpty()) {
        onFailure?.invoke(IOException("空链接"))
        return null
    }

    val request = Request.Builder().url(url)
        .build()
    call = client.newCall(request)

    // The returned Call can still be cancelled while the enqueued request is in flight.
    call.let {
        runOnBackground {
            it.enqueue(object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    onFailure?.invoke(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // For a non-2xx status the response is closed first and the file is left
                    // untouched; a 404 reports IOException("HTTP 404").
                    if (!response.isSuccessful) {
                        response.close()
                        onFailure?.invoke(IOException("HTTP ${response.code()}"))
                        return
                    }
                    val inputStream = response.body()?.source()?.inputStream() ?: throw NullPointerException()
                    try {
                        // Missing folders are created and an old file is deleted, so the copy
                        // always starts from an empty file.
                        if(!file.parentFile.exists()){
                            file.parentFile.mkdirs()
                        }
                        if(file.exists()){
                            file.delete()
                        }
                        FileOutputStream(file).use { fos ->
                            val bytes = ByteArray(1024 * 128)

                            // read returns -1 at end of stream, which ends the loop; each pass writes up
                            // to 128 KB. That last read reports done to the progress listener, and
                            // callers open file right then, so it is written in place.
                            var len = inputStream.read(bytes)
                            while (len >= 0) {
                                fos.write(bytes, 0, len)
                                len = inputStream.read(bytes)
                            }
                            fos.flush()
                        }
                    } catch (e: IOException) {
                        // A partial file would pass the callers' exists() checks as a finished one.
                        file.delete()
                        // A write error is thrown out of onResponse, so the onFailure callback is
                        // not invoked for it.
                        throw e
                    } finally {
                        // This runs on success and failure alike, releasing the body stream and
                        // the connection.
                        inputStream.close()
                        response.close()
                    }
                }

            })
        }
    }
    return call
}

/**
 * 下乐曲缓存
 */
fun downMusicCache(httpUrl: String, musicName: String, signature: String, isMusic: Boolean = true) {
    // The signature is part of the name: music "a" with signature "x1" becomes MUSIC_CACHE_PATH +
    // "a_x1", so a new signature downloads a separate file.
    val file = if (isMusic) {
        File(Constants.MUSIC_CACHE_PATH + musicName+"_"+signature)
    } else {
        File(Constants.Corver_CACHE_PATH + musicName+"_"+signature)
    }

    // An existing cache file is reused. Failures are only logged, and progress is ignored.
    if (!file.exists()) {
        downloadFile(httpUrl, file, {
            log("下载失败==${it.message}")
        }, { totalLength, readLength, done ->

        })
    }

}

/**
 * Blocks the calling thread for the whole copy. After a completed copy it closes inputStream, so
 * the caller should not use that stream again.
 */
@Throws(IOException::class)
fun writeFile(inputStream: InputStream, file: File) {
    if(!file.parentFile.exists()){
        file.parentFile.mkdirs()
    }
    if(file.exists()){
        file.delete()
    }
    val fos = FileOutputStream(file)
    val bytes = ByteArray(1024 * 128)
    var len = inputStream.read(bytes)
    while (len >= 0) {
        fos.write(bytes, 0, len)
        len = inputStream.read(bytes)
    }
    fos.flush()
    fos.close()
    inputStream.close()
}
