/*
 * Holds shared values: two SharedPreferences key strings, a loading wait duration and a village id
 * key. All are public static and not final, so any code can reassign them.
 */
package com.ralsatec.yeweihui.common;

public class AppCommon {
    /**
     * 共享数据key值定义
     */

    public static String LoginSharedPreferences = "Login_yeweihui_v3";

    public static String LoginUsers = "Login_yeweihui_v3_users";



    //页面加载时等待时长
    public static int LOADING_DURATION = 1 * 1000;




    //小区对象
    public static String Default_village_id = "Default_village_id";



}
