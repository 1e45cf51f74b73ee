/*
 * Shows the members of one village's committee, fetched page by page and optionally filtered by a
 * phone keyword, and lets the user give a chosen member a position, a sort order and four flags.
 * init reads the village from the Intent, wires the views and builds one reusable settings dialog,
 * then getThead fetches a page; UtilTools.doThead reports back through mHandle, which passes the
 * payload through getData and mainLayout into getMemberRefresh to fill the adapter. Tapping a
 * row's member_ok_btn records vm_id and opens the dialog. On confirm, the input is checked and
 * getAddThead sends the update to mHandleAdd, whose getDataAdd marks that row in the adapter on
 * success. The fields page, keyWord, vm_id and the vom_* values are shared state read by the
 * network methods.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaMemberManageAddRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiOaAddMemberActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.ymember_bga_refresh)
    BGARefreshLayout ymemberBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.ymember_recycler_view)
    RecyclerView ymemberRecyclerView;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.keyword_edit)
    EditText keywordEdit;
    /**
     * One-based page number sent as the "/p/" path segment; searches reset it to 1 and load-more
     * increments it.
     */
    int page = 1;
    String
            village_id = "",
            village_title = "",
            memberData = "";
    boolean doSumit = false;
    ZLoadingDialog loaddialog,dialog;
    private Context context;
    /**
     * Replaced on each load with only the "list" array of the latest response, not an accumulation
     * of pages.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Total page count parsed from each list response; load-more only fetches while page is below
     * it.
     */
    int pagecount;
    OaMemberManageAddRecyclerAdapter oaMemberManageAddRecyclerAdapter;
    /**
     * Built once in eventView and reused for every member, so its inputs keep the last values
     * entered between openings.
     */
    Dialog dialogReport;
    ImageButton closeBtn;
    TextView confirm;
    Spinner vom_name_sp;
    EditText vom_order_et;
    RadioButton vom_look0_rb, vom_look1_rb, vom_ok0_rb, vom_ok1_rb, vom_manage0_rb, vom_manage1_rb, vom_status0_rb, vom_status1_rb;
    private ArrayAdapter<String> purpose_adapter;
    private List<String> name_list;
    /**
     * Values sent by getAddThead; vom_name stays empty until a real spinner entry is picked, which
     * the confirm check relies on.
     */
    String vom_name = "";
    String vom_order = "";
    String vom_look = "";
    String vom_ok = "";
    String vom_manage = "";
    String vom_status = "";
    /**
     * Tag of the last row button clicked, identifying which member the update and the later
     * refreshData call apply to.
     */
    String vm_id = "";
    String token;
    String keyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_yeweihui_oa_manage_addmember_layout);
        ButterKnife.bind(this);
        context = this;
        // init must run after ButterKnife.bind, because it dereferences the bound views
        // immediately.
        init();
    }

    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        } else {
            backBtn.callOnClick();
        }
        eventView();
        // The stored token is appended to the list URL path and also sent as a parameter of the
        // update; it falls back to "" when none is stored.
        token = SharedPreferences.getInstance().getString("ui_token","");
        topTitle.setText("添加业委会成员");
        loaddialog = new ZLoadingDialog(context);
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // initRefresh creates the adapter, which getMemberRefresh and the search handlers
        // dereference, so it has to run before the first getThead.
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        // Shows the loading state before the first request; mHandle hides it or replaces it with
        // an error when the answer arrives.
        emptyLayout.showLoading();
        page = 1;
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new search starts again from page 1 and clears the adapter before fetching, so
                // results of the previous keyword are not mixed in.
                keyWord = keywordEdit.getText().toString();
                page = 1;
                oaMemberManageAddRecyclerAdapter.clear();
                getThead();
                emptyLayout.showLoading();
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's state, so here it hides the keyboard that
                // was open for typing the keyword.
                if (imm != null)
                    imm.toggleSoftInput(0, 0);
            }
        });

        keywordEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keywordEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        keywordEdit.setSingleLine(true);
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled and consumed (true); any other action
                // returns false and gets the editor's default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = keywordEdit.getText().toString();
                    page = 1;
                    oaMemberManageAddRecyclerAdapter.clear();
                    getThead();
                    emptyLayout.showLoading();
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.toggleSoftInput(0, 0);
                    return true;
                } else {
                    return false;
                }
            }
        });

        dialogReport = new Dialog(context, R.style.alert_dialog);
        View vl = LayoutInflater.from(context).inflate(R.layout.change_member_layout, null);

        closeBtn = (ImageButton) vl.findViewById(R.id.closeBtn);
        confirm = (TextView) vl.findViewById(R.id.ok_btn);
        vom_name_sp = (Spinner) vl.findViewById(R.id.vom_name_sp);
        vom_order_et = (EditText) vl.findViewById(R.id.vom_order);
        vom_look0_rb = (RadioButton) vl.findViewById(R.id.vom_look0);
        vom_look1_rb = (RadioButton) vl.findViewById(R.id.vom_look1);
        vom_ok0_rb = (RadioButton) vl.findViewById(R.id.vom_ok0);
        vom_ok1_rb = (RadioButton) vl.findViewById(R.id.vom_ok1);
        vom_manage0_rb = (RadioButton) vl.findViewById(R.id.vom_manage0);
        vom_manage1_rb = (RadioButton) vl.findViewById(R.id.vom_manage1);
        vom_status0_rb = (RadioButton) vl.findViewById(R.id.vom_status0);
        vom_status1_rb = (RadioButton) vl.findViewById(R.id.vom_status1);

        // Index 0 is a placeholder prompt; the selection listener ignores it, so choosing "委员"
        // (index 3) sets vom_name to "委员", and going back to index 0 leaves "委员" in place.
        name_list = new ArrayList<>();
        name_list.add("请选择");
        name_list.add("主任");
        name_list.add("副主任");
        name_list.add("委员");
        purpose_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, name_list);
        purpose_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vom_name_sp.setAdapter(purpose_adapter);
        vom_name_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0){
                    vom_name = name_list.get(i);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        dialogReport.setContentView(vl);
        dialogReport.setCanceledOnTouchOutside(true);
        // The dialog is sized from the app area: at least 23% of its height tall and 75% of its
        // width wide, so a 1080 px wide area gives an 810 px wide dialog.
        vl.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialogReport.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReport.dismiss();
            }
        });
        // Default choices: the "1" buttons of look, ok and manage and the "0" button of status
        // start checked, and each matching value starts as "0".
        vom_look1_rb.setChecked(true);
        vom_ok1_rb.setChecked(true);
        vom_manage1_rb.setChecked(true);
        vom_status0_rb.setChecked(true);
        vom_look = "0";
        vom_ok = "0";
        vom_manage = "0";
        vom_status = "0";
        // For look, ok and manage the "0" button stores "1" and the "1" button stores "0", while
        // for status the button suffix equals the stored value; each listener also unchecks its
        // partner to keep the pair exclusive.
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

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order (position chosen, order not empty, order numeric per
                // Tools.isNumeric); the first failure shows a prompt and stops before any request.
                vom_order = vom_order_et.getText().toString().trim();
                if (TextUtils.isEmpty(vom_name)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入职位名称!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(vom_order)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入排序!", "确定", "", null);
                    return;
                }
                if (!Tools.isNumeric(vom_order)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入排序必须是数字!", "确定", "", null);
                    return;
                }
                getAddThead();
            }
        });
    }

    /**
     * Receives the list response as a Bundle holding status, msg and data; status "0" means
     * success and anything else shows msg on the error view, whose retry button calls getThead
     * again.
     */
    Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            emptyLayout.hide();
            Bundle bundle = null;
            bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, msg);
            } else {
                String data = bundle.getString("data");
                getData(data);
            }
        }
    };

    /**
     * Runs inside getData's try block, so a missing or non-numeric "pagecount" makes
     * Integer.parseInt throw and ends in the parse-error view.
     */
    private void getMemberRefresh() {
        // ParentBusiness reads a static context, so it is set before its parsing helpers are
        // called.
        ParentBusiness.context = context;
        dataList = ParentBusiness.dataMakeJsonToArray(memberData, "list");
        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, memberData, "pagecount"));
        final List<Map<String, String>> finalDataList = dataList;
        // The list is handed to the adapter via setData and the adapter is reattached; since this
        // is reached from mHandle on the main thread, runOnUiThread runs the block immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                oaMemberManageAddRecyclerAdapter.setData(finalDataList);
                ymemberRecyclerView.setAdapter(oaMemberManageAddRecyclerAdapter);
                emptyLayout.hide();
            }
        });

        // Stops the load-more animation left running when onBGARefreshLayoutBeginLoadingMore
        // returned true.
        if (ymemberBgaRefresh.isLoadingMore()) {
            ymemberBgaRefresh.endLoadingMore();
        }
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView
                .setLoadingMoreText("加载中……");
        ymemberBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        ymemberRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ymemberRecyclerView.setHasFixedSize(true);
        ymemberRecyclerView.setNestedScrollingEnabled(false);
        // 点击成员按钮时记下 vm_id 并弹出设置对话框
        oaMemberManageAddRecyclerAdapter = new OaMemberManageAddRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // vm_id is taken from the tag of any reported click, but only member_ok_btn opens
                // the settings dialog.
                vm_id = view.getTag().toString();
                if (view.getId() == R.id.member_ok_btn) {
                    dialogReport.show();
                }
            }

        });
        ymemberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down does not reload; the refresh ends at once and, on the first page, only
                // the pull-down hint text is changed.
                ymemberBgaRefresh.endRefreshing();
                if (page <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 3 and page 2, page becomes 3 and that page is fetched;
                // at page 3 it returns false and only sets the hint text.
                if (page < pagecount) {
                    page++;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });

    }

    /**
     * Builds a path-style query, for example village "12", page 2 and keyword "138" give
     * "/village_id/12/vm_ok/1/p/2/vm_tel/138", which is then prefixed with "/token/" and the
     * token; an empty village_id shows the empty view and sends nothing.
     */
    private void getThead() {
        if (!TextUtils.isEmpty(village_id)) {
           String getUrl = "";
           getUrl += "/village_id/" + village_id;
            getUrl += "/vm_ok/1";
            getUrl += "/p/" + page;
            if (!TextUtils.isEmpty(keyWord)) {
                // The keyword is inserted into the path as typed, with no encoding, and is sent as
                // the vm_tel segment.
                getUrl += "/vm_tel/" + keyWord;
            }
            String base_url= AppHttpOpenUrl.getUrl("Villagemember/memberlist","/token/"+token+getUrl);
            UtilTools.doThead(mHandle, base_url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * memberData is stored before parsing because getMemberRefresh reads it from the field;
     * parseObject is called only to reject malformed JSON, and its result is discarded.
     */
    private void getData(String data) {
        try {
            memberData = data;
            JSON.parseObject(data);
            mainLayout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error,"数据解析错误!");
        }
    }

    private void mainLayout() {
        getMemberRefresh();
    }

    /**
     * Handles the update response; the loading dialog is dismissed first, and any exception from
     * that is swallowed so the result is still processed.
     */
    Handler mHandleAdd = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            try {
                loaddialog.dismiss();
            } catch (Exception e) {

            }
            Bundle bundle = null;
            bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            // A failure at this level only shows a short toast with msg; the dialog is already
            // closed, so the user has to reopen it from the row.
            if (!"0".equals(status)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else {
                String data = bundle.getString("data");
                getDataAdd(data);
            }
        }
    };

    private void getAddThead() {
        // The settings dialog closes before the request is sent, and the loader shown here is
        // dismissed in mHandleAdd.
        dialogReport.dismiss();
        loaddialog.show();
        String base_url;
        HashMap<String, String> param_map = new HashMap<>();

        base_url = AppHttpOpenUrl.getUrl("Villageokmember/update");
        param_map.put("vom_name", vom_name);
        param_map.put("vom_order", vom_order);
        param_map.put("vom_look", vom_look);
        param_map.put("vom_ok", vom_ok);
        param_map.put("vom_manage", vom_manage);
        param_map.put("vom_status", vom_status);
        param_map.put("village_id", village_id);
        param_map.put("vm_id", vm_id);
        param_map.put("token", token);

        // The parameters go through AppHttpOpenUrl.setHashMap and the map it returns is what
        // doThead sends to mHandleAdd.
        HashMap<String, String> signMaps = AppHttpOpenUrl.setHashMap(param_map);
        UtilTools.doThead(mHandleAdd, base_url, signMaps);
    }

    private void getDataAdd(String data) {
        try {
            // The data payload carries its own status and msg, checked in addition to the Bundle
            // status that mHandleAdd already tested.
            JSONObject jsonObject = JSON.parseObject(data);
            String msg = jsonObject.getString("msg");
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                DialogUtils.showMyDialog(context, "提示", "设置成功!", "确定", "", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {
                        // After success the row for vm_id is updated in the adapter with "1"
                        // instead of fetching the list again.
                        oaMemberManageAddRecyclerAdapter.refreshData(vm_id,"1");
                    }

                    @Override
                    public void onCancleClick() {

                    }
                });
            } else {
                RxToast.showToast(msg);
            }
        } catch (Exception e) {
            // Any exception while parsing the payload or showing the dialog ends in this generic
            // failure prompt.
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }
}
