/*
 * Shows the logged-in user's locally stored works in a RecyclerView and drives the background
 * synthesis of the newest pending work. Rows come from the greenDAO LocalWorkInfo table into
 * itemList and are drawn by a single NewWorkBinder in a MultiTypeAdapter, which calls back into
 * this fragment for playback, delete, retry and open actions. One work at a time is tracked in
 * info, together with its row index uploadPosition. checkUpload schedules checkUploadTask on
 * mainHandler, which calls obtainUrl every 5 seconds until the server returns a media URL or a
 * terminal error code, or the poll count runs out. EventBus events add newly published works,
 * react to login changes, stop playback and remove deleted works.
 */
package com.selmerio.yanxi.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaria.greendao.CreateSongInfoDao
import com.pritaria.greendao.LocalWorkInfoDao
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.selmerio.base.utils.mainHandler
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.adapter.NewWorkBinder
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.entity.db.CreateSongInfo
import com.selmerio.yanxi.entity.db.LocalWorkInfo
import com.selmerio.yanxi.entity.info.ComEvent
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.info.NewWorkMusicEvent
import com.selmerio.yanxi.entity.info.PublishEvent
import com.selmerio.yanxi.entity.net.SongCreateVO
import com.selmerio.yanxi.entity.net.SongDetial
import com.selmerio.yanxi.entity.net.SongPlayerObtainVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.model.database.SongMakeCacheHelper
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.DataUtil
import com.selmerio.yanxi.util.showStorePermissionFirstStepDialog
import com.selmerio.yanxi.util.SPUtil
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.SongEditActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import me.iwf.photopicker.utils.PermissionsUtils

/**
 * Implements the binder's listener so each row can report playback, delete, retry and open actions
 * back to this fragment, which owns the list, the database rows and the upload state.
 */
class NewWorkFragment : BaseFragment(), NewWorkBinder.OnNewWorkBinderClickListener {
    /**
     * Clears the playing row index when playback ends, and refreshes the whole list because any
     * row may have shown the playing state.
     */
    override fun onNewWorkBinderComplete(position: Int) {
        binder.isPlay = true
        binder.playPosition = -1
        multiTypeAdapter?.notifyDataSetChanged()
    }

    override fun onNewWorkBinderStop(position: Int) {
        binder.isPlay = false
        binder.playPosition = -1
        multiTypeAdapter?.notifyDataSetChanged()
    }

