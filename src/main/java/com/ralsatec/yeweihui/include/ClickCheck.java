/*
 * isFastClick returns true for a call within 1000 ms of the last recorded time and records a new
 * time only when it returns false; calls at t, t+500 and t+1200 return false, true, false.
 */
package com.ralsatec.yeweihui.include;

public class ClickCheck {
    public static boolean clickFast = false;
    private static final int MIN_DELAY_TIME = 300;
    private static long lastClickTime;
    private static long mLastClickTime = 0;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();//当前系统时间
        long betweenTime = currentTime - mLastClickTime;

        boolean isAllowClick = false;
        if (0 < betweenTime && betweenTime < 1000) {
            isAllowClick = true;
        } else {
            mLastClickTime = currentTime;
        }
        return isAllowClick;
    }
}
