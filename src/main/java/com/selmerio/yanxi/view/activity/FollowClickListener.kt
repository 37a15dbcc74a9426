/*
 * Follow-button handler for PlayInfoActivity. A logged-out user is sent to the login screen. When
 * isfocus is 1, a HintDialog must be confirmed before attention(0) is called. Otherwise
 * attention(1) is called at once.
 */
package com.selmerio.yanxi.view.activity

import android.content.Intent
import android.view.View

import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.view.dialog.HintDialog

internal class FollowClickListener(private val activity: PlayInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!activity.userPreferences.isLogin) {
            // The login screen is started from the application context rather than the activity,
            // which is why FLAG_ACTIVITY_NEW_TASK is needed; CLEAR_TOP clears anything above an
            // existing LoginActivity.
            app.application.startActivity(LoginActivity.startAction(app.application).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        } else if (activity.isfocus == 1) {
            HintDialog(activity).apply {
                content.text = "\u786e\u5b9a\u4e0d\u518d\u5173\u6ce8\u8be5\u7528\u6237\u5417\uff1f"
                confirm.setOnClickListener {
                    activity.attention(0)
                    dismiss()
                }
                cancel.setOnClickListener { dismiss() }
                show()
            }
        } else {
            activity.attention(1)
        }
    }

}
