package com.selmerio.yanxi.view.window

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation

import androidx.databinding.DataBindingUtil

import com.selmerio.base.view.popupwindow.BasePopupWindow
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.WindowLive2dSayLoveBinding

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * The words of a confession or a goodbye to the companion. Send hands the text to the
 * [WindowListener] and closes the window; empty text is not sent.
 */
class SayLoveWindow(context: Activity) : BasePopupWindow(context), IInitialize {

    lateinit var binding: WindowLive2dSayLoveBinding
    private var windowListener: WindowListener? = null

    override fun initStart() {
    }

    override fun initView() {
        binding.tvTitle.text = "想说的话"
    }

    override fun initEvent() {
        binding.btnClose.onClick { dismiss() }
        binding.btnPush.onClick {
            val text = binding.edtContent.text.toString().trim()
            if (text.isNotEmpty()) {
                windowListener?.onPush(text)
                dismiss()
            }
        }
    }

    override fun initFinish() {
    }

    /**
     * binding is assigned before builderInit runs and before the base class asks for the anim view.
     */
    override fun onCreatePopupView(): View {
        binding = DataBindingUtil.inflate<WindowLive2dSayLoveBinding>(LayoutInflater.from(context),
                R.layout.window_live2d_say_love, null, false)
        builderInit()
        return binding.root
    }

    override fun initAnimView(): View {
        return binding.laMain
    }

    override fun getClickToDismissView(): View? {
        return null
    }

    override fun initShowAnimation(): Animation {
        return getDefaultAlphaAnimation(true)
    }

    fun setWindowListener(listener: WindowListener) {
        windowListener = listener
    }

    interface WindowListener {
        fun onPush(text: String)
    }
}
