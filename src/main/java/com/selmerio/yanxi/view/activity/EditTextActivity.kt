/*
 * Runs a reusable text-editing screen that reads its title, hint, initial text, limits and a mode
 * code from Intent extras built by startAction. It then configures the EditText and an optional
 * byte counter. On the action button it either returns the text to the caller or submits it as a
 * nickname through the user API. initStart must fill the fields before initView and initEvent read
 * them, and binding must be set first because both touch it. With code 410 the request is sent
 * only after the user confirms a dialog.
 */
package com.selmerio.yanxi.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.selmerio.base.utils.ByteLengthFilter
import com.selmerio.base.utils.CharsetsCN
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityEditTextBinding
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.view.dialog.HintDialog
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.lines
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.sdk25.coroutines.onClick

class EditTextActivity : BaseActivity(), IInitialize {

    lateinit var binding: ActivityEditTextBinding

    /**
     * These fields start at defaults that initStart overwrites from the launching Intent; the Int
     * and Boolean extras fall back to these values when absent.
     */
    var showClean = false
    var showCount = false
    var actonText = ""
    var titleText = ""
    var toast = ""
    var hint = ""
    var text = ""
    var maxLength = 40
    var maxLine = 1
    /**
     * Mode switch for the action button: -1 hands the text back as the activity result, 200
     * submits it as a nickname at once, and 410 asks for confirmation before submitting.
     */
    var code = -1

    override fun initStart() {
        intent.apply {
            actonText = getStringExtra(IntentExtras.EditText.ACTION)
            titleText = getStringExtra(IntentExtras.EditText.TITLE)
            toast = getStringExtra(IntentExtras.EditText.TOAST)
            hint = getStringExtra(IntentExtras.EditText.EDIT_HINT)
            text = getStringExtra(IntentExtras.EditText.EDIT_TEXT)

            maxLength = getIntExtra(IntentExtras.EditText.MAX_LENGTH, maxLength)
            maxLine = getIntExtra(IntentExtras.EditText.MAX_LINE, maxLine)
            showCount = getBooleanExtra(IntentExtras.EditText.SHOW_COUNT, showClean)
            showClean = getBooleanExtra(IntentExtras.EditText.SHOW_CLEAN, showClean)
            code = getIntExtra(IntentExtras.EditText.CODE, code)
        }
    }

