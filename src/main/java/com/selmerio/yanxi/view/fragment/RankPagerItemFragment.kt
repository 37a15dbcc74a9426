/*
 * Shows one ranking list whose row layout and request type both come from showType, an integer
 * read from the fragment arguments. onCreateView inflates the binding and creates Models before
 * builderInit runs the IInitialize steps. initStart must build the adapter before initView
 * attaches it and initEvent wires clicks and refresh to it. Pull-to-refresh, load-more, the retry
 * button, updateDate and initFinish all call Models.getDateList, which replaces the adapter's rows
 * with the server's rank list or swaps in an empty or network-error view.
 */
package com.selmerio.yanxi.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.RankPageItemAdapter
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentRankPageItemBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.RankListVO
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.view.activity.SongInfoActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import com.selmerio.yanxi.widget.smartrefreshlayout.AnimationHeader
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class RankPagerItemFragment : BaseFragment(), IInitialize {

    private lateinit var binding: FragmentRankPageItemBinding
    private lateinit var adapter: RankPageItemAdapter
    /**
     * Selects the row layout in initStart (1 works, 2 song sheet, 3 user, anything else song
     * sheet) and is also the type passed to getRank on every request.
     */
    private var showType = 0
    private lateinit var models: Models

    /**
     * Inflated lazily on first use, so it needs the fragment attached to an activity at that
     * moment; its button is hidden because an empty result offers no action.
     */
    val emptyData: LayoutEmptyViewBinding by lazy {
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false)
        binding.tvToast.text = "找不到啊找不到"
        binding.btnOk.visibility = View.GONE
        binding
    }
    val errorNetwork: LayoutEmptyViewBinding by lazy {
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false)
        binding.tvToast.text = "糟糕！没网络！"
        binding.btnOk.text = "重试"
        // Retry first puts back the empty-data view, so if the new request returns an empty list
        // the page shows emptyData rather than the stale error view.
        binding.btnOk.onClick {
            adapter.emptyView = emptyData.root
            models.getDateList()
        }
        binding
    }

    companion object {
        /**
         * Writes showType into the arguments Bundle, so onCreate can read it back when the
         * fragment is created.
         */
        fun newInstance(showType: Int): RankPagerItemFragment {
            val fragment = RankPagerItemFragment()
            fragment.arguments(showType)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the fragment was created without arguments, so
        // instances are expected to come from newInstance.
        showType = arguments!!.getInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rank_page_item, container, false)
        // Models must exist before builderInit, because the event handlers and initFinish call
        // getDateList through it.
        models = Models()
        builderInit()
        return binding.root
    }

    override fun initStart() {
        // For example showType 5 matches no branch and gets the song sheet row layout, while
        // getRank is still asked for type 5.
        adapter = when (showType) {
            1 -> RankPageItemAdapter(R.layout.list_ranking_page_works_item)
            2 -> RankPageItemAdapter(R.layout.list_ranking_page_songsheet_item)
            3 -> RankPageItemAdapter(R.layout.list_ranking_page_user_item)
            else -> RankPageItemAdapter(R.layout.list_ranking_page_songsheet_item)
        }
    }

    override fun initView() {
        binding.lvDataList.layoutManager = LinearLayoutManager(activity)
        binding.lvDataList.adapter = adapter
    }

    override fun initEvent() {
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_photo,
                com.zaltatro.djy.R.id.tv_user_name -> {
                    // Uses ownerid when present and otherwise converts myuser_id to Long; the id
                    // is then asserted non-null before opening the profile screen.
                    val id = if (adapter.data[position].ownerid == null) adapter.data[position].myuser_id.toLong() else adapter.data[position].ownerid
                    startActivity(HeInfoActivity.startAction(activity!!, id!!))
                }
                R.id.la_work_item -> startActivity(SongPlayerActivity.startAction(activity!!, adapter.data[position].song_id.toLong()))
                R.id.la_songsheet_item -> startActivity(SongInfoActivity.startAction(activity!!, adapter.data[position].id!!))
                R.id.la_user_item -> startActivity(UserHomeActivity.startAction(activity!!, adapter.data[position].myuser_id.toLong()))
            }
        }
        // A pull reloads the whole list through the same request used at start-up.
        binding.laRefresh.setOnRefreshListener { models.getDateList() }
        binding.laRefresh.setRefreshHeader(AnimationHeader(activity))
        binding.laRefresh.setEnableLoadMore(false)
        // Load-more also refetches the full list; the success path calls loadMoreEnd, so the list
        // is treated as a single page.
        adapter.setOnLoadMoreListener({ models.getDateList() }, binding.lvDataList)
    }

    override fun initFinish() {
        models.getDateList()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this.javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this.javaClass.simpleName)
    }

    /**
     * Creates the Bundle only when none exists, so other keys already stored in it are kept and
     * only the show type key is overwritten.
     */
    fun arguments(showType: Int): Bundle? {
        if (arguments == null) {
            arguments = Bundle()
        }
        return arguments?.apply { putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, showType) }
    }

    /**
     * Changes the request type for this and later fetches; the row layout chosen in initStart is
     * not rebuilt.
     */
    fun updateDate(type: Int) {
        showType = type
        models.getDateList()
    }

    inner class Models {

        fun getDateList() {
            // Disabled while the request is in flight so a second pull cannot start an overlapping
            // fetch; every callback path below turns it back on.
            binding.laRefresh.isEnabled = false
            getApiRetrofit()
                    .create(RESTInterface.Home::class.java)
                    .getRank(showType)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<RankListVO> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            // Registering the subscription lets dispose in onDestroy cancel a
                            // request still running.
                            addDisposable(d)
                        }
                        override fun onNext(t: RankListVO) {
                            if (t.list!!.isNotEmpty()) {
                                binding.laRefresh.isEnabled = true
                                binding.laRefresh.finishRefresh()
                                // Clearing before adding keeps a refresh from appending duplicates
                                // to the old rows.
                                adapter.setNewData(null)
                                t.list!!.forEach { adapter.addData(it) }
                                adapter.loadMoreEnd()
                            } else {
                                binding.laRefresh.isEnabled = true
                                binding.laRefresh.finishRefresh()
                                adapter.setNewData(null)
                                // With no rows, the adapter shows the empty-data view instead of
                                // the list.
                                adapter.emptyView = emptyData.root
                            }
                        }
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            binding.laRefresh.isEnabled = true
                            binding.laRefresh.finishRefresh()
                            // Shows the retry view and marks load-more failed, so the footer
                            // leaves its loading state.
                            adapter.emptyView = errorNetwork.root
                            adapter.loadMoreFail()
                        }
                    })
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every subscription collected through addDisposable in getDateList.
        dispose()
    }

}
