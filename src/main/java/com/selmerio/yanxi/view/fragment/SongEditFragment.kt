/*
 * A bottom dialog for editing the lyric lines of one song section one line at a time, and for
 * previewing the edited section as audio. initView parses the JSON arguments that newInstance
 * packs, fills itemList as the adapter's data, and wires every control. The binder's
 * selectPosition is the shared index of the line being edited. Saving posts a SongEditInfo on
 * EventBus and dismisses. Preview pushes the edited lyrics through pushSongPart, polls with
 * obtainSongPart while the server reports the part as pending, and loads the returned URL into
 * player. onDismiss disposes pending requests and releases the player.
 */
package com.selmerio.yanxi.view.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager

import com.drakeet.multitype.MultiTypeAdapter
import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.base.utils.runOnUi
import com.selmerio.base.view.immersionbar.SoftKeyBoardListener
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.adapter.SongSelectLrcBinder
import com.selmerio.yanxi.entity.info.SongEditInfo
import com.selmerio.yanxi.entity.net.CoverPartVO
import com.selmerio.yanxi.entity.net.SongEditVO
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.songRetrofit
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.KeyBoardUtil
import com.selmerio.yanxi.util.SoundPlayer
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.dialog.LoadingDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.fragment_song_edit.*

import org.simple.eventbus.EventBus

@SuppressLint("CheckResult")
class SongEditFragment : BaseBottomDialogFragment(), SongSelectLrcBinder.OnSongSelectLrcBinderItemClickListener {

    /**
     * Working copy of the lyric lines and the adapter's item list. Save and preview both serialize
     * this list, not the text in the edit box.
     */
    private lateinit var itemList: ArrayList<String>
    /**
     * Set to true in onSaveInstanceState.
     */
    private var isSave: Boolean = false
    private lateinit var multiTypeAdapter: MultiTypeAdapter
    /**
     * Its selectPosition is the row shown in the edit box, and almost every handler below reads or
     * moves it.
     */
    private lateinit var songSelectLrcBinder: SongSelectLrcBinder

    /**
     * Selects the tapped row, redraws the list so the highlight moves, and loads the row's trimmed
     * text into the input. It then caps the length and refreshes the counter label. The label
     * counts item.length before trimming.
     */
    override fun onSongSelectLrcBinderItemClick(position: Int, item: String) {
        songSelectLrcBinder.selectPosition = position
        multiTypeAdapter.notifyDataSetChanged()
        et_song_lrc_input.setText(item.trim())
        // The cap comes from the original line, not the edited one: a 7-character original line
        // allows 12 characters.
        val filterNumber = originLrc.lyric_list[position].length + 5
        et_song_lrc_input.filters = arrayOf<InputFilter>(LengthFilter(filterNumber))
        // Puts the cursor after the last character so typing appends.
        et_song_lrc_input.setSelection(et_song_lrc_input.text.toString().length)
        tv_song_edit_origin_lrc.text = "原词: ${originLrc.lyric_list[position]}(输入${item.length}/$filterNumber)"
        KeyBoardUtil.openKeyboard(et_song_lrc_input, SampleApplication.getmApplicationContext())
    }

    /**
     * Unedited lyrics parsed from ORIGIN_LRC_LIST. Its indexes line up with itemList, and it
     * drives the length caps, the labels and both reset actions.
     */
    private lateinit var originLrc: SongEditVO.Data.Lyric

    /**
     * Makes the dialog fill the screen from the bottom with a transparent background. The keyboard
     * shows on open, and the window resizes above the keyboard instead of being covered.
     */
    override fun initWindow() {
        val window = dialog!!.window!!
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.setWindowAnimations(R.style.iosalertdialog)
        window.setBackgroundDrawable(ColorDrawable(0))
        val mode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        window.setSoftInputMode(mode)

    }

    override fun getLayoutId(): Int = R.layout.fragment_song_edit

    /**
     * Section metadata parsed from SONG_INFO. pushCoverPart sends its file names, section info and
     * singer id.
     */
    private lateinit var songInfo : SongEditVO.Data

