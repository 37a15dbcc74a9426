/*
 * Shows a refreshable, paged list of community posts whose data source depends on a type argument,
 * and keeps each row's song play icon in step with the shared MediaPlayerManager. The type and
 * board id go into the fragment arguments through arguments() and are read back in initStart,
 * which picks one Models subclass. That subclass's getList() requests the current page and hands
 * the result to a shared observer, while page and pageBegin are the paging state every model
 * reads. Row actions send an inverted flag to the server through Models methods, and post changes
 * arriving over EventBus are merged into the adapter rows. Play state is held in logPosition,
 * player and each row's isPlay, and resetPlayer recomputes it on resume and whenever music starts
 * or pauses.
 */
package com.selmerio.yanxi.view.community.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.selmerio.extensions.toBoolean
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.databinding.FragmentCommunityListBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.info.FindOfficialSongListEvent
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface.Board
import com.selmerio.yanxi.net.RESTInterface.Community
import com.selmerio.yanxi.net.RESTInterface.Message
import com.selmerio.yanxi.net.RESTInterface.Personal
import com.selmerio.yanxi.net.RESTInterface.SystemServer
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.community.activity.CommunityDetailActivity
import com.selmerio.yanxi.view.community.activity.OperationCommunityActivity
import com.selmerio.yanxi.view.community.adapter.CommunityListAdapter
import com.selmerio.yanxi.view.dialog.ReportDialog
import com.selmerio.yanxi.widget.smartrefreshlayout.AnimationHeader
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Implementing OnMediaPlayerListener lets the fragment register itself with MediaPlayerManager in
 * initStart and receive the playback callbacks at the bottom of the class.
 */
class CommunityListFragment : BaseFragment(), IInitialize ,OnMediaPlayerListener{

    /**
     * Only the ordinals of these constants are stored and compared as Ints, in arguments,
     * adapter.type and the when blocks, so reordering them changes which list a stored type
     * selects.
     */
    enum class Type {
        RANDOM, FOLLOW, FAVOUR, MESSAGE, BOARDSLIST, BOARDSLIST_NEW,COMMUNITY_HE
    }

    lateinit var binding: FragmentCommunityListBinding
    /**
     * -1 means no row. Item clicks and taps on la_song also set it, so between callbacks it can
     * point at a row that is not playing until resetPlayer settles it.
     */
    var logPosition = -1   //用来记录滑动过程中正在播放的item的位置
    /**
     * Holds the icon view of the row shown as playing, so player callbacks can switch it back; it
     * is null when no visible row is marked as playing.
     */
    var player:ImageView?=null  //播放图标

