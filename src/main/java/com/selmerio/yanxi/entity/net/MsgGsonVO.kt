/*
 * Carries a response code and optional message, leaving the payload as raw Gson JSON for hand
 * parsing.
 */
package com.selmerio.yanxi.entity.net

import com.google.gson.JsonArray
import com.google.gson.JsonObject

@Deprecated("使用实例对象替代手动解析JSON数据更方便阅读")
data class MsgGsonVO(var code: Int,var msg: String?,var data: JsonObject,var list: JsonArray?)
