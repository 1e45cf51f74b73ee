/*
 * Holds a single mutable static int, shared process-wide and starting at zero.
 */
package com.ralsatec.yeweihui.wxapi;

public class PayStatus {

//    微信支付状态
    public static int status;
}
