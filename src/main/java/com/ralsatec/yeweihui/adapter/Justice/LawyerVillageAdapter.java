/*
 * Adds nothing to VillageManageAdapter: the constructor hands the context and click callback
 * straight through, so rows and clicks behave the same.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;

/**
 * The villages a lawyer serves, listed as on the lawyer's village management screen.
 */
public class LawyerVillageAdapter extends VillageManageAdapter {

    public LawyerVillageAdapter(Context context, InterfaceClick interfaceClick) {
        super(context, interfaceClick);
    }
}
