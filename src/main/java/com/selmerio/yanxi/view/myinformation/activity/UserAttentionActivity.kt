/*
 * Shows the users that one user id follows, with pull-to-refresh, load-more, empty and
 * network-error views, and a follow/unfollow toggle on each row. startAction puts the uid into the
 * Intent, initStart reads it back, and onResume calls Models.getDateList, which fetches the list
 * and fills the adapter. The isLoadMore flag is set by the refresh and load-more listeners and
 * read in the response callbacks to choose between replacing and appending rows. A tap on a row's
 * follow views reaches Models.attention, which sends the new status and swaps which of two views
 * is visible. Every request's Disposable is registered and disposed in onDestroy.
 */
package com.selmerio.yanxi.view.myinformation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityUserAttentionBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.UserDataVO
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.entity.net.UserListVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.view.activity.UserHomeActivity
import com.selmerio.yanxi.view.myinformation.adapter.UserPageItemAdapter
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class UserAttentionActivity : BaseActivity(),IInitialize{

    lateinit var binding:ActivityUserAttentionBinding
    private lateinit var models: Models

    private lateinit var adapter: UserPageItemAdapter

    /**
     * Inflated once on first use and reused as the adapter's empty view; its button is hidden, so
     * it only shows the message.
     */
    val NO_DATA by lazy {
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity.layoutInflater,R.layout.layout_empty_view,null,false)
        binding.tvToast.text = "啥都还没有呀~"
        binding.btnOk.visibility = View.GONE
        binding
    }

    /**
     * Retry puts the plain empty view back before refetching, so the error view does not stay up
     * while the new request runs.
     */
    val ERROR_NETWORK by lazy {
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity.layoutInflater,R.layout.layout_empty_view,null,false)
        binding.tvToast.text = "糟糕！没网络！"
        binding.btnOk.text = "重试"
        binding.btnOk.onClick {
            adapter.setEmptyView(NO_DATA.root)
            models.getDateList()
        }
        binding
    }

    /**
     * Stays 0 if the Intent has no UID extra.
     */
    private var uid = 0L

    /**
     * Not reset by onResume or the retry button, so those reloads reuse whatever the last refresh
     * or load-more set.
     */
    var isLoadMore = false

    /**
     * The adapter is built here because initView and initEvent both use it.
     */
    override fun initStart() {
        uid = intent.getLongExtra(UID,0)
        adapter = UserPageItemAdapter(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding and models are assigned before builderInit so that anything it triggers can
        // reach them.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_user_attention)
        models = Models()
        builderInit()
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity,binding.laTitleBar)
        // The title is replaced only when the listed user is not the signed-in one; otherwise the
        // layout's own title stays.
        if (uid != getUserPreferences(this).uid) {
            binding.laTitleBar.binding.tvTitle.text = "Ta的关注"
        }
        binding.lvDataList.layoutManager = LinearLayoutManager(activity)
        binding.lvDataList.adapter = adapter
        adapter.setEmptyView(NO_DATA.root)
        // This touch listener handles the follow/unfollow views; the adapter's child-click
        // listener set in initEvent handles opening a user's page.
        binding.lvDataList.addOnItemTouchListener(OnItemChildClick)
    }

    override fun initEvent() {
        binding.laTitleBar.binding.laBack.onClick { onBackPressed() }
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when(view.id){
                    R.id.la_search_user -> {
                        // The row item is cast to UserDataVO, and its pk is the id passed to
                        // UserHomeActivity.
                        val id = (adapter.getItem(position) as UserDataVO).pk
                        startActivity(UserHomeActivity.startAction(activity,id))
                    }
                }
            }

        })
        binding.laRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                isLoadMore = false
                models.getDateList()
            }
        })
        binding.laRefresh.setColorSchemeResources(R.color.bg_color_01)
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                isLoadMore = true
                models.getDateList()
            }
        }, binding.lvDataList)
    }

    override fun initFinish() {
    }

    inner class Models{
        //获取关注的用户列表
        fun getDateList() {
            // Pull-to-refresh is switched off while a request is in flight. onError or a response
            // switches it back on and stops the spinner.
            binding.laRefresh.isEnabled = false
            // bindToLifecycle ties the request to this Activity; the work runs on the io scheduler
            // and the callbacks run on the main thread, where views can be touched.
            getApiRetrofit()
                    .create(RESTInterface.Personal::class.java)
                    .getUserRelation(2,uid)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<UserListVO>{
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            // Registered so that dispose() in onDestroy cancels a request that is
                            // still running.
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // The empty view becomes the retry view; the spinner stops, and a
                            // pending load-more is marked as failed.
                            adapter.setEmptyView(ERROR_NETWORK.root)
                            binding.laRefresh.isEnabled = true
                            binding.laRefresh.isRefreshing = false
                            if (isLoadMore) {
                                adapter.loadMoreFail()
                            }
                        }

                        override fun onNext(t: UserListVO) {
                            // For example, a refresh that returns 3 users clears the list with
                            // setNewData(null), adds the 3 rows one by one, and then calls
                            // loadMoreEnd, so no further page is offered.
                            if (t.list.size > 0){
                                binding.laRefresh.isEnabled = true
                                binding.laRefresh.isRefreshing = false
                                if (isLoadMore) {
                                    adapter.loadMoreComplete()
                                }else{
                                    adapter.setNewData(null)
                                }
                                t.list.forEach {
                                    adapter.addData(it)
                                }
                                adapter.loadMoreEnd()
                            } else {
                                // An empty reply ends the request too: a refresh shows no rows.
                                binding.laRefresh.isEnabled = true
                                binding.laRefresh.isRefreshing = false
                                // For an empty reply, a load-more is closed with loadMoreEnd, and
                                // a refresh clears the list so the empty view shows.
                                if (isLoadMore) adapter.loadMoreEnd() else adapter.setNewData(null)
                            }
                        }


                    })
        }

        /**
         * isAttention true means follow and false means unfollow; it is sent as an Int through
         * toInt.
         */
        fun attention(adapter: BaseQuickAdapter<*, *>,isAttention:Boolean,view: View,position: Int) {
            val dataBean = adapter.getItem(position) as UserDataVO
            val targetId = dataBean.pk
            val status = isAttention.toInt()
            getApiRetrofit()
                    .create(RESTInterface.Personal::class.java)
                    .getUserAction(targetId,status)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<UserInfoVO>{
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // Logs the message, or the word null when the exception has none.
                            log(e.message ?: "null")
                            if (isAttention) {
                                toast("关注失败")
                            }else{
                                toast("取消关注失败")
                            }
                        }

                        override fun onNext(value: UserInfoVO) {
                            // Only code 200 counts as success; any other code gets the same
                            // failure toast as an error.
                            if (value.code == 200) {
                                // The model is updated first so that a row bound again later shows
                                // the new state.
                                dataBean.isAttention = isAttention

                                val attentionView = adapter.getViewByPosition(binding.lvDataList,position,R.id.act_userattention_rv_item_tv_attention)
                                val unattentionView = adapter.getViewByPosition(binding.lvDataList,position,R.id.act_userattention_rv_item_tv_unattention)
                                // getViewByPosition gives null for a row that has no view, for
                                // example one scrolled off screen; then only the model changes,
                                // and the visibility is applied when the row is bound again.
                                if (attentionView != null && unattentionView != null) {
                                    if (isAttention) {
                                        attentionView.visibility = View.VISIBLE
                                        unattentionView.visibility = View.GONE
                                    } else {
                                        attentionView.visibility = View.GONE
                                        unattentionView.visibility = View.VISIBLE
                                    }
                                }
                            }else{
                                if (isAttention) {
                                    toast("关注失败")
                                }else{
                                    toast("取消关注失败")
                                }
                            }
                        }
                    })
        }

    }

    override fun onResume() {
        super.onResume()
        // Refetches every time the screen comes back to the front, not just on first open.
        models.getDateList()
        MobclickAgent.onPageStart(this.javaClass.simpleName)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this.javaClass.simpleName)
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the requests registered through addDisposable.
        dispose()
    }

    private val OnItemChildClick = object : OnItemChildClickListener(){
        override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            when(view.id){
                // Tapping the visible follow-state view sends false (unfollow), and tapping the
                // other view sends true (follow).
                R.id.act_userattention_rv_item_tv_attention -> models.attention(adapter,false,view,position)
                R.id.act_userattention_rv_item_tv_unattention -> models.attention(adapter,true,view,position)
            }
        }
    }

    companion object {
        /**
         * The Intent extra key shared by startAction and initStart.
         */
        private var UID = "uid"
        fun startAction(context: Context, uid:Long): Intent {
            val intent = Intent(context, UserAttentionActivity::class.java)
            intent.putExtra(UID,uid)
            return intent
        }
    }

}
