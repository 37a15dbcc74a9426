/*
 * Renders each song material as a row with its title, original singer and thumbnail, and draws the
 * row whose pk matches the current play state as playing. That state lives in curPlay, which the
 * owner replaces through setCurPlay or changes through the object from getCurPlay. convert reads
 * it on every bind, so a change shows only once rows are rebound. onBindViewHolder runs the base
 * binding first and then sets each row's top spacing by position.
 */
package com.selmerio.yanxi.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListSongMakeSelectSongsItemBinding
import com.selmerio.yanxi.entity.info.SongMakeSelectPlayTO
import com.selmerio.yanxi.entity.net.Material
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor

class SongMakeSelectItemAdapter :  DataBindingQuickAdapter<Material.Data.MaterialBean, DataBindingViewHolder>(R.layout.list_song_make_select_songs_item) {
    /**
     * Play state consulted on every bind; convert reads only its isPlay flag and its pk.
     */
    private var curPlay = SongMakeSelectPlayTO()

    override  fun convert(helper: DataBindingViewHolder?, item: Material.Data.MaterialBean?) {

        val binding = helper!!.binding as ListSongMakeSelectSongsItemBinding
        binding.tvTitle.text = item!!.mv_name
        binding.tvContent.text = item.mv_orisinger
        Glide.with(mContext).load(item.thumbnail).into(binding.imgSrc)
        val pos = helper!!.adapterPosition
        val isOperation = curPlay.isPlay
        var isPlayView = false
        // Only while something is playing is a row (the playing one) drawn in the playing state.
        if (isOperation) {
            isPlayView = curPlay.pk == item!!.pk
        }
        if (isPlayView) {
            binding.tvTitle.textColor = binding.root.context.resources.getColor(R.color.text_color_01)
            binding.imgPay.backgroundResource = R.mipmap.act_songmakeselect_pause
            binding.tvPay.text = "停止"
            binding.tvContent.singleLine = true
            // Marquee scrolling of the singer line only runs while the TextView is selected, which
            // is why isSelected is true here and false in the other branch. Both branches reset
            // every styled property so that a recycled row does not keep the playing style.
            binding.tvContent.ellipsize = TextUtils.TruncateAt.MARQUEE
            binding.tvContent.setHorizontallyScrolling(true)
            binding.tvContent.isSelected = true

            // The same three child views are registered in both states, so taps on them reach the
            // adapter's child click handling whether or not the row is playing.
            helper.addOnClickListener(R.id.ll_shiting)
            helper.addOnClickListener(R.id.ll_zhizuo)
            helper.addOnClickListener(R.id.ll_content)
        } else {
            binding.tvTitle.textColor = binding.root.context.resources.getColor(R.color.text_color_02)
            binding.imgPay.backgroundResource = R.mipmap.act_songmakeselect_player
            binding.tvPay.text = "试听"
            binding.tvContent.singleLine = true
            binding.tvContent.ellipsize = TextUtils.TruncateAt.END
            binding.tvContent.setHorizontallyScrolling(false)
            binding.tvContent.isSelected = false

            helper.addOnClickListener(R.id.ll_shiting)
            helper.addOnClickListener(R.id.ll_zhizuo)
            helper.addOnClickListener(R.id.ll_content)
        }
    }
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val layoutParams: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Layout params are rewritten on every bind because holders are recycled. The first row
        // gets a 20dp top margin and every later row gets 12dp.
        if (position >= 1) {
            layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 12f), 0, 0)
        } else {
            layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 20f), 0, 0)
        }
    }
    /**
     * Only swaps the reference; rows already on screen keep their look until they are rebound.
     */
    fun setCurPlay(curPlay: com.selmerio.yanxi.entity.info.SongMakeSelectPlayTO) {
        this.curPlay = curPlay
    }
    fun getCurPlay(): com.selmerio.yanxi.entity.info.SongMakeSelectPlayTO {
        return curPlay
    }
}
