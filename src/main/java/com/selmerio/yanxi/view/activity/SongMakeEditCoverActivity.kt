/*
 * Lets the user finish a song-making work and publish it. The work's data comes from a local draft
 * row keyed by pk or, when editing, from the app-wide temp cache. The screen shows its title,
 * intro, board and cover, and a new cover goes through image select and then crop. Publishing
 * checks the inputs, turns the cover plus pv_list into upload tasks, uploads the local ones, then
 * calls the create or retry endpoint. onPause writes the fields back to the store they came from,
 * unless the work has already been published.
 */
package com.selmerio.yanxi.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivitySongmakeeditcoverBinding
import com.selmerio.yanxi.entity.db.SongMakeCacheDO
import com.selmerio.yanxi.entity.info.CloseSongEdit
import com.selmerio.yanxi.entity.net.SongCreateVO
import com.selmerio.yanxi.entity.net.SongEditVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.SongMakeCacheDAO
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.TempCache
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.util.PutObject
import com.selmerio.yanxi.util.SoftInputListener
import com.selmerio.yanxi.util.imageCrop
import com.selmerio.yanxi.util.imageCropResult
import com.selmerio.yanxi.util.imageSelect
import com.selmerio.yanxi.util.imageSelectResult
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.util.putFileList
import com.selmerio.yanxi.view.community.activity.SelectBoardsActivity
import com.selmerio.yanxi.view.window.SongMakePushImgEditWindow
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus

class SongMakeEditCoverActivity : BaseActivity(), IInitialize {

    /**
     * Key of the draft row in SongMakeCacheDAO, and the pk sent on retry; stays -1 when the launch
     * Intent has no SONG_PK.
     */
    private var pk = -1L
    private var isEdit = false
    private var singer_id = 1
    private var rhythm_id = -1
    lateinit var binding: ActivitySongmakeeditcoverBinding
    private lateinit var model: Models
    private lateinit var selectPath: String
    /**
     * Set by upload's onNext once no task is left INIT and none is ERROR; upload's onComplete
     * publishes only while it is true.
     */
    private var isPush = false
    /**
     * Set after a successful publish, so the saveToCache run by onPause during finish does not
     * write the draft back.
     */
    private var isDelete = false
    private lateinit var editImgWin: SongMakePushImgEditWindow
    /**
     * Loaded by Models.loadData and shared by the whole screen: saveToCache fills it from the
     * views, and upload writes remote urls into its pv_list items through the task tags.
     */
    private lateinit var data: SongEditVO.Data
    private lateinit var cacheDO: SongMakeCacheDO
    /**
     * The current cover. loadData overwrites this placeholder from data, and a finished crop turns
     * it into a local file in STATE_LOCAL.
     */
    private var pvImg: SongEditVO.Data.PvImg = SongEditVO.Data.PvImg(-1, "", SongEditVO.Data.PvImg.STATE_UPLOADED)
    /**
     * 0 means no board is chosen, and publishing is refused until a picker result sets it.
     */
    private var boardId = 0L   //版区ID
    /**
     * Only this request code goes to the board branch of onActivityResult; every other result is
     * handed to the image select and crop helpers.
     */
    private val REQUEST_BORAD = 3
    private var boardName: String = "选择版区"

    companion object {
        val SONG_PK = "song_pk"
        val IS_EDIT = "is_edit"
        val SINGER_ID = "singer_id"
        val BPM_ID = "bpm_id"

        /**
         * Builds the launch Intent; singer_id and bpmIndex defaults match the fallbacks that
         * initStart uses when reading them back.
         */
        fun startAction(context: Context, pk: Long,
                        isEdit: Boolean = false, singer_id: Int = 1, bpmIndex: Int = -1): Intent {
            return Intent(context, SongMakeEditCoverActivity::class.java).apply {
                putExtra(SONG_PK, pk)
                putExtra(IS_EDIT, isEdit)
                putExtra(SINGER_ID, singer_id)
                putExtra(BPM_ID, bpmIndex)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_songmakeeditcover)
        model = Models()
        builderInit()
    }

    override fun initStart() {
        // Passing the field as the default keeps -1 when the extra is missing.
        pk = intent.getLongExtra(SONG_PK, pk)
        isEdit = intent.getBooleanExtra(IS_EDIT, isEdit)
        singer_id = intent.getIntExtra(SINGER_ID, 1)
        rhythm_id = intent.getIntExtra(BPM_ID, -1)
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(), binding.actSongmakeeditcoverRlTitle)
        editImgWin = SongMakePushImgEditWindow(this)
        // The save button only closes the screen, since onPause does the saving; it is hidden when
        // editing.
        if (isEdit) {
            binding.actSongmakeeditcoverLlSave.visibility = View.GONE
        }
    }

