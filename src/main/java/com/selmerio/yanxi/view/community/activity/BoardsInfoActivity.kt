/*
 * Shows one community board: a header with the board's blurred cover, name, intro, capped member
 * and post counts, follow button and moderator avatars, above two paged post lists and a list of
 * pinned posts. The board id comes from the launching intent and feeds every request. Each
 * pull-to-refresh, follow toggle or first start calls getBoardsInfo. A successful answer is
 * rendered by setBoardsInfo, which then refreshes both post lists and loads the pinned posts and
 * the user's info. The post-publish result and string events on the event bus refresh the lists or
 * the pinned posts after the first load.
 */
package com.selmerio.yanxi.view.community.activity

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.extensions.toBoolean
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseCoordinatorActivity
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityBoardsinfoBinding
import com.selmerio.yanxi.entity.net.BoardsInfo
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.TopBoardsList
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.ToastMessage
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.glide.BlurImageViewTarget
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.community.adapter.BoardsStickRecyclerAdapter
import com.selmerio.yanxi.view.community.bean.BoardHallRefresh
import com.selmerio.yanxi.view.community.fragment.CommunityListFragment
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class BoardsInfoActivity : BaseCoordinatorActivity(), IInitialize {
    /**
     * Set only by setBoardsInfo from the loaded board's name; PushDynamicActivity receives it when
     * the publish button opens that screen.
     */
    private lateinit var boardName: String

    /**
     * Last board data loaded with code 200; stays null until then, so boardsAttention sends
     * nothing before the first load.
     */
    private var data: BoardsInfo.Data? = null

    lateinit var binding: ActivityBoardsinfoBinding

    /**
     * Request code for the publish screen; onActivityResult matches it to refresh both lists.
     */
    val PUBLISH = 1

    /**
     * Reads boardsId, so initStart must already have copied it from the intent, or both lists get
     * -1. Each call appends two entries to the shared fragments list, and later code reaches them
     * as fragments[0] and fragments[1].
     */
    override fun getFragments(): MutableList<BaseFragment> {
        fragments.add(CommunityListFragment.newInstance(CommunityListFragment.Type.BOARDSLIST.ordinal, boardsId))
        fragments.add(CommunityListFragment.newInstance(CommunityListFragment.Type.BOARDSLIST_NEW.ordinal, boardsId))
        return fragments
    }

    /**
     * Tab labels are paired with getFragments by index: the first label goes with the BOARDSLIST
     * page and the second with BOARDSLIST_NEW.
     */
    override fun getIconItem(): MutableList<String> {
        val icomItems = ArrayList<String>()
        icomItems.add("全部")
        icomItems.add("热门")
        return icomItems
    }

    /**
     * Assigns the lateinit binding; initStart, initView and every renderer read it, so this must
     * run before them or they throw on access.
     */
    override fun getHeaderView(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_boardsinfo, null, false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(), rootBinding.laTitle)
        ImmersionBar.setTitleBarMarginTop(getActivity(), binding.actBoardsinfoIvPicture)
        // getLongExtra falls back to -1 when the intent carries no board id.
        boardsId = intent.getLongExtra(BOARDS_ID, -1)
    }

    override fun initView() {
        rootBinding.actBasecoordinatorTb.binding.tvTitle.visibility = View.GONE
        var imgBack = rootBinding.actBasecoordinatorTb.binding.imgBack
        imgBack.setImageResource(R.mipmap.back_white)

        imgBack.onClick {
            if (Build.VERSION.SDK_INT >= 21) {
                finishAfterTransition()
            } else {
                finish()
            }
        }
        rootBinding.actBoardsinfoPublish.visibility = View.VISIBLE
        rootBinding.actBoardsinfoPublish.onClick {
            // A logged-in user without a stored mobile number is sent to the login screen with a
            // return path first; a logged-out user goes straight to the login screen.
            if (getUserPreferences(this@BoardsInfoActivity).isLogin) {
                if (getUserPreferences(this@BoardsInfoActivity).mobile?.isEmpty() ?: true) {
                    toast(ToastMessage.BIND_MOBILE)
                    val outPath = getActivity().activityToView(getActivity().newPath())
                    startActivity(LoginActivity.startAction(getActivity(), outPath, 4))
                    return@onClick
                }
                // Nothing happens until the board info has loaded and set boardName.
                if (!this@BoardsInfoActivity::boardName.isInitialized) {
                    return@onClick
                }
                // Started for a result so that onActivityResult can reload the posts after
                // publishing.
                startActivityForResult(PushDynamicActivity.startAction(getActivity(), boardId = boardsId, boardName = boardName), PUBLISH)
            } else {
                startActivity(LoginActivity.startAction(getActivity()))
            }
        }
        // A pull-to-refresh reloads the board info only; the lists and pinned posts follow from
        // setBoardsInfo on success.
        rootBinding.actBasecoordinatorSrl.setOnRefreshListener {
            finishData()
        }

        // The member row and the whole header open the same admin screen, sharing the header
        // picture as the transition element on API 21 and up.
        binding.actBoardsinfoRlMember.onClick {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val options = ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                        binding.actBoardsinfoIvPicture,
                        "robot"//与xml文件对应
                )
                startActivity(AdminManageActivity.startAction(getActivity(), boardsId), options.toBundle())
            } else {
                startActivity(AdminManageActivity.startAction(getActivity(), boardsId))
            }
        }

        binding.actBoardsinfoTvAttention.onClick {
            boardsAttention()
        }

        binding.root.onClick {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val options = ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                        binding.actBoardsinfoIvPicture,
                        "robot"//与xml文件对应
                )
                startActivity(AdminManageActivity.startAction(getActivity(), boardsId), options.toBundle())
            } else {
                startActivity(AdminManageActivity.startAction(getActivity(), boardsId))
            }
        }

        binding.actBoardsinfoRvStick.layoutManager = LinearLayoutManager(getActivity())
        // Starts empty; getTopBoardsList fills it, and taps go through onItemClick.
        binding.actBoardsinfoRvStick.adapter = BoardsStickRecyclerAdapter(ArrayList())
        binding.actBoardsinfoRvStick.addOnItemTouchListener(onItemClick)
    }

    override fun initEvent() {
        // Registers an inner Event instance, so string posts matching FINISH_HOT or FINISH_TOP
        // reach this activity.
        bindEventBus(Event())
    }

    override fun initFinish() {
        finishData()
    }

    /**
     * titleGone and titleVisible switch together between the white back icon with no title and the
     * dark icon with the board name, which setBoardsInfo writes into the title.
     */
    override fun titleGone() {
        rootBinding.actBasecoordinatorTb.binding.imgBack.setImageResource(R.mipmap.back_white)
        rootBinding.actBasecoordinatorTb.binding.tvTitle.visibility = View.GONE
    }

    override fun titleVisible() {
        rootBinding.actBasecoordinatorTb.binding.imgBack.setImageResource(R.mipmap.back)
        rootBinding.actBasecoordinatorTb.binding.tvTitle.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()

        MobclickAgent.onPageStart(javaClass.simpleName)
        // Runs on every resume as well as after each successful board load.
        getUserInfo()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    /**
     * Public refresh entry used by pull-to-refresh and initFinish; it only reloads the board info.
     */
    fun finishData() {
        getBoardsInfo()
    }

    //获取置顶列表
    private fun getTopBoardsList() {
        getApiRetrofit().create(RESTInterface.Board::class.java).getTopBoardsList(boardsId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<TopBoardsList> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    // Code 200 with a non-empty list shows the pinned section; a null or empty
                    // list hides it; any other code only shows the server message and leaves the
                    // section as it was.
                    override fun onNext(value: TopBoardsList) {
                        if (value.code == 200) {
                            if ((value?.data?.size ?: 0) > 0) {
                                (binding.actBoardsinfoRvStick.adapter as BoardsStickRecyclerAdapter).setNewData(value.data)
                                binding.actBoardsinfoLlStick.visibility = View.VISIBLE
                            } else {
                                binding.actBoardsinfoLlStick.visibility = View.GONE
                            }
                        } else {
                            toast(value.msg.toString())
                        }
                    }

                })
    }

    //关注或取消关注版块
    private fun boardsAttention() {
        // A tap before the board info has loaded does nothing.
        if (data != null) {
            // The flag sent is the opposite of the loaded is_follow, so the same button follows or
            // unfollows.
            val isAttention = data!!.is_follow.toBoolean().not().toInt()
            getApiRetrofit().create(RESTInterface.Board::class.java).boardsAttention(boardsId, isAttention)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<MsgStateVO> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(msgStateVO: MsgStateVO) {
                            if (msgStateVO.code == 200) {
                                // The button is not changed directly; reloading the board info
                                // renders the new follow state through setIsAttention.
                                getBoardsInfo()
                                //刷新社区大厅
                                EventBus.getDefault().post(BoardHallRefresh(true))
                            } else {
                                toast(msgStateVO.msg.toString())
                            }
                        }
                    })
        }
    }

    //获取版块信息
    private fun getBoardsInfo() {
        getApiRetrofit().create(RESTInterface.Board::class.java).getBoardsInfo(boardsId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<BoardsInfo> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(value: BoardsInfo) {
                        // Only a success stores data and renders; every other code stops the
                        // refresh spinner and shows the message, and code 211 also closes the
                        // screen.
                        if (value.code == 200) {
                            data = value.data
                            setBoardsInfo(data!!)
                        } else {
                            rootBinding.actBasecoordinatorSrl.finishRefresh()
                            toast(value.msg)
                            if (value.code == 211) {
                                finish()
                            }
                        }
                    }

                    // Network failures also stop the spinner after the base observer's own
                    // handling.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        rootBinding.actBasecoordinatorSrl.finishRefresh()
                    }
                })
    }


    /**
     * Skipped when logged out. Any answer dismisses loadingDialog, and code 200 saves the user's
     * position as JSON in the user preferences.
     */
    fun getUserInfo() {
        if (getUserPreferences(this).isLogin) {
            getApiRetrofit().create(RESTInterface.User::class.java).getUserInfo()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<UserInfoVO> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(userInfoVO: UserInfoVO) {
                            loadingDialog.dismiss()
                            if (userInfoVO.code == 200) {
                                getUserPreferences(this@BoardsInfoActivity).position = GSON.toJson(userInfoVO.data.position)
                            } else {
                                toast(userInfoVO.msg)
                            }
                        }
                    })
        }
    }

    /**
     * Both states use white text; only the label and the background drawable differ.
     */
    private fun setIsAttention(isAttention: Boolean) {
        if (isAttention) {
            binding.actBoardsinfoTvAttention.text = "已关注"
            binding.actBoardsinfoTvAttention.setTextColor(ContextCompat.getColor(getActivity(), R.color.white))
            binding.actBoardsinfoTvAttention.setBackgroundResource(R.drawable.shape_act_heinfo_tv_yiguanzhu_white)
        } else {
            binding.actBoardsinfoTvAttention.text = "关注"
            binding.actBoardsinfoTvAttention.setTextColor(ContextCompat.getColor(getActivity(), R.color.white))
            binding.actBoardsinfoTvAttention.setBackgroundResource(R.drawable.shape_radius_24dp_ffcc00)
        }
    }

    fun setBoardsInfo(data: BoardsInfo.Data) {
        // Assigned first, so the publish button works from this point on.
        boardName = data.name
        // Reached only on a successful load; a failed request finishes the refresh in
        // getBoardsInfo.
        rootBinding.actBasecoordinatorSrl.finishRefresh()
        rootBinding.actBasecoordinatorTb.binding.tvTitle.text = data.name.toString()
        binding.actBoardsinfoTvBoardsname.text = data.name.toString()

        val coverUrl = data.cover.toString()
        Glide.with(this).load(coverUrl)
                .into(BlurImageViewTarget(binding.actBoardsinfoIvBg, 25, 0))

        binding.actBoardsinfoTvIntro.text = data.intro.toString()
        // Counts above 9999 are capped: 10000 members shows "成员:9999+", while 9999 shows the exact
        // number.
        var memberText = "成员:" + data.follow_cnt
        if (data.follow_cnt > 9999) {
            memberText = "成员:9999+"
        }
        binding.actBoardsinfoTvMember.text = memberText

        var essayText = "帖子:" + data.essay_cnt
        if (data.essay_cnt > 9999) {
            essayText = "帖子:9999+"
        }
        binding.actBoardsinfoTvBoardsnum.text = essayText


        setIsAttention(data.is_follow.toBoolean())

        // Any moderator or vice moderator hides the apply view. Avatars are filled by index:
        // moderators 0 and 1 go into the big photos, and vice moderators 0 to 2 go into photos 1
        // to 3. This code only ever makes these views visible.
        if ((data.moderators?.size ?: 0) > 0) {
            binding.actBoardsinfoTvApplyfor.visibility = View.GONE
            // A second moderator avatar is loaded only when the list has at least two entries, so
            // moderators!![1] is in range.
            if ((data.moderators?.size
                            ?: 0) > 1) {
                binding.actBoardsinfoIvPhoto2Big.visibility = View.VISIBLE
                Glide.with(this).load(data.moderators!![1].headimg.toString())
                        .apply(RequestOptions().placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default))
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.actBoardsinfoIvPhoto2Big)
            }
            binding.actBoardsinfoIvPhotoBig.visibility = View.VISIBLE
            Glide.with(this).load(data.moderators!![0].headimg.toString())
                    .apply(RequestOptions().placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default))
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.actBoardsinfoIvPhotoBig)
        }

        if ((data.vice_moderators?.size ?: 0) > 0) {
            binding.actBoardsinfoTvApplyfor.visibility = View.GONE
            binding.actBoardsinfoVLine.visibility = View.VISIBLE
            // The size checks guard each index: three vice moderators fill all three photos, and
            // one fills only photo 1.
            if ((data.vice_moderators?.size
                            ?: 0) > 2) {
                binding.actBoardsinfoIvPhoto3.visibility = View.VISIBLE
                Glide.with(this).load(data.vice_moderators!![2].headimg.toString())
                        .apply(RequestOptions().placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default))
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.actBoardsinfoIvPhoto3)
            }
            if ((data.vice_moderators?.size
                            ?: 0) > 1) {
                binding.actBoardsinfoIvPhoto2.visibility = View.VISIBLE
                Glide.with(this).load(data.vice_moderators!![1].headimg.toString())
                        .apply(RequestOptions().placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default))
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.actBoardsinfoIvPhoto2)
            }
            binding.actBoardsinfoIvPhoto1.visibility = View.VISIBLE
            Glide.with(this).load(data.vice_moderators!![0].headimg.toString())
                    .apply(RequestOptions().placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default))
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.actBoardsinfoIvPhoto1)
        }
        // The pager adds its pages at its first layout, which the first answer can come before, so
        // the lists are refreshed once the pager has laid its pages out.
        rootBinding.viewPager.post {
            (fragments[0] as CommunityListFragment).refreshData()
            (fragments[1] as CommunityListFragment).refreshData()
        }
        // These requests run only after a successful board load, so a failed load fetches no
        // pinned posts here.
        getTopBoardsList()
        getUserInfo()
    }

    /**
     * A tap on a pinned post opens its detail by eid for logged-in users; otherwise it opens the
     * login screen.
     */
    private val onItemClick = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (getUserPreferences(this@BoardsInfoActivity).isLogin) {

                val dataBean = adapter!!.getItem(position) as TopBoardsList.Data
                startActivity(CommunityDetailActivity.startAction(getActivity(), dataBean.eid))

            } else {
                startActivity(LoginActivity.startAction(getActivity()))
            }
        }

    }

    /**
     * Filled by getFragments. The publish result, the post-load refresh and FINISH_HOT rely on the
     * two list pages sitting at index 0 and 1.
     */
    val fragments = ArrayList<BaseFragment>()

    /**
     * Stays -1 until initStart reads the intent extra.
     */
    private var boardsId: Long = -1


    /**
     * The back key ends the screen with the shared-element return transition on API 21 and up. The
     * method returns false for every key, so no key is reported as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition()
            } else {
                finish()
            }
        }
        return false
    }

    companion object {

        /**
         * Inside the companion object, javaClass is the companion's own class, so these tags take
         * its simple name as the prefix; Event.onEvent compares incoming strings against them.
         */
        val FINISH_HOT = javaClass.simpleName.plus("hot")
        val FINISH_TOP = javaClass.simpleName.plus("top")

        /**
         * Extra key written by startAction and read by initStart.
         */
        var BOARDS_ID = "boardId"

        /**
         * Builds the launch intent that carries the board id under BOARDS_ID.
         */
        fun startAction(context: Context, boardId: Long): Intent {
            val intent = Intent(context, BoardsInfoActivity::class.java)
            intent.putExtra(BOARDS_ID, boardId)
            return intent
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Both lists are refreshed for any result code on this request, including a cancel.
            PUBLISH -> {
                //刷新动态
                (fragments[0] as CommunityListFragment).refreshData()
                (fragments[1] as CommunityListFragment).refreshData()
            }
        }
    }

    /**
     * Receives plain string events. FINISH_HOT refreshes only the second list page, FINISH_TOP
     * reloads only the pinned posts, and any other string is ignored.
     */
    inner class Event {
        @Subscriber
        fun onEvent(state: String) {
            if (BoardsInfoActivity.FINISH_HOT == state) {
                (fragments[1] as CommunityListFragment).refreshData()
            }

            if (BoardsInfoActivity.FINISH_TOP == state) {
                getTopBoardsList()
            }
        }
    }


}
