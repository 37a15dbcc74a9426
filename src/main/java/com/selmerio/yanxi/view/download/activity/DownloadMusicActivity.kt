/*
 * Lists downloaded songs from the LitePal store, resumes unfinished downloads with OkDownload, and
 * keeps the rows, the records and the files on disk in step. initStart loads the records, resets
 * those whose file has gone, and binds one task per unfinished record into a single
 * DownloadContext, mapping each task id to its list index in holderMap. initView then builds the
 * adapter from the same records, so it needs initStart to have run first. Listener callbacks look
 * up the row by task id to update the record and, when the row is on screen, its views. Deleting a
 * row cancels its task and shifts later indexes; onDestroy writes every record back and stops the
 * context.
 */
package com.selmerio.yanxi.view.download.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.selmerio.base.utils.getFileFormatSize
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityDownloadmusicBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.litepal.DownloadMusicUtil
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.download.adapter.DownloadMusicRecyclerAdapter
import com.selmerio.yanxi.view.download.bean.DownloadMusic
import com.selmerio.yanxi.widget.photopicker.ProgressImageView
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.util.ArrayList
import java.util.Collections
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.litepal.crud.DataSupport

class DownloadMusicActivity : BaseActivity(), IInitialize {
    override fun builderInit() {
        super.builderInit()
    }

    companion object {
        /**
         * Only builds the Intent; the caller must pass it to startActivity.
         */
        fun startAction(context: Context) = Intent(context, DownloadMusicActivity::class.java)
    }

    lateinit var binding: ActivityDownloadmusicBinding

