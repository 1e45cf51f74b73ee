/*
 * Shows the owners' committee members of one village in a paged RecyclerView, and lets a user
 * open, update or delete a member through one dialog that eventView builds. onActivityCreated
 * reads village_id from the arguments and the token from SharedPreferences, then getThead asks for
 * page p. mHandle passes the reply body to getData, which keeps its result in memberData for
 * getMemberData to feed the adapter. A row's edit button runs editMemberDialog, whose reply fills
 * the dialog and vm_id, and confirm then sends everything through saveTheadEdit. The doSumit flag
 * is shared by the list load, onHiddenChanged and deleteThread, so a delete is refused while a
 * request is still marked pending.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

import android.app.Dialog;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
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
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each network call goes through UtilTools.doThead and answers on one of four Handler fields. Each
 * handler reads status, msg and data from the message Bundle and parses the body only when that
 * status is "0". For the edit, update and delete replies, the body's own status is then checked a
 * second time.
 */
public class YeweihuiOaManageYeweihuiMemberFragment extends BaseFragment {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.ymember_recycler_view)
    RecyclerView ymemberRecyclerView;
    @BindView(R.id.ymember_bga_refresh)
    BGARefreshLayout ymemberBgaRefresh;

    Unbinder unbinder;
    View view;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Current page, counted from 1. It is reset to 1 before a full reload and raised only by
     * load-more while it is below pagecount.
     */
    int p;
    /**
     * Total page count from the last list reply. It stays 0 until a reply arrives, so a load-more
     * before then is refused (1 < 0 is false).
     */
    int pagecount;
    String village_id = "";
    String village_title = "";
    ZLoadingDialog loaddialog;
    ZLoadingDialog dialog;
    OaYeweihuiMemberRecyclerAdapter oaYeweihuiMemberRecyclerAdapter;
    /**
     * Raw JSON of the list reply's result object, kept so that getData can pass it to
     * getMemberData.
     */
    String memberData = "";
    String token;
    EditText vom_name_et,vom_order_et;
    RadioButton vom_look0_rb,vom_look1_rb,vom_ok0_rb,vom_ok1_rb,vom_manage0_rb,vom_manage1_rb,vom_status0_rb,vom_status1_rb;
    Button confirm;
    /**
     * Id of the member the last adapter click targeted. The view, update and delete requests all
     * send it, so the dialog's delete acts on the row whose edit opened the dialog.
     */
    String vom_id = "";
    String vom_name = "";
    String vom_order = "";
    /**
     * The four flags hold "1" or "0" as strings and are sent unchanged on update. The radio
     * listeners and getDataEditMember keep them in step with the checked buttons.
     */
    String vom_look = "";
    String vom_ok = "";
    String vom_manage = "";
    String vom_status = "";
    /**
     * Filled only from the view reply in getDataEditMember and sent with the update, so a member
     * must be loaded before it can be updated.
     */
    String vm_id="";
    ImageButton closeBtn;
    /**
     * True while a list load or a delete is pending. It starts true and only mHandle clears it, so
     * a delete tapped before the first page arrives only shows a wait toast.
     */
    boolean doSumit = true;
    /**
     * Edit dialog, created once in eventView and reused for every member.
     */
    Dialog dialogReport;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yeweihui_oa_manage_yeweihuimember_layout, container, false);
        // Binds the @BindView fields to this layout; onDestroyView releases the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before eventView runs, because the dialog and its inflater are built
        // from it.
        context = getActivity();
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // initRefresh creates the adapter, which getMemberData needs when the first page arrives.
        initRefresh();

        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        } else {
            // With no arguments, the back handler removes this fragment. village_id stays empty,
            // so the getThead call below shows the empty state instead of sending a request.
            backBtn.callOnClick();
        }

        // This spinner is shared by the view, update and delete requests; the list load uses
        // emptyLayout's loading view instead.
        loaddialog = new ZLoadingDialog(context);
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        // Retry from the error view reloads the same page p rather than starting again from page
        // 1.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        // Marks the first load as pending until mHandle clears it.
        doSumit = true;
        p = 1;
        getThead();

        topTitle.setText("业主委员会成员");

    }

    //绑定返回事件，创建成员编辑对话框
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickCheck reports as too fast are ignored.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Removal works only if this fragment was added under this exact tag; otherwise
                // the tap does nothing.
                Fragment oldFragmen = fm.findFragmentByTag("YeweihuiOaManageYeweihuiMemberFragment");
                if (oldFragmen != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(oldFragmen);
                    ft.commit();
                }
            }
        });

        // The member dialog is inflated once here. confirm reads its fields, and getDataEditMember
        // rewrites them each time a member is opened.
        dialogReport = new Dialog(context, R.style.alert_dialog);
        LayoutInflater inflaterReport = LayoutInflater.from(context);
        View view_pinlun = inflaterReport.inflate(R.layout.change_member_layout, null);
        closeBtn = view_pinlun.findViewById(R.id.closeBtn);
        confirm = view_pinlun.findViewById(R.id.ok_btn);
        vom_name_et = view_pinlun.findViewById(R.id.vom_name);
        vom_order_et = view_pinlun.findViewById(R.id.vom_order);

        vom_look0_rb = view_pinlun.findViewById(R.id.vom_look0);
        vom_look1_rb = view_pinlun.findViewById(R.id.vom_look1);
        vom_ok0_rb = view_pinlun.findViewById(R.id.vom_ok0);
        vom_ok1_rb = view_pinlun.findViewById(R.id.vom_ok1);
        vom_manage0_rb = view_pinlun.findViewById(R.id.vom_manage0);
        vom_manage1_rb = view_pinlun.findViewById(R.id.vom_manage1);
        vom_status0_rb = view_pinlun.findViewById(R.id.vom_status0);
        vom_status1_rb = view_pinlun.findViewById(R.id.vom_status1);
        TextView delete_btn = view_pinlun.findViewById(R.id.delete_btn);

        dialogReport.setContentView(view_pinlun);
        dialogReport.setCanceledOnTouchOutside(true);
        // Sizes come from the app's dimensions. For an area of 1080 by 2000, the dialog is 810
        // wide with a minimum height of 460.
        view_pinlun.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialogReport.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogReport.dismiss();
            }
        });

        delete_btn.setVisibility(View.VISIBLE);
        // These defaults are set before the listeners below are attached, so those listeners do
        // not fire, and the look, manage and status strings are assigned by hand.
        vom_look1_rb.setChecked(true);
        vom_ok1_rb.setChecked(true);
        vom_manage1_rb.setChecked(true);
        vom_status0_rb.setChecked(true);
        vom_look = "0";
        vom_manage = "0";
        vom_status = "0";
        // The buttons of each pair uncheck each other by hand: each listener clears its partner,
        // and the partner's listener then sees isChecked false and changes nothing. For look, ok
        // and manage, the 0 button stands for "1" and the 1 button for "0".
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

        // Status maps straight through: the status0 button gives "0" and status1 gives "1".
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

        // Deletes the member whose edit opened the dialog, using vom_id. The dialog closes first,
        // even if deleteThread then refuses because a request is pending.
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogReport.dismiss();
                deleteThread();
            }
        });


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both fields are copied into the strings that saveTheadEdit sends. The toasts ask
                // for a position and for a sequence number.
                vom_name= vom_name_et.getText().toString();
                vom_order= vom_order_et.getText().toString();

                if(TextUtils.isEmpty(vom_name)){
                    Toast.makeText(context,"请输入职位",Toast.LENGTH_SHORT).show();
                    return;
                }

                if(TextUtils.isEmpty(vom_order)){
                    Toast.makeText(context,"请输入序号",Toast.LENGTH_SHORT).show();
                    return;
                }

                dialogReport.dismiss();
                saveTheadEdit();

            }
        });


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Runs when the fragment is shown again after the last request has finished: it clears the
        // adapter and reloads from page 1. If doSumit is still true, a request is pending and no
        // reload starts.
        if (!hidden) {
            if(!doSumit){
                doSumit = true;
                oaYeweihuiMemberRecyclerAdapter.clear();
                p = 1;
                getThead();
            }
        }

    }

    /**
     * Asks for the full record of vom_id. mHandleMemberEdit receives the reply, and the dialog
     * appears only after that reply is parsed.
     */
    private void editMemberDialog(){


        loaddialog.show();
        String url = AppHttpOpenUrl.getUrl("Villageokmember/view");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("vom_id", vom_id);
        map.put("token", token);
        // Parameters are sent in the form returned by setHashMap, not as the raw map.
        HashMap<String, String> map1 = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleMemberEdit, url, map1);

    }

    Handler mHandleMemberEdit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is dismissed before the status is checked, so it also closes on failure.
            loaddialog.dismiss();
            // 更新界面
            Bundle data = msg.getData();
            String iRet = data.getString("status");
            String msgStr = data.getString("msg");
            if ("0".equals(iRet)) {
                String resultData = data.getString("data");
                getDataEditMember(resultData);
            } else {
                //数据返回异常
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Copies the vo object of a body with status "0" into the dialog and the vom_ fields, then
     * shows the dialog. Any other body status leaves the dialog hidden with no message. A missing
     * result or vo throws and ends in the failure dialog.
     */
    private void getDataEditMember(String data) {
        try {
            JSONObject json = JSON.parseObject(data);
            String status = json.getString("status");
            if ("0".equals(status)) {
                JSONObject result = json.getJSONObject("result");
                JSONObject vo = result.getJSONObject("vo");
                vom_name_et.setText(vo.getString("vom_name"));
                vom_order_et.setText(vo.getString("vom_order"));
                vom_name = vo.getString("vom_name");
                vom_order = vo.getString("vom_order");
                vm_id = vo.getString("vm_id");

                // A flag of "1" checks the 0 button, and anything else, including a missing value,
                // checks the 1 button. For example, vom_look "1" checks vom_look0 and keeps
                // vom_look as "1".
                if("1".equals(vo.getString("vom_look"))){
                    vom_look0_rb.setChecked(true);
                    vom_look1_rb.setChecked(false);
                    vom_look = "1";
                }else{
                    vom_look0_rb.setChecked(false);
                    vom_look1_rb.setChecked(true);
                    vom_look = "0";
                }

                if("1".equals(vo.getString("vom_ok"))){
                    vom_ok0_rb.setChecked(true);
                    vom_ok1_rb.setChecked(false);
                    vom_ok = "1";
                }else{
                    vom_ok0_rb.setChecked(false);
                    vom_ok1_rb.setChecked(true);
                    vom_ok = "0";
                }

                if("1".equals(vo.getString("vom_manage"))){
                    vom_manage0_rb.setChecked(true);
                    vom_manage1_rb.setChecked(false);
                    vom_manage = "1";
                }else{
                    vom_manage0_rb.setChecked(false);
                    vom_manage1_rb.setChecked(true);
                    vom_manage = "0";
                }

                // Status is the reverse: "1" checks the status1 button.
                if("1".equals(vo.getString("vom_status"))){
                    vom_status0_rb.setChecked(false);
                    vom_status1_rb.setChecked(true);
                    vom_status = "1";
                }else{
                    vom_status0_rb.setChecked(true);
                    vom_status1_rb.setChecked(false);
                    vom_status = "0";
                }

                dialogReport.show();

            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }


    /**
     * Sends every dialog value plus vm_id from the last view reply; confirm set vom_name and
     * vom_order just before this call.
     */
    private void saveTheadEdit() {

        loaddialog.show();
        String url = AppHttpOpenUrl.getUrl("Villageokmember/update");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("vm_id", vm_id);
        map.put("vom_id", vom_id);
        map.put("vom_name", vom_name);
        map.put("vom_order", vom_order);
        map.put("vom_look", vom_look);
        map.put("vom_ok", vom_ok);
        map.put("vom_manage", vom_manage);
        map.put("vom_status", vom_status);

        map.put("token", token);
        HashMap<String, String> map1 = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleSaveEdit, url, map1);

    }

    Handler mHandleSaveEdit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loaddialog.dismiss();
            // 更新界面
            Bundle data = msg.getData();
            String iRet = data.getString("status");
            String msgStr = data.getString("msg");
            if ("0".equals(iRet)) {
                String resultData = data.getString("data");
                getDataAddEdit(resultData);
            } else {
                //数据返回异常
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Only a body status of "0" gives feedback. The list is not reloaded, so the row on screen
     * keeps its old values until the next load.
     */
    private void getDataAddEdit(String data) {
        try {
            JSONObject json = JSON.parseObject(data);
            String status = json.getString("status");
            if ("0".equals(status)) {
                RxToast.showToast("设置成功!");
            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }


    //处理成员数据 返回
    private void getMemberData() {
        List<Map<String, String>> dataList = new ArrayList<>();
        JSONObject json = JSON.parseObject(memberData);
        // count and pagecount are parsed with Integer.parseInt. A missing or non-numeric value
        // throws, and getData catches it and shows the parse error view.
        int countInt = Integer.parseInt(json.getString("count"));
        // With a count of 0 the adapter is left as it was, and no empty state is shown.
        if (countInt > 0) {
            final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(memberData, "list");
            pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, memberData, "pagecount"));
            // The adapter update is posted to the UI thread, and the adapter is attached to the
            // RecyclerView again each time.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    oaYeweihuiMemberRecyclerAdapter.setData(finalDataList);
                    ymemberRecyclerView.setAdapter(oaYeweihuiMemberRecyclerAdapter);
                }
            });
        }

    }


    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        ymemberBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        ymemberRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ymemberRecyclerView.setHasFixedSize(true);
        ymemberRecyclerView.setNestedScrollingEnabled(false);
        String managerId = SharedPreferences.getInstance().getString("users_id", "");

        // The adapter reports button taps with the member id in the view's tag. A manager value of
        // "-1" blocks both edit and delete. Otherwise the edit button opens the dialog, and any
        // other button deletes at once with no confirmation step.
        oaYeweihuiMemberRecyclerAdapter = new OaYeweihuiMemberRecyclerAdapter(managerId,new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

                // vom_id is set even when permission is refused.
                vom_id = view.getTag().toString();
                String manageid = AppContext.getInstance().getManager();
                if ("-1".equals(manageid)) {
                    Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                } else {
                    if (view.getId() == R.id.member_edit_btn) {
                        vom_id = view.getTag().toString();
                        editMemberDialog();

                    } else {
                        deleteThread();
                    }
                }
            }
        }, context);
        ymemberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                ymemberBgaRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load-more moves to the next page while p is below pagecount. With pagecount 3, p
                // goes from 1 to 2 and then from 2 to 3; at 3 the call returns false and shows the
                // last-page hint. The indicator ends right away, not when the page arrives.
                if (p < pagecount) {
                    p++;
                    getThead();
                    ymemberBgaRefresh.endLoadingMore();
                    return true;
                } else {
                    ymemberBgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings. mHandle checks getView(), so a list reply that arrives after
        // this does not touch the bound views.
        unbinder.unbind();
    }


    private void getThead() {
        // Builds a path-style suffix: for village 8 on page 2, the part passed to getUrl is
        // /token/<token>/village_id/8/p/2.
        if (!TextUtils.isEmpty(village_id)) {
            String url_parame = "/village_id/" + village_id;
            url_parame += "/p/" + p;
            String url = AppHttpOpenUrl.getUrl("Villageokmember/index", "/token/" + token + url_parame);
            // Unlike the other requests, this one sends no parameter map.
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the view is gone the reply is dropped, but doSumit is still cleared so that
            // onHiddenChanged can reload later.
            if (getView() == null) {
                doSumit = false;
                return;
            }
            // Hides the loading view before either the rows or the error view are shown.
            emptyLayout.hide();
            // 更新界面
            Bundle data = msg.getData();
            String iRet = data.getString("status");
            String msgStr = data.getString("msg");
            if ("0".equals(iRet)) {
                String resultData = data.getString("data");
                getData(resultData);
            } else {
                // Shows the server's msg in the error view, whose retry button calls getThead
                // again.
                emptyLayout.showError(R.drawable.ic_error, msgStr);
            }
            doSumit = false;
        }
    };

    /**
     * Only the result member is kept. Any exception from parsing here or in getMemberData shows
     * the parse error.
     */
    private void getData(String data) {
        try {
            JSONObject json = JSON.parseObject(data);
            memberData = json.getString("result");
            mainLayout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }

    private void mainLayout() {
        getMemberData();
    }



    /**
     * The map is built and setDoLoop(true) is called before the pending check, so both happen even
     * when the delete is refused.
     */
    private void deleteThread() {
        String url = AppHttpOpenUrl.getUrl("Villageokmember/delete");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("vom_id", vom_id);
        map.put("token", token);
        HashMap<String, String> map_out = AppHttpOpenUrl.setHashMap(map);
        UtilTools.setDoLoop(true);
        // While a list load or another delete is pending, the request is refused with a wait
        // toast.
        if (doSumit) {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        loaddialog.show();
        doSumit = true;
        UtilTools.doThead(mHandleDeleteMember, url, map_out);
    }

    /**
     * The spinner closes and doSumit is cleared whatever the status; on failure the server's msg
     * is shown in a toast.
     */
    Handler mHandleDeleteMember = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String iRet = data.getString("status");
            String msg_str = data.getString("msg");
            loaddialog.dismiss();
            if ("0".equals(iRet)) {
                String resultData = data.getString("data");
                getDeleteData(resultData);
            } else {
                Toast.makeText(context, msg_str, Toast.LENGTH_SHORT).show();
            }
            doSumit = false;
        }
    };

    private void getDeleteData(String data) {
        // An empty body is ignored, which leaves the row in place.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject json = JSON.parseObject(data);
            // On success the row is removed from the adapter by vom_id instead of reloading the
            // page. Malformed JSON or a non-"0" status inside the body skips this step.
            if ("0".equals(json.getString("status"))) {
                oaYeweihuiMemberRecyclerAdapter.deleteRefreshData(vom_id);
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }

    }



}
