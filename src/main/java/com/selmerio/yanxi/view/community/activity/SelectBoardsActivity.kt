/*
 * Lets the user browse community boards: it fetches every board type from the server, maps each
 * entry to a BoardTabBean, and builds one SelectBoradsFragment per board in a vertical ViewPager
 * beside a vertical tab layout. Tab index equals page index, and the two stay in step both ways:
 * selecting a tab moves the pager, and a page change selects the tab. The tab adapter draws the
 * first look, and the tab listener later restyles the newly and previously selected tabs. Both
 * back paths finish with RESULT_CANCELED.
 */
package com.selmerio.yanxi.view.community.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.PagerStateFragmentAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityNewcommunitySelectBoardsBinding
import com.selmerio.yanxi.entity.net.BoardType
import com.selmerio.yanxi.library.verticaltablayout.QTabView
import com.selmerio.yanxi.library.verticaltablayout.TabAdapter
import com.selmerio.yanxi.library.verticaltablayout.TabView
import com.selmerio.yanxi.library.verticaltablayout.VerticalTabLayout
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.view.community.bean.BoardTabBean
import com.selmerio.yanxi.view.community.fragment.SelectBoradsFragment
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class SelectBoardsActivity : BaseActivity(), IInitialize {

    companion object {
        /**
         * Only builds the Intent; the caller must start it. With the default isHaveTitle of false,
         * the title bar text is blank.
         */
        fun startAction(context: Context, isHaveTitle: Boolean = false): Intent {
            val intent = Intent(context, SelectBoardsActivity::class.java)
            intent.putExtra("isHaveTitle", isHaveTitle)
            return intent
        }
    }

    private lateinit var binding: ActivityNewcommunitySelectBoardsBinding
    /**
     * Stays null until the first successful response reaches startView, which is why the tab
     * callbacks and getTitle check it before indexing.
     */
    private var titleList: List<BoardTabBean>? = null
    /**
     * Assigned only in startView, so it exists only after the board list has arrived.
     */
    private lateinit var listFragment: MutableList<SelectBoradsFragment>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_newcommunity_select_boards)
        this.builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this)
                .init()
        ImmersionBar.setTitleBar(getActivity(), binding.rlTitle)
        // A missing extra reads as false, giving an empty title.
        val ishave=intent.getBooleanExtra("isHaveTitle",false)
        if(ishave){
            binding.rlTitle.setTitle("新动态")
        }else{
            binding.rlTitle.setTitle("")
        }
    }

    override fun initView() {
        // The tabs and pages are built only when the response arrives, so the screen stays empty
        // until then or if the request fails.
        getAllType()
    }

    override fun initEvent() {
        binding.rlTitle.binding.imgBack.onClick {
            // Matches the hardware back handling in onKeyDown, so both exits report the same
            // result.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun initFinish() {

    }

    private fun startView(list: List<BoardTabBean>) {
        this.titleList = list
        // A new list on each call, so a later response replaces the fragments instead of appending
        // to them.
        listFragment = mutableListOf()
        synchronized(listFragment) {
            for (str in list) {
                // Fragments are added in list order, so fragment i belongs to tab i.
                listFragment.add(SelectBoradsFragment.newInstance(str.getId()))
            }
        }

        binding.tablayout.setTabAdapter(ESAppTablayoutAdapter(titleList!!))
        binding.verticalviewpager.adapter = PagerStateFragmentAdapter(supportFragmentManager, listFragment)
        // Keeps every page alive; with 6 boards the limit is 6, so no fragment is destroyed while
        // paging.
        binding.verticalviewpager.offscreenPageLimit = listFragment.size
        initListener()
    }

    private fun initListener() {
        binding.tablayout.addOnTabSelectedListener(object : VerticalTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabView, position: Int) {
                // The page switches before the bounds check, so the pager moves even when no title
                // exists for that position. With 3 boards, position 3 returns before restyling.
                binding.verticalviewpager.currentItem = position
                if (titleList != null && titleList!!.size <= position)
                    return
                (tab as QTabView).setBackground(R.color.white)
                val title = QTabView.TabTitle.Builder(this@SelectBoardsActivity)
                        .setContent(titleList!!.get(position).getName())
                        .setTextSize(17)
                        .setTextColor(resources.getColor(R.color.color_yellow_01), Color.BLACK)
                        .build()
                tab.setTitle(title)
            }

            override fun onTabReselected(tab: TabView, position: Int) {
            }

            // Called for the tab losing selection. It restores the unselected look, which matches
            // what the adapter gives every position other than 0.
            override fun onTabLastSelected(tab: TabView, position: Int) {
                if (titleList != null && titleList!!.size <= position)
                    return
                (tab as QTabView).setBackground(com.selmerio.yanxi.R.color.bg_color_07)
                val title = QTabView.TabTitle.Builder(this@SelectBoardsActivity)
                        .setContent(titleList!!.get(position).getName())
                        .setTextSize(14)
                        .setTextColor(getActivity().resources.getColor(com.selmerio.yanxi.R.color.black_a4a4a4), Color.BLACK)
                        .build()
                tab.setTitle(title)
            }
        })
        binding.verticalviewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // A swipe in the pager is mirrored into the tab layout, so the highlighted tab
                // follows the visible page.
                binding.tablayout.setTabSelected(position)
            }
        })

    }


    /**
     * Supplies the initial tab look. Position 0 is drawn as selected (white background, 17sp
     * yellow text) and the others as unselected (bg_color_07 background, 14sp grey text), the same
     * styles the listener applies later.
     */
    inner class ESAppTablayoutAdapter(var titles: List<BoardTabBean>) : TabAdapter {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getBadge(position: Int): Int {
            return 0
        }

        override fun getBackground(position: Int): Int {
            return if (position == 0) com.selmerio.yanxi.R.color.white else com.selmerio.yanxi.R.color.bg_color_07
        }

        override fun getIcon(position: Int): QTabView.TabIcon? {
            return null
        }

        override fun getTitle(position: Int): QTabView.TabTitle {
            // Checks the outer titleList but reads from titles. Both hold the same list passed in
            // by startView, so an out-of-range position gets an empty title.
            if (titleList == null || titleList!!.size <= position)
                return QTabView.TabTitle.Builder(this@SelectBoardsActivity)
                        .build()

            return QTabView.TabTitle.Builder(this@SelectBoardsActivity)
                    .setContent(titles[position].getName())
                    .setTextSize(if (position == 0) 17 else 14)
                    .setTextColor(if (position == 0) resources.getColor(R.color.color_yellow_01) else resources.getColor(R.color.black_a4a4a4), Color.BLACK)
                    .build()
        }
    }

    private fun getAllType() {
        getApiRetrofit()
                .create(RESTInterface.Board::class.java)
                .getAllTypeBoard()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<BoardType> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(data: BoardType) {

                        // Any code other than 200 is dropped without feedback. Null data shows a
                        // toast and builds nothing, and an empty list builds zero tabs and pages.
                        if (data.code == 200) {
                            val listdata = data.data
                            if (listdata==null){
                                toast("没有相关话题分类")
                                return
                            }
                            // Each server entry becomes a bean whose name is tname and whose id is
                            // tid; that id is later passed to the board's fragment.
                            val list = listdata.map {
                                BoardTabBean()
                                        .setName(it.tname)
                                        .setId(it.tid)
                            }

                            startView(list)
                        }
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // Uses the class's simple name as the page name, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(this.javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this.javaClass.simpleName)
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        // Returns false for every key, including back after finishing. Because super.onKeyDown is
        // never called, other keys get no handling here.
        return false
    }
}
