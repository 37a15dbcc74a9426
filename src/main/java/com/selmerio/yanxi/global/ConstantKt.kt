/*
 * Provides one shared Gson instance, built lazily on first use.
 */
@file:JvmName("ConstantKt")

package com.selmerio.yanxi.global

import com.google.gson.Gson

val GSON: Gson by lazy { Gson() }
