/*
 * An activity that inherits all WeChat callback handling from Umeng's WXCallbackActivity and adds
 * nothing.
 */
package com.ralsatec.yeweihui.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
