/*
 * Activity-side contract typed on the music item T: pause or change the item at a list position.
 */
package com.selmerio.yanxi.view.singsong.interfaces

import com.selmerio.yanxi.view.singsong.interfaces.base.BaseCorverActvityInterface

/**
 * 给activity是实现接口
 */
interface ActivityPlayerCallBack<T> : BaseCorverActvityInterface {
    fun pauseMusic(music: T,position: Int): Boolean
    fun changeMusic(music: T,position: Int)
}
