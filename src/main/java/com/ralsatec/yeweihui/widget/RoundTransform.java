/*
 * A Picasso Transformation that redraws the source bitmap into a new ARGB_8888 bitmap of the same
 * size with 8dp rounded corners. The source is recycled and the new bitmap returned.
 */
package com.ralsatec.yeweihui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;
import com.ralsatec.yeweihui.utils.DensityUtils;

public class RoundTransform implements Transformation {
    private Context mContext;
    private int width = 768;
    private int heigh = 192;


    public RoundTransform(Context context,int width, int heigh) {

        this.mContext = context;

    }

    @Override
    public Bitmap transform(Bitmap source) {

        // Output size follows the source, so a 300x100 source gives a 300x100 result.
        int width = source.getWidth();
        int height = source.getHeight();

        int size = DensityUtils.dp2px(mContext, 8);

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        RectF rectF = new RectF(new Rect(0, 0, width, height));

        // The opaque black rounded mask must be drawn first, because the next draw composites
        // against it.
        canvas.drawRoundRect(rectF, size, size, paint);

        Paint paint2 = new Paint();
        // SRC_ATOP keeps the mask's alpha, so corners stay transparent, while transparent source
        // pixels inside the mask show the black mask.
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint2);

        // Picasso requires a transformation that returns a new bitmap to recycle its input.
        source.recycle();

        return output;
    }

    @Override
    public String key() {
        return "roundcorner";
    }
}
