/*
 * Click callback that passes the clicked View plus an int position supplied by the caller.
 */
package com.ralsatec.yeweihui.interfaceModel;

import android.view.View;

public interface ViewBtnClickInterfaceForPosition {

    void clickResult(View v, int position);
}
