/*
 * Asks the user to confirm before singing the song again; cancel only closes the dialog.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.view.View
import com.selmerio.yanxi.view.dialog.HintDialog
import org.jetbrains.anko.sdk25.coroutines.onClick

class RestartClickListener(private val activity:RecorderSingActivity) : View.OnClickListener {

    override  fun onClick(v: View?) {

        val alertDialog = HintDialog(activity.activity)
        alertDialog.content.text = "确定要重唱吗？"
        alertDialog.cancel.onClick {
            alertDialog.dismiss()
        }
        alertDialog.confirm.onClick {
            // Unlike the stop flow, isComplete is cleared and stopAll gets false.
            activity.isComplete = false
            activity.stopAll(false)
            // Score, progress bar, total label and timer are reset to zero so scoring starts over
            // from nothing when startCorver runs.
            activity.defen = 0
            activity.binding.progressScore.progress=0
            activity.binding.tvShowTotalScore.text="0分"
            activity.binding.tvPlayerRecorderTime.text = "00:00"
            activity.startCorver()
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

}
