/*
 * Binds a locally saved work as a row with its cover, name and formatted creation time, and
 * reports taps with the item and its current adapter position.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import com.zaltatro.djy.R;
import com.selmerio.yanxi.entity.db.LocalWorkInfo;
import com.selmerio.yanxi.util.DataUtil;

import org.jetbrains.annotations.NotNull;

public class LocalWorkItemBinder extends CommonViewBinder<LocalWorkInfo> {

    private OnLocalWorkItemClickListener onLocalWorkItemClickListener;

    public LocalWorkItemBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, final LocalWorkInfo item) {
        holder.setCornerImageWithSize(R.id.iv_song_pic,item.getCover_cover(),10);
        holder.setText(R.id.tv_song_name,item.getCover_name());
        // cover_stime is multiplied by 1000 before formatting, so 1.5 becomes 1500. The long cast
        // drops any fraction left after that.
        holder.setText(com.selmerio.yanxi.R.id.tv_song_listen, DataUtil.INSTANCE.getConvertResult((long)(item.getCover_stime()*1000.0),DataUtil.INSTANCE.getY_M_D_HM()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLocalWorkItemClickListener != null){
                    // The position is read at tap time, so it reflects the row's place when
                    // tapped.
                    onLocalWorkItemClickListener.onLocalWorkItemClick(item,getPosition(holder));
                }
            }
        });
    }

    public void setOnLocalWorkItemClickListener(OnLocalWorkItemClickListener onLocalWorkItemClickListener) {
        this.onLocalWorkItemClickListener = onLocalWorkItemClickListener;
    }

    public interface OnLocalWorkItemClickListener{
        void onLocalWorkItemClick(LocalWorkInfo data,int position);
    }
}
