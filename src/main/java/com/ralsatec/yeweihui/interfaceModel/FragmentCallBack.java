/*
 * Callback with no arguments and no result that an implementer runs through doExecute.
 */
package com.ralsatec.yeweihui.interfaceModel;

public interface FragmentCallBack {
    void doExecute();
}
