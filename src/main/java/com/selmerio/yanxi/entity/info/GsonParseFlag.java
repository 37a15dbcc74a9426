package com.selmerio.yanxi.entity.info;

/**
 * GSON解析标识接口，保证所有解析类必须实现此接口
 * 该接口，不需要有任何函数，只为了保证，所有解析类，必须去实现此接口，进行GSON解析。
 */
public interface GsonParseFlag {
}
