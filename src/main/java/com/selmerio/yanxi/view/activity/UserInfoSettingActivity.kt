/*
 * Shows the stored user profile (avatar, nickname, intro, gender, id) and lets the user replace
 * the avatar through a chain of calls. Tapping the avatar picks an image, and onActivityResult
 * crops it into picFilePath. getAuthorization then fetches an upload authorization, uploadImage
 * posts the file bytes with OkHttp, and update sends the profile with the new avatar URL. On
 * success, update writes the values to userPreferences and posts UpdateUserInfo on EventBus, which
 * this activity also receives in onUpdateUserEvent to redraw its views. EventBus registration in
 * initView is paired with unregistration in onDestroy.
 */
package com.selmerio.yanxi.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.info.UpdateUserInfo
import com.selmerio.yanxi.entity.net.Authorization
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.UploadBssResult
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.AppRetrofit
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.authorizationRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.FileUtils
import com.selmerio.yanxi.util.checkReadStoragePermission
import com.selmerio.yanxi.util.imageCrop
import com.selmerio.yanxi.util.imageCropResult
import com.selmerio.yanxi.util.imageSelect
import com.selmerio.yanxi.util.imageSelectResult
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.dialog.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.act_user_info_setting.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.io.IOException

class UserInfoSettingActivity : BaseKuGouActivity() {


    /**
     * Seeded with the stored head image in initView, then replaced by the uploaded URL just before
     * update(), which sends whatever this holds.
     */
    private var avatar: String = ""
    /**
     * Written when a picked image is sent to cropping and read back by uploadImage, so it names
     * the cropped file that gets uploaded.
     */
    private var picFilePath: String = ""

    /**
     * Prefix joined to the file name returned by the upload service to build the avatar URL.
     */
    private var IMG_BASE_URL = "https://images.example/"
    /**
     * Created on first use; getAuthorization shows it, and it stays up until update's outcome
     * hides it or the handler dismisses it.
     */
    val loadingDialog by lazy { LoadingDialog(this) }

    override fun setStatusBar() {
        StatusBarUtils.setStatusBar(this, Color.WHITE, true)
    }


