/*
 * Supplies one tab's title plus the drawable resource IDs shown when that tab is selected or
 * unselected.
 */
package com.selmerio.yanxi.widget.tablayout.listener

import androidx.annotation.DrawableRes

interface ITabEntity {

    /**
     * @return tab的名称.
     */
    fun getTabTitle(): String

    /**
     * @return 选中时tab的图标.
     */
    @DrawableRes
    fun getTabSelectedIcon(): Int

    /**
     * @return 未选中时tab的图标.
     */
    @DrawableRes
    fun getTabUnselectedIcon(): Int

}
