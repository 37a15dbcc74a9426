/*
 * Builds the "mine" tab: a collapsible profile header above two child lists (songs and community
 * posts), whose content switches on the stored login state. getHeaderView inflates the header
 * binding, initView and initEvent wire the toolbar, pull-to-refresh and click targets, and
 * onResume picks the logged-in or logged-out layout. When logged in, Models.getUserInfo fetches
 * the profile, copies it into user preferences, fills the header and then asks the child fragments
 * to reload. The inCount field, reset by the Event subscriber on logout, makes the community list
 * refresh only on the first successful load after start or after logout.
 */
package com.selmerio.yanxi.view.myinformation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseCoordinatorFragment
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentMainMineViewBinding
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.getApp
import com.selmerio.yanxi.extenstions.getSongMakeCacheDAO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.litepal.DraftUtil
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.util.glide.BlurImageViewTarget
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.MainActivity
import com.selmerio.yanxi.view.activity.SettingsActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity
import com.selmerio.yanxi.view.activity.UserInfoActivity
import com.selmerio.yanxi.view.community.fragment.CommunityListFragment
import com.selmerio.yanxi.view.myinformation.activity.UserAttentionActivity
import com.selmerio.yanxi.view.myinformation.activity.UserFansActivity
import com.selmerio.yanxi.view.singsong.activity.MyDraftsActivity
import com.selmerio.yanxi.view.singsong.activity.MySongActivity
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.setBackgroundColorResource
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.Subscriber

/**
 * 我的模块
 */

class MainMineFragment : BaseCoordinatorFragment(), IInitialize, MainActivity.MainReloadInterface {


    /**
     * Assigned only in getHeaderView; every method that touches header views needs that call to
     * have happened first, or lateinit access throws.
     */
    private lateinit var binding: FragmentMainMineViewBinding
    /**
     * Both helpers are inner classes created on first use, so they read this fragment's binding
     * and preferences directly.
     */
    val models by lazy { Models() }
    val views by lazy { Views() }
    /**
     * Filled by getFragments in a fixed order: other methods cast index 0 to MySongListFragment
     * and index 1 to CommunityListFragment, so reordering the adds breaks those casts.
     */
    private val fragments = ArrayList<BaseFragment>()
    /**
     * Appends to the shared list on each call rather than replacing it.
     */
    override fun getFragments(): List<BaseFragment> {

        fragments.add(MySongListFragment.newInstance())
        // The community list is opened in its COMMUNITY_HE mode for the stored user id, so it
        // shows this user's own posts.
        fragments.add(CommunityListFragment.newInstance(CommunityListFragment.Type.COMMUNITY_HE.ordinal, getUserPreferences(requireActivity()).uid))


        return fragments
    }

    /**
     * Tab titles, in the same order as getFragments: music first, then posts.
     */
    override fun getIconItem(): List<String> {
        val icomItems = ArrayList<String>()
        icomItems.add("音乐")
        icomItems.add("动态")
        return icomItems
    }

