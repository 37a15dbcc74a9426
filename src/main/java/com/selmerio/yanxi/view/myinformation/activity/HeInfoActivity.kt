/*
 * Shows another user's profile as a header above two tabs, a song list and a list of community
 * posts, with a bottom music player. The profile is fetched by user name or by user id, whichever
 * the launch intent carried, on every onResume and every pull-to-refresh, and setUserInfo then
 * fills the header, the follow buttons and the song tab. The follow and unfollow requests swap
 * which of the two follow buttons is visible. The player is opened and driven by EventBus events
 * that the inner Event class receives, and it posts its own play state back to the song list over
 * EventBus. It is torn down on pause and on destroy.
 */
package com.selmerio.yanxi.view.myinformation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseCoordinatorActivity
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityHeinfoBinding
import com.selmerio.yanxi.entity.net.MyKsong
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.AnimationUtils
import com.selmerio.yanxi.util.glide.BlurImageViewTarget
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.community.fragment.CommunityListFragment
import com.selmerio.yanxi.view.dialog.ReportDialog
import com.selmerio.yanxi.view.myinformation.fragment.HeSongListFragment
import com.selmerio.yanxi.widget.musicplayer.MTMusicPlayerView
import com.selmerio.yanxi.widget.photopicker.PhotoPreviews
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 描述 ：他人信息
 */
class HeInfoActivity : BaseCoordinatorActivity(), IInitialize {

    lateinit var binding: ActivityHeinfoBinding
    /**
     * Only zero versus non-zero matters: it makes setUserInfo refresh the posts tab on the first
     * successful load of this activity instance and not on later ones.
     */
    private var inCount = 0
    /**
     * 1 means the current user follows this user; any other value shows the follow button.
     */
    private var isFans = 0
    /**
     * Stays 0 when the activity was opened by name, until setUserInfo stores the uid from the
     * response.
     */
    private var userId: Long = 0
    /**
     * A non-empty name selects searchUser over getUserInfo, both in onResume and on refresh, even
     * after userId is known.
     */
    private var name = ""
    private var userRelName = ""
    /**
     * The index order is relied on: 0 is cast to HeSongListFragment and 1 to CommunityListFragment
     * elsewhere in this class.
     */
    private val fragments = ArrayList<BaseFragment>()


    override fun builderInit() {
        // Both supertypes provide builderInit, so the IInitialize implementation is named
        // explicitly.
        super<IInitialize>.builderInit()
    }

    /**
     * Appends to the field rather than building a new list. The posts fragment gets whatever
     * userId holds at call time, which is 0 for a launch by name; setUserInfo fills in fid for
     * that case.
     */
    override fun getFragments(): ArrayList<BaseFragment> {
        fragments.add(HeSongListFragment.newInstance())
        fragments.add(CommunityListFragment.newInstance(CommunityListFragment.Type.COMMUNITY_HE.ordinal, userId))
        return fragments
    }

    /**
     * Tab titles, "music" and "posts", in the same order as getFragments.
     */
    override fun getIconItem(): ArrayList<String> {
        val icomItems = ArrayList<String>()
        icomItems.add("音乐")
        icomItems.add("动态")
        return icomItems
    }

    override fun getHeaderView(): View {
        // The header binding has to be assigned before builderInit runs, because initView and
        // setUserInfo use binding.
        binding = DataBindingUtil.inflate<ActivityHeinfoBinding>(layoutInflater, R.layout.activity_heinfo, null, false)
        builderInit()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The method does not return after finish(), so everything set up by super.onCreate still
        // takes place.
        if (!userPreferences.isLogin()) {
            startActivity(LoginActivity.startAction(activity))
            finish()
        }
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, rootBinding.laTitle)
        ImmersionBar.setTitleBarMarginTop(activity, binding.actHeinfoIvPhoto)
        ImmersionBar.setTitleBarMarginTop(activity, binding.actHeinfoBtnAttention)
        ImmersionBar.setTitleBarMarginTop(activity, binding.actHeinfoBtnYiguanzhu)

