/*
 * Binds a recommended user row: avatar, nickname, work count, intro, and a follow button whose
 * look depends on isFollow. A row tap asks the listener for the user's info. A tap on the button
 * reports the user with its adapter position, so the caller can update that one row. Every view is
 * set on each bind, with fallbacks for a missing avatar or intro, so a recycled row keeps nothing
 * from its earlier user.
 */
package com.selmerio.yanxi.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.info.FollowUser;

import org.jetbrains.annotations.NotNull;

public class FollowUserBinder extends CommonViewBinder<FollowUser.DataBean.RecuserBean> {
    private OnFollowUserItemClickListener followUserItemClickListener;

    public FollowUserBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, final FollowUser.DataBean.RecuserBean item) {
        // An empty or null avatar URL skips loading and clears the image, so a recycled row does not
        // keep the avatar it showed before.
        if (!TextUtils.isEmpty(item.getHeadimg())){
            holder.setCircleImage(R.id.iv_follow_user_avatar,item.getHeadimg());
        }else{
            Glide.with(holder.itemView.getContext()).clear((ImageView) holder.getView(R.id.iv_follow_user_avatar));
        }
        holder.setText(R.id.tv_follow_user_nickname,item.getRealname());
        // Puts 作品 (works) before the count, so a worksnumber of 12 shows 作品12.
        holder.setText(R.id.tv_follow_user_music_count,"作品"+item.getWorksnumber());
        // An empty or null intro shows a fixed placeholder sentence rather than a blank view.
        if (TextUtils.isEmpty(item.getIntro())){
            holder.setText(R.id.tv_follow_user_intro,"木有签名，戳我主页看看");
        }else{
            holder.setText(R.id.tv_follow_user_intro,item.getIntro());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followUserItemClickListener != null){
                    followUserItemClickListener.getFollowUserInfo(item);
                }
            }
        });
        holder.getView(R.id.tv_follow_user_is_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followUserItemClickListener != null){
                    // The position is looked up when tapped, not when bound, so it matches the
                    // row's place at tap time.
                    followUserItemClickListener.onFollowUser(item,getPosition(holder));
                }
            }
        });
        // Only isFollow 1 counts as followed. Any other value gets the 关注 (follow) text, white
        // text colour and the unfollowed background.
        if (item.getIsFollow() == 1){
            holder.setText(R.id.tv_follow_user_is_attention,"已关注");
            holder.setTextColorRes(R.id.tv_follow_user_is_attention,R.color.light_orange_text);
            holder.setBackgroundRes(R.id.tv_follow_user_is_attention, R.drawable.fans_and_follow_is_focus_bg);
        }else{
            holder.setBackgroundRes(R.id.tv_follow_user_is_attention, R.drawable.fans_and_follow_focus_bg);
            holder.setText(R.id.tv_follow_user_is_attention,"关注");
            holder.setTextColorRes(R.id.tv_follow_user_is_attention,R.color.white);
        }
    }

    public interface OnFollowUserItemClickListener{
        void getFollowUserInfo(FollowUser.DataBean.RecuserBean data);
        void onFollowUser(FollowUser.DataBean.RecuserBean data,int position);
    }
    public void setFollowUserItemClickListener(OnFollowUserItemClickListener followUserItemClickListener) {
        this.followUserItemClickListener = followUserItemClickListener;
    }
}
