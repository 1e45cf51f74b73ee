/*
 * Shows a paged list fetched from the "Grouparticles/index" endpoint for the village id passed in
 * the intent, and opens a detail screen when a row is tapped. onCreate binds the views, builds the
 * refresh layout and adapter in initRefresh, sets p to 1 and calls getThread. getThread sends
 * village_id, page p and the stored ui_token through UtilTools.doThead, and the reply reaches
 * handlerList as a Bundle with status, msg and data. On status "0" mainLoyout parses the JSON and
 * fills the adapter; otherwise the empty layout shows the message. Pull-down and pull-up move p
 * between 1 and pCount and request again.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.GrouparticlesListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrouparticlesListActivity extends BaseActivity {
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
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    //列表
    @BindView(R.id.mPutRecyclerView)
    RecyclerView mPutRecyclerView;
    @BindView(R.id.bgaPut_refresh)
    BGARefreshLayout bgaPutRefresh;
    @BindView(R.id.emptyLayoutPut)
    EmptyLayout emptyLayoutPut;
    Context context;
    // 下拉刷新
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    GrouparticlesListRecyclerAdapter grouparticlesListRecyclerAdapter;

    /**
     * Current page number sent as "p". It starts at 0, onCreate sets it to 1 before the first
     * request, and the refresh delegate keeps it between 1 and pCount.
     */
    int p = 0;
    int pagecount = 0;

    String url = "";
    /**
     * Taken from the "village_id" extra; getStringExtra gives null when the extra is absent, and
     * the value is passed unchanged into the request map and to the detail screen.
     */
    String village_id = "";
    /**
     * Raw "data" string from the latest successful reply, stored here because mainLoyout takes no
     * arguments and parses this field.
     */
    String content = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_putvote_list_layout);
        ButterKnife.bind(this);
        context = this;

        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
        }

        eventView();

        topTitle.setText("小区公示");
        //点击事件--------------------------------------------------------------------------------------------------------------------------------

        emptyLayoutPut.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThread();
            }
        });

        //--------------------------主体内容处理--------------------------------

        //先初始化下拉刷新的功能
        initRefresh();

        //加载网络内容
        p = 1;
        getThread();

    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * =====================================网络请求部分--主页内容=====================================================================
     */
    Handler handlerList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on every reply; the error branch then sets the message, and mainLoyout may show
            // the layout again through showEmpty.
            emptyLayoutPut.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg_err = data.getString("msg");

            // Only the exact string "0" counts as success; a missing status (null) also takes the
            // error branch.
            if (!"0".equals(status)) {
                emptyLayoutPut.setErrorMessage(msg_err);
            } else {
                content = data.getString("data");
                // Any exception from parsing, such as a missing "result" or a non-numeric count,
                // is caught and printed, so a malformed reply leaves the list as it was.
                try {
                    mainLoyout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Builds the request for page p; the token is read from SharedPreferences on each call, so a
     * token stored after onCreate is still used. p is sent as text, e.g. p = 3 becomes "3".
     */
    private void getThread() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Grouparticles/index");
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("village_id", village_id);
        params.put("p", p + "");
        params.put("token", ui_token);

        // The map returned by setHashMap, not params itself, is what doThead sends.
        HashMap<String, String> paramsEncry = AppHttpOpenUrl.setHashMap(params);

        UtilTools.doThead(handlerList, url, paramsEncry);

    }

    /**
     * Last page number from the latest non-empty reply. It defaults to 1, so with p = 1 the
     * load-more check 1 < 1 fails until a reply reports more pages.
     */
    int pCount = 1;

    /**
     * Expects content shaped like {"result":{"count":…,"pagecount":…,"list":[…]}}; count and
     * pagecount are read as strings and parsed, so a missing key throws and is caught in
     * handlerList.
     */
    private void mainLoyout() {
        JSONObject jSONObjectData = JSON.parseObject(content);

        List<Map<String, String>> jsonslist = new ArrayList<Map<String, String>>();
        JSONObject jSONObjectResult = jSONObjectData.getJSONObject("result");
        int cou = Integer.parseInt(jSONObjectResult.getString("count"));
        // A count of 0 shows the empty state and leaves pCount and the adapter untouched.
        if (cou > 0) {
            //实例化分页的参数
            pCount = Integer.parseInt(jSONObjectResult.getString("pagecount"));
            // Hands the "result" object's JSON text and the key "list" to
            // ParentBusiness.dataMakeJsonToArray, which returns the rows as string maps for the
            // adapter.
            jsonslist = ParentBusiness.dataMakeJsonToArray(jSONObjectData.getString("result"), "list");
            pagecount = Integer.parseInt(jSONObjectResult.getString("pagecount"));

            grouparticlesListRecyclerAdapter.setData(jsonslist);

            //完成下拉刷新加载更多需要加载的动作
            bgaPutRefresh.endLoadingMore();

        } else {
            emptyLayoutPut.showEmpty();
        }

    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaPutRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mPutRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));// 直线排列的

        // Fixed size tells RecyclerView that adapter changes do not alter its own size; nested
        // scrolling is switched off.
        mPutRecyclerView.setHasFixedSize(true);
        mPutRecyclerView.setNestedScrollingEnabled(false);

        //设置下拉刷新
        bgaPutRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Only past the first page does pull-down reset p to 1, clear the adapter and
                // re-request; e.g. p = 3 becomes 1 and page 1 is fetched. On page 1 it just stops
                // and sets the pull-down text to say it is already the first page.
                if (p > 1) {
                    p = 1;
                    grouparticlesListRecyclerAdapter.clear();
                    getThread();
                    bgaPutRefresh.endRefreshing();
                } else {
                    bgaPutRefresh.endRefreshing();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (p < pCount) {
                    p++;
                    getThread();
                    bgaPutRefresh.endLoadingMore();
                    return true;
                } else {
                    bgaPutRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });

        //实例化列表
        grouparticlesListRecyclerAdapter = new GrouparticlesListRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                String ga_id = v.getTag().toString();

                if (v.getId() == R.id.rl_all) {
                    // An empty tag or "#" shows an information dialog instead of opening the
                    // detail screen.
                    if (TextUtils.isEmpty(ga_id) || "#".equals(ga_id)) {
                        DialogUtils.showMyDialog(context, "提示", "请筹备组第一人在PC端上传文件!", "确定", "", null);
                        return;
                    }

                    // Passes the same village_id along with the row's ga_id.
                    Intent intent = new Intent(context, GroupArticlesDetailActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("ga_id", ga_id);
                    startActivity(intent);
                }

            }
        });

        mPutRecyclerView.setAdapter(grouparticlesListRecyclerAdapter);
    }

}
