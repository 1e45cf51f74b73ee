/*
 * Displays a detail screen built from the culture-detail layout. onCreate inflates the layout,
 * binds the header bar, title, author and time labels, web view and empty-state views through
 * ButterKnife, then wires the back button so that it closes the activity. Nothing in this class
 * fills the web view or the labels.
 */
package com.ralsatec.yeweihui.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class PublicInstrActivity extends BaseActivity {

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
    @BindView(R.id.author_label_btn)
    Button authorLabelBtn;
    @BindView(R.id.author_btn)
    Button authorBtn;
    @BindView(R.id.time_label_btn)
    Button timeLabelBtn;
    @BindView(R.id.time_btn)
    Button timeBtn;
    @BindView(R.id.chat_btn)
    Button chatBtn;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.click_btn)
    Button clickBtn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_culture_detail_layout);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        // Must run after bind, because it dereferences backBtn, which stays null until then.
        eventView();

    }


    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
