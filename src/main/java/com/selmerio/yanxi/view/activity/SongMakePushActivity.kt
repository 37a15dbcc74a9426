/*
 * Lets the user attach an image to each lyric line of a song being made, then moves on to the
 * cover screen. loadData reads the song data either from the database cache row for pk or, in edit
 * mode, from the app temp cache. It turns the lyric lines into adapter rows and lays saved images
 * onto them by index. Picking an image goes select, then crop, through onActivityResult and
 * EventBus into the Events handlers, which fill the row at selectImgPosition. onPause writes the
 * chosen images back into the same store through saveToCache.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.SongMakePushAdapter
import com.selmerio.yanxi.adapter.SongMakePushAdapter.DataVO
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivitySongMakePushBinding
import com.selmerio.yanxi.entity.db.SongMakeCacheDO
import com.selmerio.yanxi.entity.info.CloseSongEdit
import com.selmerio.yanxi.entity.info.ImageCropTO
import com.selmerio.yanxi.entity.info.ImageSelectTO
import com.selmerio.yanxi.entity.net.SongEditVO
import com.selmerio.yanxi.entity.net.SongEditVO.Data.PvImg
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.songMakeCacheDAO
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.TempCache
import com.selmerio.yanxi.util.imageCrop
import com.selmerio.yanxi.util.imageCropResult
import com.selmerio.yanxi.util.imageSelect
import com.selmerio.yanxi.util.imageSelectResult
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.window.SongMakePushImgEditWindow
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.io.File

class SongMakePushActivity : BaseActivity(), IInitialize {

    companion object {
        var SONG_PK = "song_pk"
            private set
        var IS_EDIT = "is_edit"
            private set
        var SINGER_ID = "singer_id"
            private set
        var BPM_ID = "bpm_id"
            private set

        /**
         * Only builds the Intent, so the caller still has to start it; the default bpmIndex of -1
         * is passed on unchanged to SongMakeEditCoverActivity.
         */
        fun startAction(context: Context, pk: Long, isEdit: Boolean = false, singer_id: Int = 1, bpmIndex: Int = -1) = Intent(context, SongMakePushActivity::class.java).apply {
            putExtra(SONG_PK, pk)
            putExtra(IS_EDIT, isEdit)
            putExtra(SINGER_ID, singer_id)
            putExtra(BPM_ID, bpmIndex)
        }
    }

    private lateinit var binding: ActivitySongMakePushBinding
    private lateinit var view: Views
    private lateinit var model: Models

    private lateinit var data: SongEditVO.Data

    private lateinit var adapter: SongMakePushAdapter
    /**
     * Holds the cover image and its state from loadData; updatePVList uses it to fill the first
     * row when that row has no image of its own.
     */
    private var pvImg = DataVO()
    private lateinit var editImgWin: SongMakePushImgEditWindow
    /**
     * Adapter position of the last tapped row, header included, so every reader subtracts
     * headerLayoutCount; it stays -1 until a row is tapped.
     */
    private var selectImgPosition = -1
    /**
     * Set when a selection arrives and read when the crop finishes, so it links the two events.
     */
    private var selectPath = ""
    private var pk = -1L
    private var isDelete = false
    private var isEdit = false
    /**
     * Set only by the close button; saveToCache then posts CloseSongEdit(false) during onPause.
     */
    private var isPostEventBus = false
    private var singer_id = 1
    private var rhythm_id = -1
    private lateinit var cacheDO: SongMakeCacheDO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_song_make_push)
        model = Models()
        view = Views()
        builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.actSongmakepushRlTitle)
        pk = intent.getLongExtra(SONG_PK, pk)
        isEdit = intent.getBooleanExtra(IS_EDIT, isEdit)
        singer_id = intent.getIntExtra(SINGER_ID, singer_id)
        rhythm_id = intent.getIntExtra(BPM_ID, rhythm_id)
    }

    override fun initView() {
        editImgWin = SongMakePushImgEditWindow(this)

        binding.lvList.layoutManager = LinearLayoutManager(activity)
        binding.lvList.adapter = SongMakePushAdapter()
        adapter = binding.lvList.adapter as SongMakePushAdapter
        // Adds a blank 40dp footer, giving empty space below the last lyric row.
        adapter.addFooterView(View(this).apply {
          layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt())
        })
    }

    override fun initEvent() {
        bindEventBus(Events())
        binding.actSongmakepushIvBack.onClick {
            onBackPressed()
        }
        binding.actSongmakepushIvClose.onClick {
            isPostEventBus = true
            onBackPressed()
        }
        binding.actSongmakepushTvNext.onClick {
            startActivity(SongMakeEditCoverActivity.startAction(activity, pk, isEdit, singer_id, rhythm_id))
        }
        // A row that already has an image opens the edit window; an empty row goes straight to the
        // image picker.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_lyric_img -> {
                    selectImgPosition = position
                    val item = adapter.getItem(position - adapter.headerLayoutCount) as DataVO
                    if (item.curImg.isNotEmpty()) {
                        Glide.with(this@SongMakePushActivity).load(item.curImg).into(editImgWin.binding.ivImg)
                        editImgWin.showPopupWindow()
                        // The delete button is hidden for the first row, because updatePVList
                        // would refill an empty first row from the cover anyway.
                        if (position == 0) editImgWin.binding.btnDel.visibility = View.GONE
                        else editImgWin.binding.btnDel.visibility = View.VISIBLE
                    } else
                        imageSelect()
                }
            }
        }

        // After the image is cleared, updatePVList recomputes preImg for the rows below, which may
        // have inherited this image.
        editImgWin.binding.btnDel.onClick {
            (adapter.getItem(selectImgPosition - adapter.headerLayoutCount) as DataVO).run {
                curImg = ""
            }
            view.updatePVList()
            editImgWin.dismissWithOutAnima()
        }
        editImgWin.binding.btnEdit.onClick {
            imageSelect()
        }
    }

    override fun initFinish() {
        model.loadData()
    }

    override fun onResume() {
        super.onResume()
        //MobclickAgent
        MobclickAgent.onPageStart(this::class.java.simpleName)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        //MobclickAgent
        MobclickAgent.onPageEnd(this::class.java.simpleName)
        MobclickAgent.onPause(this)
        // Saving on every pause keeps the choices when the user leaves by back, by close or by
        // going to the next screen.
        model.saveToCache()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each helper gets the same arguments, so a selection result leads to a crop, and a crop
        // result updates the row through the Events handlers.
        imageSelectResult(requestCode, resultCode, data) {
            EventBus.getDefault().post(ImageSelectTO(it))
        }
        imageCropResult(requestCode, resultCode, data) {
            EventBus.getDefault().post(ImageCropTO(it))
        }
    }

    //<editor-fold desc="Model">
    inner class Models {
        /**
         * Flattens the grouped lyrics into one sequence; for example, groups of 2 and 3 lines give
         * 5 rows with indexes 0 to 4.
         */
        fun getPVLyricList(): List<String> {
            val list = ArrayList<String>()
            data.lyric_list.forEach {
                list.addAll(it.lyric_list)
            }
            return list
        }

        /**
         * Each pv_list entry's index must fall inside the flattened lyric list. Uploaded images
         * are always applied, while local ones are applied only if the file still exists. So a
         * deleted local crop leaves its row empty.
         */
        fun getPVList(): List<DataVO> {
            val list = ArrayList<DataVO>()
            getPVLyricList().forEachIndexed { index, s ->
                list.add(DataVO(lyric = s))
            }
            if (data.pv_list.isNotEmpty()) data.pv_list.forEachIndexed { index, pvImg ->
                if (pvImg.isUpload == PvImg.STATE_UPLOADED) {
                    list[pvImg.index].curImg = pvImg.url
                    list[pvImg.index].state = pvImg.isUpload
                } else if (pvImg.isUpload == PvImg.STATE_LOCAL) {
                    if (File(pvImg.url).exists() && File(pvImg.url).isFile) {
                        list[pvImg.index].curImg = pvImg.url
                        list[pvImg.index].state = pvImg.isUpload
                    }
                }
            }
            return list
        }

        /**
         * Builds the reverse of getPVList: only rows with an image are kept, and each one stores
         * its row position as the index that getPVList reads back.
         */
        fun getPvData(): ArrayList<PvImg> {
            val list = ArrayList<PvImg>()
            adapter.data.forEachIndexed { index, any ->
                any as DataVO
                if (any.curImg.isNotEmpty()) list.add(PvImg(index, any.curImg, any.state))
            }
            return list
        }

        fun loadData() {
            if (!isEdit) {
                // Needs a cache row for pk when not editing, otherwise the !! throws.
                cacheDO = songMakeCacheDAO.select(pk)!!
                data = GSON.fromJson(cacheDO.lyric_cache, SongEditVO.Data::class.java)
            } else {
                data = GSON.fromJson(app.tempCache[TempCache.updateSong] as String, SongEditVO.Data::class.java)
            }
            pvImg.curImg = data.ori_cover_cover
            pvImg.state = data.cover_cover_state
            adapter.setNewData(getPVList())
            view.updatePVList()
        }

        /**
         * The stored copy is read again before pv_list is replaced, so its other fields are
         * written back as they are stored now. The result is always true.
         */
        fun saveToCache(): Boolean {
            if (!isDelete) {
                if (!isEdit) {
                    // With no cache row, the cacheDO and data from the last load are used instead.
                    if (songMakeCacheDAO.select(pk) != null) {
                        cacheDO = songMakeCacheDAO.select(pk)!!
                        data = GSON.fromJson(cacheDO.lyric_cache, SongEditVO.Data::class.java)
                    }
                } else {
                    data = GSON.fromJson(app.tempCache[TempCache.updateSong] as String, SongEditVO.Data::class.java)
                }
                data.pv_list = getPvData()

                if (!isEdit) {
                    cacheDO.lyric_cache = GSON.toJson(data)
                    songMakeCacheDAO.put(cacheDO)
                } else {
                    app.tempCache[TempCache.updateSong] = GSON.toJson(data)
                }
            }
            // The flag is false, so the handler here does not finish this activity.
            if (isPostEventBus) EventBus.getDefault().post(CloseSongEdit(false))
            return true
        }
    }
    //</editor-fold desc="Model">

    //<editor-fold desc="View">
    inner class Views {
        /**
         * The first row takes the cover when empty. Each later row's preImg is the previous row's
         * own image, or else that row's preImg, so the last set image carries forward. For
         * example, images A, empty, empty give rows 1 and 2 a preImg of A.
         */
        fun updatePVList() {
            adapter.data.forEachIndexed { index, item ->
                item as DataVO
                if (index == 0) {
                    if (item.curImg.isEmpty()) item.curImg = pvImg.curImg
                } else {
                    val pre = adapter.data[index - 1] as DataVO
                    item.preImg = if (pre.curImg.isNotEmpty()) pre.curImg else pre.preImg
                }
            }
            adapter.notifyDataSetChanged()
        }
    }
    //</editor-fold desc="View">

    //<editor-fold desc="Other">
    inner class Events {
        @Subscriber
        fun onEvent(selectTO: ImageSelectTO) {
            // Only the first selected image is cropped, and its output goes to a new .jpg path
            // kept in selectPath.
            selectPath = newPath(".jpg")
            imageCrop(selectTO.imageList[0], selectPath)
        }

        @Subscriber
        fun onEvent(cropTO: ImageCropTO) {
            (adapter.getItem(selectImgPosition - adapter.headerLayoutCount) as DataVO).run {
                curImg = selectPath
                state = PvImg.STATE_LOCAL
                Glide.with(this@SongMakePushActivity).load(curImg).into(editImgWin.binding.ivImg)
            }
            view.updatePVList()
        }

        @Subscriber
        fun onEvent(closeSongEdit: CloseSongEdit) {
            // Only events with isCloseMakePush set to true close this screen.
            if (closeSongEdit.isCloseMakePush) finish()
        }
    }

    //</editor-fold desc="Other">

}
