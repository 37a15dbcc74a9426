/*
 * Shows a feed of posts from followed users, fetched page by page from the community endpoint into
 * a single list that one MultiTypeAdapter renders with a binder chosen per item class.
 * Pull-to-refresh and load-more drive getAttentionList, and when the feed reaches its last page or
 * comes back empty, getFollowUserList appends a header, recommended users and an end marker, then
 * turns load-more off. Taps on rows lead to playback through MediaPlayerManager, to like, comment
 * and follow requests, to the share dialog or to other screens. If publish info is stored, a
 * Handler loop polls obtainUrl every 5 seconds until the song is ready, fails, or 11 polls have
 * gone without a result. EventBus login and profile events rebuild the list and the avatar, and
 * onDestroy undoes each registration made in initView.
 */
package com.selmerio.yanxi.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.adapter.BottomDividerBinder
import com.selmerio.yanxi.adapter.DiscoverItemBinder
import com.selmerio.yanxi.adapter.EmptyFollowBinder
import com.selmerio.yanxi.adapter.FollowLoginBinder
import com.selmerio.yanxi.adapter.FollowMoreRecommendBinder
import com.selmerio.yanxi.adapter.FollowUserBinder
import com.selmerio.yanxi.adapter.SongUploadShareBinder
import com.selmerio.yanxi.adapter.recommend.HotItemTitle
import com.selmerio.yanxi.adapter.recommend.HotTitleBinder
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.entity.info.EmptyFollow
import com.selmerio.yanxi.entity.info.FollowLogin
import com.selmerio.yanxi.entity.info.FollowNoMoreRecommend
import com.selmerio.yanxi.entity.info.FollowUser
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.info.UpdateUserInfo
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.HomeListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.SongCreateVO
import com.selmerio.yanxi.entity.net.SongPlayerObtainVO
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.util.GlideRoundedCornersTransform
import com.selmerio.yanxi.util.KeyBoardUtil
import com.selmerio.yanxi.util.SPUtil
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.SoundPlayer
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.MessageActivity
import com.selmerio.yanxi.view.activity.MineActivity
import com.selmerio.yanxi.view.activity.OtherUserInfoActivity
import com.selmerio.yanxi.view.activity.PlayInfoActivity
import com.selmerio.yanxi.widget.CommentBottomPopupWindow
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.setTextColorResource
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Implements the click interfaces of the binders registered in initView, plus the player listener;
 * it is added to MediaPlayerManager at the end of initView and removed in onDestroy.
 */
