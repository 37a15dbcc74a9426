/*
 * Concrete binding for activity_basecoordinator. A static table gives each view with an id a slot.
 * The public constructor has ViewDataBinding.mapBindings walk the root and fill an 18-slot array.
 * The private constructor then hands slots 1 to 17 to the parent's fields and keeps slot 0, the
 * root RelativeLayout, for itself. The class has no variables or observed fields, so its dirty
 * flag only records that a pass is pending: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it under the same lock.
 */
package com.selmerio.yanxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivityBasecoordinatorBindingImpl extends ActivityBasecoordinatorBinding  {

    /**
     * There are no included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers index the bindings array. Slot 0 belongs to the root, so ids start at 1
        // and must match the casts in the private constructor. For example, la_coordinator gets
        // slot 2 and becomes laCoordinator.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_basecoordinator_srl, 1);
        sViewsWithIds.put(R.id.la_coordinator, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(R.id.act_basecoordinator_head, 5);
        sViewsWithIds.put(R.id.la_title, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.act_basecoordinator_tv_title, 8);
        sViewsWithIds.put(R.id.act_basecoordinator_tb, 9);
        sViewsWithIds.put(R.id.act_basecoordinator_body, 10);
        sViewsWithIds.put(R.id.tab_bar, 11);
        sViewsWithIds.put(com.zaltatro.djy.R.id.viewPager, 12);
        sViewsWithIds.put(R.id.act_boardsinfo_publish, 13);
        sViewsWithIds.put(R.id.act_boardsinfo_player, 14);
        sViewsWithIds.put(R.id.act_basecoordinator_ll_login, 15);
        sViewsWithIds.put(R.id.act_basecoordinator_tv_login, 16);
        sViewsWithIds.put(R.id.act_basecoordinator_tv_regist, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBasecoordinatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 18 is one root slot plus 17 views with ids. A smaller count would leave no
        // room for slot 17, the register text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityBasecoordinatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.selmerio.yanxi.widget.titlebar.TitleBar) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (com.selmerio.yanxi.widget.musicplayer.MTMusicPlayerView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (com.selmerio.yanxi.widget.tablayout.TabLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's own tag; setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because bit 0 is the only flag this class uses.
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
            // Returns true for any variable id and stores nothing.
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
            // Reading and zeroing the flag under the lock makes hasPendingBindings report false
            // once this pass has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
