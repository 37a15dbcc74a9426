package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.view.dialog.HintDialog
import org.jetbrains.anko.sdk25.coroutines.onClick

internal class ResetSongsDialog(private val activity: SongMakeEditActivity) {

    fun show() {
        val alertDialog = HintDialog(activity.activity)
        alertDialog.content.text = "所有歌词将被重置为初始状态，\n确定吗？"
        alertDialog.cancel.onClick {
            alertDialog.dismiss()
        }
        alertDialog.confirm.onClick {
            // Reload the data before refreshing the list so it shows the reset lyrics; dismiss
            // runs last.
            activity.models.reload()
            activity.adapter.notifyDataSetChanged()
            alertDialog.dismiss()
        }
        alertDialog.show()
    }
}

/**
 * The reset button of the lyric editor: asks before putting every lyric back to the original.
 */
internal fun onResetClick(activity: SongMakeEditActivity) {
    ResetSongsDialog(activity).show()
}
