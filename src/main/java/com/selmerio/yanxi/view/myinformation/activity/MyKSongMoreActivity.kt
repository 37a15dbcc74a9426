/*
 * Shows one user's cover songs in a three-column grid and plays a chosen song in a bottom player
 * view. Songs load 15 per page from a REST call. A pull-to-refresh or the initial auto-refresh
 * requests page 1, and load-more requests the next page. Taps on list items flip each song's
 * isPlay/isPause flags and drive the player. The player's callbacks write state back to the item
 * at logPosition, and resetItem/resetLogItem keep at most one row showing as the current song.
 */
package com.selmerio.yanxi.view.myinformation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityMyksongmoreBinding
import com.selmerio.yanxi.entity.net.MyKsong
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.AnimationUtils
import com.selmerio.yanxi.view.myinformation.adapter.MyKsongRecyclerAdapter
import com.selmerio.yanxi.widget.musicplayer.MTMusicPlayerView
import com.selmerio.yanxi.widget.smartrefreshlayout.AnimationHeader
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * Description:展示用户翻唱过的歌曲
 */
class MyKSongMoreActivity : BaseActivity(), IInitialize {
    companion object {
        val UID = "uid"

        /**
         * Only builds the Intent with the uid extra; the caller must start it.
         */
        fun startAction(context: Context, uid: Long): Intent {
            val intent = Intent(context, MyKSongMoreActivity::class.java)
            intent.putExtra(UID, uid)
            return intent
        }
    }

    lateinit var binding: ActivityMyksongmoreBinding
    /**
     * Stays 0 if the UID extra is missing, because getLongExtra falls back to 0.
     */
    private var uid: Long = 0
    /**
     * Next page to request: set to 1 on refresh and advanced after every code-200 response.
     */
    private var page = 1
    /**
     * Adapter index of the song last handed to the player, or -1 before any song is picked; the
     * player callbacks read the item at this index.
     */
    private var logPosition = -1

