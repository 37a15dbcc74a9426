/*
 * Shows a user's profile sections (works, created and collected song lists, cover versions) inside
 * the header of an otherwise empty RecyclerView, and drives cover playback through EventBus.
 * setUserInfo is the entry point: it stores the user id, fills titles and counts, then starts
 * three Retrofit/RxJava requests whose onNext callbacks fill the nested adapters on the main
 * thread. Tapping a cover posts a PlayerStatus and the tapped Song. logPosition remembers the last
 * tapped cover, so the string events handled in Event can update its pause flag and a later tap on
 * another cover can reset it.
 */
package com.selmerio.yanxi.view.myinformation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentHesonglistBinding
import com.selmerio.yanxi.entity.net.MyKsong
import com.selmerio.yanxi.entity.net.SongList
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.entity.net.UserWorkVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.view.activity.SongInfoActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import com.selmerio.yanxi.view.myinformation.activity.MyKSongMoreActivity
import com.selmerio.yanxi.view.myinformation.activity.WorksMoreActivity
import com.selmerio.yanxi.view.myinformation.adapter.MyKsongRecyclerAdapter
import com.selmerio.yanxi.view.myinformation.adapter.MyWorksRecyclerAdapter
import com.selmerio.yanxi.view.myinformation.adapter.SongListRecyclerAdapter

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class HeSongListFragment : BaseFragment(), IInitialize {

    /**
     * Event payloads that Event.onEvent compares by equality to decide how to update the last
     * tapped cover.
     */
    companion object {
        val ONSTARTPLAY = "onStartPlay"
        val ONPAUSEPLAY = "onPausePlay"
        val ONPLAYCOMPLETE = "onPlayComplete"
        val ONDISMISSPLAYER = "onDismissPlayer"

        /**
         * Arguments are an empty Bundle; all data arrives later through setUserInfo.
         */
        fun newInstance(): HeSongListFragment {
            return HeSongListFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    /**
     * Stays -1 until setUserInfo runs; both "more" links pass it on, so tapping them before that
     * sends -1.
     */
    private var userId = -1L
    /**
     * Adapter position of the last tapped cover in actHeinfoRvCoverversion, or -1 before any tap;
     * read by the Event handlers and by resetItem.
     */
    private var logPosition = -1


    /**
     * BRVAH's OnItemClickListener is an item touch listener, so it is attached with
     * addOnItemTouchListener rather than set on the adapter; this one opens the player for the
     * tapped work by its pk.
     */
    private val onMyWorksItemClick = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val data = adapter.getItem(position) as UserWorkVO.ListBean
            startActivity(SongPlayerActivity.startAction(activity!!, data.pk))
        }
    }

    /**
     * Shared by the created and collected lists, so both adapters must hold Createsonglist items
     * for this cast to hold.
     */
    private val onSongListItemClick = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val data = adapter.getItem(position) as SongList.Createsonglist
            startActivity(SongInfoActivity.startAction(activity!!, data.id))
        }
    }


    /**
     * The branches choose the PlayerStatus code. A playing, paused item resumes with 0 if it is
     * also the last tapped position, else 1. A playing, unpaused item is paused with 2. An item
     * not yet playing starts with 1. Example: tap cover 2 while it is not playing, code 1 is
     * posted and logPosition becomes 2; tap it again while it is playing, code 2 is posted and
     * isPause becomes true.
     */
    private val onMyKsongItemClick = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val dataBean = adapter.getItem(position) as MyKsong.Data.Song

            if (dataBean.isPlay) {

                if (dataBean.isPause) {
                    dataBean.isPause = false

                    if (logPosition == position) {

                        EventBus.getDefault().post(HeInfoActivity.PlayerStatus(0, dataBean.murl))
                    } else {
                        EventBus.getDefault().post(HeInfoActivity.PlayerStatus(1, dataBean.murl))
                    }
                } else {
                    dataBean.isPause = true
                    EventBus.getDefault().post(HeInfoActivity.PlayerStatus(2, dataBean.murl))

                }
            } else {
                dataBean.isPause = false
                EventBus.getDefault().post(HeInfoActivity.PlayerStatus(1, dataBean.murl))
            }

            // Runs after the post, so the same-position check above still sees the previous
            // logPosition before resetItem overwrites it.
            resetItem(position, adapter)

        }
    }

    /**
     * Assigned in onCreateView; every view access below goes through it, so nothing here may run
     * before the view is created.
     */
    lateinit var binding: FragmentHesonglistBinding

    override fun builderInit() {
        super.builderInit()
    }

    /**
     * The fragment layout is not the root view. It is inflated through data binding and added as
     * the header of a String adapter with no items, so the whole page scrolls as one RecyclerView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.recyclerview, container, false).apply {
                val recyclerView = this as RecyclerView
                recyclerView.layoutManager = LinearLayoutManager(activity)

                val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(ArrayList()) {
                    override fun convert(helper: BaseViewHolder, item: String) {
                    }
                }
                binding = DataBindingUtil.inflate<FragmentHesonglistBinding>(inflater, R.layout.fragment_hesonglist, container, false)
                adapter.addHeaderView(binding.root)
                recyclerView.adapter = adapter

                // Called after binding is assigned, so anything it triggers can already reach the
                // views.
                builderInit()
            }


    override fun initStart() {

    }

    override fun initView() {
        binding.actHeinfoTvMore.onClick {
            startActivity(WorksMoreActivity.startAction(activity!!, userId))
        }

        binding.actHeinfoTvCoverversionMore.onClick {
            startActivity(MyKSongMoreActivity.startAction(activity!!, userId))
        }

        // Three columns; getDateList caps this list at six items, which is two rows.
        binding.actHeinfoRvMywork.layoutManager = GridLayoutManager(activity, 3)
        binding.actHeinfoRvMywork.adapter = MyWorksRecyclerAdapter(R.layout.act_heinfo_rv_mywork_item, ArrayList(), true).apply {
            // Shown when setNewData receives an empty or null list.
            emptyView = layoutInflater.inflate(R.layout.act_heinfo_rv_mywork_empty, null, false)
        }
        binding.actHeinfoRvMywork.addOnItemTouchListener(onMyWorksItemClick)
        // The nested lists do not scroll on their own, which leaves scrolling to the outer
        // RecyclerView.
        binding.actHeinfoRvMywork.isNestedScrollingEnabled = false


        binding.actHeinfoRvCreate.layoutManager = LinearLayoutManager(activity)
        // The boolean third argument is the only difference from the collected list below.
        binding.actHeinfoRvCreate.adapter = SongListRecyclerAdapter(R.layout.fra_main_mine_itv_child_item, ArrayList(), false)
        binding.actHeinfoRvCreate.addOnItemTouchListener(onSongListItemClick)
        binding.actHeinfoRvCreate.isNestedScrollingEnabled = false

        binding.actHeinfoRvCollect.layoutManager = LinearLayoutManager(activity)
        binding.actHeinfoRvCollect.adapter = SongListRecyclerAdapter(R.layout.fra_main_mine_itv_child_item, ArrayList(), true)
        binding.actHeinfoRvCollect.addOnItemTouchListener(onSongListItemClick)
        binding.actHeinfoRvCollect.isNestedScrollingEnabled = false


        binding.actHeinfoRvCoverversion.layoutManager = GridLayoutManager(activity, 3)
        binding.actHeinfoRvCoverversion.adapter = MyKsongRecyclerAdapter(ArrayList()).apply {
            emptyView = layoutInflater.inflate(R.layout.act_heinfo_rv_mywork_empty, null, false).apply {
                // Same empty layout as the works list, with its text replaced for the cover
                // section.
                findViewById<TextView>(R.id.act_heinfo_rv_mywork_empty_tv).text = "Ta还木有翻唱~"
            }
        }
        binding.actHeinfoRvCoverversion.addOnItemTouchListener(onMyKsongItemClick)
        binding.actHeinfoRvCoverversion.isNestedScrollingEnabled = false
    }

    override fun initEvent() {
        // Registers an Event instance; its @Subscriber onEvent receives the four player strings.
        bindEventBus(Event())
    }

    override fun initFinish() {

    }

    /**
     * Loads everything for the given user. The three requests are independent and each fills only
     * its own section.
     */
    fun setUserInfo(value: UserInfoVO) {
        userId = value.data.uid

        // When the profile is the stored user's own, first-person titles replace the defaults from
        // the layout.
        if (activity!!.getUserPreferences().uid == value.data.uid) {
            binding.actHeinfoTvWork.text = "我的作品"
            binding.actHeinfoTvCreate.text = "我创建的歌单"
            binding.actHeinfoTvCollect.text = "我收藏的歌单"
            binding.actHeinfoTvCoverversion.text = "我的翻唱"
        }

        binding.actHeinfoTvMyworknum.text = value.data.songcount.toString()
        // Total number of times this user's song lists were collected, shown as a caption.
        binding.actHeinfoTvCreateCollect.text = "共被收藏${value.data.sl_collect_count}次"
        binding.actHeinfoTvCoverversionNum.text = value.data.ksongcnt.toString()

        getDateList(userId)
        getSongList(userId)
        getCoverVersionList(userId)

    }


    /**
     * 作品
     */
    fun getDateList(uid: Long) {
        // Subscribes on IO and delivers on the main thread so onNext can update views;
        // bindToLifecycle ties the stream to the fragment lifecycle.
        getApiRetrofit().create(RESTInterface.Personal::class.java)
                .getUserWorks(uid, 4, 18, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserWorkVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(t: UserWorkVO) {
                        val adapter = binding.actHeinfoRvMywork.adapter as MyWorksRecyclerAdapter

                        // Elvis binds tighter than >, so a null list counts as 0 and takes the
                        // else branch. Example: 10 works copy indices 0..5 and the "more" link
                        // stays visible; 6 works are all shown and the link is hidden.
                        if (t.list?.size ?: 0 > 6) {
                            val data = ArrayList<UserWorkVO.ListBean>()
                            for (i in 0..5) {
                                data.add(t.list!![i])
                            }

                            adapter.setNewData(data)
                        } else {
                            adapter.setNewData(t.list)
                            binding.actHeinfoTvMore.visibility = View.GONE
                        }
                    }
                })
    }

    /**
     * 获取歌单
     */
    fun getSongList(uid: Long) {
        getApiRetrofit().create(RESTInterface.Personal::class.java)
                .getSongList(uid, 3)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<SongList> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(value: SongList) {
                        // Data and both lists are force-unwrapped, so a response missing any of
                        // them throws here instead of showing empty sections.
                        val date = value.data!!
                        val collectsonglist = date.collectsonglist
                        val createsonglist = date.createsonglist

                        binding.actHeinfoTvCreatenum.text = createsonglist!!.size.toString()
                        binding.actHeinfoTvCollectnum.text = collectsonglist!!.size.toString()

                        // Only the collected caption changes when its list is empty; an empty
                        // created list just shows a zero count.
                        if (collectsonglist.size == 0) {
                            binding.actHeinfoTvCollectCollect.text = "暂无歌单"
                        }


                        (binding.actHeinfoRvCreate.adapter as SongListRecyclerAdapter).setNewData(createsonglist)
                        (binding.actHeinfoRvCollect.adapter as SongListRecyclerAdapter).setNewData(collectsonglist as List<SongList.Createsonglist>)
                    }
                })
    }


    fun getCoverVersionList(uid: Long) {
        // Same threading and lifecycle setup as getDateList.
        getApiRetrofit().create(RESTInterface.CorverVersion::class.java)
                .finMyKsongList(uid, 1, 15)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MyKsong> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(value: MyKsong) {
                        val adapter = binding.actHeinfoRvCoverversion.adapter as MyKsongRecyclerAdapter
                        val songs = value.data.songs

                        // Same six-item cap as the works list: more than six shows the first six
                        // and keeps the cover "more" link, otherwise all items are shown and the
                        // link is hidden.
                        if (songs?.size ?: 0 > 6) {
                            val data = ArrayList<MyKsong.Data.Song>()
                            for (i in 0..5) {
                                data.add(songs!![i])
                            }
                            adapter.setNewData(data)
                        } else {
                            adapter.setNewData(songs)
                            binding.actHeinfoTvCoverversionMore.visibility = View.GONE
                        }
                    }
                })
    }

    /**
     * Every handler acts on logPosition, so it relies on a cover having been tapped; the first
     * three cast the item as non-null.
     */
    inner class Event {

        @Subscriber
        fun onEvent(event: String) {
            // Play started: clear the pause flag on the tracked item and post it again through
            // resetItem; because the position is unchanged, no other item is reset.
            if (ONSTARTPLAY == event) {
                val adapter = binding.actHeinfoRvCoverversion.adapter as BaseQuickAdapter<*, *>
                ((adapter.getItem(logPosition) as MyKsong.Data.Song)).isPause = false
                resetItem(logPosition, adapter)

            } else if (ONPAUSEPLAY == event) {
                val adapter = binding.actHeinfoRvCoverversion.adapter as BaseQuickAdapter<*, *>
                ((adapter.getItem(logPosition) as MyKsong.Data.Song)).isPause = true
                resetItem(logPosition, binding.actHeinfoRvCoverversion.adapter as BaseQuickAdapter<*, *>)

            } else if (ONPLAYCOMPLETE == event) {
                // Completion is handled like a pause: isPlay is left as it is and only isPause is
                // set.
                val adapter = binding.actHeinfoRvCoverversion.adapter as BaseQuickAdapter<*, *>
                ((adapter.getItem(logPosition) as MyKsong.Data.Song)).isPause = true
                resetItem(logPosition, adapter)
            } else if (ONDISMISSPLAYER == event) {
                // Player dismissed: marks the tracked item stopped but keeps logPosition, so the
                // next tap still compares against it.
                resetLogItem((binding.actHeinfoRvCoverversion.adapter as BaseQuickAdapter<*, *>))

            }
        }
    }


    /**
     * Posts the Song object itself on EventBus. If a different cover was tracked, it stops that
     * cover before taking the new position. Example: logPosition is 1 and cover 4 is tapped, so
     * item 1 gets isPlay false and isPause true, and logPosition becomes 4.
     */
    private fun resetItem(position: Int, adapter: BaseQuickAdapter<*, *>) {
        val dataBean = adapter.getItem(position) as MyKsong.Data.Song
        EventBus.getDefault().post(dataBean)

        if (logPosition != -1 && logPosition != position) {
            resetLogItem(adapter)
        }
        logPosition = position
    }

    /** Marks the previously played item as stopped. */
    private fun resetLogItem(adapter: BaseQuickAdapter<*, *>) {
        // Nullable cast: if getItem returns null for logPosition, nothing changes.
        val logDataBean = adapter.getItem(logPosition) as MyKsong.Data.Song?
        logDataBean?.apply {
            this.isPlay = false
            this.isPause = true
        }
    }
}
