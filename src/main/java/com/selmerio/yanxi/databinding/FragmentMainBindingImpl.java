/*
 * Fills the FragmentMainBinding view fields from an inflated fragment_main tree and keeps the
 * binding's dirty state. The static table maps each view id to a slot in an array that mapBindings
 * fills by walking the tree under the root. The private constructor then casts each slot into the
 * matching parent-constructor argument. Dirty flags are read and changed only under the instance
 * lock. invalidateAll marks the binding dirty and requests a rebind, and executeBindings later
 * clears the flags. Since the layout declares no variables or observed fields, a rebind updates no
 * view.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
      // The slot numbers start at 1 because slot 0 is the root LinearLayout, which is found
      // without an id.
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.iv_live2d, 2);
      sViewsWithIds.put(R.id.la_search, 3);
      sViewsWithIds.put(R.id.la_refresh, 4);
      sViewsWithIds.put(R.id.nested_scroll, 5);
      // The banner id maps to slot 6, and the constructor passes bindings[6] as the banner.
      sViewsWithIds.put(com.zaltatro.djy.R.id.banner, 6);
      sViewsWithIds.put(R.id.ll_recommend, 7);
      sViewsWithIds.put(R.id.re_rank, 8);
      sViewsWithIds.put(R.id.iv_recommend, 9);
      sViewsWithIds.put(R.id.tv_recommend, 10);
      sViewsWithIds.put(R.id.iv_recommend_right, 11);
      sViewsWithIds.put(R.id.tv_rank, 12);
      sViewsWithIds.put(R.id.iv_rank, 13);
      sViewsWithIds.put(R.id.recycler_hot, 14);
      sViewsWithIds.put(R.id.ll_new_work, 15);
      sViewsWithIds.put(R.id.re_new_work, 16);
      sViewsWithIds.put(R.id.iv_new, 17);
      sViewsWithIds.put(R.id.tv_new, 18);
      sViewsWithIds.put(R.id.iv_new_right, 19);
      sViewsWithIds.put(R.id.recycler_new, 20);
      sViewsWithIds.put(R.id.re_guest, 21);
      sViewsWithIds.put(R.id.iv_love, 22);
      sViewsWithIds.put(R.id.recycler_guest, 23);
  }

  public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings has to run before the super call, and Java allows no statements before it, so
      // this constructor builds the array and hands it to the private one. The size 24 covers the
      // root plus the 23 id slots.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  /**
   * Each cast must match the view type at that slot. For example, slot 4 is la_refresh and is cast
   * to SwipeRefreshLayout for the laRefresh argument.
   */
  private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 0 passed here is the local field count, consistent with onFieldChange having no cases.
      super(bindingComponent, root, 0
            , (com.zhouwei.mzbanner.MZBannerView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // Clears any tag left on the root LinearLayout before the binding stores its own tag.
        this.laMian.setTag(null);
        // Records this binding on the root, so later bind calls on the same view can find it.
        setRootTag(root);
        // Moves the dirty state from all-ones, set by the field initializer, to the single
        // full-rebind bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs in the bit, because 0x1 is the only flag this binding
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override()
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial all-ones value, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // The layout declares no variables, so every id is accepted.
    @Override()
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override()
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has only a default case, so every observed-field change is reported as
        // unhandled.
        switch (localFieldId) {
            default: 
                return false;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a concurrent invalidateAll is kept for the
            // next pass. No view is set afterwards, because the layout declares no bound
            // expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
