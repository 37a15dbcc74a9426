/*
 * Builds the concrete binding for fragment_lyricsshare_modle_one. The view tree is mapped once
 * into an array of 12 slots, and those slots are passed to the abstract parent's constructor.
 * Change tracking uses a single dirty bit that is guarded by synchronizing on the binding. The
 * layout binds no variables or expressions, so executeBindings clears that bit and writes nothing
 * to the views.
 */
package com.selmerio.yanxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.MyScrollView;

/**
 * An implementation of FragmentLyricsshareModleOneBinding.
 */
public class FragmentLyricsshareModleOneBindingImpl extends FragmentLyricsshareModleOneBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These are the id-to-slot entries that mapBindings uses. The eleven ids fill slots 1 to 11.
    // Slot 0 is reserved for the root scroll view, which is found by its tag rather than by an id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fra_lyricsshare_modle_one_rl_photo, 1);
    sViewsWithIds.put(R.id.fra_lyricsshare_modle_one_cover, 2);
    sViewsWithIds.put(R.id.fra_lyricsshare_modle_one_camera, 3);
    sViewsWithIds.put(R.id.fra_lyricsshare_modle_one_songname, 4);
    sViewsWithIds.put(R.id.fra_lyricsshare_modle_one_uname, 5);
    sViewsWithIds.put(R.id.fra_lyricsshare_modle_one_rl_lyricss, 6);
    sViewsWithIds.put(R.id.fra_lyricsshare_modle_one_rv, 7);
    sViewsWithIds.put(R.id.fra_lyricsshare_modle_one_qrcode_rl, 8);
    sViewsWithIds.put(R.id.fra_lyricsshare_qrcode, 9);
    sViewsWithIds.put(R.id.act_lyricsshare_iv_logo, 10);
    sViewsWithIds.put(R.id.act_lyricsshare_tv_appName, 11);
  }

  // views
  @NonNull
  private final MyScrollView boundScrollView;

  public FragmentLyricsshareModleOneBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Both the array size of 12 and the slot numbers in sViewsWithIds must stay in step with the
    // casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentLyricsshareModleOneBindingImpl(DataBindingComponent bindingComponent, View root0,
      Object[] bindings) {
    super(bindingComponent, root0, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.selmerio.yanxi.widget.SingleLineZoomTextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[9]
        );
    this.boundScrollView = (com.selmerio.yanxi.widget.MyScrollView) bindings[0];
    // The tag was needed only to find the root while mapping, so it is cleared here.
    this.boundScrollView.setTag(null);
    // Tags the root with this binding so the binding can later be looked up from the view.
    setRootTag(root0);
    // The field initializer runs right after super returns and sets every dirty bit. invalidateAll
    // then reduces that to bit 0x1 and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses. A value of 0 means nothing is pending.
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings instead of running it immediately, so several
    // invalidations close together lead to a single pass.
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
    // The layout declares no variables, so this returns true for any id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and reset together under the lock, so an invalidation from another thread
    // sets the bit again for the next pass and is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
