/*
 * Concrete binding for the title bar layout. The static table gives thirteen view ids the slots 1
 * to 13, and mapBindings fills a 14-slot array from the root with the root at slot 0. The private
 * constructor casts those slots into the base fields. With no variables or expressions, the dirty
 * flag only records a requested rebind: invalidateAll sets it and schedules executeBindings, which
 * clears it without updating views.
 */
package com.selmerio.yanxi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class WidgetTitleBarBindingImpl extends WidgetTitleBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the bindings[] indexes read in the private constructor; for
        // example tv_action2 is put at 12 and read as bindings[12] into tvAction2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.la_back, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.tv_back, 3);
        sViewsWithIds.put(com.zaltatro.djy.R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ll_title, 5);
        sViewsWithIds.put(R.id.singer_icon, 6);
        sViewsWithIds.put(R.id.la_action, 7);
        sViewsWithIds.put(R.id.img_action, 8);
        sViewsWithIds.put(R.id.tv_action, 9);
        sViewsWithIds.put(R.id.la_action2, 10);
        sViewsWithIds.put(R.id.img_action2, 11);
        sViewsWithIds.put(R.id.tv_action2, 12);
        sViewsWithIds.put(R.id.la_line, 13);
    }

    public WidgetTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are the root at 0 plus the thirteen table ids; adding an id'd view needs both a
        // table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private WidgetTitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order; for example bindings[0]
        // becomes laRoot and bindings[13] becomes laLine as a plain View. A wrong index binds the
        // wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[1]
            , (View) bindings[13]
            , (FrameLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // The root is reached through laRoot instead of a separate field. Clearing its tag removes
        // the layout marker, and setRootTag then stores this binding on the root for later lookup.
        this.laRoot.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests the first pass, so hasPendingBindings is true
        // until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same monitor that executeBindings uses to read and clear the field.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the 0x1 bit is ever set, so any nonzero value means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any variable id while storing nothing, since the layout declares none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed to the base is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step lets a request that arrives mid-pass set a new
        // bit for the next pass; the copied value updates no views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
