/*
 * Shows a paged list of the users linked to one message, chosen by master_id and statusType, and
 * lets the viewer follow or unfollow each of them. initStart reads both ids from the launching
 * intent, and initView picks the title from statusType, so initStart must run before initView.
 * Models.getList loads pages into the adapter and relies on the shared page counter: a value equal
 * to pageBegin means the first load, and any later value means load-more. Views switches the
 * pull-to-refresh spinner. Requests added through addDisposable are released in onDestroy.
 */
package com.selmerio.yanxi.view.message.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.extensions.toBoolean
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.MessageFavourAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityMessageFavourBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.FavourPerson
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import com.selmerio.yanxi.widget.decoration.SpacesItemDecoration
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk25.coroutines.onClick

//消息点赞界面
class MessageFavourActivity : BaseActivity(), IInitialize {
    companion object {
        val MASTER_ID = "master_id"
        val TYPE = "statusType"
        /**
         * Only builds the Intent, with the message id and status type under the companion keys;
         * the caller has to start it.
         */
        fun startAction(context: Context, master_id: Int, type: Int): Intent {
            val intent = Intent(context, MessageFavourActivity::class.java)
            intent.putExtra(MASTER_ID, master_id)
            intent.putExtra(TYPE, type)
            return intent
        }
    }

    /**
     * Assigned in onCreate before builderInit, so reading it any earlier throws.
     */
    lateinit var binding: ActivityMessageFavourBinding
    val models by lazy { Models() }
    val views by lazy { Views() }

    val adapter = MessageFavourAdapter()
    /**
     * page is compared with pageBegin to tell a first load from a load-more, and it goes up by one
     * after each successful response.
     */
    val pageBegin = 1
    var page = pageBegin

