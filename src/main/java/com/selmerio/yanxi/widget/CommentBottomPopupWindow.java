/*
 * Full-screen popup that inflates a given layout over a translucent dark background and slides in
 * with the pop_anim style. It closes when a touch is released above the view with id
 * pop_window_ll. Every dismissal first notifies an optional listener.
 */
package com.selmerio.yanxi.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zaltatro.djy.R;

public class CommentBottomPopupWindow extends PopupWindow {
    private View view;
    private OnCommentBottomPopupWindowDismissListener onCommentBottomPopupWindowDismissListener;
    public CommentBottomPopupWindow(Context context, int resource) {
        // The layout passed in must contain a view with id pop_window_ll, which the touch handler
        // looks up on every event.
        view = LayoutInflater.from(context).inflate(resource, null);
        setFocusable(true);
        //设置窗口View
        setContentView(view);
        //设置弹窗大小  满屏
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        //点击弹窗内容上方区域时关闭
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is measured from the panel's parent, while the event's y is measured from
                // the root view. The comparison therefore lines up only when the panel sits
                // directly in the root.
                int pop_left = v.findViewById(R.id.pop_window_ll).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: with the panel top at 800, releasing at y 300 closes the popup,
                    // while releasing at y 900 inside the panel leaves it open.
                    if (y < pop_left) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including those inside the
                // panel area that reach it.
                return true;
            }
        });
        // Translucent black fill behind the content, drawn across the whole window because of the
        // MATCH_PARENT size.
        setBackgroundDrawable(new ColorDrawable(0x60000000));
        //设置窗口外部可点击
        setOutsideTouchable(true);
        //设置窗口弹出动画
        setAnimationStyle(com.selmerio.yanxi.R.style.pop_anim);
    }


    @Override
    public void dismiss() {
        // The listener runs before super.dismiss, while the window is still showing. This covers
        // both the touch-above-panel path and direct dismiss calls.
        if (onCommentBottomPopupWindowDismissListener != null)
            onCommentBottomPopupWindowDismissListener.onDismiss();
        super.dismiss();
    }

    public interface OnCommentBottomPopupWindowDismissListener{
        void onDismiss();
    }

    public void setOnCommentBottomPopupWindowDismissListener(
            OnCommentBottomPopupWindowDismissListener onCommentBottomPopupWindowDismissListener) {
        this.onCommentBottomPopupWindowDismissListener = onCommentBottomPopupWindowDismissListener;
    }

}
