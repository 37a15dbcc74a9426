/*
 * Shows one tab of search results as a list of community posts, fetched page by page, and keeps
 * each row's audio play button in step with the shared media player. The inner class Models issues
 * every network request and hands the response to a separate observer that holds this fragment,
 * and Views holds the list's refresh and error callbacks. The fragment, Models and the click
 * handlers all read and write the same paging fields: curPager, maxPager and isLoadMore. Playback
 * state comes from MediaPlayerManager. The fragment registers itself as a listener in initStart
 * and removes itself in onDestroy, and it uses logPosition to tell which row started the current
 * track.
 */
package com.selmerio.yanxi.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selmerio.base.utils.log
import com.selmerio.extensions.toBoolean
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.databinding.FragmentSearchPageItemBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.HomeSearchNewBean
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.global.ToastMessage
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.community.activity.CommunityDetailActivity
import com.selmerio.yanxi.view.community.activity.OperationCommunityActivity
import com.selmerio.yanxi.view.community.adapter.CommunityListAdapter
import com.selmerio.yanxi.view.dialog.ReportDialog
import com.selmerio.yanxi.view.window.ReplyInputWindow
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class SearchPagerTieziFragment : BaseFragment(), IInitialize, OnMediaPlayerListener {

    /**
     * Sort order sent with every search request; updateDate replaces it and reloads from page one.
     */
    private var sortType = 0
    /**
     * Search type and query text are read from the arguments bundle in onCreate and sent unchanged
     * with every page request.
     */
    private var type = 0

    private var text = ""

    /**
     * Page most recently requested, starting at 1; getDateList advances it only while it is below
     * maxPager.
     */
    var curPager: Int = 1
    var maxPager: Int = 1
    /**
     * Chooses between reloading from page one (false) and fetching the next page (true); set just
     * before each getDateList call.
     */
    var isLoadMore = false
    lateinit var binding: FragmentSearchPageItemBinding
    lateinit var models: Models

    var adapter = CommunityListAdapter(true)

    /**
     * Created on first use and tied to the hosting activity, so it must not be touched before the
     * fragment is attached.
     */
    val replyWindow: ReplyInputWindow by lazy { ReplyInputWindow(activity!!) }

    //空视图==============
    val emptyData: LayoutEmptyViewBinding by lazy {
        // Inflated once on first access with no parent; the retry button is hidden because this
        // view only reports an empty result.
        val emptyView: LayoutEmptyViewBinding = DataBindingUtil.inflate(activity!!.layoutInflater, R.layout.layout_empty_view, null, false)
        emptyView.tvToast.text = "找不到啊找不到"
        emptyView.btnOk.visibility = View.GONE
        emptyView
    }

    val views: Views by lazy { Views() }
    val errorNetwork: LayoutEmptyViewBinding by lazy {
        // Uses the same empty layout but keeps its default text and button.
        val errorView: LayoutEmptyViewBinding = DataBindingUtil.inflate(activity!!.layoutInflater, R.layout.layout_empty_view, null, false)
        errorView
    }


    override fun builderInit() {
        super.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments!!.getInt(IntentExtras.Fragment.FRAGMENT_TYPE)
        text = arguments!!.getString(IntentExtras.Fragment.FRAGMENT_TITLE_TEXT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_page_item, container, false)
        // Models is created before builderInit so that anything started from builderInit, such as
        // the list listeners, finds it ready.
        models = Models()
        builderInit()
        return binding.root
    }

    override fun initStart() {
        //播放逻辑==============
        MediaPlayerManager.getInstance().addOnPlayEventListener(this)
    }
    override fun initView() {
        binding.lvDataList.layoutManager = LinearLayoutManager(activity)
        binding.lvDataList.adapter = adapter
    }

    override fun initEvent() {
        // All four row actions lead to the same handler, so forward, comment and like taps open
        // the post detail rather than acting in place.
        adapter.forwardOnClick = { onItemClick(it) }
        adapter.remarkOnClick = { onItemClick(it) }
        adapter.favourOnClick = { onItemClick(it) }
        adapter.itemOnClick = { onItemClick(it) }
        binding.laRefresh.setOnRefreshListener {
            isLoadMore = false
            models.getDateList()
        }
        binding.laRefresh.setColorSchemeResources(R.color.bg_color_01)
        // Load-more sets the flag before fetching so getDateList moves on to the next page instead
        // of resetting to page one.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            isLoadMore = true
            models.getDateList()
        }, binding.lvDataList)
    }

    /**
     * 统一监听
     */
    private fun onItemClick(it: Int) {
        // A logged-in user goes to the post's detail screen and anyone else goes to login. Either
        // way the tapped index is recorded so resetPlayer can tell which row started the current
        // track.
        val item = adapter.data[it]
        if (activity!!.userPreferences.isLogin) {
            startActivity(CommunityDetailActivity.startAction(activity!!, item.pk))
        } else {
            startActivity(LoginActivity.startAction(activity!!))
        }
        logPosition = it
    }

    override fun initFinish() {}


    //设置社区管理=========================
    private fun setPermission(item: CommunityListVO.Data.Essay, position: Int, dialog: ReportDialog) {
        // Wires the moderation buttons of a report dialog for one post; each button dismisses the
        // dialog after starting its action.
        val binding = dialog.binding
        binding.llStick.onClick {
            // A pinned post is unpinned directly, while pinning opens OperationCommunityActivity
            // with mode 0 instead of calling the API here.
            if (item.is_top.toBoolean()) {
                models.boardsCancelTop(item)
            } else
                startActivity(OperationCommunityActivity.startAction(activity!!, item, 0))
            dialog.dismiss()
        }
        binding.llComment.onClick {
            models.boardsLockComment(item)
            dialog.dismiss()
        }
        binding.llHot.onClick {
            // Passes the hot icon of the row at the given position, which can be null if that row
            // has no bound view, so boardsSetHot takes a nullable view.
            models.boardsSetHot(item, adapter.getViewByPosition(this@SearchPagerTieziFragment.binding.lvDataList, position,
                    R.id.iv_hot))
            dialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName); //统计页面
        // Every resume resets paging and reloads page one, so returning from the detail or login
        // screen shows fresh data.
        isLoadMore = false
        maxPager = 1
        curPager = 1
        models.getDateList()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    /**
     * Changes the sort order and restarts paging at page one.
     */
    fun updateDate(type: Int) {
        sortType = type
        isLoadMore = false
        maxPager = 1
        curPager = 1
        models.getDateList()
    }

    //数据源模块================================================
    inner class Models {
        val fragment: SearchPagerTieziFragment get() = this@SearchPagerTieziFragment

        /**
         * Works out which page to request, then fetches it. A refresh always asks for page 1. A
         * load-more with curPager 2 and maxPager 3 asks for page 3. A load-more with curPager 3
         * and maxPager 3 returns early, so no request goes out, no dialog is shown and refresh
         * stays enabled.
         */
        fun getDateList() {
            //判断是否还有更多
            curPager = when {
                !isLoadMore -> 1
                isLoadMore && curPager < maxPager -> curPager + 1
                else -> return
            }

            // Pull-to-refresh is disabled and a loading dialog shown while the request is pending,
            // so a second pull cannot start an overlapping fetch.
            binding.laRefresh.isEnabled = false
            loadingDialog.show()
            log("搜索请求参数===$type===$text==$sortType==$curPager")
            // bindToLifecycle ends the subscription with the fragment's lifecycle. The network
            // call runs on the io scheduler and the result is delivered on the main thread to
            // TieziDateListObserver.
            apiRetrofit
                    .create(RESTInterface.Home::class.java)
                    .getNewSearch(type, text, sortType, page = curPager)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TieziDateListObserver(this@SearchPagerTieziFragment))
        }

        /**
         * 转发
         */
        fun forward() {
            with(replyWindow) {
                // Forwarding needs a bound mobile number. Without one, the reply window is closed
                // and the login screen opens in mode 4 with a path back to this activity.
                if (activity!!.userPreferences.mobile.isEmpty()) {
                    //手机号码
                    dismiss()
                    toast(ToastMessage.BIND_MOBILE)
                    startActivity(LoginActivity.startAction(activity!!, activityToView(activity!! as Activity, newPath(activity!!)), 4))
                } else {
                    val curText = replyWindow.binding.edtText.text.toString()
                    // An empty reply still forwards, using a default text. The photo list is sent
                    // as an empty JSON array because a forward carries no images.
                    val forwardText = if (curText.isEmpty()) "转发" else curText
                    //图片字符串
                    val photo = "[]"
                    apiRetrofit.create(RESTInterface.Community::class.java)
                            .essay(forwardText, photo, originId = pkId, forwardId = fowardID)
                            .compose(bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ForwardObserver(this, this@Models))
                }
            }
        }

        /**
         * 点赞
         */
        fun favour(item: CommunityListVO.Data.Essay) {
            // Toggles the like: the new state is the negation of is_love and goes to the server as
            // 0 or 1. For example, a liked post (is_love 1) sends 0, and FavourObserver gets that
            // new state.
            val curStatus = !item.is_love.toBoolean()
            apiRetrofit.create(RESTInterface.Community::class.java)
                    .favour(item.pk, curStatus.toInt())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FavourObserver(this, item, curStatus))
        }

        /**
         * 点赞
         */
        fun favour(item: HomeSearchNewBean.Data.Datalist) {
            // Same toggle for the search-result item type, whose pk has to be converted to Long
            // for the API.
            val curStatus = !item.is_love.toBoolean()
            apiRetrofit.create(RESTInterface.Community::class.java)
                    .favour(item.pk.toLong(), curStatus.toInt())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FavourDatalistObserver(this, item, curStatus))
        }

        /**
         * ================
         * 关注
         */
        fun attention(dataBean: CommunityListVO.Data.Essay.Author, foucus: TextView) {
            // Follow toggle for a post's author, sent as 0 or 1. The follow button view goes to
            // the observer along with the new state.
            val curStatus = (!dataBean.is_follow.toBoolean()).toInt()
            apiRetrofit.create(RESTInterface.Personal::class.java)
                    .getUserAction(dataBean.pk, curStatus)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AttentionObserver(this, dataBean, curStatus, foucus))
        }

        //在社区列表中设置精华
        fun boardsSetHot(item: CommunityListVO.Data.Essay, view: View?) {
            //1表示hot,0表示cancel_hot
            val curStatus = (!item.is_hot.toBoolean()).toInt()
            // Sends the opposite of the current hot flag. The optional view is the row's hot icon,
            // which is passed on to the observer.
            apiRetrofit.create(RESTInterface.Board::class.java)
                    .boardsSetHot(item.pk, curStatus)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BoardsSetHotObserver(this, item, curStatus, view))
        }

        /**
         * Deletes a post with a moderator's reason. Unlike the other calls here, this request is
         * not bound to the lifecycle.
         */
        fun delCommunity(item: CommunityListVO.Data.Essay, reason: String) {
            apiRetrofit.create(RESTInterface.Board::class.java)
                    .boardsDel(item.pk, reason)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DelCommunityObserver(this, item))
        }

        //评论锁定
        fun boardsLockComment(item: CommunityListVO.Data.Essay) {
            //1表示lock,0表示cancel_lock
            val curStatus = (!item.is_lock.toBoolean()).toInt()
            // Flips the comment lock, where 1 locks and 0 unlocks.
            apiRetrofit.create(RESTInterface.Board::class.java)
                    .boardsSetLock(item.pk, curStatus)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BoardsLockCommentObserver(this, item, curStatus))
        }

        //社区置顶
        fun boardsCancelTop(item: CommunityListVO.Data.Essay) {
            //1表示top,0表示cancel_top
            val curStatus = (!item.is_top.toBoolean()).toInt()
            // Sends the opposite of the current pin flag with an empty third argument. From the
            // dialog this is reached only for posts that are already pinned, so it sends 0 there.
            apiRetrofit.create(RESTInterface.Board::class.java)
                    .boardsSetTop(item.pk, curStatus, "")
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BoardsCancelTopObserver(this, item, curStatus))
        }
    }

    //views ui 交互回调===============================================
    inner class Views {
        //刷新列表
        fun refreshList(isRefreshing: Boolean) {
            // True reloads the list from page one; false only stops the refresh spinner.
            if (isRefreshing) {
                //刷新列表，清空所以数据
                isLoadMore = false
                models.getDateList()
            } else
                binding.laRefresh.isRefreshing = false
        }

        /**
         * Shows the fixed failure toast for a forward request.
         */
        fun forwardError() = toast("转发失败,请检查网络后重试")
    }

    //播放相关的ui更新======================================
    var logPosition: Int = -1
    /**
     * Play button of the row currently shown as playing, kept so completion and stop can reset its
     * icon without scanning the list.
     */
    var player: ImageView? = null
    override fun onChangeMusic(music: Music?) {
    }

    override fun onStartMusic() {
        // Starting and pausing both resync every row's play state with the player.
        resetPlayer()
    }

    override fun onPauseMusic() {
        resetPlayer()
    }

    override fun onUpdateProgress(pk: Long, duration: Int, progress: Int) {
    }

    override fun onCompleted() {
        // On completion every row is marked not playing and the remembered button shows the play
        // icon again, but the button reference is kept.
        if (adapter != null && player != null) {
            adapter.data.forEach {
                it.isPlay = false
            }
            player!!.setBackgroundResource(R.mipmap.fra_communitylist_player)
        }
    }

    override fun onBufferingUpdate(percent: Int) {
    }

    /**
     * Like completion, but the remembered button is also dropped, so a later completion does not
     * touch it.
     */
    override fun onStopPlayer() {
        if (adapter != null) {
            adapter.data.forEach {
                it.isPlay = false
            }
            if (adapter != null && player != null) {
                player!!.setBackgroundResource(R.mipmap.fra_communitylist_player)
                player = null
            }
        }
    }


    //同步播放信息===============================
    private fun resetPlayer() {
        // Recomputes isPlay for every row and repaints the visible buttons. For an empty list,
        // dataSize is -1, so the loop runs zero times and the state is cleared.
        if (adapter != null) {
            val data = adapter.data
            val dataSize = data.size - 1
            var isHavePlay = false
            val tempManager = MediaPlayerManager.getInstance()
            val tempPlayBean = tempManager.playMusic

            //逻辑判断
            for (i in 0..dataSize) {
                val tempView = adapter.getViewByPosition(binding.lvDataList, i, R.id.communitylist_song_iv_player)
                val essayData = data[i]
                //防空指针判断======setPlay()
                if (tempPlayBean != null
                        && essayData.songs != null
                        && essayData.songs.size > 0
                        && tempPlayBean.pk == essayData.songs[0].pk
                        && logPosition == i && tempManager.isPlaying
                )
                    essayData.isPlay = true
                else
                    essayData.isPlay = false

                // Rows without a bound view get only their isPlay flag updated, so if the playing
                // row has no view, isHavePlay stays false and the state below is cleared.
                if (tempView != null) {
                    if (data[i].isPlay) {
                        tempView.setBackgroundResource(R.mipmap.fra_communitylist_pause)
                        player = tempView as ImageView?
                        logPosition = i
                        isHavePlay = true
                    } else
                        tempView.setBackgroundResource(R.mipmap.fra_communitylist_player)
                }
            }

            //防空指针处理
            if (!isHavePlay) {
                player = null
                logPosition = -1
            }
        }
    }

    /**
     * 参数设置
     */
    fun arguments(type: Int, text: String): Bundle? {
        // Creates the bundle if missing and stores the type and query that onCreate reads back.
        // onCreate uses non-null assertions, so a fragment built without these arguments fails
        // there.
        if (arguments == null) arguments = Bundle()
        return arguments?.apply {
            putInt(IntentExtras.Fragment.FRAGMENT_TYPE, type)
            putString(IntentExtras.Fragment.FRAGMENT_TITLE_TEXT, text)
        }
    }

    companion object {
        /**
         * Builds the fragment with its search type and query already in its arguments.
         */
        fun newInstance(type: Int, text: String) = SearchPagerTieziFragment().apply { arguments(type, text) }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the player listener added in initStart, so the manager stops calling back
        // into a destroyed fragment.
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
        //销毁订阅事件
        dispose()
    }


}
