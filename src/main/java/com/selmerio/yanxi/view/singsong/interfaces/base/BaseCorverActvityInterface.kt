/*
 * Actions all activity callbacks share: dismiss music and refresh another page.
 */
package com.selmerio.yanxi.view.singsong.interfaces.base

interface BaseCorverActvityInterface {
    fun dismissMusic()
    fun refreshOtherPage(page: Int)
}
