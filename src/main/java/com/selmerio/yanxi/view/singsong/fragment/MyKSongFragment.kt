/*
 * Shows the signed-in user's sung songs in a paged list, either uploaded works or drafts depending
 * on the type passed in its arguments, with a bottom music player for previewing them. The server
 * list is requested page by page with getCorverversionList. For drafts, the first page is merged
 * with locally stored drafts and sorted newest first. Row taps go through one child-click listener
 * that starts, pauses or resumes playback, opens other screens, or sends a status action.
 * resetItem and resetLogItem keep each DraftSong's isPlay/isPause flags, the row icons and
 * logPosition in step with the player. onPause, refresh and dismissal tear the player down and
 * restore the last played row.
 */
package com.selmerio.yanxi.view.singsong.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.selmerio.base.utils.log
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentCorverMysongBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.CorverVersionList
import com.selmerio.yanxi.entity.net.DraftSong
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.litepal.DraftUtil
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.AnimationUtils
import com.selmerio.yanxi.util.DataUtil
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import com.selmerio.yanxi.view.singsong.activity.PushCorverActivity
import com.selmerio.yanxi.view.singsong.activity.RecorderSingActivity
import com.selmerio.yanxi.view.singsong.adapter.MyKSongRecyclerAdapter
import com.selmerio.yanxi.view.singsong.bean.CorverSong
import com.selmerio.yanxi.view.singsong.bean.ManageButton
import com.selmerio.yanxi.widget.musicplayer.MTMusicPlayerView
import com.selmerio.yanxi.widget.singsong.MySongItemView
import com.selmerio.yanxi.widget.smartrefreshlayout.AnimationHeader
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Collections
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * Acts as the list host and as the song-item callback target, though the MySongItemView callbacks
 * here are stubs; the real row handling is in onItemChildClick.
 */
class MyKSongFragment : BaseFragment(), IInitialize, MySongItemView.OnMySongClickListener, MySongItemView.ManageButtonListener {

