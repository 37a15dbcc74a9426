package com.selmerio.yanxi.widget.tablayout

import com.selmerio.yanxi.widget.tablayout.listener.ITabEntity

/**
 * A tab with a title and optional icons (0: none).
 */
class TabEntity(
    private val title: String,
    private val selectedIcon: Int = 0,
    private val unSelectedIcon: Int = 0
) : ITabEntity {

    override fun getTabTitle() = title

    override fun getTabSelectedIcon() = selectedIcon

    override fun getTabUnselectedIcon() = unSelectedIcon
}
