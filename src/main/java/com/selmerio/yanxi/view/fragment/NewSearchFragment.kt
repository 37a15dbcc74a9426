/*
 * Runs a search screen that swaps three child fragments (recommend, history and results) inside
 * one container and drives them from a search bar. Tapping the collapsed bar pauses playback,
 * expands the input and shows history. The keyboard's search action checks the keyword, stores it
 * in history, shows results and broadcasts it over EventBus. Cancel collapses the bar back to the
 * recommend view. The fragment registers on EventBus in onViewCreated and unregisters in
 * onDestroy, and it shares mutable companion flags with other screens.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SearchEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.entity.db.SearchHistoryCacheDO
import com.selmerio.yanxi.entity.info.HistorySelectSearchContentEvent
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.info.MusicPlayEvent
import com.selmerio.yanxi.entity.info.SearchContentEvent
import com.selmerio.yanxi.entity.info.SearchPlayEvent
import com.selmerio.yanxi.model.database.HistoryCacheHelper
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.util.KeyBoardUtil
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.activity.SongEditActivity

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.act_new_search.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class NewSearchFragment : BaseFragment() {

    /**
     * Filled from the DAO inside saveSearchHistory before any read, so the lateinit is always set
     * by the time it is used.
     */
    private lateinit var searchList: List<SearchHistoryCacheDO>

    /**
     * Holds the last submitted keyword. It is passed to SearchResultContainFragment.newInstance
     * only when the results fragment is first created.
     */
    private var searchContent: String = ""

    /**
     * Tracks the pending delayed keyboard close from resetFragment, so a new collapse or view
     * destruction can cancel it before it fires.
     */
    private var closeKeyboardDisposable: Disposable? = null

    private val historyCacheDAO: HistoryCacheHelper.CacheDAO by lazy { HistoryCacheHelper.CacheDAO }

    /**
     * Each child stays null until first needed and is then kept and reused; showFragment hides
     * every non-null child before showing one.
     */
    private var searchHistoryFragment: SearchHistoryFragment? = null
    private var searchRecommendFragment: SearchRecommendFragment? = null
    private var searchResultContainFragment: SearchResultContainFragment? = null

    /**
     * The numeric codes say where a login started, but only LOGIN_SONG_EDIT is compared in this
     * class. songId, fromLoginType and isInSearch are static, so every instance shares them and
     * other code can change them.
     */
    companion object {
        val LOGIN_SONG_EDIT = 0 // 跳转到创作编辑页面
        val LOGIN_FOLLOW = 1 // 关注
        val LOGIN_FAVOUR = 2 // 作品点赞
        val LOGIN_COMMENT = 3  // 作品评论
        val LOGIN_SHARE = 4  // 分享

        val LOGIN_HOME = 5 // 在首页点击创作按钮登录
        val LOGIN_PUBULISH = 6 // 在发布页登录
        var songId = 0L
        var fromLoginType = 0
        var isInSearch = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops any global playback as soon as the search screen opens.
        if (MediaPlayerManager.getInstance().isPlaying)
            MediaPlayerManager.getInstance().stopPlayer()
        setDefaultFragment()
        tv_search_cancel.setOnClickListener {
            EventBus.getDefault().post(MusicPlayEvent(true, 0x03))
            resetFragment()
        }
        et_search_search_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Shows the clear icon only for non-empty text and hides it once the field is emptied,
            // including by setText("").
            override fun onTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
                if (text.isNotEmpty()) {
                    if (iv_search_delete.visibility == View.GONE) {
                        iv_search_delete.visibility = View.VISIBLE
                    }
                } else {
                    iv_search_delete.visibility = View.GONE
                }
            }
        })
        // Returns true only for IME_ACTION_SEARCH, which consumes that action; any other editor
        // action falls through to default handling.
        et_search_search_text.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchContent = et_search_search_text.text.toString()
                // Blank input falls back to a default keyword
                if (searchContent.trim().isEmpty()) {
                    searchContent = "龙卷风"
                } else {
                    UmengDataReportUtil.onEvent(activity, R.string.v102_whole_effectivesearch, "输入内容后搜索")
                }
                // The length check runs after the blank-to-default swap and counts spaces. For
                // example, a 21-character input with spaces is rejected even though the posted
                // keyword would be shorter.
                if (searchContent.length > 20) {
                    toast("搜索关键字不能超过二十个字")
                } else {
                    // Shows results first, then saves the raw keyword to history, then posts it
                    // with spaces removed. A results fragment created here receives the raw
                    // keyword through newInstance.
                    showFragment(2)
                    saveSearchHistory()
                    EventBus.getDefault().post(SearchContentEvent(searchContent.replace(" ", "")))
                    KeyBoardUtil.closeKeyboard(et_search_search_text, et_search_search_text.context)
                }
                true
            } else
                false
        }
        KeyBoardUtil.closeKeyboard(et_search_search_text, et_search_search_text.context)

        /**
         * 点击进入了搜索
         * */
        fl_search.setOnClickListener {
            if (MediaPlayerManager.getInstance().isPlaying) {
                MediaPlayerManager.getInstance().stopPlayer()
                EventBus.getDefault().post(MusicPlayEvent(false))
            }
            if (SearchRecommendFragment.player.isPlaying) {
                SearchRecommendFragment.player.pause()
                SearchRecommendFragment.recommendIsPlay = false
                EventBus.getDefault().post(SearchPlayEvent(-1, false, -1))
            }

            et_search_search_text.visibility = View.VISIBLE
            et_search_search_text.isFocusable = true
            et_search_search_text.isFocusableInTouchMode = true
            et_search_search_text.requestFocus()
            KeyBoardUtil.openKeyboard(et_search_search_text, et_search_search_text.context)
            val layoutParams = fl_search_tips.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.rightMargin = DensityUtil.dip2px(activity, 40f)
            layoutParams.gravity = Gravity.START
            fl_search_tips.layoutParams = layoutParams
            tv_search_cancel.visibility = View.VISIBLE
            tv_search_search_text.visibility = View.GONE
            // Clearing the text fires the watcher, so the clear icon is hidden again.
            et_search_search_text.setText("")
            showFragment(1)
        }

        iv_search_back.setOnClickListener {
            KeyBoardUtil.closeKeyboard(et_search_search_text, et_search_search_text.context)
        }

        // Clears the input and goes back to the history list without collapsing the bar.
        iv_search_delete.setOnClickListener {
            EventBus.getDefault().post(MusicPlayEvent(true, 0x03))
            et_search_search_text.setText("")
            showFragment(1)
        }

        UmengDataReportUtil.onEvent(activity, R.string.v102_whole_search_click)

        EventBus.getDefault().register(this)
    }

    private fun getLayoutId() = R.layout.act_new_search

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(getLayoutId(), container, false)

    /**
     * Marks the screen as in search only if it becomes visible while the bar is expanded; it never
     * resets the flag to false here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (view != null && tv_search_cancel.visibility == View.VISIBLE) {
                isInSearch = true
            }
        }
    }

    /**
     * Uses replace, so the recommend fragment becomes the container's first content, and later
     * calls to showFragment(0) show this same instance.
     */
    private fun setDefaultFragment() {
        val transaction = childFragmentManager.beginTransaction()
        searchRecommendFragment = SearchRecommendFragment()
        transaction.replace(com.zaltatro.djy.R.id.fragment_container, searchRecommendFragment!!)
        transaction.commit()
    }

    /**
     * Undoes the expansion done by the fl_search click and shows the recommend view. The keyboard
     * is closed after 200 ms.
     */
    private fun resetFragment() {
        val layoutParams = fl_search_tips.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        layoutParams.rightMargin = DensityUtil.dip2px(activity, 0f)
        fl_search_tips.layoutParams = layoutParams
        tv_search_cancel.visibility = View.GONE
        iv_search_delete.visibility = View.GONE
        et_search_search_text.visibility = View.GONE
        tv_search_search_text.visibility = View.VISIBLE
        closeKeyboardDisposable?.dispose()
        val editText = et_search_search_text
        // Observable.timer emits off the main thread, so the close is posted back to the view. The
        // view != null check skips the close once the fragment's view is gone.
        closeKeyboardDisposable = Observable.timer(200, TimeUnit.MILLISECONDS).subscribe {
            editText.post {
                if (view != null) {
                    KeyBoardUtil.closeKeyboard(editText, editText.context)
                }
            }
        }
        showFragment(0)
    }

    /**
     * Codes are 0 for recommend, 1 for history and 2 for results. Any other value hides nothing
     * visibly because the transaction is never committed, and isInSearch stays unchanged.
     */
    private fun showFragment(int: Int) {
        val transaction = childFragmentManager.beginTransaction()
        searchHistoryFragment?.let {
            transaction.hide(it)
        }

        searchRecommendFragment?.let {
            transaction.hide(it)
        }

        searchResultContainFragment?.let {
            transaction.hide(it)
        }

        when (int) {
            0 -> {
                if (searchRecommendFragment == null) {
                    searchRecommendFragment = SearchRecommendFragment()
                    transaction.add(com.zaltatro.djy.R.id.fragment_container, searchRecommendFragment!!)
                } else {
                    transaction.show(searchRecommendFragment!!)
                }
                transaction.commit()
                isInSearch = false
            }

            1 -> {
                if (searchHistoryFragment == null) {
                    searchHistoryFragment = SearchHistoryFragment()
                    transaction.add(com.zaltatro.djy.R.id.fragment_container, searchHistoryFragment!!)
                } else {
                    transaction.show(searchHistoryFragment!!)
                }
                transaction.commit()
                isInSearch = true
            }

            2 -> {
                // The results fragment is built once with the first keyword. Later searches reuse
                // it and depend on the SearchContentEvent that follows to load the new keyword.
                if (searchResultContainFragment == null) {
                    searchResultContainFragment = SearchResultContainFragment.newInstance(searchContent)
                    transaction.add(com.zaltatro.djy.R.id.fragment_container, searchResultContainFragment!!)
                } else {
                    transaction.show(searchResultContainFragment!!)
                }
                transaction.commit()
                isInSearch = true
            }
            else -> {
            }
        }
    }

    /**
     * Keeps history free of duplicates and capped in size. A matching entry is deleted before the
     * keyword is saved again, and after saving, an eleventh entry is removed. For example, 10
     * stored keywords plus a new unique one gives 11 entries, and the one at index 10 in the DAO's
     * list order is deleted. At most one entry is trimmed per call.
     */
    private fun saveSearchHistory() {
        searchList = historyCacheDAO.list!!
        var i = 0
        while (i < searchList.size) {
            if (searchList[i].history == searchContent) {
                // Stops at the first match, so only one duplicate is removed per save.
                historyCacheDAO.delete(searchList[i].id!!)
                break
            } else {
                i++
            }
        }

        val cacheItem = SearchHistoryCacheDO()
        cacheItem.history = searchContent
        historyCacheDAO.save(cacheItem)

        searchList = historyCacheDAO.list!!

        if (searchList.size > 10) {
            historyCacheDAO.delete(searchList[10].id!!)
        }
    }

    /**
     * A history tap with text runs the search directly. Unlike the keyboard path, it skips the
     * length check, history save and space removal. An empty selection returns to the history
     * list.
     */
    @Subscriber
    fun onSearchContentEvent(event: HistorySelectSearchContentEvent) {
        if (event.searchContent.isNotEmpty()) {
            KeyBoardUtil.closeKeyboard(et_search_search_text, et_search_search_text.context)
            searchContent = event.searchContent
            et_search_search_text.setText(searchContent)
            et_search_search_text.setSelection(searchContent.length)
            showFragment(2)
            EventBus.getDefault().post(SearchContentEvent(searchContent))
        } else {
            showFragment(1)
        }
    }

    /**
     * After a successful login that started from the song-edit action, opens SongEditActivity with
     * the stored songId under the key "pk".
     */
    @Subscriber
    fun onEvent(event: LogInStateEvent) {
        if (event.isLogIn && fromLoginType == LOGIN_SONG_EDIT) {
            UmengDataReportUtil.onEvent(activity, R.string.v102_createpage_enter, "搜索页")
            val intent = Intent(activity, SongEditActivity::class.java)
            intent.putExtra("pk", songId)
            startActivity(intent)
        }
    }

    /**
     * Pauses both players when the screen leaves the foreground and posts their stopped state.
     */
    override fun onPause() {
        super.onPause()
        if (SearchRecommendFragment.player.isPlaying) {
            SearchRecommendFragment.player.pause()
            SearchRecommendFragment.recommendIsPlay = false
            EventBus.getDefault().post(SearchPlayEvent(-1, false, -1))
        }
        if (MediaPlayerManager.getInstance().isPlaying) {
            MediaPlayerManager.getInstance().pausePlayer()
            EventBus.getDefault().post(MusicPlayEvent(false))
        }
    }

    /**
     * Cancels the delayed keyboard close before the view is torn down.
     */
    override fun onDestroyView() {
        closeKeyboardDisposable?.dispose()
        closeKeyboardDisposable = null
        super.onDestroyView()
    }

    /**
     * Unregisters from EventBus. It clears any sticky SearchEvent only on API 23 or newer, since
     * android.view.SearchEvent exists from that level.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (Build.VERSION.SDK_INT >= 23) {
            EventBus.getDefault().removeStickyEvent(SearchEvent::class.java)
        }
    }

}
