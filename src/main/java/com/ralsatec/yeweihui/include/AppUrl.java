/*
 * Endpoint strings for village, province and city lists, fixed at class load from
 * AppHttpOpenUrl.URL plus a key path segment.
 */
package com.ralsatec.yeweihui.include;

/**
 * 获取服务端地址
 */
public class AppUrl {
    public static String url = AppHttpOpenUrl.URL + "/AppOpen";
    public static String keyString = "/key/YOUR_API_KEY";

    public static String villageUrl = url + "/Village/index" + keyString;
    public static String provinceUrl = url + "/Province/index" + keyString;
    public static String cityUrl = url + "/City/index" + keyString;


}
