/*
 * Carries one parsed server reply. fastjson fills code, data, msg and info through the setters.
 * The caller then adds requestMethod and tag, which identify the request this reply answers.
 */
package com.ralsatec.yeweihui.net;

/**
 * A reply as BaseModel parses it with fastjson: {code, data, msg, info}, plus the request's url
 * and tag set after the parse.
 */
public class ResponseBean {
    private String code;
    /**
     * Declared as Object, so data keeps whatever JSON shape the reply had: object, array or plain
     * value. The reader must cast it.
     */
    private Object data;
    private String msg;
    private String info;
    private String requestMethod;
    private String tag;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
