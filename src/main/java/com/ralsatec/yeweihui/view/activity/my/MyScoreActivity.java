/*
 * Shows the user's points: a paged history list, plus a header with avatar, total score and badge
 * images. onCreate warns but carries on when there is no network, reads the default village id,
 * sets p to 1, builds the list and refresh layout in initView and requests page p through
 * getThead. The GET reply reaches mHandle, which hands the body to getData. getData fills the
 * list, updates pagecount, closes a pending load-more and fills the header from the villagemember
 * part. Load-more increments p and calls getThead again while p is below pagecount.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyScoreActivity extends BaseActivity{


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


    Context context;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

    MyScoreRecyclerAdapter myScoreRecyclerAdapter;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Current page. It starts at 0, but onCreate sets it to 1 before the first request.
     */
    int p = 0;
    /**
     * Page total from the last non-empty reply; while it is 0, load-more sends no request.
     */
    int pagecount = 0;
    String village_id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_news_scorelayout);
        ButterKnife.bind(this);
        context = this;

        // Only a toast: the request below is still sent when there is no network.
        if(!UtilTools.isNetworkAvailable(this)){
            Toast.makeText(context,"网络连接失败",Toast.LENGTH_SHORT).show();
        }
        topTitle.setText("我的积分明细");
        village_id = SharedPreferences.getInstance().getString("default_village_id","");
        eventView();
        // Must be 1 before getThead, which writes p into the URL.
        p=1;
        initView();
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @BindView(R.id.civ_img)
    CircleImageView civImg;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.w_02)
    LinearLayout w02;
    @BindView(R.id.w_03)
    LinearLayout w03;
    @BindView(R.id.title_bar)
    TextView titleBar;

    /**
     * Must run before the first reply arrives, because getData fills myScoreRecyclerAdapter.
     */
    public void initView(){
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);

        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");

        // Lets the refresh layout start load-more from the RecyclerView's scrolling.
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);

        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The click callback is empty, so rows react to no taps.
        myScoreRecyclerAdapter = new MyScoreRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

            }
        });

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down closes at once and does not reload.
                bgaRefresh.endRefreshing();

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {


                // With pagecount 3 and p 1, two load-more pulls fetch pages 2 and 3; the third
                // returns false and sends nothing.
                if(p<pagecount){
                    p++;
                    getThead();
                    return true;
                }
                return false;

            }
        });


    }

    /**
     * Builds path segments rather than a parameter map. With token "abc", p 2 and village id "7",
     * the suffix is "/token/abc/p/2/village_id/7"; an empty village id drops the last segment.
     */
    private void getThead(){
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String villageStr = "";
        if(!TextUtils.isEmpty(village_id)){
            villageStr = "/village_id/"+village_id;
        }
        String  url = AppHttpOpenUrl.getUrl("Integralscore/index","/token/"+token+"/p/"+p+villageStr);

        UtilTools.doThead(mHandle,url);
    }
    /**
     * Built on the main thread without a Looper argument, so replies run on the UI thread. A
     * transport status other than "0" shows the error view with the server's msg; otherwise the
     * data string goes to getData.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bl = msg.getData();
            String status = bl.getString("status");
            String msgStr = bl.getString("msg");
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error,msgStr);
            } else {
                String dataStr = bl.getString("data");

                getData(dataStr);
            }
        }

    };
    /**
     * A body status of "-1" shows the no-data error and stops before the list or header is
     * touched. Otherwise result.integralscore must hold a numeric count, and pagecount is updated
     * only when count > 0, so an empty page keeps the old total. The header part then reads
     * result.villagemember, whatever the list count was.
     */
    public void getData(String dataStr){
        JSONObject json = JSON.parseObject(dataStr);

        String msgStr = json.getString("msg");

        if("-1".equals(json.getString("status"))){
            emptyLayout.showError(R.drawable.ic_error,"暂无数据");
            return;
        }
        JSONObject resultJson = json.getJSONObject("result");
        JSONObject integralscoreJson = resultJson.getJSONObject("integralscore");
        int innter_count = Integer.parseInt(integralscoreJson.getString("count"));
        if(innter_count>0){
            List<Map<String,String>> innerData = new ArrayList<>();
            // integralscore is read again as text because dataMakeJsonToArray takes JSON text plus
            // the key of the array inside it.
            String detail = resultJson.getString("integralscore");
            innerData = ParentBusiness.dataMakeJsonToArray(detail,"list");

            pagecount = Integer.parseInt(integralscoreJson.getString("pagecount"));

            myScoreRecyclerAdapter.setData(innerData);
            mRecyclerView.setAdapter(myScoreRecyclerAdapter);
        }else{
            emptyLayout.showEmpty();
        }
        // Closes the footer only when a load-more is running, in both the filled and the empty
        // case.
        if(bgaRefresh.isLoadingMore()){
            bgaRefresh.endLoadingMore();
        }

        JSONObject villagememberJson = resultJson.getJSONObject("villagemember");
        int villagemember_count = Integer.parseInt(villagememberJson.getString("count"));
        if(villagemember_count>0){
            JSONObject voJson = villagememberJson.getJSONObject("vo");
            String top_pic = voJson.getString("top_pic");
            // An empty top_pic is passed as null rather than an empty string; mine_ico is shown
            // while loading and on failure.
            Picasso.with(context).load(TextUtils.isEmpty(top_pic) ? null : top_pic)
                    .placeholder(R.mipmap.mine_ico)
                    .error(R.mipmap.mine_ico).into(civImg);
            scoreTv.setText(voJson.getString("vm_score")+"积分");
            String vm_pid = voJson.getString("vm_pid");
            // Each flag equal to "0" hides one badge: vm_pid hides siv02, vm_partymember siv03,
            // vm_active siv04 and vm_committee siv05. Nothing here makes them visible again, so a
            // badge hidden once stays hidden on this screen.
            if("0".equals(vm_pid)){
                siv02.setVisibility(View.GONE);
            }
            String vm_partymember = voJson.getString("vm_partymember");
            if("0".equals(vm_partymember)){
                siv03.setVisibility(View.GONE);
            }
            String vm_active = voJson.getString("vm_active");
            if("0".equals(vm_active)){
                siv04.setVisibility(View.GONE);
            }
            String vm_committee = voJson.getString("vm_committee");
            if("0".equals(vm_committee)){
                siv05.setVisibility(View.GONE);
            }
        }
    }

    @BindView(R.id.siv_01)
    ImageView siv01;
    @BindView(R.id.siv_02)
    ImageView siv02;
    @BindView(R.id.siv_03)
    ImageView siv03;
    @BindView(R.id.siv_04)
    ImageView siv04;
    @BindView(R.id.siv_05)
    ImageView siv05;
}
