/*
 * Binds a user row in a fans or follows list: avatar, name, and a pair of follow-state views of
 * which at most one is shown. The constructor's type and guest flag, together with each user's
 * mutual_type, choose which view shows and what it says. Taps on either follow-state view go to
 * the attention callback, and a tap elsewhere on the row goes to getOtherUserInfo. Every handler
 * reads the listener when tapped, so the listener can be set after binding.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import com.zaltatro.djy.R;
import com.selmerio.yanxi.entity.net.UserDataVO;

import org.jetbrains.annotations.NotNull;

public class FansAndFollowsBinder extends CommonViewBinder<UserDataVO> {

    /**
     * Chooses the branch in onBindViewHolder, which handles only 1 and 2. For any other value
     * neither follow-state view is touched, so both keep the visibility and text left by the
     * layout or an earlier bind.
     */
    private int type;
    /**
     * Stays false when the two-argument constructor is used.
     */
    private boolean isGuest = false;

    public FansAndFollowsBinder(int layoutId,int type) {
        super(layoutId);
        this.type = type;
    }

    public FansAndFollowsBinder(int layoutId, int type, boolean isGuest) {
        super(layoutId);
        this.type = type;
        this.isGuest = isGuest;
    }

    private OnFansAndFollowsClickListener onFansAndFollowsClickListener;

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, final UserDataVO item) {
        holder.setCircleImage(R.id.iv_user_avatar,item.getHeadimg());
        holder.setText(R.id.tv_user_name,item.getRealname());

        // Type 1: mutual_type 1 shows the attention view, reading 已关注 (followed) for guests or
        // 相互关注 (mutual) otherwise. mutual_type 0 shows the unattention view reading 关注 (follow).
        // Any other value hides both.
        if (type == 1){
            if (item.getMutual_type() == 1){
                if (isGuest){
                    holder.setText(com.selmerio.yanxi.R.id.tv_user_is_attention,"已关注");
                }else{
                    holder.setText(com.selmerio.yanxi.R.id.tv_user_is_attention,"相互关注");
                }
                holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_attention,true);
                holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_unattention,false);
            }else if (item.getMutual_type() == 0){
                holder.setText(com.selmerio.yanxi.R.id.tv_user_is_unattention,"关注");
                holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_attention,false);
                holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_unattention,true);
            }else {
                holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_attention,false);
                holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_unattention,false);
            }
        }else if (type == 2){
            // In type 2, guests get the same visibility as in type 1. Non-guests get text on
            // the attention view, which is shown alone. Other mutual_type values hide both views.
            if (item.getMutual_type() == 1){
                if (isGuest){
                    holder.setText(com.selmerio.yanxi.R.id.tv_user_is_attention,"已关注");
                    holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_attention,true);
                    holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_unattention,false);
                }else{
                    holder.setText(com.selmerio.yanxi.R.id.tv_user_is_attention,"相互关注");
                    holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_attention,true);
                    holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_unattention,false);
                }

            }else if (item.getMutual_type() == 0){
                if (isGuest){
                    holder.setText(com.selmerio.yanxi.R.id.tv_user_is_unattention,"关注");
                    holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_attention,false);
                    holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_unattention,true);
                }else{
                    // A non-guest with mutual_type 0 gets 已关注 on the attention view, not the
                    // unattention view that type 1 would use.
                    holder.setText(com.selmerio.yanxi.R.id.tv_user_is_attention,"已关注");
                    holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_attention,true);
                    holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_unattention,false);
                }
            }else {
                holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_attention,false);
                holder.setVisible(com.selmerio.yanxi.R.id.tv_user_is_unattention,false);
            }
        }

        // Both follow-state views pass the same item to attention, so the listener is not told
        // which of the two was tapped.
        holder.getView(com.selmerio.yanxi.R.id.tv_user_is_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFansAndFollowsClickListener != null) {
                    onFansAndFollowsClickListener.attention(item);
                }
            }
        });
        holder.getView(com.selmerio.yanxi.R.id.tv_user_is_unattention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFansAndFollowsClickListener != null) {
                    onFansAndFollowsClickListener.attention(item);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFansAndFollowsClickListener != null) {
                    onFansAndFollowsClickListener.getOtherUserInfo(item);
                }
            }
        });
    }

    /**
     * getOtherUserInfo fires on a tap on the row body, and attention fires on a tap on either
     * follow-state view.
     */
    public interface OnFansAndFollowsClickListener {
        void getOtherUserInfo(UserDataVO data);

        void attention(UserDataVO data);
    }

    public void setOnFansAndFollowsClickListener(OnFansAndFollowsClickListener onFansAndFollowsClickListener) {
        this.onFansAndFollowsClickListener = onFansAndFollowsClickListener;
    }
}
