/*
 * Hosts the home screen's two tabbed pages, "推荐" and "关注", in a ViewPager, and wires up a search
 * button and an interactive button. onCreateView assigns binding before builderInit runs, because
 * the init callbacks below all read binding. The custom tab strip (topLayout) and the pager each
 * move the other when the user selects a tab or swipes, so the two stay on the same index.
 * mainReload passes a reload request from MainActivity on to the second page, but only while that
 * page is showing.
 */
package com.selmerio.yanxi.view.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.PagerFragmentAdapter
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentHomemainBinding
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.HttpUtil
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.activity.Live2DActivity
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.MainActivity
import com.selmerio.yanxi.view.activity.SearchActivity
import com.selmerio.yanxi.widget.tablayout.TabEntity
import com.selmerio.yanxi.widget.tablayout.listener.ITabEntity
import com.selmerio.yanxi.widget.tablayout.listener.OnTabSelectListener
import com.umeng.analytics.MobclickAgent

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * <pre>
 * 首页碎片管理
 * </pre>
 */
class HomeMainFragment : BaseFragment() ,IInitialize ,MainActivity.MainReloadInterface{

    private lateinit var binding: FragmentHomemainBinding
    /**
     * Field-level lists outlive onCreateView, so the emptiness check in initView keeps a recreated
     * view from adding tabs twice.
     */
    private val tabEntities: ArrayList<ITabEntity> = ArrayList()
    private val titles = arrayOf("推荐","关注")
    /**
     * Order matters: index 0 is HomeFragment and index 1 is AttentionFragment, which mainReload
     * addresses directly.
     */
    private val fragmentList: ArrayList<BaseFragment> = ArrayList()

    companion object {
        fun newInstance(): HomeMainFragment {
            val homeFragment = HomeMainFragment()
            val args = Bundle()
            // Arguments are an empty Bundle, so the pages depend on nothing passed in.
            homeFragment.arguments = args
            return homeFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root itself and the container
        // attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_homemain, container, false)
        builderInit()
        return binding.root
    }

    override fun builderInit() {
        super.builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        // activity!! throws if this runs while the fragment is detached.
        ImmersionBar.setTitleBar(activity!!,binding.toolbar)
    }

    override fun initView() {
        // Tab entries and pages are added only while fragmentList is still empty.
        if(fragmentList.size == 0){
            for (i in titles.indices) {
                tabEntities.add(TabEntity(titles[i], 0,0))
            }
            fragmentList.add(HomeFragment.newInstance())
            fragmentList.add(AttentionFragment.newInstance())
        }

        // A new adapter is built each time over the same fragmentList, using childFragmentManager
        // so the pages are nested under this fragment.
        binding.viewPager.adapter = PagerFragmentAdapter(childFragmentManager,fragmentList)
        binding.viewPager.currentItem = 0
        binding.topLayout.setTabData(tabEntities)
        binding.topLayout.currentTab = 0
        // This assumes the tab strip's first child holds one view per title, in titles order:
        // child 0 is "推荐" and child 1 is "关注".
        val layout = binding.topLayout.getChildAt(0) as ViewGroup
        val tab = layout.getChildAt(0)
        val tv: TextView = tab.findViewById(R.id.tv_tab_title)
        tv.paint.isFakeBoldText = true

        val tabAtt = layout.getChildAt(1)
        val tvAtt: TextView = tabAtt.findViewById(R.id.tv_tab_title)
        tvAtt.paint.isFakeBoldText = true
    }


    override fun initEvent() {

        binding.topLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }
            override fun onTabReselect(position: Int) {}
        })

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                binding.topLayout.currentTab = position
            }
        })

        binding.fraHomemainIvSearch.onClick {
            startActivity(SearchActivity.startAction(activity!!))
        }

        binding.fraHomeIvInteract.onClick {
            // Both checks must pass. For example, a logged-in user with no network is still sent
            // to the login screen.
            if (getUserPreferences(activity!!).isLogin && HttpUtil.isNetworkConnected(activity)){
                // Playback is paused before opening Live2DActivity, and only if something is
                // playing.
                if(MediaPlayerManager.getInstance().isPlaying){
                    MediaPlayerManager.getInstance().pausePlayer()
                }
                startActivity(Live2DActivity.startAction(activity!!))
                MobclickAgent.onEvent(activity,"Live2dMain")
            }else{
                // The login screen receives a path built from the current activity.
                val outPath = activityToView(activity!!,activity!!.newPath())
                startActivity(LoginActivity.startAction(activity!!,outPath))
            }
        }
    }

    /**
     * Intentionally empty: no work is needed after initialisation.
     */
    override fun initFinish() {
    }

    override fun mainReload() {
        // The call is forwarded only when page 1 is visible and its fragment implements
        // MainReloadInterface; otherwise nothing happens.
        if(binding.viewPager.currentItem == 1){
            val mainReloadInterface = fragmentList[1]
            if(mainReloadInterface is MainActivity.MainReloadInterface){
                mainReloadInterface.mainReload()
            }
        }
    }
}
