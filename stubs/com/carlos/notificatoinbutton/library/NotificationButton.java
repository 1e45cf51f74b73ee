package com.carlos.notificatoinbutton.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the NotificationButton library (not served by any registry): a button; the app
 * only sizes it and gives it a background picture.
 */
public class NotificationButton extends Button {

    public NotificationButton(Context context) {
        super(context);
    }

    public NotificationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
