package com.codbking.widget.bean;

/**
 * Stand-in for the codbking DatePicker library (not served by any registry): which fields the
 * date dialog lets the user set.
 */
public enum DateType {
    /** Every field the dialog has: year, month, day, hour and minute. */
    TYPE_ALL,
    /** Year, month, day, hour and minute. */
    TYPE_YMDHM,
    /** Year, month and day. */
    TYPE_YMD
}
