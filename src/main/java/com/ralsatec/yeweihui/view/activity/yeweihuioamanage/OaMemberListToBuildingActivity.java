/*
 * Shows a paged, searchable list of a village's members and lets the user run the addBuilding
 * request on one of them. onCreate reads village_id from the launching Intent and the stored
 * ui_token, sets up the search button and the refresh layout, then asks for page 1 through
 * getThead. Each list reply arrives on mHandle and passes through getData and getMemberRefresh
 * into the adapter, which also updates pagecount. Load-more raises p and calls getThead again. A
 * member's OK button sends addBuilding through mHandleToMember, and the shared doSumit flag holds
 * back list requests while that call is pending.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaMemberToBuildingRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * p and pagecount hold the current and the last page number and both start at 1. vm_tel and
 * vm_building are the search filters sent with every list request. memberData keeps the last raw
 * list payload so getMemberRefresh can read it.
 */
public class OaMemberListToBuildingActivity extends Activity {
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
    @BindView(R.id.member_recycler_view)
    RecyclerView memberRecyclerView;
    @BindView(R.id.member_bga_refresh)
    BGARefreshLayout memberBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tel_edit)
    EditText telEdit;
    @BindView(R.id.building_edit)
    EditText buildingEdit;
    @BindView(R.id.s_btn)
    Button sBtn;
    String url="";
    private String memberData;
    int p=1;
    int pagecount=1;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    OaMemberToBuildingRecyclerAdapter oaMemberToBuildingRecyclerAdapter;
    Context context;
    String token;
    ZLoadingDialog dialog;
    String vm_id="";
    String village_id="";
    String village_title="";
    String vm_tel="";
    String vm_building="";
    /**
     * Set to true only while an addBuilding call is pending. getThead sends nothing while it is
     * set, and both handlers clear it when a reply arrives.
     */
    boolean doSumit=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.oa_member_list_to_building_layout);
        // ButterKnife.bind fills the @BindView fields, so it has to run before any bound view is
        // used.
        ButterKnife.bind(this);
        context=this;
        Intent intent=getIntent();
        if (intent!=null){
            village_id=intent.getStringExtra("village_id");
            village_title=intent.getStringExtra("village_title");

        }else {
            backBtn.callOnClick();
        }
        // Falls back to an empty string when no token is stored, and is sent unchanged with every
        // request.
        token=SharedPreferences.getInstance().getString("ui_token","");
        doSumit=false;
        eventView();
        // initRefresh creates the adapter that the search button and getMemberRefresh use, so it
        // must run before the first reply is handled.
        initRefresh();
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // The first request asks for page 1 with empty phone and building filters.
        getThead();

        topTitle.setText("成员列表");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OaMemberListToBuildingActivity.this.finish();
            }
        });

        // A new search goes back to page 1, clears doSumit so the request is not held back, and
        // empties the adapter so the filtered rows don't mix with the rows of the previous query.
        sBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSumit=false;
                p=1;
                vm_tel=telEdit.getText().toString();
                vm_building=buildingEdit.getText().toString();
                oaMemberToBuildingRecyclerAdapter.clear();
                getThead();
            }
        });
    }


    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        memberBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        memberRecyclerView.setHasFixedSize(true);
        memberRecyclerView.setNestedScrollingEnabled(false);
        // The adapter reports clicks on its row views here. Only the member OK button is handled,
        // and that view's tag carries the member id that addBuilding sends.
        oaMemberToBuildingRecyclerAdapter=new OaMemberToBuildingRecyclerAdapter(context,new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                if (view.getId()==R.id.member_ok_btn){
                   vm_id=view.getTag().toString();
                    addBuildIinghread();

                }
            }
        });
        memberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pulling down does not reload the list. The refresh ends at once, and only the
                // header text changes when the list is on the first page.
                memberBgaRefresh.endRefreshing();
                if (p<=1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load-more moves ahead only while pages remain. With pagecount 3, p goes from 1
                // to 2 to 3 across calls, and the next call returns false without sending a
                // request.
                if (p<pagecount){
                    p++;
                    getThead();
                    return true;
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        memberRecyclerView.setAdapter(oaMemberToBuildingRecyclerAdapter);
    }

    /**
     * Reads the list array and pagecount out of memberData. A pagecount that is not a number
     * throws NumberFormatException, which lands in the catch in getData. Rows reach the adapter,
     * on the UI thread, only when the list has entries, so an empty page leaves the current rows
     * as they are.
     */
    private void getMemberRefresh(){
        ParentBusiness.context=context;
        final List<Map<String,String>> finalDataList=new ArrayList<>();
        final List<Map<String,String>> dList=ParentBusiness.dataMakeJsonToArray(memberData,"list");
        String pg_count_id=ParentBusiness.getJsonKeyString(context,memberData,"pagecount");
        pagecount=Integer.parseInt(pg_count_id);
        if (dList.size()>0){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    oaMemberToBuildingRecyclerAdapter.setData(dList);
                    emptyLayout.hide();
                }
            });

        }
        // The loading-more footer is closed whether rows arrived or not, so a finished page
        // request does not leave the spinner running.
        if (memberBgaRefresh.isLoadingMore()){
            memberBgaRefresh.endLoadingMore();
        }
    }



    /**
     * Builds the memberlist request from the current page and filters, with vm_ok always set to 1.
     * While an addBuilding call is pending it only shows a wait toast.
     */
    private void getThead() {
        url= AppHttpOpenUrl.getUrl("Villagemember/memberlist");
        HashMap<String,String> mapData=new HashMap<>();
        mapData.put("village_id",village_id);
        mapData.put("p",""+p);
        mapData.put("vm_tel",vm_tel);
        mapData.put("vm_building",vm_building);
        mapData.put("vm_ok","1");
        mapData.put("token",token);
        HashMap<String, String> headers=AppHttpOpenUrl.setHashMap(mapData);
        if (doSumit){
            Toast.makeText(context,"请等待提交",Toast.LENGTH_SHORT).show();
        }else {
            UtilTools.doThead(mHandle,url,headers);
        }
    }

    /**
     * A status other than "0" shows the error view with the server message and undoes a pending
     * load-more step. Otherwise the data string goes on to getData. doSumit is cleared in both
     * cases.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String error_response = data.getString("msg");
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error,error_response);
                endFailedLoadMore();
            }else {
                String resultData= data.getString("data");
                getData(resultData);
            }
            doSumit=false;
        }
    };
    /**
     * An empty payload shows the empty view. Otherwise the payload is stored and parsed once with
     * fastjson, so malformed JSON fails here before getMemberRefresh reads it. Any exception in
     * this chain shows the parse error and steps the page back.
     */
    private void getData(String d) {
        if (TextUtils.isEmpty(d)){
            emptyLayout.showEmpty();
        }else {
            emptyLayout.hide();
            try {
                memberData=d;
                JSONObject dataJson = JSON.parseObject(memberData);
                mainLayout();
            }catch (Exception e){
                emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
                endFailedLoadMore();
            }
        }
    }

    private void mainLayout() {
        getMemberRefresh();
    }

    /**
     * Acts only during a load-more. It closes the footer and lowers p, so if the request for page
     * 2 fails, p returns to 1 and the next load-more asks for page 2 again.
     */
    private void endFailedLoadMore() {
        if (memberBgaRefresh.isLoadingMore()){
            memberBgaRefresh.endLoadingMore();
            p--;
        }
    }


    /**
     * Sends addBuilding for the member in vm_id. If a call is already pending it only shows a wait
     * toast. Otherwise it shows the loading dialog and sets doSumit before sending, so a second
     * tap cannot start another call.
     */
    private void addBuildIinghread() {
        url= AppHttpOpenUrl.getUrl("Villagemember/addBuilding");
        HashMap<String,String> mapData=new HashMap<>();
        mapData.put("village_id",village_id);
        mapData.put("vm_id",vm_id);
        mapData.put("token",token);
        HashMap<String, String> headers=AppHttpOpenUrl.setHashMap(mapData);
        UtilTools.setDoLoop(true);
        if (doSumit){
            Toast.makeText(context,"请等待",Toast.LENGTH_SHORT).show();
        }else {
            dialog.show();
           doSumit=true;
            UtilTools.doThead(mHandleToMember,url,headers);
        }
    }

    /**
     * The loading dialog is closed for every reply. On success the payload goes to
     * getBuildingData, and doSumit is cleared so list requests can go out again.
     */
    Handler mHandleToMember = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            dialog.dismiss();

            if (!"0".equals(status)) {
                Toast.makeText( context,"",Toast.LENGTH_SHORT).show();
            }else {
                String resultData= data.getString("data");
                getBuildingData(resultData);
            }
            doSumit=false;
        }
    };

    /**
     * Reads the payload's own status. Only "0" passes the returned vm_position to the adapter and
     * shows the success toast. Empty payloads and parse errors end without any message.
     */
    private void getBuildingData(String resultData) {
        if (TextUtils.isEmpty(resultData)){
            return;
        }else {
            try {
                JSONObject dataJson=JSON.parseObject(resultData);
                String general_status=dataJson.getString("status");
                if ("0".equals(general_status)){
                    String vm_position=dataJson.getString("vm_position");
                    oaMemberToBuildingRecyclerAdapter.refreshData(vm_position);
                    Toast.makeText(context,"操作成功",Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){

            }
        }
    }



}
