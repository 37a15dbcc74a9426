/*
 * Lets the user rename their nickname and save it to the server. initView prefills the field from
 * the "NICKNAME" intent extra and places the cursor. It wires a save button that checks the
 * network and a format pattern, and a clear button. saveNickname sends the field text through
 * updUname. On code 200 it stores it as realName in userPreferences, posts UpdateUserInfo and
 * finishes. The loading dialog is dismissed after any reply and hidden on error.
 */
package com.selmerio.yanxi.view.activity

import android.graphics.Color
import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.info.UpdateUserInfo
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.dialog.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.act_edit_nickname.*
import org.simple.eventbus.EventBus
import java.util.regex.Pattern

class EditNicknameActivity : BaseKuGouActivity() {
    override fun getLayoutId(): Int = R.layout.act_edit_nickname

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    override fun initView() {
        val intent = intent
        val nickname = intent.getStringExtra("NICKNAME")
        et_edit_nickname.setText(nickname)
        // The cursor never goes past 12: a 20-character name puts it at 12, a 5-character name at
        // 5.
        if (nickname.length > 12) {
            et_edit_nickname.setSelection(12)
        } else {
            et_edit_nickname.setSelection(nickname.length)
        }
        tv_edit_nickname_save.setOnClickListener {
            // Branches are tried in order, so the network check comes before the format check.
            when {
                !NetworkUtils.isNetworkConected(this) -> {
                    toast("网络未连接")
                }
                Pattern.compile("^[A-Za-z0-9\\-_\\u4e00-\\u9fa5]+\$").matcher(et_edit_nickname.text.toString()).matches() -> {
                    saveNickname()
                }
                else -> {
                    toast("只支持中英数字，符号只支持-、_")
                }
            }
        }
        // Clearing the field sets up no save; an empty field then fails the pattern above.
        iv_delete_edit_nickname.setOnClickListener { et_edit_nickname.setText("") }
    }

    private fun saveNickname() {
        loadingDialog.show()
        loadingDialog.title.text = "加载中"

        // The name is read from the field when sent and read again on success below; the second
        // argument is null.
        apiRetrofit.create(RESTInterface.User::class.java)
                .updUname(et_edit_nickname.text.toString(), null)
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
                        // The screen stays open with the typed name so the user can retry.
                        loadingDialog.hide()
                        this@EditNicknameActivity.toast("修改昵称失败")
                    }

                    override fun onNext(value: MsgStateVO) {
                        if (value.code == 200) {
                            UmengDataReportUtil.onEvent(this@EditNicknameActivity, R.string.v102_editpersonalinfo_success)
                            this@EditNicknameActivity.toast("昵称修改成功啦~")
                            userPreferences.realName = et_edit_nickname.text.toString()
                            EventBus.getDefault().post(UpdateUserInfo())
                            finish()
                        } else {
                            // The server's msg goes straight into a string template, so a null msg
                            // prints as "null".
                            this@EditNicknameActivity.toast("${value.msg}")
                        }
                        // Runs after both branches; finish() does not end the activity at once, so
                        // the dialog is still closed here.
                        loadingDialog.dismiss()
                    }
                })
    }

    override fun setStatusBar() {
        StatusBarUtils.setStatusBar(this, Color.WHITE, true)
    }
}
