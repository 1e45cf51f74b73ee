/*
 * Lists a village's transactions page by page and opens the matching detail screen for a tapped
 * row. init reads village_id and is_last, sets the title and calls getThead. The reply comes back
 * through mHandle to getData(String), which keeps the "result" object text in content; mainLoyout
 * then hands it to getData(), which loads that page's "list" into the adapter. Load-more raises p
 * while p is below the pagecount from the last reply, while pull-down only ends the gesture and
 * does not fetch.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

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
import com.ralsatec.yeweihui.adapter.yeweihuioahome.PastRecyclerAdapter;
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
import java.util.HashMap;
import java.util.List;

/**
 * 往期事物
 */
public class PastListActivity extends BaseActivity {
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

    PastRecyclerAdapter pastRecyclerAdapter;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;// 自定义XML Load加载视图
    private Context context;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    /**
     * is_last stays null when the extra is absent; it picks the title and is sent unchanged in
     * every request.
     */
    String village_id = "",is_last = "";
    /**
     * p is the page sent with each request, starting at 1; pagecount comes from each reply and
     * caps how far load-more goes.
     */
    int p=1,pagecount=0;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * content holds only the "result" part of the last successful reply, not the whole body.
     */
    String content="";
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden for every reply, so after a failed request the screen shows only the toast.
            emptyLayout.hide();
            Bundle responseMsg = msg.getData();
            String status = responseMsg.getString("status");
            responseMsg.getString("msg");
            if ("0".equals(status)) {

                String json = responseMsg.getString("data");
                getData(json);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_past_list_layout);
       ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PastListActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            is_last = intent.getStringExtra("is_last");
        } else {
            // Without an intent the activity finishes through the back button's listener.
            backBtn.callOnClick();
        }
        initRefresh();
        // A null is_last gives the generic title; "1" gives the public-notice title, and any other
        // value gives the past-items title.
        if(null!=is_last){
            if("1".equals(is_last)){
                topTitle.setText("议事公示");
            }else {
                topTitle.setText("往期议事");
            }
        }else{
            topTitle.setText("议事列表");
        }
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the request for the current p after a parse error.
                getThead();
            }
        });
        getThead();
    }

    private void getData( ) {
        ParentBusiness.context=context;
        final List finalDataList=new ArrayList();
        // Rows come from the "list" array inside the result object.
        final List finalDataList1=ParentBusiness.dataMakeJsonToArray(content,"list");
        // Both numbers are parsed before the empty check, so a missing or non-numeric pagecount or
        // count throws, and getData(String) shows the error view.
        pagecount=Integer.parseInt(ParentBusiness.getJsonKeyString(context,content,"pagecount"));
        int count=Integer.parseInt(ParentBusiness.getJsonKeyString(context,content,"count"));
        // A count of 0 shows the empty view and leaves the adapter as it was.
        if(count==0){
            emptyLayout.showEmpty();
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter receives only this page's rows, so after load-more the list shows
                // the newest page rather than all pages so far.
                pastRecyclerAdapter.setData(finalDataList1);
                bgaRefresh.endLoadingMore();

            }
        });
    }

    private void mainLoyout() {
        getData();
    }

    private void initRefresh() {
        // 初始化刷新加载视图
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, false, false);
        // 为BGARefreshLayout 设置头部视图
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        pastRecyclerAdapter = new PastRecyclerAdapter(context, new PastRecyclerAdapter.InterfaceClick() {
            @Override
            public void itemClick(View view) {
                // tag 格式：t_id|类型
                String temp = view.getTag().toString();
                // split takes a regex, so the bar is escaped. Example: tag "12|3" gives t_id "12"
                // and type "3", which opens DiscussConferActivity.
                String temps[]=temp.split("\\|");
                String type_id=temps[0];
                String t_type=temps[1];
                // Types 1 to 4 each open their own screen with t_id and village_id; any other type
                // does nothing.
                if ("1".equals(t_type)) {
                    Intent intent = new Intent(context, SingeOrderActivity.class);
                    intent.putExtra("t_id", type_id);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                } else if ("2".equals(t_type)) {
                    Intent intent = new Intent(context, MultipleOrderActivity.class);
                    intent.putExtra("t_id", type_id);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                } else if ("3".equals(t_type)) {
                    Intent intent = new Intent(context, DiscussConferActivity.class);
                    intent.putExtra("t_id", type_id);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                }else if ("4".equals(t_type)) {
                    Intent intent = new Intent(context, MultipleChoiceActivity.class);
                    intent.putExtra("t_id", type_id);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                }
            }
        });
        //下拉或加载更多数据
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Pull-down ends at once and never re-requests or resets p; on page 1 it only sets
                // the first-page text.
                bgaRefresh.endRefreshing();
                if(p<=1){
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                bgaRefresh.endLoadingMore();
                // Example: with pagecount 2 and p 1, one load-more sets p to 2 and requests it.
                // The next load-more finds p equal to pagecount, shows the last-page text and
                // returns false.
                if(p<pagecount){
                    p=p+1;
                    getThead();
                    return true;
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        // The adapter is attached once here; getData() only swaps its data.
        mRecyclerView.setAdapter(pastRecyclerAdapter);
    }


    /**
     * t_status is always "0". Only village_id, is_last, p and the token vary between calls.
     */
    private void getThead(){
        String token= SharedPreferences.getInstance().getString("ui_token" , "");
        String url= AppHttpOpenUrl.getUrl("Transactions/index");
        HashMap<String, String> paramValues = new HashMap<String, String>();
        paramValues.put("village_id", village_id);
        paramValues.put("t_status", "0");
        paramValues.put("is_last", is_last);
        paramValues.put("p", String.valueOf(p));
        paramValues.put("token", token);
        paramValues= AppHttpOpenUrl.setHashMap(paramValues);
        // The reply is delivered to mHandle's handleMessage.
        UtilTools.doThead(mHandle,url, paramValues);
    }

    private void getData(String json) {
        if(TextUtils.isEmpty(json)){
            return;
        }
        try{
            JSONObject jsonObject = JSON.parseObject(json);
            String status=jsonObject.getString("status");
            if("0".equals(status)){
                jsonObject.getJSONObject("result");
                // content becomes the text of the result value alone, and getData() reads list,
                // count and pagecount from it.
                String result = jsonObject.getString("result");
                content =result;
               mainLoyout();
            }else{
                // A JSON status other than "0" shows the empty view, without the server's message.
                emptyLayout.showEmpty();
            }
        }catch (Exception e){
            // Also catches number errors thrown from getData() through mainLoyout; the error
            // button then calls getThead again.
            emptyLayout.showError(R.drawable.ic_error,"解析数据错误");

        }


    }
}
