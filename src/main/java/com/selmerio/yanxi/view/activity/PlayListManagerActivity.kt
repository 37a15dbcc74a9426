/*
 * Lets the user edit either their song lists or the songs inside one list, chosen by the list id
 * passed through startAction: an id of 0 shows lists, and any other id shows that list's songs.
 * Each load runs through Retrofit and RxJava on the io scheduler and lands on the main thread. The
 * first result builds a drag-enabled adapter, and later results replace its data. Taps toggle
 * selection per item, the action text selects or clears all, delete asks for confirmation before
 * sending the selected ids, and a finished drag sends the whole new order. Every delete or sort
 * reply triggers a fresh fetch of the current list.
 */
package com.selmerio.yanxi.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.SongManagerRecyclerAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityPlaylistmanaerBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.ListSongs
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.SongList
import com.selmerio.yanxi.entity.net.SongListDetail
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.myinformation.adapter.SongListManagerRecyclerAdapter
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class PlayListManagerActivity : BaseActivity(), IInitialize {

    /**
     * Delegates explicitly to the IInitialize default, which super<IInitialize> selects by name
     * among the inherited implementations.
     */
    override fun builderInit() {
        super<IInitialize>.builderInit()
    }

    /**
     * Assigned in onCreate before builderInit runs; every init step and network callback reads
     * views through it, so touching it earlier would throw.
     */
    lateinit var binding: ActivityPlaylistmanaerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
                this, R.layout.activity_playlistmanaer
        )
        builderInit()
    }

    /**
     * Set from the first entry of the created lists in findSongList. That entry is removed from
     * the shown list and added back to the front of the order sent by shortSongList.
     */
    private var goodSongListId = 0 //我喜欢的id

    /**
     * Select-all toggle driven by the action text. It is cleared whenever a single item is
     * unselected, so the next press of the action text selects everything again.
     */
    private var isSelect = false //是否全选

    /**
     * 0 means list mode. Any other value is the id of the list whose songs are edited; it is sent
     * with song, delete and sort requests.
     */
    internal var songListId = 0
    /**
     * 1 when the caller asked for created lists, 2 otherwise. It is sent as-is to getSongList and
     * delSongList, and it decides which half of the SongList reply is shown.
     */
    private var type = 0

    companion object {

        /**
         * Intent extra keys. RESULT_OK here is a string key and differs from Activity.RESULT_OK,
         * which is the result code passed to setResult.
         */
        private var SONG_LIST_ID = "isSongList"
        private var IS_CREATE = "isCreate"
        private var RESULT_OK = "result_ok"

        /**
         * Lets a caller read the result extra with the same key this screen writes in finish.
         */
        fun getRESULT_OK(): String {
            return RESULT_OK
        }

        /**
         * start action
         * @param context Context
         * @return Intent
         */
        fun startAction(context: Context, songListId: Int, isCreate: Boolean): Intent {
            // Only builds the Intent, so the caller decides how to start it. A songListId of 0
            // opens list mode, and isCreate only matters in that mode.
            val intent = Intent(context, PlayListManagerActivity::class.java)
            intent.putExtra(SONG_LIST_ID, songListId)
            intent.putExtra(IS_CREATE, isCreate)
            return intent
        }
    }

    override fun initStart() {
        songListId = intent.getIntExtra(SONG_LIST_ID, 0)
        // A missing extra reads as false, which gives type 2.
        var isCreate = intent.getBooleanExtra(IS_CREATE, false)
        if (isCreate)
            type = 1
        else
            type = 2
        // Picks the first request from the mode. Song mode goes through findSongDetail so the song
        // count can set the paging for findListSongs.
        if (songListId == 0)
            findSongList()
        else
            findSongDetail()
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        // The bar is padded under the status bar, which the immersive mode lets the content draw
        // behind.
        ImmersionBar.setTitleBar(getActivity(), binding.actPlaylistmanagerTb)
        binding.actPlaylistmanagerTb.binding.laBack
                .onClick {
                    // Same result extra and code as in finish, so a caller sees "1" under the
                    // result key whichever way the screen closes.
                    intent.putExtra(getRESULT_OK(), "1")
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
        binding.actPlaylistmanagerTb.binding.laAction
                .onClick {
                }

        binding.actPlaylistmanagerRv.layoutManager =
                LinearLayoutManager(getActivity())
        // Item taps are caught by a touch listener on the RecyclerView rather than set on the
        // adapter, so the listener holds before any adapter exists.
        binding.actPlaylistmanagerRv.addOnItemTouchListener(onItemClick)
        // Pull-to-refresh repeats the mode's initial request. The spinner is turned off in the
        // onNext of findSongList, findSongDetail or findListSongs.
        binding.actPlaylistmanagerSrl.setOnRefreshListener {
            if (page == 1) {

            }
            if (songListId == 0) {
                findSongList()
            } else
                findSongDetail()
        }
    }

    override fun initEvent() {
        binding.actPlaylistmanagerTb.binding.tvAction
                .onClick {
                    // The adapter type shows the mode: SongManagerRecyclerAdapter holds songs and
                    // SongListManagerRecyclerAdapter holds lists. Every item gets the new flag,
                    // then the whole list is redrawn.
                    val adapter = binding.actPlaylistmanagerRv.adapter
                    if (isSelect) {
                        isSelect = false
                    } else
                        isSelect = true
                    if (adapter is SongManagerRecyclerAdapter) {
                        for (song in adapter.data) {
                            song.isSelect = isSelect
                        }
                    } else if (adapter is SongListManagerRecyclerAdapter) {
                        for (songList in adapter.data) {
                            songList.isSelect = isSelect
                        }
                    }
                    adapter!!.notifyDataSetChanged()
                }
        binding.actPlaylistmanagerTb.binding.imgBack
                .onClick { finish() }
        binding.actPlaylistmanagerLlDelete
                .onClick {
                    // Nothing is sent until the user confirms. Cancel only closes the dialog.
                    var alertDialog = HintDialog(getActivity())
                    alertDialog.content
                            .text = "删除后将不可恢复,\n你确定将删除所选歌单吗？"
                    alertDialog.cancel
                            .onClick {
                                alertDialog.dismiss()
                            }
                    alertDialog.confirm
                            .onClick {
                                alertDialog.dismiss()

                                // The dialog is dismissed first, then the selected ids are
                                // gathered and sent.
                                checkSongAndDel()
                            }
                    alertDialog.show()
                }
    }

    override fun initFinish() {
    }

    @SuppressLint("CheckResult")
    fun findSongList() {
        getApiRetrofit()
                .create(RESTInterface.Personal::class.java)
                .getSongList(getUserPreferences(this).uid, type)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<SongList> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Every request registers its Disposable here, which pairs with dispose()
                        // in onDestroy.
                        addDisposable(d)
                    }

                    override fun onNext(value: SongList) {
                        binding.actPlaylistmanagerSrl.isRefreshing = false
                        if (type == 1) {
                            // For created lists the first entry is held aside by id and dropped
                            // from the list. It can then never be selected, deleted or dragged
                            // here, and shortSongList puts it back at the front of the order.
                            goodSongListId = value.data.createsonglist[0].id
                            value.data.createsonglist.removeAt(0)
                        }
                        val adapter = binding.actPlaylistmanagerRv.adapter
                        if (adapter == null) {
                            var songListAdapter = SongListManagerRecyclerAdapter(
                                    R.layout.act_playlistmanager_rv_songlist_item,
                                    if (type == 1) {
                                        value.data.createsonglist
                                    } else {
                                        value.data.collectsonglist
                                    }
                            )
                            // Dragging starts only from the move icon in each row. The final order
                            // is handled by onItemDrag.
                            val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(songListAdapter)
                            val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
                            itemTouchHelper.attachToRecyclerView(binding.actPlaylistmanagerRv)
                            songListAdapter.enableDragItem(itemTouchHelper, R.id.act_playlistmanager_rv_songlist_item_iv_move, true)
                            songListAdapter.setOnItemDragListener(onItemDrag)
                            binding.actPlaylistmanagerRv.adapter = songListAdapter
                            // The empty view is set after the adapter is attached, so an empty
                            // reply shows the no-data view.
                            songListAdapter.setEmptyView(NO_DATA.root)
                        } else {
                            (adapter as SongListManagerRecyclerAdapter)
                                    .setEmptyView(NO_DATA.root)
                            adapter.setNewData(
                                    if (type == 1) {
                                        value.data.createsonglist
                                    } else {
                                        value.data.collectsonglist
                                    }
                            )
                        }
                    }

                    // A failure shows the retry view only when an adapter already exists. Before
                    // the first successful load the cast gives null and nothing is shown.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        (binding.actPlaylistmanagerRv.adapter as SongListManagerRecyclerAdapter?)?.setEmptyView(ERROR_NETWORK.root)
                    }
                })
    }

    private val onItemClick: OnItemClickListener = object : OnItemClickListener() {
        // The cast follows the mode: list mode items are SongList.Createsonglist and song mode
        // items are ListSongs.Data.Song. Each tap flips that item's flag.
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val data = adapter.getItem(position)
            if (songListId == 0) {
                val dataBean = data as SongList.Createsonglist
                dataBean.isSelect = dataBean.isSelect == false
                // One item losing its selection means not all items are selected, so the
                // select-all flag is cleared to match.
                if (!dataBean.isSelect) isSelect = false
            } else {
                val dataBean = data as ListSongs.Data.Song
                dataBean.isSelect = dataBean.isSelect == false
                if (!dataBean.isSelect) isSelect = false
            }
            adapter.notifyDataSetChanged()
        }
    }


    @SuppressLint("CheckResult")
    fun findSongDetail() {
        // The loading dialog is dismissed in findListSongs onNext, after the song request
        // succeeds, or when either request fails.
        loadingDialog.show()
        getApiRetrofit()
                .create(RESTInterface.Personal::class.java)
                .findSongDetail(songListId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<SongListDetail> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(value: SongListDetail) {
                        binding.actPlaylistmanagerSrl.isRefreshing = false
                        // Code 211 means the list cannot be edited here. The server message is
                        // shown and the screen closes, and finish still sets the result.
                        if (value.code == 211) {
                            toast(value.msg)
                            finish()
                        } else {
                            var songCount = value.data.songcount
                            // Example: a count of 350 requests page `page` with 200 per page,
                            // while a count of 150 passes nulls and fetches the songs without
                            // paging.
                            if (songCount > 200) {
                                findListSongs(page, 200)
                            } else
                                findListSongs(null, null)
                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.dismiss()
                    }
                })

    }

    /**
     * Next page to request. It is raised after each successful findListSongs and reset to 1 before
     * reloads after delete, sort and retry.
     */
    internal var page = 1

    /**
     * findListSongs
     * @param page Int?
     */
    @SuppressLint("CheckResult")
    fun findListSongs(page: Int?, perpage: Int?) {
        // The parameters shadow the field of the same name. Inside onNext, `page` is the argument,
        // and the field is reached through this@PlayListManagerActivity.
        getApiRetrofit()
                .create(RESTInterface.Personal::class.java)
                .findListSongs(songListId, page, perpage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<ListSongs> {
                    override fun onComplete() {
                        super.onComplete()

                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(value: ListSongs) {
                        loadingDialog.dismiss()
                        val adapter = binding.actPlaylistmanagerRv.adapter
                        // The first reply builds the song adapter with drag from the row's move
                        // icon. Later replies either replace the data or append to it.
                        if (adapter == null) {
                            var songAdapter = SongManagerRecyclerAdapter(
                                    R.layout.act_playlistmanager_rv_song_item,
                                    value.data.songs
                            )
                            val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(songAdapter)
                            val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
                            itemTouchHelper.attachToRecyclerView(binding.actPlaylistmanagerRv)
                            songAdapter.enableDragItem(itemTouchHelper, R.id.act_playlistmanager_rv_song_item_iv_move, true)
                            songAdapter.setOnItemDragListener(onItemDrag)
                            binding.actPlaylistmanagerRv.adapter = songAdapter

                        } else {
                            // A first page, or an unpaged request (null), replaces everything. Any
                            // later page is appended and the load-more state is closed.
                            if (page == 1 || page == null) {
                                (adapter as SongManagerRecyclerAdapter)
                                        .setNewData(value.data.songs)
                            } else {
                                (adapter as SongManagerRecyclerAdapter)
                                        .addData(value.data.songs)
                                adapter.loadMoreComplete()
                            }
                        }
                        // The field advances even after an unpaged request, so it counts
                        // successful loads rather than pages actually sent.
                        this@PlayListManagerActivity.page++
                        binding.actPlaylistmanagerSrl.isRefreshing = false
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.dismiss()
                        (binding.actPlaylistmanagerRv.adapter as SongManagerRecyclerAdapter?)?.apply {
                            // Once the list exists, shows the retry view and stops further
                            // load-more on failure.
                            setEmptyView(ERROR_NETWORK.root)
                            loadMoreEnd()
                        }
                    }
                })
    }

    //delSong
    @SuppressLint("CheckResult")
    fun delSong(pks: String) {
        // The ids are sent as a bracketed list, so "4,9" becomes "[4,9]".
        getApiRetrofit()
                .create(RESTInterface.Personal::class.java)
                .delSong(songListId, "[" + pks + "]")
                .compose(bindToLifecycle())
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
                        addDisposable(d)
                    }

                    override fun onNext(value: MsgStateVO) {
                        if (value.code == 200) {
                            toast("删除成功")
                        } else {
                            // Any code other than 200 shows the server message, which is asserted
                            // to be present.
                            toast(value.msg!!)
                        }
                        // Paging restarts so the reload through findSongDetail replaces the list
                        // instead of appending to it.
                        page = 1
                        findSongDetail()
                    }
                })
    }

    //delSongList

    @SuppressLint("CheckResult")
    fun delSongList(ids: String) {
        // The type goes along with the ids so the server knows which kind of list is being
        // removed.
        getApiRetrofit()
                .create(RESTInterface.Personal::class.java)
                .delSongList(type, "[" + ids + "]")
                .compose(bindToLifecycle())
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
                        addDisposable(d)
                    }

                    override fun onNext(value: MsgStateVO) {
                        // Only codes 200 and 212 give feedback. Any other code reloads silently.
                        if (value.code == 200) {
                            toast("删除成功")
                        } else if (value.code == 212)
                            toast(value.msg!!)

                        findSongList()

                    }
                })
    }

    //shortSong

    @SuppressLint("CheckResult")
    fun shortSong(ids: String) {
        // Sends the full new song order for the current list. The leading 2 is passed to the
        // server unchanged.
        getApiRetrofit()
                .create(RESTInterface.Personal::class.java)
                .shortSong(2, "[" + ids + "]", songListId)
                .compose(bindToLifecycle())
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
                        addDisposable(d)
                    }

                    override fun onNext(value: MsgStateVO) {
                        if (value.code == 200)
                            toast("排序成功")
                        else if (value.code == 212)
                            toast(value.msg!!)
                        // Paging restarts so the reload replaces the list with the order the
                        // server now holds.
                        page = 1
                        findSongDetail()
                    }
                })
    }

    //shortSongList

    @SuppressLint("CheckResult")
    fun shortSongList(ids: String) {
        // Maps type 1 to sort kind 0 and type 2 to sort kind 1. Any other type keeps 0.
        var shortTtype = 0
        var sentIds = ids
        if (type == 1) {
            shortTtype = 0
            // Puts the hidden first created list back at the head of the order. Example:
            // goodSongListId 5 and shown order "8,3" send "[5,8,3]".
            sentIds = goodSongListId.toString() + "," + ids
        } else if (type == 2) {
            shortTtype = 1
        }
        getApiRetrofit()
                .create(RESTInterface.Personal::class.java)
                .shortSongList(shortTtype, "[" + sentIds + "]")
                .compose(bindToLifecycle())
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
                        addDisposable(d)
                    }

                    override fun onNext(value: MsgStateVO) {
                        if (value.code == 200)
                            toast("排序成功")
                        else if (value.code == 212)
                            toast(value.msg!!)
                        findSongList()
                    }
                })
    }

    /**
     * Joins the ids of selected items with commas, then drops the trailing comma. Example:
     * selected song ids 4 and 9 build "4,9," and send "4,9". With nothing selected, only a prompt
     * is shown and no request goes out.
     */
    fun checkSongAndDel() {

        var ids = ""
        val adapter = binding.actPlaylistmanagerRv.adapter
        if (adapter is SongManagerRecyclerAdapter) {

            val data = adapter.data
            for (datum in data) {
                if (datum.isSelect)
                    ids = ids + datum.song_id + ","
            }
            // An empty string here means no item was selected.
            if (ids.length == 0) {
                toast("请选择你要删除的")
            } else {
                delSong(ids.substring(0, ids.length - 1))
            }
        } else if (adapter is SongListManagerRecyclerAdapter) {
            val data = adapter.data
            for (datum in data) {
                if (datum.isSelect)
                    ids = ids + datum.id.toString() + ","
            }
            if (ids.length == 0) {
                toast("请选择你要删除的")
            } else {
                delSongList(ids.substring(0, ids.length - 1))
            }
        }

    }

    /**
     * Only the end of a drag matters. The start and move hooks are left empty.
     */
    private val onItemDrag = object : OnItemDragListener {
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

        }

        override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {

        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            // By the end of the drag the adapter data already holds the new order, so every item's
            // id is sent in that order, not just the moved one.
            var ids = ""
            val adapter = binding.actPlaylistmanagerRv.adapter
            if (adapter is SongManagerRecyclerAdapter) {

                val data = adapter.data
                for (datum in data) {
                    ids = ids + datum.song_id + ","
                }
                shortSong(ids.substring(0, ids.length - 1))
            } else if (adapter is SongListManagerRecyclerAdapter) {
                val data = adapter.data
                for (datum in data) {
                    ids = ids + datum.id.toString() + ","
                }
                shortSongList(ids.substring(0, ids.length - 1))
            }
        }
    }

    //ERROR_VIEW
    private val ERROR_NETWORK: LayoutEmptyViewBinding by lazy {
        // Built lazily once and reused. Every failure shows this same root view as the empty view.
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(
                layoutInflater,
                R.layout.layout_empty_view,
                null,
                false
        ).apply {
            tvToast.text = "糟糕！没网络！"
            btnOk.text = "重试"
            btnOk.onClick {
                // Retry restores the no-data view, restarts paging and repeats the mode's initial
                // request.
                binding.actPlaylistmanagerRv.adapter
                        .apply {
                            // the list holds either songs or song lists
                            (this as BaseQuickAdapter<*, *>).setEmptyView(NO_DATA.root)
                            page = 1
                            if (songListId == 0)
                                findSongList()
                            else
                                findSongDetail()

                        }
            }
        }
    }
    /**
     * Also built lazily once. With the button hidden it only shows text, and it is used whenever a
     * load returns no items.
     */
    private val NO_DATA: LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(
                layoutInflater,
                R.layout.layout_empty_view,
                null,
                false
        ).apply {
            tvToast.text = "啥都还没有呀~"
            btnOk.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Page names for the Umeng analytics follow the mode. Starting here and ending in onPause
        // keeps each start paired with its end.
        if (songListId == 0)
            MobclickAgent.onPageStart("AlbumManager")
        else
            MobclickAgent.onPageStart("AlbumSongsManager")
    }

    override fun onPause() {
        super.onPause()
        // Uses the same mode check as onResume, so the end matches the page that was started.
        if (songListId == 0)
            MobclickAgent.onPageEnd("AlbumManager")
        else
            MobclickAgent.onPageEnd("AlbumSongsManager")
    }

    override fun finish() {
        // The same result is also set here, before finishing, so other ways of leaving (the back
        // image, the system back) report it too.
        intent.putExtra(RESULT_OK, "1")
        // super.finish runs last, so the result is already set when the screen closes.
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscriptions that each request registered through addDisposable in
        // onSubscribe.
        dispose()
    }
}
