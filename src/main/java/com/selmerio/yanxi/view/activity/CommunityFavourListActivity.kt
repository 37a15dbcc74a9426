/*
 * Shows a single CommunityListFragment in its FAVOUR mode below a title bar whose back button
 * calls onBackPressed. The view binding is set in onCreate before builderInit, and page visits are
 * reported to MobclickAgent in onResume and onPause.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityCommunityFavourListBinding
import com.selmerio.yanxi.view.community.fragment.CommunityListFragment
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.sdk25.coroutines.onClick

class CommunityFavourListActivity : BaseActivity(), IInitialize {
    companion object {
        /**
         * Only builds the Intent, and the caller must start it; no extras are added, so this
         * screen takes no arguments.
         */
        fun startAction(context: Context): Intent {
            return Intent(context, CommunityFavourListActivity::class.java)
        }
    }

    lateinit var binding: ActivityCommunityFavourListBinding

    override fun builderInit() {
        super.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit and is read by initView and initEvent, so it has to be assigned
        // before builderInit is called.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_community_favour_list)
        builderInit()
    }

    override fun initStart() {

    }

    override fun initView() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        // The fragment receives the enum's ordinal as an Int, so reordering the Type constants
        // would change what this value selects.
        beginTransaction.add(binding.laFragment.id, CommunityListFragment.newInstance(CommunityListFragment.Type.FAVOUR.ordinal)).commit()
    }

    override fun initEvent() {
        binding.laTitleBar.binding.laBack.onClick {
            onBackPressed()
        }
    }

    override fun initFinish() {
    }

    override fun onResume() {
        super.onResume()
        // Page start and end both use the class's simple name, so this onPageStart pairs with the
        // onPageEnd in onPause.
        MobclickAgent.onPageStart(javaClass.simpleName)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
        MobclickAgent.onPause(this)
    }
}
