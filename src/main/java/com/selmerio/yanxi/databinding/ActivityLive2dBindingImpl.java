/*
 * Collects the views of the live2d activity layout into the typed fields of its parent binding and
 * runs the data-binding dirty-flag cycle for a layout with no binding expressions. The static id
 * table tells mapBindings which views to pick out of the tree and which array slot each one goes
 * in. The private constructor casts each slot to its view type and hands it up in the parent's
 * argument order, then invalidateAll schedules a first pass. mDirtyFlags is the only mutable
 * state, and invalidateAll, hasPendingBindings and executeBindings each read or write it under the
 * instance lock.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivityLive2dBindingImpl extends ActivityLive2dBinding {

    /**
     * Null means mapBindings creates no sub-bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the root,
     * so the ids take slots 1 to 29 and mapBindings is asked for 30 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.la_live2d, 1);
        sViewsWithIds.put(R.id.la_top_bar, 2);
        sViewsWithIds.put(R.id.la_progress, 3);
        sViewsWithIds.put(R.id.img_progress, 4);
        // This id is read from a separate R class, and whatever value it resolves to is the id
        // mapBindings looks for when it fills slot 5.
        sViewsWithIds.put(com.zaltatro.djy.R.id.tv_name, 5);
        sViewsWithIds.put(R.id.img_head, 6);
        sViewsWithIds.put(R.id.la_live2d_status, 7);
        sViewsWithIds.put(R.id.live2d_value_state, 8);
        sViewsWithIds.put(R.id.tv_live2d_value, 9);
        sViewsWithIds.put(R.id.tv_score_value, 10);
        sViewsWithIds.put(R.id.tv_point_value, 11);
        sViewsWithIds.put(R.id.la_bottom_left, 12);
        sViewsWithIds.put(R.id.btn_ai_chat, 13);
        sViewsWithIds.put(R.id.la_bottom_right, 14);
        sViewsWithIds.put(R.id.la_bottom_right_child, 15);
        sViewsWithIds.put(R.id.btn_change_model, 16);
        sViewsWithIds.put(R.id.btn_home, 17);
        sViewsWithIds.put(R.id.btn_hide, 18);
        sViewsWithIds.put(R.id.la_mini_dialog, 19);
        sViewsWithIds.put(R.id.la_mini_dialog_title, 20);
        sViewsWithIds.put(R.id.btn_mini_dialog_dismiss, 21);
        sViewsWithIds.put(R.id.tv_mini_dialog, 22);
        sViewsWithIds.put(R.id.ll_icon_cc, 23);
        sViewsWithIds.put(R.id.vg_cc_bottom, 24);
        sViewsWithIds.put(R.id.btn_cc_botton, 25);
        sViewsWithIds.put(R.id.vg_cc_left, 26);
        sViewsWithIds.put(R.id.btn_cc_left, 27);
        sViewsWithIds.put(R.id.vg_cc_right, 28);
        sViewsWithIds.put(R.id.btn_cc_right, 29);
    }

    public ActivityLive2dBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns a 30-slot array that holds each
        // matched view at its mapped index and null for any unmatched slot. The result is passed
        // straight to the private constructor because nothing can be computed before this(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityLive2dBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, or construction throws
        // ClassCastException. For example, R.id.btn_ai_chat maps to 13, so bindings[13] becomes
        // the first view argument as an ImageButton. The 0 is the count of observable fields
        // tracked, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[28]
            );
        // Clearing this view's tag removes the marker left on it during inflation, and setRootTag
        // then records this binding on root so that a later bind on the same view can find it.
        this.laLive2dMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer sets all 64 bits before this constructor body runs, and
                // this narrows the flags to the single bit 0x1.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings uses to reset the flags, so a long value
        // written on another thread is never seen half-updated.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set without keeping the value, because the class has no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the constructor registered zero observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only swaps the flags to 0 under the lock, which makes hasPendingBindings return false.
        // No view is updated here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
