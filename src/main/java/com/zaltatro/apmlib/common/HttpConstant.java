/*
 * Maps the three names used in the base_url_name header to base URLs read from LibConfig. init
 * clears and refills the map, so the map reflects the config as of the last call. getUrlByName
 * returns null for an unknown name or before init.
 */
package com.zaltatro.apmlib.common;

import java.util.HashMap;

public class HttpConstant {

    public static final String KG_BASE_DOMAIN1 = "domain1";
    public static final String KG_BASE_DOMAIN2 = "domain2";
    public static final String KG_BASE_DOMAIN3 = "domain3";

    private static HashMap<String, String> baseUrlMap = new HashMap<String, String>();

    public static String getUrlByName(String name) {
        return baseUrlMap.get(name);
    }

    public static void init() {
        baseUrlMap.clear();

        baseUrlMap.put(KG_BASE_DOMAIN1, LibConfig.getInstance().getApmUrl());
        baseUrlMap.put(KG_BASE_DOMAIN2, LibConfig.getInstance().getBaseHost2());
        baseUrlMap.put(KG_BASE_DOMAIN3, LibConfig.getInstance().getNorUrl());
    }

}
