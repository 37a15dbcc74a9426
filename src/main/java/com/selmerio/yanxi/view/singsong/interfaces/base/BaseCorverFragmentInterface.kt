/*
 * Play, pause and page-refresh events delivered to fragments by kid and position.
 */
package com.selmerio.yanxi.view.singsong.interfaces.base

interface BaseCorverFragmentInterface {
    fun onPlayState(kid: Long, position: Int)
    fun onPauseState(kid: Long, position: Int)
    fun onRefreshPage()
}
