/*
 * Shows a failure toast and closes progressBarFinal after the step fails.
 */
package com.selmerio.yanxi.view.makevideo

internal class ChuliSystemVideoFailureRunnable(private val outer: ChuliSystemVideoEditorListener) : Runnable {
    override fun run() {
        outer.activity.toast("保存失败")
        outer.activity.progressBarFinal.dismiss()
    }

}
