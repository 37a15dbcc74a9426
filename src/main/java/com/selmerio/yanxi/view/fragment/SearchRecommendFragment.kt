/*
 * Builds a search landing page as a RecyclerView whose list starts with two placeholder rows and
 * then song rows. The placeholders are replaced by two material sections when they load, and pages
 * of hot songs are appended after them. initView registers three binders on one MultiTypeAdapter,
 * puts the error layout in its loading state and starts two material requests and one hot-song
 * request, which can finish in any order. Each response writes into the shared itemList and
 * notifies the adapter. Row callbacks from the binders lead to follow, like, comment, share,
 * profile and player actions, and follow and like results are written back into the song beans. A
 * companion SoundPlayer and static play fields outlive any single instance; they are paused and
 * reset in onPause and released in onDestroy.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.gson.Gson
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.SearchHomeTitleBinder
import com.selmerio.yanxi.adapter.SearchRecommendBinder
import com.selmerio.yanxi.adapter.SearchResultWorksBinder
import com.selmerio.yanxi.entity.info.HotSongList
import com.selmerio.yanxi.entity.info.MusicPlayEvent
import com.selmerio.yanxi.entity.info.NewSearchResult
import com.selmerio.yanxi.entity.info.SearchPlayEvent
import com.selmerio.yanxi.entity.net.Material
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.SongDetial
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.net.ErrorLayout
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.SoundPlayer
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.MineActivity
import com.selmerio.yanxi.view.activity.NewSearchActivity
import com.selmerio.yanxi.view.activity.OtherUserInfoActivity
import com.selmerio.yanxi.view.activity.SearchHomeMoreActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.widget.customToast.CustomToast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Implements the comment-dialog, song-row and material-row listener interfaces, so every row
 * action and comment update arrives in this fragment's overrides.
 */
class SearchRecommendFragment : Fragment(), CommentDialogFragment.OnCommentUpdateListener, SearchResultWorksBinder.OnSearchResultWorksClickListener, SearchRecommendBinder.OnSearchRecommendBinderClickListener {
    /**
     * Assigned in initView. The !! uses elsewhere assume initView has already run.
     */
    private var multiTypeAdapter: MultiTypeAdapter? = null
    private var searchResultWorkBinder: SearchResultWorksBinder? = null
    /**
     * Backing list shared with the adapter. Index 0 and index 1 hold the material rows, or
     * empty-string placeholders until those rows load, and songs start at index 2. Every loop that
     * starts at 2 relies on this layout.
     */
    private var itemList: ArrayList<Any>? = null
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * Called when the song binder reports that playback finished. It clears the binder's play
     * state and redraws the row stored in songPlayPosition. No payload is passed, so the whole row
     * is rebound.
     */
    override fun onSearchResultWorksItemComplete() {
        searchResultWorkBinder!!.isPlay = false
        searchResultWorkBinder!!.setPlayPosition(-1)
        multiTypeAdapter!!.notifyItemChanged(songPlayPosition)
    }

    /**
     * The payload list is passed to the binder's bind call, which allows a partial redraw of the
     * row. The position is saved so that onSearchResultWorksItemComplete and onMusicPlayEvent can
     * redraw the same row later.
     */
    override fun onSearchResultWorksItemUpdate(position: Int) {
        val playLoad = ArrayList<Any>()
        playLoad.add("payload")
        multiTypeAdapter!!.notifyItemChanged(position, playLoad)
        songPlayPosition = position
    }

    /**
     * position is the value that onSearchResultWorksCommentSong passed to
     * CommentDialogFragment.newInstance. It must index a song row (2 or later), or the cast
     * throws.
     */
    override fun commentUpdate(comment: Int, position: Int) {
        val songDetial = itemList!![position] as NewSearchResult.DataBean.SongDetailsBean
        songDetial.remarker_count = comment
        itemList?.set(position, songDetial)
        multiTypeAdapter!!.notifyItemChanged(position)
    }

