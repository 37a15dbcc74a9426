/*
 * Activity contract like ActivityPlayerCallBack, plus reporting a love change for item kid with
 * its page.
 */
package com.selmerio.yanxi.view.singsong.interfaces

import com.selmerio.yanxi.view.singsong.interfaces.base.BaseCorverActvityInterface

interface SingHallActivityCallBack<T> : BaseCorverActvityInterface {
    fun pauseMusic(music: T, position: Int): Boolean
    fun changeMusic(music: T, position: Int)
    fun onChangeLove( isLoved: Boolean, kid: Long, page: Int)
}
