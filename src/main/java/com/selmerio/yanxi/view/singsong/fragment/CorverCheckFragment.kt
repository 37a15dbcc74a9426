/*
 * Shows a paged, pull-to-refresh list of songs for one sid in one of three modes (showType 0, 1 or
 * 2), gives each song a mode-specific set of action buttons, and sends the chosen action to the
 * server. newInstance stores the mode and sid in the arguments, and onCreate reads them back.
 * initStart, initView and initEvent build the list, the adapter and the listeners, in that order,
 * because each one uses fields set by the one before. The list in `list` feeds the adapter. Server
 * responses either append pages to it (manageDetail) or edit and remove rows in place
 * (actionResult). Playback is delegated to the host's ActivityPlayerCallBack, which must be set
 * through setActivityCallBack before the first refresh runs.
 */
package com.selmerio.yanxi.view.singsong.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selmerio.base.utils.log
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.entity.net.CorverCheckBean
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.Constant
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.library.swipe.OnMoreListener
import com.selmerio.yanxi.library.swipe.SuperRecyclerView
import com.selmerio.yanxi.library.swipe.adapter.RecycleViewItemListener
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import com.selmerio.yanxi.view.singsong.adapter.CorverCheckRecyclerAdapter
import com.selmerio.yanxi.view.singsong.bean.CheckButton
import com.selmerio.yanxi.view.singsong.interfaces.ActivityPlayerCallBack
import com.selmerio.yanxi.view.singsong.interfaces.FragmentCallBack
import com.selmerio.yanxi.widget.singsong.CorverCheckItemView
import com.selmerio.yanxi.widget.singsong.interfaces.CorverItemListener
import com.umeng.analytics.MobclickAgent

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 描述：翻唱审核
 */
class CorverCheckFragment : BaseFragment(), IInitialize, CorverItemListener, CorverCheckItemView.RightButtonClickCallBack, FragmentCallBack<ActivityPlayerCallBack<CorverCheckBean.Song>>, OnMoreListener {


    /**
     * Mode taken from the arguments. It picks the status value sent with each list request (0→1,
     * 1→2, anything else→3) and which buttons manageDetail gives each song.
     */
    private var showType: Int = 0
    private lateinit var recyclerView: SuperRecyclerView
    private lateinit var mainView: View
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var corverAdapter: CorverCheckRecyclerAdapter
    private lateinit var emptyImg: ImageView
    private lateinit var emptyMsg: TextView
    private lateinit var emptyBtn: TextView
    private lateinit var refreshListener: SwipeRefreshLayout.OnRefreshListener
    private lateinit var callBack: ActivityPlayerCallBack<CorverCheckBean.Song>
    /**
     * Page requested on load-more. manageDetail sets it to p + 1 while p < totalpage, and it stays
     * 0 until the first successful response.
     */
    private var nextPage: Int = 0
    /**
     * When true, onMoreAsked sends no request and the load-more listener is removed.
     */
    private var isLastPage: Boolean = false
    private lateinit var list: ArrayList<CorverCheckBean.Song>
    /**
     * Row most recently started through the play button, or -1 if none. onChangePlayButton uses it
     * to clear that row's playing flag when a different row starts.
     */
    private var logPosition: Int = -1
    /**
     * Sent as the first argument of every list request.
     */
    private var sid: Long = 0


    /**
     * The numeric codes are sent as the action in kSongAction and stored as each CheckButton's
     * type state. The strings are the matching button labels.
     */
    companion object Companion{
        val NO_PASS = 2
        val PASS = 3
        val TOP = 4
        val NO_TOP = 5
        val DOWN_OUT = 6

        val STR_NO_PASE = "不通过"
        val STR_PASS = "通过"
        val STR_TOP = "置顶"
        val STR_NO_TOP = "取消置顶"
        val STR_DOWN_OUT = "下架"

        /**
         * onCreate reads both values with `!!`, so a fragment built without these arguments throws
         * there.
         */
        fun newInstance(type: Int, sid: Long): CorverCheckFragment {
            val corverCheckFragment = CorverCheckFragment()
            corverCheckFragment.arguments(type, sid)
            return corverCheckFragment
        }
    }


