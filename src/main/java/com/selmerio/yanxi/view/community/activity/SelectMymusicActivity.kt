/*
 * Lists the logged-in user's works page by page and returns the tapped one to the caller as an
 * activity result. onCreate binds the layout and then hands setup to IInitialize's builderInit.
 * Every onResume either reloads from page 1 or closes the screen if the user is logged out.
 * getDateList fetches the current page off the main thread and, on the main thread, replaces or
 * appends the adapter data before advancing page. Tapping a row puts it under "songBean" with
 * RESULT_OK and finishes.
 */
package com.selmerio.yanxi.view.community.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityNewcommunityPushSelectMusicBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.UserWorkVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.view.community.adapter.SelectMusicAdapter
import com.selmerio.yanxi.widget.smartrefreshlayout.AnimationHeader
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class SelectMymusicActivity: BaseActivity(),IInitialize{


    /**
     * Next page to request. It starts at 1, is reset by refreshData and is incremented only after
     * a response with code 200.
     */
    private var page: Int = 1
    private lateinit var binding: ActivityNewcommunityPushSelectMusicBinding
    /**
     * Inflated on first access, which is the first failed request. Its retry button calls
     * refreshData, so loading restarts from page 1.
     */
    val ERROR_NETWORK: LayoutEmptyViewBinding by lazy {
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity.layoutInflater,R.layout.layout_empty_view,null,false)
        with(binding){
            tvToast.text="糟糕！没网络！"
            btnOk.text="重试"
            btnOk.onClick {
                refreshData()
            }
        }
        binding
    }
    /**
     * Empty view with its button hidden. It is shown from the start and again whenever a response
     * list is null or empty.
     */
    val NO_DATA: LayoutEmptyViewBinding by lazy {
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity.layoutInflater,R.layout.layout_empty_view,null,false)
        with(binding){
            tvToast.text="啥都还没有呀~"
            btnOk.visibility=View.GONE
        }
        binding
    }
    companion object {
        /**
         * Only builds the Intent. The screen replies through setResult, so the caller has to start
         * it in a way that receives results.
         */
        fun startAction(context: Context): Intent {
            return Intent(context, SelectMymusicActivity::class.java)
        }

    }
    override fun builderInit() {
        super<IInitialize>.builderInit()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before builderInit runs, because the init callbacks read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_newcommunity_push_select_music)
        builderInit()
    }
    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.actMusicTb)
    }
    override fun initView() {
        with(binding.actMusicTb.binding){
            imgBack.onClick {
                finish()
            }

        }


        with(binding.actMusicRv){
            layoutManager = LinearLayoutManager(activity)
            // Taps are caught by this touch listener rather than by an adapter click listener.
            addOnItemTouchListener(onItemClick)
            val adapter=SelectMusicAdapter(arrayListOf())
            adapter.setEmptyView(NO_DATA.root)
            // Requests the current value of page, which the previous successful response has
            // already advanced.
            adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                getDateList()
            },binding.actMusicRv)
            this.adapter=adapter
        }

        with(binding.actMusicSrl){
            setRefreshHeader(AnimationHeader(activity))
            // The refresh layout's own load-more is disabled; paging comes only from the adapter's
            // load-more callback.
            setEnableLoadMore(false)
            setOnRefreshListener {
                refreshData()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this.javaClass.simpleName)
        // Because this runs on every resume, coming back to the screen reloads the list from page
        // 1.
        if(activity.userPreferences.isLogin()){
            refreshData()
        }else {
            activity.finish()
        }
    }
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this.javaClass.simpleName)
    }
    fun refreshData(){
        page=1
        getDateList()
    }
    override fun initEvent() {
    }
    override fun initFinish() {
    }
    fun getDateList() {
        loadingDialog.show()
        // The request runs on the io scheduler and its results are delivered on the main thread.
        // compose(bindToLifecycle()) ties it to the activity lifecycle, and onSubscribe also
        // registers the Disposable with addDisposable.
        apiRetrofit.create(RESTInterface.Personal::class.java)
            .getUserWorks(activity.userPreferences.uid,4,18,page)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: NetObserver<UserWorkVO> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                // Swaps in the retry view and calls loadMoreEnd so the adapter stops asking for
                // more pages. It also stops the refresh spinner.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    loadingDialog.dismiss()
                    val adapter = binding.actMusicRv.adapter as SelectMusicAdapter
                    adapter.setEmptyView(ERROR_NETWORK.root)
                    adapter.loadMoreEnd()
                    binding.actMusicSrl.finishRefresh()
                }
                override fun onNext(t: UserWorkVO) {
                    loadingDialog.dismiss()
                    if(t.code==200) {
                        val adapter = binding.actMusicRv.adapter as SelectMusicAdapter

                        // The empty view is only set here. The list itself is still replaced or
                        // appended below, even when it is null.
                        if (t.list == null)
                            adapter.setEmptyView(NO_DATA.root)
                        else
                            if(t.list!!.size==0)
                                adapter.setEmptyView(NO_DATA.root)


                        // Reads the first item currently shown, before the new data replaces it.
                        // It is null when the adapter holds nothing.
                        val dataBean = adapter.getItem(0)
                        val dataBeans = t.list
                        // carry the current edit/delete mode over to the newly loaded items
                        if (dataBean?.isEditor ?: false) {
                            for (dutm in dataBeans.orEmpty()) {
                                dutm.isEditor = dataBean?.isEditor ?: false
                                dutm.isDelete = dataBean?.isDelete ?: false
                            }
                        }
                        // Example: a refresh sets page to 1, setNewData replaces the list and page
                        // becomes 2. Reaching the end then requests page 2, which is appended with
                        // addData, and page becomes 3.
                        if (page == 1)
                            adapter.setNewData(dataBeans)
                        else{
                            adapter.addData(dataBeans.orEmpty())
                            adapter.loadMoreComplete()
                        }
                        page++
                        binding.actMusicSrl.finishRefresh()
                    }else{
                        // page is not advanced here, so the next load-more asks for the same page
                        // again.
                        toast("${t.msg}")
                        (binding.actMusicRv.adapter as SelectMusicAdapter).loadMoreComplete()
                        binding.actMusicSrl.finishRefresh()
                    }
                }
            })
    }

    private val onItemClick= object : OnItemClickListener() {

        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
            // The adapter's item at the tapped position is cast to UserWorkVO.ListBean and sent
            // back under the "songBean" key.
            val dataBean = adapter.getItem(position) as UserWorkVO.ListBean
            val intent= Intent()
            intent.putExtra("songBean",dataBean)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
