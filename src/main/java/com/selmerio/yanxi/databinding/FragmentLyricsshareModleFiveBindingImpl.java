/*
 * Maps thirteen tagged views, among them a RecyclerView and a MyScrollView, into its binding
 * superclass under a LinearLayout root. mapBindings fills fourteen slots. The private constructor
 * hands slots 1 to 13 to the superclass in its parameter order, keeps slot 0 and requests a first
 * rebind. The only mutable state is mDirtyFlags, which invalidateAll, hasPendingBindings and
 * executeBindings share under the object's lock.
 */
package com.selmerio.yanxi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

/**
 * Holds the views of fragment_lyricsshare_modle_five. There are no variables or observed fields, so only dirty
 * state is kept.
 */
public class FragmentLyricsshareModleFiveBindingImpl extends FragmentLyricsshareModleFiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1. The count of 14 passed to mapBindings is the
        // highest slot plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        // rl_title_bg takes slot 1 yet is the twelfth view argument to the superclass, between
        // slots 12 and 13, so slot numbers and argument positions differ here.
        sViewsWithIds.put(R.id.rl_title_bg, 1);
        sViewsWithIds.put(R.id.act_lyrics_iv_top, 2);
        sViewsWithIds.put(R.id.act_lyrics_logo, 3);
        sViewsWithIds.put(R.id.act_lyricsshare_modle_five_rl_top, 4);
        sViewsWithIds.put(R.id.act_lyricsshare_modle_five_rv, 5);
        sViewsWithIds.put(R.id.act_lyricsshare_modle_five_tv_songname, 6);
        sViewsWithIds.put(R.id.act_lyricsshare_modle_five_tv_songname_two, 7);
        sViewsWithIds.put(R.id.act_lyricsshare_modle_five_tv_uname, 8);
        sViewsWithIds.put(R.id.act_lyricsshare_modle_three_rl_info, 9);
        sViewsWithIds.put(R.id.act_lyricsshare_tv_appName, 10);
        sViewsWithIds.put(R.id.fra_lyricsshare_modle_one_qrcode_rl, 11);
        sViewsWithIds.put(R.id.fra_lyricsshare_qrcode, 12);
        sViewsWithIds.put(R.id.scroll_view, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLyricsshareModleFiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs once per construction; the resulting array lives only for the private
        // constructor call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentLyricsshareModleFiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.selmerio.yanxi.widget.MyScrollView) bindings[13]
            );
        // The cast requires the root of the layout to be a LinearLayout; another root type fails
        // here with ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on root after all fields are set, so a lookup through the root
        // finds a complete object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and 0x1 is the only flag this binding
                // defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, changes to fields never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this clear, hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
