/*
 * Wrap-content popup menu with three entries that report the choice to an OnItemClickListener and
 * then close. onCreatePopupView inflates the binding and runs builderInit. initShowAnimation and
 * initExitAnimation supply the scale and fade motions, and getClickToDismissView names laContianer
 * as the tap-to-dismiss view, whose own click handler also closes the window. Callers set a
 * listener and then call showWindow with an anchor view.
 */
package com.selmerio.yanxi.view.window

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator

import androidx.databinding.DataBindingUtil

import com.selmerio.base.utils.log
import com.selmerio.base.view.popupwindow.BasePopupWindow
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.WidnowPopupMenuBinding

class MenuPopupWindow(context: Activity) : BasePopupWindow(context, WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT), IInitialize {
    override fun initStart() {
    }

    override fun initView() {
    }

    /**
     * This is lateinit, so setOnItemClickListener must be called before any menu entry is tapped,
     * or the click handler throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnItemClickListener
    override fun initEvent() {
        // In this order, the entries report fixed positions 1, 2 and 3, log the same number, and
        // dismiss after notifying.
        binding.laMenuBofangshu.setOnClickListener { view ->
            listener.onItemClick(1)
            log("1")
            dismiss()
        }
        binding.laMenuXinfabu.setOnClickListener { view ->
            listener.onItemClick(2)
            log("2")

            dismiss()
        }
        binding.laMenuPinglunshu.setOnClickListener { view ->
            listener.onItemClick(3)
            log("3")
            dismiss()
        }
        binding.laContianer.setOnClickListener { view ->
            dismiss()
        }
    }

    override fun initFinish() {
    }

    override fun initShowAnimation(): Animation {
        val set = AnimationSet(true)
        set.interpolator = DecelerateInterpolator()
        // Scales both axes from 0 to 1 about a pivot at the view's right edge (1.0 relative to
        // self) and top (0), so the menu grows out of its top-right corner.
        set.addAnimation(getScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f))
        set.addAnimation(getDefaultAlphaAnimation(false))
        return set
    }

    override fun initExitAnimation(): Animation {
        val set = AnimationSet(true)
        set.interpolator = DecelerateInterpolator()
        // Mirror of the show scale, shrinking back toward the same top-right pivot.
        set.addAnimation(getScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f))
        set.addAnimation(getDefaultAlphaAnimation(false))
        return set
    }

    fun showWindow(v: View) {
        showPopupWindow(v)
    }

    override fun onCreatePopupView(): View {
        binding = DataBindingUtil.inflate<WidnowPopupMenuBinding>(LayoutInflater.from(context), R.layout.widnow_popup_menu, null, false)
        builderInit()
        return binding.root
    }

    override fun initAnimView(): View {
        builderInit()
        return binding.laMain
    }

    override fun getClickToDismissView(): View? {
        return binding.laContianer
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        listener = itemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private lateinit var binding: WidnowPopupMenuBinding
}
