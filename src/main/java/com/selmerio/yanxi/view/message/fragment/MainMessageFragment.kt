package com.selmerio.yanxi.view.message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentMainMessageViewBinding
import com.selmerio.yanxi.widget.tablayout.TabEntity
import com.selmerio.yanxi.widget.tablayout.listener.ITabEntity
import com.selmerio.yanxi.widget.tablayout.listener.OnTabSelectListener

/**
 * Tab 3 of MainActivity, the message centre: "my messages" (MineMessageFragment) and the system
 * messages (SystemMessageFragment), one tab each.
 */
class MainMessageFragment : BaseFragment(), IInitialize {
    companion object {
        fun newInstance(): MainMessageFragment {
            val args = Bundle()
            val fragment = MainMessageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var binding: FragmentMainMessageViewBinding

    private val tabEntities = arrayListOf<ITabEntity>(TabEntity("我的消息"), TabEntity("系统消息"))
    private val mineMessageFragment = MineMessageFragment.newInstance()
    private val systemMessageFragment = SystemMessageFragment()
    /**
     * Order must match tabEntities: a tab's position is the pager index.
     */
    private val fragments = arrayListOf<Fragment>(mineMessageFragment, systemMessageFragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_message_view, container, false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
    }

    override fun initView() {
        binding.fraMainMessageTl.setTabData(tabEntities)
        binding.fraMainMessageVp.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }
    }

    override fun initEvent() {
        binding.fraMainMessageTl.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}
            override fun onTabSelect(position: Int) {
                binding.fraMainMessageVp.currentItem = position
            }
        })
    }

    override fun initFinish() {
    }

    /**
     * Reloads the list of the tab on screen from its first page (the message tab was tapped).
     * Before the pages exist there is nothing to reload: they load when first shown.
     */
    fun getMineOrSystemMessage() {
        if (view == null) return
        val fragment = fragments[binding.fraMainMessageVp.currentItem]
        if (fragment.view == null) return
        if (fragment === mineMessageFragment) {
            mineMessageFragment.onGeTuiRefresh()
        } else {
            systemMessageFragment.onGeTuiRefresh()
        }
    }
}
