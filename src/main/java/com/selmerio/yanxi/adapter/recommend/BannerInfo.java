/*
 * Empty type with only a no-argument constructor and no state.
 */
package com.selmerio.yanxi.adapter.recommend;

public class BannerInfo {

    public BannerInfo() {

    }
}
