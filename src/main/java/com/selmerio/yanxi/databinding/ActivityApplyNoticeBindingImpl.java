/*
 * Finds the fourteen id-bearing views of activity_apply_notice in one traversal and hands them to
 * the superclass constructor in field order. No variables or observable fields exist, so the
 * dirty-flag word is the only state. The constructor calls invalidateAll, which sets the flag to 1
 * and requests a rebind. executeBindings then zeroes the flag under the same lock that
 * hasPendingBindings checks.
 */
package com.selmerio.yanxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivityApplyNoticeBindingImpl extends ActivityApplyNoticeBinding {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each id a slot in the bindings array, starting at 1 because slot 0 holds the root.
     * The size 15 given to mapBindings is the highest slot (14) plus one.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_music_tb, 1);
        sViewsWithIds.put(R.id.scoll_view, 2);
        sViewsWithIds.put(R.id.tv_title_1, 3);
        sViewsWithIds.put(R.id.tv_content_1, 4);
        sViewsWithIds.put(R.id.tv_title_2, 5);
        sViewsWithIds.put(R.id.tv_content_2, 6);
        sViewsWithIds.put(com.zaltatro.djy.R.id.et_name, 7);
        sViewsWithIds.put(R.id.et_year, 8);
        sViewsWithIds.put(R.id.et_time, 9);
        sViewsWithIds.put(R.id.et_phone_num, 10);
        sViewsWithIds.put(R.id.et_qq, 11);
        sViewsWithIds.put(R.id.et_liyou, 12);
        sViewsWithIds.put(R.id.iv_duihao, 13);
        sViewsWithIds.put(R.id.tv_agree, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityApplyNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings stores the root at index 0 and each matching view at its mapped index; a
        // slot is left null when no view carries that id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityApplyNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are tracked, which matches onFieldChange returning false.
        // The arguments follow the superclass parameter order, not slot order. For example,
        // etLiyou is second but reads slot 12 because R.id.et_liyou maps to 12, and etName reads
        // slot 7.
        super(bindingComponent, root, 0
            , (com.selmerio.yanxi.widget.titlebar.TitleBar) bindings[1]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag the library used to recognise the layout on the root. setRootTag then
        // records this binding there, so DataBindingUtil.getBinding(root) finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that one executeBindings pass is scheduled after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0 is the only flag in use. requestRebind
                // runs after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until the first executeBindings, because the field starts
            // as all ones and invalidateAll leaves it at 1.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step means that a concurrent
            // invalidateAll is either consumed here or kept for the next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
