/*
 * Only closes loadingDialog when adding music fails; no message is shown.
 */
package com.selmerio.yanxi.view.makevideo

internal class AddMusicFailureRunnable(private val outer: AddMusicEditorListener) : Runnable {
    override fun run() {
        outer.activity.loadingDialog.dismiss()
    }

}
