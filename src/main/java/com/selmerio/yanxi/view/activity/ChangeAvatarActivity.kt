/*
 * Lets a user view their avatar full-screen and, when enabled by the launching intent, replace it
 * with a new picture. Control runs through a chain: a tap starts image selection, onActivityResult
 * crops the chosen picture into a fresh jpg path, and the crop result fetches an upload
 * authorization. That authorization is used to post the file bytes, and the returned file name
 * becomes the new avatar URL sent by update(). On success the stored user preferences are updated,
 * an UpdateUserInfo event is posted and the activity finishes. Failures along the chain hide the
 * loading dialog and show a toast.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.net.Authorization
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.UploadBssResult
import com.selmerio.yanxi.entity.info.UpdateUserInfo
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.AppRetrofit
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.authorizationRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.FileUtils
import com.selmerio.yanxi.util.imageCrop
import com.selmerio.yanxi.util.imageCropResult
import com.selmerio.yanxi.util.imageSelect
import com.selmerio.yanxi.util.imageSelectResult
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.util.KeyBoardUtil
import com.selmerio.yanxi.util.checkReadStoragePermission
import com.selmerio.yanxi.view.dialog.LoadingDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.act_change_avatar.*

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.simple.eventbus.EventBus

class ChangeAvatarActivity: BaseKuGouActivity() {

    companion object {
        /**
         * Intent extra keys: AVATAR carries the current image URL, and TYPE decides whether the
         * change button is shown.
         */
        val AVATAR = "AVATAR"
        val TYPE = "TYPE"
    }

    /**
     * Stays empty until an upload succeeds; the initView local of the same name shadows it rather
     * than setting it.
     */
    var avatar = ""
    private var picFilePath = ""
    /**
     * Prefixed directly to the uploaded file name with no separator added, so it keeps its
     * trailing slash.
     */
    private var IMG_BASE_URL      = "https://img.example/"

    /**
     * Lazy, so the dialog is only built the first time an upload starts.
     */
    val loadingDialog by lazy { LoadingDialog(ChangeAvatarActivity@this) }

    override fun getLayoutId(): Int = R.layout.act_change_avatar

    override fun initView() {
        val avatar = intent.getStringExtra(AVATAR)
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels
        // Sets the view height to the screen width, e.g. a 1080 px wide screen gives a 1080 px
        // tall image area.
        iv_avatar.layoutParams.let {
            (it as ConstraintLayout.LayoutParams).let {
                it.height = widthPixels
                iv_avatar.layoutParams = it
            }
        }
        if (avatar.isNotEmpty()) {
            Glide.with(ChangeAvatarActivity@this).load(avatar).into(iv_avatar)
        } else {
            Glide.with(ChangeAvatarActivity@this).load(R.drawable.ic_default_avatar).into(iv_avatar)
        }
        // TYPE defaults to 0, which hides the button; any non-zero value enables changing the
        // avatar.
        if (intent.getIntExtra(TYPE, 0) != 0) {
            tv_change_avatar.setOnClickListener {
                if (!NetworkUtils.isNetworkConected(ChangeAvatarActivity@this)) {
                    toast("网络未连接")
                } else {
                    checkReadStoragePermission(ChangeAvatarActivity@this)
                    imageSelect()
                }
            }
        } else {
            tv_change_avatar.visibility = View.GONE
        }
        cl_bg.setOnClickListener { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imageSelectResult(requestCode, resultCode, data) {
            // Each selection gets a new jpg path, and the crop writes into it; uploadImage later
            // reads this same field, so it must be set before the crop result arrives.
            picFilePath = newPath(".jpg")
            imageCrop(it[0], picFilePath)
        }
        // A finished crop starts the upload chain with getAuthorization.
        imageCropResult(requestCode, resultCode, data) {
            getAuthorization()
        }
    }

    fun update() {
        // Snapshot of the stored profile; its gender and intro are resent unchanged alongside the
        // new avatar URL.
        val userInfo = getUserPreferences(ChangeAvatarActivity@this)
        // The stored birth is sent here and written back to preferences on success, so both stay
        // equal.
        apiRetrofit.create(RESTInterface.User::class.java).updateUserInfo(userInfo.gender, userInfo.birth,
                avatar, userInfo.intro).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : NetObserver<MsgStateVO> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.hide()
                        toast("保存失败，请稍后重试", Toast.LENGTH_SHORT)
                    }

                    override fun onNext(value: MsgStateVO) {
                        if (value.code == 200) {
                            // Only after the server returns 200 is the new URL stored as headImg,
                            // and the other fields are rewritten from the snapshot.
                            getUserPreferences(this@ChangeAvatarActivity).let {
                                it.birth = userInfo.birth
                                it.gender = userInfo.gender
                                it.intro = userInfo.intro
                                it.headImg = avatar
                            }
                            loadingDialog.hide()
                            toast("保存成功", Toast.LENGTH_SHORT)
                            Glide.with(this@ChangeAvatarActivity).load(avatar).into(iv_avatar)
                            // Lets subscribers elsewhere refresh their copy of the user info.
                            EventBus.getDefault().post(UpdateUserInfo())
                            finish()
                        } else {
                            // A non-200 reply shows the server message and keeps the activity open
                            // so the user can retry.
                            Toast.makeText(this@ChangeAvatarActivity, value.msg!!, Toast.LENGTH_SHORT).show()
                            loadingDialog.hide()
                        }
                    }

                })
    }

    private fun getAuthorization() {
        loadingDialog.show()
        loadingDialog.title.setText("上传中...")
        // Shows the dialog first so that every error path below has a dialog to hide.
        authorizationRetrofit.create(RESTInterface.Authorization::class.java).getAuthorizationConfigUrl()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<Authorization> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    // The authorization string from the reply is passed on as the upload request's
                    // Authorization header.
                    override fun onNext(value: Authorization) {
                        value.getMsg().let {
                            uploadImage(it.authorization)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.hide()
                        toast("修改头像失败，请稍后重试")
                    }
                })
    }

    /**
     * Reads the whole cropped file into memory and posts it as raw octet-stream bytes. The OkHttp
     * callbacks run off the main thread, which is why failures are routed through handler instead
     * of touching the UI directly.
     */
    private fun uploadImage(authorization: String) {
        val postData = FileUtils.readFile2Bytes(picFilePath)
        val body = RequestBody.create(MediaType.parse("application/octet-stream"), postData)
        val request = Request.Builder().url("https://upload.example/upload?bucket=djyimg&extendname=jpg")
                .addHeader("Authorization", authorization).post(body).build()
        AppRetrofit.okUploadHttp.newCall(request).enqueue(object : okhttp3.Callback {

            override fun onFailure(call: Call, e: IOException) {
                handler.sendEmptyMessage(0)
            }

            override fun onResponse(call: Call, response: Response) {
                val data = response.body()?.string()
                // A null result, a status other than 1, or any parse exception all end the same
                // way, as message 0.
                try {
                    val result = Gson().fromJson(data, UploadBssResult::class.java)
                    if (result != null && result.status == 1) {
                        // For example, a returned name of "x.jpg" gives IMG_BASE_URL followed by
                        // "x.jpg"; update() then switches to the main thread through observeOn.
                        avatar = IMG_BASE_URL + result.data.xbssfilename
                        update()
                    } else {
                        handler.sendEmptyMessage(0)
                    }
                } catch (e: Exception) {
                    handler.sendEmptyMessage(0)
                }

            }
        })
    }

    // 0: upload request failed, 1: toggle the soft keyboard if it is active
    internal var handler: Handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            0 -> {
                // Dismisses rather than hides the dialog, unlike the other failure paths.
                loadingDialog.dismiss()
                toast("请求超时")
            }
            1 -> {
                // Toggles the soft input only when KeyBoardUtil reports it as active.
                if (KeyBoardUtil.isActive(ChangeAvatarActivity@this)) {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).let {
                        it.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                                InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
            }
            else -> run {}
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        false
    })

}
