/*
 * Drives a banner built from a supplied view. show() makes the banner visible, slides it down into
 * place over 300 ms and schedules an automatic dismiss after 3000 ms. dismiss() cancels that
 * pending task, hides the view and plays the upward slide. Tapping the banner notifies the dismiss
 * listener before dismissing. The close text and the timeout dismiss without notifying it.
 */
package com.selmerio.yanxi.view.home.dialog

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.selmerio.yanxi.R
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.util.GlideRoundedCornersTransform
import com.selmerio.yanxi.util.glide.AutoSizeGlide

import org.jetbrains.anko.sdk25.coroutines.onClick

class UploadHintDialog constructor(view: View) {

    private val mView: View = view

    private var dismissListener: OnDismissListener? = null

    /**
     * The Y offset runs from -1 to 0 of the view's own height, so the banner enters from exactly
     * one height above its resting position.
     */
    var show = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -1f,
            Animation.RELATIVE_TO_SELF,
            0f)

    /**
     * The mirror of show: Y goes from 0 to -1 of the view's height, moving the banner back up out
     * of place.
     */
    var disapare = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -1f)

    init {
        mView.onClick {
            dismissListener?.onDismiss()
            dismiss()
        }
        mView.findViewById<TextView>(R.id.close).onClick { dismiss() }
        show.duration = 300
        disapare.duration = 300
    }

    var disapareTask: Runnable = Runnable { dismiss() }

    fun setText(str:String,hint:String){
        mView.findViewById<TextView>(R.id.result).text = str
        mView.findViewById<TextView>(R.id.hint).text = hint
    }

    /**
     * @param coverAddr 封面图
     */
    fun setImageUrl(coverAddr: String) {
        // The corner radius is 15 dp converted to pixels for this view's context and applied to
        // all four corners of the cover image.
        AutoSizeGlide.into(mView.context, coverAddr, mView.findViewById<ImageView>(R.id.img), GlideRoundedCornersTransform(DensityUtil.dip2px(mView.context, 15f), GlideRoundedCornersTransform.CornerType.ALL), R.drawable.ic_cover_default)
    }

    fun dismiss() {

        // Removing the posted task stops an early manual dismiss from running a second hide and
        // slide-out when the 3000 ms timer later fires.
        mView.removeCallbacks(disapareTask)

        mView.visibility = View.INVISIBLE
        mView.startAnimation(disapare)
    }

    fun show() {
        mView.visibility = View.VISIBLE
        mView.startAnimation(show)
        // Each show posts a fresh task, and dismiss removes any pending one by identity.
        mView.postDelayed(disapareTask, 3000)
    }

    fun setOnDismissListener(l: OnDismissListener) {
        this.dismissListener = l
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
