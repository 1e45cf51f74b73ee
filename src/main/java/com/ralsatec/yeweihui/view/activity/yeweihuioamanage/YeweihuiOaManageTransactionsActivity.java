/*
 * Shows one village's proceedings as a paged, pull-to-refresh list and lets a manager open,
 * approve, reject or delete a row. getThead sends a page request whose reply reaches mHandle as a
 * Bundle of status, msg and data; getData, mainLayout and getTransactionsRefreshData then parse it
 * into the adapter. The row click callback stores t_id, t_view and t_status in fields.
 * doStatusThread, deleteThread and their handlers read those fields later. p and pagecount hold
 * the paging state shared by the refresh delegate and the request builder.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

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
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OAManageTransactionsRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussConferActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleChoiceActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiOaManageTransactionsActivity extends BaseActivity {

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
    @BindView(R.id.add_villageyeweihui)
    Button add_villageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    @BindView(R.id.transaction_recycler_view)
    RecyclerView transactionRecyclerView;
    @BindView(R.id.transaction_bga_refresh)
    BGARefreshLayout transactionBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private Context context;

    OAManageTransactionsRecyclerAdapter oaTransactionsRecyclerAdapter;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    String token;
    /**
     * p is the page to request, starting at 1. pagecount comes from the latest reply, and
     * load-more runs only while p < pagecount.
     */
    int p = 1, pagecount;
    /**
     * t_status and t_view are filled from the tag of the row last tapped and pick both the action
     * and the success toast.
     */
    String village_id = "", village_title = "", transactionsContent = "",t_status,t_view;



    boolean doSumit = false;

    /**
     * Id of the row last tapped. The status and delete handlers read it when the reply arrives, so
     * it always names the most recently tapped row.
     */
    String t_id = "";

    /**
     * Built at the end of init and only shown from row actions, so it exists before any status or
     * delete request is sent.
     */
    ZLoadingDialog loaddialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_yeweihui_oa_manage_transaction_layout);
        ButterKnife.bind(this);
        this.context = this;

        init();


    }

    /**
     * Reads the village extras before getThead because the request needs village_id. The token
     * falls back to an empty string when none is stored.
     */
    public void init() {
        Intent intent = getIntent();

        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        } else {
            backBtn.callOnClick();
        }

        SharedPreferences mySharedPreferences = SharedPreferences.getInstance();
        token = mySharedPreferences.getString("ui_token", "");
        add_villageyeweihui.setText("设置");
        add_villageyeweihui.setVisibility(View.VISIBLE);

        eventView();

        initRefresh();


        // The error view's button retries the same page p.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });

        getThead();
        topTitle.setText("议事管理");

        loaddialog = new ZLoadingDialog(context);
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
    }

    /**
     * Back closes the screen. The settings button forwards the village id and title to the
     * settings screen.
     */
    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        add_villageyeweihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,SetYeweihuiOkManageTranscationActivity.class);
                intent.putExtra("village_id",village_id);
                intent.putExtra("village_title",village_title);

                startActivity(intent);
            }
        });
    }


    /**
     *
     * @Method getTransactionsRefreshData
     * @Description 历史议事 刷新 数据
     * @return void
     */
    private void getTransactionsRefreshData() {
        // Replaces the adapter data with the reply's "list" rows and updates pagecount. If
        // "pagecount" is missing, the + "" turns it into "null" and parseInt throws. getData
        // catches that and shows the parse-error view.
        ParentBusiness.context = context;
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        list = ParentBusiness.dataMakeJsonToArray(transactionsContent, "list");

        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, transactionsContent, "pagecount") + "");
        oaTransactionsRecyclerAdapter.setData(list);
        // Stops the load-more indicator once the requested page has arrived.
        if (transactionBgaRefresh.isLoadingMore()) {
            transactionBgaRefresh.endLoadingMore();
        }
    }

    /**
     *
     * @Method initRefresh
     * @Description 历史议事刷新
     * @return void
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        transactionBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        transactionRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        transactionRecyclerView.setHasFixedSize(true);
        transactionRecyclerView.setNestedScrollingEnabled(false);
        // Each row tag is "id|type|view|status". For example, "12|2|0|1" gives t_id 12, a type
        // that opens MultipleOrderActivity, t_view "0" and t_status "1". A tag with fewer than
        // four parts throws here.
        oaTransactionsRecyclerAdapter = new OAManageTransactionsRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                String str[] = view.getTag().toString().trim().split("\\|");
                t_id = str[0];
                String titType = str[1];
                t_view = str[2];
                t_status = str[3];
                if(view.getId() == R.id.status_btn){
                    // A manager value of "-1" blocks every status and delete action.
                    if("-1".equals(AppContext.getInstance().getManager())){
                        Toast.makeText(context,"没有权限",Toast.LENGTH_LONG).show();
                        return;

                    }
                    // With t_view "0", status "0" opens the detail, status "1" sends an approval
                    // request, and any other status does nothing. Any other t_view opens the
                    // detail.
                    if("0".equals(t_view)){
                        if("0".equals(t_status)){
                            toDetail(titType, t_id);
                        }else if("1".equals(t_status)){
                            loaddialog.show();
                            doStatusThread();
                        }
                    }else{
                        toDetail(titType, t_id);
                    }
                }else if(view.getId() == R.id.del_btn){
                    if("-1".equals(AppContext.getInstance().getManager())){
                        Toast.makeText(context,"没有权限",Toast.LENGTH_LONG).show();
                        return;

                    }
                    String dialogText = "";

                    // With t_view "0", status "1" asks for rejection, and other non-zero statuses
                    // leave the prompt empty. Status "0", or any other view, asks for deletion.
                    if("0".equals(t_view)&& !"0".equals(t_status)){
                        if("1".equals(t_status)){
                            dialogText = "确定审核不通过此条议事？";
                        }
                    }else{
                        dialogText = "确定删除此条议事？";
                    }
                    DialogUtils.showMyDialog(context, "提示", dialogText, "确定", "取消", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            // Rejection and deletion both go through the same delete request.
                            loaddialog.show();
                            deleteThread();
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    });
                }else if(view.getId() == R.id.linear_01){
                    toDetail(titType, t_id);
                }
            }
        },context);



        // Pull-down clears the list and reloads page 1. endRefreshing is called right away and
        // does not wait for the reply.
        transactionBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                oaTransactionsRecyclerAdapter.clear();
                p = 1;
                getThead();
                transactionBgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Advances p before requesting, so the next reply is the following page. Returning
                // false tells the layout there is nothing more to load.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }

            }
        });
        transactionRecyclerView.setAdapter(oaTransactionsRecyclerAdapter);
    }

    /**
     * Types 1, 2, 4 and 3 open four different detail screens, each given t_id and village_id. Any
     * other type does nothing.
     */
    private void toDetail(String type, String t_id) {
        if ("1".equals(type)) {
            Intent intent = new Intent(context, SingeOrderActivity.class);
            intent.putExtra("t_id", t_id);
            intent.putExtra("village_id",village_id);
            startActivity(intent);
        } else if ("2".equals(type)) {
            Intent intent = new Intent(context, MultipleOrderActivity.class);
            intent.putExtra("t_id", t_id);
            intent.putExtra("village_id",village_id);
            startActivity(intent);
        }else if ("4".equals(type)) {
            Intent intent = new Intent(context, MultipleChoiceActivity.class);
            intent.putExtra("t_id", t_id);
            intent.putExtra("village_id",village_id);
            startActivity(intent);
        }else if ("3".equals(type)) {
            Intent intent = new Intent(context, DiscussConferActivity.class);
            intent.putExtra("t_id", t_id);
            intent.putExtra("village_id",village_id);
            startActivity(intent);
        }
    }

    /**
     *
     * @Method getThead
     * @Description 请求议事
     * @return void
     */
    private void getThead() {

        // For village 5 and page 2, the path is "/token/<token>/village_id/5/p/2" under
        // "Transactions/index". With no village id, no request is sent and the empty view is
        // shown.
        if (!TextUtils.isEmpty(village_id)) {
            String urlStr = "/village_id/" + village_id;
            urlStr += "/p/" + p;

            String url = AppHttpOpenUrl.getUrl("Transactions/index", "/token/" + token + urlStr);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Hides the empty view first, then shows the server msg as an error unless the outer status is
     * "0".
     */
    Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String statusMsg = bundle.getString("msg");

            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, statusMsg);
            } else {
                String data = bundle.getString("data");
                getData(data);
            }
        }
    };


    /**
     * Keeps the "result" object as a raw string in transactionsContent. Any parse failure in the
     * chain below ends in the parse-error view.
     */
    private void getData(String data) {

        try {
            JSONObject jsonObject = JSON.parseObject(data);
            transactionsContent = jsonObject.getString("result");
            mainLayout();


        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }
    private void mainLayout() {
        getTransactionsRefreshData();
    }

    /**
     * Posts village_id, t_id and token to "Transactions/status". The reply goes to mHandleStatus.
     */
    private void doStatusThread() {

        String url = AppHttpOpenUrl.getUrl("Transactions/status");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("t_id", t_id);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleStatus, url, map);

    }

    /**
     * Dismisses the loading dialog whatever the outcome. A failed request replaces the page with
     * the error view.
     */
    Handler mHandleStatus = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loaddialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String statusMsg = bundle.getString("msg");

            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, statusMsg);
            } else {
                String data = bundle.getString("data");
                getDataStatus(data);
            }
        }
    };


    /**
     * Only an inner status of "0" updates the row, marking t_id with "0" and showing the server
     * msg. Other statuses and parse failures change nothing.
     */
    private void getDataStatus(String data) {

        try {
            JSONObject json = JSON.parseObject(data);
            if("0".equals(json.getString("status")) ){
                RxToast.showToast(json.getString("msg"));
                oaTransactionsRecyclerAdapter.refreshData(t_id,"0");

            }


        } catch (Exception e) {

        }
    }
    /**
     * Serves both delete and reject. It shows the loading dialog, which mHandleDelete dismisses.
     */
    private void deleteThread() {
        String url = AppHttpOpenUrl.getUrl("Transactions/delete");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("t_id", t_id);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleDelete, url, map);
        loaddialog.show();
    }

    /**
     * As in mHandleStatus, any outer status other than "0" shows the error view.
     */
    Handler mHandleDelete = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loaddialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String statusMsg = bundle.getString("msg");

            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, statusMsg);
            } else {
                String data = bundle.getString("data");
                getDataDelete(data);
            }
        }
    };


    /**
     * On inner status "0", removes row t_id and picks the toast from the t_view and t_status of
     * the tap. Otherwise it shows the server msg, and parse failures are ignored.
     */
    private void getDataDelete(String data) {

        try {
            JSONObject json = JSON.parseObject(data);
            if("0".equals(json.getString("status")) ){
                oaTransactionsRecyclerAdapter.refreshDataDelete(t_id);
                if("0".equals(t_view)){
                    if("0".equals(t_status)){
                        RxToast.showToast("删除成功");
                    }else if("1".equals(t_status)){
                        RxToast.showToast("审核不通过成功");
                    }
                }else{
                    RxToast.showToast("删除成功");

                }
            }else{
                RxToast.showToast(json.getString("msg"));
            }

        } catch (Exception e) {

        }
    }
}
