/*
 * Shows a user's works in a three-column grid, loaded from the server 18 at a time, with
 * pull-to-refresh and load-more. A single `page` counter drives every load: refresh, retry and
 * post-delete reloads reset it to 1, and `getDateList` advances it after each successful page.
 * When the shown uid belongs to the signed-in user, a toolbar popup puts the list into edit or
 * delete mode by setting flags on every list bean. Item clicks, the delete bar and the cancel
 * action all read or clear those flags. Deleting sends the selected keys as one comma-joined
 * string, reloads from page one, and skips the player ahead if the playing song was among them.
 */
package com.selmerio.yanxi.view.myinformation.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityWorksmoreBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.UserWorkVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.activity.SongMakeEditActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.myinformation.adapter.MyWorksRecyclerAdapter
import com.umeng.analytics.MobclickAgent

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * Both list callbacks, swipe refresh and adapter load-more, end up in getDateList and differ only
 * in whether page is reset first.
 */
class WorksMoreActivity : BaseActivity(), IInitialize, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned in onCreate before builderInit, so the init hooks and the lazy empty views below
     * can reach the views through it.
     */
    lateinit var binding : ActivityWorksmoreBinding
    /**
     * Stays 0 until initStart reads the extra, and 0 is also the fallback when the extra is
     * absent.
     */
    private var uid : Long = 0


    companion object {
        private const val UID = "uid"
        /**
         * Only builds the Intent; the caller must pass it to startActivity.
         */
        fun startAction(context: Context, uid: Long): Intent {
            val intent = Intent(context, WorksMoreActivity::class.java)
            intent.putExtra(UID, uid)
            return intent
        }
    }

    /**
     * Inflated once, with no parent, so its root can be handed to the adapter as its empty view.
     * Retry puts back the no-data view and resets page to 1, so a retried load replaces the list
     * rather than appending to it.
     */
    val ERROR_NETWORK : LayoutEmptyViewBinding by lazy {
        val binding : LayoutEmptyViewBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.layout_empty_view, null, false)
        binding.tvToast.text = "糟糕！没网络！"
        binding.btnOk.text = "重试"
        binding.btnOk.onClick {
            val adapter = this@WorksMoreActivity.binding.actWorksmoreRv.adapter as MyWorksRecyclerAdapter
            adapter.emptyView = NO_DATA.root
            page = 1
            getDateList(uid)
        }
        binding
    }

    /**
     * One shared instance with the button hidden, reused for the initial, null and empty results.
     */
    val NO_DATA : LayoutEmptyViewBinding by lazy {
        val binding : LayoutEmptyViewBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.layout_empty_view, null, false)
        binding.tvToast.text = "啥都还没有呀~"
        binding.btnOk.visibility = View.GONE
        binding
    }

    /**
     * Page number of the next request; 1 makes onNext replace the list, while any higher value
     * appends to it.
     */
    private var page = 1

    override fun builderInit() {
        super.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_worksmore)
        builderInit()
    }

    override fun initStart() {
        // uid has to be set here because getDateList and the owner checks in initView, onResume
        // and onPause compare against it.
        uid = intent.getLongExtra(UID , 0)
        getDateList(uid)
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity,binding.actWorksmoreTb)
        // Only the owner gets the more-actions button and, through it, the edit and delete modes.
        if (uid == activity.getUserPreferences().uid) {
            binding.actWorksmoreTb.binding.tvTitle.text = "我的作品"
            binding.actWorksmoreTb.binding.tvAction2.visibility = View.VISIBLE
            binding.actWorksmoreTb.binding.tvAction.visibility = View.GONE
            binding.actWorksmoreTb.binding.tvAction2.setOnClickListener {
                val view = layoutInflater.inflate(R.layout.act_worksmore_popup, null, false)
                val editor = view.findViewById<TextView>(R.id.act_worksmore_popup_tv_editor)
                val delete = view.findViewById<TextView>(R.id.act_worksmore_popup_tv_delete)
                val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Dim the activity while the popup is shown
                val lp = window.attributes
                lp.alpha = 0.5f
                window.attributes = lp
                popupWindow.setOnDismissListener {
                    val params = window.attributes
                    params.alpha = 1f
                    window.attributes = params
                }
                popupWindow.isTouchable = true
                popupWindow.isOutsideTouchable = true
                // A background is set alongside outside-touchable and focusable so a tap outside
                // closes the popup, which runs the dismiss listener that restores full alpha.
                popupWindow.setBackgroundDrawable(BitmapDrawable(resources, null as Bitmap?))
                popupWindow.isFocusable = true
                popupWindow.showAsDropDown(binding.actWorksmoreTb.binding.tvAction2)
                // Edit mode: isEditor true and isDelete false, so an item tap opens the song
                // editor instead of the player. The delete bar stays hidden and tvAction appears
                // as the way back.
                editor.onClick {
                    val adapter = binding.actWorksmoreRv.adapter as MyWorksRecyclerAdapter
                    val data = adapter.data
                    for (datum in data) {
                        datum.isEditor = true
                        datum.isDelete = false
                    }
                    binding.actWorksmoreLlDelete.visibility = View.GONE
                    binding.actWorksmoreTb.binding.tvAction.visibility = View.VISIBLE
                    binding.actWorksmoreTb.binding.tvAction2.visibility = View.GONE
                    adapter.notifyDataSetChanged()
                    popupWindow.dismiss()
                }
                // Delete mode: both flags true, so an item tap toggles its selection instead of
                // navigating. The delete bar is shown.
                delete.onClick {
                    val adapter = binding.actWorksmoreRv.adapter as MyWorksRecyclerAdapter
                    val data = adapter.data
                    for (datum in data) {
                        datum.isEditor = true
                        datum.isDelete = true
                    }
                    binding.actWorksmoreLlDelete.visibility = View.VISIBLE
                    binding.actWorksmoreTb.binding.tvAction.visibility = View.VISIBLE
                    binding.actWorksmoreTb.binding.tvAction2.visibility = View.GONE
                    adapter.notifyDataSetChanged()
                    popupWindow.dismiss()
                }
            }
        } else {
            binding.actWorksmoreTb.binding.tvAction.visibility = View.GONE
            binding.actWorksmoreTb.binding.tvAction2.visibility = View.GONE
        }
        binding.actWorksmoreRv.layoutManager = GridLayoutManager(activity, 3)
        // Starts with an empty list and the no-data view; rows come only from getDateList.
        val adapter = MyWorksRecyclerAdapter(R.layout.act_heinfo_rv_mywork_item, ArrayList<UserWorkVO.ListBean>(), false)
        adapter.emptyView = NO_DATA.root
        binding.actWorksmoreRv.adapter = adapter
        // Clicks are handled by a RecyclerView touch listener rather than a click listener on the
        // adapter.
        binding.actWorksmoreRv.addOnItemTouchListener(onItemClick)
        adapter.setOnLoadMoreListener(this, binding.actWorksmoreRv)
        adapter.disableLoadMoreIfNotFullPage()
        binding.actWorksmoreSrl.setOnRefreshListener(this)
        binding.actWorksmoreTb.binding.laBack.onClick {
            finish()
        }
    }

    override fun initEvent() {
        // The confirm button joins the pk of every selected item with a trailing comma. For
        // example, selected pks 5 and 9 give "5,9,", and delSong trims the final comma. An empty
        // string means nothing was selected.
        binding.actWorksmoreLlDelete.onClick {
            val alertDialog : HintDialog = HintDialog(activity)
            alertDialog.content.text = "删除后将不可恢复,\n你确定将删除所选作品吗？"
            alertDialog.cancel.onClick {
                alertDialog.dismiss()
            }
            alertDialog.confirm.onClick {
                val adapter:MyWorksRecyclerAdapter = binding.actWorksmoreRv.adapter as MyWorksRecyclerAdapter
                val data = adapter.data
                var pks = ""
                for (datum in data) {
                    if (datum.isSelect) {
                        pks = pks + datum.pk + ","
                    }
                }
                delSong(pks)
                alertDialog.dismiss()
            }
            alertDialog.show()
        }
        // Leaves either mode: clears isEditor, isDelete and isSelect on every loaded item, so
        // earlier selections are dropped, and brings back the more-actions button.
        binding.actWorksmoreTb.binding.tvAction.onClick {
            binding.actWorksmoreTb.binding.tvAction2.visibility = View.VISIBLE
            binding.actWorksmoreTb.binding.tvAction.visibility = View.GONE
            val adapter = binding.actWorksmoreRv.adapter as MyWorksRecyclerAdapter
            val data = adapter.data
            for (datum in data) {
                datum.isEditor = false
                datum.isSelect = false
                datum.isDelete = false
            }
            adapter.notifyDataSetChanged()
            binding.actWorksmoreLlDelete.visibility = View.GONE
        }
    }

    override fun initFinish() {

    }

    override fun onRefresh() {
        page = 1
        (binding.actWorksmoreRv.adapter as MyWorksRecyclerAdapter).setEnableLoadMore(false)
        getDateList(uid)
    }

    /**
     * Uses page as onNext last advanced it, so the request fetches the next unseen page.
     */
    override fun onLoadMoreRequested() {
        getDateList(uid)
    }

    /**
     * Routing depends on the bean's flags: outside edit mode a tap opens the player; in edit mode
     * it opens the editor; in delete mode it toggles isSelect and redraws the grid.
     */
    private val onItemClick = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val dataBean = adapter.getItem(position) as UserWorkVO.ListBean
            if (dataBean.isEditor) {
                if (dataBean.isDelete) {
                    dataBean.isSelect = !dataBean.isSelect
                    adapter.notifyDataSetChanged()
                } else {
                    startActivity(SongMakeEditActivity.startAction(activity, dataBean.pk, true))
                }
            } else {
                startActivity(SongPlayerActivity.startAction(activity, dataBean.pk))
            }
        }
    }



    /**
     * Requests 18 works per page at the current page; onNext compares against the same 18 to
     * detect the last page. The subscription is registered with addDisposable, and onDestroy
     * releases it through dispose.
     */
    fun getDateList(uid: Long) {
        getApiRetrofit().create(RESTInterface.Personal::class.java)
                .getUserWorks(uid,4,18,page)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserWorkVO> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onNext(t: UserWorkVO) {
                        val adapter = binding.actWorksmoreRv.adapter as MyWorksRecyclerAdapter
                        val listBeans = t.list
                        // A null or empty result sets the no-data view, which the adapter shows
                        // only while it holds no items.
                        if (listBeans == null) {
                            adapter.emptyView = NO_DATA.root
                        } else if (listBeans.size == 0) {
                            adapter.emptyView = NO_DATA.root
                        }
                        // The first item already shown carries the current mode. When it is in
                        // edit mode, newly fetched beans copy its isEditor and isDelete flags so
                        // the new rows behave like the old ones. isSelect is not copied, so new
                        // rows start unselected.
                        val dataBean = adapter.getItem(0)
                        val dataBeans = t.list
                        if (dataBean != null) {
                            if (dataBean.isEditor) {
                                for (dutm in dataBeans.orEmpty()) {
                                    dutm.isEditor = dataBean.isEditor
                                    dutm.isDelete = dataBean.isDelete
                                }
                            }
                        }
                        // Page 1 replaces the whole list; later pages append. A null page appends
                        // nothing.
                        if (page == 1) {
                            adapter.setNewData(dataBeans)
                        } else {
                            adapter.addData(dataBeans.orEmpty())
                        }
                        // A short page marks the end. For example, 18 items call loadMoreComplete
                        // and the next request asks for page + 1, while 7 items call loadMoreEnd
                        // and stop further loads.
                        if (dataBeans.orEmpty().size < 18) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                        }
                        // page advances only on success, so an error leaves it where it was.
                        page++
                        binding.actWorksmoreSrl.isRefreshing = false
                    }

                    // Switches to the network-error view with its retry button, stops load-more
                    // and ends the refresh spinner.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        val adapter = binding.actWorksmoreRv.adapter as MyWorksRecyclerAdapter
                        adapter.emptyView = ERROR_NETWORK.root
                        adapter.loadMoreEnd()
                        binding.actWorksmoreSrl.isRefreshing = false
                    }
                })
    }

    /**
     * Expects the comma-terminated key string built by the confirm button; an empty string only
     * shows a toast.
     */
    fun delSong(pks : String) {
        if (pks.isEmpty()) {
            toast("请选择你要删除的")
        } else {
            getApiRetrofit()
                    .create(RESTInterface.Personal::class.java)
                    .delMySong(pks.substring(0, pks.length - 1))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<MsgStateVO> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(t: MsgStateVO) {
                            if (t.code == 200) {
                                page = 1
                                val adapter = binding.actWorksmoreRv.adapter as MyWorksRecyclerAdapter
                                // getDateList copies the mode from the first item, so clearing
                                // that item's flags makes the reloaded list come back in normal
                                // mode.
                                val dataBean = adapter.getItem(0)
                                dataBean?.let {
                                    it.isEditor = false
                                    it.isDelete = false
                                }
                                binding.actWorksmoreTb.binding.tvAction.visibility = View.GONE
                                binding.actWorksmoreTb.binding.tvAction2.visibility = View.VISIBLE
                                binding.actWorksmoreLlDelete.visibility = View.GONE
                                getDateList(uid)
                                //播放的歌曲若被删除，切歌，
                                val manager : MediaPlayerManager = MediaPlayerManager.getInstance()
                                val music = manager.playMusic
                                var delIsPlay = false
                                // The trailing comma leaves an empty last piece, which never
                                // equals a pk. The player skips to the next track only when a
                                // deleted pk matches the playing song and the player is not idle.
                                val strs = pks.split(",")
                                for (str in strs) {
                                    if (music != null && str == music.pk.toString() && !manager.isIdle ) {
                                        delIsPlay = true
                                    }
                                }
                                if (delIsPlay) {
                                    MediaPlayerManager.getInstance().next()
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            toast("删除失败")
                        }
                    })
        }
    }


    override fun onResume() {
        super.onResume()
        // onResume and onPause use the same owner check, so each page start is paired with a page
        // end under the same name.
        if (uid == getUserPreferences().uid) {
            MobclickAgent.onPageStart("MyWorks")
        } else {
            MobclickAgent.onPageStart("OtherWorks")
        }
    }

    override fun onPause() {
        super.onPause()
        if (uid == getUserPreferences().uid) {
            MobclickAgent.onPageEnd("MyWorks")
        } else {
            MobclickAgent.onPageEnd("OtherWorks")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the disposables that the load and delete requests registered through
        // addDisposable.
        dispose()
    }


}
