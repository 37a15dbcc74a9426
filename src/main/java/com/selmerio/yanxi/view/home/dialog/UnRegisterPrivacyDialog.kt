/*
 * Asks the user to accept an account-cancellation agreement, shown from a bundled HTML asset in
 * the SDK's WebView, before confirming. isSelectAgree, flipped by the checkbox image, gates the
 * confirm button. When it is unchecked, confirm shows a toast and keeps the dialog open; when it
 * is checked, confirm calls the registered listener and then dismisses. Back presses and outside
 * taps are disabled, so only the two buttons close the dialog.
 */
package com.selmerio.yanxi.view.home.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.util.ActivityUtil
import com.tencent.smtt.sdk.WebView

class UnRegisterPrivacyDialog(context: Context) :
    Dialog(context, R.style.CustomBaseDialog) {

    private var isSelectAgree = false
    /**
     * Optional; if none is set, confirming only dismisses.
     */
    private var onUnRegisterPrivacyConfirmListener: OnUnRegisterPrivacyConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_unregister_privacy)
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        window?.setGravity(Gravity.CENTER)

        findViewById<WebView>(R.id.web_View).loadUrl("file:///android_asset/unregister.html")

        findViewById<TextView>(R.id.confirm).setOnClickListener {
            if (!isSelectAgree) {
                ActivityUtil.toast("请阅读并同意注销账户协议")
            } else {
                onUnRegisterPrivacyConfirmListener?.onConfirmClick()
                dismiss()
            }
        }

        findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_unregister_agree_select)
            .setOnClickListener {
                // Each tap flips the flag and swaps the icon to match the new state.
                isSelectAgree = !isSelectAgree
                findViewById<ImageView>(R.id.iv_unregister_agree_select)
                    .setImageResource(
                        if (isSelectAgree) {
                            R.drawable.ic_draft_select
                        } else {
                            R.drawable.ic_draft_unselect
                        }
                    )
            }
    }

    /**
     * Can be set before or after show, because the confirm click reads this field at tap time.
     */
    fun setOnUnRegisterPrivacyConfirmListener(onUnRegisterPrivacyConfirmListener: OnUnRegisterPrivacyConfirmListener) {
        this.onUnRegisterPrivacyConfirmListener = onUnRegisterPrivacyConfirmListener
    }

    interface OnUnRegisterPrivacyConfirmListener {
        fun onConfirmClick()
    }
}
