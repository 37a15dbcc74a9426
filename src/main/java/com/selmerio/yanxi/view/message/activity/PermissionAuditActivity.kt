/*
 * Shows a paged list of board permission requests for one message and lets the user approve or
 * refuse each one. Each list load and each decision first fetches the server time through
 * getServerTime, whose type argument routes to getBoardsApplyList or optionApply. The server
 * timestamp and a random nonce then go into an MD5 signature that is sent with the request. The
 * page field is shared by pull-to-refresh, the adapter's load-more callback and the list response:
 * refresh resets it to 1, and each successful response advances it. Responses are bound to the
 * activity lifecycle and handled on the main thread.
 */
package com.selmerio.yanxi.view.message.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityPermissionauditBinding
import com.selmerio.yanxi.entity.net.BoardsApplyList
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.ServerTime
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.util.MD5
import com.selmerio.yanxi.view.message.adapter.PermissionAuditRecyclerAdapter
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import com.selmerio.yanxi.widget.smartrefreshlayout.AnimationHeader
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick
import java.util.ArrayList

class PermissionAuditActivity : BaseActivity(),IInitialize {
    companion object {

        /**
         * Extra key shared by startAction and initStart; the setter is private, so other classes
         * can read the key but not replace it.
         */
        var MSG_ID = "msg_id"
            private set

        /**
         * 启动PermissAduit
         */
        fun startAction(context: Context, msgid: Int): Intent {
            // Only builds the Intent; the caller still has to pass it to startActivity.
            val intent = Intent(context, PermissionAuditActivity::class.java)
            intent.putExtra(MSG_ID, msgid)
            return intent
        }
    }

    /**
     * These values are both getServerTime's routing type and, for pass and refuse, the op value
     * sent to the server: 1 approves and 0 refuses.
     */
    private val APPLY_LIST = 2
    private val APPLY_PASS = 1
    private var APPLY_REFUS = 0
    private var msgId: Int = -1
    /**
     * Next 1-based page to request; perpage (15) is also the size below which a response is
     * treated as the last page.
     */
    private var page: Int = 1
    private  var perpage: Int = 15
    lateinit var binding: ActivityPermissionauditBinding

