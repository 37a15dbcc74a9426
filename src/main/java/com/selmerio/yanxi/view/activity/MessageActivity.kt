package com.selmerio.yanxi.view.activity

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.net.MsgCountVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The launcher side's messages: likes, comments and system messages, each with its unread count
 * (message/messageinfo). A row opens MessageCommonActivity on that type (MESSAGE_TYPE 0, 1, 2).
 */
class MessageActivity : BaseKuGouActivity() {

    override fun getLayoutId() = R.layout.act_message

    override fun initView() {
        findViewById<View>(R.id.ll_message_favour).setOnClickListener { openMessages(0) }
        findViewById<View>(R.id.ll_message_comment).setOnClickListener { openMessages(1) }
        findViewById<View>(R.id.ll_message_system).setOnClickListener { openMessages(2) }
    }

    override fun onResume() {
        super.onResume()
        // Counts are read again on each return, so a list that was read drops its count.
        getMsgInfo()
    }

    private fun openMessages(type: Int) {
        startActivity(Intent(this, MessageCommonActivity::class.java).putExtra("MESSAGE_TYPE", type))
    }

    private fun getMsgInfo() {
        if (!getUserPreferences().isLogin) return
        apiRetrofit.create(RESTInterface.Message::class.java).msgCount()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgCountVO> {
                    override fun onNext(value: MsgCountVO) {
                        if (value.code == 200) {
                            showCount(R.id.tv_message_favour_count, value.data.zan_msg)
                            showCount(R.id.tv_message_comment_count, value.data.comment_msg)
                            showCount(R.id.tv_message_system_count, value.data.server_msg)
                        }
                    }
                })
    }

    /**
     * Hidden for 0; counts above 99 show as "99", as the home badge does.
     */
    private fun showCount(id: Int, count: Int) {
        val view = findViewById<TextView>(id) ?: return
        if (count > 0) {
            view.visibility = View.VISIBLE
            view.text = if (count > 99) "99" else count.toString()
        } else {
            view.visibility = View.GONE
        }
    }
}
