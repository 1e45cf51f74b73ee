/*
 * Shows one picture full screen in a zoomable image view. The image address comes from the "pic"
 * intent extra. Picasso loads it when the address is non-empty; otherwise a toast reports the
 * empty address. The back button only closes the screen.
 */
package com.ralsatec.yeweihui.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andy6804tw.zoomimageviewlibrary.ZoomImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.utils.toast.RxToast;

/**
 * 图片打开
 */
public class PicBigActivity extends Activity {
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
    @BindView(R.id.zoomImageView)
    ZoomImageView zoomImageView;
    Context context;
    /**
     * Starts empty, so a missing bundle ends in the toast branch rather than a load.
     */
    String pic = "";
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_big_activity_layout);
        ButterKnife.bind(this);

        context = this;

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // getString returns null when the extra is absent, and TextUtils.isEmpty below treats
            // null the same as an empty string.
            pic = bundle.getString("pic");
        }

        //后退按钮
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topTitle.setText("图片浏览");

        if (!TextUtils.isEmpty(pic)) {
            // Picasso loads the image asynchronously and sets it into zoomImageView once it is
            // ready.
            Picasso.with(context).load(pic).into(zoomImageView);
        } else {
            RxToast.showToast("图片地址为空！");
        }

    }
}