    var type = Type.RANDOM.ordinal//类型
    /**
     * Only the board models read it, as the first argument of getBoardsList.
     */
    var fid = -1L // for Boards
    /**
     * Assigned only in initStart; any models call made before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var models: Models


    //视图集合
    inner class Views {
        /**
         * true starts the header's automatic refresh animation and false ends it; the models pass
         * true only when they load the first page.
         */
        fun refreshList(isRefreshing: Boolean) {
            when (isRefreshing) {
                true -> binding.laRefresh.autoRefresh()
                else -> binding.laRefresh.finishRefresh()
            }
        }

    }

    val views by lazy { Views() }

    //列表管理
    val adapter: CommunityListAdapter = CommunityListAdapter()

    /**
     * Creates the Bundle on first use, so repeated calls overwrite the same two keys instead of
     * replacing earlier arguments.
     */
    fun arguments(type: Int, fid: Long): Bundle? {
        if (this.arguments == null)
            this.arguments = Bundle()
        return this.arguments?.apply {
            putInt(IntentExtras.Community.TYPE, type)
            putLong(IntentExtras.Community.FID, fid)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community_list, container, false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
        // When no arguments are set, the defaults of getInt and getLong give type 0 (RANDOM) and
        // fid 0, not the -1 field default.
        arguments?.apply {
            type = getInt(IntentExtras.Community.TYPE)
            fid = getLong(IntentExtras.Community.FID)
        }
        adapter.type = type
        // There is no else branch, so a type outside the seven ordinals leaves models unassigned.
        when (type) {
            Type.RANDOM.ordinal -> {
                models = RandomModels()
            }
            Type.FOLLOW.ordinal -> {
                models = FollowModels()
            }
            Type.FAVOUR.ordinal -> {
                models = FavourModels()
            }
            Type.MESSAGE.ordinal -> {
                models = MessageModels()
            }
            Type.BOARDSLIST.ordinal -> {
                models = BoardsListModels()
                // The three board types turn off pull-to-refresh, so for them loads come only from
                // refreshData and load-more.
                binding.laRefresh.setEnableRefresh(false)
            }
            Type.BOARDSLIST_NEW.ordinal -> {
                models = BoardsHotListModels()
                binding.laRefresh.setEnableRefresh(false)
            }
            Type.COMMUNITY_HE.ordinal ->{
                models = HeBoardsListModels()
                binding.laRefresh.setEnableRefresh(false)
            }
        }
        // Paired with the removal in onDestroy; without that removal the manager would keep
        // calling into this fragment after it is destroyed.
        MediaPlayerManager.getInstance().addOnPlayEventListener(this)

    }

    override fun initView() {
        with(adapter) {
            // Shown by the adapter whenever its data list is empty.
            emptyView = NO_DATA.root
        }
        binding.lvList.adapter = adapter
        binding.laRefresh.apply {
            setRefreshHeader(AnimationHeader(activity))
            setEnableLoadMore(false)
            // Resetting page to pageBegin first makes a pull always request the first page,
            // whatever page load-more had reached.
            setOnRefreshListener { page = pageBegin;models.getList() }
        }
        // Child views in the rows are handled by onItemChildClick through a touch listener on the
        // RecyclerView, not through the adapter's own child-click setter.
        binding.lvList.addOnItemTouchListener(onItemChildClick)
    }

    override fun initEvent() {
        bindEventBus(Events())
        // Captured by the click lambdas below; it throws if the fragment is not attached when
        // initEvent runs.
        val activity = activity!!
        // Load-more calls getList with the current page; the code shown here does not advance
        // page, so that must happen before the next call.
        adapter.setOnLoadMoreListener({ models.getList() }, binding.lvList)
        adapter.forwardOnClick = { position ->
            CommunityDetailActivity.shareCommunity(activity, adapter.data[position] as CommunityListVO.Data.Essay)
        }
        adapter.remarkOnClick = { position -> toast("回复$position") }
        // Each row click handler casts adapter.data[position] to Essay, so these handlers assume
        // every adapter item is an Essay.
        adapter.favourOnClick = { position -> models.favour(adapter.data[position] as CommunityListVO.Data.Essay) }
        // Opens the post only for logged-in users, otherwise the login screen; in both cases the
        // row is recorded in logPosition.
        adapter.itemOnClick = { position ->
            val dataBean = adapter.data[position] as CommunityListVO.Data.Essay
            if (activity.userPreferences.isLogin()) {
                startActivity(CommunityDetailActivity.startAction(activity, dataBean.pk))
            } else {
                startActivity(LoginActivity.startAction(activity))
            }
            logPosition = position
        }
        adapter.attentionOnClick = { position, textView -> models.attention(adapter.data[position].author,textView) }
        adapter.moreOnClick = ItemClickHandler(this, activity)
    }

    override fun initFinish() {
        page = pageBegin
        adapter.setEmptyView(NO_DATA.root)
        // Only the four non-board types load here; the board types wait for refreshData, since
        // their pull-to-refresh is disabled.
        when (type) {
            Type.RANDOM.ordinal -> models.getList()
            Type.FOLLOW.ordinal -> models.getList()
            Type.FAVOUR.ordinal -> models.getList()
            Type.MESSAGE.ordinal -> models.getList()
        }
    }

    fun refreshData(){
        page = pageBegin
        adapter.setEmptyView(NO_DATA.root)
        // Unlike initFinish, this loads every type, so the board lists depend on this call to get
        // their first page.
        when (type) {
            Type.RANDOM.ordinal -> models.getList()
            Type.FOLLOW.ordinal -> models.getList()
            Type.FAVOUR.ordinal -> models.getList()
            Type.MESSAGE.ordinal -> models.getList()
            Type.BOARDSLIST.ordinal-> models.getList()
            Type.BOARDSLIST_NEW.ordinal-> models.getList()
            Type.COMMUNITY_HE.ordinal->models.getList()
        }
    }

    fun finishData(){
        // Starts the layout's automatic refresh, which runs the listener set in initView when
        // refreshing is enabled for this type.
        binding.laRefresh.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
        // Playback can change while the fragment is hidden, so the icons are recomputed from the
        // player each time it resumes.
        resetPlayer()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    /**
     * Inner class: every model reads and writes the fragment's page, binding and models, and
     * subclasses only supply getList().
     */
    abstract inner class Models {
        val fragment: CommunityListFragment get() = this@CommunityListFragment

        abstract fun getList()

        /**
         * Resets paging, scrolls to the top and reloads through the fragment's current models,
         * which may be a different object from this one.
         */
        fun reload() {
            page = pageBegin
            binding.lvList.smoothScrollToPosition(0)
            models.getList()
        }

        //点赞接口
        fun favour(item: CommunityListVO.Data.Essay) {
            // Sends the opposite of the current like flag: with is_love 0, curStatus is true and
            // the request carries 1. The item itself is left for FavourObserver, which receives
            // the new value.
            val curStatus = !item.is_love.toBoolean()
            apiRetrofit.create(Community::class.java)
                    .favour(item.pk, curStatus.toInt())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FavourObserver(fragment,item,curStatus))
        }

        //关注或取消关注用户
        fun attention(dataBean: CommunityListVO.Data.Essay.Author,foucus: TextView) {
            // Same inversion for following: is_follow 1 becomes 0. The TextView is passed on so
            // the observer can update the follow button of that row.
            val curStatus = (!dataBean.is_follow.toBoolean()).toInt()
            apiRetrofit.create(Personal::class.java)
                    .getUserAction(dataBean.pk, curStatus)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AttentionObserver(this@Models,dataBean,curStatus,foucus))
        }

        //设置热度标记
        fun boardsSetHot(item: CommunityListVO.Data.Essay, view:View?) {
            // Inverts is_hot; view is the row's hot tag found in setPermission and is null when
            // that row is not laid out.
            val curStatus = (!item.is_hot.toBoolean()).toInt()
            apiRetrofit.create(Board::class.java)
                    .boardsSetHot(item.pk, curStatus)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SetHotObserver(this@Models,item, curStatus, view))
        }

        //删除帖子
        fun delCommunity(item: CommunityListVO.Data.Essay, reason:String) {
            // Unlike the other requests here, this one is not composed with bindToLifecycle().
            apiRetrofit.create(Board::class.java)
                    .boardsDel(item.pk, reason)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DelCommunityObserver(fragment,item))
        }

        //设置锁帖标记
        fun boardsLockComment(item: CommunityListVO.Data.Essay) {
            // Inverts is_lock, so one menu entry both locks and unlocks comments.
            val curStatus = (!item.is_lock.toBoolean()).toInt()
            apiRetrofit.create(Board::class.java)
                    .boardsSetLock(item.pk, curStatus)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LockCommentObserver(this@Models,item, curStatus))
        }

        //取消置顶标记
        fun boardsCancelTop(item: CommunityListVO.Data.Essay) {
            // Reached from setPermission only when is_top is already true, so curStatus is always
            // 0 there and the third argument is an empty string.
            val curStatus = (!item.is_top.toBoolean()).toInt()
            apiRetrofit.create(Board::class.java)
                    .boardsSetTop(item.pk, curStatus, "")
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CancelTopObserver(this@Models,item, curStatus))
        }
        //网络请求的公共观察者
        val communityObserver: NetObserver<CommunityListVO> = CommunityObserver(this)

    }

    inner class RandomModels : Models() {
        override fun getList() {
            // The refresh header is shown only for the first page; load-more pages run without it.
            if (page == pageBegin) {
                views.refreshList(true)
            }
            apiRetrofit.create(Community::class.java)
                    .foundRandom(page)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(communityObserver)
        }
    }

    inner class FollowModels : Models() {
        override fun getList() {
            if (page == pageBegin) {
                views.refreshList(true)
            }
            apiRetrofit.create(Community::class.java)
                    .followNew(page)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(communityObserver)
        }
    }

    inner class FavourModels : Models() {
        override fun getList() {
            if (page == pageBegin) {
                views.refreshList(true)
            }
            apiRetrofit.create(Community::class.java)
                    .favourList(page)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(communityObserver)
        }
    }

    inner class MessageModels : Models() {
        override fun getList() {
            if (page == pageBegin) {
                views.refreshList(true)
            }
            apiRetrofit.create(Message::class.java)
                    .communityAtMe(page)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(communityObserver)
        }
    }

    inner class BoardsListModels : Models() {
        override fun getList() {
            // Differs from BoardsHotListModels only in the last argument of getBoardsList, 0 here
            // and 1 there; neither board model touches the refresh header.
            apiRetrofit.create(Board::class.java)
                    .getBoardsList(fid, page, 0)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(communityObserver)
        }
    }

    inner class BoardsHotListModels : Models() {
        override fun getList() {
            apiRetrofit.create(Board::class.java)
                    .getBoardsList(fid, page, 1)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(communityObserver)
        }
    }

    inner class HeBoardsListModels : Models() {
        override fun getList() {
            // Requests the server time instead of a list; HeBoardsListObserver gets this model to
            // continue from that result.
            apiRetrofit.create(SystemServer::class.java)
                    .getServerTime()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(HeBoardsListObserver(this@HeBoardsListModels))
        }
    }

    //事件监听器
    inner class Events {

        /**
         * Receives a post changed elsewhere and merges it into every row with the same pk, so
         * duplicate rows all get updated.
         */
        @Subscriber
        fun onEvent(value: CommunityListVO.Data.Essay) {
            var isChang = false
            val iterator = adapter.data.iterator()
            while (iterator.hasNext()) {
                val essay = iterator.next()
                if (essay.pk == value.pk){

                    // Compared before copying so the list is redrawn only when a shown field
                    // differs. For example, love_count 5 in the row and 6 in the event sets
                    // isChang.
                    if (essay.is_love != value.is_love
                            ||essay.love_count !=value.love_count
                            ||essay.remark_count !=value.remark_count
                            ||essay.author.is_follow !=value.author.is_follow
                            ||essay.forward_count !=value.forward_count
                            ||essay.is_top != value.is_top
                            ||essay.is_hot != value.is_hot
                            ||essay.is_lock != value.is_lock)
                        isChang = true

                    essay.author.is_follow = value.author.is_follow
                    essay.forward_count = value.forward_count
                    essay.is_top = value.is_top
                    essay.is_hot = value.is_hot
                    essay.is_lock = value.is_lock
                    essay.is_love = value.is_love
                    essay.love_count = value.love_count
                    essay.remark_count = value.remark_count
                    // A deleted post is dropped through the iterator, which avoids a
                    // ConcurrentModificationException during the loop, and it always forces a
                    // redraw.
                    if (value.is_delete){
                        iterator.remove()
                        isChang = true
                    }
                }
            }

            // Redraws only when a field changed or a row was removed, so repeated events with
            // equal values cost nothing.
            if (isChang)
                this@CommunityListFragment.adapter.notifyDataSetChanged()
        }

    }

    /**
     * Does the same as the itemOnClick handler in initEvent: check the login, open the detail
     * screen or the login screen, then record the row.
     */
    private fun toCommunityDetail(position: Int) {
        val activity = activity!!
        val dataBean = adapter.data[position] as CommunityListVO.Data.Essay
        if (activity.userPreferences.isLogin()) {
            startActivity(CommunityDetailActivity.startAction(activity, dataBean.pk))
        } else {
            startActivity(LoginActivity.startAction(activity))
        }
        logPosition = position
    }

    private val onItemChildClick = object : OnItemChildClickListener() {
        override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Casts before checking the view id, so any child click assumes the item at that
            // position is an Essay.
            val dataBean = adapter.getItem(position) as CommunityListVO.Data.Essay
            when (view.id) {
                R.id.la_song -> {
                    // Only records the row; playback is started from the player icon branch below.
                    logPosition = position

                }
                R.id.communitylist_song_iv_player -> {
                    player=(view as ImageView)
                    // Tapping a playing row pauses the player, shows the play icon and drops the
                    // player reference.
                    if (dataBean.isPlay) {
                        dataBean.isPlay=false
                        view.backgroundResource = R.mipmap.fra_communitylist_player
                        player=null
                        MediaPlayerManager.getInstance().pausePlayer()
                    }
                    else{
                        dataBean.isPlay=true
                        val service= MediaPlayerManager.getInstance()
                        val music = service.getPlayMusic()
                        // Same song and same row means a resume. For example, with the manager
                        // holding pk 42, row 3 tapped, logPosition 3 and songs[0].pk 42, a paused
                        // player starts again.
                        if (music!=null&&
                                music.pk==dataBean.songs[0].pk&&
                                logPosition==position){  //点击当前正在播放的
                            if(service.isPausing()){  //点击当前的
                                MediaPlayerManager.getInstance().startPlayer()
                            }else if(!service.isPlaying()){
                                EventBus.getDefault().post(FindOfficialSongListEvent(dataBean.songs[0].pk))
                            }
                        }else{ //点击的是新的歌
                            // A different song or row posts a request for that song's list and
                            // clears the pause icon of the row played before.
                            EventBus.getDefault().post(FindOfficialSongListEvent(dataBean.songs[0].pk))
                            // The previous row's icon can be reset only when its holder is still
                            // on screen; off-screen rows get their icon from resetPlayer on the
                            // next redraw.
                            if (logPosition!=-1&&binding.lvList.findViewHolderForAdapterPosition(logPosition)!=null){  //点击其他歌曲重置正在播放图标
                                val holder = binding.lvList.findViewHolderForAdapterPosition(logPosition) as BaseViewHolder
                                val previousPlayer= holder.getView<ImageView>(R.id.communitylist_song_iv_player)
                                previousPlayer.backgroundResource=R.mipmap.fra_communitylist_player
                            }
                        }
                    }

                    // Recorded after both branches, so resetPlayer later matches the player's song
                    // against this row.
                    logPosition = position
                }
            }
        }
    }


    /**
     * Binds three entries of the report dialog to the board actions for one post; each one closes
     * the dialog after acting.
     */
    fun setPermission(item: CommunityListVO.Data.Essay, position: Int, dialog: ReportDialog) {
        with(dialog.binding) {
            llStick.onClick {
                // A post already on top is taken off directly, while one that is not opens
                // OperationCommunityActivity with mode 0 to set the top.
                if (item.is_top.toBoolean()){
                    models.boardsCancelTop(item)
                }else{
                    startActivity(OperationCommunityActivity.startAction(activity!!,item, 0))
                }
                dialog.dismiss()
            }
            llComment.onClick {
                models.boardsLockComment(item)
                dialog.dismiss()
            }
           llHot.onClick {
               // Looks up the hot tag of this row so boardsSetHot can pass it on; it is null when
               // the row is not laid out.
               val view = adapter.getViewByPosition(binding.lvList, position, R.id.fra_community_rv_item_iv_hottag)
               models.boardsSetHot(item,view)
               dialog.dismiss()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener added in initStart before the fragment's own cleanup in
        // dispose().
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
        dispose()
    }


    //无网络异常页
    val ERROR_NETWORK: LayoutEmptyViewBinding by lazy {
        ErrorNetworkView(this)()
    }

    //列表空数据页
    val NO_DATA: LayoutEmptyViewBinding by lazy {
        // Inflated on first access with activity!!, so it needs an attached activity at that
        // moment; it uses no parent and hides the OK button.
        with(DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false)) {
            tvToast.text = "啥都还没有呀~"
            btnOk.visibility = View.GONE
            this
        }
    }

    /**
     * pageBegin is 1; each model's getList() sends page as is, and a comparison with pageBegin
     * decides whether to show the refresh header.
     */
    val pageBegin = 1
    var page = pageBegin
    val perpage =15

    override fun onChangeMusic(music: Music?) {
    }

    override fun onStartMusic() {
        resetPlayer()
    }

    override fun onPauseMusic() {
        resetPlayer()
    }

    override fun onUpdateProgress(pk: Long,duration: Int, progress: Int) {
    }

    override fun onCompleted() {
        // Clears isPlay on every row and restores the last icon held, but keeps the reference,
        // unlike onStopPlayer.
        if (adapter!=null && player!=null){
            for (item in adapter.data){
                item.isPlay=false

            }
            player!!.backgroundResource=R.mipmap.fra_communitylist_player
        }
    }

    override fun onBufferingUpdate(percent: Int) {
    }

    /**
     * Clears isPlay on all rows, then restores and drops the held icon so later callbacks leave it
     * alone.
     */
    override fun onStopPlayer() {
        if (adapter!=null){
            for (item in adapter.data){
                item.isPlay=false

            }
            if (adapter!=null && player!=null){
                player!!.backgroundResource=R.mipmap.fra_communitylist_player
                player=null
            }

        }
    }


    /**
     * 1.判断正在播放的id是否存在list里面
     * 2.多少个就刷新多少次
     * 3.如果获取的音乐id在这里面，说明就是这个汾播放了
     *  这是刷新
     *
     */
    private fun resetPlayer(){
        // Recomputes isPlay for every row, but only rows with a laid-out view get their icon
        // changed.
        if (adapter!=null){

        val data = adapter.data
        var isHavePlay=false
        val size = data.size-1

        var service = MediaPlayerManager.getInstance()
        var music = service.getPlayMusic()
        if (0<=size) {
            for (position in 0..size) {
                // getViewByPosition returns null for rows that are not on screen, so their isPlay
                // changes without a view update.
                val player = adapter.getViewByPosition(binding.lvList, position, R.id.communitylist_song_iv_player)
                val dataBean = data[position]
                // All conditions must hold. For example, with music pk 42 playing, logPosition 2
                // and data[2].songs[0].pk 42, only row 2 is set to play, even if another row
                // shares that song.
                if (music!=null&&dataBean.songs!=null
                        && dataBean.songs.size>0&&
                        music.pk==dataBean.songs[0].pk&&
                        logPosition==position&&
                        service.isPlaying()){  //这边2个都控制才是正确的点击的那行，因为卡片可能有2个吊歌
                    dataBean.isPlay = true
                }else{
                    dataBean.isPlay = false
                }

                // The row whose icon shows pause becomes the held player and fixes logPosition, so
                // later callbacks reset the right view.
                if (player!=null){
                    if (data[position].isPlay) {
                        player.backgroundResource = R.mipmap.fra_communitylist_pause
                        this.player=player as ImageView
                        isHavePlay = true
                        logPosition = position
                    } else {
                        player.backgroundResource = R.mipmap.fra_communitylist_player
                    }

                }
            }
        }
        // When no visible row is playing, both markers are cleared, so the next tap is treated as
        // a new song.
        if (!isHavePlay){
            this.player=null
            logPosition = -1
        }
        }
    }

    companion object {
        /**
         * Defaults give a RANDOM list with no board; the values travel through the arguments
         * Bundle, so they are read again when the fragment is recreated.
         */
        fun newInstance(type: Int = Type.RANDOM.ordinal, fid: Long = -1): CommunityListFragment =

                CommunityListFragment().apply { arguments(type, fid) }
    }


}
