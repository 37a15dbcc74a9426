/*
 * Fragment contract taking an activity callback of type T and love changes keyed by item kid.
 */
package com.selmerio.yanxi.view.singsong.interfaces

import com.selmerio.yanxi.view.singsong.interfaces.base.BaseCorverFragmentInterface

interface  CorverFragmentCallBack<T> : BaseCorverFragmentInterface {
    fun setActivityCallBack(callBack: T)
    fun onChangeItemLove( isLoved: Boolean, kid: Long)
}
