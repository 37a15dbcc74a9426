/*
 * Lets the user rework the lyric parts of a song, choose one of two singers, hear synthesized
 * previews, and then move on to the publish screen. initView wires up the gallery-style lyric
 * list, the singer panel and the player listener. It then fills itemList and originLrcList either
 * from intent JSON (edit mode) or from loadData's network call. Playing a part runs pushSongPart,
 * which sends a pushCoverPart request; a 201 reply starts obtainSongPart polling until a 200 reply
 * supplies a URL for the shared SoundPlayer, whose listener updates the play icons. Edited parts
 * arrive as SongEditInfo events, replace entries in itemList and recompute progress, which decides
 * whether the next button is enabled.
 */
package com.selmerio.yanxi.view.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.drakeet.multitype.MultiTypeAdapter
import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.base.utils.runOnUi
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.NewSongEditLrcBinder
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.info.PublishEvent
import com.selmerio.yanxi.entity.info.SaveDraftEvent
import com.selmerio.yanxi.entity.info.SongEditInfo
import com.selmerio.yanxi.entity.net.CoverPartVO
import com.selmerio.yanxi.entity.net.EditLyric
import com.selmerio.yanxi.entity.net.SongEditVO
import com.selmerio.yanxi.extenstions.configPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.songRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.CustomClickListener
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.util.KeyBoardUtil
import com.selmerio.yanxi.util.LrcEditRateUtil
import com.selmerio.yanxi.util.SPUtil
import com.selmerio.yanxi.util.SoundPlayer
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.dialog.LoadingDialog
import com.selmerio.yanxi.view.fragment.SongEditFragment
import com.selmerio.yanxi.widget.GalleryLayoutManager
import com.selmerio.yanxi.widget.LrcSelectTransformer
import com.selmerio.yanxi.widget.guideview.GuideViewHelper
import com.selmerio.yanxi.widget.guideview.LightType
import com.selmerio.yanxi.widget.guideview.style.CenterTopStyle

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.act_song_edit.*

import org.jetbrains.anko.textColorResource
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Implementing the binder's callback interface routes taps on a lyric card's play control to
 * onSongEditLrcPlay and taps on its edit area to onNewSongEditLrcBinderClickListener.
 */
class SongEditActivity : BaseKuGouActivity(), NewSongEditLrcBinder.OnNewSongEditLrcBinder {

