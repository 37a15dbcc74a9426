/*
 * Handles the reply to a like: a 200 code refreshes play info. The scale animation on the like
 * area plays on every reply that reaches onNext, whatever its code. Errors use the default
 * NetObserver handling.
 */
package com.selmerio.yanxi.view.activity

import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation

import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.disposables.Disposable

class SongPlayerFavourObserver(
        private val models: SongPlayerActivity.Models
) : NetObserver<MsgStateVO> {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.activity.addDisposable(d)
    }

    override fun onNext(value: MsgStateVO) {
        if (value.code == 200) models.finPlayarg()
        val anim = AnimationUtils.loadAnimation(models.activity.activity, R.anim.animation_like_scale)
                as ScaleAnimation
        models.activity.binding.llFavour.startAnimation(anim)
    }
}
