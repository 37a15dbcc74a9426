/*
 * Holds one mutable Int value, which is zero when constructed without an argument.
 */
package com.selmerio.yanxi.entity.info

data class Live2dValueTO(var value: Int = 0)
