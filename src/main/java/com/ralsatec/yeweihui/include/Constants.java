package com.ralsatec.yeweihui.include;

/**
 * 存放常量
 */
public class Constants {

    // APP_ID 替换为你的应用从官方网站申请到的合法appId
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

}
