/*
 * Shows a paged list of work reports for one village and opens a report's detail screen when a row
 * is tapped. init reads the token and intent extras, builds the refresh layout and adapter, then
 * requests page 1. getThead posts the request, mHandle receives the reply on the main thread, and
 * getData, mainLoyout and getWorkReportData fill the list. The page counter p and pagecount are
 * shared by the load-more callback and the reply path, and endFailedLoadMore rolls p back when a
 * page fails. A delete request follows the same pattern through getDelThead, mHandleDel and
 * getDataDel, keyed by the last tapped pr_id.
 */
package com.ralsatec.yeweihui.view.activity.propery;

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
import com.ralsatec.yeweihui.adapter.propery.WorkReportRecyclerListAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProperyWorkReportListActivity extends BaseActivity {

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

    /**
     * Built once in initRefresh, with the isManager value known at that moment.
     */
    WorkReportRecyclerListAdapter workReportRecyclerListAdapter;
    private Context context;
    String village_id = "",village_title="";
    String url = "", content = "";
    /**
     * p is the page last requested, starting at 1, and pagecount is the total reported by the
     * server. pagecount stays 0 until the first page arrives, so load-more is refused before then.
     */
    int p, pagecount,isManager=0;
    String token,isManage="",pr_id="";
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;


    /**
     * Receives the list reply posted by UtilTools.doThead. The Bundle status is checked first,
     * then getData checks the status inside the JSON body, so a reply can fail at either level.
     * Both failure paths go through endFailedLoadMore.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden before the status check, so the loading view is cleared on success and on
            // failure alike.
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgs = data.getString("msg");
            if (!"0".equals(status)) {
                endFailedLoadMore();
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String obj = data.getString("data");
                getData(obj);
            }
        }
    };

    /**
     * Handles the delete reply; unlike mHandle it leaves the empty layout and the page counter
     * untouched.
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgs = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String obj = data.getString("data");
                getDataDel(obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_propery_work_report_list_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init(){
        // Read once here; every later list and delete request reuses this value.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            village_id =intent.getStringExtra("village_id");
            village_title=intent.getStringExtra("village_title");
            try{
                isManage=intent.getStringExtra("isManager");
            }catch (Exception e){

            }
        } else {
            backBtn.callOnClick();
        }
        // When the extra is absent, isManager keeps its default of 0. This must run before
        // initRefresh, because the adapter receives isManager when it is constructed.
        if(isManage!=null){
            isManager= Integer.parseInt(isManage);
        }

        topTitle.setText("工作日志");
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // The loading view stays until mHandle hides it.
        emptyLayout.showLoading();
        p=1;getThead();
    }

    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The reply's list is set on the adapter only when it has at least one entry; an empty page
     * shows the empty view instead. pagecount is refreshed from every reply, so the load-more
     * limit follows the server's latest count.
     */
    private void getWorkReportData() {
        ParentBusiness.context = context;
        List<Map<String, String>> list = new ArrayList<>();
        list = ParentBusiness.dataMakeJsonToArray(content, "list");
        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, content, "pagecount"));
        if (list.size() > 0) {
            workReportRecyclerListAdapter.setData(list);
            mRecyclerView.setAdapter(workReportRecyclerListAdapter);
        } else {
            emptyLayout.showEmpty();
        }
        // Ends the spinner that onBGARefreshLayoutBeginLoadingMore left running when it returned
        // true.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }

    }

    private void initRefresh() {
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down ends at once without sending any request.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load the next page until the last one is reached
                if (p < pagecount) {
                    // Example: with p = 1 and pagecount = 3 this requests page 2, and returning
                    // true keeps the load-more view visible until the reply ends it.
                    p += 1;
                    getThead();
                    return true;
                } else {

                    // Once p reaches pagecount, returning false tells the layout that no load
                    // starts.
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;

                }
            }
        });

        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        // The tapped row's tag must hold the report id. It is saved in pr_id, which getDelThead
        // later sends, and is passed with village_id to the detail screen.
        workReportRecyclerListAdapter = new WorkReportRecyclerListAdapter(context, new WorkReportRecyclerListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pr_id=view.getTag().toString();
                Intent intent=new Intent(context, ProperyWorkReportListDetailActivity.class);
                intent.putExtra("pr_id",pr_id);
                intent.putExtra("village_id",village_id);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        },isManager);
    }

    /**
     * Sends village_id, the current page p and the token to the list endpoint; the reply arrives
     * on mHandle.
     */
    private void getThead() {
        url = AppHttpOpenUrl.getUrl("Properyreport/index");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("p", p+"");
        params.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandle, url, map);

    }

    /**
     * Only undoes the increment while a load-more is in progress. If p went from 2 to 3 and page 3
     * fails, p returns to 2, so the next pull asks for page 3 again. The initial page 1 request is
     * not rolled back.
     */
    private void endFailedLoadMore() {
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
            p -= 1;
        }
    }

    private void getData(String returnStr) {
        // An empty body counts as a failed page.
        if (TextUtils.isEmpty(returnStr)) {
            endFailedLoadMore();
            return;
        }

        try {
            JSONObject jsonObject = JSON.parseObject(returnStr);
            String status = jsonObject.getString("status");

            if ("0".equals(status)) {
                content = jsonObject.getString("result");
                mainLoyout();
            } else {
                endFailedLoadMore();
            }
            // A positive level marks the user as a manager
            if(Integer.parseInt(jsonObject.getString("level"))>0){
                isManager=1;
            }

        } catch (Exception e) {
            endFailedLoadMore();
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    private void mainLoyout() {
        getWorkReportData();
    }

    /**
     * Asks the delete endpoint to remove the report in pr_id, the id of the last tapped row; the
     * reply arrives on mHandleDel.
     */
    private void getDelThead() {
        url = AppHttpOpenUrl.getUrl("Properyreport/delete");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("pr_id", pr_id);
        params.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleDel, url, map);

    }

    /**
     * On status "0" the adapter drops the entry matching pr_id and a toast confirms it; any other
     * status changes nothing.
     */
    private void getDataDel(String returnStr) {
        if (TextUtils.isEmpty(returnStr)) {
            return;
        }

        try {
            JSONObject jsonObject = JSON.parseObject(returnStr);
            String status = jsonObject.getString("status");

            if ("0".equals(status)) {
                workReportRecyclerListAdapter.deleteRefreshData(pr_id);
                Toast.makeText(context,"删除成功!",Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }
}
