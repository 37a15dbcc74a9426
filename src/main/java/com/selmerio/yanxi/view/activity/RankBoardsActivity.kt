/*
 * Shows a three-page ranking screen in which a ViewPager holds one RankPagerItemFragment per
 * fragmentType entry and the tab strip topLayout stays in step with it both ways. onCreate sets
 * the binding before calling builderInit, so the binding is ready for the IInitialize steps that
 * use it. The field showType holds the index of the current page. It is seeded from the launch
 * Intent, updated on every page change and applied to the pager in onResume. btnRi switches the
 * data of the first two pages between two modes each and is hidden on the third page.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.PagerFragmentAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityHomeRankingBinding
import com.selmerio.yanxi.view.fragment.RankPagerItemFragment
import com.selmerio.yanxi.widget.tablayout.TabEntity
import com.selmerio.yanxi.widget.tablayout.listener.ITabEntity
import com.selmerio.yanxi.widget.tablayout.listener.OnTabSelectListener
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 排行
 */

    class RankBoardsActivity : BaseActivity(), IInitialize {
    lateinit var binding : ActivityHomeRankingBinding

        override fun builderInit() {
            super<IInitialize>.builderInit()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = DataBindingUtil.setContentView(this, R.layout.activity_home_ranking)
            builderInit()
        }

        companion object
        {
            private var SHOW_TYPE = "showType"

            // Builds the launch Intent. The showType put here becomes the page shown once onResume
            // runs, so 0, 1 and 2 pick the first, second and third tab.
            fun startAction(context : Context , showType : Int = 0): Intent {
                return Intent(context , RankBoardsActivity::class.java).apply {
                    putExtra(SHOW_TYPE , showType )
                }
            }
        }




        private var showType = 0


        /**
         * fragmentList and tabEntities are filled only while fragmentList is empty, so running
         * initStart again adds no duplicate pages or tabs.
         */
        private val fragmentList = ArrayList<RankPagerItemFragment>()

        private val tabEntities = ArrayList<ITabEntity>()


        /**
         * titles and fragmentType are matched by index: page 0 gets 1, page 1 gets 3 and page 2
         * gets 5. The two arrays must stay the same length.
         */
        private val titles = arrayOf("单曲榜" , "人气榜"  , "歌单榜")
        private val fragmentType = arrayOf(1 , 3   , 5)

        /**
         * Holds the toggle state of pages 0 and 1. Starting from true, the first press on page 0
         * sends updateDate(2) and sets tab1 to false, and the next press sends updateDate(1).
         */
        private var tab1 = true
        private var tab2 = true

        override fun initStart() {
            ImmersionBar.with(this).init()
            ImmersionBar.setTitleBar(activity, binding.toolbar)
            showType = intent.getIntExtra(SHOW_TYPE , 0)
            if (fragmentList.size == 0) {
                for (i in fragmentType) {
                    // The fragment's own showType comes from fragmentType, not from the activity's
                    // page index.
                    fragmentList.add(RankPagerItemFragment.newInstance(showType = i))
                }
                for (i in titles.indices) {
                    tabEntities.add(TabEntity(titles[i], 0, 0))
                }
            }
            binding.viewPager.adapter = PagerFragmentAdapter(supportFragmentManager, fragmentList)
            binding.viewPager.currentItem = 0
            binding.topLayout.setTabData(tabEntities)
            // This expects the first child of topLayout to hold the tab views, with at least three
            // children that each contain tv_tab_title. getChildAt returns null for a missing
            // index, which would fail here.
            val tabLayout = binding.topLayout.getChildAt(0) as ViewGroup
            tabLayout.getChildAt(0).findViewById<TextView>(R.id.tv_tab_title).apply {
                paint.isFakeBoldText = true
            }
            tabLayout.getChildAt(1).findViewById<TextView>(R.id.tv_tab_title).apply {
                paint.isFakeBoldText = true
            }
            tabLayout.getChildAt(2).findViewById<TextView>(R.id.tv_tab_title).apply {
                paint.isFakeBoldText = true
            }

        }

        override fun initView() {


        }

        override fun initEvent() {
            binding.btnFinish.onClick {
                finish()
            }
            binding.btnRi.onClick {
                // showType is the current page index here. Page 2 has no branch because btnRi is
                // hidden there.
                when(showType)
                {
                    0->
                    {
                        if(!tab1) fragmentList[0].updateDate(1) else fragmentList[0].updateDate(2)
                        tab1 = !tab1
                    }
                    1->
                    {
                        if(!tab2) fragmentList[1].updateDate(3) else fragmentList[1].updateDate(4)
                        tab2 = !tab2
                    }
                }
            }


            binding.topLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    binding.viewPager.setCurrentItem  (position)
                }

                override fun onTabReselect(position: Int) {
                }
            })
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Keeps the tab and showType in step with swipes, so btnRi and onResume act on the
                // page that is shown.
                override fun onPageSelected(position: Int) {
                    binding.topLayout.currentTab = position
                    showType = position
                    when(position)
                    {
                        0->binding.btnRi.apply {
                            visibility = View.VISIBLE
                        }
                        1->binding.btnRi.apply {
                            visibility = View.VISIBLE
                        }
                        2->binding.btnRi.apply {
                            visibility = View.GONE
                        }
                    }
                }

            })
        }

        override fun initFinish() {
        }

        override fun onResume() {
            super.onResume()
            // The Umeng onResume and onPause calls come in pairs for page analytics.
            MobclickAgent.onResume(this)
            // Shows the last page that was selected again. On the first resume this is the
            // Intent's showType, which replaces the currentItem of 0 set in initStart.
            binding.viewPager.currentItem = showType
        }

        override fun onPause() {
            super.onPause()
            MobclickAgent.onPause(this)
        }
    }
