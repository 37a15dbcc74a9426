/*
 * Binds one draft row: a work count with a fixed suffix, a cover image with rounded corners, and a
 * tap callback that carries no item data, so the listener only learns that some draft row was
 * tapped.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.info.DraftBean;
import com.selmerio.yanxi.util.StringUtils;

import org.jetbrains.annotations.NotNull;

public class MineDraftItemBinder extends CommonViewBinder<DraftBean> {

    public MineDraftItemBinder(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, final DraftBean item) {
        // The count goes through StringUtils.formatNum before the suffix is appended, so its
        // number format depends on that helper.
        String Count = StringUtils.formatNum(item.getCount()) + "个作品";
        holder.setText(R.id.tv_song_listen, Count);

        String url = item.getUrl();
        // The cover is loaded from the item URL with a corner radius argument of 10.
        holder.setCornerImage(com.zaltatro.djy.R.id.iv_song_pic, url, 10.0F);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMineDraftItemBinderListener != null){
                    onMineDraftItemBinderListener.onDraftItemClick();
                }
            }
        });
    }


    private OnMineDraftItemBinderListener onMineDraftItemBinderListener;

    public void setOnMineDraftItemBinderListener(OnMineDraftItemBinderListener onMineDraftItemBinderListener) {
        this.onMineDraftItemBinderListener = onMineDraftItemBinderListener;
    }

    public interface OnMineDraftItemBinderListener {
        void onDraftItemClick();
    }


}
