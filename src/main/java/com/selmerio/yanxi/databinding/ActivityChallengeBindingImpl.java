/*
 * Builds the concrete binding for activity_challenge. A static table maps each view id to a slot.
 * The public constructor walks the inflated tree to fill a 19-slot array, and the private
 * constructor casts each slot into the matching parent field. Slot 0 holds the root
 * RelativeLayout, kept here privately. No variables or observed fields exist, so the dirty flags
 * only record whether a rebind is pending: invalidateAll sets them, requestRebind schedules a
 * pass, and executeBindings clears them without touching any view.
 */
package com.selmerio.yanxi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivityChallengeBindingImpl extends ActivityChallengeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No include tags are mapped, so mapBindings resolves only plain views by id.
        sIncludes = null;
        // Each number is an index into the bindings array and must equal the index cast in the
        // private constructor; 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.la_coordinator, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.img_head_bg, 4);
        sViewsWithIds.put(R.id.rl_song_cover, 5);
        sViewsWithIds.put(R.id.img_song_cover, 6);
        sViewsWithIds.put(R.id.img_play, 7);
        sViewsWithIds.put(R.id.tv_song_title, 8);
        sViewsWithIds.put(R.id.tv_song_comment, 9);
        sViewsWithIds.put(R.id.tv_song_num, 10);
        sViewsWithIds.put(R.id.v, 11);
        sViewsWithIds.put(R.id.la_title, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(com.zaltatro.djy.R.id.tv_title, 14);
        sViewsWithIds.put(R.id.la_title_bar, 15);
        sViewsWithIds.put(R.id.tab_bar, 16);
        sViewsWithIds.put(com.zaltatro.djy.R.id.viewPager, 17);
        sViewsWithIds.put(R.id.img_make, 18);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityChallengeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length: the root at slot 0 plus the 18 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityChallengeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means no listeners are registered, so onFieldChange is never given
        // anything to track.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (com.selmerio.yanxi.widget.titlebar.TitleBar) bindings[15]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.selmerio.yanxi.widget.tablayout.TabLayout) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so the binding
        // can later be found from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so hasPendingBindings reports true until the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here, because any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the snapshot and clearing it under the lock keeps a concurrent invalidateAll
            // from being lost. The snapshot is not read afterwards, since no view depends on a
            // variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