    /**
     * Builds the list and adapter, then reads the arguments. All editing, saving and preview
     * wiring happens only when LRC_LIST is non-empty; otherwise originLrc stays uninitialized.
     */
    override fun initView() {
        KeyBoardUtil.openKeyboard(et_song_lrc_input, SampleApplication.getmApplicationContext())
        this.itemList = ArrayList()
        this.multiTypeAdapter = MultiTypeAdapter()
        this.songSelectLrcBinder = SongSelectLrcBinder(R.layout.song_select_lrc_item)
        this.songSelectLrcBinder.setOnSongSelectLrcBinderItemClickListener(this)
        this.multiTypeAdapter.register(String::class.java, this.songSelectLrcBinder)
        rv_song_edit_lrc.layoutManager = LinearLayoutManager(activity)
        rv_song_edit_lrc.adapter = this.multiTypeAdapter
        val lrcListStr = arguments!!.getString("LRC_LIST")
        partIndex = arguments!!.getInt("PART_INDEX", 0)
        val originLrcListStr = arguments!!.getString("ORIGIN_LRC_LIST")
        val index = arguments!!.getInt("INDEX", 0)
        val songInfoStr = arguments!!.getString("SONG_INFO")
        songInfo = GSON.fromJson(songInfoStr,SongEditVO.Data::class.java)
        // newInstance defaults LRC_LIST to an empty string, and in that case only the player
        // listener and the loading-dialog key handler below are set up.
        if (lrcListStr.isNotEmpty()) {
            val lrcList = GSON.fromJson(lrcListStr, SongEditVO.Data.Lyric::class.java)
            originLrc = GSON.fromJson(originLrcListStr, SongEditVO.Data.Lyric::class.java)
            this.songSelectLrcBinder.setOriginLrc(originLrc)
            // Copies the lines one by one, so edits to itemList do not write into lrcList.
            for(i in 0 until lrcList.lyric_list.size){
                this.itemList.add(lrcList.lyric_list[i])
            }
            this.multiTypeAdapter.items = this.itemList
            // INDEX picks the first line to edit and must be a valid position in both lyric lists,
            // or the list lookups below throw.
            this.songSelectLrcBinder.selectPosition = index
            this.multiTypeAdapter.notifyDataSetChanged()
            et_song_lrc_input.setText(lrcList.lyric_list[index])
            et_song_lrc_input.setSelection(lrcList.lyric_list[index].length)

            val filterNumber = originLrc.lyric_list[songSelectLrcBinder.selectPosition].length + 5
            et_song_lrc_input.filters = arrayOf<InputFilter>(LengthFilter(filterNumber))
            et_song_lrc_input.isFocusable = true
            et_song_lrc_input.isFocusableInTouchMode = true
            et_song_lrc_input.requestFocus()
            // On open the counter shows the original line's length, not the length of the loaded
            // text.
            tv_song_edit_origin_lrc.text = "原词: ${originLrc.lyric_list[songSelectLrcBinder.selectPosition]}(输入${originLrc.lyric_list[songSelectLrcBinder.selectPosition].length}/$filterNumber)"
            // Writes the edit box back into the current row and redraws only that row.
            btn_confirm_send.setOnClickListener {
                this.itemList[songSelectLrcBinder.selectPosition] = et_song_lrc_input.text.toString()
                multiTypeAdapter.notifyItemChanged(songSelectLrcBinder.selectPosition)
            }
            // Enter moves to the next line and wraps around: with 4 lines at position 3, (3 + 1) %
            // 4 gives 0. Returning true consumes the key, so no newline is inserted.
            et_song_lrc_input.setOnKeyListener { _, keyCode, event ->
                if (event != null && KeyEvent.KEYCODE_ENTER == keyCode && event.action == KeyEvent.ACTION_DOWN) {
                    val scrollLine = (songSelectLrcBinder.selectPosition + 1) % itemList.size
                    this.songSelectLrcBinder.selectPosition = scrollLine
                    this.multiTypeAdapter.notifyDataSetChanged()
                    et_song_lrc_input.setText(itemList[scrollLine].trim())
                    val filterNumber1 = originLrc.lyric_list[scrollLine].length + 5
                    et_song_lrc_input.filters = arrayOf<InputFilter>(LengthFilter(filterNumber1))
                    et_song_lrc_input.setSelection(et_song_lrc_input.text.toString().length)
                    tv_song_edit_origin_lrc.text = "原词: ${originLrc.lyric_list[scrollLine]}(输入${itemList[scrollLine].length}/$filterNumber1)"
                    // Keeps the newly selected row visible after a wrap or move.
                    rv_song_edit_lrc.scrollToPosition(scrollLine)
                    true
                } else
                    false
            }
            // Only CJK characters are allowed in the lyric input
            val pat = Pattern.compile("[^\\u4e00-\\u9fa5]")
            // Rewriting the text from inside afterTextChanged fires this watcher again with the
            // cleaned text, and that second pass takes the else branch. For example, typing "ab"
            // after one CJK character leaves only that character, and the counter reads 1.
            et_song_lrc_input.addTextChangedListener( object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        val cleaned = pat.matcher(s).replaceAll("")
                        val filterNumber2 = originLrc.lyric_list[songSelectLrcBinder.selectPosition].length + 5
                        if (s.toString() != cleaned){
                            tv_song_edit_origin_lrc.text = "原词: ${originLrc.lyric_list[songSelectLrcBinder.selectPosition]}(输入${cleaned.length}/$filterNumber2)"
                            et_song_lrc_input.setText(cleaned)
                            et_song_lrc_input.setSelection(cleaned.length)
                            ActivityUtil.toast("禁止输入非中文字符")
                        }else
                            tv_song_edit_origin_lrc.text = "原词: ${originLrc.lyric_list[songSelectLrcBinder.selectPosition]}(输入${cleaned.length}/$filterNumber2)"
                        // The single-line reset button is visible only while the edited text
                        // differs from the original line.
                        if (originLrc.lyric_list[songSelectLrcBinder.selectPosition] != cleaned.toString())
                            btn_song_edit_rest.visibility = View.VISIBLE
                        else
                            btn_song_edit_rest.visibility = View.GONE
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
            // Same write-back as the earlier listener on this button; being assigned later, this
            // one is the listener that stays attached.
            btn_confirm_send.setOnClickListener {
                this.itemList[songSelectLrcBinder.selectPosition] = et_song_lrc_input.text.toString()
                multiTypeAdapter.notifyItemChanged(songSelectLrcBinder.selectPosition)
            }
            // Restoring the original text also runs the watcher, which then hides the reset button
            // because the text equals the original again.
            btn_song_edit_rest.setOnClickListener {
                et_song_lrc_input.setText(originLrc.lyric_list[songSelectLrcBinder.selectPosition])
                val filterNumber3 = originLrc.lyric_list[songSelectLrcBinder.selectPosition].length + 5
                tv_song_edit_origin_lrc.text = "原词: ${originLrc.lyric_list[songSelectLrcBinder.selectPosition]}(输入${originLrc.lyric_list[songSelectLrcBinder.selectPosition].length}/$filterNumber3)"
                et_song_lrc_input.setSelection(et_song_lrc_input.length())
                UmengDataReportUtil.onEvent(activity, R.string.v102_edit_singlerecover)
            }
            // Stops and releases the player before closing; onDismiss then calls stop and release
            // again.
            iv_song_edit_back.setOnClickListener {
                if (player.isPlaying) {
                    player.stop()
                }
                player.release()
                KeyBoardUtil.closeKeyboard(et_song_lrc_input, SampleApplication.getmApplicationContext())
                this@SongEditFragment.dismiss()
            }
            // Refuses to save while any line is empty. Otherwise it posts the edited list, the
            // original lyric_type and partIndex so a subscriber can tell which section changed.
            // Text still in the edit box counts only if it was confirmed into itemList.
            iv_song_edit_save.setOnClickListener {
                for (i in itemList)
                    if (i.isEmpty()) {
                        ActivityUtil.toast("每行歌词内容都不能为空~")
                        return@setOnClickListener
                    }
                val lrcData = SongEditVO.Data.Lyric()
                lrcData.lyric_list = itemList
                lrcData.lyric_type = lrcList.lyric_type
                EventBus.getDefault().post(SongEditInfo(lrcData,partIndex))
                KeyBoardUtil.closeKeyboard(et_song_lrc_input, SampleApplication.getmApplicationContext())
                Handler().postDelayed({
                },200)
                ActivityUtil.toast("保存成功")
                this@SongEditFragment.dismiss()
            }
            // The text labels forward their taps to the matching icons so both share one handler.
            tv_song_edit_save.setOnClickListener {
                iv_song_edit_save.callOnClick()
            }
            // Toggles preview. When idle, it rejects empty lines before sending anything to the
            // server; while playing, it pauses.
            iv_song_edit_pre_listen.setOnClickListener {
                if (!player.isPlaying) {
                    UmengDataReportUtil.onEvent(activity, R.string.v102_edit_play)
                    var flag = false
                    for (item in itemList) {
                        if (item.isEmpty()) {
                            flag = true
                            break
                        }
                    }
                    if (flag){
                        ActivityUtil.toast("每行歌词内容都不能为空~")
                        return@setOnClickListener
                    }
                    preListen()
                }
                else player.pause()
            }
            avi_pre_loading.setOnClickListener {
                iv_song_edit_pre_listen.callOnClick()
            }
            tv_song_edit_pre_listen.setOnClickListener {
                iv_song_edit_pre_listen.callOnClick()
            }
            // Asks for confirmation, then replaces itemList's contents in place. Because the
            // adapter holds the same list object, notifyDataSetChanged is enough to show the
            // originals. The edit box text is left as it was.
            iv_song_edit_reset_all.setOnClickListener {
                val iosAlertDialog = activity?.let { HintDialog(it) }
                iosAlertDialog?.content?.text = "确认后将还原当前编辑的整段歌词"
                iosAlertDialog?.confirm?.text = "确认还原"
                iosAlertDialog?.cancel?.text = "再想想"
                iosAlertDialog?.show()
                iosAlertDialog?.confirm?.setOnClickListener {
                    UmengDataReportUtil.onEvent(activity, R.string.v102_edit_wholerecover)
                    itemList.clear()
                    itemList.addAll(originLrc.lyric_list)
                    multiTypeAdapter.notifyDataSetChanged()
                    iosAlertDialog.dismiss()
                }
                iosAlertDialog?.cancel?.setOnClickListener {
                    iosAlertDialog.dismiss()
                }
            }
            tv_song_edit_reset_all.setOnClickListener {
                iv_song_edit_reset_all.callOnClick()
            }
            // Registers a keyboard show/hide listener on the host activity; neither callback
            // changes state in this class.
            SoftKeyBoardListener.setListener(activity!!, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                }
                override fun keyBoardHide(height: Int) {
                    val lrcData = SongEditVO.Data.Lyric()
                    lrcData.lyric_list = itemList
                    lrcData.lyric_type = lrcList.lyric_type
                }
            })
        }
        // Attached in every case, including when LRC_LIST was empty.
        player.setListener(playerListener)
        // Lets the user cancel the loading dialog while a preview request is pending.
        loadingDialog?.setCancelable(true)
        // Back stops the player. Returning false leaves every key's default handling, such as
        // back closing the dialog, in place.
        loadingDialog?.setOnKeyListener { _, keyCode, _->
            if(KeyEvent.KEYCODE_BACK == keyCode){
                player.stop()
                false
            }else{
                false
            }
        }
    }

    /**
     * True between onPause and onResume. onStart checks it to stop playback that begins while the
     * dialog is in the background.
     */
    private var isOnBack = false
    /**
     * Created on first access from the current activity. If there is no activity at that moment,
     * it stays null for good because lazy caches the result, and every use is null-safe.
     */
    val loadingDialog by lazy {
        activity?.run {
            LoadingDialog(this)
        }
    }
    /**
     * One player shared by all previews. Only the push and poll callbacks load audio into it, and
     * onDismiss releases it.
     */
    val player = SoundPlayer().autoStart(true)
    /**
     * Swaps the preview icon for avi_pre_loading while playing and swaps back on pause, stop or
     * completion. onStart also closes the loading dialog because audio has arrived.
     */
    private val playerListener = object : SoundPlayer.Listener {
        override fun onStart(player: SoundPlayer) {
            showPreListen()
            loadingDialog?.dismiss()
            if (isOnBack && player.isPlaying){
                player.stop()
                return
            }
        }
        override fun onPause(player: SoundPlayer) {
            hidePreListen()
        }
        override fun onStop(player: SoundPlayer) {
            hidePreListen()
        }
        override fun onPrepared(player: SoundPlayer) {
        }
        override fun onCompletion(player: SoundPlayer) {
            hidePreListen()
        }
        // Returning false reports the error as unhandled to the player.
        override fun onError(player: SoundPlayer, what: Int, extra: Int): Boolean {
            ActivityUtil.toast("歌曲资源错误")
            loadingDialog?.dismiss()
            return false
        }
    }

    /**
     * Cancels any push or poll still in flight so that callbacks do not reach a dismissed dialog,
     * then frees the player and closes the loading dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        disposables.dispose()
        player.stop()
        player.release()
        if (loadingDialog?.isShowing == true)
            loadingDialog?.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isSave = true
    }

    /**
     * Checks the network first, then shows the loading dialog and resets both retry counters so
     * each preview gets a fresh budget before the first push.
     */
    private fun preListen(){
        if (!NetworkUtils.isNetworkConected(context)){
            ActivityUtil.toast("请连接网络")
            return
        }
        loadingDialog?.title?.text = "歌姬清嗓中 \n 别急哟"
        loadingDialog?.show()
        pushCoverCount = 0
        obtainCoverCount = 0
        pushSongPart()
    }

    /**
     * Number of pushes answered with code -10000 in the current preview; pushSongPart stops at 3.
     */
    private var pushCoverCount = 0
    /**
     * Collects the disposables of all preview requests so onDismiss can cancel them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Number of poll rounds used in the current preview; obtainSongPart stops at 10.
     */
    var obtainCoverCount = 0
    /**
     * Section index read from PART_INDEX; it is sent with each push and with the saved result.
     */
    var partIndex = 0

    /**
     * Builds the upload request from songInfo plus the current itemList as JSON, so the preview
     * reflects unsaved edits.
     */
    fun pushCoverPart(partIndex:Int): Observable<CoverPartVO> {
        val make = songRetrofit.create(RESTInterface.SongMake::class.java)
        val mtpName = songInfo.cover_mtp_name
        val wavName = songInfo.cover_wav_name
        val sectionInfo = songInfo.section_info
        val editedLyric= (GSON.toJson(itemList))
        return  make.pushCoverPart(mtpName,wavName,sectionInfo,editedLyric, partIndex,songInfo.singer_id)
    }

    /**
     * Requests the state of a part the server is still producing, identified by the pid returned
     * from a push.
     */
    private fun obtaincoverpart(pid:Int):Observable<CoverPartVO>{
        val retrofit = songRetrofit.create(RESTInterface.SongMake::class.java)
        return  retrofit.obtainCoverPart(pid)
    }

    /**
     * Handles the push reply by code. -10000 retries the push; 200 carries a ready mp3 URL for the
     * player; 201 means still in progress and starts polling with the returned pid. Any other code
     * shows msg, or errmsg if msg is null.
     */
    fun pushSongPart(){
        if (pushCoverCount < 3){
            pushCoverPart(partIndex).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<CoverPartVO> {
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onNext(value: CoverPartVO) {
                            if (value.code == -10000){
                                // At most three pushes are sent: the count goes 0, 1, 2, and the
                                // check fails at 3.
                                pushCoverCount++
                                pushSongPart()
                            } else if (value.code == 200){
                                player.load(value.url_mp3!!)
                            }else if (value.code == 201){
                                obtainSongPart(value.pid)
                            }else {
                                loadingDialog?.dismiss()
                                if (value.msg != null){
                                    ActivityUtil.toast(value.msg!!)
                                    UmengDataReportUtil.onEvent(activity, R.string.v102_report_error_message, value.msg)
                                }else if (value.errmsg != null) {
                                    ActivityUtil.toast(value.errmsg!!)
                                    UmengDataReportUtil.onEvent(activity, R.string.v102_report_error_message, value.errmsg!!)
                                }
                            }
                        }
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            disposables.add(d)
                        }


                        override fun onError(e: Throwable) {
                            super.onError(e)
                            ActivityUtil.toast("试听错误")
                            loadingDialog?.dismiss()
                        }
                    })
        }else{
            // Reached after three -10000 replies. The counter is reset so a later preview starts
            // fresh.
            ActivityUtil.toast("请求超时")
            pushCoverCount = 0
            loadingDialog?.dismiss()
        }
    }

    /**
     * Polls the pending part. Each 201 reply schedules another round through runOnUi(1200), and
     * after 10 rounds the loading dialog closes without a message. A 200 reply loads the URL.
     */
    fun obtainSongPart(pid: Int){
        if (obtainCoverCount < 10){
            obtaincoverpart(pid).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<CoverPartVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }
                    override fun onNext(value: CoverPartVO) {
                        // An errcode from 50000 to 70000 closes the loading dialog, but the code
                        // checks below still run.
                        if (value.errcode in 50000..70000 ){
                            loadingDialog?.dismiss()
                        }
                        if (value.code == 200){
                            playSong(value.url_mp3!!)
                        }else if (value.code == 201){
                            runOnUi(1200){
                                obtainCoverCount ++
                                obtainSongPart(pid)
                            }
                        }else {
                            loadingDialog?.dismiss()
                            val errorText = value.msg ?: value.errmsg
                            if (errorText != null) ActivityUtil.toast(errorText)
                            UmengDataReportUtil.onEvent(activity, R.string.v102_report_error_message, errorText)
                        }
                    }
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposables.add(d)
                    }
                    // A failed poll request falls back to a single fresh push. In that push, 201
                    // counts as failure and starts no polling.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        pushCoverPart(partIndex).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : NetObserver<CoverPartVO> {
                            override fun onComplete() {
                                super.onComplete()
                            }

                            override fun onNext(value: CoverPartVO) {
                                if (value.code == 200){
                                    player.load(value.url_mp3!!)
                                }else if (value.code == 201){
                                    ActivityUtil.toast("试听错误")
                                    loadingDialog?.dismiss()
                                }else {
                                    loadingDialog?.dismiss()
                                    val errorText = value.msg ?: value.errmsg
                                    if (errorText != null) ActivityUtil.toast(errorText)
                                    UmengDataReportUtil.onEvent(activity, R.string.v102_report_error_message, errorText)
                                }
                            }

                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                disposables.add(d)
                            }


                            override fun onError(e: Throwable) {
                                super.onError(e)
                                ActivityUtil.toast("试听错误")
                                loadingDialog?.dismiss()
                            }
                        })
                    }
                })
        }else{
            loadingDialog?.dismiss()
        }
    }

    /**
     * Pauses and then stops playback so nothing keeps playing behind another screen; isOnBack also
     * stops playback that starts late.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    override fun onPause() {
        super.onPause()
        if (player.isPlaying){
            player.pause()
            hidePreListen()
        }
        player.stop()
        isOnBack = true
    }

    /**
     * The view may already be gone, hence the null-safe calls. Focus is requested again so the
     * keyboard can reattach to the edit box.
     */
    override fun onResume() {
        super.onResume()
        isOnBack = false
        et_song_lrc_input?.isFocusable = true
        et_song_lrc_input?.isFocusableInTouchMode = true
        et_song_lrc_input?.requestFocus()
        et_song_lrc_input?.findFocus()
    }

    fun playSong(url:String){
        player.load(url)
    }

    /**
     * Shows the preview icon and hides the spinner; the views are null-safe because player
     * callbacks can arrive after the view is destroyed.
     */
    fun hidePreListen(){
        iv_song_edit_pre_listen?.visibility = View.VISIBLE
        avi_pre_loading?.visibility = View.GONE
        avi_pre_loading?.hide()
    }

    /**
     * Hides the preview icon without collapsing its space (INVISIBLE) so the layout does not shift
     * while the spinner shows.
     */
    fun showPreListen(){
        iv_song_edit_pre_listen?.visibility = View.INVISIBLE
        avi_pre_loading?.visibility = View.VISIBLE
        avi_pre_loading?.show()
    }

    companion object {
        /**
         * Packs the arguments that initView reads. With data left at its empty-string default, the
         * dialog opens without any editing wiring; songInfo has no default and must be JSON for
         * SongEditVO.Data.
         */
        fun newInstance(index: Int = 0, partIndex: Int = 0, data: String = "", originLrc: String = "", songInfo: String): BaseBottomDialogFragment {
            val args = Bundle()
            args.apply {
                    putInt("INDEX", index)
                    putInt("PART_INDEX", partIndex)
                    putString("LRC_LIST", data)
                    putString("ORIGIN_LRC_LIST",originLrc)
                    putString("SONG_INFO",songInfo)
            }
            val fragment = SongEditFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
