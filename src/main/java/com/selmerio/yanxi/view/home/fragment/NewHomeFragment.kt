/*
 * Shows the logged-in user's locally stored works as a swipeable pager of song pages, and tracks
 * one pending upload until the server returns its audio or reports a failure. Selecting a page,
 * resuming and pausing switch the visible hint on the SongPlayViewHolder found through the
 * adapter's tag for a position, and a 350 ms delayed task decides which page starts. Login,
 * publish, song-update and delete events arrive through EventBus and edit the shared itemList that
 * feeds the adapter. On resume, an upload stored in preferences is inserted into that list, and
 * checkUploadTask then polls obtainUrl every 5 seconds until the upload ends.
 */
package com.selmerio.yanxi.view.home.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.pritaria.greendao.LocalWorkInfoDao
import com.google.gson.reflect.TypeToken
import com.selmerio.base.utils.mainHandler
import com.selmerio.base.utils.runOnUi
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.entity.db.LocalWorkInfo
import com.selmerio.yanxi.entity.info.ComEvent
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.info.PublishEvent
import com.selmerio.yanxi.entity.info.UpdateSongItem
import com.selmerio.yanxi.entity.info.UpdateUserInfo
import com.selmerio.yanxi.entity.net.HomePageItem
import com.selmerio.yanxi.entity.net.MsgCountVO
import com.selmerio.yanxi.entity.net.SongCreateVO
import com.selmerio.yanxi.entity.net.SongDetial
import com.selmerio.yanxi.entity.net.SongPlayerObtainVO
import com.selmerio.yanxi.extenstions.getApp
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.model.database.SongMakeCacheHelper
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.util.CustomClickListener
import com.selmerio.yanxi.util.DataUtil
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.util.SPUtil
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.MessageActivity
import com.selmerio.yanxi.view.activity.MineActivity
import com.selmerio.yanxi.view.activity.NewSearchActivity
import com.selmerio.yanxi.view.home.SongPlayViewHolder
import com.selmerio.yanxi.view.home.adapter.DynamicFragmentAdapter
import com.selmerio.yanxi.view.home.dialog.HomeBottomSheetDialog
import com.selmerio.yanxi.view.home.dialog.UploadHintDialog
import com.selmerio.yanxi.widget.ImageDownLoad.DownFileUtils
import com.zhouwei.mzbanner.transformer.ScaleYTransformer

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_new_home.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Registers itself as a media player listener in initView and unregisters in onDestroy; of the
 * listener callbacks, only onCompleted acts, by moving the pager on.
 */
class NewHomeFragment : BaseFragment(), OnMediaPlayerListener {

    companion object {
        /**
         * Upload states kept in SongCreateVO.Data.state and passed to the upload page's holder: 1
         * while the server composes the song, 2 once a play URL arrives, 3 after an error code on
         * the terminal list or after the poll limit.
         */
        const val STATE_UPLAODING=1
        const val STATE_UPLAOD_SUCCESS=2
        const val STATE_UPLAOD_FAIL=3
    }

    private var isAutoPlayNextSong: Boolean = false
    private var initIndex: Int = 0
    /**
     * Position whose holder was last made visible. resetState hides that holder before overwriting
     * this value, and startPlayTask reads it when it runs, so it always sees the latest selection.
     */
    var mLastPos: Int = 0
    /**
     * Replaced with a new instance after local works load and after deletions, and then reassigned
     * to the pager; every tag lookup goes through whichever instance is current.
     */
    lateinit var dynamicFragmentAdapter: DynamicFragmentAdapter
    /**
     * getRecommendData loads local works only while this stays false.
     */
    private var isTouchEnd = false
    /**
     * Created in initView from the upload_hint view; the poll task and obtainUrl set its image and
     * text before showing it.
     */
    private lateinit var uploadHintDialog: UploadHintDialog
    /**
     * Set once the pending upload has been inserted into itemList, so that later resumes do not
     * insert it again. Cleared when the stored publish info is empty or when a null PublishEvent
     * ends the upload.
     */
    private var mHasShowUpload = false
    /**
     * Pending upload parsed from preferences by checkUpload. The poll and result handlers read its
     * pk, state, playUrl and cover. The null-PublishEvent handler sets it back to null.
     */
    private var info: SongCreateVO.Data? = null
    /**
     * Counts checkUploadTask runs for the current upload. A PublishEvent carrying data resets it
     * to 0; checkUpload does not.
     */
    private var obtainCount: Int = 0
    /**
     * Filled by getLocalWorkList only when the user is logged in; localWorkToSongDetail reads it,
     * so it must run after that query.
     */
    private lateinit var workList: List<LocalWorkInfo>
    val userPreferences: UserPreferences by lazy {
        getApp().application.getUserPreferences()
    }
    /**
     * Used here only to delete the saved draft after a successful upload.
     */
    val songMakeCacheDAO: SongMakeCacheHelper.CacheDAO by lazy {
        SongMakeCacheHelper.CacheDAO
    }
    /**
     * True from onPause until onResume clears it. onResume calls checkUpload before clearing it,
     * so on a resume after a pause checkUpload sees true and resets the adapter's initial position
     * to -1.
     */
    private var isOnPause = false
    /**
     * While this dialog is showing, onResume does not restart the current page. checkUpload
     * dismisses it when an upload is handled.
     */
    var bottomDialog: HomeBottomSheetDialog? = null

