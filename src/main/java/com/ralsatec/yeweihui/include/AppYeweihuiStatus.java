/*
 * Process-wide mutable flags that screens set and read to coordinate refreshing, creation and
 * exit; they live as long as the process and nothing here resets them.
 */
package com.ralsatec.yeweihui.include;

public class AppYeweihuiStatus {
    //判断主fragment是否已经被创建或者需要刷新
    public static boolean doRefresh=true;
    public static boolean doCreateBoolean=false;//判断activity是否已被创建
    public static boolean doActivityBoolean=false;//判断activity是否结束，结束的话要弹到登录界面重新找村
    public static boolean haveCreateBoolean=false;//判断有没有创建业维会，创建了返回首页
    public static boolean doRefresh2=true;//判断主fragment是否已经被创建或者需要刷新
    public static boolean closeFinish =true;//判断是否正常退出
}
