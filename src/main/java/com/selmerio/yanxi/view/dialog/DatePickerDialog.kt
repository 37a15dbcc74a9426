/*
 * A full-width, bottom-anchored dialog for picking a date on a wheel picker. The caller may set
 * selectDate and onSelected before show(). show() moves the wheel to selectDate. OK passes the
 * wheel's date, year, month and day to onSelected and then dismisses, while Cancel only dismisses.
 */
package com.selmerio.yanxi.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.DialogDatePickerBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.sp

class DatePickerDialog(context: Context?) : Dialog(context), IInitialize {

    var onSelected: ((Date, year: Int, month: Int, day: Int) -> Unit)? = null
    /**
     * Year-month-day with no zero padding, used only to parse selectDate.
     */
    val dateFormat = SimpleDateFormat("yyyy-M-d")
    /**
     * When this is null or empty, show() leaves the wheel where it already is.
     */
    var selectDate: String? = null


    lateinit var binding: DialogDatePickerBinding

    init {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_date_picker, null, false)
        builderInit()
        setContentView(binding.root)
        val win = window
        // The padding and background are cleared so the layout itself reaches the screen edges.
        win.decorView.setPadding(0, 0, 0, 0)
        win.decorView.background = ColorDrawable(Color.TRANSPARENT)
        val p = win.attributes
        p.gravity = Gravity.BOTTOM
        p.width = WindowManager.LayoutParams.MATCH_PARENT
        p.height = WindowManager.LayoutParams.WRAP_CONTENT

        // make the title divider transparent, if there is one
        val divierId = context!!.resources
                .getIdentifier(
                        "android:id/titleDivider",
                        null, null)
        // The divider is null when the theme has no such view, and the safe call then skips it.
        val divider = findViewById<View>(divierId)
        divider?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun initStart() {
    }

    override fun initView() {
        with(binding.wheelPicker) {
            // Years run from 1970 to 2037. Because the wheel is cyclic, it wraps around at the
            // ends.
            yearStart = 1970
            yearEnd = 2037
            visibleItemCount = 7
            itemSpace = context.dip(8)
            itemTextSize = context.sp(18)
            setMinimumWidth(context.dip(60))
            isAtmospheric = true
            isCurved = true
            isCyclic = true
        }
    }

    override fun initEvent() {
        binding.btnCancel.onClick {
            dismiss()
        }
        binding.btnOk.onClick {

            onSelected?.invoke(binding.wheelPicker.currentDate,
                    binding.wheelPicker.currentYear,
                    binding.wheelPicker.currentMonth,
                    binding.wheelPicker.currentDay)
            dismiss()
        }
    }

    override fun initFinish() {
    }

    override fun show() {
        // The preselection runs after super.show(), each time the dialog is shown.
        super.show()
        if (!selectDate.isNullOrEmpty()) {
            // A string that does not match dateFormat throws ParseException out of show().
            val date = dateFormat.parse(selectDate)
            val cal = Calendar.getInstance()
            cal.time = date
            val year = cal[Calendar.YEAR]
            // Calendar months start at 0, so January becomes 1 before it reaches setYearAndMonth.
            val month = cal[Calendar.MONTH] + 1
            val day = cal[Calendar.DAY_OF_MONTH]
            binding.wheelPicker.setYearAndMonth(year, month)
            binding.wheelPicker.selectedDay = day
        }
    }

}
