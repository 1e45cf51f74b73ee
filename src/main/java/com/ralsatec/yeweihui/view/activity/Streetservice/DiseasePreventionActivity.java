/*
 * Shows the disease-prevention screen as a paged list loaded from the Streetservice/index
 * endpoint. onCreate resolves the village id, builds the list and pull-to-refresh wiring in
 * initRefresh, then calls getThead for page 1. The reply comes back through handler, which passes
 * it to getData and then to streetserviceData, where rows are merged into mdataList and the
 * adapter is told to redraw. The fields p and pagecount are shared by the request builder, the
 * refresh delegate and the merge step, so page 1 replaces the list while later pages are appended.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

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

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.streetservice.DiseasePreventionRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiseasePreventionActivity extends BaseActivity {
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
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private String village_title;
    private DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    private BGAMoocStyleRefreshViewHolder refreshViewHolder;

    private Context context; //得到上下文

    private String village_id = "";
    private String gov_id = "";
    /**
     * Page number of the latest request. It is set to 1 before a fresh load and raised by one for
     * each load-more.
     */
    private int p = 0;
    /**
     * Total page count from the last reply that had rows. Load-more asks for another page only
     * while p is below it, and it stays 0 until such a reply arrives.
     */
    private int pagecount = 0;
    private String url = "";


    private String adString = "";
    private String streetserviceString = "";

    private DiseasePreventionRecyclerAdapter diseasePreventionRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streetservice_fragment_layout);

        ButterKnife.bind(this);
        context = this; //得到上下文

        // Intent extras are read first, but the block below then reassigns village_id and gov_id
        // from stored preferences, so the stored values are the ones used for requests.
        Intent intent = getIntent();
        if (intent != null) {
            this.village_id = intent.getStringExtra("village_id");
            this.village_title = intent.getStringExtra("village_title");
            this.gov_id = intent.getStringExtra("gov_id");

        }

        try {
            //读取保存的街道办和默认小区
            this.gov_id = SharedPreferences.getInstance().getString("gov_id", "");
            if (this.gov_id==null){
                Toast.makeText(context, "请求不到街道办信息", Toast.LENGTH_SHORT).show();
            }
            // Requests are built only from this stored default village id; when it is empty,
            // getThead sends nothing.
            this.village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initRefresh must run before the first request, because it creates the adapter that
        // streetserviceData notifies when the reply arrives.
        initRefresh();
        p = 1;
        getThead();

        topTitle.setText("疾病防控");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiseasePreventionActivity.this.finish();
            }
        });
    }

    /**
     * Builds the list URL for the current village and page and hands it, together with handler, to
     * UtilTools.doThead; the result reaches handler as a Message.
     */
    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String parmars = "";
        if (!TextUtils.isEmpty(village_id)){
            // With village 12, page 2 and token T, the path becomes
            // "/token/T/village_id/12/p/2/isMy/0".
            parmars = "/village_id/" + village_id + "/p/" + p + "/isMy/" + 0;
            parmars = "/token/" + ui_token + parmars;
            url = AppHttpOpenUrl.getUrl("Streetservice/index", parmars);
            UtilTools.doThead(handler, url);
        }
    }

    /**
     * Receives the request result as a Bundle with status, msg and data strings. A status of "0"
     * sends data on to be parsed, and any other status shows msg on the error view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String message = bd.getString("msg");
            //从message中获取信息
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, message);

            } else {
                String data = bd.getString("data");

                getData(data);
            }
        }
    };

    /**
     * Parses the reply body and checks its own status field. A value of 0 stores the ad and
     * streetservice parts of result and builds the list, while other values show the empty view. A
     * missing or non-numeric status makes Integer.parseInt throw.
     */
    private void getData(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        if(Integer.parseInt(jsonObject.getString("status")) == 0){
            JSONObject jsonstrObject = jsonObject.getJSONObject("result");
            adString = jsonstrObject.getString("ad");
            streetserviceString = jsonstrObject.getString("streetservice");

            mainLayout();

        }else{
            emptyLayout.showEmpty();
        }
    }

    private void mainLayout() {
        streetserviceData(); //街道服务列表数据
    }


    /**
     * Sets up the vertical list, the refresh header and footer, the paging delegate and the
     * adapter. The adapter is given mdataList itself, so later changes to that list are what it
     * shows.
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        //refresh start
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            // Pull-down resets to page 1 so the next reply replaces the list. The refresh
            // indicator is ended as soon as getThead returns.
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                p = 1;
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With pagecount 3, successive load-mores move p from 1 to 2 to 3. At p = 3 the
                // check fails, the footer text is set, and false tells the layout that no loading
                // was started.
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

        // Every row click opens MedicineSpeItemDetailActivity with the article_title and
        // article_content extras set to empty strings.
        diseasePreventionRecyclerAdapter = new DiseasePreventionRecyclerAdapter(context, mdataList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                Intent intent = new Intent(context, MedicineSpeItemDetailActivity.class);
                intent.putExtra("article_title", "");
                intent.putExtra("article_content", "");
                startActivity(intent);
            }
        });

        mRecyclerView.setAdapter(diseasePreventionRecyclerAdapter);

    }



    /**
     * Backing list shared with the adapter; each map is one row as returned by
     * ParentBusiness.dataMakeJsonToArray.
     */
    List<Map<String, String>> mdataList = new ArrayList<>();

    /**
     * Merges one page of the streetservice JSON into the list. A positive count loads the "list"
     * rows, clears old rows first when p is 1, and reads pagecount. A count of 0 or less clears
     * the adapter and shows the empty view.
     */
    private void streetserviceData() {

        JSONObject jsonObject = JSON.parseObject(streetserviceString);
        // count and pagecount arrive as strings and go through Integer.parseInt, so a missing or
        // non-numeric value throws here.
        int count = Integer.parseInt(jsonObject.getString("count"));
        if (count > 0) {
            //dataMakeJsonToArray
            List<Map<String, String>> rSetList = new ArrayList<Map<String, String>>();
            rSetList = ParentBusiness.dataMakeJsonToArray(streetserviceString, "list");
            if (p == 1) {
                mdataList.clear();
            }
            mdataList.addAll(rSetList);
            diseasePreventionRecyclerAdapter.notifyDataSetChanged();
            pagecount = Integer.parseInt(jsonObject.getString("pagecount"));
            // Closes the load-more footer only when the layout is still in its loading-more state.
            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
            }
        } else {
            diseasePreventionRecyclerAdapter.clear();
            emptyLayout.showEmpty();
        }
    }
}
