/*
 * Declares typed references for the views of activity_usersetting_change_phone and static ways to
 * obtain them. Every inflate overload ends in DataBindingUtil.inflate with this layout's id. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). Both bind overloads go
 * through ViewDataBinding.bind with the same layout id. Each result is cast to this abstract type,
 * and a subclass constructor supplies the views in a fixed parameter order.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

/**
 * Typed references to the views of activity_usersetting_change_phone, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class ActivityUsersettingChangePhoneBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor and final afterwards; the same holds for every view field
     * here.
     */
    @NonNull
    public final TitleBar actMusicTb;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etNewPhoneNum;

    @NonNull
    public final LinearLayout llChangePhoneNum;

    @NonNull
    public final LinearLayout llShowCurrentNum;

    @NonNull
    public final TextView tvPhoneNum;

    @NonNull
    public final TextView tvSendCode;

    /**
     * Parameters are assigned by position. etCode and etNewPhoneNum are both EditText, and
     * tvPhoneNum and tvSendCode are both TextView, so a caller that swaps either pair still
     * compiles but binds the wrong views.
     */
    protected ActivityUsersettingChangePhoneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TitleBar actMusicTb,
        EditText etCode,
        EditText etNewPhoneNum,
        LinearLayout llChangePhoneNum,
        LinearLayout llShowCurrentNum,
        TextView tvPhoneNum,
        TextView tvSendCode) {
        // _localFieldCount is the number of observable fields the subclass will track; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.actMusicTb = actMusicTb;
        this.etCode = etCode;
        this.etNewPhoneNum = etNewPhoneNum;
        this.llChangePhoneNum = llChangePhoneNum;
        this.llShowCurrentNum = llShowCurrentNum;
        this.tvPhoneNum = tvPhoneNum;
        this.tvSendCode = tvSendCode;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the returned binding's
     * root is not added to it.
     */
    @NonNull
    public static ActivityUsersettingChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUsersettingChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // The cast holds only when the layout id maps to this binding type in the component's
        // lookup.
        return (ActivityUsersettingChangePhoneBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_usersetting_change_phone, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUsersettingChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attach, so the layout's root is built without
     * parent-derived layout parameters.
     */
    @NonNull
    public static ActivityUsersettingChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        return (ActivityUsersettingChangePhoneBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_usersetting_change_phone, null, false, component);
    }

    /**
     * view must be the root of an inflated activity_usersetting_change_phone. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static ActivityUsersettingChangePhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the layout id so that the view is checked against activity_usersetting_change_phone
     * before the cast.
     */
    public static ActivityUsersettingChangePhoneBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        return (ActivityUsersettingChangePhoneBinding)bind(component, view, R.layout.activity_usersetting_change_phone);
    }
}
