/*
 * Shows a paged list of committee members for one village and lets the user add, edit or delete
 * them. init reads the token and village from preferences and the intent, wires the views, and
 * asks for page 1. getThead sends each page request, and mHandle routes the reply through getData
 * and getMemberData into the adapter. Pull-to-refresh, load-more and returns from the add or edit
 * screens all reset or advance pageIndex and call getThead again. Deletes go through deleteThread
 * and mHandleDeleteMember, and the shared doSumit flag lets only one delete run at a time.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaYeweihuiMemberRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiOaManageYeweihuiMemberActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.ymember_recycler_view)
    RecyclerView ymemberRecyclerView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Session token and user id from SharedPreferences, both read in init; the token goes into
     * every list and delete request.
     */
    String token;
    String users_id;
    /**
     * Village identity from the launching intent; an empty village_id makes getThead show the
     * empty state instead of requesting.
     */
    String village_id = "", village_title = "";
    /**
     * The "result" object of the last list response as a JSON string, set by getData and parsed
     * again by getMemberData.
     */
    String memberData = "";
    OaYeweihuiMemberRecyclerAdapter oaYeweihuiMemberRecyclerAdapter;
    @BindView(R.id.ymember_bga_refresh)
    BGARefreshLayout ymemberBgaRefresh;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * pageIndex is the 1-based page to request next; pageCount is the server's "pagecount" from
     * the last non-empty response, and load-more stops once pageIndex reaches it.
     */
    int pageIndex, pageCount;
    private Context context;
    ZLoadingDialog dialog, loaddialog;
    Spinner vom_name_sp;
    private ArrayAdapter<String> purpose_adapter;
    private List<String> name_list;
    /**
     * Values the edit dialog's spinner and radio pairs write into; vom_id is also set by the
     * row-click callback and is the id getDeleteData removes from the list.
     */
    String vom_id = "", vom_name = "", vom_order = "", vom_look = "", vom_ok = "", vom_manage = "", vom_status = "";
    ImageButton closeBtn;
    Dialog dialogReport;
    TextView confirm;
    EditText vom_order_et;
    RadioButton vom_look0_rb, vom_look1_rb, vom_ok0_rb, vom_ok1_rb, vom_manage0_rb, vom_manage1_rb, vom_status0_rb,
            vom_status1_rb;
    String vm_id = "";
    //重复提交
    boolean doSumit = true;


    /**
     * ButterKnife.bind must run before init, because init uses the bound views straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_yeweihui_oa_manage_yeweihuimember_layout);
        ButterKnife.bind(this);
        this.context = this;
        init();

    }

    public void init() {

        // A missing key reads as "", which still gets sent in the "/token/" path segment.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        users_id = SharedPreferences.getInstance().getString("users_id", "");
        Intent intent = getIntent();
        // If the intent is null, village_id keeps its initial "", so the first getThead goes to
        // the empty state.
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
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
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        // The error state's retry button repeats the request for the current pageIndex.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getThead();//点击之后马上获取数据,

            }
        });
        // doSumit starts true, so deleteThread refuses with "请等待" until the first list response
        // arrives and mHandle clears the flag.
        emptyLayout.showLoading();   //打开这个页面马上进入初始化数据
        doSumit = true;
        //请求网络接口
        pageIndex = 1;
        // Page 1 is requested after initRefresh, because the reply handler writes into the adapter
        // that initRefresh creates.
        getThead();
        topTitle.setText("业委会成员管理");

    }

    /**
     * Sets up the back and add buttons, then builds the member edit dialog once: a role spinner,
     * an order field and four pairs of radio buttons that write into the vom_* fields.
     */
    private void eventView() {

        //返回按钮处理事件
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (ClickCheck.isFastClick()) {
                    return;
                }
                finish();

            }
        });

        //create btn
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }

                // Add and edit both use request code 100, so onActivityResult reloads the list
                // after either screen returns.
                Intent intent = new Intent(context, YeweihuiOaAddMemberActivity.class);
                intent.putExtra("village_title", village_title);
                intent.putExtra("village_id", village_id);
                startActivityForResult(intent, 100);


            }
        });

        //修改窗口事件处理事件
        name_list = new ArrayList<String>();
        // Index 0 is a placeholder prompt; the spinner listener ignores it, so the three roles are
        // positions 1 to 3.
        name_list.add("请选择");
        name_list.add("主任");
        name_list.add("副主任");
        name_list.add("委员");

        // The dialog is sized by screen fraction instead of by its layout; the window attributes
        // below are applied after setContentView.
        dialogReport = new Dialog(context, R.style.alert_dialog);
        final View view = LayoutInflater.from(context).inflate(R.layout.change_member_layout, null);
        closeBtn = (ImageButton) view.findViewById(R.id.closeBtn);
        confirm = (TextView) view.findViewById(R.id.ok_btn);
        vom_name_sp = (Spinner) view.findViewById(R.id.vom_name_sp);
        vom_order_et = (EditText) view.findViewById(R.id.vom_order);
        vom_look0_rb = (RadioButton) view.findViewById(R.id.vom_look0);
        vom_look1_rb = (RadioButton) view.findViewById(R.id.vom_look1);
        vom_ok0_rb = (RadioButton) view.findViewById(R.id.vom_ok0);
        vom_ok1_rb = (RadioButton) view.findViewById(R.id.vom_ok1);
        vom_manage0_rb = (RadioButton) view.findViewById(R.id.vom_manage0);
        vom_manage1_rb = (RadioButton) view.findViewById(R.id.vom_manage1);
        vom_status0_rb = (RadioButton) view.findViewById(R.id.vom_status0);
        vom_status1_rb = (RadioButton) view.findViewById(R.id.vom_status1);

        TextView deleteBtn = (TextView) view.findViewById(R.id.delete_btn);


        //定义一个ArrayAdapter适配器，指定泛型类型，并且设置下拉列表的显示样式
        purpose_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, name_list);
        //设置下拉列表中每一个条目的样式
        purpose_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        /* 将purpose_adapter 添加到spinner中 */
        vom_name_sp.setAdapter(purpose_adapter);

        /* 添加Spinner事件监听 */
        vom_name_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Picking the placeholder at position 0 leaves vom_name at its previous value
                // rather than clearing it.
                if (position > 0) {
                    vom_name = name_list.get(position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });


        dialogReport.setContentView(view);
        dialogReport.setCanceledOnTouchOutside(true);
        // Minimum height is 23% of Utils.heightApp, for example 1920 gives 441 px; the width below
        // is 75% of Utils.widthApp, so 1080 gives 810 px.
        view.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialogReport.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogReport.dismiss();
            }
        });


        deleteBtn.setVisibility(View.VISIBLE);


        // Each listener unchecks its partner so that only one of the pair stays checked. For look,
        // ok and manage, the "0" button stores "1" and the "1" button stores "0"; the status pair
        // stores the matching digit.
        vom_look0_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vom_look1_rb.setChecked(false);
                    vom_look = "1";

                }

            }
        });

        vom_look1_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vom_look0_rb.setChecked(false);
                    vom_look = "0";

                }

            }
        });


        vom_ok0_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vom_ok1_rb.setChecked(false);
                    vom_ok = "1";

                }

            }
        });

        vom_ok1_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vom_ok0_rb.setChecked(false);
                    vom_ok = "0";

                }

            }
        });


        vom_manage0_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vom_manage1_rb.setChecked(false);
                    vom_manage = "1";

                }

            }
        });

        vom_manage1_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vom_manage0_rb.setChecked(false);
                    vom_manage = "0";

                }

            }
        });


        vom_status0_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vom_status1_rb.setChecked(false);
                    vom_status = "0";

                }

            }
        });


        vom_status1_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vom_status0_rb.setChecked(false);
                    vom_status = "1";

                }

            }
        });


    }

    /**
     * Only requestCode is checked, so cancelling out of the add or edit screen still clears the
     * list and reloads page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {

            pageIndex = 1;
            // The adapter is cleared before the refetch, so rows from earlier pages are not shown
            // twice after page 1 comes back.
            oaYeweihuiMemberRecyclerAdapter.clear();
            getThead();

        }

    }

    /**
     * Runs from mHandle on the main thread. When "count" is 0 the adapter is left as it was and
     * nothing is drawn, while the empty layout is already hidden.
     */
    private void getMemberData() {
        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        // A missing or non-numeric "count" throws here; getData catches it and shows the parse
        // error.
        int count = Integer.parseInt(JSON.parseObject(memberData).getString("count"));
        if (count > 0) {
            final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(memberData, "list"); //进入adapter
            // pageCount is only updated when count is above 0, so an empty page keeps the previous
            // limit.
            pageCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, memberData, "pagecount"));
            // The Handler was created on the main thread, so this Runnable runs at once;
            // setAdapter is called again on every page with the same adapter instance.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    oaYeweihuiMemberRecyclerAdapter.setData(finalDataList);
                    ymemberRecyclerView.setAdapter(oaYeweihuiMemberRecyclerAdapter);
                }
            });

        }
        // Closes the load-more spinner whether or not the page had rows, so an empty later page
        // doesn't leave it running.
        if (ymemberBgaRefresh.isLoadingMore()) {
            ymemberBgaRefresh.endLoadingMore();

        }

    }

    /**
     * Configures the refresh layout and recycler, creates the adapter with a row callback for edit
     * and delete, and sets the pull-down and load-more handlers that drive pageIndex.
     */
    private void initRefresh() {

        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        ymemberBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        ymemberRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ymemberRecyclerView.setHasFixedSize(true);
        ymemberRecyclerView.setNestedScrollingEnabled(false);

        // The adapter puts "id|name" in each button's tag; info[0] becomes vom_id and info[1] the
        // member name.
        oaYeweihuiMemberRecyclerAdapter = new OaYeweihuiMemberRecyclerAdapter(users_id, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

                String[] info = view.getTag().toString().split("\\|");
                vom_id = info[0];
                String name = info[1];
                // A manager value of "-1" from AppContext blocks both edit and delete, but the
                // clicked id has already been stored in vom_id.
                if ("-1".equals(AppContext.getInstance().getManager())) {
                    Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                    return;  //没有权限直接返回
                }

                // Any button other than member_edit_btn is treated as a delete request.
                if (view.getId() == R.id.member_edit_btn) {

                    Intent intent = new Intent(context, EditYeweihuiOkManageMemberActivity.class);

                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    intent.putExtra("name", name);
                    intent.putExtra("vom_id", vom_id);
                    startActivityForResult(intent, 100);

                } else {

                    // The delete only goes ahead after the user confirms; cancelling does nothing.
                    DialogUtils.showMyDialog(context,  "提示",  "确定删除此业委会成员？",
                            "确定", "取消",
                            new DialogUtils.DialogMessageClick2() {
                                @Override
                                public void onSureClick() {

                                    deleteThread(vom_id);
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

                // Pull-down always restarts at page 1 and clears the rows before the new request.
                pageIndex = 1;
                oaYeweihuiMemberRecyclerAdapter.clear();
                getThead();
                // The refresh indicator closes as soon as the request is sent, not when the reply
                // arrives; mHandle updates the list later.
                ymemberBgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

                // With pageCount 3, pages 2 and 3 are fetched; at pageIndex 3 the else branch
                // stops loading, and returning false tells the layout that no more pages exist.
                if (pageIndex < pageCount) {
                    pageIndex++;
                    getThead();
                    return true;

                } else {
                    ymemberBgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });

    }

    /**
     * Builds the list URL from path segments, "/token/<token>/village_id/<id>/p/<pageIndex>",
     * under "Villageokmember/index", and hands it to UtilTools.doThead, which replies to mHandle.
     */
    private void getThead() {

        // Without a village id no request is made, so mHandle never runs and doSumit stays as it
        // was.
        if(!TextUtils.isEmpty( village_id) ){
            String url = "";
            String parame = "/token/" + token;
            parame = parame + "/village_id/" + village_id;

            parame = parame + "/p/" + pageIndex;

            url = AppHttpOpenUrl.getUrl(
                    "Villageokmember/index",
                    parame
            );
            UtilTools.doThead(mHandle, url);

        }else{
            emptyLayout.showEmpty();
        }




    }


    /**
     * Handles the list reply. The Bundle's "status" is "0" on success, "msg" is the message text
     * and "data" is the raw body. The empty layout is hidden first, so the list shows unless the
     * error state replaces it.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //参数说明，message里面的status为0表示成功获取数据，不为0表示失败。msg里面是返回的提示信息，data里面是返回的数据。
            emptyLayout.hide();
            // A missing "status" reads as null, which is not "0", so it is treated as an error.
            Bundle b = msg.getData();// 获取子线程的值
            String status = b.getString("status");
            String msgStr = b.getString("msg");

            if (!("0").equals(status)) {//非正常情况全部提示msg
                emptyLayout.showError(R.drawable.ic_error, msgStr);

            } else {
                String str = b.getString("data");

               getData(str);

            }
            // Clears the delete guard after any list reply, success or failure, which is what
            // first allows deletes.
            doSumit = false;

        }

    };


    /**
     * Stores the body's "result" as a string and renders it; any exception here or in
     * getMemberData, such as bad JSON or a non-numeric count, shows the parse error state instead
     * of crashing.
     */
    private void getData(String str) {
        try {
            memberData = (JSON.parseObject(str)).getString("result");
            mainLayout();

        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }


    /**
     * Only passes through to getMemberData.
     */
    private void mainLayout() {

        getMemberData();

    }

    /**
     * Sends the delete with village_id, vom_id and token as form parameters to
     * "Villageokmember/delete"; the reply goes to mHandleDeleteMember.
     */
    private void deleteThread(String vom_id) {

        String url = AppHttpOpenUrl.getUrl("Villageokmember/delete");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("vom_id", vom_id);
        params.put("token", token);

        // The map is passed through AppHttpOpenUrl.setHashMap before sending, and the request uses
        // the returned map.
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.setDoLoop(true);
        // Runs only when no list load or delete is pending; setting doSumit true here blocks a
        // second delete until mHandleDeleteMember clears it.
        if(!doSumit) {
            loaddialog.show();
            doSumit = true;
            UtilTools.doThead(mHandleDeleteMember, url, params);
        }else{
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
        }



    }


    /**
     * Handles the delete reply on the main thread: it closes the loading dialog, shows the server
     * message on failure, or passes the body to getDeleteData.
     */
    Handler mHandleDeleteMember = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //参数说明，message里面的status为0表示成功获取数据，不为0表示失败。msg里面是返回的提示信息，data里面是返回的数据。
            Bundle b = msg.getData();// 获取子线程的值
            String status = b.getString("status");
            String msgStr = b.getString("msg");


            // The dialog is dismissed before the status check, so it closes on success and on
            // failure alike.
            loaddialog.dismiss();
            if (!("0").equals(status)) {//非正常情况全部提示msg
                Toast.makeText(context, msgStr, Toast.LENGTH_SHORT).show();
            } else {
                String str = b.getString("data");
               getDeleteData(str);

            }
            // Clears the guard whatever the outcome, so the user can try the delete again after a
            // failure.
            doSumit = false;

        }

    };

    /**
     * An empty body ends here without a message.
     */
    private void getDeleteData(String str) {
        if(TextUtils.isEmpty(str))  return;
        try {
            // Only a body whose own status is "0" goes on; a refused delete or malformed JSON
            // leaves the row and shows nothing.
            if (!"0".equals(JSON.parseObject(str).getString("status"))) return;

            // Removes the row matching the vom_id field, which is the id last set by the row-click
            // callback, not the argument that was sent to deleteThread.
            oaYeweihuiMemberRecyclerAdapter.deleteRefreshData(vom_id);
            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {

        }
    }






}
