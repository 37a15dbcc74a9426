/*
 * Hands outPath's current element and the select flag on to addKey.
 */
package com.selmerio.yanxi.view.makevideo

internal class AddTextSuccessRunnable(private val outer: AddTextEditorListener) : Runnable {
    override fun run() {
        outer.activity.addKey(outer.outPath.element as String, outer.select)
    }

}