    override fun getHeaderView(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_main_mine_view, null, false)
        // Called after inflation so the base class setup runs with the header binding already
        // assigned.
        builderInit()
        return binding.root
    }

    private var immersionBar: ImmersionBar? = null


    /**
     * 标题栏显示时使用黑色设置图标
     */
    override fun titleVisible() {
        rootBinding.actBasecoordinatorTb.binding.imgAction.setImageResource(R.mipmap.fra_mainmine_black_setting)
    }

    /**
     * 标题栏隐藏时使用白色设置图标
     */

    override fun titleGone() {
        rootBinding.actBasecoordinatorTb.binding.imgAction.setImageResource(R.mipmap.fra_mainmine_white_setting)
    }

    override fun initStart() {

    }



    override fun initView() {
        // Kept in a field; nothing else in this class reads it afterwards.
        immersionBar = ImmersionBar.with(this)

        // Pads the title bar and the header by the status bar height so content sits below it in
        // the immersive layout.
        ImmersionBar.setTitleBar(requireActivity(), rootBinding.laTitle)
        ImmersionBar.setTitleHeightBar(requireActivity(), binding.laHead)
        // This tab has no back button; the toolbar's action slot becomes the settings entry.
        rootBinding.actBasecoordinatorTb.binding.laBack.visibility = View.GONE
        rootBinding.actBasecoordinatorTb.binding.tvAction.text = "设置"
        rootBinding.actBasecoordinatorTb.binding.imgAction.setImageResource(R.mipmap.fra_mainmine_white_setting)

        // Pull-to-refresh reloads the profile and forces a community refresh with the current uid,
        // bypassing the inCount gate; the spinner is stopped in getUserInfo's onNext or onError.
        rootBinding.actBasecoordinatorSrl.setOnRefreshListener {
            models.getUserInfo()
            val communityFragment = fragments[1] as CommunityListFragment
            communityFragment.fid = getUserPreferences(requireActivity()).uid
            communityFragment.refreshData()
        }
    }

    override fun initEvent() {


        // Registers the Event inner class so it receives LogInStateEvent posts.
        bindEventBus(Event())
        MobclickAgent.onEvent(activity, "MyZone")
        // Fails with a NullPointerException if the fragment is not attached; the click lambdas
        // below capture this reference.
        val activity = this.activity!!
        binding.laHead.onClick {
            startActivity(UserHomeActivity.startAction(activity, getUserPreferences(activity).uid))
        }

        // Opens profile editing only when logged in; callLogin skips the block otherwise.
        binding.imgAdvertise.onClick {
            views.callLogin {
                startActivity(Intent(activity, UserInfoActivity::class.java))
            }
        }

        binding.btnLogin.onClick {
            //登录
            val p = activityToView(activity, newPath(activity))
            // The last argument picks the screen mode: 0 for login, 1 for register, as used by the
            // four buttons here.
            startActivity(LoginActivity.startAction(activity, p, 0))
        }
        binding.btnRegister.onClick {
            //注册
            val p = activityToView(activity, newPath(activity))
            startActivity(LoginActivity.startAction(activity, p, 1))
        }
        // The root layout has its own login and register buttons, shown in the logged-out layout,
        // doing the same as the header buttons.
        rootBinding.actBasecoordinatorTvLogin.onClick {

            //登录
            val p = activityToView(activity, newPath(activity))
            startActivity(LoginActivity.startAction(activity, p, 0))
        }
        rootBinding.actBasecoordinatorTvRegist.onClick {
            //注册
            val p = activityToView(activity, newPath(activity))
            startActivity(LoginActivity.startAction(activity, p, 1))
        }

        rootBinding.actBasecoordinatorTb.binding.imgAction.onClick {//设置
            startActivity(SettingsActivity.startAction(activity))
        }

        binding.fraMainMineLlAttention.onClick {
            startActivity(UserAttentionActivity.startAction(activity, getUserPreferences(activity).uid))
        }

        binding.fraMainMineLlFans.onClick {
            startActivity(UserFansActivity.startAction(activity, getUserPreferences(activity).uid))
        }
        binding.fraMainMineLlDraftbox.onClick {
            startActivity(MyDraftsActivity.startAction(activity))
        }

        binding.fraMainMineLlWork.onClick {
            startActivity(MySongActivity.startAction(activity))
        }

    }


    override fun initFinish() {

    }


    /**
     * Number of user-info loads that have already refreshed the community list; only 0 or 1 in
     * practice, since onNext increments it only from 0.
     */
    var inCount = 0

    override fun onResume() {
        super.onResume()
        // Runs on every return to this tab, so logging in or out elsewhere switches the layout;
        // the network fetch happens only when logged in.
        if (getUserPreferences(requireActivity()).isLogin()) {
            isLogin()
            models.getUserInfo()
        } else {
            isNoLogin()
        }
        MobclickAgent.onPageStart("MyZone") //统计页面
    }


    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("MyZone")
    }

    /**
     * Reload request from MainActivity; unlike onResume it does nothing at all when logged out.
     */
    override fun mainReload() {
        // The host may call this before attach or after detach, when requireActivity would throw.
        if (activity == null)
            return
        if (getUserPreferences(requireActivity()).isLogin()) {
            models.getUserInfo()
            val communityFragment = fragments[1] as CommunityListFragment
            communityFragment.fid = getUserPreferences(requireActivity()).uid
            communityFragment.refreshData()
        }
    }

    /**
     * Hides the profile header parts and shows the login prompts in the header and the root
     * layout, hides the toolbar and child lists, and disables pull-to-refresh.
     */
    private fun isNoLogin() {

        binding.tvName.visibility = View.GONE
        binding.laNumber.visibility = View.GONE
        binding.imgHead.visibility = View.GONE
        binding.imgJiantou.visibility = View.GONE
        binding.imgAdvertiseFg.visibility = View.GONE
        binding.laInLogin.visibility = View.VISIBLE
        binding.fraMainMineLlNotlogin.visibility = View.VISIBLE
        binding.fraMainMineTvSignature.visibility = View.GONE


        rootBinding.actBasecoordinatorLlLogin.visibility = View.VISIBLE
        rootBinding.actBasecoordinatorBody.visibility = View.GONE
        rootBinding.actBasecoordinatorTb.visibility = View.GONE
        rootBinding.laCoordinator.setBackgroundColorResource(R.color.color_gray_05)
      rootBinding.actBasecoordinatorSrl.isEnabled = false


        val mAppBarChildAt = rootBinding.appBar.getChildAt(0)
        val mAppBarParams = mAppBarChildAt.layoutParams as AppBarLayout.LayoutParams
        // Clearing the scroll flags stops the header from collapsing while logged out.
        mAppBarParams.scrollFlags = 0
    }

    private fun isLogin() {


        binding.tvName.visibility = View.VISIBLE
        binding.laNumber.visibility = View.VISIBLE
        binding.imgHead.visibility = View.VISIBLE
        binding.imgJiantou.visibility = View.VISIBLE
        binding.imgAdvertiseFg.visibility = View.VISIBLE


        // Same avatar loaded twice: circle-cropped for the head image and blurred as the header
        // background.
        Glide.with(requireActivity()).load(getUserPreferences(requireActivity()).headImg).apply(RequestOptions.circleCropTransform()).into(binding.imgHead)
        Glide.with(requireActivity()).load(getUserPreferences(requireActivity()).headImg).into(BlurImageViewTarget(binding.imgAdvertise, 25, 0))

        // Shows the cached name at once; getUserInfo overwrites it when the fetch returns.
        binding.tvName.text = getUserPreferences(requireActivity()).realName
        binding.laInLogin.visibility = View.GONE
        binding.fraMainMineLlNotlogin.visibility = View.GONE
        binding.fraMainMineTvSignature.visibility = View.VISIBLE

        rootBinding.actBasecoordinatorLlLogin.visibility = View.GONE
        rootBinding.actBasecoordinatorTvTitle.text = getUserPreferences(requireActivity()).realName
        rootBinding.actBasecoordinatorBody.visibility = View.VISIBLE
        rootBinding.actBasecoordinatorTb.visibility = View.VISIBLE
        rootBinding.laCoordinator.setBackgroundColorResource(R.color.transparent)
        rootBinding.actBasecoordinatorSrl.isEnabled = true

        val mAppBarChildAt = rootBinding.appBar.getChildAt(0)
        val mAppBarParams = mAppBarChildAt.layoutParams as AppBarLayout.LayoutParams
        // Restores collapsing: the header scrolls away until only its minimum height remains.
        mAppBarParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        // Reassigning the params makes the layout apply the changed flags.
        mAppBarChildAt.layoutParams = mAppBarParams
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases subscriptions collected through addDisposable in getUserInfo.
        dispose()
    }

    /**
     * M
     */
    inner class Models {
        /**
         * Fetches the profile off the main thread and delivers it on the main thread;
         * bindToLifecycle ties the stream to this fragment's lifecycle.
         */
        fun getUserInfo() {
            getApp()
            getApiRetrofit().create(RESTInterface.User::class.java).getUserInfo()
                    .compose(bindToLifecycle<UserInfoVO>())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<UserInfoVO> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Tracked so onDestroy can cancel a request still in flight.
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Only stops the refresh spinner; the header keeps whatever it showed before.
                    rootBinding.actBasecoordinatorSrl.finishRefresh()
                }

                override fun onNext(value: UserInfoVO) {

                    // Preferences are written first because showUserInfo and later screens read
                    // the profile from there, not from the response.
                    getUserPreferences(requireContext()).realName = value.data.realname
                    getUserPreferences(requireContext()).headImg = value.data.headimg
                    getUserPreferences(requireContext()).intro = value.data.intro
                    getUserPreferences(requireContext()).v_type = value.data.v_type
                    getUserPreferences(requireContext()).v_type_name = value.data.v_type_name.toString()
                    getUserPreferences(requireContext()).v_type_icon = value.data.v_type_icon.toString()
                    getUserPreferences(requireContext()).position = GSON.toJson(value.data.position)

                    // Adds the verification badge to the avatar based on v_type and its icon.
                    binding.imgHead.setIsAddVipTag(getUserPreferences(requireContext()).v_type, getUserPreferences(requireContext()).v_type_icon)
                    binding.tvGuanzhu.text = value.data.foucs_count.toString()
                    binding.tvFensi.text = value.data.fans_count.toString()
                    val s = value.data.intro
                    // Falls back to a "introduce yourself" prompt only when intro is exactly
                    // empty.
                    binding.fraMainMineTvSignature.text = if ("" == s) "介绍一下你自己" else s
                    // Works count sums two counters; for example songcount 3 and allksongcnt 2
                    // show "5".
                    binding.fraMainMineTvWork.text = (value.data.songcount + value.data.allksongcnt).toString()
                    // The field named imgJiantou displays the coin count.
                    binding.imgJiantou.text = (value.data.coin_cnt).toString()

                    val list = getSongMakeCacheDAO(requireActivity()).getList()
                    val list2 = DraftUtil.getDraftList(getUserPreferences(requireActivity()).uid.toInt())



                    // Draft total combines local cache entries, local drafts for this uid and the
                    // server's kcnt; e.g. 2 + 1 + 4 shows "7". The cached list must be non-null,
                    // since the !! throws otherwise.
                    binding.fraMainMineTvDraftbox.text = (list!!.size + list2.size + value.data.kcnt).toString()
                    views.showUserInfo()

                    // Refreshes the community list only on the first successful load; logout
                    // resets inCount so the next login triggers it again.
                    if (inCount == 0) {
                        val communityFragment = fragments[1] as CommunityListFragment
                        communityFragment.fid = getUserPreferences(requireActivity()).uid
                        communityFragment.refreshData()
                        inCount++
                    }
                    val songListFragment = fragments[0] as MySongListFragment
                    // Unlike the community list, the song list reloads on every successful profile
                    // fetch.
                    songListFragment.getSongList()
                    rootBinding.actBasecoordinatorSrl.finishRefresh()
                }
            })
        }
    }

    /**
     * V
     */
    inner class Views {
        /**
         * Re-reads name and avatar from preferences just updated by onNext.
         */
        fun showUserInfo() {
            getApp()
            binding.tvName.text = getUserPreferences(requireContext()).realName
            Glide.with(this@MainMineFragment).load(getUserPreferences(requireContext()).headImg).apply(RequestOptions.circleCropTransform()).into(binding.imgHead)
        }

        /**
         * Runs the block only when logged in; when logged out the tap is silently ignored.
         */
        fun callLogin(block: () -> Unit) {
            if (getUserPreferences(requireActivity()).isLogin())
                block()
        }
    }


    /**
     * E
     */
    inner class Event {
        @Subscriber
        fun onEvent(event: LogInStateEvent) {

            // Login events leave the counter alone; only logout clears it.
            if (!event.isLogIn) {
                inCount = 0
            }

        }
    }

    companion object {
        /**
         * Supplies an empty arguments bundle; the fragment reads no arguments.
         */
        fun newInstance(): MainMineFragment {
            val args = Bundle()
            val fragment = MainMineFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
