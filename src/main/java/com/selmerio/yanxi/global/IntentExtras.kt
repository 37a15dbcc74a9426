/*
 * Groups the string keys that screens use to put and read Intent extras, with one nested object
 * per feature area. Each key is a var with a private setter, so outside code can read it but not
 * reassign it. A sender and receiver must use the same property for an extra to round-trip. Live2D
 * holds no keys.
 */
package com.selmerio.yanxi.global

object IntentExtras {
    object Song {
        var SONG_PK = "song_pk"
            private set
        var SONG_PUSH = "song_push"
            private set
        var SONG_IN = "song_in"
            private set
        var SONGLIST_IN = "songList_in"
            private set
        var IS_HOME_IN = "isHomeIn"
            private set
        var SONG_INFO = "song_info"
            private set
        var SONG_TZ = "song_tz"
            private set
        /**
         * The value "source" has no song prefix, so another extra put under "source" in the same
         * Intent overwrites this one.
         */
        var SONG_SOURCE = "source"
            private set
        var MARK_SELECT_TYPE = "select_type"
            private set
        var MARK_SELECT_SEARCH_NAME = "select_search_name"
            private set
        var MARK_SELECT_POSITION = "select_position"
            private set




        var CORVER_SONG = "corver_song"
            private set
        var CORVER_KID = "corver_kid"
            private set
        var CORVER_SID_LASTTIME = "sid_lasttime"
            private set
    }

    object Live2D {

    }

    object Comment {
        var COMMENT_ITEM = "comment_item"
            private set
        var COMMENT_OBJECT = "comment_object"
            private set
    }

    object Fragment {
        var FRAGMENT_TYPE = "fragment_type"
            private set
        var FRAGMENT_TITLE_TEXT = "fragment_title_text"
            private set
        var FRAGMENT_SHOW_TYPE = "fragment_show_type"
            private set
        var FRAGMENT_UID_USER = "fragment_uid_user"
            private set
        var FRAGMENT_PK_ID = "fragment_pk_id"
            private set
    }

    object Community {
        /**
         * The property name and the key differ: ITEM_ID stores and reads the extra named "pk".
         */
        var ITEM_ID = "pk"
            private set
        var FORUM = "forum"
            private set
        var FID = "fid"
            private set

        var TYPE = "type"
            private set

    }



    /**
     * Every key here is a bare word such as "title" or "code", so these extras share one namespace
     * with any other extras on the same Intent.
     */
    object EditText {
        var TITLE = "title"
            private set
        var ACTION = "action"
            private set
        var EDIT_HINT = "text_hint"
            private set
        var EDIT_TEXT = "text_origin"
            private set
        var TOAST = "toast"
            private set
        var MAX_LENGTH = "max_length"
            private set
        var MAX_LINE = "max_line"
            private set
        var SHOW_COUNT = "show_count"
            private set
        var SHOW_CLEAN = "show_clean"
            private set
        var CODE = "code"
            private set
    }
}
