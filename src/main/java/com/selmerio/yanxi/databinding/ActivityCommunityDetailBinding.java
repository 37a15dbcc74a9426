/*
 * Holds non-null, typed references to the views of the activity_community_detail layout, including
 * two RecyclerViews, the refresh container and the reply input row. Instances come from the static
 * inflate overloads, which inflate the layout, or from bind, which wraps views already inflated
 * from it. All of them pass R.layout.activity_community_detail to the data binding library, which
 * creates a subclass. That subclass resolves each view and hands it to the protected constructor,
 * which stores it once.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityCommunityDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView actCommunityDetailRvPicture;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnPicture;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final EditText edtText;

  @NonNull
  public final FrameLayout laHead;

  @NonNull
  public final SwipeRefreshLayout laRefresh;

  @NonNull
  public final RelativeLayout laReply;

  @NonNull
  public final TitleBar laTitleBar;

  @NonNull
  public final RecyclerView lvList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vLine;

  /**
   * The two RecyclerView arguments share a type, so passing them in the wrong order would compile
   * but swap actCommunityDetailRvPicture and lvList.
   */
  protected ActivityCommunityDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView actCommunityDetailRvPicture, AppBarLayout appBar,
      ImageView btnPicture, ImageView btnSend, EditText edtText, FrameLayout laHead,
      SwipeRefreshLayout laRefresh, RelativeLayout laReply, TitleBar laTitleBar,
      RecyclerView lvList, Toolbar toolbar, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actCommunityDetailRvPicture = actCommunityDetailRvPicture;
    this.appBar = appBar;
    this.btnPicture = btnPicture;
    this.btnSend = btnSend;
    this.edtText = edtText;
    this.laHead = laHead;
    this.laRefresh = laRefresh;
    this.laReply = laReply;
    this.laTitleBar = laTitleBar;
    this.lvList = lvList;
    this.toolbar = toolbar;
    this.vLine = vLine;
  }

  /**
   * Supplies the default component from DataBindingUtil, which is null unless one was registered.
   */
  @NonNull
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast is valid because the library selects the binding class from the layout id. Root
    // receives the tree only when attachToRoot is true; otherwise it only provides layout params.
    return (ActivityCommunityDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_community_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the root without parent layout params.
   */
  @NonNull
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Same as the four-argument overload with a null root and no attaching.
    return (ActivityCommunityDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_community_detail, null, false, component);
  }

  /**
   * The view should come from an activity_community_detail inflation; this wraps it rather than
   * inflating new views.
   */
  public static ActivityCommunityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCommunityDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Goes through the protected ViewDataBinding.bind, which finds the binding class by layout id
    // and maps the existing views to fields.
    return (ActivityCommunityDetailBinding)bind(component, view, R.layout.activity_community_detail);
  }
}
