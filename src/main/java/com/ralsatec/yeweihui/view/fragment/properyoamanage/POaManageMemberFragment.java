/*
 * Shows the property staff of one village as a paged list, and lets the user add, edit or delete a
 * staff member through one reusable dialog. The fragment arguments supply village_id, and the
 * token kept in SharedPreferences goes into every request. Each request goes out through
 * UtilTools.doThead, and its reply comes back to one of four Handlers, one for each kind of
 * request: list, save, delete and single-record view. The dialog's text fields, radio groups and
 * the pm_* string fields are shared state: the add button or a single-record reply fills them, and
 * the OK button reads them to choose between save and delete. A successful save clears the adapter
 * and fetches the list again, while a successful delete removes the row locally.
 */
package com.ralsatec.yeweihui.view.fragment.properyoamanage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物业OA-物业团队
 */

public class POaManageMemberFragment extends BaseFragment {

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
    @BindView(R.id.properymember_bga_refresh)
    BGARefreshLayout properymemberBgaRefresh;
    @BindView(R.id.pmember_emptylayout01)
    EmptyLayout pmemberEmptylayout01;
    @BindView(R.id.properymember_bga_recycler)
    RecyclerView properymemberBgaRecycler;
    @BindView(R.id.add_propery_member_btn)
    Button addProperyMemberBtn;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    /**
     * Set to the host activity in onActivityCreated before eventView runs, because eventView
     * builds the dialog with it and every Toast and prompt later uses it.
     */
    Context context;
    /**
     * Read from the arguments. When it is empty or null, getThead shows the empty view and sends
     * no request.
     */
    String village_id = "";
    String village_title = "";
    View view;
    Unbinder unbinder;
    String pv_id = "";
    String content = "";
    ZLoadingDialog zLoadingDialog;

    List<Map<String, String>> dataList = new ArrayList<>();

    /**
     * Read from the SharedPreferences key ui_token. It goes into the list URL as a path segment
     * and into the save, delete and view requests as a form value.
     */
    String token;
    //页码
    int p, pagecount;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    OaProperyManageMemberRecyclerAdapter oaProperyManageMemberRecyclerAdapter;
    /**
     * Raw body of the last list reply. getData stores it and getMemberRefresh parses it again.
     */
    String memberData = "";

    //弹框内容
    Dialog dialogReport;
    ImageButton closeBtn;
    EditText pm_name_et, pm_tel_et, pm_postion_et, pm_order_et;
    RadioButton pm_look_rb1, pm_look_rb2, pm_ok_rb1, pm_ok_rb2, pm_manage_rb1, pm_manage_rb2, pm_del_rb1, pm_del_rb2;
    Button ok_btn;
    /**
     * rg1 to rg4 pair with pm_look, pm_ok, pm_manage and pm_del in that order. The first radio
     * button of each group means "1", and any other checked id means "0".
     */
    RadioGroup rg1, rg2, rg3, rg4;

