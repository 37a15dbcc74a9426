/*
 * Locates the twelve views of act_communitydetail_rv_item in one pass over the inflated hierarchy
 * and hands them to the superclass constructor in field order. The binding has no variables and no
 * observable fields, so its rebind cycle only sets and resets a dirty-flag word. The constructor
 * calls invalidateAll, which sets the flag to 1 and requests a rebind. executeBindings later
 * clears the flag under the same lock that hasPendingBindings reads.
 */
package com.selmerio.yanxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActCommunitydetailRvItemBindingImpl extends ActCommunitydetailRvItemBinding {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root
     * view, so ids start at 1. The array size passed to mapBindings, 13, is the highest slot (12)
     * plus one.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_head, 1);
        sViewsWithIds.put(R.id.img_head, 2);
        sViewsWithIds.put(R.id.iv_attention, 3);
        sViewsWithIds.put(com.zaltatro.djy.R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.btn_more, 6);
        sViewsWithIds.put(R.id.tv_favour, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
        sViewsWithIds.put(R.id.rv_picture, 9);
        sViewsWithIds.put(R.id.rl_comment_content, 10);
        sViewsWithIds.put(R.id.tv_comment_conetnt, 11);
        sViewsWithIds.put(R.id.rv_reply_picture, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActCommunitydetailRvItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root, stores the root at index 0 and stores each view whose id appears
        // in sViewsWithIds at its mapped index. A slot stays null if the layout has no view with
        // that id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActCommunitydetailRvItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example,
        // btnMore comes first but is read from slot 6, because R.id.btn_more maps to 6. The 0
        // local fields are why onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.selmerio.yanxi.widget.photopicker.PhotoAddVipView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.selmerio.yanxi.widget.DrawableTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the library used to recognise the layout on the root. setRootTag
        // then records this binding on the root, so DataBindingUtil.getBinding(root) returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that one executeBindings pass is scheduled after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag rather than ORing it, because bit 0 is the only bit this
                // binding uses. requestRebind is called after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings first runs, because the field
            // starts as all ones and invalidateAll then sets it to 1.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags inside one lock means that an invalidateAll racing
            // with this method is either consumed here or kept for the next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
