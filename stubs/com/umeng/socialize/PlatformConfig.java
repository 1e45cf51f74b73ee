package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng share SDK (not served by any registry): records the share platforms'
 * keys. The stand-in shares nothing, so nothing is sent with them.
 */
public class PlatformConfig {
    /**
     * The keys stored here are never read in this stub. In Umeng's SDK they identify the app to
     * WeChat and QQ.
     */
    private static final Map<String, String> sConfig = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        sConfig.put("weixin.appId", appId);
        sConfig.put("weixin.appSecret", appSecret);
    }

    public static void setQQZone(String appId, String appKey) {
        sConfig.put("qq.appId", appId);
        sConfig.put("qq.appKey", appKey);
    }

    public static void setWXFileProvider(String authority) {
        sConfig.put("weixin.fileProvider", authority);
    }
}
