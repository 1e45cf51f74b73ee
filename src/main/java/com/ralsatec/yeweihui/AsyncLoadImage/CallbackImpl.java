/*
 * Implements AsyncLoadImage.ImageCallback by wrapping each delivered bitmap in a BitmapDrawable
 * and setting it as the background of the NotificationButton given at construction.
 */
package com.ralsatec.yeweihui.AsyncLoadImage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.carlos.notificatoinbutton.library.NotificationButton;

public class CallbackImpl implements AsyncLoadImage.ImageCallback {
    public NotificationButton notificationButton;
    public CallbackImpl(NotificationButton notificationButton){
        this.notificationButton = notificationButton;
    }
    @Override
    public void imageLoaded(Bitmap imageDrawable) {
        notificationButton.setBackgroundDrawable(new BitmapDrawable(imageDrawable));
    }
}
