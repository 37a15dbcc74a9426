/*
 * Shows one topic: it reads the topic id and name from the launching intent, puts the name in the
 * title bar and hosts a board-list fragment for that id. initView depends on initStart having
 * already filled topicId and topicName. The fragment is committed synchronously, so onPostCreate
 * can start its first load.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.view.community.fragment.CommunityListFragment
import com.selmerio.yanxi.widget.titlebar.TitleBar
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 话题详情：标题为话题名，下面是该话题（版区）的帖子列表。
 */
class TopicDetailActivity : BaseActivity(), IInitialize {

    var topicId = -1L
    var topicName = ""
    lateinit var listFragment: CommunityListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_detail)
        builderInit()
    }

    override fun initStart() {
        // Stays -1 when the intent carries no id.
        topicId = intent.getLongExtra(TOPIC_ID, topicId)
        // A missing name becomes an empty title.
        topicName = intent.getStringExtra(TOPIC_NAME) ?: ""
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.la_title_bar).setTitle(topicName)
        listFragment = CommunityListFragment.newInstance(CommunityListFragment.Type.BOARDSLIST.ordinal, topicId)
        // commitNow attaches the fragment before it returns, so listFragment has its view by the
        // time onPostCreate calls refreshData.
        supportFragmentManager.beginTransaction().replace(R.id.frame_layout, listFragment).commitNow()
    }

    override fun initEvent() {
        findViewById<TitleBar>(R.id.la_title_bar).binding.laBack.onClick { onBackPressed() }
    }

    override fun initFinish() {
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Board lists do not load by themselves; the host starts them once the list's view exists.
        listFragment.refreshData()
    }

    companion object {
        const val TOPIC_ID = "topicId"
        const val TOPIC_NAME = "topicName"

        /**
         * Only builds the intent; the caller starts it. The keys match the ones read in initStart.
         */
        fun startAction(context: Context, id: Long, name: String): Intent {
            return Intent(context, TopicDetailActivity::class.java)
                    .putExtra(TOPIC_ID, id)
                    .putExtra(TOPIC_NAME, name)
        }
    }
}
