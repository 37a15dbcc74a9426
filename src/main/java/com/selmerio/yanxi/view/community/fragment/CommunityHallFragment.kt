/*
 * Shows the community board hall as one pull-to-refresh list: a head row holding every board, then
 * the user's followed boards, hot boards and a custom section. A load is a chain of three requests
 * that run on io threads and deliver on the main thread. getAllBoard fetches the board list,
 * getServerTime fetches the server clock, and getHallList signs a request with a fresh nonce and
 * that clock, then merges both responses into adapter rows. Pull-to-refresh, a BoardHallRefresh
 * with its flag set, and any LogInStateEvent all restart the chain. Following a board from a row
 * posts the change, then moves that row into the followed section locally without a reload.
 */
package com.selmerio.yanxi.view.community.fragment

import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentCommunityHallBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.net.AllBoardBean
import com.selmerio.yanxi.entity.net.BoardHallBean
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.ServerTime
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.MD5
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.SearchActivity
import com.selmerio.yanxi.view.community.activity.BoardsInfoActivity
import com.selmerio.yanxi.view.community.adapter.CommunityHallAdapter
import com.selmerio.yanxi.view.community.bean.BoardBean
import com.selmerio.yanxi.view.community.bean.BoardHallItemBean
import com.selmerio.yanxi.view.community.bean.BoardHallRefresh
import com.selmerio.yanxi.widget.smartrefreshlayout.AnimationHeader
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.Subscriber

/**
 * 版块大厅
 */
class CommunityHallFragment : BaseFragment(), IInitialize {

    companion object {
        /**
         * Takes no arguments, so every instance starts with the same empty state and builds its
         * list from the network.
         */
        fun newInstance(): CommunityHallFragment = CommunityHallFragment()
    }

    private lateinit var binding: FragmentCommunityHallBinding

    /**
     * The server timestamp used by the latest getHallList call; signStr reads it, so it must be
     * set before the signed request is built.
     */
    private var currentPush = 0L
    /**
     * The followed boards from the last hall response. isAttentionBoard reads it, so it must be
     * assigned before any hot or custom row is built, or the lateinit access throws.
     */
    private lateinit var my: MutableList<BoardHallBean.My.Data>
    /**
     * The nonce for the latest getHallList request. It is read together with currentPush when
     * signStr builds the signature.
     */
    private var random: Long = 0

    /**
     * Starts with an empty list. Every successful getHallList replaces its rows wholesale through
     * setNewData, and attention edits them in place.
     */
    val adapter: CommunityHallAdapter = CommunityHallAdapter(ArrayList())

