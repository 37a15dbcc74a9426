/*
 * Shows two RecommendAndNewFragment pages, created with types 0 and 1, in a ViewPager under a tab
 * strip titled 热门 and 新作. The page it opens on comes from the "type" extra. Tabs and pager are
 * kept in step both ways: choosing a tab sets the pager's current item, and a page change sets the
 * current tab and stores the index in showType. The init methods read binding, which onCreate sets
 * before calling builderInit. Umeng analytics is told of each resume and pause.
 */
package com.selmerio.yanxi.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.PagerFragmentAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityRecommendAndNewBinding
import com.selmerio.yanxi.view.fragment.RecommendAndNewFragment
import com.selmerio.yanxi.widget.tablayout.TabEntity
import com.selmerio.yanxi.widget.tablayout.listener.ITabEntity
import com.selmerio.yanxi.widget.tablayout.listener.OnTabSelectListener
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 热门和新作
 */
class RecommendAndNewActivity : BaseActivity(), IInitialize {
    lateinit var binding: ActivityRecommendAndNewBinding
    /**
     * Holds one fragment per fragmentType entry, in the same order as titles, so pager index i
     * matches tab i.
     */
    private val fragmentList = ArrayList<RecommendAndNewFragment>()
    private val tabEntities = ArrayList<ITabEntity>()
    private val titles = arrayOf("热门", "新作")
    /**
     * Each value goes to RecommendAndNewFragment.newInstance, so page 0 gets type 0 and page 1
     * gets type 1.
     */
    private val fragmentType = arrayOf(0, 1)
    private var showType = 0

    companion object {
        fun startAction(context: Context,type:Int): Intent {
            // The type extra picks the opening page, 0 for 热门 and 1 for 新作, and initStart applies
            // it to both pager and tab strip, defaulting to 0.
            return Intent(context, RecommendAndNewActivity::class.java).putExtra("type",type)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recommend_and_new)
        builderInit()
    }

    override fun initStart() {

        // This guard keeps the lists from gaining duplicate entries if initStart runs again,
        // though a new adapter is still set each time.
        if (fragmentList.size == 0) {
            for (item in fragmentType) {
                fragmentList.add(RecommendAndNewFragment.newInstance(item))
            }
            for (i in titles.indices) {
                tabEntities.add(TabEntity(titles[i],0,0))
            }
        }
        binding.viewPager.adapter = PagerFragmentAdapter(supportFragmentManager, fragmentList)
        binding.viewPager.currentItem = intent.getIntExtra("type",0)

        binding.topLayout.setTabData(tabEntities)
        binding.topLayout.currentTab = intent.getIntExtra("type",0)
        // 两个标签标题加粗
        val linearLayout = binding.topLayout.getChildAt(0) as ViewGroup
        // This reaches into the tab strip's first child, expecting one view per tab, each with a
        // tv_tab_title text; it only works after setTabData has built those views.
        val tabTitle = linearLayout.getChildAt(0).findViewById<TextView>(R.id.tv_tab_title)
        val tp = tabTitle.paint
        tp.isFakeBoldText = true

        val tabTitle1 = linearLayout.getChildAt(1).findViewById<TextView>(R.id.tv_tab_title)
        val tp1 = tabTitle1.paint
        tp1.isFakeBoldText = true

    }

    override fun initView() {

        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(), binding.toolbar)
    }

    override fun initEvent() {

        binding.btnFinish.onClick {
            //返回
            finish()
        }
        binding.llSearch.onClick {
            //查询跳转
            startActivity(SearchActivity.startAction(getActivity()))
        }

        binding.topLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })

        binding.viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the tab strip in step when the user swipes instead of tapping a tab.
            override fun onPageSelected(position: Int) {
                binding.topLayout.currentTab = position
                showType = position
            }
        })


    }

    override fun initFinish() {


    }

    override fun onResume() {
        super.onResume()
        // Paired with the onPause call, so the analytics session for this screen follows its
        // visibility.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
