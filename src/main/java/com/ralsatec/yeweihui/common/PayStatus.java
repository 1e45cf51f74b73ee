/*
 * Holds one public static int shared app-wide, starting at 0.
 */
package com.ralsatec.yeweihui.common;

public class PayStatus {
    public static int status;
}
