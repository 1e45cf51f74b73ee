/*
 * Callback that hands the result of a layout click to its listener as a string.
 */
package com.ralsatec.yeweihui.interfaceModel;

public interface LinearLayoutClickInterface {
    void clickResult(String result);
}
