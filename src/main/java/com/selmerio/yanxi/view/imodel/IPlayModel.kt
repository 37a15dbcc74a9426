package com.selmerio.yanxi.view.imodel

import com.selmerio.yanxi.entity.net.SongPlayVO

/**
 * What PlayFragmentModel tells the play screen.
 */
interface IPlayModel {
    fun setSongData(data: SongPlayVO.Data)

    fun changeStarState()

    fun changeFavourState()

    /**
     * state true: the author is followed.
     */
    fun changeAttentionState(state: Boolean)
}
