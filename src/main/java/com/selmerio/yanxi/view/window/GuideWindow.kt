/*
 * Popup that inflates a data-bound guide layout, slides its main panel in and out vertically, and
 * closes when the dismiss view is tapped. binding is lateinit, so initEvent and initAnimView only
 * work after onCreatePopupView has assigned it.
 */
package com.selmerio.yanxi.view.window

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation

import androidx.databinding.DataBindingUtil

import com.selmerio.base.view.popupwindow.BasePopupWindow
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.WindowAppGuideBinding

import org.jetbrains.anko.sdk25.coroutines.onClick

class GuideWindow(context: Activity) : BasePopupWindow(context), IInitialize {
    override fun initStart() {
    }

    override fun initView() {
    }

    override fun initEvent() {

        binding.laDismiss.onClick { dismiss() }
    }

    override fun initFinish() {
    }

    override fun onCreatePopupView(): View {
        binding = DataBindingUtil.inflate<WindowAppGuideBinding>(LayoutInflater.from(context),
                R.layout.window_app_guide, null, false)
        builderInit()
        return binding.root

    }

    lateinit var binding: WindowAppGuideBinding
    override fun initAnimView(): View {
        return binding.laMain
    }

    /**
     * Returning null gives no outside-tap dismissal view, which leaves laDismiss as the close
     * control here.
     */
    override fun getClickToDismissView(): View? {
        return null
    }

    override fun initShowAnimation(): Animation {
        // Exit runs the same motion with its endpoints swapped and the same 500 duration argument.
        return getTranslateVerticalAnimation(1f, 0f, 500)
    }

    override fun initExitAnimation(): Animation {
        return getTranslateVerticalAnimation(0f, 1f, 500)
    }


}
