/*
 * Drives a bottom-sheet view that shows one source track's header, a paged song list under two
 * tabs, and a play/pause toggle for that track. Data flows from setSongInfo or a refresh into
 * getDataList, which calls HomeRequest.getAdaptationList; its success callback fills the header
 * once, flags the song now playing, and appends or replaces list pages. getDataList stores
 * lifecycle, httpHolder, id and curType, and load-more, error-retry and ComEvent refreshes reuse
 * them, so setSongInfo must run before any of those fire. The constructor registers with
 * MediaPlayerManager and EventBus, and onDestory unregisters both.
 */
package com.selmerio.yanxi.view.home

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.HttpCallback
import com.selmerio.yanxi.base.ICompositeDisposable
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.entity.info.ComEvent
import com.selmerio.yanxi.entity.net.MaterialDetails
import com.selmerio.yanxi.entity.net.OrginSongDetialList
import com.selmerio.yanxi.net.ErrorLayout
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.SimpleMediaPlayerListener
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.util.GlideRoundedCornersTransform
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.util.glide.AutoSizeGlide
import com.selmerio.yanxi.view.http.HomeRequest
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.trello.rxlifecycle2.LifecycleProvider

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class HomeBottomSheetHolder :SimpleMediaPlayerListener {
    /**
     * Page size sent with every request; a page shorter than this ends loading more.
     */
    val PAGE_SIZE = 20
    lateinit var mView: View
    lateinit var mIvOrgImg: ImageView
    lateinit var mTvOrgSingerName: TextView
    lateinit var mTvOrgSongName: TextView
    lateinit var mContent:RecyclerView
    lateinit var mTab:SmartTabLayout
    lateinit var mTvCreate: View
    lateinit var mPlay: ImageView
    lateinit var mErrorlayout: ErrorLayout

    /**
     * Tracks whether the header button is in its playing state; player callbacks reset it to
     * false.
     */
    var isPlay=false

    lateinit var mAdapter: BottomSheetAdapter
    private var id = 0
    private lateinit var httpHolder: ICompositeDisposable
    private lateinit var lifecycle:LifecycleProvider<*>
    /**
     * Tab index of the list on screen (0 or 1), also sent as the request's data type.
     */
    var curType = 0
    /**
     * Last page loaded successfully; load-more asks for curPos + 1.
     */
    var curPos = 0
    /**
     * Header track from the first successful response; stays null until then, so play and player
     * callbacks do nothing before it arrives.
     */
    var materialDetails: MaterialDetails? = null
    internal constructor(view:View){
        mView=view
        mIvOrgImg = view.findViewById(R.id.iv_img)
        mTvOrgSingerName = view.findViewById(R.id.tv_org_song_singer_name)
        mTvOrgSongName = view.findViewById(R.id.tv_org_song_name)
        mContent=view.findViewById(R.id.home_bottom_list)
        mTab=view.findViewById(R.id.home_bottom_tab)
        mTvCreate = view.findViewById(R.id.tv_create)
        mPlay = view.findViewById(R.id.btn_play)
        mErrorlayout = view.findViewById(R.id.layout_error)

        mAdapter= BottomSheetAdapter(ArrayList())
        // Page numbering starts at 1; a request for page 1 replaces the list instead of appending.
        curPos =1
        mTab.setOnTabClickListener(object:SmartTabLayout.OnTabClickListener{
            override fun onTabClicked(position: Int) {
                val view = mTab!!.getTabAt(position) as TextView
            }


        })
        // Lets onStartMusic, onCompleted and onPauseMusic keep the play button in step with the
        // shared player.
        MediaPlayerManager.getInstance().addOnPlayEventListener(this)
        //步骤1：将tab与viewpager进行关联
        val adapter = FragmentPagerItemAdapter(null, FragmentPagerItems.with(mView.context)
                .add("推荐", Fragment::class.java)
                .add("最新", Fragment::class.java)
                .create())

        // The pager is never added to the layout; it only gives SmartTabLayout an adapter to build
        // the two tabs from.
        val viewPager=ViewPager(mView.context)

        viewPager.adapter=adapter
        mTab.setViewPager(viewPager)

        // Initial colours mark tab 0 as selected (black) and tab 1 as inactive (translucent grey),
        // matching curType 0.
        val view1 = mTab.getTabAt(1) as TextView
        view1.setTextColor(Color.parseColor("#4d434343"))
        val view = mTab.getTabAt(0) as TextView
        view.setTextColor(Color.parseColor("#000000"))
        mContent!!.layoutManager = LinearLayoutManager(mView.context, LinearLayoutManager.VERTICAL, false)

        mContent!!.adapter = mAdapter
        // Load-more keeps the current tab and asks for the next page, e.g. after page 2 succeeded
        // it requests page 3.
        mAdapter!!.setOnLoadMoreListener({ getDataList(lifecycle,httpHolder,id,curType,curPos+1) }, mContent)
        EventBus.getDefault().register(this)
        mErrorlayout.init()
        mErrorlayout.setContent(mContent)
        mErrorlayout.loading()
        // Retry always reloads page 1 of the current tab with the stored request arguments.
        mErrorlayout.setOnClickListener(View.OnClickListener {
            getDataList(lifecycle,httpHolder,id,curType,1)
        })


    }

    /**
     * Loads page 1 of tab 0, then replaces the constructor's tab listener so tab clicks can reuse
     * these arguments.
     */
    fun setSongInfo(lifecycle: LifecycleProvider<*>, httpHolder: ICompositeDisposable, id: Int) {
        getDataList(lifecycle,httpHolder,id,0,1)
        mTab.setOnTabClickListener(object : SmartTabLayout.OnTabClickListener {
            override fun onTabClicked(datatype: Int) {
                // Clicking the tab already shown only recolours it; switching tabs reloads from
                // page 1.
                if (datatype != curType) {
                    getDataList(lifecycle,httpHolder,id,datatype,1)

                }
                if (datatype == 0) {
                    val view = mTab.getTabAt(1) as TextView
                    view.setTextColor(Color.parseColor("#4d434343"))
                    val view1 = mTab.getTabAt(0) as TextView
                    view1.setTextColor(Color.parseColor("#000000"))
                }else{
                    val view = mTab.getTabAt(0) as TextView
                    view.setTextColor(Color.parseColor("#4d434343"))
                    val view1 = mTab.getTabAt(1) as TextView
                    view1.setTextColor(Color.parseColor("#000000"))
                }
            }
        })
    }
    /**
     * The curPos parameter shadows the field; the field is updated only on success, while curType
     * and the request arguments change before the request, even if it then fails.
     */
    fun getDataList(lifecycle: LifecycleProvider<*>, httpHolder: ICompositeDisposable, id: Int, datatype: Int, curPos: Int) {
        this.lifecycle=lifecycle
        this.httpHolder = httpHolder
        this.id = id
        curType=datatype
        HomeRequest.getAdaptationList(id, datatype, PAGE_SIZE, curPos, lifecycle, httpHolder, object : HttpCallback<OrginSongDetialList>() {
            override fun onSuccess(data: OrginSongDetialList) {
                mErrorlayout.ok()
               // The header, create button and play button are bound only once per holder; later
               // refreshes or tab switches leave them as first loaded.
               if(!hasInitOrgSong){
                   hasInitOrgSong=true
                   materialDetails = data.material_details
                   materialDetails?.let {
                       mTvOrgSingerName.text = it.material_singer
                       mTvOrgSongName.text = it.material_name

                       mAdapter.title = it.material_name+"-"+it.material_singer
                       AutoSizeGlide.into(mView.context,it.material_image,mIvOrgImg, GlideRoundedCornersTransform(DensityUtil.dip2px(mView.context, 15f), GlideRoundedCornersTransform.CornerType.ALL),R.drawable.ic_cover_default)
                       // Reports the entry event, then opens the editor for this track's
                       // material_id.
                       mTvCreate.onClick {
                           UmengDataReportUtil.onEvent(mView.context, R.string.v102_createpage_enter, "作品聚合页")
                           ActivityUtil.startEditActivity(mView.context,data.material_details.material_id.toLong())

                       }
                   }
                   // Toggles between pausing the shared player and queueing this track; the icon
                   // and isPlay change at once, before the player reports anything.
                   mPlay.onClick {
                       materialDetails?.let {materialDetail->
                           if (isPlay) {
                               isPlay = false
                               mPlay.setImageResource(R.drawable.btn_play_back_bg)
                               MediaPlayerManager.getInstance().pausePlayer()
                           } else {
                               isPlay = true
                               mPlay.setImageResource(R.drawable.btn_stop_back_bg)

                               // The track is wrapped as a non-song Music whose pk is the
                               // material_id, so isSameSong in the player callbacks can recognise
                               // it; the id is taken from the current time.
                               var curPlay = Music()
                               curPlay.id= System.currentTimeMillis()
                               curPlay.composer = materialDetail.material_singer
                               curPlay.cover_cover = materialDetail.material_image
                               curPlay.cover_intro = ""
                               curPlay.cover_name = materialDetail.material_name
                               curPlay.pk = materialDetail.material_id.toLong()
                               curPlay.cover_addr = materialDetail.material_url
                               curPlay.isSong = false
                               MediaPlayerManager.getInstance().addAndPlay(curPlay, true)
                           }
                       }

                   }

               }
                val instance = MediaPlayerManager.getInstance()
                val playMusic = instance.getPlayMusic()
                // Only while something is actually playing, list songs whose song_id equals the
                // playing pk are flagged so their rows show as playing.
                if (playMusic != null && MediaPlayerManager.getInstance().isPlaying()) {
                    for (bean in data.homesong) {
                        if (playMusic!!.getPk() == bean.song_id.toLong()) {
                            bean.isPlay=true

                        }
                    }
                }
               // A first-page load clears old rows and scrolls to the top, so a tab switch or
               // refresh does not mix lists.
               if(curPos==1){
                   mAdapter.data.clear()
                   mContent.scrollToPosition(0)
               }
                // With PAGE_SIZE 20, a page of 7 ends loading, while a full page of 20 allows one
                // more request, which may return fewer and end it then.
                if (data.homesong.size < PAGE_SIZE) {
                    mAdapter.loadMoreEnd()
                } else {

                    mAdapter.loadMoreComplete()
                }
                mAdapter.data.addAll(data.homesong)
                mAdapter.notifyDataSetChanged()
                this@HomeBottomSheetHolder.curPos =curPos

            }

            // Any failure, on a first page or a later one, switches the error layout to its error
            // state.
            override fun onFail(msg: String?) {
                super.onFail(msg)
                mErrorlayout.error()
            }
        })
    }
    /**
     * Must be called when the view goes away; otherwise the holder stays registered with EventBus
     * and the player.
     */
    fun onDestory(){
        mAdapter.onDestroy()
        EventBus.getDefault().unregister(this)

        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
    }

    /**
     * Set on the first successful response so the header is not rebound by later pages.
     */
    internal var hasInitOrgSong = false

    /**
     * When the player starts a track that isSameSong says is not this one, the header button goes
     * back to the play icon.
     */
    override fun onStartMusic() {
        super.onStartMusic()
        materialDetails?.let {
            if (!MediaPlayerManager.isSameSong(it.material_id.toLong(), true)) {

                isPlay=false
                mPlay.setImageResource(R.drawable.btn_play_back_bg)
            }
        }
    }

    /**
     * Only the end of this track resets the button; other tracks finishing leave it alone.
     */
    override fun onCompleted() {
        super.onCompleted()
        materialDetails?.let {
            if (MediaPlayerManager.isSameSong(it.material_id.toLong(), true)) {
                onPauseMusic()
            }
        }
    }

    /**
     * Any pause resets the button, whatever track was paused.
     */
    override fun onPauseMusic() {
        isPlay=false
        mPlay.setImageResource(R.drawable.btn_play_back_bg)
    }

    @Subscriber
    fun onComEvent(event: ComEvent) {
        // Only what == 1 is handled: it reloads page 1 of the current tab; other values are
        // ignored.
        when (event.what) {
            1 -> getDataList(lifecycle,httpHolder,id,curType,1)
        }
    }
    /**
     * Redraws the current rows without fetching, e.g. after row play flags change elsewhere.
     */
    fun notifyData(){
         mAdapter.notifyDataSetChanged()
    }

}
