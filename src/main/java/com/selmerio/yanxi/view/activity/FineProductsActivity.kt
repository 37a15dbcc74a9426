/*
 * Shows one song's header (blurred and rounded cover, title, singer) above a three-column grid of
 * works fetched page by page, and lets the user play the song's audition audio. initView reads
 * extras from the launching Intent, binds the adapter to itemList, then requests page 1; later
 * pages come only from the refresh layout's load-more callback. getDataList appends results to the
 * shared itemList and advances page only after a 200 response, so a failed load asks for the same
 * page again. The one SoundPlayer is shared by the cover tap, the create button and onPause.
 */
package com.selmerio.yanxi.view.activity

import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.appbar.AppBarLayout
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.FineProductBinder
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.net.HomeListVO
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.BlurTransformation
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.util.GlideRoundedCornersTransform
import com.selmerio.yanxi.util.SoundPlayer
import com.selmerio.yanxi.widget.MyAppBarStateChangeListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.act_fine_product.*

class FineProductsActivity : BaseKuGouActivity(), FineProductBinder.OnFineProductItemClickListener {
    override fun getLayoutId(): Int = R.layout.act_fine_product

    /**
     * Item数据
     */
    private lateinit var itemList: MutableList<Any>
    /**
     * 适配器
     */
    private lateinit var multiTypeAdapter: MultiTypeAdapter
    /**
     * 默认请求参数
     */
    private var pk: Long = 0
    /**
     * 页码数据
     */
    private var page: Int = 1

    private var origin_song_name: String = ""
    private var thumbnail: String = ""
    private var audition_url: String = ""
    private var mv_orisinger: String = ""

    // playSong only calls load, so starting playback depends on this autoStart setting.
    private val player: SoundPlayer = SoundPlayer().autoStart(true)

    override fun initView() {
        itemList = ArrayList()
        multiTypeAdapter = MultiTypeAdapter()
        // Defaults to 0 when the extra is absent; the value is sent with every list request and
        // passed to the edit screen.
        pk = intent.getLongExtra("pk", 0)
        // The launcher must supply these four string extras, because a missing one gives null,
        // which these non-null properties cannot hold.
        origin_song_name = intent.getStringExtra("origin_song_name")
        thumbnail = intent.getStringExtra("thumbnail")
        audition_url = intent.getStringExtra("audition_url")
        mv_orisinger = intent.getStringExtra("mv_orisinger")
        val fineProductBinder = FineProductBinder(R.layout.fine_product_item)
        fineProductBinder.setOnFineProductItemClickListener(this)
        // Only ListBean items have a binder, so itemList should hold nothing else.
        multiTypeAdapter.register(HomeListVO.Data.ListBean::class.java, fineProductBinder)
        rv_fine_product.layoutManager = GridLayoutManager(this, 3)
        rv_fine_product.adapter = multiTypeAdapter
        // The adapter keeps this same list, which is why getDataList can addAll and then just
        // notify the adapter.
        multiTypeAdapter.items = itemList
        tv_song_name.text = origin_song_name
        tv_singer_name.text = mv_orisinger
        // The same thumbnail is loaded twice: blurred for the background, then with 3dp corners
        // converted to pixels for the foreground.
        Glide.with(this)
                .load(thumbnail)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 5)))
                .into(iv_song_pic_bg)
        Glide.with(this)
                .load(thumbnail)
                .apply(RequestOptions.bitmapTransform(GlideRoundedCornersTransform(DensityUtil.dip2px(this, 3f),
                        GlideRoundedCornersTransform.CornerType.ALL)))
                .into(iv_song_pic)

        iv_fine_product_back.setOnClickListener {
            finish()
        }
        // The song name shows in the toolbar title only while collapsed and is cleared when idle;
        // EXPANDED leaves the title as it is.
        appBarLayout.addOnOffsetChangedListener(object :MyAppBarStateChangeListener(){
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: MyAppBarStateChangeListener.State) {
                when(state){
                    MyAppBarStateChangeListener.State.IDLE ->{
                        tv_title.text = ""

                    }
                    MyAppBarStateChangeListener.State.COLLAPSED ->{
                        tv_title.text = origin_song_name
                        tv_singer_name.text = mv_orisinger

                    }
                    MyAppBarStateChangeListener.State.EXPANDED ->{
                    }
                }
            }
        })
        getDataList()
        // Pull-to-refresh is off, so the list only grows and page is never reset.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                getDataList()
            }

        })

        // Any playing audio is paused before the editor opens for this pk.
        iv_find_product_create_song.setOnClickListener {
            if (player.isPlaying) {
                pausePlay()
            }
            ActivityUtil.startEditActivity(this, pk)
        }
        // Tapping the cover toggles playback: pausing sets the stop icon and starting sets the
        // play icon.
        iv_song_pic.setOnClickListener {
            if (player.isPlaying) {
                pausePlay()
                iv_song_play.setImageResource(R.drawable.ic_create_song_stop_white)
            } else {
                playSong(audition_url)
                iv_song_play.setImageResource(R.drawable.ic_create_song_play_white)
            }
        }
    }

    // A null item sends null extras, except avatar, which falls back to an empty string.
    override fun onFineProductItemClick(item: HomeListVO.Data.ListBean?) {
        val intent = Intent(this, PlayInfoActivity::class.java)
        intent.putExtra("PK", item?.song_id)
        intent.putExtra("nickname", item?.nickname)
        intent.putExtra("avatar", item?.myuser_head ?:"")
        intent.putExtra("isfocus", item?.isfocus)
        startActivity(intent)
    }

    // Playback is paused whenever the screen leaves the foreground, with the icon reset to match
    // the cover tap's paused state.
    override fun onPause() {
        super.onPause()
        if (player.isPlaying) {
            pausePlay()
            iv_song_play.setImageResource(R.drawable.ic_create_song_stop_white)
        }
    }

    private fun playSong(url: String) {
        player.load(url)
    }

    private fun pausePlay() {
        player.pause()
    }


    private fun getDataList() {
        // Requests 18 items for the current page; the network call runs on the IO scheduler and
        // callbacks arrive on the main thread, where views are updated.
        apiRetrofit.create(RESTInterface.Song::class.java).getHotOrNewList(0, page, 18, pk, 1)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<HomeListVO> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // page is unchanged, so the next load-more retries the same page.
                        refreshLayout.finishLoadMore(false)
                    }

                    override fun onNext(t: HomeListVO) {
                        // Any other code is treated as a failed load and leaves page as it is.
                        if (t.code == 200) {
                            itemList.addAll(t.data.homesong)
                            multiTypeAdapter.notifyDataSetChanged()
                            // Load more is closed once the page just loaded equals totalpage, or
                            // when totalpage is zero. With 18 items per page and 3 columns, each
                            // page adds six rows.
                            if (t.data.totalpage == page || t.data.totalpage == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                refreshLayout.finishLoadMore(true)
                            }
                            // Incremented after the comparison, so that check uses the page just
                            // loaded: with totalpage 3, loading page 3 ends load-more and page
                            // becomes 4.
                            page++
                        } else {
                            refreshLayout.finishLoadMore(false)
                        }

                    }

                })
    }
}
