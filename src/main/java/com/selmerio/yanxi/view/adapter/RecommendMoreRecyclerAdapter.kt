/*
 * Binds recommended-song rows in a sectioned list. Header rows only register one clickable child.
 * Content rows fill in the avatar, texts, counts, expandable intro, lyrics, and the follow, like,
 * play and hot-tag states, then register their clickable children. The expand listener writes its
 * state back into the item, so a later rebind restores it. onBindViewHolder runs the base binding
 * first and then sets each row's top margin by position.
 */
package com.selmerio.yanxi.view.adapter

import android.text.Layout
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingSectionQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.widget.expandtext.ExpandTextView
import com.selmerio.yanxi.widget.lrcview.LrcView
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView

class RecommendMoreRecyclerAdapter(data: MutableList<MainSection>) :
    DataBindingSectionQuickAdapter<MainSection, DataBindingViewHolder>(R.layout.fra_home_rv_recommend_item, R.layout.layout_main_fragment_list_line_item, data) {

    /**
     * Header rows bind no data. They only register re_root_try as a clickable child, so taps on it
     * reach the owner's child-click handling.
     */
    override fun convertHead(helper: DataBindingViewHolder, item: MainSection) {
        helper.addOnClickListener(R.id.re_root_try)
    }

    /**
     * Each view is set in every branch of its condition because holders are recycled, and a
     * skipped view would keep the previous song's state.
     */
    override fun convert(helper: DataBindingViewHolder, item: MainSection) {
        val iv_cover = helper.getView<ImageView>(R.id.fra_home_rv_recommend_iv_cover)
        val civ = helper.getView<PhotoAddVipView>(R.id.fra_home_rv_recommend_iv_photo)
        val play = helper.getView<ImageView>(R.id.fra_home_rv_recommend_iv_play)
        val expand = helper.getView<ExpandTextView>(R.id.expand_text_view)  // 展开

        civ.setIsAddVipTag(item.t.v_type, item.t.v_type_icon)

        // myuser_head is asserted non-null, so an item with no avatar throws here instead of
        // showing the default picture. The placeholder and error image only cover loads that are
        // pending or failed.
        val photo = item.t.myuser_head!!
        val errorPicture = R.mipmap.fra_home_photo_default
        val requestBuilder = Glide.with(mContext).load(photo)
        val options = RequestOptions()
        options.placeholder(R.mipmap.fra_home_photo_default)
        options.error(errorPicture) //错误加载的图片
        requestBuilder.apply(options)
        requestBuilder.apply(RequestOptions.circleCropTransform())
        requestBuilder.into(civ!!)
        helper.setText(R.id.fra_home_rv_recommend_tv_songname, item.t.songname)

        val s = item.t.nickname
        helper.setText(R.id.fra_home_rv_recommend_tv_name, s)
        helper.setText(R.id.fra_home_rv_recommend_tv_playnum, item.t.playtimes.toString())
        helper.setText(R.id.fra_home_rv_recommend_tv_likenum, item.t.song_love.toString())
        // A null or empty intro clears the text, so a recycled row does not show the last song's
        // intro.
        if (!TextUtils.isEmpty(item.t.intro)) {
            // The expanded state is restored from the item, and every toggle is stored back in
            // item.t.isExpand, so a row keeps its state after scrolling away and back.
            expand.setExpand(item.t.isExpand)
            expand.setExpandStatusListener { isExpand ->
                item.t.isExpand = isExpand
            }
            expand.setText(item.t.intro!!)
        } else {
            expand.setText("")
        }
        val lrcView = helper.getView<LrcView>(R.id.fra_home_rv_recommend_lrc)
        //设置唯一标示

        lrcView.tag = item.t.music_url
        val songlrc = item.t.songlrc
        // Lyrics load only for a non-null, non-empty songlrc. Otherwise an empty string is loaded
        // to clear lyrics left from a recycled row.
        if (songlrc != null && songlrc.isNotEmpty()) {
            lrcView.setMCurrentLine(1)
            lrcView.loadLrc(item.t.songlrc)
            lrcView.scrollTo(0, 63)
            //设置文字颜色
            lrcView.setCurrentColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            lrcView.loadLrc("")
        }

        //设置歌词对齐方式
        lrcView.setAlignment(Layout.Alignment.ALIGN_NORMAL)
        //歌词拖动回调
        lrcView.setOnPlayClickListener {
            true
        }

        // The follow button shows when isfocus is false. The uid check below runs afterwards and
        // hides it on the user's own songs whatever isfocus says, so these two steps must stay in
        // this order.
        helper.setVisible(R.id.fra_home_rv_recommend_follow, !item.t.isfocus.toBoolean())
        if (mContext.getUserPreferences().uid == item.t.myuser_id.toLong()) {
            helper.setVisible(R.id.fra_home_rv_recommend_follow, false)
        }

        // Only islove equal to 0 counts as not liked. Any other value shows the praised icon.
        if (item.t.islove == 0) {
            helper.setBackgroundRes(R.id.fra_home_rv_recommend_iv_like, R.mipmap.fra_home_unpraise)
        } else {
            helper.setBackgroundRes(R.id.fra_home_rv_recommend_iv_like, R.mipmap.fra_home_praise)
        }
        // isPlay chooses the pause icon and passes true to setNotIntercept. Otherwise the play
        // icon is shown and false is passed.
        if (item.t.isPlay) {
            play.setBackgroundResource(R.mipmap.fra_home_pause)
            lrcView.setNotIntercept(true)
        } else {
            play.setBackgroundResource(R.mipmap.fra_home_play)
            lrcView.setNotIntercept(false)
        }
        helper.setVisible(R.id.fra_home_rv_recommend_iv_hottag, item.t.is_hot.toBoolean())

        helper.addOnClickListener(R.id.expand_text_view)
        helper.addOnClickListener(R.id.fra_home_rv_recommend_tv_likenum)
        helper.addOnClickListener(R.id.fra_home_rv_recommend_iv_play)
        helper.addOnClickListener(R.id.fra_home_rv_recommend_iv_photo)
        helper.addOnClickListener(R.id.fra_home_rv_recommend_tv_name)
        helper.addOnClickListener(R.id.fra_home_rv_recommend_iv_like)
        helper.addOnClickListener(R.id.fra_home_rv_recommend_follow)
    }

    /**
     * After the base binding, only the first row gets a 9dp top margin, and only when it is not
     * also the last row. With 5 rows, position 0 gets 9dp and positions 1 to 4 get 0. A one-row
     * list gets 0.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {

        super.onBindViewHolder(holder, position)
        val layoutParams1 = holder.itemView.layoutParams as RecyclerView.LayoutParams

        if (position == data.size - 1) {
            layoutParams1.setMargins(0, 0, 0, 0)
        } else if (position >= 1) {
            layoutParams1.setMargins(0, 0, 0, 0)
        } else {
            val dp2px = DensityUtils.dp2px(mContext, 9F)
            layoutParams1.setMargins(0, dp2px, 0, 0)

        }
    }
}
