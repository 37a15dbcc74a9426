/*
 * Wraps a Gson JsonArray; each default instance gets its own new, empty array.
 */
package com.selmerio.yanxi.entity.info

import com.google.gson.JsonArray

data class Live2dDialogTO(var dialog: JsonArray = JsonArray())
