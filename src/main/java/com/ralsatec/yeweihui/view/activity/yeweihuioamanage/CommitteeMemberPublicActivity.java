/*
 * Shows, page by page, the member list served by Villagemember/memberPublic. init reads village_id
 * from the launching intent, resets paging to page 1, sets up the refresh layout and requests the
 * first page through getThead. mHandle receives the reply and passes the data string to getData,
 * which stores the memberpublic JSON text in memberPublic and updates pagecount. getMemberPublic
 * then turns that text into rows for the adapter. Load-more advances p and repeats the request, so
 * p, pagecount and memberPublic link these steps.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuicreate.CommitteeMemberAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommitteeMemberPublicActivity extends BaseActivity {

    /**
     * Created lazily by getMemberPublic and kept across pages, so rows from earlier pages stay in
     * it.
     */
    CommitteeMemberAdapter committeeMemberAdapter;
    int p;
    /**
     * p is the page sent to the server and starts at 1; pagecount also starts at 1 and only a
     * reply with a count of at least 1 replaces it.
     */
    int pagecount;

    /**
     * The "0" default never reaches a request, because init overwrites it with the intent extra,
     * which is null when absent; getThead then leaves out the village segment.
     */
    String village_id="0";
    /**
     * Raw JSON text of result.memberpublic from the latest successful reply; getMemberPublic
     * parses it again.
     */
    String memberPublic = "";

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

    @BindView(R.id.define_bga_refresh_with_load_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    BGAMoocStyleRefreshViewHolder refreshViewHolder;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_committee_member_public_layout);
        ButterKnife.bind(this);
        context = this;
        // init runs after context is set, because initData uses context.
        init();
    }

    public void init() {
        // The back listener is attached first so that callOnClick in the else branch finishes the
        // activity.
        eventView();

        Intent i = getIntent();
        if (i != null) {
            village_id = i.getStringExtra("village_id");
            p=1;
            pagecount=1;
            initData();
            initRefresh();

            //再获取软件数据
            //提交异常重试
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Retry requests the current page p again.
                    getThead();
                }
            });
            //刚进入页面就开始取服务器上取数据吧
            emptyLayout.showLoading();
            // The loading view stays up until mHandle hides it.
            getThead();
            topTitle.setText("业主委员会成员公示");


        } else {
            backBtn.callOnClick();
        }
    }

    //常用控件设置点击事件
    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initData(){

        // Unlike the layout setup elsewhere, no refresh is started here; the first page comes only
        // from the getThead call in init.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

    }


    private void initRefresh(){
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                //获取最新数据
                bgaRefresh.endRefreshing();
                // Pull-down fetches nothing; on page 1 it only shows the first-page text.
                if (p<=1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Closes the loading footer straight away and requests the next page, if any.
                bgaRefresh.endLoadingMore();
                // Example: with pagecount 2, the first pull raises p to 2 and requests it; later
                // pulls only set the last-page text.
                if (p>=pagecount) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                } else {
                    p++;
                    getThead();
                }
                return false;
            }
        });
    }


    public void getMemberPublic(){
        List<Map<String, String>> dataList = new ArrayList<>();
        // getData has already checked count, so this is reached only with a count of at least 1
        // and the list is always converted.
        JSONObject memberPublicObject = JSON.parseObject(memberPublic);
        int count = Integer.parseInt(memberPublicObject.getString("count"));
        if(count > 0) {
            // Rows are taken from the "list" entry of the stored memberpublic text.
            dataList = ParentBusiness.dataMakeJsonToArray(memberPublic,"list");
        }

        // The adapter is built once; each later page is added to the rows it holds.
        if (committeeMemberAdapter == null) {
            committeeMemberAdapter = new CommitteeMemberAdapter(context);
            committeeMemberAdapter.setOnItemClickLitsener(new CommitteeMemberAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }

        // An empty conversion leaves the adapter and the list untouched.
        if(dataList.size() > 0) {
            //先把数据给预加进去
            committeeMemberAdapter.setAddData(dataList);
            // The adapter is attached again for every non-empty page.
            mRecyclerView.setAdapter(committeeMemberAdapter);
            bgaRefresh.endLoadingMore();

        }
    }

    /**
     * status "0" passes data to getData; any other status, null included, shows the error view
     * with retry, and msg is not used.
     */
    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)){
                String res = bundle.getString("data");
                //获取成功显示数据
                getData(res);

            }else{
                emptyLayout.showError(R.drawable.ic_error,"数据返回异常");
            }
        }
    };

    //获取选村委员会数据
    private void getThead(){
        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        String token = sharedPreferences.getString("ui_token", "");
        // The token is read from the "ui_token" preference; for example, token abc, p 3 and
        // village_id 7 give /token/abc/p/3/village_id/7.
        String getapi = "/token/"+token+"/p/"+p;
        if (!TextUtils.isEmpty(village_id)) {
            //加载对应的村数据
            getapi += "/village_id/"+village_id;
        }
        String url = AppHttpOpenUrl.getUrl("Villagemember/memberPublic",getapi);
        // The reply arrives at mHandle.
        UtilTools.doThead(mHandle,url);

    }

    private void getData(String data){
        // There is no empty check here, so null or unparsable data ends in the catch and shows the
        // error view.
        try {
            JSONObject jsoninfo = JSON.parseObject(data);
            String status = jsoninfo.getString("status");
            if ("0".equals(status)){
                JSONObject result = jsoninfo.getJSONObject("result");
                String memberPublicInfo = result.getString("memberpublic");
                // Stored before the count check, so getMemberPublic reads the reply that was just
                // received.
                memberPublic = memberPublicInfo;
                JSONObject memberPublicObject = result.getJSONObject("memberpublic");
                int count =Integer.parseInt(memberPublicObject.getString("count"));
                // A zero count shows the empty view and keeps the previous pagecount.
                if (count<1) {
                    emptyLayout.showEmpty();
                } else {
                    // Updated before the rows are shown, so the next load-more uses the new page
                    // limit.
                    pagecount = Integer.parseInt(memberPublicObject.getString("pagecount"));
                    getMemberPublic();
                }
            } else {
                // A body status other than "0" shows the empty view.
                emptyLayout.showEmpty();
            }
        } catch (Exception e) {
            // Any failure, such as a missing result or memberpublic object or a non-numeric count,
            // shows the error view with retry.
            emptyLayout.showError(R.drawable.ic_error,"数据返回异常");
        }
    }

}
