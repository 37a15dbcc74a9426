/*
 * Shows one page of search results for one category and one query text, both read from the
 * fragment arguments, in a RecyclerView with pull-to-refresh and load-more. The type picks the row
 * layout, while onResume, updateDate and the refresh and load-more listeners set the paging fields
 * and call Models.getDateList, which fetches one page and either replaces or appends rows. Row
 * clicks open user, post, board, song or login screens depending on the clicked view and the login
 * state, and play-button taps post song requests on the event bus. The fragment also listens to
 * the shared MediaPlayerManager and uses logPosition and player to track which row's button
 * matches the current song. Models sends like, follow and forward requests, and each subscription
 * is passed to addDisposable.
 */
package com.selmerio.yanxi.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.utils.log
import com.selmerio.extensions.toBoolean
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.SearchPageItemAdapter
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.databinding.FragmentSearchPageItemBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.info.FindOfficialSongListEvent
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.HomeSearchNewBean
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.global.ToastMessage
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.SongInfoActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity
import com.selmerio.yanxi.view.community.activity.BoardsInfoActivity
import com.selmerio.yanxi.view.community.activity.CommunityDetailActivity
import com.selmerio.yanxi.view.window.ReplyInputWindow
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus

class SearchPagerItemFragment : BaseFragment(), IInitialize, OnMediaPlayerListener {
    /**
     * True only while the request being made is a load-more page. getDateList uses it to choose
     * between resetting curPager to 1 and advancing it, and the response handlers use it to choose
     * between loadMoreComplete or loadMoreFail and a full reset.
     */
    private var isLoadMore = false
    private lateinit var binding: FragmentSearchPageItemBinding
    private var selectItemAdapter: SearchPageItemAdapter? = null
    private lateinit var models: Models
    /**
     * Play button of the row treated as playing. It is set on tap and in resetPlayer, and cleared
     * by a user pause, by onStopPlayer, or when resetPlayer finds no visible playing row.
     */
    var player: ImageView? = null
    /**
     * Sort order sent with every search request. Only updateDate changes it; it starts at 0.
     */
    private var sortType: Int = 0
    companion object {
        /**
         * Writes type and text into the argument bundle so that onCreate can read them back,
         * including after the fragment is recreated.
         */
        fun newInstance(type: Int, text: String): SearchPagerItemFragment {
            return SearchPagerItemFragment().apply { arguments(type, text) }
        }
    }

    /**
     * Search category. Values 0 to 4 pick a row layout in initStart, and any other value gets the
     * layout used for 4. The raw value is also sent to the search API.
     */
    private var type: Int = 0
    /**
     * 1-based index of the last requested page. maxPager holds the server's totalpage from the
     * last successful reply. Example: with curPager 2 and maxPager 3, one more load-more runs for
     * page 3, and after that getDateList returns early.
     */
    var curPager = 1
    var maxPager = 1
    private var text: String = ""
    //播放请求position
    var logPosition = -1

    override fun builderInit() {
        super.builderInit()
    }

