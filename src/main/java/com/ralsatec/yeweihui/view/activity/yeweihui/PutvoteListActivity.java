/*
 * Shows a paged list of articles for one village, fetched from the "Articles/indexList" endpoint
 * (catalogs 12 and 29), with pull-to-refresh, load-more and per-row actions. getThread sends a
 * request for the page in p; the reply comes back as a Message to handlerList. On a reply with
 * status "0", the handler hands the JSON to mainLoyout, which appends rows and records the page
 * count. The refresh delegate moves p and calls getThread again. Row clicks read mData at the
 * clicked position, so mData must hold every row loaded so far in display order.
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
import android.widget.CheckBox;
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
import com.ralsatec.yeweihui.adapter.yeweihui.PutvoteVillageListRecyclerAdapter;
import com.ralsatec.yeweihui.common.Common;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PutvoteListActivity extends BaseActivity {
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
    @BindView(R.id.mPutRecyclerView)
    RecyclerView mPutRecyclerView;
    @BindView(R.id.bgaPut_refresh)
    BGARefreshLayout bgaPutRefresh;
    @BindView(R.id.emptyLayoutPut)
    EmptyLayout emptyLayoutPut;
    Context context;
    /**
     * Current page number. It is 0 until onCreate sets it to 1 before the first request; the
     * failure path decrements it again so a failed load-more retries the same page.
     */
    int p = 0;
    int pagecount = 0;
    String url = "";
    String village_id="";
    String content = "";
    /**
     * Receives request results from UtilTools.doThead as a Bundle with "status", "msg" and "data".
     * Any status other than "0" is treated as failure.
     */
    Handler handlerList =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayoutPut.hide();
            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            String tellMsg=bundle.getString("msg");
            if(!"0".equals(status)) {
                emptyLayoutPut.setErrorMessage(tellMsg);
                // A failed load-more had already incremented p, so it is rolled back; for example,
                // p 2→3 with a failure returns to 2 and the indicator is stopped.
                if (bgaPutRefresh.isLoadingMore()) {
                    p--;
                    bgaPutRefresh.endLoadingMore();
                }
            }else {

                String result=bundle.getString("data");
                content = result;
                // A reply that does not parse, or has a non-numeric count, throws inside
                // mainLoyout. The exception is caught here, so the list is left as it was.
                try{
                    mainLoyout();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Total pages reported by the server. It starts at 1, so load-more refuses to fetch until the
     * first reply sets the real count.
     */
    int pCount=1;
    List<Map<String,String>> mData=new ArrayList<Map<String,String>>();
    PutvoteVillageListRecyclerAdapter putvoteVillageListRecyclerAdapter;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_putvote_list_layout);
        ButterKnife.bind(this);
        context = PutvoteListActivity.this;
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
        }
        eventView();
        topTitle.setText("小区规约");
        emptyLayoutPut.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThread();
            }
        });
        // mData and the adapter must be set up before the first request, because its reply calls
        // into both.
        mData.clear();
        initRefresh();
        p=1;
        getThread();

    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Each call requests the page currently in p, with the stored "ui_token" (empty if absent).
     * The result arrives asynchronously on handlerList, so callers must set p before calling.
     */
    private void getThread() {
        String token= SharedPreferences.getInstance().getString("ui_token","");
        url = AppHttpOpenUrl.getUrl("Articles/indexList");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("p", p+"");
        params.put("catalog_id", "12,29");
        params.put("token",token);
        HashMap<String, String> map= AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(handlerList,url,map);
    }
    /**
     * Parses the "result" object. When count > 0, it takes pagecount into pCount, appends the
     * page's "list" rows to mData and gives the same page to the adapter. A count of 0 shows the
     * empty view. The load-more indicator is stopped in both cases.
     */
    private void mainLoyout() {
        JSONObject jsonData= JSON.parseObject(content);
        new ArrayList<>();
        JSONObject resultJson=jsonData.getJSONObject("result");
        String count=resultJson.getString("count");
        if (Integer.parseInt(count)>0){
            pCount=Integer.parseInt(resultJson.getString("pagecount"));
            String result=jsonData.getString("result");
            List<Map<String, String>> putList = ParentBusiness.dataMakeJsonToArray(result, "list");
            mData.addAll(putList);
            pagecount=Integer.parseInt(resultJson.getString("pagecount"));
            putvoteVillageListRecyclerAdapter.setData(putList);
        }else {
            emptyLayoutPut.showEmpty();
        }
        if (bgaPutRefresh.isLoadingMore()) {
            bgaPutRefresh.endLoadingMore();
        }
    }
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true,true);

        bgaPutRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mPutRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mPutRecyclerView.setHasFixedSize(true);
        mPutRecyclerView.setNestedScrollingEnabled(false);
        bgaPutRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            // Pull-down only reloads when a later page has been reached. It resets to page 1 and
            // clears both the adapter and mData so positions stay aligned, then refetches. The
            // refresh indicator ends right away instead of waiting for the reply. On page 1 it
            // just shows an "already the first page" hint.
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                if(p>1){
                    p=1;
                    putvoteVillageListRecyclerAdapter.clear();
                    mData.clear();
                    getThread();
                    bgaPutRefresh.endRefreshing();
                }else{
                    bgaPutRefresh.endRefreshing();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            // Fetches the next page while p < pCount; for example, with pCount 3 and p 2, it loads
            // page 3. With p 3 it ends loading and returns false, which tells BGARefreshLayout
            // there is nothing more to load.
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (p < pCount) {
                    p++;
                    getThread();
                } else {
                    bgaPutRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
                return true;
            }
        });
        putvoteVillageListRecyclerAdapter = new PutvoteVillageListRecyclerAdapter(context, new ViewBtnClickInterfaceForPosition() {
            @Override
            public void clickResult(View view, int position) {
                // The row view's tag carries the value used for voting.
                String tagClick = view.getTag().toString();
                // The title opens the detail screen with that row's title, date, content and file.
                // With no rows loaded, a dialog asks for the file to be uploaded from a PC.
                if(view.getId()==R.id.putvote_title){
                    if (mData.size()>0){
                    Intent intent = new Intent(context, GroupGongyueDetailActivity.class);
                    intent.putExtra("article_title", mData.get(position).get("article_title"));
                    intent.putExtra("article_date", mData.get(position).get("article_date"));
                    intent.putExtra("article_content", mData.get(position).get("article_content"));
                    intent.putExtra("article_file", mData.get(position).get("article_file"));
                    startActivity(intent);
                    }else {
                        DialogUtils.showMyDialog(context,"提示","请筹备组第一人在PC端上传文件!","确定","",null);
                    }
                }else {
                    CheckBox checkBox=(CheckBox)view;
                    // A tag of "-1", "#" or empty means the row has nothing to vote on. The user
                    // is told to upload from a PC and the checkbox is unchecked again so it does
                    // not appear selected.
                    if ("-1".equals(tagClick)||"#".equals(tagClick)||TextUtils.isEmpty(tagClick)){

                        DialogUtils.showMyDialog(context,"提示","请筹备组第一人在PC端上传文件!","确定","",null);
                        checkBox.setChecked(false);
                    }else {
                        Common.doVotePutThread(village_id,tagClick,context);
                    }
                }
            }
        });
        mPutRecyclerView.setAdapter(putvoteVillageListRecyclerAdapter);
    }


}
