/*
 * Binds a list of lyric strings to a RecyclerView. Each holder inflates one row layout and looks
 * up its title TextView once, so rebinding a row only writes the string at that position into it.
 */
package com.selmerio.yanxi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;

import java.util.List;

/**
 * The lyric lines shown on the publish screen, one line per row (item_tv_title, which
 * ScaleTransformer styles by its distance from the selected row).
 */
public class PublishLrcAdapter extends RecyclerView.Adapter<PublishLrcAdapter.ViewHolder> {

    private final List<String> mLrcList;

    public PublishLrcAdapter(List<String> lrcList) {
        mLrcList = lrcList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_publish_lrc_rv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position indexes straight into the list, so the list must not change size without the
        // adapter being told.
        holder.title.setText(mLrcList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached for it.
        return mLrcList == null ? 0 : mLrcList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_tv_title);
        }
    }
}
