package com.selmerio.base.view.immersionbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.Collections
import java.util.WeakHashMap

/**
 * 沉浸式状态栏：the window draws under a transparent (or given-colour) status bar, and the title bar
 * views are padded by the status bar height so their content stays below it.
 *
 * Usage: `ImmersionBar.with(activity).init()` then `ImmersionBar.setTitleBar(activity, toolbar)`.
 */
class ImmersionBar private constructor(private val activity: Activity) {

    private var statusBarColor = Color.TRANSPARENT
    private var navigationBarColor: Int? = null
    private var titleBar: View? = null
    private var statusBarColorTransformEnable = true

    /**
     * The title bar view to pad for the status bar when [init] runs.
     */
    fun titleBar(view: View): ImmersionBar {
        titleBar = view
        return this
    }

    fun statusBarColor(@ColorRes colorRes: Int): ImmersionBar {
        statusBarColor = ContextCompat.getColor(activity, colorRes)
        return this
    }

    fun navigationBarColor(@ColorRes colorRes: Int): ImmersionBar {
        navigationBarColor = ContextCompat.getColor(activity, colorRes)
        return this
    }

    /**
     * Whether the status bar colour may change with the title bar; when false it keeps the colour
     * set here.
     */
    fun statusBarColorTransformEnable(enable: Boolean): ImmersionBar {
        statusBarColorTransformEnable = enable
        return this
    }

    /**
     * Applies the settings to the activity's window.
     */
    fun init() {
        val window = activity.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = statusBarColor
        navigationBarColor?.let { window.navigationBarColor = it }
        titleBar?.let { setTitleBar(activity, it) }
    }

    /**
     * Releases this bar's references; the window keeps its current look.
     */
    fun destroy() {
        titleBar = null
    }

    companion object {

        /**
         * Views already moved for the status bar, so a second call does not move them again.
         */
        private val appliedViews: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())

        fun with(activity: Activity): ImmersionBar = ImmersionBar(activity)

        fun with(fragment: Fragment): ImmersionBar = ImmersionBar(fragment.requireActivity())

        /**
         * Height in px of the system status bar, 0 when unknown.
         */
        fun getStatusBarHeight(activity: Activity?): Int {
            val resources = (activity ?: return 0).resources
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

        /**
         * Pads the title bar by the status bar height (and grows it by as much when its height is
         * fixed). Done once per view.
         */
        fun setTitleBar(activity: Activity, view: View) {
            if (!appliedViews.add(view)) return
            val statusBarHeight = getStatusBarHeight(activity)
            val lp = view.layoutParams
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight
                view.layoutParams = lp
            }
            view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
        }

        /**
         * Same as [setTitleBar], for headers whose height must take in the status bar.
         */
        fun setTitleHeightBar(activity: Activity, view: View) = setTitleBar(activity, view)

        /**
         * Moves the view down by the status bar height through its top margin. Done once per view.
         */
        fun setTitleBarMarginTop(activity: Activity, view: View) {
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            if (!appliedViews.add(view)) return
            lp.topMargin += getStatusBarHeight(activity)
            view.layoutParams = lp
        }
    }
}
