/*
 * Implements the binding for activity_comment_list. It maps 18 view ids to array slots, lets
 * mapBindings collect the matching views from the tree into a 19-element array, and casts each
 * slot into the parent's fields, with slot 0 as the root LinearLayout. No variables or observables
 * are declared. The dirty flags therefore only drive one scheduled pass: invalidateAll sets them,
 * requestRebind queues the pass, and executeBindings resets them without updating any view.
 */
package com.selmerio.yanxi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivityCommentListBindingImpl extends ActivityCommentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null includes means no included layouts are bound.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index reused by the casts in the private constructor; moving one
        // here without changing the cast would hand a field the wrong view.
        sViewsWithIds.put(R.id.la_title_bar, 1);
        sViewsWithIds.put(R.id.la_head, 2);
        sViewsWithIds.put(R.id.img_head, 3);
        sViewsWithIds.put(com.zaltatro.djy.R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_layer, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.tv_comment, 8);
        sViewsWithIds.put(R.id.tv_favour, 9);
        sViewsWithIds.put(R.id.btn_more, 10);
        sViewsWithIds.put(R.id.la_refresh, 11);
        sViewsWithIds.put(R.id.la_reply_head, 12);
        sViewsWithIds.put(R.id.tv_reply, 13);
        sViewsWithIds.put(R.id.tv_reply_count, 14);
        sViewsWithIds.put(R.id.lv_list, 15);
        sViewsWithIds.put(R.id.la_reply, 16);
        sViewsWithIds.put(R.id.edt_text, 17);
        sViewsWithIds.put(R.id.btn_send, 18);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCommentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots are needed: one for the root and 18 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityCommentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields is passed up, so the binding never subscribes to observable data.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (com.selmerio.yanxi.widget.titlebar.TitleBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is reset before setRootTag attaches this binding to the root view, so the
        // binding can be retrieved from it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the new binding marked dirty, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; one bit is used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the lock that guards every write to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and discards the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since there are no observed fields whose changes could require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock keeps an invalidateAll from another thread from
            // being dropped. The copy goes unused because nothing is bound to variables.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
