/*
 * Handles a restart click by asking, through a HintDialog, whether to sing again. Confirming flags
 * a restart, cleans up, finishes this activity and opens RecorderSingActivity for the same song.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.view.View

import com.selmerio.yanxi.view.dialog.HintDialog

import org.jetbrains.anko.sdk25.coroutines.onClick

class PushCorverRestartClickListener(private val pushCorverActivity: PushCorverActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val alertDialog = HintDialog(pushCorverActivity.getActivity())
        alertDialog.content.setText("确定要重唱吗？")
        alertDialog.cancel.setText("取消")
        alertDialog.confirm.setText("确定")
        alertDialog.cancel.onClick {
            alertDialog.dismiss()
        }
        alertDialog.confirm.onClick {
            // The flag is set before clearFiles and finish run.
            pushCorverActivity.isRestartSing = true
            pushCorverActivity.clearFiles()
            pushCorverActivity.stopPlayer()
            pushCorverActivity.finish()
            // finish() does not destroy the activity at once, so it can still start the next one;
            // corverSong must be non-null, or the !! throws.
            pushCorverActivity.startActivity(RecorderSingActivity.startAction(pushCorverActivity, pushCorverActivity.corverSong!!.sid.toLong()))
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

}
