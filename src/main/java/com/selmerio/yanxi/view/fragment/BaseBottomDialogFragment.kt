/*
 * Gives subclasses a bottom-sheet dialog fragment: they supply a layout id and initView, and the
 * base inflates that layout as the fragment's view. Once the view exists, the base styles the
 * dialog window and only then calls initView, so subclasses start with the window already set up.
 */
package com.selmerio.yanxi.view.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * Base of the bottom-sheet dialogs: inflates [getLayoutId] as the dialog's content, sets up the
 * window ([initWindow]: at the bottom, full width, no frame) and then calls [initView].
 */
abstract class BaseBottomDialogFragment : DialogFragment() {

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initWindow() {
        // Returns without changes when there is no dialog or window, for example when the fragment
        // is not shown as a dialog.
        val window = dialog?.window ?: return
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back is what applies the changed params to the window.
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWindow()
        initView()
    }
}
