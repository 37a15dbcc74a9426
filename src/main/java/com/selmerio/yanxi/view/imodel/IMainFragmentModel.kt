package com.selmerio.yanxi.view.imodel

import com.selmerio.yanxi.entity.net.HomeBannerListVO
import com.selmerio.yanxi.entity.net.HomeListVO

/**
 * What the home page's model shows on its screen.
 */
interface IMainFragmentModel {

    /** 显示空白图 */
    fun showEmptyView()

    /** 错误页面 */
    fun showErrorView()

    /** 显示提示 */
    fun showToast(msg: String, showTime: Int)

    /** 显示推荐的数据 */
    fun showRecommendData(data: List<HomeListVO.Data.ListBean>)

    /** 显示最新的数据 */
    fun showNewWorkData(data: List<HomeListVO.Data.ListBean>)

    /** 设置歌曲列表 (first page) */
    fun setListData(homesong: List<HomeListVO.Data.ListBean>)

    /** 设置分页 (a following page) */
    fun loadMoreData(homesong: List<HomeListVO.Data.ListBean>)

    /** 没有更多内容 */
    fun noMoreData()

    /** 设置banner的数据 */
    fun setBannerViewDate(data: ArrayList<HomeBannerListVO.ListBean>)
}
