/*
 * Backs the song info binding. A static table maps each view id to a slot, mapBindings fills a
 * 12-slot array from the root tree, and the private constructor casts each slot into the base
 * class fields. The dirty flag only tracks whether a rebind is pending, because no variables or
 * observed fields exist: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package com.selmerio.yanxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivitySonginfoBindingImpl extends ActivitySonginfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root RelativeLayout, so the ids use slots 1 to 11. For
        // instance, R.id.act_songinfo_rv maps to 9, and bindings[9] is cast to RecyclerView for
        // actSonginfoRv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_songinfo_iv_photobg, 1);
        sViewsWithIds.put(R.id.act_songinfo_rl_title, 2);
        sViewsWithIds.put(R.id.act_songinfo_iv_bg, 3);
        sViewsWithIds.put(R.id.act_songinfo_ll_title, 4);
        sViewsWithIds.put(R.id.act_songinfo_iv_back, 5);
        sViewsWithIds.put(R.id.act_songinfo_tv_title, 6);
        sViewsWithIds.put(R.id.act_songinfo_iv_more, 7);
        sViewsWithIds.put(R.id.act_songinfo_srl, 8);
        sViewsWithIds.put(R.id.act_songinfo_rv, 9);
        sViewsWithIds.put(R.id.img_icon, 10);
        sViewsWithIds.put(R.id.tv_toast, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySonginfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the root plus the 11 mapped ids, so it must grow along with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySonginfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot order. bindings[5] comes
        // first because actSonginfoIvBack is the first view parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag. setRootTag then records this binding on the root so that it can
        // be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single flag bit under the lock and then asks the base class to schedule
        // executeBindings.
        synchronized(this) {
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
        // Taking and zeroing the flags under the same lock as invalidateAll keeps the two from
        // interleaving. Nothing else follows, because no view is written here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
