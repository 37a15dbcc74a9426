/*
 * Closes the activity's loadingDialog after a failed key step; the toast runs separately.
 */
package com.selmerio.yanxi.view.makevideo

internal class AddKeyFailureDismissRunnable(private val outer: AddKeyEditorListener) : Runnable {
    override fun run() {
        outer.activity.loadingDialog.dismiss()
    }

}
