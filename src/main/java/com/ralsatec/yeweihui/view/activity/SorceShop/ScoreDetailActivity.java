/*
 * Shows a paged list of score records that the user pulls down to reload and scrolls up to extend.
 * onCreate binds the views, reads the stored default village id, sets up the refresh layout and
 * adapter in initView, then requests page 1 through getThead. getThead builds the URL and passes
 * it to UtilTools.doThead together with mHandle. mHandle reads the status, msg and data values
 * from the Message it receives and passes successful data to getData, which fills the adapter and
 * records the page count. The refresh callbacks, the handler and getData share currentPage and
 * pagecount, so each one decides the next page from what the others left there.
 */
package com.ralsatec.yeweihui.view.activity.SorceShop;

import android.content.Context;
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
import com.ralsatec.yeweihui.adapter.my.MyScoreRecyclerAdapter;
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

public class ScoreDetailActivity extends BaseActivity {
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

    MyScoreRecyclerAdapter myScoreRecyclerAdapter;

    /**
     * The page last requested, counted from 1. onCreate sets it to 1 before the first request.
     * Load-more raises it before requesting, and the handler's failure branch lowers it again.
     */
    int currentPage = 0;
    /**
     * Total pages from the last response that had rows. It stays 0 until then, so load-more is
     * refused before any page arrives.
     */
    int pagecount = 0;

    /**
     * When empty, getThead leaves the village segment out of the URL.
     */
    String village_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_detail_layout);
        ButterKnife.bind(this);
        context = this;
        if(!UtilTools.isNetworkAvailable(ScoreDetailActivity.this)){
            Toast.makeText(context,"网络连接失败",Toast.LENGTH_SHORT).show();
        }
        topTitle.setText("积分明细");
        village_id = SharedPreferences.getInstance().getString("default_village_id","");
        eventView();
        // Must be set before getThead, because the URL embeds currentPage.
        currentPage = 1;
        // Must run before the first request, since it creates the adapter that getData fills.
        initView();
        getThead();
    }

    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScoreDetailActivity.this.finish();
            }
        });
    }

    public void initView(){
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        myScoreRecyclerAdapter = new MyScoreRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

            }
        });
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // A pull-down reloads only when past page 1: it clears the adapter and fetches
                // page 1 again. On page 1 it just stops the indicator and changes the hint text.
                if(currentPage > 1){
                    bgaRefresh.endRefreshing();
                    currentPage = 1;
                    myScoreRecyclerAdapter.clear();

                    getThead();
                }else{
                    bgaRefresh.endRefreshing();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Loading more is allowed while pages remain. For example, with pagecount 3 pages
                // 2 and 3 load, then at page 3 it stops the indicator and returns false.
                if(currentPage < pagecount){
                    currentPage += 1;
                    getThead();
                    // Returning true leaves the loading indicator running until the handler or
                    // getData ends it.
                    return true;
                }else{
                    bgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }

    private void getThead(){
        SharedPreferences share = SharedPreferences.getInstance();
        String token = share.getString("ui_token", "");
        String village_id_s = "";
        if(!TextUtils.isEmpty(village_id)) {
            village_id_s = "/village_id/"+village_id;
        }

        // For token abc, page 2 and village 7 the path part is /token/abc/p/2/village_id/7, joined
        // to the Integralscore/index endpoint by AppHttpOpenUrl.getUrl.
        String strUrl = AppHttpOpenUrl.getUrl("Integralscore/index", "/token/" + token + "/p/" + currentPage + village_id_s);

        UtilTools.doThead(mHandle,strUrl);
    }

    /**
     * Built without a Looper argument, so it uses the looper of the thread that creates the
     * activity, the main thread, and its callbacks can touch views.
     */
    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle tData = msg.getData();
            String status = tData.getString("status");
            String rMsg = tData.getString("msg");
            // Any status other than "0", including a missing one, counts as failure. A pending
            // load-more is ended and currentPage is stepped back so that the same page is
            // requested next time.
            if(!"0".equals(status)){
                if(bgaRefresh.isLoadingMore()){
                    bgaRefresh.endLoadingMore();
                    currentPage -= 1;
                }
                emptyLayout.showError(R.drawable.ic_error,rMsg);
            }else{
                String data = tData.getString("data");
                getData(data);
            }

        }
    };

    public void getData(String Data){
        // The data string is JSON with its own status, and "-1" there means there are no records.
        JSONObject rObject = JSON.parseObject(Data);
        String msg = rObject.getString("msg");
        if("-1".equals(rObject.getString("status"))){

            emptyLayout.showError(R.drawable.ic_error, "暂无数据");
            return;
        }
        JSONObject result = rObject.getJSONObject("result");
        JSONObject integralscore = result.getJSONObject("integralscore");
        // count and pagecount arrive as strings. parseInt throws if either one is missing or not
        // numeric.
        if(Integer.parseInt(integralscore.getString("count")) > 0) {

            List<Map<String,String>> listDatas = new ArrayList<>();
            // The rows come from the list inside integralscore and are turned into string maps by
            // ParentBusiness.
            listDatas = ParentBusiness.dataMakeJsonToArray(result.getString("integralscore"),"list");
            pagecount = Integer.parseInt(integralscore.getString("pagecount"));
            myScoreRecyclerAdapter.setData(listDatas);
            // The adapter is attached on the first page that has rows.
            if(mRecyclerView.getAdapter() == null){
                mRecyclerView.setAdapter(myScoreRecyclerAdapter);
            }

        } else {
            // A count of 0 shows the empty view and leaves pagecount unchanged.
            emptyLayout.showEmpty();
        }

        // Ends a pending load-more whether or not rows came back.
        if(bgaRefresh.isLoadingMore()){
            bgaRefresh.endLoadingMore();
        }
    }

}
