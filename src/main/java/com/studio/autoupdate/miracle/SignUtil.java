package com.studio.autoupdate.miracle;

import com.studio.autoupdate.MD5Util;

import java.util.Map;
import java.util.SortedMap;

/**
 * The "sign" of a miracle request: MD5 (lower-case hex) of its parameters as "name=value" joined
 * with "&", in name order.
 */
public class SignUtil {

    public static String getGetSign(SortedMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if ("sign".equals(e.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return new MD5Util().getMD5ofStr(sb.toString());
    }
}
