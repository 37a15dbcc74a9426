/*
 * Concrete binding for list_song_make_select_songs_item. It scans the inflated tree once, collects
 * the root and twelve id-matched views into an array, and passes them to the parent's fields. It
 * keeps no binding variables and watches no observable fields. The rebind cycle of invalidateAll,
 * requestRebind and executeBindings therefore only sets and clears mDirtyFlags and never writes to
 * the views.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmerio.yanxi.R;

public class ListSongMakeSelectSongsItemBindingImpl extends ListSongMakeSelectSongsItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for mapBindings; slot 0 is kept for the root, so the ids
        // use slots 1 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.rl_picture, 2);
        sViewsWithIds.put(R.id.img_src, 3);
        sViewsWithIds.put(R.id.img_type, 4);
        sViewsWithIds.put(R.id.ll_select, 5);
        sViewsWithIds.put(com.zaltatro.djy.R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_filter, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
        sViewsWithIds.put(R.id.ll_shiting, 9);
        sViewsWithIds.put(R.id.img_pay, 10);
        sViewsWithIds.put(R.id.tv_pay, 11);
        sViewsWithIds.put(R.id.ll_zhizuo, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ListSongMakeSelectSongsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 13 slots, one for the root plus the twelve mapped ids; the private constructor
        // then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListSongMakeSelectSongsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed. For example, img_pay sits in slot 10 and
        // becomes the parent's imgPay.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones initial value becomes 0x1 when the
                // constructor calls this method.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending; executeBindings resets the flags to 0.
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
        // Reads and resets the flags under the same lock as invalidateAll, so a request that
        // arrives after the reset leaves a flag set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
