/*
 * Fragment contract that only adds receiving an activity callback of type T.
 */
package com.selmerio.yanxi.view.singsong.interfaces

import com.selmerio.yanxi.view.singsong.interfaces.base.BaseCorverFragmentInterface

/**
 * 给fragment实现的接口
 */
interface FragmentCallBack<T> : BaseCorverFragmentInterface {
    fun setActivityCallBack(callBack: T)
}