    /**
     * Cleared on the first selection, so the card styling and guide below run only once per screen
     * instance.
     */
    private var isFirstSelect = true
    /**
     * Percentage of lyric text changed, set to 100 × rate in calculateProgress; publishing needs
     * at least 0.1.
     */
    private var progress: Float = 0.0f
    /**
     * Global playback is paused first so only this screen's SoundPlayer is heard; lists and the
     * adapter are created before the layout manager and binder use them.
     */
    override fun initView() {
        MediaPlayerManager.getInstance().pausePlayer()
        StatusBarUtils.setLightStatusBar(this, false)
        multiTypeAdapter = MultiTypeAdapter()
        itemList = mutableListOf()
        originLrcList = mutableListOf()
        tmp = mutableListOf()
        // The gallery manager is attached to the lyric list starting at position 0; every
        // selection, not only the first, records lrcSelectPosition at the end of the callback.
        layoutManager = GalleryLayoutManager(1).apply {
            attach(rv_song_edit_lrc, 0)
            setOnItemSelectedListener(object : GalleryLayoutManager.OnItemSelectedListener {
                override fun onItemSelected(recyclerView: RecyclerView?, item: View?, position: Int) {
                    if (isFirstSelect) {
                        isFirstSelect = false

                        // item is force-unwrapped, so the first selection callback must carry a
                        // view.
                        val selectItem = item!!.findViewById<ConstraintLayout>(R.id.fl_song_lrc)
                        selectItem.setBackgroundResource(R.drawable.song_edit_lrc_item_bg_shape_select)
                        val rv = item.findViewById<RecyclerView>(R.id.rv_song_lrc)
                        // childCount counts only the inner rows currently laid out, so only those
                        // lines are turned white.
                        val childCount = rv.childCount
                        for (i in 0 until childCount) {
                            rv.getChildAt(i).findViewById<TextView>(R.id.tv_lrc_text).apply {
                                setTextColor(Color.parseColor("#ffffff"))
                            }
                        }

                        val play = item.findViewById<ImageView>(R.id.iv_song_lrc_play)
                        play.visibility = View.VISIBLE


                        // The preference is switched off right after the guide is posted, so later
                        // launches skip it.
                        if (configPreferences.guide_song_edit) {
                            val decoView1 = LayoutInflater.from(this@SongEditActivity)
                                .inflate(R.layout.layout_decor, window.decorView as ViewGroup, false)
                            decoView1.findViewById<ImageView>(R.id.iv_deco).apply {
                                setImageResource(R.drawable.ic_song_edit_guide_one)
                            }

                            val decoView2 = LayoutInflater.from(this@SongEditActivity)
                                .inflate(R.layout.layout_decor, window.decorView as ViewGroup, false)
                            decoView2.findViewById<ImageView>(R.id.iv_deco).apply {
                                setImageResource(R.drawable.ic_song_edit_guide_two)
                            }

                            // Two highlight targets are chained: the selected card as a rounded
                            // rectangle with radius 20, then the singer avatar as a circle, each
                            // with its own decor image placed above it.
                            GuideViewHelper(this@SongEditActivity)
                                .addView(selectItem, CenterTopStyle(decoView1), LightType.RadiusRect).setRadiusRect(20)
                                .addView(iv_song_edit_singer, CenterTopStyle(decoView2), LightType.Circle)
                                .autoNext()
                                .alpha(150)
                                .postShow()

                            configPreferences.guide_song_edit = false
                        }
                    }

                    lrcSelectPosition = position
                }
            })
        }
        lrcSelectTransformer = LrcSelectTransformer()
        // The transformer is applied to gallery items as they scroll past the centre.
        layoutManager.setItemTransformer(lrcSelectTransformer)
        newSongEditLrcBinder = NewSongEditLrcBinder(R.layout.song_edit_lrc_rv_item, this)
        newSongEditLrcBinder.setOnNewSongEditLrcBinder(this)
        // Only SongEditVO.Data.Lyric is registered, so the adapter's items must be lyric parts and
        // nothing else.
        multiTypeAdapter!!.register(SongEditVO.Data.Lyric::class.java, newSongEditLrcBinder)
        rv_song_edit_lrc.adapter = multiTypeAdapter

        // A stored SINGER_ID of 1 or less picks the first avatar and any larger value picks the
        // second; for example, stored 2 loads ic_singer_2.
        Glide.with(this).load(
            if (SPUtil.getInt(this, "SINGER", "SINGER_ID") <= 1)
                R.drawable.ic_singer_1
            else
                R.drawable.ic_singer_2
        ).apply(
            RequestOptions.bitmapTransform(CircleCrop())
        ).into(iv_song_edit_singer)

        iv_song_edit_back?.setOnClickListener { onBackPressed() }
        // CustomClickListener separates single from fast clicks; fast clicks are ignored here.
        tv_song_edit_next.setOnClickListener(object : CustomClickListener() {
            override fun onSingleClick() {
                // For example, rate 0.0005 gives progress 0.05, which is below 0.1, so only a
                // toast appears.
                if (progress < 0.1) {
                    toast("改编过才可以发布哦~")
                } else {
                    UmengDataReportUtil.onEvent(
                        this@SongEditActivity,
                        R.string.v102_publishpage_enter
                    )
                    // Playback is stopped and the player released before leaving, and
                    // isContinuePlay is cleared so old audio is not resumed.
                    if (player.isPlaying) {
                        player.pause()
                    }
                    isContinuePlay = false
                    player.release()
                    // data.lyric_list is swapped for the edited itemList so the JSON handed to the
                    // publish screen carries the edits.
                    data?.lyric_list?.clear()
                    data?.lyric_list?.addAll(itemList as ArrayList<SongEditVO.Data.Lyric>)
                    startActivity(Intent(this@SongEditActivity, SongPublishActivity::class.java).apply {
                        putExtra("SONG_EDIT_DATA", GSON.toJson(this@SongEditActivity.data))
                        putExtra("IS_FROM_EDIT", isFromEdit)
                        putExtra("SONG_DRAFT_DATA_ID", songDraftDataId)
                        putExtra("MATRIX", martix)
                    })
                }

            }

            override fun onFastClick() {

            }
        })

        // pk selects the song for inputLyric in loadData and defaults to 0.
        pk = intent.getLongExtra("pk", 0L)
        player.listener(playerListener)
        // IS_EDIT true means the data arrives as JSON in the intent; otherwise it is fetched over
        // the network.
        var isEdit = intent.getBooleanExtra("IS_EDIT", false)
        if (isEdit) {
            layout_error.init()
            layout_error.visibility = View.GONE
            val dataJson = intent.getStringExtra("SONG_EDIT_DATA")
            martix = intent.getStringExtra("MATRIX")
            songDraftDataId = intent.getLongExtra("SONG_DRAFT_DATA_ID", 0L)
            // After parsing, singer_id is overwritten from the stored preference (1 or less → 1,
            // otherwise 2) instead of keeping the JSON value.
            data = GSON.fromJson<SongEditVO.Data>(dataJson, SongEditVO.Data::class.java)
            data?.singer_id =
                if (SPUtil.getInt(
                        this@SongEditActivity,
                        "SINGER",
                        "SINGER_ID"
                    ) <= 1
                ) 1 else 2

            // Parts are copied pairwise by index, so ori_lyric must hold at least as many entries
            // as lyric_list, and a null lyric_list throws at the !!.
            val intValue = data?.lyric_list?.size!!
            for (index in 0 until intValue) {
                itemList!!.add(data?.lyric_list!![index])
                originLrcList.add(data?.ori_lyric!![index])
            }

            tv_song_edit_song_name.text = "配乐-" + data?.mv_name

            multiTypeAdapter?.items = itemList!!
            multiTypeAdapter?.notifyDataSetChanged()

            // isFromEdit is forwarded to the publish screen; isCurrentEdit is set here and then
            // recomputed from the rate by calculateProgress.
            isFromEdit = true
            isCurrentEdit = isEdit

            // The active background is set first; calculateProgress then switches to the disabled
            // one if progress is below 0.1.
            tv_song_edit_next.setBackgroundResource(R.drawable.fans_and_follow_focus_bg)
            calculateProgress()
        } else {
            isFromEdit = false

            // On the network path the error layout shows a loading state with white hint text over
            // the lyric list until loadData calls ok() or error().
            layout_error.init()
            layout_error.findViewById<TextView>(R.id.hint1).apply {
                textColorResource = R.color.white
            }
            layout_error.findViewById<TextView>(R.id.hint1).apply {
                this.text = "加载歌词中..."
            }
            layout_error.setContent(rv_song_edit_lrc)
            layout_error.loading()
            loadData()
        }

        // An empty listener makes the cover clickable, so taps on it are consumed instead of
        // reaching views beneath.
        ll_edit_cover?.setOnClickListener { }

        // isShow takes the value of the if-expression: true after opening the singer panel and
        // false after closing it.
        ll_change_singer?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (!NetworkUtils.isNetworkConected(this@SongEditActivity)) {
                    toast("请连接网络")
                    return
                }

                // Opening pauses any playing part and clears its icon, hides the tips and avatar,
                // and fans the two singer cards out over the cover.
                isShow = if (!isShow) {
                    if (player.isPlaying) {
                        player.pause()
                        newSongEditLrcBinder.isShowPlay(false, currentPlayPartIndex)
                        multiTypeAdapter!!.notifyDataSetChanged()
                    }

                    ll_edit_tips.visibility = View.GONE
                    iv_song_edit_singer.visibility = View.GONE
                    iv_change_singer.visibility = View.VISIBLE
                    showEnterAnim()

                    ll_edit_cover.visibility = View.VISIBLE

                    // Only ids 1 and 2 mark a card; any other value, or null data, leaves both
                    // cards as they were.
                    when (data?.singer_id) {
                        1 -> {
                            tv_song_edit_singer.text = "嫣汐"
                            ll_left_singer.setBackgroundResource(R.drawable.singer_left_shape)
                            ll_right_singer.setBackgroundResource(R.drawable.singer_right_unselect_shape)
                            fl_left_singer_select.visibility = View.VISIBLE
                            fl_right_singer_select.visibility = View.GONE
                        }
                        2 -> {
                            tv_song_edit_singer.text = "琉璃"
                            ll_left_singer.setBackgroundResource(R.drawable.singer_left_unselect_shape)
                            ll_right_singer.setBackgroundResource(R.drawable.singer_right_shape)
                            fl_left_singer_select.visibility = View.GONE
                            fl_right_singer_select.visibility = View.VISIBLE
                        }
                    }

                    true
                } else {
                    // Closing restores the avatar for the chosen singer, reports the choice,
                    // stores singer_id, stops any preview and animates the cards back; data must
                    // be non-null here because of the !!.
                    ll_edit_tips.visibility = View.VISIBLE
                    when (data?.singer_id) {
                        1 -> {
                            Glide.with(this@SongEditActivity).load(R.drawable.ic_singer_1).apply(
                                RequestOptions.bitmapTransform(CircleCrop())
                            ).into(iv_song_edit_singer)
                        }

                        2 -> {
                            Glide.with(this@SongEditActivity).load(R.drawable.ic_singer_2).apply(
                                RequestOptions.bitmapTransform(CircleCrop())
                            ).into(iv_song_edit_singer)
                        }
                    }


                    UmengDataReportUtil.onEvent(
                        this@SongEditActivity,
                        R.string.v102_createpafe_singer,
                        if (data?.singer_id == 1) "嫣汐" else "琉璃"
                    )

                    iv_song_edit_singer?.visibility = View.VISIBLE
                    iv_change_singer?.visibility = View.GONE
                    // The stored id is read back at launch for the avatar and for singer_id in
                    // both loading paths.
                    SPUtil.setInt(this@SongEditActivity, "SINGER", "SINGER_ID", data?.singer_id!!)
                    resetPreListen()
                    hideEnterAnim()
                    ll_edit_cover?.visibility = View.GONE
                    tv_song_edit_singer?.text = "更换歌姬"
                    false
                }
            }
        })

        // Tapping the already chosen singer while a preview flag is set only stops that preview;
        // otherwise the card is selected. isChangeSinger records whether the id actually changed,
        // which forces a new synthesis in onSongEditLrcPlay.
        ll_left_singer?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (data != null) {
                    if (data?.singer_id == 1) {
                        if (resetPreListen())
                            return
                    }
                }
                isChangeSinger = data?.singer_id != 1
                // isPreListen is set even when nothing plays, so the next resetPreListen restores
                // the preview texts and stops the player.
                isPreListen = true

                data?.singer_id = 1
                tv_song_edit_singer?.text = "嫣汐"
                ll_left_singer?.setBackgroundResource(R.drawable.singer_left_shape)
                ll_right_singer?.setBackgroundResource(R.drawable.singer_right_unselect_shape)
                fl_left_singer_select?.visibility = View.VISIBLE
                fl_right_singer_select?.visibility = View.GONE
            }
        })

        ll_right_singer?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (data != null) {
                    if (data?.singer_id == 2) {
                        if (resetPreListen())
                            return
                    }
                }
                isChangeSinger = data?.singer_id != 2
                isPreListen = true

                data?.singer_id = 2
                tv_song_edit_singer?.text = "琉璃"
                ll_left_singer?.setBackgroundResource(R.drawable.singer_left_unselect_shape)
                ll_right_singer?.setBackgroundResource(R.drawable.singer_right_shape)
                fl_left_singer_select?.visibility = View.GONE
                fl_right_singer_select?.visibility = View.VISIBLE
            }
        })

        // Selects the first singer and previews part 0; if the player is already playing, the tap
        // stops it through resetPreListen instead.
        tv_right_singer_left_status?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                if (!NetworkUtils.isNetworkConected(this@SongEditActivity)) {
                    toast("请连接网络")
                    return
                }

                isChangeSinger = data?.singer_id != 1
                isPreListenSinger = true
                isPreListen = true

                data?.singer_id = 1
                tv_song_edit_singer?.text = "嫣汐"
                ll_left_singer?.setBackgroundResource(R.drawable.singer_left_shape)
                ll_right_singer?.setBackgroundResource(R.drawable.singer_right_unselect_shape)
                fl_left_singer_select?.visibility = View.VISIBLE
                fl_right_singer_select?.visibility = View.GONE

                if (player.isPlaying) {
                    resetPreListen()
                } else {
                    // Setting -1 means no lyric card counts as playing during the preview.
                    currentPlayPartIndex = -1
                    // The request reads data.singer_id, which was already set to 1 above.
                    preListen(1)
                }
            }
        })

        tv_right_singer_play_status?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                if (!NetworkUtils.isNetworkConected(this@SongEditActivity)) {
                    toast("请连接网络")
                    return
                }

                isChangeSinger = data?.singer_id != 2
                isPreListen = true
                isPreListenSinger = true

                data?.singer_id = 2
                tv_song_edit_singer?.text = "琉璃"
                ll_left_singer?.setBackgroundResource(R.drawable.singer_left_unselect_shape)
                ll_right_singer?.setBackgroundResource(R.drawable.singer_right_shape)
                fl_left_singer_select?.visibility = View.GONE
                fl_right_singer_select?.visibility = View.VISIBLE

                if (player.isPlaying) {
                    resetPreListen()
                } else {
                    currentPlayPartIndex = -1
                    preListen(2)
                }
            }
        })

        tv_lrc_report?.setOnClickListener { }
        loadingDialog.setCancelable(true)
        // Returning false leaves the back key unhandled by this listener, so the cancellable
        // dialog still closes normally after polling has been stopped.
        loadingDialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Stops playback and ends the polling in obtainSongPart
                    player.stop()
                    obtainCoverCount = 20
                    isContinuePlay = false
                    return false
                }

                return false
            }
        })

        // EventBus registration here is paired with the unregister call in onDestroy.
        initAnimation()
        EventBus.getDefault().register(this)
    }

    override fun getLayoutId() = R.layout.act_song_edit

    /**
     * Besides releasing the player, leaving clears the "singer" preferences and the static path
     * and photo list kept on PhotoEditActivity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        player.release()
        SPUtil.clearSP(this, "singer")
        PhotoEditActivity.path = ""
        PhotoEditActivity.photoEditInfoList.clear()
    }

    /**
     * A tap on the part that is playing pauses it. Otherwise the player resumes only when
     * isContinuePlay is set, the part matches and the singer is unchanged; any other case
     * synthesizes the part again. For example, pausing part 2 and tapping it again resumes it, but
     * switching singer in between sets isChangeSinger and forces pushSongPart.
     */
    override fun onSongEditLrcPlay(editLyric: SongEditVO.Data.Lyric, selectPosition: Int) {
        // 脚本点击播放事件
        if (!NetworkUtils.isNetworkConected(this)) {
            toast("请连接网络")
            return
        }

        // Clearing both preview flags makes playerListener update the lyric card icons instead of
        // the singer panel.
        isPreListen = false
        isPreListenSinger = false

        if (player.isPlaying) {
            if (selectPosition == currentPlayPartIndex) {
                player.pause()
                newSongEditLrcBinder.isShowPlay(false, selectPosition)
                multiTypeAdapter!!.notifyDataSetChanged()
            } else {
                UmengDataReportUtil.onEvent(this, R.string.v102_createpage_play)
                if (isContinuePlay && selectPosition == currentPlayPartIndex && !isChangeSinger) {
                    player.start()
                    isContinuePlay = true
                } else {
                    pushSongPart(selectPosition)
                }
            }
        } else {
            UmengDataReportUtil.onEvent(this, R.string.v102_createpage_play)
            if (isContinuePlay && selectPosition == currentPlayPartIndex && !isChangeSinger) {
                player.start()
                isContinuePlay = true
            } else {
                pushSongPart(selectPosition)
            }
        }

        // Updated last, so listener callbacks and the next tap refer to this part.
        currentPlayPartIndex = selectPosition
    }

    /**
     * Code -10000 triggers a retry: pushCoverCount goes 0, 1, 2, and once it reaches 3 the next
     * call shows a timeout toast and resets the count to 0 instead of sending a request.
     */
    fun pushSongPart(selectPosition: Int) {
        if (pushCoverCount < 3) {
            // The request runs on the io scheduler and its results arrive on the main thread, so
            // the callbacks may touch views.
            pushCoverPart(selectPosition).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<CoverPartVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isContinuePlay = false
                        toast("试听错误")
                        loadingDialog?.hide()
                    }

                    override fun onNext(t: CoverPartVO) {
                        when (t.code) {
                            -10000 -> {
                                pushCoverCount++
                                pushSongPart(selectPosition)
                            }
                            // The audio is ready; once it loads, playerListener.onStart hides the
                            // dialog and shows the playing icon.
                            200 -> {
                                player.load(t.url_mp3!!)
                                isContinuePlay = true
                            }
                            // The part is still being produced, so polling starts with a fresh
                            // counter for the returned pid.
                            201 -> {
                                obtainCoverCount = 0
                                obtainSongPart(t.pid, selectPosition)
                            }
                            else -> {
                                loadingDialog?.hide()
                                val msg = t.msg
                                val errmsg = t.errmsg
                                if (msg != null) {
                                    toast(msg)
                                    UmengDataReportUtil.onEvent(
                                        this@SongEditActivity,
                                        R.string.v102_report_error_message,
                                        msg
                                    )
                                } else if (errmsg != null) {
                                    toast(errmsg)
                                    UmengDataReportUtil.onEvent(
                                        this@SongEditActivity,
                                        R.string.v102_report_error_message,
                                        errmsg
                                    )
                                }
                            }
                        }
                    }
                })
        } else {
            toast("请求超时")
            pushCoverCount = 0
            loadingDialog?.hide()
        }
    }

    /**
     * Opens SongEditFragment with JSON copies of the part, its original and the whole data;
     * SongEditInfo events are then applied to itemList in onLrcSetEvent.
     */
    override fun onNewSongEditLrcBinderClickListener(editLyric: EditLyric, selectPosition: Int) {
        // 脚本基本信息修改事件
        if (player.isPlaying) {
            player.pause()
        }
        UmengDataReportUtil.onEvent(this, R.string.v102_lyriceditpage_enter)
        // partIndex, not selectPosition, indexes itemList and originLrcList, so it must be within
        // both lists; selectPosition is only passed along.
        newSongEditLrcBinder.setSelectPosition(editLyric.partIndex)
        val selectLrc = itemList!![editLyric.partIndex]
        val originLrc = originLrcList[editLyric.partIndex]
        val fragment = SongEditFragment.newInstance(
            selectPosition,
            editLyric.partIndex,
            GSON.toJson(selectLrc),
            GSON.toJson(originLrc),
            GSON.toJson(data)
        )
        fragment.show(supportFragmentManager, "")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs short alpha fades from 1 to 0 and then leaves both singer cards GONE; showEnterAnim
     * makes them visible again when the panel opens.
     */
    private fun initAnimation() {
        ObjectAnimator.ofFloat(ll_left_singer, "alpha", 1f, 0f).setDuration(10).start()
        ObjectAnimator.ofFloat(ll_right_singer, "alpha", 1f, 0f).setDuration(10).start()

        ll_left_singer?.visibility = View.VISIBLE
        ll_right_singer?.visibility = View.VISIBLE

        ObjectAnimator.ofFloat(ll_left_singer, "alpha", 1f, 0f).setDuration(10).start()
        ObjectAnimator.ofFloat(ll_right_singer, "alpha", 1f, 0f).setDuration(10).start()

        ll_left_singer?.visibility = View.GONE
        ll_right_singer?.visibility = View.GONE
    }

    /**
     * -1 means no lyric part is current, as during a singer preview.
     */
    private var currentPlayPartIndex = -1
    /**
     * Holds the MATRIX extra in edit mode and is forwarded to the publish screen; it stays empty
     * on the network path.
     */
    private var martix: String = ""
    /**
     * Each card starts at rest and moves 150 dp up and 60 dp outward (left card to the left, right
     * card to the right) while fading in; the set's 500 ms duration, 200 ms delay and interpolator
     * apply to every child animator.
     */
    private fun showEnterAnim() {
        ll_left_singer?.visibility = View.VISIBLE
        ll_right_singer?.visibility = View.VISIBLE
        AnimatorSet().apply {
            val dx: Int = DensityUtil.dip2px(this@SongEditActivity, 60f)
            val dy: Int = DensityUtil.dip2px(this@SongEditActivity, 150f)
            playTogether(
                ObjectAnimator.ofFloat(ll_left_singer, "translationX", 0f, -dx.toFloat()),
                ObjectAnimator.ofFloat(ll_left_singer, "translationY", 0f, -dy.toFloat()),
                ObjectAnimator.ofFloat(ll_left_singer, "alpha", 0f, 1f).setDuration(2000),

                ObjectAnimator.ofFloat(ll_right_singer, "translationX", 0f, dx.toFloat()),
                ObjectAnimator.ofFloat(ll_right_singer, "translationY", 0f, -dy.toFloat()),
                ObjectAnimator.ofFloat(ll_right_singer, "alpha", 0f, 1f).setDuration(2000)
            )
            interpolator = FastOutSlowInInterpolator()
            duration = 500
            startDelay = 200
            start()
        }
    }

    /**
     * isPreListen marks a singer selection or preview that resetPreListen must undo;
     * isPreListenSinger marks that the current audio is a singer preview rather than a lyric part.
     */
    private var isPreListen = false
    private var isPreListenSinger = false
    /**
     * Callers treat true as "a preview was stopped". With the flag clear nothing changes, so
     * calling this after lyric playback is harmless.
     */
    private fun resetPreListen(): Boolean {
        if (isPreListen) {
            fl_singer1?.visibility = View.GONE
            avi_loading_singer1?.visibility = View.GONE
            avi_loading_singer1?.hide()

            fl_singer2?.visibility = View.GONE
            avi_loading_singer2?.visibility = View.GONE
            avi_loading_singer2?.hide()

            tv_right_singer_left_status?.text = "点击试听"
            tv_right_singer_play_status?.text = "点击试听"

            isPreListen = false
            player.stop()
            return true
        }
        return false
    }

    /**
     * Always synthesizes part 0 with the singer already stored in data; unlike pushSongPart, a
     * -10000 reply is not retried and falls into the error branch, and polling uses the default
     * position 0.
     */
    private fun preListen(singer: Int) {
        pushCoverPart(0).subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<CoverPartVO> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    isContinuePlay = false
                    toast("请求错误")
                    loadingDialog?.hide()
                }

                override fun onNext(t: CoverPartVO) {
                    when (t.code) {
                        200 -> {
                            player.load(t.url_mp3!!)
                            isContinuePlay = true
                        }
                        201 -> {
                            obtainCoverCount = 0
                            obtainSongPart(t.pid)
                        }
                        else -> {
                            loadingDialog?.hide()
                            val msg = t.msg
                            val errmsg = t.errmsg
                            if (msg != null) {
                                toast(msg)
                                UmengDataReportUtil.onEvent(
                                    this@SongEditActivity,
                                    R.string.v102_report_error_message,
                                    msg
                                )
                            } else if (errmsg != null) {
                                toast(errmsg)
                                UmengDataReportUtil.onEvent(
                                    this@SongEditActivity,
                                    R.string.v102_report_error_message,
                                    errmsg
                                )
                            }
                        }
                    }
                }
            })

    }


    /**
     * Runs the entry motion in reverse from the spread positions back to rest, fading the cards
     * out.
     */
    private fun hideEnterAnim() {
        AnimatorSet().apply {
            val dx = DensityUtil.dip2px(this@SongEditActivity, 60f)
            val dy = DensityUtil.dip2px(this@SongEditActivity, 150f)
            playTogether(
                ObjectAnimator.ofFloat(ll_right_singer, "translationX", dx.toFloat(), 0f),
                ObjectAnimator.ofFloat(ll_right_singer, "translationY", -dy.toFloat(), 0f),
                ObjectAnimator.ofFloat(ll_right_singer, "alpha", 1f, 0f).setDuration(2000),

                ObjectAnimator.ofFloat(ll_left_singer, "translationX", -dx.toFloat(), 0f),
                ObjectAnimator.ofFloat(ll_left_singer, "translationY", -dy.toFloat(), 0f),
                ObjectAnimator.ofFloat(ll_left_singer, "alpha", 1f, 0f).setDuration(2000)
            )
            interpolator = FastOutSlowInInterpolator()
            duration = 500
            startDelay = 200
            start()
        }.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                ll_left_singer.visibility = View.GONE
                ll_right_singer.visibility = View.GONE
                ll_edit_tips.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        })
    }

    /**
     * Created on first use and shared by every synthesis request and poll on this screen.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }
    /**
     * Message 1 toggles the soft keyboard only while KeyBoardUtil reports it active; returning
     * false lets the Handler's own handleMessage run as well.
     */
    internal var handler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                1 -> {
                    if (KeyBoardUtil.isActive(this@SongEditActivity)) {
                        val imm = this@SongEditActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        //得到InputMethodManager的实例
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
            }
            return false
        }
    })
    /**
     * Forwarded to the publish screen; true when the screen opened with IS_EDIT.
     */
    private var isFromEdit: Boolean = false
    /**
     * Null until loaded from the intent or the network; most request code force-unwraps its
     * fields.
     */
    internal var data: SongEditVO.Data? = null
    /**
     * Edited lyric parts shown by the adapter; index i pairs with originLrcList[i].
     */
    internal var itemList: MutableList<SongEditVO.Data.Lyric>? = null

    internal var multiTypeAdapter: MultiTypeAdapter? = null

    /**
     * Poll counter for obtainSongPart: values below 10 keep polling, 10 ends with a timeout, and
     * 20 (set from the dialog's back key) makes the next poll do nothing.
     */
    internal var obtainCoverCount: Int = 0
    /**
     * Retry counter for -10000 replies in pushSongPart.
     */
    private var pushCoverCount: Int = 0
    internal var isCurrentEdit: Boolean = false
    /**
     * True between onPause and onResume; playerListener.onStart stops audio that begins while it
     * is set.
     */
    private var isPause: Boolean = false

    private lateinit var layoutManager: GalleryLayoutManager
    private lateinit var lrcSelectTransformer: LrcSelectTransformer
    internal lateinit var originLrcList: MutableList<SongEditVO.Data.Lyric>
    private lateinit var newSongEditLrcBinder: NewSongEditLrcBinder

    private var pk = 0L
    private var songDraftDataId: Long = 0L
    private var lrcSelectPosition = 0
    private var tmp: MutableList<String>? = null
    /**
     * True when the loaded audio still matches the current part's lyrics, so player.start() can
     * resume it; every error, pause of the screen and lyric change clears it.
     */
    internal var isContinuePlay: Boolean = false
    private var isChangeSinger: Boolean = false
    /**
     * Whether the singer panel is open.
     */
    private var isShow: Boolean = false

    /**
     * On code 200 the lists are filled the same way as in edit mode and the error layout shows the
     * content; any other code or a failure hides the list and shows the error state.
     */
    fun loadData() {
        apiRetrofit
            .create(RESTInterface.SongMake::class.java)
            .inputLyric(pk)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<SongEditVO> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    rv_song_edit_lrc?.visibility = View.GONE
                    layout_error?.error()
                }

                override fun onNext(t: SongEditVO) {
                    when (t.code) {
                        200 -> {
                            data = t.data as SongEditVO.Data
                            // The stored preference decides singer_id here as well, regardless of
                            // the server value.
                            data?.singer_id =
                                if (SPUtil.getInt(
                                        this@SongEditActivity,
                                        "SINGER",
                                        "SINGER_ID"
                                    ) <= 1
                                ) 1 else 2
                            val intValue = data?.lyric_list?.size!!
                            for (index in 0 until intValue) {
                                itemList!!.add(data?.lyric_list!![index])
                                originLrcList.add(data?.ori_lyric!![index])
                            }

                            tv_song_edit_song_name.text = "配乐-" + data?.mv_name

                            multiTypeAdapter?.items = itemList!!
                            multiTypeAdapter?.notifyDataSetChanged()

                            layout_error?.ok()
                        }
                        else -> {
                            t.errmsg?.let { toast(it) }
                            rv_song_edit_lrc?.visibility = View.GONE
                            layout_error?.error()
                        }
                    }
                }
            })
    }

    /**
     * Saving a draft or publishing (onEvent below) closes this screen.
     */
    @Subscriber
    fun onMineEvent(msg: SaveDraftEvent) {
        finish()
    }

    /**
     * Shows the loading dialog unless the activity is finishing, then builds the request. An index
     * past itemList sends an empty line list. The returned Observable is cold, so nothing is sent
     * until it is subscribed; the !! on data's fields throw while the request is being built.
     */
    fun pushCoverPart(part: Int): Observable<CoverPartVO> {
        loadingDialog.title.setText("歌姬清嗓中 \n 别急哟")
        if (!this.isFinishing) {
            loadingDialog.show()
        }
        val lrcList = ArrayList<String>()
        if (part < itemList!!.size) {
            itemList!![part].apply {
                lrcList.addAll(this!!.lyric_list)
            }
        }
        return songRetrofit.create(RESTInterface.SongMake::class.java)
            .pushCoverPart(
                data?.cover_mtp_name!!,
                data?.cover_wav_name!!,
                data?.section_info!!,
                GSON.toJson(lrcList),
                part,
                data?.singer_id!!
            )
    }

    /**
     * Builds the status request for a pending part identified by pid.
     */
    private fun obtaincoverpart(pid: Int): Observable<CoverPartVO> {
        return songRetrofit.create(RESTInterface.SongMake::class.java).obtainCoverPart(pid)
    }

    /**
     * This polls the synthesis result, 1200 ms apart, while the count is below 10. When the count
     * reaches 10 the call gives up with a timeout toast; when the loading dialog sets it to 20, the
     * call does nothing. selectPosition defaults to 0 for the singer preview.
     */
    fun obtainSongPart(pid: Int, selectPosition: Int = 0) {
        // Trace: pushSongPart sets the count to 0; each 201 raises it by one, so the tenth 201
        // brings it to 10 and the call scheduled 1200 ms later shows the timeout. That makes at
        // most ten status requests.
        if (obtainCoverCount < 10) {
            val observable = obtaincoverpart(pid)
            observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<CoverPartVO> {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A network failure resets the count so a later request starts polling
                        // from zero.
                        obtainCoverCount = 0
                        toast("试听错误")
                        loadingDialog?.hide()
                        newSongEditLrcBinder.isShowPlay(false, selectPosition)
                        multiTypeAdapter?.notifyDataSetChanged()
                    }

                    override fun onNext(t: CoverPartVO) {
                        when (t.code) {
                            // Unlike pushSongPart's 200 branch, the dialog is hidden here before
                            // loading.
                            200 -> {
                                loadingDialog?.hide()
                                player.load(t.url_mp3!!)
                                isContinuePlay = true
                            }
                            201 -> {
                                // The part is not ready yet, ask again shortly
                                if (obtainCoverCount < 10) {
                                    // The count stops growing at 10, so the following call gives
                                    // up with a message and polling ends.
                                    obtainCoverCount++
                                }
                                // The next poll reuses the same pid and position so the right card
                                // is reset if polling fails.
                                runOnUi(1200) { obtainSongPart(pid, selectPosition) }
                            }
                            else -> {
                                loadingDialog?.hide()
                                newSongEditLrcBinder.isShowPlay(false, selectPosition)
                                multiTypeAdapter?.notifyDataSetChanged()
                                val msg = t.msg
                                val errmsg = t.errmsg
                                if (msg != null) {
                                    toast(msg)
                                } else if (errmsg != null) {
                                    toast(errmsg)
                                }
                            }
                        }
                    }
                })
        } else if (obtainCoverCount == 10) {
            loadingDialog?.hide()
            newSongEditLrcBinder.isShowPlay(false, selectPosition)
            multiTypeAdapter?.notifyDataSetChanged()
            toast("请求超时")
        }
    }

    /**
     * Loads a URL into the shared player without touching the playback flags.
     */
    fun playSong(url: String) {
        player.load(url)
    }
    // ---------------------生命周期------------------- //

    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    override fun onPause() {
        super.onPause()
        if (player.isPlaying) {
            player.pause()
            if (isPreListenSinger) {
                resetPreListen()
            }
        }
        player.reset()
        isContinuePlay = false
        isPause = true
        // A dialog that was only hidden is dismissed too, so its window does not leak.
        loadingDialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        isPause = false
    }

    // ---------------------播放音乐事件------------------- //
    internal val player: SoundPlayer = SoundPlayer().autoStart(true)
    private val playerListener = object : SoundPlayer.Listener {
        override fun onStart(player: SoundPlayer) {
            loadingDialog?.hide()
            // Audio that starts while the screen is paused, for example when a poll finishes in
            // the background, is stopped at once and its UI reset.
            if (isPause) {
                player.stop()
                isContinuePlay = false
                if (isPreListenSinger) {
                    resetPreListen()
                } else {
                    newSongEditLrcBinder.isShowPlay(false, currentPlayPartIndex)
                    multiTypeAdapter!!.notifyDataSetChanged()
                }
            } else {
                // A singer preview shows the loading animation and the "stop" label on the chosen
                // singer's card; lyric playback instead marks currentPlayPartIndex as playing.
                if (isPreListenSinger) {
                    when (data?.singer_id) {
                        1 -> {
                            fl_singer1.visibility = View.VISIBLE
                            avi_loading_singer1.visibility = View.VISIBLE
                            avi_loading_singer1.show()
                            fl_singer2.visibility = View.GONE
                            avi_loading_singer2.visibility = View.GONE
                            avi_loading_singer2.hide()
                            tv_right_singer_left_status.text = "停止"
                            tv_right_singer_play_status.text = "点击试听"
                        }
                        2 -> {
                            fl_singer2.visibility = View.VISIBLE
                            avi_loading_singer2.visibility = View.VISIBLE
                            avi_loading_singer2.show()
                            fl_singer1.visibility = View.GONE
                            avi_loading_singer1.visibility = View.GONE
                            avi_loading_singer1.hide()
                            tv_right_singer_left_status.text = "点击试听"
                            tv_right_singer_play_status.text = "停止"
                        }
                    }
                } else {
                    newSongEditLrcBinder.isShowPlay(true, currentPlayPartIndex)
                    multiTypeAdapter!!.notifyDataSetChanged()
                }
            }
        }

        // Pause, completion and error all clear the play icon of the current part.
        override fun onPause(player: SoundPlayer) {
            newSongEditLrcBinder.isShowPlay(false, currentPlayPartIndex)
            multiTypeAdapter!!.notifyDataSetChanged()
        }

        override fun onPrepared(player: SoundPlayer) {

        }

        // resetPreListen also stops the player and restores the preview texts when a preview
        // ended; otherwise it does nothing.
        override fun onCompletion(player: SoundPlayer) {
            newSongEditLrcBinder.isShowPlay(false, currentPlayPartIndex)
            multiTypeAdapter!!.notifyDataSetChanged()
            resetPreListen()
        }

        override fun onStop(player: SoundPlayer) {

        }

        // Besides a toast, the dialog is hidden and both the card icon and the preview state are
        // reset.
        override fun onError(player: SoundPlayer, what: Int, extra: Int): Boolean {
            toast("歌曲资源错误")
            loadingDialog?.hide()
            newSongEditLrcBinder.isShowPlay(false, currentPlayPartIndex)
            multiTypeAdapter!!.notifyDataSetChanged()
            resetPreListen()
            return true
        }
    }


    @Subscriber
    fun onEvent(event: PublishEvent) {
        finish()
    }

    /**
     * Line-by-line check before replacement. For example, old lines ["a","b"] and new ["a","c"]
     * differ at index 1, so a resume is no longer allowed. The loop runs over the new part's
     * lines, so the old part must have at least as many.
     */
    @Subscriber
    fun onLrcSetEvent(event: SongEditInfo) {
        // A resume stays possible only if it already was. Any changed line clears isContinuePlay, so
        // the next play request synthesizes the part again instead of resuming the old audio.
        for (i in 0 until event.lyric.lyric_list.size) {
            if (event.lyric.lyric_list[i] != itemList!![event.position].lyric_list[i]) {
                isContinuePlay = false
                break
            }
        }
        // The new part replaces the old one in place, the list scrolls to it and the progress gate
        // is recomputed.
        itemList!![event.position] = event.lyric

        multiTypeAdapter!!.notifyDataSetChanged()
        rv_song_edit_lrc?.smoothScrollToPosition(event.position)

        calculateProgress()
    }

    /**
     * Flattens all edited lines and all original lines in part order and compares them with
     * LrcEditRateUtil. For example, rate 0.03 gives progress 3: the below-5% tip is set, but the
     * next button is enabled because 3 ≥ 0.1.
     */
    private fun calculateProgress() {
        val lrcList = ArrayList<String>()
        val size = itemList!!.size
        for (i in 0 until size) {
            lrcList.addAll(itemList!![i].lyric_list)
        }

        val originList = ArrayList<String>()
        for (i in 0 until itemList!!.size) {
            // Originals are read from data.ori_lyric here, while
            // onNewSongEditLrcBinderClickListener uses originLrcList; both are filled from the
            // same source.
            originList.addAll(data?.ori_lyric!![i].lyric_list)
        }

        val rate = LrcEditRateUtil.getLrcEditRate(lrcList, originList)
        isCurrentEdit = rate > 0
        progress = 100 * rate
        // The tip text is only set here, never cleared, so it stays once progress has been below
        // 5.
        if (progress < 5) {
            tv_progress_tips.text = "改编超过5%才能合成作品哦~"
        }
        if (progress < 0.1) {
            tv_song_edit_next?.setBackgroundResource(R.drawable.edit_song_can_not_next_shape)
        } else {
            tv_song_edit_next?.setBackgroundResource(R.drawable.fans_and_follow_focus_bg)
        }
    }
}
