/*
 * Gathers string names into three nested groups, Config, User and Live2D, each with its own
 * FILE_NAME next to the key names listed under it. The objects hold no state and run no logic.
 * Every member is a plain val rather than a const val, so callers read it through a getter instead
 * of having it inlined, and no member can serve as an annotation argument.
 */
package com.selmerio.yanxi.global

object SharedConstant {
    object Config {
        val PERMISSION = "permission" // 权限获取
        val UPDATE = "update" // 应用升级
        val GUIDE_ORG = "guide_org" // 新手页面
        val GUIDE_SEARCH = "guide_search" // 新手页面搜索按钮
        val GUIDE_CREATE = "guide_create" // 新手页面创建按钮
        val FILE_NAME = "config" // 配置文件
        val NEW_APP_FIRST = "app_firsr"
        val GETTUI_CID = "clientid" // gettui推送
        val PRIVATE_AGREEMENT = "private_agreement" // 是否接受用户协议
        val LEVE2D_VERSION = "version"
        val UPDATE_PREFERENCES = "update_preferences" // 更新提示
        val SHOW_UPDATE = "show_update"
        val OLD_VERSION = "oldVersion"
        val TEMP_VERSION = "tempVersion" // 升级
        val SETTING_PUSH = "setting_push" // 推送开关
        val SETTING_AUTO_PLAY = "setting_auto_play" // WiFi自动播放
        val SETTING_AUTO_PLAY_MOBILE = "setting_auto_play_mobile" // 移动网自动播放
        val SINGER_SIZE = "singersize" // 人偶大小
        /**
         * Its note marks the value kept under this name as JSON text listing singers, not a single
         * plain value.
         */
        val SINGER = "singer" // 歌手列表(JSON)
        val SINGER_ID = "singer_id"
        val SONGID = "songId"
        val ISCHANGE = "is_change"
        val GUIDE = "guide"
        val GUIDE_SONG_EDIT = "guide_song_edit"
        val GUIDE_PUBLISH = "guide_publish"
    }

    //用户信息
    object User {
        val FILE_NAME = "user" // 用户信息
        val ACCESS_TOKEN = "access_token"
        val TOKEN_TYPE = "token_type"
        val EXPIRES_IN = "expires_in"
        val HEAD_IMG = "head_img"
        val REALNAME = "realname"
        val INTRO = "intro" // 个人简介
        /**
         * Holds the same text as FILE_NAME above, so a comparison by value alone cannot tell these
         * two names apart.
         */
        val USER = "user"
        val UID = "uid"
        val GENDER = "gender"
        val MOBILE = "mobile"
        val IS_LOGIN = "is_login"
        val BIRTH = "birth"
        val V_TYPE = "v_type"
        val OPEN_ID = "open_id"
        val V_TYPE_NAME = "v_type_name"
        val V_TYPE_ICON = "v_type_icon"
        val POSITION = "position"
        /**
         * Per its note, the search records of the discovery screen are kept together under this
         * one name.
         */
        val USER_SEARCH_NOTES_LIST = "user_search_notes_list"// 发现界面搜索记录 存储
        //用户AI 数据
        val AI_YANXI_ID = "yanxi_id"
        val AI_YANXI_REALNAME = "yanxi_realname"
        val AI_YANXI_HEAD = "yanxi_head"
        val AI_YANXI_GENDER = "yanxi_gender"
        val IS_FIRST = "is_first"
        val COIN = "coin"
        val LOGO = "logo"
        val MEMBER_SNAP = "member_snap"
    }


    object Live2D{
        val FILE_NAME = "live2d" // 离线动作配置
        val SYNC_CHECK_IN = "sync_chaeck_in" // 签到
        val SYNC_STATE = "sync_state" // 开启状态
        val SYNC_VALUE = "sync_value"
        val SYNC_SCORE = "sync_score"
        val SYNC_UPLIMIT = "sync_uplimit"
        val SYNC_DOWNLIMIT = "sync_downlimit"
        val SYNC_DELTA_VALUE = "sync_delta_value"
        val SYNC_CACHE_VALUE = "sync_cache_value"
        val SYNC_SHOW_VALUE = "sync_show_value"
        val SYNC_TAP_COUNT = "sync_tap_count"
        /**
         * The value mixes upper and lower case, and Kotlin string comparison is case-sensitive, so
         * any code matching it must use the exact same spelling.
         */
        val SYNC_START_ACTIVITRY = "sync_start_Activity"
        val APP_LIVE2D_TIME = "app_live2d_time" // APP 动作次数
        val LIVE2D_MODEL_INDEX = "live2d_model_index" // 选择的TG model
    }

}