    public override fun builderInit() {
        super.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_myksongmore)
        builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.actMyksongmoreTb)

        uid = intent.getLongExtra(UID, 0)

        // The title text is replaced only when the list belongs to someone other than the
        // logged-in user; otherwise the layout's title is kept.
        if (uid != getUserPreferences().uid)
            binding.actMyksongmoreTb.binding.tvTitle.text = "他的翻唱"
    }

    override fun initView() {
        binding.actMyksongmoreTb.binding.imgBack.onClick { finish() }

        binding.actMyksongmoreSrl.setRefreshHeader(AnimationHeader(activity))
        binding.actMyksongmoreSrl.setEnableLoadMore(false)
        binding.actMyksongmoreSrl.setOnRefreshListener {
            // Before page 1 replaces the data, a visible player is torn down and hidden, and the
            // last selected row is cleared.
            if (binding.actMyksongmorePlayer.visibility == View.VISIBLE) {
                binding.actMyksongmorePlayer.onDestory()
                AnimationUtils.dismissBottom(activity, binding.actMyksongmorePlayer)
                resetLogItem(binding.actMyksongmoreRv.adapter as BaseQuickAdapter<*, *>)
            }

            page = 1
            getCoverVersionList()
        }

        binding.actMyksongmoreRv.layoutManager = GridLayoutManager(activity, 3)
        val adapter = MyKsongRecyclerAdapter(ArrayList())
        // Load-more reuses the same fetch, relying on page having been advanced by the previous
        // successful response.
        adapter.setOnLoadMoreListener({
            getCoverVersionList()
        }, binding.actMyksongmoreRv)
        adapter.disableLoadMoreIfNotFullPage()
        binding.actMyksongmoreRv.adapter = adapter
        binding.actMyksongmoreRv.addOnItemTouchListener(onMyKsongItemClick)

        // The empty click handler makes the player clickable, so taps on it are handled by the
        // player view itself.
        binding.actMyksongmorePlayer.onClick {  }
        // Each callback updates the isPause flag of the item at logPosition and redraws it through
        // resetItem; dismissing the player also clears that item.
        binding.actMyksongmorePlayer.setMTPlayerControlListener(object : MTMusicPlayerView.onMTPlayerControlCallBack {
            override fun onStartPlay(url: String?) {
                val adapter = binding.actMyksongmoreRv.adapter as BaseQuickAdapter<*, *>
                val item = adapter.getItem(logPosition) as MyKsong.Data.Song
                item.isPause = false

                resetItem(logPosition, adapter)
            }

            override fun onPausePlay(url: String?) {
                val adapter = binding.actMyksongmoreRv.adapter as BaseQuickAdapter<*, *>
                val item = adapter.getItem(logPosition) as MyKsong.Data.Song
                item.isPause = true

                resetItem(logPosition, binding.actMyksongmoreRv.adapter as BaseQuickAdapter<*, *>)
            }

            override fun onPlayComplete(url: String?) {
                val adapter = binding.actMyksongmoreRv.adapter as BaseQuickAdapter<*, *>
                val item = adapter.getItem(logPosition) as MyKsong.Data.Song
                item.isPause = true

                resetItem(logPosition, adapter)
            }

            override fun onDismissPlayer() {
                binding.actMyksongmorePlayer.onDestory()
                AnimationUtils.dismissBottom(activity, binding.actMyksongmorePlayer)
                resetLogItem(binding.actMyksongmoreRv.adapter as BaseQuickAdapter<*, *>)
            }
        })
    }

    override fun initEvent() {

    }

    override fun initFinish() {
        // autoRefresh fires the refresh listener, which performs the first load with page 1.
        binding.actMyksongmoreSrl.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this.javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this.javaClass.simpleName)
    }

    fun getCoverVersionList() {
        // Fetches the current page with a page size of 15; the result is delivered on the main
        // thread.
        apiRetrofit
                .create(RESTInterface.CorverVersion::class.java)
                .finMyKsongList(uid, page, 15)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MyKsong> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        // On failure, the refresh spinner is stopped and load-more is ended, so no
                        // further pages are requested automatically.
                        binding.actMyksongmoreSrl.finishRefresh()
                        (binding.actMyksongmoreRv.adapter as MyKsongRecyclerAdapter).loadMoreEnd()
                    }

                    override fun onNext(value: MyKsong) {
                        binding.actMyksongmoreSrl.finishRefresh()

                        if (value.code == 200) {
                            val adapter = binding.actMyksongmoreRv.adapter as MyKsongRecyclerAdapter

                            // Page 1 replaces the list; later pages are appended, and a short page
                            // ends paging. Example: page 3 returns 7 songs, so 7 < 15 and
                            // loadMoreEnd is called.
                            if (page == 1)
                                adapter.setNewData(value.data.songs)
                            else {
                                adapter.addData(value.data.songs)
                                if ((value.data.songs?.size ?: 0) < 15)
                                    adapter.loadMoreEnd()
                                else
                                    adapter.loadMoreComplete()
                            }

                            // The page number advances after any code-200 response, even an empty
                            // one.
                            page ++
                        } else {
                            toast(value.msg.toString())
                            // A failed load-more is reported only for pages after the first; a
                            // failed first page only shows the toast.
                            if (page != 1)
                                (binding.actMyksongmoreRv.adapter as MyKsongRecyclerAdapter).loadMoreFail()
                        }
                    }
                })
    }

    private val onMyKsongItemClick = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val dataBean = adapter.getItem(position) as MyKsong.Data.Song

            // If a song is not playing yet, it starts. If a paused song is tapped again at the
            // same position, playback resumes; at another position, the song restarts from its
            // URL. If a song is playing and not paused, it pauses.
            when {
                dataBean.isPlay -> when {
                    dataBean.isPause -> {
                        dataBean.isPause = false

                        if (logPosition == position) {
                            binding.actMyksongmorePlayer.setPlayMusic()
                        } else
                            binding.actMyksongmorePlayer.startPlay(dataBean.murl)
                    }
                    else -> {
                        dataBean.isPause = true
                        binding.actMyksongmorePlayer.setPauseMusic()
                    }
                }
                else -> {
                    dataBean.isPause = false
                    binding.actMyksongmorePlayer.startPlay(dataBean.murl)
                }
            }

            resetItem(position, adapter)
        }
    }

    /**
     * Opens the player if it is hidden. The first time an item becomes current, this fills the
     * player header and sets isPlay. It then clears the previously selected item if the position
     * changed, records the position, and redraws the row.
     */
    private fun resetItem(position: Int, adapter: BaseQuickAdapter<*, *>) {
        val dataBean = adapter.getItem(position) as MyKsong.Data.Song

        if (binding.actMyksongmorePlayer.visibility == View.GONE)
            AnimationUtils.openBottom(activity, binding.actMyksongmorePlayer)

        when (!dataBean.isPlay) {
            true -> {
                binding.actMyksongmorePlayer.setLeftHead(dataBean.headimg)
                binding.actMyksongmorePlayer.setTvMusicName(dataBean.sname)
                binding.actMyksongmorePlayer.setTvMusicAuthor(dataBean.uname)

                dataBean.isPlay = true
            }
            false -> {}
        }

        if (logPosition != -1 && logPosition != position) {
            resetLogItem(adapter)
        }

        logPosition = position
        // Row positions are offset by the header count. Example: with one header, item 4 is
        // notified as row 5.
        adapter.notifyItemChanged(position + adapter.headerLayoutCount)
    }

    private fun resetLogItem(adapter: BaseQuickAdapter<*, *>) {
        // The nullable cast lets a missing item at logPosition be skipped instead of failing;
        // logPosition itself is left unchanged.
        val logDataBean = adapter.getItem(logPosition) as MyKsong.Data.Song?

        if (logDataBean != null) {
            logDataBean.isPlay = false
            logDataBean.isPause = true
            adapter.notifyItemChanged(logPosition + adapter.headerLayoutCount)
        }
    }

    override fun onDestroy() {
        // Player resources are released before the base class finishes destruction.
        binding.actMyksongmorePlayer.onDestory()
        super.onDestroy()
    }
}
