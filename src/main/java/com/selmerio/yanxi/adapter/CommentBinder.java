/*
 * Binds one comment row: a background tint chosen by v_type, the avatar, nickname, relative time,
 * reply-prefixed text and like state. It then wires taps on the like icon, the text and the
 * avatar, plus a long press on the row, to one optional OnCommentReplyListener. While that
 * listener is null, every interaction is silently ignored. Callbacks that change the list receive
 * the holder's position as read at tap time.
 */
package com.selmerio.yanxi.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.net.CommentList;
import com.selmerio.yanxi.util.DataUtil;
import com.selmerio.yanxi.util.StringUtils;

import org.jetbrains.annotations.NotNull;

public class CommentBinder extends CommonViewBinder<CommentList.Datalist.Data> {

    private OnCommentReplyListener onCommentReplyListener;

    public interface OnCommentReplyListener {
        void deleteUserComment(CommentList.Datalist.Data comment,int position);

        void onCommentReply(CommentList.Datalist.Data comment);

        void likeComment(CommentList.Datalist.Data comment,int position);

        void userInfo(CommentList.Datalist.Data comment);
    }

    public void setOnCommentReplyListener(OnCommentReplyListener onCommentReplyListener) {
        this.onCommentReplyListener = onCommentReplyListener;
    }

    public CommentBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, CommentList.Datalist.Data item) {

        // Types 1 and 2 get a light gray fill. The transparent else branch is required because
        // holders are recycled and would otherwise keep a previous row's gray.
        if (item.getV_type()==2||item.getV_type()==1){
            holder.setBackgroundColor(R.id.cl_comment, Color.parseColor("#F7F7F7"));
        }else {
            holder.setBackgroundColor(R.id.cl_comment, Color.parseColor("#00000000"));
        }

        // The creation time string is converted to milliseconds and compared with the current
        // clock to produce a relative time label.
        holder.setCircleImage(R.id.iv_comment_item_avatar, item.getHeadimg())
                .setText(R.id.iv_comment_item_nickname, item.getUname())
                .setText(R.id.iv_comment_item_time, DataUtil.INSTANCE.getDistanceTime(DataUtil.INSTANCE.getDayTimeMillenBySimpleDate(item.getCreate_time()),
                        System.currentTimeMillis()));

        // A reply gets a prefix: target name abc and content hi give 回复abc: hi. An empty target
        // name shows the bare content.
        if (!TextUtils.isEmpty(item.getTarget().getUname())) {
            holder.setText(R.id.iv_comment_item_comment, "回复" + item.getTarget().getUname() + ": " + item.getContent());
        } else {
            holder.setText(R.id.iv_comment_item_comment, item.getContent());
        }

        //点赞
        if (item.is_love() == 1) {
            holder.setImageResource(R.id.iv_comment_like, R.drawable.ic_like_white_islike);
        } else {
            holder.setImageResource(R.id.iv_comment_like, R.drawable.ic_play_info_gray_fav);
        }
        // A count of zero or less shows nothing rather than 0.
        if (item.getLove_cnt() > 0) {
            holder.setText(R.id.tv_comment_like_count, StringUtils.formatNum(item.getLove_cnt()));
        } else {
            holder.setText(R.id.tv_comment_like_count, "");
        }

        // Listeners are replaced on every bind so they capture the current item. getPosition is
        // evaluated inside onClick, so the position is the one at tap time, not at bind time.
        holder.getView(R.id.iv_comment_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentReplyListener != null) {
                    onCommentReplyListener.likeComment(item,getPosition(holder));
                }
            }
        });

        holder.getView(R.id.iv_comment_item_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentReplyListener != null) {
                    onCommentReplyListener.onCommentReply(item);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCommentReplyListener != null) {
                    onCommentReplyListener.deleteUserComment(item,getPosition(holder));
                }

                // Returning false leaves the long press unconsumed, so the platform may pass it on
                // to other handlers.
                return false;
            }
        });

        holder.getView(R.id.iv_comment_item_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentReplyListener != null) {
                    onCommentReplyListener.userInfo(item);
                }
            }
        });
    }
}
