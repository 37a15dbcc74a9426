/*
 * Holds the push screen and its dialog so that one invoke can close both and move on to the drafts
 * list; PushCorverOnNextAction runs it through runAction.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.view.View

import com.selmerio.yanxi.view.dialog.CorverPushDialog

import kotlinx.coroutines.experimental.CoroutineScope

class PushCorverOpenDraftsAction(private val activity: PushCorverActivity, private val
alertDialog: CorverPushDialog) {

    suspend operator fun invoke(scope: CoroutineScope, view: View?) {
        // Clears files and LitePal data before finishing, then opens drafts with argument 1.
        activity.clearFiles()
        // Removing the draft entry means the submitted take no longer stays in DraftUtil as a
        // draft.
        activity.deleteLitePal()
        activity.finish()
        alertDialog.dismiss()
        activity.startActivity(MyDraftsActivity.startAction(activity.getActivity(), 1))
    }
}
