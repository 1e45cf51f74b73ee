/*
 * Shows a village's paged news list. getThead asks the Villagenews/index endpoint for page p
 * through UtilTools.doThead, and the reply arrives as a Message on mHandle. getData(String) parses
 * that reply and getData() merges its rows into newsList, which feeds the recycler adapter. Paging
 * state is shared between p (the page last requested) and pCount (the server's page count):
 * load-more raises p and fetches again, while pull-down only closes the header. The empty layout
 * shows the loading, error and empty states, and its retry button requests the current page again.
 * Tapping a row opens the detail screen with the village id and that row's id.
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
import com.ralsatec.yeweihui.adapter.yeweihui.VillageNewsRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.village.VillageNewsDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VillageNewsActivity extends BaseActivity {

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

    private Context context;

    /**
     * Defaults to "0", but init replaces it with the launch intent's extra, which is null when
     * that extra is absent. It is sent with every page request and passed on to the detail screen.
     */
    String village_id="0";
    String url="";

    VillageNewsRecyclerAdapter villageNewsRecyclerAdapter;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    /**
     * Page number sent as "p". init sets it to 1 and only load-more raises it, so it is 1-based
     * and never goes down on this screen.
     */
    int p;

    /**
     * Raw JSON text of the latest reply's result object. getData(String) writes it and getData()
     * reads it to build rows.
     */
    String villageNewsContent = "";

    /**
     * Rows of every page loaded so far, handed to the adapter as one list.
     */
    private List<Map<String, String>> newsList = new ArrayList<>();

    /**
     * Total pages from the last reply's result.pagecount, and load-more stops once p reaches it.
     * For example, a pagecount of 3 allows pages 2 and 3, then refuses.
     */
    int pCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_villagenews_layout);
        ButterKnife.bind(this);
        context = this;

        init();
    }

    public void init(){
        Intent mIntent = getIntent();
        if(mIntent!=null){
            village_id = mIntent.getStringExtra("village_id");
        }else{
                backBtn.callOnClick();
        }

        // eventView and initRefresh run before the first getThead, so the adapter and the refresh
        // delegate already exist when the first reply is handled.
        eventView();

        initRefresh();

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        p = 1;
        getThead();

        topTitle.setText("大事记");
    }


    private void mainLoyout(){
        getData();
    }


    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VillageNewsActivity.this.finish();
            }
        });
    }

    private void getData(){
        // ParentBusiness keeps its context in a static field, so it is set here before the
        // conversion call.
        ParentBusiness.context = context;
        List<Map<String, String>> list = new ArrayList<>();
        list = ParentBusiness.dataMakeJsonToList(villageNewsContent);
        // Page 1 starts the rows afresh and later pages are appended.
        if (p <= 1) newsList.clear();
        newsList.addAll(list);
        villageNewsRecyclerAdapter.setData(newsList);
        // The same adapter is attached again after each page, so the RecyclerView rebinds every
        // row from newsList.
        mRecyclerView.setAdapter(villageNewsRecyclerAdapter);

        // mHandle already runs on the main thread, so this block runs at once. The delegate
        // already ended the load-more indicator when the request started, and it is ended again
        // here once the page is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyLayout.hide();
                bgaRefresh.endLoadingMore();
            }
        });
    }


    private void initRefresh(){

        mDefineBAGRefreshWithLoadView  = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);//加入此行，嵌套时，RecyclerView不会跟随ScrollerView一起滑动
        villageNewsRecyclerAdapter = new VillageNewsRecyclerAdapter(context, new VillageNewsRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent mIntent = new Intent(context,VillageNewsDetailActivity.class);
                mIntent.putExtra("village_id",village_id);
                // vn_id comes from the tapped row view's tag, which must be non-null because
                // toString is called on it.
                mIntent.putExtra("vn_id",view.getTag().toString());
                startActivity(mIntent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Pull-down does not reload anything. It closes the header straight away, and on
                // page 1 it only changes the header text to say this is the first page.
                VillageNewsActivity.this.bgaRefresh.endRefreshing();
                if(p<=1){
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

                // Returning true tells the layout that a page is loading. Before any reply pCount
                // is 0, so with p at 1 the method returns false and shows the last-page text.
                bgaRefresh.endLoadingMore();

                if(p < pCount){
                    p++;
                    getThead();
                    return true;
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }


    /**
     * 获取网络数据
     */
    private void getThead(){
        // Sends village_id, page p and the stored ui_token through AppHttpOpenUrl.setHashMap. The
        // retry button and load-more both call this method with whatever p currently is.
        String token = SharedPreferences.getInstance().getString("ui_token","");
        url = AppHttpOpenUrl.getUrl("Villagenews/index");
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("village_id",village_id);
        paramsMap.put("p",""+p);
        paramsMap.put("token",token);
        HashMap<String,String> hashMap = AppHttpOpenUrl.setHashMap(paramsMap);
        UtilTools.doThead(mHandle,url,hashMap);
    }

    /**
     * Created during construction on the main thread, so replies are handled there. A bundle
     * status of "0" means the call went through, and "data" then holds the body, which
     * getData(String) checks again for its own status.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden on every reply, whether it succeeded or not.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");

            if ("0".equals(status)) {
                String dataJson = bundle.getString("data");
                getData(dataJson);
            } else {
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 解析数据
     * @param jsons
     *
     */
    private void getData(String jsons){
        // An empty or null body is ignored, and the screen stays as it was.
        if (TextUtils.isEmpty(jsons)) {
            return;
        }
        // Both parseInt calls throw on a missing or non-numeric field. Every failure, including a
        // missing result object, lands in the catch and shows the error view with its retry
        // button.
        try {
            JSONObject mjson = JSON.parseObject(jsons);
            String status = mjson.getString("status");
            String mess = mjson.getString("msg");
            if ("0".equals(status)) {
                JSONObject mjson2 = mjson.getJSONObject("result");
                pCount = Integer.parseInt(mjson2.getString("pagecount"));
                int count = Integer.parseInt(mjson2.getString("count"));
                // A count of 0 shows the empty view before the rows are passed on to mainLoyout.
                if(count==0){
                    emptyLayout.showEmpty();
                }

                // The whole result object is kept as text because
                // ParentBusiness.dataMakeJsonToList takes a string.
                villageNewsContent = mjson.getString("result");
                mainLoyout();
            } else {
                // A server-side failure shows msg in a dialog instead of the error view, so no
                // retry button appears.
                DialogUtils.showMyDialog(context, "提示", mess, "确定", "", null);
            }
        }catch (Exception e){
            emptyLayout.showError(R.drawable.ic_error,"解析数据错误");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the shared static flag AppYeweihuiStatus.doRefresh to true each time this screen
        // comes to the front.
        AppYeweihuiStatus.doRefresh = true;
    }
}
