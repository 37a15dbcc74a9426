/*
 * Gives code typed access to twelve views of activity_search through public final fields, which a
 * subclass sets once through the protected constructor. Each inflate and bind overload that takes
 * no DataBindingComponent passes DataBindingUtil.getDefaultComponent() to its sibling. The
 * siblings hand R.layout.activity_search to DataBindingUtil or ViewDataBinding.bind and cast what
 * comes back to this type. The overloads that take a ViewGroup and attachToRoot follow
 * LayoutInflater's rules for attaching the root, and the others always inflate detached.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.flowlayout.AutoFlowLayout;

/**
 * Typed references to the views of activity_search, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {

    /**
     * Declared as a plain View, so only View methods are available here without a cast.
     */
    @NonNull
    public final View actSearchLine;

    @NonNull
    public final AutoFlowLayout aflSearch;

    @NonNull
    public final TextView btnCleanNotes;

    @NonNull
    public final TextView btnFinish;

    @NonNull
    public final TextView btnSearchClear;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final LinearLayout laCleanNotes;

    @NonNull
    public final LinearLayout laSearchCommit;

    @NonNull
    public final LinearLayout laSearchNotes;

    @NonNull
    public final RecyclerView lvDataList;

    @NonNull
    public final ScrollView sv;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters are alphabetical by field name while the view slots follow the layout, so
     * ActivitySearchBindingImpl maps them by hand, for example slot 12 to aflSearch; adding a view
     * means adding a parameter here and a matching cast there in the same position.
     */
    protected ActivitySearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        View actSearchLine,
        AutoFlowLayout aflSearch,
        TextView btnCleanNotes,
        TextView btnFinish,
        TextView btnSearchClear,
        EditText edtSearch,
        LinearLayout laCleanNotes,
        LinearLayout laSearchCommit,
        LinearLayout laSearchNotes,
        RecyclerView lvDataList,
        ScrollView sv,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actSearchLine = actSearchLine;
        this.aflSearch = aflSearch;
        this.btnCleanNotes = btnCleanNotes;
        this.btnFinish = btnFinish;
        this.btnSearchClear = btnSearchClear;
        this.edtSearch = edtSearch;
        this.laCleanNotes = laCleanNotes;
        this.laSearchCommit = laSearchCommit;
        this.laSearchNotes = laSearchNotes;
        this.lvDataList = lvDataList;
        this.sv = sv;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // The cast succeeds only if the binding DataBindingUtil creates for
        // R.layout.activity_search is of this type; otherwise a ClassCastException is thrown here.
        return (ActivitySearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Passing null as parent and false for attachToRoot leaves the root detached, and
        // LayoutInflater ignores root-level layout attributes that need a parent.
        return (ActivitySearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_search, null, false, component);
    }

    /**
     * view must be the root of an inflated activity_search. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
    }
}
