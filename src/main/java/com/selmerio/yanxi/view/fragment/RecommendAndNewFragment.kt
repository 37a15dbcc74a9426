/*
 * Shows one paged list of works, chosen by the showType that newInstance stores in the arguments.
 * Models keeps the page number: pull to refresh, the retry row and the new-works hint ask for page
 * 1, while the adapter's load-more asks for the current page. getNewsSongNum sends the song_id of
 * the first listed work. Work rows open the player, and avatars open the author's home.
 */
package com.selmerio.yanxi.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentRecommendAndNewBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity
import com.selmerio.yanxi.view.adapter.MainSection
import com.selmerio.yanxi.view.adapter.RecommendMoreRecyclerAdapter
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * One page of RecommendAndNewActivity: showType 0 热门, 1 新作 (with the count of new works).
 */
class RecommendAndNewFragment : BaseFragment(), IInitialize {

    inner class Models {
        /**
         * The page number sent with every list request; refresh, load-more and retry all share it.
         */
        var page = 1

        /**
         * A refresh asks for page 1 again; load-more and retry ask for the current page.
         * DateListObserver fills the list and advances the page.
         */
        fun getDateList(isRefresh: Boolean) {
            if (isRefresh) {
                page = 1
            }
            // Pull to refresh is switched off while a request is running, so a second refresh
            // cannot start on top of it. Nothing in this method turns it back on.
            binding.swipeRefresh.isEnabled = false
            apiRetrofit.create(RESTInterface.Home::class.java)
                    .getRecommendList(showType, page)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DateListObserver(this@RecommendAndNewFragment, this, isRefresh))
        }

        /**
         * 新作数量: the works added since the newest one listed.
         */
        fun getNewsSongNum() {
            // Example: rows [header, work 512, work 509] give scid 512; a null adapter, an empty
            // list or a list of only headers gives 0.
            val first = adapter?.data?.firstOrNull { !it.isHeader }
            val scid = first?.t?.song_id ?: 0
            apiRetrofit.create(RESTInterface.Home::class.java)
                    .getNewsNum(scid)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NewsSongNumObserver(this@RecommendAndNewFragment, this))
        }
    }

    companion object {
        /**
         * The type travels in the arguments bundle, which onCreate reads back.
         */
        fun newInstance(type: Int): RecommendAndNewFragment {
            val fragment = RecommendAndNewFragment()
            val args = Bundle()
            args.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    var showType: Int = 0
    lateinit var binding: FragmentRecommendAndNewBinding
    lateinit var models: Models
    var adapter: RecommendMoreRecyclerAdapter? = null
    /** The one delayed re-check of the new works' count (NewsSongNumObserver). */
    var thred: Thread? = null
    private val songList = ArrayList<MainSection>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was made without newInstance; a bundle without the
        // key gives 0.
        showType = arguments!!.getInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_and_new, container, false)
        // models is made before builderInit, so every handler that calls getDateList finds it set.
        models = Models()
        builderInit()
        return binding.root
    }

    /**
     * Built once, on first use, with the activity's inflater, so the fragment must be attached the
     * first time this is read. The retry button is hidden.
     */
    val emptyData: LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(
                activity!!.layoutInflater, R.layout.layout_empty_view, null, false)
                .apply {
                    tvToast.text = "找不到啊找不到"
                    btnOk.visibility = View.GONE
                }
    }
    val errorNetwork: LayoutEmptyViewBinding by lazy(ErrorNetworkProvider(this))

    override fun initStart() {
        // The adapter is backed by songList and must exist before initView and initEvent read
        // adapter.
        adapter = RecommendMoreRecyclerAdapter(songList)
    }

    override fun initView() {
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter
        binding.tvHint.visibility = View.GONE
    }

    override fun initEvent() {
        // Throws if initStart has not run, since adapter is still null then.
        val adapter = adapter!!
        adapter.setOnItemClickListener { _, _, position ->
            val info = adapter.getItem(position) as MainSection
            // Header rows carry no work, so taps on them do nothing.
            if (!info.isHeader) startActivity(SongPlayerActivity.startAction(activity!!, info.t.song_id.toLong()))
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val info = adapter.getItem(position) as MainSection
            when (view.id) {
                // The avatar and the name open the author's home, and the retry view inside the
                // list reloads page 1. Any other child of a work row opens the player.
                R.id.fra_home_rv_recommend_iv_photo, R.id.fra_home_rv_recommend_tv_name ->
                    startActivity(UserHomeActivity.startAction(activity!!, info.t.myuser_id.toLong()))
                R.id.re_root_try -> models.getDateList(true)
                else -> if (!info.isHeader) startActivity(SongPlayerActivity.startAction(activity!!, info.t.song_id.toLong()))
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            models.getDateList(true)
        }
        // Paging comes from the adapter's load-more listener below, not from the refresh layout.
        binding.swipeRefresh.setEnableLoadMore(false)
        // Runs when the list scrolls to its end and asks for the current page without resetting
        // it.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            models.getDateList(false)
        }, binding.recycler)
        // The hint of new works reloads the first page.
        binding.tvHint.onClick {
            binding.tvHint.visibility = View.GONE
            models.getDateList(true)
        }
    }

    override fun initFinish() {
        models.getDateList(true)
    }

    override fun onResume() {
        super.onResume()
        // The start and end calls use the same class name, so the analytics page events pair up.
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        dispose()
    }
}
