package com.selmerio.base.utils

import android.os.Handler

/**
 * Same Handler as [mainHandler], for callers that call it as a function.
 */
fun getMainHandler(): Handler = mainHandler
