/*
 * Shows a screen with two tabs, one holding a MyWorkFragment and one a MyKSongFragment, kept in
 * step with a ViewPager. startAction builds the launching Intent with the index of the tab to
 * open. onCreate inflates the data-bound layout and then calls builderInit. initView fills the
 * pager and tab bar from that index, and initEvent links tab taps, page swipes and the finish
 * button.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.widget.TextView
import android.view.ViewGroup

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
import com.selmerio.yanxi.widget.tablayout.TabEntity
import com.selmerio.yanxi.widget.tablayout.listener.ITabEntity
import com.selmerio.yanxi.widget.tablayout.listener.OnTabSelectListener

import org.jetbrains.anko.sdk25.coroutines.onClick

class MyDraftsActivity : BaseActivity(), IInitialize {
    private lateinit var binding: ActivityMysongBinding
    private val titles = arrayOf("我的歌曲", "我的翻唱")
    private val fragmentList = ArrayList<Fragment>()
    private val tabEntities = ArrayList<ITabEntity>()

    companion object {
        // Extra key shared by startAction, which writes the tab index, and initView, which reads
        // it back.
        private var TYPE: String = "type"

        // type is the zero-based tab to open first: 0 for the first title, 1 for the second.
        fun startAction(context: Context, type: Int = 0): Intent {
            return Intent(context, MyDraftsActivity::class.java).apply {
                putExtra(TYPE, type)
            }
        }
    }

    override fun builderInit() {
        super.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mysong)
        // binding is assigned before this call, so any init step it reaches can read the lateinit
        // property without an UninitializedPropertyAccessException.
        builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(), binding.toolbar)
    }

    override fun initView() {
        // tabEntities is filled from titles only while fragmentList is still empty, giving one
        // entity per title in the same order as the fragments added below.
        if (fragmentList.isEmpty()) {
            for (i in titles.indices) {
                val title = titles[i]
                tabEntities.add(TabEntity(title,0, 0))
            }
        }
        val mySongFragment = MyWorkFragment.newInstance(1)
        val myCorverFragment = MyKSongFragment.newInstance(1)

        fragmentList.add(mySongFragment)
        fragmentList.add(myCorverFragment)

        binding.viewPager.adapter = PagerFragmentAdapter(supportFragmentManager, fragmentList)
        // With no extra the first tab shows; the same index is applied to the tab bar so both
        // start on the same page.
        binding.viewPager.currentItem = intent.getIntExtra(TYPE, 0)

        binding.topLayout.setTabData(tabEntities)
        binding.topLayout.currentTab = intent.getIntExtra(TYPE, 0)

        // Make both tab titles bold
        val layout = binding.topLayout.getChildAt(0) as ViewGroup
        // The tab views exist only after setTabData, so this lookup must follow it; indexes 0 and
        // 1 match the two titles.
        val textView1: TextView = layout.getChildAt(0).findViewById(R.id.tv_tab_title)
        val tp: TextPaint = textView1.paint
        tp.isFakeBoldText = true

        val textView2: TextView = layout.getChildAt(1).findViewById(R.id.tv_tab_title)
        val tp2: TextPaint = textView2.paint
        tp2.isFakeBoldText = true
    }

    override fun initEvent() {

        binding.btnFinish.onClick { finish() }
        // Tab taps move the pager and page changes move the tab bar, so each control keeps the
        // other on the same position.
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

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                binding.topLayout.currentTab = position
            }
        })
    }

    override fun initFinish() {

    }

}
