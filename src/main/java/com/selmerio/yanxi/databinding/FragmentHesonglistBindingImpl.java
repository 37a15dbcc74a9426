/*
 * Binds the fragment_hesonglist layout, whose root is a LinearLayout, to sixteen views: four
 * RecyclerViews and twelve TextViews. The public constructor has mapBindings walk the inflated
 * tree once and collect the views into an array indexed by the slots in sViewsWithIds, then the
 * private constructor casts each slot into the superclass fields. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object's lock. Construction
 * leaves bit 0 set and schedules a rebind, and executeBindings clears it without writing to any
 * view.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

/**
 * Holds the views of fragment_hesonglist. There are no variables or observed fields, so only dirty
 * state is kept.
 */
public class FragmentHesonglistBindingImpl extends FragmentHesonglistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1. The count of 17 passed to mapBindings is the
        // highest slot plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must equal the index the private constructor casts for that view; a
        // RecyclerView slot swapped with a TextView slot fails its cast.
        sViewsWithIds.put(R.id.act_heinfo_rv_collect, 1);
        sViewsWithIds.put(R.id.act_heinfo_rv_coverversion, 2);
        sViewsWithIds.put(R.id.act_heinfo_rv_create, 3);
        sViewsWithIds.put(R.id.act_heinfo_rv_mywork, 4);
        sViewsWithIds.put(R.id.act_heinfo_tv_collect, 5);
        sViewsWithIds.put(R.id.act_heinfo_tv_collect_collect, 6);
        sViewsWithIds.put(R.id.act_heinfo_tv_collectnum, 7);
        sViewsWithIds.put(R.id.act_heinfo_tv_coverversion, 8);
        sViewsWithIds.put(R.id.act_heinfo_tv_coverversion_more, 9);
        sViewsWithIds.put(R.id.act_heinfo_tv_coverversion_num, 10);
        sViewsWithIds.put(R.id.act_heinfo_tv_create, 11);
        sViewsWithIds.put(R.id.act_heinfo_tv_create_collect, 12);
        sViewsWithIds.put(R.id.act_heinfo_tv_createnum, 13);
        sViewsWithIds.put(R.id.act_heinfo_tv_more, 14);
        sViewsWithIds.put(R.id.act_heinfo_tv_myworknum, 15);
        sViewsWithIds.put(R.id.act_heinfo_tv_work, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHesonglistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An id that mapBindings does not find in the layout leaves its slot in the array null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentHesonglistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is defined, so this replaces the all-ones start value with 1.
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
        // Ignores both arguments and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, nothing here can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings return false until invalidateAll
            // sets bit 0 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
