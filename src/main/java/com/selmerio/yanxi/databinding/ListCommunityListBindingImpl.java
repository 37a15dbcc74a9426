/*
 * Implements the list_community_list binding by finding its 28 views in one walk of the view tree
 * and passing them to the abstract parent's fields. Slots 0 to 3 are found by binding tag, and
 * slots 4 to 27 by resource id through the sViewsWithIds table. The private constructor then casts
 * each slot to the matching parameter type. No variables or observable fields are bound, so the
 * dirty flag only records that a pass was requested, and executeBindings writes nothing to the
 * views.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmerio.yanxi.R;

public class ListCommunityListBindingImpl extends ListCommunityListBinding  {

    /**
     * Null means no included layout gets its own binding, which is why include_song reaches the
     * parent as a plain View found by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Each slot number must
        // match the index the private constructor reads for that view; for example, img_head goes
        // to slot 8, which is cast to PhotoAddVipView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_song, 4);
        sViewsWithIds.put(R.id.view_line_top, 5);
        sViewsWithIds.put(R.id.rl_parent, 6);
        sViewsWithIds.put(R.id.fra_community_rv_item_rl_photo, 7);
        sViewsWithIds.put(R.id.img_head, 8);
        sViewsWithIds.put(com.zaltatro.djy.R.id.tv_user_name, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.fra_community_rv_item_tv_attention, 11);
        sViewsWithIds.put(R.id.btn_more, 12);
        sViewsWithIds.put(R.id.tv_comment, 13);
        sViewsWithIds.put(R.id.ll_original, 14);
        sViewsWithIds.put(R.id.expandtextview, 15);
        sViewsWithIds.put(R.id.la_image, 16);
        sViewsWithIds.put(R.id.guideline, 17);
        sViewsWithIds.put(R.id.rl_picture, 18);
        sViewsWithIds.put(R.id.img_picture, 19);
        sViewsWithIds.put(R.id.img_picture_tag, 20);
        sViewsWithIds.put(R.id.lv_picture_list, 21);
        sViewsWithIds.put(R.id.fra_community_rv_item_tv_tag, 22);
        sViewsWithIds.put(R.id.btn_forward, 23);
        sViewsWithIds.put(R.id.btn_remark, 24);
        sViewsWithIds.put(R.id.btn_favour, 25);
        sViewsWithIds.put(R.id.view_line, 26);
        sViewsWithIds.put(R.id.fra_community_rv_item_iv_hottag, 27);
    }

    public ListCommunityListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the bindings array and must exceed the highest slot used, which is 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ListCommunityListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which fits
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (com.selmerio.yanxi.widget.expandtext.ExpandTextView) bindings[15]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.selmerio.yanxi.widget.photopicker.PhotoAddVipView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.selmerio.yanxi.widget.expandtext.ExpandTextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (com.selmerio.yanxi.widget.DrawableTextView) bindings[9]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[5]
            );
        // These four views were found through binding tags during mapping. Clearing the tags
        // afterwards leaves each view's tag free for other use.
        this.includeLink.setTag(null);
        this.includeSongsheet.setTag(null);
        this.laSong.setTag(null);
        this.llParent.setTag(null);
        // Stores this binding on the root, so a later lookup of the root's binding returns this
        // instance instead of mapping the tree again.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass as the last construction step,
        // after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 0 rather than OR-ing it in. One bit is enough
                // because there are no separate expressions to track.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings uses to clear the flags, so a pass that
        // is running is observed consistently.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock makes hasPendingBindings return false after
        // this pass. The local copy is not read further, since no view is updated here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x1 before
     * any pass can run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
