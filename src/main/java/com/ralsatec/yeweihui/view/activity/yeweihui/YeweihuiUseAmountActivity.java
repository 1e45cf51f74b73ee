/*
 * Lists, page by page, the cash applications of one village that match fixed filter values, in a
 * RecyclerView inside a pull-to-load layout. onCreate binds the views, reads village_id, sets up
 * the refresh layout and requests page p = 1. Each reply comes through mHandle and is stored as
 * the result JSON in content, and getGoodUseAmount then reads pagecount from it and hands that
 * page's list to the adapter. Loading more increments p and repeats the request, but only while p
 * is below the last pagecount received. The error view's button resends the request for the
 * current p.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ralsatec.yeweihui.adapter.yeweihui.YeweihuiUseAmountRecycler;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiUseAmountActivity extends Activity{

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

    String village_id="";
    /**
     * url is rebuilt on every request; content holds the result JSON of the latest reply.
     */
    String url="";
    String content="";
    /**
     * p is the page index sent to the server, starting at 1; pagecount is taken from each reply.
     */
    int p=1;
    /**
     * Zero until the first reply, so loading more is refused before any page has arrived.
     */
    int pagecount=0;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Created on the first reply and reused for every later page.
     */
    YeweihuiUseAmountRecycler yeweihuiUseAmountRecycler;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeweihui_use_amount_layout);
        context=this;
        ButterKnife.bind(this);
        eventView();
        Intent intent = getIntent();
        if (intent!=null){
            village_id = intent.getStringExtra("village_id");
        }
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thread();
            }
        });
        // The loading view stays until mHandle hides it when the first reply arrives.
        emptyLayout.showLoading();
        thread();
        topTitle.setText("业委会捐款使用明细");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Pull-down refresh ends at once without sending a request and leaves p as it is.
                bgaRefresh.endRefreshing();
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Loads more only while p is below pagecount; e.g. pagecount 3 allows pages 2
                // and 3 after the first. Returning false tells the layout there is nothing more to
                // load.
                if (p<pagecount){
                    p++;
                    thread();
                    return true;
                }
                return false;
            }
        });
    }

    Handler mHandle=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden on every reply; on failure it is replaced by the error view showing the
            // bundle's msg.
            emptyLayout.hide();
            Bundle bundle=msg.getData();
            String status= bundle.getString("status");
            String msgError=bundle.getString("msg");
            if("0".equals(status)){
                try{
                    JSONObject  jsonObject =JSON.parseObject(bundle.getString("data"));
                    // content takes the body's result object as a string. A parse error, a missing
                    // pagecount or a missing list is swallowed by the catch below, so the rows
                    // already shown remain.
                    content=jsonObject.getString("result");
                    mainLayout();
                }catch(Exception e){
                    // parse errors are ignored
                }
            }else{
                emptyLayout.showError(R.drawable.ic_error,msgError);
            }
        }
    };

    private void getGoodUseAmount() {
        JSONObject  jsonObject =JSON.parseObject(content);
           // pagecount is refreshed from every reply, so the load-more limit follows the server's
           // latest count.
           pagecount=Integer.parseInt(jsonObject.getString("pagecount"));
            List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(content, "list");
            if (yeweihuiUseAmountRecycler==null){
                yeweihuiUseAmountRecycler=new YeweihuiUseAmountRecycler(context);
                mRecyclerView.setAdapter(yeweihuiUseAmountRecycler);
            }
            // mHandle already runs on the main thread, where runOnUiThread runs the task at once,
            // before endLoadingMore below.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    yeweihuiUseAmountRecycler.setData(finalDataList);
                }
            });

            // Ends the load-more indicator only when this reply answered a load-more; the first
            // page arrives with none active.
            if (bgaRefresh.isLoadingMore()){
                bgaRefresh.endLoadingMore();
            }
           yeweihuiUseAmountRecycler.setOnItemClickLitsener(new YeweihuiUseAmountRecycler.onItemClickListener() {
               @Override
               public void onItemClick(View view, int p) {

               }

               @Override
               public void onItemLongClick(View view, int p) {

               }
           });
    }

    private void thread() {
        // The filter values are fixed strings, and only village_id and p vary; p is sent as text,
        // for example "2" for the second page.
        url=AppHttpOpenUrl.getUrl("Applycash/index");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id",village_id);
        hashMap.put("ac_identity","4");
        hashMap.put("ac_tablename","Village");
        hashMap.put("ac_paystatus","1");
        hashMap.put("ac_classtype","1");
        hashMap.put("p",p+"");
        HashMap<String,String> map=AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle,url,map);
    }

    private void mainLayout() {
        // The handler's entry point; all the work happens in getGoodUseAmount.
        getGoodUseAmount();
    }
}
