/*
 * Handles a back click by showing a HintDialog that asks whether to leave. Cancel only closes the
 * dialog, while confirm tears down the screen.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.view.View

import com.selmerio.yanxi.view.dialog.HintDialog

import org.jetbrains.anko.sdk25.coroutines.onClick

class PushCorverBackClickListener(private val pushCorverActivity: PushCorverActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val alertDialog = HintDialog(pushCorverActivity.getActivity())
        alertDialog.content.setText("确定要离开吗？")
        alertDialog.cancel.setText("取消")
        alertDialog.confirm.setText("确定")
        alertDialog.cancel.onClick {
            alertDialog.dismiss()
        }
        // Files are cleared and playback stopped before finish(), and the dialog is dismissed
        // last.
        alertDialog.confirm.onClick {
            pushCorverActivity.clearFiles()
            pushCorverActivity.stopPlayer()
            pushCorverActivity.finish()
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

}
