/*
 * Concrete binding for the song player screen: it finds all 56 views with ids, plus the root, in
 * one pass over the inflated tree and hands them to the abstract parent's fields. A static table
 * gives each view id a slot index, and mapBindings fills a 57-slot array by those indexes. The
 * private constructor then casts each slot to the parent's declared type, in the parent's
 * parameter order. After that the binding tracks only one dirty bit, because the layout has no
 * variables or observable fields to re-evaluate.
 */
package com.selmerio.yanxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class ActivitySongplayerMainBindingImpl extends ActivitySongplayerMainBinding  {

    /**
     * Null: no included layouts are mapped, only the views in the id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root view, so ids start at 1. Each slot number must equal the
        // bindings[] index that the private constructor casts for that view; a duplicate or
        // skipped number would leave a field holding the wrong view or null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_container, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.act_songinfo_rl_songinfo, 3);
        sViewsWithIds.put(R.id.img_song, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.ll_singer, 6);
        sViewsWithIds.put(R.id.tv_singer, 7);
        sViewsWithIds.put(R.id.iv_singerphoto, 8);
        sViewsWithIds.put(R.id.ll_coverversion, 9);
        sViewsWithIds.put(R.id.tv_ksong, 10);
        sViewsWithIds.put(R.id.img_head, 11);
        sViewsWithIds.put(R.id.tv_nickname, 12);
        sViewsWithIds.put(R.id.tv_play_count, 13);
        sViewsWithIds.put(R.id.iv_attention, 14);
        sViewsWithIds.put(R.id.iv_pk, 15);
        // seek_bar, lrc_view, ll_comment and tv_title resolve through a different R class than the
        // other ids. Their values must therefore match the ids that class assigns in the inflated
        // layout, or those slots stay empty.
        sViewsWithIds.put(com.zaltatro.djy.R.id.seek_bar, 16);
        sViewsWithIds.put(R.id.act_songinfo_ll_time, 17);
        sViewsWithIds.put(R.id.tv_current_time, 18);
        sViewsWithIds.put(R.id.tv_up_time, 19);
        sViewsWithIds.put(R.id.tv_duration, 20);
        sViewsWithIds.put(R.id.re_control, 21);
        sViewsWithIds.put(R.id.iv_player_mode, 22);
        sViewsWithIds.put(R.id.iv_pre, 23);
        sViewsWithIds.put(R.id.iv_play, 24);
        sViewsWithIds.put(R.id.iv_next, 25);
        sViewsWithIds.put(R.id.iv_play_list, 26);
        sViewsWithIds.put(com.zaltatro.djy.R.id.lrc_view, 27);
        sViewsWithIds.put(R.id.lrcview_bottom, 28);
        sViewsWithIds.put(R.id.sv_intro, 29);
        sViewsWithIds.put(R.id.tv_intro, 30);
        sViewsWithIds.put(R.id.la_ctrl, 31);
        sViewsWithIds.put(R.id.ll_star, 32);
        sViewsWithIds.put(R.id.btn_star, 33);
        sViewsWithIds.put(R.id.tv_collect, 34);
        sViewsWithIds.put(R.id.ll_favour, 35);
        sViewsWithIds.put(R.id.btn_favour, 36);
        sViewsWithIds.put(R.id.tv_favour_count, 37);
        sViewsWithIds.put(com.zaltatro.djy.R.id.ll_comment, 38);
        sViewsWithIds.put(R.id.btn_comment, 39);
        sViewsWithIds.put(R.id.tv_comment_count, 40);
        sViewsWithIds.put(R.id.btn_forward, 41);
        sViewsWithIds.put(R.id.sv_bottom, 42);
        sViewsWithIds.put(R.id.rv_comment, 43);
        sViewsWithIds.put(R.id.re_title, 44);
        sViewsWithIds.put(R.id.v_title_bg, 45);
        sViewsWithIds.put(R.id.v_title_shade, 46);
        sViewsWithIds.put(R.id.btn_back, 47);
        sViewsWithIds.put(R.id.btn_more, 48);
        sViewsWithIds.put(com.zaltatro.djy.R.id.tv_title, 49);
        sViewsWithIds.put(R.id.la_reply, 50);
        sViewsWithIds.put(R.id.act_songplayer_v_line, 51);
        sViewsWithIds.put(R.id.act_songplayer_rv_picture, 52);
        sViewsWithIds.put(R.id.act_songplayer_main_ll_input, 53);
        sViewsWithIds.put(R.id.edt_text, 54);
        sViewsWithIds.put(R.id.btn_picture, 55);
        sViewsWithIds.put(R.id.btn_send, 56);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySongplayerMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 57 is the array size: the root at index 0 plus slots 1 to 56 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ActivitySongplayerMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, actSonginfoLlTime is first,
        // and act_songinfo_ll_time was given slot 17, so bindings[17] is passed first. Each cast
        // throws ClassCastException if the layout puts a different view class at that id. The 0
        // means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[53]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (android.view.View) bindings[51]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[39]
            , (com.selmerio.yanxi.widget.likeimageview.LikeImageView) bindings[36]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.EditText) bindings[54]
            , (com.selmerio.yanxi.widget.photopicker.PhotoAddVipView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (com.selmerio.yanxi.widget.photopicker.PhotoAddVipView) bindings[8]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ScrollView) bindings[50]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[32]
            , (com.selmerio.yanxi.widget.lrcview.LrcView) bindings[27]
            , (com.selmerio.yanxi.widget.lrcview.LrcView) bindings[28]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (com.selmerio.yanxi.widget.MyScrollView) bindings[2]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.ScrollView) bindings[42]
            , (com.selmerio.yanxi.widget.scrollviewcontainer.ScrollViewContainer) bindings[1]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (com.selmerio.yanxi.widget.MarqueeTextView) bindings[49]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[5]
            );
        // Index 0 holds the root, a RelativeLayout, which is kept here instead of in a parent
        // field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapping, before setRootTag records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests the first rebind, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    /**
     * Replaces whatever flags were set with just 0x1 under the lock; requestRebind is called after
     * the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock as the writers, so it sees a concurrent invalidateAll or
     * executeBindings either fully done or not at all.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any variableId and stores nothing, since there are no layout variables to
     * set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so it always reports no change and no rebind is
     * triggered from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags in one locked step, so later hasPendingBindings calls return
     * false. No view expressions are applied.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
