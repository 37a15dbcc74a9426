/*
 * Shows a short failure Toast on the activity; AddKeyEditorListener posts it through a main-looper
 * Handler.
 */
package com.selmerio.yanxi.view.makevideo

import android.widget.Toast

internal class AddKeyFailureToastRunnable(private val outer: AddKeyEditorListener) : Runnable {
    override fun run() {
        Toast.makeText(outer.activity, "编辑失败", Toast.LENGTH_SHORT).show()
    }

}
