/*
 * Exposes Retrofit instances, one per backend base URL. All of them share AppRetrofit.okHttp, Gson
 * conversion and RxJava2 call adapters. Each is built lazily on first access. The JvmName
 * annotation gives Java callers the facade class AppRetrofitKt. Base URLs come from
 * AppRetrofit.appHost, from standInHost with a fixed fallback, or from a fixed constant.
 */
@file:JvmName("AppRetrofitKt")

package com.selmerio.yanxi.net

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Not lazy: it is read when this facade class initializes, which also initializes AppRetrofit.
 */
val webHost = AppRetrofit.appHost.web

val noticeRetrofit by lazy {
    Retrofit.Builder()
            .baseUrl(AppRetrofit.appHost.notice)
            .client(AppRetrofit.okHttp)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}

/**
 * Retrofit needs a base URL ending in "/"; without one, the first access throws
 * IllegalArgumentException.
 */
val apiRetrofit: Retrofit by lazy {
    Retrofit.Builder()
            .baseUrl(AppRetrofit.appHost.api)
            .client(AppRetrofit.okHttp)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}

val aiRetrofit by lazy {
    Retrofit.Builder()
            .baseUrl(AppRetrofit.appHost.ai)
            .client(AppRetrofit.okHttp)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}

/**
 * Same base URL and client as apiRetrofit, but a separate Retrofit instance.
 */
val authorizationRetrofit by lazy {
    Retrofit.Builder()
            .baseUrl(AppRetrofit.appHost.api)
            .client(AppRetrofit.okHttp)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}

/**
 * The kg instances bypass appHost, so isDebug does not change them; only standInHost replaces the
 * fixed URL.
 */
val kgTokenRetrofit by lazy {
    Retrofit.Builder()
            .baseUrl(AppRetrofit.standInHost ?: "https://token.user.zaltatro.com/")
            .client(AppRetrofit.okHttp)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}

val kgLoginRetrofit by lazy {
    Retrofit.Builder()
            .baseUrl(AppRetrofit.standInHost ?: "https://login.user.zaltatro.com/")
            .client(AppRetrofit.okHttp)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}

val kgOpenLoginRetrofit by lazy {
    Retrofit.Builder()
            .baseUrl(AppRetrofit.standInHost ?: "https://openapi-user.zaltatro.com/")
            .client(AppRetrofit.okHttp)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}

/**
 * The fixed base URL ignores standInHost, and it uses okHttp rather than okUploadHttp, so the
 * upload host rewrite does not apply here.
 */
val uploadRetrofit by lazy {
    Retrofit.Builder()
            .baseUrl("http://bssul.zaltatro.com/")
            .client(AppRetrofit.okHttp)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}

val songRetrofit by lazy {
    Retrofit.Builder()
            .baseUrl(AppRetrofit.appHost.song)
            .client(AppRetrofit.okHttp)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}
