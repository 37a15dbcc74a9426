/*
 * Backs the song player comment binding by locating its views once and handing them to the base
 * constructor. A static table maps each view id to a slot, and mapBindings walks the root tree to
 * fill a 21-slot array. The private constructor then casts each slot into its field. No variables
 * or observed fields exist, so the dirty flag only records whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.selmerio.yanxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivitySongPlayerCommentBindingImpl extends ActivitySongPlayerCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here index the array that mapBindings returns. Slot 0 is the root, so
        // the ids take slots 1 to 20. For example, R.id.btn_comment maps to 12, and bindings[12]
        // is cast to ImageView and becomes btnComment.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.tv_intro, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.la_title_bar, 4);
        // This id comes from an R class outside com.selmerio.yanxi. The view must carry that exact id,
        // or slot 5 stays null.
        sViewsWithIds.put(com.zaltatro.djy.R.id.lrc_view, 5);
        sViewsWithIds.put(R.id.la_ctrl, 6);
        sViewsWithIds.put(R.id.btn_star, 7);
        sViewsWithIds.put(R.id.tv_collect, 8);
        sViewsWithIds.put(R.id.btn_favour, 9);
        sViewsWithIds.put(R.id.tv_favour_num, 10);
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.btn_comment, 12);
        sViewsWithIds.put(R.id.tv_commend_num, 13);
        sViewsWithIds.put(R.id.guideline2, 14);
        sViewsWithIds.put(R.id.btn_forward, 15);
        sViewsWithIds.put(R.id.la_refresh, 16);
        sViewsWithIds.put(R.id.lv_list, 17);
        sViewsWithIds.put(R.id.la_reply, 18);
        sViewsWithIds.put(R.id.edt_text, 19);
        sViewsWithIds.put(R.id.btn_send, 20);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySongPlayerCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 21 is the root plus the 20 ids in sViewsWithIds. Because sIncludes is null, no
        // included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivitySongPlayerCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange never reacting to a change. Each cast
        // throws ClassCastException if the view with that id in the layout has a different type.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (com.selmerio.yanxi.widget.titlebar.TitleBar) bindings[4]
            , (com.selmerio.yanxi.widget.lrcview.LrcView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag. setRootTag then records this binding on the root so that it can
        // be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which is shared with hasPendingBindings and
        // executeBindings. Setting 0x1 replaces the initial all-ones value with the single bit
        // this binding uses, and requestRebind then asks the base class to schedule
        // executeBindings.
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
        // Reading and zeroing the flags under the lock makes hasPendingBindings report false
        // afterwards. Nothing here writes to a view.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
