/*
 * Shows a static notice for the property service with a title, an image and a two-line tip. The
 * tip says the service is not yet open and must be requested through the community's property
 * staff, and the back button closes the screen. It reuses the layout of the committee review
 * screen, changing only the title, image and text.
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;

/*
*  物业服务  正在审核 页面
*
* */
public class ShenhePropertyActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;


    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.tv_desc)
    TextView tvDesc;



    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shenhe_yeweihui_activity);
        ButterKnife.bind(this);
        context = this;
        topTitle.setText("物业服务");
        initEvent();
        iv.setImageResource(R.mipmap.property_tip);


        // The "\n" splits the tip onto two lines in tvDesc.
        String tip = "物业服务暂未开通，请联系\n小区物业人员注册登录后，申请开通！";
        tvDesc.setText(tip);


    }

    private void initEvent() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }




}
