/*
 * Binds the views of the fragment_home layout to typed fields for its screen. The static table
 * gives each of 46 view ids a slot from 1 to 46; the public constructor has mapBindings walk the
 * root view into an array of that size plus one, and the private constructor passes slots 1 to 46
 * to the superclass and keeps slot 0 as the root. All later state is mDirtyFlags, guarded by the
 * instance lock: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. With no variables, setVariable accepts any
 * input and stores nothing.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

/**
 * Holds the views of fragment_home. There are no variables or observed fields, so only dirty
 * state is kept.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * Null because the layout has no include tags, so mapBindings has no included bindings to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1. The count of 47 passed to mapBindings is the
        // highest slot plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        // A view added to the layout needs three matching changes: an entry here, a larger count
        // in the public constructor, and a new cast in the super call at the same position.
        sViewsWithIds.put(R.id.fra_home_iv_bg_moodsranking, 1);
        sViewsWithIds.put(R.id.fra_home_iv_bg_songranking, 2);
        sViewsWithIds.put(R.id.fra_home_iv_bg_songsheetranking, 3);
        sViewsWithIds.put(R.id.fra_home_iv_change_coverversion, 4);
        sViewsWithIds.put(R.id.fra_home_iv_change_new, 5);
        sViewsWithIds.put(R.id.fra_home_iv_change_recommend, 6);
        sViewsWithIds.put(R.id.fra_home_iv_change_songsheet, 7);
        sViewsWithIds.put(R.id.fra_home_iv_populartop01, 8);
        sViewsWithIds.put(R.id.fra_home_iv_populartop02, 9);
        sViewsWithIds.put(R.id.fra_home_iv_populartop03, 10);
        sViewsWithIds.put(R.id.fra_home_ll_populartop01, 11);
        sViewsWithIds.put(R.id.fra_home_ll_populartop02, 12);
        sViewsWithIds.put(R.id.fra_home_ll_populartop03, 13);
        sViewsWithIds.put(R.id.fra_home_msv, 14);
        sViewsWithIds.put(R.id.fra_home_mzv_banner, 15);
        sViewsWithIds.put(R.id.fra_home_rl_moodsranking, 16);
        sViewsWithIds.put(R.id.fra_home_rl_songranking, 17);
        sViewsWithIds.put(R.id.fra_home_rl_songsheetranking, 18);
        sViewsWithIds.put(R.id.fra_home_rv_coverversion, 19);
        sViewsWithIds.put(R.id.fra_home_rv_new, 20);
        sViewsWithIds.put(R.id.fra_home_rv_recommend, 21);
        sViewsWithIds.put(R.id.fra_home_rv_songsheet, 22);
        sViewsWithIds.put(R.id.fra_home_srl, 23);
        sViewsWithIds.put(R.id.fra_home_tv_change_coverversion, 24);
        sViewsWithIds.put(R.id.fra_home_tv_change_new, 25);
        sViewsWithIds.put(R.id.fra_home_tv_change_recommend, 26);
        sViewsWithIds.put(R.id.fra_home_tv_change_songsheet, 27);
        sViewsWithIds.put(R.id.fra_home_tv_coverversion, 28);
        sViewsWithIds.put(R.id.fra_home_tv_flag_coverversion, 29);
        sViewsWithIds.put(R.id.fra_home_tv_flag_news, 30);
        // Slot 31 is cast to LinearLayout in the constructor, unlike the TextView slots around it,
        // so the view with this id must be a LinearLayout or construction fails with a
        // ClassCastException.
        sViewsWithIds.put(R.id.fra_home_tv_flag_rankinglist, 31);
        sViewsWithIds.put(R.id.fra_home_tv_flag_recommend, 32);
        sViewsWithIds.put(R.id.fra_home_tv_flag_songsheet, 33);
        sViewsWithIds.put(R.id.fra_home_tv_new, 34);
        sViewsWithIds.put(R.id.fra_home_tv_populartop01, 35);
        sViewsWithIds.put(R.id.fra_home_tv_populartop02, 36);
        sViewsWithIds.put(R.id.fra_home_tv_populartop03, 37);
        sViewsWithIds.put(R.id.fra_home_tv_rankinglist, 38);
        sViewsWithIds.put(R.id.fra_home_tv_recommend, 39);
        sViewsWithIds.put(R.id.fra_home_tv_songlisttop01, 40);
        sViewsWithIds.put(R.id.fra_home_tv_songlisttop02, 41);
        sViewsWithIds.put(R.id.fra_home_tv_songlisttop03, 42);
        sViewsWithIds.put(R.id.fra_home_tv_songsheet, 43);
        sViewsWithIds.put(R.id.fra_home_tv_songtop01, 44);
        sViewsWithIds.put(R.id.fra_home_tv_songtop02, 45);
        sViewsWithIds.put(R.id.fra_home_tv_songtop03, 46);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Java requires this(...) to be the first statement, so the mapping has to run inside the
        // argument list and its array goes straight to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * Reached only from the public constructor, so bindings always has 47 entries.
     */
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.selmerio.yanxi.widget.photopicker.PhotoAddVipView) bindings[8]
            , (com.selmerio.yanxi.widget.photopicker.PhotoAddVipView) bindings[9]
            , (com.selmerio.yanxi.widget.photopicker.PhotoAddVipView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.selmerio.yanxi.widget.MyScrollView) bindings[14]
            , (com.zhouwei.mzbanner.MZBannerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.selmerio.yanxi.widget.swiprefresh.HomeSwipRrefresh) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            );
        // The root of fragment_home must be a LinearLayout; any other root type fails this cast.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared after mapping, then setRootTag attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        // Runs after every field is assigned, so the binding is complete before it is attached to
        // the root.
        setRootTag(root);
        // Marks the binding dirty, so the first scheduled pass runs, which here only clears the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x1L is the only flag; it also replaces
                // the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the rebind does not happen while
        // holding this binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value before
            // the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and ignores the value, so a caller cannot tell an
        // unknown variable from a set one.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a field count of 0, so no observed field exists and no change
        // here ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Holds the flags seen by this pass; no expression reads them.
        long dirtyFlags = 0;
        // Read and cleared together under the lock. There are no expressions, so clearing ends the
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
