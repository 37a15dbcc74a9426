package com.selmerio.yanxi.view.singsong.activity

import android.view.View

import com.selmerio.yanxi.view.dialog.CorverPushDialog

import kotlinx.coroutines.experimental.CoroutineScope

/**
 * Confirm of the "sent for review" dialog: the take is done with, so the same steps as
 * PushCorverOpenDraftsAction run (files and draft removed, screen closed, drafts opened).
 */
class PushCorverOnNextAction(private val observer: PushCorverObserver, private val alertDialog: CorverPushDialog) :
        (CoroutineScope, View?) -> Unit {

    override fun invoke(scope: CoroutineScope, view: View?) {
        runAction(PushCorverOpenDraftsAction(observer.activity, alertDialog)::invoke, scope, view)
    }
}