    /**
     * Creates the bundle if it is absent and writes both values under the fragment extras keys,
     * overwriting any earlier values. Returns that same bundle.
     */
    fun arguments(type: Int, text: String): Bundle? {
        if (arguments == null) {
            arguments = Bundle()
        }
        return arguments?.apply {
            putInt(IntentExtras.Fragment.FRAGMENT_TYPE, type)
            putString(IntentExtras.Fragment.FRAGMENT_TITLE_TEXT, text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if neither newInstance nor arguments() ran first. The keys must match the
        // ones written in arguments().
        type = arguments!!.getInt(IntentExtras.Fragment.FRAGMENT_TYPE)
        text = arguments!!.getString(IntentExtras.Fragment.FRAGMENT_TITLE_TEXT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_page_item, container, false)
        // Models is created here, before any refresh, load-more or resume callback can reach it.
        models = Models()
        builderInit()
        return binding.root
    }

    override fun initStart() {
        // Every branch builds the same adapter class; only the row layout differs.
        selectItemAdapter = when (type) {
            0 -> SearchPageItemAdapter(R.layout.list_search_page_user_item)
            1 -> SearchPageItemAdapter(R.layout.list_community_list)
            2 -> SearchPageItemAdapter(R.layout.list_search_page_bankuai_item)
            3 -> SearchPageItemAdapter(R.layout.list_search_page_work_item)
            4 -> SearchPageItemAdapter(R.layout.list_search_page_songlist_item)
            else -> SearchPageItemAdapter(R.layout.list_search_page_songlist_item)
        }

        // Registered once per fragment and removed only in onDestroy, so player callbacks keep
        // arriving while the fragment is paused.
        MediaPlayerManager.getInstance().addOnPlayEventListener(this)
    }

    override fun initView() {
        binding.lvDataList.layoutManager = LinearLayoutManager(activity)
        binding.lvDataList.adapter = selectItemAdapter
    }

    override fun initEvent() {
        // Clicks are dispatched by child view id, and p is the adapter position. The row is cast
        // to Datalist before the id is checked, so every row must hold that type.
        selectItemAdapter!!.setOnItemChildClickListener { _, v, p ->
            val dataBean = selectItemAdapter!!.getItem(p) as HomeSearchNewBean.Data.Datalist
            when (v.id) {
                R.id.la_search_user -> {
                    // Opening a user's page needs login. Otherwise the login screen is started
                    // with a value built from the current activity by newPath and activityToView.
                    if (activity!!.userPreferences.isLogin) {
                        startActivity(UserHomeActivity.startAction(activity!!, selectItemAdapter!!.data[p].pk.toLong()))
                    } else {
                        startActivity(LoginActivity.startAction(activity!!, activityToView(activity!!, newPath(activity!!))))
                    }
                }

                R.id.la_search_music -> {
                    startActivity(SongPlayerActivity.startAction(activity!!, selectItemAdapter!!.data[p].pk.toLong()))
                }
                R.id.la_search_songlist -> {
                    startActivity(SongInfoActivity.startAction(activity!!, selectItemAdapter!!.data[p].pk))
                }
                R.id.la_search_bankuai -> {
                    startActivity(BoardsInfoActivity.startAction(activity!!, selectItemAdapter!!.data[p].pk.toLong()))
                }
                R.id.la_search_work -> {
                    startActivity(SongPlayerActivity.startAction(activity!!, selectItemAdapter!!.data[p].pk.toLong()))
                }
                // Tapping the song area only records the position. A later play-button tap on the
                // same row is compared against it.
                R.id.la_song ->
                    logPosition = p

                // Toggles playback for the row's first song. If isPlay is already set, the shared
                // player is paused and the play icon restored. Otherwise, when the player already
                // holds that song and logPosition equals p, a paused player is resumed and an idle
                // one is asked to play through the event bus. A different song or row posts the
                // request and restores the play icon on the previously tracked row.
                R.id.communitylist_song_iv_player -> {
                    player = v as ImageView
                    if (dataBean.isPlay) {
                        dataBean.isPlay = false
                        v.setBackgroundResource(R.mipmap.fra_communitylist_player)
                        player = null
                        //暂停
                        MediaPlayerManager.getInstance().pausePlayer()
                    } else {
                        dataBean.isPlay = true
                        val intance = MediaPlayerManager.getInstance()
                        //判断当前播放的是不是
                        val playMusic = intance.playMusic
                        // songs[0] is read with no size check, so rows carrying this button are
                        // expected to hold at least one song.
                        if (playMusic != null && playMusic.pk == dataBean.songs[0].pk && logPosition == p) {
                            if (intance.isPausing) {
                                MediaPlayerManager.getInstance().startPlayer()
                            } else if (!intance.isPlaying) {
                                //播放
                                EventBus.getDefault().post(FindOfficialSongListEvent(dataBean.songs[0].pk))
                            }
                        } else {
                            EventBus.getDefault().post(FindOfficialSongListEvent(dataBean.songs[0].pk))
                            // findViewHolderForAdapterPosition returns null for rows without a
                            // bound holder, such as ones scrolled off screen, so the old icon is
                            // only reset when that row is still shown.
                            if (logPosition != -1&&binding.lvDataList.findViewHolderForAdapterPosition(logPosition)!=null) {
                                val holder1 = binding.lvDataList.findViewHolderForAdapterPosition(logPosition) as BaseViewHolder
                                val player1 = holder1.getView(R.id.communitylist_song_iv_player) as ImageView
                                player1.setBackgroundResource(R.mipmap.fra_communitylist_player)
                            }
                        }
                    }
                    // Recorded on both paths, so the next tap and resetPlayer treat this row as
                    // the current one.
                    logPosition = p
                }
                else -> {
                }
            }
        }

        // A manual refresh always reloads page 1.
        binding.laRefresh.setOnRefreshListener {
            isLoadMore = false
            models.getDateList()
        }
        binding.laRefresh.setColorSchemeResources(R.color.bg_color_01)

        // The flag is set before getDateList runs. getDateList then advances curPager, or returns
        // without a request once curPager has reached maxPager.
        selectItemAdapter!!.setOnLoadMoreListener({ isLoadMore = true;models.getDateList() }, binding.lvDataList)

        selectItemAdapter!!.forwardOnClick = {
            val bean = selectItemAdapter!!.data[it] as HomeSearchNewBean.Data.Datalist
        }
        selectItemAdapter!!.remarkOnClick = {
            toast("回复$it")
        }
        // Toggles the like state of the tapped row. Models.favour changes the row object itself
        // once the request succeeds.
        selectItemAdapter!!.favourOnClick = {
            val item = selectItemAdapter!!.data[it] as HomeSearchNewBean.Data.Datalist
            models.favour(item)
        }
        // Opening a post needs login. Otherwise the login screen opens with no extra arguments.
        selectItemAdapter!!.itemOnClick = {
            val item = selectItemAdapter!!.data[it] as HomeSearchNewBean.Data.Datalist
            if (activity!!.userPreferences.isLogin) {
                startActivity(CommunityDetailActivity.startAction(activity!!, item.pk.toLong()))
            } else {

                startActivity(LoginActivity.startAction(activity!!))
            }

        }
        // For rows whose essay_type converts to true, the original post's pk is opened; otherwise
        // the row's own pk is used.
        selectItemAdapter!!.originOnClick = {
            //原文详细信息
            val item = selectItemAdapter!!.data[it] as HomeSearchNewBean.Data.Datalist

            val pk = if (item.essay_type.toBoolean()) {
                item.origin.pk
            } else {
                item.pk
            }
            if (activity!!.userPreferences.isLogin) {
                startActivity(CommunityDetailActivity.startAction(activity!!, pk.toLong()))
            } else {
                startActivity(LoginActivity.startAction(activity!!))
            }
        }

        // Touching replyWindow here creates it. forward reads the edit text before dismiss runs,
        // and on success or a missing phone number forward dismisses the window itself as well.
        replyWindow.binding.btnSend.onClick {
            models.forward()
            replyWindow.dismiss()
        }
        // The label TextView is passed along so attention can relabel it once the request
        // succeeds.
        selectItemAdapter!!.attentionOnClick = { p, foucus ->
            models.attention(selectItemAdapter!!.data[p].author, foucus)
        }
    }

    override fun initFinish() {

    }

    /**
     * Every resume resets paging and reloads page 1, so the list is fetched again each time the
     * fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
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
     * Takes a new sort order, resets paging the same way onResume does, and reloads page 1.
     */
    fun updateDate(type: Int) {
        sortType = type
        isLoadMore = false
        maxPager = 1
        curPager = 1
        models.getDateList()
    }

    override fun onChangeMusic(music: Music?) {

    }

    /**
     * Both start and pause rebuild every row's play state and visible icon from the player through
     * resetPlayer.
     */
    override fun onStartMusic() {
        resetPlayer()
    }

    override fun onPauseMusic() {
        resetPlayer()
    }

    override fun onUpdateProgress(pk: Long, duration: Int, progress: Int) {

    }

    /**
     * Clears isPlay on every row but resets only the icon held in player, which stays set. Other
     * visible icons keep their background until resetPlayer runs again.
     */
    override fun onCompleted() {
        if (selectItemAdapter != null && player != null) {
            for (datalist in selectItemAdapter!!.data) {
                datalist.isPlay = false
            }
            player!!.setBackgroundResource(R.mipmap.fra_communitylist_player)
        }
    }

    override fun onBufferingUpdate(percent: Int) {

    }

    /**
     * Clears isPlay on all rows, then restores and forgets the tracked button.
     */
    override fun onStopPlayer() {

        if (selectItemAdapter != null) {
            for (datalist in selectItemAdapter!!.data) {
                datalist.isPlay = false
            }

            if (selectItemAdapter != null && player != null) {
                player!!.setBackgroundResource(R.mipmap.fra_communitylist_player)
                player = null;
            }
        }
    }

    /**
     * 重置播放器
     */
    private fun resetPlayer() {

        // A row counts as playing only when the player is playing, its song pk equals the row's
        // first song pk, and the row is logPosition. Example: logPosition 2 with row 2's song
        // playing gives row 2 the pause icon and points player at its button, and every other
        // visible row shows play.
        if (selectItemAdapter != null) {

            var p = 0

            val data = selectItemAdapter!!.data

            var isHavePlay = false
            val intance = MediaPlayerManager.getInstance()
            //判断当前播放的是不是
            val playMusic = intance.playMusic
            while (p <= data.size - 1) {
                // Returns null for rows that have no bound view. Those rows still get their isPlay
                // flag updated, but no icon changes.
                val view = selectItemAdapter!!.getViewByPosition(binding.lvDataList, p, R.id.communitylist_song_iv_player)
                val dataBean = data[p]
                if (playMusic != null && dataBean.songs != null && dataBean.songs.size > 0 && playMusic.pk == dataBean.songs[0].pk && logPosition == p && intance.isPlaying) {
                    dataBean.isPlay = true
                } else {
                    dataBean.isPlay = false
                }
                if (view != null) {
                    val imageView = view as ImageView
                    if (data[p].isPlay) {
                        imageView.setBackgroundResource(R.mipmap.fra_communitylist_pause)
                        player = imageView
                        logPosition = p
                        isHavePlay = true
                    } else {
                        imageView.setBackgroundResource(R.mipmap.fra_communitylist_player)
                    }
                }
                p++
            }
            // If no visible row matched, including when the playing row is off screen, tracking is
            // cleared so the next tap is handled as a new song.
            if (!isHavePlay) {
                player = null
                logPosition = -1
            }
        }
    }

    /**
     * Removes the player listener added in initStart, then calls dispose(), the counterpart of the
     * addDisposable calls made in each onSubscribe.
     */
    override fun onDestroy() {
        super.onDestroy()
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
        dispose()
    }

    /**
     * Holds the network calls. Each one runs on the io scheduler, delivers on the main thread and
     * is tied to the fragment lifecycle through bindToLifecycle.
     */
    inner class Models {

        //获取最新数据
        fun getDateList() {
            // Chooses the page. A refresh resets to 1, and a load-more advances only while
            // curPager is below maxPager. Example: curPager 3 and maxPager 3 returns before any
            // request, leaving the refresh control and footer as they are.
            if (!isLoadMore) {
                curPager = 1
            } else {
                if (isLoadMore && curPager < maxPager) {
                    curPager++
                } else {
                    return
                }
            }
            // Pull-to-refresh is disabled while a request is in flight. It is turned back on by any
            // response or by onError.
            binding.laRefresh.isEnabled = false
            loadingDialog.show()
            log("搜索请求参数===$type===$text==$sortType==$curPager")
            // The request carries type, text, sortType and the page chosen above.
            apiRetrofit.create(RESTInterface.Home::class.java)
                    .getNewSearch(type, text, sortType, page = curPager)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<HomeSearchNewBean> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(value: HomeSearchNewBean) {
                            val code = value.code
                            if (code == 200) {
                                log("搜索结果=" + value.data.datalist)
                                loadingDialog.dismiss()
                                binding.laRefresh.isEnabled = true
                                binding.laRefresh.isRefreshing = false
                                // On a refresh the old rows are cleared first. On a load-more the
                                // footer is marked complete before the new rows are appended.
                                if (isLoadMore) {
                                    selectItemAdapter!!.loadMoreComplete()
                                } else {
                                    selectItemAdapter!!.setNewData(null)
                                }
                                val list = value.data.datalist
                                // Page 1 replaces the data and later pages are appended. curPager
                                // was already advanced in getDateList.
                                if (curPager == 1) {
                                    selectItemAdapter!!.setNewData(list)
                                } else {
                                    selectItemAdapter!!.addData(list)
                                }
                                val totalpage = value!!.data.totalpage
                                //获取不到数据的时候显示空数据提示
                                if (list.size == 0) {
                                    // An empty page installs the not-found layout as the adapter's
                                    // empty view.
                                    selectItemAdapter!!.emptyView = emptyData.root
                                }


                                // Once the last page is reached the footer is ended. With fewer
                                // than 10 rows in total, loadMoreEnd(true) is called, which in
                                // this adapter library hides the end footer. Example: totalpage 1
                                // with 6 rows takes that branch.
                                maxPager = totalpage
                                if (curPager >= totalpage) {
                                    if (selectItemAdapter!!.data.size < 10) {
                                        selectItemAdapter!!.loadMoreEnd(true)
                                    } else {
                                        selectItemAdapter!!.loadMoreEnd()
                                    }
                                }
                            } else {
                                // A non-200 code shows the server message. A failed load-more
                                // steps curPager back, so the next try asks for the same page
                                // again.
                                toast(value.msg)
                                loadingDialog.dismiss()
                                binding.laRefresh.isEnabled = true
                                binding.laRefresh.isRefreshing = false
                                if (isLoadMore) {
                                    selectItemAdapter!!.loadMoreFail()
                                    curPager--
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            loadingDialog.dismiss()
                            binding.laRefresh.isEnabled=true
                            binding.laRefresh.isRefreshing=false
                            // A network error always swaps in the retry layout as the empty view,
                            // for refreshes and load-mores alike.
                            selectItemAdapter!!.setEmptyView(errorNetwork.root)
                            if (isLoadMore) {
                                selectItemAdapter!!.loadMoreFail()
                                curPager--
                            }
                        }

                        override fun onComplete() {
                            super.onComplete()
                            //查询完成
                        }
                    })
        }

        /**
         * Forwarding requires a stored mobile number. Without one the reply window closes, a toast
         * is shown and the login screen opens with extra argument 4.
         */
        fun forward() {
            //手机号绑定判断
            if (activity!!.userPreferences.mobile.isEmpty()) {
                replyWindow.dismiss()
                toast(ToastMessage.BIND_MOBILE)
                startActivity(LoginActivity.startAction(activity!!, activityToView(activity!!, newPath(activity!!)), 4))
            } else {


                // An empty text is replaced by a fixed default before sending. The second argument
                // is sent as the literal string "[]".
                var txt: String = replyWindow.binding.edtText.getText().toString()
                if (txt.isEmpty()) {
                    txt = "转发"
                }
                apiRetrofit.create(RESTInterface.Community::class.java)
                        .essay(txt, "[]", originId = replyWindow.pkId, forwardId = replyWindow.fowardID)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : NetObserver<MsgStateVO> {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addDisposable(d)
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)

                                views.forwardError()
                            }

                            override fun onNext(value: MsgStateVO) {
                                // LogInStateEvent(true) is posted for every reply, before the code
                                // is checked.
                                EventBus.getDefault().post(LogInStateEvent(true))
                                if (value!!.code == 200) {
                                    // pkId is reset to -1 only on success, so after a failed
                                    // forward the window still holds its target pk.
                                    replyWindow.pkId = -1
                                    toast("转发成功")
                                    replyWindow.dismiss()
                                } else {
                                    views.forwardError()
                                }
                            }
                        })
            }
        }


