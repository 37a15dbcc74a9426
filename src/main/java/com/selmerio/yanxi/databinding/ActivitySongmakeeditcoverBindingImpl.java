/*
 * Binds the song cover editing layout's views to typed fields in its abstract parent; the layout
 * has no variables or observable fields. A static id table gives each view a slot index. The
 * constructor fills a 13-slot array from the inflated tree and passes those slots to the parent. A
 * single dirty bit then tracks whether a rebind is pending.
 */
package com.selmerio.yanxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivitySongmakeeditcoverBindingImpl extends ActivitySongmakeeditcoverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the ids take slots 1 to 12. Each number must match the
        // bindings[] index that the private constructor casts for that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_songmakeeditcover_rl_title, 1);
        sViewsWithIds.put(R.id.act_songmakeeditcover_iv_back, 2);
        sViewsWithIds.put(R.id.act_songmakeeditcover_iv_close, 3);
        sViewsWithIds.put(R.id.act_songmakeeditcover_tv_songname, 4);
        sViewsWithIds.put(R.id.rl_head, 5);
        sViewsWithIds.put(R.id.act_songmakeeditcover_iv_cover, 6);
        sViewsWithIds.put(R.id.act_songmakeeditcover_iv_add, 7);
        sViewsWithIds.put(R.id.act_songmakeeditcover_et_intor, 8);
        sViewsWithIds.put(R.id.tv_select_board, 9);
        sViewsWithIds.put(R.id.act_songmakeeditcover_ll_menu, 10);
        sViewsWithIds.put(R.id.act_songmakeeditcover_ll_save, 11);
        sViewsWithIds.put(R.id.act_songmakeeditcover_ll_publish, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySongmakeeditcoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root at index 0 plus the 12 entries in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySongmakeeditcoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in index order. For example,
        // act_songmakeeditcover_et_intor was given slot 8, so bindings[8] becomes the first view
        // argument, an EditText. The 0 is the number of observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done, before setRootTag records this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings use,
        // and requestRebind is called after the lock is released.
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

    /**
     * Accepts every variableId and stores nothing, because the layout declares no variables.
     */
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
        // Takes and clears the flags in one locked step, so hasPendingBindings reports false
        // afterwards. There are no view expressions to apply.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
