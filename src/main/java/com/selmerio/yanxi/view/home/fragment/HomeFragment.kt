/*
 * Fills the home page from six independent requests, and each one updates only its own views when
 * its response arrives. Models holds a page counter for each of the four paged sections and sends
 * every request through one private load extension. That extension registers the subscription and
 * clears the refresh spinner. reload fires all six at once. Each 换一换 raises one counter and
 * re-requests only that section, which wraps back to page 1 when it runs past the end. Taps on
 * rows open the player, a user's home, a song sheet or the cover hall.
 */
package com.selmerio.yanxi.view.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentHomeBinding
import com.selmerio.yanxi.entity.net.HomeBannerListVO
import com.selmerio.yanxi.entity.net.HomeListVO
import com.selmerio.yanxi.entity.net.HomeRanKing
import com.selmerio.yanxi.entity.net.HomeSongSheet
import com.selmerio.yanxi.entity.net.KSongMoreData
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.view.activity.RankBoardsActivity
import com.selmerio.yanxi.view.activity.RecommendAndNewActivity
import com.selmerio.yanxi.view.activity.SongInfoActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.activity.SongsheetMoreActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity
import com.selmerio.yanxi.view.adapter.BannerViewHolder
import com.selmerio.yanxi.view.home.adapter.NewsRecyclerAdapter
import com.selmerio.yanxi.view.home.adapter.RecommendRecyclerAdapter
import com.selmerio.yanxi.view.home.adapter.SongSheetRecyclerAdapter
import com.selmerio.yanxi.view.singsong.activity.CoverSingHallActivity
import com.selmerio.yanxi.view.singsong.activity.KSongMoreActivity
import com.selmerio.yanxi.view.singsong.adapter.KSongMoreRecyclerAdapter
import com.umeng.analytics.MobclickAgent
import com.zhouwei.mzbanner.holder.MZHolderCreator

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 首页 "推荐": banner, the three charts' leaders, recommended works, new works, song sheets and
 * covers. Each "换一换" asks for the next page of its section; pull to refresh reloads all.
 */
class HomeFragment : BaseFragment(), IInitialize {

    private lateinit var binding: FragmentHomeBinding
    private lateinit var recommendAdapter: RecommendRecyclerAdapter
    private lateinit var newAdapter: NewsRecyclerAdapter
    private lateinit var songSheetAdapter: SongSheetRecyclerAdapter
    private lateinit var coverAdapter: KSongMoreRecyclerAdapter
    /**
     * Created on first use, which is the reload from initFinish unless a tap comes first.
     */
    val models by lazy { Models() }

    companion object {
        /** Works per section. */
        const val PAGE_SIZE = 6

        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
        // All four lists start empty and are filled by setNewData when their request returns.
        recommendAdapter = RecommendRecyclerAdapter(R.layout.fra_home_rv_recommend_item, ArrayList())
        newAdapter = NewsRecyclerAdapter(R.layout.fra_home_rv_new_item, ArrayList())
        songSheetAdapter = SongSheetRecyclerAdapter(R.layout.fra_home_rv_songsheet_item, ArrayList())
        coverAdapter = KSongMoreRecyclerAdapter(ArrayList())
    }

    override fun initView() {
        binding.fraHomeRvRecommend.layoutManager = LinearLayoutManager(activity)
        // Each list has nested scrolling off, so it does not take part in nested scrolls with its
        // parent. The two grids have three columns, so PAGE_SIZE works fill two rows.
        binding.fraHomeRvRecommend.isNestedScrollingEnabled = false
        binding.fraHomeRvRecommend.adapter = recommendAdapter
        binding.fraHomeRvNew.layoutManager = GridLayoutManager(activity, 3)
        binding.fraHomeRvNew.isNestedScrollingEnabled = false
        binding.fraHomeRvNew.adapter = newAdapter
        binding.fraHomeRvSongsheet.layoutManager = GridLayoutManager(activity, 3)
        binding.fraHomeRvSongsheet.isNestedScrollingEnabled = false
        binding.fraHomeRvSongsheet.adapter = songSheetAdapter
        binding.fraHomeRvCoverversion.layoutManager = LinearLayoutManager(activity)
        binding.fraHomeRvCoverversion.isNestedScrollingEnabled = false
        binding.fraHomeRvCoverversion.adapter = coverAdapter
    }

