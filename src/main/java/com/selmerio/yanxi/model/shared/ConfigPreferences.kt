/*
 * Exposes app settings kept in one SharedPreferences store as typed Kotlin properties, each
 * delegated to a Preference bound to a SharedConstant.Config key and a default value. The singer
 * list is stored as JSON text in a private string entry and converted with GSON on every read and
 * write. The companion object holds one lazily created shared instance, and edit() hands out an
 * Editor with chained setters for two of the same keys.
 */
package com.selmerio.yanxi.model.shared

import android.content.SharedPreferences

import com.selmerio.yanxi.entity.net.SingerList
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.SharedConstant

class ConfigPreferences(private val preferences: SharedPreferences) : PreferencesWrapper(preferences) {

    var live2d_version: String by Preference(SharedConstant.Config.LEVE2D_VERSION, "v1.0.0")
    var push: Boolean by Preference(SharedConstant.Config.SETTING_PUSH, true)
    var autoPlay: Boolean by Preference(SharedConstant.Config.SETTING_AUTO_PLAY, true)
    var autoPlayMobile: Boolean by Preference(SharedConstant.Config.SETTING_AUTO_PLAY_MOBILE, false)
    var appfirst: Boolean by Preference(SharedConstant.Config.NEW_APP_FIRST, true)
    var clientid by Preference(SharedConstant.Config.GETTUI_CID, "")
    var singer_size: Int by Preference(SharedConstant.Config.SINGER_SIZE, 1)
    /** The same entry as [singer_size], under the name MainActivity writes. */
    var singernum: Int by Preference(SharedConstant.Config.SINGER_SIZE, 1)
    /** 歌手列表, kept as JSON text. */
    var singer: List<SingerList.Data>
        get() = GSON.fromJson(singerJson, Array<SingerList.Data>::class.java).toList()
        set(value) { singerJson = GSON.toJson(value) }
    /**
     * The "[]" default lets the singer getter parse an empty array into an empty list before
     * anything has been saved.
     */
    private var singerJson: String by Preference(SharedConstant.Config.SINGER, "[]")
    var singer_id: Int by Preference(SharedConstant.Config.SINGER_ID, 1)
    var song_Id: Long by Preference(SharedConstant.Config.SONGID, 0L)
    var private_agreement: Boolean by Preference(SharedConstant.Config.PRIVATE_AGREEMENT, false)

    //新手引导
    var guide: Boolean by Preference(SharedConstant.Config.GUIDE, true)
    var guide_song_edit: Boolean by Preference(SharedConstant.Config.GUIDE_SONG_EDIT, true)
    var guide_publish: Boolean by Preference(SharedConstant.Config.GUIDE_PUBLISH, true)
    var guide_create: Boolean by Preference(SharedConstant.Config.GUIDE_CREATE, false)
    var guide_search: Boolean by Preference(SharedConstant.Config.GUIDE_SEARCH, false)
    var guide_org: Boolean by Preference(SharedConstant.Config.GUIDE_ORG, false)

    companion object {
        // Kotlin's lazy builds the instance on first access and then returns that same object on
        // every later access.
        val instance: ConfigPreferences by lazy {
            createConfigPreferences()
        }
    }


    /**
     * Declared inner so every delegate reads and writes the store this ConfigPreferences was built
     * with.
     */
    inner class Preference<T>(name: String, default: T) : AbstractPreference<T>(name, default, preferences)

    /**
     * Wraps a new SharedPreferences.Editor so callers can chain the typed setters defined below.
     */
    override fun edit(): Editor = Editor(preferences.edit())

    class Editor(editor: SharedPreferences.Editor) : PreferencesWrapper.EditorWrapper(editor) {

        /**
         * Writes the same key that backs appfirst, and returns this Editor so further calls can be
         * chained.
         */
        fun AppFirst(isDo: Boolean): Editor {
            putBoolean(SharedConstant.Config.NEW_APP_FIRST, isDo)
            return this
        }

        /**
         * Writes the key that backs clientid.
         */
        fun PushClientid(clientid: String): Editor {
            putString(SharedConstant.Config.GETTUI_CID, clientid)
            return this
        }
    }
}