    String pm_name = "";
    String pm_tel = "";
    String pm_postion = "";
    String pm_order = "";
    /**
     * Each of these four strings holds "1" or "0" and mirrors its radio group. The requests send
     * these strings, not the button states.
     */
    String pm_look = "";
    String pm_ok = "";
    String pm_manage = "";
    String pm_del = "";
    /**
     * "0" after the add button; an item click replaces it with the tapped row's tag. The save,
     * delete and view requests all send it.
     */
    String pm_id = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_propery_manage_member_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: context must be set before eventView builds the dialog, and the
        // bundle must be read before getThead, which needs village_id. The loading dialog is built
        // only after the first list request, and the list handler never uses it.
        context = getActivity();
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            pv_id = bundle.getString("pv_id");
            village_title = bundle.getString("village_title");
        }
        initRefresh();
        // The retry button sends the list request again with the current p.
        pmemberEmptylayout01.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        // The loading view stays until mHandle hides it on the first reply.
        pmemberEmptylayout01.showLoading();
        getThead();
        //加载动画对话框
        zLoadingDialog = new ZLoadingDialog(context);
        zLoadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes this fragment only if it was added under the tag
                // POaManageMemberFragment. Otherwise the click does nothing.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment pre = fragmentManager.findFragmentByTag("POaManageMemberFragment");
                if (pre != null) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.remove(pre);
                    ft.commit();
                }
            }
        });
        // The member dialog is built once and reused for both add and edit. Its views are looked
        // up by hand because ButterKnife binds only the fragment's own layout.
        dialogReport = new Dialog(context, R.style.alert_dialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_propery_member, null);

        closeBtn = (ImageButton) layout.findViewById(R.id.closeBtn);
        pm_name_et = (EditText) layout.findViewById(R.id.pm_name_et);
        pm_tel_et = (EditText) layout.findViewById(R.id.pm_tel_et);
        pm_postion_et = (EditText) layout.findViewById(R.id.pm_postion_et);
        pm_order_et = (EditText) layout.findViewById(R.id.pm_order_et);
        pm_look_rb1 = (RadioButton) layout.findViewById(R.id.pm_look_rb1);
        pm_look_rb2 = (RadioButton) layout.findViewById(R.id.pm_look_rb2);
        pm_ok_rb1 = (RadioButton) layout.findViewById(R.id.pm_ok_rb1);
        pm_ok_rb2 = (RadioButton) layout.findViewById(R.id.pm_ok_rb2);
        pm_manage_rb1 = (RadioButton) layout.findViewById(R.id.pm_manage_rb1);
        pm_manage_rb2 = (RadioButton) layout.findViewById(R.id.pm_manage_rb2);
        pm_del_rb1 = (RadioButton) layout.findViewById(R.id.pm_del_rb1);
        pm_del_rb2 = (RadioButton) layout.findViewById(R.id.pm_del_rb2);
        ok_btn = (Button) layout.findViewById(R.id.ok_btn);
        rg1 = (RadioGroup) layout.findViewById(R.id.rg1);
        rg2 = (RadioGroup) layout.findViewById(R.id.rg2);
        rg3 = (RadioGroup) layout.findViewById(R.id.rg3);
        rg4 = (RadioGroup) layout.findViewById(R.id.rg4);
        dialogReport.setContentView(layout);
        dialogReport.setCanceledOnTouchOutside(true);
        // Sizes are taken from the app area. With a width of 1080 the dialog is 810 wide; its
        // height wraps the content but is at least 23 percent of the app height.
        layout.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialogReport.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = (int) (Utils.widthApp(context) * 0.75f);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(attributes);

        // The defaults are checked before any listener is attached, so no listener runs here and
        // the four strings have to be set by hand.
        pm_look_rb2.setChecked(true);
        pm_ok_rb2.setChecked(true);
        pm_manage_rb2.setChecked(true);
        pm_del_rb2.setChecked(true);
        pm_look = "0";
        pm_ok = "0";
        pm_manage = "0";
        pm_del = "0";
        // Any checked id other than the first button's, including -1 when the group is cleared,
        // gives "0".
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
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
            public void onClick(View view) {
                // Checks run in the order phone, name, position, sort order. The first empty field
                // shows a prompt and returns, and the member dialog stays open.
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
                // When pm_del is "1", a delete for pm_id is sent instead of a save, but all four
                // text fields must still be filled first.
                if ("0".equals(pm_del)) {
                    saveThread();
                } else {
                    //删除会员团队
                    delThread();
                }
                // Reached only after all four checks pass and the request has been handed off.
                dialogReport.dismiss();
            }
        });

        addProperyMemberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting pm_id to "0" makes the next save an add. The text fields go back to
                // empty and all four choices to "0", so nothing left over from an earlier edit is
                // sent.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is why mHandle checks pmemberEmptylayout01
        // before it touches the view.
        unbinder.unbind();
    }

    /**
     * 封装的中间刷新部分
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        properymemberBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        //设置列表布局recycleView
        properymemberBgaRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        properymemberBgaRecycler.setHasFixedSize(true);
        properymemberBgaRecycler.setNestedScrollingEnabled(false);

        //设置刷新取数据
        properymemberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                //不支持下拉刷新
                properymemberBgaRefresh.endRefreshing();
                // Pull-down refresh ends at once. While p is 0 or 1, the header text says this is
                // the first page.
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                //上拉加载下一页
                if (p < pagecount) {
                    // p starts at 0, the int default, and each load-more raises it by one while it
                    // is below the pagecount from the last reply. With pagecount 3, the loads
                    // fetch p 1, 2 and 3; a fourth attempt returns false and shows the last-page
                    // text.
                    p++;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        // The adapter reports a tapped row through a view whose tag carries that member's id. The
        // dialog opens only after the view request returns.
        oaProperyManageMemberRecyclerAdapter = new OaProperyManageMemberRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                pm_id = view.getTag().toString();
                //查询单条数据
                baseThread();
            }
        });
    }

    private void getMemberRefresh() {
        // ParentBusiness.context is static, so it is set before the ParentBusiness helpers below
        // are called.
        ParentBusiness.context = context;
        JSONObject dataObject = JSON.parseObject(memberData);

        // The count decides whether the page is shown. For "0", the list stays as it was and only
        // a pending load-more is ended. A missing or non-numeric count throws, and getData then
        // shows the parse error.
        if (Integer.parseInt(dataObject.getJSONObject("result").getString("count")) > 0) {
            dataList = ParentBusiness.dataMakeJsonToArray(dataObject.getString("result"), "list");
            pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, dataObject.getString("result"), "pagecount"));
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter gets this page's rows and is set on the RecyclerView again,
                    // inside runOnUiThread, which needs getActivity() to be attached.
                    oaProperyManageMemberRecyclerAdapter.setData(dataList);
                    properymemberBgaRecycler.setAdapter(oaProperyManageMemberRecyclerAdapter);
                }
            });
        }
        // Load-more is ended on every reply that parses, whatever the count, so the footer does
        // not keep loading.
        if (properymemberBgaRefresh.isLoadingMore()) {
            properymemberBgaRefresh.endLoadingMore();
        }
    }

    /**
     * 获取成员列表
     */
    private void getThead() {
        //地址
        String url = "";
        // The query travels as path segments. With village_id 12 and p 2, the suffix is
        // /token/<token>/village_id/12/p/2, added to Properymember/index.
        if (!TextUtils.isEmpty(village_id)) {
            String urlString = "";
            urlString = "/village_id/" + village_id;
            urlString += "/p/" + p;
            url = AppHttpOpenUrl.getUrl("Properymember/index", "/token/" + token + urlString);
            UtilTools.doThead(mHandle, url);
        } else {
            // Without a village there is nothing to ask for, so the empty view replaces the
            // loading view.
            pmemberEmptylayout01.showEmpty();
        }
    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply can arrive after onDestroyView has unbound the views. The layout is then
            // null and the reply is dropped.
            if (pmemberEmptylayout01 == null) {
                return;
            }
            // The loading or empty view is hidden on every reply while the view exists. The retry
            // button repeats the request with the current p.
            pmemberEmptylayout01.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String str = data.getString("msg");
            // This status comes from the message bundle, which reports the request itself. The
            // body's own status is not checked for the list.
            if ("0".equals(status)) {
                String dataString = data.getString("data");
                getData(dataString);
            } else {
                pmemberEmptylayout01.showError(R.drawable.ic_error, str);
            }
        }
    };

    /**
     * 获取到数据
     *
     * @param memberData
     */
    private void getData(String memberData) {
        try {
            // memberData is stored first so that getMemberRefresh can read it. A body that is not
            // JSON fails to parse here and goes to the catch block.
            this.memberData = memberData;
            JSONObject status = JSON.parseObject(memberData);
            mainLayout();
        } catch (Exception e) {
            // This also catches failures inside getMemberRefresh, such as a missing result object
            // or a non-numeric count or pagecount.
            pmemberEmptylayout01.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }

    /**
     * 主要显示
     */
    private void mainLayout() {
        //上拉加载刷新
        getMemberRefresh();
    }

    /**
     * 保存数据
     */
    public void saveThread() {
        // All the dialog fields go into one request except pm_del. pm_id is "0" after the add
        // button and a row id after an item click.
        String url = AppHttpOpenUrl.getUrl("Properymember/update");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("village_id", village_id);
        dataMap.put("pm_id", pm_id);
        dataMap.put("pm_name", pm_name);
        dataMap.put("pm_postion", pm_postion);
        dataMap.put("pm_order", pm_order);
        dataMap.put("pm_tel", pm_tel);
        dataMap.put("pm_look", pm_look);
        dataMap.put("pm_ok", pm_ok);
        dataMap.put("pm_manage", pm_manage);
        dataMap.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(dataMap);
        UtilTools.doThead(mHandleSave, url, hashMap);
        // The loading dialog is shown after the request is handed off, and mHandleSave dismisses
        // it on any reply.
        zLoadingDialog.show();
    }

    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            zLoadingDialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String str = data.getString("msg");
            // There are two levels of status: this one for the request, then getDataSave checks
            // the status inside the body.
            if ("0".equals(status)) {
                String dataString = data.getString("data");
                getDataSave(dataString);
            } else {
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getDataSave(String data) {
        try {
            JSONObject status = JSON.parseObject(data);
            // A body status other than "0" shows the server's msg and leaves the list as it is.
            if ("0".equals(status.getString("status"))) {
                Toast.makeText(context, status.getString("msg"), Toast.LENGTH_SHORT).show();
                //刷新OA物业人员团队列表
                oaProperyManageMemberRecyclerAdapter.clear();
                getThead();
            } else {
                Toast.makeText(context, status.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 删除数据
     */
    private void delThread() {
        // Only village_id, pm_id and the token are sent. pm_id is the row id set by the last item
        // click.
        String url = AppHttpOpenUrl.getUrl("Properymember/delete");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("village_id", village_id);
        dataMap.put("pm_id", pm_id);
        dataMap.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(dataMap);
        UtilTools.doThead(mHandleDel, url, hashMap);
        // Shown after the request is handed off; mHandleDel dismisses it on any reply.
        zLoadingDialog.show();
    }

    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            zLoadingDialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String str = data.getString("msg");
            // A bundle status other than "0" shows its msg as a Toast. Otherwise the body goes on
            // to getDataDel.
            if ("0".equals(status)) {
                String dataString = data.getString("data");
                getDataDel(dataString);
            } else {
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getDataDel(String data) {
        try {
            // A body status other than "0", or a body that is not JSON, leaves the list unchanged
            // and shows nothing.
            JSONObject status = JSON.parseObject(data);
            // A body status of "0", as for save, removes the row with pm_id locally, without
            // refetching the list.
            if ("0".equals(status.getString("status"))) {
                oaProperyManageMemberRecyclerAdapter.deleteRefreshData(pm_id);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取会员团队基本数据
     */
    private void baseThread() {
        // Fetches one member by pm_id so that the dialog can be filled in for editing.
        String url = AppHttpOpenUrl.getUrl("Properymember/view");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("village_id", village_id);
        dataMap.put("pm_id", pm_id);
        dataMap.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(dataMap);
        UtilTools.doThead(mHandleView, url, hashMap);
        // Shown after the request is handed off; mHandleView dismisses it on any reply.
        zLoadingDialog.show();
    }

    Handler mHandleView = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //根据id，获取数据
            zLoadingDialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String str = data.getString("msg");
            // A bundle status other than "0" shows its msg as a Toast and does not open the
            // dialog.
            if ("0".equals(status)) {
                String dataString = data.getString("data");
                mHandleView(dataString);
            } else {
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void mHandleView(String data) {
        try {
            JSONObject status = JSON.parseObject(data);
            if ("0".equals(status.getString("status"))) {
                // The record sits under result.vo. Text fields are filled from its strings. For
                // each flag, "1" checks the first button and anything else checks the second, and
                // the matching string is set as well.
                JSONObject dataObject = status.getJSONObject("result").getJSONObject("vo");
                pm_name_et.setText(dataObject.getString("pm_name"));
                pm_postion_et.setText(dataObject.getString("pm_postion"));
                pm_order_et.setText(dataObject.getString("pm_order"));
                pm_tel_et.setText(dataObject.getString("pm_tel"));
                if ("1".equals(dataObject.getString("pm_look"))) {
                    pm_look_rb1.setChecked(true);
                    pm_look = "1";
                } else {
                    pm_look_rb2.setChecked(true);
                    pm_look = "0";
                }
                if ("1".equals(dataObject.getString("pm_ok"))) {
                    pm_ok_rb1.setChecked(true);
                    pm_ok = "1";
                } else {
                    pm_ok_rb2.setChecked(true);
                    pm_ok = "0";
                }
                if ("1".equals(dataObject.getString("pm_manage"))) {
                    pm_manage_rb1.setChecked(true);
                    pm_manage = "1";
                } else {
                    pm_manage_rb2.setChecked(true);
                    pm_manage = "0";
                }
            }
        } catch (Exception e) {

        }
        // Shown after the try block whether or not the body status was "0" and whether or not
        // parsing succeeded.
        dialogReport.show();
    }
}
