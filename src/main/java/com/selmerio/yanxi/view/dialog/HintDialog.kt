/*
 * Shows a hint dialog built from the dialog_hint layout with the CustomBaseDialog theme. Its
 * divider, two text views and two buttons are public, so callers set the text and wire the
 * buttons. Only cancel gets a handler here, so callers must attach confirm's behavior.
 */
package com.selmerio.yanxi.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.selmerio.yanxi.R

import org.jetbrains.anko.sdk25.coroutines.onClick

class HintDialog(context: Context) : Dialog(context, R.style.CustomBaseDialog) {

    var viewLine:View
    var content:TextView
    var title:TextView
    var cancel:TextView
    var confirm:TextView

    init {
        setContentView(R.layout.dialog_hint)
        viewLine = findViewById(R.id.view)
        // content is bound to the view with id dialog_hint_title, and title to
        // dialog_title_second.
        content = findViewById(R.id.dialog_hint_title)
        title = findViewById(R.id.dialog_title_second)
        cancel = findViewById(R.id.dialog_hint_cancel)
        confirm = findViewById(R.id.dialog_hint_confirm)

        // Cancel dismisses the dialog and does nothing else.
        cancel.onClick {
            this@HintDialog.dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


}
