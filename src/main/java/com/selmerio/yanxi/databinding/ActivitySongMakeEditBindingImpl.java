/*
 * Builds the concrete binding for activity_song_make_edit. The static table maps each view id to a
 * slot in an 18-entry array that mapBindings fills from the view tree. The private constructor
 * casts those slots into the parent's field order and tags the root. The dirty-flag methods then
 * form the usual ViewDataBinding cycle: invalidateAll sets a bit and requests a rebind,
 * hasPendingBindings reads the bit, and executeBindings clears it. With no variables or observed
 * fields, that cycle applies nothing to the views.
 */
package com.selmerio.yanxi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public class ActivitySongMakeEditBindingImpl extends ActivitySongMakeEditBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is kept for the root LinearLayout, which needs no id entry, so the id entries use
    // slots 1 to 17.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.la_title_bar, 1);
    sViewsWithIds.put(R.id.act_songmakeedit_ll_reset, 2);
    sViewsWithIds.put(R.id.lv_list, 3);
    sViewsWithIds.put(R.id.act_songmakeedit_ll_menu, 4);
    sViewsWithIds.put(R.id.act_songmakeedit_ll_singer, 5);
    sViewsWithIds.put(R.id.act_songmakeedit_iv_singer, 6);
    sViewsWithIds.put(R.id.act_songmakeedit_tv_singer, 7);
    sViewsWithIds.put(R.id.act_songmakeedit_tv_genre, 8);
    sViewsWithIds.put(R.id.act_songmakeedit_tv_rhythm, 9);
    sViewsWithIds.put(R.id.act_songmakeedit_ll_options, 10);
    sViewsWithIds.put(R.id.act_songmakeedit_empty, 11);
    sViewsWithIds.put(R.id.act_songmakeedit_singer_rv, 12);
    sViewsWithIds.put(R.id.act_songmakeedit_genre_rv, 13);
    sViewsWithIds.put(R.id.act_songmakeedit_rhythm_rv, 14);
    sViewsWithIds.put(R.id.act_songmakeedit_iv_cancel, 15);
    sViewsWithIds.put(R.id.act_songmakeedit_tv_selecttype, 16);
    sViewsWithIds.put(R.id.act_songmakeedit_iv_confirm, 17);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor
   * narrows the flags to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivitySongMakeEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the root slot plus the 17 id slots; it must exceed the highest index in sViewsWithIds
    // or that view has no slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ActivitySongMakeEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, bindings[11], the act_songmakeedit_empty view, becomes the first view argument
    // because that field sorts first. A view of another class at that id would fail its cast here.
    super(bindingComponent, root, 0, (android.view.View) bindings[11], (androidx.recyclerview.widget.RecyclerView) bindings[13], (android.widget.RelativeLayout) bindings[15], (android.widget.RelativeLayout) bindings[17], (android.widget.ImageView) bindings[6], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[10], (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[14], (androidx.recyclerview.widget.RecyclerView) bindings[12], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[7], (com.selmerio.yanxi.widget.titlebar.TitleBar) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the root carried so mapBindings could find it as a bound view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.bind or getBinding on the same view
    // can find it later.
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so executeBindings runs once after creation.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because nothing here depends on variables or observed fields; any
        // nonzero value makes hasPendingBindings return true.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock that invalidateAll and executeBindings use, so it never sees a
      // half-done update.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is accepted and the value is ignored, yet the method reports true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable is registered, so this callback never marks
    // anything dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and resetting the flags in one locked step means an invalidateAll from another thread
    // is either seen here or left for the next pass, not lost; with no expressions there is
    // nothing else to apply.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
