/*
 * A full-width popup that holds the reply input layout. It takes focus so its text field can
 * receive the keyboard, and it closes on an outside touch. Whenever it is dismissed it empties the
 * field.
 */
package com.selmerio.yanxi.view.window

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.selmerio.yanxi.R
import com.selmerio.yanxi.databinding.WindowReplyInputBinding

/**
 * Bottom input window for a reply or a forward. pkId is the post quoted (-1 when none) and
 * fowardID the forward being forwarded again.
 */
class ReplyInputWindow(context: Context) : PopupWindow(context) {

    val binding: WindowReplyInputBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.window_reply_input, null, false)

    var pkId: Long = -1L
    var fowardID: Long? = null

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // ADJUST_RESIZE lets the window be resized when the keyboard shows.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    override fun dismiss() {
        // The field is cleared before super.dismiss(), so unsent text does not reappear the next
        // time the same window is shown.
        binding.edtText.setText("")
        super.dismiss()
    }
}
