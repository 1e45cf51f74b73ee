/*
 * A single static method that takes an activity, title, color and back flag; its body does
 * nothing.
 */
package com.ralsatec.yeweihui.utils;

import com.ralsatec.yeweihui.view.activity.BaseActivity;

public class UpVersionUtil {

    public static void setTransparent(BaseActivity activity, String title, String color, boolean showBack) {
    }

}
