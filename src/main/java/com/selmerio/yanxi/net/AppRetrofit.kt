/*
 * Builds the shared network setup: a base URL per service, then two OkHttp clients sharing one
 * cookie jar and logging interceptor. Setting the djy.api.host system property sends every
 * service, and the upload client's traffic, to that server.
 */
package com.selmerio.yanxi.net

import android.util.Log
import com.selmerio.yanxi.net.cookie.PersistenceCookieJar
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object AppRetrofit {
    val isDebug = false
    /** System property djy.api.host (a base URL ending in "/", e.g. the stand-in in stubs/server): when set, every host is that server. */
    val standInHost: String? = System.getProperty("djy.api.host")
    /**
     * With the property set to X/, every host is X/ and web is X/share/html/; otherwise isDebug
     * picks DebugHost or ReleaseHost.
     */
    val appHost: AppHost = standInHost?.let { h -> object : AppHost { override val notice = h; override val api = h; override val ai = h; override val song = h; override val web = h + "share/html/" } }
        ?: if (isDebug) DebugHost else ReleaseHost
    /**
     * Level is NONE when isDebug is false, so the interceptor stays in the chain but logs nothing.
     */
    val logInterceptor = HttpLoggingInterceptor { message -> Log.d("OkHttp", message) }.setLevel(if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
    val cookie = PersistenceCookieJar()
    /**
     * Connect and read time out after 30 s, but writes get 30 minutes; AuthorizationIntercept is a
     * network interceptor, so it runs after the logging interceptor.
     */
    val okHttp = OkHttpClient.Builder()
        .cookieJar(cookie)
        .also {
            it.addInterceptor(logInterceptor)
        }
        .retryOnConnectionFailure(true)
        .addNetworkInterceptor(AuthorizationIntercept.getInstance())
        .connectTimeout(30, TimeUnit.SECONDS)               //设置超时时间
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.MINUTES)
        .build()
        .apply {
            // Each built client has its own dispatcher: at most 64 concurrent async calls in total
            // and 16 per host.
            dispatcher().maxRequests = 64
            dispatcher().maxRequestsPerHost = 16
        }

    /**
     * Has no authorization interceptor. With the property set, each request keeps its path and
     * query but takes the property's scheme, host and port; a malformed value makes HttpUrl.get
     * throw while the object initializes.
     */
    val okUploadHttp = OkHttpClient.Builder()
        .cookieJar(cookie)
        .addInterceptor(logInterceptor)
        // With djy.api.host set, the raw image uploads (fixed upload hosts) go to that server: same path and query.
        .also { b -> standInHost?.let { HttpUrl.get(it) }?.let { h -> b.addInterceptor { c -> c.proceed(c.request().newBuilder().url(c.request().url().newBuilder().scheme(h.scheme()).host(h.host()).port(h.port()).build()).build()) } } }
        .retryOnConnectionFailure(true)
        .connectTimeout(30, TimeUnit.SECONDS)               //设置超时时间
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.MINUTES)
        .build()
        .apply {
            dispatcher().maxRequests = 64
            dispatcher().maxRequestsPerHost = 16
        }
}
