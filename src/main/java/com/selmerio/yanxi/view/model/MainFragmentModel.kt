/*
 * Loads the home screen's data from Retrofit services and passes each successful result to the
 * IMainFragmentModel view. Every call goes through the request extension, which works on the io
 * scheduler, delivers on the main thread and hands each subscription to addDisposable. getDateList
 * keeps its paging position in curPager and maxPager between calls. getDefaultPlayList writes
 * songs straight into the shared MediaPlayerManager list.
 */
package com.selmerio.yanxi.view.model

import android.widget.Toast

import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.entity.net.HomeBannerListVO
import com.selmerio.yanxi.entity.net.HomeListVO
import com.selmerio.yanxi.entity.net.SongListVO
import com.selmerio.yanxi.model.BaseModel
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.imodel.IMainFragmentModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 首页的数据: banner, 推荐, 最新, the paged song list and the default play list.
 */
class MainFragmentModel(private val view: IMainFragmentModel) : BaseModel() {

    /**
     * curPager is the last page requested, and maxPager is totalpage from the last successful list
     * response. Both start at 1, so a load-more call before any response reports noMoreData.
     */
    private var curPager = 1
    private var maxPager = 1

    /**
     * The error handler defaults to doing nothing. NetObserver's own onSubscribe and onError run
     * first.
     */
    private fun <T> Observable<T>.request(next: (T) -> Unit, error: (Throwable) -> Unit = {}) {
        subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<T> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        error(e)
                    }

                    // T & Any is the non-null form of T, so next never receives null.
                    override fun onNext(t: T & Any) = next(t)
                })
    }

    /** 获取banner数据 */
    fun getBannerDate() {
        getApiRetrofit().create(RESTInterface.Home::class.java).getHomeBanner().request({ value: HomeBannerListVO ->
            val list = value.list
            // A failed code or an empty banner list shows nothing and no toast.
            if (value.code == 200 && list != null && list.isNotEmpty()) view.setBannerViewDate(list)
        })
    }

    /** 获取推荐数据 */
    fun getRecommendData() {
        getApiRetrofit().create(RESTInterface.Home::class.java).getRecommendList(0, 1).request({ value: HomeListVO ->
            if (value.code == 200) view.showRecommendData(value.data.homesong) else view.showToast(value.msg, Toast.LENGTH_SHORT)
        })
    }

    /** 获取最新数据 */
    fun getNewWorkData() {
        getApiRetrofit().create(RESTInterface.Home::class.java).getNewWorkList(1, 1).request({ value: HomeListVO ->
            if (value.code == 200) view.showNewWorkData(value.data.homesong) else view.showToast(value.msg, Toast.LENGTH_SHORT)
        })
    }

    /**
     * 歌曲列表: a refresh asks for page 1, otherwise the next page while there is one.
     */
    fun getDateList(isRefresh: Boolean) {
        // For example, with maxPager 3 and curPager 3, a load-more call reports noMoreData and
        // makes no request.
        if (isRefresh) {
            curPager = 1
        } else if (curPager < maxPager) {
            curPager++
        } else {
            view.noMoreData()
            return
        }
        // The page is captured so that the response is matched against the page it asked for, even
        // if curPager moves in the meantime.
        val page = curPager
        getApiRetrofit().create(RESTInterface.Home::class.java).getHomeList(page).request({ value: HomeListVO ->
            if (value.code == 200) {
                maxPager = value.data.totalpage
                val list = value.data.homesong
                // Page 1 replaces the list, or shows the empty view if it has no songs. Later
                // pages are appended through loadMoreData.
                if (page == 1) {
                    if (list.isEmpty()) view.showEmptyView() else view.setListData(list)
                } else {
                    view.loadMoreData(list)
                }
                // The page > 1 check means a single-page result is not flagged at once. In that
                // case the next load-more call reaches noMoreData through the branch at the top.
                if (page >= maxPager && page > 1) view.noMoreData()
            } else {
                view.showToast(value.msg, Toast.LENGTH_SHORT)
            }
        }, {
            // Undoes the increment so that a retry asks for the same page. A refresh leaves
            // curPager at 1.
            if (!isRefresh) curPager--
            view.showErrorView()
        })
    }

    /**
     * 默认播放列表: while the player's list is empty, it is filled with the official song list
     * (nothing starts playing).
     */
    fun getDefaultPlayList() {
        getApiRetrofit().create(RESTInterface.Song::class.java).getDefaultSongList().request({ value: SongListVO ->
            val player = MediaPlayerManager.getInstance()
            val musicList = player.musicList
            // The list is filled only when it exists and is empty, so an existing play queue is
            // left untouched.
            if (value.code == 200 && musicList != null && musicList.isEmpty()) {
                value.data.officialsonglist.forEach {
                    val music = Music()
                    music.id = System.currentTimeMillis()
                    music.pk = it.song_id
                    music.cover_name = it.songname
                    music.cover_intro = it.intro
                    music.cover_cover = it.cover
                    music.cover_addr = it.music_url
                    music.composer = it.nickname
                    musicList.add(music)
                }
            }
        })
    }
}
