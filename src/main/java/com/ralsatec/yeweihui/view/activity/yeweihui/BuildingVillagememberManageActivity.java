/*
 * Lists the building heads of one village page by page and lets the user add or remove them.
 * getThead sends a GET for page p, mHandle receives the reply, and getData(String) reads count and
 * pagecount before getData() hands the parsed rows to the adapter. Pull-to-refresh resets p to 1
 * and load-more raises it by one. The add button goes through a permission check (getCheckThread,
 * then checkData), with level recording which action that check carries out, while vm_id holds the
 * row a delete acts on. The refresh flag makes onResume reload page 1 only after a first reply has
 * been handled.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.MemberBuildingManageRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildingVillagememberManageActivity extends Activity{
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_add)
    ImageView topAdd;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Read from preferences once in onCreate and sent with every request this screen makes.
     */
    String token;
    MemberBuildingManageRecyclerAdapter memberBuildingManageRecyclerAdapter;
    Context context;
    /**
     * Current page number, starting at 1; reset to 1 on every full reload and raised by one per
     * load-more.
     */
    int p;
    String village_id = "";
    /**
     * Member id of the row last tapped, taken from the view tag; the delete request and the
     * adapter removal both use it.
     */
    String vm_id = "";
    List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Raw data string of the last list reply that reached getData(String), kept so getData() can
     * parse it.
     */
    String member = "";
    /**
     * Total page count from the last list reply; load-more stops once p reaches it.
     */
    int pagecount;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    /**
     * Stays true until the first list reply is handled, so the onResume that follows onCreate does
     * not send a second request while the first is still pending.
     */
    boolean refresh = true;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Built in onCreate and shown only while a delete request is running.
     */
    ZLoadingDialog loadDialog;
    //权限校验后的操作：1，添加楼长；2，删除楼长
    int level = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.building_villagemember_manage_layout);
        ButterKnife.bind(this);
        token = SharedPreferences.getInstance().getString("ui_token", "");
        context = this;
        topAdd.setVisibility(View.VISIBLE);
        // Listeners are set before the intent check, so backBtn.callOnClick() below already
        // finishes the activity.
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            topAdd.setVisibility(View.VISIBLE);
            refresh = true;//刷新标志，优化修改数据的手动刷新
            // Creates the adapter that getData(), onResume and the refresh callbacks all use, so
            // it has to exist before any reply arrives.
            initRefresh();
            p=1;
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getThead();
                }
            });
            getThead();
            topTitle.setText("楼长管理");

            loadDialog=new ZLoadingDialog(context);
            loadDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                    .setLoadingColor(Color.WHITE)//颜色
                    .setHintText("Loading...")
                    .setHintTextSize(16) // 设置字体大小
                    .setHintTextColor(Color.GRAY)  // 设置字体颜色
                    .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                    .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        }else{
            backBtn.callOnClick();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // After the first reply, coming back to this screen, for example from
        // SelectVillageMemberActivity after adding, clears the list and reloads page 1.
        if(!refresh){
            memberBuildingManageRecyclerAdapter.clear();
            p = 1;
            getThead();
        }
    }
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) return;

                // Level 1 tells checkData to open the member picker once the permission reply
                // arrives.
                level = 1;
                getCheckThread();//校验权限后添加楼长
            }
        });
    }
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull-down drops all loaded rows and starts again at page 1.
                p = 1;
                memberBuildingManageRecyclerAdapter.clear();
                getThead();
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 3 and p at 1, the first load-more asks for page 2 and
                // the second for page 3. The third finds p equal to pagecount, returns false and
                // only changes the indicator text.
                if(p < pagecount){
                    p += 1;
                    getThead();
                    // Loading-more is ended at once, before the reply comes back; the new rows
                    // appear when mHandle handles that reply.
                    bgaRefresh.endLoadingMore();
                    return true;
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                }
                return false;
            }

        });

        memberBuildingManageRecyclerAdapter = new MemberBuildingManageRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                if (ClickCheck.isFastClick()) return;
                // Each row button carries its member id as its tag. The id is stored before the
                // button check so the delete path can read it.
                vm_id = v.getTag().toString();
                if(v.getId() == R.id.delete_btn){
                    DialogUtils.showMyDialog(context, "提示", "确定要退出楼长吗?", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            // Confirming sends the delete straight away. Level 2 is recorded so
                            // that checkData would also take the delete branch.
                            level = 2;
                            getDeleteBuildingThread();
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    });
                }

            }
        });
    }
    /**
     * Parses the saved member string into row maps and gives them to the adapter on the UI thread.
     * If the parse throws, the exception is swallowed, and dataList keeps its earlier contents,
     * which are then set again.
     */
    private void getData() {
        // ParentBusiness.context is a static field; it is pointed at this activity before the
        // parse call.
        ParentBusiness.context = context;
        List<String> keyMaps = new ArrayList<>();
        keyMaps.add("result");
        try {
            dataList = ParentBusiness.dataMakeJsonToList(member);
        }catch (Exception E){}
        final List<Map<String, String>> finalDataList = dataList;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                memberBuildingManageRecyclerAdapter.setData(finalDataList);
                mRecyclerView.setAdapter(memberBuildingManageRecyclerAdapter);
            }
        });
    }
    /**
     * Builds the member-list GET URL from path segments and runs it with mHandle as the handler
     * for the reply. For village_id 12 and p 2, the part after the token is
     * /village_id/12/vm_ok/1/vm_position/1/p/2. With no village_id, nothing is requested and the
     * empty view is shown.
     */
    private void getThead(){
        if(!TextUtils.isEmpty(village_id)){
            String str = "/village_id/" + village_id;
            String str1 = str + "/vm_ok/1";
            String str2 = str1 + "/vm_position/1";
            String str3 = str2 + "/p/" + p;
            String url = AppHttpOpenUrl.getUrl("Villagemember/memberList", "/token/" + token + str3);
            UtilTools.doThead(mHandle,url);
        }else{
            emptyLayout.showEmpty();
        }
    }
    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The overlay is hidden on every reply and shown again below only when needed.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgContent = bundle.getString("msg");
            // Bundle status "0" marks a successful request, and only then is the data string
            // parsed.
            if ("0".equals(status)) {
                String themeInfo = bundle.getString("data");
                getData(themeInfo);
            } else {
                bgaRefresh.endRefreshing();
                emptyLayout.showError(R.drawable.ic_error, msgContent);

            }
            // Cleared on any reply, success or error, which turns on the reload in onResume.
            refresh = false;//接收数据停止刷新
        }
    };
    /**
     * Ends the refresh spinner, keeps the raw reply in member, and reads count and pagecount,
     * which arrive as strings. A count below 1 shows the empty view and leaves pagecount and the
     * list untouched; otherwise getData() fills the list. Parse errors are dropped without any
     * message.
     */
    private void getData(String themeInfo) {
        try {
            bgaRefresh.endRefreshing();
            member = themeInfo;
            JSONObject jsonObject = JSON.parseObject(themeInfo);
            if (Integer.parseInt(jsonObject.getString("count")) < 1) {
                emptyLayout.showEmpty();
                return;
            }
            pagecount = Integer.parseInt(jsonObject.getString("pagecount"));
            getData();
        }catch (Exception e){}
    }


    /*
    * 删除楼长
    * */
    private void getDeleteBuildingThread(){
        // Posts village_id, vm_id and token as form fields to the delete endpoint, with
        // handlerDeleteMember taking the reply; vm_id must already be set by a row tap.
        String url = AppHttpOpenUrl.getUrl("Villagemember/deleteBuilding");
        HashMap<String, String> parmsMap = new HashMap<>();
        parmsMap.put("village_id", village_id);
        parmsMap.put("vm_id", vm_id);
        parmsMap.put("token", token);
        HashMap<String, String> textMap = AppHttpOpenUrl.setHashMap(parmsMap);
        UtilTools.setDoLoop(true);
        // The dialog stays up until handlerDeleteMember handles the reply.
        loadDialog.show();

        UtilTools.doThead(handlerDeleteMember, url, textMap);
    }
    Handler handlerDeleteMember = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed first, so the dialog closes on both success and failure.
            loadDialog.dismiss();
            Bundle bundle = msg.getData();

            String status = bundle.getString("status");
            String msgContent = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getDeleteMember(data);
            } else{
                Toast.makeText(context, msgContent, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Success is checked twice: first the bundle status in handlerDeleteMember, then the status
     * inside this JSON. Only an inner status of "0" removes the row for vm_id from the adapter;
     * any other status toasts the server msg. Empty data does nothing.
     */
    private void getDeleteMember(final String data) {
        if(TextUtils.isEmpty(data))return;
        try {
            JSONObject json = JSON.parseObject(data);
            String status = json.getString("status");
            if("0".equals(status)){
                memberBuildingManageRecyclerAdapter.deleteRefreshData(vm_id);
                Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(context,json.getString("msg"),Toast.LENGTH_SHORT).show();
            }
         }catch (Exception e){};
    }
    /**
     * Asks the server for the user's level in this village and passes the reply to checkData,
     * which acts on it according to level. Nothing is sent when village_id is empty.
     */
    public void getCheckThread(){
        if (!TextUtils.isEmpty(village_id)) {
            String str = "/village_id/" + village_id;
            String url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + str);
            UtilTools.doThead(mHandleCheck,url);
        }
    }
    Handler mHandleCheck = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgContent = bundle.getString("msg");
            // Any other status is ignored without a message.
            if ("0".equals(status)) {
                String themeInfo = bundle.getString("data");
                checkData(themeInfo);
            }
        }
    };
    /**
     * Reads result.yememberlevel as an integer. A value below 4 shows a toast and stops. At 4 or
     * more, level 1 opens SelectVillageMemberActivity for this village and any other level sends
     * the delete for vm_id. Empty input shows a toast. Parse errors, including a missing result
     * object or a non-numeric level, are dropped.
     */
    public void checkData(String themeInfo) {
        if (TextUtils.isEmpty(themeInfo)) {
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject json = JSON.parseObject(themeInfo);
            JSONObject result = json.getJSONObject("result");
            String ye = result.getString("ye");
            String yememberlevel = result.getString("yememberlevel");
            // This local p is a string from the response and hides the page-number field only
            // inside this method.
            String p = result.getString("p");
            String plevel = result.getString("plevel");
            if (Integer.parseInt(yememberlevel) < 4) {
                Toast.makeText(context, "筹备组才有权限", Toast.LENGTH_SHORT).show();
            } else {
                if (level == 1) {//添加楼长
                    Intent intent = new Intent(context, SelectVillageMemberActivity.class);
                    intent.putExtra("village_id",village_id);
                    startActivity(intent);
                }else{
                    getDeleteBuildingThread();
                }
            }
        }catch (Exception e){}
    }

}
