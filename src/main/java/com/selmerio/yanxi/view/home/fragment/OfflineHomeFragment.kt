/*
 * Hosts a two-page pager: works and song search. It chooses the first page from login state and
 * stored local works. Each tab change pauses the other tab's player and restyles both tab titles.
 * The avatar opens login or the user's page. EventBus subscribers change the page on PublishEvent
 * and reload the avatar on login and profile events.
 */
package com.selmerio.yanxi.view.home.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.pritaria.greendao.LocalWorkInfoDao
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.info.NewWorkMusicEvent
import com.selmerio.yanxi.entity.info.PublishEvent
import com.selmerio.yanxi.entity.info.UpdateUserInfo
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.MineActivity
import com.selmerio.yanxi.view.fragment.NewSearchFragment
import com.selmerio.yanxi.view.fragment.SearchRecommendFragment
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import kotlinx.android.synthetic.main.fragment_offline_home.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Home container with two tabs: page 0 holds works (NewHomeFragment) and page 1 song search
 * (NewSearchFragment). It registers on EventBus in onViewCreated and unregisters in onDestroyView and onDestroy.
 */
class OfflineHomeFragment : BaseFragment() {
    /**
     * The lazy delegate calls OfflineHomeUserPreferencesInitializer on first access and reuses
     * that result afterwards.
     */
    val userPreferences: UserPreferences by lazy(OfflineHomeUserPreferencesInitializer)
    private val layoutId: Int
        get() = R.layout.fragment_offline_home

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pages are children of this fragment's childFragmentManager. The insertion order
        // fixes the indices that onPageSelected, PublishEvent and the start-page choice rely on: 0
        // is NewHomeFragment and 1 is NewSearchFragment.
        val adapter = FragmentPagerItemAdapter(childFragmentManager, FragmentPagerItems.with(activity)
                .add("作品 ", NewHomeFragment::class.java)
                .add("找歌 ", NewSearchFragment::class.java).create())
        viewPager.adapter = adapter
        viewpagertab.setViewPager(viewPager)

        // The casts require the tab layout's default tab views to be TextViews. The selected tab
        // uses #1F1F1F and the other tab uses the same color with a lower alpha.
        val workTabTv = viewpagertab.getTabAt(0) as TextView
        val songTabTv = viewpagertab.getTabAt(1) as TextView
        workTabTv.setTextColor(Color.parseColor("#1F1F1F"))
        workTabTv.setTextSize(18f)
        songTabTv.setTextColor(Color.parseColor("#4D1F1F1F"))
        songTabTv.setTextSize(18f)

        workTabTv.paint.setFakeBoldText(true)
        songTabTv.paint.setFakeBoldText(true)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Pausing the other tab's player stops the works feed and the search recommendations
            // from playing at the same time.
            override fun onPageSelected(position: Int) {
                when (position) {
                    // Going back to works pauses the static SearchRecommendFragment player, hides
                    // any soft keyboard left from search, swaps the tab colors and clears
                    // NewSearchFragment.isInSearch.
                    0 -> {
                        if (SearchRecommendFragment.player.isPlaying) {
                            SearchRecommendFragment.player.pause()
                        }
                        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
                        workTabTv.setTextColor(Color.parseColor("#1F1F1F"))
                        songTabTv.setTextColor(Color.parseColor("#4D1F1F1F"))
                        NewSearchFragment.isInSearch=false
                    }
                    // Going to search pauses the shared MediaPlayerManager player, which the works
                    // pages use.
                    1 -> {
                        if (MediaPlayerManager.getInstance().isPlaying) {
                            MediaPlayerManager.getInstance().pausePlayer()
                        }
                        workTabTv.setTextColor(Color.parseColor("#4D1F1F1F"))
                        songTabTv.setTextColor(Color.parseColor("#1F1F1F"))

                    }
                }
            }

        })
        val preferences = userPreferences
        // activity!! throws if the fragment is detached. The placeholder shows until headImg
        // loads.
        Glide.with(activity!!)
                .load(preferences.headImg)
                .apply(RequestOptions.bitmapTransform(CircleCrop()).placeholder(R.drawable.ic_default_avatar))
                .into(iv_home_user_avatar)


        // Start-page rule: a logged-out user gets page 1. A logged-in user also gets page 1 when
        // no LocalWorkInfo rows match their uid. Otherwise the pager stays on page 0. For example,
        // a logged-in user with zero local works opens on search.
        if (!userPreferences.isLogin) {
            viewPager.currentItem=1
        } else {
            val daoSession = SampleApplication.getDaoSession()
            // The result is sorted by Id, newest first, but only its emptiness is checked here.
            val workList = daoSession.localWorkInfoDao.queryBuilder().where(LocalWorkInfoDao.Properties.UserId.eq(userPreferences.uid.toInt())).orderDesc(LocalWorkInfoDao.Properties.Id).list()
            if (workList.isEmpty()) {
                viewPager.currentItem = 1
            }
        }
        iv_home_user_avatar.setOnClickListener {
            if (!userPreferences.isLogin) {
                // fromLoginType is set before the launch, so the login screen can see where the
                // request came from. FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                // started from the application context, not from an activity.
                NewSearchFragment.fromLoginType = NewSearchFragment.LOGIN_HOME
                app.application.startActivity(LoginActivity.startAction(app.application).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))

            } else {
                // NewWorkMusicEvent is posted before MineActivity opens, and the custom transition
                // is applied to this activity.
                EventBus.getDefault().post(NewWorkMusicEvent())
                startActivity(Intent(activity, MineActivity::class.java))
                activity?.overridePendingTransition(R.anim.left_in, R.anim.right_out)

            }
        }
        // Registration happens last, after the views and pager exist, because every subscriber
        // touches them. Events posted before this point are not received.
        EventBus.getDefault().register(this)

    }

    /**
     * Scrolls smoothly to msg.position. PublishClickListener posts position 1, which selects the
     * search tab.
     */
    @Subscriber
    fun onEvent(msg: PublishEvent) {
        viewPager.setCurrentItem(msg.position, true)

    }

    /**
     * Unregistering before the view is torn down keeps the subscribers from using released
     * synthetic views.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscriber
    fun onEvent(event: LogInStateEvent) {
        // After login, the stored headImg is shown circle-cropped. After logout, the default
        // avatar is loaded without cropping.
        if (event.isLogIn) { //登录使用用户头像
            val preferences = userPreferences
            Glide.with(activity!!)
                    .load(preferences.headImg)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()).placeholder(R.drawable.ic_default_avatar))
                    .into(iv_home_user_avatar)
        } else {
            Glide.with(activity!!)
                    .load(R.drawable.ic_default_avatar)
                    .into(iv_home_user_avatar)
        }
    }

    @Subscriber
    fun onUpdateUserEvent(event: UpdateUserInfo) {
        // This load also falls back to the default avatar when headImg fails to load, not just
        // while it is loading.
        val preferences = userPreferences
        Glide.with(activity!!)
                .load(preferences.headImg)
                .apply(RequestOptions.bitmapTransform(CircleCrop()).placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar))
                .into(iv_home_user_avatar)
    }
}