    /**
     * Before leaving the page, pauses both the companion preview player and the MediaPlayerManager
     * singleton. An event is posted for each, so listeners can reset their play indicators.
     */
    override fun onSearchResultWorksUserClick(item: NewSearchResult.DataBean.SongDetailsBean) {
        if (player.isPlaying) {
            player.pause()
        }
        recommendIsPlay = false
        EventBus.getDefault().post(SearchPlayEvent(-1, false, -1))
        val manager = MediaPlayerManager.getInstance()
        if (manager.isPlaying) {
            MediaPlayerManager.getInstance().pausePlayer()
            EventBus.getDefault().post(MusicPlayEvent(false))
        }
        // Only a signed-in user whose uid matches the row's author opens MineActivity. Every other
        // case opens OtherUserInfoActivity with the author's uid as an extra.
        if (userPreferences.isLogin && userPreferences.uid == item.user_id.toLong()) {
            startActivity(Intent(activity, MineActivity::class.java))
        } else {
            val otherUserIntent = Intent(activity, OtherUserInfoActivity::class.java)
            otherUserIntent.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, item.user_id.toLong())
            startActivity(otherUserIntent)
        }
    }

    override fun onSearchResultWorksShare(item: NewSearchResult.DataBean.SongDetailsBean?) {
        // A logged-out user gets LOGIN_SHARE stored in NewSearchActivity.fromLoginType before
        // login opens. Login is started from the application context, which Android only allows
        // when FLAG_ACTIVITY_NEW_TASK is set.
        if (!userPreferences.isLogin) {
            NewSearchActivity.fromLoginType = NewSearchActivity.LOGIN_SHARE
            app.application.startActivity(LoginActivity.startAction(app.application).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else {
            var shareMole = ShareModel()
            shareMole.imgUrl = item!!.headimg
            shareMole.mContent = item.nickname
            // Example: song_id 42 shared by uid 7 gives WEB_PLAY +
            // "?id=42&shareuserid=7&sharetime=<current millis>&isqrcode=0".
            shareMole.shareUrl = WebURL.WEB_PLAY + "?id=" + item.song_id + "&shareuserid=" + userPreferences.uid + "&sharetime=" + System.currentTimeMillis() + "&isqrcode=0"
            shareMole.title = item.cover_name
            shareMole.musicUrl = item.music_url
            shareMole.pkId = item.song_id
            UmengDataReportUtil.onEvent(activity, R.string.v102_share_click, "搜索页")
            // The share model reaches the dialog as a JSON string, together with the song id as a
            // Long.
            var dialog = ShareDialogFragment.newInstance("搜索页点击分享",item.song_id.toLong(), Gson().toJson(shareMole))
            dialog.show(childFragmentManager, "")
        }
    }

    /**
     * Following happens at once. Unfollowing (is_follow == 1) first asks for confirmation in a
     * HintDialog, and that dialog is only built while an activity is attached.
     */
    override fun onSearchResultWorksFollow(item: NewSearchResult.DataBean.SongDetailsBean, position: Int) {
        if (!userPreferences.isLogin) {
            NewSearchActivity.fromLoginType = NewSearchActivity.LOGIN_FOLLOW
            app.application.startActivity(LoginActivity.startAction(app.application).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else {
            if (item.is_follow == 1) {
                val dialog = activity?.let { HintDialog(it) }
                dialog?.content?.text = "确定不再关注该用户吗？"
                dialog?.confirm?.setOnClickListener {
                    // attentionFlag 0 is the unfollow request. The dialog closes whether or not
                    // the request later succeeds.
                    follow(item, position, 0)
                    dialog.dismiss()
                }
                dialog?.cancel?.setOnClickListener { dialog.dismiss() }
                dialog?.show()
            } else {
                follow(item, position, 1)
            }
        }
    }

    /**
     * Pauses the companion player and rebinds all rows.
     */
    override fun onSearchResultWorksPlaySong(item: NewSearchResult.DataBean.SongDetailsBean?, position: Int) {
        if (player.isPlaying) {
            player.pause()
        }
        multiTypeAdapter!!.notifyDataSetChanged()
    }

    override fun onSearchResultWorksCommentSong(item: NewSearchResult.DataBean.SongDetailsBean, position: Int) {
        // Sets LOGIN_COMMENT before the dialog opens. The fragment registers itself as listener so
        // that commentUpdate later receives the new count for the same position.
        NewSearchActivity.fromLoginType = NewSearchActivity.LOGIN_COMMENT
        val dialog = CommentDialogFragment.newInstance(item.song_id, item.remarker_count, position)
        dialog.setOnCommentUpdateListener(this)
        dialog.show(childFragmentManager, "")
    }

    override fun onSearchResultWorksLikeSong(item: NewSearchResult.DataBean.SongDetailsBean, position: Int) {
        // favour toggles the like state based on the bean's current is_love value.
        favour(item, position)
    }

    override fun onSearchResultWorksItemClick(item: NewSearchResult.DataBean.SongDetailsBean?, position: Int) {
        // Rows from index 2 onward are taken to be songs; the first rows hold the two material
        // rows or their placeholders. The play list is built from index 2 on, so a tap at
        // position 5 opens the player at index 3 of that list.
        if (itemList!!.size > 2) {
            if (player.isPlaying) {
                player.pause()
            }
            val list = ArrayList<Any>()
            // Converts every song row into a SongDetial. Fields the bean lacks are filled with
            // empty strings, zeros and nulls. The result is passed to the player screen as JSON.
            for (i in 2 until itemList!!.size) {
                val bean = itemList!![i] as NewSearchResult.DataBean.SongDetailsBean
                val songDetial = SongDetial(bean.song_id, bean.playtimes, "", 0, bean.remarker_count, "", bean.nickname, 0,
                        bean.cover_name, bean.headimg, "", "", bean.lovecount, 1, bean.music_url, 0,
                        0, null, null, bean.is_hot, "", "", 0, 0)
                list.add(songDetial)
            }
            val json = GSON.toJson(list)
            // position - 2 converts the adapter position into an index within the song-only list
            // built above.
            ActivityUtil.toPlayPagerActivity(activity, json, item?.nickname
                    ?: "", position - 2)
        }
    }

    /**
     * type comes from the material binder and is forwarded to SearchHomeMoreActivity unchanged.
     * Unlike the profile path, this path stops MediaPlayerManager instead of pausing it.
     */
    override fun onSearchRecommendBinderClick(type: Int) {
        if (player.isPlaying) {
            player.pause()
            recommendIsPlay = false
            EventBus.getDefault().post(SearchPlayEvent(-1, false, -1))
        }
        val manager = MediaPlayerManager.getInstance()
        if (manager.isPlaying) {
            MediaPlayerManager.getInstance().stopPlayer()
            EventBus.getDefault().post(MusicPlayEvent(false))
        }
        startActivity(Intent(activity, SearchHomeMoreActivity::class.java).putExtra(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, type))
    }

    /**
     * These fields are static, so play state and the player persist across fragment instances.
     * Most places that reset recommendIsPlay also post SearchPlayEvent(-1, false, -1).
     */
    companion object {
        var recommendIsPlay = false
        var recommendType = -1
        var recommendPlayIndex = -1
        var recommendPlayTypeIndex = -1
        /**
         * One player for all instances. initView sets its listener, so the most recently
         * initialised fragment's playerListener receives its callbacks.
         */
        val player = SoundPlayer().autoStart(true)
    }

    /**
     * Pause, completion and error each clear recommendIsPlay and post the reset event. Start, stop
     * and prepared take no action.
     */
    private val playerListener = object : SoundPlayer.Listener {
        override fun onStart(player: SoundPlayer) {

        }

        override fun onPause(player: SoundPlayer) {
            recommendIsPlay = false
            EventBus.getDefault().post(SearchPlayEvent(-1, false, -1))
        }

        override fun onStop(player: SoundPlayer) {

        }

        override fun onPrepared(player: SoundPlayer) {
        }

        override fun onCompletion(player: SoundPlayer) {
            recommendIsPlay = false
            EventBus.getDefault().post(SearchPlayEvent(-1, false, -1))
        }

        override fun onError(player: SoundPlayer, what: Int, extra: Int): Boolean {
            // Error also shows a toast before the shared reset.
            ActivityUtil.toast("歌曲资源错误")
            recommendIsPlay = false
            EventBus.getDefault().post(SearchPlayEvent(-1, false, -1))
            return true
        }
    }
    /**
     * Created on first use, then reused for every login and uid check in this fragment.
     */
    val userPreferences by lazy { UserPreferences.getInstance() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(getLayoutId(), container, false)

    @LayoutRes
    private fun getLayoutId(): Int = R.layout.fragment_recommend_search

    /**
     * initView runs here because it looks views up through requireView(). That call only succeeds
     * once onCreateView has returned a view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Wraps CustomToast with the current activity. The default duration is short.
     */
    fun toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
        CustomToast.customToast(activity, message, duration)
    }

    private fun initView() {
        multiTypeAdapter = MultiTypeAdapter()
        itemList = ArrayList()
        val recommendBinder = SearchRecommendBinder(R.layout.search_recommend_item_layout, activity)
        recommendBinder.setOnSearchRecommendBinderClickListener(this)
        val titleBinder = SearchHomeTitleBinder(R.layout.search_home_title_layout)
        // Rows are matched to binders by class: Material rows to the recommend binder, String rows
        // (the two placeholders) to the title binder, and song beans to the works binder.
        multiTypeAdapter!!.register(Material::class.java, recommendBinder)
        multiTypeAdapter!!.register(String::class.java, titleBinder)
        searchResultWorkBinder = SearchResultWorksBinder(R.layout.search_result_works_item, activity)
        searchResultWorkBinder?.setOnSearchResultWorksClickListener(this)
        multiTypeAdapter!!.register(NewSearchResult.DataBean.SongDetailsBean::class.java, searchResultWorkBinder!!)
        requireView().findViewById<RecyclerView>(R.id.rc_search_home).layoutManager = LinearLayoutManager(activity)
        // The adapter holds this same list object, so later add and set calls on itemList appear
        // after a notify.
        multiTypeAdapter!!.items = itemList!!
        requireView().findViewById<RecyclerView>(R.id.rc_search_home).adapter = multiTypeAdapter
        // The two placeholders reserve indices 0 and 1. getMaterialList can therefore set() its
        // row no matter which response arrives first, and hot songs always append after them.
        itemList!!.add("")
        itemList!!.add("")
        requireView().findViewById<ErrorLayout>(R.id.layout_error).init()
        requireView().findViewById<ErrorLayout>(R.id.layout_error).findViewById<TextView>(R.id.hint1).text = "加载中..."
        // The error layout is linked to the list view and starts in loading. The first successful
        // response moves it to ok.
        requireView().findViewById<ErrorLayout>(R.id.layout_error).setContent(requireView().findViewById<RecyclerView>(R.id.rc_search_home))
        requireView().findViewById<ErrorLayout>(R.id.layout_error).loading()
        // Type 0 fills row 0 and type 1 fills row 1. The hot-song request runs alongside them.
        getMaterialList(0)
        getMaterialList(1)
        getHotSongSelect()
        // Pull-to-refresh and load-more are both switched off. The finishLoadMore calls in
        // getHotSongSelect only report results to the layout.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(false)
        // The player listener and EventBus registration are undone in onDestroy, and the player is
        // released there through resetPlayStatus.
        player.setListener(playerListener)
        EventBus.getDefault().register(this)
    }

    private fun showSkeleton() {
        skeletonScreen = Skeleton.bind(requireView().findViewById<FrameLayout>(R.id.fragment_container))
                .load(R.layout.act_view_skeleton)
                .duration(1000)
                .color(R.color.shimmer_color_for_image)
                .angle(0)
                .show()
    }

    private fun hideSkeleton() {
        // skeletonScreen is only assigned by showSkeleton, so it is null until that has run.
        if (skeletonScreen != null) {
            skeletonScreen!!.hide()
        }
    }

    /**
     * Sends a follow (1) or unfollow (0) request for the row's author. The list only changes on
     * response code 200 or 210.
     */
    private fun follow(item: NewSearchResult.DataBean.SongDetailsBean, position: Int, attentionFlag: Int) {
        apiRetrofit.create(RESTInterface.Personal::class.java)
                .getUserAction(item.user_id.toLong(), attentionFlag)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserInfoVO> {
                    override fun onNext(t: UserInfoVO) {
                        if (t.code == 200 || t.code == 210) {
                            // Starts at 2 to skip the material rows. Every song by the same author
                            // gets the new is_follow value, not only the tapped row, so all rows
                            // are rebound afterwards.
                            for (i in 2 until itemList!!.size) {
                                val bean = itemList!![i] as NewSearchResult.DataBean.SongDetailsBean
                                if (item.user_id == bean.user_id) {
                                    bean.is_follow = attentionFlag
                                    itemList?.set(i, bean)
                                }
                            }
                            multiTypeAdapter!!.notifyDataSetChanged()
                            if (attentionFlag == 1) {
                                toast("关注成功")
                                UmengDataReportUtil.onEvent(activity, R.string.v102_follow_success_users, "搜索页")
                            } else {
                                toast("已取消关注")
                                UmengDataReportUtil.onEvent(activity, R.string.v102_unfollow_success_users, "搜索页")
                            }
                        }
                    }
                })
    }

    private fun favour(item: NewSearchResult.DataBean.SongDetailsBean, position: Int) {
        // The request flag is the opposite of the current state: is_love 1 sends 0 (unlike), and
        // any other value sends 1.
        val loveFlag = if (item.is_love == 1) {
            0
        } else {
            1
        }
        apiRetrofit.create(RESTInterface.Song::class.java)
                .favour(item.song_id.toLong(), loveFlag)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onNext(t: MsgStateVO) {
                        // On code 200 the bean is changed in place. For example, a liked song with
                        // lovecount 5 becomes is_love 0 with lovecount 4, and an unliked song with
                        // 5 becomes is_love 1 with 6.
                        if (t.code == 200) {
                            if (item.is_love == 1) {
                                item.is_love = 0
                                item.lovecount--
                                toast("取消点赞")
                            } else {
                                UmengDataReportUtil.onEvent(activity, R.string.v102_like_success_users)
                                toast("点赞成功")
                                item.lovecount++
                                item.is_love = 1
                            }
                            itemList?.set(position, item)
                            // Passes "favour" as the payload to the binder's bind call for this
                            // one row.
                            multiTypeAdapter!!.notifyItemChanged(position, "favour")
                        }
                    }

                })
    }

    /**
     * Loads one material section: type 0 for row 0, type 1 for row 1. Retries from either error
     * path call this again for both types.
     */
    fun getMaterialList(type: Int) {
        apiRetrofit.create(RESTInterface.SongMake::class.java)
                .mvSelect(1, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<Material> {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A response can arrive after the view is destroyed. Returning early stops
                        // requireView() from throwing.
                        if (view == null) return
                        // The retry button reloads both material types, because the single error
                        // layout covers the whole page, and the hot songs while none are shown.
                        if (requireView().findViewById<ErrorLayout>(R.id.layout_error) != null) {
                            requireView().findViewById<ErrorLayout>(R.id.layout_error)?.error()
                            requireView().findViewById<ErrorLayout>(R.id.layout_error)?.findViewById<TextView>(R.id.btn_retry)?.setOnClickListener {
                                requireView().findViewById<ErrorLayout>(R.id.layout_error)?.loading()
                                getMaterialList(0)
                                getMaterialList(1)
                                // Hot songs are requested again only while the list still holds
                                // just the two leading rows.
                                if (itemList!!.size <= 2) getHotSongSelect()
                            }
                        }
                    }

                    override fun onNext(t: Material) {
                        // Same guard as in onError: a late response after the view is gone is
                        // ignored.
                        if (view == null) return
                        if (t.code == 200) {
                            // Switches the error layout to ok on any 200 response, even if the
                            // other requests have not answered yet.
                            requireView().findViewById<ErrorLayout>(R.id.layout_error)?.ok()
                            // Only a list of more than 12 items replaces the placeholder. With 13
                            // items the row is filled; with 12 or fewer, row 0 or row 1 stays an
                            // empty string.
                            if (t.data.materiallist.size > 12) {
                                when (type) {
                                    0 -> {
                                        // The section type is stored in data.type before the row
                                        // is placed at its fixed index.
                                        t.data.type = 0
                                        itemList!!.set(0, t)
                                        multiTypeAdapter!!.notifyItemChanged(0)
                                    }
                                    1 -> {
                                        t.data.type = 1
                                        itemList!!.set(1, t)
                                        multiTypeAdapter!!.notifyItemChanged(1)
                                    }
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Next hot-song page to request. It only advances after a non-empty page, so a retry after an
     * error asks for the same page again.
     */
    private var page = 1
    private fun getHotSongSelect() {
        apiRetrofit.create(RESTInterface.SongMake::class.java).hotSongSelect(page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<HotSongList> {
                    // Uses view?. so an error that arrives after the view is gone does nothing.
                    // This retry always reloads both material sections and the hot songs.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.findViewById<ErrorLayout>(R.id.layout_error)?.error()
                        view?.findViewById<ErrorLayout>(R.id.layout_error)?.findViewById<TextView>(R.id.btn_retry)?.setOnClickListener {
                            view?.findViewById<ErrorLayout>(R.id.layout_error)?.loading()
                            getMaterialList(0)
                            getMaterialList(1)
                            getHotSongSelect()
                        }
                    }

                    override fun onNext(t: HotSongList) {
                        if (view == null) return
                        if (t.code == 200) {
                            requireView().findViewById<ErrorLayout>(R.id.layout_error)?.ok()
                            if (t.data.hot_song_list.isNotEmpty()) {
                                // For a signed-in user, their own songs are marked is_follow = 2,
                                // which differs from the 0 and 1 that follow writes.
                                if (userPreferences.isLogin) {
                                    for (index in 0 until t.data.hot_song_list.size) {
                                        if ((t.data.hot_song_list[index] as NewSearchResult.DataBean.SongDetailsBean).user_id == userPreferences.uid.toInt()) {
                                            (t.data.hot_song_list[index] as NewSearchResult.DataBean.SongDetailsBean).is_follow = 2
                                        }
                                    }
                                }
                                // Appends after the existing rows. The adapter is given the same
                                // list again and then fully rebound.
                                itemList?.addAll(t.data.hot_song_list)
                                multiTypeAdapter?.items = itemList!!
                                multiTypeAdapter?.notifyDataSetChanged()
                                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(true)
                                page++
                            } else {
                                // An empty page, or any code other than 200, tells the refresh
                                // layout there is no more data.
                                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMoreWithNoMoreData()
                        }
                    }
                })
    }

    @Subscriber
    fun onMusicPlayEvent(event: MusicPlayEvent) {
        // When a MusicPlayEvent reports that playback stopped, clears the binder's play state and
        // redraws the row stored in songPlayPosition with a payload.
        if (!event.isPlay) {
            val playLoad = ArrayList<Any>()
            playLoad.add("payload")
            searchResultWorkBinder!!.isPlay = false
            multiTypeAdapter!!.notifyItemChanged(songPlayPosition, playLoad)
        }
    }

    /**
     * Each time the fragment pauses, it pauses preview playback, clears the flag, notifies
     * listeners and then resets the shared player.
     */
    override fun onPause() {
        super.onPause()
        player.pause()
        recommendIsPlay = false
        EventBus.getDefault().post(SearchPlayEvent(-1, false, -1))
        player.reset()
    }

    /**
     * Undoes initView's binder listener and EventBus registration, then releases the companion
     * player and clears the static indices.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (searchResultWorkBinder != null) {
            searchResultWorkBinder!!.removeOnPlayEventListener()
        }
        EventBus.getDefault().unregister(this)
        resetPlayStatus()
    }

    private fun resetPlayStatus() {
        recommendPlayIndex = -1
        recommendType = -1
        player.release()
        recommendIsPlay = false
    }

    /**
     * Last row reported by onSearchResultWorksItemUpdate. It stays -1 until the first update.
     */
    private var songPlayPosition = -1

}
