package com.codbking.widget;

import java.util.Date;

/**
 * Stand-in for the codbking DatePicker library (not served by any registry): gets the date the
 * user confirmed.
 */
public interface OnSureLisener {
    void onSure(Date date);
}
