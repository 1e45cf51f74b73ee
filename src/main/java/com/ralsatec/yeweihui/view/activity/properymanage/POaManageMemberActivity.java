/*
 * Lists, adds, edits and deletes the property staff of one village through a paged list and a
 * single reusable edit dialog. init reads the login token from preferences and the village id from
 * the intent, then builds the dialog, the refresh layout and the adapter before requesting page p
 * with getThead. The list reply goes mHandle → getData → mainLayout → getMemberRefresh, which
 * fills the adapter. Tapping a row stores its tag in pm_id and fetches the details (baseThread →
 * mHandleView), which fill the dialog; the add button resets pm_id to "0" and clears the dialog
 * instead. On confirm, the pm_* fields go to either the update or the delete request, each
 * answered by its own Handler.
 */
package com.ralsatec.yeweihui.view.activity.properymanage;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.properyoa.OaProperyManageMemberRecyclerAdapter;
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
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物业人员管理
 */
public class POaManageMemberActivity extends BaseActivity {

    /**
     * These views are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.pmember_emptylayout01)
    EmptyLayout pmemberEmptylayout01;
    @BindView(R.id.properymember_bga_refresh)
    BGARefreshLayout properymemberBgaRefresh;
    @BindView(R.id.properymember_bga_recycler)
    RecyclerView properymemberBgaRecycler;
    @BindView(R.id.add_propery_member_btn)
    Button addProperyMemberBtn;

    /**
     * Set to this in onCreate before init runs, and used for every dialog, toast and the adapter.
     */
    Context context;
    /**
     * init overwrites this with an intent extra, which may be null. getThead treats null and ""
     * alike through TextUtils.isEmpty.
     */
    String village_id = "";
    String village_title = "";
    String pv_id = "";
    String content = "";

    ZLoadingDialog zLoadingDialog;
    /**
     * 数据对象数组列表
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Raw JSON of the last list reply, stored by getData and parsed again by getMemberRefresh.
     */
    String memberData = "";

    /**
     * 刷新插件
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * 适配器
     */
    OaProperyManageMemberRecyclerAdapter oaProperyManageMemberRecyclerAdapter;


    //登录信息
    String token;
    /**
     * Sent as the /p/ path segment. It starts at the int default 0 and only load-more raises it,
     * and only while it is below pagecount.
     */
    int p;      //页码
    /**
     * Taken from result.pagecount of the last list reply that had a count above zero. It stays 0
     * before that, so load-more does nothing until then.
     */
    int pagecount;

