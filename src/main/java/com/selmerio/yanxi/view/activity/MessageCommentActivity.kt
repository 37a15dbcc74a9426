/*
 * Shows the user's comments in two swipeable pages, one for received comments and one for sent
 * comments, each a MessageCommentListFragment. Once the layout is bound in onCreate, builderInit
 * runs the setup. The tab strip and the ViewPager keep each other on the same index through two
 * listeners. Umeng analytics are told when the screen resumes and pauses.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityMessageCommentBinding
import com.selmerio.yanxi.view.fragment.MessageCommentListFragment
import com.selmerio.yanxi.widget.tablayout.TabEntity
import com.selmerio.yanxi.widget.tablayout.listener.ITabEntity
import com.selmerio.yanxi.widget.tablayout.listener.OnTabSelectListener
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.sdk25.coroutines.onClick

class MessageCommentActivity : BaseActivity() ,IInitialize{
    
    lateinit var binding : ActivityMessageCommentBinding
    
    /**
     * Tab labels read "received comments" and "sent comments", and their order must match the
     * fragment list below, because a tab's position is used directly as the page index.
     */
    private val tabEntities = arrayListOf<ITabEntity>(TabEntity("收到的评论"), TabEntity("发出的评论"))
    /**
     * Tab 0 gets a list built with argument 1 and tab 1 one built with 0, so reordering either
     * list means reordering both.
     */
    private val fragment = arrayListOf(MessageCommentListFragment.newInstant(1), MessageCommentListFragment.newInstant(0))
    
    companion object {
        // Only builds the Intent; the caller still has to pass it to startActivity.
        fun startAction(context: Context) = Intent(context, MessageCommentActivity::class.java)
    }
    
    override fun builderInit() {
        super.builderInit()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is a lateinit, so it has to be set here before builderInit, or any setup step
        // that reads it would throw.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_comment)
        builderInit()
    }
    
    override fun initStart() {
    
    }
    
    override fun initView() {
        ImmersionBar.with(this).titleBar(binding.laTitleBar).statusBarColorTransformEnable(false).navigationBarColor(R.color.bg_color_06).init()
    
        binding.topLayout.setTabData(tabEntities)
        // Page count and pages come straight from the fragment list, so page N is always the list
        // at index N.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = fragment.size
            override fun getItem(position: Int): Fragment = fragment[position]
        }
    }
    
    override fun initEvent() {
        binding.laTitleBar.binding.laBack.onClick { onBackPressed() }
    
        // Tapping a tab moves the pager, and the page listener below moves the tab after a swipe.
        binding.topLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) { }
            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) { }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            override fun onPageSelected(position: Int) {
                binding.topLayout.currentTab = position
            }
        })
    }
    
    override fun initFinish() {
    }
    
    override fun onResume() {
        super.onResume()
        // Paired with onPause so the analytics session for this screen opens and closes.
        MobclickAgent.onResume(this)
    }
    
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
