/*
 * Collects a board-moderator application, checks it on the device and submits it with a signed
 * request. The submit action first fetches the server time. On success, getServerTime passes that
 * time to pushFinal, which reads and checks the form fields and stores them in the instance
 * fields. It then draws a nonce and sends the form. getSignStr builds the signature from those
 * same fields, so they must be set before it runs. Back navigation from the toolbar or the back
 * key always goes through a confirmation dialog.
 */
package com.selmerio.yanxi.view.community.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.selmerio.base.utils.hideSoftInput
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityApplyNoticeBinding
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.ServerTime
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.util.MD5
import com.selmerio.yanxi.util.PhoneNumberUtil
import com.selmerio.yanxi.view.dialog.HintDialog
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Random
import org.jetbrains.anko.sdk25.coroutines.onClick

class ApplyForBoardNoticeActivity : BaseActivity(), IInitialize {

    /**
     * Both values are read from the intent extras in initStart and default to 0 when missing; they
     * are sent as the board id and the position in the request.
     */
    private var boardId = 0L
    private var typeApply = 0

    private lateinit var binding: ActivityApplyNoticeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apply_notice)
        builderInit()
    }

    override fun initStart() {
        boardId = intent.getLongExtra("boardId",0)
        typeApply = intent.getIntExtra("typeApply",0)

        // typeApply 1 hides the first title and content pair; any other value, including the
        // default 0, hides the second pair.
        if (typeApply == 1) {
            binding.tvTitle1.visibility = View.GONE
            binding.tvContent1.visibility = View.GONE
        } else {
            binding.tvTitle2.visibility = View.GONE
            binding.tvContent2.visibility = View.GONE
        }



        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(), binding.actMusicTb)
    }

    override fun initView() {

    }

    override fun initEvent() {
        binding.actMusicTb.binding.imgBack.onClick {
            back()
        }

        // Submitting never calls pushFinal directly; the server time has to arrive first because
        // it becomes the signed timestamp.
        binding.actMusicTb.binding.tvAction.onClick {
            getServerTime()
        }

        // Flips the agreement flag and its icon; pushFinal refuses to submit while the flag is
        // false.
        binding.ivDuihao.onClick {
            if (click) {
                binding.ivDuihao.setImageResource(R.mipmap.icon_apply_duihao_false)
                click = false
            } else  {
                binding.ivDuihao.setImageResource(R.mipmap.icon_apply_duihao_true)
                click = true
            }
        }

        binding.tvAgree.onClick {
            startActivity(AgreeActivity.startAction(getActivity()))
        }

        binding.etLiyou.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action scrolls the form to the bottom and hides the keyboard, and
                // returns true to consume the event; other actions fall through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.scollView.fullScroll(ScrollView.FOCUS_DOWN)

                    hideSoftInput(this@ApplyForBoardNoticeActivity)

                    return true
                }
                return false
            }
        })

    }

    /**
     * The dialog cannot be dismissed by an outside tap, so the activity finishes only through the
     * confirm button.
     */
    private fun back() {
        val alertDialog = HintDialog(getActivity())
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.content.text = "确定要放弃申请吗？"
        alertDialog.confirm.onClick {
            finish()
        }
        alertDialog.cancel.onClick { alertDialog.dismiss() }
        alertDialog.show()
    }

    override fun initFinish() {

    }

    /**
     * A reply with code 200 hands value.data to pushFinal as the timestamp. Any other code, or a
     * network error, dismisses the loading dialog and shows a retry toast.
     */
    private fun getServerTime() {
        getApiRetrofit().create(RESTInterface.SystemServer::class.java)
                .getServerTime()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<ServerTime> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.dismiss()
                        toast("获取服务器数据失败请重试")
                    }

                    override fun onNext(value: ServerTime) {
                        if (value.code == 200) {
                            pushFinal(value.data)
                        } else {
                            loadingDialog.dismiss()
                            toast("获取服务器数据失败请重试")
                        }
                    }
                })
    }

    /**
     * pushFinal fills these with the trimmed text of each input, and getSignStr reads them back,
     * so both use identical values.
     */
    var name : String? = null
    var year : String? = null
    var time : String? = null
    var phoneNum : String? = null
    var qq : String? = null
    var liyou : String? = null
    /**
     * Holds the server timestamp of the current submission; it is included in both the request and
     * the signature.
     */
    private var currentPush = 0L
    /**
     * Starts as true, so the agreement check passes until the user taps the checkbox.
     */
    private var click = true

    /**
     * Checks run in order: empty fields first, then the age range, the phone format and the
     * agreement flag. The first failure shows a toast and returns before the loading dialog or any
     * request.
     */
    private fun pushFinal(dataTime: Long) {
        name = binding.etName.text.toString().trim()
        year = binding.etYear.text.toString().trim()
        time = binding.etTime.text.toString().trim()
        phoneNum = binding.etPhoneNum.text.toString().trim()
        qq = binding.etQq.text.toString().trim()
        liyou = binding.etLiyou.text.toString().trim()
        if (name!!.isEmpty()) {
            toast("真实姓名不能为空")
            return
        }

        if (year!!.isEmpty()) {
            toast("年龄不能为空")
            return
        }

        if (time!!.isEmpty()) {
            toast("在线时间段不能为空")
            return
        }

        if (phoneNum!!.isEmpty()) {
            toast("手机号不能为空")
            return
        }

        if (qq!!.isEmpty()) {
            toast("QQ号不能为空")
            return
        }

        if (liyou!!.isEmpty()) {
            toast("申请理由不能为空")
            return
        }

        // The bounds are inclusive: "10" and "100" pass, while "9" and "101" are rejected.
        if (year!!.toInt() < 10 || year!!.toInt() > 100) {
            toast("申请年龄在10-100岁之间")
            return
        }

        if (!PhoneNumberUtil.isMobile(phoneNum!!)) {
            toast("请输入正确的手机号")
            return
        }

        if (!click) {
            toast("请勾选《MUTA社区版主守则》")
            return
        }

        // The nonce and timestamp must be stored before getSignStr is evaluated in the call's
        // arguments, because the signature reads these fields rather than taking parameters.
        random = getRandom()
        currentPush = dataTime
        loadingDialog.show()

        getApiRetrofit().create(RESTInterface.Board::class.java)
                .applyBoarder(boardId, typeApply, name!!, year!!, time!!, phoneNum!!, qq!!, liyou!!,
                        random,
                        currentPush,getSignStr())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    // A failed submission closes the dialog, shows a toast and finishes the
                    // activity, so the user cannot retry from this screen.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.dismiss()
                        toast("获取版区成员失败")
                        finish()
                    }

                    // Code 200 shows a confirm-only dialog with the cancel button and divider
                    // hidden. Any other code shows the server's msg. In both dialogs, confirm
                    // finishes the activity.
                    override fun onNext(value: MsgStateVO) {
                        loadingDialog.dismiss()
                        if (value.code == 200) {
                            val alertDialog = HintDialog(getActivity())
                            alertDialog.cancel.visibility = View.GONE
                            alertDialog.viewLine.visibility = View.GONE
                            alertDialog.setCanceledOnTouchOutside(false)
                            alertDialog.content.text = "申请已提交请耐心等待"
                            alertDialog.confirm.onClick {
                                finish()
                            }
                            alertDialog.cancel.onClick { alertDialog.dismiss() }
                            alertDialog.show()
                        } else {
                            val alertDialog = HintDialog(getActivity())
                            alertDialog.setCanceledOnTouchOutside(false)
                            alertDialog.content.text = "${value.msg}"
                            alertDialog.confirm.onClick {
                                finish()
                            }
                            alertDialog.cancel.onClick { alertDialog.dismiss() }
                            alertDialog.show()
                        }

                    }

                })
    }

    /**
     * Joins each parameter name with its value, in alphabetical order of the names, appends a
     * fixed suffix and returns the MD5 of the result. For example, year "25" and boardId 7 begin
     * the string "age25fid7fullname…".
     */
    private fun getSignStr(): String {
        //Md5 值
        val stringBuffer = "age" + year + "fid" + boardId +
                "fullname" + name +
                "message" + liyou +
                "nonce" + random +
                "online_info" + time +
                "phone" + phoneNum +
                "position" + typeApply +
                "qq_num" + qq +
                "timestamp" + currentPush+"SIGN_SALT_PLACEHOLDER"
        return MD5.md5(stringBuffer)
    }

    private var random = 0L

    /**
     * Builds eight decimal digits, drawing the first from 1–9 so there is no leading zero. The
     * result always lies in 10000000..99999999; for example, the draws 3,0,0,0,0,0,0,1 give
     * 30000001.
     */
    private fun getRandom(): Long {
        val rand = Random()
        val digits = StringBuffer()
        for (i in 0..7) {
            val sources = if (i == 0) "123456789" else "0123456789"
            digits.append("" + sources[rand.nextInt(sources.length)])
        }
        return digits.toString().toLong()
    }

    companion object {
        /**
         * Stores the extras that initStart reads, under the same keys "boardId" and "typeApply".
         */
        fun startAction(context: Context,boardId: Long,typeApply: Int): Intent {

            val intent = Intent(context, ApplyForBoardNoticeActivity::class.java)
            intent.putExtra("boardId",boardId)
            intent.putExtra("typeApply",typeApply)

            return intent
        }
    }

    /**
     * The back key opens the confirmation dialog instead of finishing. The method returns false
     * for every key, including back.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back()
        }
        return false
    }

    /**
     * onResume and onPause report the start and end of the page to the analytics agent, both keyed
     * by the class's simple name.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
        log("visible--MainCommunity--onResume")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }
}
