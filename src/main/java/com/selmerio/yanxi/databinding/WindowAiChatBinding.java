/*
 * Gives callers typed, final handles to views inside window_ai_chat, so they need no findViewById
 * lookups. A concrete subclass resolves the views and passes them to the protected constructor in
 * one fixed order, and the handles never change after that. The inflate overloads all reach
 * DataBindingUtil.inflate with R.layout.window_ai_chat. The bind overloads reach the base bind
 * with the same id, and each overload fills in the default component when the caller leaves it
 * out.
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
 * Binding for window_ai_chat. It holds the views its window reads, plus factories that
 * inflate that layout or bind to a view inflated from it.
 */
public abstract class WindowAiChatBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.LinearLayout laMain;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Typed as TextView, not Button. The cast of slot 3 in WindowAiChatBindingImpl must use the same
   * type, or construction fails with a ClassCastException.
   */
  @NonNull
  public final android.widget.TextView btnClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMessages;

  /**
   * Typed as the project's InputLayout widget, so the la_input view in the layout must be of that
   * class.
   */
  @NonNull
  public final com.selmerio.yanxi.widget.inputlayout.InputLayout laInput;

    /**
     * All five views come in one positional list. Any reorder here needs the same reorder in the
     * subclass's super call.
     */
    protected WindowAiChatBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout laMain, android.widget.TextView tvTitle, android.widget.TextView btnClose, androidx.recyclerview.widget.RecyclerView rvMessages, com.selmerio.yanxi.widget.inputlayout.InputLayout laInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.laMain = laMain;
        this.tvTitle = tvTitle;
        this.btnClose = btnClose;
        this.rvMessages = rvMessages;
        this.laInput = laInput;
    }

    @NonNull
    public static WindowAiChatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WindowAiChatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // With attachToRoot true, the inflated view is added to root. The binding returned is
        // still the one for the window_ai_chat root, not for root.
        return (WindowAiChatBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.window_ai_chat, root, attachToRoot, component);
    }

    @NonNull
    public static WindowAiChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WindowAiChatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // The parent is null, so the root's layout params take effect only once the caller
        // attaches the view.
        return (WindowAiChatBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.window_ai_chat, null, false, component);
    }

    /**
     * view must be the root of an inflated window_ai_chat. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static WindowAiChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WindowAiChatBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The layout id tells the base class which binding class to build for view.
        return (WindowAiChatBinding)bind(component, view, R.layout.window_ai_chat);
    }
}
