package com.selmerio.yanxi.widget.tablayout.listener

/**
 * Tab taps of a TabLayout: a new tab selected, or the current one tapped again.
 */
interface OnTabSelectListener {

    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}