    override fun initView() {

        val userPreferences = userPreferences


        Glide.with(this)
                .load(userPreferences.headImg)
                .apply(RequestOptions().error(R.drawable.ic_default_avatar))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(iv_user_avatar)

        tv_user_intro.text = userPreferences.intro

        tv_user_nickname.text = userPreferences.realName

        // Gender 0 and 1 both show the boy icon here; any other value leaves the image as the
        // layout set it.
        when (userPreferences.gender) {
            0, 1 -> iv_user_gender.setImageResource(R.drawable.icon_boy)
            2 -> iv_user_gender.setImageResource(R.drawable.icon_girl)
            else -> {
            }
        }
        avatar = userPreferences.headImg

        iv_user_avatar.setOnClickListener {
            // Checked before picking, because a cropped image is uploaded straight away with no
            // later chance to retry.
            if (!NetworkUtils.isNetworkConected(this)) {
                toast("网络未连接")
                return@setOnClickListener
            }
            checkReadStoragePermission(this)
            imageSelect()
        }
        tv_user_id.text = userPreferences.uid.toString()

        tv_title.text = "编辑资料"

        fl_user_nickname.setOnClickListener {
            val intent = Intent(this, EditNicknameActivity::class.java)
            intent.putExtra("NICKNAME", tv_user_nickname.text.toString())
            startActivity(intent)
        }


        fl_edit_intro.setOnClickListener {
            val intent = Intent(this, EditIntroActivity::class.java)
            startActivity(intent)
        }

        // Stays registered until onDestroy, so UpdateUserInfo events, including the one update()
        // posts itself, reach onUpdateUserEvent while the screen exists.
        EventBus.getDefault().register(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_user_info_setting
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both helpers receive every result; the selection callback crops only the first chosen
        // image into a fresh .jpg path, and an empty list does nothing.
        imageSelectResult(requestCode, resultCode, data, {
            if (it.size > 0) {
                picFilePath = newPath(this, ".jpg")
                imageCrop(it[0], picFilePath)
            }
        })
        // A finished crop starts the upload chain; picFilePath already names the crop output at
        // this point.
        imageCropResult(requestCode, resultCode, data, {
            getAuthorization()
        })
    }

    /**
     * The stored birth date and gender are resent unchanged. Only the intro and the avatar change
     * here.
     */
    fun update() {
        val intro = tv_user_intro.text.toString()
        val birth = userPreferences.birth
        val requestProfile = apiRetrofit.create(RESTInterface.User::class.java)
                .updateUserInfo(userPreferences.gender, birth, avatar, intro!!)
        requestProfile.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The dialog opened by getAuthorization is closed here on a network error
                        // and below on either reply code.
                        loadingDialog.hide()
                        toast("保存失败，请稍后重试")
                    }

                    override fun onNext(t: MsgStateVO) {
                        // Only code 200 counts as saved; birth and gender are written back with
                        // the same values they were sent with, while intro and headImg take the
                        // new ones.
                        if (t.code == 200) {
                            UmengDataReportUtil.onEvent(this@UserInfoSettingActivity, R.string.v102_editpersonalinfo_success)
                            val userOperationPreferences = userPreferences
                            userOperationPreferences.birth = birth
                            userOperationPreferences.gender = userPreferences.gender
                            userOperationPreferences.intro = intro
                            userOperationPreferences.headImg = avatar
                            loadingDialog.hide()
                            toast("保存成功")
                            // Other listeners and this activity's own onUpdateUserEvent redraw
                            // from the preferences just written.
                            EventBus.getDefault().post(UpdateUserInfo())
                        } else {
                            toast(t.msg!!)
                            loadingDialog.hide()
                        }
                    }
                })

    }


    /**
     * @brief 获取上传图片的权限地址
     */
    private fun getAuthorization() {
        // Shown here for the whole chain of authorization, upload and profile update.
        loadingDialog.show()
        loadingDialog.title.text = "上传中..."

        val requestManage = authorizationRetrofit.create(RESTInterface.Authorization::class.java).getAuthorizationConfigUrl()
        requestManage.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<Authorization> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    // The authorization string is handed on to uploadImage as the request header
                    // without any status check.
                    override fun onNext(value: Authorization) {
                        uploadImage(value.msg.authorization)
                    }

                    // A failed authorization request only closes the dialog; no message is shown.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.hide()
                    }
                })

    }

    /**
     * @brief 上传图片到服务器
     */
    private fun uploadImage(authorization: String) {

        // The whole cropped file is read into memory and sent as a raw octet-stream body.
        val postData = FileUtils.readFile2Bytes(picFilePath)

        val requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), postData)
        // Bucket and file extension are fixed in the query string, so every upload is stored as
        // jpg.
        val request = Request.Builder().url("https://upload.example/upload?bucket=djyimg&extendname=jpg")
                .addHeader("Authorization", authorization)
                .post(requestBody)
                .build()

        // enqueue runs the request asynchronously, and its callbacks arrive on an OkHttp thread,
        // so failure paths go through the handler to reach the main thread.
        val call = AppRetrofit.okUploadHttp.newCall(request)

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.sendEmptyMessage(0)
            }

            // This runs on an OkHttp worker thread, not the main thread. Only status 1 leads on to
            // update(); any other reply or a parse error goes to the handler like a failure.
            override fun onResponse(call: Call, response: Response) {
                val data = response.body()?.string()
                try {
                    val uploadBssResult = Gson().fromJson<UploadBssResult>(data, UploadBssResult::class.java)
                    if (uploadBssResult != null && uploadBssResult.status == 1) {
                        // For example, a returned xbssfilename of "a.jpg" makes avatar
                        // IMG_BASE_URL followed by "a.jpg".
                        avatar = IMG_BASE_URL + uploadBssResult.data.xbssfilename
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

    /**
     * The no-argument Handler binds to the thread that creates it, here the main thread during
     * activity construction. It ignores the message contents, so a network failure, a bad status
     * and a parse error all close the dialog with the same timeout toast.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            loadingDialog.dismiss()
            toast("请求超时")
        }
    }

    /**
     * Refreshes nickname, gender icon, intro and avatar from userPreferences; unlike initView,
     * gender 0 leaves the icon unchanged here, and the avatar also gets a placeholder while
     * loading.
     */
    @Subscriber
    fun onUpdateUserEvent(event: UpdateUserInfo) {

        val userPreferences = userPreferences

        tv_user_nickname.text = userPreferences.realName

        when (userPreferences.gender) {
            1 -> iv_user_gender.setImageResource(R.drawable.icon_boy)
            2 -> iv_user_gender.setImageResource(R.drawable.icon_girl)
            else -> {
            }
        }
        tv_user_intro.text = userPreferences.intro

        Glide.with(this)
                .load(userPreferences.headImg)
                .apply(RequestOptions.bitmapTransform(CircleCrop())
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar))
                .into(iv_user_avatar)
    }
}