    override fun initEvent() {
        // Read once here; every click handler below uses this non-null reference.
        val activity = activity!!
        binding.fraHomeSrl.setOnRefreshListener { models.reload() }

        // 排行榜: the pages of RankBoardsActivity are 单曲榜, 人气榜, 歌单榜.
        binding.fraHomeTvRankinglist.onClick { startActivity(RankBoardsActivity.startAction(activity)) }
        binding.fraHomeRlSongranking.onClick { startActivity(RankBoardsActivity.startAction(activity, 0)) }
        binding.fraHomeRlMoodsranking.onClick { startActivity(RankBoardsActivity.startAction(activity, 1)) }
        binding.fraHomeRlSongsheetranking.onClick { startActivity(RankBoardsActivity.startAction(activity, 2)) }

        // 推荐 / 最新 open the full lists; 换一换 shows the next page.
        binding.fraHomeTvRecommend.onClick { startActivity(RecommendAndNewActivity.startAction(activity, 0)) }
        binding.fraHomeTvNew.onClick { startActivity(RecommendAndNewActivity.startAction(activity, 1)) }
        binding.fraHomeTvSongsheet.onClick { startActivity(SongsheetMoreActivity.startAction(activity)) }
        binding.fraHomeTvCoverversion.onClick { startActivity(KSongMoreActivity.startAction(activity)) }
        // The page is raised before the request; if that page comes back empty, the section's get
        // method wraps to page 1.
        binding.fraHomeTvChangeRecommend.onClick { models.recommendPage++; models.getRecommend() }
        binding.fraHomeIvChangeRecommend.onClick { models.recommendPage++; models.getRecommend() }
        binding.fraHomeTvChangeNew.onClick { models.newPage++; models.getNew() }
        binding.fraHomeIvChangeNew.onClick { models.newPage++; models.getNew() }
        binding.fraHomeTvChangeSongsheet.onClick { models.songSheetPage++; models.getSongSheet() }
        binding.fraHomeIvChangeSongsheet.onClick { models.songSheetPage++; models.getSongSheet() }
        binding.fraHomeTvChangeCoverversion.onClick { models.coverPage++; models.getCovers() }
        binding.fraHomeIvChangeCoverversion.onClick { models.coverPage++; models.getCovers() }

        recommendAdapter.setOnItemClickListener { _, _, position ->
            startActivity(SongPlayerActivity.startAction(activity, recommendAdapter.getItem(position)!!.song_id.toLong()))
        }
        // The avatar and the name open the home of myuser_id; any other child opens the player.
        recommendAdapter.setOnItemChildClickListener { _, view, position ->
            val item = recommendAdapter.getItem(position)!!
            when (view.id) {
                R.id.fra_home_rv_recommend_iv_photo, R.id.fra_home_rv_recommend_tv_name ->
                    startActivity(UserHomeActivity.startAction(activity, item.myuser_id.toLong()))
                else -> startActivity(SongPlayerActivity.startAction(activity, item.song_id.toLong()))
            }
        }
        newAdapter.setOnItemClickListener { _, _, position ->
            startActivity(SongPlayerActivity.startAction(activity, newAdapter.getItem(position)!!.song_id.toLong()))
        }
        // Only the picture opens the song sheet by id; any other child opens the home of its
        // userid.
        songSheetAdapter.setOnItemChildClickListener { _, view, position ->
            val item = songSheetAdapter.getItem(position)!!
            when (view.id) {
                R.id.fra_home_rv_songsheet_item_iv_picture -> startActivity(SongInfoActivity.startAction(activity, item.id))
                else -> startActivity(UserHomeActivity.startAction(activity, item.userid.toLong()))
            }
        }
        // Cover rows open the cover hall by sid, not the player.
        coverAdapter.setOnItemClickListener { _, _, position ->
            startActivity(CoverSingHallActivity.startAction(activity, coverAdapter.getItem(position)!!.sid.toLong()))
        }
    }

