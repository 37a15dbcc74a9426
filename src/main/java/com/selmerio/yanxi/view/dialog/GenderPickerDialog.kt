/*
 * Shows a dialog pinned to the bottom of the screen with a curved wheel that lists the given
 * gender labels. The constructor inflates the binding, runs builderInit, sets the content and
 * styles the window. setPosition moves the wheel and setOnSelected stores the callback. OK calls
 * that callback with the wheel's current index and then dismisses, while Cancel only dismisses.
 */
package com.selmerio.yanxi.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.DialogGenderPickerBinding

import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.sp

/**
 * Picks one of genders (its index is the stored gender) on a wheel at the bottom of the screen,
 * like [DatePickerDialog]. OK reports the index to the onSelected callback.
 */
class GenderPickerDialog(context: Context?, private val genders: List<String>) : Dialog(context!!), IInitialize {

    /**
     * Null until setOnSelected is called; in that case OK still dismisses but reports nothing.
     */
    private var onSelected: ((Int) -> Unit)? = null

    lateinit var binding: DialogGenderPickerBinding

    init {
        // The binding is assigned first because initView and initEvent both read it.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_gender_picker, null, false)
        builderInit()
        setContentView(binding.root)
        val win = window!!
        // Zero padding and a transparent background let the layout reach the screen edges. The
        // attributes below pin it to the bottom at full width, with a height that fits its
        // content.
        win.decorView.setPadding(0, 0, 0, 0)
        win.decorView.background = ColorDrawable(Color.TRANSPARENT)
        val p = win.attributes
        p.gravity = Gravity.BOTTOM
        p.width = WindowManager.LayoutParams.MATCH_PARENT
        p.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun initStart() {
    }

    override fun initView() {
        with(binding.wheelPicker) {
            data = genders
            visibleItemCount = 3
            itemSpace = context.dip(8)
            itemTextSize = context.sp(18)
            setAtmospheric(true)
            isCurved = true
        }
    }

    override fun initEvent() {
        binding.btnCancel.onClick {
            dismiss()
        }
        binding.btnOk.onClick {
            onSelected?.invoke(binding.wheelPicker.currentItemPosition)
            dismiss()
        }
    }

    override fun initFinish() {
    }

    fun setOnSelected(block: (Int) -> Unit) {
        onSelected = block
    }

    /** Puts the wheel on the gender shown now. */
    fun setPosition(position: Int) {
        binding.wheelPicker.selectedItemPosition = position
    }
}
