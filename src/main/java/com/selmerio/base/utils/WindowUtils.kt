package com.selmerio.base.utils

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager

/**
 * 对话框不要标题栏（须在 setContentView 之前调用）
 */
fun Dialog.noTitle() {
    requestWindowFeature(Window.FEATURE_NO_TITLE)
}

/**
 * 透明状态栏、导航栏
 */
fun Dialog.translucentWindows() {
    window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
}

/**
 * 窗口背景透明，且背后不变暗
 */
fun Dialog.transparentBackground() {
    window?.apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}

/**
 * Starts the target as the only task: an existing one is brought back and the activities above it
 * are closed.
 */
fun Intent.singleTasks(): Intent = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
