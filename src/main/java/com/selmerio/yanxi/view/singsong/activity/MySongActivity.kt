/*
 * Shows two pages, MyWorkFragment and MyKSongFragment, in a ViewPager with a two-tab strip above
 * it, and starts on the page given by the intent's "type" extra. onCreate assigns the data binding
 * before builderInit, because initStart, initView and initEvent all read it. The tab strip and the
 * pager each update the other's selected index, so the two stay in step whether the user taps or
 * swipes.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.PagerFragmentAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityMysongBinding
import com.selmerio.yanxi.view.singsong.fragment.MyKSongFragment
import com.selmerio.yanxi.view.singsong.fragment.MyWorkFragment
import com.selmerio.yanxi.widget.tablayout.listener.OnTabSelectListener
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * Fun:我的歌曲 / 我的翻唱
 */
class MySongActivity : BaseActivity(), IInitialize {
    private lateinit var binding: ActivityMysongBinding
    private val titles = arrayOf("我的歌曲", "我的翻唱")
    private val fragmentList = ArrayList<Fragment>()

    private val tabEntities = ArrayList<com.selmerio.yanxi.widget.tablayout.listener.ITabEntity>()

    companion object {

        private val TYPE = "type"
        // Builds the launch Intent; type is the starting page index, where 0 is the first page and
        // 1 the second, and the same index is applied to both the pager and the tab strip.
        fun startAction(context: Context, type: Int = 0): Intent {
            return Intent(context, MySongActivity::class.java).apply {
                putExtra(TYPE, type)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before builderInit, since the lateinit field is read by the
        // init methods and would throw if read unassigned.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mysong)
        builderInit()

    }

    override fun initStart() {
        with(ImmersionBar) {
            with(this@MySongActivity).init()
            setTitleBar(getActivity(), binding.toolbar)
        }

    }

    override fun initView() {
        // Tab entities are added only while fragmentList is empty, one per title, which gives two
        // tabs to match the two fragments added below.
        if (fragmentList.size == 0) {
            for (item in titles.indices)
                tabEntities.add(com.selmerio.yanxi.widget.tablayout.TabEntity(titles[item], 0, 0))
        }
        val mySongFragment = MyWorkFragment.newInstance(0)
        val myCorverFragment = MyKSongFragment.newInstance(0)
        fragmentList.add(mySongFragment)
        fragmentList.add(myCorverFragment)
        binding.viewPager.adapter = PagerFragmentAdapter(supportFragmentManager, fragmentList)

        // For example, type 1 opens on the MyKSongFragment page, and type 0 or a missing extra
        // opens on MyWorkFragment.
        binding.viewPager.currentItem = intent.getIntExtra(TYPE, 0)


        binding.topLayout.setTabData(tabEntities)
        binding.topLayout.currentTab = intent.getIntExtra(TYPE, 0)

        // The strip's first child holds one view per tab, so indexes 0 and 1 map to the two
        // titles, and each title text gets a fake-bold paint.
        var viewGroup = binding.topLayout.getChildAt(0) as ViewGroup
        var childViewContentTv = viewGroup.getChildAt(0).findViewById<TextView>(R.id.tv_tab_title)
        childViewContentTv.getPaint().setFakeBoldText(true); // 加粗
        var childViewContentTv1 = viewGroup.getChildAt(1).findViewById<TextView>(R.id.tv_tab_title)
        childViewContentTv1.getPaint().setFakeBoldText(true); // 加粗
    }

    override fun initEvent() {
        binding.btnFinish.onClick { finish() }
        // A tab tap moves the pager, and the page listener below moves the tab back.
        binding.topLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                binding.topLayout.currentTab = position
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })

    }

    override fun initFinish() {

    }
}