        fun favour(item: HomeSearchNewBean.Data.Datalist) {
            // favorexml is the requested new state, the inverse of the current is_love. It is sent
            // through toInt.
            val favorexml = !item.is_love.toBoolean()
            //体验收藏按钮点击,是否喜欢字段取反了
            apiRetrofit.create(RESTInterface.Community::class.java).favour(item.pk.toLong(), favorexml.toInt())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<MsgStateVO> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)

                        }

                        override fun onNext(value: MsgStateVO) {
                            if (value!!.code == 200) {
                                // The local state and count change only after a 200 reply, and the
                                // count never goes below 0. Example: love_count 5 on an unliked
                                // row becomes 6 with is_love set from true.
                                item.is_love = favorexml.toInt()
                                if (favorexml) {
                                    item.love_count++

                                } else {
                                    if (0 != item.love_count)
                                        item.love_count--
                                }
                                // The whole list is redrawn because only the row object, not its
                                // position, is known here.
                                selectItemAdapter!!.notifyDataSetChanged()
                            }
                        }
                    })
        }

        /**
         * Follows the same inverse pattern as favour. curStatus is the wanted follow state, and on
         * a 200 reply the author's is_follow is updated and the passed TextView relabelled. Errors
         * are only logged.
         */
        fun attention(dataBean: CommunityListVO.Data.Essay.Author, foucus: TextView) {
            val curStatus = !dataBean.is_follow.toBoolean()
            apiRetrofit.create(RESTInterface.Personal::class.java)
                    .getUserAction(dataBean.pk, curStatus.toInt())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<UserInfoVO> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            log(e.message ?: e.toString())
                        }

                        override fun onNext(value: UserInfoVO) {
                            if (value.code == 200) {
                                dataBean.is_follow = curStatus.toInt()
                                if (dataBean.is_follow.toBoolean()) {
                                    foucus.text = "已关注"
                                } else {
                                    foucus.text = "关注"
                                }
                            }
                        }

                        override fun onComplete() {
                            super.onComplete()
                        }
                    }
                    )
        }

    }

    inner class Views() {

        /**
         * true resets isLoadMore and reloads page 1; false only stops the refresh spinner.
         */
        fun refreshList(isRefreshing: Boolean) {
            if (isRefreshing) {
                isLoadMore = false
                models.getDateList()
            } else {
                binding.laRefresh.isRefreshing = false
            }
        }

        /**
         * Shown both on a forward network error and on a non-200 forward reply.
         */
        fun forwardError() {
            toast("转发失败,请检查网络后重试")
        }
    }

    val views by lazy { Views() }

    //空数据和无网络时显示
    val emptyData by lazy {
        // Both layouts are inflated from the activity's inflater on first use, so the first access
        // needs the fragment attached to an activity.
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false).apply {
            tvToast.text = "找不到啊找不到"
            btnOk.visibility = View.GONE
        }
    }
    val errorNetwork by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false).apply {
            tvToast.text = "糟糕！没网络！"
            btnOk.text = "重试"
            // Retry swaps the not-found layout back in and calls getDateList with the current
            // isLoadMore. After a failed load-more, curPager was stepped back, so the same page is
            // requested again.
            btnOk.onClick {
                selectItemAdapter!!.setEmptyView(emptyData.root)
                models.getDateList()
            }
        }
    }
    /**
     * Created on first access, which happens when initEvent wires the send button.
     */
    val replyWindow by lazy { ReplyInputWindow(activity!!) }
}
