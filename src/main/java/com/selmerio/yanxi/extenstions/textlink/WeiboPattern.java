/*
 * Compiles the topic, URL and @ expressions once, when the class loads, so Java callers reuse the
 * same Pattern objects. Each pattern takes the expression's value at that moment.
 */
package com.selmerio.yanxi.extenstions.textlink;

import com.selmerio.yanxi.extenstions.AppExtensionsKt;

import java.util.regex.Pattern;

/**
 * 微博式内容的匹配：#话题#、链接、@用户（the same expressions as REGEX_TOPIC / REGEX_URL / REGEX_AT).
 */
public class WeiboPattern {
    public static final Pattern PATTERN_TOPIC = Pattern.compile(AppExtensionsKt.getREGEX_TOPIC());
    public static final Pattern PATTERN_URL = Pattern.compile(AppExtensionsKt.getREGEX_URL());
    public static final Pattern PATTERN_AT = Pattern.compile(AppExtensionsKt.getREGEX_AT());
}
