/*
 * Shows a song's play page: the title bar and intro, a lyric view driven by the shared media
 * player, like, collect and comment counters, and a paged comment list with a send box. The song
 * pk and optional song JSON come in through the Intent that startAction builds. The IInitialize
 * hooks read them, set up the list, wire the clicks, and finally load the song header and the
 * first comment page. Models owns the current song data and every REST call, and Views writes
 * results into the binding. The shared page counter decides whether a comment response replaces or
 * extends the list. finPlayarg re-reads the per-user collect and like state and the counts after
 * every change, and a track change from the player reloads everything for the new pk.
 */
package com.selmerio.yanxi.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.base.utils.ByteLengthFilter
import com.selmerio.base.utils.hideSoftInput
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.extensions.toBoolean
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.CommentAdapter
import com.selmerio.yanxi.adapter.DialogSongListRecyclerAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.databinding.ActivitySongPlayerCommentBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.CommentListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.SongList
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.entity.net.Splayarg
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.global.ToastMessage
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.RESTInterface.Comment
import com.selmerio.yanxi.net.RESTInterface.Personal
import com.selmerio.yanxi.net.RESTInterface.Song
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.util.REQUEST_CODE
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.dialog.PlayListDialog
import com.selmerio.yanxi.view.dialog.ReportDialog
import com.selmerio.yanxi.widget.decoration.SpacesItemDecoration
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/*
* 播放页
*
* */
@Deprecated("2.0.9废弃")
class SongPlayerCommentActivity : BaseActivity(), IInitialize, OnMediaPlayerListener {

    /**
     * Built on the first openSongListDialog call and reused after that. Both fields are set
     * together in one branch, so they are either both null or both set.
     */
    private var alertDialog: PlayListDialog? = null
    private var dialogAdapter: DialogSongListRecyclerAdapter? = null

