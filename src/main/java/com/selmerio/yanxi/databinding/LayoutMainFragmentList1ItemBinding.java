/*
 * Holds typed references to the views of the layout_main_fragment_list1_item layout, so callers
 * can reach each child view without looking it up by id. The inflate overloads build a new view
 * tree from that layout together with its binding. The bind overloads wrap a tree that already
 * exists. Every overload that takes no DataBindingComponent fills in DataBindingUtil's default
 * component and delegates to its sibling, so only the two-parameter bind and the inflate overloads
 * that take a component reach the library. The library then creates the concrete subclass, whose
 * constructor fills the final fields once.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.MarqueeTextView;
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView;

@SuppressWarnings("unchecked")
public abstract class LayoutMainFragmentList1ItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cdItem;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final PhotoAddVipView ivPhoto;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvPlaynums;

  @NonNull
  public final MarqueeTextView tvSonglrc;

  @NonNull
  public final TextView tvUname;

  /**
   * The base class keeps the root view and the local field count. Each view field is final, so the
   * references set here last for the life of the binding.
   */
  protected LayoutMainFragmentList1ItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cdItem, ImageView ivImg, PhotoAddVipView ivPhoto,
      TextView tvMusicTitle, TextView tvPlaynums, MarqueeTextView tvSonglrc, TextView tvUname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdItem = cdItem;
    this.ivImg = ivImg;
    this.ivPhoto = ivPhoto;
    this.tvMusicTitle = tvMusicTitle;
    this.tvPlaynums = tvPlaynums;
    this.tvSonglrc = tvSonglrc;
    this.tvUname = tvUname;
  }

  @NonNull
  public static LayoutMainFragmentList1ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies the parent used to resolve the layout's root
   * layout parameters. With true, the inflated tree is also added to root, so the caller must not
   * add it again.
   */
  @NonNull
  public static LayoutMainFragmentList1ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (LayoutMainFragmentList1ItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_main_fragment_list1_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutMainFragmentList1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent is null and attachToRoot is false, so the returned tree is detached and has no
   * parent against which its root layout parameters could be resolved.
   */
  @NonNull
  public static LayoutMainFragmentList1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (LayoutMainFragmentList1ItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_main_fragment_list1_item, null, false, bindingComponent);
  }

  public static LayoutMainFragmentList1ItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only when the view is the root of this same layout. The one-argument bind
   * ends here with the default component.
   */
  public static LayoutMainFragmentList1ItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (LayoutMainFragmentList1ItemBinding)bind(bindingComponent, view, R.layout.layout_main_fragment_list1_item);
  }
}
