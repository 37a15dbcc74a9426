/*
 * Builds the concrete binding for fragment_login_view_new by collecting the root LinearLayout and
 * fourteen id-tagged views into a 15-slot array, then passing them to the base constructor in
 * field order. The class has no variables and no observable fields, so rebinding reduces to one
 * dirty bit. invalidateAll sets the bit and calls requestRebind to schedule executeBindings, which
 * clears it. hasPendingBindings reads the same field under the same lock.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selmerio.yanxi.R;

public class FragmentLoginViewNewBindingImpl extends FragmentLoginViewNewBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to the array slot mapBindings fills for it; slot 0 is the root and is not
   * listed.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.la_login, 1);
    sViewsWithIds.put(R.id.tv_login_title, 2);
    sViewsWithIds.put(R.id.ly_mobi_code, 3);
    sViewsWithIds.put(com.zaltatro.djy.R.id.edt_mobile, 4);
    sViewsWithIds.put(R.id.textView, 5);
    sViewsWithIds.put(R.id.tv_line, 6);
    sViewsWithIds.put(com.zaltatro.djy.R.id.btn_clear_mobi, 7);
    sViewsWithIds.put(R.id.ll_psd, 8);
    sViewsWithIds.put(R.id.edt_password, 9);
    sViewsWithIds.put(R.id.btn_clear_password, 10);
    sViewsWithIds.put(R.id.btn_switch_password, 11);
    sViewsWithIds.put(R.id.btn_forget, 12);
    sViewsWithIds.put(R.id.btn_login, 13);
    sViewsWithIds.put(R.id.la_pri_pro, 14);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentLoginViewNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots are one for the root plus one for each of the fourteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentLoginViewNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are cast from the slots assigned in the static map, for example edtMobile from
    // slot 4, edtPassword from slot 9 and laPriPro from slot 14; the 0 means no observable fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root, so the binding can
    // later be found from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit so that a first executeBindings pass is scheduled.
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
      // True from construction until executeBindings runs, because the field starts nonzero and
      // invalidateAll sets it to 1.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every variable id and keeps no value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // With an empty switch, every field change reports false, so no rebind is requested.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Swaps the flags to zero under the lock so a concurrent invalidateAll is not lost between
      // the read and the clear.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
