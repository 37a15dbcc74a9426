/*
 * Shows a paged list of cover songs for one sid, loads the pages from the network and lets each
 * row be played, paused or liked. onCreate reads the show type and sid from the arguments, and
 * onCreateView inflates the layout and calls builderInit. initStart must run before initView,
 * which needs recyclerView, and initView must run before initEvent, which needs corverAdapter.
 * Every resume or refresh clears the list and reloads page 1, and manageDetail then keeps the
 * paging state and fills the list. Play and like state live on each Song (isPlaying, is_love,
 * love_cnt), and the host activity's callbacks keep it in sync through notifyItemChanged with the
 * payloads "play" or "love".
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
import com.selmerio.yanxi.entity.net.KSongHallBean
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.Constant
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.library.swipe.OnMoreListener
import com.selmerio.yanxi.library.swipe.SuperRecyclerView
import com.selmerio.yanxi.library.swipe.adapter.RecycleViewItemListener
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import com.selmerio.yanxi.view.singsong.adapter.CorverRecyclerAdapter
import com.selmerio.yanxi.view.singsong.interfaces.CorverFragmentCallBack
import com.selmerio.yanxi.view.singsong.interfaces.SingHallActivityCallBack
import com.selmerio.yanxi.widget.singsong.interfaces.CorverItemListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 接唱Fragment
 */
class CoverFragment : BaseFragment(), IInitialize, CorverItemListener, CorverFragmentCallBack<SingHallActivityCallBack<KSongHallBean.Song>>, OnMoreListener {
     companion object {
        /**
         * Stores type and sid in the argument bundle, so that onCreate can read them back after
         * the fragment is recreated.
         */
        fun newInstance(type: Int,sid:Long): CoverFragment {
            var fragment: CoverFragment = CoverFragment()
            fragment.arguments(type,sid)
            return fragment
        }
    }
    private lateinit var mainView: View
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var corverAdapter: CorverRecyclerAdapter
    private lateinit var recyclerView: SuperRecyclerView
    private lateinit var refreshListener: SwipeRefreshLayout.OnRefreshListener
    /**
     * initView replaces this field with a new list and hands that same instance to the adapter;
     * all later edits go through this field and are followed by a notify call.
     */
    private var list: ArrayList<KSongHallBean.Song> = ArrayList()
    private lateinit var emptyImg: ImageView
    private lateinit var emptyMsg: TextView
    private lateinit var emptyBtn: TextView

    private var sid: Long = 0L

    /**
     * A value of 0 makes requests use type 1 and makes changeLove pass 1; any other value uses
     * type 2 and passes 0.
     */
    private var showType = 0

    private var tvHint: TextView? = null
    private var swipeRefresh: SmartRefreshLayout? = null
    /**
     * Only manageDetail sets this, to pageNo + 1, when the server reports more pages than the page
     * just loaded.
     */
    private var nextPage = 0
    private var isLastPage = false
    private var uid:Long = 0
    /**
     * Set only when changeMusic is called, so that a later tap on another row can clear this row's
     * isPlaying flag.
     */
    private var logPosition: Int = -1 //播放音乐的标记位置

    override fun builderInit() {
        super.builderInit()
    }

