/*
 * Binds ranking-list rows for one of three row layouts fixed at construction: users, works or song
 * sheets. convert picks a branch by layout id and casts the holder's binding to the matching
 * generated binding class. It then colours the rank number, shows or hides the crown icon, loads a
 * circular avatar through loadImageViewCircle, fills the texts and registers child click ids.
 * onBindViewHolder lets the base adapter bind first, then sets the row's top margin so only the
 * first row is pushed down.
 */
package com.selmerio.yanxi.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListRankingPageSongsheetItemBinding
import com.selmerio.yanxi.databinding.ListRankingPageUserItemBinding
import com.selmerio.yanxi.databinding.ListRankingPageWorksItemBinding
import com.selmerio.yanxi.entity.net.RankListVO
import org.jetbrains.anko.textColor

/**
 * layoutResId goes to the base adapter for inflation and is also kept so convert can choose a
 * branch; any id other than the three ranking layouts makes convert bind nothing.
 */
class RankPageItemAdapter(private var layoutResId:Int) :
        DataBindingQuickAdapter<RankListVO.ListBean, DataBindingViewHolder>(layoutResId) {

    override fun convert(helper: DataBindingViewHolder, item: RankListVO.ListBean) {
        when (layoutResId) {
            R.layout.list_ranking_page_user_item -> {
              var  bind=helper.binding as ListRankingPageUserItemBinding
                // Colour and crown follow the item's own rank field here, while the number text
                // further down follows the adapter position.
                when (item.rank) {
                    // Every branch sets both colour and crown visibility, so a recycled view never
                    // keeps the crown or colour of the row it showed before.
                    1 -> {
                        bind.tvNumber.textColor = ContextCompat.getColor(mContext, R.color.orange_ffcb00)
                        bind.ivKing.visibility = View.VISIBLE
                    }
                    2 -> {
                        bind.tvNumber.textColor = ContextCompat.getColor(mContext, R.color.blue_bed1d9)
                        bind.ivKing.visibility = View.GONE
                    }
                    3 -> {
                        bind.tvNumber.textColor = ContextCompat.getColor(mContext, R.color.orange_ffaa00)
                        bind.ivKing.visibility = View.GONE
                    }
                    else -> {
                        bind.tvNumber.textColor = ContextCompat.getColor(mContext, R.color.black_a33)
                        bind.ivKing.visibility = View.GONE
                    }
                }

                // Calling toString on a nullable avatar turns a null into the text "null" instead
                // of throwing, unlike the non-null assertions in the other two branches.
                loadImageViewCircle(mContext,item.headimg.toString(),bind.imgSrc, com.selmerio.yanxi.R.mipmap.fra_home_photo_default)
                bind.tvTitle.text=item.nickname
                // If score is fractional, toInt drops the fraction, so a score of 12.9 displays as
                // 12.
                bind.tvContent.text="人气值："+item.score.toInt()
                // Positions are zero-based, so positions 0 to 8 show "01" to "09" and position 9
                // shows "10".
                bind.tvNumber.text = if (helper.layoutPosition < 9) "0${helper.layoutPosition + 1}" else (helper.layoutPosition + 1).toString()
                // Ids registered here are reported through the base adapter's child click
                // callback, so listeners can tell a row tap from an avatar or name tap by view id.
                helper.addOnClickListener(R.id.la_user_item)

            }
            R.layout.list_ranking_page_works_item -> {
                var  bind=helper.binding as ListRankingPageWorksItemBinding
                when (item.rank) {
                    1 -> {
                        bind.tvNumber.textColor = ContextCompat.getColor(mContext, R.color.orange_ffcb00)
                        bind.ivKing.visibility = View.VISIBLE
                    }
                    2 -> {
                        bind.tvNumber.textColor = ContextCompat.getColor(mContext, R.color.blue_bed1d9)
                        bind.ivKing.visibility = View.GONE
                    }
                    3 -> {
                        bind.tvNumber.textColor = ContextCompat.getColor(mContext, R.color.orange_ffaa00)
                        bind.ivKing.visibility = View.GONE
                    }
                    else -> {
                        bind.tvNumber.textColor = ContextCompat.getColor(mContext, R.color.black_a33)
                        bind.ivKing.visibility = View.GONE
                    }
                }
                // The uploader avatar is asserted non-null; a null value throws during binding.
                loadImageViewCircle(mContext,item.myuser__headimg!!,bind.ivPhoto,R.mipmap.fra_home_photo_default)
                bind.tvTitle.text=item.songname
                bind.tvContent.text="人气值："+item.score.toInt()
                bind.tvUserName.text=item.nickname
                bind.tvNumber.text = if (helper.layoutPosition < 9) "0${helper.layoutPosition + 1}" else (helper.layoutPosition + 1).toString()
                // The hot tag is toggled on every bind, so recycled rows take on the current
                // item's flag.
                helper.setVisible(R.id.iv_hottag,item.song__ever_hot.toBoolean())
                helper.addOnClickListener(R.id.la_work_item)
                helper.addOnClickListener(R.id.iv_photo)
                helper.addOnClickListener(com.zaltatro.djy.R.id.tv_user_name)

            }
            R.layout.list_ranking_page_songsheet_item -> {
              var  bind=helper.binding as ListRankingPageSongsheetItemBinding
                // Song sheet rows take their colour and crown from position plus one rather than
                // from an item rank, so position 0 always gets the crown.
                when (helper.layoutPosition + 1) {
                    1 -> {
                        bind.tvNumber.textColor = ContextCompat.getColor(mContext, R.color.orange_ffcb00)
                        bind.ivKing.visibility = View.VISIBLE
                    }
                    2 -> {
                        bind.tvNumber.textColor = ContextCompat.getColor(mContext, R.color.blue_bed1d9)
                        bind.ivKing.visibility = View.GONE
                    }
                    3 -> {
                        bind.tvNumber.textColor = ContextCompat.getColor(mContext, R.color.orange_ffaa00)
                        bind.ivKing.visibility = View.GONE
                    }
                    else -> {
                        bind.tvNumber.textColor = ContextCompat.getColor(mContext, R.color.black_a33)
                        bind.ivKing.visibility = View.GONE
                    }
                }
                "" == item.cover
                loadImageViewCircle(mContext,item.headimg!!,bind.ivPhoto,R.mipmap.fra_home_photo_default)
                bind.tvTitle.text=item.name
                // The shown popularity is colcount plus a fixed 1000, so a colcount of 25 displays
                // as 1025; a null colcount throws.
                bind.tvContent.text="人气值："+(item.colcount!! +1000)
                bind.tvUserName.text=item.nickname
                bind.tvNumber.text = if (helper.layoutPosition < 9) "0${helper.layoutPosition + 1}" else (helper.layoutPosition+1).toString()
                helper.addOnClickListener(R.id.la_songsheet_item)
                helper.addOnClickListener(R.id.iv_photo)
                helper.addOnClickListener(com.zaltatro.djy.R.id.tv_user_name)
            }
        }

    }

    // Loads the image cropped to a circle, with the placeholder/error options applied.
    private fun loadImageViewCircle(context: Context, url: String, imageView: ImageView, errorPicture: Int) {
        val request = Glide.with(context).load(url)
        val options = RequestOptions()
        // The placeholder is always the default avatar, and errorPicture only replaces a failed
        // load; the circle crop is applied before these options.
        options.placeholder(R.mipmap.fra_home_photo_default)
        options.error(errorPicture)
        request.apply(RequestOptions.circleCropTransform()).apply(options).into(imageView)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast assumes RecyclerView layout params; margins are set in both branches so a
        // recycled view does not carry over the first row's extra top margin.
        var layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Only position 0 gets a 10dp top gap; every later row gets a zero top margin.
        if (position >= 1)
            layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 0f), 0, 0)
        else
            layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 10f), 0, 0)


    }
}
