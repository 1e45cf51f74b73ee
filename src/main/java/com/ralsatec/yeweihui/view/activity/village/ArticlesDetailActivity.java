/*
 * Shows an article detail screen: onCreate sets the layout, binds the annotated view fields, then
 * wires the back button to close the activity. Only the back button is given behaviour; nothing in
 * this class fills the other bound views.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class ArticlesDetailActivity extends Activity{

    /**
     * Each annotated field stays null until ButterKnife.bind runs, and
     * ArticlesDetailActivity_ViewBinding then sets it.
     */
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
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.sign_for)
    Button signFor;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.linear_01)
    LinearLayout linear01;
    @BindView(R.id.villagenews_pic)
    ListView villagenewsPic;
    @BindView(R.id.linear_02)
    LinearLayout linear02;
    @BindView(R.id.linear_03)
    LinearLayout linear03;
    @BindView(R.id.linear_04)
    LinearLayout linear04;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles_detail_layout);
        // Must follow setContentView, because binding searches the window's content and fails on
        // any id that the layout lacks.
        ButterKnife.bind(this);
        // Runs after binding, since backBtn is null until bind fills it in.
        eventView();
    }

    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticlesDetailActivity.this.finish();
            }
        });
    }
}
