/*
 * Shows one group of recommended search materials as a RecyclerView list and handles taps on its
 * rows. Playback state lives in static fields on SearchRecommendFragment, so each instance pauses
 * or resets that shared player and records which group (type, index) and row is playing. While
 * attached, instances keep each other's rows current by posting and receiving SearchPlayEvent on
 * EventBus. Constructor arguments must be stored before initView runs, because the binder and rows
 * are built from them there.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.drakeet.multitype.MultiTypeAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.CreateItemBinder
import com.selmerio.yanxi.entity.info.MusicPlayEvent
import com.selmerio.yanxi.entity.info.NewWorkMusicEvent
import com.selmerio.yanxi.entity.info.SearchPlayEvent
import com.selmerio.yanxi.entity.net.Material
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.fragment.SearchRecommendFragment

import kotlinx.android.synthetic.main.search_recommend_item_view.view.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class SearchRecommendItemView : FrameLayout,CreateItemBinder.OnCreateItemClickListener {

    private var multiTypeAdapter: MultiTypeAdapter? = null
    val userPreferences: UserPreferences by lazy { UserPreferences.getInstance() }
    private var itemList: ArrayList<Any>? = null
    private lateinit var createItemBinder: CreateItemBinder
    private var materialList: List<Material.Data.MaterialBean>? = null
    private var mContext: Context? = null
    /**
     * type and index identify this group. They go into the binder, into every SearchPlayEvent and
     * into the shared recommend fields. The first two constructors leave both at 0 and
     * materialList null, so those views start with no rows.
     */
    private var type = 0
    private var index = 0

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context, materialList: List<Material.Data.MaterialBean>?) : super(context) {
        this.materialList = materialList
        this.mContext = context
        initView()
    }

    constructor(context: Context, materialList: List<Material.Data.MaterialBean>?, type: Int, index: Int) : super(context) {
        this.materialList = materialList
        this.mContext = context
        this.type = type
        this.index = index
        initView()
    }



    private fun getLayoutId() = R.layout.search_recommend_item_view

    private fun initView() {
        // The cast makes the view usable only with an AppCompatActivity context. Any other context
        // throws ClassCastException here.
        val activity = context as AppCompatActivity
        val inflate = LayoutInflater.from(activity).inflate(getLayoutId(), this, false)
        addView(inflate)
        // The synthetic rv_search_home_recommend is found inside the child added just above, so it
        // must come after addView.
        rv_search_home_recommend.layoutManager = LinearLayoutManager(activity)
        multiTypeAdapter = MultiTypeAdapter()
        itemList = arrayListOf()

        // type and index are read here, so the constructors assign them before calling initView.
        createItemBinder = CreateItemBinder(R.layout.search_song_result_item_layout,type,index)
        createItemBinder.setOnCreateItemClickListener(this)
        multiTypeAdapter?.register(Material.Data.MaterialBean::class.java, createItemBinder)
        rv_search_home_recommend.adapter = multiTypeAdapter
        rv_search_home_recommend.isFocusable = false
        // With a null list, no items are assigned and the adapter shows nothing.
        if (materialList != null) {
            itemList?.addAll(materialList!!)
            multiTypeAdapter?.items = itemList!!
            multiTypeAdapter?.notifyDataSetChanged()
        }
    }

    // The view is registered while attached, so it also receives the SearchPlayEvent posts it
    // sends itself. The refresh catches up on play changes posted while it was detached.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        multiTypeAdapter?.notifyDataSetChanged()
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Stops both the search player and MediaPlayerManager, clears the play state for this row,
     * then opens SongEditActivity with the item's pk. A null item puts a null pk extra.
     */
    override fun onCreateItemClick(item: Material.Data.MaterialBean?, position: Int) {
        if (SearchRecommendFragment.player.isPlaying) {
            SearchRecommendFragment.player.pause()
            createItemBinder.isPlay = false
            setPlayStatus(position,false)
            multiTypeAdapter?.notifyDataSetChanged()
        }

        if (MediaPlayerManager.getInstance().isPlaying){
            MediaPlayerManager.getInstance().stopPlayer()
            EventBus.getDefault().post(MusicPlayEvent(false))
        }

        EventBus.getDefault().post(NewWorkMusicEvent())
        // The reset runs even when nothing was playing, so the player is always left unloaded
        // before the editor opens.
        SearchRecommendFragment.player.reset()
        createItemBinder.isPlay = false
        setPlayStatus(position,false)
        multiTypeAdapter?.notifyDataSetChanged()

        // Posting with isPlay true makes other groups refresh their rows. This view's own handler
        // skips the event, since it has already refreshed above.
        EventBus.getDefault().post(SearchPlayEvent(type,true,index))
        UmengDataReportUtil.onEvent(context, R.string.v102_createpage_enter, "搜索页")

        val intent = Intent(context, SongEditActivity::class.java)
        intent.putExtra("pk", item?.pk)
        context.startActivity(intent)
    }

    /**
     * Toggles one row. If the player is playing this row's audition_url, it pauses. Otherwise it
     * loads the new URL and stops MediaPlayerManager. For example, tapping row 2 while row 2 plays
     * pauses it; tapping row 3 instead loads row 3 and sets playPosition to 3.
     */
    override fun onCreateItemSongPlay(item: Material.Data.MaterialBean, position: Int) {
        if (SearchRecommendFragment.player.isPlaying && SearchRecommendFragment.player.playerUrl == item.audition_url) {
            SearchRecommendFragment.player.pause()
            createItemBinder.isPlay = false
            setPlayStatus(position,false)
            EventBus.getDefault().post(SearchPlayEvent(type,false,index))
        } else {
            SearchRecommendFragment.player.reset()
            createItemBinder.isPlay = true
            SearchRecommendFragment.player.load(item.audition_url)
            if (MediaPlayerManager.getInstance().isPlaying){
                MediaPlayerManager.getInstance().stopPlayer()
                EventBus.getDefault().post(MusicPlayEvent(false))
            }
            setPlayStatus(position,true)
            EventBus.getDefault().post(SearchPlayEvent(type,true,index))
        }
        createItemBinder.playPosition = position
        multiTypeAdapter?.notifyDataSetChanged()
    }

    /**
     * These fields are shared by every instance, so the last call decides which group and row
     * count as playing.
     */
    private fun setPlayStatus(position: Int,isPlay: Boolean) {
        SearchRecommendFragment.recommendPlayIndex = position
        SearchRecommendFragment.recommendType = type
        SearchRecommendFragment.recommendIsPlay = isPlay
        SearchRecommendFragment.recommendPlayTypeIndex = index
    }

    // Refreshes the list when playback stops or starts in another recommend group
    @Subscriber
    fun onSearchContentEvent(event: SearchPlayEvent) {
        // Example: for a view with type 1 and index 0, its own event (1, true, 0) is ignored. An
        // event (2, true, 0) from another group refreshes it.
        if (event.isPlay){
            if (event.index != index || event.type != type){
                multiTypeAdapter?.notifyDataSetChanged()
            }
        }else{
            multiTypeAdapter?.notifyDataSetChanged()
        }
    }
}
