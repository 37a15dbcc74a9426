package com.selmerio.yanxi.view.makevideo

internal class MakeVideoActivityClipFinalVideo1OnFailure1(private val outer: MakeVideoActivityClipFinalVideo1) : Runnable {
    override fun run() {
        // Clears isSharing before the failure toast and before the dialog closes.
        outer.activity.runOnUiThread {
            outer.activity.isSharing = false
            outer.activity.toast("保存失败")
            outer.activity.progressBarFinal.dismiss()
        }
    }

}
