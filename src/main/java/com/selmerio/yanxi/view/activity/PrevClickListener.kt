/*
 * Stateless click handler that steps back to the previous track through the MediaPlayerManager
 * singleton.
 */
package com.selmerio.yanxi.view.activity

import android.view.View

import com.selmerio.yanxi.service.MediaPlayerManager

internal object PrevClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        MediaPlayerManager.getInstance().prev()
    }
}
