package com.selmerio.yanxi.view.makevideo

/**
 * The final cut failed: sharing ends, the failure toast shows and the final progress dialog closes.
 */
internal class ClipFinalFailureRunnable(private val listener: ClipFinalVideoListener) : Runnable {
    override fun run() {
        listener.activity.isSharing = false
        listener.activity.toast("保存失败")
        listener.activity.progressBarFinal.dismiss()
    }
}
