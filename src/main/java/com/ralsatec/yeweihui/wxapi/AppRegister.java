/*
 * A BroadcastReceiver that registers this app with WeChat's open SDK under Constants.APP_ID on
 * every broadcast it receives. The intent's contents are ignored.
 */
package com.ralsatec.yeweihui.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信注册
 */
public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // 将该app注册到微信
        WXAPIFactory.createWXAPI(context, null).registerApp(Constants.APP_ID);
    }
}
