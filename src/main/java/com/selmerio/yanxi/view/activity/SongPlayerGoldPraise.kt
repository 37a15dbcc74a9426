package com.selmerio.yanxi.view.activity

import android.view.View
import com.selmerio.yanxi.util.MD5
import com.selmerio.yanxi.view.dialog.GoldPraiseDialog
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * Opens the gold praise dialog, seeded with the activity's isCoin and isLove flags.
 */
fun SongPlayerActivity.showGoldPraiseDialog(view: View) {
    GoldPraiseDialog(activity).apply {
        // The labelled this reads the activity's flags, because the dialog has properties with the
        // same names.
        this.isCoin = this@showGoldPraiseDialog.isCoin
        this.isLove = this@showGoldPraiseDialog.isLove

        confirm.onClick {
            // PRAISE calls favour, while GOLD1 and GOLD2 request server time with amount 1 or 2
            // and a random value; any other selection only dismisses the dialog.
            when(selectPosition) {
                PRAISE -> models.favour()
                GOLD1 -> getServerTime(pkId, 1, MD5.random.toString())
                GOLD2 -> getServerTime(pkId, 2, MD5.random.toString())
            }
            dismiss()
        }
        show()

    }

}
