/*
 * An immutable holder for one integer status, set once in the constructor.
 */
package com.ralsatec.yeweihui.wxapi;

public class FirstEvent
{

    private int status;

    public FirstEvent(int status)
    {
        this.status = status;
    }


    public int getStatus() {
        return status;
    }
}
