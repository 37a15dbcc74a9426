/*
 * Concrete binding for activity_makevideo. A static table gives each of twenty view ids a slot,
 * mapBindings fills a 21-entry array from the inflated tree, and the private constructor casts
 * each slot into the parent constructor. The layout has no includes and no observed fields, so
 * executeBindings only takes and clears the dirty mask. invalidateAll, hasPendingBindings and
 * executeBindings share that one-bit mask under synchronized(this), and requestRebind schedules
 * the next pass.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivityMakevideoBindingImpl extends ActivityMakevideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other binding layouts.
        sIncludes = null;
        // Numbers 1 to 20 are positions in the bindings array. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.act_music_tb, 1);
        sViewsWithIds.put(R.id.ll_bottom, 2);
        sViewsWithIds.put(R.id.tv_title_2, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.seekBar_player, 5);
        sViewsWithIds.put(R.id.layout_bottom_edit, 6);
        sViewsWithIds.put(R.id.id_rv_id, 7);
        sViewsWithIds.put(R.id.positionIcon, 8);
        sViewsWithIds.put(R.id.id_seekBarLayout, 9);
        sViewsWithIds.put(R.id.tv_select_time, 10);
        sViewsWithIds.put(R.id.tv_muban, 11);
        sViewsWithIds.put(R.id.tv_edit, 12);
        sViewsWithIds.put(R.id.fl_video, 13);
        sViewsWithIds.put(R.id.rl_video, 14);
        sViewsWithIds.put(R.id.uVideoView_my, 15);
        sViewsWithIds.put(R.id.iv_take_photo, 16);
        sViewsWithIds.put(R.id.iv_video, 17);
        sViewsWithIds.put(R.id.btn_sure, 18);
        sViewsWithIds.put(R.id.hv_loading, 19);
        sViewsWithIds.put(R.id.tv_inf, 20);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityMakevideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus the 20 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityMakevideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange has nothing to handle. Casts
        // pick slots by id: for example, btnSure comes from slot 18 because R.id.btn_sure was put
        // at 18 in the table, so a slot number here and its table entry must change together.
        super(bindingComponent, root, 0
            , (com.selmerio.yanxi.widget.titlebar.TitleBar) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (com.selmerio.yanxi.view.makevideo.MakeVideoLoadingView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.selmerio.yanxi.widget.MyVideoView) bindings[15]
            );
        // Slot 0 holds the layout root, which mapBindings fills without an id entry.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view, so later lookups for that view return
        // it.
        setRootTag(root);
        // Sets bit 0x1 and asks for the first binding pass once all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With a single flag bit, the mask after this call is 0x1, and an executed pass
                // clears it back to 0.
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notice never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock; no binding expressions follow, so the
            // pass does nothing more.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