    /**
     * Creates the bundle if it is missing so both keys are always written, and returns it.
     */
    private fun arguments(showType: Int,sid:Long): Bundle? {
        if (arguments == null) {
            arguments = Bundle()
        }
        return arguments?.apply {
            putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, showType)
            putLong(IntentExtras.Fragment.FRAGMENT_PK_ID,sid)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment has no arguments, so it must be created through
        // newInstance or be given a bundle.
        showType = arguments?.getInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE)!!
        sid = arguments?.getLong(IntentExtras.Fragment.FRAGMENT_PK_ID)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_corver, null)
        builderInit()
        return this.mainView
    }

    override fun initStart() {
        // activity!! requires the fragment to be attached; uid comes from the stored user
        // preferences.
        uid = this.activity!!.getUserPreferences().uid
        recyclerView = mainView.findViewById<SuperRecyclerView>(R.id.recyclerView)
        val customView = recyclerView.emptyView
        emptyImg = customView.findViewById<ImageView>(R.id.img_icon)
        emptyMsg = customView.findViewById<TextView>(R.id.tv_toast)
        emptyBtn = customView.findViewById<TextView>(R.id.btn_ok)
        emptyMsg.visibility = View.VISIBLE

        emptyBtn.onClick {
        }
    }

    override fun initFinish() {
    }

    /**
     * Depends on recyclerView having been found in initStart.
     */
    override fun initView() {
        layoutManager = LinearLayoutManager(context)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.moreProgressView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        recyclerView.setRefreshingColorResources(R.color.color_yellow_01, R.color.color_yellow_01, R.color.color_yellow_01, R.color.color_yellow_01)
        list = ArrayList()
        corverAdapter = CorverRecyclerAdapter(activity!!, list, this@CoverFragment)
        recyclerView.setAdapter(corverAdapter)
    }

    //会被调用多次
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this::class.java.simpleName)
        // Posting defers the reload until the view's message queue runs; refreshListener must
        // already exist, because initEvent creates it.
        recyclerView.swipeToRefresh.post {
            refreshListener.onRefresh()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this::class.java.simpleName)
    }

    override fun initEvent() {
        // The list is cleared right away, so rows disappear before the response arrives; page 1 is
        // then requested and any playing music is dismissed.
        refreshListener = SwipeRefreshLayout.OnRefreshListener {
            log("下拉刷新")
            if (list != null) {
                list.clear()
                corverAdapter.notifyDataSetChanged()
            }
            getListData(1)
            callBack?.dismissMusic()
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

    }

    //加载更多
    override fun onMoreAsked(overallItemsCount: Int, itemsBeforeMore: Int, maxLastVisiblePosition: Int) {
        // Nothing is requested once manageDetail has marked the last page.
        if (!isLastPage)
            getListData(nextPage)
    }

    //点击播放或暂停
    override fun onChangePlayButton(isPlaying: Boolean, position: Int):Boolean {
        // Returns the toggled state, or the input unchanged for an out-of-range position. Example:
        // row 3 is playing and row 5 is tapped with isPlaying false, so row 3 is set to not
        // playing and refreshed, changeMusic gets row 5, logPosition becomes 5 and true is
        // returned. Tapping row 5 again with isPlaying true calls pauseMusic and returns false.
        var playing = isPlaying
        if (position < 0 || position >= list.size)
            return playing
        if (list.size <= 0)
            return playing;

        log("改变了播放状态==" + isPlaying + "==" + position)
        if (logPosition != -1 && logPosition != position && logPosition < list.size && list[logPosition].isPlaying) {
            list[logPosition].isPlaying = false
            corverAdapter.notifyItemChanged(logPosition, "play")
        }
        if (!isPlaying) {
            callBack?.changeMusic(list[position], position)
            logPosition = position
        } else {
            callBack?.pauseMusic(list[position], position)
        }
        playing = !playing
        return playing
    }

    /**
     * Returns the input unchanged; the row only flips once saveLikeState gets a 200 reply. A liked
     * row sends type 0 and an unliked row sends type 1.
     */
    override fun onChangeLikeButton(isLiked: Boolean, position: Int):Boolean {
        var newlike = isLiked
        if (position < 0 || position >= list.size)
            return newlike;
        if (list.size <= 0)
            return newlike;
        val song = list[position];
        //发送喜欢或取消喜欢状态 //1 代表喜欢   //0 取消喜欢
        saveLikeState(song.kid, if (newlike) 0 else 1, position)
        return newlike;
    }

    //翻唱的图像点击事件
    override fun onHeadClickListener(position: Int) {
        // Rows are read from the adapter's listData here, not from list.
        val songInfos = corverAdapter.listData.get(position)
        startActivity(HeInfoActivity.startAction(this.activity!!, songInfos.uid.toLong()))
    }

    //翻唱的用户名称点击事件（这里是请求指定用户的详情）
    override fun onUserNameClickListener(position: Int) {
        val songInfos = corverAdapter.listData.get(position)
        startActivity(HeInfoActivity.startAction(this.activity!!, songInfos.uid.toLong()))
    }

    /**
     * Every use goes through ?., so events that come before setActivityCallBack are silently
     * dropped.
     */
    private var callBack: SingHallActivityCallBack<KSongHallBean.Song>? = null

    override fun setActivityCallBack(callBack: SingHallActivityCallBack<KSongHallBean.Song>) {
        this.callBack = callBack
    }

    /**
     * Unlike the play handlers, this updates every row with the kid and does not stop at the
     * first. Each call changes love_cnt by one, so a repeated call counts twice.
     */
    override fun onChangeItemLove(isLoved: Boolean, kid: Long) {
        if (list.size <= 0) return
        for ((i, song) in list.withIndex()) {
            if (kid == song.kid) {
                song.is_love = if (isLoved) 1 else 0
                if (isLoved) {
                    song.love_cnt++
                } else {
                    song.love_cnt--
                }
                corverAdapter.notifyItemChanged(i, "love")
            }
        }
    }

    /**
     * Matches by kid only; the position argument is not used.
     */
    override fun onPauseState(kid: Long, position: Int) {
        if (list.size <= 0) return
        for ((i, song) in list.withIndex()) {
            if (song.kid == kid) {
                song.isPlaying = false
                corverAdapter.notifyItemChanged(i, "play")
                return
            }
        }
    }

    /**
     * Same lookup as onPauseState: only the first row with the kid is marked as playing.
     */
    override fun onPlayState(kid: Long, position: Int) {
        if (list.size <= 0) return
        for ((i, song) in list.withIndex()) {
            if (song.kid == kid) {
                song.isPlaying = true
                corverAdapter.notifyItemChanged(i, "play")
                return
            }
        }
    }

    /**
     * Triggers the same posted reload as onResume.
     */
    override fun onRefreshPage() {
        recyclerView.swipeToRefresh.post {
            refreshListener.onRefresh()
        }
    }

    /**
     * 接唱列表
     */
    fun getListData(pageNo: Int) {
        // When logged out, only the spinner is stopped; no request is made and a list cleared by
        // the refresh stays empty.
        if (!this.activity!!.getUserPreferences().isLogin) {
            recyclerView.setRefreshing(false)
            return
        }

        // Maps showType to the request type: 0 gives 1 and anything else gives 2.
        val type: Int = if (showType == 0) 1 else 2
        val apiService = getApiRetrofit().create(RESTInterface.CorverVersion::class.java)

        // Bound to the fragment lifecycle, the call runs on the io scheduler and delivers on the
        // main thread; the disposable is also registered through addDisposable.
        apiService.getCorverMainPageList(sid,type, pageNo, Constant.LOAD_PAGESIZE)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<KSongHallBean> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        this@CoverFragment.addDisposable(d)
                    }

                    // On failure, only the refresh spinner is stopped and the list keeps its
                    // contents.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        recyclerView.setRefreshing(false)
                    }

                    // The spinner and the more-progress view stop whatever the code; a code other
                    // than 200 leaves the list and paging state untouched.
                    override fun onNext(value: KSongHallBean) {
                        recyclerView.setRefreshing(false)
                        recyclerView.hideMoreProgress()
                        if (value.code == 200) {
                           manageDetail(value, pageNo)
                        }
                    }
                })
    }

    /**
     * 接唱主页详情
     */
    private fun manageDetail(value: KSongHallBean, pageNo: Int) {
        // Example with totalpage 3: loading page 1 sets nextPage to 2 and installs the more
        // listener, and loading page 3 marks the last page and removes the listener. A totalpage
        // of 0 also marks the last page. A pageNo above a nonzero totalPage keeps the previous
        // isLastPage.
        val pPlatInfo = value.data
        val totalPage: Int = pPlatInfo.totalpage

        if (totalPage == 0) {
            isLastPage = true
        }

        if (pageNo < totalPage) {
            isLastPage = false
            nextPage = pageNo + 1
        } else if (pageNo == totalPage) {
            isLastPage = true
        }

        if (isLastPage) {
            recyclerView.hideMoreProgress()
            recyclerView.removeMoreListener()
        } else {
            recyclerView.setupMoreListener(this@CoverFragment, 1)
        }

        var dataList = pPlatInfo.songs
        // Page 1 replaces the rows. Later pages are appended.
        if (pageNo == 1) {
            this@CoverFragment.list.clear()
        }
        this@CoverFragment.list.addAll(dataList)
        this@CoverFragment.corverAdapter.notifyDataSetChanged()
    }

    /**
     * Type 1 is a like and type 0 an unlike. The row is found again by kid, not by position,
     * because a reload may have reordered the list in the meantime.
     */
    private fun saveLikeState(kid: Long, type: Int, position: Int) {
        val apiService = getApiRetrofit().create(RESTInterface.CorverVersion::class.java)

        apiService.saveLike(kid, type)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        this@CoverFragment.addDisposable(d)
                    }

                    override fun onNext(value: MsgStateVO) {
                        // On 200, the row's is_love and love_cnt are updated if the row still
                        // exists, and the activity is told in either case. Errors and other codes
                        // change nothing.
                        if (value.code == 200) {
                            val index = list.indexOfFirst { it.kid == kid }
                            if (type == 0) {
                                if (index >= 0) {
                                    list[index].is_love = 0
                                    list[index].love_cnt--
                                }
                                changeLove(false, kid)
                            } else {
                                if (index >= 0) {
                                    list[index].is_love = 1
                                    list[index].love_cnt++
                                }
                                changeLove(true, kid)
                            }
                            if (index >= 0) {
                                corverAdapter.notifyItemChanged(index, "love")
                            }
                        }
                    }

                })
    }

    //改变喜欢状态
    private fun changeLove(isLove: Boolean, kid: Long) {
        // The third argument is 1 when showType is 0 and 0 otherwise.
        if (showType == 0) {
            callBack?.onChangeLove(isLove, kid, 1)
        } else {
            callBack?.onChangeLove(isLove, kid, 0)
        }
    }

}
