/*
 * Gives typed access to five views of window_live2d_say_love. The factories inflate or bind
 * through DataBindingUtil, which builds the generated subclass; that subclass looks the views up
 * and passes them to the protected constructor, so callers read laMain, tvTitle, btnClose,
 * edtContent and btnPush directly. Each overload without a component argument forwards to its
 * sibling with DataBindingUtil.getDefaultComponent().
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

/**
 * Binding for window_live2d_say_love. It holds the views its window reads, plus factories that
 * inflate that layout or bind to a view inflated from it.
 */
public abstract class WindowLive2dSayLoveBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.LinearLayout laMain;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView btnClose;

  @NonNull
  public final android.widget.EditText edtContent;

  @NonNull
  public final android.widget.TextView btnPush;

    protected WindowLive2dSayLoveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout laMain, android.widget.TextView tvTitle, android.widget.TextView btnClose, android.widget.EditText edtContent, android.widget.TextView btnPush) {
        // The local field count goes to ViewDataBinding, which sizes its slots for observed fields
        // from it; the subclass passes 0 because nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.laMain = laMain;
        this.tvTitle = tvTitle;
        this.btnClose = btnClose;
        this.edtContent = edtContent;
        this.btnPush = btnPush;
    }

    @NonNull
    public static WindowLive2dSayLoveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so the result is the same as calling the
        // four-argument form with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WindowLive2dSayLoveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // When attachToRoot is true the inflated views are added to root; when false, root only
        // supplies layout parameters. The cast holds because this layout id selects this layout's
        // generated binding.
        return (WindowLive2dSayLoveBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.window_live2d_say_love, root, attachToRoot, component);
    }

    @NonNull
    public static WindowLive2dSayLoveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WindowLive2dSayLoveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Inflates with no parent, so no parent layout parameters are applied and the view stays
        // detached until the caller adds it somewhere.
        return (WindowLive2dSayLoveBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.window_live2d_say_love, null, false, component);
    }

    /**
     * view must be the root of an inflated window_live2d_say_love. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static WindowLive2dSayLoveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WindowLive2dSayLoveBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // Calls ViewDataBinding's static bind with this layout id, so the mapper builds this
        // layout's binding for view.
        return (WindowLive2dSayLoveBinding)bind(component, view, R.layout.window_live2d_say_love);
    }
}
