/*
 * Holds a hint dialog and closes it when invoked; the scope and view arguments are not used.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.view.View
import com.selmerio.yanxi.view.dialog.HintDialog
import kotlinx.coroutines.experimental.CoroutineScope

class BackDialogAction(private val alertDialog: HintDialog) {
    suspend fun invoke(scope: CoroutineScope, v: View?) {
        alertDialog.dismiss()
    }
}
