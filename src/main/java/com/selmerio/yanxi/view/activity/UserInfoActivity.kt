/*
 * Shows the signed-in user's profile (avatar, gender, birthday, nickname, intro, uid, phone
 * binding) from userPreferences and lets the user edit it and save it to the server. Edits stay
 * only in the views and the genderInt and selectPath fields until the title-bar action calls
 * Models.uploadAndUpdate. That method uploads a newly cropped avatar first, then update() posts
 * gender, birthday, avatar and intro, and copies them into preferences on code 200. Nickname and
 * intro are edited in EditTextActivity and come back through onActivityResult, while the avatar
 * goes through the image select and crop results. Logout clears the stored session and opens
 * MainActivity and LoginActivity.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.utils.singleTasks
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityUserInfoBinding
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.PutObject
import com.selmerio.yanxi.util.imageCrop
import com.selmerio.yanxi.util.imageCropResult
import com.selmerio.yanxi.util.imageSelect
import com.selmerio.yanxi.util.imageSelectResult
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.util.putFile
import com.selmerio.yanxi.view.dialog.DatePickerDialog
import com.selmerio.yanxi.view.dialog.GenderPickerDialog
import com.selmerio.yanxi.view.dialog.HintDialog
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus

class UserInfoActivity : BaseActivity(), IInitialize {
    /**
     * Assigned in onCreate before builderInit; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityUserInfoBinding
    /**
     * headImg is the avatar URL already known to preferences, and selectPath is the avatar to
     * submit. uploadAndUpdate compares the two to decide whether an upload is needed, and
     * tempImagePath is where the crop writes its output.
     */
    var headImg = ""
    var selectPath = ""
    var tempImagePath = ""

    /**
     * Index into genderList, sent to the server unchanged, so 0, 1 and 2 map to the three labels
     * in list order.
     */
    var genderInt = 0
    val genderList = mutableListOf("保密", "男", "女")
    /**
     * Lazy, so each dialog is built on first use from initEvent, once the activity exists.
     */
    val genderPickerDialog by lazy { GenderPickerDialog(getActivity(), genderList) }
    val datePickerDialog by lazy { DatePickerDialog(getActivity()) }

    /**
     * Inner class, so its requests read and write this activity's binding and avatar fields
     * directly.
     */
    val models by lazy { Models() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info)

        // Runs after setContentView so that binding is set before any init hook touches views.
        builderInit()
    }

    override fun initStart() {
        val preferences = userPreferences
        // The modulo keeps the stored value inside genderList's range, for example a stored 4
        // becomes index 1.
        genderInt = preferences.gender % 3
        headImg = preferences.headImg
        // Starting equal to headImg marks "no new avatar" for uploadAndUpdate.
        selectPath = headImg
    }

    /**
     * Reads genderInt and headImg, so initStart must have run first.
     */
    override fun initView() {
        ImmersionBar.with(this)
                .init()
        ImmersionBar.setTitleBar(getActivity(), binding.laTitleBar)
        binding.tvGender.text = genderList[genderInt]

        binding.laTitleBar.binding.tvAction.text = "保存   "
        val preferences = userPreferences
        binding.tvGender.text = genderList[genderInt]
        binding.tvNickname.text = preferences.realName
        binding.tvBirthday.text = preferences.birth
        binding.tvIntro.text = preferences.intro
        // The same circleCrop option is used after cropping, so the preview matches the saved
        // look.
        Glide.with(this)
                .load(headImg)
                .apply(RequestOptions().circleCrop())
                .into(binding.imgHead)

        binding.tvUid.text = preferences.uid.toString()
    }


    override fun initEvent() {
        binding.laTitleBar.binding.laBack onClick {
            onBackPressed()
        }

        binding.laTitleBar.binding.laAction onClick {
            // The only path that saves; leaving by back keeps none of the edits, since preferences
            // are written only on update's success.
            models.uploadAndUpdate()
        }

        binding.laHead onClick {
            imageSelect()
        }

        binding.laGender onClick {
            // Opens the picker on the gender currently shown.
            genderPickerDialog.setPosition(genderInt)
            genderPickerDialog.show()
        }

        binding.laBirthday onClick {
            // Seeds the picker with the displayed birthday; onSelected clears selectDate again
            // after a pick.
            datePickerDialog.selectDate = binding.tvBirthday.text.toString()
            datePickerDialog.show()
        }

        binding.laNickname onClick {
            // The nickname editor opens only after the server allows the change.
            models.verifyIsUpdName()
        }

        binding.laIntro onClick {
            // The edited text returns in onActivityResult under REQUEST_INTRO.
            startActivityForResult(EditTextActivity.startAction(getActivity(), "个性签名", "", "说点什么吧╭(′▽`)╯~", binding.tvIntro.text.toString(), 60, 8, true), REQUEST_INTRO)
        }

        // The lambda parameter shadows the field, so the qualified this@ is needed to write the
        // activity's genderInt.
        genderPickerDialog.setOnSelected { genderInt ->
            this@UserInfoActivity.genderInt = genderInt
            binding.tvGender.text = genderList[this@UserInfoActivity.genderInt]
        }
        datePickerDialog.onSelected = { date, year, month, day ->
            binding.tvBirthday.text = datePickerDialog.dateFormat.format(date)
            datePickerDialog.selectDate = null
        }

        binding.btnLogout.setOnClickListener {
            val alertDialog = HintDialog(getActivity())
            alertDialog.content.text = "你确定要退出登录吗？"
            alertDialog.cancel onClick {
                alertDialog.dismiss()
            }
            alertDialog.confirm onClick {
                // The logout event and analytics sign-off go out before the stored login,
                // position, uid, name and token data are cleared.
                EventBus.getDefault().post(LogInStateEvent(false))
                MobclickAgent.onProfileSignOff()

                userPreferences.login = false
                userPreferences.position = ""
                app.application.userPreferences.uid = 0L
                app.application.userPreferences.realName = ""
                userPreferences.edit().clearAIInfo().clearUserInfo().clearToken().apply()
                // MainActivity is started first and LoginActivity second, so the login screen is
                // opened on top.
                startActivity(singleTasks(MainActivity.startAction(getActivity())))
                startActivity(LoginActivity.startAction(getActivity()))

                alertDialog.dismiss()
            }
            alertDialog.show()
        }

        binding.laSafe onClick {
            startActivity(SafetyActivity.startAction(getActivity()))
        }

        binding.tvRecord onClick {
            startActivity(UserHistoryPlayerActivity.startAction(getActivity()))
        }
    }

    override fun initFinish() {
        // An empty mobile string means no phone is bound, which shows the red "not bound" label.
        if (userPreferences.mobile != "") {
            binding.tvSafe.text = "已绑定"
            binding.tvSafe.setTextColor(getActivity().resources.getColor(R.color.color_gray_02))
        } else {
            binding.tvSafe.text = "未绑定手机"
            binding.tvSafe.setTextColor(getActivity().resources.getColor(R.color.red_eb))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result skips the text handling, but the image select and crop checks below still
        // run.
        if (data != null) {
            var text = data.getStringExtra(IntentExtras.EditText.EDIT_TEXT)
            when (requestCode) {
                REQUEST_NICKNAME -> {
                    binding.tvNickname.text = text
                }

                REQUEST_INTRO -> {
                    // Only space characters are stripped for this check, so an intro of "   "
                    // keeps the previous text instead of clearing it.
                    if (text.replace(" ".toRegex(), "").isEmpty()) {
                        text = binding.tvIntro.text.toString()
                    }
                    binding.tvIntro.text = text
                }
            }
        }

        imageSelectResult(requestCode, resultCode, data) {
            // Each pick crops into a fresh .jpg path; selectPath switches only after the crop
            // result arrives, so a cancelled crop keeps the old avatar.
            tempImagePath = newPath(".jpg")
            imageCrop(it[0], tempImagePath)
        }

        imageCropResult(requestCode, resultCode, data) {
            selectPath = tempImagePath
            Glide
                    .with(this)
                    .load(selectPath)
                    .apply(RequestOptions().circleCrop())
                    .into(binding.imgHead)
        }
    }

    override fun onResume() {
        super.onResume()
        // Page tracking start, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(javaClass.simpleName)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
        MobclickAgent.onPause(this)
    }


    /**
     * One-button HintDialog with cancel hidden, used for nickname refusals that the user must
     * acknowledge.
     */
    fun showToast(msg: String) {
        val alertDialog = HintDialog(getActivity())
        alertDialog.content.text = msg
        alertDialog.cancel.visibility = View.GONE
        alertDialog.cancel onClick {
            alertDialog.dismiss()
        }

        alertDialog.confirm onClick {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscriptions that Models registered through addDisposable.
        dispose()
    }

    inner class Models {
        fun uploadAndUpdate() {
            // No new avatar, so the profile is posted directly.
            if (selectPath == headImg) {
                update()
                return
            }

            // Uploads the cropped file under the key from Constants, then handles the emitted
            // PutObject on the main thread.
            putFile(PutObject(Constants.getHeadImgUploadKey(), selectPath))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<PutObject> {
                        override fun onComplete() {
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onNext(uploadFile: PutObject) {
                            // Emissions in any state other than SUCCESS are ignored.
                            if (uploadFile.state == PutObject.State.SUCCESS) {
                                // Setting both fields to the URL makes a second save skip the
                                // upload and makes update() send the remote URL rather than the
                                // local file.
                                selectPath = uploadFile.url
                                headImg = uploadFile.url
                                update()
                            }
                        }

                        override fun onError(e: Throwable) {
                            toast("头像上传失败")
                        }
                    })
        }

        fun update() {
            val birthday = binding.tvBirthday.text.toString()
            val strIntro = binding.tvIntro.text.toString()
            // On both call paths selectPath already equals headImg here, so this is the saved URL.
            val netImgPath = if (headImg == selectPath) headImg else selectPath

            apiRetrofit.create(RESTInterface.User::class.java)
                    .updateUserInfo(genderInt, birthday, netImgPath, strIntro)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<MsgStateVO> {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            toast("保存失败，请稍后重试")
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(value: MsgStateVO) {
                            // Only code 200 is a success. Preferences are updated before the
                            // screen closes; any other code shows the server's msg.
                            if (value.code == 200) {
                                val preferences = userPreferences
                                preferences.birth = birthday
                                preferences.gender = genderInt
                                preferences.intro = strIntro
                                preferences.headImg = netImgPath

                                onBackPressed()
                            } else {
                                toast(value.msg!!)
                            }
                        }
                    })
        }

        // 验证能否修改昵称
        fun verifyIsUpdName() {
            apiRetrofit.create(RESTInterface.User::class.java)
                    .verifyIsUpdName()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<MsgStateVO> {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            toast("网络错误，请稍后重试")
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(value: MsgStateVO) {
                            // Codes 200 and 410 open the nickname editor and pass the code on to
                            // EditTextActivity. Code 420 is shown as insufficient M-coin balance,
                            // 430 reports the next allowed time carried in msg, and anything else
                            // toasts msg.
                            when (value.code) {
                                // 可修改
                                200,
                                410 -> {
                                    val text = binding.tvNickname.text.toString()
                                    startActivityForResult(EditTextActivity.startAction(
                                            getActivity(),
                                            "更改昵称",
                                            "",
                                            "请输入新的昵称",
                                            text,
                                            16,
                                            0,
                                            false,
                                            true,
                                            "提交   ",
                                            value.code), REQUEST_NICKNAME)
                                }

                                // 付费，不够
                                420 -> {
                                    showToast("M币余额不足，请加油攒够30M币才能修改昵称哦")
                                }

                                // 小于30天
                                430 -> {
                                    showToast("暂时无法修改昵称，每30天只能修改一次，下次可修改时间为${value.msg}")
                                }

                                else -> toast(value.msg!!)
                            }
                        }
                    })
        }
    }

    companion object {
        /**
         * Distinguish the two EditTextActivity results in onActivityResult.
         */
        val REQUEST_NICKNAME = 100
        val REQUEST_INTRO = 101

        /**
         * Builds the explicit intent; callers start it themselves.
         */
        fun startAction(context: Context): Intent = Intent(context, UserInfoActivity::class.java)
    }
}
