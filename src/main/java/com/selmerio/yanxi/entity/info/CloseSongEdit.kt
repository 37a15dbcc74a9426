/*
 * Holds two mutable flags; the delete flag defaults to false when omitted.
 */
package com.selmerio.yanxi.entity.info

data class CloseSongEdit(
    var isCloseMakePush: Boolean,
    var isCloseAndDelete: Boolean = false
)
