/*
 * Holds the WeChat app id that AppRegister passes to registerApp.
 */
package com.ralsatec.yeweihui.wxapi;

/**
 * 微信授权变量
 */
public class Constants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
