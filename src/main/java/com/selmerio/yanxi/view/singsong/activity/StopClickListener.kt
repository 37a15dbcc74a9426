/*
 * Pauses recording if it is running, then asks whether to finish. Confirm marks the activity
 * complete and calls stopAll(true). Cancel closes the dialog and leaves the recording paused.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.view.View
import com.renritec.audiolibrary.tools.recorder.RecorderEngine
import com.selmerio.yanxi.view.dialog.HintDialog
import org.jetbrains.anko.sdk25.coroutines.onClick

class StopClickListener(private val activity:RecorderSingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val instance = RecorderEngine.getInstance()
        // pauseState comes from the RecorderEngine singleton, so a recording that is already
        // paused is not paused a second time.
        if (!instance.pauseState) {
            activity.pauseRecorderMusic()
        }
        val alertDialog = HintDialog(activity.activity)
        alertDialog.content.text = "录制还未结束，确定完成吗？"
        alertDialog.confirm.text = "结束"
        alertDialog.cancel.onClick {
            alertDialog.dismiss()
        }
        alertDialog.confirm.onClick {
            activity.isComplete = true
            activity.stopAll(true)
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

}
