/*
 * Shows the signed-in user's messages in a pull-to-refresh list, fetched 10 per page, and opens
 * the matching screen when a row or a part of a row is tapped. A first-page load starts either
 * from refreshData, which triggers the refresh layout so its listener resets `page` and calls
 * getMyMessage, or from onGeTuiRefresh, which calls getMyMessage directly. Later pages come from
 * the adapter's load-more callback. The shared `page` counter decides whether a response replaces
 * or extends the list, and which loading state gets closed. Row taps may first check that the item
 * still exists (getSongInfo, findMessageDetail), then go through checkMessage before navigating.
 * Three lazily built empty views cover not logged in, no data and network failure; visibility
 * changes and login events choose among them.
 */
package com.selmerio.yanxi.view.message.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.base.utils.log
import com.selmerio.extensions.toBoolean
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseCoordinatorActivity
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentMinemessageBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.net.CheckeMessage
import com.selmerio.yanxi.entity.net.CommunityDetailVO
import com.selmerio.yanxi.entity.net.MyMessage
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.entity.push.TouChuan
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.SongInfoActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.community.activity.BoardsInfoActivity
import com.selmerio.yanxi.view.community.activity.CommunityDetailActivity
import com.selmerio.yanxi.view.message.activity.MessageFavourActivity
import com.selmerio.yanxi.view.message.activity.PermissionAuditActivity
import com.selmerio.yanxi.view.message.adapter.MineMessageRecyclerAdapter
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import com.selmerio.yanxi.view.singsong.activity.CorverCheckActivity
import com.selmerio.yanxi.view.singsong.activity.CoverSingHallActivity
import com.selmerio.yanxi.view.singsong.activity.MyDraftsActivity
import com.selmerio.yanxi.view.singsong.activity.MySongActivity
import com.selmerio.yanxi.widget.smartrefreshlayout.AnimationHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class MineMessageFragment : BaseFragment(),IInitialize {
    companion object {
        /**
         * Posted on the default EventBus for every message-list response that reaches onNext in
         * getMyMessage, before its code is checked.
         */
        val FINISH_MESSAGENUM = "finish_messagenum"

        /**
         * The fragment gets an empty argument Bundle, and this class reads nothing from it.
         */
        fun newInstance(): MineMessageFragment {
            val args = Bundle()
            val fragment = MineMessageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView before builderInit runs. Any earlier access throws because the
     * property is lateinit.
     */
    lateinit var binding : FragmentMinemessageBinding

    /**
     * Holds the MultipleItem rows that getMyMessage builds. It is created with the fragment, so
     * its rows and empty view outlive a recreated view.
     */
    val adapter = MineMessageRecyclerAdapter(ArrayList())
    val pageBegin = 1
    /**
     * The next page to request. It stays at pageBegin (1) until a successful response, then
     * advances once per success, so page == pageBegin means nothing has loaded yet. Example: a
     * refresh sets 1, page 1 loads and page becomes 2, and the next load-more asks for page 2.
     */
    var page = pageBegin//起始页

    /**
     * Built on first access and needs an attached activity, because activity!! throws otherwise.
     * Retry switches to the no-data view first, so a retry that fails again puts this view back
     * through onError; resetting page makes the reply replace the list.
     */
    val ERROR_NETWORK : LayoutEmptyViewBinding by lazy {
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false)
        binding.tvToast.text = "糟糕！没网络！"
        binding.btnOk.text = "重试"
        binding.btnOk.onClick {
            adapter.emptyView = NO_DATA.root
            page = pageBegin
            refreshData()
        }
        binding
    }

    /**
     * The activity is captured once, when this view is first built, and every later click on the
     * login button uses that same activity. The intent is started with NEW_TASK and CLEAR_TOP.
     */
    val NO_LOGIN : LayoutEmptyViewBinding by lazy {
        val ac = activity!!
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(ac.layoutInflater, R.layout.layout_empty_view, null, false)
        binding.tvToast.text = "还没有登陆哟~"
        binding.btnOk.text = "登录"
        binding.btnOk.onClick {
            val outPath = activityToView(ac, newPath(ac))
            val intent = LoginActivity.startAction(ac, outPath)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        binding
    }

    /**
     * The default empty view for a logged-in user; its button is hidden, so it offers no action.
     */
    val NO_DATA : LayoutEmptyViewBinding by lazy {
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false)
        binding.tvToast.text = "啥都还没有呀~"
        binding.btnOk.visibility = View.GONE
        binding
    }

    /**
     * Routes a row tap by message type. Type 0 does nothing. Type 5 checks the song first
     * (getSongInfo). Types 6 and 22 check the post first (findMessageDetail). Type 20 opens
     * permission audit by msgid when event is 1, and otherwise the board by master_id. Every other
     * type goes straight to checkMessage; for example, type 13 ends in SongInfoActivity.
     */
    private val onItemClick = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val dataBean = adapter.getItem(position) as MineMessageRecyclerAdapter.MultipleItem

            if (dataBean.dataBean.type != 0) {
                when {
                    dataBean.dataBean.type != 5 ->
                        when {
                            dataBean.dataBean.type != 6 && dataBean.dataBean.type != 22 ->
                                when {
                                    dataBean.dataBean.type == 20 -> {
                                        if (dataBean.dataBean.event == 1){
                                            startActivity(PermissionAuditActivity.startAction(activity!!,
                                                    dataBean.dataBean.msgid))
                                        }else{
                                            startActivity(BoardsInfoActivity.startAction(activity!!,
                                                    dataBean.dataBean.master_id.toLong()))
                                        }
                                    }
                                    else -> checkMessage(dataBean.dataBean)
                                }
                            else ->
                                findMessageDetail(dataBean.dataBean)

                        }
                    else ->
                        getSongInfo(dataBean.dataBean)

                }
            }

        }
    }
    /**
     * Handles taps on a row's parts. Avatar or name opens the sender's profile. The follow buttons
     * toggle following. The two name slots open users[0] or users[1]. The photo strip opens the
     * like list keyed by cid for types 3 and 4, by kid for type 18, and by master_id otherwise.
     */
    private val onItemChildClick = object :OnItemChildClickListener(){
        override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val activity = activity!!
            val dataBean = adapter.getItem(position) as MineMessageRecyclerAdapter.MultipleItem
            when(view.id){
                R.id.fra_minemessage_rv_item_iv_photo//头像
                ,R.id.fra_minemessage_rv_item_tv_uname -> { //用户名1
                    // A type 20 row whose user has no headimg opens no profile.
                    if (dataBean.dataBean.type == 20 && dataBean.dataBean.user.headimg == null){
                        return
                    }
                    startActivity(HeInfoActivity.startAction(activity, dataBean.dataBean.user.uid.toLong()))


                }

                R.id.fra_minemessage_rv_item_tv_attention//关注
                ,R.id.fra_minemessage_rv_item_tv_followed -> //关注
                    attention(dataBean.dataBean, adapter)

                R.id.fra_minemessage_rv_item_tv_uname01 -> { //用户名1
                    // Indexes users directly, so the row must carry at least one user.
                    startActivity(HeInfoActivity.startAction(activity, dataBean.dataBean.users[0].uid.toLong()))
                }

                R.id.fra_minemessage_rv_item_tv_uname02 -> { //用户名2
                    // Needs at least two entries in users.
                    startActivity(HeInfoActivity.startAction(activity, dataBean.dataBean.users[1].uid.toLong()))
                }

                R.id.fra_minemessage_rv_item_rl_photos -> { //点赞
                    // Reads the same item as dataBean above.
                    val dataBean1 = adapter.getItem(position) as MineMessageRecyclerAdapter.MultipleItem
                    when {
                        dataBean1.dataBean.type == 3 || dataBean1.dataBean.type == 4 ->
                        startActivity(MessageFavourActivity.startAction(activity, dataBean1.dataBean.cid, dataBean1.dataBean.type))
                        dataBean1.dataBean.type == 18 ->
                            startActivity(MessageFavourActivity.startAction(activity, dataBean1.dataBean.kid, dataBean1.dataBean.type))
                        else ->
                            startActivity(MessageFavourActivity.startAction(activity, dataBean1.dataBean.master_id, dataBean1.dataBean.type))
                    }
                }
            }
        }
    }

    /**
     * Registers the Events subscribers, which react to login-state and push events.
     */
    override fun initStart() {
        bindEventBus(Events())
    }

    override fun initView() {
        binding.fraMinemessageRv.layoutManager = LinearLayoutManager(activity)
        binding.fraMinemessageRv.adapter = adapter

        // Requests the current value of page, which already points past the last page loaded.
        val listener = object : BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                getMyMessage()
            }

        }
        adapter.setOnLoadMoreListener(listener,binding.fraMinemessageRv)
        // Load-more starts in the ended state, so the empty list asks for no page before the first
        // refresh fills it.
        adapter.disableLoadMoreIfNotFullPage()
        adapter.loadMoreEnd()
        //子view点击事件添加
        binding.fraMinemessageRv.addOnItemTouchListener(onItemChildClick)
        //item条目点击事件
        binding.fraMinemessageRv.addOnItemTouchListener(onItemClick)

    }

    override fun initEvent() {
        // The refresh layout's own load-more is off; paging runs only through the adapter's
        // listener.
        binding.fraMinemessageSrl.setRefreshHeader(AnimationHeader(activity))
        binding.fraMinemessageSrl.setEnableLoadMore(false)
        binding.fraMinemessageSrl.setOnRefreshListener(object :OnRefreshListener{

            // A logged-in refresh restarts from page 1. A logged-out one stops the spinner and
            // shows the login prompt.
            override fun onRefresh(it: RefreshLayout) {
                if (getUserPreferences(activity!!).isLogin){
                    page = 1
                    getMyMessage()
                }else{
                    binding.fraMinemessageSrl.finishRefresh()
                    adapter.emptyView = NO_LOGIN.root
                }
            }

        })
    }

    override fun initFinish() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must exist before builderInit, because the init callbacks use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_minemessage, container, false)
        builderInit()
        return binding.root
    }

    /**
     * Acts only when the page becomes visible while already resumed; onResume covers a page that
     * was visible before it resumed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            // Shown for the first time (nothing loaded yet): the first page loads.
            if (getUserPreferences(activity!!).isLogin && page == pageBegin) {
                refreshData()
            }

            if (getUserPreferences(activity!!).isLogin) {
                // An existing network-error view is kept rather than replaced by the no-data view,
                // so its retry button stays reachable.
                if (adapter.emptyView != ERROR_NETWORK.root) {
                    adapter.emptyView = NO_DATA.root
                }
            } else {
                adapter.emptyView = NO_LOGIN.root
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A page shown before it resumed (the shell opened on the message tab) had its hint too
        // early for setUserVisibleHint to load it: its first page loads here.
        if (userVisibleHint && parentFragment?.userVisibleHint == true && getUserPreferences(activity!!).isLogin && page == pageBegin) {
            refreshData()
        }
        // The same empty-view choice as in setUserVisibleHint, applied on every resume whether or
        // not the page is visible.
        if (getUserPreferences(activity!!).isLogin) {
            if (adapter.emptyView != ERROR_NETWORK.root) {
                adapter.emptyView = NO_DATA.root
            }
        } else {
            adapter.emptyView = NO_LOGIN.root
        }
    }

    /**
     * autoRefresh shows the header and fires the OnRefreshListener set in initEvent, which does
     * the actual fetch.
     */
    fun refreshData() {
        binding.fraMinemessageSrl.autoRefresh()
    }

    /**
     * EventBus subscribers registered in initStart.
     */
    inner class Events {

        @Subscriber
        fun onEvent(event: LogInStateEvent) {
            // isRefresh reloads the first page. A logout clears the rows, shows the login prompt
            // and resets page, so the next visible, logged-in state loads again.
            if (event.isRefresh) {
                refreshData()
            }
            if (!event.isLogIn) {
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                adapter.emptyView = NO_LOGIN.root
                page = pageBegin
            }
        }

        @Subscriber
        fun onEvent(event: TouChuan) {
            // Of the push events, only TYPE_OUTLOGIN is handled, with the same clearing as a
            // logout.
            if (event.type == TouChuan.TYPE_OUTLOGIN) {
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                adapter.emptyView = NO_LOGIN.root
                page = pageBegin
            }
        }
    }

    /**
     * Works like the refresh listener but calls getMyMessage directly, with no refresh animation.
     * A page-1 reply still calls finishRefresh.
     */
    fun onGeTuiRefresh(){
        if (getUserPreferences(activity!!).isLogin){
            page = 1
            getMyMessage()
        }else{
            binding.fraMinemessageSrl.finishRefresh()
            adapter.emptyView = NO_LOGIN.root
        }
    }

    /**
     * Fetches `page` with size 10 plus the app version code. Each reply is turned into rows and
     * either replaces or extends the list, depending on page.
     */
    fun getMyMessage(){
        getApiRetrofit().create(RESTInterface.Message::class.java)
                .getMyMessage(page,10,Constants.getVersionCode())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :NetObserver<MyMessage>{
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Registered so the dispose() call in onDestroy cancels the request;
                        // bindToLifecycle also ties it to the fragment's lifecycle.
                        addDisposable(d)
                    }

                    override fun onNext(value: MyMessage) {
                        EventBus.getDefault().post(FINISH_MESSAGENUM)
                        if (value.code == 200){
                            val data = value.data.data
                            val list = ArrayList<MineMessageRecyclerAdapter.MultipleItem>()
                            // Each message becomes a row by type: PRAISE for 1, 2, 3, 4, 12, 13,
                            // 18 and 19; TRANSMIT for 10 and 11; OTHER for 5 to 9, 14 to 17 and 20
                            // to 22. Any other type is dropped, so a page can show fewer than 10
                            // rows.
                            for (bean in data){
                                if (bean.type == 1 || bean.type == 2 || bean.type == 3 || bean.type == 4 ||bean.type == 12 ||bean.type == 13 ||bean.type == 18 ||bean.type == 19){
                                    list.add(MineMessageRecyclerAdapter.MultipleItem(MineMessageRecyclerAdapter.MultipleItem.PRAISE,bean))
                                }else if (bean.type == 10 ||bean.type == 11){
                                    list.add(MineMessageRecyclerAdapter.MultipleItem(MineMessageRecyclerAdapter.MultipleItem.TRANSMIT,bean))
                                }else if (bean.type == 5 || bean.type == 6 ||bean.type == 7 ||bean.type == 8 ||bean.type == 9 ||bean.type == 14 ||bean.type == 15 ||bean.type == 16 || bean.type == 17 || bean.type == 20 || bean.type == 21 || bean.type == 22){
                                    list.add(MineMessageRecyclerAdapter.MultipleItem(MineMessageRecyclerAdapter.MultipleItem.OTHER,bean))
                                }
                            }

                            // Page 1 stops the spinner and replaces all rows. Later pages extend
                            // the list. Example: page 2 with 10 rows calls loadMoreComplete and
                            // page becomes 3; page 3 with no rows calls loadMoreEnd, which stops
                            // further requests.
                            if(page == pageBegin){
                                binding.fraMinemessageSrl.finishRefresh()
                                adapter.setNewData(list)
                            }else{
                                if (list.size == 0){
                                    adapter.loadMoreEnd()
                                }else{
                                    adapter.loadMoreComplete()
                                }
                                adapter.addData(list)
                            }
                            page ++
                        }else{
                            // A non-200 code leaves page unchanged, so the next attempt asks for
                            // the same page.
                            if(page == pageBegin){
                                binding.fraMinemessageSrl.finishRefresh()
                            }else{
                                adapter.loadMoreFail()
                            }
                        }
                    }

                    // Any failure shows the network-error view and leaves page unchanged. On a
                    // later page, load-more is ended rather than marked failed.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        adapter.emptyView = ERROR_NETWORK.root
                        if(page == pageBegin){
                            binding.fraMinemessageSrl.finishRefresh()
                        }else{
                            adapter.loadMoreEnd()
                        }
                    }

                })
    }

    /**
     * Used for type 5 rows. Code 211 means the song is gone and only a toast appears; any other
     * code continues to checkMessage. A failure gets only the base observer's handling.
     */
    fun getSongInfo(dataBean: MyMessage.Data.DataBean){
        getApiRetrofit().create(RESTInterface.Song::class.java)
                .play(dataBean.master_id.toLong())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<SongPlayVO>{
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(value: SongPlayVO) {
                        if (value.code == 211){
                            toast("该歌曲已被删除")
                        }else{
                            checkMessage(dataBean)
                        }
                    }
                })
    }

    /**
     * Used for types 6 and 22. Code 211 means the post is gone; any other code continues to
     * checkMessage.
     */
    fun findMessageDetail(dataBean: MyMessage.Data.DataBean){
        getApiRetrofit().create(RESTInterface.Community::class.java)
                .detail(dataBean.master_id.toLong())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :NetObserver<CommunityDetailVO>{
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(it: CommunityDetailVO) {
                        if (it.code == 211){
                            toast("该动态已被删除")
                        }else{
                            checkMessage(dataBean)
                        }
                    }

                })
    }

    /**
     * Asks the server whether the message's target still exists, then opens the screen for its
     * type. When is_exist is false, source types 1, 2, 4 and 5 show a toast and stop. Type 3 shows
     * its toast and still navigates, and an unlisted source type navigates with no toast.
     */
    fun checkMessage(dataBean: MyMessage.Data.DataBean){
        getApiRetrofit().create(RESTInterface.Message::class.java)
                .checkeMessage(dataBean.msgid,dataBean.type,Constants.getVersionCode())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<CheckeMessage>{
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(value: CheckeMessage) {
                        val ac = activity!!

                        if (!value.data.is_exist.toBoolean()){
                            when (value.data.source_type) {
                                1 -> {
                                    toast("该歌曲已被删除")
                                    return
                                }
                                2 -> {
                                    toast("该动态已被删除")
                                    return
                                }
                                3 -> {
                                    toast("该评论已被删除")
                                }
                                4 -> {
                                    toast("该歌单已被删除")
                                    return
                                }
                                5 -> {
                                    toast("该翻唱已被删除")
                                    return
                                }
                            }
                        }
                        // Types 2, 4, 6, 8, 9, 11 and 22 open the post detail. 13 opens song info
                        // with master_id as it is. 14 and 17 open cover check with 1. 15 opens
                        // drafts, 16 my songs, 18 the cover hall. Any other type, such as 1 or 5,
                        // opens the song player by master_id.
                        if (dataBean.type == 2 || dataBean.type == 4 || dataBean.type == 6 || dataBean.type == 8
                                || dataBean.type == 9 || dataBean.type == 11) {
                            startActivity(CommunityDetailActivity.startAction(ac, dataBean.master_id.toLong()))
                        } else if (dataBean.type == 13) {
                            startActivity(SongInfoActivity.startAction(ac,dataBean.master_id))
                        } else if (dataBean.type == 14) {
                            startActivity(CorverCheckActivity.startAction(ac, dataBean.master_id.toLong(), 1))
                        } else if (dataBean.type == 15) {
                            startActivity(MyDraftsActivity.startAction(ac, 1))
                        } else if (dataBean.type == 16) {
                            startActivity(MySongActivity.startAction(ac, 1))
                        } else if (dataBean.type == 17) {
                            startActivity(CorverCheckActivity.startAction(ac, dataBean.master_id.toLong(), 1))
                        } else if (dataBean.type == 18) {
                            startActivity(CoverSingHallActivity.startAction(ac, dataBean.master_id.toLong()))
                        } else if (dataBean.type == 21) {
                            // Type 21 goes by event: 1 shows a toast, 2 opens the board by fid, 3
                            // opens it with TYPE set to 1, 4 opens the post. Any other event does
                            // nothing.
                            if (dataBean.event == 1) {
                                toast("帖子已被删除")
                            } else {
                                if (dataBean.event == 2) {
                                    startActivity(BoardsInfoActivity.startAction(ac, dataBean.fid.toLong()))
                                } else if (dataBean.event == 3) {
                                    startActivity(BoardsInfoActivity.startAction(ac, dataBean.fid.toLong()).apply {
                                        putExtra(BaseCoordinatorActivity.TYPE,1)
                                    })
                                } else if (dataBean.event == 4){
                                    startActivity(CommunityDetailActivity.startAction(ac, dataBean.master_id.toLong()))
                                }
                            }
                        } else if (dataBean.type == 22) {
                            startActivity(CommunityDetailActivity.startAction(ac, dataBean.master_id.toLong()))
                        } else {
                            startActivity(SongPlayerActivity.startAction(ac, dataBean.master_id.toLong()))
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Failure shows a toast from the network-error string resource.
                        toast(getString(R.string.ssdk_sms_dialog_net_error))
                    }

                })

    }

    /**
     * curStatus is the inverse of is_focus, read through toBoolean and converted back with toInt.
     * It is sent as the requested follow state and, on success, stored on the row.
     */
    fun attention(dataBean: MyMessage.Data.DataBean,adapter:BaseQuickAdapter<*,*>){
        val curStatus = (!dataBean.is_focus.toBoolean()).toInt()
        getApiRetrofit().create(RESTInterface.Personal::class.java)
                .getUserAction(dataBean.user.uid.toLong(),curStatus)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserInfoVO>{
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        log(e.message ?: e.toString())
                    }

                    override fun onNext(value: UserInfoVO) {
                        if (value.code == 200){
                            // The row object is changed in place and the list redrawn, so the
                            // follow button updates without a refetch.
                            dataBean.is_focus = curStatus
                            adapter.notifyDataSetChanged()
                        }else{
                            toast(value.msg)
                        }
                    }

                })
    }

    /**
     * Cancels the disposables that each request added through addDisposable in its onSubscribe.
     */
    override fun onDestroy() {
        super.onDestroy()
        dispose()
    }
}
