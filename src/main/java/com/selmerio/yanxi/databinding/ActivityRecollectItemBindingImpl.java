/*
 * Builds the concrete ActivityRecollectItemBinding for the activity_recollect_item layout. A
 * static table maps thirteen view ids to slots 1 to 13 of a fourteen-slot array, and mapBindings
 * fills that array from the root. The private constructor keeps slot 0, the root RelativeLayout,
 * and hands the other slots to the superclass fields. The layout binds no variables or
 * expressions, so the dirty-flag methods only track whether a rebind is pending, and
 * executeBindings changes no view.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivityRecollectItemBindingImpl extends ActivityRecollectItemBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for sIncludes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a view id with its index in the bindings array; for example
        // R.id.btn_share maps to 12, and bindings[12] becomes the btnShare field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.la_momories, 1);
        sViewsWithIds.put(R.id.img_mian, 2);
        sViewsWithIds.put(R.id.img_badge, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.img_logo, 5);
        sViewsWithIds.put(R.id.la_title_bar, 6);
        sViewsWithIds.put(R.id.img_head, 7);
        sViewsWithIds.put(com.zaltatro.djy.R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_day, 9);
        sViewsWithIds.put(R.id.tv_hour, 10);
        sViewsWithIds.put(R.id.tv_miss, 11);
        sViewsWithIds.put(R.id.btn_share, 12);
        sViewsWithIds.put(R.id.share_icon_number, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRecollectItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one slot for the root plus the thirteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRecollectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order: btnShare takes slot
        // 12 first, then imgBadge takes slot 3; 0 is passed as _localFieldCount because no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.selmerio.yanxi.widget.titlebar.TitleBar) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root, then setRootTag stores this
        // binding on root so the view can be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing else is tracked, and this replaces the
                // all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending; the lock is the same one
            // executeBindings takes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every variableId is reported
        // as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock so a concurrent invalidateAll is not lost;
        // dirtyFlags is read, but no view depends on it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
