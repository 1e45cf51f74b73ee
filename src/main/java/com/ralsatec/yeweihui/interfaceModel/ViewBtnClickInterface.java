/*
 * Callback that passes the clicked View to whoever handles the click.
 */
package com.ralsatec.yeweihui.interfaceModel;

import android.view.View;

public interface ViewBtnClickInterface {

    void clickResult(View v);
}
