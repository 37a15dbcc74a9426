package com.selmerio.yanxi.utils;

import java.util.regex.Pattern;

/**
 * Checks on user input.
 */
public class SrcUtil {

    /** A nickname: Chinese characters, letters, digits or underscores. */
    private static final Pattern USER_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]+$");

    public static boolean isUserName(String name) {
        return name != null && USER_NAME.matcher(name).matches();
    }
}
