/*
 * Binds a created song's cover, with rounded corners, and its name into a list row. It attaches no
 * click handling, so these rows are display-only.
 */
package com.selmerio.yanxi.adapter;

import com.zaltatro.djy.R;
import com.selmerio.yanxi.entity.net.SongCreateVO;

import org.jetbrains.annotations.NotNull;

public class SongUploadBinder extends CommonViewBinder<SongCreateVO.Data> {

    public SongUploadBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, SongCreateVO.Data item) {
        holder.setCornerImage(R.id.iv_discover_song_pic, item.getCover_cover() ,10f);
        holder.setText(R.id.tv_discover_song_name, item.getCover_name());
    }

}
