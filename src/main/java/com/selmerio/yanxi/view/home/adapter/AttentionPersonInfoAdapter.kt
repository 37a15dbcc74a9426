/*
 * Binds recommended users into rows of a quick adapter, one row per user. Each row shows the
 * user's name, a popularity line built from the score, follow or followed icons and a circular
 * head image inside a PhotoAddVipView. The current user's own row hides both follow icons, and the
 * VIP tag background depends on whether the user is the current user or already followed. Clicks
 * on the name, the two icons and the photo are registered as child clicks, so the host screen's
 * child-click listener handles them.
 */
package com.selmerio.yanxi.view.home.adapter

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView

import java.text.DecimalFormat

class AttentionPersonInfoAdapter(data: List<CommunityListVO.Data.Recuser.Usre>) : BaseQuickAdapter<CommunityListVO.Data.Recuser.Usre, BaseViewHolder>(R.layout.fra_recommend_attention_rv_item_3, data) {

    /**
     * Runs for every bind, including recycled rows, so each visibility and tag is set again here
     * instead of kept from a previous item.
     */
    override fun convert(helper: BaseViewHolder, dataBean: CommunityListVO.Data.Recuser.Usre) {
        helper.setText(R.id.fra_recommend_attention_rv_item_tv_uname, dataBean.uname.toString())
        var lovenum: String? = null
        val number = dataBean.score
        // Scores of 10000 and above are shown in units of 万 (ten thousand), with one decimal place
        // formatted by the default locale's DecimalFormat.
        if (number >= 10000) {
            val decimalFormat = DecimalFormat("0.0")
            // 12345 gives 1.2345, which formats as "1.2"; 99999 gives 9.9999, which rounds to
            // "10.0".
            lovenum = decimalFormat.format((number / 10000.0f).toDouble())
            // Once the integer part has two or more digits the text is longer than three
            // characters, so 123456 turns "12.3" into "12万" and 99999 turns "10.0" into "10万",
            // while "1.2" becomes "1.2万".
            if (lovenum.length > 3) {
                // drop the decimal separator and the fraction digit
                lovenum = lovenum.substring(0, lovenum.length - 2) + "万"
            } else {
                lovenum += "万"
            }

        } else {
            lovenum = number.toString()
        }
        // setGone shows the view when the flag is true and removes it otherwise, so the followed
        // icon appears only for followed users and the add icon only for the others.
        helper.setGone(R.id.fra_recommend_attention_rv_item_iv_attetion, dataBean.isAttention)
        helper.setGone(R.id.fra_recommend_attention_rv_item_iv_add, !dataBean.isAttention)
        helper.setText(R.id.fra_recommend_attention_rv_item_tv_moods, "人气值:" + lovenum)
        val photo_view = helper.getView<PhotoAddVipView>(R.id.fra_recommend_attention_rv_item_iv_photo)
        // Checked after the two setGone calls above so that, on the current user's own row, it
        // overrides them and hides both icons.
        if(mContext.userPreferences.uid==dataBean.uid.toLong()){
            photo_view.setIsAddVipTag(dataBean.v_type,dataBean.v_type_icon,PhotoAddVipView.BGRESID_NONE)
            //当前用户
            helper.setGone(R.id.fra_recommend_attention_rv_item_iv_add,false)
            helper.setGone(R.id.fra_recommend_attention_rv_item_iv_attetion,false)
        }else if(dataBean.isAttention){
            //已关注
            photo_view.setIsAddVipTag(dataBean.v_type,dataBean.v_type_icon,PhotoAddVipView.BGRESID_NONE)
        }else{
            // Users who are neither the current user nor followed get a translucent black
            // background value for the tag.
            photo_view.setIsAddVipTag(dataBean.v_type,dataBean.v_type_icon,ContextCompat.getColor(mContext, R.color.translucent_black_80))
        }
        val headImg=dataBean.headimg
        Glide.with(mContext)
                .load(headImg)
                .apply(RequestOptions.circleCropTransform())
                .into(photo_view)
        // These child ids are reported through the adapter's child-click callback, where the host
        // tells them apart by view id.
        helper.addOnClickListener(R.id.fra_recommend_attention_rv_item_tv_uname)
        helper.addOnClickListener(R.id.fra_recommend_attention_rv_item_iv_add)
        helper.addOnClickListener(R.id.fra_recommend_attention_rv_item_iv_attetion)
        helper.addOnClickListener(R.id.fra_recommend_attention_rv_item_iv_photo)
    }
}
