/*
 * Shows one page at a time of a village's member list, loaded from the "Villagemember/memberList"
 * endpoint, with pull-to-refresh and load-more. After the views are bound, init reads village_id
 * from the intent, sets up the refresh layout and the RecyclerView, shows a loading state and
 * calls getThead. getThead builds the URL from the stored token and the current page p, then hands
 * it to UtilTools.doThead together with mHandle. The handler passes good replies to getData, which
 * stores the body in thereList and calls getThereList to read the page count and fill the adapter.
 * The fields p and pagecount hold the paging state shared by the refresh delegate and the request
 * builder.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuicreate.ThereListMemberAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.YeweihuiCreateMainBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.List;
import java.util.Map;

/**
 * 页面—楼长列表
 */
public class ThereListActivity extends BaseActivity {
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
    @BindView(R.id.define_bga_refresh_with_load_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

    ThereListMemberAdapter thereListMemberAdapter;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    private Context context;
    /**
     * Receives request results from UtilTools.doThead as a Bundle with the keys "status", "msg"
     * and "data". It first hides the loading or error view. A status of "0" passes the body to
     * getData. Any other status stops the refresh spinner and shows a generic error.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgString = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            } else {
                bgaRefresh.endRefreshing();
                emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
            }
        }
    };
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Replaced in init by the intent extra, which may be null; getThead leaves out the village
     * segment when the value is null or empty.
     */
    String village_id = "0";
    String thereList = "";
    /**
     * Paging works like this. Both values start at 1, and getThereList overwrites pagecount from
     * the reply. For example, with pagecount 3, two load-more gestures raise p to 2 and then 3,
     * and a third is refused.
     */
    int p;//当前页
    int pagecount;//总的页数
    String url = "";
    BGAMoocStyleRefreshViewHolder refreshViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_there_list_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    /**
     * If there is no intent, a back click is simulated, which finishes the activity. initRefresh
     * must run before the first getThead, because it creates the adapter that the refresh delegate
     * and getThereList use. The error button retries the same request for the current p.
     */
    public void init() {
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            p = 1;
            pagecount = 1;
            initData();
            initRefresh();
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyLayout.showLoading();
                    getThead();
                }
            });
            emptyLayout.showLoading();
            getThead();
            topTitle.setText("楼长列表");
        } else {
            backBtn.callOnClick();
        }
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // This holder is kept in a field so that the load-more callback can later change its
        // pull-down text on the last page.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void initRefresh() {
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A refresh throws away the rows already shown and starts again from page 1, so
                // that the pages are in step with the server.
                thereListMemberAdapter.clear();
                p = 1;
                getThead();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning true keeps the layout in the loading-more state until getThereList
                // calls endLoadingMore. Returning false means no request is sent.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        thereListMemberAdapter = new ThereListMemberAdapter(context);
        thereListMemberAdapter.setOnItemClickLitsener(new ThereListMemberAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

     /*
    数据
     */

    public void getThereList() {
        // Parses the raw reply stored in thereList. A missing or non-numeric "count" or
        // "pagecount" makes Integer.parseInt throw. Because this method is called inside getData's
        // try block, that failure ends up as the generic error view. A count of 0 shows the empty
        // view instead.
        JSONObject jsonObject = JSON.parseObject(thereList);
        if (Integer.parseInt(jsonObject.getString("count")) > 0) {
            pagecount = Integer.parseInt(jsonObject.getString("pagecount"));
            final List<Map<String, String>>  finalDataList = YeweihuiCreateMainBusiness.dataListYeweihuiPublic(context, thereList);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter gets the new list and is attached only when the parsed list has
                    // rows, so an empty result keeps whatever was shown before.
                    if (finalDataList.size() > 0) {
                        thereListMemberAdapter.setData(finalDataList);
                        mRecyclerView.setAdapter(thereListMemberAdapter);
                    }
                }
            });
        } else {
            emptyLayout.showEmpty();
        }
        // The loading-more state ends whatever the count was, so the footer does not keep spinning
        // after a load-more that returned nothing.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }

    }


    /*
   http connection
    */
    private void getThead() {
        SharedPreferences mSharedPreferences = SharedPreferences.getInstance();
        String uiToken = mSharedPreferences.getString("ui_token", "");
        String village_id_var = "";
        if (!TextUtils.isEmpty(village_id)) {
            village_id_var = "/village_id/" + village_id;
        }
        // The path is assembled from segments. With village_id "12", page 2 and token T, variables
        // is "/village_id/12/vm_position/1/vm_ok/1/p/2", and the path passed to getUrl is
        // "/token/T/p/2" followed by variables.
        String vm_position="/vm_position/1";
        String vm_ok="/vm_ok/1";
        String pageVar = "/p/" + p;
        String variables = village_id_var + vm_position + vm_ok + pageVar;

        url = AppHttpOpenUrl.getUrl("Villagemember/memberList", "/token/" + uiToken + "/p/" + p + variables);
        UtilTools.doThead(mHandle, url);
    }

    private void getData(String data) {
        try {
            // Stops the pull-down spinner before parsing, so it ends even when the body is
            // malformed. A non-"0" status inside the body shows the server's own message.
            bgaRefresh.endRefreshing();
            JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString("status");
            String msg = jsonObject.getString("msg");
            if ("0".equals(status)) {
                thereList = data;
                getThereList();
            } else {
                emptyLayout.showError(R.drawable.ic_error, msg);
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
        }

    }


}
