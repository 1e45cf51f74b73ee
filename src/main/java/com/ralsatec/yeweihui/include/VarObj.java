/*
 * Holds one mutable per-instance badge counter, starting at zero.
 */
package com.ralsatec.yeweihui.include;

public class VarObj {
    //记录角标显示
    public int btnKnowledge = 0;
}