    /**
     * Both stay 0 if the launching intent lacks the extra.
     */
    var master_id = 0
    var statusType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_favour)

        builderInit()
    }

    override fun initStart() {
        master_id = intent.getIntExtra(MASTER_ID, 0)
        statusType = intent.getIntExtra(TYPE, 0)
    }

    /**
     * Retry puts back the NO_DATA placeholder and calls getList without resetting page, so it asks
     * again for the page that failed.
     */
    val ERROR_NETWORK by lazy { DataBindingUtil.inflate<LayoutEmptyViewBinding>(getActivity().layoutInflater, R.layout.layout_empty_view, null, false).apply { tvToast.text = "糟糕！没网络！";btnOk.text = "重试";btnOk.onClick {adapter.setEmptyView(NO_DATA.root);models.getList()} } }
    /**
     * Opens the login screen with NEW_TASK and CLEAR_TOP flags added to the intent that
     * LoginActivity.startAction returns.
     */
    val NO_LOGIN by lazy { DataBindingUtil.inflate<LayoutEmptyViewBinding>(getActivity().layoutInflater, R.layout.layout_empty_view, null, false).apply { tvToast.text = "还没有登陆哟~";btnOk.text = "登录";btnOk.onClick {startActivity(LoginActivity.startAction(getActivity(), getActivity().activityToView(getActivity().newPath()))
            .apply { this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }) } } }
    /**
     * Placeholder with no action, so its button is hidden.
     */
    val NO_DATA by lazy { DataBindingUtil.inflate<LayoutEmptyViewBinding>(getActivity().layoutInflater, R.layout.layout_empty_view, null, false).apply { tvToast.text = "啥都还没有呀~";btnOk.visibility = View.GONE } }

    override fun initView() {
        ImmersionBar.with(this).titleBar(binding.laTitleBar).statusBarColorTransformEnable(false).navigationBarColor(R.color.bg_color_06).init()

        //list
        binding.lvList.addItemDecoration(SpacesItemDecoration(dip(1), dip(1)))
        binding.lvList.adapter = adapter
        binding.lvList.addOnItemTouchListener(onItemChildClick)

        binding.laTitleBar.binding.laLine.visibility = View.GONE
        // Type 19 lists people who gave a reward, and 12 or 13 lists people who saved the item;
        // any other type keeps the title set in the layout.
        if (statusType == 19) {
            binding.laTitleBar.binding.tvTitle.text = "打赏的人"
        } else if (statusType == 12 || statusType == 13) {
            binding.laTitleBar.binding.tvTitle.text = "收藏的人"
        }
    }

    override fun initEvent() {
        //header
        binding.laTitleBar.binding.laBack.onClick { onBackPressed() }

        // Each load-more asks for the current page, which the last successful response already
        // moved forward.
        adapter.setOnLoadMoreListener({ models.getList() }, binding.lvList)
    }

    override fun initFinish() {
        models.getList()
    }

    override fun onResume() {
        super.onResume()
        // Page tracking starts here and ends in onPause, so the two calls stay paired.
        MobclickAgent.onPageStart(this::class.java.simpleName)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this::class.java.simpleName)
        MobclickAgent.onPause(this)
    }

    inner class Models {
        fun getList() {
            // The spinner shows only on the first page, because load-more has its own footer.
            if (page == pageBegin) views.refreshList(true)
            // Asks for 10 users per page, and bindToLifecycle stops the stream with the activity's
            // lifecycle.
            apiRetrofit.create(RESTInterface.Message::class.java)
                .getFavours(page, 10, master_id, statusType)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<FavourPerson> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Registered so that dispose in onDestroy cancels a request that is still
                        // running.
                        addDisposable(d)
                    }

                    override fun onNext(value: FavourPerson) {
                        // A code other than 200, or null data, counts as a failure and goes to the
                        // else branch.
                        if (value.code == 200 && value.data != null) {
                            if (page == pageBegin) {
                                views.refreshList(false)
                                // The first page replaces the whole list, while later pages are
                                // appended.
                                adapter.setNewData(value.data.users)
                            } else {
                                adapter.loadMoreComplete()
                                adapter.addData(value.data.users)
                            }

                            // Stops paging when the last page arrives or a page is empty, e.g.
                            // totalpage 3 with page 3; with fewer than 5 rows loaded,
                            // loadMoreEnd(true) also hides the end footer.
                            if (page >= value.data.totalpage || value.data.users.isEmpty()) {
                                if (adapter.data.size < 5)
                                    adapter.loadMoreEnd(true)
                                else
                                    adapter.loadMoreEnd()
                            }
                            // Runs even after paging has ended, so the next request would ask for
                            // the page after this one.
                            page++
                        } else {
                            if (page == pageBegin) {
                                views.refreshList(false)
                            } else {
                                adapter.loadMoreFail()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Shows the network error view on every failure, on the first page and on
                        // load-more alike.
                        adapter.setEmptyView(ERROR_NETWORK.root)
                        if (page == pageBegin) {
                            views.refreshList(false)
                        } else {
                            adapter.loadMoreFail()
                        }
                    }
                })
        }
    }

    private val onItemChildClick = object : OnItemChildClickListener() {
        override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Casts the clicked row to a User; this cast throws if the adapter holds some other
            // item type.
            val dataBean = adapter.getItem(position) as FavourPerson.Data.User
            when (view.id) {
                // Tapping the avatar, the name or the info text opens the same profile for the
                // row's uid.
                R.id.act_messagefavour_rv_item_iv_photo -> startActivity(HeInfoActivity.startAction(getActivity(), dataBean.uid.toLong()))
                R.id.act_messagefavour_rv_item_tv_uname -> startActivity(HeInfoActivity.startAction(getActivity(), dataBean.uid.toLong()))
                R.id.act_messagefavour_rv_item_tv_info -> startActivity(HeInfoActivity.startAction(getActivity(), dataBean.uid.toLong()))
                // The follow and followed buttons both call attention, which flips the current
                // state.
                R.id.act_messagefavour_rv_item_tv_attention -> attention(dataBean, adapter)
                R.id.act_messagefavour_rv_item_tv_followed -> attention(dataBean, adapter)
            }
        }
    }

    fun attention(dataBean: FavourPerson.Data.User, adapter: BaseQuickAdapter<*, *>) {
        // The requested status is the opposite of the row's current follow flag, turned back into
        // an int for the API.
        val curStatus = (!dataBean.is_focus.toBoolean()).toInt()
        apiRetrofit.create(RESTInterface.Personal::class.java)
            .getUserAction(dataBean.uid.toLong(), curStatus)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<UserInfoVO> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(value: UserInfoVO) {
                    if (value.code == 200) {
                        // The row changes only after the server accepts the action, so a rejected
                        // or failed request leaves the old state on screen.
                        dataBean.is_focus = curStatus
                        adapter.notifyDataSetChanged()
                    } else {
                        // When the code is not 200, the server's message is shown to the user.
                        toast(value.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A network error is only logged; the row and the screen stay as they were.
                    e.message?.let { log(it) }
                }
            })
    }

    inner class Views {
        fun refreshList(isRefreshing: Boolean) {
            // Called with true before the first-page request and with false when it succeeds or
            // fails.
            binding.laRefresh.isRefreshing = isRefreshing
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every request registered through addDisposable in the list and follow calls.
        dispose()
    }
}
