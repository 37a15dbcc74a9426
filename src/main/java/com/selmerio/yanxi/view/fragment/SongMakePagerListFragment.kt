/*
 * Hosts three pages of songs in a ViewPager driven by a custom tab bar, one
 * SongMakePagerItemFragment per type 0, 1 and 2, each titled by iconItem at the same index. Tab
 * taps and page swipes each record the new index in select_position and move the other widget, so
 * the two stay in step. The page requested through the intent extra is only applied in onResume,
 * after initView has reset the pager to page 0.
 */
package com.selmerio.yanxi.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.PagerFragmentAdapter
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentSongMakeSelectPageListBinding
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.widget.tablayout.TabEntity
import com.selmerio.yanxi.widget.tablayout.listener.ITabEntity
import com.selmerio.yanxi.widget.tablayout.listener.OnTabSelectListener
import com.umeng.analytics.MobclickAgent

class SongMakePagerListFragment : BaseFragment(), IInitialize {
    companion object {
        fun newInstance(): SongMakePagerListFragment {
            val args = Bundle()
            val fragment = SongMakePagerListFragment()
            fragment.arguments = args
            return fragment
        }
    }


    private lateinit var binding: FragmentSongMakeSelectPageListBinding

    //Tab的下标
    private var select_position = 0
    //Fragment集合
    private val fragmentList = ArrayList<Fragment>()
    //Tab数据
    private val tabEntities = ArrayList<ITabEntity>()
    //Tab类型
    private val titles = arrayOf(0, 1, 2)
    //Tab标题
    private val iconItem = arrayOf("全部歌曲", "最新", "热门")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initView and initEvent both read binding, so it has to be assigned before they run.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_song_make_select_page_list, container, false)
        builderInit()
        return binding.root
    }

    override fun initStart() {

    }

    override fun initView() {
        // For example, an extra of 2 is stored here, the pager is still set to 0 below, and
        // onResume then moves it to the third page.
        select_position = requireActivity().intent.getIntExtra(IntentExtras.Song.MARK_SELECT_POSITION, 0)
        //加载Fragment和Tab标题
        if (fragmentList.size == 0) {
            for (type in titles) {
                val newInstance = SongMakePagerItemFragment.newInstance(type)
                fragmentList.add(newInstance)
            }
            for (i in titles.indices) {
                tabEntities.add(TabEntity(iconItem[i]))
            }
        }
        binding.viewPager.adapter = PagerFragmentAdapter(childFragmentManager, fragmentList)
        // A limit of 3 is at least the page count minus one, so none of the three pages is
        // destroyed while swiping.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.currentItem = 0
        binding.tabBar.setTabData(tabEntities)
    }

    override fun initEvent() {
        binding.tabBar.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                select_position = position
                binding.viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                select_position = position
                binding.tabBar.currentTab = position
            }
        })
    }

    override fun initFinish() {
    }

    override fun onResume() {
        super.onResume()
        binding.viewPager.currentItem = select_position
        // Each onPageStart here is matched by onPageEnd in onPause under the same class name.
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }
}
