/*
 * Lists the current user's repair requests for the default village one page at a time, and opens a
 * request's detail screen on tap. onCreate warns when there is no network but still sets p to 1
 * and calls getThead, which encodes the token, page and filters into the request path and sends it
 * with mHandle as the callback. mHandle passes a successful payload to getData, which updates
 * pagecount and the adapter or shows the empty view. The refresh delegate raises p for load-more,
 * and mHandle lowers it again when a load-more fails, so p stays at the last page that loaded.
 */
package com.ralsatec.yeweihui.view.activity.my;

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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.MyVillageRepairListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.Villagerepair.ShowVillagerepairActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyVillagerepairActivity
        extends BaseActivity {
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
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    Context context;
    /**
     * Starts at 0 and is set to 1 in onCreate before the first request.
     */
    int p = 0;
    /**
     * Stays 0 until the first non-empty page arrives, so load-more cannot start before then.
     */
    int pagecount = 0;
    String url = "";
    String village_id = "";
    /**
     * Never reassigned, so the vr_type segment is always added to the path.
     */
    String vr_type = "1";
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    MyVillageRepairListRecyclerAdapter villageRepairListRecyclerAdapter;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            if ("0".equals(status)) {
                String datas = bundle.getString("data");
                getData(datas);
            } else {
                emptyLayout.showError(R.drawable.ic_error, msgs);
                // A failed load-more undoes the page increment made by the delegate, so the next
                // load-more asks for the same page again.
                if (bgaRefresh.isLoadingMore()) {
                    p--;
                    bgaRefresh.endLoadingMore();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_news_villagerepairlayout);
        ButterKnife.bind(this);
        context = this;
        eventView();
        // Without a network only a toast is shown; the request below is still made.
        if(!UtilTools.isNetworkAvailable(context)){
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
        topTitle.setText("我的报修");
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        initView();
        p = 1;
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void initView() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");

        // Lets the refresh layout start load-more when the RecyclerView reaches its end.
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        // 为BGARefreshLayout设置自定义的下拉刷新和上拉加载更多视图
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        villageRepairListRecyclerAdapter = new MyVillageRepairListRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // Each row's tag carries its vr_id, which is passed together with the village id
                // to the detail screen.
                String vr_id = v.getTag().toString();

                Intent intent = new Intent(context, ShowVillagerepairActivity.class);

                intent.putExtra("village_id", village_id);
                intent.putExtra("vr_id", vr_id);
                startActivity(intent);
            }
        });
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh only closes its indicator; it neither resets p nor reloads.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With pagecount 2 and p 1, one load-more requests page 2; the next returns false
                // because 2 is not below 2.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                }
                return false;
            }


        });

    }

    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        // The path is built from segments in a fixed order; with token abc, p 2 and village_id 5
        // it becomes /token/abc/p/2/village_id/5/vr_type/1/is_my/1.
        String path = "";
        if (!TextUtils.isEmpty(village_id))
            path = "/village_id/" + village_id;
        if (!TextUtils.isEmpty(vr_type))
            path = path + "/vr_type/" + vr_type;

        // The is_my segment is added on every request, after the optional filters.
        path+="/is_my/1";
        url = AppHttpOpenUrl.getUrl("Villagerepair/index", "/token/" + ui_token + "/p/" + p + path);

        UtilTools.doThead(mHandle, url);
    }

    public void getData(String datas) {
        // An empty payload, or one that fastjson parses to null, shows the empty view.
        if (!TextUtils.isEmpty(datas)) {
            JSONObject json = JSON.parseObject(datas);

            if (json != null) {
                JSONObject resultJson = json.getJSONObject("result");
                // count and pagecount are read from the result object as strings and parsed as
                // integers.
                int count = Integer.parseInt(resultJson.getString("count"));
                if (count > 0) {
                    final List<Map<String, String>> isArrayList = new ArrayList<Map<String, String>>();
                    // Rows come from the list array inside result, one string map each.
                    final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(json.getString("result"), "list");
                    pagecount = Integer.parseInt(resultJson.getString("pagecount"));

                    villageRepairListRecyclerAdapter.setData(finalDataList);
                    // The adapter is attached here, so the RecyclerView has none until a page with
                    // rows arrives.
                    mRecyclerView.setAdapter(villageRepairListRecyclerAdapter);
                } else {
                    emptyLayout.showEmpty();
                }
                // Loading-more is ended whether or not rows came back.
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                }
            } else {
                emptyLayout.showEmpty();
            }
        } else {
            emptyLayout.showEmpty();
        }
    }
}
