/*
 * Shows a user's profile page: a header with name, intro, avatar and follow counts, a collapsing
 * app bar whose title fades in, and a tab bar kept in step with a three-page ViewPager of
 * UserHomePagerItemFragment. onCreate binds the layout before builderInit; initStart reads the
 * name, uid and page extras and builds the pages at once only when a uid is present. Each onResume
 * loads the profile through Models, by name with searchUser or by id with getUserInfo, and a
 * searchUser result rebuilds the pages through Views.initPage. Models writes results into the
 * binding on the main thread and hands each subscription to addDisposable, and onDestroy calls
 * dispose. Whether the viewed uid equals the stored preferences uid decides between manage mode
 * and report mode for the title-bar action.
 */
package com.selmerio.yanxi.view.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import cn.fenbenex.anim.ObjectAnim
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.PagerFragmentAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityUserHomeBinding
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.view.dialog.ReportDialog
import com.selmerio.yanxi.view.fragment.UserHomePagerItemFragment
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import com.selmerio.yanxi.widget.tablayout.TabEntity
import com.selmerio.yanxi.widget.tablayout.listener.ITabEntity
import com.selmerio.yanxi.widget.tablayout.listener.OnTabSelectListener
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

@Deprecated("2.0.5改版废弃,跳转到HeInfoActivity")
class UserHomeActivity : BaseActivity(), IInitialize {
    override fun builderInit() {
        super.builderInit()
    }

    companion object {
        private var INTENT_PUT_NAME = "intent_put_name"
        private var INTENT_PUT_UID = "intent_put_uid"
        private var INTENT_PUT_PAGE = "intent_put_page"
        /**
         * Both overloads return an Intent aimed at HeInfoActivity, not at this class, and leave
         * starting it to the caller. The keys are the same ones initStart reads back, so renaming
         * one stops that extra from arriving.
         */
        fun startAction(context: Context, uid: Long, page: Int = 0): Intent {
            return Intent(context, HeInfoActivity::class.java).apply {
                putExtra(INTENT_PUT_UID, uid)
                putExtra(INTENT_PUT_PAGE, page)
            }
        }

        /**
         * This overload sets no uid, so initStart keeps userId at 0 and the pages are built only
         * after searchUser resolves the uid.
         */
        fun startAction(context: Context, name: String, page: Int = 0): Intent {
            return Intent(context, HeInfoActivity::class.java).apply {
                putExtra(INTENT_PUT_NAME, name)
                putExtra(INTENT_PUT_PAGE, page)
            }
        }
    }

