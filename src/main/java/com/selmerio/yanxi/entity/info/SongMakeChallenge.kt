/*
 * Carries one of two enum states; view has no default, so callers must pass one.
 */
package com.selmerio.yanxi.entity.info

data class SongMakeChallenge(var view: View) {
    enum class View {
        uploadShow, uploadHide
    }
}
