package com.selmerio.yanxi.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports an analytics event to Umeng. The event id is the text of the given string resource;
 * a label goes with it as the event's value, several labels as "param0", "param1", ...
 */
public class UmengDataReportUtil {

    public static void onEvent(Context context, int eventIdRes) {
        MobclickAgent.onEvent(context, context.getString(eventIdRes));
    }

    public static void onEvent(Context context, int eventIdRes, String label) {
        MobclickAgent.onEvent(context, context.getString(eventIdRes), label);
    }

    public static void onEvent(Context context, int eventIdRes, String label, String label2) {
        onEvent(context, eventIdRes, new String[]{label, label2});
    }

    public static void onEvent(Context context, int eventIdRes, String[] labels) {
        if (labels == null || labels.length == 0) {
            onEvent(context, eventIdRes);
        } else if (labels.length == 1) {
            onEvent(context, eventIdRes, labels[0]);
        } else {
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < labels.length; i++) {
                map.put("param" + i, labels[i]);
            }
            MobclickAgent.onEvent(context, context.getString(eventIdRes), map);
        }
    }
}
