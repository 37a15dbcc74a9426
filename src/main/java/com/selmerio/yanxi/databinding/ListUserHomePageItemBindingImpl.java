/*
 * Concrete binding for the home page item layout. The static table gives each view id a slot
 * number, and mapBindings walks the root once to fill a 13-slot array. The private constructor
 * then casts each slot into a field of the base class. The layout has no variables or expressions,
 * so the dirty flag only records that a rebind was asked for: invalidateAll sets it, requestRebind
 * schedules executeBindings, and executeBindings clears it without touching any view.
 */
package com.selmerio.yanxi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ListUserHomePageItemBindingImpl extends ListUserHomePageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root RelativeLayout, so the ids here start at 1. Each number must
        // match the bindings[] index read in the private constructor; for example img_pay is
        // stored at 5 and read as bindings[5] into imgPay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.la_home_item, 1);
        sViewsWithIds.put(R.id.img_src, 2);
        sViewsWithIds.put(com.zaltatro.djy.R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.img_pay, 5);
        sViewsWithIds.put(R.id.tv_danmu, 6);
        sViewsWithIds.put(R.id.tv_bofang, 7);
        sViewsWithIds.put(R.id.la_delete, 8);
        sViewsWithIds.put(R.id.btn_sanchu, 9);
        sViewsWithIds.put(R.id.la_song_ed, 10);
        sViewsWithIds.put(R.id.btn_song_edit, 11);
        sViewsWithIds.put(R.id.btn_song_sanchu, 12);
    }
    /**
     * The root is held apart from the base fields because it has no id in the table; it comes from
     * slot 0.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public ListUserHomePageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: slot 0 for the root plus the twelve ids in sViewsWithIds. Adding
        // an id'd view means adding both a table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListUserHomePageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; for example
        // bindings[9] becomes btnSanchu and bindings[3] becomes tvTitle. A wrong index binds the
        // wrong view or throws ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ImageButton) bindings[11]
            , (ImageButton) bindings[12]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag removes the layout marker that mapBindings read. setRootTag then stores
        // this binding on the root, so a later lookup on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first binding pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write is made under the same monitor that executeBindings uses to read and clear the
        // field, so neither sees a half-finished update.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; invalidateAll only ever sets the single bit
            // 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, yet this reports true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0 nothing is observed, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a request that arrives during the pass sets
        // a fresh bit for the next pass. The copied value drives no view updates here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
