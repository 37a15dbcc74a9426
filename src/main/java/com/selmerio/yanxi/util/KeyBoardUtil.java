/*
 * Thin wrappers over InputMethodManager. openKeyboard first makes the field focusable and gives it
 * focus, because showSoftInput acts on the focused view. closeKeyboard hides by the field's window
 * token, so it works only while the field is attached to a window. isActive asks about an
 * Activity's focused view, and for any other context about the manager as a whole.
 */
package com.selmerio.yanxi.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard for an edit field.
 */
public class KeyBoardUtil {

    public static void openKeyboard(EditText editText, Context context) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Whether the input method is showing for the focused view.
     */
    public static boolean isActive(Context context) {
        if (context == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return false;
        }
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            // An Activity with no focused view counts as inactive.
            return focus != null && imm.isActive(focus);
        }
        return imm.isActive();
    }
}
