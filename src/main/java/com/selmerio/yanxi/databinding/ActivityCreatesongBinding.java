/*
 * Abstract binding exposing an EditText and a TitleBar from the activity_createsong layout as
 * final, non-null fields. Static inflate overloads create the layout through DataBindingUtil, and
 * bind overloads wrap a view that already contains it; whenever no component is passed,
 * DataBindingUtil's default component is used. The subclass fills the two fields through the
 * protected constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityCreatesongBinding extends ViewDataBinding {

    @NonNull
    public final EditText actCreatesongEtName;
    @NonNull
    public final TitleBar actCreatesongTb;
    
    /**
     * Takes the views found by the subclass, in the same order as its super call, and keeps them
     * for the binding's lifetime.
     */
    protected ActivityCreatesongBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText actCreatesongEtName, TitleBar actCreatesongTb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actCreatesongEtName = actCreatesongEtName;
        this.actCreatesongTb = actCreatesongTb;
        
    }

    
    @NonNull
    public static ActivityCreatesongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreatesongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCreatesongBinding) DataBindingUtil.<ActivityCreatesongBinding>inflate(inflater, R.layout.activity_createsong, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCreatesongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Detached inflation: the parent is null and attachToRoot is false, so the caller must add
     * getRoot() to a container itself.
     */
    @NonNull
    public static ActivityCreatesongBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCreatesongBinding) DataBindingUtil.<ActivityCreatesongBinding>inflate(inflater, R.layout.activity_createsong, null, false, bindingComponent);
    }
    public static ActivityCreatesongBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view is expected to be the root of activity_createsong.
     */
    public static ActivityCreatesongBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCreatesongBinding)bind(bindingComponent, view, R.layout.activity_createsong);
    }
}
