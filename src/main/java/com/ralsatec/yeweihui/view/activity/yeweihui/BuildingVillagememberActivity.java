/*
 * Shows a paged list of a village's building heads fetched from "Villagemember/memberList", with
 * pull-to-refresh and load-more driving the page counter. Removing a row goes through a confirm
 * dialog and a request to "Villagemember/deleteBuilding". The add button first asks
 * "Querylevel/index" for the user's level and opens SelectVillageMemberActivity only when
 * "yememberlevel" is at least 4. Each request runs through UtilTools.doThead, whose reply reaches
 * a Handler as a Bundle with "status", "msg" and "data", where status "0" means success. The
 * handlers share page, pagecount, vm_id, level and refresh, so their values decide what the next
 * callback does.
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
import com.ralsatec.yeweihui.adapter.yeweihui.MemberBuildingRecyclerAdapter;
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

public class BuildingVillagememberActivity extends Activity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_add)
    ImageView topAdd;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * village_id comes from the launching intent and goes into every request. vm_id holds the tag
     * of the last clicked row, which the delete request sends and getDeleteMember later removes
     * from the adapter.
     */
    String village_id="",vm_id="";
    String token;
    private String add;
    MemberBuildingRecyclerAdapter memberBuildingRecyclerAdapter;
    List<Map<String, String>> dataList = new ArrayList<>();
    Context context;
    /**
     * Raw JSON of the last successful list reply, kept so the no-argument getData() can parse it
     * into rows.
     */
    String member = "";
    /**
     * page is 1-based and goes into the list URL. pagecount comes from the server, and load-more
     * stops once page reaches it.
     */
    int page,pagecount;
    /**
     * Stays true until the first list reply is handled, so the onResume that follows onCreate does
     * not send a second request. After that, returning to this screen reloads page 1.
     */
    boolean refresh = true;
    /**
     * Set to 1 by the add button and to 2 before a delete. checkData reads it to choose between
     * opening the selection screen and deleting.
     */
    int level = 0;//操作等级
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.building_villagemember_layout);
        // Binding must come before eventView and any other view access, otherwise the annotated
        // fields are still null.
        ButterKnife.bind(this);
        this.context = this;
        eventView();
        // Empty when no token is stored. The value is placed into every request.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent mIntent = getIntent();
        if (mIntent != null) {
            village_id = mIntent.getStringExtra("village_id");
            add = mIntent.getStringExtra("add");
            // Only the exact value "no" hides the add button. A missing extra (null) or any other
            // value shows it.
            if ("no".equals(add)) {
                topAdd.setVisibility(View.INVISIBLE);
            } else {
                topAdd.setVisibility(View.VISIBLE);
            }
            refresh = true;
            // Creates the adapter that the list handler and refresh callbacks use, so it must run
            // before the first getThead.
            initRefresh();
            page = 1;
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getThead();
                }
            });
            // First load of page 1. loadDialog is built afterwards because only the delete flow
            // uses it.
            getThead();
            topTitle.setText("楼长列表");

            loadDialog = new ZLoadingDialog(context);
            loadDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                    .setLoadingColor(Color.WHITE)
                    .setHintText("Loading...")
                    .setHintTextSize(16)
                    .setHintTextColor(Color.GRAY)
                    .setDurationTime(0.5)
                    .setDialogBackgroundColor(Color.parseColor("#CC111111"));
        } else {
            // With no intent the screen closes itself by firing the back button's finish handler.
            backBtn.callOnClick();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!refresh) {
            // Clears the old rows and restarts at page 1 so the reloaded list is not appended to
            // stale data.
            memberBuildingRecyclerAdapter.clear();
            page = 1;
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
                /**
                 * 防重复点击
                 */
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // Marks this check as an add, so a passing level check in checkData opens the
                // selection screen.
                level = 1;
                getCheckThread();
            }
        });
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // 下拉刷新
                memberBuildingRecyclerAdapter.clear();
                page = 1;
                getThead();
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // 上拉加载更多
                bgaRefresh.endLoadingMore();
                // Example: with page 2 and pagecount 3, page becomes 3 and is fetched. With page
                // 3, nothing is fetched, the footer text changes, and false is returned.
                if (page < pagecount) {
                    page++;
                    getThead();
                    return true;
                } else {
                    // 已加载了所有
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        memberBuildingRecyclerAdapter = new MemberBuildingRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View viewTag) {
                /**
                 * 防重复点击
                 */
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // The row's tag carries its vm_id. It is stored in the field because the delete
                // request and the later row removal both read it.
                vm_id = viewTag.getTag().toString();
                if (viewTag.getId() == R.id.delete_btn) {

                    DialogUtils.showMyDialog(BuildingVillagememberActivity.this.context, "提示", "确定要退出楼长吗?", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            // The delete runs directly from here without the level query. level 2
                            // only matters if checkData is reached afterwards.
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


    private void getData() {
        //将获取到的所有数据,进行分解,
        ParentBusiness.context = context;

        //将data中result节点中的信息,转换成List<Map<String,String>>数据,循环后设置到adapter中
        List<String> mWantString = new ArrayList<>();
        mWantString.add("result");
        try {
            // If parsing throws, dataList keeps its previous contents and the adapter is given
            // those.
            dataList = ParentBusiness.dataMakeJsonToList(member);
        } catch (Exception e) {
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                memberBuildingRecyclerAdapter.setData(dataList);
                mRecyclerView.setAdapter(memberBuildingRecyclerAdapter);
            }
        });

    }

    /**
     *获取成员列表
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any reply, success or error, hides the loading or empty state first.
            emptyLayout.hide();
            Bundle mBundle = msg.getData();
            String status = mBundle.getString("status");
            String http_msg = mBundle.getString("msg");
            if ("0".equals(status)) {
                String data = mBundle.getString("data");
                getData(data);
            } else {
                bgaRefresh.endRefreshing();
                emptyLayout.showError(R.drawable.ic_error, http_msg);
            }
            // Cleared after every reply, including errors, which enables the reload in onResume.
            refresh = false;
        }

    };

    private void getThead() {
        if (!TextUtils.isEmpty(village_id)) {
            // Example: village_id "12" and page 2 give "/village_id/12/vm_ok/1/vm_position/1/p/2",
            // appended after "/token/" plus the token.
            String utl =  "/village_id/" + village_id + "/vm_ok/1" + "/vm_position/1" + "/p/" + page;
            String url = AppHttpOpenUrl.getUrl("Villagemember/memberList", "/token/" + token+utl);
            UtilTools.doThead(mHandle, url);
        } else {
            // Without a village id no request is sent and the empty view is shown.
            emptyLayout.showEmpty();
        }
    }
    private void getData(String myData) {
        try {
            // Stops the refresh spinner before parsing, so it also stops when the JSON is bad.
            bgaRefresh.endRefreshing();
            this.member = myData;
            JSONObject mJson = JSON.parseObject(myData);
            String count = mJson.getString("count");
            // A count below 1 shows the empty view and leaves pagecount and the rows unchanged. A
            // missing count makes parseInt throw, and the exception is caught below.
            if (Integer.parseInt(count) < 1) {
                emptyLayout.showEmpty();
                return;
            }
            pagecount = Integer.parseInt(mJson.getString("pagecount"));
            getData();
        } catch (Exception e) {

        }
    }

    //--------------------------------      删除楼长--------------------------------


    /**
     * 添加删除的配置
     */
    ZLoadingDialog loadDialog;

    /**
     * Sends village_id, vm_id and token as request fields built by AppHttpOpenUrl.setHashMap.
     */
    private void getDeleteBuildingThread() {
        String url = AppHttpOpenUrl.getUrl("Villagemember/deleteBuilding");
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("village_id", village_id);
        mHashMap.put("vm_id", vm_id);
        mHashMap.put("token", token);
        HashMap<String, String> appMaps = AppHttpOpenUrl.setHashMap(mHashMap);
        UtilTools.setDoLoop(true);
        // Shown for the length of the request. handlerDeleteMember dismisses it for every outcome.
        loadDialog.show();
        UtilTools.doThead(handlerDeleteMember, url, appMaps);
    }

    Handler handlerDeleteMember = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadDialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String http_msg = data.getString("msg");
            // This status is the request result. The delete's own status is inside the data JSON
            // and is checked in getDeleteMember.
            if ("0".equals(status)) {
                String data2 = data.getString("data");

                getDeleteMember(data2);
            } else {
                Toast.makeText(context, http_msg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 成员列表点击退出
     */
    private void getDeleteMember(String data) {
        // Empty data ends the flow with no toast and no change to the list.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject mJson = JSON.parseObject(data);
            String status = mJson.getString("status");
            if ("0".equals(status)) {
                // Removes the row whose id matches vm_id, so vm_id must not change between the
                // click and this reply.
                memberBuildingRecyclerAdapter.deleteRefreshData(vm_id);
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, mJson.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    //--------------------------------      楼长添加权限判断 begin--------------------------------
    public void getCheckThread() {
        // Without a village id no check is sent and the add button has no effect.
        if (!TextUtils.isEmpty(village_id)) {
            String utl = "/village_id/" + village_id;
            String url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + utl);
            UtilTools.doThead(mHandleCheck, url);
        }
    }

    Handler mHandleCheck = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle mBundle = msg.getData();
            String status = mBundle.getString("status");
            String http_msg = mBundle.getString("msg");
            // Only status "0" is acted on. Any other reply shows nothing to the user.
            if ("0".equals(status)) {
                String data = mBundle.getString("data");
                checkData(data);
            }
        }
    };

    public void checkData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject mJson = JSON.parseObject(data);
            JSONObject mResult = mJson.getJSONObject("result");
            String ye_level = mResult.getString("ye");
            String yemember_level = mResult.getString("yememberlevel");
            String p_level = mResult.getString("p");
            String pmember_level = mResult.getString("plevel");
            // Only yememberlevel decides. For example, "3" shows the permission toast and "4"
            // proceeds. A missing or non-numeric value throws and is caught below, so nothing
            // happens.
            if (Integer.parseInt(yemember_level) < 4) {
                Toast.makeText(context, "筹备组才有权限", Toast.LENGTH_SHORT).show();
            } else {
                // level 1 opens the member picker for this village. Any other level sends the
                // delete using the current vm_id.
                if (level == 1) {
                    Intent intent = new Intent(context, SelectVillageMemberActivity.class);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                } else {
                    getDeleteBuildingThread();
                }

            }

        } catch (Exception e) {
        }
    }
    //--------------------------------      楼长添加权限判断 end--------------------------------
}
