/*
 * Concrete binding for the push dynamic layout that locates every view once and hands them to the
 * abstract parent. A static table maps each view id to a slot in a thirty-entry array. The public
 * constructor has mapBindings fill that array from the view tree, and the private constructor
 * casts each slot to its field. No variables are stored and no observed fields are registered, so
 * the dirty flag only records whether a rebind is pending: invalidateAll raises it,
 * hasPendingBindings reads it and executeBindings clears it, each under a lock on this object.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivityNewcommunityPushDynamicBindingImpl extends ActivityNewcommunityPushDynamicBinding {
    /**
     * Starts at -1, with all bits set, so the binding counts as pending before invalidateAll runs.
     * The constructor then narrows it to 1.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are registered, so mapBindings receives null for them.
        sIncludes = null;
        // Slot numbers run from 1 to 29, and slot 0 is left for the root view, which mapBindings
        // places there. For example, R.id.et_text goes to slot 15, which the private constructor
        // casts to EditText and passes as etText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.ll_big_button, 2);
        sViewsWithIds.put(R.id.ll_photo, 3);
        sViewsWithIds.put(R.id.iv_big_photo, 4);
        sViewsWithIds.put(R.id.tv_big_photo, 5);
        sViewsWithIds.put(R.id.ll_song, 6);
        sViewsWithIds.put(R.id.iv_big_music, 7);
        sViewsWithIds.put(R.id.tv_big_music, 8);
        sViewsWithIds.put(R.id.ll_songlist, 9);
        sViewsWithIds.put(R.id.iv_big_songlist, 10);
        sViewsWithIds.put(R.id.tv_big_songlist, 11);
        sViewsWithIds.put(R.id.ll_line, 12);
        sViewsWithIds.put(R.id.iv_big_line, 13);
        sViewsWithIds.put(R.id.tv_big_line, 14);
        sViewsWithIds.put(R.id.et_text, 15);
        sViewsWithIds.put(R.id.tv_content_num, 16);
        sViewsWithIds.put(R.id.tv_borad, 17);
        sViewsWithIds.put(R.id.frame_layout, 18);
        sViewsWithIds.put(R.id.bg_view_gray, 19);
        sViewsWithIds.put(R.id.sl_bottom, 20);
        sViewsWithIds.put(R.id.ll_small_button, 21);
        sViewsWithIds.put(R.id.iv_small_photo, 22);
        sViewsWithIds.put(R.id.iv_small_music, 23);
        sViewsWithIds.put(R.id.iv_small_songlist, 24);
        sViewsWithIds.put(R.id.iv_small_line, 25);
        sViewsWithIds.put(R.id.ll_line_input, 26);
        sViewsWithIds.put(R.id.iv_dismis_input, 27);
        sViewsWithIds.put(R.id.tv_push_line, 28);
        sViewsWithIds.put(R.id.et_line, 29);
    }

    public ActivityNewcommunityPushDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 30 entries, one for
        // each slot from 0 to 29. The size must exceed the largest slot in sViewsWithIds, or that
        // view would have nowhere to go.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityNewcommunityPushDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked. Each cast
        // assumes the id in the layout belongs to a view of the matching class; otherwise a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[19]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.selmerio.yanxi.widget.titlebar.TitleBar) bindings[1]
            , (android.widget.ScrollView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[28]
            );
        // Clears the tag that the root view carried from inflation. setRootTag then attaches this
        // binding to the root, so later lookups on that view return this instance.
        this.rlParent.setTag(null);
        setRootTag(root);
        // Marks the binding as pending and requests a rebind, so executeBindings runs at least
        // once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the -1 start value is replaced by the single bit 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means something was invalidated since the last executeBindings
            // cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, so a caller setting a variable gets no error
        // and no effect.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field-change notification returns false and none
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen in one locked step, so a flag raised by another thread
            // after this point is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
