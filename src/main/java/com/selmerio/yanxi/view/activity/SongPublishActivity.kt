/*
 * Lets the user name a song, set an intro and pick cropped background pictures over a lyric
 * carousel, then either save everything as a local draft or publish it. Publishing is a chain:
 * getAuthorization fetches a token, uploadImage crops each picture into a cache JPEG listed in
 * mPvImgList, uploadPvImage sends those files one at a time, and push creates the song and records
 * the result locally. Picture state is shared with PhotoEditActivity through its photoEditInfoList
 * and path. Unsaved text survives in the "singer" preference file, which tempSave writes and
 * initView reads back. Network and upload failures post message 0 to handler, which closes the
 * loading dialog.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.adapter.PublishLrcAdapter
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.db.CreateSongInfo
import com.selmerio.yanxi.entity.db.LocalWorkInfo
import com.selmerio.yanxi.entity.db.SongMakeCacheDO
import com.selmerio.yanxi.entity.info.PhotoEditInfo
import com.selmerio.yanxi.entity.info.PublishEvent
import com.selmerio.yanxi.entity.info.SaveDraftEvent
import com.selmerio.yanxi.entity.net.Authorization
import com.selmerio.yanxi.entity.net.SongCreateVO
import com.selmerio.yanxi.entity.net.SongEditVO
import com.selmerio.yanxi.entity.net.UploadBssResult
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.configPreferences
import com.selmerio.yanxi.extenstions.songMakeCacheDAO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.AppRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.authorizationRetrofit
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.util.FileUtils
import com.selmerio.yanxi.util.KeyBoardUtil
import com.selmerio.yanxi.util.SPUtil
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.util.SystemUtil
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.util.imageSelect
import com.selmerio.yanxi.util.imageSelectResult
import com.selmerio.yanxi.util.showStorePermissionFirstStepDialog
import com.selmerio.yanxi.view.dialog.LoadingDialog
import com.selmerio.yanxi.view.fragment.NewSearchFragment
import com.selmerio.yanxi.view.home.activity.HomeActivity
import com.selmerio.yanxi.widget.GalleryLayoutManager
import com.selmerio.yanxi.widget.ImageDownLoad.DownFileUtils
import com.selmerio.yanxi.widget.ScaleTransformer
import com.selmerio.yanxi.widget.clip.FileUtil
import com.selmerio.yanxi.widget.guideview.GuideViewHelper
import com.selmerio.yanxi.widget.guideview.LightType
import com.selmerio.yanxi.widget.guideview.style.CenterTopStyle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Type
import java.util.Random

import kotlinx.android.synthetic.main.act_song_publish.*

import me.iwf.photopicker.utils.PermissionsUtils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.simple.eventbus.EventBus

class SongPublishActivity : BaseKuGouActivity() {
  /**
   * Set from IS_FROM_EDIT. When true and no matching temp state exists, initView rebuilds the
   * pictures from data.pv_list, and onBackPressed skips tempSave.
   */
  private var isFromEdit = false
  /**
   * A value of 0 means no existing draft row. Any other value makes saveToDraft and
   * tempSaveToDraft delete that row before saving, so the draft is replaced rather than
   * duplicated.
   */
  private var songDraftDataId: Long = 0

  /**
   * Parsed from SONG_EDIT_DATA in initView, so any use before initView throws. Name, intro, cover
   * and pv_list are written into it before each serialization.
   */
  private lateinit var data: SongEditVO.Data
  /**
   * Set to data.cover_cover only on the edit path. On every other path tempSave copies the empty
   * string into cover_cover.
   */
  private var picFilePath = ""
  /**
   * JSON array from the MATRIX extra with one matrix string per picture, in the bracketed form
   * that Matrix.toShortString gives. saveToDraft stores the same form.
   */
  private var matrixList = ""
  /**
   * Created on first use. onDestroy dismisses it, and that call creates it if it was never shown.
   */
  val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
  override fun getLayoutId(): Int {
    return R.layout.act_song_publish
  }

  override fun initView() {
    StatusBarUtils.setLightStatusBar(this, false)
    // Reads the launch extras. The song JSON is parsed into data, which every later step depends
    // on.
    intent.getStringExtra("SONG_EDIT_DATA").also {
      isFromEdit = intent.getBooleanExtra("IS_FROM_EDIT", false)
      songDraftDataId = intent.getLongExtra("SONG_DRAFT_DATA_ID", 0)
      data = GSON.fromJson(it, SongEditVO.Data::class.java)
    }
    matrixList = intent.getStringExtra("MATRIX")
    // The guide highlights the picture button only once, because the flag is cleared right after
    // it is shown.
    if (configPreferences.guide_publish) {

      val view =
        LayoutInflater.from(this).inflate(R.layout.layout_decor, window.decorView as ViewGroup, false)
      val icon = view.findViewById<ImageView>(R.id.iv_deco)
      icon.setImageResource(R.drawable.ic_song_edit_guide_four)
      GuideViewHelper(this).apply {
        addView(iv_song_publish_add_pic_bg, CenterTopStyle(view), LightType.Circle)
      }.autoNext().alpha(150).postShow()
      configPreferences.guide_publish = false
    }

    // Flattens every paragraph's lines into one list in order, e.g. paragraphs [a, b] and [c] give
    // [a, b, c].
    val lrcList = ArrayList<String>().apply {
      (0 until data.lyric_list.size).forEach {
        addAll(data.lyric_list[it].lyric_list)
      }
    }
    val galleryLayoutManager = GalleryLayoutManager(1)
    galleryLayoutManager.attach(rv_song_publish_lrc, 0)
    galleryLayoutManager.setItemTransformer(ScaleTransformer())
    PublishLrcAdapter(lrcList).also {
      rv_song_publish_lrc.adapter = it
    }
    // Publishing always starts with the token request. The later steps are chained from its
    // callbacks.
    btn_publish.setOnClickListener {
      getAuthorization()
    }

    // This button runs tempSave in every case. The system back key skips it on the edit path.
    iv_publish_back.setOnClickListener {
      KeyBoardUtil.closeKeyboard(et_song_publish_song_name, this)
      tempSave()
      finish()
    }


    tv_song_publish_save.setOnClickListener {
      UmengDataReportUtil.onEvent(this, R.string.v102_save_click)
      // A blank name stops both login and saving.
      if (et_song_publish_song_name.text.toString().trim().isEmpty()) {
        Toast.makeText(this, "请输入歌曲名字", Toast.LENGTH_SHORT).show()
        return@setOnClickListener
      }
      // A logged-out user is sent to login with the publish login type, and nothing is saved in
      // that case.
      if (!userPreferences.isLogin) {
        NewSearchFragment.LOGIN_PUBULISH.also {
          NewSearchFragment.fromLoginType = it
        }
        // The activity is started from the application context, which is not an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed.
        app.application.startActivity(LoginActivity.startAction(app.application).apply {
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
      } else {
        saveToDraft()
      }
    }
    // The intro is edited on its own screen. onActivityResult applies the returned text under
    // REQUEST_EDIT_INTRO.
    et_publish_song_intro.setOnClickListener {
      startActivityForResult(Intent(this, EditPublishIntroActivity::class.java).apply {
        this.putExtra("PUBLISH_INTRO", et_publish_song_intro.text.toString())
      }, REQUEST_EDIT_INTRO)
    }

    iv_song_publish_add_pic_bg.setOnClickListener {
      // Without read permission only the permission dialog appears. With existing pictures the
      // editor opens in edit mode. Otherwise the picker opens, and its result reaches the editor
      // through onActivityResult.
      if (!PermissionsUtils.checkReadStoragePermission(this)) {
        showStorePermissionFirstStepDialog(this)
      } else {
        //创建存放下载的文件的文件夹
        createDownloadDir()
        if (PhotoEditActivity.photoEditInfoList.size > 0) {
          val intent = Intent(this, PhotoEditActivity::class.java)
          intent.putExtra("PIC_IS_EDIT", true)
          startActivityForResult(intent, REQUEST_CROP_PHOTO)
        } else {
          imageSelect(5)
        }
      }
    }
    // The top margin changes only when SystemUtil.Height returns exactly 1808. Every other height
    // keeps the layout's margin.
    if (SystemUtil.Height(this) == 1808) {
      val layoutParams = iv_song_publish_add_pic_bg.layoutParams as ConstraintLayout.LayoutParams
      layoutParams.topMargin = DensityUtil.dip2px(this, 30f)
      iv_song_publish_add_pic_bg.layoutParams = layoutParams
    }

    if (data.cover_mv_name.length > 0) {
      et_song_publish_song_name.setText(data.cover_mv_name)
    }

    // Leftover state from tempSave for this song takes precedence. The edit-path restore below runs
    // only when no such state exists.
    val dataStr = SPUtil.getString(this, "singer", "TMP_PUBLISH".trim()) ?: ""
    // An empty stored string gives null, so the temp branch is skipped.
    val tempInfo: SongEditVO.Data? =
      if (dataStr.isNotEmpty()) GSON.fromJson<SongEditVO.Data>(dataStr, SongEditVO.Data::class.java) else null
    // Temp state is used only when its cm_pk matches the current song. Temp state saved for a
    // different song is ignored.
    if (tempInfo != null && tempInfo.cm_pk == data.cm_pk) {
      if (tempInfo.cover_mv_name.length > 0) {
        et_song_publish_song_name.setText(tempInfo.cover_mv_name)
      }
      if (tempInfo.cover_intro.isNotEmpty()) {

        et_publish_song_intro.text = tempInfo.cover_intro
      }
      // Pictures are not part of the temp JSON. They come from the shared list on
      // PhotoEditActivity, which outlives this screen.
      if (PhotoEditActivity.photoEditInfoList.size > 0) {
        clipViewLayout.setMatrix(PhotoEditActivity.photoEditInfoList[0].matrix, true)
        clipViewLayout.setImageSrc(PhotoEditActivity.photoEditInfoList[0].imagePath)
        iv_song_publish_image.visibility = View.GONE
        clipViewLayout.visibility = View.VISIBLE
      } else {
        iv_song_publish_image.visibility = View.VISIBLE
        clipViewLayout.visibility = View.GONE
      }
    } else {
      if (isFromEdit) {
        // The shared list is cleared first, so pictures from an earlier session don't mix with
        // those from pv_list.
        PhotoEditActivity.photoEditInfoList.clear()
        PhotoEditActivity.path = ""
        if (data.pv_list.size > 0) {
          picFilePath = data.cover_cover
          if (matrixList.isNotEmpty()) {
            val turnsType1: Type = object : TypeToken<List<String>>() {

            }.type
            val list = GSON.fromJson<List<String>>(matrixList, turnsType1)
            val matrixFloatList = ArrayList<FloatArray>()
            val matrixStrList = mutableListOf<String>()
            (0 until list.size).forEach { matrixIndex ->
              val values = FloatArray(9)
              var i = 0
              // Each entry is split into nine floats. For "[1, 0, 0][0, 1, 0][0, 0, 1]", the
              // brackets become 。 and %, splitting on comma, 。 or % leaves empty pieces where they
              // meet, and those are skipped. The nine numbers left are trimmed and filled into
              // values in order.
              val regrx = ",|。|%|%。"
              list[matrixIndex].replace("[", "。")
                .replace("]", "%")
                .trim()
                .split(Regex(regrx)).apply {
                  matrixStrList.addAll(this)
                }.run {
                  (0 until size).forEach { valueIndex ->
                    if (this[valueIndex].isNotEmpty()) {
                      values[i] = this[valueIndex].trim().toFloat()
                      i++
                      Log.e("matrix", this[valueIndex].trim())
                    }
                  }
                }
              matrixFloatList.add(values)
              matrixStrList.clear()
            }
            (0 until data.pv_list.size).forEach {
              val photoEditInfo =
                PhotoEditInfo()
                  .apply {
                    val matrix = Matrix()
                    matrix.setValues(matrixFloatList[it])
                    this.matrix = matrix
                    // isEdit is true only when isUpload equals STATE_EDIT.
                    this.isEdit = data.pv_list[it].isUpload == SongEditVO.Data.PvImg.STATE_EDIT
                    this.imagePath = data.pv_list[it].url
                  }
              PhotoEditActivity.photoEditInfoList.add(photoEditInfo)
            }
          } else {
            // Without stored matrices, each picture gets an identity Matrix.
            data.pv_list.forEach { pv ->
              PhotoEditActivity.photoEditInfoList.add(PhotoEditInfo().apply {
                this.matrix = Matrix()
                this.isEdit = pv.isUpload == SongEditVO.Data.PvImg.STATE_EDIT
                this.imagePath = pv.url
              })
            }
          }

          // The preview always shows the first picture.
          clipViewLayout.setMatrix(PhotoEditActivity.photoEditInfoList[0].matrix, true)
          clipViewLayout.setImageSrc(data.pv_list[0].url)
          iv_song_publish_image.visibility = View.GONE
          clipViewLayout.visibility = View.VISIBLE
          tv_song_publish_edit_tips.text = "点击修改"
        }
      }
    }

    // The preview on this screen cannot be scaled.
    clipViewLayout.setCanScale(false)
  }

  /**
   * 创建下载文件的文件夹
   */
  private fun createDownloadDir() {
    // Both folders are created before the editor or the picker opens.
    DownFileUtils.createDirs(Constants.ROOT_DIR)
    DownFileUtils.createDirs(Constants.CORVER_ROOT)
  }

  /**
   * These codes identify results in onActivityResult. Any other request code is passed to
   * imageSelectResult.
   */
  private val REQUEST_CROP_PHOTO = 102
  private val REQUEST_EDIT_INTRO = 103

  private fun getDefaultIntroTip(): String {
    val introTips = listOf(
      "我刚刚改编了一首歌，快来听听吧",
      "来听听我改编的歌曲吧，求点赞，求关注 ，求评论~",
      "我新改编的歌曲配上萌音，来听一下~"
    )
    // nextInt(3) returns 0 to 2, which matches the three tips, so every tip can be picked.
    val randomInt = Random().nextInt(3)
    return introTips[randomInt]
  }

  /**
   * Rebuilt in two ways. setPvImageList fills it with cropped local files marked STATE_LOCAL for
   * publishing. The draft methods fill it with the original paths and their edit state. During
   * upload each url is overwritten with its hosted url.
   */
  val mPvImgList: ArrayList<SongEditVO.Data.PvImg> =
    ArrayList()

  /**
   * Assigned again before every save.
   */
  private lateinit var cacheDO: SongMakeCacheDO

  /**
   * 设置照片列表
   */
  private fun setPvImageList() {
    // The pictures are cropped in list order. The clip view must receive the matrix and image
    // before generateUriAndReturn calls clip. A picture whose clip returns null adds no entry, so
    // later entries move up one position but keep their original index field.
    mPvImgList.clear()
    (0 until PhotoEditActivity.photoEditInfoList.size).forEach { index ->
      clipViewLayout_clip.setMatrix(PhotoEditActivity.photoEditInfoList[index].matrix, PhotoEditActivity.photoEditInfoList[index].isEdit)
      clipViewLayout_clip.setImage(PhotoEditActivity.photoEditInfoList[index].imagePath)
      generateUriAndReturn(index)
    }
  }

  /**
   * 生成照片并返回
   */
  private fun generateUriAndReturn(index: Int) {
    // The bitmap comes from whatever matrix and image clipViewLayout_clip currently holds.
    val zoomedCropBitmap = clipViewLayout_clip.clip()
    if (zoomedCropBitmap == null) {
      Log.e("android", "zoomedCropBitmap == null")
      return
    }
    // A timestamp in cacheDir makes each file name distinct.
    val mSaveUri = Uri.fromFile(File(cacheDir, "cropped_" + System.currentTimeMillis() + ".jpg"))
    PhotoEditActivity.photoEditInfoList[index].cropPath = FileUtil.getRealFilePathFromUri(this, mSaveUri)
    // The entry is added before the JPEG is written, so mPvImgList keeps the same order as the
    // crop loop.
    mPvImgList.add(
      SongEditVO.Data.PvImg(
        index,
        PhotoEditActivity.photoEditInfoList[index].cropPath, SongEditVO.Data.PvImg.STATE_LOCAL
      )
    )
    if (mSaveUri != null) {
      var outputStream: OutputStream? = null
      try {
        outputStream = contentResolver.openOutputStream(mSaveUri)
        if (outputStream != null) {
          // Written as JPEG at quality 90. The bitmap is recycled afterwards and must not be used
          // again.
          zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
          zoomedCropBitmap.recycle()
        }
      } catch (ex: IOException) {
        Log.e("android", "Cannot open file: $mSaveUri", ex)
      } finally {
        // The stream is closed whether or not writing succeeded.
        try {
          outputStream?.close()
        } catch (e: IOException) {
          e.printStackTrace()
        }
      }
    }
  }

  /**
   * Clearing "singer" stops initView from restoring temp text next time. Then name, intro and
   * pictures are written into data and saved as one draft row, the user is taken to MineActivity,
   * and SaveDraftEvent is posted.
   */
  private fun saveToDraft() {
    SPUtil.clearSP(this, "singer")
    data.cover_mv_name = et_song_publish_song_name.text.toString()
    data.cover_intro = et_publish_song_intro.text.toString()
    val photoList = arrayListOf<String>()
    mPvImgList.clear()
    PhotoEditActivity.photoEditInfoList.forEachIndexed { index, photoEditInfo ->
      if (photoEditInfo.isEdit) {
        mPvImgList.add(
          SongEditVO.Data.PvImg(
            index,
            photoEditInfo.imagePath, SongEditVO.Data.PvImg.STATE_EDIT
          )
        )
      } else {
        mPvImgList.add(
          SongEditVO.Data.PvImg(
            index,
            photoEditInfo.imagePath, SongEditVO.Data.PvImg.STATE_NOT_EDIT
          )
        )
      }
      // The matrix string has the same index as its picture entry, so initView can pair them again
      // when it parses MATRIX.
      photoList.add(photoEditInfo.matrix.toShortString())
    }
    data.run {
      this.pv_list = mPvImgList
    }
    // lyric_cache holds all of data, including the new pv_list. martix holds the matrix strings.
    cacheDO =
      SongMakeCacheDO().apply {
        pk = data.cm_pk
        martix = GSON.toJson(photoList)
        lyric_cache = GSON.toJson(data)
      }
    if (songDraftDataId != 0L) {
      songMakeCacheDAO.delete(songDraftDataId)
    }
    songMakeCacheDAO.save(cacheDO)
    UmengDataReportUtil.onEvent(this, R.string.v102_save_to_draft, arrayOf("保存到草稿箱"))
    toast("已保存至本地草稿箱，快去合成吧~")
    // The shared pictures are cleared only after they have been serialized above.
    PhotoEditActivity.photoEditInfoList.clear()
    PhotoEditActivity.path = ""
    KeyBoardUtil.closeKeyboard(et_song_publish_song_name, this)
    Intent(this, MineActivity::class.java).also {
      it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      startActivity(it)
    }
    finish()
    EventBus.getDefault().post(SaveDraftEvent())
  }

  /**
   * Saves the draft like saveToDraft, but without a toast or navigation. Afterwards it stores the
   * id of the first row that getList returns under DRAFT_INFO/DRAFT_ID.
   */
  private fun tempSaveToDraft() {
    SPUtil.clearSP(this, "singer")
    data.cover_mv_name = et_song_publish_song_name.text.toString()
    data.cover_intro = et_publish_song_intro.text.toString()
    val photoList = arrayListOf<String>()
    mPvImgList.clear()
    PhotoEditActivity.photoEditInfoList.forEachIndexed { index, photoEditInfo ->
      if (photoEditInfo.isEdit) {
        mPvImgList.add(
          SongEditVO.Data.PvImg(
            index,
            photoEditInfo.imagePath, SongEditVO.Data.PvImg.STATE_EDIT
          )
        )
      } else {
        mPvImgList.add(
          SongEditVO.Data.PvImg(
            index,
            photoEditInfo.imagePath, SongEditVO.Data.PvImg.STATE_NOT_EDIT
          )
        )
      }
      photoList.add(photoEditInfo.matrix.toShortString())
    }
    data.run {
      this.pv_list = mPvImgList
    }
    cacheDO =
      SongMakeCacheDO().apply {
        martix = GSON.toJson(photoList)
        pk = data.cm_pk
        lyric_cache = GSON.toJson(data)
      }
    if (songDraftDataId != 0L) {
      songMakeCacheDAO.delete(songDraftDataId)
    }
    songMakeCacheDAO.save(cacheDO)

    // The !! throws if getList returns null. An empty list leaves DRAFT_ID unchanged.
    val allList = songMakeCacheDAO.getList()!!
    if (allList.isNotEmpty()) {
      val id = allList[0].id
      SPUtil.setLong(this, "DRAFT_INFO", "DRAFT_ID", id!!)
    }
  }

  /**
   * Stores name, intro and picFilePath as cover_cover in data, then saves the whole data JSON
   * under "singer". Pictures stay in the shared list.
   */
  private fun tempSave() {
    data.cover_mv_name = et_song_publish_song_name.text.toString()
    data.cover_intro = et_publish_song_intro.text.toString()
    data.cover_cover = picFilePath
    SPUtil.setString(
      this, "singer", "TMP_PUBLISH".trim(),
      GSON.toJson(data)
    )
  }

  /**
   * On the edit path, the system back key leaves without saving the temp text.
   */
  override fun onBackPressed() {
    if (!isFromEdit) {
      tempSave()
    }
    super.onBackPressed()
  }

  fun push() {
    val modifyLrc = GSON.toJson(getModifyLrcList())
    // A blank intro gets a random default. Text equal to the first default tip is also replaced by
    // a random tip, which can be the same one again.
    val intro: String =
      if (et_publish_song_intro.text.toString().trim().isEmpty()) {
        getDefaultIntroTip()
      } else {
        if (et_publish_song_intro.text != "我刚刚改编了一首歌，快来听听吧") {
          et_publish_song_intro.text.toString().trim()
        } else {
          getDefaultIntroTip()
        }
      }
    // mPvImgList must be non-empty, because its first url is sent as the cover. Lyrics go as one
    // string per paragraph, and the modified lines as a flat list.
    apiRetrofit.create(RESTInterface.SongMake::class.java)
      .createSong(
        et_song_publish_song_name.text.toString(),
        GSON.toJson(getLyricList()), modifyLrc,
        GSON.toJson(mPvImgList), mPvImgList[0].url,
        intro, data.cm_pk, data.singer_id, 1L
      )
      .subscribeOn(Schedulers.io())
      .unsubscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : NetObserver<SongCreateVO> {
        override fun onComplete() {
          super.onComplete()
        }

        override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
        }

        override fun onNext(value: SongCreateVO) {
          // Only codes 200 and 201 count as success. Any other code shows msg.
          if (value.code == 200 || value.code == 201) {
            val createSongInfo = CreateSongInfo()
            createSongInfo.cm_pk = data.cm_pk
            createSongInfo.cover_cover = mPvImgList[0].url
            createSongInfo.cover_intro = intro
            createSongInfo.cover_name = et_song_publish_song_name.text.toString()
            createSongInfo.forum_id = 1
            createSongInfo.lyric_temp = GSON.toJson(getLyricList())
            createSongInfo.lyric_modify = modifyLrc
            createSongInfo.songpv = GSON.toJson(mPvImgList)
            createSongInfo.singer_id = data.singer_id
            createSongInfo.s_pk = value.data.pk
            val daoSession = SampleApplication.getDaoSession()
            daoSession.createSongInfoDao.insert(createSongInfo)
            // After a successful publish the temp text is dropped.
            SPUtil.clearSP(this@SongPublishActivity, "singer")

            Intent(this@SongPublishActivity, HomeActivity::class.java).also {
              // The response's lyric_modify is replaced with the locally computed list before
              // PUBLISH_INFO is stored.
              value.data.lyric_modify = modifyLrc
              Log.e("create--", value.data.lyric_temp)
              SPUtil.setString(
                this@SongPublishActivity,
                "PUBLISH_INFO", "INFO",
                GSON.toJson(value.data)
              )
              SPUtil.setString(
                this@SongPublishActivity,
                "PUBLISH_INFO", "PUBLISH_INFO_PV_LIST",
                GSON.toJson(mPvImgList)
              )
              it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
              it.putExtra("IS_FROM_PUBLISH", true)
              // tempSaveToDraft reads the shared picture list, so it has to run before the list is
              // cleared on the next line.
              tempSaveToDraft()
              PhotoEditActivity.photoEditInfoList.clear()
              PhotoEditActivity.path = ""
              loadingDialog.dismiss()
              saveToDb(value.data)
              startActivity(it)
            }
            EventBus.getDefault().post(PublishEvent(value.data, 0))
          } else {
            UmengDataReportUtil.onEvent(this@SongPublishActivity, R.string.v102_report_error_message, arrayOf(value.msg))
            toast(value.msg)
            loadingDialog.hide()
          }
        }

        override fun onError(e: Throwable) {
          super.onError(e)
          handler.sendEmptyMessage(0)
        }
      })
  }

  /**
   * Copies the created song into a LocalWorkInfo row with status 0. pk is narrowed with
   * Long.toInt, which keeps only the low 32 bits.
   */
  fun saveToDb(data: SongCreateVO.Data) {
    val localWorkInfo = LocalWorkInfo().apply {
      pk = data.pk.toInt()
      userId = userPreferences.uid.toInt()
      singer_id = data.singer_id
      status = 0
      // Qualified with this@SongPublishActivity because the parameter named data hides the field.
      cover_orisinger = this@SongPublishActivity.data.mv_name
      material_id = data.material_id
      cover_cover = data.cover_cover
      cover_intro = data.cover_intro
      lyric_temp = data.lyric_temp
      cover_name = data.cover_name
      time_lyric = data.time_lyric
      cover_maker = data.cover_maker
      cover_stime = data.cover_stime.toDouble()
      picturemovies = Gson().toJson(data.picturemovies)
    }
    val daoSession = SampleApplication.getDaoSession()
    daoSession.localWorkInfoDao.insert(localWorkInfo)
  }

  /**
   * Gives one string per paragraph, with its lines joined by ", ", e.g. [[a, b], [c]] gives ["a,
   * b", "c"].
   */
  fun getLyricList(): List<String> {
    return ArrayList<String>().apply {
      data.lyric_list.forEach {
        add(it.lyric_list.joinToString())
      }
    }
  }

  /**
   * Compares ori_lyric with lyric_list at the same paragraph and line and collects only the lines
   * that changed, e.g. original [[x, y]] and current [[x, z]] give [z]. lyric_list needs an entry
   * at every index that ori_lyric has, or the lookup throws.
   */
  fun getModifyLrcList(): List<String> {
    val modifyList = ArrayList<String>()
    (0 until data.ori_lyric.size).forEach { paragraphId ->
      (0 until data.ori_lyric[paragraphId].lyric_list.size).forEach lrcForeach@{ lyricId ->
        if (data.ori_lyric[paragraphId].lyric_list[lyricId] != data.lyric_list[paragraphId].lyric_list[lyricId]) {
          modifyList.add(data.lyric_list[paragraphId].lyric_list[lyricId])
        } else {
          // Returns only from this line's lambda, so the loop goes on to the next line.
          return@lrcForeach
        }
      }
    }
    return modifyList
  }

  /**
   * Urls with this prefix count as already hosted and are not uploaded again. Each upload prepends
   * it to the returned file name.
   */
  private var IMG_BASE_URL = "https://img-cdn.example/"

  /**
   * Shows the loading dialog before the token request. A response with null msg closes the dialog
   * at once.
   */
  fun getAuthorization() {
    loadingDialog.title.visibility = View.VISIBLE
    loadingDialog.title.text = "合成中..."
    loadingDialog.show()

    authorizationRetrofit.create(RESTInterface.Authorization::class.java)
      .getAuthorizationConfigUrl()
      .subscribeOn(Schedulers.io())
      .unsubscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : NetObserver<Authorization> {
        override fun onComplete() {
          super.onComplete()
        }

        override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
        }

        override fun onNext(value: Authorization) {
          if (value.msg != null) {
            uploadImage(value.msg.authorization)
          } else {
            loadingDialog.dismiss()
            toast("参数错误")
          }
        }

        override fun onError(e: Throwable) {
          handler.sendEmptyMessage(0)
        }
      })
  }

  private fun uploadImage(authorization: String) {
    setPvImageList()
    // With an empty list, no upload starts, so push() is never called and the loading dialog is
    // closed instead.
    if (mPvImgList.size > 0) {
      uploadPvImage(authorization, mPvImgList[0].url, 0)
    } else {
      loadingDialog.dismiss()
      toast("请添加背景图片")
    }
  }

  /**
   * 上传照片
   */
  private fun uploadPvImage(
    authorization: String,
    picPath: String,
    index: Int
  ) {
    // Goes through mPvImgList by position. Hosted urls are skipped right away. Each finished
    // upload starts the next one from the OkHttp callback, and push runs after the last one.
    if (picPath.startsWith(IMG_BASE_URL)) {
      if (index + 1 < mPvImgList.size) {
        uploadPvImage(authorization, mPvImgList[index + 1].url, index + 1)
      } else {
        push()
      }
    } else {
      // The whole file is read into memory and sent as octet-stream with the token in the
      // Authorization header.
      val postData = FileUtils.readFile2Bytes(picPath)
      val mediaType = MediaType.parse("application/octet-stream")
      val mRequestBody = RequestBody.create(mediaType, postData)

      val request = Request.Builder()
        .url("https://upload.storage.example/upload?bucket=img&extendname=jpg")
        .addHeader("Authorization", authorization)
        .post(mRequestBody)
        .build()

      AppRetrofit.okUploadHttp
        .newCall(request)
        .enqueue(object : Callback {
          override fun onFailure(
            call: Call,
            e: IOException
          ) {
            handler.sendEmptyMessage(0)
          }

          override fun onResponse(
            call: Call,
            response: Response
          ) {
            // The body is read once. A null or unparsable body ends up in the catch, which sends
            // message 0.
            val data = response.body()?.string()
            try {
              val result = Gson().fromJson(
                data,
                UploadBssResult::class.java
              )
              if (result != null && result.status == 1) {
                Log.e("result", result.data.xbssfilename)
                // The local path is replaced with the hosted url, so a later call skips this
                // image. push() reads these urls from mPvImgList. If status is not 1, the failure
                // message is sent, so the chain ends here and push() is never reached.
                mPvImgList[index].url = IMG_BASE_URL + result.data.xbssfilename
                if (index + 1 < mPvImgList.size) {
                  uploadPvImage(
                    authorization,
                    mPvImgList[index + 1].url,
                    index + 1
                  )
                } else {
                  push()
                }
              } else {
                handler.sendEmptyMessage(0)
              }
            } catch (e: Exception) {
              handler.sendEmptyMessage(0)
            }
          }
        })
    }
  }

  /**
   * Created while the activity is built, so it runs on the main thread. OkHttp callbacks can
   * therefore post to it. Message 0 closes the dialog. Message 1 toggles the keyboard only while
   * KeyBoardUtil.isActive is true.
   */
  internal var handler: Handler = Handler(Handler.Callback { msg ->
    when (msg.what) {
      0 -> {
        loadingDialog.dismiss()
        toast("请求超时")
      }
      1 -> {
        if (KeyBoardUtil.isActive(this@SongPublishActivity)) {
          val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
        }
      }
      else -> {
      }
    }
    // Returns false, so the message is also passed to Handler.handleMessage.
    false
  })

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // The parameter named data here is the result Intent, not the song field.
    if (requestCode == REQUEST_CROP_PHOTO) {
      // The preview is refreshed from the shared list after editing. An empty list puts back the
      // placeholder image and hides the clip view.
      if (PhotoEditActivity.photoEditInfoList.size > 0) {
        clipViewLayout.setMatrix(PhotoEditActivity.photoEditInfoList[0].matrix, true)
        clipViewLayout.setImageSrc(PhotoEditActivity.photoEditInfoList[0].imagePath)
        clipViewLayout.setImageViewVisable(true)
        iv_song_publish_image.visibility = View.GONE
        clipViewLayout.visibility = View.VISIBLE
        tv_song_publish_edit_tips.text = "点击修改"
      } else {
        tv_song_publish_edit_tips.text = "点击添加背景图片"
        iv_song_publish_image.visibility = View.VISIBLE
        iv_song_publish_image.setImageResource(R.drawable.ic_publish_bg)
        clipViewLayout.setImageViewVisable(false)
        clipViewLayout.visibility = View.INVISIBLE
      }
    } else if (requestCode == REQUEST_EDIT_INTRO) {
      val intro = data?.getStringExtra("PUBLISH_INTRO")
      // An empty or missing intro leaves the current text unchanged.
      if (!TextUtils.isEmpty(intro)) {
        et_publish_song_intro.text = intro
      }
    } else {
      // Paths chosen in the picker go to the editor as PIC_PATH, and its result comes back under
      // REQUEST_CROP_PHOTO.
      imageSelectResult(requestCode, resultCode, data) {
        Intent(this, PhotoEditActivity::class.java).also { intent ->
          intent.putStringArrayListExtra("PIC_PATH", it)
          startActivityForResult(intent, REQUEST_CROP_PHOTO)
        }
      }
    }
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    // On ACTION_DOWN, a touch outside the focused text field hides the keyboard, and then the
    // event is dispatched normally.
    return if (ev.action == MotionEvent.ACTION_DOWN) {
      val v: View? = currentFocus
      if (isShouldHideInput(v, ev)) {
        val imm =
          getSystemService(
            Context.INPUT_METHOD_SERVICE
          ) as InputMethodManager
        imm.hideSoftInputFromWindow(v!!.windowToken, 0)
      }
      super.dispatchTouchEvent(ev)
    } else {
      // Other actions go to the window first and then to onTouchEvent if the window does not
      // consume them.
      if (window.superDispatchTouchEvent(ev)) {
        true
      } else onTouchEvent(ev)
    }
  }

  private fun isShouldHideInput(
    v: View?,
    event: MotionEvent
  ): Boolean {
    // The bounds are strict, so a touch on the edge counts as outside. For a field at left 100
    // with width 200, right is 300, and x = 300 hides the keyboard.
    if (v != null && v is EditText) {
      val leftTop = intArrayOf(0, 0)
      //获取输入框当前的location位置
      v.getLocationInWindow(leftTop)
      val left = leftTop[0]
      val top = leftTop[1]
      val bottom = top + v.getHeight()
      val right = left + v.getWidth()
      return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
    }
    return false
  }

  override fun onDestroy() {
    super.onDestroy()
    // The dialog is dismissed so it does not outlive the activity's window.
    loadingDialog.dismiss()
  }
}
