/*
 * Concrete binding for the main activity: it maps seven slots of the inflated tree, namely the
 * root, one included bottom-bar layout and five views with ids, and hands them to the
 * ActivityMainBinding constructor. The included binding is the only observed field, so
 * invalidation, the pending check, the lifecycle owner and binding execution all reach through to
 * it. A 64-bit dirty mask guarded by synchronized(this) records what needs rebinding, and
 * executeBindings clears it and then runs the included binding's own pending work.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven is the size of the bindings array; the include entry says slot 0, the root,
        // contains buttombar_layout, whose binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"buttombar_layout"},
            new int[] {1},
            new int[] {com.selmerio.yanxi.R.layout.buttombar_layout});
        // Each id maps to its slot in the bindings array, after the root slot and the include
        // slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zaltatro.djy.R.id.view_pager, 2);
        sViewsWithIds.put(R.id.rl_isplaying, 3);
        sViewsWithIds.put(R.id.img_playing, 4);
        sViewsWithIds.put(R.id.img_close, 5);
        sViewsWithIds.put(R.id.ll_show, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and fills the seven-entry array as sIncludes
        // and sViewsWithIds describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included binding is watched as field 0, which is the
        // case onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.selmerio.yanxi.databinding.ButtombarLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.selmerio.yanxi.widget.NoScrollViewPager) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root layout's tag and then calling setRootTag stores this binding on the
        // root, so later lookups for that view return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every field is set, so the first binding pass covers this layout and the
        // include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the flag the mapping below lists as null; the include's bit
                // 0x1 is set only by onChangeIncludeMain.
                mDirtyFlags = 0x2L;
        }
        includeMain.invalidateAll();
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it.
        if (includeMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeMain.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included bottom-bar binding, so the object is cast to that
                // binding type.
                return onChangeIncludeMain((com.selmerio.yanxi.databinding.ButtombarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeMain(com.selmerio.yanxi.databinding.ButtombarLayoutBinding IncludeMain, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is the includeMain flag; returning true tells the base class that a
                    // rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and reset under the lock, so a change flagged during binding sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's own pending bindings as part of this pass.
        executeBindingsOn(includeMain);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeMain
        flag 1 (0x2L): null
    flag mapping end*/
}
