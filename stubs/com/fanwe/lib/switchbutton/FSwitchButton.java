package com.fanwe.lib.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Stand-in for the FSwitchButton library (not served by any registry): an on/off switch that
 * keeps its checked state, drawn by the platform's Switch.
 */
public class FSwitchButton extends Switch {

    public FSwitchButton(Context context) {
        super(context);
    }

    public FSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