    lateinit var binding: ActivityUserHomeBinding
    /**
     * 0 stands for a uid not yet known; initStart skips initPage while it is 0.
     */
    var userId = 0L
    private var page = 0
    /**
     * True while the intro is expanded to three lines; each tap on btnInfoMore flips it.
     */
    private var isShowMore = false
    /**
     * Stays null until showMore runs on a window focus change, so the safe calls below do nothing
     * for taps made before then.
     */
    private var uploadAnim: ObjectAnim? = null
    /**
     * Holds is_foucs from the server, 0 or 1; btnAttention sends the opposite status and setAction
     * flips it on success.
     */
    var isFans = 0 //关注/添加关注
    /**
     * Lets handleToolbarTitleVisibility animate only when the title crosses the threshold, not on
     * every scroll offset.
     */
    private var mIsTheTitleVisible: Boolean = false
    /**
     * Manage-mode flag, shared by the title-bar toggle, changeSettingState and every page
     * fragment.
     */
    private var isDelete = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_home)
        builderInit()
    }

    override fun initStart() {
        // Each extra falls back to the field's current value, so a missing extra keeps the
        // defaults: empty name, uid 0, page 0.
        name = intent.getStringExtra(INTENT_PUT_NAME) ?: name
        userId = intent.getLongExtra(INTENT_PUT_UID, userId)
        page = intent.getIntExtra(INTENT_PUT_PAGE, page)
        // After a name-only launch this branch is skipped, and searchUser's onNext builds the
        // pages instead.
        if (userId != 0L) {
            views.initPage()
        }
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(), binding.laTitle)
    }

    override fun initEvent() {
        binding.laTitleBar.binding.laBack.onClick {
            onBackPressed()
        }
        binding.laTitleBar.binding.laAction.onClick {
            // On the user's own profile the action toggles manage mode; on anyone else's it opens
            // ReportDialog for this uid, passing userIntro.
            if (userId == getUserPreferences().uid) {
                isDelete = !isDelete
                if (isDelete) {
                    binding.laTitleBar.binding.imgAction.visibility = View.GONE
                    binding.laTitleBar.binding.tvAction.text = "关闭"
                } else {
                    binding.laTitleBar.binding.imgAction.visibility = View.VISIBLE
                    binding.laTitleBar.binding.tvAction.text = "管理"
                }
                // Every fragment gets the new flag, so all three pages agree on manage mode.
                fragmentList.forEach {
                    it.setDelete(isDelete)
                }
            } else {
                ReportDialog(getActivity(), userId, ReportDialog.ReportObj.USER, userIntro).show()
            }
        }
        binding.btnUserInfo.onClick {
            startActivity(UserInfoActivity.startAction(getActivity()))
        }
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Example: totalScrollRange 500 and verticalOffset -400 give 0.8, enough to show
                // the title. With a range of 0 and offset 0 the division yields NaN, which
                // compares false, so the title is treated as hidden.
                val maxScroll = appBarLayout!!.totalScrollRange
                val percentage = Math.abs(verticalOffset).toFloat() / maxScroll.toFloat()
                handleToolbarTitleVisibility(percentage)
            }
        })
        // This listener and the page listener below mirror each other: a tab tap moves the pager,
        // and a page swipe moves the tab.
        binding.tabBar.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }
        })
        // Only the owner's avatar opens UserInfoActivity; taps on other users' avatars do nothing.
        binding.imgAvanr.onClick {
            if (userId == getUserPreferences().uid) {
                startActivity(UserInfoActivity.startAction(getActivity()))
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                binding.tabBar.currentTab = position
            }

        })
        // Expanding sets three lines with margins 192 top and 48 right; collapsing sets one line
        // with 36 and 144. The rotation runs forward on expand only when the animation is
        // currently reversed, and runs back on collapse only when it is not.
        binding.btnInfoMore.onClick {
            if (isShowMore) {
                binding.btnInfoMore.layoutParams = (binding.btnInfoMore.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = 36
                }
                binding.tvInfo.layoutParams = (binding.tvInfo.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    rightMargin = 144
                }
                isShowMore = false

                binding.tvInfo.maxLines = 1
                if (uploadAnim?.isAnimReverse == false) {
                    uploadAnim?.animReverse()
                }
            } else {
                binding.btnInfoMore.layoutParams = (binding.btnInfoMore.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = 192
                }
                binding.tvInfo.layoutParams = (binding.tvInfo.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    rightMargin = 48
                }
                isShowMore = true

                binding.tvInfo.maxLines = 3
                if (uploadAnim?.isAnimReverse == true) {
                    uploadAnim?.animStart()
                }
            }
        }
        // Sends status 1 when not following and 0 otherwise; isFans itself changes only when the
        // server answers with code 200.
        binding.btnAttention.onClick {
            if (isFans == 0) {
                models.setAction(1)
            } else {
                models.setAction(0)
            }
        }
    }

    override fun initFinish() {
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // showMore builds the animator only once, so later focus changes reuse the same one.
        views.showMore()
        // With a duration of 0 the title is hidden at once; this runs on every window focus
        // change, not only the first, but leaves the title alone while it is shown.
        if (!mIsTheTitleVisible) {
            startAlphaAnimation(binding.tvTitle, 0, View.INVISIBLE)
        }
    }

    private val PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.8f
    private val ALPHA_ANIMATIONS_DURATION = 300
    /**
     * Example: a percentage of 0.85 with the title hidden starts a 300 ms fade-in and sets the
     * flag; the title stays until the percentage drops below 0.8.
     */
    private fun handleToolbarTitleVisibility(percentage: Float) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            if (!mIsTheTitleVisible) {
                startAlphaAnimation(binding.tvTitle, ALPHA_ANIMATIONS_DURATION.toLong(), View.VISIBLE)
                mIsTheTitleVisible = true
            }

        } else {

            if (mIsTheTitleVisible) {
                startAlphaAnimation(binding.tvTitle, ALPHA_ANIMATIONS_DURATION.toLong(), View.INVISIBLE)
                mIsTheTitleVisible = false
            }
        }
    }

    /**
     * fillAfter keeps the final alpha once the animation ends; the view's visibility property is
     * never changed, and the visibility argument only picks the fade direction.
     */
    private fun startAlphaAnimation(v: View, duration: Long, visibility: Int) {
        val alphaAnimation = if (visibility == View.VISIBLE)
            AlphaAnimation(0f, 1f)
        else
            AlphaAnimation(1f, 0f)

        alphaAnimation.setDuration(duration)
        alphaAnimation.fillAfter = true
        v.startAnimation(alphaAnimation)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        // A non-empty name means the profile is searched by name on every resume, even once the
        // uid is known; otherwise it is fetched by userId, which may still be 0.
        if (name.isNotEmpty()) {
            models.searchUser()
        } else {
            models.getUserInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * Both lists are filled once, in initPage, in the same index order as titles and fragmentType.
     */
    private val fragmentList = ArrayList<UserHomePagerItemFragment>()
    private val tabEntities = ArrayList<ITabEntity>()

    private var titles = arrayOf("投稿", "收藏", "赞过的作品")

    /**
     * Paired by index with titles: each value is passed to UserHomePagerItemFragment.newInstance
     * for the page under that title.
     */
    private var fragmentType = arrayOf(2, 3, 1)

    var userIntro = ""
    /**
     * Sets the same label and icon as the title-bar toggle, but unlike that toggle it does not
     * pass the flag to the fragments.
     */
    fun changeSettingState(state: Boolean) {
        isDelete = state
        if (isDelete) {
            binding.laTitleBar.binding.imgAction.visibility = View.GONE
            binding.laTitleBar.binding.tvAction.text = "关闭"
        } else {
            binding.laTitleBar.binding.imgAction.visibility = View.VISIBLE
            binding.laTitleBar.binding.tvAction.text = "管理"
        }
    }

    private var name = ""

    override fun onDestroy() {
        super.onDestroy()
        dispose()
    }

    /**
     * 视图及交互事件
     */
    internal inner class Views {

        fun showMore() {
            if (uploadAnim == null) {
                // Rotates btnInfoMore from 0 to 180 degrees over 300 ms at a linear rate, wrapped
                // in ObjectAnim for forward and reverse play.
                uploadAnim = ObjectAnimator.ofFloat(binding.btnInfoMore, "rotation", 0f, 180f).apply {
                    setInterpolator(LinearInterpolator())
                    setDuration(300)
                }.run {
                    ObjectAnim(this)
                }
            }
        }

        /**
         * 初始化界面
         */
        fun initPage() {
            // The owner's name and intro come from preferences right away; for other users they
            // come from the network responses instead.
            if (userId == getUserPreferences().uid) {
                titles = arrayOf("投稿", "收藏", "赞过的作品")
                fragmentType = arrayOf(2, 3, 1)
                binding.tvTitle.text = getUserPreferences().realName
                binding.tvName.text = getUserPreferences().realName
                binding.tvInfo.text = getUserPreferences().intro
                binding.laTitleBar.binding.tvAction.text = "管理"
                binding.btnUserInfo.visibility = View.VISIBLE
                binding.btnAttention.visibility = View.GONE
            } else {
                binding.laTitleBar.binding.imgAction.setImageResource(R.mipmap.icon_report)
                binding.laTitleBar.binding.tvAction.text = "举报"
                binding.btnUserInfo.visibility = View.GONE
            }

            // The guard stops duplicate pages when initPage runs again after each searchUser
            // response. Because of it, titles and fragmentType reassigned after the first build no
            // longer change the pages.
            if (fragmentList.size == 0) {
                fragmentType.forEach {
                    fragmentList.add(UserHomePagerItemFragment.newInstance(it, userId))
                }
                titles.forEach {
                    tabEntities.add(TabEntity(it, 0, 0))
                }
            }
            // On a rebuild the tab the user is viewing wins over the page index from the intent.
            if (binding.viewPager.adapter != null) {
                page = binding.viewPager.currentItem
            }
            // Each call installs a new adapter over the same fragment list.
            binding.viewPager.adapter = PagerFragmentAdapter(supportFragmentManager, fragmentList)
            // A limit of 3 keeps all three pages alive, so their state survives tab switches.
            binding.viewPager.offscreenPageLimit = 3
            binding.tabBar.setTabData(tabEntities)

            // page comes from the intent, or from the current tab on a rebuild, and must be a
            // valid index into the three pages (0..2).
            binding.viewPager.currentItem = page
            binding.tabBar.currentTab = page
        }
    }

    /**
     * 视图模块
     */
    private val views: Views by lazy {
        Views()
    }

    /**
     * 数据模块
     */
    private val models by lazy {
        Models()
    }

    /**
     * 数据模块
     */
    inner class Models {
        /**
         * 根据用户名获取用户信息
         */
        fun searchUser() {
            // Lookup by name: the request runs on the io scheduler, results arrive on the main
            // thread, and the chain is composed with bindToLifecycle.
            getApiRetrofit().create(RESTInterface.User::class.java)
                .searchUser(name)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserInfoVO> {

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onNext(value: UserInfoVO) {
                        // The resolved uid is stored before initPage, so the fragments built on
                        // the first response get the real uid rather than 0.
                        userId = value.data.uid
                        isFans = value.data.is_foucs
                        binding.tvTitle.text = value.data.realname
                        binding.tvName.text = value.data.realname
                        binding.tvInfo.text = value.data.intro
                        userIntro = value.data.realname
                        Glide.with(getActivity()).load(value.data.headimg)
                            .apply(RequestOptions.circleCropTransform())
                            .into(binding.imgAvanr)

                        binding.tvNumber.text = "${value.data.foucs_count} 关注/ ${value.data.fans_count} 粉丝"

                        if (isFans == 1) {
                        }
                        // Runs after every successful search; the fragment guard in initPage makes
                        // repeat calls only reinstall the adapter and keep the current tab.
                        views.initPage()
                    }

                })
        }

        /**
         * 获取用户信息
         */
        fun getUserInfo() {
            // Fetches by userId with the same scheduling as searchUser, but does not call
            // initPage, since with a uid the pages are already built in initStart.
            getApiRetrofit().create(RESTInterface.User::class.java)
                .getUserInfo(userId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserInfoVO> {

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }


                    override fun onNext(value: UserInfoVO) {
                        isFans = value.data.is_foucs
                        // For the owner, the fresh name, avatar and intro are saved back to
                        // preferences, where initPage reads them on a later build.
                        if (userId == getUserPreferences().uid) {
                            getUserPreferences().realName = value.data.realname
                            getUserPreferences().headImg = value.data.headimg
                            getUserPreferences().intro = value.data.intro
                        }

                        binding.tvTitle.text = value.data.realname
                        binding.tvName.text = value.data.realname
                        binding.tvInfo.text = value.data.intro

                        Glide.with(getActivity()).load(value.data.headimg)
                            .apply(RequestOptions.circleCropTransform())
                            .into(binding.imgAvanr)

                        binding.tvNumber.text = "${value.data.foucs_count} 关注/ ${value.data.fans_count} 粉丝"

                        if (isFans == 1) {
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        log(e.message ?: e.toString())
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
        }

        /**
         * 设置用户行为
         */
        fun setAction(status: Int) {
            // Sends the follow or unfollow status for userId; the result is parsed as UserInfoVO,
            // and only its code is read.
            getApiRetrofit().create(RESTInterface.Personal::class.java)
                .getUserAction(userId, status)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserInfoVO> {
                    override fun onNext(value: UserInfoVO) {
                        // Any code other than 200 leaves isFans unchanged, so the next tap sends
                        // the same status again.
                        if (value.code == 200) {
                            if (isFans == 0) {
                                isFans = 1
                            } else {
                                isFans = 0
                            }
                        }

                        if (isFans == 1) {
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        log(e.message ?: e.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }
                })
        }
    }
}
