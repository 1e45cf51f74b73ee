/*
 * Lists the members of a village's preparatory group page by page and lets a manager add, edit or
 * delete them. getThead sends a member-list request for page p, and mHandle hands the reply to
 * getData, which stores pagecount and fills ConstituteManageRecyclerAdapter. A pull-down refresh,
 * or any return from the add or edit screens, resets p to 1, clears the adapter and reloads;
 * loading more steps p up while it is below pagecount. The delete path runs deleteThread,
 * mHandleDeleteMember and getDeleteData, which all read the shared vm_id set by the last row
 * tapped.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuimanage;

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
import com.ralsatec.yeweihui.adapter.yeweihuiconstitute.ConstituteManageRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuiConstituteBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.VillagememberActvity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiManageConstituteActivity extends BaseActivity {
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

    @BindView(R.id.ymember_recycler_view)
    RecyclerView ymemberRecyclerView;
    @BindView(R.id.ymember_bga_refresh)
    BGARefreshLayout ymemberBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    private Context context;

    /**
     * Current page, counted from 1; getThead sends it as parameter p, and the refresh delegate and
     * onActivityResult move it.
     */
    int p = 1;
    //网络返回page total
    int pagecount;

    String village_id = "";
    String village_title = "";
    //成员id
    String vm_id = "";


    /**
     * Created in initRefresh, so init must run initRefresh before getThead and before any reply
     * arrives, because getData, onActivityResult and the delete path all use it.
     */
    ConstituteManageRecyclerAdapter constituteManageRecyclerAdapter;
    DefineBAGRefreshWithLoadView defineBGARefresh;


    boolean doSumit = true;

    String token = "";
    String users_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_yeweihui_oa_manage_yeweihuimember_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        // Both values fall back to empty strings when nothing is stored; users_id is handed to the
        // adapter constructor.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        users_id = SharedPreferences.getInstance().getString("users_id", "");

        Intent mIntent = getIntent();
        if (mIntent != null) {
            village_id = mIntent.getStringExtra("village_id");
            village_title = mIntent.getStringExtra("village_title");
        } else {
            backBtn.callOnClick();
        }

        topAdd.setImageResource(R.mipmap.add_btn_white);
        topAdd.setVisibility(View.VISIBLE);
        eventView();
        initRefresh();
        loaddialog = new ZLoadingDialog(context);
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色


        // The retry button on the error view reloads the current page p without clearing the
        // adapter.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });

        // The loading state stays until mHandle hides emptyLayout on the first reply, whether it
        // is a success or an error.
        emptyLayout.showLoading();
        doSumit = true;
        p = 1;
        getThead();
        topTitle.setText("筹备组成员管理");

    }

    //点击事件绑定
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                finish();
            }
        });

        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent mIntent = new Intent(context, VillagememberActvity.class);
                mIntent.putExtra("village_id", village_id);
                mIntent.putExtra("village_title", village_title);
                // Request code 100 is shared with the edit screen, so onActivityResult reloads the
                // list after either screen returns.
                startActivityForResult(mIntent, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so leaving the add or edit screen with back also reloads from
        // page 1. The adapter is cleared first so old rows are not kept alongside the fresh page.
        if (requestCode == 100) {
            p = 1;
            constituteManageRecyclerAdapter.clear();
            getThead();
        }
    }

    private void initRefresh() {
        defineBGARefresh = new DefineBAGRefreshWithLoadView(context, true, true);
        defineBGARefresh.setLoadingMoreText("加载中……");

        ymemberBgaRefresh.setRefreshViewHolder(defineBGARefresh);

        ymemberRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ymemberRecyclerView.setHasFixedSize(true);
        ymemberRecyclerView.setNestedScrollingEnabled(false);

        constituteManageRecyclerAdapter = new ConstituteManageRecyclerAdapter(users_id, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

                // The tag must read "vm_id|name|is_set_supervisor|vm_hidden". split keeps trailing
                // empty fields, so "7|x|1|" gives four parts and cr[3] is empty.
                String[] cr = view.getTag().toString().split("\\|", -1);
                vm_id = cr[0];
                String name = cr[1];
                String is_set_supervisor = cr[2];
                String vm_hidden = cr[3];
                // The permission check runs after the tag is split, so vm_id already holds this
                // row's id even when the tap is refused. A manager value of "-1" blocks both edit
                // and delete.
                if ("-1".equals(AppContext.getInstance().getManager())) {
                    Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only member_edit_btn opens the edit screen; a click from any other view in the
                // row goes to the delete confirmation.
                if (view.getId() == R.id.member_edit_btn) {
                    Intent mIntent = new Intent(context, EditConstituteMemberActivity.class);
                    mIntent.putExtra("village_id", village_id);
                    mIntent.putExtra("village_title", village_title);
                    mIntent.putExtra("name", name);
                    mIntent.putExtra("vm_id", vm_id);
                    mIntent.putExtra("is_set_supervisor", is_set_supervisor);
                    mIntent.putExtra("vm_hidden", vm_hidden);
                    startActivityForResult(mIntent, 100);

                } else {
                    DialogUtils.showMyDialog(context, "提示", "确定删除此筹备组成员？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            // deleteThread reads the vm_id field, so it deletes the row that was
                            // tapped last before the confirm button.
                            deleteThread();
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    });
                }
            }
        }, context);

        ymemberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A refresh restarts at page 1 with an empty adapter. endRefreshing is called
                // right after the request is sent, so the header closes before the reply arrives.
                p = 1;
                constituteManageRecyclerAdapter.clear();
                getThead();
                ymemberBgaRefresh.endRefreshing();

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

                // Example: with pagecount 3, the first two load-more requests fetch pages 2 and 3.
                // At p == 3 the next attempt ends loading, sets the text 已经最后一页了 and returns
                // false, so no request is sent. Returning true tells the layout a load is in
                // progress until getData calls endLoadingMore.
                if (p < pagecount) {
                    p = p + 1;
                    getThead();
                } else {
                    ymemberBgaRefresh.endLoadingMore();
                    defineBGARefresh.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
                return true;
            }
        });
    }

    private void getThead() {
        // vm_ok and vm_start are fixed at "1" on every list request; only p changes between pages.
        String url = AppHttpOpenUrl.getUrl("Villagemember/memberList");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("vm_ok", "1");
        params.put("vm_start", "1");
        params.put("p", "" + p);
        params.put("token", token);
        // The map returned by AppHttpOpenUrl.setHashMap, not params itself, is what doThead sends,
        // and the reply comes back to mHandle.
        HashMap<String, String> param = AppHttpOpenUrl.setHashMap(params);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url, param);

    }


    /**
     * Created with the no-argument Handler constructor during field initialisation, so it is tied
     * to the looper of the thread that builds the activity, and handleMessage runs there. Each
     * reply carries status, msg and data in the message Bundle. A status of "0" means success; any
     * other status shows msg on the error view.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String backData = data.getString("data");
                getData(backData);
            } else {
                emptyLayout.showError(R.drawable.ic_error, message);
            }
            doSumit = false;
        }
    };

    /**
     * Fills the list from one page of the reply. An empty json leaves pagecount and the adapter as
     * they were, and a page with an empty list does not call setData.
     */
    private void getData(String json) {
        try {
            YeweihuiConstituteBusiness.context = context;
            List<Map<String, String>> listData = new ArrayList<>();
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = JSON.parseObject(json);
                // A missing or non-numeric pagecount makes parseInt throw, and the catch below
                // then shows 数据解析错误! instead.
                pagecount = Integer.parseInt(object.getString("pagecount"));
                listData = ParentBusiness.dataMakeJsonToArray(json, "list");
                if (listData.size() > 0) {
                    constituteManageRecyclerAdapter.setData(listData);
                    ymemberRecyclerView.setAdapter(constituteManageRecyclerAdapter);
                }
            }
            // A pending load-more is closed only after a successful reply has been parsed.
            if (ymemberBgaRefresh.isLoadingMore()) {
                ymemberBgaRefresh.endLoadingMore();
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");

        }
    }

    private void deleteThread() {

        String url = AppHttpOpenUrl.getUrl("Villagemember/updateStart");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        // vm_id must stay unchanged until the reply arrives, since getDeleteData removes the row
        // using the same field.
        params.put("vm_id", vm_id);
        params.put("token", token);
        HashMap<String, String> param = AppHttpOpenUrl.setHashMap(params);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleDeleteMember, url, param);
    }

    ZLoadingDialog loaddialog;
    Handler mHandleDeleteMember = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            // The dialog is dismissed before the status is checked, so it closes on failure too. A
            // failure shows msg as a short toast and leaves the row in place.
            loaddialog.dismiss();
            if ("0".equals(status)) {
                String backData = data.getString("data");
                getDeleteData(backData);
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
            doSumit = false;

        }
    };

    /**
     * Removes the deleted member from the adapter once JSON.parseObject accepts the reply body. An
     * empty body returns silently, and a body that fails to parse is swallowed; in both cases the
     * row stays and no toast is shown.
     */
    private void getDeleteData(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSON.parseObject(json);
            constituteManageRecyclerAdapter.deleteRefreshData(vm_id);
            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }


}