    override fun initFinish() {
        // The first load fills every section at the pages Models holds.
        models.reload()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
        // The banner plays only while the page is resumed and pauses with it.
        binding.fraHomeMzvBanner.start()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
        binding.fraHomeMzvBanner.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        dispose()
    }

    inner class Models {
        /**
         * Each 换一换 section has its own page counter starting at 1. reload does not reset them, so
         * a pull to refresh asks for the pages now shown. Example: after two 换一换 taps on 推荐,
         * recommendPage is 3 and a refresh asks for page 3 again.
         */
        var recommendPage = 1
        var newPage = 1
        var songSheetPage = 1
        var coverPage = 1

        /**
         * Fires all six requests together; they complete independently and in any order.
         */
        fun reload() {
            getBanner()
            getRanking()
            getRecommend()
            getNew()
            getSongSheet()
            getCovers()
        }

        /**
         * Shared pipeline for every home request: the call is bound with bindToLifecycle, runs on
         * an io thread, and hands the result to next on the main thread.
         */
        private fun <T> Observable<T>.load(next: (T) -> Unit) {
            compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<T> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // A failed request also stops the refresh spinner, so an error does
                            // not leave it spinning.
                            binding.fraHomeSrl.isRefreshing = false
                        }

                        override fun onNext(t: T & Any) {
                            // The spinner stops when the first section answers, not when all six
                            // have answered; next then runs with the response.
                            binding.fraHomeSrl.isRefreshing = false
                            next(t)
                        }
                    })
        }

        fun getBanner() {
            apiRetrofit.create(RESTInterface.Home::class.java).getHomeBanner().load { value: HomeBannerListVO ->
                val list = value.list
                // A null or empty list hides the banner. Otherwise the pages are set, the banner
                // switches pages every 5000 ms, and it starts.
                if (list != null && list.isNotEmpty()) {
                    binding.fraHomeMzvBanner.visibility = View.VISIBLE
                    binding.fraHomeMzvBanner.setPages(list, MZHolderCreator { BannerViewHolder() })
                    binding.fraHomeMzvBanner.setDelayedTime(5000)
                    binding.fraHomeMzvBanner.start()
                } else {
                    binding.fraHomeMzvBanner.visibility = View.GONE
                }
            }
        }

        /** The first three of each chart. */
        fun getRanking() {
            apiRetrofit.create(RESTInterface.Home::class.java).getRanking().load { value: HomeRanKing ->
                if (value.code == 200) {
                    // The three avatar and name slots are filled from the user chart by index. A
                    // missing user leaves an empty name and does not touch its image. Codes other
                    // than 200 leave all the chart rows as they were.
                    val users = value.data.userranking
                    val userViews = listOf(binding.fraHomeIvPopulartop01, binding.fraHomeIvPopulartop02, binding.fraHomeIvPopulartop03)
                    val userNames = listOf(binding.fraHomeTvPopulartop01, binding.fraHomeTvPopulartop02, binding.fraHomeTvPopulartop03)
                    for (i in 0..2) {
                        val user = users.getOrNull(i)
                        userNames[i].text = user?.name ?: ""
                        if (user != null) load(userViews[i], user.headimg)
                    }
                    show(value.data.songranking.map { it.name }, binding.fraHomeTvSongtop01, binding.fraHomeTvSongtop02, binding.fraHomeTvSongtop03)
                    show(value.data.albumranking.map { it.name }, binding.fraHomeTvSonglisttop01, binding.fraHomeTvSonglisttop02, binding.fraHomeTvSonglisttop03)
                }
            }
        }

        private fun show(names: List<String>, vararg views: TextView) {
            // Example: names [A, B] give "1. A", "2. B" and an empty third row; names beyond the
            // number of views are ignored.
            views.forEachIndexed { i, view -> view.text = names.getOrNull(i)?.let { "${i + 1}. $it" } ?: "" }
        }

        private fun load(view: ImageView, url: String) {
            // The avatar is cropped to a circle, and the default photo shows while it loads and
            // when loading fails.
            Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default)).into(view)
        }

        fun getRecommend() {
            apiRetrofit.create(RESTInterface.Home::class.java).getRecommendList(0, recommendPage, PAGE_SIZE).load { value: HomeListVO ->
                if (value.code == 200) {
                    // Past the last page, 换一换 starts again from the first.
                    if (value.data.homesong.isEmpty() && recommendPage > 1) {
                        // Page 1 is the one case that does not recurse, so an empty first page
                        // shows an empty list and hides the flag instead of looping. Example: with
                        // three pages of works, 换一换 on page 3 asks for page 4, gets nothing and
                        // reloads page 1.
                        recommendPage = 1
                        getRecommend()
                    } else {
                        recommendAdapter.setNewData(value.data.homesong)
                        // The section flag shows only when there are works.
                        binding.fraHomeTvFlagRecommend.visibility = if (value.data.homesong.isEmpty()) View.GONE else View.VISIBLE
                    }
                } else toast(value.msg)
            }
        }

        fun getNew() {
            // This request sends no page size, so only the first PAGE_SIZE works are kept. The
            // flag checks the full list, which is empty exactly when the trimmed list is.
            apiRetrofit.create(RESTInterface.Home::class.java).getNewWorkList(1, newPage).load { value: HomeListVO ->
                if (value.code == 200) {
                    // Same wrap as getRecommend: an empty page past the first resets newPage and
                    // asks again.
                    if (value.data.homesong.isEmpty() && newPage > 1) {
                        newPage = 1
                        getNew()
                    } else {
                        newAdapter.setNewData(value.data.homesong.take(PAGE_SIZE))
                        binding.fraHomeTvFlagNews.visibility = if (value.data.homesong.isEmpty()) View.GONE else View.VISIBLE
                    }
                } else toast(value.msg)
            }
        }

        fun getSongSheet() {
            apiRetrofit.create(RESTInterface.Home::class.java).getSongSheetList(songSheetPage, PAGE_SIZE).load { value: HomeSongSheet ->
                if (value.code == 200) {
                    // Song sheets wrap the same way, reading pagedata.
                    if (value.data.pagedata.isEmpty() && songSheetPage > 1) {
                        songSheetPage = 1
                        getSongSheet()
                    } else {
                        songSheetAdapter.setNewData(value.data.pagedata)
                        binding.fraHomeTvFlagSongsheet.visibility = if (value.data.pagedata.isEmpty()) View.GONE else View.VISIBLE
                    }
                } else toast(value.msg)
            }
        }

        fun getCovers() {
            // Covers use their own interface and page counter, and they wrap on an empty songs
            // list like the other sections.
            apiRetrofit.create(RESTInterface.CorverVersion::class.java).getKSongList(coverPage, 2).load { value: KSongMoreData ->
                if (value.code == 200) {
                    if (value.data.songs.isEmpty() && coverPage > 1) {
                        coverPage = 1
                        getCovers()
                    } else {
                        coverAdapter.setNewData(value.data.songs)
                        binding.fraHomeTvFlagCoverversion.visibility = if (value.data.songs.isEmpty()) View.GONE else View.VISIBLE
                    }
                } else toast(value.msg)
            }
        }
    }
}
