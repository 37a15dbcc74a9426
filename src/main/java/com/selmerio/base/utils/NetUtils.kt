package com.selmerio.base.utils

import android.content.Context
import com.zaltatro.apmlib.common.NetworkUtils

/**
 * 当前是否连着 WiFi
 */
fun isWifiConnected(context: Context): Boolean = NetworkUtils.isWifiConnected(context)
