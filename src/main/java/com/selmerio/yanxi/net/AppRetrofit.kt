package com.selmerio.yanxi.net

import android.util.Log
import com.selmerio.yanxi.net.cookie.PersistenceCookieJar
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object AppRetrofit {
    val isDebug = false
    val appHost: AppHost = if (isDebug) DebugHost else ReleaseHost
    val logInterceptor = HttpLoggingInterceptor { message -> Log.d("OkHttp", message) }.setLevel(HttpLoggingInterceptor.Level.BODY)
    val cookie = PersistenceCookieJar()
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
            dispatcher().maxRequests = 64
            dispatcher().maxRequestsPerHost = 16
        }

    val okUploadHttp = OkHttpClient.Builder()
        .cookieJar(cookie)
        .addInterceptor(logInterceptor)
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
