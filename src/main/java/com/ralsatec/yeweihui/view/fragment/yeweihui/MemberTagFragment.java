/*
 * Shows one village's members in a given review state as a paged list that can be searched by
 * phone, and lets the user approve, reject or delete entries or view their proof images. getThead
 * builds each list request from village_id, keyTel, type and page p, and its reply reaches
 * mHandle, which hands the JSON to getData(String), then through mainLayout to getData(), which
 * fills the adapter. Row buttons report back through the adapter callback, which stores the row
 * tag in vm_id before a confirm dialog starts an audit or delete request. The reply handlers for
 * those requests read vm_id again. Viewing a header proof first asks the server for the user's
 * level.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.MemberRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.ImageActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberTagFragment extends BaseFragment {

    Unbinder unbinder;

    // 普通变量、空间变量
    String token;
    View view;
    /**
     * 1-based page number sent as /p/. It is reset to 1 on pull-down and search and raised by
     * load-more. mHandle lowers it again when a load-more reply does not get through to the list.
     */
    int p = 1;//加载页数  非刷新
    MemberRecyclerAdapter memberRecyclerAdapter;
    /**
     * Total pages from the last reply with a positive count. Load-more asks for another page only
     * while p is below it.
     */
    int pagecount;//总页数
    /**
     * Replaced by the argument in onCreateView. If it is empty or null there, getThead sends no
     * request.
     */
    String village_id = "0";
    /**
     * Raw JSON of the latest list reply. getData(String) stores it so that getData() can read
     * count and build rows from the same text.
     */
    String member = "";
    /**
     * Tag of the last clicked row view. The audit and delete requests send it, and their reply
     * handlers pass it to the adapter again, so it must still name the same row when the reply
     * comes back.
     */
    String vm_id = "0";
    List<Map<String, String>> dataList = new ArrayList<>();
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    String village_title = "";
    /**
     * Phone filter taken from the search box. It is added to the URL as /vm_tel/ only when not
     * empty.
     */
    String keyTel = "";

    /**
     * Built at the end of onActivityCreated. The audit and delete requests show it, and mHandle
     * and the audit and delete handlers dismiss it.
     */
    ZLoadingDialog loadDialog;
    // 控件变量
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tv_search)
    TextView tv_search;

    // 变量
    private String type;
    /**
     * Proof image path taken from a header tag. It is held until the level check reply decides
     * whether to open it.
     */
    String certPic = "";
    /**
     * Read from the arguments key "ishome", which newInstance does not put, so it is null for
     * fragments built there.
     */
    String ishome = "";
    String yememberlevel="";
    /**
     * Packs the three values into the arguments bundle. onCreateView reads them back under the
     * same keys.
     */
    public static Fragment newInstance(String type, String villageId, String yeMember) {
        Bundle arguments = new Bundle();
        MemberTagFragment fragment = new MemberTagFragment();
        arguments.putString("type", type);
        arguments.putString("village_id", villageId);
        arguments.putString("yememberlevel", yeMember);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Stored login token with an empty default. Every list, level, audit and delete request
        // sends it.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle b = getArguments();
        if (b != null) {
            village_id = b.getString("village_id");
            type = b.getString("type");
            ishome = b.getString("ishome");
            yememberlevel = b.getString("yememberlevel");
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();

        // initRefresh creates the layout manager, memberRecyclerAdapter and the refresh delegate.
        // The search listeners and the reply path of getThead both use the adapter.
        eventView();
        initRefresh();
        p = 1;
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });

        // Requests page 1. loadDialog is only built after this call, so this relies on mHandle
        // running after this method returns, because mHandle calls loadDialog.dismiss.
        getThead();

        loadDialog = new ZLoadingDialog(context);
        loadDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

    }

    // 动态赋值
    private void mainLayout() {

        // Reached only from getData(String) once count is at least 1 and pagecount has been
        // parsed.
        getData();
    }

    private void eventView() {
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both search triggers run the same steps: read the text into keyTel, go back to
                // page 1, empty the adapter, request, then show the loading state. toggleSoftInput
                // flips the keyboard, which closes it after typing.
                keyTel=textEdit.getText().toString();
                p=1;
                memberRecyclerAdapter.clear();
                getThead();
                emptyLayout.showLoading();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0, 0);
                }

            }
        });
        textEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        textEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        textEdit.setSingleLine(true);
        textEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is consumed. Any other action returns false,
                // so the default handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    keyTel=textEdit.getText().toString();
                    p=1;
                    memberRecyclerAdapter.clear();
                    getThead();
                    emptyLayout.showLoading();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.toggleSoftInput(0, 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Handles replies to list requests. A non-"0" status only shows the message; status "0" passes
     * the data on for parsing.
     */
    Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");

            if (!"0".equals(status)) {

                RxToast.showToast(message);

            } else {

                String data = b.getString("data");
                Log.v("筹备组", "data==" + data);
                getData(data);
            }
            // When a page with rows is applied, getData() has already ended load-more, so this
            // branch runs only if the reply never reached that call (failed status, empty data,
            // count below 1 or a parse error). It then undoes the p++ from the load-more delegate:
            // a failed request for page 3 puts p back to 2, so the next pull asks for page 3
            // again.
            if (bgaRefresh != null && bgaRefresh.isLoadingMore()) {
                p--;
                bgaRefresh.endLoadingMore();
            }
            loadDialog.dismiss();
        }
    };

    /**
     * Rebuilds the rows from member. It reads count again via ParentBusiness and only converts the
     * JSON to a list when count is positive. Otherwise it shows the empty state.
     */
    private void getData() {
        ParentBusiness.context = context;
        List<String> jsonKey = new ArrayList<String>();
        jsonKey.add("result");
        int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context, member, "count"));

            // 组织数据
            // 请求过程中有数据、没有数据
        if (count > 0) {

            try {
                // If the conversion throws, dataList keeps its earlier rows, and those are what
                // the adapter receives.
                dataList = ParentBusiness.dataMakeJsonToList(member);
            } catch (Exception e) {
            }
            final List finalDataList = dataList;
            // The adapter update and setAdapter are posted to the UI thread. setAdapter
            // re-attaches the same adapter on every page.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    memberRecyclerAdapter.setData(finalDataList);
                    mRecyclerView.setAdapter(memberRecyclerAdapter);

                    emptyLayout.hide();
                }
            });
        } else {
            emptyLayout.showEmpty();
        }

        // 不管是否获取成功，都要把刷新去掉。
        if (bgaRefresh.isLoadingMore()) {
            // 加载更多
            bgaRefresh.endLoadingMore();
        }
    }


    private void initRefresh() {
        // 设置下拉刷新和上拉加载更多的风格
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // The adapter gets type and yememberlevel. Its callback gets the clicked view, whose tag
        // is copied into vm_id before the view id is checked.
        memberRecyclerAdapter = new MemberRecyclerAdapter(context, type,yememberlevel, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                vm_id = v.getTag().toString();
                // For the confirm button, type "0" leads to approval after the manager check: a
                // manager value of "-1" only gets a no-permission toast. Any other type leads to a
                // delete.
                if (v.getId() == R.id.ok_btn) {// 审核 / 删除
                    if ("0".equals(type)) {// 待审核
                        if ("-1".equals(AppContext.getInstance().getManager())) {
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                        }else{
                            final Dialog confirmDialog = new Dialog(context, R.style.alert_dialog);
                            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_message_layout, null);
                            TextView close = (TextView) contentView.findViewById(R.id.close);
                            TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
                            TextView tv_message = (TextView) contentView.findViewById(R.id.tv_message);
                            final TextView ok = (TextView) contentView.findViewById(R.id.ok);
                            tv_title.setText("审核");
                            tv_message.setText("确定资料审核通过？");

                            confirmDialog.setContentView(contentView);
                            confirmDialog.setCanceledOnTouchOutside(true);
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                }
                            });
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                    // Sends the approval with vm_ok 1 for the row stored in vm_id.
                                    getAuditMemberThread();
                                }
                            });

                            // 计算Dialog高度
                            int d_h = (int) (Utils.heightApp(context) * 0.23f);
                            contentView.setMinimumHeight(d_h);
                            Window dialogWindow = confirmDialog.getWindow();
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            lp.width = (int) (Utils.widthApp(context) * 0.75f);
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            lp.gravity = Gravity.CENTER;
                            dialogWindow.setAttributes(lp);
                            confirmDialog.show();
                        }

                    } else {
                        // Same dialog layout and sizing as the approval, but confirming sends
                        // vm_ok 2.
                        final Dialog confirmDialog = new Dialog(context, R.style.alert_dialog);
                        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_message_layout, null);
                        TextView close = (TextView) contentView.findViewById(R.id.close);
                        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
                        TextView tv_message = (TextView) contentView.findViewById(R.id.tv_message);
                        final TextView ok = (TextView) contentView.findViewById(R.id.ok);
                        tv_title.setText("删除");
                        tv_message.setText("确定删除当前资料？");

                        confirmDialog.setContentView(contentView);
                        confirmDialog.setCanceledOnTouchOutside(true);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                getDeleteMemberThread();
                            }
                        });

                        // 计算Dialog高度
                        int d_h = (int) (Utils.heightApp(context) * 0.23f);
                        contentView.setMinimumHeight(d_h);
                        Window dialogWindow = confirmDialog.getWindow();
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.width = (int) (Utils.widthApp(context) * 0.75f);
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.gravity = Gravity.CENTER;
                        dialogWindow.setAttributes(lp);
                        confirmDialog.show();

                    }
                } else if (v.getId() == R.id.no_btn) {// 拒绝 /
                    // 删除
                    final Dialog confirmDialog = new Dialog(context, R.style.alert_dialog);
                    // The reject button, in any type, confirms a failed review and sends the same
                    // vm_ok 2 request as delete.
                    View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_message_layout, null);
                    TextView close = (TextView) contentView.findViewById(R.id.close);
                    TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
                    TextView tv_message = (TextView) contentView.findViewById(R.id.tv_message);
                    final TextView ok = (TextView) contentView.findViewById(R.id.ok);
                    tv_title.setText("提示");
                    tv_message.setText("确定审核不通过？");

                    confirmDialog.setContentView(contentView);
                    confirmDialog.setCanceledOnTouchOutside(true);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            getDeleteMemberThread();
                        }
                    });

                    // 计算Dialog高度
                    int d_h = (int) (Utils.heightApp(context) * 0.23f);
                    contentView.setMinimumHeight(d_h);
                    Window dialogWindow = confirmDialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = (int) (Utils.widthApp(context) * 0.75f);
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                    dialogWindow.setAttributes(lp);
                    confirmDialog.show();
                } else if (v.getId() == R.id.img_btn) {// 查看资质
                    // Passes the row tag itself as the picture and skips the level check that the
                    // header path makes.
                    Intent resultIntent = new Intent(getContext().getApplicationContext(), ImageActivity.class);
                    resultIntent.putExtra("pic", vm_id);
                    startActivity(resultIntent);
                } else { // 头部资质
                    // Any other view is treated as a header proof whose tag is the image path. An
                    // empty tag shows a message dialog; otherwise the path is kept in certPic and
                    // the level is asked for.
                    String str =  v.getTag().toString();
                    if (TextUtils.isEmpty(str)) {
                        DialogUtils.showMyDialog(context, "提示", "没有上传证明!", "确定", "", null);
                    } else {
                        certPic = str;
                        getCheckThread();
                    }

                }
            }
        });
        // 下拉刷新
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Goes back to page 1 and empties the list before requesting. endRefreshing runs
                // right away, without waiting for the reply.
                p = 1;
                memberRecyclerAdapter.clear();

                getThead();

                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

                // With pagecount 3, pulls from p 1 and 2 ask for the next page. At p 3, load-more
                // is ended and false is returned, so no request is sent.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    // 设置 加载更多的 已经最后一页
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    // 结束加载更多
                    bgaRefresh.endLoadingMore();
                    return false;
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the views bound in onCreateView, matching each bind with one unbind per view
        // lifecycle.
        unbinder.unbind();
    }

    /**
     * Builds the list URL path in a fixed order. For example, village 12, filter 138, type 0 and
     * page 2 give /village_id/12/vm_tel/138/vm_ok/0/p/2 after the token part.
     */
    private void getThead() {
        if (!TextUtils.isEmpty(village_id)) {
            String tem = "/village_id/" + village_id;
            if(!TextUtils.isEmpty(keyTel)){
                tem+="/vm_tel/"+keyTel;
            }
           tem+="/vm_ok/"+type;
            tem+="/p/"+p;
            String	url = AppHttpOpenUrl.getUrl("villagemember/memberlist", "/token/" + token + tem);
            // 初始化访问
            UtilTools.doThead(mHandle, url);
        }else{
            // Without a village id no request is sent and the empty state is shown.
            emptyLayout.showEmpty();
        }

    }

    @BindView(R.id.textEdit)
    EditText textEdit;
    /**
     * Parses one list reply. Empty text shows the empty state and stops. The text is stored in
     * member before parsing so getData() reads the same data. A count below 1 shows the empty
     * state; otherwise pagecount is read and the rows are built. Parse errors are dropped.
     */
    private void getData(String data) {

        if (TextUtils.isEmpty(data)) {
            emptyLayout.showEmpty();
            return;
        }

        try {
            emptyLayout.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            member = data;

            JSONObject j = JSON.parseObject(data);
            int count = Integer.parseInt(j.getString("count"));
            if (count < 1) {
                emptyLayout.showEmpty();
            } else {
                pagecount = Integer.parseInt(j.getString("pagecount"));

                mainLayout();
            }
        } catch (Exception e) {
        }

    }

    // 审核
    private void getAuditMemberThread() {
        // Builds the approval request for the row in vm_id with vm_ok 1 and shows the loading
        // dialog until handlerAuditMember runs.
        String url = AppHttpOpenUrl.getUrl("villagemember/auditmember");

        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("village_id", village_id);
        dataMap.put("vm_id", vm_id);
        dataMap.put("vm_ok", "1");
        dataMap.put("token", token);
        HashMap<String, String> aulmap = AppHttpOpenUrl.setHashMap(dataMap);
        UtilTools.setDoLoop(true);

        loadDialog.show();
        UtilTools.doThead(handlerAuditMember, url, aulmap);
    }

    Handler handlerAuditMember = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Closes the loading dialog first so it goes away on both failure and success.
            loadDialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            if (!"0".equals(status)) {// 失败
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } else {
                String data = b.getString("data");
                getAuditMember(data);
            }

        }
    };

    /**
     * Both the outer bundle status and the inner JSON status must be "0" for vm_id to be passed to
     * deleteRefreshData. Either way the server's msg is toasted, and parse errors are ignored.
     */
    private void getAuditMember(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject j = JSON.parseObject(data);

            if ("0".equals(j.getString("status"))) {
                memberRecyclerAdapter.deleteRefreshData(vm_id);

                Toast.makeText(context, j.getString("msg"), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(context, j.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
        }

    }

    // 删除
    private void getDeleteMemberThread() {
        // Sends the same fields as the approval but with vm_ok 2, and builds the URL with
        // getKeyUrl.
        String url = AppHttpOpenUrl.getKeyUrl("villagemember/auditmember");

        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("village_id", village_id);
        dataMap.put("vm_id", vm_id);
        dataMap.put("vm_ok", "2");
        dataMap.put("token", token);
        HashMap<String, String> aulmap = AppHttpOpenUrl.setHashMap(dataMap);
        UtilTools.setDoLoop(true);

        loadDialog.show();
        UtilTools.doThead(handlerDeleteMember, url, aulmap);
    }

    Handler handlerDeleteMember = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            loadDialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            if (!"0".equals(status)) {// 失败
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } else {
                String data = b.getString("data");
                deleteData(data);
            }

        }
    };

    /**
     * Same checks as getAuditMember. On success the toast text depends on type: "0" reports a
     * failed review, other types a deletion.
     */
    private void deleteData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject j = JSON.parseObject(data);

            if ("0".equals(j.getString("status"))) {
                memberRecyclerAdapter.deleteRefreshData(vm_id);
                if ("0".equals(type)) {
                    RxToast.showToast("审核不通过成功");
                } else {
                    RxToast.showToast("删除成功");
                }

            } else {
                Toast.makeText(context, j.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
        }

    }

    /**
     * 查看权证
     */
    public void getCheckThread() {
        // Asks Querylevel/index for the current user's level in this village. Without a village id
        // nothing is sent and nothing is shown.
        if (!TextUtils.isEmpty(village_id)) {
            String	tem = "/village_id/" + village_id;
            String	url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + tem);
            UtilTools.doThead(mHandleCheck, url);
        }
    }

    Handler mHandleCheck = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle b = msg.getData();
            String status = b.getString("status");
            b.getString("msg");

            // Only status "0" is acted on; other replies are dropped without any message.
            if ("0".equals(status)) {

                String data = b.getString("data");
                checkData(data);
            }

        }
    };

    /**
     * Reads result.yememberlevel and opens certPic only for level "5". Any other level, such as
     * "3", only shows a no-permission toast. A missing result object makes the next read throw,
     * and that exception is caught and ignored.
     */
    public void checkData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JSONObject j = JSON.parseObject(data);
            j = j.getJSONObject("result");
            j.getString("ye");
            String level = j.getString("yememberlevel");
            j.getString("p");
            j.getString("plevel");

            if ("5".equals(level)) {
                Intent resultIntent = new Intent(getContext().getApplicationContext(), ImageActivity.class);
                resultIntent.putExtra("pic", certPic);
                startActivity(resultIntent);
            } else {
                Toast.makeText(context, "没有权限查看", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }

    }

}
