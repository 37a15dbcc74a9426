/*
 * Binds a message row about a like on the user's work or comment: song picture, liker avatar and
 * nickname, a relative time, and a line saying what was liked. is_comment chooses the wording and
 * whether the liked comment text is shown. A tap on the row body and a tap on the song picture go
 * to two different listener callbacks.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.net.MsgFavourVO;
import com.selmerio.yanxi.util.DataUtil;
import com.selmerio.yanxi.util.GlideRoundedCornersTransform;

import org.jetbrains.annotations.NotNull;

public class MessageFavourBinder extends CommonViewBinder<MsgFavourVO.Data.Favour> {

    private OnMessageFavourItemClickListener onMessageFavourItemClickListener;

    public MessageFavourBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, final MsgFavourVO.Data.Favour item) {
        holder.setCornerImageByType(R.id.iv_message_song_pic,item.getPic(),10, GlideRoundedCornersTransform.CornerType.ALL);
        holder.setCircleImage(R.id.iv_message_favour_user_avatar,item.getUser().getHeadimg());
        holder.setText(R.id.tv_message_favour_user_nickname,item.getUser().getRealname());
        // create_time is turned into milliseconds by DataUtil and measured against the current
        // time. The text is therefore fixed at bind time and only changes when the row is bound
        // again.
        holder.setText(R.id.tv_message_favour_time, DataUtil.INSTANCE.getDistanceTime(DataUtil.INSTANCE.getDayTimeMillenBySimpleDate(item.getCreate_time()),System.currentTimeMillis()));

        // is_comment 0 means a liked work, 赞你的作品, with no comment line. Any other value means a
        // liked comment, 赞你的评论, and the comment text shows only when desc is non-empty.
        if (item.is_comment() == 0){
            holder.setText(R.id.tv_message_favour_type,"赞你的作品");
            holder.setVisible(R.id.tv_message_replay_comment,false);
        }else{
            holder.setText(R.id.tv_message_favour_type,"赞你的评论");
            if (!item.getDesc().isEmpty()){
                holder.setVisible(R.id.tv_message_replay_comment,true);
                holder.setText(R.id.tv_message_replay_comment,item.getDesc());
            }else{
                holder.setVisible(R.id.tv_message_replay_comment,false);
            }
        }

        // A tap on the row body goes to onMessageFavourItemAvatarClick. The song picture has its
        // own handler, which calls onMessageFavourItemClick instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMessageFavourItemClickListener != null){
                    onMessageFavourItemClickListener.onMessageFavourItemAvatarClick(item);
                }
            }
        });

        holder.getView(R.id.iv_message_song_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMessageFavourItemClickListener != null){
                    onMessageFavourItemClickListener.onMessageFavourItemClick(item);
                }
            }
        });

    }

    public interface OnMessageFavourItemClickListener{
        void onMessageFavourItemClick(MsgFavourVO.Data.Favour data);
        void onMessageFavourItemAvatarClick(MsgFavourVO.Data.Favour data);
    }

    public void setOnMessageFavourItemClickListener(OnMessageFavourItemClickListener onMessageFavourItemClickListener) {
        this.onMessageFavourItemClickListener = onMessageFavourItemClickListener;
    }
}
