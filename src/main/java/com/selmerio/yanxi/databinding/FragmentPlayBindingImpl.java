/*
 * Fills the fragment_play binding: a static table gives each view id a slot number, and
 * mapBindings walks the inflated tree once, putting each matching view in a 32-slot array. The
 * private constructor then casts the slots into the fields of FragmentPlayBinding. The layout has
 * no variables or observed fields, so the only state is mDirtyFlags, which is read and written
 * inside synchronized(this) blocks. invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package com.selmerio.yanxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public class FragmentPlayBindingImpl extends FragmentPlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.re_top, 1);
        sViewsWithIds.put(R.id.img_song, 2);
        sViewsWithIds.put(R.id.img_play, 3);
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.btn_more, 5);
        sViewsWithIds.put(R.id.ll_user_info, 6);
        sViewsWithIds.put(R.id.img_head, 7);
        sViewsWithIds.put(R.id.tv_nickname, 8);
        sViewsWithIds.put(R.id.tv_play_count, 9);
        sViewsWithIds.put(R.id.tv_up_time, 10);
        sViewsWithIds.put(R.id.iv_attention, 11);
        sViewsWithIds.put(R.id.iv_pk, 12);
        sViewsWithIds.put(R.id.img_song_inverted, 13);
        sViewsWithIds.put(R.id.view, 14);
        sViewsWithIds.put(com.zaltatro.djy.R.id.seek_bar, 15);
        sViewsWithIds.put(R.id.re_play_duration, 16);
        sViewsWithIds.put(R.id.tv_current_time, 17);
        sViewsWithIds.put(R.id.tv_duration, 18);
        sViewsWithIds.put(R.id.re_music_info, 19);
        sViewsWithIds.put(com.zaltatro.djy.R.id.tv_title, 20);
        sViewsWithIds.put(R.id.tv_author, 21);
        sViewsWithIds.put(com.zaltatro.djy.R.id.lrc_view, 22);
        sViewsWithIds.put(R.id.la_ctrl, 23);
        sViewsWithIds.put(R.id.btn_star, 24);
        sViewsWithIds.put(R.id.btn_favour, 25);
        sViewsWithIds.put(R.id.guideline, 26);
        sViewsWithIds.put(R.id.tv_favour_count, 27);
        sViewsWithIds.put(R.id.btn_comment, 28);
        sViewsWithIds.put(R.id.guideline2, 29);
        sViewsWithIds.put(R.id.tv_comment_count, 30);
        sViewsWithIds.put(R.id.btn_forward, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 32 must stay one more than the highest slot in the table, or the view for slot 31
        // (btn_forward) would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor: btn_back has slot 4, so
        // bindings[4] is passed first as btnBack, and btn_comment's slot 28 comes second. The 0 is
        // the local field count, since no observed fields are registered.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[6]
            , (com.selmerio.yanxi.widget.lrcview.LrcView) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[14]
            );
        // Slot 0 holds the layout root, cast to RelativeLayout, so the layout's outermost element
        // has to be one.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the library can later find it from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set, replacing the all-ones starting value; any nonzero value
                // counts as pending.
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field callbacks never report a change or trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen in one locked step, which is what turns hasPendingBindings
        // back to false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
