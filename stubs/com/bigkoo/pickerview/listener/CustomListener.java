package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView (not served by any registry): is handed the app's own layout
 * for the picker's top bar, to wire its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
