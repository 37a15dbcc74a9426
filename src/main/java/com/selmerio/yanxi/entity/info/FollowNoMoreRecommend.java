/*
 * Holds no fields; the constructor does nothing beyond calling super().
 */
package com.selmerio.yanxi.entity.info;

/**
 * 不为你推荐
 */

public class FollowNoMoreRecommend {

    public FollowNoMoreRecommend(){
        super();
    }
}
