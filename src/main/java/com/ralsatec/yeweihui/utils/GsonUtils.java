/*
 * Both methods forward to fastjson: jsonToBean reads one object, getObjectList reads a JSON array
 * into a list of clazz, and malformed text makes fastjson throw.
 */
package com.ralsatec.yeweihui.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON text to beans, with fastjson as the rest of the app.
 */
public class GsonUtils {

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> getObjectList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
