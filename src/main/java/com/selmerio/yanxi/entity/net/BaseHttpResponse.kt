/*
 * Wraps a payload of any type T with a message and code; every field is read-only.
 */
package com.selmerio.yanxi.entity.net

data class BaseHttpResponse<T>(
        val msg: String,
        val code: Int,
        val data: T
)
