/*
 * Binds the activity_user_home layout for its superclass. mapBindings fills an eighteen-slot array
 * from the inflated root, and the private constructor casts seventeen of those slots, in
 * superclass parameter order, to the view types the superclass expects. Slot 0, the root
 * LinearLayout, is kept in a local field. Dirty state is one bit: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it under the same lock. The layout has
 * no variables and no observed fields, so setVariable stores nothing and onFieldChange never
 * reports a change.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

/**
 * Holds the views of activity_user_home. There are no variables or observed fields, so only dirty
 * state is kept.
 */
public class ActivityUserHomeBindingImpl extends ActivityUserHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1. The count of 18 passed to mapBindings is the
        // highest slot plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order differs from superclass parameter order: la_title is slot 1, yet bindings[1]
        // reaches the superclass as its eighth argument, cast to FrameLayout.
        sViewsWithIds.put(R.id.la_title, 1);
        sViewsWithIds.put(R.id.la_title_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.btn_attention, 7);
        sViewsWithIds.put(R.id.btn_info_more, 8);
        sViewsWithIds.put(R.id.btn_user_info, 9);
        sViewsWithIds.put(R.id.img_avanr, 10);
        sViewsWithIds.put(R.id.img_head_bg, 11);
        sViewsWithIds.put(R.id.la_coordinator, 12);
        sViewsWithIds.put(R.id.tab_bar, 13);
        sViewsWithIds.put(R.id.tv_info, 14);
        sViewsWithIds.put(com.zaltatro.djy.R.id.tv_name, 15);
        sViewsWithIds.put(R.id.tv_number, 16);
        // viewPager at slot 17 fills bindings[17], which the superclass receives last, as a
        // ViewPager.
        sViewsWithIds.put(R.id.viewPager, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // If this count fell below 18, reading bindings[17] in the private constructor would throw
        // ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityUserHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (com.selmerio.yanxi.widget.titlebar.TitleBar) bindings[2]
            , (com.selmerio.yanxi.widget.tablayout.TabLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding's own tag on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the first rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value, including the all-ones initial value, with the
                // single bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings, and again after each
                // later invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variableId is accepted and the value is ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means an invalidateAll that runs after this point leaves its
            // bit set for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
