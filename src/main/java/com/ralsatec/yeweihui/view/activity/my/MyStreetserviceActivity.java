/*
 * Shows the signed-in user's own street-service entries in a paged list with pull-to-refresh and
 * load-more. onCreate reads the village and gov ids from shared preferences, sets up the list, and
 * requests page 1. getThead sends the request for the page held in p, and the reply reaches
 * mHandle, which shows the error or empty view or hands the entry payload to getData. getData
 * appends rows and records the page count, which the load-more callback compares with p to decide
 * whether another page exists. Tapping a row opens the detail screen with the row's tag as ss_id
 * plus both stored ids.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.streetservice.StreetServiceListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.Streetservice.ShowStreetserviceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyStreetserviceActivity extends BaseActivity {

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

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

    Context context;
    /**
     * Page number sent as "p", starting at 1; it is reset to 1 on refresh and incremented before
     * each load-more request.
     */
    int p = 0;
    /**
     * Total pages reported by the last non-empty reply; while it is still 0, the load-more check p
     * >= pagecount is already true, so no extra page is requested.
     */
    int pagecount = 0;
    StreetServiceListRecyclerAdapter streetServiceListRecyclerAdapter;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    String url = "";
    String village_id = "";
    String gov_id = "";

    /**
     * Receives each request result as a Bundle of status, msg and data strings; the Bundle status
     * is checked first, then the status inside the data JSON.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String cw_msg = bundle.getString("msg");
            // Anything other than "0", including a missing status, shows the error view with the
            // returned msg.
            if (("0").equals(status) == false) {
                emptyLayout.showError(R.drawable.ic_error,cw_msg);
                return;// 如果和后台约定的请求返回状态不是正确的就弹出错误页面
            }
            String cwData = bundle.getString("data");
            JSONObject jsonData = JSON.parseObject(cwData);
            // A payload such as {"status":"-1"} shows the empty view; any other status passes
            // result.streetservice on to getData as a JSON string.
            if (jsonData.getString("status").equals("-1")) {
                emptyLayout.showEmpty();
                return;
            } else {
                JSONObject jsonNews = jsonData.getJSONObject("result");
                String streetservice = jsonNews.getString("streetservice");
                getData(streetservice);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_news_streetserviceayout);
        ButterKnife.bind(this);
        context = this;
        // Only a warning toast; the setup and first request below still run.
        if (UtilTools.isNetworkAvailable(this) == false) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
        topTitle.setText("街道咨询");
        eventView();
        // If reading preferences throws, both ids stay empty strings, and requests are sent with
        // an empty village_id.
        try {
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");
            gov_id = SharedPreferences.getInstance().getString("gov_id", "");
        } catch (Exception ex) {
        }
        initView();
        p = 1;
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initView() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        // Lets the refresh layout watch the RecyclerView's scroll position so reaching the bottom
        // triggers the load-more callback.
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Refresh empties the adapter and restarts at page 1; endRefreshing runs right
                // after the request is sent rather than when its reply arrives.
                streetServiceListRecyclerAdapter.clear();
                p = 1;
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells the layout there is nothing more to load; with pagecount
                // 3, p 2 becomes 3 and page 3 is requested, then p 3 stops further loads.
                if (p >= pagecount) {
                    return false;
                } else {
                    p++;
                    getThead();
                    return true;
                }
            }
        });
        streetServiceListRecyclerAdapter = new StreetServiceListRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // The row view's tag supplies the entry id passed to the detail screen.
                String ss_id = v.getTag().toString();
                Intent intent = new Intent(context, ShowStreetserviceActivity.class);
                intent.putExtra("ss_id", ss_id);
                intent.putExtra("gov_id", gov_id);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(streetServiceListRecyclerAdapter);
    }

    /**
     * Builds the list request with isMy=1, the village id, the current page and the stored
     * ui_token, passes the map through AppHttpOpenUrl.setHashMap and uses the map it returns, then
     * hands it to UtilTools.doThead with mHandle as the reply target.
     */
    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Streetservice/index");
        HashMap<String, String> parasm = new HashMap<>();
        parasm.put("isMy", "1");
        parasm.put("village_id", village_id);
        parasm.put("p",p + "");
        parasm.put("token",ui_token);
        parasm = AppHttpOpenUrl.setHashMap(parasm);
        UtilTools.doThead(mHandle, url, parasm);
    }

    /**
     * Expects a JSON object carrying count, pagecount and a list array; count must parse as an
     * integer.
     */
    public void getData(String data) {
        JSONObject jsonData = JSON.parseObject(data);
        int count = Integer.parseInt(jsonData.getString("count"));
        // With count above 0, the "list" array becomes a list of string maps for the adapter, and
        // pagecount is refreshed from the same reply on every page.
        if (count > 0) {
            List<Map<String,String>> listData = new ArrayList<>();
            listData = ParentBusiness.dataMakeJsonToArray(data, "list");
            pagecount = Integer.parseInt(jsonData.getString("pagecount"));
            streetServiceListRecyclerAdapter.setData(listData);
            bgaRefresh.endLoadingMore();
        } else {
            // A count of 0 on any page, including a later one, switches to the empty view.
            emptyLayout.showEmpty();
        }
        // Also ends the load-more state in the empty case, so the footer does not stay visible.
        if (bgaRefresh.isLoadingMore()){
            bgaRefresh.endLoadingMore();
        }
    }
}
