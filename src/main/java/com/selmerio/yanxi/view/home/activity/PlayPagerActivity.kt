/*
 * Shows songs, passed in as a JSON list, in a horizontal pager and keeps playback tied to the page
 * on screen. getData turns the intent extras into mContent and a start index. Each page change
 * goes to resetState, which hides the old page's SongPlayViewHolder and posts startPlayTask so the
 * new page starts after 350 ms. A media player listener moves to the next page when the current
 * song ends. EventBus subscribers update flags in mContent, or drop a deleted song and rebuild the
 * adapter. mLastPos is the shared record of the page last made visible.
 */
package com.selmerio.yanxi.view.home.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.gson.reflect.TypeToken
import com.selmerio.base.utils.mainHandler
import com.selmerio.base.utils.runOnUi
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.entity.info.ComEvent
import com.selmerio.yanxi.entity.info.UpdateSongItem
import com.selmerio.yanxi.entity.net.SongDetial
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.SimpleMediaPlayerListener
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.view.fragment.DeleteOrReportDialogFragment
import com.selmerio.yanxi.view.home.SongPlayViewHolder
import com.selmerio.yanxi.view.home.adapter.DynamicFragmentAdapter
import com.selmerio.yanxi.view.home.dialog.HomeBottomSheetDialog
import com.zhouwei.mzbanner.transformer.ScaleYTransformer
import kotlinx.android.synthetic.main.activity_play_pager.*
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class PlayPagerActivity : BaseActivity() {
    /**
     * getData and song removal replace this list instead of changing it, so an adapter built
     * earlier does not get the new list; only getAdapter passes it on.
     */
    private var mContent: List<SongDetial> = mutableListOf()
    private var initIndex = 0
    var bottomDialog: HomeBottomSheetDialog? = null
    lateinit var dynamicFragmentAdapter: DynamicFragmentAdapter
    /**
     * startPlayTask, resetState and the more button all read this, so each of them acts on the
     * page that was selected last.
     */
    var mLastPos = 0
    // Starts playback on the page that became current; posted with a delay after a page change
    var startPlayTask = Runnable {
        val findViewWithTag = content_pager.findViewWithTag(dynamicFragmentAdapter.getTagByPos(mLastPos)) as SongPlayViewHolder?
        findViewWithTag?.setUserVisibleHint(true)
    }

    /**
     * On completion the pager moves on only when the finished song is the one on the current page.
     * With 3 songs, an end on page 1 moves to page 2, and an end on page 2 stays put.
     */
    val mListener = object : SimpleMediaPlayerListener() {
        override fun onCompleted() {
            val item = content_pager.currentItem
            if (item >= 0) {
                val d = mContent[item]
                if (MediaPlayerManager.isSameSong(d.song_id.toLong())) {
                    val next = content_pager.currentItem + 1
                    if (next < mContent.size) {
                        content_pager.currentItem = next
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_pager)
        StatusBarUtils.setStatusBar(this, Color.WHITE, true)
        getData(intent)
        iv_back.onClick { finish() }
        MediaPlayerManager.getInstance().addOnPlayEventListener(mListener)
        EventBus.getDefault().register(this)

        dynamicFragmentAdapter = getAdapter()
        content_pager.setPageTransformer(true, ScaleYTransformer())
        content_pager.pageMargin = DensityUtil.dip2px(activity, 7.5f)
        content_pager.adapter = dynamicFragmentAdapter
        content_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                resetState(position)
            }

            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }
        })
        // For a nonzero start index, the page change calls onPageSelected and so resetState, which
        // schedules playback for that page.
        runOnUi {
            content_pager.currentItem = initIndex
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only mContent, initIndex, the title and the more button are refreshed here; the pager
        // keeps its current adapter.
        intent?.let { getData(it) }
    }

    private fun getData(intent: Intent) {
        val turnsType = object : TypeToken<List<SongDetial>>() {}.type
        mContent = GSON.fromJson(intent.getStringExtra(CONTENT_LIST), turnsType)
        initIndex = intent.getIntExtra(INIT_INDEX, 0)
        // The title and the more button are set up only when the start index falls inside the
        // list. With 5 songs and index 5, this block is skipped.
        if (initIndex < mContent.size) {
            tv_title.text = mContent[initIndex].create_time
            mLastPos = initIndex
            iv_more.visibility = View.VISIBLE
            iv_more.setOnClickListener {
                // mLastPos is read at click time, so the dialog targets the page that is selected
                // now, not the start page.
                val pos = mLastPos
                DeleteOrReportDialogFragment.newInstance(2, mContent[pos].pk.toInt(), "", 2).show(activity.supportFragmentManager, "")
            }
        }
    }

    private fun resetState(position: Int) {
        // The previous page is hidden before mLastPos moves on; after the update the old page
        // could no longer be found.
        val findViewWithTag = content_pager.findViewWithTag(dynamicFragmentAdapter.getTagByPos(mLastPos)) as SongPlayViewHolder?
        findViewWithTag?.setUserVisibleHint(false)
        mLastPos = position
        // Dropping the pending task means that during fast swipes only the last selected page
        // starts. Going 0→1→2 within 350 ms starts only page 2.
        mainHandler.removeCallbacks(startPlayTask)
        mainHandler.postDelayed(startPlayTask, 350)
        tv_title.text = mContent[position].create_time
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        dynamicFragmentAdapter.onDestroy()
        MediaPlayerManager.getInstance().removeOnPlayEventListener(mListener)
    }

    @Subscriber
    fun onUpdateSongInfoEvent(item: UpdateSongItem) {
        // The follow flag is copied to every song by the same user, while the like and comment
        // fields go only to the song with the same id.
        mContent.forEach {
            if (item.item.myuser_id == it.myuser_id) {
                it.isfocus = item.item.isfocus
            }
            if (item.item.song_id == it.song_id) {
                it.islove = item.item.islove
                it.song_love = item.item.song_love
                it.remark_count = item.item.remark_count
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While the bottom sheet is open, the player is resumed directly; the sheet's dismiss
        // listener makes the page visible later.
        if (bottomDialog != null && bottomDialog!!.isShowing) {
            MediaPlayerManager.getInstance().startPlayer()
        } else {
            val findViewWithTag = content_pager.findViewWithTag(dynamicFragmentAdapter.getTagByPos(content_pager.currentItem)) as SongPlayViewHolder?
            findViewWithTag?.setUserVisibleHint(true)
        }
    }

    override fun onPause() {
        super.onPause()
        val findViewWithTag = content_pager.findViewWithTag(dynamicFragmentAdapter.getTagByPos(content_pager.currentItem)) as SongPlayViewHolder?
        findViewWithTag?.setUserVisibleHint(false)
    }

    @Subscriber
    fun onComEvent(comEvent: ComEvent) {
        // Only code 1 is handled: it removes the song whose pk equals the Int carried in obj.
        when (comEvent.what) {
            1 -> {
                val id = comEvent.obj as Int
                if (mContent.isNotEmpty()) {
                    var remove: SongDetial? = null
                    for (song in mContent) {
                        if (song.pk.toInt() == id) {
                            remove = song
                            break
                        }
                    }
                    if (remove != null) {
                        // minus returns a new list without the first matching element, so a fresh
                        // adapter has to be built over it.
                        mContent = mContent.minus(remove!!)
                        val curItem = content_pager.currentItem
                        dynamicFragmentAdapter = getAdapter()
                        content_pager.adapter = dynamicFragmentAdapter
                        // Restore the pager position after the adapter has been replaced
                        runOnUi(200) {
                            // Past index 2 the pager first jumps to curItem - 1 and then scrolls
                            // to curItem 200 ms later. For curItem 4 it shows 3, then 4, which is
                            // now the song that came after the removed one.
                            if (curItem > 2) {
                                content_pager.setCurrentItem(curItem - 1, false)
                                runOnUi(200) { content_pager.currentItem = curItem }
                            } else {
                                content_pager.setCurrentItem(curItem, false)
                            }
                            // mLastPos is set to the page the pager now shows (within the shorter
                            // list) before the delayed page change fires, so resetState hides that
                            // page before starting the new one.
                            mLastPos = content_pager.currentItem
                        }
                    }
                    // This check runs right after the new adapter is set, so deleting the only
                    // remaining song closes the screen.
                    if (dynamicFragmentAdapter.count == 0) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Builds an adapter over the current mContent and connects its request to open the bottom
     * sheet for a song id.
     */
    fun getAdapter(): DynamicFragmentAdapter {
        val adapter = DynamicFragmentAdapter(this, mContent)
        adapter.setOnShowHomeBottomSheetListener(object : DynamicFragmentAdapter.OnShowHomeBottomSheet {
            override fun onShow(id: Int) {
                // Each request creates a new dialog and replaces the reference that onResume
                // checks.
                bottomDialog = HomeBottomSheetDialog(this@PlayPagerActivity)
                // On dismiss, the page that is current at that moment is made visible again, so
                // its playback starts again.
                bottomDialog!!.setOnDismissListener { dialog -> (content_pager.findViewWithTag(dynamicFragmentAdapter.getTagByPos(content_pager.currentItem)) as SongPlayViewHolder?)?.setUserVisibleHint(true) }
                bottomDialog!!.show()
                bottomDialog!!.setSongInfo(this@PlayPagerActivity, this@PlayPagerActivity, id)
            }
        })
        return adapter
    }

    companion object {
        /**
         * Intent extra keys: CONTENT_LIST holds the JSON song list and INIT_INDEX the start page.
         */
        const val CONTENT_LIST = "content_list"
        const val INIT_INDEX = "init_index"
        const val TITLE = "title"
    }
}
