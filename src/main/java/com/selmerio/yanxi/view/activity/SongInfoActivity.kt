/*
 * Shows one song sheet as a list screen: a header with cover, author, collect count and share and
 * manage actions sits above a paged list of the sheet's songs. Each onResume calls findSongDetail,
 * which fills the header and, on the first resume or during a pull-to-refresh, chains into
 * findListSongs. That call replaces or appends rows, marks the playing row and queues each song to
 * a background HandlerThread that saves it as a SongList row. The SongList table is cleared on
 * create, on refresh and on return from the manager screen before the next list load fills it.
 * Player events and row or play-button taps keep each row's isPlay flag in step with
 * MediaPlayerManager, and fields such as songListId, page, cover, status, uid and isCollect are
 * shared between network callbacks and click handlers.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.base.utils.log
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.SongInfoRecyclerAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.databinding.ActivitySonginfoBinding
import com.selmerio.yanxi.entity.net.ListSongs
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.SongListDetail
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.litepal.SongList
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.glide.BlurImageViewTarget
import com.selmerio.yanxi.view.dialog.PlayListDialog
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import com.selmerio.yanxi.widget.CustomLoadMoreView
import com.selmerio.yanxi.widget.MyScrollView
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.litepal.crud.DataSupport

/**
 * @Description：歌单详情
 *
 */
class SongInfoActivity : BaseActivity(), IInitialize, MyScrollView.OnScrollChangedListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, OnMediaPlayerListener {
    /**
     * The launch intent carries the sheet id under SONG_LIST_ID. initStart reads the same key
     * back, either as an extra or as a query parameter of the intent's data URI.
     */
    companion object {
        private const val SONG_LIST_ID = "song_list_id"
        /**
         * Only builds the Intent; the caller starts it, either directly or for a result.
         */
        fun startAction(context: Context, songListId: Int): Intent {
            val intent = Intent(context, SongInfoActivity::class.java)
            intent.putExtra(SONG_LIST_ID, songListId)
            return intent
        }
    }

    private var logPosition: Int = 0
    /**
     * Created in initStart. Several methods reach this same adapter by casting
     * binding.actSonginfoRv.adapter instead of using this field.
     */
    private lateinit var adapterMain: SongInfoRecyclerAdapter
    /**
     * -1 means no extra was supplied, which sends initStart to the data URI for the id.
     */
    private var songListId: Int = -1
    /**
     * Mirrors the server's iscollect flag and is flipped by the collect and cancel calls.
     * openDialog combines it with uid to choose between editing and reporting.
     */
    private var isCollect: Boolean = false
    /**
     * The author's pk from the detail response, -1 until that response arrives. It opens the
     * author profile and is compared with the logged-in user's uid to decide owner-only controls.
     */
    private var uid: Long = -1
    /**
     * songName and songUrl come from the detail response and are passed to the editor screen;
     * songName also titles the share and report pages.
     */
    private var songName: String = ""
    private var songUrl: String = ""
    /**
     * A status of 1 makes setSongListDetail use the bundled artwork instead of the cover URL, and
     * for the owner it also hides the more button.
     */
    private var status: Int = -1
    /**
     * The cover URL is used for the header image, the blurred background and the share image.
     */
    private var cover: String = ""
    lateinit var binding: ActivitySonginfoBinding
    /**
     * The next page number for findListSongs. It is reset to 1 on refresh and on return from the
     * manager, and incremented after every successful list response, unpaged ones included.
     */
    private var page: Int = 1
    /**
     * Created in initView by openHandlerThread and quit in onDestroy. workHandler posts song saves
     * onto this thread so database writes stay off the main thread.
     */
    private lateinit var handlerThread: HandlerThread
    private lateinit var workHandler: Handler
    private var iv_picture: ImageView? = null
    private var iv_photo: PhotoAddVipView? = null
    private var ll_collect: LinearLayout? = null
    private var tv_yicollect: TextView? = null
    private var tv_uname: TextView? = null
    private var rl_uinfo: RelativeLayout? = null
    private var tv_collectCount: TextView? = null
    private var tv_play: TextView? = null
    private var tv_songName: TextView? = null
    private var ll_share: LinearLayout? = null
    private var ll_mananger: LinearLayout? = null
    /**
     * The song total from the detail response. onActivityResult uses it to choose between a paged
     * request and a single unpaged request.
     */
    private var songCount: Int = 0
    private var v_line: View? = null
    private var v_view: View? = null
    private var tv_number: TextView? = null
    /**
     * Request code for PlayListManagerActivity. onActivityResult reloads without checking it.
     */
    private val REQUEST_CODE = 1
    /**
     * The adapter position of the last tapped row, or -1 before any tap. A tap on a different row
     * clears this row's isPlay flag.
     */
    private var currentPosition=-1

