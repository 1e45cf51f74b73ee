package com.zyao89.view.zloading;

/**
 * Stand-in for the ZLoading library (not served by any registry): the kinds of loading
 * animation. The app only asks for the rotating circle.
 */
public enum Z_TYPE {
    ROTATE_CIRCLE
}
