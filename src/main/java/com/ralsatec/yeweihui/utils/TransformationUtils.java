/*
 * Glide image target that shows the loaded bitmap and resizes the ImageView's height so that the
 * bitmap keeps its aspect ratio at the view's current width.
 */
package com.ralsatec.yeweihui.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {


    private ImageView target;

    public TransformationUtils(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        if (resource == null) {
            return;
        }

        int vw = target.getWidth();

        // 调整imageView高度
        int w = resource.getWidth();
        int h = resource.getHeight();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // The 0.1 factors cancel, giving vw / w * h: a view width of 1080 and a 540x300 bitmap
        // give 600. A view not yet laid out has width 0 and gets height 0.
        params.height = (int) ((float) (vw * 0.1) / (float) (w * 0.1) * h);
        target.setLayoutParams(params);
    }
}
