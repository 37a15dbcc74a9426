/*
 * Glide target that sizes an essay picture's ImageView before the loaded drawable is shown.
 * setResource picks a display size from the picture's stored w and h, writes it back to the
 * picture as show_w and show_h, applies it to the view's layout params, and only then lets the
 * base class set the drawable. setDrawable is only widened to public.
 */
package com.selmerio.yanxi.view.community.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.entity.net.CommunityListVO

class CommunityDetailActivityViewsGenerateTarget(
    private val views: CommunityDetailActivity.Views,
    private val pict: CommunityListVO.Data.Essay.EssayPict,
    private val imageView: ImageView,
    superView: ImageView, superFlag: Boolean
) : DrawableImageViewTarget(superView, superFlag) {

    override fun setResource(resource: Drawable?) {
        val target = this.view as ImageView
        // The default width is that of the view's great-grandparent, so the view must sit at least
        // three ViewGroups deep.
        val parentLayout = target.parent.parent.parent as ViewGroup
        var width = parentLayout.width
        val picWidth = pict.w
        val picHeight = pict.h.toFloat()
        var height = width
        // Portrait, landscape and square pictures get their own display size
        if ((picHeight / picWidth) > 1f) {
            width = DensityUtils.dp2px(views.activity.activity, 165f)
            height = DensityUtils.dp2px(views.activity.activity, 220f)
        } else if ((picHeight / picWidth) < 1f) {
            height = DensityUtils.dp2px(views.activity.activity, 188f)
        } else if ((picHeight / picWidth) == 1f) {
            height = DensityUtils.dp2px(views.activity.activity, 165f)
            width = DensityUtils.dp2px(views.activity.activity, 165f)
        }
        pict.show_h = height
        pict.show_w = width
        setLayoutParams(this.view, width, height)
        super.setResource(resource)
    }

    public override fun setDrawable(drawable: Drawable?) {
        super.setDrawable(drawable)
    }

    private fun setLayoutParams(view: View, viewWidth: Int, viewHeight: Int) {
        val p = view.layoutParams
        // A size of 0 or less leaves that layout param as it was, so a parent that has not been
        // laid out yet (width 0) does not shrink the view.
        if (viewWidth > 0) {
            p.width = viewWidth
        }
        if (viewHeight > 0) {
            p.height = viewHeight
        }
        view.layoutParams = p
    }

}
