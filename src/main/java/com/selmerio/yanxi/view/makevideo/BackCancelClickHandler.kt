/*
 * Dismisses whichever HintDialog the Ref holds at invoke time, so the dialog can be set after this
 * handler is built.
 */
package com.selmerio.yanxi.view.makevideo

import android.view.View

import com.selmerio.yanxi.view.dialog.HintDialog

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.experimental.CoroutineScope

// Click handler that closes the hint dialog.
internal class BackCancelClickHandler(private val dialog: Ref.ObjectRef<HintDialog>) {
    suspend operator fun invoke(scope: CoroutineScope, it: View?) {
        dialog.element.dismiss()
    }
}
