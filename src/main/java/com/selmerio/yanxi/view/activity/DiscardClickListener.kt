/*
 * Handles the discard action of SongEditActivity: with unsaved edits (isCurrentEdit) it asks for
 * confirmation in a HintDialog, otherwise it tears down at once. Both paths pause playback if
 * playing, clear the "singer" preferences, reset PhotoEditActivity's shared path and info list,
 * then finish the activity.
 */
package com.selmerio.yanxi.view.activity

import android.view.View
import com.selmerio.yanxi.util.SPUtil
import com.selmerio.yanxi.view.dialog.HintDialog

/**
 * [放弃] 事件的点击监听器
 * @param activity [SongEditActivity]
 */
class DiscardClickListener(val activity: SongEditActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (activity.isCurrentEdit) {
            var alertDialog = HintDialog(activity)
            alertDialog.content.text = "放弃后将丢失已编辑的内容"
            alertDialog.confirm.text = "确认放弃"
            alertDialog.cancel.text = "再想想"
            alertDialog.show()
            // The confirm path repeats the else-branch teardown but dismisses the dialog before
            // finishing the activity.
            alertDialog.confirm.setOnClickListener {
                if (activity.player.isPlaying) activity.player.pause()
                SPUtil.clearSP(activity, "singer")
                PhotoEditActivity.path = ""
                PhotoEditActivity.photoEditInfoList.clear()
                alertDialog.dismiss()
                activity.finish()
            }
            alertDialog.cancel.setOnClickListener {
                alertDialog.dismiss()
            }

        } else {
            if (activity.player.isPlaying) activity.player.pause()
            SPUtil.clearSP(activity, "singer")
            PhotoEditActivity.path = ""
            PhotoEditActivity.photoEditInfoList.clear()
            activity.finish()
        }
    }

}
