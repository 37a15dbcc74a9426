/*
 * Declares the binding for the mine fragment layout, with one typed final field for each of its
 * twenty views that carry ids: nine TextViews, six LinearLayouts, two RelativeLayouts, two
 * ImageViews and a PhotoAddVipView. The abstract class only stores those views and offers static
 * factories. Each inflate or bind overload routes through DataBindingUtil with
 * R.layout.fragment_main_mine_view, and the implementation maps the tree and calls the protected
 * constructor with the views in parameter order.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView;

public abstract class FragmentMainMineViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final LinearLayout fraMainMineLlAttention;

  @NonNull
  public final LinearLayout fraMainMineLlDraftbox;

  @NonNull
  public final LinearLayout fraMainMineLlFans;

  @NonNull
  public final LinearLayout fraMainMineLlNotlogin;

  @NonNull
  public final LinearLayout fraMainMineLlWork;

  @NonNull
  public final TextView fraMainMineTvDraftbox;

  @NonNull
  public final TextView fraMainMineTvSignature;

  @NonNull
  public final TextView fraMainMineTvWork;

  @NonNull
  public final ImageView imgAdvertise;

  @NonNull
  public final ImageView imgAdvertiseFg;

  @NonNull
  public final PhotoAddVipView imgHead;

  /**
   * Typed as a TextView even though its name starts with img; the type follows the view declared
   * in the layout.
   */
  @NonNull
  public final TextView imgJiantou;

  @NonNull
  public final RelativeLayout laHead;

  @NonNull
  public final RelativeLayout laInLogin;

  @NonNull
  public final LinearLayout laNumber;

  @NonNull
  public final TextView tvFensi;

  @NonNull
  public final TextView tvGuanzhu;

  @NonNull
  public final TextView tvName;

  /**
   * Twenty view parameters follow _localFieldCount; the implementation fills them from its mapped
   * array by index, so this parameter order and that index table must be changed together.
   */
  protected FragmentMainMineViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnLogin, TextView btnRegister,
      LinearLayout fraMainMineLlAttention, LinearLayout fraMainMineLlDraftbox,
      LinearLayout fraMainMineLlFans, LinearLayout fraMainMineLlNotlogin,
      LinearLayout fraMainMineLlWork, TextView fraMainMineTvDraftbox,
      TextView fraMainMineTvSignature, TextView fraMainMineTvWork, ImageView imgAdvertise,
      ImageView imgAdvertiseFg, PhotoAddVipView imgHead, TextView imgJiantou, RelativeLayout laHead,
      RelativeLayout laInLogin, LinearLayout laNumber, TextView tvFensi, TextView tvGuanzhu,
      TextView tvName) {
    // The base constructor records the component and root view before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.fraMainMineLlAttention = fraMainMineLlAttention;
    this.fraMainMineLlDraftbox = fraMainMineLlDraftbox;
    this.fraMainMineLlFans = fraMainMineLlFans;
    this.fraMainMineLlNotlogin = fraMainMineLlNotlogin;
    this.fraMainMineLlWork = fraMainMineLlWork;
    this.fraMainMineTvDraftbox = fraMainMineTvDraftbox;
    this.fraMainMineTvSignature = fraMainMineTvSignature;
    this.fraMainMineTvWork = fraMainMineTvWork;
    this.imgAdvertise = imgAdvertise;
    this.imgAdvertiseFg = imgAdvertiseFg;
    this.imgHead = imgHead;
    this.imgJiantou = imgJiantou;
    this.laHead = laHead;
    this.laInLogin = laInLogin;
    this.laNumber = laNumber;
    this.tvFensi = tvFensi;
    this.tvGuanzhu = tvGuanzhu;
    this.tvName = tvName;
  }

  @NonNull
  public static FragmentMainMineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which may be null, and keeps the caller's
    // parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainMineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates the layout and returns the generated binding cast to this type, with all twenty
    // fields already set.
    return (FragmentMainMineViewBinding)DataBindingUtil.<FragmentMainMineViewBinding>inflate(inflater, R.layout.fragment_main_mine_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainMineViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainMineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false means no parent layout params are applied and the
    // caller must place the root view.
    return (FragmentMainMineViewBinding)DataBindingUtil.<FragmentMainMineViewBinding>inflate(inflater, R.layout.fragment_main_mine_view, null, false, component);
  }

  public static FragmentMainMineViewBinding bind(@NonNull View view) {
    // Binds a tree that was inflated earlier rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMainMineViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id selects the binder for fragment_main_mine_view before the result is cast.
    return (FragmentMainMineViewBinding)bind(component, view, R.layout.fragment_main_mine_view);
  }
}
