/*
 * Renders one banner page for an MZBanner carousel: createView inflates the item layout and keeps
 * its ImageView, then onBind loads the bean's picture into that view and sets a click that routes
 * by banner type. The ImageView field is assigned only in createView, so onBind must run after
 * createView on the same holder or the lateinit access throws.
 */
package com.selmerio.yanxi.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.HomeBannerListVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.SongInfoActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.activity.WebActivity
import com.selmerio.yanxi.view.community.activity.CommunityDetailActivity
import com.zhouwei.mzbanner.holder.MZViewHolder

class BannerViewHolder : MZViewHolder<HomeBannerListVO.ListBean> {

    private lateinit var ivBannerItem: ImageView


    override fun createView(context: Context): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_banner_item, null)
        ivBannerItem = view.findViewById<View>(R.id.iv_banner_item) as ImageView


        return view
    }

    override fun onBind(context: Context, position: Int, bean: HomeBannerListVO.ListBean) {
        val itemUrl :String = bean.picture.toString()
        // The dp2px result is passed straight to RoundedCorners, which Glide takes as a radius in
        // pixels.
        val cornerRadius = DensityUtils.dp2px(context, 9.6f)
        val defaultImage = R.mipmap.fra_home_banner_default

        val requestBuilder: RequestBuilder<Drawable> = Glide.with(context)
                .load(itemUrl)

        // One default image serves both as the placeholder while the picture loads and as the
        // fallback when the load fails, so the slot is never left empty.
        val options = RequestOptions()
                .transform(RoundedCorners(cornerRadius))
                .placeholder(defaultImage)
                .error(defaultImage)

        requestBuilder
                .apply(options)
                .into(ivBannerItem)

        // Opens the target page matching the banner type
        ivBannerItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Type 0 opens the web page at purl without sharing, and purl must be non-null or
                // the click throws. Types 1 and 2 pass obj_pk converted to Long, while type 3
                // hands obj_pk to the song info page unconverted. Any other ptype does nothing.
                // Each bind replaces the previous listener, so a reused view always routes to its
                // current bean.
                when (bean.ptype) {
                    0 -> if (context != null) {
                        context.startActivity(WebActivity.startAction(context, bean.purl!!, isShare = false))
                    }
                    1 -> if (context != null) {
                        context.startActivity(SongPlayerActivity.startAction(context, bean.obj_pk.toLong()))
                    }
                    2 -> if (context != null) {
                        // Community detail needs a logged-in user; otherwise the login screen
                        // opens in its place.
                        if (context.getUserPreferences().isLogin) {
                            context.startActivity(CommunityDetailActivity.startAction(context, bean.obj_pk.toLong()))
                        } else {
                            context.startActivity(LoginActivity.startAction(context))
                        }
                    }
                    3 -> if (context != null) {
                        context.startActivity(SongInfoActivity.startAction(context ,bean.obj_pk))
                    }
                }
            }
        })
    }


}
