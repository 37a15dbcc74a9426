/*
 * Scales progress by 20 with no offset: a v of 0.5 gives 10.
 */
package com.selmerio.yanxi.view.makevideo

internal class ChuliSystemVideoProgressRunnable(private val outer: ChuliSystemVideoEditorListener, private val v: Float) : Runnable {
    override fun run() {
        outer.activity.progressBarFinal.progressBar.progress = (v * 20).toInt()
    }

}
