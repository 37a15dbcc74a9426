package com.selmerio.yanxi.view.makevideo

/**
 * Only closes the loading dialog. The failure toast is posted separately.
 */
internal class MakeVideoActivityAddKey1OnFailure1(private val outer: MakeVideoActivityAddKey1) : Runnable {
    override fun run() {
        outer.activity.loadingDialog.dismiss()
    }

}
