/*
 * Holds final references to the fourteen views of activity_apply_notice and offers inflate and
 * bind factories for that layout. The views are a title bar, a scroll view, six EditTexts, an
 * ImageView and five TextViews. Each factory ends in DataBindingUtil with
 * R.layout.activity_apply_notice. The library creates the concrete binding, which locates the
 * views and passes them to the protected constructor. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent().
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityApplyNoticeBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar actMusicTb;
    /**
     * The EditText fields only reference the inputs; this class neither reads nor checks their
     * text.
     */
    @NonNull
    public final EditText etLiyou;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPhoneNum;
    @NonNull
    public final EditText etQq;
    @NonNull
    public final EditText etTime;
    @NonNull
    public final EditText etYear;
    @NonNull
    public final ImageView ivDuihao;
    @NonNull
    public final ScrollView scollView;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvContent1;
    @NonNull
    public final TextView tvContent2;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitle2;

    /**
     * Parameters follow field declaration order, which is alphabetical. The caller must pass the
     * views in exactly this order: several share the type EditText or TextView, so a swap would
     * still compile but would bind the wrong view to a field.
     */
    protected ActivityApplyNoticeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TitleBar actMusicTb, EditText etLiyou, EditText etName, EditText etPhoneNum, EditText etQq, EditText etTime, EditText etYear, ImageView ivDuihao, ScrollView scollView, TextView tvAgree, TextView tvContent1, TextView tvContent2, TextView tvTitle1, TextView tvTitle2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actMusicTb = actMusicTb;
        this.etLiyou = etLiyou;
        this.etName = etName;
        this.etPhoneNum = etPhoneNum;
        this.etQq = etQq;
        this.etTime = etTime;
        this.etYear = etYear;
        this.ivDuihao = ivDuihao;
        this.scollView = scollView;
        this.tvAgree = tvAgree;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
    }

    @NonNull
    public static ActivityApplyNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false only supplies layout params; with true the
        // inflated view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The library picks the binding class from the layout id, so this id and the
        // ActivityApplyNoticeBinding cast must match.
        return (ActivityApplyNoticeBinding) DataBindingUtil.<ActivityApplyNoticeBinding>inflate(inflater, R.layout.activity_apply_notice, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityApplyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: the parent is null and nothing is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActivityApplyNoticeBinding) DataBindingUtil.<ActivityApplyNoticeBinding>inflate(inflater, R.layout.activity_apply_notice, null, false, component);
    }

    public static ActivityApplyNoticeBinding bind(@NonNull View view) {
        // Attaches to an existing view inflated from activity_apply_notice instead of inflating
        // again; the library resolves the binding from the layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityApplyNoticeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivityApplyNoticeBinding)bind(component, view, R.layout.activity_apply_notice);
    }
}
