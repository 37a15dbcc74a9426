package com.selmerio.yanxi.util;

import android.util.Patterns;

/**
 * Whether text is a web address.
 */
public class URLUtils {

    public static boolean checkURL(String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }
}
