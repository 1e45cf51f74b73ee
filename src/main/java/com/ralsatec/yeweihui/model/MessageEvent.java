/*
 * Wraps one string, isClose, set by the constructor and left public and writable.
 */
package com.ralsatec.yeweihui.model;

public class MessageEvent {
    public MessageEvent(String isClose) {
        this.isClose = isClose;
    }

    public String isClose;

}
