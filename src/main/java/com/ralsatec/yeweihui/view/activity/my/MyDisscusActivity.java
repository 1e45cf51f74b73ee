/*
 * Shows a paged, pull-to-refresh list of the user's own discussion items and opens a detail screen
 * for the tapped item. onCreate reads the stored village and government ids, sets up the list,
 * then requests page 1. getThead builds the request URL and passes it to UtilTools.doThead, which
 * answers through mHandle. getData then checks the reply and hands its result to mainLayout, which
 * fills the adapter and updates the page count. The fields p, pCount and sueContent carry paging
 * and the last result between these steps.
 */
package com.ralsatec.yeweihui.view.activity.my;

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
import com.ralsatec.yeweihui.adapter.my.MyPastRecyclerAdapter;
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

public class MyDisscusActivity extends BaseActivity {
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
     * p is the page last requested and pCount is the total page count reported by the server.
     * pCount starts at 1, so no load-more request is possible until a reply has set it.
     */
    int p =0;
    int pCount =1;
    /**
     * Stays empty when no default village is stored, in which case the village segment is left out
     * of the request URL.
     */
    String village_id = "";
    MyPastRecyclerAdapter myPastRecyclerAdapter;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    Context context;
    /**
     * Holds the "result" object of the last successful reply, as a JSON string, for mainLayout to
     * read.
     */
    String sueContent="";
    String gov_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_disscus_ayout);
        ButterKnife.bind(this);
        context = this;

        // Without a network the screen only shows a toast. Setup and the first request still go
        // ahead.
        if (!UtilTools.isNetworkAvailable(this)) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
        topTitle.setText("我的议事");

        eventView();

        // If reading either preference throws, both ids keep their earlier empty values.
        try{
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");
            gov_id = SharedPreferences.getInstance().getString("gov_id", "");
        } catch (Exception e) {

        }

        // initView must run before the first getThead, because the reply handler writes into the
        // adapter that initView creates.
        initView();
        p =1;
        getThead();
    }

    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initView(){
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A refresh clears the list and starts again from page 1. endRefreshing is called
                // as soon as the request is sent, not when the reply arrives.
                myPastRecyclerAdapter.clear();
                p = 1;
                getThead();
                bgaRefresh.endRefreshing();
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // More pages are requested only while p < pCount. With pCount 3, two load-more
                // gestures fetch pages 2 and 3; the third ends loading and returns false.
                if ( p< pCount){
                    p += 1;
                    getThead();
                    return true;
                }
                bgaRefresh.endLoadingMore();
                return false;
            }
        });

        myPastRecyclerAdapter = new MyPastRecyclerAdapter(context, new MyPastRecyclerAdapter.InterfaceClick() {
            @Override
            public void itemClick(View v) {
                // Tag holds "t_id|t_type"
                String strData =  v.getTag().toString();
                if ( ! TextUtils.isEmpty(strData)){
                    // The pipe is escaped because split takes a regex. A tag of "12|3" gives t_id
                    // "12" and type "3", which opens DiscussConferActivity.
                    String[] arData = strData.split("\\|");
                    String sig_t_id = arData[0];
                    String sig_t_type = arData[1];
                    // Types 1, 2, 4 and 3 open the single-order, multiple-order, multiple-choice
                    // and discussion screens. Each gets the item id and the village id. Any other
                    // type opens nothing.
                    if ("1".equals(sig_t_type)){
                        Intent intent = new Intent(context, SingeOrderActivity.class );
                        intent.putExtra("t_id",sig_t_id);
                        intent.putExtra("village_id", village_id); //小区ID
                        startActivity(intent);

                    }else  if ("2".equals(sig_t_type)){
                        Intent intent = new Intent( context, MultipleOrderActivity.class );
                        intent.putExtra("t_id",sig_t_id);
                        intent.putExtra("village_id", village_id); //小区ID
                        startActivity(intent);

                    }else  if ("4".equals(sig_t_type)){
                        Intent intent = new Intent( context, MultipleChoiceActivity.class );
                        intent.putExtra("t_id",sig_t_id);
                        intent.putExtra("village_id", village_id); //小区ID
                        startActivity(intent);

                    }else  if ("3".equals(sig_t_type)){
                        Intent intent = new Intent( context, DiscussConferActivity.class );
                        intent.putExtra("t_id",sig_t_id);
                        intent.putExtra("village_id", village_id); //小区ID
                        startActivity(intent);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(myPastRecyclerAdapter);
    }

    private void getThead(){
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String strURL = "";
        // With village "5" and p 2, the path part after the token is
        // "/village_id/5/t_status//mine/1/p/2". The t_status value is always sent empty.
        if (!TextUtils.isEmpty(village_id)){
            strURL = strURL + "/village_id/"+village_id;
        }
        strURL = strURL + "/t_status/";
        strURL = strURL + "/mine/1";
        strURL = strURL + "/p/"+p;
        String url = AppHttpOpenUrl.getUrl("Transactions/index", "/token/" + ui_token+ strURL);
        Log.v("url","url="+url);
        // The reply comes back to mHandle as a Message whose Bundle carries "status", "msg" and
        // "data".
        UtilTools.doThead(mHandle, url);
    }

    /**
     * Created when the activity is constructed, so it handles messages on the thread that
     * constructed the activity.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bun = msg.getData();
            String status = bun.getString("status");
            String content = bun.getString("msg");
            // Only status "0" passes the data on. Any other status shows the "msg" text in the
            // error view.
            if ("0".equals(status)) {
                String data = bun.getString("data");
                Log.v("dataquery","data=="+data);
                getData(data);
            } else {
                emptyLayout.showError(R.drawable.ic_error, content);
            }
        }
    };

    /**
     * The body is checked twice: the transport status in mHandle and the JSON "status" here must
     * both be "0". Any exception thrown while parsing or in mainLayout, such as a missing or
     * non-numeric count, lands in the outer catch and shows the parse-error text.
     */
    private void getData(String strData) {
        if (TextUtils.isEmpty(strData)){
            emptyLayout.showEmpty();
        }else{
            try {
                emptyLayout.hide();
            } catch (Exception e) {
            }
            JSONObject json = null;
            try {
                json = JSON.parseObject(strData);
                String status = json.getString("status");
                if ("0".equals(status)) {
                    sueContent =   json.getString("result");
                    mainLayout();
                } else {
                    try {
                        emptyLayout.showError(R.drawable.ic_error, json.getString("msg"));
                    } catch (Exception ex) {
                    }
                }
            } catch (Exception e) {
                try {
                    emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
                } catch (Exception ee) {
                }
            }
        }
    }

    /**
     * Reads "count", "list" and "pagecount" from sueContent. A count of 0 shows the empty view and
     * leaves the adapter untouched.
     */
    private void mainLayout(){
        ParentBusiness.context = context;
        List<Map<String, String>> thead_contentList = new ArrayList<Map<String, String>>();
        int iCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "count"));
        thead_contentList =  ParentBusiness.dataMakeJsonToArray(sueContent, "list");
        // Updating pCount here is what lets the load-more check in initView allow further pages.
        pCount =  Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "pagecount"));
        if (iCount == 0){
            emptyLayout.showEmpty();
        }else {
            myPastRecyclerAdapter.setData(thead_contentList); //重新设置数据
        }

        // Stops the load-more spinner only after a page's data has been handled.
        if (bgaRefresh.isLoadingMore()){
            bgaRefresh.endLoadingMore();
        }
    }
}
