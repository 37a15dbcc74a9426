/*
 * Finds the root and the twenty-six views with ids in activity_recorder_sing in one mapBindings
 * pass, using the static id-to-slot table, then casts each slot into the superclass fields. The
 * layout has no variables, expressions or observables, so the only live state is mDirtyFlags,
 * guarded by synchronized(this). invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

/**
 * Holds the views of activity_recorder_sing. There are no variables or observed fields, so only dirty
 * state is kept.
 */
public class ActivityRecorderSingBindingImpl extends ActivityRecorderSingBinding  {

    /**
     * Null because the layout includes no other layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings fills; being static, it is built once
     * and shared by every instance.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1. The count of 27 passed to mapBindings is the
        // highest slot plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        // re_title takes slot 1, so bindings[1] is cast to RelativeLayout in the private
        // constructor and becomes reTitle.
        sViewsWithIds.put(R.id.re_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.btn_complete, 4);
        sViewsWithIds.put(R.id.ci_head, 5);
        sViewsWithIds.put(R.id.iv_recorder_img, 6);
        sViewsWithIds.put(R.id.ll_change_player, 7);
        sViewsWithIds.put(R.id.iv_left_banzou, 8);
        sViewsWithIds.put(R.id.tv_change_sound_bg, 9);
        sViewsWithIds.put(R.id.ll_restart_sing, 10);
        sViewsWithIds.put(R.id.iv_restart, 11);
        sViewsWithIds.put(R.id.tv_restart_sing, 12);
        // Slot order differs from the superclass argument order: lrc_view_corver is slot 13 but
        // the ninth view argument. Adding a view therefore means editing this table, the array
        // size and the cast list together.
        sViewsWithIds.put(R.id.lrc_view_corver, 13);
        sViewsWithIds.put(R.id.progress_bar_player, 14);
        sViewsWithIds.put(R.id.progress_score, 15);
        sViewsWithIds.put(R.id.tv_add_score, 16);
        sViewsWithIds.put(R.id.tv_player_recorder_time, 17);
        sViewsWithIds.put(R.id.tv_player_state, 18);
        sViewsWithIds.put(R.id.tv_player_total_time, 19);
        sViewsWithIds.put(R.id.tv_recorder_control_button, 20);
        sViewsWithIds.put(R.id.tv_show_total_score, 21);
        sViewsWithIds.put(R.id.tv_whole_score_count, 22);
        sViewsWithIds.put(R.id.tv_whole_score_state, 23);
        sViewsWithIds.put(R.id.vb_volume_button, 24);
        sViewsWithIds.put(R.id.view_point, 25);
        sViewsWithIds.put(R.id.yinzhun, 26);
    }
    /**
     * The slot 0 root, held only so its tag can be cleared; it has no field in the superclass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRecorderSingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array is passed through this() because super must be the first call and needs
        // the cast views as its arguments; slot 0 holds root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityRecorderSingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.selmerio.yanxi.widget.image.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.renritec.audiolibrary.library.mylrc.LrcView) bindings[13]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.selmerio.yanxi.widget.singsong.VolumeButton) bindings[24]
            , (android.view.View) bindings[25]
            , (com.renritec.audiolibrary.library.mylrc.YinZhunView) bindings[26]
            );
        // Throws ClassCastException if the layout's root element is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared after mapping, then setRootTag attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, so hasPendingBindings
        // returns true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x1 is the only flag, and it also replaces the
                // all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling runs without holding this binding's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; with no included bindings there is nothing else
            // to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observables, so no field change ever requires
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and cleared together under the lock. There are no expressions, so clearing ends the
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
