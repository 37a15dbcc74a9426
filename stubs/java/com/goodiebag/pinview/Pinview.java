// Stand-in for Pinview (com.goodiebag.pinview.Pinview), which no registry serves: a row of one-digit
// EditTexts (its children) for a verification code. Typing a digit moves to the next box, deleting from an
// empty box moves back; every change tells the PinViewEventListener. getPinLength() is the number of digits
// entered and getValue() the digits, as this app's callers read them.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out pinLength number boxes (4 by default), each holding one digit. Typing a digit moves
 * focus to the next box, and delete in an empty box clears the previous box and moves back to it.
 * The listener is called after every edit with fromUser true, and getValue joins the boxes' text
 * in order.
 */
public class Pinview extends LinearLayout {

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    private final List<EditText> mEditTexts = new ArrayList<>();
    private PinViewEventListener mListener;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Pinview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int boxes = attrs == null ? 4 : attrs.getAttributeIntValue(RES_AUTO, "pinLength", 4);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < boxes; i++) {
            final int index = i;
            final EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1 && index + 1 < mEditTexts.size()) {
                        mEditTexts.get(index + 1).requestFocus();
                    }
                    if (mListener != null) {
                        mListener.onDataEntered(Pinview.this, true);
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && box.getText().length() == 0 && index > 0) {
                        EditText previous = mEditTexts.get(index - 1);
                        previous.setText("");
                        previous.requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            mEditTexts.add(box);
            addView(box, lp);
        }
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        mListener = listener;
    }

    /** The number of digits entered so far. */
    public int getPinLength() {
        // Counts the digits entered so far, whereas the library's getPinLength returns the
        // configured number of boxes.
        return getValue().length();
    }

    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText box : mEditTexts) {
            value.append(box.getText().toString());
        }
        return value.toString();
    }

    public void setCursorShape(@DrawableRes int cursorShape) {
        for (EditText box : mEditTexts) {
            box.setTextCursorDrawable(cursorShape);
        }
    }

    /** Text size of the boxes, in sp. */
    public void setTextSize(int textSize) {
        for (EditText box : mEditTexts) {
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setTextColor(int textColor) {
        for (EditText box : mEditTexts) {
            box.setTextColor(textColor);
        }
    }

    public void showCursor(boolean status) {
        for (EditText box : mEditTexts) {
            box.setCursorVisible(status);
        }
    }

    /** Focuses the first empty box (or the last) and shows the keyboard. */
    public void requestPinEntryFocus() {
        EditText target = mEditTexts.isEmpty() ? null : mEditTexts.get(mEditTexts.size() - 1);
        for (EditText box : mEditTexts) {
            if (box.getText().length() == 0) {
                target = box;
                break;
            }
        }
        if (target == null) {
            return;
        }
        target.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