    /**
     * Shows the starting values that initStart loaded; it must run after initStart.
     */
    override fun initView() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.laTitleBar)
        binding.laTitleBar.binding.apply {
            tvTitle.text = titleText
            tvAction.text = actonText
        }
        binding.tvToast.text = toast
        binding.edtText.apply {
            hint = this@EditTextActivity.hint
            setText(this@EditTextActivity.text)
            filters = arrayOf(ByteLengthFilter(maxLength))
        }
        // The counter measures GB18030 bytes, not characters, so the initial text "昵称" shows as
        // "4/40" with the default maxLength.
        binding.tvCount.text = "${text.toByteArray(CharsetsCN.GB18030).size}/$maxLength"
        binding.edtText.apply {
            // A maxLine of 1 also switches the field to single-line mode, so Enter cannot add a
            // newline.
            lines = maxLine
            maxLines = maxLine
            singleLine = maxLine == 1
        }
        // The clear button and the divider line are alternatives: without the button the line
        // stays; with it, the line is hidden and the input row gets a 10dp top margin instead.
        if (!showClean) binding.btnClean.visibility = View.GONE else {
            binding.actEditTextLlInput.layoutParams = (binding.actEditTextLlInput.layoutParams as LinearLayout.LayoutParams).apply {
                setMargins(0, DensityUtils.dp2px(activity, 10f), 0, 0)
            }
            binding.actEditTextLine.visibility = View.GONE
        }
        if (!showCount) binding.tvCount.visibility = View.GONE
    }

    override fun initEvent() {
        binding.laTitleBar.binding.laBack.onClick {
            onBackPressed()
        }
        binding.btnClean.onClick {
            binding.edtText.setText("")
        }
        binding.laTitleBar.binding.laAction.onClick {
            // Checks run in order. Empty input is rejected in every mode, and the nickname length
            // rule applies to any code other than -1. A code that passes validation but matches no
            // branch does nothing.
            val result = binding.edtText.text.toString()
            // code 200: update nickname directly, 410: confirm the paid change first, -1: return the text
            when {
                result.isEmpty() -> toast(this@EditTextActivity::titleText.get() + "不能为空")
                // This length counts UTF-16 characters, not bytes: "昵称" has length 2 and is
                // rejected, while "abcd" passes.
                code != -1 && (result.length < 4 || result.length > 16) -> toast("昵称必须为4~16个字符")
                code == 200 -> updUname(result)
                code == 410 -> {
                    val alertDialog = HintDialog(activity).apply {
                        content.text = "确定要消耗30M币修改昵称吗？\n修改以后30日内将无法修改。"
                        cancel.text = "不改了"
                        // Cancelling only closes the dialog; the screen stays open with the text
                        // unchanged.
                        cancel.onClick {
                            dismiss()
                        }
                        confirm.onClick {
                            dismiss()
                            updUname(result)
                        }
                    }
                    alertDialog.show()
                }
                code == -1 -> {
                    // The edited text goes back under the same EDIT_TEXT key that carried the
                    // initial text in.
                    setResult(Activity.RESULT_OK, Intent()
                            .putExtra(IntentExtras.EditText.EDIT_TEXT, result))
                    finish()
                }
            }
        }
        // The watcher is attached only when the counter is visible, so a hidden counter is never
        // refreshed.
        if (showCount) {
            binding.edtText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    this@EditTextActivity.binding.tvCount.text = "${s.toString().toByteArray(CharsetsCN.GB18030).size}/${this@EditTextActivity.maxLength}"
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        }
    }

    override fun initFinish() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned before builderInit so the lateinit field is ready for any init step
        // that uses it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_text)
        builderInit()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this::class.java.simpleName)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this::class.java.simpleName)
        MobclickAgent.onPause(this)
    }

    /**
     * The request runs on the IO scheduler and its result is handled on the main thread.
     * bindToLifecycle ties the stream to this activity, and the disposable is also registered
     * through addDisposable.
     */
    fun updUname(uname: String) {
        getApiRetrofit().create(RESTInterface.User::class.java).updUname(uname, null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        toast("网络错误，请稍后重试")
                    }

                    override fun onNext(value: MsgStateVO) {
                        // Only a server code of 200 counts as success. Then the new nickname is
                        // returned under EDIT_TEXT and the screen closes. Any other code keeps the
                        // screen open and shows the server message.
                        if (value.code == 200) {
                            toast("昵称修改成功啦~")
                            setResult(Activity.RESULT_OK, Intent()
                                    .putExtra(IntentExtras.EditText.EDIT_TEXT, uname))
                            finish()
                        } else toast(value.msg!!)
                    }
                })
    }

    companion object {
        /**
         * Only builds the Intent; the caller starts it, and reads the EDIT_TEXT extra from the
         * RESULT_OK result. The default code -1 selects plain return-text mode.
         */
        fun startAction(context: Context,
                        title: String,
                        toast: String,
                        hint: String,
                        text: String,
                        maxLength: Int,
                        maxLine: Int = 1,
                        showCount: Boolean = false,
                        showClean: Boolean = false,
                        actionText: String = "确定   ",
                        code: Int = -1): Intent {
            return Intent(context, EditTextActivity::class.java).apply {
                putExtra(IntentExtras.EditText.ACTION, actionText)
                putExtra(IntentExtras.EditText.TITLE, title)
                putExtra(IntentExtras.EditText.TOAST, toast)
                putExtra(IntentExtras.EditText.EDIT_HINT, hint)
                putExtra(IntentExtras.EditText.EDIT_TEXT, text)
                putExtra(IntentExtras.EditText.MAX_LENGTH, maxLength)
                putExtra(IntentExtras.EditText.MAX_LINE, maxLine)
                putExtra(IntentExtras.EditText.SHOW_COUNT, showCount)
                putExtra(IntentExtras.EditText.SHOW_CLEAN, showClean)
                putExtra(IntentExtras.EditText.CODE, code)
            }
        }
    }
}
