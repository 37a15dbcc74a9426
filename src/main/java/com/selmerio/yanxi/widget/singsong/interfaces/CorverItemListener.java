/*
 * Callbacks a list item uses to report like and play toggles and taps on the avatar or user name,
 * each passing the item position.
 */
package com.selmerio.yanxi.widget.singsong.interfaces;

public interface CorverItemListener {

    /**
     * 修改喜欢按钮
     */
    boolean onChangeLikeButton(boolean isLike, int position);

    /**
     * 修改播放按钮
     */
    boolean onChangePlayButton(boolean isPlay, int position);

    /**
     * 点击头像
     */
    void onHeadClickListener(int pos);

    /**
     * 点击用户名
     */
    void onUserNameClickListener(int pos);
}
