/*
 * Passes outPath's current element and the stored height and width on to addSelectText.
 */
package com.selmerio.yanxi.view.makevideo

internal class AddBgSuccessRunnable(private val outer: AddBgEditorListener) : Runnable {
    override fun run() {
        outer.activity.addSelectText(outer.outPath.element as String, outer.videoHeight, outer.videoWidth)
    }

}
