/*
 * Runs a search screen that swaps three fragments in one container: recommendations at rest,
 * search history while typing, and results after a search. Clicking the search bar makes it
 * editable and shows history. Submitting from the keyboard or picking a history item fills
 * searchContent, shows results and posts a SearchContentEvent for them. Submitted terms are stored
 * through the history DAO and trimmed after each save. Audio from MediaPlayerManager and from the
 * recommend fragment's shared player is stopped or paused when the bar opens and when the screen
 * pauses, and EventBus delivery runs from the end of initView until onDestroy.
 */
package com.selmerio.yanxi.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.SearchEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.db.SearchHistoryCacheDO
import com.selmerio.yanxi.entity.info.HistorySelectSearchContentEvent
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.info.MusicPlayEvent
import com.selmerio.yanxi.entity.info.SearchContentEvent
import com.selmerio.yanxi.entity.info.SearchPlayEvent
import com.selmerio.yanxi.extenstions.getHistoryCacheDAO
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.KeyBoardUtil
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.fragment.SearchHistoryFragment
import com.selmerio.yanxi.view.fragment.SearchRecommendFragment
import com.selmerio.yanxi.view.fragment.SearchResultContainFragment

import kotlinx.android.synthetic.main.act_new_search.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class NewSearchActivity : BaseKuGouActivity() {
    /**
     * Holds the term of the current search; it is passed to the results fragment when that
     * fragment is first created and is what saveSearchHistory stores.
     */
    private var searchContent = ""
    private var searchRecommendFragment: SearchRecommendFragment? = null
    private var searchHistoryFragment: SearchHistoryFragment? = null
    private var searchResultContainFragment: SearchResultContainFragment? = null
    /**
     * Reloaded from the DAO on each saveSearchHistory call; it is not read anywhere else here.
     */
    private lateinit var searchList: List<SearchHistoryCacheDO>

    companion object {
        // Read only by onEvent. Its default of 0 equals LOGIN_SONG_EDIT, so unless it is changed,
        // a logged-in LogInStateEvent opens SongEditActivity.
        var fromLoginType: Int = 0
        var songId: Long = 0
        val LOGIN_SONG_EDIT = 0
        val LOGIN_FOLLOW = 1
        val LOGIN_FAVOUR = 2
        val LOGIN_COMMENT = 3
        val LOGIN_SHARE = 4
    }

    override fun getLayoutId(): Int {
        return R.layout.act_new_search
    }

    /**
     * Builds the resting state: any playing track is stopped, the recommend fragment is placed,
     * then listeners are wired to move between the three fragments.
     */
    override fun initView() {
        if (MediaPlayerManager.getInstance().isPlaying) {
            MediaPlayerManager.getInstance().stopPlayer()
        }

        setDefaultFragment()

        // Cancel posts a MusicPlayEvent and collapses the bar back to its resting layout with
        // recommendations.
        tv_search_cancel.setOnClickListener {
            EventBus.getDefault().post(MusicPlayEvent(true, 3))
            resetFragment()
        }
        et_search_search_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Ties the delete icon to the field's content: it shows for any non-empty text and
            // hides when the text is cleared, including by setText("").
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (text.isNotEmpty()) {
                    if (iv_search_delete.visibility == View.GONE) {
                        iv_search_delete.visibility = View.VISIBLE
                    }
                } else {
                    iv_search_delete.visibility = View.GONE
                }
            }
        })
        et_search_search_text.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = et_search_search_text.text.toString()
                    // Blank input falls back to a default search term
                    if (searchContent.trim().isEmpty()) {
                        searchContent = "龙卷风"
                    } else {
                        UmengDataReportUtil.onEvent(this@NewSearchActivity, R.string.v102_whole_effectivesearch, "输入内容后搜索")
                    }
                    // The results fragment is created once with the first term. After that it is
                    // only shown again, so later terms reach it through the SearchContentEvent
                    // posted below.
                    showFragment(2)
                    saveSearchHistory()
                    // This event carries searchContent, including the default term when it
                    // was substituted.
                    EventBus.getDefault().post(SearchContentEvent(searchContent))
                    KeyBoardUtil.closeKeyboard(et_search_search_text, this@NewSearchActivity)
                    return true
                }
                return false
            }
        })
        // The keyboard is closed at startup because the editable field starts hidden behind the
        // static text view.
        KeyBoardUtil.closeKeyboard(et_search_search_text, this)
        // Opens edit mode by silencing both players, then showing and focusing the field, moving
        // the tips to the start, showing Cancel and showing history.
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
            // The field must be visible and focusable before requestFocus, or the keyboard has no
            // target to open on.
            et_search_search_text.visibility = View.VISIBLE
            et_search_search_text.isFocusable = true
            et_search_search_text.isFocusableInTouchMode = true
            et_search_search_text.requestFocus()
            KeyBoardUtil.openKeyboard(et_search_search_text, this)
            val params = fl_search_tips.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.START
            fl_search_tips.layoutParams = params
            tv_search_cancel.visibility = View.VISIBLE
            tv_search_search_text.visibility = View.GONE
            // Clearing the text also fires onTextChanged with empty text, which hides the delete
            // icon.
            et_search_search_text.setText("")
            showFragment(1)
        }
        iv_search_back.setOnClickListener {
            KeyBoardUtil.closeKeyboard(et_search_search_text, this)
            finish()
        }
        // Deleting the text drops any result view and returns to history while the bar stays in
        // edit mode.
        iv_search_delete.setOnClickListener {
            EventBus.getDefault().post(MusicPlayEvent(true, 3))

            et_search_search_text.setText("")
            showFragment(1)
        }

        UmengDataReportUtil.onEvent(this, R.string.v102_whole_search_click)
        // Registering last means no subscriber method can run before every view listener above is
        // set.
        EventBus.getDefault().register(this)
    }

    /**
     * Uses replace rather than add, so the container holds only the new recommend fragment.
     * showFragment later finds it non-null and shows it instead of adding a second copy.
     */
    private fun setDefaultFragment() {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        searchRecommendFragment = SearchRecommendFragment()
        transaction.replace(com.zaltatro.djy.R.id.fragment_container, searchRecommendFragment!!)
        transaction.commit()
    }


    /**
     * Reverses the edit-mode layout from the fl_search click: it centers the tips, hides the
     * field, Cancel and delete icon, and returns to recommendations.
     */
    private fun resetFragment() {
        val params = fl_search_tips.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        fl_search_tips.layoutParams = params
        tv_search_cancel.visibility = View.GONE
        iv_search_delete.visibility = View.GONE
        et_search_search_text.visibility = View.GONE
        tv_search_search_text.visibility = View.VISIBLE
        KeyBoardUtil.closeKeyboard(et_search_search_text, this)
        showFragment(0)
    }

    /**
     * Hides every fragment created so far, then adds the requested one on first use or shows it
     * again. Fragments are kept, not replaced, so they keep their state between switches.
     */
    private fun showFragment(position: Int) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        if (searchHistoryFragment != null) transaction.hide(searchHistoryFragment!!)
        if (searchRecommendFragment != null) transaction.hide(searchRecommendFragment!!)
        if (searchResultContainFragment != null) transaction.hide(searchResultContainFragment!!)
        // Any position other than 0, 1 or 2 matches no branch, so the transaction is never
        // committed and the hides above do not apply.
        when (position) {
            0 -> {
                if (searchRecommendFragment == null) {
                    searchRecommendFragment = SearchRecommendFragment()
                    transaction.add(com.zaltatro.djy.R.id.fragment_container, searchRecommendFragment!!)
                } else
                    transaction.show(searchRecommendFragment!!)

                transaction.commit()
            }
            1 -> {
                if (searchHistoryFragment == null) {
                    searchHistoryFragment = SearchHistoryFragment()
                    transaction.add(com.zaltatro.djy.R.id.fragment_container, searchHistoryFragment!!)
                } else
                    transaction.show(searchHistoryFragment!!)

                transaction.commit()
            }
            2 -> {
                if (searchResultContainFragment == null) {
                    searchResultContainFragment = SearchResultContainFragment.newInstance(searchContent)
                    transaction.add(com.zaltatro.djy.R.id.fragment_container, searchResultContainFragment!!)
                } else
                    transaction.show(searchResultContainFragment!!)
                transaction.commit()
            }
        }
    }


    /**
     * Keeps a capped history list. An entry with the same text is removed before the new one is
     * saved, so a repeated term is not stored twice.
     */
    private fun saveSearchHistory() {
        searchList = getHistoryCacheDAO().list!!

        // Drop an existing entry with the same text so it moves to the top
        for (i in 0 until searchList.size) {
            // Only the first match is deleted, which is enough as long as every save goes through
            // this check.
            if (searchList[i].history == searchContent) {
                getHistoryCacheDAO().delete(searchList[i].id!!)
                break
            }
        }

        val dao = SearchHistoryCacheDO()
        dao.history = searchContent
        getHistoryCacheDAO().save(dao)
        // The list is read again after the save so that its size and index positions include the
        // new entry.
        searchList = getHistoryCacheDAO().list!!
        // One removal per call keeps the count at most 10. For example, 10 stored entries plus a
        // new term give 11, and the entry at index 10 is deleted. A repeated term gives 10 after
        // its delete and save, so nothing is trimmed.
        if (searchList.size > 10)
            getHistoryCacheDAO().delete(searchList[10].id!!)
    }

    @Subscriber
    fun onSearchContentEvent(event: HistorySelectSearchContentEvent) {
        // A history pick shows results without a keyboard action. An empty pick collapses the
        // screen back to recommendations instead.
        if (event.searchContent.isNotEmpty()) {
            KeyBoardUtil.closeKeyboard(et_search_search_text, this)
            searchContent = event.searchContent
            // This fills the field, which shows the delete icon through the watcher. setSelection
            // then puts the cursor after the last character.
            et_search_search_text.setText(searchContent)
            et_search_search_text.setSelection(searchContent.length)
            showFragment(2)
            EventBus.getDefault().post(SearchContentEvent(searchContent))
        } else {
            resetFragment()
        }
    }

    @Subscriber
    fun onEvent(event: LogInStateEvent) {
        // Only the song-edit case navigates; other fromLoginType values are ignored here. songId
        // is passed under the "pk" extra.
        if (event.isLogIn && fromLoginType == LOGIN_SONG_EDIT) {
            UmengDataReportUtil.onEvent(this, R.string.v102_createpage_enter, "搜索页")

            val intent = Intent(this, SongEditActivity::class.java)
            intent.putExtra("pk", songId)
            startActivity(intent)
        }
    }

    /**
     * Pauses, rather than stops, the shared player. Each player posts its own event so its
     * listeners can update their play state.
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
     * Unregistering stops EventBus from delivering to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // android.view.SearchEvent exists only from API 23 (M), so the class literal is touched
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            EventBus.getDefault().removeStickyEvent(SearchEvent::class.java)
    }

    override fun setStatusBar() {
        StatusBarUtils.setStatusBar(this, Color.parseColor("#F7F7F7"), true)
    }
}
