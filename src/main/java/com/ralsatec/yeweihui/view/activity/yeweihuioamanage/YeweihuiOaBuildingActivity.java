/*
 * Shows a paged list of a village's building heads, lets a row be deleted, and opens
 * OaMemberListToBuildingActivity to add one. getThead posts the list request through
 * UtilTools.doThead. mHandle receives it and passes the data to getData, which checks that it is
 * JSON, stores it in memberData and reaches getMemberRefresh through mainLayout to fill the
 * adapter. A row's delete click sets vm_id and calls delBuildIinghread, whose reply goes to
 * mHandleToMember and then to getBuildingData to remove that row. The doSumit flag lets only one
 * of these requests be in flight at a time.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaBuildingRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiOaBuildingActivity extends BaseActivity {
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
    @BindView(R.id.building_recycler_view)
    RecyclerView buildingRecyclerView;
    @BindView(R.id.building_bga_refresh)
    BGARefreshLayout buildingBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.add_oa_building)
    Button addOaBuilding;
    /**
     * Sent as "p". It starts at 0 for the first load; pull-down refresh resets it to 1 and
     * load-more raises it while it is below pagecount.
     */
    int page;
    int pagecount;
    String token;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    OaBuildingRecyclerAdapter oaBuildingRecyclerAdapter;
    private Context context;
    String village_id="";
    String village_title="";
    ZLoadingDialog dialog;
    /**
     * Busy flag shared by the list and delete requests. While one is pending, the other is refused
     * with a toast, and both handlers reset it.
     */
    Boolean doSumit=false;
    String memberData="";
    /**
     * Row id of the last delete click, kept so getBuildingData can remove the same row after the
     * reply.
     */
    String vm_id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_yeweihui_oa_manage_building_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init(){
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent intent = getIntent();
        if (null != intent){
            // getStringExtra gives null for a missing extra, replacing the "" defaults. Both
            // values are forwarded to the add screen, and village_id goes into every request.
            village_id = intent.getStringExtra("village_id");
            village_title=intent.getStringExtra("village_title");
        }else{
            backBtn.callOnClick();
        }
        eventView();
        initRefresh();
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // The loading view stays until mHandle hides it on the first reply; doSumit is cleared so
        // this first request is not refused.
        emptyLayout.showLoading();
        doSumit=false;
        getThead();
        topTitle.setText("楼长列表");
    }
    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             finish();
            }
        });
        topAdd.setImageResource(R.mipmap.add_btn_01);
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        addOaBuilding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickCheck.isFastClick reports are dropped, so the add screen is not
                // opened twice.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, OaMemberListToBuildingActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);
            }
        });
    }
    private void getMemberRefresh(){
        ParentBusiness.context=context;
        List<Map<String, String>> dataList = new ArrayList<>();
        // Turns the "list" array of the stored reply into row maps. If pagecount does not parse as
        // an integer, parseInt throws and getData's catch shows the parse-error view.
        List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(memberData, "list");
        pagecount=Integer.parseInt(""+ParentBusiness.getJsonKeyString(context,memberData,"pagecount"));
        // Hands the rows to the adapter, reattaches it and stops a pending load-more spinner.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                        oaBuildingRecyclerAdapter.setData(finalDataList);
                        buildingRecyclerView.setAdapter(oaBuildingRecyclerAdapter);
                        if (buildingBgaRefresh.isLoadingMore()) {
                            buildingBgaRefresh.endLoadingMore();
                        }
                    }
        });
    }
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        buildingBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        buildingRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        buildingRecyclerView.setHasFixedSize(true);
        buildingRecyclerView.setNestedScrollingEnabled(false);

        oaBuildingRecyclerAdapter = new OaBuildingRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // The clicked view's tag carries the row's vm_id, which is stored before the
                // delete request goes out.
                vm_id=view.getTag().toString();
                delBuildIinghread();
            }
        },context);
        buildingBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down empties the list and restarts from page 1.
                oaBuildingRecyclerAdapter.clear();
                page=1;
                getThead();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With page 2 of pagecount 3, page becomes 3 and is fetched, and true keeps the
                // load-more view. With page 3 of 3, nothing is sent and false ends loading.
                if (page<pagecount){
                    page++;
                    getThead();
                    return true;
                }else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }
    /**
     * Requests one page of the village's members with vm_position "1"; the reply arrives on
     * mHandle.
     */
    private void getThead(){
        String url = AppHttpOpenUrl.getUrl("Villagemember/memberlist");
        HashMap<String, String> params = new HashMap();
        params.put("village_id",village_id);
        params.put("p",""+page);
        params.put("vm_position","1");
        params.put("token",token);
        HashMap<String, String> hashMapNew = AppHttpOpenUrl.setHashMap(params);
        // The parameters are built first, but nothing is sent while doSumit is set; a refresh
        // during a pending request only shows the toast.
        if(doSumit){
            Toast.makeText(context,"请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit=true;
        UtilTools.doThead(mHandle, url, hashMapNew);
    }
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle b = msg.getData();
            // The bundle carries status, msg and data. Status "0" means success; anything else
            // shows msg on the error view, whose retry button calls getThead again.
            String states = b.getString("status");
            String msgStr = b.getString("msg");
            if ("0".equals(states)) {
                String data = b.getString("data");
                getData(data);
            }else{
                buildingBgaRefresh.endRefreshing();
                emptyLayout.showError(R.drawable.ic_error, msgStr);
            }
            // Cleared after either branch so the next request can go out.
            doSumit=false;
        }
    };
    private void getData(String data){
        try{
            // Refreshing stops before parsing, so the spinner ends even on bad data. Any exception
            // from parseObject or mainLayout lands in the catch below.
            buildingBgaRefresh.endRefreshing();
            memberData=data;
            // 校验返回数据是否为合法 JSON
            JSON.parseObject(data);
            mainLayout();
        }catch (Exception e){
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }
    private void mainLayout(){
        getMemberRefresh();
    }
    //删除楼长的操作
    private void delBuildIinghread() {
        String url = AppHttpOpenUrl.getUrl("Villagemember/deleteBuilding");
        HashMap<String, String> params = new HashMap();
        params.put("village_id",village_id);
        params.put("vm_id",vm_id);
        params.put("token",token);
        HashMap<String, String> hashMapNew = AppHttpOpenUrl.setHashMap(params);
        UtilTools.setDoLoop(true);
        // Because doSumit is shared with the list request, a delete is refused while a page is
        // loading.
        if(doSumit){
            Toast.makeText(context,"请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.show();
        doSumit=true;
        UtilTools.doThead(mHandleToMember, url, hashMapNew);
    }
    Handler mHandleToMember = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String states = b.getString("status");
            String msgStr = b.getString("msg");
            // Closes the progress dialog opened in delBuildIinghread, whatever the status.
            dialog.dismiss();
            if ("0".equals(states)) {
                String data=b.getString("data");
                getBuildingData(data);
            }else{
                Toast.makeText(context,"", Toast.LENGTH_SHORT).show();
            }
            doSumit=false;
        }
    };
    private void getBuildingData(String json){
       // An empty data string returns here with no toast.
       if(TextUtils.isEmpty(json)){
           return;
       }
       try{
           // The data is a JSON object with its own status; only "0" removes the row for vm_id
           // from the adapter. A parse failure is swallowed silently.
           JSONObject jsonObject= JSON.parseObject(json);
           String status=jsonObject.getString("status");
           if("0".equals(status)){
               oaBuildingRecyclerAdapter.deleteRefreshData(vm_id);
           }
           Toast.makeText(context,"操作成功", Toast.LENGTH_SHORT).show();
       }catch (Exception e){

       }
    }
}
