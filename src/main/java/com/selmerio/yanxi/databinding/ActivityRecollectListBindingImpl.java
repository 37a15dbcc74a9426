/*
 * Builds the recollect-list binding by finding each id'd view in an inflated tree and passing it
 * to the abstract parent's constructor. A static table gives every view id a slot in the array
 * that mapBindings fills, with slot 0 holding the RelativeLayout root. No variables or observable
 * fields are bound, so the remaining methods only track whether a rebind is pending, and
 * executeBindings just clears that state.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivityRecollectListBindingImpl extends ActivityRecollectListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its index in the bindings array. For example, btn_share maps to 15, so the
     * private constructor casts bindings[15] to ImageButton and passes it as btnShare.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.la_title_bar, 1);
        sViewsWithIds.put(R.id.la_imglist, 2);
        sViewsWithIds.put(R.id.tv_show_id, 3);
        sViewsWithIds.put(R.id.tv_show_size, 4);
        sViewsWithIds.put(R.id.la_user_info, 5);
        sViewsWithIds.put(R.id.img_head, 6);
        sViewsWithIds.put(com.zaltatro.djy.R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_day_cont, 8);
        sViewsWithIds.put(R.id.tv_miss, 9);
        sViewsWithIds.put(R.id.tv_hour, 10);
        sViewsWithIds.put(R.id.tv_live, 11);
        sViewsWithIds.put(R.id.tv_tach, 12);
        sViewsWithIds.put(R.id.tv_works, 13);
        sViewsWithIds.put(R.id.tv_debug, 14);
        sViewsWithIds.put(R.id.btn_share, 15);
        sViewsWithIds.put(R.id.share_icon_number, 16);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRecollectListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 17 slots: index 0 for the root plus 16 mapped views. The largest index in
        // sViewsWithIds must stay below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRecollectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields. Arguments follow the parent's parameter order, not
        // index order, which is why bindings[15] comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (com.selmerio.yanxi.widget.rotationview.RotationViewLayout) bindings[2]
            , (com.selmerio.yanxi.widget.titlebar.TitleBar) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on root so that a
        // later bind(root) can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables; this also replaces the
                // all-ones starting value of mDirtyFlags.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock as invalidateAll, so an invalidation
        // cannot slip in between the two steps. After this, hasPendingBindings reports false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