    /**
     * Deletes the work from the database and the list. If the removed row sat above the uploading
     * row, uploadPosition moves down by one so it still points at the same work: deleting row 1
     * while row 3 uploads makes uploadPosition 2.
     */
    override fun onNewWorkBinderItemCloseClick(item: LocalWorkInfo, position: Int) {
        val descDao = SampleApplication.getDaoSession()
        descDao.localWorkInfoDao.delete(item)
        itemList?.removeAt(position)
        if (position < uploadPosition) {
            uploadPosition -= 1
        }
        multiTypeAdapter?.notifyItemRemoved(position)
        // When the last row is gone, the empty placeholder replaces the list.
        if (itemList!!.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_work).visibility = View.GONE
        }
        // Polling stops when the deleted work is the tracked one. This branch also runs when
        // nothing is tracked, and then it only clears any pending poll.
        if (info == null || item.id == info?.id) {
            mainHandler.removeCallbacks(checkUploadTask)
            info = null
        }
    }

    /**
     * Only one synthesis runs at a time, so a retry on a different work is refused with a toast
     * while info points elsewhere. Otherwise the work becomes the tracked upload, its status goes
     * back to 0 in the row and the database, the poll counter resets and the song is re-created on
     * the server.
     */
    override fun onNewWorkBinderItemRetryUploadClick(item: LocalWorkInfo, position: Int) {
        if (info != null && item.id != info?.id) {
            toast("有另一首歌正在合成，请耐心等待")
            return
        }
        uploadPosition = position
        binder.setError(false)
        info = item
        item.status = 0
        val descDao = SampleApplication.getDaoSession()
        descDao.localWorkInfoDao.update(item)
        multiTypeAdapter?.notifyItemChanged(position)
        obtainCount = 0
        retryCreateSong()
    }

    /**
     * Requests a partial rebind of one row. A non-empty payload list is handed to the binder's
     * payload-aware bind instead of a full rebind.
     */
    override fun onNewWorkBinderUpdate(position: Int) {
        val payloads = ArrayList<String>()
        payloads.add("payload")
        multiTypeAdapter!!.notifyItemChanged(position, payloads)
    }

    /**
     * A row still being synthesized (no music_url and status 0) only shows a toast, and a failed
     * row (status 1) does nothing. Any other row opens the player with a playlist built from every
     * finished work.
     */
    override fun onNewWorkBinderItemClick(item: LocalWorkInfo, position: Int) {
        if (TextUtils.isEmpty(item.music_url) && item.status == 0) {
            toast("正在合成，请耐心等待")
        } else {
            if (item.status != 1) {
                val list = ArrayList<SongDetial>()
                var arrIndex = 0
                // Only finished works (status 2) go into the playlist. Each one's stored picture
                // JSON is decoded into a list of picture strings for the player.
                for (i in 0 until itemList!!.size) {
                    val bean = itemList!![i] as LocalWorkInfo
                    if (bean.status == 2) {
                        val pics: List<SongCreateVO.Data.Picturemovies> = GSON.fromJson(bean.getPicturemovies(), object : TypeToken<List<SongCreateVO.Data.Picturemovies>>() {
                        }.type)
                        val picList = ArrayList<String>()
                        for (j in pics.indices) {
                            picList.add(pics[j].picture)
                        }
                        // Fields the local table lacks are filled with empty strings, zeros or
                        // nulls. The time is cover_stime multiplied by 1000 before formatting, so
                        // 60 becomes 60000.
                        val songDetail = SongDetial(bean.pk, bean.playtimes, "", 0, bean.remarker_count, bean.cover_intro
                                , bean.cover_name, 0, bean.cover_name, bean.cover_cover, bean.time_lyric,
                                "", bean.lovecount, 1, bean.music_url
                                , 0, 0, null, null, 0, DataUtil.getConvertResult((bean.cover_stime * 1000).toLong(), DataUtil.Y_M_D_HM)!!
                                , "", bean.singer_id, bean.id!!.toLong())
                        songDetail.background_imgs = picList
                        songDetail.material_id = bean.material_id
                        songDetail.material_name = bean.cover_orisinger
                        list.add(songDetail)
                    }
                }
                // arrIndex picks the entry whose pk equals the clicked item's id. If none matches
                // it stays 0, and the player starts at the first finished work.
                for (i in list.indices) {
                    if (list[i].pk.toLong() == item.id)
                        arrIndex = i
                }
                // The in-list play state is reset before the player screen is opened.
                binder.isPlay = false
                binder.playPosition = -1
                multiTypeAdapter?.notifyDataSetChanged()
                ActivityUtil.toPlayPagerActivity(activity as Context, GSON.toJson(list), item.cover_name ?: "", arrIndex)
            }
        }
    }

    /**
     * Any change the binder reports for an item triggers a full refresh.
     */
    override fun onNewWorkBinderListener(item: LocalWorkInfo) {
        multiTypeAdapter!!.notifyDataSetChanged()
    }

    /**
     * Logged-in users go straight to the song editor with this work's material_id. Otherwise the
     * material id and the return type are stored in NewSearchFragment's static fields, and the
     * login screen is started from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
     */
    override fun onNewWorkBinderCreate(item: LocalWorkInfo, position: Int) {
        if (this.userPreferences.isLogin) {
            multiTypeAdapter!!.notifyDataSetChanged()
            val intent = Intent(this.context, SongEditActivity::class.java)
            intent.putExtra("pk", item.material_id.toLong())
            activity?.startActivity(intent)
        } else {
            NewSearchFragment.songId = item.material_id.toLong()
            NewSearchFragment.fromLoginType = NewSearchFragment.LOGIN_HOME
            app.application.startActivity(LoginActivity.startAction(app.application).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        // The row's play state is cleared on both paths.
        binder.isPlay = false
        binder.playPosition = -1
        multiTypeAdapter?.notifyItemChanged(position)
    }

    /**
     * The same ArrayList object is assigned as the adapter's items, so every change here must be
     * followed by a notify call.
     */
    private var multiTypeAdapter: MultiTypeAdapter? = null
    private var itemList: ArrayList<Any>? = null
    /**
     * The work currently being synthesized and polled. Null means no upload is tracked, which is
     * what checkUpload and the retry guard test.
     */
    private var info: LocalWorkInfo? = null
    /**
     * Set once a poll is scheduled, so repeated checkUpload calls do not schedule again. It is
     * cleared when a new work is published or nothing is tracked.
     */
    private var mHasShowUpload = false
    /**
     * Counts the polls for the current upload; it is reset to 0 on retry and on every failure
     * path.
     */
    private var obtainCount = 0
    /**
     * Index in itemList of the row showing info, or -1 when there is none. It is kept in step with
     * deletions above it.
     */
    private var uploadPosition = -1
    private lateinit var binder: NewWorkBinder
    private lateinit var workList: List<LocalWorkInfo>
    /**
     * Used only to delete the saved draft after a successful synthesis.
     */
    val songMakeCacheDAO: SongMakeCacheHelper.CacheDAO by lazy { SongMakeCacheHelper.CacheDAO }
    val userPreferences: UserPreferences by lazy { UserPreferences.getInstance() }

    // Polls for the synthesized song; after 10 attempts the work is marked as failed.
    var checkUploadTask: Runnable = object : Runnable {
        // Counts the attempt before querying, so runs 1 to 9 poll and run 10 takes the failure
        // branch. obtainUrl schedules the next run itself, so the task repeats only while
        // responses come back pending or fail.
        override fun run() {
            obtainCount++
            if (obtainCount < 10) {
                if (info != null) {
                    obtainUrl(info!!.pk.toLong())
                }
            } else {
                // At the limit the tracked work is saved with status 1, the binder is put into its
                // error state and tracking ends.
                obtainCount = 0
                binder.setError(true)
                if (info != null) {
                    info?.status = 1
                    val descDao = SampleApplication.getDaoSession()
                    descDao.localWorkInfoDao.update(info)
                    info = null
                }
                multiTypeAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun getLayoutId(): Int {
        return R.layout.fragment_new_work
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * Order matters here. The adapter, list and binder must exist before getLocalWorkList fills
     * them and may set info, and checkUpload runs after it so a pending work found in the database
     * starts polling at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        multiTypeAdapter = MultiTypeAdapter()
        itemList = ArrayList()
        binder = NewWorkBinder(R.layout.item_new_work_layout, activity as Context)
        binder.setOnNewWorkBinderClickListener(this)
        multiTypeAdapter?.register(LocalWorkInfo::class.java, binder)
        requireView().findViewById<RecyclerView>(R.id.rv_work).layoutManager = LinearLayoutManager(activity as Context)
        requireView().findViewById<RecyclerView>(R.id.rv_work).adapter = multiTypeAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_work).setHasFixedSize(true)
        getLocalWorkList()
        checkUpload()
        EventBus.getDefault().register(this)
        // When the uploading row becomes the first fully visible row, it is rebound with the
        // "loading" payload.
        requireView().findViewById<RecyclerView>(R.id.rv_work)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if ((recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition() == uploadPosition) {
                    multiTypeAdapter!!.notifyItemChanged(uploadPosition, "loading")
                }
            }
        })
        // Posts PublishEvent(1) on EventBus; this fragment's own onEvent is registered for that
        // event too.
        requireView().findViewById<TextView>(R.id.btn_create).setOnClickListener {
            EventBus.getDefault().post(PublishEvent(1))
        }
        // Shows the app's permission dialog when read-storage access is missing.
        if (!PermissionsUtils.checkReadStoragePermission(activity as Activity)) {
            activity?.let { showStorePermissionFirstStepDialog(it, true) }
        }
    }

    /**
     * Runs when a work is published. The newest pending row becomes the tracked upload at the top
     * of the list, and polling is armed again by clearing mHasShowUpload before checkUpload.
     */
    @Subscriber
    fun onEvent(msg: PublishEvent) {
        val descDao = SampleApplication.getDaoSession()
        // Newest first, so pendingWorks[0] is this user's latest work with no music_url and status 0.
        val pendingWorks = descDao.localWorkInfoDao.queryBuilder().where(LocalWorkInfoDao.Properties.UserId.eq(userPreferences.uid.toInt()), LocalWorkInfoDao.Properties.Music_url.isNull, LocalWorkInfoDao.Properties.Status.eq(0)).orderDesc(LocalWorkInfoDao.Properties.Id).list()
        if (pendingWorks.isNotEmpty() && pendingWorks.size > 0) {
            if (requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility == View.VISIBLE) {
                requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rv_work).visibility = View.VISIBLE
            }
            // The upload state points at position 0 because the new work is inserted ahead of all
            // other rows.
            binder.setError(false)
            uploadPosition = 0
            binder.uploadPosition = uploadPosition
            requireView().findViewById<RecyclerView>(R.id.rv_work).isFocusable = true
            info = pendingWorks[0]
            itemList?.add(0, info!!)
            multiTypeAdapter?.run {
                items = itemList!!
            }
            // The refresh and scroll are posted to the looper, so they run after this handler
            // returns and the list change above is in place.
            Handler().post {
                multiTypeAdapter?.notifyDataSetChanged()
                requireView().findViewById<RecyclerView>(R.id.rv_work).scrollToPosition(0)
            }
            mHasShowUpload = false
            checkUpload()
        }
    }

    /**
     * On login the list is reloaded from the database for the new uid. On logout the rows are
     * cleared and the placeholder is shown.
     */
    @Subscriber
    fun onLoginEvent(event: LogInStateEvent) {
        if (event.isLogIn) {
            getLocalWorkList()
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_work).visibility = View.GONE
            itemList?.clear()
        }
    }

    /**
     * A NewWorkMusicEvent resets every row's play indicator.
     */
    @Subscriber
    fun onStopMusicEvent(msg: NewWorkMusicEvent) {
        binder.isPlay = false
        binder.playPosition = -1
        multiTypeAdapter?.notifyDataSetChanged()
    }

    /**
     * what == 1 carries the Int id of a deleted work. The first matching row is removed and
     * uploadPosition is adjusted as in the close click; other what values are ignored.
     */
    @Subscriber
    fun onComEvent(event: ComEvent) {
        when (event.what) {
            1 -> {
                val id = event.obj as Int
                for (i in 0 until itemList!!.size) {
                    val bean = itemList!![i] as LocalWorkInfo
                    if (bean.id!!.toInt() == id) {
                        itemList!!.removeAt(i)
                        if (i < uploadPosition) {
                            uploadPosition -= 1
                        }
                        multiTypeAdapter?.notifyDataSetChanged()
                        break
                    }
                }
                if (itemList!!.isEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.rv_work).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Loads every row for the current uid, newest first. Only the top row can become the tracked
     * upload, and only when it has no music_url and status 0, so older pending rows are not
     * polled.
     */
    private fun getLocalWorkList() {
        if (userPreferences.isLogin) {
            val descDao = SampleApplication.getDaoSession()
            workList = descDao.localWorkInfoDao.queryBuilder().
                where(LocalWorkInfoDao.Properties.UserId.eq(userPreferences.uid.toInt())).orderDesc(LocalWorkInfoDao.Properties.Id).list()
            if (workList.isNotEmpty()) {
                if (TextUtils.isEmpty(workList[0].music_url) && workList[0].status == 0) {
                    info = workList[0]
                    uploadPosition = 0
                    binder.uploadPosition = uploadPosition
                }

                // The list is replaced rather than appended to, so reloading after a login does
                // not duplicate rows.
                itemList?.clear()
                itemList?.addAll(workList)
                multiTypeAdapter?.run {
                    items = itemList!!
                }
                multiTypeAdapter?.notifyDataSetChanged()
                requireView().findViewById<RecyclerView>(R.id.rv_work).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
            } else {
                requireView().findViewById<RecyclerView>(R.id.rv_work).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_work).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
        }
    }

    /**
     * Unregisters from EventBus as the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Restarts the media player when a row was playing before the pause, that is, when
     * playPosition is not -1.
     */
    override fun onResume() {
        super.onResume()
        if (binder.playPosition != -1) {
            MediaPlayerManager.getInstance().startPlayer()
        }
    }

    /**
     * Schedules the first poll 5 seconds after a tracked work appears, removing any pending copy
     * first so at most one checkUploadTask is queued. With no tracked work, the flag is cleared so
     * the next tracked work can start polling.
     */
    private fun checkUpload() {
        if (activity != null) {
            if (info != null) {
                if (!mHasShowUpload) {
                    mHasShowUpload = true
                    mainHandler.removeCallbacks(checkUploadTask)
                    mainHandler.postDelayed(checkUploadTask, 5000)
                }
            } else {
                mHasShowUpload = false
            }
        }
    }

    /**
     * Requests the synthesized MP3 for songId on an IO thread and handles the reply on the main
     * thread.
     */
    private fun obtainUrl(songId: Long) {
        apiRetrofit.create(RESTInterface.Song::class.java)
            .obtainMP3(songId)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<SongPlayerObtainVO> {
                override fun onNext(t: SongPlayerObtainVO) {
                    // A reply that arrives after info was cleared or switched to another work is
                    // dropped, so it cannot overwrite the new upload.
                    if (info?.pk?.toLong() != songId) {
                        return
                    }
                    // On success the first media URL is stored, the work is saved as done (status
                    // 2), and the CreateSongInfo kept for retries is deleted.
                    if (t.code == 200) {
                        toast("合成成功")
                        UmengDataReportUtil.onEvent(app.application, R.string.v102_publish_success, songId.toString(), t.msg)
                        info?.music_url = t.data.media_urls!![0]
                        info?.status = 2
                        val descDao = SampleApplication.getDaoSession()
                        descDao.localWorkInfoDao.update(info)
                        val createSongDAO = descDao.createSongInfoDao.queryBuilder().where(CreateSongInfoDao.Properties.S_pk.eq(info?.pk?.toLong())).list()
                        if (createSongDAO != null && createSongDAO.size > 0) {
                            descDao.createSongInfoDao.delete(createSongDAO[0])
                        }
                        // The row at uploadPosition is replaced with the updated work, and the
                        // publish preferences are cleared. The draft cache entry is deleted only
                        // when the saved draft id differs from the constant compared here.
                        if (itemList!!.size > 0) {
                            // If the index no longer fits the list, the method returns here before
                            // info is cleared.
                            if (uploadPosition >= itemList!!.size) {
                                return
                            }
                            itemList!![uploadPosition] = info!!
                            multiTypeAdapter?.notifyDataSetChanged()
                            SPUtil.clearSP(app.application, "PUBLISH_INFO")
                            val draftId = SPUtil.getLong(app.application, "DRAFT_INFO", "DRAFT_ID")
                            if (draftId != 1411280000000L) {
                                songMakeCacheDAO.delete(draftId)
                                SPUtil.clearSP(app.application, "DRAFT_INFO")
                            }
                        }
                        info = null
                    } else {
                        // Each failure is reported for analytics with the song id and the server
                        // message.
                        UmengDataReportUtil.onEvent(app.application, R.string.v102_publish_fail, songId.toString(), t.msg)
                        // Only these error codes end the upload; any other code keeps polling.
                        if (t.code in 50007..50010 || t.code in 60001..60014 || t.code in 50012..50013) {
                            toast(t.msg!!)
                            obtainCount = 0
                            binder.setError(true)
                            mainHandler.removeCallbacks(checkUploadTask)
                            info?.status = 1
                            val descDao = SampleApplication.getDaoSession()
                            descDao.localWorkInfoDao.update(info)
                            multiTypeAdapter?.notifyDataSetChanged()
                            info = null
                        } else {
                            // Any other code schedules another poll, which counts toward the
                            // attempt limit in checkUploadTask.
                            mainHandler.postDelayed(checkUploadTask, 5000)
                        }
                    }
                }

                // A network error is treated as pending, and the poll runs again after 5 seconds.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mainHandler.postDelayed(checkUploadTask, 5000)
                }
            })
    }

    /**
     * Re-submits the saved creation parameters for the tracked work's pk. When no CreateSongInfo
     * row matches, nothing is sent and no poll is scheduled.
     */
    private fun retryCreateSong() {
        val descDao = SampleApplication.getDaoSession()
        val createSongDAO = descDao.createSongInfoDao.queryBuilder()
            .where(CreateSongInfoDao.Properties.S_pk.eq(info?.pk?.toLong()))
            .list()
        if (createSongDAO != null && createSongDAO.size > 0) {
            val createSongInfo: CreateSongInfo = createSongDAO[0]
            apiRetrofit.create(RESTInterface.SongMake::class.java)
                .createSong(createSongInfo.cover_name, createSongInfo.lyric_temp, createSongInfo.lyric_modify, createSongInfo.songpv, createSongInfo.cover_cover, createSongInfo.cover_intro,
                    createSongInfo.cm_pk, createSongInfo.singer_id, 1)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<SongCreateVO> {
                    override fun onNext(t: SongCreateVO) {
                        // Codes 200 and 201 both count as accepted. The new pk from the server
                        // replaces the old one in both tables, so later polls and retries use it,
                        // and polling starts after 5 seconds.
                        if (t.code == 200 || t.code == 201) {
                            createSongInfo.s_pk = t.data.pk
                            info?.pk = t.data.pk.toInt()
                            val descDao = SampleApplication.getDaoSession()
                            descDao.localWorkInfoDao.update(info)
                            descDao.createSongInfoDao.update(createSongInfo)
                            mainHandler.postDelayed(checkUploadTask, 5000)
                        } else {
                            // A rejection ends the upload: the work gets status 1, the binder
                            // shows its error state, and uploadPosition becomes -1.
                            toast(t.msg)
                            obtainCount = 0
                            binder.setError(true)
                            mainHandler.removeCallbacks(checkUploadTask)
                            info?.status = 1
                            // The failed state is written into the row at uploadPosition.
                            itemList!![uploadPosition] = info!!
                            multiTypeAdapter?.notifyDataSetChanged()
                            uploadPosition = -1
                            val descDao = SampleApplication.getDaoSession()
                            descDao.localWorkInfoDao.update(info)
                            info = null
                        }
                    }

                    // A request failure ends the upload the same way as a rejection, with a fixed
                    // toast instead of the server message.
                    override fun onError(e: Throwable) {
                        toast("合成失败")
                        obtainCount = 0
                        binder.setError(true)
                        multiTypeAdapter?.notifyDataSetChanged()
                        mainHandler.removeCallbacks(checkUploadTask)
                        info?.status = 1
                        uploadPosition = -1
                        val descDao = SampleApplication.getDaoSession()
                        descDao.localWorkInfoDao.update(info)
                        info = null
                    }
                })
        }
    }

    /**
     * Stops polling when the view goes away, because the task and its callbacks update the adapter
     * and the views. The EventBus registration made in onViewCreated is also dropped here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainHandler.removeCallbacks(checkUploadTask)
        EventBus.getDefault().unregister(this)
    }
}
