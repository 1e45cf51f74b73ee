/*
 * Shows a static notice that the community's owners' committee has been created and is awaiting
 * review. It sets the title, the image and a two-line status text on the shared review layout, and
 * the back button closes the screen. Views are bound right after setContentView because initEvent
 * and the setters use them.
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
*   业委会  正在审核 页面
*
* */
public class ShenheYeweihuiActivity extends BaseActivity {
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
        topTitle.setText("业主委员会");
        initEvent();
        iv.setImageResource(R.mipmap.ly_finish);


        // The embedded line break puts the waiting message on its own line.
        String tip = "该小区业委会已经创建\n等待审核中...";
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
