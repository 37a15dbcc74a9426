/*
 * Builds a collapsing-header screen from three subclass inputs: a header view, tab labels and page
 * fragments. The tab bar and the view pager are linked by index and kept in step, and the starting
 * page comes from the hosting activity's intent. onCreateView inflates the layout and then runs
 * initView once, so the binding exists before any listener can fire. Each app bar offset becomes a
 * collapse fraction. Crossing 0.8 in either direction fades the toolbar title, toggles a divider
 * line and calls titleVisible or titleGone. mIsTheTitleVisible remembers the last state, so those
 * hooks run only on a crossing and not on every scroll frame.
 */
package com.selmerio.yanxi.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.PagerFragmentAdapter
import com.selmerio.yanxi.databinding.ActivityBasecoordinatorBinding
import com.selmerio.yanxi.widget.smartrefreshlayout.AnimationHeader
import com.selmerio.yanxi.widget.tablayout.TabEntity
import com.selmerio.yanxi.widget.tablayout.listener.ITabEntity
import com.selmerio.yanxi.widget.tablayout.listener.OnTabSelectListener

abstract class BaseCoordinatorFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootBinding: ActivityBasecoordinatorBinding
    /**
     * The list outlives the view, so initView clears it before refilling; otherwise a recreated
     * view would get duplicate tabs.
     */
    private val tabEntities = arrayListOf<ITabEntity>()
    /**
     * Starts false to match the title, which initView hides at once.
     */
    private var mIsTheTitleVisible = false
    abstract fun getHeaderView(): View
    /**
     * Each string becomes one tab. Tab i and page i are paired only by index in both listeners, so
     * this list and getFragments are expected to line up.
     */
    abstract fun getIconItem(): List<String>
    abstract fun getFragments(): List<BaseFragment>
    abstract fun titleVisible()
    abstract fun titleGone()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootBinding = DataBindingUtil.inflate(inflater, R.layout.activity_basecoordinator, container, false)
        initView()
        return rootBinding.root
    }

    private fun initView() {
        // Missing extra defaults to 0. The same index is applied to both the pager and the tab
        // bar, and activity!! throws if the fragment is detached.
        val type = activity!!.intent.getIntExtra(BaseCoordinatorActivity.TYPE, 0)

        rootBinding.actBasecoordinatorHead.addView(getHeaderView())
        tabEntities.clear()
        getIconItem().forEach {
            tabEntities.add(TabEntity(it, 0, 0))
        }

        rootBinding.viewPager.adapter = PagerFragmentAdapter(childFragmentManager, getFragments())
        rootBinding.viewPager.currentItem = type
        rootBinding.tabBar.setTabData(tabEntities)
        rootBinding.tabBar.currentTab = type
        // Bold titles for the first two tabs
        val tabsContainer = rootBinding.tabBar.getChildAt(0) as ViewGroup
        // Assumes the tab bar's first child holds one view per tab and that at least two tabs
        // exist. With fewer tabs, getChildAt(1) returns null and the cast fails.
        val tv_0 = tabsContainer.getChildAt(0).findViewById<View>(R.id.tv_tab_title) as TextView
        tv_0.paint.isFakeBoldText = true
        val tv_1 = tabsContainer.getChildAt(1).findViewById<View>(R.id.tv_tab_title) as TextView
        tv_1.paint.isFakeBoldText = true
        // Zero duration with fillAfter hides the title immediately, without a visible fade.
        startAlphaAnimation(rootBinding.actBasecoordinatorTvTitle, 0, View.INVISIBLE)
        rootBinding.actBasecoordinatorSrl.setRefreshHeader(AnimationHeader(activity))
        rootBinding.actBasecoordinatorSrl.setEnableLoadMore(false)
        rootBinding.appBar.addOnOffsetChangedListener(object : AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout?> {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val maxScroll = appBarLayout!!.totalScrollRange
                // Example: totalScrollRange 400 and offset -320 give 0.8, which shows the title;
                // offset -200 gives 0.5, which hides it.
                val percentage = Math.abs(verticalOffset).toFloat() / maxScroll.toFloat()
                handleToolbarTitleVisibility(percentage)
            }
        })
        rootBinding.tabBar.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tab clicks drive the pager, and the onPageSelected listener below drives the tab
                // bar back, keeping both on the same index.
                rootBinding.viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        rootBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                rootBinding.tabBar.currentTab = position
            }

        })
    }

    private val PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.8f /*ToolBar动画变化百分比*/
    private val ALPHA_ANIMATIONS_DURATION = 300 /*动画时长*/

    private fun handleToolbarTitleVisibility(percentage: Float) {
        val titleView = rootBinding.actBasecoordinatorTvTitle
        // Both branches check the stored flag, so animations and hooks run once per threshold
        // crossing.
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!mIsTheTitleVisible) {
                startAlphaAnimation(titleView, ALPHA_ANIMATIONS_DURATION.toLong(), View.VISIBLE)
                rootBinding.actBasecoordinatorTb.binding.laLine.visibility = View.GONE
                mIsTheTitleVisible = true
                titleVisible()
            }
        } else {
            if (mIsTheTitleVisible) {
                startAlphaAnimation(titleView, ALPHA_ANIMATIONS_DURATION.toLong(), View.INVISIBLE)
                rootBinding.actBasecoordinatorTb.binding.laLine.visibility = View.VISIBLE
                mIsTheTitleVisible = false
                titleGone()
            }
        }
    }

    private fun startAlphaAnimation(v: View, duration: Long, visibility: Int) {
        // fillAfter keeps the final alpha after the animation ends. Only drawing is affected; the
        // view's visibility property is never changed.
        val alphaAnimation = if (visibility == View.VISIBLE) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
        alphaAnimation.duration = duration
        alphaAnimation.fillAfter = true
        v.startAnimation(alphaAnimation)
    }

}
