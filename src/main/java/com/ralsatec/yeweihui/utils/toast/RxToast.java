/*
 * Both methods show a short toast on RxUtils' stored context, which must have been set by
 * RxUtils.init first.
 */
package com.ralsatec.yeweihui.utils.toast;

import android.widget.Toast;

/**
 * Short toasts shown on the application context that RxUtils holds.
 */
public class RxToast {

    public static void showToast(String text) {
        Toast.makeText(RxUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A server or request error text.
     */
    public static void error(String text) {
        showToast(text);
    }
}
