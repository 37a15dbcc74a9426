/*
 * Searches song materials by keyword and shows either paged results or the stored search history
 * in one RecyclerView, with audio previews of results. Submitting a query or tapping a history
 * entry saves the keyword through the history DAO and clears the list with resetData.
 * getMaterialList then fetches page 1 and appends it, and the refreshLayout load-more callback
 * fetches later pages while isSearch is set. itemList is the one backing list used by the adapter
 * and every handler, so changes to it are followed by notifyDataSetChanged. Preview playback is
 * paused, and the binder's play flag cleared, when an item is opened or the screen pauses.
 */
package com.selmerio.yanxi.view.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.drakeet.multitype.MultiTypeAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.DefaultBinder
import com.selmerio.yanxi.adapter.DefaultItem
import com.selmerio.yanxi.adapter.SearchHistoryBinder
import com.selmerio.yanxi.adapter.SearchResultBinder
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.db.SearchHistoryCacheDO
import com.selmerio.yanxi.entity.info.HistoryBean
import com.selmerio.yanxi.entity.info.NewSearchResult
import com.selmerio.yanxi.entity.net.Material
import com.selmerio.yanxi.extenstions.getHistoryCacheDAO
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.KeyBoardUtil
import com.selmerio.yanxi.util.SoundPlayer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.act_search_song.*