    /**
     * Null until initStart fills it; initView and onDestroy read it with !!, so both throw if
     * initStart has not run.
     */
    private var datas: MutableList<DownloadMusic>? = null
    /**
     * Inflated on first use, in initView, and shown by the adapter when the list is empty; its
     * button is hidden because this view offers no action.
     */
    val NO_DATA by lazy {
        val noData = DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity.layoutInflater, R.layout.layout_empty_view, null, false)
        noData.tvToast.text = "还没有下载作品哦~"
        noData.btnOk.visibility = View.GONE
        noData
    }
    /**
     * Holds every task bound in initStart; stopped in onDestroy.
     */
    private var downloadContext: DownloadContext? = null    //下载器上下文
    /**    任务id对应Adapter顺序号    */
    private val holderMap = SparseArray<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_downloadmusic)
        builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.actDownloadmusicTb)

        // Reversed so the list runs in the opposite order to the one findAll returns; holderMap
        // indexes refer to this reversed order.
        datas = DataSupport.findAll(DownloadMusic::class.java) ?: ArrayList()
        Collections.reverse(datas)
        /**  下载器  */
        val queueSet = DownloadContext.QueueSet()
        // OkDownload then reports progress for a task at most once every 200 ms, which limits how
        // often the rows are redrawn.
        queueSet.minIntervalMillisCallbackProcess = 200//进度回调间隔200ms
        val builder = queueSet.commit()
        (0..(datas!!.lastIndex)).forEach {
            // 文件夹中没有文件时重置下载状态
            val file = File("${Constants.MUSIC_DOWNLOAD_PATH}/${datas!![it].filename}" + "_" +
                    (datas!![it].singerName?.plus("_") ?: "") +
                    "${datas!![it].uname}" + "_" +
                    "${datas!![it].songId}"
            )
            // A record marked finished whose file is missing is reset, e.g. status 1 with its file
            // deleted becomes status 0 with progress and length 0, so the check below queues it
            // again.
            if (!file.exists()) {
                if (datas!![it].status.toBoolean()) {
                    datas!![it].status = 0
                    datas!![it].progress = 0
                    datas!![it].maxlength = 0
                }
            }
            // Only unfinished records get a task; a finished record whose file still exists is
            // listed without one.
            if (!datas!![it].status.toBoolean()) {
                // The file name is filename_singerName_uname_songId (no singerName_ when none is known). It must match the name
                // checked for existence above and the one deleted on item click.
                val task = DownloadTask.Builder(datas!![it].path.toString(), Constants.MUSIC_DOWNLOAD_PATH, "${datas!![it].filename}" + "_" +
                        (datas!![it].singerName?.plus("_") ?: "") +
                        "${datas!![it].uname}" + "_" +
                        "${datas!![it].songId}"
                )
                        .build()
                // Each bound task has its own id, used as the key for the row lookup.
                builder.bindSetTask(task)
                // The value is the record's index in datas, which must also be its adapter
                // position for the callbacks to find the right row.
                holderMap.put(task.id, it)
            }
        }
        downloadContext = builder.build()
        // The second argument asks OkDownload to run the tasks one after another rather than all
        // at once.
        downloadContext!!.start(downloadListener, true)
    }

    override fun initView() {
        binding.actDownloadmusicTb.binding.imgBack.onClick {
            this@DownloadMusicActivity.finish()
        }
        binding.actDownloadmusicRv.layoutManager = LinearLayoutManager(activity)
        // The adapter is built from datas, so adapter positions start out equal to the indexes
        // stored in holderMap.
        binding.actDownloadmusicRv.adapter = DownloadMusicRecyclerAdapter(datas!!).apply {
            setEmptyView(NO_DATA.root)
        }
        // Both listeners are attached as touch listeners on the RecyclerView, not set on the
        // adapter.
        binding.actDownloadmusicRv.addOnItemTouchListener(onItemChildClick)
        binding.actDownloadmusicRv.addOnItemTouchListener(onItemClick)
    }

    override fun initEvent() {
    }

    override fun initFinish() {
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun onDestroy() {
        // Progress, length and status changed by the callbacks exist only in memory until each
        // record is written back here.
        datas!!.forEach {
            DownloadMusicUtil.upd(it)
        }
        // Throws if initStart never ran, since downloadContext is read with !!.
        downloadContext!!.stop()
        super.onDestroy()
    }

    private val onItemChildClick = object : OnItemChildClickListener() {
        override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val dataBean = adapter.getItem(position) as DownloadMusic
            // Removes the stored record by its download path, so it is not listed again on the
            // next visit.
            DownloadMusicUtil.del(dataBean.path)
            // 取消该行的任务，并让后面各行的索引前移一位
            val removedIds = ArrayList<Int>()
            // Example: with {7→0, 8→2, 9→3} and position 2, id 8 is collected, 9 moves to 2 and 7
            // stays; ids are collected first because removing from a SparseArray inside this index
            // loop would shift the indexes being walked.
            for (i in 0 until holderMap.size()) {
                val index = holderMap.valueAt(i)
                if (index == position) removedIds.add(holderMap.keyAt(i))
                else if (index > position) holderMap.setValueAt(i, index - 1)
            }
            removedIds.forEach { id ->
                holderMap.remove(id)
                // The task is found among the context's bound tasks by id; a row with no task has
                // nothing to cancel.
                downloadContext?.tasks?.firstOrNull { it.id == id }?.cancel()
            }
            // Same name as the task was given in initStart, so the file deleted is the one that
            // was downloaded.
            val file = File("${Constants.MUSIC_DOWNLOAD_PATH}/${dataBean.filename}" + "_" +
                    (dataBean.singerName?.plus("_") ?: "") +
                    "${dataBean.uname}" + "_" +
                    "${dataBean.songId}"
            )//删除下载文件
            if (file.exists()) {
                file.delete()
            }
            // Removing the row shifts later adapter positions down by one, matching the shifted
            // holderMap values.
            adapter.remove(position)
        }
    }
    private val onItemClick = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val dataBean = adapter.getItem(position) as DownloadMusic
            // Opens the player for the record's songId; the file on disk is not passed.
            startActivity(SongPlayerActivity.startAction(activity, dataBean.songId))
        }
    }
    /**  下载进度回调  */
    private val downloadListener = object : DownloadListener1() {
        override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
            log("队列开始1")
            val position = holderMap[task.id]//Map索引
            // No entry means the task's row has been deleted, so the task is cancelled instead of
            // updating a row that is gone.
            if (position == null) {
                task.cancel()
                return
            }
            // Errors such as a position beyond the adapter's data or a failed cast are printed and
            // ignored, so one bad row does not stop the queue.
            try {
                val adapter = binding.actDownloadmusicRv.adapter as DownloadMusicRecyclerAdapter
                val dataBean = adapter.data[position]
                dataBean.maxlength = model.totalLength
                // Returns null when the row is off screen; the record still keeps the new length.
                val viewHolder = binding.actDownloadmusicRv.findViewHolderForAdapterPosition(position)
                if (viewHolder != null) {//view可视时更新
                    viewHolder as BaseViewHolder
                    viewHolder.setText(R.id.act_downloadmusic_rv_item_tv_progress, "${dataBean.progress.getFileFormatSize()}/${dataBean.maxlength.getFileFormatSize()}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
            log("队列结束4")
            val position = holderMap[task.id]//Map索引
            if (position == null) {
                task.cancel()
                return
            }
            // A quick download can end before the list's first layout; its row is then handled once laid out.
            if (!binding.actDownloadmusicRv.isLaidOut) {
                // Posting re-runs taskEnd on the list's queue, and repeats until the list has been
                // laid out.
                binding.actDownloadmusicRv.post { taskEnd(task, cause, realCause, model) }
                return
            }
            try {
                val adapter = binding.actDownloadmusicRv.adapter as DownloadMusicRecyclerAdapter
                val dataBean = adapter.data[position]
                val viewHolder = binding.actDownloadmusicRv.findViewHolderForAdapterPosition(position)
                // Set before the visibility check so a finished download off screen is still
                // marked done and saved by onDestroy.
                if (cause == EndCause.COMPLETED) dataBean.status = 1
                // The row and the dialog are updated only when the row is on screen.
                viewHolder?.run {
                    viewHolder as BaseViewHolder
                    if (cause == EndCause.COMPLETED) {
                        dataBean.status = 1
                        // Both progress views take their visibility from the status just set.
                        viewHolder.setGone(R.id.act_downloadmusic_rv_item_tv_progress, !dataBean.status.toBoolean())
                        viewHolder.setGone(R.id.act_downloadmusic_rv_item_pb, !dataBean.status.toBoolean())
                        // The dialog shows the full save path, built the same way as the task's
                        // file name.
                        val dialog = HintDialog(activity)
                        dialog.content.text = "保存位置：${Constants.MUSIC_DOWNLOAD_PATH}/${dataBean.filename}" + "_" +
                                (dataBean.singerName?.plus("_") ?: "") +
                                "${dataBean.uname}" + "_" +
                                "${dataBean.songId}"
                        dialog.cancel.visibility = View.GONE
                        dialog.viewLine.visibility = View.GONE
                        dialog.confirm.onClick { dialog.dismiss() }
                        dialog.show()
                    } else if (cause == EndCause.ERROR) {
                        // Status 0 keeps the record unfinished, so the next initStart builds a
                        // task for it again.
                        dataBean.status = 0
                        viewHolder.setText(R.id.act_downloadmusic_rv_item_tv_progress, "下载失败")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            log("进度回调3")
            val position = holderMap[task.id]//Map索引
            if (position == null) {
                task.cancel()
                return
            }
            try {
                val adapter = binding.actDownloadmusicRv.adapter as DownloadMusicRecyclerAdapter
                val dataBean = adapter.data[position]
                // Stored in the record so onDestroy can save how far the download got.
                dataBean.progress = currentOffset
                dataBean.maxlength = totalLength
                val viewHolder = binding.actDownloadmusicRv.findViewHolderForAdapterPosition(position)
                if (viewHolder != null) {//view可视时更新
                    viewHolder as BaseViewHolder
                    viewHolder.setText(R.id.act_downloadmusic_rv_item_tv_progress, "${dataBean.progress.getFileFormatSize()}/${dataBean.maxlength.getFileFormatSize()}")
                    val pb_progress = viewHolder.getView<ProgressBar>(R.id.act_downloadmusic_rv_item_pb)
                    // The bar uses byte counts converted to Int as its max and progress.
                    pb_progress.max = dataBean.maxlength.toInt()
                    pb_progress.progress = dataBean.progress.toInt()
                    // Example: 512 KB of 2048 KB gives 0.25; with a length of 0 and progress of 0
                    // the division gives NaN, which is skipped below.
                    val progress = dataBean.progress.toFloat() / dataBean.maxlength.toFloat()
                    val iv_picture = viewHolder.getView<ProgressImageView>(R.id.act_downloadmusic_rv_item_iv_picture)
                    // startAngle takes the completed fraction, from 0 to 1, not degrees.
                    if (!progress.isNaN()) iv_picture.startAngle = progress
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Connection and retry events are only logged; rows change in the callbacks above.
        override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
            log("进行连接2")
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            log("下载失败回调5")
        }

    }
}
