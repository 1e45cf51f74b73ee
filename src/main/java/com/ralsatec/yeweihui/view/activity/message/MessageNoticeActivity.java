/*
 * Shows the article list for the catalog_id passed in the launching Intent, fetched in one request
 * from "Articles/templateList". onCreate reads ids from SharedPreferences, sets up the list and
 * calls getThead. The reply arrives at mHandle, and getData parses it, copies the items into mData
 * and hands them to the adapter. mData backs the click handler, which opens
 * GroupGongyueDetailActivity with the tapped item's title, date, content and file. Pull-to-refresh
 * repeats the same request. Load-more is always refused, so p and pCount never affect the request.
 */
package com.ralsatec.yeweihui.view.activity.message;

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
import com.ralsatec.yeweihui.adapter.message.MessageNoticeRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.GroupGongyueDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageNoticeActivity extends BaseActivity {

    MessageNoticeRecyclerAdapter messageNoticeRecyclerAdapter;

    int p=0;

    int pCount=1;

    Context context;

    String url="";

    String village_id="";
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
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    String catalog_id="";
    String gov_id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_disscus_ayout);
        ButterKnife.bind(this);
        context=this;
        if (!UtilTools.isNetworkAvailable(this)){

            Toast.makeText(context,"网络连接失败",Toast.LENGTH_SHORT).show();


        }

        topTitle.setText("通知消息");
        // If the launcher leaves out the extra, this is null and the path becomes
        // "/catalog_id/null" through string concatenation.
        catalog_id= getIntent().getStringExtra("catalog_id");
        eventView();

        //获取小区id，如果有
        try{
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");
            gov_id= SharedPreferences.getInstance().getString("gov_id","");
        }catch (Exception e){}
        // initView must come before getThead, because the reply handler uses the adapter it
        // creates.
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
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,false,true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

                // Refresh empties the adapter and repeats the request. endRefreshing runs right
                // away, without waiting for the reply.
                messageNoticeRecyclerAdapter.clear();

                p = 1;
                //注意人物加载
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {


                // Returning false declines every load-more. The whole list comes in one request
                // with no page segment.
                return false;
            }
        });

        messageNoticeRecyclerAdapter = new MessageNoticeRecyclerAdapter(context, new ViewBtnClickInterfaceForPosition() {
            @Override
            public void clickResult(View v, int postion) {
                // postion indexes mData, which getData fills with the same list it gives the
                // adapter. Any exception here, such as a stale position, is printed and the tap is
                // ignored.
                try {


                Intent intent = new Intent(context, GroupGongyueDetailActivity.class);
                intent.putExtra("article_title", mData.get(postion).get("article_title"));
                intent.putExtra("article_date", mData.get(postion).get("article_date"));
                intent.putExtra("article_content", mData.get(postion).get("article_content"));
                intent.putExtra("article_file", mData.get(postion).get("article_file"));
                startActivity(intent);
            }catch(Exception e){
                    e.printStackTrace();
            }

            }
        });

        mRecyclerView.setAdapter(messageNoticeRecyclerAdapter);
    }

    /**
     * Mirrors the list last passed to the adapter. It is cleared and refilled only when a reply
     * has count above 0.
     */
    List<Map<String,String>> mData=new ArrayList<>();
    private void getThead() {
        //获取用户的token
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");

        // Example: catalog_id "3" gives the suffix "/token/<ui_token>/catalog_id/3".
        String p_url ="/catalog_id/"+catalog_id;


        url = AppHttpOpenUrl.getUrl("Articles/templateList",new StringBuilder().append("/token/").append(ui_token).append(p_url).toString());


        UtilTools.doThead(mHandle,url);
    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();

            String status = b.getString("status");
            String msgInfo = b.getString("msg");
            String data = "";
            // On failure the bundle's msg is shown as an error. There is no page counter to roll
            // back.
            if ("0".equals(status)) {
                data = b.getString("data");
                getData(data);
            } else {

                emptyLayout.showError(R.drawable.ic_error,msgInfo);
            }
        }
    };
    private void getData(String data) {
        if(TextUtils.isEmpty(data))
        {
           emptyLayout.showEmpty();
            return;
        }

        JSONObject jsonObject = JSON.parseObject(data);

        // "result" is read twice: as raw text for the ParentBusiness helpers, and as an object
        // whose own "status" decides success. The status therefore sits inside result, not at the
        // top level.
        String result=jsonObject.getString("result");
        JSONObject jsonObject_result= jsonObject.getJSONObject("result");
        if ("0".equals(jsonObject_result.getString("status"))) {

            ParentBusiness.context=context;

            List<Map<String,String>> mlist=new ArrayList<>();

            String  count=ParentBusiness.getJsonKeyString(context,result,"count");

            int count1=Integer.parseInt(count);




           // A count of 0 shows the empty view but leaves mData and the adapter as they were.
           if(count1>0){


               mData.clear();

               mlist=ParentBusiness.dataMakeJsonToArray(result,"list");

             mData.addAll(mlist);

               messageNoticeRecyclerAdapter.setData(mlist);

               // Hidden with setVisibility, unlike the empty and error calls elsewhere in this
               // class.
               emptyLayout.setVisibility(View.GONE);

           }else{
               emptyLayout.showEmpty();
           }


        }else{
            // A non-"0" status shows the "msg" taken from inside result.
            String msg = jsonObject_result.getString("msg");

            emptyLayout.showError(R.drawable.ic_error,msg);
        }



    }
}
