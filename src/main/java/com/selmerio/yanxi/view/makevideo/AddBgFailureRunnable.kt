/*
 * On a failed background step, shows a failure toast and dismisses progressBarFinal.
 */
package com.selmerio.yanxi.view.makevideo

internal class AddBgFailureRunnable(private val outer: AddBgEditorListener) : Runnable {
    override fun run() {
        outer.activity.toast("保存失败")
        outer.activity.progressBarFinal.dismiss()
    }

}