    override fun initEvent() {
        binding.tvSelectBoard.onClick { startActivityForResult(SelectBoardsActivity.startAction(getActivity()),REQUEST_BORAD) }
        binding.actSongmakeeditcoverIvBack.onClick { onBackPressed() }
        // Posts CloseSongEdit(true) on the default bus and finishes; onPause still saves the draft
        // because isDelete is false.
        binding.actSongmakeeditcoverIvClose.onClick {
            EventBus.getDefault().post(CloseSongEdit(true))
            finish()
        }
        binding.actSongmakeeditcoverTvSongname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
               // Empty text is shown at 14sp and any text at 16sp, so the hint and typed names
               // differ in size.
               if(s.isEmpty()){
                   binding.actSongmakeeditcoverTvSongname.textSize = 14f
               }else{
                   binding.actSongmakeeditcoverTvSongname.textSize = 16f
               }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.actSongmakeeditcoverIvAdd.onClick {
            // If the cover still equals the original cover, picking starts at once. Otherwise the
            // popup shows the current cover, and its edit button picks again. Needs data to be
            // loaded.
            if (data.ori_cover_cover == pvImg.url)
                imageSelect()
            else {
                editImgWin.showPopupWindow()
                Glide.with(this@SongMakeEditCoverActivity).load(pvImg.url).into(editImgWin.binding.ivImg)
            }
        }
        // Hides the popup's divider and delete button, so replacing is the only action it offers.
        editImgWin.binding.line.visibility = View.GONE
        editImgWin.binding.btnDel.visibility = View.GONE
        editImgWin.binding.btnEdit.onClick { imageSelect() }
        binding.actSongmakeeditcoverLlSave.onClick {
            EventBus.getDefault().post(CloseSongEdit(true))
            finish()
        }
        binding.actSongmakeeditcoverLlPublish.onClick {
            // Checks run in order: name, board, intro. The first failure shows a toast and stops,
            // and nothing is uploaded.
            if (binding.actSongmakeeditcoverTvSongname.text.toString().trim().isEmpty()) {
                toast("歌曲名不能为空")
                return@onClick
            }
            if(boardId==0L){
                toast("请选择版区")
                return@onClick
            }
            if (binding.actSongmakeeditcoverEtIntor.text.toString().trim().isEmpty()) {
                toast("请填写作品简介~")
                return@onClick
            }
            uploadAndPush()
        }
        // When the callback flag is true the bottom menu is hidden, otherwise shown; the change is
        // animated by an AutoTransition on the root.
        SoftInputListener(this) {
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup, AutoTransition())
            if (it) {
                binding.actSongmakeeditcoverLlMenu.visibility = View.GONE
            } else {
                binding.actSongmakeeditcoverLlMenu.visibility = View.VISIBLE
            }
        }
    }

    override fun initFinish() {
        model.loadData()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("SongMakeEditCoverActivity")
        MobclickAgent.onResume(this)          //友盟统计
    }
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("SongMakeEditCoverActivity")
        MobclickAgent.onPause(this)           //友盟统计
        // Runs on every pause, including opening a picker or finishing, so unsaved edits reach the
        // draft or the temp cache.
        model.saveToCache()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==REQUEST_BORAD){
            if(resultCode == Activity.RESULT_OK && data != null){
                // A missing boardId extra reads as 0, which keeps publishing blocked.
                boardId = data.getLongExtra("boardId",0)
                boardName = data.getStringExtra("boardName")
                binding.tvSelectBoard.isSelected = true
                binding.tvSelectBoard.text = boardName ?: "版区出现错误，请重新选择"
            }
        }else {
            // A selection result starts a crop of the first chosen image into a new .jpg path; the
            // crop result then makes that path the cover.
            imageSelectResult(requestCode, resultCode, data) {
                selectPath = newPath(this, ".jpg")
                imageCrop(it[0], selectPath)
            }
            imageCropResult(requestCode, resultCode, data) {
                pvImg.url = selectPath
                // STATE_LOCAL is what makes uploadAndPush create a real upload task for the cover.
                pvImg.isUpload = SongEditVO.Data.PvImg.STATE_LOCAL
                Glide.with(getActivity()).load(pvImg.url).apply(RequestOptions().transform(RoundedCorners(DensityUtils.dp2px(getActivity(), 5f)))).into(binding.actSongmakeeditcoverIvCover)
                Glide.with(getActivity()).load(pvImg.url).into(editImgWin.binding.ivImg)
            }
        }
    }

    /**
     * Builds the upload tasks on an io thread: the cover first, then pv_list, dropping STATE_ERROR
     * items. Already uploaded items are marked SUCCESS with their url, so only local files need
     * sending. Each tag holds its source PvImg for write-back. Example: local cover, two uploaded
     * pvs, one error pv gives three tasks, one still to send. The collected list goes to upload on
     * completion.
     */
    fun uploadAndPush() {
        loadingDialog.show()
        val fileList = arrayListOf<PutObject>()
        val dataList = arrayListOf<SongEditVO.Data.PvImg>()
        dataList.add(pvImg)
        dataList.addAll(data.pv_list)
        Observable.fromIterable(dataList)
            .filter { it.isUpload != SongEditVO.Data.PvImg.STATE_ERROR }
            .map {
                val uploadFile = PutObject(Constants.getSongPvUploadKey(), it.url)
                if (it.isUpload == SongEditVO.Data.PvImg.STATE_UPLOADED) {
                    uploadFile.url = it.url
                    uploadFile.state = PutObject.State.SUCCESS
                }
                uploadFile.tag = it
                uploadFile
            }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PutObject> {
                override fun onComplete() {
                    // onComplete runs on the main thread after every task is in fileList, so
                    // upload gets the complete list.
                    upload(fileList)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: PutObject) {
                    fileList.add(t)
                }

                override fun onError(e: Throwable) {
                    loadingDialog.dismiss()
                    toast("图片上传失败")
                }
            })
    }

    /**
     * Uploads through putFileList. Each successful emission writes the remote url and
     * STATE_UPLOADED into the tagged PvImg. Those are the same objects as pvImg and data.pv_list,
     * so push sends remote urls. Once no task is INIT, isPush records whether all succeeded. The
     * loading dialog stays up for push to dismiss.
     */
    fun upload(fileList: ArrayList<PutObject>) {
        putFileList(fileList)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PutObject> {
                override fun onComplete() {
                    if (isPush) {
                        // Saving first stores the remote urls and uploaded states, so a failed
                        // publish does not upload the same files again.
                        model.saveToCache()
                        push()
                    }
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: PutObject) {
                    if (t.state == PutObject.State.SUCCESS) {
                        val mode = t.tag as SongEditVO.Data.PvImg
                        mode.url = t.url
                        mode.isUpload = SongEditVO.Data.PvImg.STATE_UPLOADED
                    }
                    // These checks read the states held in fileList, so they only see progress
                    // that is recorded on those same objects.
                    if (fileList.filter { it.state == PutObject.State.INIT }.isEmpty()) {
                        if (fileList.filter { it.state == PutObject.State.ERROR }.isEmpty()) {
                            isPush = true
                        } else {
                            loadingDialog.dismiss()
                            toast("图片上传失败，请检查网络后重试")
                            isPush = false
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    loadingDialog.dismiss()
                    toast("图片上传失败，请检查网络后重试")
                }
            })
    }

    /**
     * Publishes the work with its uploaded cover and pictures to the chosen board; an edit sends
     * its own pk as s_pk. Once published the draft goes and the song making screens close.
     */
    fun push() {
        // Validation already passed; the request is built from the trimmed name and intro, the
        // lyric lines and the uploaded pv list.
        val songMake = getApiRetrofit().create(RESTInterface.SongMake::class.java)
        val name = binding.actSongmakeeditcoverTvSongname.text.toString().trim()
        val intro = binding.actSongmakeeditcoverEtIntor.text.toString().trim()
        val lyric = GSON.toJson(getLyricList())
        // Serialized after upload has replaced local paths with remote urls.
        val songpv = GSON.toJson(data.pv_list)
        (if (isEdit) songMake.retryCreateSong(name, lyric, songpv = songpv, cover_cover = pvImg.url, cover_intro = intro,
                cm_pk = data.cm_pk, pk = pk, singer_id = singer_id, forum_id = boardId)
        else songMake.createSong(name, lyric, songpv = songpv, cover_cover = pvImg.url, cover_intro = intro,
                cm_pk = data.cm_pk, singer_id = singer_id, forum_id = boardId))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<SongCreateVO> {
                override fun onNext(value: SongCreateVO) {
                    loadingDialog.dismiss()
                    // On a non-200 code the server message is shown and the screen stays open with
                    // the draft intact.
                    if (value.code != 200) {
                        toast(value.msg)
                        return
                    }
                    isDelete = true
                    // Only a new work has a draft row; an edit's data lives in the temp cache.
                    if (!isEdit) SongMakeCacheDAO.delete(pk)
                    EventBus.getDefault().post(CloseSongEdit(true, isCloseAndDelete = true))
                    finish()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    loadingDialog.dismiss()
                }
            })
    }


    /**
     * Flattens each lyric line's word list with joinToString's default ", " separator, e.g.
     * ["a","b"] becomes "a, b"; the result is sent as JSON.
     */
    fun getLyricList(): List<String> {
        val list = arrayListOf<String>()
        for (line in data.lyric_list) {
            val init = line.lyric_list.joinToString()
            list.add(init)
        }
        return list
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        // On a press, hides the keyboard when the focused view is an EditText and the touch falls
        // outside it; the event is still dispatched normally.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm?.hideSoftInputFromWindow(v!!.windowToken, 0)
            }
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(ev)) true else onTouchEvent(ev)

    }

    /**
     * Compares the touch point with the field's window-relative bounds, and edges count as
     * outside. Example: a field at left 40 and width 200 gives right 240, so x = 250 hides the
     * keyboard. Non-EditText focus never hides it.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return event.x <= left || event.x >= right || event.y <= top || event.y >= bottom
        }
        return false
    }

    /**
     * Moves the screen state between the views and the store matching isEdit: the draft table for
     * new works, the app temp cache for edits.
     */
    inner class Models {
        /**
         * Copies title, cover url and state, intro and board into data and stores data as JSON.
         * Does nothing after publishing, and returns true either way.
         */
        fun saveToCache(): Boolean {
            if (!isDelete) {
                data.mv_name = binding.actSongmakeeditcoverTvSongname.text.toString()
                data.cover_cover = "${pvImg.url}"
                data.cover_cover_state = pvImg.isUpload
                data.cover_intro = binding.actSongmakeeditcoverEtIntor.text.toString()
                data.boardId = boardId
                data.boardName = boardName
                if (!isEdit) {
                    cacheDO.lyric_cache= GSON.toJson(data)
                    SongMakeCacheDAO.put(cacheDO)
                } else {
                    app.tempCache[TempCache.updateSong] = GSON.toJson(data)
                }
            }
            return true
        }


        /**
         * Reads data from the store chosen by isEdit; for a new work a draft row for pk must
         * exist, as a null select throws. It then fills pvImg, the views and the board fields.
         */
        fun loadData() {
            if (!isEdit) {
                cacheDO = SongMakeCacheDAO.select(pk)!!
                data = GSON.fromJson(cacheDO.lyric_cache, SongEditVO.Data::class.java)
            } else {
                data = GSON.fromJson(app.tempCache[TempCache.updateSong] as String, SongEditVO.Data::class.java)
            }
            pvImg.url = data.cover_cover
            pvImg.isUpload = data.cover_cover_state
            var songname = ""
            // The title is shown only when it differs from ori_mv_name or when editing; otherwise
            // it stays empty so the hint and 14sp size show.
            if (data.ori_mv_name != data.mv_name || isEdit) {
                songname = data.mv_name
            }
            if(data.boardId==0L) binding.tvSelectBoard.isSelected = false else binding.tvSelectBoard.isSelected = true
            binding.actSongmakeeditcoverTvSongname.setText(songname)
            binding.actSongmakeeditcoverEtIntor.setText("${data.cover_intro}")
            // A null boardName falls back to a label here and in the field below, while boardId
            // keeps whatever was stored, 0 meaning none.
            binding.tvSelectBoard.text = data.boardName ?: "选择话题"
            boardId = data.boardId
            boardName = data.boardName ?: "选择话题"
            // The screen cover gets 5dp corners converted to pixels, while the popup preview below
            // uses a raw radius of 30.
            Glide.with(getActivity()).load(pvImg.url).apply(RequestOptions().transform(RoundedCorners(DensityUtils.dp2px(getActivity(), 5f)))).into(binding.actSongmakeeditcoverIvCover)
            Glide.with(getActivity()).load(pvImg.url).apply(RequestOptions().transform(RoundedCorners(30))).into(editImgWin.binding.ivImg)
        }

    }
}
