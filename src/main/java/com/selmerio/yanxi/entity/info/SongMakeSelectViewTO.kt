/*
 * Carries one of four enum states; view has no default, so callers must choose one.
 */
package com.selmerio.yanxi.entity.info

data class SongMakeSelectViewTO(var view: View) {
    enum class View {
        uploadShow, uploadHide, pageList, pageSearch
    }
}
