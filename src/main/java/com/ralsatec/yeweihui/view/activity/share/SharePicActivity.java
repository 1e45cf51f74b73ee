/*
 * Shows a poster that ships with the app, scaled to the screen width, and lets the user save it to
 * the gallery. onCreate decodes the mipmap once and loads that bitmap through Glide at its
 * original size. The Glide callback then sizes the ImageView to the screen width and a
 * proportional height capped at 4096, and loads the bitmap into it. The save button passes the
 * same decoded bitmap to BitmapUtil.saveImageToGallery with "yeweihui".
 */
package com.ralsatec.yeweihui.view.activity.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.BitmapUtil;
import com.ralsatec.yeweihui.utils.DensityUtils;

public class SharePicActivity extends Activity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    Context context;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_save)
    TextView tv_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_pic_layout);
        ButterKnife.bind(this);
        context = this;

        topTitle.setText("海报");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Declared final so the save listener can capture it, which means the save writes this
        // decoded bitmap rather than the one Glide delivers.
        final Bitmap bit = BitmapFactory.decodeResource(getResources(), R.mipmap.haibao);
        Glide.with(context).asBitmap().load(bit).into(
                new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL){

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
                    {
                        int h = resource.getHeight();
                        int w = resource.getWidth();
                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        // Multiplying before dividing keeps integer precision; for example a
                        // 1080x3000 image on a 720-pixel-wide screen gives 720 * 3000 / 1080 =
                        // 2000.
                        h = DensityUtils.getScreenWidth(context) * h / w;
                        layoutParams.width = DensityUtils.getScreenWidth(context);
                        // Heights above 4096 are clamped while the width stays the full screen
                        // width, so for example a 500x4000 image on a 1080 screen computes 8640
                        // and is shown at 4096.
                        if (h > 4096) {
                            layoutParams.height = 4096;
                            iv.setLayoutParams(layoutParams);
                            Glide.with(context).load(resource).into(iv);
                        } else {
                            layoutParams.height = h;
                            iv.setLayoutParams(layoutParams);
                            Glide.with(context).load(resource).into(iv);
                        }
                    }
                }
        );
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the main thread with the bitmap decoded in onCreate.
                BitmapUtil.saveImageToGallery(context,bit,"yeweihui");
            }
        });
    }
}
