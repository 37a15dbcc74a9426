/*
 * Suspend action that only dismisses its HintDialog; the scope and view arguments go unused.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.view.View

import com.selmerio.yanxi.view.dialog.HintDialog

import kotlinx.coroutines.experimental.CoroutineScope

class PushCorverBackKeyCancelAction(val alertDialog: HintDialog) {

    suspend operator fun invoke(it: CoroutineScope, view: View?) {
        alertDialog.dismiss()
    }
}
