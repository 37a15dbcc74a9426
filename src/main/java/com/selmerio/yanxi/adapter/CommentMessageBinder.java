/*
 * Binds one comment notification row: the rounded work cover, the commenter's avatar, real name
 * and relative time, the comment text and, for replies, the original text. The whole row reports a
 * general click, while the avatar and the nickname both report the same avatar callback. All
 * callbacks go through one optional listener and are skipped while it is null.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.net.MsgCommentVO;
import com.selmerio.yanxi.util.DataUtil;
import com.selmerio.yanxi.util.GlideRoundedCornersTransform;

import org.jetbrains.annotations.NotNull;

/**
 * 消息评论的适配器
 */
public class CommentMessageBinder extends CommonViewBinder<MsgCommentVO.Data.Comment> {

    private OnMessageCommentItemClickListener onMessageCommentItemClickListener;

    public interface OnMessageCommentItemClickListener {
        /**
         * 消息评论项 点击事件
         */
        void onMessageCommentItemClick(MsgCommentVO.Data.Comment comment);

        void onMessageCommentItemAvatarClick(MsgCommentVO.Data.Comment comment);
    }

    public void setOnMessageCommentItemClickListener(OnMessageCommentItemClickListener onMessageCommentItemClickListener) {
        this.onMessageCommentItemClickListener = onMessageCommentItemClickListener;
    }

    /**
     * Only the two-argument constructor sets this. When it is null, the quoted reply text carries
     * no @ prefix.
     */
    private String username;
    public CommentMessageBinder(int layoutId, String username) {
        super(layoutId);
        this.username=username;
    }

    public CommentMessageBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, MsgCommentVO.Data.Comment item) {

        holder.setCornerImageByType(R.id.iv_message_song_pic, item.getPic(), 7.5f, GlideRoundedCornersTransform.CornerType.ALL)
                .setCircleImage(R.id.iv_message_favour_user_avatar, item.getUser().getHeadimg())
                .setText(R.id.tv_message_favour_user_nickname, item.getUser().getRealname())
                .setText(R.id.tv_message_favour_time, DataUtil.INSTANCE.getDistanceTime(DataUtil.INSTANCE.getDayTimeMillenBySimpleDate(item.getCreate_time()), System.currentTimeMillis()));
                // The reply line shows only when is_reply is 1 and detail has text; with username
                // abc and detail ok it reads @abc: ok. Otherwise the view is hidden so a recycled
                // holder does not show a stale reply.
                if(item.is_reply() == 1 && !item.getDetail().isEmpty()){
                    holder.setText(R.id.tv_message_replay_comment, (username != null ? "@" + username + ": " : "") + item.getDetail());
                    holder.setVisible(R.id.tv_message_replay_comment, true);
                }else{
                    holder.setVisible(R.id.tv_message_replay_comment, false);
                }
                holder.setText(R.id.tv_message_comment_content, item.getDesc());

        // Tapping the row outside the avatar and nickname reports the general item click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMessageCommentItemClickListener != null){
                    onMessageCommentItemClickListener.onMessageCommentItemClick(item);
                }
            }
        });

        holder.getView(R.id.iv_message_favour_user_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMessageCommentItemClickListener != null){
                    onMessageCommentItemClickListener.onMessageCommentItemAvatarClick(item);
                }
            }
        });

        // The nickname reuses the avatar callback, so both open the same target.
        holder.getView(R.id.tv_message_favour_user_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMessageCommentItemClickListener != null){
                    onMessageCommentItemClickListener.onMessageCommentItemAvatarClick(item);
                }
            }
        });

    }
}
