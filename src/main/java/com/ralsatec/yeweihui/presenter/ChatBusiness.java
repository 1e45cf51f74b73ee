/*
 * Wraps dataMakeJsonToArray for the chat boards. Each board becomes a row map of strings, and a
 * bad reply gives an empty list.
 */
package com.ralsatec.yeweihui.presenter;

import java.util.List;
import java.util.Map;

/**
 * The chat boards of Chatplate/index.
 */
public class ChatBusiness extends ParentBusiness {
    /**
     * Board rows (id, title, num) of the array key in the reply's result text.
     */
    public static <T extends Map> List<T> myMenuContent(String content, String key) {
        return dataMakeJsonToArray(content, key);
    }
}
