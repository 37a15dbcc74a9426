package com.selmerio.yanxi.view.makevideo

/**
 * Closes the loading dialog without showing any message.
 */
internal class MakeVideoActivityAddMusic1OnFailure1(private val outer: MakeVideoActivityAddMusic1) : Runnable {
    override fun run() {
        outer.activity.loadingDialog.dismiss()
    }

}
