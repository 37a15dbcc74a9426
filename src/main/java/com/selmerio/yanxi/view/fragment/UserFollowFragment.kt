/*
 * Shows a paged list of works from the users that a given user follows, loaded from the community
 * follow endpoint into a MultiType RecyclerView, and handles like, follow, share, comment and play
 * actions on each row. initView must run first, because it builds the adapter and the shared
 * itemList, and every later call assumes both exist. Each network reply mutates itemList in place
 * and then notifies the adapter. The adapter holds the same list instance, so the two stay in
 * step. EventBus events can reset the list or stop playback, and the subscription opened in
 * initView is closed again in onDestroy.
 */
package com.selmerio.yanxi.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.DefaultBinder
import com.selmerio.yanxi.adapter.DefaultItem
import com.selmerio.yanxi.adapter.UserFollowItemBinder
import com.selmerio.yanxi.entity.info.ComEvent
import com.selmerio.yanxi.entity.info.UserFollowMusicPlayEvent
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.HomeListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.SongDetial
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.OtherUserInfoActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.widget.MyLinearLayoutManager

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_user_follow.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Implements the row callbacks of UserFollowItemBinder and the comment-count callback of
 * CommentDialogFragment, so both report back to this fragment.
 */
@SuppressLint("CheckResult")
class UserFollowFragment : Fragment(), UserFollowItemBinder.OnUserFollowClickListener, CommentDialogFragment.OnCommentUpdateListener {
    /**
     * Read from the arguments and passed to UserFollowItemBinder, which receives it when it is
     * constructed.
     */
    private var isFromMine: Boolean = false
    /**
     * The user whose followed accounts are listed, read from the arguments under FRAGMENT_UID_USER
     * and sent with each page request.
     */
    private var userId: Long = 0
    val userPreferences by lazy { UserPreferences.getInstance() }
    private val layoutId: Int
        @LayoutRes
        get() = R.layout.fragment_user_follow
    var multiTypeAdapter: MultiTypeAdapter? = null
    private lateinit var userFollowItemBinder: UserFollowItemBinder
    /**
     * Given to the adapter as its items in initView, so every add, set or clear here changes what
     * the adapter shows once it is notified.
     */
    var itemList: MutableList<Any>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Both arguments reads use !!, so creating this fragment without an arguments Bundle
        // throws here.
        userId = arguments!!.getLong(IntentExtras.Fragment.FRAGMENT_UID_USER)
        multiTypeAdapter = MultiTypeAdapter()
        itemList = ArrayList()
        rv_search_result.adapter = multiTypeAdapter
        rv_search_result.layoutManager = MyLinearLayoutManager(this!!.activity)
        isFromMine = arguments!!.getBoolean("IS_FROM_MINE", false)
        userFollowItemBinder = UserFollowItemBinder(R.layout.user_follow_works_item, this!!.activity, isFromMine)
        userFollowItemBinder.setOnUserFollowClickListener(this)
        // Only HomeListVO.Data.ListBean rows and the DefaultItem placeholder are registered, so
        // those are the only item types itemList can hold when the adapter binds.
        multiTypeAdapter!!.register(HomeListVO.Data.ListBean::class.java, userFollowItemBinder)
        multiTypeAdapter!!.register(DefaultItem::class.java, DefaultBinder(R.layout.common_defalut_layout))
        multiTypeAdapter!!.items = itemList!!
        // The first page is requested before the load-more listener is attached, and later pages
        // come only from load-more events.
        getAttentionList()
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener { getAttentionList() }
        layout_error.init()
        layout_error.setContent(rv_search_result!!)
        // The error layout wraps the RecyclerView and starts out showing loading, until onNext
        // calls ok() or onError calls error().
        layout_error.loading()
        // The matching unregister happens in onDestroy, so the two @Subscriber methods receive
        // events only while the fragment is alive.
        EventBus.getDefault().register(this)
    }

    @Subscriber
    fun onComEvent(event: ComEvent) {
        // Only what == 1 is handled, as a full reload. The list is cleared, paging restarts at 1
        // and the no-more-data state is reset so load-more works again.
        when (event.what) {
            1 -> {
                itemList!!.clear()
                page = 1
                refreshLayout!!.resetNoMoreData()
                getAttentionList()
            }
        }
    }

    @Subscriber
    fun onMusicEvent(event: UserFollowMusicPlayEvent) {
        // When a play event arrives, any row this list is playing is stopped. The binder's
        // playPosition is cleared to -1 first, then the old row is rebound so it redraws as not
        // playing.
        if (event.isPlay) {
            if (multiTypeAdapter != null) {
                val playPosition = userFollowItemBinder.playPosition
                userFollowItemBinder.playPosition = -1
                userFollowItemBinder.setPlay(false)
                multiTypeAdapter!!.notifyItemChanged(playPosition)
            }
        }
    }

    /**
     * The next page to request. onNext advances it after every reply, whatever the code was, while
     * onError leaves it alone so a retry asks for the same page.
     */
    var page = 1
    fun getAttentionList() {
        apiRetrofit.create(RESTInterface.Community::class.java).followNew(page, 0, userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<CommunityListVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    // The retry button calls getAttentionList again with the unchanged page, after
                    // putting the error layout back into loading.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        layout_error?.error()
                        layout_error?.findViewById<TextView>(R.id.btn_retry)?.setOnClickListener {
                            layout_error?.loading()
                            getAttentionList()
                        }
                    }

                    override fun onNext(value: CommunityListVO) {
                        if (value.code == 200) {
                            layout_error?.ok()
                            // Each essay entry is turned into a ListBean through its positional
                            // constructor, so the argument order here must match that
                            // constructor's parameter order exactly.
                            for (i in value.data.essay.indices) {
                                itemList!!.add(HomeListVO.Data.ListBean(
                                        value.data.essay.get(i).song_id, value.data.essay.get(i).playtimes, value.data.essay.get(i).cover_cover, value.data.essay.get(i).myuser_id, value.data.essay.get(i).remarker_count,
                                        value.data.essay.get(i).txt, value.data.essay.get(i).uname, value.data.essay.get(i).is_follow, value.data.essay.get(i).cover_name, value.data.essay.get(i).headimg,
                                        value.data.essay.get(i).time_lyric, value.data.essay.get(i).time_lyric, value.data.essay.get(i).lovecount, value.data.essay.get(i).is_love, value.data.essay.get(i).music_url,
                                        value.data.essay.get(i).is_love, value.data.essay.get(i).is_love, value.data.essay.get(i).headimg, value.data.essay.get(i).headimg, value.data.essay.get(i).is_love,
                                        value.data.essay.get(i).create_time, value.data.essay.get(i).pk))
                            }
                            // Paging ends when the page just loaded is the last one, or when the
                            // server reports zero pages. For example, with totalpage 3, pages 1
                            // and 2 end with finishLoadMore(true), and page 3 ends with no more
                            // data.
                            if (value.data.totalpage == page || value.data.totalpage == 0) {
                                // The placeholder is added only when nothing at all was loaded, so
                                // an empty followed list shows the empty-state item rather than a
                                // blank screen.
                                if (itemList!!.isEmpty()) {
                                    itemList!!.add(DefaultItem("大大还没有关注的人哦~", "孤独...", R.drawable.ic_empty_common, R.color.black))
                                }
                                refreshLayout?.finishLoadMoreWithNoMoreData()
                            } else {
                                refreshLayout?.finishLoadMore(true)
                            }
                            multiTypeAdapter!!.notifyDataSetChanged()
                        } else {
                            refreshLayout?.finishLoadMore(true)
                        }
                        page++
                    }
                })
    }

    /**
     * status 1 asks the server to follow the row's author and 0 to unfollow, and the same value is
     * stored in isfocus on success.
     */
    private fun follow(item: HomeListVO.Data.ListBean, position: Int, status: Int) {
        apiRetrofit.create(RESTInterface.Personal::class.java).getUserAction(item.myuser_id.toLong(),
                status
        )
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserInfoVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(value: UserInfoVO) {
                        // Both 200 and 210 are treated as success. The row is updated locally
                        // rather than reloaded, and the analytics event reported depends on the
                        // direction.
                        if (value.code == 200 || value.code == 210) {
                            item.isfocus = status
                            itemList?.set(position, item)
                            multiTypeAdapter!!.notifyItemChanged(position)
                            when (status) {
                                0 -> {
                                    UmengDataReportUtil.onEvent(activity, R.string.v102_unfollow_success_users, "个人页")
                                }
                                1 -> {
                                    UmengDataReportUtil.onEvent(activity, R.string.v102_follow_success_users, "个人页")
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Sends the opposite of the current like state: 0 when islove is 1, otherwise 1.
     */
    private fun favour(item: HomeListVO.Data.ListBean, position: Int) {
        apiRetrofit.create(RESTInterface.Song::class.java).favour(
                item.song_id.toLong(),
                if (item.islove == 1) 0 else 1
        )
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onComplete() {
                        super.onComplete()

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(value: MsgStateVO) {
                        if (value.code == 200) {
                            // On success the local like flag is flipped and song_love is moved by
                            // one to match. For example, islove 0 with song_love 5 becomes islove
                            // 1 with song_love 6.
                            if (item.islove == 1) {
                                item.islove = 0
                                item.song_love--
                                ActivityUtil.toast("取消点赞")
                            } else {
                                UmengDataReportUtil.onEvent(activity, R.string.v102_like_success_users)
                                ActivityUtil.toast("点赞成功")
                                item.islove = 1
                                item.song_love++
                            }
                            itemList?.set(position, item)
                            // The "favour" payload asks the binder for a partial rebind instead of
                            // a full rebind of the row.
                            multiTypeAdapter!!.notifyItemChanged(position, "favour")
                        }
                    }
                })

    }

    /**
     * Builds a playlist from the whole of itemList, with one SongDetial per row in list order, so
     * the clicked position indexes the same song in the play screen.
     */
    override fun onUserFollowItemClick(item: HomeListVO.Data.ListBean, position: Int) {
        val songDetials = ArrayList<SongDetial>()
        itemList!!.forEachIndexed { index, any ->
            val item = any as HomeListVO.Data.ListBean
            val songDetial = SongDetial(item.song_id, item.playtimes, item.cover, 0, item.remark_count,
                    item.intro, item.nickname, 0, item.songname, item.myuser_head,
                    "", "", item.song_love, 1, item.music_url,
                    0, 0, null, null, item.is_hot)
            songDetials.add(songDetial)
        }
        // The playlist is passed to the play activity as a JSON string, together with the clicked
        // row's nickname and index.
        val songDetailList = GSON.toJson(songDetials)
        ActivityUtil.toPlayPagerActivity(activity, songDetailList, item.nickname ?: "", position)
    }

    override fun onUserFollowItemUpdate(position: Int) {
        val payload = ArrayList<Any>()
        // The single-element payload list requests a partial rebind of the row, not a full one.
        payload.add("payload")
        multiTypeAdapter!!.notifyItemChanged(position, payload)
    }

    /**
     * Called when playback of a row finishes. It clears playPosition and rebinds the row that was
     * playing so it drops its playing state.
     */
    override fun onUserFollowItemComplete() {
        val playPosition = userFollowItemBinder.playPosition
        userFollowItemBinder.playPosition = -1
        multiTypeAdapter!!.notifyItemChanged(playPosition)
    }

    override fun onUserFollowShare(item: HomeListVO.Data.ListBean?) {
        // Sharing requires a login. A logged-out user is sent to LoginActivity, started from the
        // application context, which is why FLAG_ACTIVITY_NEW_TASK is added.
        if (!userPreferences.isLogin) {
            app.application.startActivity(LoginActivity.startAction(app.application).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else {
            val shareMole = ShareModel()
            shareMole.imgUrl = item!!.cover
            shareMole.mContent = item.nickname
            // The share link is the web play page plus query parameters for the song id, the
            // sharing user's uid, the current time in milliseconds and isqrcode=0.
            shareMole.shareUrl = WebURL.WEB_PLAY + "?id=" + item.song_id + "&shareuserid=" + userPreferences.uid + "&sharetime=" + System.currentTimeMillis() + "&isqrcode=0"
            shareMole.title = item.songname
            shareMole.musicUrl = item.music_url
            shareMole.pkId = item.song_id
            UmengDataReportUtil.onEvent(activity, R.string.v102_share_click, "个人主页")
            val shareDialogFragment = ShareDialogFragment.newInstance("个人主页点击分享", item.song_id.toLong(), Gson().toJson(shareMole))
            shareDialogFragment.show(childFragmentManager, "")
        }
    }

    override fun onUserFollowPlaySong(item: HomeListVO.Data.ListBean?, position: Int) {
        // Rebinds every row so that each item redraws its play state after a song starts.
        multiTypeAdapter!!.notifyDataSetChanged()
    }

    override fun onUserFollowCommentSong(item: HomeListVO.Data.ListBean, position: Int) {
        // The position passed here comes back through commentUpdate, which is how the new count
        // reaches the right row.
        val commentDialogFragment = CommentDialogFragment.newInstance(item.song_id, item.remark_count, position)
        commentDialogFragment.setOnCommentUpdateListener(this)
        commentDialogFragment.show(childFragmentManager, "")
    }

    override fun onUserFollowLikeSong(item: HomeListVO.Data.ListBean, position: Int) {
        favour(item, position)
    }

    /**
     * Receives the updated comment count from CommentDialogFragment and writes it into the row at
     * that position. The cast assumes the row is a ListBean.
     */
    override fun commentUpdate(comment: Int, position: Int) {
        val item = itemList!!.get(position) as HomeListVO.Data.ListBean
        item.remark_count = comment
        itemList?.set(position, item)
        multiTypeAdapter!!.notifyItemChanged(position)
    }

    override fun onUserFollowUserClick(item: HomeListVO.Data.ListBean) {
        if (!userPreferences.isLogin || userPreferences.uid != item.myuser_id.toLong()) {//不是自己主页进入个人信息页面
            val intent = Intent(activity, OtherUserInfoActivity::class.java)
            intent.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, item.myuser_id.toLong())
            startActivity(intent)
        }
    }

    override fun onUserFollowFollow(item: HomeListVO.Data.ListBean, position: Int) {
        // Unfollowing needs confirmation in a HintDialog. Following when isfocus is not 1 is sent
        // at once without a dialog.
        if (item.isfocus == 1) {
            // The dialog is created only while the fragment is attached to an activity; otherwise
            // hintDialog is null and nothing is shown.
            val hintDialog = this!!.activity?.let { HintDialog(it) }
            hintDialog?.content?.text = "确定不再关注该用户吗？"
            hintDialog?.confirm?.setOnClickListener {
                follow(item, position, 0)
                hintDialog.dismiss()
            }
            hintDialog?.cancel?.setOnClickListener { hintDialog.dismiss() }
            hintDialog?.show()
        } else {
            follow(item, position, 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the binder's play listener and ends the EventBus registration made in initView.
        userFollowItemBinder.removeOnPlayEventListener()
        EventBus.getDefault().unregister(this)
    }
}
