/*
 * Binds each DownloadMusic item to an act_downloadmusic_rv_item row. BaseQuickAdapter calls
 * convert once per bound row with that row's holder. convert turns the byte counts into a fraction
 * for the ProgressImageView and raw values for the ProgressBar, fills in the name and size labels,
 * toggles the progress views by status, and registers the delete view for child clicks.
 */
package com.selmerio.yanxi.view.download.adapter

import android.widget.ProgressBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.utils.getFileFormatSize
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.R
import com.selmerio.yanxi.view.download.bean.DownloadMusic
import com.selmerio.yanxi.widget.photopicker.ProgressImageView

class DownloadMusicRecyclerAdapter(data:List<DownloadMusic>):BaseQuickAdapter<DownloadMusic,BaseViewHolder>(R.layout.act_downloadmusic_rv_item,data) {
    override fun convert(helper: BaseViewHolder, item: DownloadMusic) {
        // This is the fraction of bytes received: 512 of 2048 gives 0.25. When both values are 0
        // the division yields NaN, and the next check skips it.
        val progress:Float =(item.progress.toFloat()/item.maxlength)
        val pic:ProgressImageView = helper.getView(R.id.act_downloadmusic_rv_item_iv_picture)
        if (!(progress.isNaN()))
            pic.setStartAngle(progress)
        val pb:ProgressBar =helper.getView(R.id.act_downloadmusic_rv_item_pb)
        // The bar works with Int values, so both counts are narrowed with toInt.
        pb.max = item.maxlength.toInt()
        pb.progress = item.progress.toInt()
        // The singer is appended in parentheses only when singerName is non-null, so a file Song
        // by A shows as Song(A).
        helper.setText(R.id.act_downloadmusic_rv_item_tv_songname,item.filename+(item.singerName?.let { "($it)" } ?: ""))
        helper.setText(R.id.act_downloadmusic_rv_item_tv_uname,item.uname.toString())
        // With a zero total the waiting label is shown instead of the "received/total" size pair.
        if (item.maxlength==0L)
            helper.setText(R.id.act_downloadmusic_rv_item_tv_progress,"等待下载")
        else
            helper.setText(R.id.act_downloadmusic_rv_item_tv_progress,"${getFileFormatSize(item.progress)}/${getFileFormatSize(item.maxlength)}")
        // The size text and the bar are both hidden when item.status.toBoolean() is false, and
        // shown otherwise.
        helper.setGone(R.id.act_downloadmusic_rv_item_tv_progress,!item.status.toBoolean())
        helper.setGone(R.id.act_downloadmusic_rv_item_pb,item.status.toBoolean().not())

        // Delete taps are sent to the adapter's item-child click listener, not its row click
        // listener.
        helper.addOnClickListener(R.id.act_downloadmusic_rv_item_tv_del)
    }
}
