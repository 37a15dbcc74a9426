/*
 * Shows the logged-in user's system messages as a paged list with pull-to-refresh, load-more,
 * swipe-to-delete rows and taps that open the linked content. Refreshes, the push hook and
 * load-more all go through getList, which requests the current page, replaces or appends rows, and
 * then advances page. The page, list and sets fields are shared state between these callbacks. The
 * empty view is swapped between NO_LOGIN, NO_DATA and ERROR_NETWORK by login state and request
 * errors. LogInStateEvent posts from the event bus can trigger a refresh or clear the list on
 * logout.
 */
package com.selmerio.yanxi.view.message.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentSystemmessageBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.databinding.LayoutSwipeListMessageBinding
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.net.MsgSystemVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.extenstions.textlink.TextLinkUtils
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.SongInfoActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.activity.WebActivity
import com.selmerio.yanxi.view.community.activity.CommunityDetailActivity
import com.selmerio.yanxi.widget.smartrefreshlayout.AnimationHeader
import com.selmerio.yanxi.widget.swipelayout.SwipeListLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class SystemMessageFragment:BaseFragment(), IInitialize{

    /**
     * Only delegates to the base class; onCreateView calls it after binding is assigned.
     */
    override fun builderInit() {
        super.builderInit()
    }

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding:FragmentSystemmessageBinding
    protected val adapter = MessageSystemAdapter()
    /**
     * Holds the rows of the first page and is handed to the adapter by setNewData; later pages go
     * straight to the adapter through addData.
     */
    private val list = ArrayList<MsgSystemVO.Data.SysMsg>()
    /**
     * Swipe rows that are currently open. MyOnSlipStatusListener keeps this to at most one, and
     * starting a drag empties it.
     */
    private val sets = HashSet<SwipeListLayout>()
    val pageBegin = 1
    /**
     * Number of the next page to request. It is reset to pageBegin on refresh or logout and
     * incremented after each 200 response, so a successful refresh moves it from 1 to 2 and the
     * next load-more asks for page 2.
     */
    var page = pageBegin

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentSystemmessageBinding>(inflater, R.layout.fragment_systemmessage, container, false)
        builderInit()
        return binding.root
    }
    override fun initStart() {
        // Registers an Events instance so its onEvent receives LogInStateEvent posts.
        bindEventBus(Events())
    }

    override fun initView() {
        binding.lvList.adapter = adapter

    }

    override fun initEvent() {
        binding.laRefresh.setRefreshHeader(AnimationHeader(activity as Context))
        // The refresh layout's own load-more is off; paging is driven by the adapter's load-more
        // listener instead.
        binding.laRefresh.setEnableLoadMore(false)
        binding.laRefresh.setOnRefreshListener {
            // When logged out, no request is made and only the spinner is stopped.
            if (activity!!.getUserPreferences().isLogin){
                page = pageBegin
                getList()
            }else{
                binding.laRefresh.finishRefresh()
            }
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as MsgSystemVO.Data.SysMsg
            val activity = activity
            when (view.id) {
                R.id.tv_delete -> {
                    // The row is removed locally at once; deleteMsg reports the server's answer
                    // only through a toast.
                    adapter.remove(position)
                    adapter.notifyDataSetChanged()
                    deleteMsg(item.id,position)
                }
                R.id.ll_msg_content, R.id.tv_content -> {
                    if (activity != null){
                        // to_type picks the destination screen; any value other than 1 to 4 does
                        // nothing.
                        when (item.to_type) {
                            1 -> {//演奏会
                                val map = hashMapOf(Pair("id", item.to_id.toString()))
                                 val intent = WebActivity.startAction(activity, "http://app-host.example/app/act_play_info/activity.html", map, true)
                                activity.startActivity( intent)
                            }
                            2 -> {//帖子
                                activity.startActivity( CommunityDetailActivity.startAction(activity,item.to_id))
                            }
                            3 -> {//视频
                                activity.startActivity( SongPlayerActivity.startAction(activity,item.to_id))
                            }
                            4 -> {//发现
                                // SongInfoActivity takes an Int, so to_id is converted here.
                                activity.startActivity(  SongInfoActivity.startAction(activity,item.to_id.toInt()))
                            }
                        }
                    }
                }
                else -> {}
            }
        }

        // Load-more requests the current page without resetting it, so it fetches the page after
        // the last one that succeeded.
        adapter.setOnLoadMoreListener({
            getList()
        },binding.lvList)
        binding.lvList.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // When the user starts dragging the list, every open swipe row is closed with
                    // animation and dropped from sets.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (sets.size > 0) {
                            for (s in sets) {
                                s.setStatus(SwipeListLayout.Status.Close, true)
                                sets.remove(s)
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }
    override fun initFinish() {

    }

    /**
     * Each empty view is inflated once, on first use, and needs the fragment to be attached to an
     * activity at that point.
     */
    val ERROR_NETWORK:LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false).apply {
            tvToast.text = "糟糕！没网络！"
            btnOk.text = "重试"
            btnOk.onClick {
                // Retry switches to NO_DATA before refreshing, so the checks in onResume and
                // setUserVisibleHint no longer see ERROR_NETWORK.
                adapter.emptyView = NO_DATA.root
                refreshData()
            }
        }
    }
    val NO_LOGIN:LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false).apply {
            tvToast.text = "还没有登陆哟~"
            btnOk.text = "登录"
            btnOk.onClick {
                startActivity(
                        LoginActivity.startAction(activity!!, activityToView(activity!!, activity!!.newPath())).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        })
            }
        }
    }

    val NO_DATA:LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false).apply {
            tvToast.text = "啥都还没有呀~"
            btnOk.visibility = View.GONE
        }
    }
    /**
     * When the tab becomes visible while resumed and logged in, it auto-refreshes only while page
     * still equals pageBegin, that is, before a first successful load or after a reset. It then
     * picks the empty view and leaves ERROR_NETWORK in place if that is showing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            if (activity!!.getUserPreferences().isLogin) {
                if (page == pageBegin)refreshData()
            }
            if (activity!!.getUserPreferences().isLogin) {
                if (adapter.refEmptyView != ERROR_NETWORK.root) adapter.emptyView = NO_DATA.root
            } else {
                adapter.emptyView = NO_LOGIN.root
            }
        }
    }
    /**
     * Makes the same empty-view choice as setUserVisibleHint, but never refreshes.
     */
    override fun onResume() {
        super.onResume()
        if (activity!!.getUserPreferences().isLogin) {
            if (adapter.refEmptyView !=ERROR_NETWORK.root) adapter.emptyView = NO_DATA.root
        } else {
            adapter.emptyView = NO_LOGIN.root
        }
    }
    /** 外部可以手动刷新 **/
    fun refreshData() {
        // Goes through the refresh layout so the header animates; the refresh listener in
        // initEvent does the login check and the fetch.
        binding.laRefresh.autoRefresh()
    }
    /** 刷新列表接收个推发送的消息事件 **/
    fun onGeTuiRefresh() {
        if (activity!!.getUserPreferences().isLogin) {
            page = pageBegin

            getList()
        }else{
            binding.laRefresh.finishRefresh()
        }
    }

    /**
     * 拉取列表
     */
    fun getList(){
        // The request is bound to the lifecycle, runs on IO threads and delivers on the main
        // thread. Its disposable is kept through addDisposable so that dispose in onDestroy can
        // cancel it.
        getApiRetrofit().create(RESTInterface.Message::class.java)
                .systemMsg(page)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgSystemVO> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }
                    override fun onNext(value: MsgSystemVO) {
                        // Posted on every response, whatever its code.
                        EventBus.getDefault().post(LogInStateEvent(true))
                        if (value.code == 200) {
                            // The first page replaces all rows and stops the refresh header; later
                            // pages are appended and end the load-more spinner.
                            if (page == pageBegin) {
                                binding.laRefresh.finishRefresh()
                                list.clear()
                                list.addAll(value.data.sermsg)
                                adapter.setNewData(list)
                            } else {
                                adapter.loadMoreComplete()
                                adapter.addData(value.data.sermsg)
                            }
                                // Loading stops once page reaches totalpage or a page comes back
                                // empty. For example, with totalpage 3 and page 3 it calls
                                // loadMoreEnd, passing true when fewer than five rows are shown.
                                if (page >= value.data.totalpage||value.data.sermsg.isEmpty()) {
                                    if (adapter.data.size < 5){
                                        adapter.loadMoreEnd(true)
                                    }else{
                                        adapter.loadMoreEnd()
                                    }
                                }
                            // page also advances after the last page. For example, page becomes 4
                            // when totalpage is 3, so setUserVisibleHint stops auto-refreshing
                            // until a refresh or logout resets it.
                            page++

                        } else {
                            // For a non-200 code, page and rows stay unchanged and only the
                            // spinner that matches the request kind is ended.
                            if (page == pageBegin) {
                                binding.laRefresh.finishRefresh()
                            } else {
                                adapter.loadMoreFail()
                            }
                        }
                    }
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A network error marks the empty view as ERROR_NETWORK, which the resume
                        // and visibility checks then keep until Retry is pressed.
                        adapter.emptyView = ERROR_NETWORK.root
                        if (page == pageBegin) {
                            binding.laRefresh.finishRefresh()
                        } else {
                            adapter.loadMoreFail()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
    }
    /**
     * 删除系统信息
     */
    fun deleteMsg(id:Int,position:Int){
        // The request goes through the same lifecycle and threading chain as getList; the result
        // only produces a toast, and the list is not touched.
        getApiRetrofit().create(RESTInterface.Message::class.java)
                .systemMsgDelete(id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgSystemVO> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        toast("删除失败")
                    }

                    override fun onNext(value: MsgSystemVO) {
                        if (value.code ==200){
                            toast("删除成功")
                        }else{
                            toast("删除失败")
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every disposable collected in onSubscribe, so pending requests do not call back
        // into a destroyed view.
        dispose()
    }
    /**
     * One listener is created per bound row and keeps at most one row open by tracking it in sets.
     */
    inner class MyOnSlipStatusListener(private var slipListLayout: SwipeListLayout) : SwipeListLayout.OnSwipeStatusListener {

        override fun onStatusChanged(status: SwipeListLayout.Status) {
            if (status === SwipeListLayout.Status.Open) {
                //本项目中SwipeListLayout旗下只有一个View能打开
                if (sets.size > 0) {
                    for (s in sets) {
                        s.setStatus(SwipeListLayout.Status.Close, true)
                        sets.remove(s)
                    }

                }
                sets.add(slipListLayout)
            } else {
                // A closed row is dropped so that later drags and opens do not try to close it
                // again.
                if (sets.contains(slipListLayout))
                    sets.remove(slipListLayout)
            }
        }

        override fun onStartCloseAnimation() {

        }

        override fun onStartOpenAnimation() {

        }
    }

    inner class Events{
        @Subscriber
        fun onEvent(event: LogInStateEvent){
            // isRefresh triggers an auto-refresh, and a logged-out event clears the rows, shows
            // NO_LOGIN and resets paging so the next login starts at the first page.
            if (event.isRefresh)refreshData()
            if (!event.isLogIn) {
                adapter.data.clear()
                adapter.emptyView = NO_LOGIN.root
                adapter.notifyDataSetChanged()
                page = pageBegin
            }
        }
    }
    /**
     * Binds each system message into the swipe-row layout and sets the row's top padding by its
     * position.
     */
    inner class MessageSystemAdapter : DataBindingQuickAdapter<MsgSystemVO.Data.SysMsg, DataBindingViewHolder>(R.layout.layout_swipe_list_message) {

        override fun convert(helper: DataBindingViewHolder, item: MsgSystemVO.Data.SysMsg){
            helper.binding.apply {
                val color = mContext.resources.getColor(R.color.color_blue_01)
                (helper.binding as LayoutSwipeListMessageBinding).apply {
                    tvTitle.text = item.title
                    // Link spans in the message text are coloured with color_blue_01;
                    // LinkMovementMethod makes them clickable.
                    tvContent.text =TextLinkUtils.formatWeiBoContent(activity, item.txt, color, tvContent)
                    tvContent.movementMethod = LinkMovementMethod.getInstance()
                    // A new listener is attached on every bind, so it refers to the swipe layout
                    // of the row being bound.
                    swipeLayout.setOnSwipeStatusListener(MyOnSlipStatusListener(swipeLayout))
                    swipeLayout.setSmooth(true)
                    tvTime.text = item.create_time
                }
                // These ids are routed to setOnItemChildClickListener; swipe_layout falls through
                // to its empty else branch.
                helper.addOnClickListener(R.id.tv_delete)
                helper.addOnClickListener(R.id.swipe_layout)
                helper.addOnClickListener(R.id.tv_content)
                helper.addOnClickListener(R.id.ll_msg_content)
            }
        }

        override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            if (holder.itemView.findViewById<View>(R.id.ll_msg_content) != null) {
                val content = holder.itemView.findViewById<View>(R.id.ll_msg_content)
                // The first row gets 24dp of top padding and every later row 28dp; padding is set
                // on every bind because views are recycled.
                if (position >= 1) {
                    content!!.setPadding(0, DensityUtils.dp2px(mContext, 28f), 0, 0)
                } else {
                    content!!.setPadding(0, DensityUtils.dp2px(mContext, 24f), 0, 0)
                }
            }
        }
    }

    companion object {

        /**
         * Builds the fragment with an empty arguments bundle.
         */
        fun newInstance(): SystemMessageFragment {
            val args = Bundle()
            val fragment = SystemMessageFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
