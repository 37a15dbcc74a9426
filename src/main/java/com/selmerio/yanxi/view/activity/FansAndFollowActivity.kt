/*
 * Shows a two-tab pager of FansAndFollowsFragment lists, a follow list and a fans list, for one
 * user id. initView reads the user id, starting type and title from the intent, builds one
 * argument Bundle per tab and attaches the pager to the tab strip. Page changes recolor the two
 * tab labels and report an analytics event. While the screen is resumed it listens on EventBus for
 * count updates and appends them to the matching tab label.
 */
package com.selmerio.yanxi.view.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.info.UpdateFansOrFollowEvent
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.fragment.FansAndFollowsFragment
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import kotlinx.android.synthetic.main.act_fans_and_follow.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class FansAndFollowActivity : BaseKuGouActivity() {

    /**
     * Tab label views captured in initView after setViewPager; recolored on page change and
     * retitled by onUpdateFansOrFollowEvent, so they stay null until initView runs.
     */
    private var followTabTv: TextView? = null
    private var fansTabTv: TextView? = null

    val userPreferences: UserPreferences by lazy {
        UserPreferences.getInstance()
    }

    override fun initView() {
        val preferences = userPreferences
        // A uid of 0, meaning the extra is absent or zero, makes both tabs fall back to the stored
        // preferences uid.
        val uid = intent.getLongExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, 0)
        val utype = intent.getIntExtra(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 0)
        val title = intent.getStringExtra(IntentExtras.Fragment.FRAGMENT_TITLE_TEXT)
        tv_user_name.text = title
        val fanBundle = Bundle()
        // Show type 0x01 marks the fans list and 0x02 the follow list; the same codes are read
        // back from the intent's utype below.
        fanBundle.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 0x01)
        fanBundle.putLong(IntentExtras.Fragment.FRAGMENT_UID_USER, if (uid == 0L) preferences.uid else uid)
        val followsListBundle = Bundle()
        followsListBundle.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 0x02)
        followsListBundle.putLong(IntentExtras.Fragment.FRAGMENT_UID_USER, if (uid == 0L) preferences.uid else uid)
        // Tab order sets the page indices: index 0 is the follow list (0x02) and index 1 is the
        // fans list (0x01).
        val adapter = FragmentPagerItemAdapter(supportFragmentManager, FragmentPagerItems.with(this).add("关注", FansAndFollowsFragment::class.java, followsListBundle).add("粉丝", FansAndFollowsFragment::class.java, fanBundle).create())
        viewpager.adapter = adapter
        viewpagertab.setViewPager(viewpager)
        // Casting to TextView requires the tab strip's tab views to be TextViews; any other tab
        // layout throws here.
        followTabTv = viewpagertab.getTabAt(0) as TextView
        fansTabTv = viewpagertab.getTabAt(1) as TextView
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        // The analytics label depends only on whether the intent uid was 0, not on
                        // the resolved preferences uid.
                        UmengDataReportUtil.onEvent(this@FansAndFollowActivity, R.string.v102_personalpage_foucs_list, if (uid == 0L) "主态个人页" else "客态个人页")
                        followTabTv?.setTextColor(Color.parseColor("#434343"))
                        fansTabTv?.setTextColor(Color.parseColor("#4D434343"))
                    }
                    1 -> {
                        UmengDataReportUtil.onEvent(this@FansAndFollowActivity, R.string.v102_personalpage_fan_list, if (uid == 0L) "主态个人页" else "客态个人页")


                        followTabTv?.setTextColor(Color.parseColor("#4D434343"))
                        fansTabTv?.setTextColor(Color.parseColor("#434343"))
                    }
                }
            }

        })
        // Chooses the starting page. For example, utype 0x01 opens index 1, the fans tab. Any
        // other value leaves page 0 with the colors unset. The listener is already attached, so a
        // change of page here also passes through onPageSelected.
        when (utype) {
            0x01 -> {
                followTabTv?.setTextColor(Color.parseColor("#4D434343"))
                fansTabTv?.setTextColor(Color.parseColor("#434343"))
                viewpager.currentItem = 1
                UmengDataReportUtil.onEvent(this@FansAndFollowActivity, R.string.v102_personalpage_foucs_list)

            }
            0x02 -> {
                followTabTv?.setTextColor(Color.parseColor("#434343"))
                fansTabTv?.setTextColor(Color.parseColor("#4D434343"))
                viewpager.currentItem = 0

                UmengDataReportUtil.onEvent(this@FansAndFollowActivity, R.string.v102_personalpage_fan_list)
            }
        }
        iv_back.setOnClickListener {
            finish()
        }

    }

    override fun setStatusBar() {
        StatusBarUtils.setStatusBar(this, Color.WHITE, true)

    }

    override fun getLayoutId(): Int {
        return R.layout.act_fans_and_follow
    }

    /**
     * Prefixes the count with the tab's own label, so for example a fans count of 12 becomes "粉丝
     * 12". A false isFans updates the follow tab.
     */
    @Subscriber
    fun onUpdateFansOrFollowEvent(event: UpdateFansOrFollowEvent) {
        if (event.isFans) {
            fansTabTv?.text = "粉丝 " + event.count
        } else {
            followTabTv?.text = "关注 " + event.count
        }
    }

    /**
     * Unregistering on pause means count events posted while the screen is not resumed are not
     * applied.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registration is paired with onPause, so events are received only between resume and pause.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters again in case the activity is destroyed while still registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
