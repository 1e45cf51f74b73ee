/*
 * Callback whose single method passes one string back to its implementer.
 */
package com.ralsatec.yeweihui.interfaceModel;

public interface MyCallBack {
    void myBack(String str);
}