    /**
     * 是否是第一次进入页面
     */
    private var inCount=0

    /**
     * Only delegates to BaseActivity.
     */
    override fun builderInit() {
        super.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned before builderInit, since the init hooks and header setup read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_songinfo)
        builderInit()

        //一进入页面先删除数据库
        DataSupport.deleteAll(SongList::class.java)
    }

    /**
     * Resolves the sheet id, then wires refresh, the list, load-more and the header. For a link
     * such as ...?song_list_id=42 with no extra, the id becomes 42 and a link-open analytics event
     * is logged.
     */
    override fun initStart() {
        ImmersionBar.with(this).init()
        songListId = intent.getIntExtra(SONG_LIST_ID, -1)
        if (-1 == songListId) {
            songListId = intent.data!!.getQueryParameter(SONG_LIST_ID).toInt()
            MobclickAgent.onEvent(getActivity(), "LinkToMutaAlbum")
        }

        binding.actSonginfoSrl.setOnRefreshListener(this)
        binding.actSonginfoRv.layoutManager = LinearLayoutManager(getActivity())

        adapterMain = SongInfoRecyclerAdapter(R.layout.act_songinfo_rv_item, ArrayList())
        binding.actSonginfoRv.adapter = adapterMain
        // Load-more is bound to the RecyclerView. disableLoadMoreIfNotFullPage keeps the footer
        // from loading when the first page does not fill the screen.
        adapterMain.setOnLoadMoreListener(this, binding.actSonginfoRv)
        adapterMain.disableLoadMoreIfNotFullPage()
        adapterMain.setLoadMoreView(CustomLoadMoreView())

        // Row taps go to onItemClick, and scrolling drives the title and background fade in
        // scrollChange.
        binding.actSonginfoRv.addOnItemTouchListener(onItemClick)
        binding.actSonginfoRv.addOnScrollListener(scrollChange)


        // The header is inflated without a parent and installed as the adapter header. setHeadView
        // then caches its views, which the network callbacks later dereference with !!.
        var headView = layoutInflater.inflate(R.layout.act_songinfo_head, null, false)
        adapterMain.setHeaderView(headView)
        setHeadView(headView)

    }


    /**
     * Sets the title-bar height, starts the worker thread and registers for player events. The
     * listener is removed again in onDestroy.
     */
    override fun initView() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleHeightBar(getActivity(), binding.actSonginfoRlTitle)
        openHandlerThread()
        MediaPlayerManager.getInstance().addOnPlayEventListener(this)
    }

    /**
     * Looks up every header view and wires their clicks. It must run before any detail response,
     * because findSongDetail's callback uses these fields with !!.
     */
    fun setHeadView(headView: View) {
        iv_picture = headView.findViewById(R.id.act_songinfo_iv_picture)
        iv_photo = headView.findViewById(R.id.act_songinfo_iv_photo)
        ll_collect = headView.findViewById(R.id.act_songinfo_ll_collect)
        tv_yicollect = headView.findViewById(R.id.act_songinfo_tv_yicollect)
        tv_songName = headView.findViewById(R.id.act_songinfo_tv_songname)
        tv_uname = headView.findViewById(R.id.act_songinfo_tv_uname)
        rl_uinfo = headView.findViewById(R.id.act_songinfo_rl_uinfo)
        tv_collectCount = headView.findViewById(R.id.act_songinfo_tv_folder)
        tv_play = headView.findViewById(R.id.act_songinfo_tv_play)
        tv_play!!.paint.isFakeBoldText = true//加粗字体
        ll_mananger = headView.findViewById(R.id.act_songinfo_ll_manager)
        ll_share = headView.findViewById(R.id.act_songinfo_ll_share)
        v_view = headView.findViewById(R.id.act_songinfo_v_v)
        v_line = headView.findViewById(R.id.act_songinfo_v_line)
        tv_number = headView.findViewById(R.id.act_songinfo_tv_number)

        // Opens the manager screen for a result; onActivityResult reloads the song list on return.
        ll_mananger!!.onClick {

            startActivityForResult(PlayListManagerActivity.startAction(getActivity(), songListId, false), REQUEST_CODE)
        }

        // Plays the sheet from its first row. With no rows it only shows and dismisses the loading
        // dialog. Otherwise it gives the player the sheet id and isHaveOffice false, opens the
        // player on the first song id and reports a play through songSheetPlay.
        tv_play!!
                .onClick {

                    loadingDialog.show()
                    val adapter = binding.actSonginfoRv.adapter as SongInfoRecyclerAdapter
                    val adapterData = adapter.data
                    if (adapterData.size > 0) {
                        MediaPlayerManager.getInstance().songListId = songListId
                        MediaPlayerManager.getInstance().isHaveOffice = false;
                        startActivity(SongPlayerActivity.startAction(getActivity(),
                                adapterData[0].song_id, false, false, true))
                        loadingDialog.dismiss()
                        songSheetPlay()
                    } else {
                        loadingDialog.dismiss()
                    }
                }
        // Only one of ll_collect and tv_yicollect is visible at a time, as set by findSongDetail
        // and the collect calls. Both send a logged-out user to login instead of calling the
        // server.
        ll_collect!!.onClick {
            if (userPreferences.isLogin) {
                collectSongList()
            } else {
                startActivity(LoginActivity.startAction(getActivity()))
            }
        }
        tv_yicollect!!.onClick {
            if (userPreferences.isLogin) {
                //取消收藏
                delSongList(songListId.toString())
            } else {
                startActivity(LoginActivity.startAction(getActivity()))
            }
        }

        // The name, avatar and info row all open the author's profile with uid, which is still -1
        // if the detail has not arrived.
        tv_uname!!.onClick {
            startActivity(HeInfoActivity.startAction(getActivity(), uid))
        }
        iv_photo!!.onClick {
            startActivity(HeInfoActivity.startAction(getActivity(), uid))
        }
        rl_uinfo!!.onClick {
            startActivity(HeInfoActivity.startAction(getActivity(), uid))
        }

        // Builds the share model for a logged-in user. The link is the H5 base plus the sheet id,
        // the sharer's uid, the current time in millis and isqrcode=0; for example, sheet 42 and
        // user 7 give ...id=42&shareuserid=7&sharetime=<millis>&isqrcode=0. The model is sent as
        // GSON JSON along with the cover and type 3.
        ll_share!!.onClick {
            if (userPreferences.isLogin) {
                val shareModel = ShareModel()
                shareModel.pkId = songListId
                shareModel.imgUrl = cover
                shareModel.mContent = "by: " + userPreferences.realName.toString()
                shareModel.shareUrl = WebURL.H5_SONGSHEET + "id=" + songListId +
                        "&shareuserid=" + userPreferences.uid + "&sharetime=" + System.currentTimeMillis() + "&isqrcode=0"
                shareModel.title = "歌单: $songName"
                shareModel.musicUrl = null
                startActivity(ShareActivity.startAction(getActivity(), cover,
                        3, GSON.toJson(shareModel)))
                overridePendingTransition(R.anim.fade_in,0)
            } else {
                startActivity(LoginActivity.startAction(getActivity()))
            }
        }
    }

    /**
     * Fades the title and background as the play button rises toward the title bar: alpha = 1 -
     * (buttonY - titleBottom) / titleBottom. With a title bottom of 200, a button at y 300 gives
     * 0.5, y 200 gives 1, and y 500 gives -0.5.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        val tvLocation = IntArray(2)
        tv_play!!.getLocationOnScreen(tvLocation)//PlayButton在屏幕的纵坐标Y
        val tvNameHeight = binding.actSonginfoLlTitle.bottom//NameTv距离父布局高度
        val alphaNum = (1 - (tvLocation[1] - tvNameHeight).toFloat() / tvNameHeight)
        binding.actSonginfoTvTitle.alpha = alphaNum
        binding.actSonginfoIvBg.alpha = alphaNum
    }

    /**
     * The back icon finishes the screen, and the more icon opens the edit-or-report dialog.
     */
    override fun initEvent() {
        MobclickAgent.onEvent(getActivity(), "SongAlbum")
        binding.actSonginfoIvBack.onClick {
            finish()
        }
        binding.actSonginfoIvMore.onClick {
            openDialog()
        }
    }

    /**
     * dispose releases the disposables that each request registers through addDisposable. Quitting
     * the looper drops any song-save messages still queued on the worker thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        dispose()
        handlerThread.quit()
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
    }

    override fun initFinish() {

    }


    /**
     * Requests the current page with 200 per page. On success findListSongs appends the rows and
     * advances page.
     */
    override fun onLoadMoreRequested() {
        findListSongs(page, 200)
    }

    /**
     * Clears saved songs, restarts from page 1 and refetches the detail. While the spinner is
     * refreshing, findSongDetail chains into findListSongs. Load-more is switched off so a footer
     * load cannot run alongside the refresh.
     */
    override fun onRefresh() {
        DataSupport.deleteAll(SongList::class.java)
        page = 1
        findSongDetail()
        val adapter = binding.actSonginfoRv.adapter as SongInfoRecyclerAdapter
        adapter.setEnableLoadMore(false)
    }

    /**
     * Runs saves on a dedicated looper. Only messages with what 1 and a non-null song are handled;
     * each becomes one SongList row tagged with the current songListId.
     */
    private fun openHandlerThread() {
        handlerThread = HandlerThread("songList")
        handlerThread.start()
        workHandler = object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                when (msg!!.what) {
                    1 -> {
                        if (msg.obj != null) {
                            val playSong = msg.obj as ListSongs.Data.Song
                            // Maps the song into a row: pk is the song id, id is the current time
                            // in millis and level is fixed at 100.
                            val playHistory = SongList()
                            playHistory.level = 100
                            playHistory.song_sheetId = songListId.toLong()
                            playHistory.cover_cover = playSong.cover
                            playHistory.id = System.currentTimeMillis()
                            playHistory.pk = playSong.song_id
                            playHistory.play_url = playSong.music_url
                            playHistory.singer = playSong.nickname
                            playHistory.songname = playSong.songname
                            playHistory.save()
                            // Reads back the whole table after each insert to log it, so the cost
                            // grows with the number of rows saved.
                            log("循环存入数据库==" + DataSupport
                                    .findAll(SongList::class.java).toString())
                        }

                    }
                }
            }

        }
    }

    /**
     * Walks only rows with a music URL. If the row already flagged as playing matches the new
     * music's pk, it returns with nothing changed. Otherwise each playing row is cleared and a
     * non-playing row whose song_id matches is set. For example, rows A (playing) and B with new
     * music B end with A false and B true. The adapter is notified after each row that has a URL.
     */
    override fun onChangeMusic(music: Music?) {
        if (music != null) {
            val adapter = adapterMain
            val adapterData = adapter.data
            for (datum in adapterData) {
                if (datum.music_url.isNotEmpty()) {
                    if (datum.isPlay) {
                        if (datum.song_id == music.pk) {
                            return
                        }
                    }
                    if (datum.isPlay) {
                        datum.isPlay=false
                    } else {
                        if (datum.song_id == music.pk) {
                            datum.isPlay=true
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * These player callbacks are left empty; onChangeMusic is the only player event that changes
     * this screen.
     */
    override fun onStartMusic() {
    }

    override fun onPauseMusic() {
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
     * Builds the bottom dialog. When the viewer is the author and the sheet is not marked
     * collected, the action reads as edit and uses a highlight colour; in every other case it
     * reads as report.
     */
    fun openDialog() {
        var view = layoutInflater.inflate(R.layout.dialog_report, null, false)
        var editor = view.findViewById<TextView>(R.id.tv_report)
        var cancel = view.findViewById<TextView>(R.id.tv_cancel)
        if (uid == getActivity().userPreferences.uid && !isCollect) {
            editor.text = "编辑歌单信息"
            editor.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_color_06))
        } else {
            editor.text = "举报该歌单"
        }

        var alertDialog = PlayListDialog(getActivity())
        alertDialog.setContentView(view)
        cancel.onClick { alertDialog.dismiss() }
        // Rechecks the same author test on click. Edit opens the editor with the id, name and
        // cover URL, and report opens the web report page with the title, id and type 5. A
        // logged-out user is sent to login and the dialog stays open.
        editor.onClick {
            if (userPreferences.isLogin) {
                if (uid == getActivity().userPreferences.uid && !isCollect) {
                    startActivity(EditorSongInfoActivity.startAction(getActivity(), songListId, songName, songUrl))
                } else {

                    startActivity(WebActivity.startAction(getActivity(), WebURL.WEB_REPORT,
                            hashMapOf("title" to songName, "id" to songListId.toString(), "type" to "5"), true))
                }
                alertDialog.dismiss()
            } else {
                startActivity(LoginActivity.startAction(getActivity()))
            }

        }
        alertDialog.show()
    }


    /**
     * @Description 歌单播放量接口
     */
    fun songSheetPlay() {
        // Reports a play of this sheet for logged-in users only. The response is ignored, and the
        // subscription is registered so dispose can release it.
        if (userPreferences.isLogin) {
            apiRetrofit.create(RESTInterface.Personal::class.java).songSheetPlay(songListId)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :NetObserver<MsgStateVO>{

                        override fun onNext(t: MsgStateVO) {
                        }
                        override fun onComplete() {
                            super.onComplete()

                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)

                        }

                    })
        }
    }

    /**
     * @Description 获取歌单详情接口
     */
    fun findSongDetail() {

        // The loading dialog shown here is dismissed by findListSongs, by the branch that skips
        // the list, or by onError. A response code of 211 shows its message and closes the screen.
        loadingDialog.show()
        apiRetrofit.create(RESTInterface.Personal::class.java).findSongDetail(songListId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<SongListDetail> {

                    override fun onNext(t: SongListDetail) {
                        if (t.code != 211) {

                            songName = t.data.name
                            songUrl = t.data.cover
                            // iscollect 1 shows the collected label; any other value shows the
                            // collect button.
                            if (t.data.iscollect == 1) {
                                isCollect = true
                                tv_yicollect!!.visibility = View.VISIBLE
                                ll_collect!!.visibility = View.GONE
                            } else {
                                isCollect = false
                                tv_yicollect!!.visibility = View.GONE
                                ll_collect!!.visibility = View.VISIBLE
                            }
                            tv_uname!!.text = t.data.author.name.toString()
                            val url = t.data.author.avatar.toString()
                            Glide.with(this@SongInfoActivity)
                                    .load(url)
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(iv_photo!!)
                            iv_photo!!.setIsAddVipTag(t.data.author.v_type,t.data.author.v_type_icon)


                            binding.actSonginfoTvTitle.text = t.data.name
                            tv_songName!!.text = t.data.name
                            status = t.data.status
                            cover = t.data.cover
                            songCount = t.data.songcount
                            // The song count label, for example 35 shows as (共35首).
                            tv_number!!.text = "(共" + songCount.toString() + "首" + ")"

                            // For the sheet's owner, status 1 hides the more button, so neither
                            // edit nor report can be reached.
                            if (t.data.owner == userPreferences.realName && status == 1) {
                                binding.actSonginfoIvMore.visibility = View.GONE
                            }
                            uid = t.data.author.pk
                            // The author sees the manage entry. Other viewers have it hidden,
                            // along with v_line.
                            if (uid == getActivity().userPreferences.uid) {
                                ll_mananger!!.visibility = View.VISIBLE
                                v_view!!.visibility = View.VISIBLE
                                v_view!!.visibility = View.GONE

                            } else {
                                ll_mananger!!.visibility = View.GONE
                                v_line!!.visibility = View.GONE
                                v_view!!.visibility = View.VISIBLE
                            }
                            tv_collectCount!!.text = t.data.collectcount.toString()
                            // For the owner, the count and both collect controls are hidden,
                            // overriding the iscollect choice above.
                            if (t.data.owner == userPreferences.realName) {
                                //当前登录用户的歌单
                                tv_collectCount!!.visibility = View.GONE
                                ll_collect!!.visibility = View.GONE
                                tv_yicollect!!.visibility = View.GONE
                            }

                            val adapter = binding.actSonginfoRv.adapter as SongInfoRecyclerAdapter
                            val adapterData = adapter.data

                            // inCount is 1 only during the first onResume, so the song list is
                            // fetched then or on a pull-to-refresh. Later resumes, such as returning
                            // from another screen, refresh just the header and reuse the rows
                            // already in the adapter.
                            if (inCount==1 || binding.actSonginfoSrl.isRefreshing) {
                                // Large sheets are paged and small ones are fetched at once. For
                                // example, songcount 250 requests the current page with 200 per
                                // page, while 150 sends null page and size for one unpaged
                                // request.
                                if (t.data.songcount > 200) {
                                    findListSongs(page, 200)
                                } else {
                                    findListSongs(null, null)
                                }
                            }else{
                                // Later resumes keep the existing rows, redraw the cover and stop
                                // the spinner without another list request.
                                binding.actSonginfoSrl.isRefreshing = false
                                setSongListDetail(cover,adapterData)
                                loadingDialog.dismiss()
                            }
                            // Marks the playing row among the rows already in the adapter. In the
                            // chained case these are the rows from before the list request
                            // returns.
                            setPlayStatus(adapterData)

                        } else {
                            toast(t.msg)
                            finish()
                        }
                    }
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)

                    }

                    override fun onComplete() {
                        super.onComplete()

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.dismiss()
                        toast("歌单信息获取失败")
                        finish()
                    }

                })

    }

    /**
     * Clears every row's flag, then sets it on the row whose song_id equals the player's current
     * music pk, but only while that music is playing or paused. With no current music, or a
     * stopped player, every given row ends false.
     */
    fun setPlayStatus(adapterData: List<ListSongs.Data.Song>) {
        val mediaPlayerManager = MediaPlayerManager.getInstance()

        val music = mediaPlayerManager.playMusic

        for (adapterDatum in adapterData) {
            adapterDatum.isPlay=false
            if (music!=null){
                if (music.pk==adapterDatum.song_id){
                    if (mediaPlayerManager.isPlaying||mediaPlayerManager.isPausing){
                        adapterDatum.isPlay=true
                    }
                }
            }
        }
        binding.actSonginfoRv.adapter!!.notifyDataSetChanged()
    }

    /**
     * With status 1, the header shows bundled artwork, and the blurred background uses the first
     * song's cover, or the artwork when there are no rows. Otherwise both images use the cover
     * URL, or the default image when it is empty. Header images are centre-cropped with 5dp
     * rounded corners.
     */
    fun setSongListDetail(cover: String, value: List<ListSongs.Data.Song>) {
        if (status == 1) {
            Glide.with(getActivity()).load(R.mipmap.act_songinfo_good)
                    .apply(RequestOptions()
                            .transforms(CenterCrop(),
                                    RoundedCorners(DensityUtils.dp2px(getActivity(), 5F)))
                    ).into(iv_picture!!)
            if (value.size > 0) {
                Glide.with(getActivity()).load(value[0].cover)
                        .into(BlurImageViewTarget(binding.actSonginfoIvPhotobg, 25, 0))
            } else {
                Glide.with(getActivity()).load(R.mipmap.act_songinfo_good)
                        .into(BlurImageViewTarget(binding.actSonginfoIvPhotobg, 25, 0))
            }

        } else {
            if (cover.isEmpty()) {
                Glide.with(getActivity()).load(R.mipmap.act_songinfo_defalut)
                        .apply(RequestOptions()
                                .transforms(CenterCrop(),
                                        RoundedCorners(DensityUtils.dp2px(getActivity(), 5F)))
                        ).into(iv_picture!!)
                Glide.with(getActivity()).load(R.mipmap.act_songinfo_defalut)
                        .into(BlurImageViewTarget(binding.actSonginfoIvPhotobg, 25, 0))
            } else {
                Glide.with(getActivity()).load(cover)
                        .apply(RequestOptions()
                                .transforms(CenterCrop(),
                                        RoundedCorners(DensityUtils.dp2px(getActivity(), 5F)))
                        ).into(iv_picture!!)
                Glide.with(getActivity()).load(cover)
                        .into(BlurImageViewTarget(binding.actSonginfoIvPhotobg, 25, 0))
            }
        }
    }

    /**
     * @Description 收藏歌单接口
     */
    fun collectSongList() {
        // On code 200 it swaps the controls and adds one to the displayed count, for example 12
        // becomes 13, and empty text becomes 1. Other codes only show the server message.
        apiRetrofit.create(RESTInterface.Personal::class.java).collectSongList(songListId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onNext(t: MsgStateVO) {
                        if (t.code == 200) {
                            isCollect = true
                            ll_collect!!.visibility = View.GONE
                            tv_yicollect!!.visibility = View.VISIBLE
                            var count = tv_collectCount!!.text.toString().trim()
                            if (count != "") {
                                tv_collectCount!!.text = (count.toInt() + 1).toString()
                            } else {
                                tv_collectCount!!.text = "1"
                            }
                        } else {
                            toast(t.msg!!)
                        }
                    }
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                })

    }

    /**
     * @Description 取消收藏歌单
     * @param ids 歌单的id
     */
    fun delSongList(ids: String) {
        // Sends 2 and the id wrapped in brackets, for example 42 becomes [42].
        apiRetrofit.create(RESTInterface.Personal::class.java).delSongList(2, "[$ids]")
                .compose(bindToLifecycle())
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
                        addDisposable(d)
                    }

                    override fun onNext(t: MsgStateVO) {
                        // On 200 it swaps the controls back and subtracts one from the displayed
                        // count, with empty text becoming 0. Code 212 shows the server message,
                        // and other codes change nothing.
                        if (t.code == 200) {
                            isCollect = false
                            toast("取消收藏成功")
                            tv_yicollect!!.visibility = View.GONE
                            ll_collect!!.visibility = View.VISIBLE
                            var count = tv_collectCount!!.text.toString().trim()
                            if (count != "") {
                                tv_collectCount!!.text = (count.toInt() - 1).toString()
                            } else {
                                tv_collectCount!!.text = "0"
                            }

                        } else if (t.code == 212) {
                            toast(t.msg!!)
                        }
                    }
                })

    }

    /**
     * @Description 获取歌单歌曲列表接口
     */
    fun findListSongs(page: Int?, perpager: Int?) {
        apiRetrofit.create(RESTInterface.Personal::class.java).findListSongs(songListId, page, perpager)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<ListSongs> {
                    override fun onNext(t: ListSongs) {
                        if (t.code == 200) {
                            loadingDialog.dismiss()
                            val adapter = binding.actSonginfoRv.adapter as SongInfoRecyclerAdapter
                            val adapterData = t.data.songs
                            // A null page or page 1 replaces all rows, redraws the cover and shows
                            // the empty-state icon and text when no songs came back. Later pages
                            // are appended.
                            if (page == null || page == 1) {
                                adapter.setNewData(adapterData)
                                setSongListDetail(cover,adapterData)
                                if (adapterData != null && adapterData.size > 0) {
                                    binding.imgIcon.visibility = View.GONE
                                    binding.tvToast.visibility = View.GONE
                                } else {
                                    binding.imgIcon.visibility = View.VISIBLE
                                    binding.tvToast.visibility = View.VISIBLE
                                }
                            } else {
                                adapter.addData(adapterData)
                                // A short page ends load-more, for example 120 rows against a size
                                // of 200. A full page lets the footer ask again.
                                if (perpager != null && adapterData.size < perpager) {
                                    adapter.loadMoreEnd()
                                } else {
                                    adapter.loadMoreComplete()
                                }
                            }
                            // Advances after every success, so after an unpaged load the field is
                            // 2.
                            this@SongInfoActivity.page++
                            binding.actSonginfoSrl.isRefreshing = false
                            // Runs over only the rows in this response, so flags on earlier pages
                            // are not touched.
                            setPlayStatus(adapterData)

                            val data = DataSupport.findFirst(SongList::class.java)
                            if (data != null) {
                                val songSheetId = data.song_sheetId
                            } else {
                                DataSupport.deleteAll(SongList::class.java)
                            }
                            // Queues each song in order to the worker thread. Each page's songs
                            // are added after those already saved since the last clear.
                            for (songData in adapterData) {

                                val msg = Message.obtain()
                                msg.obj = songData
                                msg.what = 1
                                workHandler.sendMessage(msg)
                            }

                        } else {
                            // A non-200 code stops both spinners and puts the footer into its
                            // failed state, which lets the user retry.
                            toast(t.msg)
                            loadingDialog.dismiss()
                            binding.actSonginfoSrl.isRefreshing = false
                            (binding.actSonginfoRv.adapter as SongInfoRecyclerAdapter).loadMoreFail()
                        }

                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    // A network error stops the spinners and ends load-more, so the footer does
                    // not keep requesting.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.dismiss()
                        binding.actSonginfoSrl.isRefreshing = false
                        val adapter = binding.actSonginfoRv.adapter as SongInfoRecyclerAdapter
                        adapter.loadMoreEnd()
                    }

                })

    }

    /**
     * Estimates the scroll offset as if every item were as tall as the first visible one. For
     * example, position 3, height 100 and top -40 give 340; with the header first, at position 0,
     * it is just -top.
     */
    fun getScollYDistance(): Int {
        var position: Int
        var layoutManager = binding.actSonginfoRv.layoutManager as LinearLayoutManager
        position = layoutManager.findFirstVisibleItemPosition()
        var firstVisiableChildView = layoutManager.findViewByPosition(position)
        var itemHeight = firstVisiableChildView!!.height
        return position * itemHeight - firstVisiableChildView.top
    }

    /**
     * Past four background heights, both views are fully opaque. Below that, alpha is distance /
     * height * 4; for example, height 200 and distance 25 give 0.5.
     */
    private val scrollChange = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            var scollYDistance = getScollYDistance()
            var height = binding.actSonginfoIvBg.height
            if (scollYDistance > (height * 4)) {
                binding.actSonginfoTvTitle.alpha = 1F
                binding.actSonginfoIvBg.alpha = 1F
            } else {
                var alphaNum = (scollYDistance.toFloat() / height) * 4
                binding.actSonginfoTvTitle.alpha = alphaNum
                binding.actSonginfoIvBg.alpha = alphaNum
            }
        }
    }
    /**
     * Clears the previously tapped row if it differs from this one, clears every playing row that
     * has a URL, then marks the tapped row. It hands the sheet id to the player with isHaveOffice
     * false.
     */
    private val onItemClick = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            if (currentPosition!=-1){
                if ( currentPosition!=position) {
                    var beforeData = adapter.getItem(currentPosition) as ListSongs.Data.Song
                    beforeData.isPlay=false
                    adapter.notifyDataSetChanged()
                }
            }

            loadingDialog.show()
            val dataBean = adapter.getItem(position) as ListSongs.Data.Song

            //变换当前点击歌曲按钮的状态
            val adapterData = adapter.data as List<ListSongs.Data.Song>
            for (i in adapterData.indices) {
                var musicUrl = adapterData[i].music_url
                if (musicUrl.isNotEmpty()) {
                    if (adapterData[i].isPlay){
                        adapterData[i].isPlay=false
                    }
                }
            }
            dataBean.isPlay = true

            adapter.notifyDataSetChanged()
            MediaPlayerManager.getInstance().songListId=songListId

            val mediaPlayerManager = MediaPlayerManager.getInstance()

            val music = mediaPlayerManager.playMusic
            MediaPlayerManager.getInstance().isHaveOffice = false;
            // When the tapped song is already the player's current music, the six-argument
            // startAction is used; otherwise the five-argument form is used. Either way a play is
            // reported and the position is remembered.
            if (music!=null&&music.pk==dataBean.song_id){

                startActivity(SongPlayerActivity.startAction(getActivity(), dataBean.song_id, false, false, false, true))
            }else{
                startActivity(SongPlayerActivity.startAction(getActivity(), dataBean.song_id, false, false, true))
            }
            loadingDialog.dismiss()
            songSheetPlay()
            currentPosition=position
        }
    }

    /**
     * inCount is raised before findSongDetail, so the first resume sees 1 and loads the song list.
     * Every resume refetches the header.
     */
    override fun onResume() {
        super.onResume()
        inCount++
        findSongDetail()
        MobclickAgent.onPageStart("SongAlbum")
    }

    /**
     * Ends the analytics page that onResume starts.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("SongAlbum")
    }

    /**
     * Ignores the request and result codes. It clears saved songs, restarts from page 1 and
     * reloads using the last songCount, paging above 200. The onResume that follows also refetches
     * the header without reloading rows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        DataSupport.deleteAll(SongList::class.java)
        page = 1
        if (songCount > 200) {
            findListSongs(page, 200)
        } else {
            findListSongs(null, null)
        }

    }
}
