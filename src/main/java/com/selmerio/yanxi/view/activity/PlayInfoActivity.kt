/*
 * Shows one played work and its comments, and keeps the screen in step with the shared player.
 * initView reads the work id `pk` and author details from the Intent, wires the UI, registers this
 * activity with the MediaPlayerManager singleton and starts three Retrofit/RxJava requests: play
 * info, counts and the first comment page. The play-info response builds a `Music`, hands it to
 * the player and fills the lyrics, banner and text. Player callbacks then drive the seek bar, play
 * icon and both lyric views. When the player moves to another track, onChangeMusic replaces `pk`
 * and reloads everything. `page` and `itemList` carry comment paging, and `isReply`/`targetId`
 * decide whether a sent text is a new comment or a reply.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.BottomDividerBinder
import com.selmerio.yanxi.adapter.CommentBinder
import com.selmerio.yanxi.adapter.DefaultBinder
import com.selmerio.yanxi.adapter.DefaultItem
import com.selmerio.yanxi.adapter.LrcViewPagerAdapter
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.entity.net.CommentList
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.entity.net.Splayarg
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.getApp
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.DataUtil
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.util.GlideImageLoader
import com.selmerio.yanxi.util.GlideRoundedCornersTransform
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.fragment.DeleteOrReportDialogFragment
import com.selmerio.yanxi.view.fragment.ShareDialogFragment
import com.selmerio.yanxi.view.fragment.SongListDialogFragment
import com.selmerio.yanxi.widget.AppBarStateChangeListener
import com.selmerio.yanxi.widget.CommentBottomPopupWindow
import com.selmerio.yanxi.widget.UtilMoreText
import com.selmerio.yanxi.widget.lrcview.LrcView
import com.youth.banner.transformer.ZoomOutSlideTransformer

import com.selmerio.yanxi.extenstions.getUserPreferences
import io.github.iamyours.flingappbarlayout.AppBarLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlinx.android.synthetic.main.act_play_info.*
import org.jetbrains.anko.setTextColorResource

/**
 * Acts as the player's event listener, the seek bar's listener and the comment rows' callback
 * target. The player registration made in initView is undone in onDestroy.
 */