    /**
     * Reuses an existing arguments Bundle so any keys already in it are kept, then adds the mode
     * and sid. The returned Bundle is not used by newInstance.
     */
    private fun arguments(showType: Int, sid: Long): Bundle? {
        if (arguments == null) {
            arguments = Bundle()
        }
        return arguments?.apply {
            putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, showType)
            putLong(IntentExtras.Fragment.FRAGMENT_PK_ID, sid)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showType = arguments!!.getInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE)
        sid = arguments!!.getLong(IntentExtras.Fragment.FRAGMENT_PK_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's layout_* attributes from XML are not applied
        // against the container.
        mainView = inflater.inflate(R.layout.fragment_corver_check, null)
        builderInit()
        return mainView
    }

    /**
     * Looks up the recycler and the children of its empty view. These must exist before initView
     * and initEvent use them.
     */
    override fun initStart() {
        recyclerView = mainView.findViewById(R.id.recyclerView)
        val emptyView = recyclerView.emptyView
        emptyImg = emptyView.findViewById(R.id.img_icon) as ImageView
        emptyMsg = emptyView.findViewById(R.id.tv_toast) as TextView
        emptyBtn = emptyView.findViewById(R.id.btn_ok) as TextView
        emptyMsg.visibility = View.VISIBLE
        emptyBtn.onClick {

        }
    }

    /**
     * Creates the empty row list and hands it to the adapter, which reports item events to this
     * fragment and right-button clicks to onRightButtonClickListener.
     */
    override fun initView() {
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        val moreProgressView = recyclerView.moreProgressView
        // Stretches the load-more footer to the full width of the list.
        moreProgressView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        recyclerView.setRefreshingColorResources(R.color.color_yellow_01, R.color.color_yellow_01, R.color.color_yellow_01, R.color.color_yellow_01)
        list = arrayListOf()
        corverAdapter = CorverCheckRecyclerAdapter(activity!!, list, this)
        corverAdapter.setRightButtonListener(this)
        recyclerView.adapter = corverAdapter
    }

    override fun initEvent() {
        // A refresh always restarts from page 1. The rows are cleared before the request, so the
        // list stays empty if the request fails.
        refreshListener = SwipeRefreshLayout.OnRefreshListener {
            log("下拉刷新")
            if (list != null) {
                list.clear()
                corverAdapter.notifyDataSetChanged()
            }
            getCorverCheckList(1)
            // callBack is lateinit, so a refresh that runs before setActivityCallBack throws here.
            callBack.dismissMusic()
        }
        recyclerView.setRefreshListener(refreshListener)
        corverAdapter.setItemListener(object : RecycleViewItemListener {
            override fun onItemClick(position: Int, itemViewType: Int) {
                log("条目点击事件")
            }

            override fun onItemLongClick(position: Int): Boolean {
                return true
            }
        })
        // Posted so the first load runs on the UI queue after setup finishes, which makes opening
        // the fragment trigger a page-1 refresh.
        recyclerView.swipeToRefresh.post { refreshListener.onRefresh() }
    }

    override fun initFinish() {

    }

    /**
     * isPlaying is the row's current state, and the return value is its new state. Example: row 1
     * was started last and row 3 (paused, false) is tapped. Row 1's flag is cleared,
     * changeMusic(list[3], 3) runs, logPosition becomes 3, and true is returned. Tapping row 3
     * again calls pauseMusic and returns false. An out-of-range position returns the input
     * unchanged.
     */
    override fun onChangePlayButton(isPlaying: Boolean, position: Int): Boolean {
        var play = isPlaying
        if (position >= 0 && position < list.size) {
            if (list.size > 0) {
                log("点击播放按钮==${play}===$position==$logPosition")
                if (logPosition == -1 || logPosition == position) {

                } else {
                    // logPosition can point past the end after a refresh or a row removal, so it
                    // is bounds-checked before use.
                    if (logPosition < list.size){
                        val playing = list[logPosition].isPlaying
                        if (playing == true){
                            list[logPosition].isPlaying = false
                            // The "play" payload lets the adapter rebind only part of the row.
                            corverAdapter.notifyItemChanged(logPosition, "play")
                        }
                    }
                }
                if (!play) {
                    //播放
                    callBack.changeMusic(list[position], position)
                    logPosition = position
                } else {
                    //暂停
                    callBack.pauseMusic(list[position], position)
                }
                play = !play
            }
        }
        return play
    }

