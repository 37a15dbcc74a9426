/*
 * Concrete binding behind ActivityCommunityDetailBinding. A static table gives twelve view ids a
 * slot number, the public constructor walks the root view into a 13-slot array, and the private
 * constructor passes those slots to the superclass fields in its parameter order. mDirtyFlags,
 * read and written only while synchronized on this, records whether a rebind is pending:
 * invalidateAll sets it and executeBindings takes and clears it. No variables or observable fields
 * are tracked.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmerio.yanxi.R;

public class ActivityCommunityDetailBindingImpl extends ActivityCommunityDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers are indices into the array mapBindings fills; slot 0 is left for the root
        // view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.la_title_bar, 1);
        sViewsWithIds.put(R.id.la_refresh, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.la_head, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.lv_list, 6);
        sViewsWithIds.put(R.id.la_reply, 7);
        sViewsWithIds.put(R.id.act_community_detail_rv_picture, 8);
        sViewsWithIds.put(R.id.edt_text, 9);
        sViewsWithIds.put(R.id.btn_picture, 10);
        sViewsWithIds.put(R.id.btn_send, 11);
        sViewsWithIds.put(R.id.v_line, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCommunityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root in slot 0 plus the twelve ids numbered 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityCommunityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. Each cast takes the slot the table gave that id; for example, slot 8
        // for act_community_detail_rv_picture becomes the first RecyclerView argument.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.EditText) bindings[9]
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[7]
                , (com.selmerio.yanxi.widget.titlebar.TitleBar) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[5]
                , (android.view.View) bindings[12]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root view with this binding so the library's bind and getBinding lookups can
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag bit this class uses; any nonzero value makes hasPendingBindings
            // return true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as set without storing it.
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
        synchronized (this) {
            // Copies and then zeroes the flags inside the lock, so an invalidateAll on another
            // thread lands either before or after the copy; nothing further reads the copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
