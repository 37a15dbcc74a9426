/*
 * Exposes typed handles to the views of the widget_chat_input_layout layout, among them an
 * EditText and the custom InputMoreLayout container. The static inflate overloads create the
 * layout and the bind overloads wrap an existing view. Overloads that take no DataBindingComponent
 * pass DataBindingUtil.getDefaultComponent(), so all calls end in the two component-taking forms.
 * The runtime then creates the concrete binding, which supplies the views through the protected
 * constructor. The fields are final and assigned once.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.inputlayout.InputMoreLayout;

public abstract class WidgetChatInputLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View aiDebugBg;
    @NonNull
    public final Button btnDebug;
    @NonNull
    public final Button btnMore;
    @NonNull
    public final Button btnPush;
    @NonNull
    public final EditText edtInput;
    @NonNull
    public final LinearLayout laInput;
    @NonNull
    public final RelativeLayout laInputEdit;
    /**
     * Typed as InputMoreLayout, so the layout must declare that class at this id, or filling the
     * field fails with a cast error.
     */
    @NonNull
    public final InputMoreLayout laInputMore;
    @NonNull
    public final LinearLayout laSearch;
    /**
     * The view arguments arrive in the declared field order; _localFieldCount goes to
     * ViewDataBinding as the count of observed fields.
     */
    protected WidgetChatInputLayoutBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, View aiDebugBg, Button btnDebug, Button btnMore, Button btnPush,
            EditText edtInput, LinearLayout laInput, RelativeLayout laInputEdit,
            InputMoreLayout laInputMore, LinearLayout laSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aiDebugBg = aiDebugBg;
        this.btnDebug = btnDebug;
        this.btnMore = btnMore;
        this.btnPush = btnPush;
        this.edtInput = edtInput;
        this.laInput = laInput;
        this.laInputEdit = laInputEdit;
        this.laInputMore = laInputMore;
        this.laSearch = laSearch;
    }
    @NonNull
    public static WidgetChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Returns a root with no parent; the caller attaches it, and parent layout params are not
        // applied.
        return (WidgetChatInputLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.widget_chat_input_layout, null, false, component);
    }
    @NonNull
    public static WidgetChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // Passing root with attachToRoot false gives the view params from root without adding it;
        // true also adds it.
        return (WidgetChatInputLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.widget_chat_input_layout, root, attachToRoot, component);
    }
    public static WidgetChatInputLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static WidgetChatInputLayoutBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // Wraps an already inflated view; it must come from widget_chat_input_layout, or no
        // binding of this type is produced.
        return (WidgetChatInputLayoutBinding)bind(component, view, R.layout.widget_chat_input_layout);
    }
}
