/*
 * Single-method callback through which an implementer receives a changed data string.
 */
package com.ralsatec.yeweihui.interfaceModel;

public interface Callback {

    void onDataChange(String data);
}
