/*
 * Binds a home-list song entry as a row with a rounded cover image and the song name, and passes a
 * row tap with the entry to the listener if one is set.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.net.HomeListVO;

import org.jetbrains.annotations.NotNull;

public class FineProductBinder extends CommonViewBinder<HomeListVO.Data.ListBean> {

    public FineProductBinder(int layoutId) {
        super(layoutId);
    }

    private OnFineProductItemClickListener onFineProductItemClickListener;

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, final HomeListVO.Data.ListBean item) {
        holder.setCornerImage(R.id.iv_find_product_song_pic, item.getCover(), 3);
        holder.setText(R.id.tv_find_product_song_pic, item.getSongname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFineProductItemClickListener != null){
                    onFineProductItemClickListener.onFineProductItemClick(item);
                }
            }
        });
    }

    /**
     * Single callback that receives the tapped entry. The listener is read at tap time, so setting
     * it after binding still takes effect.
     */
    public interface OnFineProductItemClickListener{
        void onFineProductItemClick(HomeListVO.Data.ListBean data);
    }

    public void setOnFineProductItemClickListener(OnFineProductItemClickListener onFineProductItemClickListener) {
        this.onFineProductItemClickListener = onFineProductItemClickListener;
    }
}