    /**
     * Only flips the state for the view. No request is sent.
     */
    override fun onChangeLikeButton(isLiked: Boolean, position: Int): Boolean {
        return !isLiked
    }

    override fun onHeadClickListener(position: Int) {
        // Reads the row from the adapter's listData and converts uid to Long to open that user's
        // profile.
        val dataBean = corverAdapter.listData[position]
        val uid = dataBean.uid
        startActivity(HeInfoActivity.startAction(activity!!, uid.toLong()))
    }

    override fun onUserNameClickListener(position: Int) {
        val dataBean = corverAdapter.listData[position]
        val uid = dataBean.uid
        startActivity(HeInfoActivity.startAction(activity!!, uid.toLong()))
    }

    /**
     * The button carries the song's kid and its current type state, which becomes the action code.
     * A null button throws here.
     */
    override fun onRightButtonClickListener(checkButton: CheckButton?) {
        log("右侧按钮点击了==" + checkButton.toString())
        kSongAction(checkButton!!.kid, checkButton.getTypeState())
    }

    /**
     * Must be called before the first refresh or play action, because those paths dereference
     * callBack.
     */
    override fun setActivityCallBack(callBack: ActivityPlayerCallBack<CorverCheckBean.Song>) {
        this.callBack = callBack
    }

    /**
     * Called by the host when playback pauses. The row is updated only if the song at position
     * still has the same kid, so a stale position after the list changes is ignored.
     */
    override fun onPauseState(kid: Long, position: Int) {
        if (position >= 0 && position < list.size) {
            if (list.size > 0) {
                val data = list[position]
                if (data.kid == kid) {
                    val playing = data.isPlaying
                    if (playing == true) {
                        data.isPlaying = false
                        corverAdapter.notifyItemChanged(position, "play")
                    }
                }
            }
        }
    }

    /**
     * Mirror of onPauseState: it marks the matching row as playing only if it is not already
     * playing.
     */
    override fun onPlayState(kid: Long, position: Int) {
        if (position >= 0 && position < list.size) {
            if (list.size > 0) {
                val data = list[position]
                if (data.kid == kid) {
                    val playing = data.isPlaying
                    if (playing == false) {
                        data.isPlaying = true
                        corverAdapter.notifyItemChanged(position, "play")
                    }
                }
            }
        }
    }

    /**
     * Lets the host force a reload from page 1, posted to the UI queue like the initial load.
     */
    override fun onRefreshPage() {
        recyclerView.swipeToRefresh.post { refreshListener.onRefresh() }
    }


    private fun initOtherState(position: Int) {
    }

    /**
     * The counts are ignored. The next page always comes from nextPage.
     */
    override fun onMoreAsked(overallItemsCount: Int, itemsBeforeMore: Int, maxLastVisiblePosition: Int) {
        if (!isLastPage) {
            getCorverCheckList(nextPage)
        }
    }

