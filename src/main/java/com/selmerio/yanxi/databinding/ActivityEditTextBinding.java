/*
 * Abstract binding giving typed access to seven views of the activity_edit_text layout: a plain
 * View, a LinearLayout, an ImageView, an EditText, a TitleBar and two TextViews. Inflate overloads
 * create the layout through DataBindingUtil, bind overloads adopt an existing root of it, and any
 * overload without a component argument uses DataBindingUtil's default. The generated subclass
 * finds the views and passes them to the protected constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityEditTextBinding extends ViewDataBinding {

    @NonNull
    public final View actEditTextLine;
    @NonNull
    public final LinearLayout actEditTextLlInput;
    @NonNull
    public final ImageView btnClean;
    @NonNull
    public final EditText edtText;
    @NonNull
    public final TitleBar laTitleBar;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvToast;
    
    /**
     * Arguments arrive in the subclass's super-call order. btnClean and edtText have distinct
     * types, but tvCount and tvToast are both TextViews, so swapping them in either place would
     * still compile and would point each field at the wrong view.
     */
    protected ActivityEditTextBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View actEditTextLine, LinearLayout actEditTextLlInput, ImageView btnClean, EditText edtText, TitleBar laTitleBar, TextView tvCount, TextView tvToast) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actEditTextLine = actEditTextLine;
        this.actEditTextLlInput = actEditTextLlInput;
        this.btnClean = btnClean;
        this.edtText = edtText;
        this.laTitleBar = laTitleBar;
        this.tvCount = tvCount;
        this.tvToast = tvToast;
        
    }

    
    @NonNull
    public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflating with root lets the layout params come from that parent, and attachToRoot true also
     * adds the view to it.
     */
    @NonNull
    public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityEditTextBinding) DataBindingUtil.<ActivityEditTextBinding>inflate(inflater, R.layout.activity_edit_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityEditTextBinding) DataBindingUtil.<ActivityEditTextBinding>inflate(inflater, R.layout.activity_edit_text, null, false, bindingComponent);
    }
    /**
     * Uses the default component to bind a view already inflated from activity_edit_text.
     */
    public static ActivityEditTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityEditTextBinding)bind(bindingComponent, view, R.layout.activity_edit_text);
    }
}
