/*
 * Builds a fixed-size dialog on a transparent window and exposes its text, image and LoveLayout
 * views as public fields for callers to fill. The image starts rocking during construction,
 * through shakeLike and shakeAnimation.
 */
package com.selmerio.yanxi.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.widget.LoveLayout

class ReceiveLikeDialog(context: Context) :Dialog(context){
    var dialog_user_name: TextView
    var dialog_like_count: TextView
    var dialog_tips: TextView
    var iv_receive_like: ImageView
    var ll_love: LoveLayout
    var dialog_hint_confirm: TextView
    init {
        var view= layoutInflater.inflate(R.layout.dialog_receive_like,null)
        setContentView(view)
        // Layout params are read only after setContentView, which attaches the view and gives it
        // params to resize.
        var params=view.layoutParams
        params.width=DensityUtil.dip2px(context,330f)
        params.height=DensityUtil.dip2px(context,328f)
        view.layoutParams=params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog_user_name=view.findViewById(R.id.dialog_user_name)
        dialog_like_count=view.findViewById(R.id.dialog_like_count)
        dialog_tips=view.findViewById(R.id.dialog_tips)
        iv_receive_like=view.findViewById(R.id.iv_receive_like)
        ll_love=view.findViewById(R.id.ll_love)
        dialog_hint_confirm=view.findViewById(R.id.dialog_hint_confirm)
        // Started during construction, so the image is already moving when the dialog is first
        // shown.
        shakeLike()
    }

    /*抖动*/
    fun shakeLike(){
        var shakeAnimation = shakeAnimation(5)
        iv_receive_like.startAnimation(shakeAnimation)
    }
    fun shakeAnimation(counts:Int):Animation{
        // Pivots at the image's left edge and vertical middle.
        var translateAnimation =RotateAnimation(0F, 10F,Animation.RELATIVE_TO_SELF,
                0F, Animation.RELATIVE_TO_SELF,0.5F)
        // The cycle interpolator swings the angle between -10 and 10 degrees; with counts 5 over
        // 3000 ms, each swing takes 600 ms, repeating forever.
        translateAnimation.interpolator=CycleInterpolator(counts.toFloat())
        translateAnimation.setRepeatCount(Animation.INFINITE)
        translateAnimation.setDuration(3000)
        return translateAnimation
    }
}