    private lateinit var binding: FragmentCorverMysongBinding
    /**
     * Read once in onCreate. It picks the adapter mode, the request type (showType + 1), and
     * whether rows hide or restore their count layout while playing.
     */
    private var showType = 0 //0代表已上传，1代表草稿箱
    /**
     * Inflated once, on first access, and shown as the list's empty view when a list request
     * fails; its retry button reloads from page 1 through finishData.
     */
    val ERROR_NETWORK: LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false).apply {
            tvToast.text = "糟糕！没网络！"
            btnOk.text = "重试"
            btnOk.onClick {
                finishData()
            }
        }
    }

    /**
     * Empty view used when the server returns no songs, and put back after each successful status
     * change or local delete so an emptied list shows it.
     */
    val NO_DATA: LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false).apply {
            tvToast.text = "啥都还没有呀~"
            btnOk.visibility = View.GONE
        }
    }

    /**
     * Creates the arguments bundle if none exists and stores the show type in it; newInstance
     * calls this so onCreate can read the type back.
     */
    private fun arguments(showType: Int): Bundle? {
        if (arguments == null) {
            arguments = Bundle()
        }
        return arguments?.apply {
            putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, showType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the arguments bundle set by newInstance; a fragment created without it throws
        // here.
        showType = arguments!!.getInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentCorverMysongBinding>(inflater, R.layout.fragment_corver_mysong, container, false)
        builderInit()
        return binding.root
    }

    override fun initStart() { }

    /**
     * Next page number to request. finishData resets it to 1, and each successful response
     * increments it, so load-more asks for the following page.
     */
    var page = 1
    /**
     * Adapter position of the row the player last showed, or -1 when no row is tracked; resetItem
     * sets it, and status changes recompute it after removals.
     */
    var logPosition = -1
    override fun initView() {
        binding.fraCorverMysongRv.layoutManager = LinearLayoutManager(activity)
        binding.fraCorverMysongRv.addOnItemTouchListener(onItemChildClick)
        // The second argument tells the adapter whether it shows uploaded works (true) or drafts.
        val adapter = MyKSongRecyclerAdapter(ArrayList(), showType == 0)

        adapter.setEmptyView(NO_DATA.root)
        // Load-more reuses the same request type; page was already advanced by the previous
        // response, so this fetches the next page.
        adapter.setOnLoadMoreListener({
            getCorverversionList(showType + 1)
        }, binding.fraCorverMysongRv)

        // Keeps the adapter from firing load-more when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage()
        binding.fraCorverMysongRv.adapter = adapter

        binding.fraCorverMysongSrl.setRefreshHeader(AnimationHeader(activity))
        // The refresh layout only does pull-to-refresh; paging is left to the adapter's load-more.
        binding.fraCorverMysongSrl.setEnableLoadMore(false)
        binding.fraCorverMysongSrl.setOnRefreshListener { finishData() }

        // Setting a listener makes the player view clickable, so taps on it are consumed instead
        // of reaching the list behind it.
        binding.mtMusicPlayer.onClick {  }
        //音乐播放回调
        binding.mtMusicPlayer.setMTPlayerControlListener(object : MTMusicPlayerView.onMTPlayerControlCallBack {
            override fun onStartPlay(url: String?) {
                val adapter = binding.fraCorverMysongRv.adapter as BaseQuickAdapter<*, *>
                val item = adapter.getItem(logPosition) as DraftSong
                item.isPause = false
                resetItem(logPosition, adapter)
            }

            override fun onPausePlay(url: String?) {
                val adapter = binding.fraCorverMysongRv.adapter as BaseQuickAdapter<*, *>
                val item = adapter.getItem(logPosition) as DraftSong
                item.isPause = true
                resetItem(logPosition, binding.fraCorverMysongRv.adapter as BaseQuickAdapter<*, *>)
            }

            override fun onPlayComplete(url: String?) {
                val adapter = binding.fraCorverMysongRv.adapter as BaseQuickAdapter<*, *>
                val item = adapter.getItem(logPosition) as DraftSong
                item.isPause = true
                resetItem(logPosition, adapter)
            }

            // Closing the player releases it, slides it away and returns the last played row to
            // its idle look.
            override fun onDismissPlayer() {
                binding.mtMusicPlayer.onDestory()
                AnimationUtils.dismissBottom(activity, binding.mtMusicPlayer)
                //还原上一个播放项的状态
                resetLogItem(binding.fraCorverMysongRv.adapter as BaseQuickAdapter<*, *>)
            }

        })
    }

    override fun initEvent() {

    }

    override fun initFinish() {
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
        // A signed-out user closes the host activity; otherwise the list is reloaded from page 1
        // each time the page resumes.
        if(!activity!!.getUserPreferences().isLogin()) {
            activity!!.finish()
        }else {
            finishData()
        }
    }
    //重新刷新数据
    fun finishData() {
        // Any visible player is released and its row restored before reloading, because the
        // rebuilt list no longer matches logPosition.
        if (binding.mtMusicPlayer.visibility == View.VISIBLE) {
            binding.mtMusicPlayer.onDestory()
            AnimationUtils.dismissBottom(activity, binding.mtMusicPlayer)
            val adapter = binding.fraCorverMysongRv.adapter as BaseQuickAdapter<*, *>
            resetLogItem(adapter)
        }
        page = 1
        getCorverversionList(showType+1)
    }

    /**
     * Item-view callbacks: the manage button only logs, initMediaPlayer always reports true,
     * changePlayerButton always returns 0, and the name clicks do nothing.
     */
    override fun onClickManageButton(buttonListener: ManageButton?) {
        log("点击了按钮==$buttonListener")
    }

    override fun initMediaPlayer(position: Int): Boolean {
        return true
    }

    override fun changePlayerButton(playState: Int, position: Int): Int {
        return 0
    }

    override fun onSongNameClick(position: Int) {

    }

    override fun onUserNameClick(position: Int) {
    }

    /**
     * Registered as an item touch listener on the list and dispatches each row child tap by view
     * id on the row's DraftSong.
     */
    private val onItemChildClick = object : OnItemChildClickListener() {
        override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val dataBean = adapter.getItem(position) as DraftSong
            when (view.id) {
            //播放按钮
                R.id.fra_mysong_rv_item_iv_picture -> {
                    if (!dataBean.murl.contains("http://") && !File(dataBean.murl).exists()) {
                        toast("歌曲文件已损坏")
                        return
                    }
                    binding.mtMusicPlayer.setLeftHead(dataBean.headimg)
                    binding.mtMusicPlayer.setTvMusicName(dataBean.sname)
                    binding.mtMusicPlayer.setTvMusicAuthor(dataBean.uname)
                    // Three cases: a playing row that is paused resumes in place if it is the
                    // tracked row, otherwise it restarts from its URL; a playing row that is not
                    // paused is paused; a row not yet playing starts from its URL.
                    if (dataBean.isPlay) {
                        if (dataBean.isPause) {
                            dataBean.isPause = false
                            if (logPosition == position) {
                                binding.mtMusicPlayer.setPlayMusic()
                            } else {
                                binding.mtMusicPlayer.startPlay(dataBean.murl)
                            }
                        } else {
                            dataBean.isPause = true
                            binding.mtMusicPlayer.setPauseMusic()
                        }
                    } else {
                        dataBean.isPause = false
                        binding.mtMusicPlayer.startPlay(dataBean.murl)
                    }
                    // Redraws the row with the new flags, opens the player if hidden, and restores
                    // the previously tracked row.
                    resetItem(position, adapter)
                }
            //点击歌曲名
                R.id.fra_mysong_rv_item_tv_songname -> {
                    if (!dataBean.murl.contains("http://") && !File(dataBean.murl).exists()) {
                        toast("歌曲文件已损坏")
                        return
                    }
                    // The song name only starts playback for a row not already playing; unlike the
                    // picture it never pauses or resumes.
                    if (!dataBean.isPlay) {
                        dataBean.isPause = false
                        resetItem(position, adapter)
                        binding.mtMusicPlayer.startPlay(dataBean.murl)
                    }
                }
            //头像
                R.id.fra_mysong_rv_item_iv_photo -> {
                    startActivity(HeInfoActivity.startAction(activity!!, dataBean.uname))
                }
            //点击昵称
                R.id.fra_mysong_rv_item_tv_uname -> {
                    startActivity(HeInfoActivity.startAction(activity!!, dataBean.uname))
                }
            //投稿按钮
                R.id.fra_mysong_rv_item_tv_submit -> {
                    //当前选择作品本身信息
                    val corverSong = CorverSong()
                        .setKid(dataBean.kid)
                        .setUid(dataBean.uid.toLong())
                        .setSid(dataBean.sid)
                        .setHeadimg(dataBean.headimg)
                        .setUname(dataBean.uname)
                        .setSname(dataBean.sname)
                        .setCover(dataBean.cover)
                        .setMurl(dataBean.murl)
                        .setSurl(dataBean.surl)
                        .setBgmurl(dataBean.bgmurl)
                        .setHurl(dataBean.hurl)
                        .setLast_time(dataBean.last_time)
                        .setLyric(dataBean.lyric)
                        .setPlay_cnt(dataBean.play_cnt)
                        .setLove_cnt(dataBean.love_cnt)
                        .setStatus(dataBean.status)
                        .setScore(dataBean.score)
                        .setSid_lasttime(dataBean.sid_lasttime)
                        .setIntro(dataBean.intro)
                    startActivity(PushCorverActivity.startAction(activity!!, corverSong))
                }
            //移至草稿箱按钮
                R.id.fra_mysong_rv_item_tv_soldout -> {
                    //如果播放此歌，需要把播放器关掉
                    if (binding.mtMusicPlayer.visibility == View.VISIBLE) {
                        // Builds a comparison key from the last three underscore-separated parts
                        // of the file name in reverse order, e.g. "dir/x_b_c_d.mp3" gives "d.mp3"
                        // + "c" + "b" = "d.mp3cb". The same key is built from the player's path so
                        // the two can be matched.
                        var murls = dataBean.murl.split("/")
                        var murlD = murls[murls.size - 1].split("_")
                        var newMurl = murlD[murlD.size - 1] + murlD[murlD.size - 2] + murlD[murlD.size - 3]
                        var newUrlpath = ""
                        var urlPath = binding.mtMusicPlayer.urlPath
                        if (!urlPath.isNullOrEmpty()) {
                            var urlpaths = urlPath.split("/")
                            var urlpathD = urlpaths[urlpaths.size - 1].split("_")
                            newUrlpath = urlpathD[urlpathD.size - 1] + urlpathD[urlpathD.size - 2] + urlpathD[urlpathD.size - 3]
                        }
                        // Matching keys or identical full paths mean this row is the one playing,
                        // so the player is closed before the song leaves the list.
                        if (newMurl == newUrlpath || dataBean.murl == binding.mtMusicPlayer.urlPath) {
                            AnimationUtils.dismissBottom(activity, binding.mtMusicPlayer)
                            binding.mtMusicPlayer.onDestory()
                        }
                    }
                    toast("作品已移至草稿箱")
                    // The toast is shown before the request finishes; the row is only removed from
                    // the list in kSongAction after a 200 reply.
                    kSongAction(dataBean.kid, SOLD_OUT)
                }
                // Opens recording for the same song id, passing its sid_lasttime.
                R.id.fra_mysong_rv_item_tv_resing -> {//重新演唱
                    //需要进入录音页面
                    startActivity(RecorderSingActivity.startAction(activity!!, dataBean.sid.toLong(), dataBean.sid_lasttime))
                }
                R.id.fra_mysong_rv_item_tv_delete_coverversion -> {//删除作品
                    // sid_lasttime is passed as text, since it is the key for local draft
                    // deletion.
                    deleteHint(dataBean.sid_lasttime.toString(), dataBean.kid, dataBean.murl)
                }
            }
        }
    }

    /**
     * Opens the player if hidden, marks the row as playing and shows its play or pause icon on the
     * row's visible views. If those views are not laid out, the row is rebound through
     * notifyItemChanged instead. The previous row is restored before logPosition is overwritten,
     * because resetLogItem reads the old value.
     */
    private fun resetItem(position: Int, adapter: BaseQuickAdapter<*, *>) {
        val dataBean = adapter.getItem(position) as DraftSong
        if (binding.mtMusicPlayer.visibility == View.GONE) {
            AnimationUtils.openBottom(activity, binding.mtMusicPlayer)
        }
        if (!dataBean.isPlay) {
            binding.mtMusicPlayer.setLeftHead(dataBean.headimg)
            binding.mtMusicPlayer.setTvMusicName(dataBean.sname)
            binding.mtMusicPlayer.setTvMusicAuthor(dataBean.uname)
            dataBean.isPlay = true
        }
        val player = adapter.getViewByPosition(binding.fraCorverMysongRv, position, R.id.fra_mysong_rv_item_iv_player)
        val playerBg = adapter.getViewByPosition(binding.fraCorverMysongRv, position, R.id.fra_mysong_rv_item_v_bg)
        val playerNum = adapter.getViewByPosition(binding.fraCorverMysongRv, position, R.id.fra_mysong_rv_item_ll_num)

        // Only uploaded works hide the count layout while playing; drafts leave it unchanged.
        if (player != null && playerBg != null) {
            player as ImageView
            playerBg as ImageView
            playerNum as LinearLayout
            if (dataBean.isPause) {
                player.setImageResource(R.mipmap.icon_corver_mysong_start)
            } else {
                player.setImageResource(R.mipmap.icon_corver_mysong_pause)
            }
            //播放按钮
            player.visibility = View.VISIBLE
            playerBg.visibility = View.VISIBLE
            if (showType == 0) {
                //已上传的作品隐藏数量布局
                playerNum.visibility = View.GONE
            }
        } else {
            adapter.notifyItemChanged(position)
        }
        //播放上一个之前先还原图标
        if (logPosition != -1 && logPosition != position) {
            resetLogItem(adapter)
        }
        logPosition = position
    }
    //还原上一个播放项的状态
    private fun resetLogItem(adapter: BaseQuickAdapter<*, *>) {
        val logDataBean = adapter.getItem(logPosition)
        if (logDataBean != null) {
            logDataBean as DraftSong
            logDataBean.isPlay = false
            logDataBean.isPause = true
        }
        val logPlayerBg = adapter.getViewByPosition(binding.fraCorverMysongRv, logPosition, R.id.fra_mysong_rv_item_v_bg)
        val logPlayer = adapter.getViewByPosition(binding.fraCorverMysongRv, logPosition, R.id.fra_mysong_rv_item_iv_player)
        val playerNum = adapter.getViewByPosition(binding.fraCorverMysongRv, logPosition, R.id.fra_mysong_rv_item_ll_num)
        if (logPlayer != null && logPlayerBg != null && playerNum != null) {
            logPlayer.visibility = View.GONE
            logPlayerBg.visibility = View.GONE
            if (showType == 0) {
                //已上传的作品恢复数量布局
                playerNum.visibility = View.VISIBLE
            }
        } else {
            adapter.notifyItemChanged(logPosition)
        }
    }

    /**
     * Asks for confirmation before deleting. On confirm it closes the player if it is playing this
     * song, using the same file name key as the move-to-drafts branch, then deletes either on the
     * server or only locally.
     */
    fun deleteHint(sid_lasttime: String, kid: Int, murl: String) {
        val alertDialog = HintDialog(activity!!)
        alertDialog.content.text = "删除后将不可恢复,\n你确定将删除所选作品吗？"
        alertDialog.cancel.onClick{
            alertDialog.dismiss()
        }
        alertDialog.confirm.onClick {
            //如果播放此歌，需要把播放器关掉
            if (binding.mtMusicPlayer.visibility == View.VISIBLE) {
                var murls = murl.split("/")
                var murlD = murls[murls.size - 1].split("_")
                var newMurl = murlD[murlD.size - 1] + murlD[murlD.size - 2] + murlD[murlD.size - 3]
                var newUrlpath = ""
                var urlPath = binding.mtMusicPlayer.urlPath
                if (!urlPath.isNullOrEmpty()) {
                    var urlpaths = urlPath.split("/")
                    var urlpathD = urlpaths[urlpaths.size - 1].split("_")
                    newUrlpath = urlpathD[urlpathD.size - 1] + urlpathD[urlpathD.size - 2] + urlpathD[urlpathD.size - 3]
                }
                if (newMurl == newUrlpath || murl == binding.mtMusicPlayer.urlPath) {
                    AnimationUtils.dismissBottom(activity, binding.mtMusicPlayer)
                    binding.mtMusicPlayer.onDestory()
                }
            }
            if (showType == 0) {
                kSongAction(kid, DELETE)
            } else {
                // In the draft list a kid of 0 marks a row that is only stored locally, so it is
                // removed from local storage without a request; rows with a kid are deleted on the
                // server.
                if(kid == 0){
                    delKsongCacheData(sid_lasttime)
                }else{
                    kSongAction(kid, DELETE)
                }
            }
            alertDialog.dismiss()
        }
        alertDialog.show()
    }
    //页面显示包括两种状态(由传进来的showType判断)
    //1、我的K歌(0)：接口请求已上传的作品列表数据
    //2、我的草稿(1)：接口数据再加上缓存的作品列表数据
    //请求类型为showType+1
    fun getCorverversionList(type: Int) {
        getApiRetrofit().create(RESTInterface.CorverVersion::class.java)
            .getCorverversionList(type, page, 18)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<CorverVersionList> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                // A failure swaps in the network-error empty view, stops further load-more and
                // ends any running refresh; page is left unchanged, so retry starts again from 1
                // through finishData.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    val adapter = binding.fraCorverMysongRv.adapter as MyKSongRecyclerAdapter
                    adapter.setEmptyView(ERROR_NETWORK.root)
                    adapter.loadMoreEnd()
                    binding.fraCorverMysongSrl.finishRefresh()
                }

                override fun onNext(t: CorverVersionList) {
                    val adapter = binding.fraCorverMysongRv.adapter as MyKSongRecyclerAdapter
                    // A null or empty song list switches the empty view back to "no data", for
                    // instance after a previous network error.
                    if (t.data.songs != null) {
                        if (t.data.songs!!.size == 0) {
                            adapter.setEmptyView(NO_DATA.root)
                        }
                    } else {
                        adapter.setEmptyView(NO_DATA.root)
                    }
                    val dataBeans = t.data.songs
                    // Uploaded works replace the list on page 1 and are appended on later pages.
                    if (showType == 0) {//请求已上传的作品列表
                        if (page == 1) {
                            adapter.setNewData(dataBeans)
                        } else {
                            adapter.addData(dataBeans ?: ArrayList<DraftSong>())
                            adapter.loadMoreComplete()
                        }
                    } else {//读取草稿箱中的作品列表缓存数据
                        // Drafts go through getKsongCacheData, which adds local drafts on page 1;
                        // a null list becomes an empty ArrayList first.
                        getKsongCacheData((dataBeans ?: ArrayList<DraftSong>()) as ArrayList<DraftSong>, adapter)
                    }
                    // A short page ends paging, e.g. 12 songs on page 2 means no page 3 is
                    // requested; exactly 18 leaves load-more enabled.
                    if (dataBeans == null || dataBeans.size < 18) {
                        adapter.loadMoreEnd()
                    }

                    // Advanced after every successful response, including short ones, so the next
                    // load-more or retry uses the following page.
                    page++
                    binding.fraCorverMysongSrl.finishRefresh()
                }

            })
    }


    //调用接口操作作品状态，action取值见companion中的常量
    fun kSongAction(kid: Int, action: Int) {
        getApiRetrofit().create(RESTInterface.CorverVersion::class.java)
            .kSongAction(kid, action)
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
                    toast("操作失败")
                }

                override fun onNext(t: MsgStateVO) {
                    // Any code other than 200 shows the server message and leaves the list
                    // unchanged.
                    if (t.code != 200) {
                        toast(t.msg.toString())
                    } else {
                        val adapter = binding.fraCorverMysongRv.adapter as MyKSongRecyclerAdapter
                        adapter.setEmptyView(NO_DATA.root)
                        val data = adapter.data
                        var postion = -1
                        // Finds the row with this kid, the last one if several match; if that row
                        // is the one playing, tracking is cleared.
                        for (i in 0 until data.size) {
                            if (data[i].kid == kid) {//根据作品id删除当前位置的数据
                                if (data[i].murl == binding.mtMusicPlayer.urlPath) {
                                    logPosition = -1
                                }
                                postion = i
                            }
                        }
                        if (postion != -1) {
                            adapter.remove(postion)
                        }
                        // Removing a row shifts later positions, so the playing row is searched
                        // again by URL. For example, a song at 5 moves to 4 after row 2 is
                        // removed.
                        for (i in 0 until data.size) {
                            if (data[i].murl == binding.mtMusicPlayer.urlPath) {
                                logPosition = i
                            }
                        }
                    }
                }
            })
    }

    /**
     * Sorts newest first by comparing last_time values converted to milliseconds by DataUtil, with
     * o2 before o1 to reverse the order.
     */
    private val comparator = object : Comparator<DraftSong> {
        override
        fun compare(o1: DraftSong,
                    o2: DraftSong): Int {
            //按时间倒序排列
            return DataUtil.getDayTimeMillenBySimpleDate(o2.last_time)
                    .compareTo(DataUtil.getDayTimeMillenBySimpleDate(o1.last_time))
        }
    }
    //获取缓存的草稿数据
    private fun getKsongCacheData(dataBeans: ArrayList<DraftSong>, adapter: MyKSongRecyclerAdapter) {
        if (page == 1) {
            val uid = activity!!.getUserPreferences().uid.toInt()
            dataBeans.addAll(DraftUtil.getDraftList(uid))
            Collections.sort(dataBeans,comparator)
            adapter.setNewData(dataBeans)
        } else {
            adapter.addData(dataBeans)
            adapter.loadMoreComplete()
        }
        binding.fraCorverMysongSrl.finishRefresh()
    }
    //删除本地草稿数据
    private fun delKsongCacheData(sid_lasttime: String) {
        DraftUtil.deleteSong(sid_lasttime)
        val adapter = binding.fraCorverMysongRv.adapter as MyKSongRecyclerAdapter
        adapter.setEmptyView(NO_DATA.root)
        val data = adapter.data
        var postion = -1
        for (i in 0 until data.size) {
            if (sid_lasttime.equals(data[i].sid_lasttime)) {//根据sid_lasttime删除当前位置的数据
                if (data[i].murl == binding.mtMusicPlayer.urlPath) {
                    logPosition = -1
                }
                postion = i
            }
        }
        if (postion != -1) {
            adapter.remove(postion)
        }
        for (i in 0 until data.size) {
            if (data[i].murl == binding.mtMusicPlayer.urlPath) {
                logPosition = i
            }
        }
    }

    /**
     * Leaving the page stops and hides the player and restores the last played row, so no audio
     * continues in the background.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
        if (binding.mtMusicPlayer.visibility == View.VISIBLE) {
            binding.mtMusicPlayer.onDestory()
            AnimationUtils.dismissBottom(activity, binding.mtMusicPlayer)
            val adapter = binding.fraCorverMysongRv.adapter as BaseQuickAdapter<*, *>
            resetLogItem(adapter)
        }
    }

    /**
     * Releases the player before the base class tears the fragment down.
     */
    override fun onDestroy() {
        binding.mtMusicPlayer.onDestory()
        super.onDestroy()
    }

    /**
     * Status action codes sent by kSongAction; the private setters make them read-only outside the
     * companion.
     */
    companion object {
        var SOLD_OUT = 1 // 下架
            get() = field
            private set
        var SUBMIT = 2 // 投稿
            get() = field
            private set
        var NO_PASS = 3 // 不通过
            get() = field
            private set
        var PASS = 4 // 通过
            get() = field
            private set
        var CANCEL_TOP = 5 // 取消置顶
            get() = field
            private set
        var BE_SOLD_OUT = 6
            get() = field
            private set
        var DELETE = 7 // 删除
            get() = field
            private set

        /**
         * Sets the show type in the arguments before the fragment is attached: 0 for uploaded
         * works, 1 for drafts.
         */
        fun newInstance(type: Int): MyKSongFragment {
            val fragment = MyKSongFragment()
            fragment.arguments(type)
            return fragment
        }
    }

}
