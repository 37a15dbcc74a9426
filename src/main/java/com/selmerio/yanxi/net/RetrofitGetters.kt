package com.selmerio.yanxi.net

import retrofit2.Retrofit

/*
 * Function forms of apiRetrofit / songRetrofit (AppRetrofitKt.kt) for the callers that call them by
 * their getter names.
 */

fun getApiRetrofit(): Retrofit = apiRetrofit

fun getSongRetrofit(): Retrofit = songRetrofit
