/*
 * Uploads local files to an OSS bucket through one shared, lazily built client and exposes each
 * upload as an RxJava Observable. putFile performs one upload per subscription and writes the
 * result, URL and state back into the PutObject it was given. It skips the network when that
 * object is already marked SUCCESS, so resubmitting a list re-sends only unfinished items.
 * putFileList and putFileArray fan a batch out with flatMap.
 */
package com.selmerio.yanxi.util

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.selmerio.base.utils.LogLevel
import com.selmerio.base.utils.log
import com.selmerio.yanxi.SampleApplication
import io.reactivex.Observable

/**
 * Uses the system property when it is set, with trailing slashes trimmed; otherwise it falls back
 * to the fixed default endpoint.
 */
val ALIYUN_OSS_ENDPOINT = System.getProperty("djy.api.host")?.trimEnd('/') ?: "https://oss-cn-hangzhou.aliyuncs.com"
val ALIYUN_OSS_ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID"
val ALIYUN_OSS_ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET"
val ALIYUN_OSS_BUCKET = "testmuta"
val TAG = "ALIYUN_OSS"

/**
 * Built on first access, which needs SampleApplication's context to be available by then. Kotlin's
 * default lazy mode synchronizes creation, so concurrent uploads share one client.
 */
val ossClient: OSSClient by lazy {
    val credentialProvider: OSSCredentialProvider = OSSPlainTextAKSKCredentialProvider(
        ALIYUN_OSS_ACCESS_KEY_ID,
        ALIYUN_OSS_ACCESS_KEY_SECRET
    )
    val conf = ClientConfiguration()
    // 连接超时15秒
    conf.connectionTimeout = 15 * 1000
    // socket超时15秒
    conf.socketTimeout = 15 * 1000
    // 最大并发请求数
    conf.maxConcurrentRequest = 5
    // 失败后最大重试次数
    conf.maxErrorRetry = 2

    OSSClient(SampleApplication.getmApplicationContext(), ALIYUN_OSS_ENDPOINT, credentialProvider, conf)
}

fun putFile(putObject: PutObject): Observable<PutObject> {
    // The upload runs on whichever thread subscribes.
    return Observable.create { emitter ->
        if (putObject.state == PutObject.State.SUCCESS) {
            emitter.onNext(putObject)
            emitter.onComplete()
        } else {
            try {
                val put = PutObjectRequest(ALIYUN_OSS_BUCKET, putObject.key, putObject.path)
                val putResult = ossClient.putObject(put)
                putObject.result = putResult
                putObject.url = ossClient.presignPublicObjectURL(ALIYUN_OSS_BUCKET, putObject.key)
                putObject.state = PutObject.State.SUCCESS
                emitter.onNext(putObject)
                emitter.onComplete()
                log("uploadSuccess", LogLevel.Warn, TAG)
                log("eTag: ${putResult.eTag}", LogLevel.Warn, TAG)
                log("requestId: ${putResult.requestId}", LogLevel.Warn, TAG)
            } catch (e: Throwable) {
                // State is set to ERROR before onError, so callers holding the list can see which
                // items failed.
                putObject.state = PutObject.State.ERROR
                emitter.onError(e)
            }
        }
    }
}

fun putFileList(objectList: List<PutObject>): Observable<PutObject> {
    return putFileArray(*objectList.toTypedArray())
}

fun putFileArray(vararg fileArray: PutObject): Observable<PutObject> {
    // flatMap merges the per-file streams. One failed upload ends the whole stream with its error,
    // while items already uploaded keep SUCCESS.
    return Observable.fromArray(*fileArray).flatMap { putFile(it) }
}
