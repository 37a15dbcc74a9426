/*
 * Binds one lyric line inside a section's nested list: the text, a row tap and a play-icon tap.
 * Both taps go to one optional listener along with the line's position in that inner list. Text
 * colour follows a single selection flag held by the binder, so every row it binds shares the same
 * highlight.
 */
package com.selmerio.yanxi.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.net.EditLyric;

import org.jetbrains.annotations.NotNull;

public class NewSongEditLrcItemBinder extends CommonViewBinder<EditLyric> {

    private boolean isSelect = false;
    private boolean isPlay = false;

    public NewSongEditLrcItemBinder(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void onBindViewHolder(@NotNull final CommonRecyclerViewHolder holder, final EditLyric item) {
        holder.setText(R.id.tv_lrc_text, item.getLyric());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNewSongEditLrcItemBinderClickListener != null){
                    onNewSongEditLrcItemBinderClickListener.onNewSongEditLrcItemBinderClick(item, getPosition(holder));
                }
            }
        });

        holder.getView(R.id.iv_lrc_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNewSongEditLrcItemBinderClickListener != null){
                    onNewSongEditLrcItemBinderClickListener.onSongEditLrcPlay(item, getPosition(holder));
                }
            }
        });

        TextView tv_lrc_text = (TextView) holder.getView(R.id.tv_lrc_text);
        // Selected rows use opaque white; the others use the same white with alpha 0x80, about
        // half transparent.
        if (isSelect){
            tv_lrc_text.setTextColor(Color.parseColor("#ffffff"));
        }else {
            tv_lrc_text.setTextColor(Color.parseColor("#80ffffff"));
        }

    }

    /**
     * The flag is read only during binding, so it has to be set before the inner adapter binds its
     * rows; the outer section binder does this before attaching the adapter.
     */
    public void setSelect(boolean b){
        isSelect = b;
    }

    public void isShowPlay(boolean b){
        isPlay = b;
    }

    private OnNewSongEditLrcItemBinderClickListener onNewSongEditLrcItemBinderClickListener;

    public void setOnNewSongEditLrcItemBinderClickListener(OnNewSongEditLrcItemBinderClickListener onNewSongEditLrcItemBinderClickListener) {
        this.onNewSongEditLrcItemBinderClickListener = onNewSongEditLrcItemBinderClickListener;
    }

    public interface OnNewSongEditLrcItemBinderClickListener {
        void onNewSongEditLrcItemBinderClick(EditLyric item, int position);
        void onSongEditLrcPlay(EditLyric item, int position);
    }

}
