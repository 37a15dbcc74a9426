/*
 * Exposes the send button and text field of window_reply_input as fields, which the generated
 * subclass fills through the protected constructor. The inflate and bind overloads all go through
 * DataBindingUtil with R.layout.window_reply_input. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their sibling.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

/**
 * Typed references to the views of window_reply_input, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class WindowReplyInputBinding extends ViewDataBinding {

    /**
     * Mapped from R.id.btn_send, slot 1 of the subclass's bindings array.
     */
    @NonNull
    public final TextView btnSend;

    /**
     * Mapped from R.id.edt_text in slot 2; the EditText cast in the subclass throws
     * ClassCastException if the layout gives that id a different view type.
     */
    @NonNull
    public final EditText edtText;

    protected WindowReplyInputBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView btnSend,
        EditText edtText) {
        // The superclass receives the root and the observed-field count before the view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSend = btnSend;
        this.edtText = edtText;
    }

    @NonNull
    public static WindowReplyInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WindowReplyInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // attachToRoot true adds the inflated views to root; false only borrows root's layout
        // parameters.
        return (WindowReplyInputBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.window_reply_input, root, attachToRoot, component);
    }

    @NonNull
    public static WindowReplyInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WindowReplyInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // No parent is given, so the view is detached and gets no parent layout parameters.
        return (WindowReplyInputBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.window_reply_input, null, false, component);
    }

    /**
     * view must be the root of an inflated window_reply_input. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static WindowReplyInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WindowReplyInputBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The layout id makes the mapper build this layout's binding for view.
        return (WindowReplyInputBinding)bind(component, view, R.layout.window_reply_input);
    }
}
