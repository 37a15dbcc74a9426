/*
 * Keeps the signed-in user's session, profile, default assistant contact, navigation-bar data and
 * search history in one SharedPreferences store. Single values are read and written through
 * Preference delegates bound to the wrapped store. edit() hands out an Editor whose grouped put
 * and clear methods write several keys in one chain, such as the token values at login or the
 * profile fields at logout. Both paths use the same SharedConstant keys, so a value written
 * through either one is what the other reads. The shared instance is built lazily from the
 * application's default preferences.
 */
package com.selmerio.yanxi.model.shared

import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.selmerio.yanxi.App
import com.selmerio.yanxi.global.SharedConstant

class UserPreferences(private val preferences: SharedPreferences): PreferencesWrapper(preferences){

    /**
     * 用户登录信息相关
     * */
    var isLogin by Preference(SharedConstant.User.IS_LOGIN, false /* 默认没登录*/)
    var isFirst by Preference(SharedConstant.User.IS_FIRST, true /* 默认是第一次启动*/)
    /** [isLogin] under the names some callers use: `login` and `isLogin()`. */
    var login: Boolean
        /**
         * The JvmName is needed because the setter of login would otherwise compile to setLogin,
         * which is the same JVM signature as the setter of isLogin.
         */
        @JvmName("getLoginValue") get() = isLogin
        @JvmName("setLoginValue") set(value) { isLogin = value }
    /**
     * The getter of the isLogin property already compiles to isLogin(), so this function needs
     * another JVM name. Kotlin callers still write isLogin().
     */
    @JvmName("isLoginValue")
    fun isLogin(): Boolean = isLogin
    var accessToken by Preference(SharedConstant.User.ACCESS_TOKEN, ""/*默认没token*/)
    var tokenType by Preference(SharedConstant.User.TOKEN_TYPE, "Bearer")
    /**
     * 用户登录后得到的信息
     * */
    var uid by Preference(SharedConstant.User.UID, -1L)
    var user by Preference(SharedConstant.User.USER, "default_user")
    var realName by Preference(SharedConstant.User.REALNAME, "")
    var headImg by Preference(SharedConstant.User.HEAD_IMG, "")
    var intro by Preference(SharedConstant.User.INTRO, "")
    var mobile by Preference(SharedConstant.User.MOBILE, "")
    var openid by Preference(SharedConstant.User.OPEN_ID, "")
    var birth by Preference(SharedConstant.User.BIRTH, "")
    /**
     * gender and v_type are typed Int here, and putUserInfo writes them with putInt, so both paths
     * agree on the stored type.
     */
    var gender by Preference(SharedConstant.User.GENDER, 0)
    var v_type by Preference(SharedConstant.User.V_TYPE, 0)
    var v_type_name by Preference(SharedConstant.User.V_TYPE_NAME, "")
    var v_type_icon by Preference(SharedConstant.User.V_TYPE_ICON, "")
    var position by Preference(SharedConstant.User.POSITION, "")

    /**
     * yanxi 默认联系人
     * */
    var ai_yanxi_id by Preference(SharedConstant.User.AI_YANXI_ID, "default_user")
    val ai_yanxi_name by Preference(SharedConstant.User.AI_YANXI_REALNAME, "")
    val ai_yanxi_headimg by Preference(SharedConstant.User.AI_YANXI_HEAD, "")
    val ai_yanxi_gender by Preference(SharedConstant.User.AI_YANXI_GENDER, -1)
    /** The same entries as [ai_yanxi_name] and [ai_yanxi_headimg], under the names MainActivity writes. */
    var ai_name by Preference(SharedConstant.User.AI_YANXI_REALNAME, "")
    var ai_avator by Preference(SharedConstant.User.AI_YANXI_HEAD, "")

    /** 导航栏信息: 金币(文本), logo, 会员快照 */
    var coin by Preference(SharedConstant.User.COIN, "0")
    var logo by Preference(SharedConstant.User.LOGO, "")
    var member_snap by Preference(SharedConstant.User.MEMBER_SNAP, "")

    /**
     * 历史搜索记录
     * */
    var search_notes by Preference(SharedConstant.User.USER_SEARCH_NOTES_LIST, "")

