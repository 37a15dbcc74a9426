package com.selmerio.yanxi.net

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

/**
 * Reports the download progress of each response body as it is read: the listener gets the total
 * length (-1 when unknown), the bytes read so far and whether the end was reached.
 */
class ProgressInterceptor(private val listener: ((totalLength: Long, readLength: Long, done: Boolean) -> Unit)?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body() ?: return response
        return response.newBuilder().body(ProgressResponseBody(body, listener)).build()
    }

    private class ProgressResponseBody(
            private val body: ResponseBody,
            private val listener: ((Long, Long, Boolean) -> Unit)?
    ) : ResponseBody() {

        private val source: BufferedSource by lazy { Okio.buffer(progressSource(body.source())) }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source

        private fun progressSource(source: Source): Source = object : ForwardingSource(source) {
            var totalRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                val done = read == -1L
                if (!done) {
                    totalRead += read
                }
                listener?.invoke(body.contentLength(), totalRead, done)
                return read
            }
        }
    }
}
