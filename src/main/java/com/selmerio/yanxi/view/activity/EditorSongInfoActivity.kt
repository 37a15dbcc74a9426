/*
 * Lets the user change a song list's cover picture and open the name editor. A caller gets an
 * Intent from startAction carrying the list id, name and cover URL, and initStart reads them back.
 * Tapping the picture row starts image selection, and onActivityResult chains the selection into a
 * crop and then into uploadAndUpdate. That method uploads the cropped file and passes the returned
 * URL to update, which saves it for the list through the REST interface. Tapping the title row
 * opens CreateSongActivity, and a returned name replaces the label.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityEditorsonginfoBinding
import com.selmerio.yanxi.entity.net.CreateSongList
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.PutObject
import com.selmerio.yanxi.util.imageCrop
import com.selmerio.yanxi.util.imageCropResult
import com.selmerio.yanxi.util.imageSelect
import com.selmerio.yanxi.util.imageSelectResult
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.util.putFile
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.sdk25.coroutines.onClick

class EditorSongInfoActivity: BaseActivity(), IInitialize {


    lateinit var binding: ActivityEditorsonginfoBinding
    /**
     * Stays 0 until initStart reads it from the intent; update sends it as the list to change.
     */
    private var songListId: Int = 0
    private var songName = ""
    private var pictureUrl = ""
    companion object {
        /**
         * Public because the same key also reads the new name from the result intent returned by
         * the name editor.
         */
        val SONG_NAME = "songName"
        private val PICTURE_URL = "pictureUrl"
        private val SONGLIST_ID = "songListId"
        /**
         * Only builds the Intent, so the caller must start it; the three keys match those read in
         * initStart.
         */
        fun startAction(context: Context, songListId : Int ,songName : String,pictureUrl : String) : Intent {
            return Intent(context,EditorSongInfoActivity::class.java).also {
                it.putExtra(SONG_NAME,songName)
                it.putExtra(PICTURE_URL,pictureUrl)
                it.putExtra(SONGLIST_ID,songListId)
            }
        }
    }
    /**
     * Holds the local cropped file path first, then the uploaded URL once the upload reports
     * SUCCESS.
     */
    var selectPath = ""
    /**
     * Crop output path, set before the crop starts so that the crop result can copy it into
     * selectPath.
     */
    var tempImagePath = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before builderInit, since initView and initEvent use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_editorsonginfo)
        builderInit()
    }

    override fun initStart() {
        songName = intent.getStringExtra(SONG_NAME)
        pictureUrl = intent.getStringExtra(PICTURE_URL)
        // An intent without the id leaves songListId at 0.
        songListId = intent.getIntExtra(SONGLIST_ID, 0)
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.actEditorsonginfoTb)
        binding.actEditorsonginfoTvName.text = songName

        // Shows the starting cover; pictureUrl is kept so a failed upload can restore it.
        Glide.with(this).load(pictureUrl).apply(RequestOptions().transform(RoundedCorners(1))).into(binding.actEditorsonginfoIvPhoto)

    }

    override fun initEvent() {

        binding.actEditorsonginfoTb.binding.imgBack.onClick {
            finish()
        }

        binding.actEditorsonginfoLlPicture.onClick {
            imageSelect()
        }

        binding.actEditorsonginfoLlTitle.onClick {
            // Request code 1 is not checked on return; onActivityResult only looks for the
            // SONG_NAME extra.
            startActivityForResult(CreateSongActivity.startAction(activity,songListId,songName), 1)
        }
    }

    override fun initFinish() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every result, whatever the request or result code, whenever the returned data
        // carries a SONG_NAME extra.
        data?.getStringExtra(SONG_NAME)?.let {
            binding.actEditorsonginfoTvName.text = it
        }

        imageSelectResult(requestCode,resultCode,data){
            // only the first selected image is cropped
            tempImagePath = newPath(".jpg")
            imageCrop(
                it[0],
                tempImagePath
            )
        }
        // The cropped file is previewed at once, before the upload finishes.
        imageCropResult(requestCode,resultCode,data){
            selectPath = tempImagePath

            Glide.with(this).load(selectPath).apply(RequestOptions().transform(RoundedCorners(1))).into(binding.actEditorsonginfoIvPhoto)
            uploadAndUpdate()
        }
    }

    fun uploadAndUpdate(){
        val key = Constants.getSongPvUploadKey()
        // The upload runs on the io scheduler and its callbacks come back on the main thread, so
        // they can update views.
        putFile(PutObject(key,selectPath)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<PutObject> {
                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        toast("封面上传失败")
                        // Only the preview is reverted; selectPath still holds the local path.
                        Glide.with(this@EditorSongInfoActivity).load(pictureUrl).apply(RequestOptions().transform(RoundedCorners(1))).into(binding.actEditorsonginfoIvPhoto)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(uploadFile: PutObject) {
                        // Other states are ignored, so update runs only once the upload reports
                        // SUCCESS, with the uploaded URL.
                        if (uploadFile.state == PutObject.State.SUCCESS) {
                            selectPath = uploadFile.url
                            update(selectPath)
                        }
                    }
                })
    }

    fun update(url : String){
        // bindToLifecycle ties the request to this activity, and onSubscribe registers the
        // disposable that onDestroy releases.
        apiRetrofit.create(RESTInterface.Personal::class.java).updSongListPicture(songListId,url).compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<CreateSongList> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(value: CreateSongList) {

                        // Only code 200 counts as success; any other code shows the server's
                        // message.
                        if (value.code == 200) {

                            toast("修改成功")
                        } else {
                            toast(value.msg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        toast("保存失败，请稍后重试")

                    }
                })

    }

    override fun onResume() {
        super.onResume()
        // This page start is paired with the page end in onPause under the same page name.
        MobclickAgent.onPageStart("EditAlbum")
    }
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("EditAlbum")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the disposables collected through addDisposable, including the one from update.
        dispose()
    }
}
