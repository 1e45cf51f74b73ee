/*
 * Shows the doctor-team screen as a paged list loaded from the Streetservice/index endpoint.
 * onCreate takes the village id from stored preferences, prepares the list and pull-to-refresh in
 * initRefresh, and requests page 1 through getThead. The result arrives on handler, goes through
 * getData, and ends in streetserviceData, which fills mdataList and refreshes
 * medicineDocTeamAdapter. The counters p and pagecount link these steps: page 1 replaces the rows,
 * and higher pages are appended until pagecount is reached.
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
import com.ralsatec.yeweihui.adapter.streetservice.MedicineDocTeamRecyclerAdapter;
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

public class DoctorTeamActivity extends BaseActivity {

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
     * Current page; 1 for a fresh load, incremented by each load-more.
     */
    private int p = 0;
    /**
     * Page total from the last reply with rows; it stays 0 until one arrives, which blocks
     * load-more.
     */
    private int pagecount = 0;
    private String url = "";
    View view;
    private String adString = "";
    private String streetserviceString = "";

    private MedicineDocTeamRecyclerAdapter medicineDocTeamAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streetservice_fragment_layout);

        ButterKnife.bind(this);
        context = this; //得到上下文

        // The intent extras read here are overwritten by the stored preferences below, so requests
        // use the stored village id.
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
            // An empty stored default village id means getThead never sends a request.
            this.village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter created in initRefresh has to exist before any reply reaches
        // streetserviceData.
        initRefresh();
        p = 1;
        getThead();

        topTitle.setText("医师团队");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorTeamActivity.this.finish();
            }
        });
    }

    /**
     * Builds the list URL from the token, village id and page, and passes it with handler to
     * UtilTools.doThead, which reports back through a Message.
     */
    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String parmars = "";
        if (!TextUtils.isEmpty(village_id)){
            // For example, village 7, page 1 and token T give "/token/T/village_id/7/p/1/isMy/0".
            parmars = "/village_id/" + village_id + "/p/" + p + "/isMy/" + 0;
            parmars = "/token/" + ui_token + parmars;
            url = AppHttpOpenUrl.getUrl("Streetservice/index", parmars);
            UtilTools.doThead(handler, url);
        }
    }

    /**
     * Reads status, msg and data from the message Bundle. Only status "0" leads to parsing data,
     * and anything else shows msg with the error icon.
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
     * Checks the status inside the reply body as well. A status of 0 keeps the ad and
     * streetservice strings from result and builds the list, while any other status shows the
     * empty view. A missing or non-numeric status throws in Integer.parseInt.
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
     * Wires a vertical list, the refresh header and footer, the paging delegate and the adapter.
     * The adapter holds mdataList directly, so changes to that list appear after
     * notifyDataSetChanged.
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
            // Refreshing resets p to 1 so the following reply replaces the rows. The indicator is
            // ended once getThead returns.
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                p = 1;
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // If pagecount is 2, the first load-more fetches page 2. The next one fails the
                // check, sets the last-page text and returns false.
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

        // The click callback is empty, so tapping a row opens nothing.
        medicineDocTeamAdapter = new MedicineDocTeamRecyclerAdapter(context, mdataList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
            }
        });

        mRecyclerView.setAdapter(medicineDocTeamAdapter);

    }



    /**
     * Rows shown by the adapter, one map per item from ParentBusiness.dataMakeJsonToArray.
     */
    List<Map<String, String>> mdataList = new ArrayList<>();

    /**
     * Applies one page of the streetservice JSON. A positive count appends the "list" rows (after
     * clearing when p is 1) and updates pagecount. Otherwise the adapter is cleared and the empty
     * view shown.
     */
    private void streetserviceData() {

        JSONObject jsonObject = JSON.parseObject(streetserviceString);
        // count and pagecount are strings parsed with Integer.parseInt, so a missing or
        // non-numeric value throws.
        int count = Integer.parseInt(jsonObject.getString("count"));
        if (count > 0) {
            //dataMakeJsonToArray
            List<Map<String, String>> rSetList = new ArrayList<Map<String, String>>();
            rSetList = ParentBusiness.dataMakeJsonToArray(streetserviceString, "list");
            if (p == 1) {
                mdataList.clear();
            }
            mdataList.addAll(rSetList);
            medicineDocTeamAdapter.notifyDataSetChanged();
            pagecount = Integer.parseInt(jsonObject.getString("pagecount"));
            // Ends the load-more footer only while the layout reports loading-more.
            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
            }
        } else {
            medicineDocTeamAdapter.clear();
            emptyLayout.showEmpty();
        }
    }
}
