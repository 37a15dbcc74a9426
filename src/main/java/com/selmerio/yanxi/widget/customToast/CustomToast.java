/*
 * Builds a new toast view on each call and shows it centred, first cancelling the previous call's
 * toast, which a static field keeps, so quick calls replace rather than queue messages.
 */
package com.selmerio.yanxi.widget.customToast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's toast: white text on a dark rounded box in the middle of the screen. duration is
 * Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
public class CustomToast {

    private static Toast toast;

    public static void customToast(Context context, String message, int duration) {
        if (context == null) return;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (toast != null) {
            toast.cancel();
        }
        float density = app.getResources().getDisplayMetrics().density;
        TextView text = new TextView(app);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        // Padding and corner radius are given in dp and turned into px by density: at density 2,
        // that is 32 px sideways and 20 px top and bottom.
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        text.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        text.setBackground(bg);
        toast = new Toast(app);
        toast.setView(text);
        // Any value other than LENGTH_LONG gives a short toast.
        toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
