/*
 * Binds one lyric section row: it shows a one-character label for the section type and fills a
 * nested list with that section's lines. Each bind creates a new layout manager and a new
 * MultiTypeAdapter for the inner RecyclerView. Every line becomes an EditLyric that carries the
 * section type, the line text, a first-line flag and this row's position, and
 * SongEditLrcSelectItemBinder renders it.
 */
package com.selmerio.yanxi.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.net.EditLyric;
import com.selmerio.yanxi.entity.net.ItemEditLryic;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SongEditLrcItemBinder extends CommonViewBinder<ItemEditLryic> {

    private Context mContext;

    public SongEditLrcItemBinder(int layoutId, Context mContext) {
        super(layoutId);
        this.mContext = mContext;
    }

    public SongEditLrcItemBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, ItemEditLryic item) {
        // Only types 1, 2 and 3 set a label; any other value leaves the text view unchanged, so a
        // recycled view keeps its old label.
        switch (item.getEditLyric().getLyric_type()) {
            case 1:
                holder.setText(R.id.tv_song_lrc_type, "主");
                break;
            case 2:
                holder.setText(R.id.tv_song_lrc_type, "副");
                break;
            case 3:
                holder.setText(R.id.tv_song_lrc_type, "桥");
                break;
        }

        RecyclerView rv_song_lrc = holder.getView(R.id.rv_song_lrc);
        // Rebuilding the adapter on every bind means the inner list never reuses state from a
        // previously bound section.
        rv_song_lrc.setLayoutManager(new LinearLayoutManager(mContext));
        rv_song_lrc.setFocusable(false);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(EditLyric.class, new SongEditLrcSelectItemBinder(R.layout.song_edit_lrc_select_item_layout));
        rv_song_lrc.setAdapter(adapter);
        List<EditLyric> editLyrics = new ArrayList<>();
        // Only index 0 gets true, for example three lines produce flags true, false, false, all
        // carrying the same outer position.
        for (int i = 0; i < item.getLyric_list().size(); i++) {
            if (i == 0) {
                EditLyric editLyric = new EditLyric(item.getEditLyric().getLyric_type(), item.getLyric_list().get(i), true, getPosition(holder));
                editLyrics.add(editLyric);
            } else {
                EditLyric editLyric = new EditLyric(item.getEditLyric().getLyric_type(), item.getLyric_list().get(i), false, getPosition(holder));
                editLyrics.add(editLyric);
            }
        }
        adapter.setItems(editLyrics);
        adapter.notifyDataSetChanged();

    }
}
