/*
 * Shows the signed-in user's own legal-help requests as a paged list for the default village
 * stored in preferences. onCreate binds the views, wires the back button, builds the refresh
 * layout and adapter, then requests page 1 through getThead. The reply arrives on mHandle, which
 * passes the JSON to getData; getData fills the list or shows the empty or error view. Pulling up
 * for more raises the page counter p and calls getThead again while p is below the pagecount from
 * the last reply. So p and pagecount are state shared by the request builder, the load-more
 * delegate and the parser.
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
import com.ralsatec.yeweihui.adapter.my.MyLegalinfoListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.Justice.all.AskDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyLegalInfoActivity extends BaseActivity {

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
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    Context context;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    MyLegalinfoListRecyclerAdapter myLegalinfoListRecyclerAdapter;

    /**
     * Current page, 1-based once onCreate sets it. pagecount stays 0 until a non-empty reply sets
     * it, so load-more is refused before the first page arrives.
     */
    int p = 0;
    int pagecount = 0;
    String url = "";
    String village_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_news_legalinfoayout);
        ButterKnife.bind(this);
        context = this;

        // Only warns; the request below is still sent without a network.
        if (!UtilTools.isNetworkAvailable(this)) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
        topTitle.setText("法律求助");
        eventView();
        // Read before getThead so the village filter goes into the first request; an empty id
        // leaves the filter out of the path.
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
        Boolean isPullDownRefreshEnable = true;
        Boolean isPullUpLoadMoreEnable = true;
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, isPullDownRefreshEnable, isPullUpLoadMoreEnable);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        myLegalinfoListRecyclerAdapter = new MyLegalinfoListRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // The item tag is expected as pipe-separated fields, with field 0 the request id
                // and field 2 its village id. For example, a tag "12|a|5" opens the detail with
                // li_id "12" and village_id "5". A tag with fewer than three fields throws here.
                String[] str = v.getTag().toString().split("\\|");
                Intent intentMall = new Intent(context, AskDetailActivity.class);
                intentMall.putExtra("li_id", str[0]);
                intentMall.putExtra("village_id", str[2]);
                intentMall.putExtra("flag", "司法求助");
                startActivity(intentMall);
            }
        });

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down only closes the header; it does not reset p or reload data.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // For example, with pagecount 3, p goes 1→2 and 2→3, each fetching and returning
                // true. At p 3 it returns false, so the footer stops.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void getThead() {
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // Builds path-style parameters. With token "abc", village "7" and p 2, param becomes
        // "/token/abc/p/2/village_id/7/is_my/1/p/2".
        String village = !TextUtils.isEmpty(village_id) ? ("/village_id/" + village_id) : "";
        String is_my = "/is_my/" + 1;
        String p_page = "/p/" + p;
        String param = "/token/" + token + p_page + village + is_my + p_page;
        url = AppHttpOpenUrl.getUrlForAsk("Legalinfo/index", param);
        UtilTools.doThead(mHandle, url);
    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Clears any earlier error or empty state before the new result is shown.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String info = bundle.getString("msg");
            // "0" marks success. Any other status, including a missing one, shows the server
            // message as an error.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            } else {
                emptyLayout.showError(R.drawable.ic_error, info);
            }
        }
    };

    public void getData(String data) {
        if (TextUtils.isEmpty(data)) {
            emptyLayout.showEmpty();
        } else {

            JSONObject json = JSON.parseObject(data);
            if (json == null) {
                emptyLayout.showEmpty();
            } else {
                // The "result" object carries both pagecount and the "list" array, which is parsed
                // below from its string form.
                JSONObject status = json.getJSONObject("result");
                //list
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                String items = json.getString("result");
                list = ParentBusiness.dataMakeJsonToArray(items, "list");

                if (list.size() > 0) {
                    // pagecount is updated only when the page has items; a non-numeric value
                    // throws NumberFormatException.
                    pagecount = Integer.parseInt(status.getString("pagecount"));
                    myLegalinfoListRecyclerAdapter.setData(list);
                    // Setting the adapter again after each setData redraws the list with the page
                    // just parsed.
                    mRecyclerView.setAdapter(myLegalinfoListRecyclerAdapter);
                } else {
                    emptyLayout.showEmpty();
                }

                // Closes the load-more footer started by the delegate; the error branch in mHandle
                // does not reach this point.
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                }
            }
        }
    }
}
