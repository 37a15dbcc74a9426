/*
 * Shows the user's song works in one of two modes picked by the type argument: a paged list
 * fetched from the server (type 0) or a list built from the local song-make cache (any other
 * type). Each resume, pull-to-refresh or retry press goes through refreshData, which sends data
 * from getDateList or getWorkCacheData into the shared MyWorkRecyclerAdapter. Item taps open a
 * player or challenge screen, and child buttons open check or edit screens or start a confirmed
 * delete. The server-mode methods share page and uid, so a delete resets page to 1 and reloads the
 * list.
 */
package com.selmerio.yanxi.view.singsong.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentCorverMysongBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.UserWorkVO
import com.selmerio.yanxi.extenstions.songMakeCacheDAO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.activity.ChallengeActivity
import com.selmerio.yanxi.view.activity.SongMakeEditActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.singsong.activity.CorverCheckActivity
import com.selmerio.yanxi.view.singsong.adapter.MyWorkRecyclerAdapter
import com.selmerio.yanxi.widget.smartrefreshlayout.AnimationHeader
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class MyWorkFragment : BaseFragment(), IInitialize {
    /**
     * Empty view shown after a failed server request; its button reruns refreshData, so a retry
     * follows the same mode and page reset as a pull-to-refresh.
     */
    val ERROR_NETWORK: LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false)
                .apply {
                    tvToast.text = "糟糕！没网络！"
                    btnOk.text = "重试"
                    btnOk.onClick {
                        refreshData()
                    }
                }
    }
    /**
     * Empty view for a list with no items; the button is hidden because there is nothing to retry.
     */
    val NO_DATA: LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false)
                .apply {
                    tvToast.text = "啥都还没有呀~"
                    btnOk.visibility = View.GONE
                }
    }
    private lateinit var binding: FragmentCorverMysongBinding
    /**
     * Next server page to request; refreshData and a successful delete reset it to 1, and each
     * successful response increments it.
     */
    private var page = 1
    /**
     * 0 selects the paged server list; any other value selects the local cache list, which is
     * loaded in one pass with no paging.
     */
    private var showType = 0
    /**
     * Filled in initStart from user preferences and sent with every list request.
     */
    private var uid = 0L

    companion object {
        fun newInstance(type: Int): MyWorkFragment {
            val fragment = MyWorkFragment()
            fragment.arguments(type)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the fragment was built through newInstance; without arguments the non-null
        // assertion throws.
        showType = arguments!!.getInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_corver_mysong, container, false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
        uid = activity!!.userPreferences.uid
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this.javaClass.simpleName)
        // Reloading on every resume lets the list show changes made in the edit, check or player
        // screens; a logged-out user causes the host activity to close instead.
        if (activity!!.userPreferences.isLogin) {
            refreshData()
        }else{
            activity!!.finish()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this.javaClass.simpleName)
    }

    /**
     * In server mode the page is reset before the request, so the response replaces the list
     * instead of being appended.
     */
    fun refreshData() {
        if (showType == 0) {
            page = 1
            getDateList(uid)
        } else {
            getWorkCacheData()
        }
    }

    override fun initView() {
        binding.fraCorverMysongRv.layoutManager = LinearLayoutManager(activity)
        binding.fraCorverMysongRv.addOnItemTouchListener(onItemClick)
        binding.fraCorverMysongRv.addOnItemTouchListener(onItemChildClick)
        // The adapter starts empty; the boolean tells it whether it is showing server works.
        val adapter = MyWorkRecyclerAdapter(ArrayList(), (showType == 0))
        adapter.setEmptyView(NO_DATA.root)
        // In server mode each request asks for the page value left by the previous response; in
        // cache mode load-more ends at once, since getWorkCacheData has already added every cached
        // entry.
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                if (showType == 0) {
                    getDateList(uid)
                } else {
                    adapter.loadMoreEnd()
                }
            }
        }, binding.fraCorverMysongRv)
        // Stops load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage()
        binding.fraCorverMysongRv.adapter = adapter

        binding.fraCorverMysongSrl.setRefreshHeader(AnimationHeader(activity))
        // Paging is done by the adapter's load-more, so the refresh layout only handles
        // pull-to-refresh.
        binding.fraCorverMysongSrl.setEnableLoadMore(false)
        binding.fraCorverMysongSrl.setOnRefreshListener {
            refreshData()
        }
    }

    override fun initEvent() {

    }

    override fun initFinish() {

    }

    /**
     * Server works open in the player; cached drafts open ChallengeActivity with the work pk and
     * the value 1.
     */
    private val onItemClick = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val dataBean = adapter.getItem(position) as UserWorkVO.ListBean
            if (showType == 0) {
                startActivity(SongPlayerActivity.startAction(activity!!, dataBean.pk))
            } else {
                startActivity(ChallengeActivity.startAction(activity!!, dataBean.pk, 1))
            }
        }
    }

    /**
     * The tapped child view's id picks the action, and each action uses the pk of the row at that
     * position.
     */
    private val onItemChildClick = object : OnItemChildClickListener() {
        override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val dataBean = adapter.getItem(position) as UserWorkVO.ListBean
            when (view.id) {
                R.id.fra_mysong_rv_item_rl_manager -> {
                    startActivity(CorverCheckActivity.startAction(activity!!, dataBean.pk))
                }
                R.id.fra_mysong_rv_item_tv_editor -> {
                    startActivity(SongMakeEditActivity.startAction(activity!!, dataBean.pk, true))
                }
                R.id.fra_mysong_rv_item_tv_delete_work -> {
                    deleteHint(dataBean.pk)
                }
                R.id.fra_mysong_rv_item_tv_goeditor -> {
                    startActivity(SongMakeEditActivity.startAction(activity!!, dataBean.pk))
                }
            }
        }
    }

    /**
     * Nothing is deleted until confirm is pressed. In server mode the pk gets a trailing comma, so
     * 42 becomes "42,", the list format that delSong trims; in cache mode the entry is removed
     * locally.
     */
    fun deleteHint(pks: Long) {
        val alertDialog = HintDialog(activity!!)
        alertDialog.content.text = "删除后将不可恢复,\n你确定将删除所选作品吗？"
        alertDialog.cancel.onClick {
            alertDialog.dismiss()
        }
        alertDialog.confirm.onClick {
            if (showType == 0) {
                delSong("$pks,")
            } else {
                delWorkCacheData(pks)
            }
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**获取作品列表信息*/
    fun getDateList(uid: Long) {
        // Requests page size 18, the same size the last-page check in onNext compares against. The
        // call is tied to the fragment lifecycle, runs on the IO scheduler and delivers results on
        // the main thread.
        val retrofit =
                getApiRetrofit().create(RESTInterface.Personal::class.java)
                        .getUserWorks(uid, 4, 18, page).compose(bindToLifecycle<UserWorkVO>())
                        .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        retrofit.subscribe(object : NetObserver<UserWorkVO> {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registers the subscription so the base fragment can dispose of it.
                addDisposable(d)
            }

            // Swaps in the network-error empty view, stops further load-more and ends the refresh
            // spinner.
            override fun onError(e: Throwable) {
                super.onError(e)
                (binding.fraCorverMysongRv.adapter as MyWorkRecyclerAdapter).apply {
                    setEmptyView(ERROR_NETWORK.root)
                    loadMoreEnd()
                }
                binding.fraCorverMysongSrl.finishRefresh()
            }

            override fun onNext(t: UserWorkVO) {
                val adapter = binding.fraCorverMysongRv.adapter as MyWorkRecyclerAdapter
                if (t?.list != null) {
                    if (t?.list!!.size == 0) {
                        adapter.setEmptyView(NO_DATA.root) }
                } else {
                    adapter.setEmptyView(NO_DATA.root)
                }
                // The first item already shown is read before the new data goes in; if it is in
                // editor mode, its isEditor and isDelete flags are copied onto the new items so
                // edit mode survives a reload or a new page.
                val dataBean = adapter.getItem(0)
                val dataBeans = t.list ?: ArrayList<UserWorkVO.ListBean>()
                if (dataBean != null && dataBean.isEditor) {
                    for (dutm in dataBeans!!) {
                        dutm.isEditor = dataBean.isEditor
                        dutm.isDelete = dataBean.isDelete
                    }
                }
                // Page 1 replaces the data and later pages append. For example, a page with 10
                // items is short of 18, so load-more ends, while a full page of 18 leaves it
                // enabled.
                if (page == 1) {
                    adapter.setNewData(dataBeans)
                } else {
                    adapter.addData(dataBeans!!)
                    if (dataBeans.size < 18) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                }
                // Runs after the first page as well, so after a refresh the next load-more asks
                // for page 2.
                page++
                binding.fraCorverMysongSrl.finishRefresh()
            }
        })
    }

    /**删除*/
    fun delSong(pks: String) {
        // An empty list of pks shows a prompt and sends no request.
        if (pks.length == 0) {
            toast("请选择你要删除的")
        } else {
            // The trailing comma is stripped before sending, so "42,7," goes out as "42,7".
            val retrofit =
                    getApiRetrofit().create(RESTInterface.Personal::class.java)
                            .delMySong(pks.substring(0, pks.length - 1))
                            .compose(bindToLifecycle<MsgStateVO>())
                            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
            retrofit.subscribe(object : NetObserver<MsgStateVO> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    toast("删除失败")
                }

                override fun onNext(t: MsgStateVO) {
                    if (t.code == 200) {
                        // A code of 200 means success; the list then reloads from its first page.
                        page = 1
                        getDateList(uid)

                        val manager = MediaPlayerManager.getInstance()
                        val playingMusic = manager.playMusic
                        var isPlay = false
                        // Splitting "42," gives "42" and an empty string, and the empty part never
                        // equals a pk. A match counts only when the player holds a track with that
                        // pk and is not idle.
                        val pksData = pks.split(",")
                        for (pksDatum in pksData) {
                            if (playingMusic!= null&&pksDatum == playingMusic.pk.toString() + ""&& !manager.isIdle){
                                isPlay = true
                            }
                        }
                        if (isPlay){
                            // If a deleted work was playing, playback moves to the next track when
                            // the player's list has at least two tracks and stops otherwise.
                            if (manager.musicList.size >= 2) {
                                manager.next()
                            } else {
                                manager.stopPlayer()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Each cached row becomes a list item with its name and thumbnail, an empty intro and zero
     * counts. When the cache is null or empty the adapter is left as it is, but delWorkCacheData
     * clears it first, so deleting the last entry still empties the list.
     */
    private fun getWorkCacheData(){
        val mDate = activity!!.songMakeCacheDAO.list
        if (mDate != null && mDate.isNotEmpty()){
            val adapter = binding.fraCorverMysongRv.adapter as MyWorkRecyclerAdapter
            adapter.setNewData(null)
            mDate.forEach {
                val  dataBean = UserWorkVO.ListBean()
                // Assumes every cached row has a pk; a null one throws.
                dataBean.pk = it.pk!!
                dataBean.cover_name = it.mv_name
                dataBean.cover_cover = it.thumbnail
                dataBean.cover_intro = ""
                dataBean.playtimes = 0
                dataBean.remarker_count = 0
                dataBean.k_cnt = 0
                adapter.addData(dataBean)
            }
        }
        // The refresh spinner is ended whether or not any cached rows were found.
        binding.fraCorverMysongSrl.finishRefresh()
    }

    private fun delWorkCacheData(pk: Long){
        activity!!.songMakeCacheDAO.delete(pk)
        val adapter = binding.fraCorverMysongRv.adapter as MyWorkRecyclerAdapter
        adapter.setNewData(null)
        getWorkCacheData()
    }

    /**
     * Reuses the fragment's existing Bundle or creates one, stores the type under the key onCreate
     * reads, and returns the Bundle.
     */
    private fun arguments(showType: Int): Bundle? {
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.let {
            it.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, showType)
        }
        return arguments
    }
}