        // Pull-to-refresh reloads the profile the same way onResume does and reloads the posts tab
        // separately. The spinner stops in setUserInfo, which runs only after a successful
        // response.
        rootBinding.actBasecoordinatorSrl.setOnRefreshListener {
            if (name.length > 0) {
                searchUser()
            } else {
                getUserInfo()
            }
            (fragments[1] as CommunityListFragment).refreshData()
        }
        binding.actHeinfoBtnAttention.onClick {
            // 1 asks the server to follow and 0 to unfollow. attention turns the result into
            // isFans.
            attention(1)
        }
        binding.actHeinfoBtnYiguanzhu.onClick {
            attention(0)
        }
        binding.actHeinfoTvAttention.onClick {
            startActivity(UserAttentionActivity.startAction(activity, userId))
        }
        binding.actHeinfoTvFans.onClick {
            startActivity(UserFansActivity.startAction(activity, userId))
        }
        rootBinding.actBasecoordinatorTb.binding.imgBack.onClick {
            finish()
        }
        // The toolbar action reads "report", and the dialog button reads "report this user".
        rootBinding.actBasecoordinatorTb.binding.tvAction.text = "举报"
        rootBinding.actBasecoordinatorTb.binding.laAction.onClick {
            val dialog = ReportDialog(activity, userId, ReportDialog.ReportObj.USER, userRelName)
            dialog.report.text = "举报该用户"
            dialog.show()
        }
        // Consumes clicks so they don't reach the views below the player
        rootBinding.actBoardsinfoPlayer.onClick {
        }
        rootBinding.actBoardsinfoPlayer.setMTPlayerControlListener(object : MTMusicPlayerView.onMTPlayerControlCallBack {
            // These player callbacks only forward state to HeSongListFragment through EventBus
            // constants, so the song list can update its items.
            override fun onStartPlay(url: String?) {
                EventBus.getDefault().post(HeSongListFragment.ONSTARTPLAY)
            }

            override fun onPausePlay(url: String?) {
                EventBus.getDefault().post(HeSongListFragment.ONPAUSEPLAY)
            }

            override fun onPlayComplete(url: String?) {
                EventBus.getDefault().post(HeSongListFragment.ONPLAYCOMPLETE)
            }

            override fun onDismissPlayer() {
                // This is the same teardown that onPause and onDestroy run: stop the player, slide
                // it away, tell the song list.
                rootBinding.actBoardsinfoPlayer.onDestory()
                AnimationUtils.dismissBottom(activity, rootBinding.actBoardsinfoPlayer)
                EventBus.getDefault().post(HeSongListFragment.ONDISMISSPLAYER)
            }
        })
        binding.actHeinfoIvPhoto.onClick {
            val pictures = ArrayList<String>()
            // The URL comes from the view tag that setUserInfo stores under
            // R.id.act_heinfo_iv_photo.
            pictures.add(binding.actHeinfoIvPhoto.getTag(R.id.act_heinfo_iv_photo).toString())
            PhotoPreviews.PhotoPreviewBuilder()
                    .setShowDeleteButton(true)
                    .setPhotos(pictures)
                    .setCurrentItem(0)
                    .start(activity)
        }
    }


    override fun initEvent() {
        // Registers the inner Event instance, whose @Subscriber methods receive songs and
        // PlayerStatus posts.
        bindEventBus(Event())
    }

    override fun initFinish() {

    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        // Each startAction puts only one extra, so the other one keeps its default: name stays ""
        // or userId stays 0.
        name = intent.getStringExtra(INTENT_PUT_NAME) ?: name
        userId = intent.getLongExtra(INTENT_PUT_UID, userId)
    }

    override fun titleVisible() {

    }

    override fun titleGone() {

    }

    fun searchUser() {
        // The dialog is dismissed in onNext. On error the activity finishes instead.
        loadingDialog.show()
        apiRetrofit.create(RESTInterface.User::class.java).searchUser(name)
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
                        loadingDialog.dismiss()
                        // 200 is treated as success. Any other code only shows the server message,
                        // and the header keeps its previous contents.
                        if (value.code == 200) {
                            setUserInfo(value)
                        } else {
                            toast(value.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failed lookup closes the profile page rather than leaving an empty
                        // header.
                        finish()
                    }
                })
    }

    fun getUserInfo() {
        // Works like searchUser, but looks the user up by userId.
        loadingDialog.show()
        apiRetrofit.create(RESTInterface.User::class.java).getUserInfo(userId)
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
                        finish()
                    }

                    override fun onNext(value: UserInfoVO) {
                        loadingDialog.dismiss()
                        if (value.code == 200) {
                            setUserInfo(value)
                        } else {
                            toast(value.msg)
                        }
                    }
                })
    }

    fun attention(status: Int) {
        // Nothing is shown or blocked while the request runs, and errors are only logged.
        apiRetrofit.create(RESTInterface.Personal::class.java).getUserAction(userId, status)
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
                        log(e.message ?: e.toString())
                    }

                    override fun onNext(value: UserInfoVO) {
                        if (value.code == 200) {
                            // isFans changes only on code 200. The buttons below are recomputed
                            // either way, so after a rejected request they show the previous state
                            // again.
                            isFans = status
                        }
                        if (isFans == 1) {
                            binding.actHeinfoBtnYiguanzhu.visibility = View.VISIBLE
                            binding.actHeinfoBtnAttention.visibility = View.INVISIBLE
                        } else {
                            binding.actHeinfoBtnAttention.visibility = View.VISIBLE
                            binding.actHeinfoBtnYiguanzhu.visibility = View.INVISIBLE
                        }
                    }
                })
    }

    fun setUserInfo(value: UserInfoVO) {
        rootBinding.actBasecoordinatorSrl.finishRefresh()
        // A successful code with no data means the user does not exist; a toast says so and the
        // page closes.
        if (value.data == null) {
            toast("用户不存在")
            finish()
            return
        }
        val user = value.data!!
        // Runs at most once per instance. With a known id the posts fragment already has the id,
        // so it only needs a refresh. Example: launched by name, userId 0 and inCount 0, so the
        // first branch is skipped and the second one sets fid to the returned uid, refreshes and
        // sets inCount to 1.
        if (userId != 0.toLong() && inCount == 0) {
            (fragments[1] as CommunityListFragment).refreshData()
            inCount++
        }
        if (userId == 0.toLong() && inCount == 0) {
            (fragments[1] as CommunityListFragment).fid = user.uid
            (fragments[1] as CommunityListFragment).refreshData()
            inCount++
        }

        userId = user.uid
        // When the profile is the current user's own, the stored login profile is updated from the
        // server copy and the report action is hidden.
        if (userId == userPreferences.uid) {
            userPreferences.realName = user.realname
            userPreferences.headImg = user.headimg
            userPreferences.intro = user.intro
            userPreferences.position = GSON.toJson(user.position)
            rootBinding.actBasecoordinatorTb.binding.laAction.visibility = View.GONE
        }


        isFans = user.is_foucs
        userRelName = user.realname

        binding.actHeinfoTvName.text = user.realname
        rootBinding.actBasecoordinatorTvTitle.text = user.realname
        // An empty intro shows a default line saying this user has nothing to say.
        binding.actHeinfoTvSignature.text = if (user.intro.length > 0) user.intro else "Ta很懒，什么也不想说~"
        binding.actHeinfoIvPhoto.setIsAddVipTag(user.v_type, user.v_type_icon)
        // Stored so that the avatar click can open this picture in the previewer.
        binding.actHeinfoIvPhoto.setTag(R.id.act_heinfo_iv_photo, user.headimg.toString())
        Glide.with(activity)
                .load(user.headimg)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.actHeinfoIvPhoto)
        // The same image is loaded twice: cropped to a circle for the avatar, and blurred as the
        // header background.
        Glide.with(activity)
                .load(user.headimg)
                .into(BlurImageViewTarget(binding.actHeinfoIvHeader, 25, 0))

        binding.actHeinfoTvAttention.text = "关注 ${user.foucs_count} | "
        binding.actHeinfoTvFans.text = "粉丝 ${user.fans_count} | "
        binding.actHeinfoTvMb.text = "M币 ${user.coin_cnt}"
        if (isFans == 1) {
            binding.actHeinfoBtnYiguanzhu.visibility = View.VISIBLE
            binding.actHeinfoBtnAttention.visibility = View.INVISIBLE
        } else {
            binding.actHeinfoBtnAttention.visibility = View.VISIBLE
            binding.actHeinfoBtnYiguanzhu.visibility = View.INVISIBLE
        }
        // This check must come after the isFans branch, which would otherwise make one follow
        // button visible on the user's own profile.
        if (userId == userPreferences.uid) {
            binding.actHeinfoBtnAttention.visibility = View.INVISIBLE
            binding.actHeinfoBtnYiguanzhu.visibility = View.INVISIBLE
        }
        (fragments[0] as HeSongListFragment).setUserInfo(value)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("OtherZone")
        MobclickAgent.onResume(this)
        // Reloads on every return to the foreground, for example after the attention or fans list,
        // so counts and follow state stay current.
        if (name.length > 0) {
            searchUser()
        } else {
            getUserInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("OtherZone")
        MobclickAgent.onPause(this)
        // Stops playback whenever the page leaves the foreground, and the dismiss post lets the
        // song list clear its playing state.
        rootBinding.actBoardsinfoPlayer.onDestory()
        AnimationUtils.dismissBottom(activity, rootBinding.actBoardsinfoPlayer)
        EventBus.getDefault().post(HeSongListFragment.ONDISMISSPLAYER)
    }

    override fun onDestroy() {
        rootBinding.actBoardsinfoPlayer.onDestory()
        AnimationUtils.dismissBottom(activity, rootBinding.actBoardsinfoPlayer)
        EventBus.getDefault().post(HeSongListFragment.ONDISMISSPLAYER)
        // The player teardown runs before super.onDestroy, and dispose() after it.
        super.onDestroy()
        this.dispose()
    }

    companion object {
        private val INTENT_PUT_NAME = "intent_put_name"
        private val INTENT_PUT_UID = "intent_put_uid"
        val OPENPLAYER = "open_player"

        /**
         * 创建意图接口，便于从外面获取
         *
         * @param context 上下文类类型
         * @param name 用户名
         * @return 意图
         */
        fun startAction(context: Context, name: String): Intent {
            // Puts only the name extra, so the page looks the user up through searchUser.
            val intent = Intent(context, HeInfoActivity::class.java)
            intent.putExtra(INTENT_PUT_NAME, name)
            return intent
        }

        /**
         * 创建意图接口，便于从外面获取
         *
         * @param context 上下文类类型
         * @param uid 用户uid
         * @return 意图
         */
        fun startAction(context: Context, uid: Long): Intent {
            // Puts only the uid extra, so the page loads through getUserInfo.
            val intent = Intent(context, HeInfoActivity::class.java)
            intent.putExtra(INTENT_PUT_UID, uid)
            return intent
        }
    }

    /**
     * 状态实体类
     */
    class PlayerStatus(var status: Int, var murl: String)


    inner class Event {
        @Subscriber
        fun onEvent(dataBean: MyKsong.Data.Song) {
            // The player slides in only if it is hidden, so repeated song events do not replay the
            // animation.
            if (rootBinding.actBoardsinfoPlayer.visibility == View.GONE)
                AnimationUtils.openBottom(activity, rootBinding.actBoardsinfoPlayer)
            // Marking the posted song object as isPlay means the player's title, author and head
            // image are set only the first time that object is received.
            if (!dataBean.isPlay) {
                rootBinding.actBoardsinfoPlayer.setLeftHead(dataBean.headimg)
                rootBinding.actBoardsinfoPlayer.setTvMusicName(dataBean.sname)
                rootBinding.actBoardsinfoPlayer.setTvMusicAuthor(dataBean.uname)
                dataBean.isPlay = true
            }
        }

        @Subscriber
        fun onEvent(event: PlayerStatus) {
            if (event.status == 0) {
                rootBinding.actBoardsinfoPlayer.setPlayMusic()
            } else if (event.status == 1) {
                rootBinding.actBoardsinfoPlayer.startPlay(event.murl)
            } else if (event.status == 2) {
                rootBinding.actBoardsinfoPlayer.setPauseMusic()
            }
        }
    }
}
