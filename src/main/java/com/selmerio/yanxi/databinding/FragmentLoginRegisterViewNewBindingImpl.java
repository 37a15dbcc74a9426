/*
 * Builds the concrete binding for fragment_login_register_view_new by collecting the root
 * RelativeLayout and eleven id-tagged views into a 12-slot array and passing them to the base
 * constructor in field order. The class has no variables and no observable fields, so its rebind
 * cycle tracks a single dirty bit: invalidateAll sets it, requestRebind schedules executeBindings,
 * and executeBindings clears it again.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selmerio.yanxi.R;

public class FragmentLoginRegisterViewNewBindingImpl extends FragmentLoginRegisterViewNewBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the root
   * view and is not listed here.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.la_login, 1);
    sViewsWithIds.put(R.id.tv_login_title, 2);
    sViewsWithIds.put(R.id.edt_mobile_register, 3);
    sViewsWithIds.put(R.id.textView, 4);
    sViewsWithIds.put(R.id.tv_line, 5);
    sViewsWithIds.put(com.zaltatro.djy.R.id.btn_clear_mobi, 6);
    sViewsWithIds.put(R.id.btn_commit_register, 7);
    sViewsWithIds.put(R.id.lv_tip, 8);
    sViewsWithIds.put(com.zaltatro.djy.R.id.ll_la, 9);
    sViewsWithIds.put(com.zaltatro.djy.R.id.la_text, 10);
    sViewsWithIds.put(com.zaltatro.djy.R.id.private_text, 11);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentLoginRegisterViewNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots are one for the root plus one for each of the eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentLoginRegisterViewNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument is cast from the slot its id was given in the static map, for example
    // btnClearMobi from slot 6 and tvLoginTitle from slot 2; the 0 means no observable fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding against the root, so the binding
    // can later be found from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that a first executeBindings pass is scheduled.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variable id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing the flags under the lock makes hasPendingBindings report false
      // afterwards; no view is updated here.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