    companion object {
        // Renaming the getter keeps it from clashing with getInstance(). Java therefore sees both
        // instance() and getInstance(), and both return the same lazy object.
        @get:JvmName("instance")
        val instance: UserPreferences by lazy { UserPreferences(PreferenceManager.getDefaultSharedPreferences(App.instance)) }
        fun getInstance(): UserPreferences = instance
    }

    /**
     * Returning the subtype lets callers chain the user-specific methods below directly after
     * edit().
     */
    override fun edit(): UserPreferences.Editor = Editor(preferences.edit())

    class Editor(editor: SharedPreferences.Editor): PreferencesWrapper.EditorWrapper(editor){
        /**
         * 用户登录以后存储token
         * */
        fun putToken(accessToken: String, tokenType: String, expiresIn: Long) : Editor{
            putString(SharedConstant.User.ACCESS_TOKEN, accessToken).putString(SharedConstant.User.TOKEN_TYPE, tokenType).putLong(SharedConstant.User.EXPIRES_IN, expiresIn)
            // Returning this instead of the chain's result keeps the static type Editor, so a call
            // such as putToken(...).putUserInfo(...) still compiles.
            return this
        }

        fun clearToken(): Editor{
            // This removes the same three keys that putToken writes, expiry included.
            remove(SharedConstant.User.ACCESS_TOKEN).remove(SharedConstant.User.TOKEN_TYPE).remove(SharedConstant.User.EXPIRES_IN)
            return this
        }

        /**
         * 用户登录以后存储用户信息
         * */
        fun putUserInfo(user: String, realName: String, headImg: String, intro: String, gender: Int,
                        mobile: String, birth: String, v_type: Int, v_type_name: String, open_id: String): Editor{
            // The ten arguments map one to one onto keys, in the same order as the parameters.
            putString(SharedConstant.User.USER, user).putString(SharedConstant.User.REALNAME, realName)
                    .putString(SharedConstant.User.HEAD_IMG, headImg).putString(SharedConstant.User.INTRO, intro)
                    .putInt(SharedConstant.User.GENDER, gender).putString(SharedConstant.User.MOBILE, mobile)
                    .putString(SharedConstant.User.BIRTH, birth).putInt(SharedConstant.User.V_TYPE, v_type)
                    .putString(SharedConstant.User.V_TYPE_NAME, v_type_name).putString(SharedConstant.User.OPEN_ID, open_id)
            return this
        }

        fun putSearchNotes(notes: String): Editor {
            putString(SharedConstant.User.USER_SEARCH_NOTES_LIST, notes)
            return this
        }

        fun putUserMobile(mobile: String): Editor {
            putString(SharedConstant.User.MOBILE, mobile)
            return this
        }

        /**
         * 用户退出登录的时候清除个人信息
         * */
        fun clearUserInfo(): Editor{
            // This removes seven keys. uid, openid, v_type, v_type_name, v_type_icon and position
            // keep their stored values.
            remove(SharedConstant.User.USER).remove(SharedConstant.User.REALNAME).remove(SharedConstant.User.HEAD_IMG)
                .remove(SharedConstant.User.INTRO).remove(SharedConstant.User.GENDER).remove(SharedConstant.User.MOBILE)
                .remove(SharedConstant.User.BIRTH)
            return this
        }

        fun putAIInfo(user: String, realName: String, headImg: String, gender: Int): Editor {
            // These are the keys read by ai_yanxi_id and the ai_yanxi_* values. Because ai_name
            // and ai_avator share two of these keys, they see these writes as well.
            putString(SharedConstant.User.AI_YANXI_ID, user).putString(SharedConstant.User.AI_YANXI_REALNAME, realName)
                    .putString(SharedConstant.User.AI_YANXI_HEAD, headImg).putInt(SharedConstant.User.AI_YANXI_GENDER, gender)
            return this
        }

        fun clearAIInfo(): Editor {
            // This removes all four keys that putAIInfo writes.
            remove(SharedConstant.User.AI_YANXI_ID).remove(SharedConstant.User.AI_YANXI_REALNAME)
                    .remove(SharedConstant.User.AI_YANXI_HEAD).remove(SharedConstant.User.AI_YANXI_GENDER)
            return this
        }
    }

    /**
     * 绑定到本实例 SharedPreferences 的属性委托
     * */
    inner class Preference<T>(name: String, default: T): AbstractPreference<T>(name, default, preferences)

}
