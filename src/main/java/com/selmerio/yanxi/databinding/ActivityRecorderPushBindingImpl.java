/*
 * Builds the recorder-push binding by finding each id'd view in an inflated tree and handing it to
 * the abstract parent's constructor. A static table assigns every view id a slot in the array that
 * mapBindings fills, with slot 0 reserved for the RelativeLayout root. No variables or observable
 * fields are bound, so the remaining methods only track whether a rebind is pending, and
 * executeBindings just clears that state.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivityRecorderPushBindingImpl extends ActivityRecorderPushBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its array index. For example, et_please maps to 20, which the private
     * constructor casts to EditText and passes as etPlease.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.re_title, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(com.zaltatro.djy.R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rl_bottom_view, 4);
        sViewsWithIds.put(R.id.tv_push_recorder, 5);
        sViewsWithIds.put(R.id.ll_restart_sing, 6);
        sViewsWithIds.put(R.id.iv_restart, 7);
        sViewsWithIds.put(R.id.tv_restart_sing, 8);
        sViewsWithIds.put(R.id.ll_save_drafts, 9);
        sViewsWithIds.put(R.id.iv_save_drafts, 10);
        sViewsWithIds.put(R.id.tv_rsave_drafts, 11);
        sViewsWithIds.put(R.id.tv_score, 12);
        sViewsWithIds.put(R.id.tv_show_result_msg, 13);
        sViewsWithIds.put(R.id.iv_player_control, 14);
        sViewsWithIds.put(R.id.tv_time, 15);
        sViewsWithIds.put(R.id.seekBar_player_jindu, 16);
        sViewsWithIds.put(R.id.seekBar_person_volume, 17);
        sViewsWithIds.put(R.id.seekBar_banzou_volume, 18);
        sViewsWithIds.put(R.id.view, 19);
        sViewsWithIds.put(R.id.et_please, 20);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRecorderPushBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 21 slots: index 0 for the root plus 20 mapped views, so the largest index in
        // sViewsWithIds must stay below 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityRecorderPushBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not index order. For example,
        // bindings[18] goes to seekBarBanzouVolume and bindings[16] goes to seekBarPlayerJindu.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.SeekBar) bindings[18]
            , (android.widget.SeekBar) bindings[17]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[19]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root tag is cleared, then setRootTag stores this binding on root so that a later
        // bind(root) returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough with no variables; this also replaces the all-ones starting
                // value of mDirtyFlags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; any id and value is accepted, and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a field count of 0, so no object is observed and no change triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock keeps an invalidation from slipping between the two
        // steps. Afterwards, hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
