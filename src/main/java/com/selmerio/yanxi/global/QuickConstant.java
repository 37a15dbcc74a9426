/*
 * Groups string keys and values as interface constants, which are implicitly public static final,
 * so an implementing class can use them without qualification.
 */
package com.selmerio.yanxi.global;

public interface QuickConstant {
    String QUICK_LOGIN_QUICK = "quick";
    String QUICK_LOGIN_SOURCE = "quick_login_source";
    String QUICK_LOGIN_URI = "quick_login_uri";
    String QUICK_LOGIN_APP_NAME = "quick_login_app_name";
    String QUICK_LOGIN_VERSION = "quick_login_version";
    String QUICK_LOGIN_PARAMS = "params";


    String KEY_OPEN_APP_WITHOUT_SPLASH = "key_open_app_without_splash";
}
