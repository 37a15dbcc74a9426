/*
 * Binds one lyric section of the song editor: a label for the section type, a nested list of its
 * lyric lines, and a play button whose look depends on the play state. Each bind builds a fresh
 * inner MultiTypeAdapter whose row binder reports back to this class, which forwards line taps to
 * the host listener. The host drives highlighting and playback display through setSelectPosition
 * and isShowPlay. These values are read only during a bind, so the host must call them before
 * asking the outer adapter to rebind.
 */
package com.selmerio.yanxi.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.net.EditLyric;
import com.selmerio.yanxi.entity.net.SongEditVO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewSongEditLrcBinder extends CommonViewBinder<SongEditVO.Data.Lyric> implements NewSongEditLrcItemBinder.OnNewSongEditLrcItemBinderClickListener {

    private Context mContext;
    /**
     * Position of the highlighted section; starting at 0 highlights the first section before any
     * selection is made.
     */
    private int selectPosition = 0;
    private boolean isPlay = false;
    /**
     * -1 matches no adapter position, so no section shows the playing state until isShowPlay sets
     * one.
     */
    private int playPosition = -1;

    public NewSongEditLrcBinder(int layoutRes, Context mContext) {
        super(layoutRes);
        this.mContext = mContext;
    }

    public NewSongEditLrcBinder(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void onBindViewHolder(@NotNull final CommonRecyclerViewHolder holder, final SongEditVO.Data.Lyric item) {
        // binding is done in the payloads overload
    }

    @Override
    public void onBindViewHolder(@NotNull final CommonRecyclerViewHolder holder, final SongEditVO.Data.Lyric item, @NotNull final List<?> payloads) {
        super.onBindViewHolder(holder, item, payloads);
        // A full bind sets the label, the inner list and the play controls. A bind with payloads
        // only rebuilds the inner list and keeps the label, play icon and its listener from the
        // earlier full bind, which is enough to refresh the highlight.
        if (payloads.isEmpty()){
            // Types other than 1, 2 and 3 set no text, so a recycled holder keeps the label of
            // whatever section it showed before.
            switch (item.getLyric_type()){
                case 1:
                    holder.setText(R.id.tv_song_lrc_type,"主");
                    break;
                case 2:
                    holder.setText(R.id.tv_song_lrc_type,"副");
                    break;
                case 3:
                    holder.setText(R.id.tv_song_lrc_type,"桥");
                    break;
            }

            RecyclerView rv_song_lrc = (RecyclerView) holder.getView(R.id.rv_song_lrc);
            // A new layout manager and adapter are attached on every bind, replacing those from
            // any earlier bind of this holder.
            rv_song_lrc.setLayoutManager(new LinearLayoutManager(mContext));
            rv_song_lrc.setFocusable(false);

            MultiTypeAdapter adapter = new MultiTypeAdapter();
            NewSongEditLrcItemBinder newSongEditLrcItemBinder = new NewSongEditLrcItemBinder(R.layout.new_song_edit_lrc_item_layout);
            // The flag is set on the whole inner binder, so every line of the selected section is
            // highlighted, not a single line.
            newSongEditLrcItemBinder.setSelect(getPosition(holder) == selectPosition);
            newSongEditLrcItemBinder.setOnNewSongEditLrcItemBinderClickListener(this);
            adapter.register(EditLyric.class, newSongEditLrcItemBinder);
            rv_song_lrc.setAdapter(adapter);

            List<EditLyric> list = new ArrayList<>();

            // Each lyric string becomes an EditLyric carrying the section type, the text, a flag
            // that is true only for the first line, and the outer section position; for three
            // lines the flags are true, false, false.
            for (int i = 0; i < item.getLyric_list().size(); i++){
                if (i == 0){
                    EditLyric editLyric = new EditLyric(item.getLyric_type(), (String) item.getLyric_list().get(i), true, getPosition(holder));
                    list.add(editLyric);
                }else {
                    EditLyric editLyric = new EditLyric(item.getLyric_type(), (String) item.getLyric_list().get(i), false, getPosition(holder));
                    list.add(editLyric);
                }
            }

            if (isPlay && getPosition(holder) == playPosition){
                holder.setImageResource(R.id.iv_song_lrc_play,R.drawable.ic_song_edit_lrc_stop);
                holder.setVisible(R.id.avi_song_play, true);
                holder.setVisible(R.id.tv_song_lrc_type, false);
            }else {
                holder.setImageResource(R.id.iv_song_lrc_play,R.drawable.ic_song_edit_lrc_play);
                holder.setVisible(R.id.avi_song_play, false);
                holder.setVisible(R.id.tv_song_lrc_type, true);
            }

            holder.getView(R.id.iv_song_lrc_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNewSongEditLrcBinder != null){
                        // Reports the whole section and its outer position, unlike the line taps,
                        // which report a single line.
                        onNewSongEditLrcBinder.onSongEditLrcPlay(item, getPosition(holder));
                    }
                }
            });

            adapter.setItems(list);
            adapter.notifyDataSetChanged();

        }else {

            RecyclerView rv_song_lrc = (RecyclerView) holder.getView(R.id.rv_song_lrc);
            rv_song_lrc.setLayoutManager(new LinearLayoutManager(mContext));
            rv_song_lrc.setFocusable(false);

            MultiTypeAdapter adapter = new MultiTypeAdapter();
            NewSongEditLrcItemBinder newSongEditLrcItemBinder = new NewSongEditLrcItemBinder(R.layout.new_song_edit_lrc_item_layout);
            newSongEditLrcItemBinder.setSelect(getPosition(holder) == selectPosition);
            newSongEditLrcItemBinder.setOnNewSongEditLrcItemBinderClickListener(this);
            adapter.register(EditLyric.class, newSongEditLrcItemBinder);
            rv_song_lrc.setAdapter(adapter);

            List<EditLyric> list = new ArrayList<>();

            for (int i = 0; i < item.getLyric_list().size(); i++){
                if (i == 0){
                    EditLyric editLyric = new EditLyric(item.getLyric_type(), (String) item.getLyric_list().get(i), true, getPosition(holder));
                    list.add(editLyric);
                }else {
                    EditLyric editLyric = new EditLyric(item.getLyric_type(), (String) item.getLyric_list().get(i), false, getPosition(holder));
                    list.add(editLyric);
                }
            }

            adapter.setItems(list);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onNewSongEditLrcItemBinderClick(EditLyric item, int position) {
        if (onNewSongEditLrcBinder != null){
            onNewSongEditLrcBinder.onNewSongEditLrcBinderClickListener(item, position);
        }
    }

    @Override
    public void onSongEditLrcPlay(EditLyric item, int position) {

    }

    private OnNewSongEditLrcBinder onNewSongEditLrcBinder;

    public void setOnNewSongEditLrcBinder(OnNewSongEditLrcBinder onNewSongEditLrcBinder) {
        this.onNewSongEditLrcBinder = onNewSongEditLrcBinder;
    }

    public interface OnNewSongEditLrcBinder {
        void onNewSongEditLrcBinderClickListener(EditLyric item, int position);
        void onSongEditLrcPlay(SongEditVO.Data.Lyric item, int position);
    }

    /**
     * Stores the play state and section for the next bind; it does not refresh any view itself.
     */
    public void isShowPlay(boolean b,int position){
        isPlay = b;
        playPosition = position;
    }

    public void setSelectPosition(int position){
        selectPosition = position;
    }
}