    /**
     * The binding must be assigned before this runs, because the hooks below write to binding.
     */
    override fun builderInit() = super<IInitialize>.builderInit()
    lateinit var binding: ActivitySongPlayerCommentBinding
    /**
     * Models and Views are inner classes, so they read the activity's binding, page and pkId
     * directly; lazy creates them on first use.
     */
    val models: Models by lazy { Models() }
    val views: Views by lazy { Views() }
    /**
     * The empty-state view is inflated once without a parent and set as the adapter's emptyView.
     * Its button is hidden, so only the "no comments yet" text shows.
     */
    val NO_COMMENT: LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(
                activity.layoutInflater,
                R.layout.layout_empty_view,
                null,
                false).apply {
            tvToast.text = "还没有评论哦~"
            btnOk.visibility = View.GONE
        }
    }

    /**
     * The limit handed to ByteLengthFilter for the comment input in initView.
     */
    var maxLength: Int = 280
    /**
     * This stays -1 when the Intent has no SONG_PK. loadMusic replaces it with the pk of the newly
     * playing track, so later requests follow the player.
     */
    var pkId: Long = -1
    /**
     * It is never changed in this class, so adapter.otype, the comment requests and
     * CommentListActivity all receive 0.
     */
    var objType: Int = 0
    val adapter = CommentAdapter()
    /**
     * page holds the next page to request. For example, the first load asks for page 1 and success
     * moves page to 2, so a load-more then asks for page 2. Resetting page to pageBegin makes the
     * next commentList replace the list instead of appending.
     */
    val pageBegin = 1
    var page = pageBegin
    /**
     * setContentView gives the binding that every later step uses, so it has to come before
     * builderInit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_song_player_comment)
        builderInit()
    }

    /**
     * objType is still 0 here. When SONG_INFO is empty, models.data stays null, and loadData and
     * showPVInfo leave the header untouched until a response fills it.
     */
    override fun initStart() {
        adapter.otype = objType
        pkId = intent.getLongExtra(IntentExtras.Song.SONG_PK, pkId)
        val data = intent.getStringExtra(IntentExtras.Song.SONG_INFO)
        if (data.isNotEmpty()) {
            models.data = GSON.fromJson<SongPlayVO.Data>(data, SongPlayVO.Data::class.java)
        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.translucent_black_70).init()
        adapter.emptyView = NO_COMMENT.root
        // Assigning the array replaces any filters set in the layout with the single length
        // filter.
        binding.edtText.filters = arrayOf<InputFilter>(ByteLengthFilter(maxLength))
        binding.lvList.adapter = adapter
        // Adds a 1dp gray divider between comment rows.
        binding.lvList.addItemDecoration(
                SpacesItemDecoration(
                        dip(1),
                        dip(1),
                        activity.getResources().getColor(R.color.color_gray_04)
                ))
    }

    override fun initEvent() {
        // Comment changes made in CommentListActivity come back through Events. This registration
        // is needed for the list counts here to stay current.
        bindEventBus(Events())
        // The player calls onChangeMusic and onUpdateProgress on this activity; onDestroy removes
        // the listener again.
        MediaPlayerManager.getInstance().addOnPlayEventListener(this)

        binding.laTitleBar.setLineShow(false)
        binding.laTitleBar.setNoTitleBold()
        binding.laTitleBar.setTitleSize(15)
        binding.laTitleBar.setBackGroudBg(R.drawable.bg_color_change_shape)
        binding.laTitleBar.binding.laBack.onClick {
            onBackPressed()
        }
        binding.laTitleBar.binding.laAction.onClick {
            // The report dialog gets the current pkId and the song's cover name, or an empty
            // string before any data has loaded.
            ReportDialog(activity, pkId, ReportDialog.ReportObj.SONG, models.data?.cover_name ?: "").show()
        }
        // The star button opens the add-to-song-list dialog only for a logged-in user; other users
        // are sent to login.
        binding.btnStar.onClick {
            if (userPreferences.isLogin()) {
                openSongListDialog()
            } else startActivity(LoginActivity.startAction(activity))
        }
        binding.btnFavour.onClick {
            models.favour()
        }
        binding.btnForward.onClick {
            // The path returned by activityToView, share type 2 and a JSON ShareModel go to
            // ShareActivity. The share URL carries the song pk, the user uid, the current
            // millisecond time and isqrcode=0.
            val outPath = activityToView(activity, activity.newPath())
            val data = models.data!!
            startActivity(
                    ShareActivity.startAction(
                            activity,
                            outPath,
                            2,
                            GSON.toJson(ShareModel().apply {
                                imgUrl = data.cover_cover
                                mContent = data.author.realname
                                shareUrl = WebURL.WEB_PLAY + "?id=${data.pk}&shareuserid=${userPreferences.uid}&sharetime=${System.currentTimeMillis()}&isqrcode=0"
                                title = data.cover_name
                                musicUrl = data.music_url
                                pkId = data.pk.toInt()
                            }))
            )
            overridePendingTransition(R.anim.fade_in, 0)
        }
        // Empty text is ignored. For non-empty text, the field is cleared and the keyboard hidden
        // right away, before the server replies. A user who is not logged in goes to login, and
        // the text stays in the field.
        binding.btnSend.onClick {
            val text = binding.edtText.text.toString()
            if (app.application.userPreferences.isLogin()) {
                if (text.isNotEmpty()) {
                    models.comment(text)
                    binding.edtText.setText("")
                    hideSoftInput()
                }
            } else startActivity(LoginActivity.startAction(activity))
        }
        // A row tap, a reply tap and a text tap all open the same thread screen with the comment
        // as JSON. Edits made there return through Events.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position] as CommentListVO.CommentVO
            startActivity(CommentListActivity.startAction(activity, GSON.toJson(data), objType))
        }
        adapter.onReply = {
            val data = adapter.data[it] as CommentListVO.CommentVO
            startActivity(CommentListActivity.startAction(activity, GSON.toJson(data), objType))
        }
        adapter.onText = {
            val data = adapter.data[it] as CommentListVO.CommentVO
            startActivity(CommentListActivity.startAction(activity, GSON.toJson(data), objType))
        }
        adapter.onFavour = {
            val data = adapter.data[it] as CommentListVO.CommentVO
        }

        // Each load-more asks for whatever page currently holds, which the previous success
        // already advanced.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            models.commentList()
        }, binding.lvList)
    }

    override fun initFinish() {
        // page is still pageBegin at this point, so this first commentList shows the refresh
        // spinner and replaces the list.
        models.loadData()
        models.commentList()
    }

    override fun onResume() {
        super.onResume()
        // Analytics page start and end are paired across onResume and onPause under the class
        // name.
        MobclickAgent.onPageStart(javaClass.simpleName)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
        MobclickAgent.onPause(this)
    }

    /**
     * The current song data is posted on EventBus before leaving, so subscribers see any like or
     * collect change made here. The exit transition is set after super.
     */
    override fun onBackPressed() {
        models.data?.let {
            EventBus.getDefault().post(it)
        }
        super.onBackPressed()
        overridePendingTransition(R.anim.anim_one_in, R.anim.anim_marquee_out_bottom)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops the player from calling into a destroyed view. dispose
        // releases the subscriptions that each request registered through addDisposable.
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
        dispose()
    }

    override fun onStartMusic() {
    }

    override fun onPauseMusic() {
    }

    /**
     * A track change from the player refetches the song by its pk and reloads the lyrics, header,
     * counters and the comments from page 1.
     */
    override fun onChangeMusic(music: Music?) {
        log("歌曲变换了==$music")
        loadMusic(music)
    }

    override fun onCompleted() {
    }

    /**
     * Only progress goes to the lyric view; pk and duration are not used, so the lyrics track
     * whatever is playing.
     */
    override fun onUpdateProgress(pk: Long, duration: Int, progress: Int) {
        binding.lrcView.updateTime(progress)
    }

    override fun onBufferingUpdate(percent: Int) {
    }

    override fun onStopPlayer() {
    }

    /**
     * Receives a comment posted with tag "0" and copies its counts onto every list item with the
     * same pk. The loop uses the iterator's remove so an item can be dropped during the walk.
     */
    inner class Events {
        @Subscriber(tag = "0")
        fun onEvent(value: CommentListVO.CommentVO) {

            // Example: an item with pk 7 and like_count 3 receives like_count 4. The counts are
            // copied, isChang becomes true, and the list is redrawn once at the end.
            var isChang = false
            adapter.data.iterator().also { m ->
                while (m.hasNext()) {
                    val it = m.next()
                    if (it.pk == value.pk) {
                        // The counts are always copied, but isChang is only set when one of the
                        // three fields really differs. An identical echo therefore causes no
                        // redraw.
                        if (it.is_love != value.is_love
                                || it.like_count != value.like_count
                                || it.comment_count != value.comment_count)
                            isChang = true
                        it.comment_count = value.comment_count
                        it.like_count = value.like_count
                        it.is_love = value.is_love
                        // A deleted comment is removed from the adapter's list through the
                        // iterator and always forces a redraw.
                        if (value.is_delete) {
                            m.remove()
                            isChang = true
                        }
                    }
                }
            }
            if (isChang) adapter.notifyDataSetChanged()
        }
    }

    /**
     * On success, models.data and pkId are replaced first, so loadData, commentList and finPlayarg
     * all work against the new song.
     */
    private fun loadMusic(music: Music?) {
        apiRetrofit.create(Song::class.java).play(music!!.pk)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<SongPlayVO> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(value: SongPlayVO) {
                        models.data = value.data
                        pkId = models.data!!.pk
                        models.loadData()
                        // Resetting page makes the next commentList show the spinner and replace
                        // the old song's comments instead of appending to them.
                        page = pageBegin
                        models.commentList()
                        views.showPVInfo()
                        finPlayarg()
                    }


                })
    }

    /**
     * Fetches the per-user state for pkId and writes it straight to the views. A count of 0 shows
     * the label text, 1 to 99 shows the number, and 100 or more shows "99+"; for example, a
     * lovecount of 120 shows "99+" and 5 shows "5".
     */
    fun finPlayarg() {
        apiRetrofit.create(Song::class.java).findSplayarg(pkId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<Splayarg> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(value: Splayarg) {
                        value.data.let {
                            if (it!!.is_collect.toBoolean()) binding.tvCollect.setText("已收藏")
                            else binding.tvCollect.setText("收藏")
                            if (it.is_love.toBoolean()) binding.btnFavour.imageResource = R.drawable.bf_dianzan_c
                            else binding.btnFavour.imageResource = R.drawable.bf_dianzan_b

                            if (it.lovecount > 0) binding.tvFavourNum.setText(if (it.lovecount < 100) "" + it.lovecount else "99+")
                            else binding.tvFavourNum.setText("点赞")

                            if (it.remarker_count > 0) binding.tvCommendNum.setText(if (it.remarker_count < 100) "" + it.remarker_count else "99+")
                            else binding.tvCommendNum.setText("评论")
                        }

                    }

                    // Errors are swallowed, so the views keep whatever values they last showed.
                    override fun onError(e: Throwable) {
                    }
                })
    }

    /**
     * The first call inflates the dialog, its create row and its list; later calls only show it
     * again. Both paths refetch the song lists on every open and start the "MarkToAlbum" analytics
     * page.
     */
    fun openSongListDialog() {
        if (alertDialog != null && dialogAdapter != null) {
            alertDialog?.show()
            getSongList(dialogAdapter!!)
            MobclickAgent.onPageStart("MarkToAlbum") // 统计页面
        } else {
            val view = layoutInflater.inflate(R.layout.act_songplay_dialog, null, false)
            val create = view.findViewById<LinearLayout>(R.id.act_songplay_dialog_ll_create)
            val recycler = view.findViewById<RecyclerView>(R.id.act_songplay_dialog_rv)
            alertDialog = PlayListDialog(activity)
            alertDialog?.setContentView(view)
            create.onClick {
                // Creating a new list goes through a result. onActivityResult then adds the
                // current song to the returned list id.
                startActivityForResult(CreateSongActivity.startAction(activity), REQUEST_CODE)
            }
            recycler.layoutManager = LinearLayoutManager(activity)
            dialogAdapter = DialogSongListRecyclerAdapter(R.layout.fra_main_mine_itv_child_item, ArrayList())
            recycler.adapter = dialogAdapter
            // A tap on a row adds the current song to that list through onItemClick.
            recycler.addOnItemTouchListener(onItemClick) // 歌单收藏
            MobclickAgent.onPageStart("MarkToAlbum") // 统计页面
            alertDialog?.show()
            getSongList(dialogAdapter!!)
        }
    }

    // 弹窗点击事件
    private val onItemClick = object : OnItemClickListener() {
        // The tapped row's id is used as the target list for addSongList with the current pkId.
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val data = adapter.getItem(position) as SongList.Createsonglist
            addSongList(data.id)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result id of 0 means no list id came back, and then nothing is added.
        if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK){
            val id = data!!.getIntExtra(CreateSongActivity.SONGLIST_ID,0)
            if(id != 0) addSongList(id)
        }
    }

    // 获取歌单分类
    fun getSongList(adapter: DialogSongListRecyclerAdapter) {
        // Requests the user's lists with the argument 1. The first created list is dropped, then
        // the created lists are shown with the collected lists appended after them.
        apiRetrofit.create(Personal::class.java).getSongList(userPreferences.uid, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<SongList> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(value: SongList) {
                        val collectsonglist = value.data!!.collectsonglist  // 收藏
                        val createsonglist = value.data!!.createsonglist  // 创建
                        // This drops the first entry of the created lists before they are shown.
                        createsonglist.removeAt(0)
                        adapter.setNewData(createsonglist)
                        adapter.addData(collectsonglist)
                    }
                })
    }

    // 歌单请求 +
    fun addSongList(songListId:Int) {
        // Adds the song pkId to the chosen list. On code 200 it toasts, marks the collect label,
        // closes the dialog and ends the "MarkToAlbum" page started when the dialog opened. Any
        // other code shows the server message and leaves the dialog open.
        apiRetrofit.create(RESTInterface.Personal::class.java).addToSongList(songListId, pkId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(value: MsgStateVO) {
                        if (value.code == 200) {
                            toast("收藏成功")
                            binding.tvCollect.setText("已收藏")
                            alertDialog!!.dismiss()
                            MobclickAgent.onPageEnd("MarkToAlbum") // 统计页面
                        } else {
                            toast(value.msg!!)
                        }

                    }
                })
    }

    /**
     * This posts the data and sets the transition like onBackPressed, but it does not call
     * super.onBackPressed.
     */
    fun back() {
        models.data?.let {
            EventBus.getDefault().post(it)
        }
        overridePendingTransition(R.anim.anim_one_in, R.anim.anim_marquee_out_bottom)
    }


    /**
     * Models holds the current song data. Each request is bound to the activity lifecycle, runs on
     * the io scheduler, delivers on the main thread and registers its Disposable.
     */
    inner class Models {
        var data: SongPlayVO.Data? = null

        /**
         * Lyrics are loaded only when the song carries a non-empty lyric string. The header is
         * then drawn from local data, and finPlayarg overwrites the counters with the server's
         * values.
         */
        fun loadData() {
            data?.let {
                if (it.songlrc.isNotEmpty()) {
                    binding.lrcView.loadLrc(it.songlrc)
                }
            }
            views.showPVInfo()
            finPlayarg()
        }

        /**
         * Sends the opposite of the current is_collect; for example, 0 sends 1. The new value is
         * stored only on code 200, but finPlayarg refreshes the views either way. Nothing happens
         * while data is null.
         */
        fun star() {
            data?.let { data ->
                val curStatus = (!data.is_collect.toBoolean()).toInt()
                apiRetrofit.create(Song::class.java).star(pkId, curStatus)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : NetObserver<MsgStateVO> {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addDisposable(d)
                            }

                            override fun onNext(value: MsgStateVO) {
                                if (value.code == 200) data.is_collect = curStatus
                                finPlayarg()
                            }

                        })

            }
        }

        /**
         * Sends the opposite of is_love. On code 200 it stores the new value and adjusts lovecount
         * by one; for example, is_love 0 with lovecount 4 becomes 1 and 5. finPlayarg then redraws
         * the views from the server.
         */
        fun favour() {
            data?.also { data ->
                val curStatus = (!data.is_love.toBoolean()).toInt()
                apiRetrofit.create(Song::class.java).favour(pkId, curStatus)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : NetObserver<MsgStateVO> {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addDisposable(d)
                            }

                            override fun onNext(value: MsgStateVO) {
                                if (value.code == 200) {
                                    data.is_love = curStatus
                                    if (data.is_love.toBoolean()) {
                                        data.lovecount++
                                    } else data.lovecount--
                                    finPlayarg()
                                }

                            }

                        })
            }
        }

        /**
         * Users with no bound mobile number get a toast and the login screen in mode 4 with the
         * captured path. Nothing is sent for them.
         */
        fun comment(text: String) {
            if (userPreferences.mobile.length == 0) {
                toast(ToastMessage.BIND_MOBILE)
                val outPath = activityToView(activity, activity.newPath())
                startActivity(LoginActivity.startAction(activity, outPath, 4))
            } else {
                apiRetrofit.create(Comment::class.java)
                        .comment(text, pkId, objType)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : NetObserver<MsgStateVO> {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                addDisposable(d)
                            }

                            // A successful post reloads the comments from page 1, so the new
                            // comment appears. It also bumps the local comment count and refreshes
                            // the counters from the server.
                            override fun onNext(value: MsgStateVO) {
                                if (value.code == 200) {
                                    page = pageBegin
                                    commentList()
                                    data?.let { it.remarker_count++ }
                                    finPlayarg()
                                } else {
                                    toast(value.msg!!)
                                }
                            }
                        })
            }
        }

        /**
         * When page is pageBegin, the call is a refresh: the spinner turns on and the response
         * replaces the list. Any later page is appended and the load-more footer is completed.
         */
        fun commentList() {
            if (page == pageBegin)
                views.refreshList(true)
            apiRetrofit.create(Comment::class.java)
                    .commentList(page, pkId, 0, objType)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<CommentListVO> {


                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(value: CommentListVO) {
                            if (value.code == 200) {
                                if (page == pageBegin) {
                                    views.refreshList(false)
                                    adapter.setNewData(value.data.data)
                                } else {
                                    adapter.addData(value.data.data)
                                    adapter.loadMoreComplete()
                                }
                                // The end is reached when page has hit totalpage or the page came
                                // back empty; for example, totalpage 3 with page 3 ends loading.
                                // With fewer than 5 items, loadMoreEnd(true) hides the footer;
                                // otherwise the end footer stays visible.
                                if (page >= value.data.totalpage
                                        || value.data.data.isEmpty()
                                ) {
                                    if (adapter.data.size < 5)
                                        adapter.loadMoreEnd(true)
                                    else
                                        adapter.loadMoreEnd()
                                }
                                // page advances after every success, including the last page, so
                                // the next load-more asks for the following page.
                                ++page
                            } else {
                                // A non-200 code on the first page only stops the spinner. On
                                // later pages, the footer is marked as failed.
                                if (page == pageBegin)
                                    views.refreshList(false)
                                else adapter.loadMoreFail()
                            }

                        }

                        // Network errors follow the same split between the first page and later
                        // pages as a non-200 code.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            if (page == pageBegin)
                                views.refreshList(false)
                            else
                                adapter.loadMoreFail()
                        }
                    })
        }
    }

    /**
     * Views only writes values into the binding; the data comes from models.
     */
    inner class Views {
        fun refreshList(isRefreshing: Boolean) {
            binding.laRefresh.isRefreshing = isRefreshing
        }

        /**
         * When models.data is null, nothing on screen changes. The intro row appears with its
         * prefix only for a non-empty intro. The counts use the same 0, 1 to 99 and "99+" rules as
         * finPlayarg.
         */
        fun showPVInfo() {
            models.data.let {
                if (it != null) {
                    binding.laTitleBar.setTitle(it.cover_name)
                    if (!it.cover_intro.isNullOrEmpty()) {
                        binding.tvIntro.setText("简介：" + it.cover_intro)
                        binding.tvIntro.visibility = View.VISIBLE
                    } else binding.tvIntro.visibility = View.GONE

                    it.is_collect.toBoolean()

                    if (it.is_love.toBoolean()) binding.btnFavour.imageResource = R.drawable.bf_dianzan_c
                    else binding.btnFavour.imageResource = R.drawable.bf_dianzan_b
                    if (it.lovecount > 0) binding.tvFavourNum.setText(if (it.lovecount < 100) "" + it.lovecount else "99+")
                    else binding.tvFavourNum.setText("点赞")
                    if (it.remarker_count > 0) binding.tvCommendNum.setText(if (it.remarker_count < 100) "" + it.remarker_count else "99+")
                    else binding.tvCommendNum.setText("评论")
                }
            }
        }
    }


    companion object {
        /**
         * Builds the Intent with the song pk and the song JSON that initStart reads back; an empty
         * JSON leaves models.data null.
         */
        fun startAction(context: Context, id: Long, data: String): Intent {
            return Intent(context, SongPlayerCommentActivity::class.java)
                    .putExtra(IntentExtras.Song.SONG_PK, id)
                    .putExtra(IntentExtras.Song.SONG_INFO, data)
        }
    }
}