    /**
     * @param pageNo
     * 请求的页码
     */
    fun getCorverCheckList(pageNo: Int) {
        // When logged out no request is made, and only the refresh spinner is stopped.
        if (getUserPreferences(activity!!).isLogin == true) {
            apiRetrofit.create(RESTInterface.CorverVersion::class.java)
                .getCorverCheckList(sid,
                    when (showType) {
                        0 -> 1
                        1 -> 2
                        else -> 3
                    },
                    pageNo, Constant.LOAD_PAGESIZE)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<CorverCheckBean> {
                    override fun onComplete() {
                        super.onComplete()
                    }
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The subscription is also registered with the fragment through
                        // addDisposable.
                        this@CorverCheckFragment.addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // On failure the refresh spinner and more-progress footer are stopped; the list keeps its rows.
                        recyclerView.setRefreshing(false)
                        recyclerView.hideMoreProgress()
                    }

                    // Both progress indicators stop for any response. Only code 200 changes the
                    // list, and other codes leave the rows as they are.
                    override fun onNext(value: CorverCheckBean) {
                        recyclerView.setRefreshing(false)
                        recyclerView.hideMoreProgress()
                        if (value.code == 200) {
                            manageDetail(value, pageNo)
                        }
                    }

                })
        } else {
            recyclerView.setRefreshing(false)
        }
    }

    /**
     * Paging example: with totalpage 3, p = 1 sets isLastPage false and nextPage 2 and installs
     * the more listener, while p = 3 sets isLastPage true and removes it. totalpage 0 marks the
     * last page. If p is above a non-zero totalpage, isLastPage keeps its previous value.
     */
    private fun manageDetail(value: CorverCheckBean?, p: Int) {
        val dataBean = value!!.data
        val totalpage = dataBean.totalpage
        if (totalpage == 0)
            isLastPage = true
        when {
            p < totalpage -> {
                isLastPage = false
                nextPage = p + 1
            }
            p == totalpage -> isLastPage = true
        }

        if (isLastPage) {
            recyclerView.removeMoreListener()
        } else {
            recyclerView.setupMoreListener(this, 1)
        }

        val listTemp = ArrayList<CorverCheckBean.Song>()
        // Page 1 replaces the rows, so overlapping refreshes don't show a song twice.
        if (p == 1) {
            list.clear()
            corverAdapter.notifyDataSetChanged()
        }

        val songList: List<CorverCheckBean.Song> = dataBean.songs
        if (songList.size > 0) {
            // Each song gets a fresh button list. The top/untop button sits at index 0 in mode 0
            // and at index 1 in mode 1, and actionResult relies on these positions when
            // relabelling it. A showType other than 0, 1 or 2 gives an empty list.
            for (combo in songList) {
                val buttonList = ArrayList<CheckButton>()
                when (showType) {
                    0 -> {
                        if (combo.istop == 1) {
                            buttonList.add(CheckButton(combo.kid, STR_NO_TOP, 0, NO_TOP))
                        } else {
                            buttonList.add(CheckButton(combo.kid, STR_TOP, 0, TOP))
                        }
                        buttonList.add(CheckButton(combo.kid, STR_DOWN_OUT, 0, DOWN_OUT))
                    }
                    1 -> {
                        buttonList.add(CheckButton(combo.kid, STR_PASS, 0, PASS))
                        if (combo.istop == 1) {
                            buttonList.add(CheckButton(combo.kid, STR_NO_TOP, 0, NO_TOP))
                        } else {
                            buttonList.add(CheckButton(combo.kid, STR_TOP, 0, TOP))
                        }
                        buttonList.add(CheckButton(combo.kid, STR_NO_PASE, 0, NO_PASS))
                    }
                    2 -> buttonList.add(CheckButton(combo.kid, STR_PASS, 0, PASS))
                }
                combo.butonList = buttonList
                list.add(combo)
                // The adapter is notified after each appended song.
                corverAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sends the action code for one song. Only a code-200 reply changes the local list. Any other
     * code shows the server message, a transport error shows a failure toast, and when logged out
     * nothing happens.
     */
    fun kSongAction(kid: Long, action: Int) {
        if (getUserPreferences(activity!!).isLogin == true) {
            apiRetrofit.create(RESTInterface.CorverVersion::class.java)
                .kSongAction(kid.toInt(), action)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        this@CorverCheckFragment.addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        toast("操作失败")
                    }

                    override fun onNext(value: MsgStateVO) {
                        if (value.code == 200) {
                            //操作成功--两种情况，顶部多了一个或删除了一个
                            actionResult(kid, action)
                        } else {
                            toast(value.msg.toString())
                        }
                    }
                })
        }
    }

    /**
     * Mirrors a successful action locally instead of reloading. PASS, NO_PASS and DOWN_OUT stop
     * playback, ask the host to refresh another page (0, 0 and 2) and remove the row with this
     * kid. TOP in mode 0 moves the top flag, while in mode 1 it removes the row and refreshes page
     * 1. NO_TOP clears the flag and relabels the button.
     */
    private fun actionResult(kid: Long, action: Int) {
        val iterator = list.iterator()
        when (action) {
            NO_PASS -> { //不通过
                callBack.dismissMusic()
                callBack.refreshOtherPage(0)
                var index = 0
                var tag: Boolean
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val buttonList = next.butonList
                    tag = next.kid == kid
                    if (tag) {
                        // The loop breaks right after removeAt, so the iterator is never advanced
                        // past the structural change, which would throw
                        // ConcurrentModificationException.
                        list.removeAt(index)
                        corverAdapter.notifyDataSetChanged()
                        break
                    }
                    index++
                }
            }
            PASS -> { //通过
                callBack.dismissMusic()
                callBack.refreshOtherPage(0)
                var index = 0
                var tag: Boolean
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val buttonList = next.butonList
                    tag = next.kid == kid
                    if (tag) {
                        list.removeAt(index)
                        corverAdapter.notifyDataSetChanged()
                        break
                    }
                    index++
                }
            }
            TOP -> { //置顶
                if (showType == 0) {
                    var index = 0
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val buttonList = next.butonList
                        // Leaves exactly one top row. Example: rows A (top) and B, with TOP
                        // applied to B. A gets istop 0 and button "置顶"/TOP, B gets istop 1 and
                        // "取消置顶"/NO_TOP, and both are rebound with the "top" payload.
                        if (next.istop == 1 && next.kid != kid) {
                            next.istop = 0
                            if (showType == 0) {
                                buttonList.get(0).setButtonName(STR_TOP).setTypeState(TOP)
                            }
                            corverAdapter.notifyItemChanged(index, "top")
                        }
                        if (next.kid == kid && next.istop != 1) {
                            next.istop = 1
                            if (showType == 0) {
                                buttonList.get(0).setButtonName(STR_NO_TOP).setTypeState(NO_TOP)
                            }
                            corverAdapter.notifyItemChanged(index, "top")
                        }
                        index++
                    }
                } else if (showType == 1) {
                    callBack.dismissMusic()
                    callBack.refreshOtherPage(1)
                    var index = 0
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val buttonList = next.butonList
                        if (next.kid == kid) {
                            list.removeAt(index)
                            corverAdapter.notifyDataSetChanged()
                            break
                        }
                        index++
                    }
                }
            }
            NO_TOP -> { //取消置顶
                var index = 0
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val buttonList = next.butonList
                    // Only a row that is currently top is changed. The loop stops at the first
                    // match.
                    if (next.kid == kid && next.istop == 1) {
                        next.istop = 0
                        if (showType == 0) {
                            next.butonList.get(0).setButtonName(STR_TOP).setTypeState(TOP)
                        } else if (showType == 1) {
                            // In mode 1 the top button is at index 1 because PASS occupies index
                            // 0.
                            next.butonList.get(1).setButtonName(STR_TOP).setTypeState(TOP)
                        }
                        corverAdapter.notifyItemChanged(index, "top")
                        break
                    }
                    index++
                }
            }
            DOWN_OUT -> { //下架
                callBack.dismissMusic()
                callBack.refreshOtherPage(2)
                var index = 0
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val buttonList = next.butonList
                    if (next.kid == kid) {
                        list.removeAt(index)
                        corverAdapter.notifyDataSetChanged()
                        break
                    }
                    index++
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Page-view tracking starts here and ends in onPause, so the two calls must stay paired
        // around the visible period.
        MobclickAgent.onPageStart(javaClass.simpleName) //手动统计页面
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
