/*
 * Lets the user compose a photo post of up to nine images, then uploads them and publishes the
 * post. Images come either from the optional path passed to newInstance or from the picker, and
 * each one is compressed to a new file as it is added to the grid. A post runs as a chain of
 * stages: finalPush builds upload jobs from the compressed files, and upload sends them and marks
 * each item SMALL. pushReal and uploadRealPic then do the same for the original files and mark
 * each item SUCCESS. Finally, push sends the SUCCESS items to the community API. Each stage starts
 * only from the previous stage's success callback, and any failure dismisses the loading dialog
 * and shows a toast.
 */
package com.selmerio.yanxi.view.community.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.selmerio.base.utils.log
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.ImagePickAdapter
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentNcPushPhotoBinding
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.ToastMessage
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.PutObject
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.getImageBounds
import com.selmerio.yanxi.util.imageCompress
import com.selmerio.yanxi.util.imageSelect
import com.selmerio.yanxi.util.imageSelectResult
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.util.putFileList
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.community.onCanSelectPhoto
import com.selmerio.yanxi.view.community.reInitButton
import com.selmerio.yanxi.view.community.pushOnclick
import com.selmerio.yanxi.view.community.adapter.GridPhotoPushAdatper

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PhotoPushFragment : BaseFragment(), IInitialize {
    /**
     * Optional image path from the arguments Bundle; when it is null, initView opens the picker
     * instead.
     */
    private var path: String? = null
    private lateinit var binding: FragmentNcPushPhotoBinding
    /**
     * Upper limit on selected images; the picker is asked for MAX_COUNT minus the current count,
     * so with 3 images it may return up to 6.
     */
    private val MAX_COUNT = 9
    private lateinit var gridManager: GridLayoutManager
    private lateinit var photoAdapter: GridPhotoPushAdatper
    /**
     * Grid items, also passed to the adapter; each item carries a compressed url, an original
     * realUrl and a state that the upload stages advance from INIT to SMALL to SUCCESS.
     */
    private var listData: ArrayList<ImagePickAdapter.ImageVO>? = null
    /**
     * Forum id, sent with the post only when isSelected is false.
     */
    private var boardId: Long = 0
    private var isSelected: Boolean = false
    /**
     * Post text, saved by finalPush so that push can read it after the asynchronous uploads
     * finish.
     */
    private lateinit var txt: String

    override fun builderInit() {
        super.builderInit()
    }


    /**
     * Creates the arguments Bundle if none exists and stores path under the "path" key that
     * onCreate reads back; a null path is stored as null.
     */
    private fun arguments(path: String? = null): Bundle? {
        if (arguments == null) {
            arguments = Bundle()
        }
        return arguments?.apply {
            putString("path", path)
        }
    }


    /**
     * Expects the Bundle that newInstance always sets up; the !! fails for an instance without
     * arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments!!.apply {
            path = getString("path")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned before builderInit, because initView and the later setup steps
        // read binding.recyclerView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nc_push_photo, container, false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
    }


    /**
     * Sets up a 3-column grid over listData.
     */
    override fun initView() {
        gridManager = GridLayoutManager(activity!!,3)
        binding.recyclerView.layoutManager = gridManager
        listData = ArrayList()
        photoAdapter = GridPhotoPushAdatper(activity!!, listData!!)
        binding.recyclerView.adapter = photoAdapter
        // With a preset path, the image is compressed and added at once without opening the
        // picker; otherwise the picker opens for all MAX_COUNT slots.
        if(path!=null) {
            val path1 = path
            // The lowercase check keeps GIFs as GIFs even for names like "A.GIF"; every other
            // extension is compressed into a new .jpg path.
            val newPaht = path1!!.lowercase().let {
                when{
                    it.endsWith(".gif") -> imageCompress(path1, activity!!.newPath(".gif"))
                    else -> imageCompress(path1, activity!!.newPath(".jpg"))
                }
            }
            photoAdapter.listData.add(
                ImagePickAdapter.ImageVO(
                    path1,
                    newPaht!!,
                    getImageBounds(path1),
                    ImagePickAdapter.ImageState.INIT
                )
            )
            photoAdapter.notifyDataSetChanged()
        }else{
            imageSelect(MAX_COUNT-listData!!.size)
        }
    }

    override fun initEvent() {
        // The add tile reopens the picker for only the remaining slots.
        photoAdapter.onAddListener = {
            imageSelect(MAX_COUNT-listData!!.size)
        }
        // The index is checked against the list size before removal, so a stale position does
        // nothing.
        photoAdapter.onDeleteListener = {
            if (it<listData!!.size) {
                listData!!.removeAt(it)
                photoAdapter.notifyDataSetChanged()
            }
            if (listData!!.size > 0&&listData!!.size<9) {
                    onCanSelectPhoto?.invoke(true)
             }
            else if  (listData!!.size == 9) {
                onCanSelectPhoto?.invoke(false)
            }
            else if  (listData!!.size == 0){
                reInitButton?.invoke()
            }
        }
        // pushOnclick is a shared callback that this fragment takes over; only type 0 starts a
        // photo post, and other types are ignored.
        pushOnclick = {txt,type,id,isSelected->
            when(type) {
                0 -> {
                    finalPush(txt,id,isSelected)

                }
            }
        }
    }
    // Uploads the compressed images first; the originals follow in pushReal()
    private fun finalPush(text: String,boardId: Long,selete: Boolean){
        // Stored in fields because push, at the end of the upload chain, reads these values rather
        // than parameters.
        this.txt=text
        this.boardId=boardId
        this.isSelected=selete
      // Users with no mobile number on record are sent to LoginActivity with mode 4 instead of
      // posting, and nothing is uploaded.
      if (activity!!.userPreferences.mobile.isEmpty()){
          toast(ToastMessage.BIND_MOBILE)
          // activityToView supplies the view passed into LoginActivity.startAction.
          val view = activityToView(activity!!, activity!!.newPath())
          startActivity(LoginActivity.startAction(activity!!, view, 4))
      }else{
          loadingDialog.show()

          val fileList = ArrayList<PutObject>()
          // ADD items are the grid's add tile, not images, so they are excluded here; ERROR items
          // are dropped by the next filter.
          val dataList = listData!!.filter { item -> item.state != ImagePickAdapter.ImageState.ADD }
          Observable.fromIterable(dataList)
              .filter { it.state != ImagePickAdapter.ImageState.ERROR }
              .map {
                  // GIFs go under the GIF upload key and everything else under the general key;
                  // the check uses realUrl but uploads the compressed url.
                  val uploadFile=when {
                      it.realUrl!!.lowercase().endsWith(".gif") ->  PutObject(Constants.getCommunityPublishUploadKeyGIF(), it.url)
                      else -> PutObject(Constants.getCommunityPublishUploadKey(), it.url)
                  }
                  // Items already in state SUCCESS have their job marked SUCCESS with the existing
                  // url, so they start out as done.
                  when (it.state) {
                      ImagePickAdapter.ImageState.SUCCESS -> {
                          uploadFile.url = it.url
                          uploadFile.state = PutObject.State.SUCCESS
                      }
                      else -> {}
                  }
                  // The tag links each upload job back to its grid item so that the result can
                  // update that item.
                  uploadFile.tag = it
                  uploadFile
              }
              .subscribeOn(Schedulers.io())
              .unsubscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(object : Observer<PutObject> {
                  // Uploading starts only after every item has been turned into a job, so fileList
                  // is complete before putFileList reads it.
                  override fun onComplete() {
                      upload(fileList)
                  }

                  override fun onSubscribe(d: Disposable) {
                  }

                  // A failure while building the jobs ends the post here and never reaches upload.
                  override fun onError(e: Throwable) {
                      loadingDialog.dismiss()
                      toast("图片上传失败")
                  }

                  override fun onNext(value: PutObject) {
                      fileList.add(value)
                  }

              })
      }
    }


    /**
     * Sends the compressed-file jobs; on each result, a successful job writes the uploaded url
     * into its item and marks it SMALL.
     */
    fun upload( fileList: ArrayList<PutObject>){
        putFileList(fileList)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<PutObject> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        loadingDialog.dismiss()
                        toast("图片上传失败,请检查网络")
                    }

                    override fun onNext(uploadFile: PutObject) {
                        if (uploadFile.state == PutObject.State.SUCCESS) {
                            val mode = uploadFile.tag as ImagePickAdapter.ImageVO
                            mode.url = uploadFile.url
                            mode.state = ImagePickAdapter.ImageState.SMALL
                        }
                        // The check reads the states kept in fileList itself, so it passes only
                        // once no job there is still INIT; it may run on several callbacks.
                        if (fileList.filter { it.state == PutObject.State.INIT }.isEmpty()) {
                            // Even one ERROR job stops the chain with a retry toast, and the
                            // original files are not uploaded.
                            if (fileList.filter { it.state == PutObject.State.ERROR }.isEmpty()) {
                                pushReal()
                            } else {
                                loadingDialog.dismiss()
                                toast("图片上传失败，请检查网络后重试")
                            }
                        }
                    }
                })
    }
    /**
     * Rebuilds the jobs from the same items, but each job now points at the original file in
     * realUrl instead of the compressed url.
     */
    private fun pushReal(){
        val fileList = ArrayList<PutObject>()
        val dataList = listData!!.filter { item -> item.state != ImagePickAdapter.ImageState.ADD }
        Observable.fromIterable(dataList)
                .filter { it.state != ImagePickAdapter.ImageState.ERROR }
                .map {
                    val uploadFile=when {
                        it.realUrl!!.lowercase().endsWith(".gif") ->  PutObject(Constants.getCommunityPublishUploadKeyGIF(), it.realUrl!!)
                        else -> PutObject(Constants.getCommunityPublishUploadKey(), it.realUrl!!)
                    }
                    // Only items still in state SUCCESS are marked done ahead of time; items set
                    // to SMALL by upload are sent again.
                    when (it.state) {
                        ImagePickAdapter.ImageState.SUCCESS -> {
                            uploadFile.url = it.realUrl!!
                            uploadFile.state = PutObject.State.SUCCESS
                        }
                        else -> {}
                    }
                    uploadFile.tag = it
                    uploadFile
                }
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<PutObject> {
                    override fun onComplete() {
                        uploadRealPic(fileList)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        loadingDialog.dismiss()
                        toast("图片上传失败")
                    }

                    override fun onNext(value: PutObject) {
                        fileList.add(value)
                    }

                })
    }
    /**
     * The second upload stage: a successful job stores its uploaded url in realUrl and marks the
     * item SUCCESS, which is the state push selects.
     */
    private fun uploadRealPic( fileList: ArrayList<PutObject>){
        putFileList(fileList)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<PutObject> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        loadingDialog.dismiss()
                        toast("图片上传失败,请检查网络")
                    }

                    override fun onNext(uploadFile: PutObject) {
                        if (uploadFile.state == PutObject.State.SUCCESS) {
                            val mode = uploadFile.tag as ImagePickAdapter.ImageVO
                            mode.realUrl = uploadFile.url
                            mode.state = ImagePickAdapter.ImageState.SUCCESS
                        }
                        // As in upload, push runs only when no job in fileList is still INIT and
                        // none is ERROR.
                        if (fileList.filter { it.state == PutObject.State.INIT }.isEmpty()) {
                            if (fileList.filter { it.state == PutObject.State.ERROR }.isEmpty()) {
                                push()
                            } else {
                                loadingDialog.dismiss()
                                toast("图片上传失败，请检查网络后重试")
                            }
                        }
                    }
                })
    }


    /**
     * Sends only SUCCESS items, as a JSON array of each item's image value, with the saved text
     * and etype 2.
     */
    fun push(){
        val imageList = listData!!
                .filter { item -> item.state == ImagePickAdapter.ImageState.SUCCESS }
                .map { it.image }
        log("上传图片==" + GSON.toJson(imageList))
        // When isSelected is true the post goes out without forum_id; otherwise it is sent to
        // boardId.
        val create = apiRetrofit.create(RESTInterface.Community::class.java)
        (
                if (isSelected) create.essay(txt,GSON.toJson(imageList),etype = 2)
                else create.essay(txt, GSON.toJson(imageList),etype = 2,forum_id = boardId)
                )
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The subscription is registered with addDisposable and bound to the
                        // fragment lifecycle.
                        addDisposable(d)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.dismiss()
                    }

                    // The dialog closes on any reply. Only code 200 returns RESULT_OK and finishes
                    // the activity; any other code shows the server's msg.
                    override fun onNext(value: MsgStateVO) {
                        loadingDialog.dismiss()
                        if (value.code == 200) {
                            toast("发布成功")
                            activity!!.setResult(Activity.RESULT_OK)
                            activity!!.finish()
                        } else toast(value.msg.toString())
                    }
                })
    }

    override fun initFinish() {
    }
    companion object {
        /**
         * The only creation path that sets up the arguments onCreate needs; pass path to start
         * with a preset image.
         */
        fun newInstance(path:String?=null): PhotoPushFragment{
            val fragment= PhotoPushFragment()
            fragment.arguments(path)
            return fragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each returned path is compressed the same way as in initView and added as an INIT item;
        // the list grows by the number of picks.
        imageSelectResult(requestCode, resultCode, data){
            list ->
            val newList=ArrayList<ImagePickAdapter.ImageVO>()
            list.forEach { item ->
                val newPaht = item.lowercase().let {
                    when{
                        it.endsWith(".gif") -> imageCompress(item, activity!!.newPath(".gif"))
                        else -> imageCompress(item, activity!!.newPath(".jpg"))
                    }
                }
                newList.add(ImagePickAdapter.ImageVO(item, newPaht, getImageBounds(item), ImagePickAdapter.ImageState.INIT))
            }
            photoAdapter.listData.addAll(newList)
            photoAdapter.notifyDataSetChanged()
        }
        // The button state is updated on every result, including ones imageSelectResult does not
        // handle; the thresholds are the same as after a delete.
        if (listData!!.size > 0&&listData!!.size<9) {
               onCanSelectPhoto?.invoke(true)
        } else if  (listData!!.size == 9) {
                onCanSelectPhoto?.invoke(false)
        }else if  (listData!!.size == 0){
                reInitButton?.invoke()
        }
    }

    /**
     * Public entry for opening the picker from outside the grid, limited to the free slots.
     */
    fun addPhotos(){
        imageSelect(MAX_COUNT-listData!!.size)
    }
}
