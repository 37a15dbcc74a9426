/*
 * Puts one EditLyric's text into an editable field; this binder only reads the item and does not
 * copy edits back into it.
 */
package com.selmerio.yanxi.adapter;

import android.widget.EditText;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.net.EditLyric;

import org.jetbrains.annotations.NotNull;

public class SongEditLrcSelectItemBinder extends CommonViewBinder<EditLyric> {

    public SongEditLrcSelectItemBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, EditLyric item) {
        EditText tv_lrc_text = holder.getView(R.id.tv_lrc_text);
        tv_lrc_text.setText(item.getLyric());
    }
}
