/*
 * Binds each work item in the list: it loads the cover with Glide and fills the title, intro and
 * two counters. It also sets mirrored side margins by row position and, in edit mode, shows one of
 * two overlays. setDelete stores the mode and type and then rebinds every row, and getDelete
 * reports the current mode. The click ids are registered on every bind, so the host's child click
 * listener gets taps on the item, the delete overlay and both song buttons.
 */
package com.selmerio.yanxi.adapter

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListUserHomePageItemBinding
import com.selmerio.yanxi.entity.net.UserWorkVO

class UserHomePageItemAdapter : DataBindingQuickAdapter<UserWorkVO.ListBean, DataBindingViewHolder>(R.layout.list_user_home_page_item) {

    /**
     * Both flags are read on every bind, so change them only through setDelete, which triggers the
     * redraw.
     */
    private var isDelete=false
    private var showType=0

    override fun convert(helper: DataBindingViewHolder?, item: UserWorkVO.ListBean?) {
        helper!!.adapterPosition
        (helper.binding as ListUserHomePageItemBinding).apply {

            val imgUrl: String = item!!.cover_cover.toString()
            Glide.with(mContext).load(imgUrl).into(imgSrc)
            tvTitle.text = item.cover_name
            tvContent.text = item.cover_intro.toString()
            tvDanmu.text = item.remarker_count.toString()
            tvBofang.text = item.playtimes.toString()

            // Both overlays are hidden first because a recycled view still carries the previous
            // row's visibility.
            laDelete.visibility = View.GONE
            laSongEd.visibility = View.GONE

            if (!isDelete){
                laHomeItem.isClickable=true
            }else{
                // For example, setDelete(true, 2) shows laSongEd, and any other type shows
                // laDelete; item taps are disabled either way.
                if(showType==2){
                    laSongEd.visibility=View.VISIBLE
                }else{
                    laDelete.visibility=View.VISIBLE
                }
                laHomeItem.isClickable=false
            }


            //左右两列使用不同的边距
            when (helper.layoutPosition % 2) {
                // Even positions get 12 left and 24 right, and odd ones get 24 left and 12 right;
                // position 3 gives 24/12. The values are raw pixels, not dp.
                0 -> {
                    val layoutParams = laHomeItem.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.leftMargin = 12
                    layoutParams.rightMargin = 24
                    laHomeItem.layoutParams = layoutParams
                }
                1 -> {
                    val layoutParams = laHomeItem.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.leftMargin = 24
                    layoutParams.rightMargin = 12
                    laHomeItem.layoutParams = layoutParams
                }
            }


            //绑定点击事件
            helper.addOnClickListener(R.id.la_home_item)
                    .addOnClickListener(R.id.la_delete)
                    .addOnClickListener(R.id.btn_song_edit)
                    .addOnClickListener(R.id.btn_song_sanchu)



        }

    }

    fun setDelete(isdo:Boolean,type:Int){
        showType=type
        isDelete=isdo
        // Rebinding all rows makes the new mode appear at once on every visible item.
        notifyDataSetChanged()
    }

    fun getDelete():Boolean{
        return isDelete
    }



}
