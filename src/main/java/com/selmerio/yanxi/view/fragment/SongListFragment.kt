/*
 * Shows a user's song works as a grid, in one of two modes chosen by fragment arguments. In "mine"
 * mode the list is built locally: one draft entry made from the first cached draft plus the draft
 * count, then the local works stored in greenDAO, or a placeholder when there is nothing to show.
 * In the other mode, works for the given uid and stype are fetched from the server and appended
 * when the response arrives. Each refresh path mutates the same itemList that the adapter
 * displays, then calls notifyDataSetChanged. The list is refreshed on resume after the draft
 * screen was opened, and on EventBus events.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaria.greendao.LocalWorkInfoDao
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.adapter.DefaultBinder
import com.selmerio.yanxi.adapter.DefaultItem
import com.selmerio.yanxi.adapter.LocalWorkItemBinder
import com.selmerio.yanxi.adapter.MineDraftItemBinder
import com.selmerio.yanxi.adapter.SongListItemBinder
import com.selmerio.yanxi.entity.db.LocalWorkInfo
import com.selmerio.yanxi.entity.info.ComEvent
import com.selmerio.yanxi.entity.info.DraftBean
import com.selmerio.yanxi.entity.info.PublishEvent
import com.selmerio.yanxi.entity.net.SongCreateVO
import com.selmerio.yanxi.entity.net.SongDetial
import com.selmerio.yanxi.entity.net.SongEditVO
import com.selmerio.yanxi.entity.net.UserWorkVO
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.model.database.SongMakeCacheHelper
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.DataUtil
import com.selmerio.yanxi.view.activity.DraftActivity
import com.selmerio.yanxi.widget.MyGridLayoutManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 歌曲列表
 */