@Suppress("DEPRECATION")
class PlayInfoActivity : BaseKuGouActivity(), OnMediaPlayerListener, SeekBar.OnSeekBarChangeListener,
    CommentBinder.OnCommentReplyListener {
    override fun userInfo(item: CommentList.Datalist.Data?) {

    }

    /**
     * Confirming does not close the dialog itself; deleteComment closes it once the request
     * succeeds or fails. A null item makes the confirm button do nothing, so the dialog stays open
     * until cancelled.
     */
    override fun deleteUserComment(item: CommentList.Datalist.Data?, position: Int) {
        val alertDialog = HintDialog(this)
        alertDialog.content.text = "确认删除该评论吗？"
        alertDialog.confirm.setOnClickListener {
            if (item != null) {
                deleteComment(item, position, alertDialog)
            }
        }
        alertDialog.cancel.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }


    override fun getLayoutId(): Int {
        return R.layout.act_play_info
    }

    /**
     * Created once in initView. commentPop shows it, and a successful comment or reply dismisses
     * it.
     */
    private lateinit var popupWindow: CommentBottomPopupWindow
    /**
     * The same list object is given to the adapter as its items, so every change here must be
     * followed by a notify call. It holds comment rows and, after the last page, the
     * `bottomDivider` string. It is assigned in initView before any request can touch it.
     */
    private var itemList: MutableList<Any>? = null
    /**
     * Set to true by onCommentReply and to false by the bottom comment bar. It is read only when
     * send is tapped, so the last opener of the popup decides the request.
     */
    private var isReply = false//用于判断是否是回复
    /**
     * pk of the comment being answered; it is only used while isReply is true.
     */
    private var targetId: Long = 0
    private lateinit var btn_comment_send: TextView
    private lateinit var et_comment_input: EditText
    private var multiTypeAdapter: MultiTypeAdapter? = null

    val userPreferences: UserPreferences by lazy { getUserPreferences() }

    /**
     * Id of the shown work, taken from the "PK" extra (0 if absent). Every request sends it as a
     * Long, and onChangeMusic overwrites it when the player switches track.
     */
    private var pk = 0
    /**
     * Filled from the play-info response and 0 until then. It is the target of follow requests and
     * is compared with the logged-in uid for the "more" dialog.
     */
    private var authorId = 0L//作者id
    var isfocus = 0//0未关注，1.已关注


    /**
     * Filled from the play-info response and 0 until then. It is passed to the edit screen and to
     * FineProductsActivity.
     */
    private var cover_material_id: Long = 0//原创id
    /**
     * isLike and loveCount are loaded from the server by finPlayarg and then adjusted locally by
     * favour after each successful toggle.
     */
    private var isLike = false//是否点赞
    private var loveCount = 0//点赞数量
    /**
     * A single instance is reused: each play-info response overwrites its fields before it is
     * handed to the player.
     */
    var music: Music = Music()
    private lateinit var lrc_view: LrcView
    private lateinit var muti_view: LrcView
    /**
     * True while the user drags the seek bar, so that onUpdateProgress stops moving the thumb away
     * from the finger.
     */
    private var seekBarIsTouch = false
    private var mv_orisinger = ""//原唱
    private var audition_url = ""
    private var thumbnail = ""
    private var nickname = ""//歌手名称
    private var avatar = ""//歌手头像
    private var cover_bg: String = ""//封面url
    /**
     * Order matters: the views and the adapter are set up first, then the listeners and the lyric
     * pages, and the requests start last so that their responses find every view ready.
     */
    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, false)
        pk = intent.getIntExtra("PK", 0)
        nickname = intent.getStringExtra("nickname")
        // With an empty nickname the layout's own text stays.
        if (nickname.isNotEmpty()) {
            tv_play_info_nickname.text = nickname
        }


        avatar = intent.getStringExtra("avatar")
        isfocus = intent.getIntExtra("isfocus", 0)
        // Any value other than 1, including the default 0, shows the not-followed style.
        if (isfocus != 1) {
            tv_play_info_attention.text = "关注"
            tv_play_info_attention.setTextColorResource(R.color.white)

            tv_play_info_attention.setBackgroundResource(R.drawable.fans_and_follow_focus_bg)
        } else {
            tv_play_info_attention.text = "已关注"
            tv_play_info_attention.setTextColorResource(R.color.light_orange_text)
            tv_play_info_attention.setBackgroundResource(R.drawable.fans_and_follow_is_focus_bg)
        }
        multiTypeAdapter = MultiTypeAdapter()
        itemList = arrayListOf()
        rv_play_comment.layoutManager = LinearLayoutManager(this)

        // Three row types are registered: comment data goes to CommentBinder with this activity as
        // its callback, a String goes to the bottom divider, and DefaultItem goes to the default
        // layout. A row whose class has no binder cannot be shown.
        multiTypeAdapter?.register(CommentList.Datalist.Data::class.java, CommentBinder(R.layout.play_info_comment_item).apply {
            setOnCommentReplyListener(this@PlayInfoActivity)
        })
        multiTypeAdapter?.register(String::class.java, BottomDividerBinder(R.layout.bottom_item_divider))
        multiTypeAdapter?.register(DefaultItem::class.java, DefaultBinder(R.layout.common_defalut_layout))

        rv_play_comment.adapter = multiTypeAdapter
        multiTypeAdapter?.items = itemList!!
        Glide.with(this@PlayInfoActivity)
            .load(avatar).apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(iv_play_user_avatar)

        //根据折叠状态设置顶部栏背景透明度
        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            // The top bar is fully opaque when collapsed (255), fully transparent when expanded
            // (0) and partly opaque (100) in any state in between.
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                when (state) {
                    State.COLLAPSED -> {
                        setSystemBarAlpha(255)

                    }
                    State.EXPANDED -> {
                        setSystemBarAlpha(0)
                    }
                    else -> {
                        setSystemBarAlpha(100)
                    }
                }
            }
        })
        //底部操作栏背景不透明
        var background = ll_bottom_opt.background
        background.alpha = 255

        val down = resources.getDrawable(R.drawable.ic_text_expand) // 展开的按钮
        val up = resources.getDrawable(R.drawable.ic_text_expand) // 收缩的按钮
        val content = UtilMoreText(tv_play_content, tv_play_content.text.toString(), down, up)
        //初始化完成调用
        content.createImg()

        /**
         * 评论弹出框
         */

        popupWindow = CommentBottomPopupWindow(this, R.layout.comment_pop_window)
        // Both views live inside the popup's content view, not in the activity layout, so they are
        // looked up there once and kept in fields.
        et_comment_input =
            popupWindow.contentView!!.findViewById(R.id.et_comment_input) // 评论内容
        btn_comment_send = popupWindow.contentView!!.findViewById(R.id.btn_comment_send)
        et_comment_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // The send colour follows the total length of the text, not the latest edit.
                if (!charSequence.isNullOrEmpty()) {
                    btn_comment_send.setTextColorResource(R.color.text_color_12)
                } else {
                    btn_comment_send.setTextColorResource(R.color.text_color_13)
                }
            }
        })
        //发布评论
        btn_comment_send.setOnClickListener {
            // Only zero-length text is rejected here. The chosen request depends on how the popup
            // was last opened.
            if (et_comment_input.text.isEmpty()) {
                toast("评论内容不能为空哟~")
            } else {
                if (isReply) {
                    replayComment(et_comment_input.text.toString(), targetId)
                } else {
                    songComment(et_comment_input.text.toString())
                }
            }
        }
        //评论
        ll_comment.setOnClickListener {
            // The login screen is started from the application context, which Android allows only
            // together with FLAG_ACTIVITY_NEW_TASK.
            if (!userPreferences.isLogin()) {
                getApp().application.startActivity(LoginActivity.startAction(getApp().application).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            } else {
                isReply = false
                et_comment_input.hint = "发表你的看法"
                commentPop()
            }
        }
        //暂停/播放
        iv_play_info_play.setOnClickListener {
            // The icon is not changed here; onStartMusic and onPauseMusic update it when the
            // player reports the change.
            val player = MediaPlayerManager.getInstance()
            if (player.isPlaying) {
                player.pausePlayer()
            } else {
                player.startPlayer()
            }
        }
        //上一首
        iv_play_info_pre_song.setOnClickListener {
            // When the player changes track, it calls onChangeMusic, and that reloads this screen
            // for the new pk.
            MediaPlayerManager.getInstance().prev()
        }
        //下一首
        iv_play_info_next_song.setOnClickListener {
            MediaPlayerManager.getInstance().next()
        }

        //唱一首
        ll_play_info_create.setOnClickListener {
            // Playback is paused before the edit screen opens, so the two screens' audio does not
            // overlap.
            val player = MediaPlayerManager.getInstance()
            if (player.isPlaying) {
                MediaPlayerManager.getInstance().pausePlayer()
            }
            ActivityUtil.startEditActivity(this, cover_material_id)
        }
        //点赞
        ll_like.setOnClickListener {
            if (!userPreferences.isLogin()) {
                getApp().application.startActivity(LoginActivity.startAction(getApp().application).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            } else {
                // The sent status is the opposite of the current state. isLike flips only after
                // the server answers 200.
                if (isLike) {//已点赞，取消点赞
                    favour(0)
                } else {//未点赞，，点赞
                    favour(1)
                }
            }
        }
        //返回按钮
        iv_play_info_back.setOnClickListener {
            val player = MediaPlayerManager.getInstance()
            if (player.isPlaying) {
                MediaPlayerManager.getInstance().pausePlayer()
            }
            finish()
        }

        //歌手关注
        tv_play_info_attention.setOnClickListener {
            // Sends 0 when already followed (isfocus 1) and 1 otherwise. The displayed state
            // changes only after a successful reply.
            attention(if (isfocus == 1) 0 else 1)
        }
        //歌单
        iv_play_info_song_list.setOnClickListener {
            SongListDialogFragment().show(supportFragmentManager, "")
        }

        //分享
        ll_play_info_share.setOnClickListener {
            // `data` is set only by a successful play-info response, so this requires that
            // response to have arrived. For pk 12 and uid 7, shareUrl becomes WEB_PLAY +
            // "?id=12&shareuserid=7&sharetime=<current ms>&isqrcode=0". The model is passed to the
            // dialog as Gson JSON.
            val preferences = userPreferences
            ShareDialogFragment.newInstance(pk.toLong(), Gson().toJson(ShareModel().apply {
                data!!.let {
                    imgUrl = it.cover_cover
                    mContent = it.author.realname
                    shareUrl = WebURL.WEB_PLAY + "?id=" + it.pk + "&shareuserid=" + preferences.uid + "&sharetime=" + System.currentTimeMillis() + "&isqrcode=0"
                    title = it.cover_name
                    musicUrl = it.music_url
                    pkId = it.pk.toInt()
                }
            })).show(supportFragmentManager, "")
        }

        //点击原曲歌曲
        cl_originsons_song.setOnClickListener {
            val player = MediaPlayerManager.getInstance()
            if (player.isPlaying) {
                MediaPlayerManager.getInstance().pausePlayer()
            }
            // The original song's id, name, singer, thumbnail and audition url are handed over as
            // extras. The values come from the play-info response and are empty until it arrives.
            startActivity(Intent(this, FineProductsActivity::class.java).apply {
                putExtra("pk", cover_material_id)
                putExtra("origin_song_name", tv_play_origin_song_name.text)
                putExtra("mv_orisinger", if (mv_orisinger.isEmpty()) "" else mv_orisinger)
                putExtra("thumbnail", if (thumbnail.isEmpty()) "" else thumbnail)
                putExtra(
                    "audition_url",
                    if (audition_url.isEmpty()) "" else audition_url
                )
            })
        }
        // Mode 1 is used when the logged-in uid equals the author id, and mode 0 otherwise.
        // authorId is 0 before play info loads.
        iv_play_info_more.setOnClickListener {
            if (userPreferences.uid != authorId) {
                DeleteOrReportDialogFragment.newInstance(0, pk, tv_play_info_song_name.text.toString()).show(supportFragmentManager, "")
            } else {
                DeleteOrReportDialogFragment.newInstance(1, pk, tv_play_info_song_name.text.toString()).show(supportFragmentManager, "")
            }
        }

        //设置进度条改变值的监听
        seek_bar.setOnSeekBarChangeListener(this)
        //添加播放事件监听器
        MediaPlayerManager.getInstance().addOnPlayEventListener(this)

        // The first page holds a one-line lyric view and the second a multi-line one. Both are
        // loaded and advanced together everywhere in this class.
        val view1 = layoutInflater.inflate(R.layout.play_info_lrc_one_line, null)
        lrc_view = view1.findViewById(com.zaltatro.djy.R.id.lrc_view)
        val view2 = layoutInflater.inflate(R.layout.play_info_lrc_muti_line, null)
        muti_view = view2.findViewById(R.id.lrc_muti_line_view)
        // 歌词一行，歌词多行
        val listViews = arrayListOf<View>(view1,view2)
        //viewPager加载歌词

        view_pager.adapter = LrcViewPagerAdapter(listViews)
        //view_pager监听事件
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Page 0 shows the picture banner over the default background. Page 1 hides the banner
            // and shows a background image with 20 dp rounded top corners instead.
            override fun onPageSelected(position: Int) {
                //滑动viewPager时切换顶部切换默认背景
                when (position) {
                    0 -> {//第一页
                        iv_play_info_select.setImageResource(R.drawable.play_info_select_tab_circle_shape)
                        iv_play_info_unselect.setImageResource(R.drawable.play_info_unselect_tab_circle_shape)
                        //设置原唱顶部背景设置为默认背景
                        iv_song_cover_pic_bg.visibility = View.GONE
                        cl_play_info_opt_song.setBackgroundResource(R.drawable.play_info_opt_cover_bg)
                        banner.visibility = View.VISIBLE
                    }
                    1 -> {//第二页
                        iv_play_info_select.setImageResource(R.drawable.play_info_unselect_tab_circle_shape)
                        iv_play_info_unselect.setImageResource(R.drawable.play_info_select_tab_circle_shape)
                        //设置歌词顶部背景统一
                        iv_song_cover_pic_bg.visibility = View.VISIBLE
                        cl_play_info_opt_song.background = null
                        Glide.with(this@PlayInfoActivity)
                            .load(R.drawable.play_info_shape_bottom_corner)
                            .apply(
                                RequestOptions.bitmapTransform(GlideRoundedCornersTransform(DensityUtil.dip2px(this@PlayInfoActivity, 20f), GlideRoundedCornersTransform.CornerType.TOP))
                            )
                            .into(iv_song_cover_pic_bg)
                        banner.visibility = View.GONE
                    }
                }
            }
        })
        // The three requests run in parallel and finish in any order. commentList calls finPlayarg
        // again when page 1 arrives.
        getPlayInfo()
        finPlayarg()
        commentList()
        // Pull-to-refresh is off; only load-more fetches the next comment page.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            commentList()
        }
    }

    /**
     * Added as the last list item once the final page has loaded. It is drawn by the String
     * binder.
     */
    private val bottomDivider: String = "bottomDivider"
    /**
     * The next comment page to request. It starts at 1, rises after each successful load, and is
     * set back to 1 after a new comment or a track change.
     */
    private var page = 1

    /**
     * The input is cleared on each opening, so text from an earlier unsent comment or reply is
     * dropped.
     */
    private fun commentPop() {
        et_comment_input.setText("")
        popupWindow.showAtLocation(fl_root, Gravity.BOTTOM, 0, 0)
        et_comment_input.isFocusableInTouchMode = true
        et_comment_input.requestFocus()
        // Focus is requested first, and the soft keyboard is shown 100 ms later on the main
        // thread, after the popup has been laid out.
        et_comment_input.postDelayed({
            val inputManager =
                et_comment_input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(et_comment_input, 0)
        }, 100)
    }

    /**
     * 关注
     */
    fun attention(status: Int) {
        // Status 0 switches the button to the not-followed style and any other status to the
        // followed style, but only on code 200. Other codes and errors leave isfocus and the
        // button unchanged. The lifecycle overrides only delegate to NetObserver.
        getApiRetrofit().create(RESTInterface.Personal::class.java).getUserAction(authorId, status)
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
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
                    // On success isfocus and the button are set to the status sent.
                    if (value.code == 200) {
                        if (status == 0) {//已取消关注
                            isfocus = 0
                            toast("取消关注")
                            tv_play_info_attention.text = "关注"
                            tv_play_info_attention.setTextColorResource(R.color.white)

                            tv_play_info_attention.setBackgroundResource(R.drawable.fans_and_follow_focus_bg)
                        } else {
                            isfocus = 1
                            toast("关注成功")
                            tv_play_info_attention.text = "已关注"
                            tv_play_info_attention.setTextColorResource(R.color.light_orange_text)
                            tv_play_info_attention.setBackgroundResource(R.drawable.fans_and_follow_is_focus_bg)

                        }

                    }
                }
            })
    }


    //点赞
    private fun favour(status: Int) {
        //0：取消点赞，1 点赞
        getApiRetrofit().create(RESTInterface.Song::class.java).favour(pk.toLong(), status)
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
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
                        if (!isLike) {//未点赞
                            iv_play_info_like.setImageResource(R.drawable.ic_play_info_is_fav)
                            toast("点赞成功")
                            loveCount += 1
                            tv_play_info_love_count.text = "点赞 $loveCount"
                        } else {
                            iv_play_info_like.setImageResource(R.drawable.ic_play_info_fav)
                            toast("取消点赞")
                            loveCount -= 1
                            tv_play_info_love_count.text = "点赞 $loveCount"
                        }
                        isLike = !isLike
                    }
                }
            })

    }

    //评论点赞
    private fun favComment(item: CommentList.Datalist.Data, position: Int) {
        //0：取消点赞，1 点赞
        val status = if (item.is_love == 0) {
            1
        } else {
            0
        }

        getApiRetrofit().create(RESTInterface.Comment::class.java)
            .favour(item.pk, status, 0).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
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

                // The row object itself is changed and only its position is redrawn. With is_love
                // 0 and love_cnt 3, a success leaves is_love 1 and love_cnt 4.
                override fun onNext(value: MsgStateVO) {
                    if (value.code == 200) {
                        item.is_love = status
                        if (status == 1) {
                            item.apply {
                                love_cnt += 1
                            }
                            toast("点赞成功")
                        } else {
                            item.apply {
                                love_cnt -= 1
                            }
                            toast("取消点赞")
                        }
                        multiTypeAdapter!!.notifyItemChanged(position)
                    }
                }


            })

    }

    //删除评论
    private fun deleteComment(item: CommentList.Datalist.Data, position: Int, dialog: HintDialog) {
        getApiRetrofit().create(RESTInterface.Comment::class.java)
            .favour(item.pk, 0, 0, 2).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<MsgStateVO> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(value: MsgStateVO) {
                    if (value.code == 200) {
                        itemList!!.remove(item)
                        multiTypeAdapter!!.notifyDataSetChanged()
                        // The count is reread from the server, as the list may hold only some
                        // of the comments.
                        finPlayarg()
                        toast("删除成功")
                    }
                    dialog.dismiss()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dialog.dismiss()
                }
            })
    }

    /**
     * 动态设置状态栏透明度
     * 255 不透明
     */
    private fun setSystemBarAlpha(alpha: Int) {
        // Values above 255 are clamped: 300 becomes 255. Values up to 255 are applied unchanged.
        if (alpha <= 255) {
            //alpha不透明度的范围 0~255
            var background = findViewById<FrameLayout>(R.id.fl_top_bar_1).background
            background.alpha = alpha
        } else {
            var background = findViewById<FrameLayout>(R.id.fl_top_bar_1).background
            background.alpha = 255
        }
    }

    /*
    * 发表评论
    * */
    private fun songComment(commentContext: String) {
        getApiRetrofit().create(RESTInterface.Comment::class.java)
            .commentSongcomment(pk.toLong(), commentContext).subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<MsgStateVO> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(value: MsgStateVO) {
                    if (value.code == 200) {
                        toast("评论成功")
                        if (popupWindow.isShowing) {
                            popupWindow.dismiss()
                        }
                        itemList!!.clear()
                        page = 1
                        refreshLayout.resetNoMoreData()
                        commentList()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                }
            })
    }

    //给评论的回复
    private fun replayComment(commentContext: String, targetCid: Long) {
        getApiRetrofit().create(RESTInterface.Comment::class.java)
            .commentSongcomment(pk.toLong(), commentContext, targetCid).subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<MsgStateVO> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(value: MsgStateVO) {
                    if (value.code == 200) {
                        toast("评论成功")
                        if (popupWindow.isShowing) {
                            popupWindow.dismiss()
                        }
                        itemList!!.clear()
                        page = 1
                        refreshLayout.resetNoMoreData()
                        commentList()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * 查询作品信息
     */
    fun finPlayarg() {
        getApiRetrofit().create(RESTInterface.Song::class.java).findSplayarg(pk.toLong())
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<Splayarg> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: Splayarg) {
                    if (value.code == 200) {
                        tv_play_info_comment_count.text = "评论 ${value.data.remarker_count}"
                        tv_play_info_love_count.text = "点赞 ${value.data.lovecount}"
                        loveCount = value.data.lovecount
                        // is_love 1 means liked. Any other value shows the unliked icon and sets
                        // isLike to false.
                        if (value.data.is_love == 1) {//有
                            isLike = true
                            iv_play_info_like.setImageResource(R.drawable.ic_play_info_is_fav)
                        } else {//无
                            isLike = false
                            iv_play_info_like.setImageResource(R.drawable.ic_play_info_fav)
                        }
                    }
                }
            })
    }

    //获取评论
    private fun commentList() {
        getApiRetrofit().create(RESTInterface.Comment::class.java)
            .getSongCommentList(pk.toLong(), page, 15).subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<CommentList> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: CommentList) {
                    if (value.code == 200) {
                        itemList!!.addAll(value.data.datalist)
                        // A first page (on opening, a new song or a new comment) rereads the
                        // counts from the server, as the loaded pages may hold only some comments.
                        if (page == 1) finPlayarg()
                        multiTypeAdapter!!.notifyDataSetChanged()

                        if (value.data.totalpage == page) {
                            if (page == 1 && value.data.datalist.isEmpty()) {
                            }
                            itemList?.add(bottomDivider)
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout.finishLoadMore(true)
                        }

                        multiTypeAdapter?.notifyDataSetChanged()
                        page++
                    }
                }
            })
    }


    //歌曲的信息
    var data: SongPlayVO.Data? = null

    //获取播放信息
    private fun getPlayInfo(isPlay: Boolean = true) {
        getApiRetrofit().create(RESTInterface.Song::class.java)
            .play(pk.toLong())
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<SongPlayVO> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    Log.e("error","网络不佳")
                }

                override fun onNext(value: SongPlayVO) {
                    // A response that arrives after the activity has started finishing is dropped
                    // without touching views.
                    if (!isFinishing) {
                        if (value.code == 200) {
                            data = value.data
                            data?.let { data ->
                                //封装音乐
                                music.id = System.currentTimeMillis()
                                music.composer = data.author.realname
                                music.cover_cover = data.cover_cover
                                music.cover_intro = data.cover_intro
                                music.cover_name = data.cover_name
                                music.create_time = data.create_time
                                music.mv_orisinger = data.mv_orisinger
                                music.pk = data.pk
                                music.songlrc = data.songlrc
                                music.singerId = data.singer_id
                                music.cover_addr = data.music_url
                                cover_material_id = data.covermaterial_id//原创id
                                mv_orisinger = data.mv_orisinger//原唱
                                cover_bg = data.cover_cover//封面url
                                // Null values become "", so the extras passed to
                                // FineProductsActivity are never null.
                                thumbnail = data.thumbnail ?: ""
                                audition_url = data.audition_url ?: ""
                                //触发播放
                                if (isPlay) {
                                    // With isPlay true, the player holding pk 12 while this screen
                                    // shows pk 12 gives no call, and holding pk 9 gives
                                    // addAndPlay.
                                    if (MediaPlayerManager.getInstance().playMusic != null) {
                                        if (MediaPlayerManager.getInstance().playMusic.pk != pk.toLong()) {
                                            MediaPlayerManager.getInstance().addAndPlay(music, true)
                                        }
                                    } else {
                                        MediaPlayerManager.getInstance().addAndPlay(music, true)
                                    }
                                } else {
                                    MediaPlayerManager.getInstance().addAndPlay(music, true)
                                }
                                //设置播放暂停按钮
                                val player = MediaPlayerManager.getInstance()
                                if (player.isPlaying) {
                                    iv_play_info_play.setImageResource(R.drawable.ic_play_info_stop)

                                } else {
                                    // If the player is idle but already holds this pk, playback is
                                    // resumed rather than the track being queued again. While it is
                                    // still preparing, onPrepared starts it (start() then is invalid).
                                    if (MediaPlayerManager.getInstance().playMusic != null && MediaPlayerManager.getInstance().playMusic.pk == pk.toLong()
                                            && !MediaPlayerManager.getInstance().isPreparing) {
                                        MediaPlayerManager.getInstance().startPlayer()
                                    }
                                }


                                // Both lyric pages get the same lyric text, so swiping between
                                // them shows the same song.
                                lrc_view.loadLrc(music.songlrc)
                                muti_view.loadLrc(music.songlrc)
                                tv_play_info_song_name.text = music.cover_name
                                tv_play_info_song_name.isSelected = true//使歌名跑马灯
                                tv_play_origin_song_name.text = "原曲：${data.mv_name}"//原曲名字
                                tv_play_publish_day.text = data.create_time//发布时间
                                tv_play_listen_count.text = "${data.playtimes}"//收听人数
                                tv_play_content.text = data.cover_intro//歌曲简介
                                authorId = data.author.pk//作者id
                                // The banner shows the work's pictures. When there are none, it
                                // shows the single cover image.
                                val picList = ArrayList<String?>()
                                data.picturemovies.forEach { pic ->
                                    picList.add(pic.picture)
                                }
                                if (picList.size == 0) {
                                    picList.add(data.cover_cover)
                                }


                                //头像
                                if (!isDestroyed) {
                                    Glide
                                        .with(this@PlayInfoActivity)
                                        .load(value.data.author.headimg)
                                        .apply(RequestOptions().error(R.drawable.ic_default_avatar))
                                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                        .into(iv_play_user_avatar)
                                }

                                //轮播图
                                banner.setImages(picList)
                                    .setPageTransformer(true, ZoomOutSlideTransformer())
                                    .setDelayTime(5000)
                                    .setImageLoader(GlideImageLoader())
                                    .start()
                                //播放接口
                                playTimes()
                            }
                        }
                    }

                }
            })
    }

    fun playTimes() {
    }


    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    /**
     * Sets seekBarIsTouch, so onUpdateProgress stops moving the thumb under the finger during the
     * drag.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seekBarIsTouch = true//表示正在点击seekbar中，无需更新
    }


    /**
     * After the seek, both lyric views are set from the player's reported position rather than
     * from the bar value, and each scrolls to its current line.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBarIsTouch = false//seekbar放开，同步更新状态
        //改变播放进度
        MediaPlayerManager.getInstance().seekTo(seek_bar.progress)
        lrc_view.updateTime(MediaPlayerManager.getInstance().audioPosition.toLong())
        lrc_view.scrollToCurrentLine()
        muti_view.updateTime(MediaPlayerManager.getInstance().audioPosition.toLong())
        muti_view.scrollToCurrentLine()
    }

    /**
     * The music must be non-null with a known duration, or the `!!` throws. The bar maximum is set
     * first. Only when the new track's pk differs does this screen switch to it: play info is
     * reloaded without the isPlay guard, and comments restart from page 1.
     */
    override fun onChangeMusic(music: Music?) {
        seek_bar.max = music?.duration!!.toInt()
        if (music.pk.toInt() != pk) {
            pk = music.pk.toInt()
            getPlayInfo(false)
            page = 1
            itemList!!.clear()
            refreshLayout.resetNoMoreData()
            commentList()
        }

    }

    override fun onStartMusic() {
        iv_play_info_play.setImageResource(R.drawable.ic_play_info_stop)
    }

    override fun onPauseMusic() {
        iv_play_info_play.setImageResource(R.drawable.ic_play_info_play)
    }

    /**
     * runOnUiThread keeps view changes on the main thread whichever thread reports progress.
     * During a drag nothing is changed. The shown time is capped at the duration: progress 185000
     * with duration 180000 displays 180000 ms.
     */
    override fun onUpdateProgress(pk: Long, duration: Int, progress: Int) {
        runOnUiThread {
            if (!seekBarIsTouch) {
                seek_bar.progress = progress
                seek_bar.max = duration
                tv_play_info_duration.text = DataUtil.getConvertResult(duration.toLong(), DataUtil.MS)
                val progress1 = if (progress > duration) duration else progress
                tv_play_info_current_time.text = DataUtil.getConvertResult(progress1.toLong(), DataUtil.MS)

                //更新歌词位置
                lrc_view.updateTime(MediaPlayerManager.getInstance().audioPosition.toLong())
                muti_view.updateTime(MediaPlayerManager.getInstance().audioPosition.toLong())
                lrc_view.scrollToCurrentLine()
                muti_view.scrollToCurrentLine()
            }

        }
    }

    override fun onCompleted() {

    }

    override fun onBufferingUpdate(percent: Int) {}

    override fun onStopPlayer() {

    }

    /**
     * Without this removal, the singleton player would keep calling back into a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
    }

    /**
     * Logged-in users get a popup whose hint names the comment's author, with isReply and targetId
     * set so that send posts a reply.
     */
    override fun onCommentReply(item: CommentList.Datalist.Data) {
        if (!userPreferences.isLogin()) {
            getApp().application.startActivity(LoginActivity.startAction(getApp().application).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else {
            isReply = true
            targetId = item.pk
            et_comment_input.hint = "回复${item.uname}"
            commentPop()
        }
    }

    /**
     * Playback is paused after the default back handling, so leaving this screen by back does not
     * keep the track playing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val player = MediaPlayerManager.getInstance()
        if (player.isPlaying) {
            MediaPlayerManager.getInstance().pausePlayer()
        }
    }

    /**
     * Users who are not logged in are sent to the login screen; otherwise the comment's like state
     * is toggled.
     */
    override fun likeComment(item: CommentList.Datalist.Data, position: Int) {
        if (!userPreferences.isLogin()) {
            getApp().application.startActivity(LoginActivity.startAction(getApp().application).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else {
            favComment(item, position)
        }
    }


}
