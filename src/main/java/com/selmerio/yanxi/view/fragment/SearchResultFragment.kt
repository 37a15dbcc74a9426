/*
 * Shows one tab of search results (materials, works or users, chosen by the show-type argument) in
 * a RecyclerView driven by a MultiTypeAdapter, fetching pages from the search endpoint and
 * appending them to itemList. initView registers the binders for the chosen type, wires load-more
 * to getMaterialList and issues the first request; each response appends rows and advances page,
 * or on page one adds an empty-state DefaultItem. The fragment is the click listener for all three
 * binders and the comment dialog, turning their callbacks into follow, like, comment, share,
 * navigation and playback actions that mostly mutate itemList entries and notify the adapter.
 * Material previews play through a local SoundPlayer, while playback across tabs is coordinated
 * through MusicPlayEvent posts on EventBus, tagged with `type` so an instance ignores events of
 * its own type.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.DefaultBinder
import com.selmerio.yanxi.adapter.DefaultItem
import com.selmerio.yanxi.adapter.SearchResultBinder
import com.selmerio.yanxi.adapter.SearchResultUserBinder
import com.selmerio.yanxi.adapter.SearchResultWorksBinder
import com.selmerio.yanxi.entity.info.MusicPlayEvent
import com.selmerio.yanxi.entity.info.NewSearchResult
import com.selmerio.yanxi.entity.info.NewWorkMusicEvent
import com.selmerio.yanxi.entity.info.SearchContentEvent
import com.selmerio.yanxi.entity.info.SearchPlayEvent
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
import com.selmerio.yanxi.view.activity.SongEditActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Implements the callbacks of the material, works and user binders plus the comment dialog, so
 * every row action in any tab is handled here.
 */
