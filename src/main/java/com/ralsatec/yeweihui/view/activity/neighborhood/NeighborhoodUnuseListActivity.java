/*
 * Shows the user's own idle items for a village in a two-column grid, and lets the user offer one
 * of them in exchange for the item whose ID came in the launching intent. init reads the token and
 * the intent extras. getThead then posts a list request whose reply reaches mHandle and passes
 * through getData and mainLoyout into subProductList, which rebuilds the adapter and sizes the
 * grid. Pull-up loading raises p and repeats that path, so p, pagecount and content are shared
 * between request and reply. Tapping an item's m_btn asks for confirmation, then doBuyThread posts
 * the swap and mHandleBuy hands the reply to getDataBuy, with doSumit blocking a second submit
 * until a reply arrives.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.UnusedGridAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeighborhoodUnuseListActivity extends BaseActivity {

    /**
     * Village scope sent with both the list request and the swap request; set from the intent
     * extra in init.
     */
    String village_id = "";
    String village_title = "";

    //我的闲置物品ID
    String nr_my_nui_id = "";

    //对方的闲置物品ID
    String nr_your_nui_id = "";

    //请求的类型 1主动发起
    String nr_type = "";


    //提交中
    Boolean doSumit = false;

    //点击置换的物品ID
    String t_nui_id = "";

    /**
     * Set once in init from the intent, and copied into nr_your_nui_id each time a swap is
     * confirmed.
     */
    String nui_id = "";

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
    @BindView(R.id.bga_unused_home_refresh)
    BGARefreshLayout bgaUnusedHomeRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.product_gridview)
    GridView productGridview;

    /**
     * Page counter, starting at 1. Load-more raises it only while it is below pagecount.
     */
    int p = 1;
    /**
     * Total pages reported by the last parsed list reply; it stays 0 until the first reply is
     * parsed, so load-more is refused before then.
     */
    int pagecount;
    /**
     * Raw result object of the last list reply, which subProductList parses for both its list and
     * its pagecount.
     */
    String content ="";
    private Context context;


    /**
     * Read from the ui_token preference in init and put into both the list and the swap request.
     */
    String token="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neighborhoodunse_list_fragment_layout);
        // Binding must come before init, because init uses the bound views at once.
        ButterKnife.bind(this);
        context=this;
        init();
    }
    public void init() {

        token = SharedPreferences.getInstance().getString("ui_token","");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });



        Intent intent = getIntent();
        // With no intent, the back button's click finishes the activity, but init still goes on to
        // set up and request the list.
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");

            //传入的物品ID，置换时作为对方的物品ID
            nui_id = intent.getStringExtra("nr_my_nui_id");
        }else{
            backBtn.callOnClick();
        }
        initRefresh();
        // The retry button requests the current page p again.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        // The loading view stays up until mHandle receives a reply of any status, which hides it.
        emptyLayout.showLoading();
        getThead();

        topTitle.setText("闲置物品");
    }
    /**
     * Requests page p of the list; mHandle is passed along and later reads status, msg and data
     * from the message bundle.
     */
    private void getThead(){
        String url = AppHttpOpenUrl.getUrl("Neighborunuseitems/index");
        HashMap<String,String> map = new HashMap<>();
        map.put("village_id",village_id);

        //is_my为1时只查自己的物品
        map.put("is_my","1");
        map.put("p",p+"");
        map.put("token",token);

        HashMap<String, String> stringStringHashMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle,url,stringStringHashMap);
    }
    /**
     * Built as a field on the activity's thread, so handleMessage runs there and may touch views.
     * It hides emptyLayout before checking status, so a non-0 status keeps the current grid and
     * only shows a toast.
     */
    Handler mHandle = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();

            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String t = bundle.getString("data");
                getData(t);
            }else{
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Two status levels are checked: the bundle status in mHandle and the JSON status here, and
     * the grid is rebuilt only when both are 0. The catch also covers subProductList, so a missing
     * or non-numeric pagecount shows the error layout.
     */
    private void getData(String t){
        if(TextUtils.isEmpty(t)){
            return;
        }


        try {
            JSONObject jsonObject = JSON.parseObject(t);
            String status = jsonObject.getString("status");
            if ("0".equals(status)){
                content = jsonObject.getString("result");

                mainLoyout();
            }
        }catch (Exception ex){
            emptyLayout.showError(R.drawable.ic_error,"解析数据错误");
        }
    }


    /**
     * Rebuilds the adapter each time from the "list", after the items of the pages shown before.
     */
    private void subProductList(){
        ParentBusiness.context = context;
        JSONObject resultjson = JSON.parseObject(content);
        List<Map<String, String>> dataList = new ArrayList<>();
        dataList = ParentBusiness.dataMakeJsonToArray(content, "list");
        // On later pages the old adapter's items go first: page 1 with 10 items and page 2 with 10
        // give 20, with the new ones at positions 10 to 19.
        if (p > 1) {
            dataList.addAll(0, ((UnusedGridAdapter) productGridview.getAdapter()).dataList);
        }


        pagecount = Integer.parseInt(resultjson.getString("pagecount"));

        // The callback reads the tapped button's tag as the item ID, so each m_btn must carry a
        // tag or toString fails.
        UnusedGridAdapter unusedGridAdapter = new UnusedGridAdapter(context, dataList, new ViewBtnClickInterface(){

            @Override
            public void clickResult(View v) {

                if (v.getId() == R.id.m_btn){
                    t_nui_id = v.getTag().toString();
                    DialogUtils.showMyDialog(context,"提示", "是否要发起置换这个产品？","确定", "取消", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            nr_type ="1";

                            // The tapped item of the user's own becomes nr_my_nui_id, and the item
                            // from the intent becomes nr_your_nui_id.
                            nr_my_nui_id = t_nui_id;
                            nr_your_nui_id = nui_id;
                            doBuyThread();
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    });
                }
            }
        });

        productGridview.setAdapter(unusedGridAdapter);
        // 设置gridView的列宽
        productGridview.setColumnWidth(Utils.distanceWidthApp(context) / 2);
        productGridview.setNumColumns(2);

        productGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                if (view.getId() == R.id.m_btn) {


                }
            }
        });
        if (unusedGridAdapter.getCount() > 0) {
            int i ;
            // Counts rows of two, rounding up: 6 items give 3, and 7 items give 4.
            i = (unusedGridAdapter.getCount() + 1) / 2;
            // With 7 items i is 4; if the integer quotient of Utils.heightDefault over
            // Utils.heightApp is 0, max raises it to 1, so 4 * 1 * 600 = 2400 is passed to
            // Utils.gridviewChange.
            Utils.gridviewChange(productGridview, context, 0, i*Math.max(1, Utils.heightDefault/Utils.heightApp(context)) * 600);

        }
        // Ends the load-more state that began when onBGARefreshLayoutBeginLoadingMore returned
        // true.
        if (bgaUnusedHomeRefresh.isLoadingMore()) {
            bgaUnusedHomeRefresh.endLoadingMore();
        }
    }
    private void initRefresh() {
        final DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,
                false ,false);

        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");

        bgaUnusedHomeRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        //设置刷新
        bgaUnusedHomeRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull-down never reloads: it ends at once and only changes the text while on
                // page 1.
                bgaUnusedHomeRefresh.endRefreshing();
                if (p <=1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // 在这里加载更多数据
                if (p < pagecount) {
                    // Returning true keeps the load-more indicator until subProductList ends it.
                    // With pagecount 3, pulls at p 1 and 2 fetch pages 2 and 3, and the pull at p
                    // 3 is refused.
                    p = p + 1;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }



    private void mainLoyout(){

        subProductList();

    }




    /**
     * doSumit is raised before the call and only mHandleBuy lowers it, so a second confirm while
     * one is pending only shows a toast.
     */
    private void doBuyThread(){
        String url = AppHttpOpenUrl.getUrl("Neighborreplaceorder/update");
        HashMap<String,String> map = new HashMap<>();
        map.put("village_id",village_id);

        map.put("nr_my_nui_id",nr_my_nui_id);
        map.put("nr_your_nui_id",nr_your_nui_id);
        map.put("nr_type",nr_type);
        map.put("token",token);

        HashMap<String, String> stringStringHashMap = AppHttpOpenUrl.setHashMap(map);
        if (doSumit){
            Toast.makeText(context,"数据请求中,请等待上次提交!",Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        UtilTools.doThead(mHandleBuy,url,stringStringHashMap);
    }

    /**
     * Clears doSumit on both branches, so a failed request does not block later swaps.
     */
    Handler mHandleBuy = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String t = bundle.getString("data");
                getDataBuy(t);
                doSumit =false;

            }else{
                doSumit =false;
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * A JSON status of 0 shows the fixed success dialog, and any other status shows the server's
     * msg text; empty data shows nothing.
     */
    private void getDataBuy(String t){
        if(TextUtils.isEmpty(t)){
            return;
        }

        try {
            JSONObject jsonObject = JSON.parseObject(t);
            String status = jsonObject.getString("status");
            if ("0".equals(status)){

                DialogUtils.showMyDialog(context,"提示", "发起置换成功,请等待联系!","确定", "",null);
            }else {

                DialogUtils.showMyDialog(context,"提示", jsonObject.getString("msg"),"确定", "",null);
            }

        }catch (Exception ex){
            Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
        }
    }

}
