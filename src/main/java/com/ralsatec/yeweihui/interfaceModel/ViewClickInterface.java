/*
 * Adapts a ViewBtnClickInterface into a standard View.OnClickListener by passing each clicked View
 * unchanged to the wrapped callback.
 */
package com.ralsatec.yeweihui.interfaceModel;

import android.view.View;

public class ViewClickInterface implements View.OnClickListener{



    ViewBtnClickInterface viewBtnClickInterface;
    /**
     * The callback must be non-null, because onClick calls it without a check.
     */
    public ViewClickInterface(ViewBtnClickInterface viewBtnClickInterface){
        this.viewBtnClickInterface=viewBtnClickInterface;


    }
    @Override
    public void onClick(View v) {
        viewBtnClickInterface.clickResult(v);


    }
}
