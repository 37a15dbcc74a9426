/*
 * Closes the given HintDialog when called from a click coroutine and does nothing else.
 */
package com.selmerio.yanxi.view.fragment

import android.view.View

import com.selmerio.yanxi.view.dialog.HintDialog

import kotlinx.coroutines.experimental.CoroutineScope

class SetPermissionCancelHandler(private val hintDialog: HintDialog) {

    suspend operator fun invoke(scope: CoroutineScope, view: View?) {
        hintDialog.dismiss()
    }
}
