/*
 * Wraps the settings screen's network calls: checking whether the user name may be edited, saving
 * name and gender, requesting a phone code, uploading a picture and saving profile details. Each
 * call builds a Retrofit service, subscribes on the io scheduler and observes on the Android main
 * thread. It then turns the reply into onSuccess or onFail on the caller's HttpCallback. Picture
 * upload takes two steps: startUploadImage fetches an authorization value, then uploadImage posts
 * the file bytes through a separate OkHttp client. update writes the saved fields into user
 * preferences and posts an UpdateUserInfo event only after the server accepts them.
 */
package com.selmerio.yanxi.view.activity.setting

import android.content.Context
import android.widget.Toast
import com.google.gson.Gson
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.base.HttpCallback
import com.selmerio.yanxi.base.ICompositeDisposable
import com.selmerio.yanxi.entity.info.UpdateUserInfo
import com.selmerio.yanxi.entity.net.Authorization
import com.selmerio.yanxi.entity.net.LoginInfoVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.UploadBssResult
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.AppRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.authorizationRetrofit
import com.selmerio.yanxi.util.FileUtils
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.simple.eventbus.EventBus
import java.io.IOException

object SettingRequest {


    /**
     * Asks the server whether the name can be edited. A reply with code 200 calls onSuccess with
     * an empty string, and any other code or an error calls onFail with an empty string, so
     * callers learn only the yes or no outcome.
     */
    fun checkEditUserName(act: LifecycleProvider<*>, callbak: HttpCallback<String>) {
        // bindToLifecycle ties the stream to the given provider, so it ends when that lifecycle
        // ends.
        apiRetrofit.create(RESTInterface.User::class.java).checkEditUserName()
                .compose(act.bindToLifecycle<MsgStateVO>())
                .subscribeOn(Schedulers.io())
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
                        callbak.onFail("")
                    }

                    override fun onNext(t: MsgStateVO) {
                        if (t.code == 200) {
                            callbak.onSuccess("")
                        } else {
                            callbak.onFail("")
                        }

                    }

                })
    }

    /**
     * Sends the new name and gender, with gender converted to its decimal text, so 1 becomes "1".
     * Unlike checkEditUserName, a rejected reply passes the server's msg to onFail, so the screen
     * can show the reason.
     */
    fun editSimpleInfo(name: String, gender: Int, act: LifecycleProvider<*>, callbak: HttpCallback<String>) {

        apiRetrofit.create(RESTInterface.User::class.java).updUname(name, gender.toString())
                .compose(act.bindToLifecycle<MsgStateVO>())
                .subscribeOn(Schedulers.io())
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
                        callbak.onFail("")
                    }

                    override fun onNext(value: MsgStateVO) {
                        if (value.code == 200) {
                            callbak.onSuccess("")
                        } else {
                            callbak.onFail(value.msg!!)
                        }
                    }

                })

    }

    /**
     * Requests a phone code for mobile, passing type through unchanged. The subscription is also
     * added to diposable, so its owner can cancel it as well as the lifecycle binding.
     */
    fun getMobileCode(mobile: String, type: Int, act: LifecycleProvider<*>, diposable: ICompositeDisposable, callbak: HttpCallback<String>) {

        apiRetrofit.create(RESTInterface.User::class.java).phonecode(mobile, type)
                .compose(act.bindToLifecycle<MsgStateVO>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        diposable.addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callbak.onFail("")
                    }

                    // On code 200 the callback receives the mobile number back. On any other code
                    // only a toast with the server message is shown and the callback is not
                    // called, so the caller sees neither success nor failure.
                    override fun onNext(t: MsgStateVO) {
                        if (t.code == 200) {
                            callbak.onSuccess(mobile)
                        } else {
                            Toast.makeText(SampleApplication.getmApplicationContext(), t.msg, Toast.LENGTH_SHORT).show()
                        }
                    }

                })

    }


    /**
     * First step of a picture upload: fetches an authorization value from a separate Retrofit
     * instance and hands it to uploadImage along with the file path. Only this step's errors reach
     * onFail here; later failures are reported by uploadImage. No lifecycle provider is taken, so
     * this request is not bound to a screen.
     */
    fun startUploadImage(picFilePath: String, callbak: HttpCallback<String>) {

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
                        // The value at value.msg.authorization is sent unchanged as the
                        // Authorization header of the upload.
                        uploadImage(value.msg.authorization, picFilePath, callbak)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callbak.onFail("")
                    }
                })
    }

    // Posts the raw image bytes with the fetched authorization and reports the resulting image URL
    private fun uploadImage(authorization: String, picFilePath: String, callbak: HttpCallback<String>) {


        // Reads the whole file into memory. The body is labelled application/octet-stream whatever
        // the file holds, while the query string asks for a jpg extension.
        val postData = FileUtils.readFile2Bytes(picFilePath)
        val body = RequestBody.create(MediaType.parse("application/octet-stream"), postData)

        val request = Request.Builder()
                .url("https://upload.example/upload?bucket=djyimg&extendname=jpg")
                .addHeader("Authorization", authorization)
                .post(body)
                .build()

        // enqueue runs the request asynchronously, and OkHttp calls these methods on its own
        // background thread, so callbak is not called on the main thread here, unlike in the other
        // methods.
        val call = AppRetrofit.okUploadHttp.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callbak.onFail("")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // A null body leaves data null, which Gson turns into a null result, so the else
                // branch reports failure.
                val data = response.body()?.string()
                try {
                    val result = Gson().fromJson(data, UploadBssResult::class.java)
                    // Only status 1 counts as success, and the reported URL is the fixed image
                    // host followed by xbssfilename. A parse exception is caught below and also
                    // ends in onFail.
                    if (result != null && result.status == 1) {
                        callbak.onSuccess("https://images.example/${result.data.xbssfilename}")
                    } else {
                        callbak.onFail("")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callbak.onFail("")
                }
            }
        })

    }


    /**
     * Saves gender, birth, head image and intro from data to the server. birth and headimg must be
     * non-null because they are forced with !!, and the request is not bound to a lifecycle.
     */
    fun update(context: Context, data: LoginInfoVO.DataBean, callbak: HttpCallback<String>) {
        // Kotlin's toString on a nullable value turns a null intro into the text "null", which is
        // then both sent and stored.
        val intro = data.intro.toString()
        apiRetrofit.create(RESTInterface.User::class.java).updateUserInfo(data.gender, data.birth!!, data.headimg!!, intro)
                .subscribeOn(Schedulers.io())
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
                        callbak.onFail("")
                    }

                    // Local state changes only after code 200: preferences receive the same values
                    // that were sent, so the stored profile matches the server. After that an
                    // UpdateUserInfo event is posted to the default EventBus, and then onSuccess
                    // runs.
                    override fun onNext(value: MsgStateVO) {
                        if (value.code == 200) {
                            val preferences = getUserPreferences(context)
                            preferences.run {
                                birth = data.birth!!
                                gender = data.gender
                                // this.intro names the preference property, because inside run a
                                // bare intro would resolve to the local value computed above.
                                this.intro = intro
                                headImg = data.headimg!!
                            }

                            EventBus.getDefault().post(UpdateUserInfo())
                            callbak.onSuccess("")


                        } else {
                            callbak.onFail("")
                        }
                    }

                })

    }


}
