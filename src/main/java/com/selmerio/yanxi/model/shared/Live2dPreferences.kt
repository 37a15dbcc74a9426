package com.selmerio.yanxi.model.shared

import android.content.SharedPreferences

import com.selmerio.yanxi.global.SharedConstant

/**
 * Live2D 角色的亲密度数据（与服务器同步的状态、分值、上下限、未同步的点击缓存）和所选模型
 */
class Live2dPreferences(private val preferences: SharedPreferences) : PreferencesWrapper(preferences) {

    val syncState: Int by Preference(SharedConstant.Live2D.SYNC_STATE, 0)
    val syncValue: Int by Preference(SharedConstant.Live2D.SYNC_VALUE, 0)
    val syncDeltaValue: Int by Preference(SharedConstant.Live2D.SYNC_DELTA_VALUE, 0)
    val syncUplimit: Int by Preference(SharedConstant.Live2D.SYNC_UPLIMIT, 0)
    val syncDownLimit: Int by Preference(SharedConstant.Live2D.SYNC_DOWNLIMIT, 0)
    val syncTapCount: Int by Preference(SharedConstant.Live2D.SYNC_TAP_COUNT, 0)
    val syncCacheValue: Int by Preference(SharedConstant.Live2D.SYNC_CACHE_VALUE, 0)
    var syncShowValue: Int by Preference(SharedConstant.Live2D.SYNC_SHOW_VALUE, 0)
    var syncScore: Int by Preference(SharedConstant.Live2D.SYNC_SCORE, 0)
    var modelIndex: Int by Preference(SharedConstant.Live2D.LIVE2D_MODEL_INDEX, 0)

    /**
     * When Live2D was last run (ms), 0 if never.
     */
    val live2dRunTime: Long by Preference(SharedConstant.Live2D.APP_LIVE2D_TIME, 0L)

    override fun edit(): Editor = Editor(preferences.edit())

    class Editor(editor: SharedPreferences.Editor) : PreferencesWrapper.EditorWrapper(editor) {

        /**
         * The server's state, value and delta; taps cached before the sync are counted in.
         */
        fun putSync(state: Int, value: Int, deltaValue: Int): Editor {
            putInt(SharedConstant.Live2D.SYNC_STATE, state)
                    .putInt(SharedConstant.Live2D.SYNC_VALUE, value)
                    .putInt(SharedConstant.Live2D.SYNC_DELTA_VALUE, deltaValue)
            return this
        }

        fun putLimit(upLimit: Int, downLimit: Int): Editor {
            putInt(SharedConstant.Live2D.SYNC_UPLIMIT, upLimit).putInt(SharedConstant.Live2D.SYNC_DOWNLIMIT, downLimit)
            return this
        }

        /**
         * Taps not yet sent to the server and the value they add up to.
         */
        fun putCache(tapCount: Int, cacheValue: Int): Editor {
            putInt(SharedConstant.Live2D.SYNC_TAP_COUNT, tapCount).putInt(SharedConstant.Live2D.SYNC_CACHE_VALUE, cacheValue)
            return this
        }

        /**
         * After a sync: no taps cached.
         */
        fun resetCache(): Editor = putCache(0, 0)

        fun putRunTime(time: Long): Editor {
            putLong(SharedConstant.Live2D.APP_LIVE2D_TIME, time)
            return this
        }
    }

    inner class Preference<T>(name: String, default: T) : AbstractPreference<T>(name, default, preferences)
}
