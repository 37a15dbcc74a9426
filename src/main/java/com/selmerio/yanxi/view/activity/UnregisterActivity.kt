/*
 * Runs the first step of cancelling an account. It shows the masked phone number, name and avatar
 * from the user preferences, an agreement toggle, and a next button locked for a six-second
 * countdown. The image and its label both flip the shared isSelectAgree flag. When the countdown
 * ends, the button gets a listener that shows a toast until the flag is set, and after that opens
 * UnregisterCodeVerifyActivity.
 */
package com.selmerio.yanxi.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.util.glide.AutoSizeGlide

import kotlinx.android.synthetic.main.act_unregister.*

import org.jetbrains.anko.textColor

/**
 * 注销账号
 */
class UnregisterActivity : BaseKuGouActivity() {

    override fun getLayoutId(): Int {
        return R.layout.act_unregister
    }

    override fun setStatusBar() {
        StatusBarUtils.setStatusBar(
            this,
            Color.WHITE,
            true
        )
    }

    /**
     * Flipped by the image or its label, and read only when next is tapped.
     */
    var isSelectAgree = false

    override fun initView() {
        // Masks the middle four of eleven digits: 13812345678 becomes 138****5678. A number with
        // no eleven-digit run is left unchanged.
        val phone = getUserPreferences().mobile.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        tv_unregister_phone.text = "当前登录方式：手机号${phone}"
        tv_unregister_nickname.text = getUserPreferences().realName
        AutoSizeGlide.into(this, getUserPreferences().headImg, iv_unregister_avatar, CircleCrop(), R.drawable.ic_default_avatar)
        tv_title.text = "注销帐号"
        // The button stays inert until the countdown's onFinish gives it a listener and makes it
        // clickable.
        tv_unregister_next.isClickable = false
        iv_unregister_agree_select.setOnClickListener {
            isSelectAgree = !isSelectAgree
            iv_unregister_agree_select.setImageResource(
                if (isSelectAgree) R.drawable.ic_draft_select else R.drawable.ic_draft_unselect
            )
        }
        tv_unregister_agree.setOnClickListener {
            // Routes the tap through the image's listener so that both views flip the same flag.
            iv_unregister_agree_select.callOnClick()
        }
        countDown()
    }

    private fun countDown() {
        // Six seconds with one-second ticks; each tick shows the remaining time on the button.
        object : CountDownTimer(6000, 1000) {
            override fun onFinish() {
                tv_unregister_next.setBackgroundResource(R.drawable.unregister_btn_can_next_shape)
                tv_unregister_next.textColor = Color.parseColor("#FB5050")
                tv_unregister_next.text = "下一步"
                tv_unregister_next.isClickable = true
                tv_unregister_next.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(it: View) {
                         // Without agreement the next step is blocked and only a toast is shown.
                         if (!isSelectAgree){
                             toast("请阅读并同意注销账户协议")
                         }else{
                             startActivity(Intent(this@UnregisterActivity,UnregisterCodeVerifyActivity::class.java))
                         }
                    }
                })
            }

            override fun onTick(p: Long) {
                // p is the remaining milliseconds and integer division truncates, so 4998 shows
                // 4s.
                var cout = p / 1000
                tv_unregister_next.text = "下一步 (${cout}s)"
            }
        }.start()
    }
}
