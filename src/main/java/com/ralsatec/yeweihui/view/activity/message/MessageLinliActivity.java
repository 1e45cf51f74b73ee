/*
 * Shows a paged list fetched from the "Transactions/index" endpoint, with pull-to-refresh and
 * load-more on a BGARefreshLayout. onCreate reads the village and gov ids from SharedPreferences,
 * sets up the list in initView, then getThead requests page p. The reply comes back through
 * mHandle, which hands it to getData and then mainLayout to fill the adapter and set pCount. p and
 * pCount are shared by the refresh delegate and the reply path: load-more raises p before the
 * request, and endFailedLoadMore lowers it again when that request fails. Tapping an item opens
 * one of four screens, chosen by a type code in the item's tag.
 */
package com.ralsatec.yeweihui.view.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.ralsatec.yeweihui.adapter.message.MessageLinliRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussConferActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleChoiceActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageLinliActivity extends BaseActivity {

    /**
     * Current page number. onCreate sets it to 1 before the first request, so it is 0 only until
     * then.
     */
    int p = 0;
    /**
     * Total page count from the last "pagecount" value. It starts at 1, so load-more is refused
     * until a reply reports more pages.
     */
    int pCount = 1;
    String url = "";
    String village_id = "";
    /**
     * Raw "result" JSON text of the latest successful reply, which mainLayout reads.
     */
    String sueContent="";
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
    MessageLinliRecyclerAdapter myPastRecyclerAdapter;
    Context context;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    String gov_id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_disscus_ayout);
        ButterKnife.bind(this);
        context=this;

        // The network check only shows a toast; the request below is still sent.
        if (!UtilTools.isNetworkAvailable(this)){

            Toast.makeText(context,"网络连接失败",Toast.LENGTH_SHORT).show();


        }

        topTitle.setText("邻里互动");
        eventView();
        //获取小区id，如果有
        try{
            // Any exception here is swallowed and the ids stay empty, which makes getThead leave
            // out the village segment.
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");
            gov_id= SharedPreferences.getInstance().getString("gov_id","");

        }catch (Exception e){}
        // initView must run before getThead, because the reply handler uses the adapter and
        // refresh layout that it sets up.
        initView();
        p = 1;
        //获取数据
        getThead();
    }
    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public void initView() {

        //这里只是创建是否需要向上拉加载更多
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);

        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        // Lets the layout notice when the RecyclerView reaches its end, which triggers
        // onBGARefreshLayoutBeginLoadingMore.
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down empties the list and restarts at page 1. endRefreshing is called right
                // after the request is started, without waiting for mHandle.
                myPastRecyclerAdapter.clear();
                p = 1;
                //注意人物加载
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

                // Example: with pCount 3 and p 3, load-more stops at once and returns false. With
                // p 1, p becomes 2 and page 2 is requested.
                if (p < pCount) {
                    p++;
                    getThead();
                } else {
                    bgaRefresh.endLoadingMore();
                    return false;
                }
                return true;
            }
        });

        myPastRecyclerAdapter = new MessageLinliRecyclerAdapter(context,new MessageLinliRecyclerAdapter.InterfaceClick() {
            @Override
            public void itemClick(View v) {

                //点击事件
                String tag=v.getTag().toString();

                if(!TextUtils.isEmpty(tag)){
                    String[] param=tag.split("\\|");

                    String t_id=param[0];

                    // Type "1" opens SingeOrderActivity, "2" MultipleOrderActivity, "4"
                    // MultipleChoiceActivity and "3" DiscussConferActivity, each with t_id and
                    // village_id. Any other code does nothing.
                    if("1".equals(param[1])){

                        //单选
                        Intent intent=new Intent(context, SingeOrderActivity.class);

                        //传过去t_id
                        intent.putExtra("t_id",t_id);
                        intent.putExtra("village_id",village_id);

                        startActivity(intent);

                    }else if("2".equals(param[1])){

                        Intent intent=new Intent(context, MultipleOrderActivity.class);

                        //传过去t_id
                        intent.putExtra("t_id",t_id);
                        intent.putExtra("village_id",village_id);

                        startActivity(intent);

                    }else if("4".equals(param[1])){

                        Intent intent=new Intent(context, MultipleChoiceActivity.class);

                        //传过去t_id
                        intent.putExtra("t_id",t_id);
                        intent.putExtra("village_id",village_id);

                        startActivity(intent);

                    }else if("3".equals(param[1])){

                        Intent intent=new Intent(context, DiscussConferActivity.class);

                        //传过去t_id
                        intent.putExtra("t_id",t_id);
                        intent.putExtra("village_id",village_id);
                        startActivity(intent);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(myPastRecyclerAdapter);


    }
    private void getThead() {

        //获取用户的token
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        // Example: village_id "7" and p 2 give "/village_id/7/t_status//p/2". t_status gets no
        // value, so the path has a doubled slash. Without a village id the path starts at
        // "/t_status/".
        String p_url = "";

        if (!TextUtils.isEmpty(village_id)) {

            p_url = p_url + "/village_id/" + village_id;
        }

        p_url += "/t_status/";

        p_url = p_url + "/p/" + p;


        url = AppHttpOpenUrl.getUrl("Transactions/index", new StringBuilder().append("/token/").append(ui_token).append(p_url).toString());
        // The reply reaches mHandle as a Message whose Bundle holds the keys "status", "msg" and
        // "data".
        UtilTools.doThead(mHandle, url);
    }

    /**
     * A Handler built with no arguments is bound to the Looper of the thread that creates the
     * activity, so handleMessage runs on that thread.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();

            String status = b.getString("status");
            String msgInfo = b.getString("msg");
            String data = "";
            // Bundle status "0" means the request itself succeeded. Any other value rolls back a
            // pending load-more and shows the bundle's msg as an error.
            if ("0".equals(status)) {
                data = b.getString("data");
                Log.v("dataquery", "data==" + data);
                getData(data);
            } else {

                endFailedLoadMore();
                emptyLayout.showError(R.drawable.ic_error,msgInfo);
            }
        }
    };

    /**
     * There are two status levels: the bundle's, checked in mHandle, and the JSON "status" checked
     * here. Empty data shows the empty view. A parse exception shows a parse-error message. A
     * non-"0" JSON status shows the server's "msg".
     */
    private void getData(String data) {
        if(TextUtils.isEmpty(data))
        {
            endFailedLoadMore();
            emptyLayout.showEmpty();
            return;
        }
        try{


            // Hides any earlier empty or error view before parsing, so fresh data is not covered
            // by it.
            emptyLayout.hide();
        }catch (Exception e){}

        JSONObject jsonObject = null;
        try{

            jsonObject = JSON.parseObject(data);
            if ("0".equals(jsonObject.getString("status"))) {
                sueContent= jsonObject.getString("result");
                mainLayout();
                return;
            }
        }catch (Exception e){
            endFailedLoadMore();
            try {

                emptyLayout.showError(R.drawable.ic_error,"数据解析错误!");
            } catch (Exception e1) {
            }
            return;
        }
        // Reached only when parsing succeeded but the JSON status was not "0".
        endFailedLoadMore();
        try {

            emptyLayout.showError(R.drawable.ic_error,jsonObject.getString("msg"));
        } catch (Exception e) {
        }

    }
    /**
     * Only a load-more in progress is rolled back: p is lowered so the failed page is asked for
     * again next time. A failed refresh leaves p at 1.
     */
    private void endFailedLoadMore() {
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
            p--;
        }
    }
    private  void mainLayout(){

        ParentBusiness.context=context;

        List<Map<String,String>> mlist=new ArrayList<>();

        // Both "count" and "pagecount" in result must be integer strings for the parseInt calls
        // below.
        String  count=ParentBusiness.getJsonKeyString(context,sueContent,"count");

        int count1=Integer.parseInt(count);

        mlist=ParentBusiness.dataMakeJsonToArray(sueContent,"list");
        String pagecount= ParentBusiness.getJsonKeyString(context,sueContent,"pagecount");
        pCount  =Integer.parseInt(pagecount);


        // A count of 0 shows the empty view and does not touch the adapter. Otherwise the page's
        // list is passed to setData.
        if(count1==0){

            emptyLayout.showEmpty();

        }else{

            myPastRecyclerAdapter.setData(mlist);
        }

        // On success p keeps the new page number. Only the load-more indicator is closed.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }

    }

}
