/*
 * Shows a paged list of street-service records for the village id held in SharedPreferences, with
 * pull-to-refresh and load-more. onCreate builds the refresh layout and adapter first, then
 * getThead sends a request for the current page. The reply arrives in handler, which passes
 * successful data through getData and mainLayout to streetserviceData. streetserviceData fills
 * mdataList and records pagecount. The page and pagecount fields are shared by the request
 * builder, the refresh delegate and the list filler, so they must stay in step.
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

public class UninspectedWorkActivity extends BaseActivity {
   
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

    private Context context;
    private DiseasePreventionRecyclerAdapter diseasePreventionRecyclerAdapter;
    private String village_id = "";
    private String village_title;
    private String gov_id = "";
    /**
     * page is the 1-based page last requested; pagecount stays 0 until a reply supplies it, so
     * load-more is refused before the first page arrives.
     */
    private int page = 0, pagecount = 0;
    private String url = "";

    private DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    private BGAMoocStyleRefreshViewHolder refreshViewHolder;
    private String adString = "";
    private String streetserviceString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streetservice_fragment_layout);
        ButterKnife.bind(this);
        context = this;

        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            gov_id = intent.getStringExtra("gov_id");
        }
        // The stored gov_id and default_village_id replace whatever the intent supplied, so the
        // list always follows the saved village.
        try {
            gov_id = SharedPreferences.getInstance().getString("gov_id", "");
            if (gov_id == null) {
                Toast.makeText(context, "请求不到街道办信息", Toast.LENGTH_SHORT).show();
            }
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initRefresh must run before getThead, because streetserviceData uses the adapter created
        // there when the reply comes back.
        initRefresh();
        page = 1;
        getThead();
        topTitle.setText("卫健工作");
        backBtn.setOnClickListener(v -> {
            UninspectedWorkActivity.this.finish();
        });
    }

    /**
     * When village_id is empty no request is made and the list keeps its current state. For
     * village_id "12" and page 2 the path part is "/village_id/12/p/2/isMy/0", appended after
     * "/token/<ui_token>".
     */
    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        if (!TextUtils.isEmpty(village_id)) {
            String p = "/village_id/" + village_id + "/p/" + page + "/isMy/0";
            url = AppHttpOpenUrl.getUrl("Streetservice/index", "/token/" + ui_token+p);
            UtilTools.doThead(handler, url);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            // Only the string "0" counts as success; a missing status also takes the error branch,
            // which ends any load-more spinner and shows msg in the error view.
            if (!"0".equals(status)) {
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                }
                emptyLayout.showError(R.drawable.ic_error, message);
            } else {
                String data = bundle.getString("data");
                getData(data);
            }
        }
    };

    private void getData(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        // The inner status is parsed as an int, so a missing or non-numeric value throws here
        // rather than falling into the empty branch.
        int status=Integer.parseInt(jsonObject.getString("status"));
        if (status==0){
           JSONObject jsonObject1= jsonObject.getJSONObject("result");
            
      adString= jsonObject1.getString("ad");
      // Only the streetservice string drives the list; it is kept as raw JSON and parsed again in
      // streetserviceData.
      streetserviceString= jsonObject1.getString("streetservice");
            mainLayout();
        }else {
            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
            }
            emptyLayout.showEmpty();
        }
    }

    private void mainLayout() {
        streetserviceData();
    }

    //初始刷新时
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        //下拉刷新的监听
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull-down always restarts at page 1, so streetserviceData clears the old rows
                // when the reply arrives; the indicator is closed right after the request is sent,
                // not when the reply comes back.
                page = 1;
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With pagecount 3: on page 2 this moves to page 3 and returns true; on page 3 it
                // returns false, refusing load-more and changing the header text.
                if (page < pagecount) {
                    page = page + 1;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }

            }

        });
        // A row click opens MedicineSpeItemDetailActivity with empty title and content extras;
        // nothing from the clicked row is passed.
        diseasePreventionRecyclerAdapter = new DiseasePreventionRecyclerAdapter(context, mdataList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View Object) {
                Intent intent = new Intent(context, MedicineSpeItemDetailActivity.class);
                intent.putExtra("article_title", "");
                intent.putExtra("article_content", "");
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(diseasePreventionRecyclerAdapter);
    }
    /**
     * Field initialisers run before onCreate, so this list exists when initRefresh hands it to the
     * adapter even though it is declared below.
     */
    List<Map<String, String>> mdataList = new ArrayList<>();

    //社区服务
    private void streetserviceData() {
        JSONObject jsonObject = JSON.parseObject(streetserviceString);
        // count and, in the success branch, pagecount are parsed as ints, so a missing value
        // throws instead of showing the empty view.
        if (Integer.parseInt(jsonObject.getString("count")) > 0) {
            List finalDataList = new ArrayList();
            finalDataList = ParentBusiness.dataMakeJsonToArray(streetserviceString, "list");

            // Page one replaces the rows; later pages are appended below the previous ones.
            if (page == 1) {
                mdataList.clear();
            }
            mdataList.addAll(finalDataList);
            diseasePreventionRecyclerAdapter.notifyDataSetChanged();
            // pagecount is refreshed on every non-empty page, and load-more compares page against
            // this value.
            pagecount = Integer.parseInt(jsonObject.getString("pagecount"));

            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
            }
        } else {
            // A zero count wipes the adapter's rows and shows the empty view, even when it is the
            // reply to a later page.
            diseasePreventionRecyclerAdapter.clear();
            emptyLayout.showEmpty();
        }


    }
}
