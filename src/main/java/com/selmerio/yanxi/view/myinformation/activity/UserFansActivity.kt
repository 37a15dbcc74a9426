/*
 * Shows the list of users who follow a given user id. The list is fetched from the server and
 * reloaded on resume, on pull-down, on load-more and from a retry button. onCreate binds the
 * layout and creates the inner Models before builderInit, so the init hooks can use both. Every
 * load goes through Models.getDateList, which sends the uid from the launch intent. The shared
 * isLoadMore flag then decides whether a response replaces the list or extends it. Two lazily
 * inflated layouts serve as the adapter's empty view, one for no data and one for a failed
 * request.
 */
package com.selmerio.yanxi.view.myinformation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityUserFansBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.UserListVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.view.activity.UserHomeActivity
import com.selmerio.yanxi.view.myinformation.adapter.UserPageItemAdapter
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class UserFansActivity :BaseActivity() ,IInitialize {

    /**
     * Id whose followers are listed; stays 0 when the launching intent has no uid extra.
     */
    private var uid = 0L

    lateinit var binding :ActivityUserFansBinding
    private lateinit var models :Models
    private lateinit var adapter :UserPageItemAdapter

     override fun builderInit() {
         super.builderInit()
    }

     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
        // Both binding and models are assigned before builderInit, so code reached from it finds
        // them set.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_fans)
        models = Models()
        builderInit()
    }

    override fun initStart() {
        uid = intent.getLongExtra(UID,0)
        adapter = UserPageItemAdapter()
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(), binding.laTitleBar)

        // A uid other than the stored own uid swaps in the title for another user's followers; for
        // one's own uid the layout's title is kept.
        if(uid != userPreferences.uid){
            binding.laTitleBar.binding.tvTitle.text = "Ta的粉丝"
        }

        binding.lvDataList.layoutManager =LinearLayoutManager(getActivity())
        binding.lvDataList.adapter  = adapter
        // Starts with the no-data layout; onError replaces it with ERROR_NETWORK.
        adapter.setEmptyView(NO_DATA.root)
    }

    /**
     * Set before each getDateList call so onNext and onError know whether the response is a
     * load-more (true) or a refresh (false); onResume leaves it as last set.
     */
    internal var isLoadMore = false

    override fun initEvent() {
        binding.laTitleBar.binding.laBack.onClick {
            onBackPressed()
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.la_search_user -> {
                    val item = adapter.getItem(position)
                    // Opens the tapped user's home page; the !! throws if getItem returns null for
                    // that position.
                    startActivity(UserHomeActivity.startAction(getActivity(), item!!.pk))
                }
            }
        }

        binding.laRefresh.setOnRefreshListener {
            isLoadMore = false
            models.getDateList()
        }
        binding.laRefresh.setColorSchemeResources(R.color.bg_color_01)

        adapter.setOnLoadMoreListener({
            isLoadMore = true
            models.getDateList()
        }, binding.lvDataList)
    }

     override fun initFinish() {
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the foreground, not only on first start.
        models.getDateList()
        MobclickAgent.onPageStart(javaClass.simpleName)
        MobclickAgent.onResume(this)
    }
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
        MobclickAgent.onPause(this)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Each request's subscription was registered through addDisposable in onSubscribe.
        dispose()
    }

    inner class Models{
        fun getDateList(){
            // Pull-to-refresh stays off while a request is in flight so pulls cannot overlap;
            // onError or onNext turns it back on.
            binding.laRefresh.isEnabled = false
            // Runs on the io scheduler and delivers on the main thread, because the callbacks
            // touch views; bindToLifecycle ties it to the activity. The call passes the fixed 1
            // and uid and has no page argument.
            apiRetrofit.create(RESTInterface.Personal::class.java)
                    .getUserRelation(1,uid)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :NetObserver<UserListVO>{
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // A failed load switches the empty view to the retry layout.
                            adapter.setEmptyView(ERROR_NETWORK.root)
                            binding.laRefresh.isEnabled = true
                            binding.laRefresh.isRefreshing = false
                            // Only a load-more is marked failed; a refresh just stops the spinner.
                            if (isLoadMore) adapter.loadMoreFail()
                        }

                        override fun onNext(t: UserListVO) {
                            binding.laRefresh.isEnabled = true
                            binding.laRefresh.isRefreshing = false
                            // A non-empty list updates the adapter; an empty one ends a
                            // load-more or clears the list on a refresh.
                            if(t.list.size > 0 ){

                                // Example: a refresh that returns 3 users clears the list with
                                // setNewData(null), adds the 3 one by one, then calls loadMoreEnd.
                                // A load-more that returns 3 first completes the pending load,
                                // then appends the 3 after the existing items.
                                if (isLoadMore) adapter.loadMoreComplete() else adapter.setNewData(null)
                                t.list.forEach {
                                    adapter.addData(it)
                                }
                                // Called after every non-empty result, whether refresh or
                                // load-more.
                                adapter.loadMoreEnd()
                            } else if (isLoadMore) {
                                adapter.loadMoreEnd()
                            } else {
                                adapter.setNewData(null)
                            }

                        }

                    })
        }

    }

    /**
     * Inflated once on first use, with no parent, and reused as the empty view; its button is
     * hidden.
     */
    val NO_DATA by lazy{
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(
                activity.layoutInflater, R.layout.layout_empty_view, null, false)
        binding.tvToast.text = "啥都还没有呀~"
        binding.btnOk.visibility = View.GONE
        return@lazy binding
    }

    /**
     * Inflated once on the first failure. Its button restores NO_DATA as the empty view and
     * repeats the load with isLoadMore unchanged.
     */
    val ERROR_NETWORK by lazy{
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(
                activity.layoutInflater, R.layout.layout_empty_view, null, false)
        binding.tvToast.text = "糟糕！没网络！"
        binding.btnOk.text = "重试"
        binding.btnOk.onClick {
            adapter.setEmptyView(NO_DATA.root)
            models.getDateList()
        }
        return@lazy binding
    }

    companion object {
        private  val UID="uid"

        /**
         * @param context
         * @param uid  当前用户id，
         *             当uid为本人id，为粉丝，
         *             反之为Ta的粉丝
         */
        fun startAction( context: Context,uid:Long):Intent{
            // Returns an intent without starting it; the uid goes under key UID, which initStart
            // reads back.
            val intent = Intent(context, UserFansActivity::class.java)
            intent.putExtra(UID, uid)
            return intent
        }
    }
}
