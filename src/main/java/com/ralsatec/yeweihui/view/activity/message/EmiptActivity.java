/*
 * Shows a screen whose title comes from the intent's "title" extra and whose list area shows the
 * empty state. onCreate sets the layout, binds the views, warns when offline, sets the title,
 * wires the back button to finish the activity and then calls showEmpty. No data is requested.
 */
package com.ralsatec.yeweihui.view.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.message.MessagePinglunRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

public class EmiptActivity extends BaseActivity {


    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

    MessagePinglunRecyclerAdapter myPastRecyclerAdapter;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    Context context;
    int p = 0;
    int pCount = 1;
    String url = "";
    String village_id = "";
    String sueContent = "";

    String gov_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list_layout);
        // Binding must follow setContentView, because the lookups search the content that was just
        // inflated.
        ButterKnife.bind(this);
        context = this;

        // Being offline only produces a toast; setup continues either way.
        if (!UtilTools.isNetworkAvailable(this)) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
        String title = getIntent().getStringExtra("title");
        topTitle.setText(title);
        eventView();
        // Nothing loads data here, so the empty view is shown unconditionally.
        emptyLayout.showEmpty();
    }


    /**
     * The back button finishes the activity and returns to whichever screen started it.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
