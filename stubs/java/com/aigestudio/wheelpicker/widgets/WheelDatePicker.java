// Stand-in for WheelPicker (com.aigestudio.wheelpicker.widgets.WheelDatePicker), which no registry serves:
// three WheelPickers side by side for year (yearStart..yearEnd), month (1..12) and day (1..days of that
// month), starting on today's date.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds its three wheels in code as plain WheelPickers rather than from the library's year, month
 * and day picker classes. It has no OnDateSelectedListener, so a choice on any wheel only updates
 * the fields that getCurrentDate and the getters read; nothing outside is told.
 */
public class WheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {

    private final WheelPicker mPickerYear;
    private final WheelPicker mPickerMonth;
    private final WheelPicker mPickerDay;
    private int mYearStart = 1000;
    private int mYearEnd = 3000;
    private int mSelectedYear;
    private int mSelectedMonth;
    private int mSelectedDay;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mPickerYear = new WheelPicker(context);
        mPickerMonth = new WheelPicker(context);
        mPickerDay = new WheelPicker(context);
        for (WheelPicker picker : new WheelPicker[]{mPickerYear, mPickerMonth, mPickerDay}) {
            picker.setOnItemSelectedListener(this);
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        Calendar today = Calendar.getInstance();
        mSelectedYear = today.get(Calendar.YEAR);
        mSelectedMonth = today.get(Calendar.MONTH) + 1;
        mSelectedDay = today.get(Calendar.DAY_OF_MONTH);
        mPickerMonth.setData(range(1, 12));
        updateYears();
        updateDays();
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private void updateYears() {
        mSelectedYear = Math.max(mYearStart, Math.min(mSelectedYear, mYearEnd));
        mPickerYear.setData(range(mYearStart, mYearEnd));
        mPickerYear.setSelectedItemPosition(mSelectedYear - mYearStart);
        mPickerMonth.setSelectedItemPosition(mSelectedMonth - 1);
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mSelectedYear, mSelectedMonth - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mSelectedDay = Math.min(mSelectedDay, days);
        mPickerDay.setData(range(1, days));
        mPickerDay.setSelectedItemPosition(mSelectedDay - 1);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == mPickerYear) {
            mSelectedYear = (Integer) data;
            updateDays();
        } else if (picker == mPickerMonth) {
            mSelectedMonth = (Integer) data;
            updateDays();
        } else if (picker == mPickerDay) {
            mSelectedDay = (Integer) data;
        }
    }

    public void setYearStart(int start) {
        mYearStart = start;
        updateYears();
        updateDays();
    }

    public int getYearStart() {
        return mYearStart;
    }

    public void setYearEnd(int end) {
        mYearEnd = end;
        updateYears();
        updateDays();
    }

    public int getYearEnd() {
        return mYearEnd;
    }

    public void setYearAndMonth(int year, int month) {
        mSelectedYear = year;
        mSelectedMonth = Math.max(1, Math.min(month, 12));
        updateYears();
        updateDays();
    }

    public void setSelectedDay(int day) {
        mSelectedDay = Math.max(1, day);
        updateDays();
    }

    public int getSelectedDay() {
        return mSelectedDay;
    }

    public Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mSelectedYear, mSelectedMonth - 1, mSelectedDay);
        return calendar.getTime();
    }

    public int getCurrentYear() {
        return mSelectedYear;
    }

    public int getCurrentMonth() {
        return mSelectedMonth;
    }

    public int getCurrentDay() {
        return mSelectedDay;
    }

    public void setVisibleItemCount(int count) {
        mPickerYear.setVisibleItemCount(count);
        mPickerMonth.setVisibleItemCount(count);
        mPickerDay.setVisibleItemCount(count);
    }

    public int getVisibleItemCount() {
        return mPickerYear.getVisibleItemCount();
    }

    public void setItemSpace(int space) {
        mPickerYear.setItemSpace(space);
        mPickerMonth.setItemSpace(space);
        mPickerDay.setItemSpace(space);
    }

    public int getItemSpace() {
        return mPickerYear.getItemSpace();
    }

    public void setItemTextSize(int size) {
        mPickerYear.setItemTextSize(size);
        mPickerMonth.setItemTextSize(size);
        mPickerDay.setItemTextSize(size);
    }

    public int getItemTextSize() {
        return mPickerYear.getItemTextSize();
    }

    public void setAtmospheric(boolean hasAtmospheric) {
        mPickerYear.setAtmospheric(hasAtmospheric);
        mPickerMonth.setAtmospheric(hasAtmospheric);
        mPickerDay.setAtmospheric(hasAtmospheric);
    }

    public boolean isAtmospheric() {
        return mPickerYear.hasAtmospheric();
    }

    public void setCurved(boolean isCurved) {
        mPickerYear.setCurved(isCurved);
        mPickerMonth.setCurved(isCurved);
        mPickerDay.setCurved(isCurved);
    }

    public boolean isCurved() {
        return mPickerYear.isCurved();
    }

    public void setCyclic(boolean isCyclic) {
        mPickerYear.setCyclic(isCyclic);
        mPickerMonth.setCyclic(isCyclic);
        mPickerDay.setCyclic(isCyclic);
    }

    public boolean isCyclic() {
        return mPickerYear.isCyclic();
    }
}
