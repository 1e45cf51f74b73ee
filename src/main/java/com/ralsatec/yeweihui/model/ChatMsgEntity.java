/*
 * A plain bean holding one chat message for the chat list. All text fields are strings set by
 * whoever builds the list. Nothing here checks or converts them.
 */
package com.ralsatec.yeweihui.model;

/**
 * One chat message as the chat list shows it. msgType true marks a message of someone else (left
 * side), false one of the current user (right side).
 */
public class ChatMsgEntity {
    private String name;
    private String img;
    private String text;
    private String time;
    private String date;
    private String ok;
    /**
     * Starts as true, so a message whose type is never set is drawn as someone else's.
     */
    private boolean msgType = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public boolean getMsgType() {
        return msgType;
    }

    public void setMsgType(boolean isComMsg) {
        msgType = isComMsg;
    }
}
