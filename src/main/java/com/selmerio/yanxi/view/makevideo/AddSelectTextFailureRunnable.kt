/*
 * Shows a failure toast and closes progressBarFinal when the select-text step fails.
 */
package com.selmerio.yanxi.view.makevideo

internal class AddSelectTextFailureRunnable(private val outer: AddSelectTextEditorListener) : Runnable {
    override fun run() {
        outer.activity.toast("保存失败")
        outer.activity.progressBarFinal.dismiss()

    }

}