class SearchResultFragment : Fragment(),
    SearchResultBinder.OnSearchResultClickListener,CommentDialogFragment.OnCommentUpdateListener,
    SearchResultUserBinder.OnSearchResultUserClickListener,
    SearchResultWorksBinder.OnSearchResultWorksClickListener
{
    // Runs when a work finishes playing. The old playPosition is read before being reset to -1 so
    // that exactly that row can be redrawn in its stopped state; searchResultWorkBinder is only
    // created for show type 2, hence the non-null assertions.
    override fun onSearchResultWorksItemComplete() {
        val currentPos=searchResultWorkBinder!!.playPosition
        searchResultWorkBinder!!.playPosition=-1
        searchResultWorkBinder!!.isPlay=false
        multiTypeAdapter!!.notifyItemChanged(currentPos)//刷新上一个播放状态
    }

    // Backing list handed to the adapter as its items; created in initView, appended page by page
    // and cleared on a new query. Positions passed to the row callbacks index into this list.
    var itemList: MutableList<Any>? = null
    // Created in initView together with itemList; receives itemList as its items on the first
    // successful response.
    var multiTypeAdapter: MultiTypeAdapter? = null
    // Created in initView for every show type, so onPause, the player listener and
    // onMusicPlayEvent can touch it in any tab.
    private lateinit var searchResultBinder: SearchResultBinder
    // The payload list arrives in the binder's payloads, which lets it rebind only part of the row
    // instead of redrawing the whole item.
    override fun onSearchResultWorksItemUpdate(position: Int) {
        val payload = mutableListOf<Any>()
        payload.add("payload")
        multiTypeAdapter!!.notifyItemChanged(position, payload)
    }

    // Converts every loaded work into a SongDetial, serializes the list with GSON and opens the
    // play page at `position`, so the player can move through all loaded works. The cast requires
    // every entry of itemList to be a SongDetailsBean.
    override fun onSearchResultWorksItemClick(item: NewSearchResult.DataBean.SongDetailsBean?, position: Int) {
        val songDetails = ArrayList<SongDetial>()
        for (i in 0 until itemList!!.size) {
            val songDetail = (itemList!![i] as NewSearchResult.DataBean.SongDetailsBean)
            // Arguments are positional; only id, play count, comment count, nickname, cover name,
            // head image, like count, music URL and hot flag come from the search bean, and the
            // rest are filled with empty strings, zeros, nulls or constants.
            val song =
                SongDetial(
                    songDetail.song_id,
                    songDetail.playtimes,
                    "",
                    0,
                    songDetail.remarker_count,
                    "",
                    songDetail.nickname,
                    0,
                    songDetail.cover_name,
                    songDetail.headimg,
                    "",
                    "",
                    songDetail.lovecount,
                    1,
                    songDetail.music_url,
                    0,
                    0,
                    null,
                    null,
                    songDetail.is_hot,
                    "",
                    ""
                )
            songDetails.add(song)
        }
        // Clears the inline play marker and redraws the tapped row with a payload before handing
        // playback to the play page.
        searchResultWorkBinder!!.playPosition = -1
        val payload = mutableListOf<Any>()
        payload.add("payload")
        multiTypeAdapter!!.notifyItemChanged(position, payload)//刷新上一个播放状态
        // Broadcast before navigation; this fragment has no subscriber for NewWorkMusicEvent.
        EventBus.getDefault().post(NewWorkMusicEvent())
        val strSong = GSON.toJson(songDetails)
        // A null item gives an empty name rather than failing.
        val name = item?.nickname ?:""
        ActivityUtil.toPlayPagerActivity(activity, strSong, name, position)
    }
    // Callback from CommentDialogFragment with the new comment count. The position is the one
    // passed to newInstance in onSearchResultWorksCommentSong, so it points back at the same row.
    override fun commentUpdate(
      comment: Int, position: Int
    ) {
       val item = itemList!![position] as NewSearchResult.DataBean.SongDetailsBean
        item.remarker_count = comment
        itemList!![position] = item
        multiTypeAdapter!!.notifyItemChanged(position)
    }


    // When logged out, the pending action is recorded in the static
    // NewSearchActivity.fromLoginType and login is started from the application context, which
    // needs FLAG_ACTIVITY_NEW_TASK because it is not an Activity. When logged in, favour toggles
    // the like.
    override fun onSearchResultWorksLikeSong(item: NewSearchResult.DataBean.SongDetailsBean, position: Int) {
        if (!userPreferences.isLogin) {
            NewSearchActivity.fromLoginType = NewSearchActivity.LOGIN_FAVOUR
            app.application.startActivity(LoginActivity.startAction(app.application).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else favour(item, position)
    }

    // Sets fromLoginType to LOGIN_COMMENT whatever the login state, then opens the comment dialog
    // with the song id, current count and row position.
    override fun onSearchResultWorksCommentSong(item: NewSearchResult.DataBean.SongDetailsBean, position: Int) {
        NewSearchActivity.fromLoginType = NewSearchActivity.LOGIN_COMMENT
        val commentDialogFragment = CommentDialogFragment.newInstance(
           item.song_id
            , item.remarker_count, position
        )
        commentDialogFragment.setOnCommentUpdateListener(this)
        // Shown through childFragmentManager, so the dialog is tied to this fragment.
        commentDialogFragment.show(childFragmentManager, "")
    }

    // Redraws every row, then broadcasts the works binder's current isPlay twice: as
    // SearchPlayEvent with index -1 and as MusicPlayEvent tagged with this tab's type. Instances
    // of other types react to the latter in onMusicPlayEvent.
    override fun onSearchResultWorksPlaySong(item: NewSearchResult.DataBean.SongDetailsBean, position: Int) {
        multiTypeAdapter!!.notifyDataSetChanged()

        EventBus.getDefault().post(SearchPlayEvent(-1, searchResultWorkBinder!!.isPlay))
        //发送音乐播放监听事件
        EventBus.getDefault()
            .post(MusicPlayEvent(searchResultWorkBinder!!.isPlay, type))
    }

    // Posting MusicPlayEvent(true, 1) makes every subscribed instance whose type is not 1 run case
    // 1 of onMusicPlayEvent. The user's own profile opens MineActivity; any other opens
    // OtherUserInfoActivity with the uid as an extra.
    override fun onSearchResultUserItemClick(item: NewSearchResult.DataBean.UserDetailsBean) {
        EventBus.getDefault().post(MusicPlayEvent(true, 1))
        if (userPreferences.isLogin && userPreferences.uid == item.user_id.toLong()) {
            startActivity(Intent(activity, MineActivity::class.java))
        } else {
            val intent = Intent(activity, OtherUserInfoActivity::class.java)
            intent.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, item.user_id.toLong())
            startActivity(intent)
        }
    }

    // Show type from the arguments: 1 materials, 2 works, 3 users, as used by the binder
    // registration and by getMaterialList. It is also sent as the search parameter and tags
    // MusicPlayEvent posts; it is 0 until initView runs.
    var type = 0
    // Logged-out users are sent to login with LOGIN_FOLLOW. is_follow == 1 means already
    // following, so a confirmation dialog guards the unfollow (status 0). Any other value,
    // including the 2 that getMaterialList sets on the user's own rows, follows at once with
    // status 1.
    override fun onSearchResultUserFollow(item: NewSearchResult.DataBean.UserDetailsBean, position: Int) {
        if (!userPreferences.isLogin) {
            NewSearchActivity.fromLoginType = NewSearchActivity.LOGIN_FOLLOW
            app.application.startActivity(LoginActivity.startAction(app.application).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else {
            if (item.is_follow == 1) {
                // With no attached activity the dialog is null and nothing happens.
                val dialog = activity?.let { HintDialog(it) }
                dialog?.content?.text = "确定不再关注该用户吗？"

                dialog?.confirm?.setOnClickListener {
                    followUser(item,  position, 0)
                    dialog.dismiss()
                }
                dialog?.cancel?.setOnClickListener {
                    dialog.dismiss()
                }
                dialog?.show()
            }else {
                followUser(item,  position,1)
            }
        }

    }

    // item is asserted non-null only on the logged-in path. The share model carries the work's
    // image, nickname, title, music URL and id, plus a play URL built from the song id, the
    // sharing uid and the current time.
    override fun onSearchResultWorksShare(item: NewSearchResult.DataBean.SongDetailsBean?) {
        if (!userPreferences.isLogin) {
            NewSearchActivity.fromLoginType = NewSearchActivity.LOGIN_SHARE
            app.application.startActivity(LoginActivity.startAction(app.application).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else {
            val share =ShareModel().apply {
                    imgUrl = item!!.headimg
                    mContent = item.nickname
                    // For song 42 shared by uid 7 the result is WEB_PLAY +
                    // "?id=42&shareuserid=7&sharetime=<millis>&isqrcode=0".
                    shareUrl = WebURL.WEB_PLAY +
                            "?id=" +
                            item.song_id+
                            "&shareuserid=" +
                            userPreferences.uid +
                            "&sharetime=" +
                            System.currentTimeMillis() +
                            "&isqrcode=0"
                    title = item.cover_name
                    musicUrl= item.music_url
                    pkId=item.song_id
                }

            // 向服务器上报分享数据
            UmengDataReportUtil.onEvent(activity, R.string.v102_share_click, "搜索页")
            // Serialized with a fresh Gson and passed as a string, together with the song id, to
            // ShareDialogFragment.
            val shareJson = Gson().toJson(share)
            val shareDialogFragment = ShareDialogFragment.newInstance(
                    "搜索页点击分享", item!!.song_id.toLong(), shareJson
            )

            shareDialogFragment.show(childFragmentManager, "")
        }
    }


    // Same flow as onSearchResultUserItemClick, but for the author of a work row.
    override fun onSearchResultWorksUserClick(item: NewSearchResult.DataBean.SongDetailsBean) {
        EventBus.getDefault().post(MusicPlayEvent(true, 1))
        if (userPreferences.isLogin && userPreferences.uid == item.user_id.toLong()) {
            startActivity(Intent(activity, MineActivity::class.java))
        } else {
            val intent = Intent(activity, OtherUserInfoActivity::class.java)
            intent.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, item.user_id.toLong())
            startActivity(intent)
        }
    }

    // Same confirmation flow as onSearchResultUserFollow, but uses follow, which updates every row
    // by that author rather than only the tapped one.
    override fun onSearchResultWorksFollow(item: NewSearchResult.DataBean.SongDetailsBean, position: Int) {
        if (!userPreferences.isLogin) {
            NewSearchActivity.fromLoginType = NewSearchActivity.LOGIN_FOLLOW
            app.application.startActivity(LoginActivity.startAction(app.application).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else {
            if (item.is_follow == 1) {
                val dialog = activity?.let { HintDialog(it) }
                dialog?.content?.text = "确定不再关注该用户吗？"

                dialog?.confirm?.setOnClickListener {
                    follow(item,  position, 0)
                    dialog.dismiss()
                }
                dialog?.cancel?.setOnClickListener {
                    dialog.dismiss()
                }
                dialog?.show()
            }else {
                follow(item,  position,1)
            }
        }

    }

    // Current query. It is read from the arguments in initView, replaced by SearchContentEvent,
    // and swapped for a fixed default term by getMaterialList when blank.
    var searchContent:String=""
    // Stops any material preview and clears its play state before opening SongEditActivity for the
    // tapped material.
    override fun onSearchResultItemClick(item: NewSearchResult.DataBean.MaterialDetailsBean?) {
        EventBus.getDefault().post(NewWorkMusicEvent())
        if (player.isPlaying) {
            pausePlay()
            searchResultBinder.isPlay = false
            multiTypeAdapter!!.notifyDataSetChanged()
        }
        UmengDataReportUtil.onEvent(activity, R.string.v102_createpage_enter, "搜索页")
        val intent = Intent(activity, SongEditActivity::class.java)
        // The cast selects the Serializable overload of putExtra, since a nullable Long fits no
        // other one; a null item or pk puts a null extra.
        intent.putExtra("pk", item?.pk?.toLong() as Serializable?)
        startActivity(intent)
    }

    // Tapping the row whose URL is playing pauses it; any other tap resets the player and loads
    // the new URL. Example: with row 1 playing, tapping row 3 resets, sets isPlay true, and marks
    // position 3.
    override fun onSearchResultItemPlay(item: NewSearchResult.DataBean.MaterialDetailsBean, position: Int) {
        if (player.isPlaying && player.playerUrl == item.audition_url) {
            pausePlay()
            searchResultBinder.isPlay = false
        } else {
            player.reset()
            searchResultBinder.isPlay = true
            playSong(item.audition_url)
            // Only the start branch broadcasts, so other tabs and subscribers are told when a
            // preview begins but not when it is paused here.
            EventBus.getDefault()
                .post(SearchPlayEvent(-1, true))
            //发送音乐播放监听事件
            EventBus.getDefault()
                .post(MusicPlayEvent(true, type))
        }
        //友盟上传搜索数据
        UmengDataReportUtil.onEvent(activity, R.string.v102_search_clickresult)
        // Set in both branches, so after a pause the tapped row stays marked with isPlay false.
        // The full refresh also redraws the previously playing row.
        searchResultBinder.playPosition = position
        multiTypeAdapter!!.notifyDataSetChanged()
    }

    private fun playSong(url: String) {
        player.load(url)
    }

    private fun pausePlay() {
        player.pause()
    }

    // Non-null only in show type 2; the works callbacks rely on that with non-null assertions.
    private var searchResultWorkBinder: SearchResultWorksBinder? = null
    // Resolved on first use from the UserPreferences singleton.
    val userPreferences: UserPreferences by lazy {
        UserPreferences.getInstance()
    }
    // Next page to request. It starts at 1, grows only after a non-empty page and is reset to 1 by
    // a new query; page == 1 decides the empty-state row and the analytics event.
    var page=1
    private val layoutId: Int
        get() = R.layout.fragment_search_result

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here rather than in onCreateView because it relies on requireView().
        initView()
    }


    /**
     * 初始化view
     */
    private fun initView() {
        // A new adapter and list are created each time the view is created.
        multiTypeAdapter = MultiTypeAdapter()
        itemList = ArrayList()

        // The material binder is registered in every tab; the other binders are added below by
        // show type.
        searchResultBinder = SearchResultBinder(R.layout.search_song_recommend_result_item_layout)
        searchResultBinder.setOnSearchResultItemClickListener(this)

        // DefaultItem rows carry the empty-state message and icon.
        multiTypeAdapter!!.register(
            DefaultItem::class.java,
            DefaultBinder(R.layout.common_defalut_layout, false)
        )
        multiTypeAdapter!!.register(
            NewSearchResult.DataBean.MaterialDetailsBean::class.java,
            searchResultBinder
        )
        requireView().findViewById<RecyclerView>(R.id.rv_search_result).adapter = multiTypeAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_search_result).layoutManager = LinearLayoutManager(activity)
        // Throws if arguments are absent; a missing key gives 0, which matches no branch in
        // getMaterialList.
        type = arguments?.getInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 0)!!
        // Pull-to-refresh is off; only load-more fetches, and it requests the current page.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener {
            getMaterialList()
        }
        // Registered here and unregistered in onDestroyView, so events are received only while
        // the view exists.
        EventBus.getDefault().register(this)
        searchContent = arguments?.getString("SEARCH_CONTENT")!!
        // Type 2 adds the works binder and type 3 the user binder; type 1 needs only the material
        // binder registered above.
        val showType = arguments?.getInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 0)
        if (showType==2) {
            searchResultWorkBinder =
                SearchResultWorksBinder(R.layout.search_result_works_item, activity)
            searchResultWorkBinder?.setOnSearchResultWorksClickListener(this)
            multiTypeAdapter!!.register(
                NewSearchResult.DataBean.SongDetailsBean::class.java,
                searchResultWorkBinder!!
            )

        }else

        if (showType==3) {
            val searchResultUserBinder =
                SearchResultUserBinder(R.layout.search_result_user_item)
            searchResultUserBinder.setOnSearchResultUserClickListener(this)
            multiTypeAdapter!!.register(
                NewSearchResult.DataBean.UserDetailsBean::class.java,
                searchResultUserBinder
            )

        }

        // The error layout wraps the RecyclerView and starts in loading. onNext calls ok() on a
        // non-empty first page, and onError switches it to the error state with a retry button.
        requireView().findViewById<ErrorLayout>(R.id.layout_error)?.init()
        requireView().findViewById<ErrorLayout>(R.id.layout_error)?.setContent(requireView().findViewById<RecyclerView>(
            R.id.rv_search_result
        ))
        requireView().findViewById<ErrorLayout>(R.id.layout_error)?.loading()
        // First request, made with page 1 and the query from the arguments.
        getMaterialList()


        // The listener clears the material play flag when a preview completes and toasts on
        // errors.
        player.setListener(playerListener)
    }
    // Leaving the screen pauses and resets the preview player and clears its play flag. If the
    // shared MediaPlayerManager is still playing, it posts MusicPlayEvent(true, 1) so instances of
    // other types run case 1 and pause it.
    override fun onPause() {
        super.onPause()
        if (player.isPlaying) {
            pausePlay()
        }
        searchResultBinder.isPlay = false
        multiTypeAdapter?.notifyDataSetChanged()
        player.reset()
        if (MediaPlayerManager.getInstance().isPlaying)
            EventBus.getDefault()
                .post(MusicPlayEvent(true, 1))
    }
    // Ignores stop events and events tagged with this instance's own type. Example: a material tab
    // (type 1) receiving MusicPlayEvent(true, 2) from a works tab runs case 2 and pauses its own
    // preview.
    @Subscriber
    fun onMusicPlayEvent(event: MusicPlayEvent) {
        if (event.isPlay && event.type != type) when (event.type) {
            // Clears the works play marker and pauses the shared MediaPlayerManager.
            1 -> {//作品播放
                searchResultWorkBinder?.playPosition = -1//设置播放位置为-1
                searchResultWorkBinder?.isPlay = false//设置为非播放状态
                MediaPlayerManager.getInstance().pausePlayer()
                multiTypeAdapter!!.notifyDataSetChanged()
            }
            // Pauses the local preview and clears its flag.
            2 -> {//唱歌制作播放
                pausePlay()//播放停止
                searchResultBinder.isPlay = false
                multiTypeAdapter!!.notifyDataSetChanged()
            }
            // Pauses both players without redrawing the list.
            3 -> {//创作-素材
                searchResultBinder.isPlay = false
                MediaPlayerManager.getInstance().pausePlayer()
                pausePlay()//播放停止
            }
        }

    }
    // A non-empty query restarts paging: page goes back to 1, load-more's no-more flag is reset
    // and the list is cleared and redrawn before the new request. An empty query is ignored, and a
    // null one fails the assertion.
    @Subscriber
    fun onSearchContentEvent(event: SearchContentEvent) {
        if (event.searchContent!!.length > 0) {
            page=1
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.resetNoMoreData()
            itemList!!.clear() //先清空，得到最新的搜索结果
            multiTypeAdapter?.notifyDataSetChanged()
            searchContent =event.searchContent
                getMaterialList()
        }
    }
    // status is 1 to follow and 0 to unfollow. On codes 200 or 210, every row whose user_id
    // matches is updated, since one author can have several works, and the list is fully redrawn;
    // any other code leaves the rows unchanged. Each row is cast to SongDetailsBean.
    private fun follow(item: NewSearchResult.DataBean.SongDetailsBean,  position: Int , status: Int) {
        apiRetrofit.create(RESTInterface.Personal::class.java).getUserAction( item.user_id.toLong(),status)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<UserInfoVO> {
                override fun onNext(value: UserInfoVO) {
                    if (value.code == 200 || value.code == 210) {
                        for (i in 0 until itemList!!.size){
                            val songDetail = (itemList!![i] as NewSearchResult.DataBean.SongDetailsBean)
                            if(songDetail.user_id==item.user_id) {
                                songDetail.is_follow = status
                                itemList!![i] = songDetail
                            }
                        }
                        multiTypeAdapter!!.notifyDataSetChanged()
                        if (status == 1) {
                            ActivityUtil.toast("关注成功")
                            UmengDataReportUtil.onEvent(
                                activity,
                                R.string.v102_follow_success_users,
                                "搜索页"
                            )
                        } else {
                            ActivityUtil.toast("已取消关注")
                            UmengDataReportUtil.onEvent(
                                activity,
                                R.string.v102_unfollow_success_users,
                                "搜索页"
                            )
                        }
                    }
                }
            })
    }
    // Same request as follow, but on success only the row at position is updated and redrawn,
    // since each user appears once in the user tab.
    private fun followUser(item: NewSearchResult.DataBean.UserDetailsBean,  position: Int , status: Int) {
        apiRetrofit.create(RESTInterface.Personal::class.java).getUserAction( item.user_id.toLong(),status)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<UserInfoVO> {
                override fun onNext(value: UserInfoVO) {
                    if (value.code == 200 || value.code == 210) {
                        item.is_follow = status
                        itemList!![position] = item
                        multiTypeAdapter!!.notifyItemChanged(position)
                        if (status == 1) {
                            ActivityUtil.toast("关注成功")
                            UmengDataReportUtil.onEvent(
                                activity,
                                R.string.v102_follow_success_users,
                                "搜索页"
                            )
                        } else {
                            ActivityUtil.toast("已取消关注")
                            UmengDataReportUtil.onEvent(
                                activity,
                                R.string.v102_unfollow_success_users,
                                "搜索页"
                            )
                        }
                    }
                }
            })
    }
    // Unregistering here matches the registration in initView, so events stop once the view is
    // gone.
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Detaches the play-event listener of the works binder, if one was created.
        searchResultWorkBinder?.removeOnPlayEventListener()

    }

    /**
     * 点赞功能
     *
     */
    private fun favour(item: NewSearchResult.DataBean.SongDetailsBean, position: Int) {
        // Sends 0 when the work is already liked and 1 otherwise. Local state changes only after
        // code 200. Example: with is_love 1 and lovecount 5, it sends 0 and on success sets
        // is_love 0 and lovecount 4; the "favour" payload lets the binder refresh just that part
        // of the row.
        apiRetrofit.create(RESTInterface.Song::class.java)
            .favour(item.song_id.toLong(), if (item.is_love == 1) 0 else 1)
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : NetObserver<MsgStateVO> {
                override fun onNext(value: MsgStateVO) {
                    if (value.code == 200) {
                        if (item.is_love == 1) {
                            item.is_love = 0
                            item.lovecount = item.lovecount - 1
                            ActivityUtil.toast("取消点赞")
                        } else {
                            ActivityUtil.toast("点赞成功")
                            item.lovecount = item.lovecount + 1
                            item.is_love = 1
                        }
                        itemList!![position] = item
                        multiTypeAdapter!!.notifyItemChanged(position,"favour")
                    }
                }
            })
    }
   // Requests `page` of results for `type` and `searchContent` on the io scheduler and handles
   // them on the main thread. A blank query is replaced by the fixed default term and stored, so
   // later pages use the same term.
   fun getMaterialList() {
        if (searchContent.trim().isEmpty()) searchContent = "龙卷风"
        apiRetrofit.create(RESTInterface.SongMake::class.java)
            .search(page, type, searchContent)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<NewSearchResult> {
                 // The callback can arrive after the view is destroyed, hence the view check.
                 // Retry puts the layout back to loading and requests the same page again.
                 override fun onError(e: Throwable) {
                    super.onError(e)
                    if (view == null) return
                    requireView().findViewById<ErrorLayout>(R.id.layout_error)?.error()
                    requireView().findViewById<ErrorLayout>(R.id.layout_error)?.findViewById<TextView>(R.id.btn_retry)?.setOnClickListener {
                        requireView().findViewById<ErrorLayout>(R.id.layout_error)?.loading()
                        getMaterialList()
                    }
                }
                // Only data[0] is read; a response with null or empty data changes nothing.
                override fun onNext(t: NewSearchResult) {
                    if (view == null) return
                    if(t.data != null && t.data.size>0) {
                        // The first non-empty page logs the shown-result event and switches the
                        // error layout to its content.
                        if (page == 1) {
                            UmengDataReportUtil.onEvent(activity, R.string.v102_search_showresult)
                            requireView().findViewById<ErrorLayout>(R.id.layout_error)?.ok()
                        }
                        // The three branches differ only in the list field read, the empty-state
                        // text and icon, and whether own-account rows are marked.
                        when (type) {
                            1 -> {
                                // Each item is stamped with the current query, appended to
                                // itemList, and the load-more is finished before page advances.
                                if (t.data.get(0).material_details != null && t.data.get(0).material_details.isNotEmpty()) {
                                    for (i in 0 until t.data[0].material_details.size) {
                                        t.data[0].material_details[i].searchKey = searchContent
                                    }
                                    itemList!!.addAll(t.data[0].material_details)
                                    multiTypeAdapter?.items = itemList!!
                                    multiTypeAdapter?.notifyDataSetChanged()
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(true)
                                    page++
                                }else{
                                    // On page 1 an empty-state row is added only when the list
                                    // exists but is empty; a null list adds nothing. Either way
                                    // load-more is marked as having no more data, so it stops
                                    // firing until the next query.
                                    if (page == 1) {
                                        if (t.data.get(0).material_details != null && t.data.get(0).material_details.isEmpty()) {
                                            itemList!!.add(
                                                DefaultItem(
                                                    "没有找到相关歌曲>_<",
                                                    R.drawable.ic_empty_search_common,
                                                    R.color.black,
                                                )
                                            )
                                            multiTypeAdapter?.items = itemList!!
                                            multiTypeAdapter?.notifyDataSetChanged()
                                        }
                                    }
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMoreWithNoMoreData()

                                }
                            }
                            2 -> {
                                if (t.data.get(0).song_details != null && t.data.get(0).song_details.isNotEmpty()) {
                                    for (i in 0 until t.data[0].song_details.size) {
                                        t.data[0].song_details[i].searchKey = searchContent
                                        if (userPreferences.isLogin) {
                                            // Rows by the logged-in user get is_follow 2. Example:
                                            // with uid 1001, rows with user_id 1001 are set to 2,
                                            // which the follow callbacks treat as not following.
                                            if (t.data[0].song_details[i].user_id == userPreferences.uid.toInt()) {
                                                t.data[0].song_details[i].is_follow=2
                                            }
                                        }
                                    }
                                    itemList!!.addAll(t.data[0].song_details)
                                    multiTypeAdapter?.items = itemList!!
                                    multiTypeAdapter?.notifyDataSetChanged()
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(true)
                                    page++
                                }else{
                                    if (page == 1) {
                                        if (t.data.get(0).song_details != null && t.data.get(0).song_details.isEmpty()) {
                                            itemList!!.add(
                                                DefaultItem(
                                                    "没有找到相关作品>_<",
                                                    R.drawable.ic_empty_works,
                                                    R.color.black
                                                )
                                                )
                                            multiTypeAdapter?.items = itemList!!
                                            multiTypeAdapter?.notifyDataSetChanged()
                                        }

                                    }
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMoreWithNoMoreData()
                                }
                            }
                            // Same handling for users: each row is stamped with the query, and the
                            // logged-in user's own entry gets is_follow 2.
                            3 -> {
                                if (t.data.get(0).user_details != null && t.data.get(0).user_details.isNotEmpty()) {
                                    for (i in 0 until t.data[0].user_details.size) {
                                        t.data[0].user_details[i].searchKey = searchContent
                                        if (userPreferences.isLogin) {
                                            if (t.data[0].user_details[i].user_id == userPreferences.uid.toInt()) {
                                                t.data[0].user_details[i].is_follow=2
                                            }
                                        }
                                    }
                                    itemList!!.addAll(t.data[0].user_details)
                                    multiTypeAdapter?.items = itemList!!
                                    multiTypeAdapter?.notifyDataSetChanged()
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(true)
                                    page++
                                }else{
                                    if (page == 1) {
                                        if (t.data.get(0).user_details != null && t.data.get(0).user_details.isEmpty()) {
                                            itemList!!.add(
                                                DefaultItem(
                                                    "没有找到相关用户>_<",
                                                    R.drawable.ic_empty_works,
                                                    R.color.black
                                                )
                                            )
                                            multiTypeAdapter?.items = itemList!!
                                            multiTypeAdapter?.notifyDataSetChanged()
                                        }
                                    }
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMoreWithNoMoreData()
                                }
                            }
                        }





                    }
                }

            })
    }

    // 歌曲素材播放监听
    private val player = SoundPlayer().autoStart(true)
    // Only completion and error are handled; completion clears the material play flag and redraws
    // all rows but leaves playPosition unchanged.
    private val playerListener: SoundPlayer.Listener =
        object : SoundPlayer.Listener {
            override fun onStart(player: SoundPlayer) {}
            override fun onPause(player: SoundPlayer) {}
            override fun onStop(player: SoundPlayer) {}
            override fun onPrepared(player: SoundPlayer) {}
            override fun onCompletion(player: SoundPlayer) {
                searchResultBinder.isPlay = false
                multiTypeAdapter!!.notifyDataSetChanged()
            }

            override fun onError(player: SoundPlayer, what: Int, extra: Int): Boolean {
                // error code -38 gets no toast
                if (what != -38) {
                    ActivityUtil.toast("歌曲资源错误")
                }
                // Returns false for every error, including the one that skips the toast.
                return false
            }
        }
}
