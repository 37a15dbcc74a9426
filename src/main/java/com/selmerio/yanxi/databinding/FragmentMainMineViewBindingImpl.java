/*
 * Concrete binding for the mine fragment layout: a static table gives each view with an id a slot
 * in an array, the base class's mapBindings fills that array from the inflated tree, and the
 * constructor hands the slots to the parent's final fields. The layout has no variables or
 * observable fields, so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings
 * only clears the flag and sets no view values. Reads and writes of mDirtyFlags are synchronized
 * on the instance, since invalidateAll and hasPendingBindings may run on a different thread from
 * executeBindings.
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

public class FragmentMainMineViewBindingImpl extends FragmentMainMineViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so mapBindings receives null for includes.
    sIncludes = null;
    // Keys are view ids and values are slot indices 1 to 20; slot 0 is reserved for the root
    // LinearLayout, which has no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.la_head, 1);
    sViewsWithIds.put(R.id.img_advertise, 2);
    sViewsWithIds.put(R.id.img_advertise_fg, 3);
    sViewsWithIds.put(R.id.img_head, 4);
    sViewsWithIds.put(com.zaltatro.djy.R.id.tv_name, 5);
    sViewsWithIds.put(R.id.fra_main_mine_tv_signature, 6);
    sViewsWithIds.put(R.id.img_jiantou, 7);
    sViewsWithIds.put(R.id.la_in_login, 8);
    sViewsWithIds.put(R.id.btn_register, 9);
    sViewsWithIds.put(R.id.btn_login, 10);
    sViewsWithIds.put(R.id.fra_main_mine_ll_notlogin, 11);
    sViewsWithIds.put(R.id.la_number, 12);
    sViewsWithIds.put(R.id.fra_main_mine_ll_attention, 13);
    sViewsWithIds.put(R.id.tv_guanzhu, 14);
    sViewsWithIds.put(R.id.fra_main_mine_ll_fans, 15);
    sViewsWithIds.put(R.id.tv_fensi, 16);
    sViewsWithIds.put(R.id.fra_main_mine_ll_work, 17);
    sViewsWithIds.put(R.id.fra_main_mine_tv_work, 18);
    sViewsWithIds.put(R.id.fra_main_mine_ll_draftbox, 19);
    sViewsWithIds.put(R.id.fra_main_mine_tv_draftbox, 20);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll sets it to 0x1, and executeBindings
   * resets it to 0.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentMainMineViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twenty-one slots: the root at index 0 plus the twenty views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private FragmentMainMineViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read in the parent's parameter order, not index order: btnLogin was mapped to 10
    // and btnRegister to 9, so bindings[10] and bindings[9] come first; localFieldCount is 0
    // because nothing observable is tracked.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.selmerio.yanxi.widget.photopicker.PhotoAddVipView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag so the layout marker read during mapping is not left on the view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    // Marks the binding dirty and schedules a first pass of executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag, including the initial state, means a binding pass is still due.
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
    // No observable fields are registered, so no change is ever reported and no rebind follows
    // from here.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes and clears the flags under the lock; no view is updated afterwards because the layout
    // binds no expressions.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
