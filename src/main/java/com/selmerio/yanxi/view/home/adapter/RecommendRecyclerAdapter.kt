/*
 * Binds home recommendation items into a row with cover, avatar with VIP tag, song and user names,
 * play and like counts, an expandable intro and a lyrics view. Per-item state stays on the item:
 * the intro's expanded flag is written back by a listener so a re-bound row restores it, and
 * isPlay picks the play or pause icon and the lyric view's intercept mode. Follow, like and
 * hot-tag visibility come from item fields, and the follow button is hidden on the current user's
 * own posts. Clicks on eight child views are registered so the host's child-click listener can
 * handle them.
 */
package com.selmerio.yanxi.view.home.adapter

import android.text.Layout
import android.text.TextUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.HomeListVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.widget.expandtext.ExpandTextView
import com.selmerio.yanxi.widget.lrcview.LrcView
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView

class RecommendRecyclerAdapter(layoutId: Int, data: List<HomeListVO.Data.ListBean>) : BaseQuickAdapter<HomeListVO.Data.ListBean, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: HomeListVO.Data.ListBean) {
        val view_cover = helper.getView<ImageView>(R.id.fra_home_rv_recommend_iv_cover)
        val view_photo = helper.getView<PhotoAddVipView>(R.id.fra_home_rv_recommend_iv_photo)
        val view_play = helper.getView<ImageView>(R.id.fra_home_rv_recommend_iv_play)
        val expand_textview = helper.getView<ExpandTextView>(R.id.expand_text_view)

        view_photo.setIsAddVipTag(item.v_type,item.v_type_icon)
        // A missing head image URL is passed to Glide as null.
        val photo_url = item.myuser_head
        Glide.with(mContext).load(photo_url).apply(RequestOptions.circleCropTransform()).into(view_photo)
        helper.setText(R.id.fra_home_rv_recommend_tv_songname, item.songname)
        helper.setText(R.id.fra_home_rv_recommend_tv_name, item.nickname)
        helper.setText(R.id.fra_home_rv_recommend_tv_playnum, item.playtimes.toString())
        helper.setText(R.id.fra_home_rv_recommend_tv_likenum, item.song_love.toString())

        val lrcView = helper.getView<LrcView>(R.id.fra_home_rv_recommend_lrc)
        // A new listener replaces the old one on every bind, so expand changes are stored on the
        // item now bound to this recycled view.
        if (!TextUtils.isEmpty(item.intro)) {
            expand_textview.setExpand(item.isExpand)
            expand_textview.setExpandStatusListener(object : ExpandTextView.ExpandStatusListener {
                override fun statusChange(isExpand: Boolean) {
                    item.isExpand = isExpand
                }
            })
            expand_textview.setText(item.intro!!)
        } else {
            // Clears a recycled view's old intro and expanded state when this item has none.
            expand_textview.setExpand(false)
            expand_textview.setText("")
        }
        // Lyrics are loaded when the song has some; otherwise the view is cleared.
        if (!item.songlrc.isNullOrEmpty()) {
            // The current line is set before the lyrics are loaded, and the scroll and highlight
            // color are applied after loading.
            lrcView.mCurrentLine = 1
            lrcView.loadLrc(item.songlrc)
            lrcView.scrollTo(0, 63)
            lrcView.currentColor = ContextCompat.getColor(mContext, R.color.white)
        } else {
            lrcView.loadLrc("")
        }
        lrcView.setAlignment(Layout.Alignment.ALIGN_NORMAL)
        // The play-click listener only returns true.
        lrcView.setOnPlayClickListener(object : LrcView.OnPlayClickListener {
            override fun onPlayClick(time: Long): Boolean {
                return true
            }
        })
        //是否关注
        helper.setVisible(R.id.fra_home_rv_recommend_follow, item.isfocus.toBoolean().not())
        if (mContext.userPreferences.uid == item.myuser_id.toLong()) {
            helper.setVisible(R.id.fra_home_rv_recommend_follow, false)
        }

        // Only islove == 0 counts as not liked; any other value shows the praised icon.
        if (item.islove == 0) {
            helper.setBackgroundRes(R.id.fra_home_rv_recommend_iv_like, R.mipmap.fra_home_unpraise)
        } else {
            helper.setBackgroundRes(R.id.fra_home_rv_recommend_iv_like, R.mipmap.fra_home_praise)
        }
        // A playing item shows the pause icon; otherwise the lyric time is reset to 0 and the play
        // icon is shown, so a recycled row does not keep another song's progress.
        if (item.isPlay) {
            view_play.setBackgroundResource(R.mipmap.fra_home_pause)
            lrcView.setNotIntercept(true)
        } else {
            lrcView.updateTime(0L)
            view_play.setBackgroundResource(R.mipmap.fra_home_play)
            lrcView.setNotIntercept(false)
        }
        helper.setVisible(R.id.fra_home_rv_recommend_iv_hottag, item.is_hot.toBoolean())
        helper.addOnClickListener(R.id.expand_text_view)
        helper.addOnClickListener(R.id.fra_home_rv_recommend_tv_playnum)
        helper.addOnClickListener(R.id.fra_home_rv_recommend_tv_likenum)
        helper.addOnClickListener(R.id.fra_home_rv_recommend_iv_play)
        helper.addOnClickListener(R.id.fra_home_rv_recommend_iv_photo)
        helper.addOnClickListener(R.id.fra_home_rv_recommend_tv_name)
        helper.addOnClickListener(R.id.fra_home_rv_recommend_iv_like)
        helper.addOnClickListener(R.id.fra_home_rv_recommend_follow)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }
}