class SongListFragment : Fragment(),
        MineDraftItemBinder.OnMineDraftItemBinderListener,
        LocalWorkItemBinder.OnLocalWorkItemClickListener {

    /**
     * Draft cache. Its list is read again on every refresh, so the draft count and cover always
     * reflect the cache's current contents.
     */
    private val songMakeCacheDAO = SongMakeCacheHelper.CacheDAO

    /**
     * Turns every local work in itemList into a SongDetial, serializes the whole page list to JSON
     * and opens the play pager at the clicked work. For example, with itemList [draft, W1, W2],
     * clicking W2 at adapter position 2 gives pageList [W1, W2] and start index 1.
     */
    override fun onLocalWorkItemClick(item: LocalWorkInfo, position: Int) {
        val pageList = java.util.ArrayList<SongDetial>()
        // The draft entry sits at index 0 only when the list is shown in "mine" mode and drafts
        // exist, so this branch skips it.
        if (songMakeCacheDAO.list!!.isNotEmpty() && isMine) {
            // the first item is the draft entry, so works start at index 1
            if (songMakeCacheDAO.list!!.isNotEmpty()) {
                // In "mine" mode, every item after the draft entry is a LocalWorkInfo. The
                // placeholder is only added when there are neither drafts nor works.
                for (i in 1 until itemList.size) {
                    val bean: LocalWorkInfo = itemList[i] as LocalWorkInfo
                    // The TypeToken keeps the generic element type, so Gson can parse the
                    // picturemovies JSON string into a list of Picturemovies.
                    var type = object : TypeToken<List<SongCreateVO.Data.Picturemovies>>() {}.type
                    val pictures: MutableList<SongCreateVO.Data.Picturemovies> = GSON.fromJson(bean.picturemovies, type)
                    // Collects each picture's picture field. Nulls are dropped when the list is
                    // assigned to background_imgs.
                    val backgroundImgs: MutableList<String?> = ArrayList<String?>()
                    for (i in pictures.indices) {
                        backgroundImgs.add(pictures[i].picture)
                    }
                    // 跳页
                    val songDetial = SongDetial(bean.pk, bean.playtimes, bean.cover_cover, 0,
                            bean.remarker_count, bean.cover_intro, bean.cover_name, 0, bean.cover_name, bean.cover_cover,
                            bean.time_lyric, "", bean.lovecount, 1, bean.music_url, 0, 0, null, null, 0,
                            DataUtil.getConvertResult((bean.cover_stime * 1000L).toLong(), DataUtil.Y_M_D_HM)!!, "",
                            bean.singer_id, bean.id!!.toLong())
                    songDetial.background_imgs = backgroundImgs.filterNotNull()
                    songDetial.material_id = bean.material_id
                    songDetial.material_name = bean.cover_orisinger
                    pageList.add(songDetial)
                }
                // The pager list has no draft entry, so the adapter position is shifted down by
                // one to index the same work.
                ActivityUtil.toPlayPagerActivity(activity, GSON.toJson(pageList), item.cover_name
                        ?: "", position - 1)
            }

        } else {
            // With no draft entry, adapter positions and pageList indexes match, so position is
            // passed unchanged.
            for (i in 0 until itemList.size) {
                val bean: LocalWorkInfo = itemList[i] as LocalWorkInfo
                var type = object : TypeToken<List<SongCreateVO.Data.Picturemovies>>() {}.type
                val pictures: MutableList<SongCreateVO.Data.Picturemovies> = GSON.fromJson(bean.picturemovies, type)
                val backgroundImgs: MutableList<String?> = ArrayList<String?>()
                for (i in pictures.indices) {
                    backgroundImgs.add(pictures[i].picture)
                }
                // 跳页
                val songDetial = SongDetial(bean.pk, bean.playtimes, bean.cover_cover, 0,
                        bean.remarker_count, bean.cover_intro, bean.cover_name, 0, bean.cover_name, bean.cover_cover,
                        bean.time_lyric, "", bean.lovecount, 1, bean.music_url, 0, 0, null, null, 0,
                        DataUtil.getConvertResult((bean.cover_stime * 1000L).toLong(), DataUtil.Y_M_D_HM)!!, "",
                        bean.singer_id, bean.id!!.toLong())
                songDetial.background_imgs = backgroundImgs.filterNotNull()
                songDetial.material_id = bean.material_id
                songDetial.material_name = bean.cover_orisinger
                pageList.add(songDetial)
            }
            ActivityUtil.toPlayPagerActivity(activity, GSON.toJson(pageList), item.cover_name
                    ?: "", position)

        }
    }

    /**
     * Set in initView and handed to the adapter as its items, so in-place changes become visible
     * after notifyDataSetChanged.
     */
    private lateinit var itemList: MutableList<Any>
    /**
     * Read from the arguments. It filters the local query (as an Int) and is sent to the server
     * request.
     */
    private var uid: Long = 0
    /**
     * Read from the arguments and passed to SongListItemBinder and the server request. It also
     * chooses the empty message: 1 gives the liked text and 2 the published text.
     */
    private var stype = 1
    /**
     * Set when the draft screen is opened and cleared by updateList on the next resume, so the
     * draft entry is refreshed only once after each visit.
     */
    private var isEdit = false
    /**
     * Taken from the "IS_FROM_MINE" argument, defaulting to false. It selects local building
     * versus the server request, and gates the event handlers.
     */
    private var isMine = false
    private lateinit var multiTypeAdapter: MultiTypeAdapter
    /**
     * Captured in onSubscribe and disposed in onDestroyView, so a late server response is dropped
     * once the view is gone.
     */
    private var worksDisposable: Disposable? = null

    /**
     * Records the visit before leaving, so that onResume knows the draft entry at index 0 may be
     * stale.
     */
    override fun onDraftItemClick() {
        isEdit = true
        startActivity(Intent(activity, DraftActivity::class.java))
    }


    /**
     * The layout inflated by onCreateView.
     */
    val layoutId: Int
        get() {
            return R.layout.fragment_song_list
        }

    /**
     * Inflates without attaching to the container and lets initView fill the list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(layoutId, container, false)
        initView(view)
        return view
    }

    /**
     * The arguments are read first because stype goes into SongListItemBinder and uid into the
     * queries. The arguments must be set, since the reads assert non-null.
     */
    private fun initView(view: View) {
        val rvSongList = view.findViewById<RecyclerView>(com.zaltatro.djy.R.id.rv_song_list)
        stype = arguments!!.getInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE)
        uid = arguments!!.getLong(IntentExtras.Fragment.FRAGMENT_UID_USER)
        isMine = arguments!!.getBoolean("IS_FROM_MINE", false)
        // MultiTypeAdapter chooses a binder by each item's class. This gives local works, the
        // draft entry, the placeholder and server works their own layouts.
        multiTypeAdapter = MultiTypeAdapter()

        itemList = ArrayList()
        var songListBinder = LocalWorkItemBinder(R.layout.song_list_item)
        songListBinder.setOnLocalWorkItemClickListener(this)
        multiTypeAdapter.register(LocalWorkInfo::class.java, songListBinder)
        var mineDraftItemBinder = MineDraftItemBinder(R.layout.mine_draft_item)
        mineDraftItemBinder.setOnMineDraftItemBinderListener(this)
        multiTypeAdapter.register(DraftBean::class.java, mineDraftItemBinder)
        val defaultBinder = DefaultBinder(R.layout.common_defalut_layout)
        multiTypeAdapter.register(DefaultItem::class.java, defaultBinder)
        multiTypeAdapter.register(UserWorkVO.ListBean::class.java, SongListItemBinder(R.layout.song_list_work_item, stype))
        // Tapping the empty placeholder posts PublishEvent(1) and then finishes the host activity.
        defaultBinder!!.setOnDefaultBinderClickListener(object : DefaultBinder.OnDefaultBinderClickListener {
            override fun onCreateWorkEvent() {
                EventBus.getDefault().post(PublishEvent(1))
                activity?.finish()
            }
        })
        if (isMine) {
            // 草稿
            val list = songMakeCacheDAO.list
            // Only the first cached draft supplies the cover: the url of its first pv_list entry
            // if there is one, otherwise cover_cover. The count is the number of drafts. For
            // example, with 3 drafts whose first has an empty pv_list, the entry is
            // DraftBean(cover_cover, 3).
            if (list != null && list.isNotEmpty()) {
                if (list.size > 0) {
                    val songCacheDO = list.get(0)
                    val pvList = GSON.fromJson(songCacheDO!!.lyric_cache, SongEditVO.Data::class.java)
                    if (pvList.pv_list.size > 0) {
                        itemList.add(DraftBean(pvList.pv_list.get(0).url, list!!.size))
                    } else {
                        itemList.add(DraftBean(pvList.cover_cover, list!!.size))
                    }

                }
            }

            // Three-column grid for works. It is replaced by a linear layout when only the
            // placeholder is shown.
            rvSongList.layoutManager = MyGridLayoutManager(activity, 3)
            val daoSession = SampleApplication.getDaoSession()
            // Selects works whose UserId equals uid and whose Music_url is non-null, ordered by
            // descending Id so the highest ids come first.
            val localList = daoSession!!.getLocalWorkInfoDao().queryBuilder().where(LocalWorkInfoDao.Properties.UserId.eq(uid.toInt()), LocalWorkInfoDao.Properties.Music_url.isNotNull()).orderDesc(LocalWorkInfoDao.Properties.Id).list()
            if (localList.isNotEmpty()) {
                itemList.addAll(localList)
            }
            // The placeholder is added only when the draft list is non-null and empty and no local
            // works matched.
            if (list != null && list.isEmpty() && localList.isEmpty()) {
                rvSongList.layoutManager = LinearLayoutManager(activity)
                itemList.add(DefaultItem("大大还没有创作过作品哦", R.drawable.ic_empty_works, R.color.black))
            }
            // The adapter is given the same itemList instance that later refreshes modify.
            rvSongList.adapter = multiTypeAdapter
            multiTypeAdapter.items = itemList
            multiTypeAdapter.notifyDataSetChanged()
        } else {
            // Another user's works, or the works liked, come from the server.
            rvSongList.layoutManager = MyGridLayoutManager(activity, 3)
            // The adapter starts with the empty list. getSongList fills it when the response
            // arrives.
            rvSongList.adapter = multiTypeAdapter
            multiTypeAdapter.items = itemList
            getSongList()
        }
        // This registration is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this)

    }

    /**
     * Runs on every resume, but updateList acts only after a draft-screen visit in "mine" mode.
     */
    override fun onResume() {
        super.onResume()
        updateList()
    }

    /**
     * In "mine" mode, rebuilds the draft entry and local works from scratch. This handler adds no
     * placeholder and leaves the layout manager unchanged.
     */
    @Subscriber
    fun onEvent(msg: PublishEvent) {
        if (!isMine) return

        itemList.clear()
        val list = songMakeCacheDAO.list
        if (list != null && list.isNotEmpty()) {
            if (list.size > 0) {
                val songCacheDO = list.get(0)
                val pvList = GSON.fromJson(songCacheDO!!.lyric_cache, SongEditVO.Data::class.java)
                if (pvList.pv_list.size > 0) {
                    itemList.add(DraftBean(pvList.pv_list.get(0).url, list!!.size))
                } else {
                    itemList.add(DraftBean(pvList.cover_cover, list!!.size))
                }
            }
        }
        val daoSession = SampleApplication.getDaoSession()
        val localList = daoSession!!.getLocalWorkInfoDao().queryBuilder().where(LocalWorkInfoDao.Properties.UserId.eq(uid.toInt()), LocalWorkInfoDao.Properties.Music_url.isNotNull()).orderDesc(LocalWorkInfoDao.Properties.Id).list()
        if (localList.isNotEmpty()) {
            itemList.addAll(localList)
        }
        multiTypeAdapter.notifyDataSetChanged()
    }


    /**
     * Relies on the draft entry being at index 0, because isEdit is set only from a draft item
     * click. If the cache is now empty the entry is removed, otherwise it is replaced in place
     * with the new cover and count.
     */
    private fun updateList() {
        // 草稿
        if (isMine && isEdit) {
            isEdit = false
            val list = songMakeCacheDAO.list
            if (list == null || list.isEmpty()) {
                itemList.removeAt(0)

            } else {
                if (list!!.size > 0) {
                    val songCacheDO = list.get(0)
                    val pvList = GSON.fromJson(songCacheDO!!.lyric_cache, SongEditVO.Data::class.java)
                    if (pvList.pv_list.size > 0) {
                        itemList.set(0, DraftBean(pvList.pv_list.get(0).url, list!!.size))
                    } else {
                        itemList.set(0, DraftBean(pvList.cover_cover, list!!.size))
                    }
                }
            }
            // Once the last draft has been removed and there are no works, the list switches to a
            // single-column placeholder.
            if (itemList.isEmpty()) {
                // requireView throws if the view has not been created yet.
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_song_list)
                recyclerView?.layoutManager = LinearLayoutManager(activity)
                itemList.add(DefaultItem("大大还没有创作过作品哦", R.drawable.ic_empty_works, R.color.black))
            }
            multiTypeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Only events with what == 1 are handled. The list is cleared and redrawn at once; it is
     * rebuilt only in "mine" mode, so other modes are left empty.
     */
    @Subscriber
    fun onComEvent(event: ComEvent) {
        if (event.what == 1) {
            itemList.clear()
            multiTypeAdapter.notifyDataSetChanged()
            if (isMine) {
                val list = songMakeCacheDAO.list
                if (list != null && list.isNotEmpty()) {
                    if (list.size > 0) {
                        val songCacheDO = list.get(0)
                        val pvList = GSON.fromJson(songCacheDO!!.lyric_cache, SongEditVO.Data::class.java)
                        if (pvList.pv_list.size > 0) {
                            itemList.add(DraftBean(pvList.pv_list.get(0).url, list!!.size))
                        } else {
                            itemList.add(DraftBean(pvList.cover_cover, list!!.size))
                        }
                    }
                }
                val daoSession = SampleApplication.getDaoSession()
                val localList = daoSession!!.getLocalWorkInfoDao().queryBuilder().where(LocalWorkInfoDao.Properties.UserId.eq(uid.toInt()), LocalWorkInfoDao.Properties.Music_url.isNotNull()).orderDesc(LocalWorkInfoDao.Properties.Id).list()
                if (localList.isNotEmpty()) {
                    itemList.addAll(localList)
                }
                // Unlike onEvent, this rebuild shows the placeholder when no draft and no work
                // remain.
                if (itemList.isEmpty()) {
                    val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_song_list)
                    recyclerView?.layoutManager = LinearLayoutManager(activity)
                    itemList.add(DefaultItem("大大还没有创作过作品哦", R.drawable.ic_empty_works, R.color.black))
                }
                multiTypeAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Requests the user's works on the io scheduler and observes on the main thread, so onNext can
     * change itemList and the views directly.
     */
    private fun getSongList() {
        var apiRetrofit = getApiRetrofit().create(RESTInterface.Personal::class.java)
        var callback: NetObserver<UserWorkVO> = object : NetObserver<UserWorkVO> {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                worksDisposable = d
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(t: UserWorkVO) {
                // Only code 200 is handled. A non-empty list is appended, so a repeated call adds
                // to the existing items.
                if (t!!.code == 200) {
                    if (t!!.list!!.size > 0) {
                        itemList.addAll(t!!.list!!)
                        multiTypeAdapter.notifyDataSetChanged()
                    } else {
                        if (t!!.list!!.size == 0) {
                            // With stype 1, an empty response always adds the liked placeholder.
                            if (stype == 1) {
                                val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_song_list)
                                recyclerView?.layoutManager = LinearLayoutManager(activity)
                                itemList.add(DefaultItem("大大还没有喜欢的作品哦", R.drawable.ic_empty_works, R.color.black))
                                multiTypeAdapter.notifyDataSetChanged()
                            }
                            if (stype == 2) {
                                // With stype 2, the placeholder is added only if nothing is
                                // already listed.
                                if (itemList.size == 0) {
                                    val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_song_list)
                                    recyclerView?.layoutManager = LinearLayoutManager(activity)
                                    itemList.add(DefaultItem("大大还没有发布过作品哦", R.drawable.ic_empty_works, R.color.black))
                                    multiTypeAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }

                }

            }

        }

        // Works are requested for this uid and stype, and the callback receives them.
        apiRetrofit.getUserWorks(uid, stype).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    /**
     * Cancels any pending request and unregisters from EventBus, matching the subscription and
     * registration made while the view was built.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        worksDisposable?.dispose()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