    private var alreadyPause = false

    /**
     * Backing list for every adapter built by getAdapter. After changing it, the code either calls
     * notifyDataSetChanged or builds a new adapter so that the pager shows the change.
     */
    var itemList = ArrayList<HomePageItem>()

    private var page = 1//分页

    private fun getLayoutId(): Int = R.layout.fragment_new_home

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here because the synthetic view accessors need the inflated root view.
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Wires the pager, the header buttons and the upload hint, loads local works, and registers
     * with EventBus last. The event handlers use dynamicFragmentAdapter and the pager, which are
     * set up before registration.
     */
    private fun initView() {
        uploadHintDialog = UploadHintDialog(requireView().findViewById(R.id.upload_hint))
        uploadHintDialog.setOnDismissListener(object : UploadHintDialog.OnDismissListener {
            override fun onDismiss() {
                // Moves the pager to the page that holds the pending upload, which is the item
                // with createData set. If several items match, the last one wins.
                itemList.forEach {
                    if (it is SongDetial && it.createData != null) {
                        home_view_pager.currentItem = itemList.indexOf(it)
                    }
                }
            }
        })
        // Removed again in onDestroy.
        MediaPlayerManager.getInstance().addOnPlayEventListener(this)
        // A first adapter over the current itemList; getRecommendData below replaces it after
        // loading local works.
        dynamicFragmentAdapter = getAdapter()
        home_view_pager.setPageTransformer(true,ScaleYTransformer())
        home_view_pager.apply {
            // Leaves a 7.5 dp gap between pages, converted to pixels for this screen.
            pageMargin = DensityUtil.dip2px(activity, 7.5f)
            adapter = dynamicFragmentAdapter
        }

        home_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // All selection handling goes through resetState, including selections made in
                // code by setCurrentItem from onCompleted.
                resetState(position)
            }

        })

        // Logged-in users open their own page with a slide animation; everyone else is sent to
        // login.
        iv_home_user_avatar.setOnClickListener {
            if (userPreferences.isLogin()) {
                startActivity(Intent(activity, MineActivity::class.java))
                activity?.overridePendingTransition(R.anim.left_in, R.anim.right_out)
            } else {
                // Starts login from the application context. A non-activity context needs
                // FLAG_ACTIVITY_NEW_TASK, and CLEAR_TOP brings an existing login screen to the top
                // instead of stacking a new one.
                getApp().application.let { context ->
                    context.startActivity(
                            LoginActivity.startAction(context).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                    )
                }
            }
        }
        // Only onSingleClick acts; onFastClick is left empty, so taps routed there do nothing.
        ll_home_search.setOnClickListener(object : CustomClickListener() {
            override fun onFastClick() {
            }

            override fun onSingleClick() {
                startActivity(Intent(activity, NewSearchActivity::class.java))
            }
        }
        )
        iv_home_message.setOnClickListener(object : CustomClickListener() {
            override fun onFastClick() {
            }

            override fun onSingleClick() {
                if (userPreferences.isLogin())
                    startActivity(Intent(activity, MessageActivity::class.java))
                else
                    getApp().application.let { context ->
                        context.startActivity(
                                LoginActivity.startAction(context).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                }
                        )
                    }
            }
        }
        )
        // Loads the stored avatar, cropped to a circle, with a placeholder while loading and the
        // default avatar if the load fails.
        Glide.with(activity!!)
                .load(userPreferences.headImg)
                .apply(RequestOptions().placeholder(R.drawable.ic_avatar_place))
                .apply(RequestOptions().error(R.drawable.ic_default_avatar))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(iv_home_user_avatar)
        btn_create.setOnClickListener {
            // Posts the same PublishEvent(1) that getLocalWorkList posts when there is nothing to
            // show.
            EventBus.getDefault().post(PublishEvent(1))
        }
        getRecommendData()
        // 创建下载目录
        createDownloadDir()
        EventBus.getDefault().register(this)
    }

    private fun createDownloadDir() {
        // Makes sure both download folders exist before anything is saved into them.
        DownFileUtils.createDirs(Constants.ROOT_DIR)
        DownFileUtils.createDirs(Constants.CORVER_ROOT)

    }

    /**
     * Builds a fresh adapter over itemList with the bottom-sheet listener bound to this fragment.
     * Callers must assign the result to the pager themselves.
     */
    private fun getAdapter(): DynamicFragmentAdapter {
        val adapter = DynamicFragmentAdapter(activity, itemList)
        adapter.setOnShowHomeBottomSheetListener(HomeBottomSheetShowListener(this))
        return adapter
    }

    /**
     * Hides the old page at once but starts the new one only after 350 ms. Removing the queued
     * task first keeps at most one pending, so for a quick swipe 0→1→2 pages 0 and 1 are hidden
     * and the task runs once with mLastPos 2.
     */
    private fun resetState(position: Int) {
        val oldFragment = home_view_pager.findViewWithTag<SongPlayViewHolder>(
                dynamicFragmentAdapter.getTagByPos(mLastPos)
        )
        oldFragment?.setUserVisibleHint(false)
        mLastPos = position
        mainHandler.removeCallbacks(startPlayTask)
        mainHandler.postDelayed(startPlayTask, 350)
    }

    var startPlayTask: Runnable = object : Runnable {
        // Resolves the tag when it runs rather than when it is posted. The ?. on home_view_pager
        // skips the lookup when the view is no longer available.
        override fun run() {
            val songDetailFragment = dynamicFragmentAdapter.getTagByPos(mLastPos)
            songDetailFragment?.let {
                home_view_pager?.findViewWithTag<SongPlayViewHolder>(songDetailFragment)?.setUserVisibleHint(true)
            }
        }
    }

    private fun getRecommendData() {
        if (!isTouchEnd) {
            getLocalWorkList()
        }
    }

    /**
     * Queries this user's works, newest id first, and appends them to itemList. It then shows the
     * pager or the empty view and always installs a new adapter. itemList is not cleared here; the
     * logout path clears it.
     */
    private fun getLocalWorkList() {
        if (userPreferences.isLogin()) {
            val daoSession = SampleApplication.getDaoSession()
            workList =
                    daoSession.localWorkInfoDao.queryBuilder()
                            .where(LocalWorkInfoDao.Properties.UserId.eq(userPreferences.uid.toInt()))
                            .orderDesc(LocalWorkInfoDao.Properties.Id).list()

            // localWorkToSongDetail runs only when rows exist, but the visibility check below
            // looks at the whole itemList.
            if (workList.isNotEmpty()) {
                localWorkToSongDetail()
            }
            if (itemList.isNotEmpty()) {
                home_view_pager.visibility = View.VISIBLE
                ll_empty.visibility = View.GONE
            } else {
                home_view_pager.visibility = View.GONE
                ll_empty.visibility = View.VISIBLE
                // An empty list and a logged-out user lead to the same empty view and the same
                // PublishEvent(1).
                EventBus.getDefault().post(PublishEvent(1))
            }
        } else {
            home_view_pager.visibility = View.GONE
            ll_empty.visibility = View.VISIBLE
            EventBus.getDefault().post(PublishEvent(1))
        }
        dynamicFragmentAdapter = getAdapter()
        home_view_pager.adapter = dynamicFragmentAdapter
    }

    /**
     * Turns each stored work into a SongDetial page and skips works whose music_url is null or
     * empty. The picturemovies column holds a JSON array of pictures: all of them become
     * background_imgs, and the first one is the cover. The code reads pics[0], so it expects at
     * least one picture per work.
     */
    private fun localWorkToSongDetail() {
        val songDetailList = ArrayList<SongDetial>()
        for (bean in workList) {
            // Works without an audio URL never reach the pager.
            if (bean.music_url == null || bean.music_url.length == 0 )continue
            val pics: List<SongCreateVO.Data.Picturemovies> =
                    GSON.fromJson(bean.picturemovies, object : TypeToken<ArrayList<SongCreateVO.Data.Picturemovies>>() {}.type)
            val list = ArrayList<String>()

            for (i in pics.indices) {
                list.add(pics[i].picture)
            }

            // cover_stime is multiplied by 1000 because the formatter takes milliseconds, so 90
            // seconds becomes 90000. cover_name is passed in two argument positions.
            val songDetail = SongDetial(
                    bean.pk,
                    bean.playtimes,//热度
                    pics[0].picture,
                    0,
                    bean.remarker_count,
                    bean.cover_intro,
                    bean.cover_name,
                    0,
                    bean.cover_name,
                    bean.cover_cover,
                    bean.time_lyric,
                    "",
                    bean.lovecount,
                    1,
                    bean.music_url,
                    0,
                    0,
                    null,
                    null,
                    0,
                    DataUtil.getConvertResult(
                            (bean.cover_stime * 1000).toLong(),
                            DataUtil.Y_M_D_HM
                    )!!,
                    "",
                    bean.singer_id,
                    bean.id
            )
            songDetail.apply {
                background_imgs = list
                material_id = bean.material_id
                material_name = bean.cover_orisinger
            }

            songDetailList.add(songDetail)
        }
        // Appended after the query loop, so the pages keep the query's newest-first order.
        itemList.addAll(songDetailList)
    }

    /**
     * Removes both delayed tasks so that neither runs against this fragment's view after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        dynamicFragmentAdapter.onDestroy()
        EventBus.getDefault().unregister(this)
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
        mainHandler.removeCallbacks(checkUploadTask)
        mainHandler.removeCallbacks(startPlayTask)
    }

    @Subscriber
    fun onEvent(event: LogInStateEvent) {
        // A login reloads the avatar and the local works. A logout stops playback, clears
        // itemList, pushes the empty list to the adapter, destroys the adapter and shows the empty
        // view.
        if (event.isLogIn) {
            Glide.with(activity!!)
                    .load(userPreferences.headImg)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(iv_home_user_avatar)
            getRecommendData()
        } else {
            MediaPlayerManager.getInstance().stopPlayer()
            Glide.with(activity!!)
                    .load(R.drawable.ic_default_avatar)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(iv_home_user_avatar)
            itemList.clear()
            dynamicFragmentAdapter.updateData(itemList)
            dynamicFragmentAdapter.onDestroy()
            home_view_pager.visibility = View.GONE
            ll_empty.visibility = View.VISIBLE
        }
    }

    @Subscriber
    fun onUpdateUserEvent(event: UpdateUserInfo) {
        // Reloads the avatar from preferences after the user's details change.
        Glide.with(activity!!)
                .load(userPreferences.headImg)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(iv_home_user_avatar)
    }

    override fun onResume() {
        super.onResume()
        // Runs before isOnPause is cleared; see that field.
        checkUpload()
        isOnPause = false
        getMsgInfo()
        bottomDialog?.apply {
            if (!isShowing) {
                // The size check keeps the tag lookup off an empty list, for example when
                // currentItem is 0 and size is 0. The page restarts only while no bottom sheet is
                // showing and this fragment is visible.
                if (itemList.size > home_view_pager.currentItem && userVisibleHint) {
                    val currentFragment =
                            home_view_pager.findViewWithTag<SongPlayViewHolder>(
                                    dynamicFragmentAdapter.getTagByPos(
                                            home_view_pager.currentItem
                                    )
                            )
                    currentFragment?.setUserVisibleHint(true)
                }
            }
        } ?: run {
            if (itemList.size > home_view_pager.currentItem && userVisibleHint) {
                val currentFragment =
                        home_view_pager.findViewWithTag<SongPlayViewHolder>(
                                dynamicFragmentAdapter.getTagByPos(home_view_pager.currentItem)
                        )
                currentFragment?.setUserVisibleHint(true)
            }
        }

        // 200 ms after resuming, hides the soft keyboard from the activity window, if one is still
        // attached.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribe(Consumer {
                    val imm =
                            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

                    imm?.hideSoftInputFromWindow(
                            activity?.window?.decorView?.windowToken,
                            0
                    )
                })
    }

    /**
     * Pauses the player only if it is playing and records in alreadyPause that it was not playing.
     * Then it hides the current page so that it does not restart by itself.
     */
    override fun onPause() {
        super.onPause()
        isOnPause = true
        alreadyPause = false
        if (MediaPlayerManager.getInstance().isPlaying) {
            MediaPlayerManager.getInstance().pausePlayer()
        } else {
            alreadyPause = true
        }
        // Stop play uploadSong music when the fragment is paused.
        val currentFragment =
                home_view_pager.findViewWithTag<SongPlayViewHolder>(
                        dynamicFragmentAdapter.getTagByPos(home_view_pager.currentItem)
                )
        currentFragment?.setUserVisibleHint(false)
    }

    /**
     * 合成后更新首页上传框
     */
    var checkUploadTask: Runnable = object : Runnable {
        // Each run counts one attempt. Runs 1 to 11 call obtainUrl, which posts this task again on
        // a network error or a non-terminal code. The 12th run stops polling and marks the upload
        // failed.
        override fun run() {
            info?.let {
                obtainCount += 1
                if (obtainCount < 12) {
                    obtainUrl(it.pk)
                } else {
                    // A timeout counts as a failure: the hint offers a retry from drafts, the
                    // upload holder shows state 3, and a failure event with its own reason is
                    // reported.
                    it.state = STATE_UPLAOD_FAIL
                    uploadHintDialog.setImageUrl(it.cover_cover)
                    uploadHintDialog.setText(
                            "上传失败",
                            "已保存至草稿箱，可点击重试"
                    )
                    uploadHintDialog.show()
                    // The upload page's holder comes from SongPlayViewHolder's shared
                    // homeUploadViewHolder, not from a tag lookup.
                    val holder = SongPlayViewHolder.homeUploadViewHolder
                    holder.setState(it.state)
                    context?.let { ctx ->
                        UmengDataReportUtil.onEvent(
                                ctx,
                                R.string.v102_publish_fail,
                                it.pk.toString(),
                                "合成超时"
                        )
                    }
                }

            }

        }
    }

    /**
     * Checks the pending upload stored in preferences. On the first check for that upload, it
     * inserts the matching local work as a page marked as uploading and starts the 5 s poll. An
     * empty preference clears mHasShowUpload. Every call ends with notifyDataSetChanged.
     */
    fun checkUpload() {
        if ((activity) == null) return

        // PUBLISH_INFO holds the pending upload as JSON under INFO; obtainUrl clears it on
        // success.
        val infoStr = SPUtil.getString(activity!!, "PUBLISH_INFO", "INFO")
        if (infoStr != null && infoStr.isNotEmpty()) {
            if (!mHasShowUpload) {
                info = GSON.fromJson<SongCreateVO.Data>(infoStr, SongCreateVO.Data::class.java)
                val daoSession = SampleApplication.getDaoSession()
                val localWorkInfos = daoSession.localWorkInfoDao.queryBuilder().
                    where(LocalWorkInfoDao.Properties.Pk.eq(info!!.pk)).
                    list()
                // A page is inserted only if a local row with the same pk exists; the poll below
                // is scheduled either way.
                if (localWorkInfos != null && localWorkInfos.size > 0) {
                    daoSession.localWorkInfoDao.update(localWorkInfos[0])
                    // The page is built from the local row the same way localWorkToSongDetail
                    // builds it, again reading pics[0].
                    val pics: List<SongCreateVO.Data.Picturemovies> = GSON.fromJson(localWorkInfos[0].getPicturemovies(), object : TypeToken<ArrayList<SongCreateVO.Data.Picturemovies>>() {}.type)
                    val list: ArrayList<String> = ArrayList<String>()
                    for (i in 0 until pics.size) {
                        list.add(pics[i].picture)
                    }
                    val bean = SongDetial(
                        localWorkInfos[0].getPk(),
                        localWorkInfos[0].getPlaytimes(),//热度
                        pics[0].picture,
                        0,
                        localWorkInfos[0].getRemarker_count(),
                        localWorkInfos[0].getCover_intro(),
                        localWorkInfos[0].getCover_name(),
                        0,
                        localWorkInfos[0].getCover_name(),
                        localWorkInfos[0].getCover_cover(),
                        localWorkInfos[0].getTime_lyric(),
                        "",
                        localWorkInfos[0].getLovecount(),
                        1,
                        localWorkInfos[0].getMusic_url(),
                        0,
                        0,
                        null,
                        null,
                        0,
                        DataUtil.getConvertResult(
                                (localWorkInfos[0].getCover_stime() * 1000).toLong(),
                                DataUtil.Y_M_D_HM
                        )!!,
                        "",
                        localWorkInfos[0].singer_id,
                        localWorkInfos[0].id
                    )
                    bean.apply {
                        background_imgs = list
                        material_id = localWorkInfos[0].getMaterial_id()
                        material_name = localWorkInfos[0].getCover_orisinger()
                    }
                    // Inserts the upload at the current position and pushes the current item one
                    // place on. For currentItem 3 in 5 items, the upload becomes index 3 and the
                    // old item 3 becomes 4. The views tagged 3 and 4 are rebound by hand because
                    // they still show the old data.
                    if (itemList.size > 0) {
                        mHasShowUpload = true
                        info!!.state = STATE_UPLAODING
                        // A local copy of the current page; the mLastPos field is not changed
                        // here.
                        var mLastPos=home_view_pager.currentItem
                        bean.createData = info
                        itemList.add(mLastPos, bean)
                        home_view_pager.findViewWithTag<SongPlayViewHolder>(
                                dynamicFragmentAdapter.getTagByPos(mLastPos)
                        )?.resetMusicPath()
                        home_view_pager.findViewWithTag<SongPlayViewHolder>(
                                dynamicFragmentAdapter.getTagByPos(mLastPos)
                        )?.initSongInfo(bean)
                        // Reads the item that has just moved one place on, as a SongDetial.
                        val songDetialTmp =
                                itemList[mLastPos + 1] as SongDetial
                        home_view_pager.findViewWithTag<SongPlayViewHolder>(
                                dynamicFragmentAdapter.getTagByPos(mLastPos + 1)
                        )?.initSongInfo(songDetialTmp)
                    } else {
                        // With an empty list the upload becomes the only page at index 0, and the
                        // pager replaces the empty view.
                        mHasShowUpload = true
                        info!!.state = STATE_UPLAODING
                        bean.createData = info
                        itemList.add(bean)
                        home_view_pager.findViewWithTag<SongPlayViewHolder>(
                                dynamicFragmentAdapter.getTagByPos(0)
                        )?.resetMusicPath()
                        home_view_pager.findViewWithTag<SongPlayViewHolder>(
                                dynamicFragmentAdapter.getTagByPos(0)
                        )?.initSongInfo(bean)
                        home_view_pager.visibility = View.VISIBLE
                        ll_empty.visibility = View.GONE
                    }
                }

                // Restarts the 5 s poll even if one was already queued.
                mainHandler.removeCallbacks(checkUploadTask)
                mainHandler.postDelayed(checkUploadTask, 5000)
                // if bottom dialog is show, close it.
                bottomDialog?.apply {
                    if (isShowing) {
                        dismiss()
                    }
                }

            }
        } else {
            mHasShowUpload = false
        }
        if (isOnPause) {
            // Only when resuming after a pause is the adapter's initial position set to -1.
            dynamicFragmentAdapter.setInitPos(-1)
        }

        dynamicFragmentAdapter.notifyDataSetChanged()
    }

    /**
     * Asks the server for the composed song's media URLs on the io thread and handles the reply on
     * the main thread. Code 200 ends the upload as a success. Codes 50007–50010, 50012–50014 and
     * 60001–60014 end it as a failure. Any other code, for example 50011, or a network error posts
     * checkUploadTask again after 5 s.
     */
    fun obtainUrl(songId: Long) {
        apiRetrofit.create(RESTInterface.Song::class.java)
            .obtainMP3(songId)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<SongPlayerObtainVO> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: SongPlayerObtainVO) {
                    if (t.code == 200) {
                        toast("合成成功")
                        // Clearing the stored info means the next checkUpload resets
                        // mHasShowUpload.
                        SPUtil.clearSP(getApp().application, "PUBLISH_INFO")
                        // The first media URL becomes both the upload's play URL and the local
                        // row's music_url.
                        info!!.playUrl = t.data.media_urls!![0]
                        info!!.state = STATE_UPLAOD_SUCCESS

                        uploadHintDialog.setImageUrl(info!!.cover_cover)
                        uploadHintDialog.setText(
                                "上传成功",
                                "点击封面或到个人主页查看"
                        )

                        uploadHintDialog.show()

                        val daoSession = SampleApplication.getDaoSession()
                        val localWorkInfos = daoSession.localWorkInfoDao.queryBuilder().
                            where(LocalWorkInfoDao.Properties.Pk.eq(info!!.pk)).
                            list()
                        if (localWorkInfos != null && localWorkInfos.size > 0) {
                            localWorkInfos[0].music_url = t.data.media_urls!![0]
                            // Status 1 marks the local row as uploaded; the failure branch writes
                            // 2.
                            localWorkInfos[0].status = 1
                            daoSession.localWorkInfoDao.update(localWorkInfos[0])
                        }

                        // After a success, the draft referenced by DRAFT_INFO is deleted and its
                        // preference cleared.
                        val draftId = SPUtil.getLong(getApp().application, "DRAFT_INFO", "DRAFT_ID")
                        // default id returned when no draft is saved
                        if (draftId != 1411280000000L) {
                            songMakeCacheDAO.delete(draftId)
                            SPUtil.clearSP(getApp().application, "DRAFT_INFO")
                        }
                        // This fragment's own PublishEvent handler treats a null songCreateVO as
                        // the end of the upload, clears createData and puts in the new URL.
                        EventBus.getDefault().post(PublishEvent(null))
                        UmengDataReportUtil.onEvent(
                                getApp().application,
                                R.string.v102_publish_success,
                                songId.toString()
                        )

                    } else {
                        UmengDataReportUtil.onEvent(
                                getApp().application,
                                R.string.v102_publish_fail,
                                songId.toString(),
                                t.msg
                        )
                        // Codes in these ranges fall through to the failure handling below; every
                        // other code schedules one more poll and returns.
                        if (t.code in 50007..50010 || t.code in 60001..60014 || t.code in 50012..50014) {
                        } else {
                            mainHandler.postDelayed(checkUploadTask, 5000)
                            return
                        }

                        Toast.makeText(getApp().application, t.msg, Toast.LENGTH_SHORT).show()

                        // The failure is written to memory, to the local row as status 2, to the
                        // upload holder and to the hint dialog.
                        info!!.state = STATE_UPLAOD_FAIL
                        val daoSession = SampleApplication.getDaoSession()
                        val localWorkInfos = daoSession.localWorkInfoDao.queryBuilder().where(LocalWorkInfoDao.Properties.Pk.eq(info!!.pk)).list()
                        if (localWorkInfos != null && localWorkInfos.size > 0) {
                            localWorkInfos[0].status = 2
                            daoSession.localWorkInfoDao.update(localWorkInfos[0])
                        }

                        val holder = SongPlayViewHolder.homeUploadViewHolder
                        holder.setState(info!!.state)

                        uploadHintDialog.setImageUrl(info!!.cover_cover)
                        uploadHintDialog.setText(
                                "上传失败",
                                "已保存至草稿箱，可点击重试"
                        )
                        uploadHintDialog.show()

                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Network errors count as non-terminal and schedule another poll run.
                    mainHandler.postDelayed(checkUploadTask, 5000)
                }


            })

    }

    @Subscriber
    fun onEvent(msg: PublishEvent) {
        if (msg.songCreateVO == null) {
            mainHandler.removeCallbacks(checkUploadTask)
            mHasShowUpload = false

            for (item in itemList) {
                if (item is SongDetial && item.createData != null) {
                    val position = itemList.indexOf(item)
                    val holder =
                            home_view_pager.findViewWithTag<SongPlayViewHolder>(
                                    dynamicFragmentAdapter.getTagByPos(
                                            position
                                    )
                            )
                    // Deleting installs a new adapter, which moves the pager back, so the earlier
                    // page index is restored 200 ms later without animation.
                    if (msg.isDelete) {
                        itemList.remove(item)
                        val currentPage = home_view_pager.currentItem
                        dynamicFragmentAdapter = getAdapter()
                        home_view_pager.adapter = dynamicFragmentAdapter
                        runOnUi(200) {
                            home_view_pager.setCurrentItem(currentPage, false)
                        }
                    } else {
                        item.createData = null
                        item.apply {
                            // Uses the play URL that obtainUrl stored on success.
                            music_url = info!!.playUrl
                        }
                        holder?.initSongInfo(item)
                    }
                    // Only the first item with createData is handled.
                    break
                }
            }

            info = null

        } else {
            obtainCount = 0
            SongPlayViewHolder.homeUploadViewHolder.setState(STATE_UPLAODING)
            mainHandler.removeCallbacks(checkUploadTask)
            mainHandler.postDelayed(checkUploadTask, 5000)
        }
    }

    /**
     * The player callbacks from here to onPauseMusic and onUpdateProgress are no-ops; only
     * onCompleted is used.
     */
    override fun onStopPlayer() {
    }

    override fun onBufferingUpdate(percent: Int) {
    }

    override fun onChangeMusic(music: Music?) {
    }

    override fun onStartMusic() {
    }

    override fun onPauseMusic() {
    }

    override fun onUpdateProgress(pk: Long, duration: Int, progress: Int) {
    }

    /**
     * When the finished song is the one on the current page, moves to the next page if there is
     * one. The page change then goes through resetState, which starts the new page 350 ms later.
     */
    override fun onCompleted() {
        val currentViewPosition = home_view_pager.currentItem
        if (currentViewPosition < 0 || itemList.size <= currentViewPosition) return
        val musicItem = itemList[currentViewPosition]
        // isSameSong makes sure a completion from some other song does not advance the pager.
        if (musicItem is SongDetial && MediaPlayerManager.isSameSong(musicItem.song_id.toLong())) {
            if ((home_view_pager.currentItem + 1) < itemList.size) {
                home_view_pager.setCurrentItem(home_view_pager.currentItem + 1)
            }
        }

    }

    /**
     * Copies the follow state to every item by the same user and the like and remark counts to
     * every item with the same song id. It does not notify the adapter.
     */
    @Subscriber
    fun onUpdateSongInfoEvent(event: UpdateSongItem) {
        itemList.forEach{
            if (it is SongDetial) {
                if (event.item.myuser_id == it.myuser_id) {
                    it.isfocus = event.item.isfocus
                }

                if (event.item.song_id == it.song_id) {
                    it.islove = event.item.islove
                    it.song_love = event.item.song_love
                    it.remark_count = event.item.remark_count
                }
            }

        }
    }

    @Subscriber
    fun onComEvent(event: ComEvent) {
        // Case 1 deletes the page whose pk matches the Int in obj, rebuilds the adapter, restores
        // the page 200 ms later and shows the empty view if no pages remain.
        when (event.what) {
            1 -> {
                val musicId = event.obj as Int
                if (itemList.isNotEmpty()) {
                    var deleteItem: HomePageItem? = null
                    for (item in itemList) {
                        // pk is compared after toInt(), so obj must arrive as an Int.
                        if (item is SongDetial && item.pk.toInt() == musicId) {
                            deleteItem = item
                            break
                        }
                    }
                    deleteItem?.apply {
                        itemList.remove(this)
                        val currentPage = home_view_pager.currentItem
                        dynamicFragmentAdapter = getAdapter()
                        home_view_pager.adapter = dynamicFragmentAdapter
                        runOnUi(200) {
                            home_view_pager.setCurrentItem(currentPage, false)
                        }
                        if (itemList.isEmpty()) {
                            home_view_pager.visibility = View.GONE
                            ll_empty.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun getMsgInfo() {
        // Fetches the unread count only for logged-in users. The badge is capped at "99", so 150
        // shows "99" and 7 shows "7"; a count of 0 hides it.
        if (userPreferences.isLogin()) {
            apiRetrofit.create(RESTInterface.Message::class.java).msgCount().subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<MsgCountVO> {
                        override fun onError(e: Throwable) {
                            super.onError(e)

                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)

                        }

                        override fun onNext(t: MsgCountVO) {

                            if (t.code == 200) {
                                val info = t.data
                                if (t.data.total_msg > 0) {
                                    tv_home_message_count?.visibility = View.VISIBLE
                                    if (t.data.total_msg > 99) {
                                        tv_home_message_count?.text = "99"
                                    } else {
                                        tv_home_message_count?.text = t.data.total_msg.toString()
                                    }
                                } else {
                                    tv_home_message_count?.visibility = View.GONE
                                }
                            }
                        }
                    })
        }
    }

}
