/*
 * Shows a paged list of comment messages of one type, fetched from the REST message service into a
 * quick adapter with pull-to-refresh and load-more. The factory stores ctype in the arguments
 * bundle, and initStart reads it back and hands it to the adapter; getList sends it with every
 * request. Models.getList requests the current page. While page equals pageBegin the refresh
 * spinner is shown and results replace the list rather than being appended. Three lazily inflated
 * empty views (network error, not logged in, no data) are swapped onto the adapter by onResume and
 * by failed requests.
 */
package com.selmerio.yanxi.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.MessageCommentAdapter
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentMessageCommentListBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.MsgCommentVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.activity.LoginActivity
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class MessageCommentListFragment : BaseFragment(), IInitialize {

    /**
     * Lazy, so the inner helpers are built on first use, after binding has been inflated.
     */
    val models by lazy { Models() }
    val views by lazy { Views() }
    val adapter = MessageCommentAdapter()

    val pageBegin: Int = 1
    /**
     * The next page to request. It starts at pageBegin and advances only after an accepted
     * response: after page 1 loads, load-more asks for page 2.
     */
    var page: Int = pageBegin

    lateinit var binding: FragmentMessageCommentListBinding

    companion object {
        var CTYPE = "ctype"
            private set
        /**
         * Writes ctype into the fragment arguments, so it is kept with the fragment instead of
         * only in a field.
         */
        fun newInstant(ctype: Int = 0): MessageCommentListFragment {
            val fg = MessageCommentListFragment()
            fg.arguments(ctype)
            return fg
        }
    }

    var ctype: Int = 0

    override fun builderInit() {
        super.builderInit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated with no parent and not attached; the returned root becomes the fragment view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_comment_list, null, false)

        builderInit()

        return binding.root
    }

    override fun initStart() {
        // Bundle.getInt falls back to 0 when the key is absent, matching the ctype default.
        arguments?.apply { ctype = getInt(CTYPE) }
        adapter.ctype = ctype
    }

    override fun initView() {

    }

    override fun initEvent() {
        // Each load-more scroll on lvList calls getList, which fetches whatever page currently
        // holds.
        adapter.setOnLoadMoreListener({
            models.getList()
        }, binding.lvList)
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int ->

        }
    }

    override fun initFinish() {
        models.getList()
    }

    @delegate:SuppressLint("InflateParams")
    val ERROR_NETWORK: LayoutEmptyViewBinding by lazy {
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater
                , R.layout.layout_empty_view, null, false)
        binding.tvToast.text = "糟糕！没网络！"
        binding.btnOk.text = "重试"
        binding.btnOk.onClick {
            // Switching back to NO_DATA first stops onResume from keeping the error view once the
            // retry is under way.
            adapter.emptyView = NO_DATA.root
            models.getList()
        }
        binding
    }

    @delegate:SuppressLint("InflateParams")
    val NO_LOGIN: LayoutEmptyViewBinding by lazy {
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater
                , R.layout.layout_empty_view, null, false)
        binding.tvToast.text = "还没有登陆哟~"
        binding.btnOk.text = "登录"
        binding.btnOk.onClick {
            // Builds a return path from the current activity and opens login with it, clearing
            // activities above an existing login instance.
            val outPath = activityToView(activity!!, activity!!.newPath())
            startActivity(LoginActivity.startAction(activity!!, outPath)
                    .apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })
        }
        binding
    }
    @delegate:SuppressLint("InflateParams")
    val NO_DATA: LayoutEmptyViewBinding by lazy {
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater
                , R.layout.layout_empty_view, null, false)
        binding.tvToast.text = "啥都还没有呀~"
        binding.btnOk.visibility = View.GONE
        binding
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
        // A logged-in user gets NO_DATA, unless an error view is showing. A logged-out user always
        // gets NO_LOGIN.
        if (activity!!.getUserPreferences().isLogin) {
            // Keep the network error view until the user retries
            if (adapter.refEmptyView != ERROR_NETWORK.root)
                adapter.emptyView = NO_DATA.root
        } else {
            adapter.emptyView = NO_LOGIN.root
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    /**
     * Creates and attaches a bundle when the fragment has none, so a fresh fragment can still
     * carry ctype.
     */
    fun arguments(ctype: Int): Bundle? {
        var bundle = arguments
        if (bundle == null) {
            bundle = Bundle()
            arguments = bundle
        }
        return bundle?.apply {
            putInt(CTYPE, ctype)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the request subscriptions that onSubscribe registered through addDisposable.
        dispose()
        adapter.dispose()
    }

    inner class Views {
        fun refreshList(isRefreshing: Boolean) {
            binding.laRefresh.isRefreshing = isRefreshing
        }
    }

    inner class Models {
        fun getList() {
            // Only a first-page load shows the spinner; later pages rely on the load-more footer.
            if (page == pageBegin)
                views.refreshList(true)
            getApiRetrofit().create(RESTInterface.Message::class.java)
                    .commentMsg(page, ctype)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<MsgCommentVO> {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    adapter.emptyView = ERROR_NETWORK.root
                    // page is not advanced on failure, so a retry or the next load-more asks for
                    // the same page again.
                    if (page == pageBegin) views.refreshList(false) else adapter.loadMoreFail()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)

                }

                override fun onNext(vo: MsgCommentVO) {
                    // Only code 200 with non-null data is accepted. Any other response ends
                    // loading like an error, but leaves the empty view unchanged.
                    if (vo.code == 200 && vo.data != null) {
                        if (page == pageBegin) {
                            views.refreshList(false)
                            adapter.setNewData(vo.data.comment)
                        } else {
                            adapter.loadMoreComplete()
                            adapter.addData(vo.data.comment)
                        }
                        // Ends paging on the last page or an empty page: with totalpage 3, the
                        // response for page 3 ends it.
                        if (page >= vo.data.totalpage || vo.data.comment.isEmpty()) {
                            // Hide the load-more footer when the list is short
                            if (adapter.data.size < 5)
                                adapter.loadMoreEnd(true)
                            else
                                adapter.loadMoreEnd()
                        }
                        // Advances even after the end is reached; loadMoreEnd stops further
                        // load-more calls from the footer.
                        page++
                    } else {
                        if (page == pageBegin) views.refreshList(false) else adapter.loadMoreFail()
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
        }
    }
}
