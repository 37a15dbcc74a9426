/*
 * Gson type token that keeps List<String> generics for JSON parsing.
 */
package com.selmerio.yanxi.view.activity

import com.google.gson.reflect.TypeToken

class SongPublishTurnsType : TypeToken<List<String>>()
