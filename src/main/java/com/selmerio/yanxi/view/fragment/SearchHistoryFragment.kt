/*
 * Shows the stored search history as a single HistoryBean row in a RecyclerView and keeps that
 * store in step with user actions. The row is built from HistoryCacheHelper.CacheDAO when the view
 * is created and rebuilt each time the fragment becomes visible again. Clicking an entry saves it
 * again and posts a HistorySelectSearchContentEvent. Clearing asks for confirmation, deletes every
 * row and posts an empty event. searchList is shared state: getSearchHistory refreshes it, and
 * saveSearchHistory reads it to find duplicates.
 */
package com.selmerio.yanxi.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.SearchHistoryBinder
import com.selmerio.yanxi.entity.db.SearchHistoryCacheDO
import com.selmerio.yanxi.entity.info.HistoryBean
import com.selmerio.yanxi.entity.info.HistorySelectSearchContentEvent
import com.selmerio.yanxi.model.database.HistoryCacheHelper
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.dialog.HintDialog
import kotlinx.android.synthetic.main.search_recommend_item_view.*
import org.simple.eventbus.EventBus

class SearchHistoryFragment : Fragment(), SearchHistoryBinder.OnSearchHistoryBinderClickListener {

    private var multiTypeAdapter: MultiTypeAdapter? = null

    private var itemList: MutableList<Any>? = null

    /**
     * Holds the DAO list as last read. initView fills it through getSearchHistory, so it is set
     * before any click can reach saveSearchHistory.
     */
    private lateinit var searchList: List<SearchHistoryCacheDO>

    private val historyCacheDAO: HistoryCacheHelper.CacheDAO by lazy { HistoryCacheHelper.CacheDAO }

    private var searchContent: String = ""

    override fun onSearchHistoryClick(string: String) {
        this.searchContent = string
        saveSearchHistory()
        //保存搜索历史
        UmengDataReportUtil.onEvent(activity, R.string.v102_whole_effectivesearch, "点击搜索历史")
        // Spaces are removed only from the posted text; the saved history keeps them.
        EventBus.getDefault().post(HistorySelectSearchContentEvent(this.searchContent.replace(" ", "")))
    }

    override fun onSearchHistoryClear() {
        // If the fragment has no activity, dialog is null and every later call is skipped, so
        // nothing is shown or deleted.
        val dialog = activity?.let {
            HintDialog(it)
        }
        dialog?.content?.setText("确认清空全部历史记录")
        dialog?.confirm?.setOnClickListener {
            historyCacheDAO.deleteAll()
            dialog?.dismiss()
            UmengDataReportUtil.onEvent(activity, R.string.v102_resulthistory_delete)
            //清空共享空数据
            EventBus.getDefault().post(HistorySelectSearchContentEvent(""))
        }
        dialog?.cancel?.setOnClickListener {
            dialog?.dismiss()
        }
        dialog?.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun getLayoutId(): Int {
        return R.layout.search_recommend_item_view
    }


    private fun initView(){
        multiTypeAdapter = MultiTypeAdapter()
        itemList = mutableListOf()
        val searchHistoryBinder = SearchHistoryBinder(R.layout.search_history_item, activity)
        rv_search_home_recommend.setBackgroundColor(Color.parseColor("#F7F7F7"))
        searchHistoryBinder.setOnSearchHistoryBinderClickListener(this)
        multiTypeAdapter!!.register(HistoryBean::class.java, searchHistoryBinder)
        searchList = mutableListOf()
        val searchHistory = getSearchHistory()
        // The row is added only when at least one entry exists, so an empty history leaves the
        // list blank.
        if (searchHistory.histories.isNotEmpty()) {
            itemList!!.add(searchHistory)
        }
        rv_search_home_recommend.layoutManager = LinearLayoutManager(activity)
        rv_search_home_recommend.adapter = multiTypeAdapter
        multiTypeAdapter?.items = itemList!!
        multiTypeAdapter!!.notifyDataSetChanged()
    }

    private fun saveSearchHistory() {
        // Only the first stored entry with the same text is deleted before saving, so repeating a
        // query keeps one copy of it.
        for (i in 0 until searchList.size) {
            if (searchList[i].history == searchContent) {
                historyCacheDAO.delete(searchList[i].id!!)
                break
            }
        }
        val searchHistoryCacheDO = SearchHistoryCacheDO()
        searchHistoryCacheDO.history = searchContent
        historyCacheDAO.save(searchHistoryCacheDO)
        searchList = historyCacheDAO.list!!
        // Each save adds one row, so at most one deletion is needed. For example, 10 entries plus
        // a new query give 11, and the row at index 10 is removed to leave 10.
        if (searchList.size > 10) {
            historyCacheDAO.delete(searchList[10].id!!)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The adapter holds at most one item at index 0, so that item is replaced when present,
        // inserted when missing, or cleared when the history is empty.
        if(!hidden) {
            val searchHistory = getSearchHistory()
            if (searchHistory.histories.isNotEmpty()) {
                if (itemList!!.size > 0) {
                    itemList!![0] = searchHistory
                    multiTypeAdapter!!.notifyItemChanged(0)
                } else {
                    itemList!!.add(searchHistory)
                    multiTypeAdapter!!.notifyItemInserted(0)
                }
            } else {
                itemList!!.clear()
                multiTypeAdapter!!.notifyDataSetChanged()
            }
        }
    }

    private fun getSearchHistory(): HistoryBean {
        val historyBean = HistoryBean()
        val histories = mutableListOf<String>()
        // Refreshing searchList here also updates the copy that saveSearchHistory uses for
        // duplicate checks.
        searchList = historyCacheDAO.list!!
        for (i in searchList.indices) {
            histories.add(searchList[i].history!!)
        }
        historyBean.histories = histories
        return historyBean
    }

}
