package com.selmerio.yanxi.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the activity's content for the soft keyboard: when the visible height drops by more
 * than a quarter of the root view the keyboard counts as shown. onSoftInputListener hears each
 * change (true: shown).
 */
class SoftInputListener(activity: Activity, private val onSoftInputListener: (Boolean) -> Unit) {

    private val rootView: View = activity.window.decorView
    private var shown = false

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val height = rootView.height
            val nowShown = height > 0 && height - rect.bottom > height / 4
            if (nowShown != shown) {
                shown = nowShown
                onSoftInputListener(nowShown)
            }
        })
    }
}
