/*
 * An abstract activity that builds a collapsing-header screen: subclasses supply a header view,
 * tab titles and fragments, which are placed in a ViewPager kept in step with a tab bar. The
 * starting page is the intent's int extra under TYPE, defaulting to 0. An app-bar offset listener
 * turns scrolling into a collapsed fraction and fades a toolbar title in or out when it crosses
 * 0.8. mIsTheTitleVisible holds the current state, so subclasses get titleVisible or titleGone
 * only when the state changes.
 */
package com.selmerio.yanxi.base

import android.os.Bundle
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

abstract class BaseCoordinatorActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra key read in initView to choose the page and tab shown first.
         */
        val TYPE = "type"
    }

    lateinit var rootBinding: ActivityBasecoordinatorBinding
    private val tabEntities = mutableListOf<ITabEntity>()
    /**
     * Starts false because initView hides the title at once, so the first callback fires only
     * after the bar really collapses.
     */
    private var mIsTheTitleVisible = false
    private val PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.8f
    private val ALPHA_ANIMATIONS_DURATION = 300

    abstract fun getFragments(): MutableList<BaseFragment>
    /**
     * Each string becomes one tab, and initView reads the tab views at indices 0 and 1, so this
     * list needs at least two entries.
     */
    abstract fun getIconItem(): MutableList<String>
    abstract fun getHeaderView(): View
    abstract fun titleVisible()
    abstract fun titleGone()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before initView, since every view is reached through rootBinding.
        rootBinding = DataBindingUtil.setContentView(this, R.layout.activity_basecoordinator)
        initView()
    }

    private fun initView() {
        val type = intent.getIntExtra(TYPE, 0)
        rootBinding.actBasecoordinatorHead.addView(getHeaderView())
        val iconItem = getIconItem()
        for (item in iconItem.indices) {
            tabEntities.add(TabEntity(iconItem[item], 0, 0))
        }
        rootBinding.viewPager.adapter = PagerFragmentAdapter(supportFragmentManager, getFragments())
        // The same index goes to the pager and the tab bar so they start in agreement.
        rootBinding.viewPager.currentItem = type
        rootBinding.tabBar.setTabData(tabEntities)
        rootBinding.tabBar.currentTab = type
        // The tab bar's first child is taken as the container that holds one view per tab.
        val tabsContainer = rootBinding.tabBar.getChildAt(0) as ViewGroup
        val tabView = tabsContainer.getChildAt(0)
        val tv_tab_title = tabView.findViewById<TextView>(R.id.tv_tab_title)
        tv_tab_title.paint.isFakeBoldText = true
        val tabView2 = tabsContainer.getChildAt(1)
        val tv_tab_title2 = tabView2.findViewById<TextView>(R.id.tv_tab_title)
        tv_tab_title2.paint.isFakeBoldText = true

        // A zero duration hides the title at once, and fillAfter keeps it at alpha 0.
        startAlphaAnimation(rootBinding.actBasecoordinatorTvTitle, 0, View.INVISIBLE);
        rootBinding.actBasecoordinatorSrl.setRefreshHeader(AnimationHeader(getActivity()))
        rootBinding.actBasecoordinatorSrl.setEnableLoadMore(false)

        //monitor appbar offset
        rootBinding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val maxScroll = appBarLayout!!.totalScrollRange
                // verticalOffset is zero or negative while collapsing, hence abs; for example, a
                // range of 400 and an offset of -320 give 0.8, which shows the title.
                val percentage = Math.abs(verticalOffset).toFloat() / maxScroll.toFloat()
                handleToolbarTitleVisibility(percentage)
            }
        })

        rootBinding.tabBar.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // This and onPageSelected below sync in both directions, so a tap or a swipe
                // updates the other control.
                rootBinding.viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })

        rootBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                rootBinding.tabBar.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * The flag ensures each branch runs once per crossing; while the title shows, the toolbar's
     * line is hidden, and it returns when the title hides.
     */
    private fun handleToolbarTitleVisibility(percentage: Float) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!mIsTheTitleVisible) {
                startAlphaAnimation(rootBinding.actBasecoordinatorTvTitle, ALPHA_ANIMATIONS_DURATION.toLong(), View.VISIBLE)
                rootBinding.actBasecoordinatorTb.binding.laLine.visibility = View.GONE
                mIsTheTitleVisible = true
                titleVisible()
            }
        } else {
            if (mIsTheTitleVisible) {
                startAlphaAnimation(rootBinding.actBasecoordinatorTvTitle, ALPHA_ANIMATIONS_DURATION.toLong(), View.INVISIBLE)
                rootBinding.actBasecoordinatorTb.binding.laLine.visibility = View.VISIBLE
                mIsTheTitleVisible = false
                titleGone()
            }
        }
    }

    /**
     * The visibility argument only picks the fade direction; the animation changes drawn alpha,
     * not the view's visibility property.
     */
    private fun startAlphaAnimation(v: View, duration: Long, visibility: Int) {
        val alphaAnimation = if (visibility == View.VISIBLE)
            AlphaAnimation(0f, 1f)
        else
            AlphaAnimation(1f, 0f)

        alphaAnimation.duration = duration
        alphaAnimation.fillAfter = true
        v.startAnimation(alphaAnimation)
    }
}
