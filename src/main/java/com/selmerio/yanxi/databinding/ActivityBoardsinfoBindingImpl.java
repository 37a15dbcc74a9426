/*
 * Concrete binding for activity_boardsinfo. A static table maps each view with an id to a slot
 * from 1 to 20. The public constructor lets mapBindings search the root and fill a 21-slot array.
 * The private constructor passes slots 1 to 20 to the parent's fields in its parameter order and
 * keeps slot 0, the root LinearLayout. Without variables or observed fields, the single dirty bit
 * only tracks whether a pass is pending: invalidateAll sets it and requests a rebind,
 * hasPendingBindings tests it, and executeBindings resets it, all under the lock on this.
 */
package com.selmerio.yanxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivityBoardsinfoBindingImpl extends ActivityBoardsinfoBinding  {

    /**
     * Stays null, because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are positions in the bindings array, with slot 0 reserved for the root.
        // Each number must match a cast in the private constructor. For example,
        // act_boardsinfo_iv_photo1 is slot 16, which becomes actBoardsinfoIvPhoto1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_boardsinfo_iv_bg, 1);
        sViewsWithIds.put(R.id.act_boardsinfo_iv_picture, 2);
        sViewsWithIds.put(R.id.act_boardsinfo_tv_boardsname, 3);
        sViewsWithIds.put(R.id.act_boardsinfo_tv_intro, 4);
        sViewsWithIds.put(R.id.act_boardsinfo_tv_member, 5);
        sViewsWithIds.put(R.id.act_boardsinfo_tv_boardsnum, 6);
        sViewsWithIds.put(R.id.act_boardsinfo_tv_attention, 7);
        sViewsWithIds.put(R.id.act_boardsinfo_v, 8);
        sViewsWithIds.put(R.id.act_boardsinfo_rl_member, 9);
        sViewsWithIds.put(R.id.act_boardsinfo_tv_moderator, 10);
        sViewsWithIds.put(R.id.act_boardsinfo_iv_photo2_big, 11);
        sViewsWithIds.put(R.id.act_boardsinfo_iv_photo_big, 12);
        sViewsWithIds.put(R.id.act_boardsinfo_v_line, 13);
        sViewsWithIds.put(R.id.act_boardsinfo_iv_photo3, 14);
        sViewsWithIds.put(R.id.act_boardsinfo_iv_photo2, 15);
        sViewsWithIds.put(R.id.act_boardsinfo_iv_photo1, 16);
        sViewsWithIds.put(R.id.act_boardsinfo_iv_right, 17);
        sViewsWithIds.put(R.id.act_boardsinfo_tv_applyfor, 18);
        sViewsWithIds.put(R.id.act_boardsinfo_ll_stick, 19);
        sViewsWithIds.put(R.id.act_boardsinfo_rv_stick, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBoardsinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 21 is the root slot plus 20 views with ids. It must stay above the highest
        // slot number, which is 20 for the sticky RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityBoardsinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means nothing observable is registered, so onFieldChange can
        // always return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.selmerio.yanxi.widget.photopicker.PhotoAddVipView) bindings[16]
            , (com.selmerio.yanxi.widget.photopicker.PhotoAddVipView) bindings[15]
            , (com.selmerio.yanxi.widget.photopicker.PhotoAddVipView) bindings[11]
            , (com.selmerio.yanxi.widget.photopicker.PhotoAddVipView) bindings[14]
            , (com.selmerio.yanxi.widget.photopicker.PhotoAddVipView) bindings[12]
            , (com.selmerio.yanxi.widget.image.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's own tag before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning bit 0 directly suffices, because no other flag exists.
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
        boolean variableSet = true;
            // Reports every variable id as set without storing anything.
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
            // Copying and zeroing the flag inside the lock lets a concurrent hasPendingBindings
            // see either the old value or 0, never a partial state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
