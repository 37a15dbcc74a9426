/*
 * On a failed final clip, clears isSharing, shows a failure toast and closes progressBarFinal, all
 * inside runOnUiThread.
 */
package com.selmerio.yanxi.view.makevideo

internal class ClipFinalVideoFailureRunnable(private val outer: ClipFinalVideoEditorListener) : Runnable {
    override fun run() {
        outer.activity.runOnUiThread {
            outer.activity.isSharing = false
            outer.activity.toast("保存失败")
            outer.activity.progressBarFinal.dismiss()
        }
    }

}
