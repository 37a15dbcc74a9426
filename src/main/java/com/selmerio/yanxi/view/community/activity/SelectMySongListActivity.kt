/*
 * Lets the signed-in user pick one of their song lists and hands it back to the calling screen as
 * an activity result. onCreate binds the layout and then calls builderInit; initView sets up the
 * RecyclerView with an empty adapter and starts getSongList. getSongList fetches the user's
 * created and collected lists on a background thread, keeps only lists that contain songs, and
 * loads them into the adapter on the main thread. On failure, or on a non-200 code, the adapter's
 * empty view is swapped for a retry view. A tapped row ends the activity with RESULT_OK and the
 * chosen bean.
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
import com.selmerio.yanxi.databinding.ActivityNewcommunityPushSelectSonglistBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.SongList
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.view.community.adapter.SelectSongListAdapter
import com.selmerio.yanxi.view.community.bean.SongListBean
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.sdk25.coroutines.onClick

class SelectMySongListActivity : BaseActivity(), IInitialize {
    companion object {
        /**
         * Only builds the Intent, so the caller must start it for a result to receive the picked
         * list.
         */
        fun startAction(context: Context): Intent = Intent(context, SelectMySongListActivity::class.java)
    }

    private lateinit var binding: ActivityNewcommunityPushSelectSonglistBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before builderInit runs, because the init methods read it and
        // reading a lateinit property before assignment throws.
        binding = DataBindingUtil.setContentView<ActivityNewcommunityPushSelectSonglistBinding>(this, R.layout.activity_newcommunity_push_select_songlist)
        builderInit()
    }

    override fun initStart() {
        with(ImmersionBar) {
            with(this@SelectMySongListActivity).init()
            // The toolbar is passed to ImmersionBar's setTitleBar so it is laid out against the
            // immersive status bar.
            setTitleBar(activity, binding.actSonglistTb)
        }
    }

    /**
     * Inflated once on first use and reused after that, with a null parent so the adapter can
     * attach it. Its button calls getSongList again, which shows the loading dialog and refetches.
     */
    val ERROR_NETWORK by lazy {
        return@lazy DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity.layoutInflater, R.layout.layout_empty_view, null, false)
                .apply {
                    tvToast.text = "糟糕！没网络！"
                    btnOk.text = "重试"
                    btnOk.onClick {
                        getSongList()
                    }
                }
    }
    /**
     * The button is hidden because an empty result has nothing to retry.
     */
    val NO_DATA by lazy {
        return@lazy DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity.layoutInflater, R.layout.layout_empty_view, null, false)
                .apply {
                    tvToast.text = "啥都还没有呀~"
                    btnOk.visibility = View.GONE
                }
    }

    override fun initView() {
        binding.actSonglistTb.binding.imgBack.onClick {
            finish()
        }
        binding.actSonglistRv.layoutManager = LinearLayoutManager(activity)
        // onItemClick is declared further down, but it is already initialised here because
        // initView runs after construction.
        binding.actSonglistRv.addOnItemTouchListener(onItemClick)
        val adapter = SelectSongListAdapter(ArrayList<SongListBean>())
        // The empty view is set before the fetch, so a successful empty result shows the no-data
        // message.
        adapter.emptyView = NO_DATA.root
        binding.actSonglistRv.adapter = adapter
        getSongList()

    }

    override fun initEvent() {
    }

    override fun initFinish() {
    }

    private val onItemClick = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The cast assumes every adapter item is a SongListBean. The bean goes into the Intent
            // as an extra under the key "songListBean".
            val dataBean = adapter.getItem(position) as SongListBean

            var intent = Intent()
            intent.putExtra("songListBean", dataBean)

            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }


    fun getSongList() {
        // The dialog is dismissed in both onNext and onError.
        loadingDialog.show()
        // The uid and the value 3 are passed through unchanged. bindToLifecycle ties the request
        // to the activity's lifecycle, and observeOn moves the callbacks to the main thread so
        // they can touch the adapter.
        apiRetrofit.create(RESTInterface.Personal::class.java)
                .getSongList(activity.userPreferences.uid, 3)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<SongList> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The subscription is also handed to addDisposable.
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.dismiss()
                        (binding.actSonglistRv.adapter as SelectSongListAdapter).apply {
                            setEmptyView(ERROR_NETWORK.root)
                            // loadMoreEnd marks the list as having no further pages.
                            loadMoreEnd()
                        }

                    }

                    override fun onNext(value: SongList) {
                        loadingDialog.dismiss()
                        // Any code other than 200 is handled like a network failure and shows the
                        // retry view.
                        if (value.code == 200) {
                            val list = ArrayList<SongListBean>()
                            val collects = value.data!!.collectsonglist
                            val creates = value.data!!.createsonglist
                            val adapter = binding.actSonglistRv.adapter as SelectSongListAdapter
                            //我自己创建的歌单
                            creates.forEach {
                                if (it.songcount > 0) {
                                    val bean = SongListBean()
                                            .setMusciName(it.name)
                                            .setMusicHead(it.cover)
                                            .setSongNum(it.songcount)
                                            .setSongListId(it.id.toLong())
                                            .setUserName(it.owner)
                                            .setState(it.status)

                                    list.add(bean)
                                }
                            }
                            //我收藏的歌单
                            collects.forEach {
                                if (it.songcount > 0) {
                                    val bean = SongListBean()
                                            .setMusciName(it.name)
                                            .setMusicHead(it.cover)
                                            .setSongListId(it.id.toLong())
                                            .setSongNum(it.songcount)
                                            .setUserName(it.owner)
                                            .setState(it.status)
                                    list.add(bean)
                                }
                            }
                            // The no-data view is restored here in case an earlier failure
                            // replaced it with the retry view. An empty list then shows this view.
                            adapter.emptyView = NO_DATA.root
                            adapter.setNewData(list)
                        } else {
                            (binding.actSonglistRv.adapter as SelectSongListAdapter).apply {
                                setEmptyView(ERROR_NETWORK.root)
                                loadMoreEnd()
                            }
                        }
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // The analytics page start here is paired with the page end in onPause, and both use the
        // class's simple name.
        MobclickAgent.onPageStart(this::class.java.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

}
