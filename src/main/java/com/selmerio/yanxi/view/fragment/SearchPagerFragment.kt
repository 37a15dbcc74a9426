/*
 * Shows search results for one query text across five tabs, each a child fragment fed the same
 * text, with a tab bar and a ViewPager kept in step. The query arrives through the fragment
 * arguments written by newInstance and read in onCreate. A pop-up sort menu is reachable only from
 * the fourth tab. Picking an item there sets a sort type and pushes it to every child fragment.
 * Opening the menu dims the host window and shows a background view. Every close path undoes both
 * and clears isMenuShown.
 */
package com.selmerio.yanxi.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.PagerFragmentAdapter
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentSearchPageBinding
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.view.window.SearchSiftPopUpWindow
import com.selmerio.yanxi.widget.tablayout.TabEntity
import com.selmerio.yanxi.widget.tablayout.listener.ITabEntity
import com.selmerio.yanxi.widget.tablayout.listener.OnTabSelectListener
import com.umeng.analytics.MobclickAgent

/**
 * 搜索页面
 */
class SearchPagerFragment : BaseFragment(), IInitialize, SearchSiftPopUpWindow.OnItemClickListener {

    /**
     * Assigned in onCreateView; every other view access goes through it.
     */
    private lateinit var binding : FragmentSearchPageBinding

    /**
     * Filled once and kept with the fragment instance, so it outlives a recreated view.
     */
    private val fragmentList : ArrayList<Fragment> = ArrayList()
    private val tabEntities : ArrayList<ITabEntity> = ArrayList()
    private val titles = arrayOf("用户","帖子","板块","作品","歌单")
    /**
     * Holds the last chosen sort type, 0 to 2; it starts at 0 until a menu item is picked.
     */
    private var sortType : Int = 0
    /**
     * A type of 1 gets SearchPagerTieziFragment; every other type gets SearchPagerItemFragment.
     */
    private val fragmentType = arrayOf(0,1,2,3,4)
    private var text : String = ""
    private lateinit var menuPopupWindow: SearchSiftPopUpWindow
    private var isMenuShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was built without arguments, so instances should come from
        // newInstance.
        text = arguments!!.getString(IntentExtras.Fragment.FRAGMENT_TITLE_TEXT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The binding is assigned before builderInit runs, so code reached from there can use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_page, container,
                false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
    }

    override fun initView() {

        binding.btnMore.visibility = View.GONE

        // The !! requires the fragment to be attached to an activity at this point.
        menuPopupWindow = SearchSiftPopUpWindow(activity!!,this)
        menuPopupWindow.isOutsideTouchable = true

        //初始化Fragment
        if (fragmentList.size == 0) {
            // The empty check stops a second pass from adding five more fragments and tabs when
            // the view is rebuilt on the same instance.
            for (type in fragmentType) {
                fragmentList.add(if (type == 1) SearchPagerTieziFragment.newInstance(type, text) else SearchPagerItemFragment.newInstance(type, text))
            }

            for (index in titles.indices) {
                tabEntities.add(TabEntity(titles[index]))
            }
        }

        //初始化ViewPager、TabBar
        binding.viewPager.adapter = PagerFragmentAdapter(childFragmentManager, fragmentList)
        // Keeping all five pages alive stops off-screen children from being torn down while the
        // user switches tabs.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        binding.viewPager.currentItem = 0
        binding.tabBar.setTabData(tabEntities)
    }

    override fun initEvent() {
        //监听标签点击事件
        binding.tabBar.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })

        //监听ViewPager切换页面
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Mirrors the pager position onto the tab bar. The more button shows only at index 3,
            // the fourth tab.
            override fun onPageSelected(position: Int) {
                binding.tabBar.currentTab = position
                binding.btnMore.visibility = if (position == 3) View.VISIBLE else View.GONE
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })

        binding.btnMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Acts as a toggle: a second tap while the menu is open closes it and restores
                // full window opacity.
                if (menuPopupWindow.isShowing) {
                    menuPopupWindow.dismiss()
                    backgroundAlpha(1f)
                    isMenuShown = false
                    binding.viewPopBg.visibility = View.GONE

                } else {
                    backgroundAlpha(0.9f)
                    // The menu drops below the button, shifted 10 dp to the right.
                    menuPopupWindow.showAsDropDown(binding.btnMore,DensityUtils.dp2px(context!!,10f),0)
                    isMenuShown = true
                    binding.viewPopBg.visibility = View.VISIBLE
                }
            }
        })

        // The background view covers the page while the menu is open, so tapping outside the menu
        // closes it.
        binding.viewPopBg.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                menuPopupWindow.dismiss()
                backgroundAlpha(1f)
                isMenuShown = false
                binding.viewPopBg.visibility = View.GONE
            }
        })
    }

    override fun initFinish() {}

    /**
     * Changes the alpha of the whole activity window, not only this fragment's view.
     */
    fun backgroundAlpha(bgAlpha : Float) {
        val lp: WindowManager.LayoutParams = activity!!.getWindow().getAttributes()
        lp.alpha = bgAlpha
        activity!!.getWindow().setAttributes(lp)
    }

    override fun onItemClick(position : Int) {
        // Maps menu positions 1, 2 and 3 to sort types 0, 1 and 2. For example, position 2 gives
        // sortType 1, which then reaches every child through updateDate(1). Any other position
        // keeps the previous sortType but still refreshes and closes the menu.
        when(position){
            1 -> sortType = 0
            2 -> sortType = 1
            3 -> sortType = 2
        }

        updaFragment(sortType)
        menuPopupWindow.dismiss()
        backgroundAlpha(1f)
        isMenuShown = false
        binding.viewPopBg.visibility = View.GONE
    }

    fun updaFragment(type : Int){
        // Both child classes receive the same type. Fragments of any other class would be skipped.
        for(fragment in fragmentList){
            if (fragment is SearchPagerItemFragment){
                fragment.updateDate(type)
            }
            if (fragment is SearchPagerTieziFragment){
                fragment.updateDate(type)
            }
        }
    }

    companion object {

        fun newInstance(text : String) : SearchPagerFragment {
            val fragment = SearchPagerFragment()
            fragment.arguments(text)
            return fragment
        }
    }

    /**
     * Creates a Bundle only when none exists, so any existing entries are kept and the query text
     * is added or replaced.
     */
    fun arguments(text : String) : Bundle?{
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putString(IntentExtras.Fragment.FRAGMENT_TITLE_TEXT,text)
        return arguments
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)

        // Closes an open menu when the page leaves the foreground, so the window does not stay
        // dimmed.
        if (menuPopupWindow.isShowing && isMenuShown){
            menuPopupWindow.dismiss()
            backgroundAlpha(1f)
            isMenuShown = false
            binding.viewPopBg.visibility = View.GONE
        }
    }
}
