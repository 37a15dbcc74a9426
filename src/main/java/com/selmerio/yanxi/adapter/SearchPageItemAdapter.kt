/*
 * Binds search results of one kind (user, work, song list or bankuai) into rows, with the kind
 * fixed by the layout id given to the constructor. For each row, convert casts the holder's
 * binding to that layout's generated binding class. It loads the cover or avatar with Glide, fills
 * the text fields from the item and registers the row's root container for child clicks. Taps are
 * therefore reported through the base adapter's child-click listener for that view id.
 */
package com.selmerio.yanxi.adapter

import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.utils.log
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListSearchPageBankuaiItemBinding
import com.selmerio.yanxi.databinding.ListSearchPageSonglistItemBinding
import com.selmerio.yanxi.databinding.ListSearchPageUserItemBinding
import com.selmerio.yanxi.databinding.ListSearchPageWorkItemBinding
import com.selmerio.yanxi.entity.info.SongMakeSelectPlayTO
import com.selmerio.yanxi.entity.net.HomeSearchNewBean

/**
 * 搜索列表adapter
 */
class SearchPageItemAdapter(private var layoutResId: Int) : DataBindingQuickAdapter<HomeSearchNewBean.Data.Datalist, DataBindingViewHolder>(layoutResId) {
    var itemOnClick: ((position: Int) -> Unit)? = null
    var forwardOnClick: ((position: Int) -> Unit)? = null
    var favourOnClick: ((position: Int) -> Unit)? = null
    var remarkOnClick: ((position: Int) -> Unit)? = null
    var originOnClick: ((position: Int) -> Unit)? = null
    var attentionOnClick: ((position: Int, attention: TextView) -> Unit)? = null
    val nickPrefix = "@"//前缀
    val nickSpace = ":"
    val endSpace = ""//结尾
    var curPlay: SongMakeSelectPlayTO = SongMakeSelectPlayTO()//当前播放
    init {
        log("##" + layoutResId)
    }

    override fun convert(helper: DataBindingViewHolder?, item: HomeSearchNewBean.Data.Datalist?) {
        val adapterPosition = helper!!.adapterPosition

        // The layout id is fixed per instance, so every row takes the same branch; an id matching
        // none of the four leaves the row unbound.
        when (layoutResId) {
            R.layout.list_search_page_user_item -> {
                // The cast holds only if the view holder was inflated from this same layout, which
                // the base adapter does with layoutResId.
                val binding: ListSearchPageUserItemBinding = helper.getBinding() as ListSearchPageUserItemBinding
                // Avatars are cropped to a circle, unlike the square covers in the other branches.
                Glide.with(this.mContext).load(item!!.headimg.toString()).apply(RequestOptions.circleCropTransform()).into(binding.imgSrc)
                // The VIP badge is drawn from the item's v_type and icon by the custom image view.
                binding.imgSrc.setIsAddVipTag(item.v_type, item.v_type_icon)
                binding.tvTitle.text = item.uname
                binding.tvContent.text = item.intro
                // Counts are numbers, so they are turned into strings before being shown.
                binding.tvFensi.text = item.fan_cnt.toString()
                binding.tvZuopin.text = item.song_cnt.toString()
                // Registering the row root's id lets the owner of the adapter tell which kind of
                // result was tapped by the clicked view id.
                helper.addOnClickListener(R.id.la_search_user)
            }
            R.layout.list_search_page_work_item -> {
                val binding = helper.getBinding() as ListSearchPageWorkItemBinding
                Glide.with(this.mContext).load(item!!.cover).into(binding.imgSrc)
                binding.tvTitle.text = item.sname
                binding.tvUsername.text = item.uname
                // This layout reuses the tvZuopin and tvFensi views to show the play count and
                // comment count.
                binding.tvZuopin.text = item.play_cnt.toString()
                binding.tvFensi.text = item.comment_cnt.toString()
                helper.addOnClickListener(R.id.la_search_work)
            }
            R.layout.list_search_page_songlist_item -> {
                val binding = helper.getBinding() as ListSearchPageSonglistItemBinding
                Glide.with(this.mContext).load(item!!.cover).into(binding.imgSrc)
                binding.tvTitle.text = item.slname
                binding.tvPlayNum.text = item.play_cnt.toString()
                binding.tvPinglunNum.text = item.comment_cnt.toString()
                helper.addOnClickListener(R.id.la_search_songlist)
            }
            R.layout.list_search_page_bankuai_item -> {
                val binding = helper.getBinding() as ListSearchPageBankuaiItemBinding
                Glide.with(this.mContext).load(item!!.cover).into(binding.imgSrc)
                binding.tvTitle.text = item.name
                binding.tvHuoyueNum.text = item.heat.toString()
                helper.addOnClickListener(R.id.la_search_bankuai)
            }


        }
    }


}