class FollowFragment : Fragment(), DiscoverItemBinder.OnDiscoverItemClickListener,
    SongUploadShareBinder.OnSongUploadShareClickListener,
    FollowLoginBinder.OnBindViewHolderClickListener, FollowUserBinder.OnFollowUserItemClickListener,
    OnMediaPlayerListener {
    override fun onChangeMusic(music: Music?) {

    }

    override fun onStartMusic() {

    }

    /**
     * A pause from any source clears the binder's single play flag, so the whole list is redrawn
     * rather than one row.
     */
    override fun onPauseMusic() {
        discoverItemBinder.setPlay(false)
        multiTypeAdapter.notifyDataSetChanged()
    }

    override fun onUpdateProgress(pk: Long, duration: Int, progress: Int) {

    }

    override fun onCompleted() {

    }

    override fun onBufferingUpdate(percent: Int) {

    }

    override fun onStopPlayer() {

    }

    /**
     * The id is the current time in milliseconds, so each call makes a new entry, while pk carries
     * the song id that onDiscoverItemSongPlay compares against the playing track.
     */
    private fun playSong(data: HomeListVO.Data.ListBean) {
        val music = Music()
        music.id = System.currentTimeMillis()
        music.composer = data.nickname
        music.cover_cover = data.cover
        music.cover_intro = data.intro
        music.cover_name = data.songname
        music.pk = data.song_id.toLong()
        music.songlrc = data.songlrc
        music.cover_addr = data.music_url
        MediaPlayerManager.getInstance().addAndPlay(music, true)
    }

    /**
     * isfocus is passed as 0 here, whereas getOtherUserInfo forwards the feed row's own isfocus
     * value.
     */
    override fun getFollowUserInfo(item: FollowUser.DataBean.RecuserBean) {
        val intent = Intent(activity,OtherUserInfoActivity::class.java)
        intent.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, item.pk.toLong())
        intent.putExtra("isfocus",0)
        startActivity(intent)
    }

    /**
     * Guests go to login instead; the intent starts from the application context, which is why
     * FLAG_ACTIVITY_NEW_TASK is added.
     */
    override fun onFollowUser(item: FollowUser.DataBean.RecuserBean, position: Int) {
        if (!userPreferences.isLogin) {
            with(app.application) {
                startActivity(LoginActivity.startAction(this).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
            }
            return
        }
        follow(item.pk.toLong(), item, position)
    }

    override fun onBindViewHolderLoginClick() {
        with(app.application) {
            startActivity(LoginActivity.startAction(this).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }
    }

    /**
     * Works as a toggle. If the tapped song is the one playing, it pauses and clears the flag. If
     * another song is playing, it pauses that song and starts this one. If nothing is playing, it
     * starts this one. When the player is playing but playMusic is null, it only pauses and leaves
     * the flag as it was. In every case the tapped position is recorded.
     */
    override fun onDiscoverItemSongPlay(item: HomeListVO.Data.ListBean, position: Int) {
        if (MediaPlayerManager.getInstance().isPlaying) {
            MediaPlayerManager.getInstance().pausePlayer()
            if (null != MediaPlayerManager.getInstance().playMusic) {
                if (MediaPlayerManager.getInstance().playMusic.pk == item.song_id.toLong()) {
                    discoverItemBinder.setPlay(false)
                } else {
                    discoverItemBinder.setPlay(true)
                    playSong(item)
                }
            }
        } else {
            discoverItemBinder.setPlay(true)
            playSong(item)
        }
        discoverItemBinder.setPlayPosition(position)
        multiTypeAdapter.notifyDataSetChanged()
    }

    /**
     * remove matches by equality, so it drops the first String in the list equal to the share
     * marker.
     */
    override fun onSongUploadShareCloseClick() {
        itemList.remove(share)
        multiTypeAdapter.notifyDataSetChanged()
    }

    /**
     * The new state is the opposite of the current one: islove 1 sends 0 (unlike), and any other
     * value sends 1.
     */
    override fun likeDiscoverSong(item: HomeListVO.Data.ListBean, position: Int) {
        if (item.islove == 1) {
            favour(0, item, position)
        } else {
            favour(1, item, position)
        }
    }

    override fun commentDiscoverSong(item: HomeListVO.Data.ListBean, position: Int) {
        commentPop(item.song_id, position, item)
    }

    /**
     * The share URL carries the song id, the current user's uid, a millisecond timestamp and
     * isqrcode=0. The model goes to ShareDialogFragment as a Gson JSON string and is shown on the
     * child fragment manager.
     */
    override fun shareDiscoverSong(item: HomeListVO.Data.ListBean) {
        var share = ShareModel()
        share.imgUrl = item.cover
        share.mContent = item.nickname
        share.shareUrl = WebURL.WEB_PLAY + "?id=" + item.song_id + "&shareuserid=" + userPreferences.uid + "&sharetime=" +
                System.currentTimeMillis() + "&isqrcode=0"
        share.title = item.songname
        share.musicUrl = item.music_url
        share.pkId = item.song_id
        ShareDialogFragment.newInstance(item.song_id.toLong(), Gson().toJson(share))
            .show(childFragmentManager, "")
    }

    /**
     * The item may be null, in which case null extras are put under the "PK", "nickname" and
     * "avatar" keys.
     */
    override fun onDiscoverItemClick(item: HomeListVO.Data.ListBean?) {
        val intent = Intent(activity, PlayInfoActivity::class.java)
        intent.putExtra(
            "PK",
            item?.song_id
        )
        intent.putExtra(
            "nickname",
            item?.nickname
        )
        intent.putExtra(
            "avatar",
            item?.myuser_head
        )
        startActivity(intent)
    }

    override fun getOtherUserInfo(item: HomeListVO.Data.ListBean?) {
        val intent = Intent(activity,OtherUserInfoActivity::class.java)
        intent.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, item?.myuser_id)
        intent.putExtra("isfocus",item?.isfocus)
        startActivity(intent)
    }

    val userPreferences: UserPreferences by lazy {
        UserPreferences.getInstance()
    }
    /**
     * True only during a pull-to-refresh. getAttentionList uses it to decide between finishing a
     * refresh and finishing a load-more, so the first load, which leaves it false, takes the
     * load-more branch.
     */
    private var isRefresh: Boolean = false
    private lateinit var refreshLayout: SmartRefreshLayout

    private lateinit var multiTypeAdapter: MultiTypeAdapter
    private lateinit var itemList: MutableList<Any>
    /**
     * The next feed page to request. It starts at 1, rises only after a 200 response, and is reset
     * to 1 on refresh, on login and after a successful publish.
     */
    private var page = 1
    private lateinit var discoverItemBinder: DiscoverItemBinder
    private val player = SoundPlayer().autoStart(true)
    /**
     * The pk of the pending published song, read in onViewCreated and passed to each obtainUrl
     * poll.
     */
    private var createSongId: Long = 0
    /**
     * Counts handler messages since polling started or since the last retry; the twelfth message
     * shows the retry UI instead of polling.
     */
    private var obtainCount = 0

    private lateinit var et_comment_input: EditText
    private lateinit var btn_comment_send: TextView
    private lateinit var root: LinearLayout

    private lateinit var iv_follow_message: ImageView
    private lateinit var iv_user_avatar: ImageView
    private var userId: Long = 0

    private val bottomDivider = "bottomDivider"

    /**
     * The single instances below serve as marker rows, and each one renders with the binder
     * registered for its class.
     */
    private val emptyFollow = EmptyFollow()
    private val followNoMoreRecommend = FollowNoMoreRecommend()
    private val followLogin = FollowLogin()

    private val share = "share"

    private lateinit var popupWindow: CommentBottomPopupWindow

    /**
     * The page sent for recommended users; it is reset to 1 on logout.
     */
    private var followPage = 1

    private fun getLayoutId(): Int {
        return R.layout.home_recommend_fragment
    }

    private fun playSong(url: String) {
        player.load(url)
    }

    private fun pausePlay() {
        player.pause()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView runs before the view is returned, so every lateinit field is set before
        // onViewCreated and the listeners use them.
        val view: View = inflater.inflate(getLayoutId(), container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_test2)
        iv_user_avatar = view.findViewById(R.id.iv_user_avatar)
        iv_follow_message = view.findViewById(R.id.iv_follow_message)
        iv_follow_message.setOnClickListener {
            startActivity(Intent(activity, MessageActivity::class.java))
        }
        root = view.findViewById(R.id.root)
        // The popup is built once per view, and its input and send button are looked up here and
        // reused by every commentPop call.
        popupWindow = CommentBottomPopupWindow(activity!!, R.layout.comment_pop_window)
        et_comment_input = popupWindow.contentView.findViewById(R.id.et_comment_input)
        btn_comment_send = popupWindow.contentView.findViewById(R.id.btn_comment_send)
        et_comment_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any remaining text selects text_color_12; an empty input selects text_color_13.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    btn_comment_send.setTextColorResource(R.color.text_color_12)
                } else {
                    btn_comment_send.setTextColorResource(R.color.text_color_13)
                }
            }
        })
        // A refresh empties the list at once and resets paging and the no-more-data state, so
        // load-more works again after a previous last page.
        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 1
                itemList.clear()
                multiTypeAdapter.notifyDataSetChanged()
                isRefresh = true
                refreshLayout.resetNoMoreData()
                refreshLayout.setEnableLoadMore(true)
                getAttentionList()
            }
        })
        // Load-more leaves page as it is and appends the next page to the existing rows.
        refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            isRefresh = false
            getAttentionList()
        })
        // Each register call maps one item class to one binder, and the adapter picks the binder
        // from each item's runtime class.
        multiTypeAdapter = MultiTypeAdapter()
        recyclerView.layoutManager = LinearLayoutManager(activity)

        discoverItemBinder = DiscoverItemBinder(R.layout.discover_item_layout)
        discoverItemBinder.setOnDiscoverItemClickListener(this)
        multiTypeAdapter.register(HomeListVO.Data.ListBean::class.java, discoverItemBinder)
        // Every String item, including the share marker, renders with BottomDividerBinder.
        multiTypeAdapter.register(String::class.java, BottomDividerBinder(R.layout.bottom_item_divider))
        multiTypeAdapter.register(EmptyFollow::class.java, EmptyFollowBinder(R.layout.empty_follow_item_layout))
        multiTypeAdapter.register(FollowLogin::class.java,
            FollowLoginBinder(R.layout.follow_item_login_tips_layout).also {
                it.setOnBindViewHolderClickListener(this)
            })

        multiTypeAdapter.register(FollowUser.DataBean.RecuserBean::class.java,
            FollowUserBinder(R.layout.follow_user_item_layout).also {
                it.setFollowUserItemClickListener(this)
            })

        multiTypeAdapter.register(
            FollowNoMoreRecommend::class.java,
            FollowMoreRecommendBinder(R.layout.follow_no_more_recommend_item_layout)
        )
        multiTypeAdapter.register(HotItemTitle::class.java, HotTitleBinder(R.layout.home_item_follow_title))

        // The adapter holds this same list instance, so later add and clear calls on itemList
        // followed by a notify call update the screen.
        itemList = mutableListOf()
        recyclerView.adapter = multiTypeAdapter
        multiTypeAdapter.items = itemList

        // Guests are sent to login; signed-in users open MineActivity with a slide animation.
        iv_user_avatar.setOnClickListener {
            if (!userPreferences.isLogin) {
                with(app.application) {
                    startActivity(LoginActivity.startAction(this).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })
                }
                return@setOnClickListener
            }
            startActivity(Intent(activity, MineActivity::class.java))
            activity?.overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }
        userId = userPreferences.uid
        // The avatar is circle-cropped and falls back to the default drawable if loading fails.
        Glide.with(activity!!).load(userPreferences.headImg)
            .apply(RequestOptions().error(R.drawable.ic_default_avatar))
            .apply(
                RequestOptions.bitmapTransform(
                    CircleCrop()
                )
            )
            .into(iv_user_avatar)
        // The first load runs with isRefresh false. For example, if totalpage is 1 and page is 1,
        // it calls finishLoadMoreWithNoMoreData and fetches recommendations only for a signed-in
        // user.
        getAttentionList()

        // Registration enables the @Subscriber methods below; onDestroy unregisters.
        EventBus.getDefault().register(this)

        // Guests get the login row and the recommended users here, apart from the feed response,
        // because the first load's no-more-data branch fetches recommendations only when signed
        // in.
        if (!userPreferences.isLogin) {
            itemList.add(followLogin)
            getFollowUserList()
            multiTypeAdapter.notifyDataSetChanged()
        }
        MediaPlayerManager.getInstance().addOnPlayEventListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads JSON under key "INFO" in the "PUBLISH_INFO" preferences. If it is non-empty, a
        // publish is pending: the banner shows its cover with 10dp rounded corners and its name,
        // its pk is stored, and the first poll is queued for 5 seconds later.
        val publishSongInfo = SPUtil.getString(activity, "PUBLISH_INFO", "INFO")
        if (publishSongInfo != null && publishSongInfo.isNotEmpty()) {
            val songInfo = GSON.fromJson(publishSongInfo, SongCreateVO.Data::class.java)
            requireView().findViewById<View>(R.id.layout_upload)?.visibility = View.VISIBLE
            Glide.with(activity!!).load(songInfo.cover_cover).apply(
                RequestOptions.bitmapTransform(
                    GlideRoundedCornersTransform(
                        DensityUtil.dip2px(activity!!, 10f),
                        GlideRoundedCornersTransform.CornerType.ALL
                    )
                )
            ).into(requireView().findViewById<ImageView>(R.id.iv_discover_song_pic))
            requireView().findViewById<TextView>(R.id.tv_discover_song_name)?.text = songInfo.cover_name
            createSongId = songInfo.pk
            handler.sendEmptyMessageDelayed(0, 5000)
        }
    }

    /**
     * Dropping every queued handler message stops polling, so no obtainUrl call starts after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Requests the current page. Only code 200 changes anything; other codes leave the list, page
     * and refresh indicator as they are.
     */
    private fun getAttentionList() {
        apiRetrofit.create(RESTInterface.Community::class.java).followNew(
            page
        )
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<CommunityListVO> {
                override fun onNext(value: CommunityListVO) {
                    if (value.code == 200) {
                        // Each followed post becomes a work row, as UserFollowFragment shows it.
                        value.data.essay.forEach {
                            // The arguments are positional and must match the ListBean constructor
                            // order; is_love, headimg and time_lyric each fill more than one slot.
                            itemList.add(HomeListVO.Data.ListBean(it.song_id, it.playtimes, it.cover_cover, it.myuser_id,
                                    it.remarker_count, it.txt, it.uname, it.is_follow, it.cover_name, it.headimg, it.time_lyric,
                                    it.time_lyric, it.lovecount, it.is_love, it.music_url, it.is_love, it.is_love, it.headimg,
                                    it.headimg, it.is_love, it.create_time, it.pk))
                        }
                        multiTypeAdapter.notifyDataSetChanged()
                        // A page counts as the last when it equals totalpage or when totalpage is
                        // 0. For example, with totalpage 3 and page 3 on load-more, the
                        // no-more-data state is set and recommendations follow if the user is
                        // signed in.
                        if (value.data.totalpage == page || value.data.totalpage == 0) {
                            if (isRefresh) {
                                // The check runs after this page's rows are added, so it is true
                                // only when a refresh returned no posts.
                                if (itemList.isEmpty()) {
                                    if (!userPreferences.isLogin) {
                                        itemList.add(followLogin)
                                    }
                                    getFollowUserList()
                                }
                                refreshLayout.finishRefresh(true)
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData()
                                // Recommendations follow the last feed page only for signed-in
                                // users; guests already received them from initView or the logout
                                // event.
                                if (userPreferences.isLogin) {
                                    getFollowUserList()
                                }
                            }
                        } else {
                            if (isRefresh) {
                                if (itemList.isEmpty()) {
                                    if (!userPreferences.isLogin) {
                                        itemList.add(followLogin)
                                    }
                                    getFollowUserList()
                                }
                                refreshLayout.finishRefresh(true)
                            } else {
                                // More pages remain, so load-more stays enabled and page advances
                                // below.
                                refreshLayout.finishLoadMore(true)
                            }
                        }
                        // page advances only after a 200 response, so a failed request retries the
                        // same page next time.
                        page++
                    }
                }

            })
    }

    /**
     * Requests recommended users for followPage, with 2 as the second argument. On 200 it adds the
     * HotItemTitle header only when recuser is non-empty, then adds the end marker and disables
     * load-more, so feed paging stops once the recommendations are shown.
     */
    private fun getFollowUserList() {
        apiRetrofit.create(RESTInterface.Community::class.java).followUserNew(
            followPage, 2
        )
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<FollowUser> {
                override fun onNext(value: FollowUser) {
                    if (value.code == 200) {
                        if (value.data.recuser.size > 0) {
                            itemList.add(HotItemTitle())
                            itemList.addAll(value.data.recuser)
                        }
                        itemList.add(followNoMoreRecommend)
                        multiTypeAdapter.notifyDataSetChanged()
                        refreshLayout.setEnableLoadMore(false)
                    }
                }
            })
    }

    @Subscriber
    fun onEvent(event: LogInStateEvent) {
        // Login resets paging and reloads the feed with isRefresh unchanged, then refreshes uid
        // and avatar. Logout shows the default avatar, resets the list to the login row and
        // fetches recommendations from page 1.
        if (event.isLogIn()) {
            itemList.clear()
            page = 1
            refreshLayout.resetNoMoreData()
            refreshLayout.setEnableLoadMore(true)
            getAttentionList()
            userId = userPreferences.uid
            Glide.with(activity!!).load(userPreferences.headImg).apply(
                RequestOptions.bitmapTransform(
                    CircleCrop()
                )
            ).into(iv_user_avatar)
        } else {
            Glide.with(activity!!).load(R.drawable.ic_default_avatar)
            .apply(
                RequestOptions.bitmapTransform(
                    CircleCrop()
                )
            ).into(iv_user_avatar)
            itemList.clear()
            followPage = 1
            refreshLayout.resetNoMoreData()
            itemList.add(followLogin)
            multiTypeAdapter.notifyDataSetChanged()
            getFollowUserList()
        }
    }

    /**
     * The send listener is replaced on each call, so it always targets the item and position
     * captured when this popup opened.
     */
    private fun commentPop(pk: Int, position: Int, item: HomeListVO.Data.ListBean) {
        et_comment_input.setText("")
        // The popup anchors at the bottom of root.
        popupWindow.showAtLocation(this.root, Gravity.BOTTOM, 0, 0)
        et_comment_input.isFocusableInTouchMode = true
        et_comment_input.requestFocus()
        // Runs on the main thread 100 ms later, after the popup is shown and the field has
        // requested focus.
        et_comment_input.postDelayed({
            KeyBoardUtil.openKeyboard(et_comment_input, SampleApplication.getmApplicationContext())
        }, 100)
        popupWindow.setOnCommentBottomPopupWindowDismissListener(object :
            CommentBottomPopupWindow.OnCommentBottomPopupWindowDismissListener {
            override fun onDismiss() {
                // On dismiss the keyboard is closed; the posted Runnable has an empty body.
                val handler = Handler()
                handler.postDelayed(Runnable {
                }, 200)
                KeyBoardUtil.closeKeyboard(et_comment_input, SampleApplication.getmApplicationContext())
            }
        })
        btn_comment_send.setOnClickListener {
            // Only an empty string is rejected; text made only of spaces is sent.
            if (et_comment_input.text.isEmpty()) {
                Toast.makeText(activity, "评论内容不能为空哟~", Toast.LENGTH_SHORT).show()
            } else {
                songComment(et_comment_input.text.toString(), pk, position, item)
            }

        }
    }

    /**
     * On 200, the comment count of the captured row goes up by one, only that position is redrawn,
     * and the popup closes if it is still showing.
     */
    private fun songComment(commentContext: String, pk: Int, position: Int, item: HomeListVO.Data.ListBean) {
        apiRetrofit.create(RESTInterface.Comment::class.java)
            .commentSongcomment(pk.toLong(), commentContext)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<MsgStateVO> {
                override fun onNext(value: MsgStateVO) {
                    if (value.code == 200) {
                        Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show()
                        item.also {
                            it.remark_count = it.remark_count + 1
                            itemList.set(position, it)
                            multiTypeAdapter.notifyItemChanged(position)
                        }
                        if (popupWindow.isShowing) {
                            popupWindow.dismiss()
                        }
                    }
                }
            })
    }

    /**
     * Sends item.pk, not song_id, together with the new state. On 200 it changes the row in place
     * without refetching: for example, with islove 1 and song_love 5, state 0 leaves islove 0 and
     * song_love 4.
     */
    private fun favour(state: Int, item: HomeListVO.Data.ListBean, position: Int) {
        apiRetrofit.create(RESTInterface.Community::class.java)
            .favour(item.pk, state)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<MsgStateVO> {
                override fun onNext(value: MsgStateVO) {
                    if (value.code == 200) {
                        if (state == 0) {
                            item.islove = 0
                            item.song_love = item.song_love - 1
                        } else {
                            item.islove = 1
                            item.song_love = item.song_love + 1
                        }
                        itemList.set(position, item)
                        multiTypeAdapter.notifyDataSetChanged()

                    }
                }
            })
    }

    /**
     * Polls the pending song's status. 200 clears the stored publish info, switches to the share
     * banner and reloads the feed from page 1. Codes 50007–50010, 60001–60014 and 50012–50014 show
     * the server message and the retry UI, and polling stops. Any other code, for example 50011,
     * queues another poll in 5 seconds.
     */
    fun obtainUrl(songId: Long) {
        apiRetrofit.create(RESTInterface.Song::class.java).obtainMP3(songId)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<SongPlayerObtainVO> {
                override fun onNext(value: SongPlayerObtainVO) {
                    // The response can arrive after the view is destroyed, and the requireView
                    // calls further down would then throw.
                    if (view == null) return
                    if (value.code == 200) {
                        Toast.makeText(activity, "合成成功", Toast.LENGTH_SHORT).show()
                        SPUtil.clearSP(activity, "PUBLISH_INFO")
                        sharePublishSong()
                        //重新加载
                        itemList.clear()
                        page = 1
                        refreshLayout.resetNoMoreData()
                        refreshLayout.setEnableLoadMore(true)
                        getAttentionList()
                    } else if (value.code in 50007..50010 || value.code in 60001..60014) {
                        Toast.makeText(activity, value.msg, Toast.LENGTH_SHORT).show()
                        showRetryUpload()
                    } else if (value.code in 50012..50014) {
                        Toast.makeText(activity, value.msg, Toast.LENGTH_SHORT).show()
                        showRetryUpload()
                    } else {
                        handler.sendEmptyMessageDelayed(0, 5000)
                    }
                    // Every response message is logged at error level, whatever its code.
                    Log.e("result---", value.msg)
                }

            })
    }

    /**
     * Made with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates the fragment. Message 0 means "poll once".
     */
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    // A queued poll can fire after the view is gone; returning early avoids
                    // touching it.
                    if (view == null) return
                    // The count rises before the check. Messages 1 to 11 each call obtainUrl, and
                    // the twelfth shows the retry UI, so one run sends at most 11 requests.
                    obtainCount++
                    if (obtainCount < 12) {
                        obtainUrl(createSongId)
                    } else {
                        showRetryUpload()
                    }
                }
            }
        }
    }

    /**
     * Switches the upload banner to its failure state. Close hides the banner and clears the
     * stored publish info. Retry restores the loading look, resets obtainCount and posts message 0
     * at once, which starts a fresh run of up to 11 polls.
     */
    private fun showRetryUpload() {
        requireView().findViewById<TextView>(R.id.tv_discover_loading_text).text = "上传失败，已保存至草稿箱"
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_discover_close).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_discover_retry).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_discover_retry).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_discover_close).setOnClickListener {
            requireView().findViewById<View>(R.id.layout_upload).visibility = View.GONE
            SPUtil.clearSP(activity, "PUBLISH_INFO")
        }
        Glide.with(activity!!).load(R.drawable.ic_publish_song_delete).apply(
            RequestOptions.bitmapTransform(
                GlideRoundedCornersTransform(
                    DensityUtil.dip2px(activity!!, 10f),
                    GlideRoundedCornersTransform.CornerType.TOP_RIGHT
                )
            )
        ).into(requireView().findViewById<ImageView>(R.id.iv_discover_close))
        requireView().findViewById<TextView>(R.id.tv_discover_retry).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_discover_loading_text).text = "上传中…"
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_discover_close).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_discover_retry).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_discover_retry).visibility = View.GONE
            obtainCount = 0
            handler.sendEmptyMessageDelayed(0, 0)
        }
        // The retry icon calls the text's click handler, so both controls go through one retry
        // path.
        requireView().findViewById<ImageView>(R.id.iv_discover_retry).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_discover_retry).callOnClick()
        }
    }

    /**
     * Replaces the upload banner with the share banner, whose close icon has a rounded top-right
     * corner; closing hides it and clears the publish info again.
     */
    private fun sharePublishSong() {
        requireView().findViewById<View>(R.id.layout_upload).visibility = View.GONE
        requireView().findViewById<View>(R.id.layout_share).visibility = View.VISIBLE
        Glide.with(activity!!).load(R.drawable.ic_publish_song_delete).apply(
            RequestOptions.bitmapTransform(
                GlideRoundedCornersTransform(
                    DensityUtil.dip2px(activity!!, 10f),
                    GlideRoundedCornersTransform.CornerType.TOP_RIGHT
                )
            )
        ).into(requireView().findViewById<ImageView>(R.id.iv_song_upload_close))
        requireView().findViewById<ImageView>(R.id.iv_song_upload_close).setOnClickListener {
            requireView().findViewById<View>(R.id.layout_share).visibility = View.GONE
            SPUtil.clearSP(activity, "PUBLISH_INFO")
        }
    }

    /**
     * 关注
     */
    private fun follow(authorId: Long, item: FollowUser.DataBean.RecuserBean, position: Int) {
        // Sends a follow action (1) for the author. Codes 200 and 210 both count as success: the
        // row is marked followed and only that position is redrawn.
        apiRetrofit.create(RESTInterface.Personal::class.java)
            .getUserAction(authorId, 1)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<UserInfoVO> {
                override fun onNext(userinfo: UserInfoVO) {
                    if (userinfo.code == 200 || userinfo.code == 210) {
                        Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show()
                        item.isFollow = 1
                        multiTypeAdapter.notifyItemChanged(position)
                    }
                }
            })
    }

    /**
     * Reloads the stored head image whenever profile info changes, with the same circle crop and
     * fallback used in initView.
     */
    @Subscriber
    fun onUpdateUserEvent(updateUserInfo: UpdateUserInfo) {
        Glide.with(activity!!).load(userPreferences.headImg)
            .apply(RequestOptions().error(R.drawable.ic_default_avatar))
            .apply(
                RequestOptions.bitmapTransform(
                    CircleCrop()
                )
            ).into(iv_user_avatar)
    }
}