    /**
     * 编辑参数
     */
    Dialog dialogReport;
    ImageButton closeBtn;
    /**
     * Dialog widgets, looked up once in eventView and reused for every add and edit.
     */
    EditText pm_name_et, pm_tel_et, pm_postion_et, pm_order_et;
    RadioButton pm_look_rb1, pm_look_rb2, pm_ok_rb1, pm_ok_rb2, pm_manage_rb1, pm_manage_rb2, pm_del_rb1, pm_del_rb2;
    Button ok_btn;
    RadioGroup rg1, rg2, rg3, rg4;
    String pm_name = "";
    String pm_tel = "";
    String pm_postion = "";
    String pm_order = "";
    /**
     * Each permission field holds "1" when its rb1 button is checked and "0" otherwise. The radio
     * group listeners, the add button and mHandleView keep the field and the buttons in step.
     */
    String pm_look = "";
    String pm_ok = "";
    String pm_manage = "";
    /**
     * Not sent to the server. It only decides on confirm whether the update or the delete request
     * runs.
     */
    String pm_del = "";
    /**
     * "0" after the add button is pressed, otherwise the tag of the tapped row. It is sent as
     * pm_id by the update, delete and view requests.
     */
    String pm_id = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before init, because
        // init uses the bound views.
        setContentView(R.layout.fragment_propery_manage_member_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    /**
     * Order matters here: eventView and initRefresh create the dialog and the adapter before the
     * first list request goes out.
     */
    public void init() {
        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        // Empty when no token is stored. It is then sent as-is in the URL and in the request maps.
        token = sharedPreferences.getString("ui_token", "");
        Intent intent = getIntent();
        // When there is no intent, the fields keep their "" defaults, so getThead shows the empty
        // view.
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            pv_id = intent.getStringExtra("pv_id");
            village_title = intent.getStringExtra("village_title");
        }
        eventView();
        topTitle.setText("物业人员");
        initRefresh();
        pmemberEmptylayout01.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新加载数据
                getThead();
            }
        });
        // The loading view stays up until mHandle hides it on the reply.
        pmemberEmptylayout01.showLoading();
        //请求
        getThead();
        // Built after the first list request, because only the save, delete and view requests show
        // and dismiss it.
        zLoadingDialog = new ZLoadingDialog(context);
        zLoadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
    }

    /**
     * 事件与编辑窗口
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 窗口
        dialogReport = new Dialog(context, R.style.alert_dialog);
        // One dialog instance serves both adding and editing, so its fields keep their last values
        // until something resets them.
        LayoutInflater inflater = LayoutInflater.from(context);
        // 获取布局
        View view = inflater.inflate(R.layout.dialog_propery_member, null);
        // 控件
        closeBtn = (ImageButton) view.findViewById(R.id.closeBtn);
        pm_name_et = (EditText) view.findViewById(R.id.pm_name_et);
        pm_tel_et = (EditText) view.findViewById(R.id.pm_tel_et);
        pm_postion_et = (EditText) view.findViewById(R.id.pm_postion_et);
        pm_order_et = (EditText) view.findViewById(R.id.pm_order_et);
        pm_look_rb1 = (RadioButton) view.findViewById(R.id.pm_look_rb1);
        pm_look_rb2 = (RadioButton) view.findViewById(R.id.pm_look_rb2);
        pm_ok_rb1 = (RadioButton) view.findViewById(R.id.pm_ok_rb1);
        pm_ok_rb2 = (RadioButton) view.findViewById(R.id.pm_ok_rb2);
        pm_manage_rb1 = (RadioButton) view.findViewById(R.id.pm_manage_rb1);
        pm_manage_rb2 = (RadioButton) view.findViewById(R.id.pm_manage_rb2);
        pm_del_rb1 = (RadioButton) view.findViewById(R.id.pm_del_rb1);
        pm_del_rb2 = (RadioButton) view.findViewById(R.id.pm_del_rb2);
        ok_btn = (Button) view.findViewById(R.id.ok_btn);
        rg1 = (RadioGroup) view.findViewById(R.id.rg1);
        rg2 = (RadioGroup) view.findViewById(R.id.rg2);
        rg3 = (RadioGroup) view.findViewById(R.id.rg3);
        rg4 = (RadioGroup) view.findViewById(R.id.rg4);

        // 设置布局
        dialogReport.setContentView(view);
        dialogReport.setCanceledOnTouchOutside(true);
        // Minimum height is 23% and width 75% of the values from Utils. For example, a width of
        // 1080 gives a dialog 810 wide.
        view.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        // 设置宽度
        Window window = dialogReport.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER; // 设置居中显示
        window.setAttributes(lp);
        // The defaults check every rb2 button and set each matching field to "0", the same state
        // the add button restores.
        pm_look_rb2.setChecked(true);
        pm_ok_rb2.setChecked(true);
        pm_manage_rb2.setChecked(true);
        pm_del_rb2.setChecked(true);
        pm_look = "0";
        pm_ok = "0";
        pm_manage = "0";
        pm_del = "0";
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the newly checked id. Anything other than rb1's id, including -1 when the
                // group is cleared, maps to "0". Calling setChecked elsewhere also fires this
                // listener.
                if (i == pm_look_rb1.getId()) {
                    pm_look = "1";
                } else {
                    pm_look = "0";
                }
            }
        });
        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == pm_ok_rb1.getId()) {
                    pm_ok = "1";
                } else {
                    pm_ok = "0";
                }
            }
        });
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == pm_manage_rb1.getId()) {
                    pm_manage = "1";
                } else {
                    pm_manage = "0";
                }
            }
        });
        rg4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == pm_del_rb1.getId()) {
                    pm_del = "1";
                } else {
                    pm_del = "0";
                }
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReport.dismiss();
            }
        });
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is read only at confirm time. The checks run in the order phone, name,
                // position, order, and the first empty one shows a prompt and returns with the
                // dialog still open.
                pm_tel = pm_tel_et.getText().toString();
                pm_name = pm_name_et.getText().toString();
                pm_postion = pm_postion_et.getText().toString();
                pm_order = pm_order_et.getText().toString();
                if (TextUtils.isEmpty(pm_tel)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入物业人员注册账号手机!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(pm_name)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入物业人员姓名!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(pm_postion)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入物业人员职位!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(pm_order)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入物业人员排序!", "确定", "", null);
                    return;
                }
                // pm_del "0" sends an update with every field. "1" sends a delete with only
                // village_id, pm_id and token, but the four text fields must still be filled to
                // get here.
                if ("0".equals(pm_del)) {
                    //修改
                    saveThread();
                } else {
                    //删除
                    delThread();
                }
                // The dialog closes as soon as the request is started, before its reply arrives.
                dialogReport.dismiss();
            }
        });
        //点击添加
        addProperyMemberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pm_id "0" marks a new member for the update request. The fields and the radio
                // state are reset because the dialog is shared with editing.
                pm_id = "0";
                pm_tel_et.setText("");
                pm_name_et.setText("");
                pm_postion_et.setText("");
                pm_order_et.setText("");
                pm_look_rb2.setChecked(true);
                pm_ok_rb2.setChecked(true);
                pm_manage_rb2.setChecked(true);
                pm_del_rb2.setChecked(true);
                pm_look = "0";
                pm_ok = "0";
                pm_manage = "0";
                pm_del = "0";
                dialogReport.show();
            }
        });
    }

    /**
     * 加载刷新
     */
    private void initRefresh() {
        // 实例化加载刷新
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        properymemberBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        properymemberBgaRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        properymemberBgaRecycler.setHasFixedSize(true);
        properymemberBgaRecycler.setNestedScrollingEnabled(false);
        // 事件
        properymemberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down only ends the refresh animation and does not reload anything. The hint
                // text changes while p is 0 or 1.
                properymemberBgaRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 3 and p at 0, three load-mores request pages 1, 2 and 3;
                // the fourth returns false, so the layout stops loading.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                }
                return false;
            }
        });
        //实例化适配器
        oaProperyManageMemberRecyclerAdapter = new OaProperyManageMemberRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // The adapter passes back the clicked view, whose tag holds the member id used by
                // the view request.
                pm_id = view.getTag().toString();
                baseThread();
            }
        });
    }

    /**
     * 加载数据
     */
    private void getMemberRefresh() {
        // Assigned before the ParentBusiness helpers below are called.
        ParentBusiness.context = this.context;
        JSONObject jsonObject = JSON.parseObject(memberData);
        //数据
        int number = Integer.parseInt(jsonObject.getJSONObject("result").getString("count"));
        // A count of 0 leaves dataList, pagecount and the adapter exactly as they were.
        if (number > 0) {
            // The page's list replaces dataList rather than being appended to it, so the adapter
            // shows only the latest page fetched.
            dataList = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("result"), "list");

            //总页数
            pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, jsonObject.getString("result"), "pagecount"));

            // runOnUiThread runs at once when already on the UI thread and posts otherwise. Both
            // paths update the views there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //加载适配器
                    oaProperyManageMemberRecyclerAdapter.setData(dataList);
                    // The adapter is attached again on every filled reply, after its data is set.
                    properymemberBgaRecycler.setAdapter(oaProperyManageMemberRecyclerAdapter);
                    if (properymemberBgaRefresh.isLoadingMore()) {
                        properymemberBgaRefresh.endLoadingMore();
                    }
                }
            });
        }
    }


    //异步请求获取数据
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden before either branch. On failure the error view shows the
            // msg text, and its retry button calls getThead again.
            pmemberEmptylayout01.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String response = bundle.getString("data");
                //数据
                getData(response);
            } else {
                pmemberEmptylayout01.showError(R.drawable.ic_error, message);
            }
        }
    };

    /**
     * 拉取数据
     */
    private void getThead() {
        // With no village id no request is made and the empty view is shown.
        if (!TextUtils.isEmpty(village_id)) {
            String opraterUrl = "Properymember/index";
            String tokenParment = "/token/" + token;
            String villageParment = "/village_id/" + village_id;
            String pageStr = "/p/" + p;
            // Example: token "abc", village_id "5" and p 2 give "/token/abc/village_id/5/p/2",
            // passed to AppHttpOpenUrl.getUrl with the list path.
            String parment = tokenParment + villageParment + pageStr;
            String url = AppHttpOpenUrl.getUrl(opraterUrl, parment);
            UtilTools.doThead(mHandle, url);
        } else {
            pmemberEmptylayout01.showEmpty();
        }
    }

    private void getData(String response) {
        try {
            // Stored before parsing. This parse only checks that the reply is JSON, and its
            // failure, like any failure in mainLayout, lands in the catch below.
            memberData = response;
            JSON.parseObject(response);
            mainLayout();
        } catch (Exception e) {
            pmemberEmptylayout01.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }

    /**
     * 刷新数据
     */
    private void mainLayout() {
        //加载数据
        getMemberRefresh();
    }

    //更新拉取数据
    Handler mHandleSave = new Handler() {
        // The loading dialog closes on every reply. A failed request shows msg as a toast, while
        // success is checked a second time against the status inside data.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            zLoadingDialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String response = bundle.getString("data");
                //数据
                getDataSave(response);
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 修改 执行
     */
    public void saveThread() {
        // The same update path receives pm_id "0" when the dialog was opened by the add button.
        // pm_del is not part of this map.
        String url = AppHttpOpenUrl.getUrl("Properymember/update");
        HashMap<String, String> mapc = new HashMap<>();
        mapc.put("village_id", village_id);
        mapc.put("pm_id", pm_id);
        mapc.put("pm_name", pm_name);
        mapc.put("pm_postion", pm_postion);
        mapc.put("pm_order", pm_order);
        mapc.put("pm_tel", pm_tel);
        mapc.put("pm_look", pm_look);
        mapc.put("pm_ok", pm_ok);
        mapc.put("pm_manage", pm_manage);
        mapc.put("token", token);
        HashMap<String, String> maps = AppHttpOpenUrl.setHashMap(mapc);
        UtilTools.doThead(mHandleSave, url, maps);
        // The loading dialog is shown after the request is handed to doThead and is dismissed by
        // mHandleSave.
        zLoadingDialog.show();
    }

    private void getDataSave(String savedata) {
        try {
            JSONObject json = JSON.parseObject(savedata);
            String status = json.getString("status");
            // Both the Bundle status and this JSON status must be "0" for the list to reload.
            // Otherwise only the server msg is shown.
            if ("0".equals(status)) {
                Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                // The adapter is emptied and then page p is requested again, so the list reflects
                // the saved change.
                oaProperyManageMemberRecyclerAdapter.clear();
                //获取
                getThead();
            } else {
                Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    //删除拉取数据
    Handler mHandleDel = new Handler() {
        // Same contract as mHandleSave, but a successful reply goes to getDataDel.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            zLoadingDialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String response = bundle.getString("data");
                //数据
                getDataDel(response);
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 删除 执行
     */
    private void delThread() {
        // Uses pm_id from the row last opened, because delete is reachable only from the confirm
        // button after the dialog was filled.
        String url = AppHttpOpenUrl.getUrl("Properymember/delete");
        HashMap<String, String> mapc = new HashMap<>();
        mapc.put("village_id", village_id);
        mapc.put("pm_id", pm_id);
        mapc.put("token", token);
        HashMap<String, String> maps = AppHttpOpenUrl.setHashMap(mapc);
        UtilTools.doThead(mHandleDel, url, maps);
        zLoadingDialog.show();
    }

    private void getDataDel(String delData) {
        try {
            JSONObject json = JSON.parseObject(delData);
            String status = json.getString("status");
            // Only a status of "0", as for save, removes the row locally, matched by pm_id. The
            // list is not fetched again after a delete.
            if ("0".equals(status)) {
                oaProperyManageMemberRecyclerAdapter.deleteRefreshData(pm_id);
            }
        } catch (Exception e) {
        }
    }

    //查看
    Handler mHandleView = new Handler() {
        // Same Bundle contract as the other handlers. A successful reply goes to the like-named
        // method that fills the dialog.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            zLoadingDialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String response = bundle.getString("data");
                //数据
                mHandleView(response);
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 获取详情
     */
    private void baseThread() {
        // pm_id here is the row tag just stored by the adapter click.
        String url = AppHttpOpenUrl.getUrl("Properymember/view");
        HashMap<String, String> mapc = new HashMap<>();
        mapc.put("village_id", village_id);
        mapc.put("pm_id", pm_id);
        mapc.put("token", token);
        HashMap<String, String> maps = AppHttpOpenUrl.setHashMap(mapc);
        UtilTools.doThead(mHandleView, url, maps);
        zLoadingDialog.show();
    }

    /**
     * Each permission both checks its radio button and sets its field, so the fields match the
     * dialog even before the listeners fire.
     */
    private void mHandleView(String response) {
        try {
            JSONObject json = JSON.parseObject(response);
            String status = json.getString("status");
            if ("0".equals(status)) {
                // A missing result or vo throws, which the catch absorbs, leaving the fields as
                // they were.
                JSONObject voJson = json.getJSONObject("result").getJSONObject("vo");
                pm_name_et.setText(voJson.getString("pm_name"));
                pm_postion_et.setText(voJson.getString("pm_postion"));
                pm_order_et.setText(voJson.getString("pm_order"));
                pm_tel_et.setText(voJson.getString("pm_tel"));
                if ("1".equals(voJson.getString("pm_look"))) {
                    pm_look_rb1.setChecked(true);
                    pm_look = "1";
                } else {
                    pm_look_rb2.setChecked(true);
                    pm_look = "0";
                }
                if ("1".equals(voJson.getString("pm_ok"))) {
                    pm_ok_rb1.setChecked(true);
                    pm_ok = "1";
                } else {
                    pm_ok_rb2.setChecked(true);
                    pm_ok = "0";
                }
                if ("1".equals(voJson.getString("pm_manage"))) {
                    pm_manage_rb1.setChecked(true);
                    pm_manage = "1";
                } else {
                    pm_manage_rb2.setChecked(true);
                    pm_manage = "0";
                }
                // 打开已有人员时不保留上次的删除选择
                pm_del_rb2.setChecked(true);
                pm_del = "0";
            }
        } catch (Exception e) {
        }
        // Placed after the try, so the dialog opens once this method runs, even when the status is
        // not "0" or parsing failed.
        dialogReport.show();
    }
}
