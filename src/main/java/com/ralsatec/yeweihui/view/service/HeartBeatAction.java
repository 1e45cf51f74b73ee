/*
 * Declares a broadcast receiver that throws UnsupportedOperationException for every intent
 * delivered to it.
 */
package com.ralsatec.yeweihui.view.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeartBeatAction extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
