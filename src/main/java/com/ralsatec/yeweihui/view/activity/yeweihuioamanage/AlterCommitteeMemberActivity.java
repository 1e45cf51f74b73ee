/*
 * Shows, page by page, the member list served by Villagemember/alterMember. init reads village_id
 * from the launching intent, resets paging to page 1, sets up the refresh layout and asks for the
 * first page through getThead. The reply reaches mHandle, which passes the data string to getData.
 * getData keeps the alterMember JSON text in alterCommittee, updates pagecount and calls
 * getAlterCommittee to fill the adapter. A load-more gesture advances p and repeats the request,
 * so p, pagecount and alterCommittee are state that all of these steps share.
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
import com.ralsatec.yeweihui.adapter.yeweihuicreate.AlterCommitteeAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.YeweihuiCreateMainBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlterCommitteeMemberActivity extends BaseActivity {

    /**
     * Created lazily by getAlterCommittee and kept for the life of the activity; its dataList
     * holds every row shown so far, and later pages are appended to it.
     */
    AlterCommitteeAdapter alterCommitteeAdapter;
    /**
     * p is the page sent to the server. It starts at 1 and load-more advances it. pagecount
     * starts at 1 and is replaced only by a non-empty response.
     */
    int p;
    int pagecount;

    /**
     * init overwrites this with the intent extra, which is null when the extra is absent; getThead
     * treats null the same as empty and leaves out the village segment.
     */
    String village_id="";
    /**
     * Raw JSON text of result.alterMember from the latest successful reply; getAlterCommittee
     * builds its rows from it, so getData must store it first.
     */
    String alterCommittee = "";
    /**
     * Full URL of the most recent request built by getThead; the retry button does not reuse it,
     * because each call builds a new one.
     */
    String url="";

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

    /**
     * Header and footer view of the refresh layout, built in initData; the load-more handler
     * changes its text when the last page is reached.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    BGAMoocStyleRefreshViewHolder refreshViewHolder;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_alter_committee_member_layout);
        // Binding must come after setContentView so the annotated views exist; init uses them
        // right away.
        ButterKnife.bind(this);
        // context must be set before init, because initData passes it to the refresh view and the
        // layout manager.
        context = this;
        init();
    }

    public void init() {
        // The back listener is attached before the intent check so that callOnClick in the else
        // branch has a listener to run, which finishes the activity.
        eventView();

        Intent i = getIntent();
        if (i != null) {
            village_id = i.getStringExtra("village_id");
            // Paging restarts at page 1 with one known page until a non-empty reply replaces
            // pagecount.
            p=1;
            pagecount=1;
            initData();
            initRefresh();

            //再获取软件数据
            //提交异常重试
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Retry asks again for the current page p, so a failed load-more of page 3 is
                    // retried as page 3.
                    getThead();
                }
            });
            //刚进入页面就开始取服务器上取数据吧
            emptyLayout.showLoading();
            // The loading view stays up until mHandle hides it on the reply.
            getThead();
            topTitle.setText("候补委员");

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
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.beginRefreshing();

    }


    private void initRefresh(){
        // Pull-down only closes the header and fetches nothing; new rows arrive only through
        // load-more.
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                //获取最新数据
                bgaRefresh.endRefreshing();
                int offseted = p;
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                //获取更多数据
                if (p>=pagecount) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                } else {
                    p++;
                    getThead();
                    return false;
                }
            }
        });
    }


    /**
     * The adapter is built once; a later page is added after the rows already shown.
     */
    public void getAlterCommittee(){
        if (alterCommitteeAdapter == null) {
            alterCommitteeAdapter = new AlterCommitteeAdapter(context);
            alterCommitteeAdapter.setOnItemClickLitsener(new AlterCommitteeAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }

        List<Map<String, String>> dataList = new ArrayList<>();
        List<Map<String, String>> dataListtmp = new ArrayList<>();

        // Rows are built from the alterCommittee text that getData stored just before this call.
        final List finalDataList = YeweihuiCreateMainBusiness.dataListYeweihuiPublic(context,alterCommittee);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A page with no rows leaves the list and the adapter as they are.
                if(finalDataList.size() > 0) {
                    //先把数据给预加进去
                    if (p > 1) {
                        finalDataList.addAll(0, alterCommitteeAdapter.dataList);
                    }
                    alterCommitteeAdapter.setAddData(finalDataList);
                    // The adapter is attached only once; later pages reuse it.
                    if (mRecyclerView.getAdapter() != alterCommitteeAdapter) {
                        mRecyclerView.setAdapter(alterCommitteeAdapter);
                    }
                }
            }
        });
    }

    /**
     * Reads status, msg and data from the message Bundle; status "0" passes data to getData, and
     * any other value, null included, shows the error view with its retry button.
     */
    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The placeholder is hidden before branching; the error branch shows it again, and
            // getData may show it as empty.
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
        // The token comes from the "ui_token" preference; for example, token abc, p 2 and
        // village_id 5 give /token/abc/p/2/village_id/5.
        String token = sharedPreferences.getString("ui_token", "");
        String getapi = "/token/"+token+"/p/"+p;
        if (!TextUtils.isEmpty(village_id)) {
            //加载对应的村数据
            getapi += "/village_id/"+village_id;
        }
        url = AppHttpOpenUrl.getUrl("Villagemember/alterMember",getapi);
        // The reply comes back to mHandle, which then hands it to getData.
        UtilTools.doThead(mHandle,url);
    }

    private void getData(String data){
        // Null or empty data returns with the placeholder already hidden and the list unchanged.
        if (TextUtils.isEmpty(data)){
            return;
        }
        try {
            JSONObject jsoninfo = JSON.parseObject(data);
            String status = jsoninfo.getString("status");
            if ("0".equals(status)){
                JSONObject result = jsoninfo.getJSONObject("result");
                String alterCommitteeInfo = result.getString("alterMember");
                // The text is stored before the count check, so alterCommittee always holds the
                // latest reply that had status 0.
                alterCommittee = alterCommitteeInfo;
                JSONObject alterCommitteeObject = result.getJSONObject("alterMember");
                // parseInt throws on a missing or non-numeric count, which the catch below turns
                // into the error view.
                int count =Integer.parseInt(alterCommitteeObject.getString("count"));
                // An empty reply shows the empty view and leaves pagecount as it was.
                if (count<1) {
                    emptyLayout.showEmpty();
                } else {
                    // pagecount is updated before the rows are shown, so the next load-more
                    // compares p with the new value.
                    pagecount = Integer.parseInt(alterCommitteeObject.getString("pagecount"));
                    getAlterCommittee();
                }
            } else {
                // A body status other than "0" shows the empty view, not the error view.
                emptyLayout.showEmpty();
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error,"数据返回异常");
        }
    }

}