class SearchSongActivity : BaseKuGouActivity(), SearchResultBinder.OnSearchResultClickListener,
    SearchHistoryBinder.OnSearchHistoryBinderClickListener {
    private lateinit var multiTypeAdapter: MultiTypeAdapter
    private lateinit var itemList: MutableList<Any>
    private lateinit var searchResultBinder: SearchResultBinder
    // Set to true only in resetData and never reset here; it gates load-more requests.
    private var isSearch: Boolean = false
    // Cached copy of the DAO rows, used by saveSearchHistory to find an existing duplicate of the
    // keyword.
    private lateinit var searchList: List<SearchHistoryCacheDO>
    private var searchContent: String = ""
    // Next page to request, starting at 1; it advances only after a non-empty response.
    private var page: Int = 1
    private val player = SoundPlayer().autoStart(true)
    override fun getLayoutId(): Int = R.layout.act_search_song

    override fun initView() {
        multiTypeAdapter = MultiTypeAdapter()
        itemList = mutableListOf()

        // search result binder
        searchResultBinder = SearchResultBinder(R.layout.create_item_layout)
        searchResultBinder.setOnSearchResultItemClickListener(this@SearchSongActivity)
        multiTypeAdapter.register(NewSearchResult.DataBean.MaterialDetailsBean::class.java, searchResultBinder)

        // search history binder
        val searchHistoryBinder = SearchHistoryBinder(R.layout.search_history_item, this)
        searchHistoryBinder.setOnSearchHistoryBinderClickListener(this)
        multiTypeAdapter.register(HistoryBean::class.java, searchHistoryBinder)
        // default page
        multiTypeAdapter.register(DefaultItem::class.java, DefaultBinder(R.layout.common_defalut_layout))

        rv_search_result.adapter = multiTypeAdapter
        rv_search_result.layoutManager = LinearLayoutManager(this)
        et_search_search_text.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to default handling.
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = et_search_search_text.text.toString()
                    // A blank query falls back to a fixed default keyword, so searchContent is
                    // non-empty from here on and the isNotEmpty check below always passes.
                    if (searchContent.trim().isEmpty()) {
                        searchContent = "龙卷风"
                    }
                    KeyBoardUtil.closeKeyboard(et_search_search_text, this@SearchSongActivity)

                    // The keyword is stored before resetData clears the list and the first page is
                    // fetched.
                    saveSearchHistory()
                    if (searchContent.isNotEmpty()) {
                        refreshLayout.setEnableLoadMore(true)
                        resetData()
                        getMaterialList()
                    }

                    true
                } else {
                    false
                }
            }
        })
        searchList = mutableListOf()
        val history = getSearchHistory()
        // At start the history block is shown only when at least one entry is stored.
        if (history.histories.size > 0) {
            itemList.add(history)
        }
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            if (isSearch) {
                getMaterialList()
            }
        }
        tv_search_cancel.setOnClickListener {
            KeyBoardUtil.closeKeyboard(et_search_search_text, this@SearchSongActivity)
            finish()
        }
        iv_search_delete.setOnClickListener {
            et_search_search_text.setText("")
            resetData()
            refreshLayout.setEnableLoadMore(false)
            // Unlike initView, this adds the history item even when it holds no entries.
            itemList.add(getSearchHistory())
            multiTypeAdapter.notifyDataSetChanged()
        }
        refreshLayout.setEnableLoadMore(false)
        // The adapter shares itemList itself, so later edits to itemList appear after a notify.
        multiTypeAdapter?.items = itemList
        multiTypeAdapter.notifyDataSetChanged()
    }

    override fun onSearchResultItemPlay(item: NewSearchResult.DataBean.MaterialDetailsBean, position: Int) {
        // Tapping the item whose URL is already playing stops it. Any other tap resets the player
        // and loads the new URL, e.g. tapping item 2 while item 5 plays switches playback to item
        // 2.
        if (player.isPlaying && player.getPlayerUrl() == item.audition_url) {
            pausePlay()
            searchResultBinder.setPlay(false)
        } else {
            player.reset()
            searchResultBinder.setPlay(true)
            playSong(item.audition_url)
        }
        // The binder renders the play state from this position and flag, so the whole list is
        // redrawn.
        searchResultBinder.setPlayPosition(position)
        multiTypeAdapter.notifyDataSetChanged()
    }

    override fun onSearchHistoryClear() {
        resetData()
        et_search_search_text.setText("")
        // resetData has already emptied the list, so the history block disappears along with the
        // stored rows.
        getHistoryCacheDAO().deleteAll()
    }

    override fun onSearchHistoryClick(item: String) {
        searchContent = item
        saveSearchHistory()
        et_search_search_text.setText(item)
        et_search_search_text.setSelection(item.length)
        refreshLayout.setEnableLoadMore(true)
        resetData()
        getMaterialList()
    }

    // Preview playback is stopped before the editor opens with the item's pk as an extra.
    override fun onSearchResultItemClick(item: NewSearchResult.DataBean.MaterialDetailsBean?) {
        if (player.isPlaying) {
            pausePlay()
            searchResultBinder.setPlay(false)
            multiTypeAdapter.notifyDataSetChanged()
        }
        val intent = Intent(this, SongEditActivity::class.java)
        intent.putExtra("pk", item?.pk)
        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        if (player.isPlaying) {
            pausePlay()
            searchResultBinder.setPlay(false)
            multiTypeAdapter.notifyDataSetChanged()
        }
    }

    // Runs the request on the io scheduler and handles the result on the main thread. Failures end
    // load-more as unsuccessful.
    private fun getMaterialList() {
        getApiRetrofit().create(RESTInterface.SongMake::class.java)
            .mvSelect(page, 3, searchContent)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { refreshLayout.finishLoadMore(false) }
            .subscribe(object : NetObserver<Material> {
                override fun onNext(t: Material) {
                    // On a non-empty page, items are appended and the page advances, e.g. page 1
                    // returning three items makes the next load-more request page 2.
                    if (t.data.materiallist != null && !t.data.materiallist.isEmpty()) {
                        itemList?.addAll(t.data.materiallist)
                        multiTypeAdapter?.items = itemList
                        multiTypeAdapter?.notifyDataSetChanged()
                        refreshLayout.finishLoadMore(true)
                        page += 1
                    } else {
                        // An empty first page redraws the already-cleared list; any empty page
                        // tells refreshLayout that no more data exists.
                        if (page == 1) {
                            multiTypeAdapter?.notifyDataSetChanged()
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            })
    }


    private fun playSong(url: String) {
        player.load(url)
    }

    private fun pausePlay() {
        player.pause()
    }

    /**
     * 重置数据
     */
    private fun resetData() {
        // resetNoMoreData is needed because an earlier finishLoadMoreWithNoMoreData would
        // otherwise block load-more for a new search.
        page = 1
        isSearch = true
        itemList.clear()
        multiTypeAdapter.notifyDataSetChanged()
        refreshLayout.resetNoMoreData()
    }

    // Builds the history item from the DAO rows in the DAO's list order and refreshes searchList.
    // The !! operators throw if the list or any history text is null.
    private fun getSearchHistory(): HistoryBean {
        val historyBean = HistoryBean()
        val historyList = mutableListOf<String>()
        searchList = getHistoryCacheDAO().list!!
        for (i in 0 until searchList.size) {
            historyList.add(searchList[i].history!!)
        }
        historyBean.histories = historyList
        return historyBean
    }

    private fun saveSearchHistory() {
        // Only the first row matching the keyword is deleted, so saving it again moves it instead
        // of duplicating it.
        for (i in 0 until searchList.size) {
            if (searchList[i].history == searchContent) {
                getHistoryCacheDAO().delete(searchList[i].id!!)
                break
            }
        }
        val dao = SearchHistoryCacheDO()
        dao.history = searchContent
        getHistoryCacheDAO().save(dao)
        // The list is re-read after the save. With more than 10 rows, only the row at index 10 is
        // deleted, e.g. 11 rows drop to 10, so at most one row is trimmed per save.
        searchList = getHistoryCacheDAO().list!!
        // keep at most 10 history entries
        if (searchList.size > 10)
            getHistoryCacheDAO().delete(searchList[10].id!!)
    }
}