    /**
     * Built lazily on first access, so the fragment must be attached to an activity by then. Its
     * retry button only swaps the adapter's empty view to NO_DATA.
     */
    val ERROR_NETWORK: LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false).apply {
            tvToast.text = "糟糕！没网络！"
            btnOk.text = "重试"
            btnOk.onClick {
                adapter.setEmptyView(NO_DATA.root)
            }
        }
    }

    /**
     * The empty view set in initStart, shown whenever the adapter has no rows. The button is
     * hidden because there is nothing to retry.
     */
    val NO_DATA: LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false).apply {
            tvToast.text = "啥都还没有呀~"
            btnOk.visibility = View.GONE
        }
    }

    /**
     * Lazily inflated like the other empty views. Its button opens login and passes a return path
     * built from the current activity.
     */
    val NO_LOGIN: LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false).apply {
            tvToast.text = "还没有登陆哟~"
            btnOk.text = "登录"
            btnOk.onClick {
                val outPath = activityToView(activity!!, newPath(activity!!))
                val intent = LoginActivity.startAction(activity!!, outPath)
                // NEW_TASK together with CLEAR_TOP starts login in a task, and any existing
                // instance above it in that task is cleared instead of being stacked again.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is set before builderInit so that any init step reached from it, such as
        // initStart, can use the toolbar, list and refresh layout.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community_hall, container, false)
        builderInit()
        return binding.root
    }

    override fun builderInit() {
        super.builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this)
        // Pads the toolbar for the immersive status bar. It needs the host activity, so it runs
        // only once the fragment is attached.
        ImmersionBar.setTitleBar(activity!!, binding.toolbar)
        // Hands an Events instance to bindEventBus so that its @Subscriber methods can receive
        // hall refresh and login state events.
        bindEventBus(Events())
        adapter.setEmptyView(NO_DATA.root)
        binding.lvList.adapter = adapter
        binding.laRefresh.run {
            setRefreshHeader(AnimationHeader(activity))
            // The hall is loaded in one response with no paging, so only pull-down refresh is
            // enabled. Each refresh restarts the whole three-request chain.
            setEnableLoadMore(false)
            setOnRefreshListener { getAllBoard() }
        }
    }

    override fun initView() {

        // This is the first load of the hall. It uses the same chain that refresh and the bus
        // events trigger.
        getAllBoard()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initEvent() {
        // The activity is captured once here, so the click lambdas below use this reference rather
        // than reading the fragment's activity again.
        val activity = activity!!
        adapter.onHallBoradClick = { id, image ->
            log("点击事件==$id")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The tapped cover image becomes a shared element named "robot". The board detail
                // screen animates from it on API 21 and above, and older versions start without a
                // transition.
                val options = ActivityOptions.makeSceneTransitionAnimation(
                        activity, image, "robot")
                startActivity(BoardsInfoActivity.startAction(activity, id), options.toBundle())
            } else {
                startActivity(BoardsInfoActivity.startAction(activity, id))
            }
        }
        // A signed-out user is sent to login. Otherwise a follow request is sent only for a row
        // that is not already followed, and clicks are gated by isCanClickPlay.
        adapter.onAttentionClick = { id, dataHallItemBean, position, tvAttention ->
            log("关注的点击事件==$position==${dataHallItemBean.getBoradName()}")
            if (!activity.userPreferences.isLogin) {
                startActivity(LoginActivity.startAction(activity))
            } else {
                if (isCanClickPlay) {
                    if (!dataHallItemBean.isAttention()) attention(id, 1, dataHallItemBean, tvAttention, position)
                    // The gate closes for 500 ms after any accepted click, even when the row was
                    // already followed and no request was made. This drops repeated taps that come
                    // in quickly.
                    isCanClickPlay = false
                    // Handler() binds to the calling thread's looper. Click callbacks run on the
                    // main thread, so the reset also runs there.
                    Handler().postDelayed({
                        isCanClickPlay = true
                    }, 500)
                }
            }
        }
        binding.llSearch.onClick {
            startActivity(SearchActivity.startAction(activity))
        }


    }

    override fun initFinish() {

    }

    override fun onResume() {
        super.onResume()
        // Starts page analytics under the class's simple name. It is paired with onPageEnd in
        // onPause, so the two names must stay the same.
        MobclickAgent.onPageStart(javaClass.simpleName) //统计页面
        log("visible--MainCommunity--onResume")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)

    }

    /**
     * The click gate used by onAttentionClick. It is true when a follow click may be handled.
     */
    var isCanClickPlay = true
    /**
     * Posts a follow state for boardsId, where isAttention 1 is what the click handler sends. On
     * code 200 it edits the adapter locally instead of reloading. Other codes toast the server
     * message, and a transport error toasts a failure, with the list left unchanged in both cases.
     */
    fun attention(boardsId: Long, isAttention: Int, itemBean: BoardHallItemBean, tvAttention: TextView, position: Int) {
        apiRetrofit.create(RESTInterface.Board::class.java)
                .boardsAttention(boardsId, isAttention)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Registers the subscription with the fragment's disposable set, along
                        // with bindToLifecycle above, so the request ends with the view.
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        toast("关注失败")
                    }

                    override fun onNext(value: MsgStateVO) {
                        when (value.code) {
                            200 -> {
                                // position is the clicked row's index when the click happened. The
                                // row is removed first, so the size and index-1 check below see
                                // the list without it.
                                adapter.data.removeAt(position)
                                adapter.notifyDataSetChanged()
                                // A clone is changed so that the removed row's object is not
                                // reused. It is retagged as a followed row with adapter type 0,
                                // and its count is shown to match rows built in getHallList.
                                val clone = itemBean.clone()
                                clone.setTypeName("我的关注")
                                        .setShowNum(true)
                                        .setAdapterType(0)
                                        .setAttention(true)
                                // Index 1 is the first row after the head. If it is a followed
                                // row, the clone goes in at 2, right after it. Otherwise (a hot or
                                // other row, or none) there are no followed rows yet, so the clone
                                // at 1 starts that section.
                                if (adapter.data.size > 1 && adapter.data[1].dataHallItemBean.getTypeName().equals("我的关注")) {
                                    adapter.addData(2, CommunityHallAdapter.MultipleItem(CommunityHallAdapter.MultipleItem.NormalItem, clone))
                                } else {
                                    adapter.addData(1, CommunityHallAdapter.MultipleItem(CommunityHallAdapter.MultipleItem.NormalItem, clone))
                                }

                            }

                            else -> {
                                toast("${value.msg}")
                            }
                        }

                    }
                })

    }


    //获取全部的板块
    private fun getAllBoard() {
        // This is the first step of the load chain. Only a 200 response with non-null data moves
        // on to getServerTime. Every other result, and any error, just ends the refresh animation.
        apiRetrofit.create(RESTInterface.Board::class.java)
                .getAllBoard()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<AllBoardBean> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Each step of the chain registers its own disposable, so leaving the
                        // fragment stops whichever request is in flight.
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        binding.laRefresh.finishRefresh()
                    }

                    override fun onNext(value: AllBoardBean) {
                        when (value.code) {
                            200 -> {
                                val allBoard = value.data
                                allBoard?.let {
                                    getServerTime(allBoard)
                                } ?: binding.laRefresh.finishRefresh()
                            }
                            else -> binding.laRefresh.finishRefresh()
                        }
                    }
                })
    }


    // 获取接口的通讯时间
    private fun getServerTime(allBoard: List<AllBoardBean.Data>) {
        // This is the second step. It fetches the server clock so the hall request is stamped with
        // server time rather than device time. Any failure ends the refresh and toasts a retry
        // message.
        apiRetrofit.create(RESTInterface.SystemServer::class.java)
                .getServerTime()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<ServerTime> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        binding.laRefresh.finishRefresh()
                        toast("获取服务器数据失败请重试")
                    }

                    override fun onNext(value: ServerTime) {
                        when (value.code) {
                            200 -> {
                                val dataTime = value.data
                                // The board list from the first step is passed along unchanged, so
                                // getHallList can build the head row from it.
                                getHallList(dataTime, allBoard)
                            }
                            else -> {
                                binding.laRefresh.finishRefresh()
                                toast("获取服务器数据失败请重试")
                            }
                        }
                    }
                })

    }

    // 组合数据
    private fun getHallList(dataTime: Long, allBoard: List<AllBoardBean.Data>) {
        // A new nonce is drawn for each hall request. Both fields are written before getHallList
        // reads signStr, because the signature is built from them.
        random = MD5.random
        currentPush = dataTime
        apiRetrofit.create(RESTInterface.Board::class.java)
                .getHallList(random, currentPush, signStr)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<BoardHallBean> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        binding.laRefresh.finishRefresh()
                    }

                    override fun onNext(value: BoardHallBean) {
                        // The refresh ends before the code is checked. A non-200 response stops
                        // the spinner but leaves the current rows unchanged.
                        binding.laRefresh.finishRefresh()
                        when (value.code) {
                            200 -> {
                                // Rows are built in a fixed order: one Head row, then followed
                                // rows, then hot rows, then custom rows. For example, 4 boards, 1
                                // followed, 3 hot and 0 custom give 1 + 1 + 3 + 0 = 5 rows.
                                val finalList = ArrayList<CommunityHallAdapter.MultipleItem>()
                                //全部版块
                                val listHead = ArrayList<BoardBean>()
                                for (data in allBoard) {
                                    listHead.add(BoardBean().setBoradHead(data.cover)
                                            .setBoardName(data.name)
                                            .setId(data.pk))
                                }
                                var itemBean = BoardHallItemBean()
                                itemBean = itemBean.setAllBoardList(listHead)
                                // The Head row carries every board from the first step as cover,
                                // name and id. attention's index-1 check relies on this row
                                // staying at index 0.
                                finalList.add(CommunityHallAdapter.MultipleItem(CommunityHallAdapter.MultipleItem.Head, itemBean))
                                // From here allBoard names the hall response data and hides the
                                // parameter. The head loop above was the last code to use the
                                // board list.
                                val allBoard = value.data
                                // The my, white and hot sections must be non-null in a 200
                                // response, and so must each entry's intro. Only the lists inside
                                // hot and white may be null.
                                val myInfo = allBoard.my!!
                                // The cast reuses the response's list object as the stored
                                // followed list, so isAttentionBoard sees exactly these entries.
                                my = myInfo.data as MutableList<BoardHallBean.My.Data>
                                val white = allBoard.white!!
                                val white_data = white.data
                                val hot = allBoard.hot!!
                                val hot_data = hot.data

                                if (my.size > 0) {
                                    for (boardMy in my) {
                                        itemBean = BoardHallItemBean()
                                        // Followed rows use adapter type 0 and show the new-item
                                        // count from new_cnt. They are always marked as followed.
                                        itemBean = itemBean.setIntro(boardMy.intro!!)
                                                .setBoradHead(boardMy.fcover)
                                                .setBoradName(boardMy.fname)
                                                .setDynamicNum(boardMy.heat)
                                                .setId(boardMy.fid)
                                                .setAttention(true)
                                                .setTypeName("我的关注")
                                                .setVule(boardMy.new_cnt)
                                                .setShowNum(true)
                                                .setAdapterType(0)
                                                .setTname(boardMy.tname)

                                        finalList.add(CommunityHallAdapter.MultipleItem(CommunityHallAdapter.MultipleItem.NormalItem, itemBean))
                                    }
                                }
                                if (hot_data != null) {

                                    //热门
                                    var hotCount = 0
                                    for (boardHot in hot_data) {
                                        itemBean = BoardHallItemBean()
                                        // Hot rows use adapter type 1 and hide the count. Their
                                        // followed flag comes from matching fid against my, so a
                                        // hot board the user follows still shows as followed.
                                        itemBean = itemBean.setIntro(boardHot.intro!!)
                                                .setBoradHead(boardHot.fcover)
                                                .setBoradName(boardHot.fname)
                                                .setDynamicNum(boardHot.heat)
                                                .setId(boardHot.fid)
                                                .setAttention(isAttentionBoard(boardHot.fid))
                                                .setTypeName("热门")
                                                .setShowNum(false)
                                                .setAdapterType(1)
                                                .setTname(boardHot.tname)

                                        finalList.add(CommunityHallAdapter.MultipleItem(CommunityHallAdapter.MultipleItem.NormalItem, itemBean))
                                        hotCount++
                                    }
                                }
                                if (white_data != null) {
                                    //自定义
                                    for (boardWhite in white_data) {
                                        itemBean = BoardHallItemBean()
                                        // Custom rows use adapter type 3. Their section title is
                                        // the white block's title from the response, not a fixed
                                        // label.
                                        itemBean = itemBean.setIntro(boardWhite.intro!!)
                                                .setBoradHead(boardWhite.fcover)
                                                .setBoradName(boardWhite.fname)
                                                .setDynamicNum(boardWhite.heat)
                                                .setId(boardWhite.fid)
                                                .setAttention(isAttentionBoard(boardWhite.fid))
                                                .setShowNum(false)
                                                .setTypeName(allBoard.white!!.title)
                                                .setAdapterType(3)
                                                .setTname(boardWhite.tname)

                                        finalList.add(CommunityHallAdapter.MultipleItem(CommunityHallAdapter.MultipleItem.NormalItem, itemBean))
                                    }
                                }


                                // The adapter's rows are replaced in one call. If the response had
                                // only an empty board list and empty sections, just the Head row
                                // is shown.
                                adapter.setNewData(finalList)
                            }
                            else -> {
                            }
                        }
                    }
                })

    }


    /**
     * An inner class, so its handlers can call getAllBoard on this fragment.
     */
    inner class Events {
        //刷新通知
        @Subscriber
        fun onEvent(event: BoardHallRefresh) {
            // A refresh event reloads only when its flag is true; an event with the flag false is
            // ignored.
            if (event.isReresh) {
                getAllBoard()
            }
        }

        @Subscriber
        fun onEvent(event: LogInStateEvent) {
            // Reloads on any login state change, because followed rows and followed flags depend
            // on the signed-in user.
            getAllBoard()
        }
    }

    //判断一个板块是否属于我的关注
    private fun isAttentionBoard(boardId: Long): Boolean {
        var found = false
        for (boardMy in my) {
            if (boardMy.fid == boardId) {
                found = true
            }
        }
        return found
    }


    /**
     * The hash is computed again on each read from the current nonce and timestamp. For random 7
     * and currentPush 1000, the hashed text is "nonce7timestamp1000" followed by the fixed
     * trailing string.
     */
    private val signStr: String
        get() {
            val str = "nonce" + random + "timestamp" + currentPush + "YOUR_SIGN_SECRET"
            return MD5.md5(str)
        }


}