    override fun builderInit() {
        super.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_permissionaudit)
        builderInit()
    }


    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(), binding.actPermissionauditTb)
        // Stays -1 when the launching intent carries no msg_id extra.
        msgId = intent.getIntExtra(MSG_ID, -1)
    }

    override fun initView() {
        binding.actPermissionauditTb.binding.imgBack.onClick {
            this@PermissionAuditActivity.finish()
        }

        binding.actPermissionauditSrl.setRefreshHeader(AnimationHeader(getActivity()))
        // Further pages come from the adapter's load-more listener, so the refresh layout only
        // handles the pull-down reload.
        binding.actPermissionauditSrl.setEnableLoadMore(false)
        binding.actPermissionauditSrl.setOnRefreshListener {
            // Reset before the request so the first response replaces the list instead of
            // appending to it.
            this@PermissionAuditActivity.page = 1
            this@PermissionAuditActivity.getServerTime(APPLY_LIST)
        }
        binding.actPermissionauditRv.layoutManager = LinearLayoutManager(getActivity())
        val adapter = PermissionAuditRecyclerAdapter(ArrayList())
        adapter.setOnLoadMoreListener({
            this@PermissionAuditActivity.getServerTime(APPLY_LIST)
        }, binding.actPermissionauditRv)
        binding.actPermissionauditRv.adapter = adapter
        // Taps on child views inside rows are dispatched to onItemChildClick through this touch
        // listener.
        binding.actPermissionauditRv.addOnItemTouchListener(onItemChildClick)
    }

    override fun initEvent() {

    }

    override fun initFinish() {
        // autoRefresh fires the refresh listener set in initView, so the first load takes the same
        // page-reset path as a manual pull.
        binding.actPermissionauditSrl.autoRefresh()
    }




    override fun onResume() {
        super.onResume()
        // Umeng page tracking; onPageStart here is paired with onPageEnd in onPause using the same
        // class name.
        MobclickAgent.onPageStart(this::class.java.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this::class.java.simpleName)
    }
    /**
     * msgid, vid, op and position are only used on the decision path. Example: tapping pass on a
     * row with msgid 7 and uid 42 calls getServerTime(1, 7, 42, 1, pos), and a 200 reply then
     * calls optionApply(7, 42, 1, nonce, serverTime, pos).
     */
    private fun getServerTime(type: Int, msgid: Int = 0, vid: Long = 0,op: Int = 0, position: Int =0) {
        getApiRetrofit().create(RESTInterface.SystemServer::class.java).getServerTime()
                .compose(bindToLifecycle<ServerTime>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<ServerTime> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Registers the subscription with the base activity's disposable tracking.
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        toast("获取服务器数据失败请重试")
                    }

                    override fun onNext(value: ServerTime) {
                        // On a non-200 reply nothing is requested afterwards; only the toast is
                        // shown.
                        if (value.code == 200) {
                            val dataTime = value.data
                            if (type == APPLY_LIST) {
                                getBoardsApplyList(msgId, MD5.getRandom(), dataTime)
                            } else if (type == APPLY_PASS || type == APPLY_REFUS) {
                                optionApply(msgid, vid, op, MD5.getRandom(), dataTime, position)
                            }
                        } else {
                            toast("获取服务器数据失败请重试")
                        }
                    }

                })



    }

    private val onItemChildClick = object : OnItemChildClickListener() {
        override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The cast assumes every adapter item is a BoardsApplyList.Data.DataBean.
            val data = adapter.getItem(position) as BoardsApplyList.Data.DataBean
            when (view.id) {
                R.id.act_permissionaudit_rv_item_iv_photo ->
                    startActivity(HeInfoActivity.startAction(getActivity(), data.user.uid))
                R.id.act_permissionaudit_rv_item_tv_uname ->
                    startActivity(HeInfoActivity.startAction(getActivity(), data.user.uid))
                R.id.act_permissionaudit_rv_item_tv_refuse ->
                    getServerTime(APPLY_REFUS, data.msgid,data.user.uid,APPLY_REFUS, position)
                R.id.act_permissionaudit_rv_item_tv_pass ->
                    getServerTime(APPLY_PASS,data.msgid, data.user.uid,APPLY_PASS, position)
            }
        }
    }

    fun getBoardsApplyList(msgid: Int,  nonce: Long, timestamp: Long) {
        // The signed string lists the parameter names in alphabetical order, each followed by its
        // value, then a fixed suffix, and hashes the result with MD5; the names, order and values
        // must match what is sent.
        val signature = MD5.md5("msgid" + msgId + "nonce" + nonce + "page" + page + "perpage" + perpage + "timestamp" + timestamp + "YOUR_APP_SECRET")
        getApiRetrofit().create(RESTInterface.Board::class.java).getBoardsApplyList(msgid,page, perpage, nonce, timestamp, signature)
                .compose(this.bindToLifecycle<BoardsApplyList>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<BoardsApplyList> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        val adapter = binding.actPermissionauditRv.adapter as PermissionAuditRecyclerAdapter
                        adapter.loadMoreEnd()
                        // Both indicators are ended so that neither spinner keeps running after a
                        // failure.
                        binding.actPermissionauditSrl.finishRefresh()
                    }

                    override fun onNext(value: BoardsApplyList) {
                        // Stops the refresh indicator whatever the response code is.
                        binding.actPermissionauditSrl.finishRefresh()
                        if (value.code == 200) {
                            val adapter = binding.actPermissionauditRv.adapter as PermissionAuditRecyclerAdapter

                            if (page == 1) {
                                adapter.setNewData(value.data.data)
                            } else {
                                adapter.addData(value.data.data)
                            }
                            // Example: a page returning 15 items calls loadMoreComplete, so
                            // another load can follow; a later page returning 7 calls loadMoreEnd.
                            // A null list counts as 0 and also ends paging.
                            if ((value.data.data?.size ?: 0) < perpage) {
                                adapter.loadMoreEnd()
                            } else {
                                adapter.loadMoreComplete()
                            }
                            // Advanced only on success, so after loadMoreFail the next load asks
                            // for the same page again.
                            page++
                        } else {
                            (binding.actPermissionauditRv.adapter as PermissionAuditRecyclerAdapter).loadMoreFail()
                        }
                    }

                })

    }
    fun optionApply(msgId: Int, vid: Long,op: Int, nonce: Long, timestamp: Long, position: Int) {
        // Same signing scheme, with keys msgid, nonce, op, timestamp and vid in alphabetical
        // order.
        val signature = MD5.md5("msgid" + msgId+ "nonce" + nonce + "op" + op + "timestamp" + timestamp + "vid" + vid + "YOUR_APP_SECRET")
        getApiRetrofit().create(RESTInterface.Board::class.java).optionApply(msgId, vid,op, nonce, timestamp, signature)
                .compose(this.bindToLifecycle<MsgStateVO>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        toast("获取服务器数据失败请重试")
                    }

                    override fun onNext(value: MsgStateVO) {
                        val adapter = binding.actPermissionauditRv.adapter as PermissionAuditRecyclerAdapter
                        if (value.code == 200) {
                            // The row is looked up by msgid and user id rather than by the clicked
                            // position, so the right row is removed even if other rows were
                            // removed while the request was running; if no row matches, nothing
                            // changes.
                            val index = adapter.data.indexOfFirst { it.msgid == msgId && it.user.uid == vid }
                            if (index >= 0) {
                                adapter.remove(index)
                            }
                        } else {
                            toast(value.msg.toString())
                            // Code 210 sets the adapter's isUpperLimit flag and redraws every row
                            // so that the adapter can render that state; any other failure code
                            // only shows the server message.
                            if (value.code == 210) {
                                adapter.isUpperLimit = true
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }

                })

    }

}
