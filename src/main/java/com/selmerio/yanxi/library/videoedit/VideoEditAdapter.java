package com.selmerio.yanxi.library.videoedit;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of video frame thumbnails under the video editor: one picture per VideoEditInfo, each
 * itemWidth px wide, in the order they were added.
 */
public class VideoEditAdapter extends RecyclerView.Adapter<VideoEditAdapter.ViewHolder> {

    private final Context context;
    private final int mItemWidth;
    private final List<VideoEditInfo> lists = new ArrayList<>();

    public VideoEditAdapter(Context context, int itemWidth) {
        this.context = context;
        this.mItemWidth = itemWidth;
    }

    public int getmItemWidth() {
        return mItemWidth;
    }

    public void addItemVideoInfo(VideoEditInfo info) {
        lists.add(info);
        notifyItemInserted(lists.size() - 1);
    }

    /** Removes all thumbnails. */
    public void setEmtyData() {
        lists.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(mItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load("file://" + lists.get(position).path).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;

        ViewHolder(ImageView itemView) {
            super(itemView);
            img = itemView;
        }
    }
}
