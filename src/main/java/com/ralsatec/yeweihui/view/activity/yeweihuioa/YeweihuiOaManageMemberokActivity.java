/*
 * Shows the village members whose review status is approved (vm_ok 1), loads them from the
 * Villagemember/memberlist endpoint one page at a time, and lets a manager approve or delete a row
 * after a confirmation dialog. init reads the token and the intent extras, wires the buttons,
 * builds the loading dialog and the list with its refresh layout, then sends the first request.
 * Each request runs through UtilTools.doThead and comes back as a Message on mHandle,
 * mHandleAuditMember or mHandleDeleteMember, whose Bundle carries status, msg and data. Fields
 * shared across calls: p and pagecount drive paging, keyWord is sent as the vm_tel filter, vm_id
 * holds the tag of the last tapped row, and doSumit lets only one audit or delete run at a time.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaMemberRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.ImageActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiOaManageMemberokActivity extends BaseActivity {
    /**
     * Holds the activity itself, set in onCreate before init runs, because the dialog, the adapter
     * and every Toast use it.
     */
    private Context context;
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
    @BindView(R.id.member_recycler_view)
    RecyclerView memberRecyclerView;
    @BindView(R.id.member_bga_refresh)
    BGARefreshLayout memberBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Filled from the intent in init; it stays null when the extra is absent, and getThead then
     * shows the empty state because TextUtils.isEmpty treats null as empty.
     */
    String village_id = "";
    String village_title = "";
    /**
     * Raw JSON of the latest list response, kept so getMemberRefresh can read count, pagecount and
     * list from it.
     */
    String memberData = "";
    /**
     * Overwritten with the view tag on every row click, before the switch runs, so the audit and
     * delete requests send the id of the last tapped row.
     */
    String vm_id = "0";
    @BindView(R.id.textEdit)
    EditText textEdit;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.view_btn)
    Button viewBtn;
    ZLoadingDialog dialog;
    /**
     * p is the page to request and starts at 1; pagecount comes from each response, and load-more
     * stops once p reaches it.
     */
    int p, pagecount;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    OaMemberRecyclerAdapter oaMemberRecyclerAdapter;

    List<Map<String, String>> dataList = new ArrayList<>();
    String keyWord = "";
    String token="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_yeweihui_oa_manage_member_layout);
        // Binding must come before init, because init and eventView use the bound views at once.
        ButterKnife.bind(this);
        context = this;
        init();


    }

    public void init() {
        // Read once and put into every list URL and form map; it is an empty string when nothing
        // is stored.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // Listeners are set before the intent is read, so the backBtn.callOnClick in the else
        // branch finds a listener that finishes the activity.
        YeweihuiOaManageMemberokActivity.this.eventView();
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        } else {
            backBtn.callOnClick();
        }
        p = 1;
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(0xFF888888)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));
        // The adapter is built here and must exist before getThead, since the response handler and
        // the search button both use it.
        initRefresh();
        // The error view's button fetches the current page p again with the same keyword.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        YeweihuiOaManageMemberokActivity.this.getThead();
        topAdd.setImageResource(R.mipmap.add_btn_01);

    }

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YeweihuiOaManageMemberokActivity.this.finish();
            }
        });
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps that come too soon after the previous one.
                if (ClickCheck.isFastClick()) return;
                keyWord = textEdit.getText().toString();
                // The adapter is cleared and p goes back to 1, so a new keyword starts its results
                // on page one; with empty text, getThead adds no vm_tel segment and the filter is
                // dropped.
                oaMemberRecyclerAdapter.clear();
                p = 1;
                getThead();
            }
        });
        viewBtn.setText("未审核业主");
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this screen in the same way as the back button.
                backBtn.callOnClick();
            }
        });
    }

    /**
     * 判断是否有数据加载刷新
     */
    private void getMemberRefresh() {
        // The static context is set before the ParentBusiness helpers are called.
        ParentBusiness.context = context;
        // If count is missing or not a number, parseInt below throws; getData catches this and
        // shows the parse error. For count "12" the title reads 已经审核业主(12).
        String count = ParentBusiness.getJsonKeyString(context, memberData, "count");
        topTitle.setText("已经审核业主"+"("+count+")");
        if (Integer.parseInt(count) > 0) {
            // dataList is replaced by this response's list, so each response holds only its own
            // page.
            dataList = ParentBusiness.dataMakeJsonToArray(memberData, "list");
            pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, memberData, "pagecount"));
            final List<Map<String, String>> dataList_new = dataList;
            // Handlers bound to the main looper deliver on the UI thread, so runOnUiThread runs
            // this block at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    oaMemberRecyclerAdapter.setData(dataList_new);

                    emptyLayout.hide();
                }
            });

        } else {
            emptyLayout.showEmpty();
        }
        // The load-more footer is closed whether the page had rows or not.
        if (memberBgaRefresh.isLoadingMore()) {
            memberBgaRefresh.endLoadingMore();
        }
    }


    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        memberBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        memberRecyclerView.setHasFixedSize(true);
        memberRecyclerView.setNestedScrollingEnabled(false);
        oaMemberRecyclerAdapter = new OaMemberRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // Every row button carries an id in its tag; it is stored before the switch, and
                // for the image buttons the tag is also the picture passed to ImageActivity.
                vm_id = view.getTag().toString();
                switch (view.getId()) {
                    case R.id.img_btn:
                        final String check_id = view.getTag().toString();
                        Intent intent_img = new Intent(context, ImageActivity.class);
                        intent_img.putExtra("pic",check_id);
                        startActivity(intent_img);
                        break;
                    case R.id.ok_btn:
                        // A manager value of "-1" blocks approval; the same check guards delete
                        // below.
                        if("-1".equals(AppContext.getInstance().getManager()))
                        {
                            Toast.makeText(context,"没有权限",Toast.LENGTH_LONG).show();
                            return;
                        }
                        DialogUtils.showMyDialog(context, "提示", "确定通过审核?", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                auditMemberThread();
                            }

                            @Override
                            public void onCancleClick() {
                            }
                        });
                        break;
                    case R.id.no_btn:
                        if("-1".equals(AppContext.getInstance().getManager()))
                        {
                            Toast.makeText(context,"没有权限",Toast.LENGTH_LONG).show();
                            return;
                        }
                        DialogUtils.showMyDialog(context, "提示", "确定要删除吗？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                deleteThread();
                            }

                            @Override
                            public void onCancleClick() {
                            }
                        });
                        break;
                    case R.id.view_pic:
                        String cert = view.getTag().toString();
                        // An empty tag means no proof image is set for the member, so a notice
                        // dialog opens in place of ImageActivity.
                        if (TextUtils.isEmpty(cert)) {
                            DialogUtils.showMyDialog(context, "提示", "没有上传证明!", "确定", "", null);
                        } else {
                            Intent intent = new Intent(context, ImageActivity.class);
                            intent.putExtra("pic", cert);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        memberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh is ended at once and fetches nothing.
                memberBgaRefresh.endRefreshing();
                int currentPage = p;
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With pagecount 3, p moves 1 to 2 and 2 to 3, fetching each time and returning
                // true; at p 3 it sets the last-page text and returns false, so the layout stops
                // loading more.
                if (p < pagecount) {
                    p++;
                    getThead();
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
                return true;
            }
        });
        memberRecyclerView.setAdapter(oaMemberRecyclerAdapter);
    }

    private void getThead() {
        if (!TextUtils.isEmpty(village_id)) {
            // With village_id 5, p 2 and keyword 138, params become
            // "/village_id/5/vm_ok/1/p/2/vm_tel/138", placed after "/token/"+token in the URL.
            String params = "/village_id/"+village_id;
            String status = "/vm_ok/1";
            String page = "/p/"+p;
            String search = "";
            if (!TextUtils.isEmpty(keyWord)) {
                search = "/vm_tel/" + keyWord;
            }
            params =params+status+page+search;
            String doUrl = AppHttpOpenUrl.getUrl("Villagemember/memberlist", "/token/"+token+params);
            UtilTools.doThead(mHandle, doUrl);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Status "0" means success and its data is parsed; any other status shows the error view with
     * the server's msg.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String code = b.getString("status");
            String errMsg = b.getString("msg");
            if ("0".equals(code)) {
                String result = b.getString("data");
                getData(result);
            }else{
                emptyLayout.showError(R.drawable.ic_error,errMsg);
            }
        }
    };

    /**
     * Empty data shows the empty state; parseObject checks that the text is JSON before the list
     * is built, and any exception in parsing or building shows a parse error.
     */
    private void getData(String data) {
        if (TextUtils.isEmpty(data)) {
            emptyLayout.showEmpty();
            return;
        }
        emptyLayout.hide();
        try {
            memberData = data;
            JSONObject dataJson = JSON.parseObject(memberData);
            mainLayout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error,"数据解析错误!");
        }
    }

    private void mainLayout() {
        getMemberRefresh();
    }

    ///////////////////////////////////审核业主//////////////////////////////////////////////////
    Handler mHandleAuditMember = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String code = b.getString("status");
            String errMsg = b.getString("msg");
            dialog.dismiss();
            if ("0".equals(code)) {
                String result = b.getString("data");
                getAuditData(result);
            }else{
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
            doSumit = false;
        }
    };

    /**
     * True while an audit or delete request is pending; both request methods check it, and their
     * handlers clear it.
     */
    boolean doSumit = false;

    private void auditMemberThread() {

        // The form map is passed through AppHttpOpenUrl.setHashMap, and its result is what gets
        // sent.
        String doUrl = AppHttpOpenUrl.getUrl("Villagemember/auditOaMember");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("vm_id", vm_id);
        map.put("vm_ok", "1");
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.setDoLoop(true);
        // A second tap while a request is pending only shows a wait notice; this guard is shared
        // with deleteThread.
        if (doSumit) {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.show();
        doSumit = true;
        UtilTools.doThead(mHandleAuditMember, doUrl, map);
    }

    /**
     * The adapter row is refreshed with the vm_id from the response's vo object; any parse error
     * is swallowed, so no success toast appears.
     */
    private void  getAuditData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject dataJson = JSON.parseObject(data);
            JSONObject vo = dataJson.getJSONObject("vo");

            oaMemberRecyclerAdapter.refreshData(vo.getString("vm_id"));
            Toast.makeText(context, "审核成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
    ///////////////////////////////////删除业主//////////////////////////////////////////////////
    Handler mHandleDeleteMember = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String code = b.getString("status");
            String errMsg = b.getString("msg");
            dialog.dismiss();
            if ("0".equals(code)) {
                String result = b.getString("data");
                getDeleteData(result);
            }else{
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
            doSumit = false;
        }
    };

    /**
     * Sends the same fields as the audit call, but with vm_ok "2".
     */
    private void deleteThread() {
        String doUrl = AppHttpOpenUrl.getUrl("Villagemember/auditOamember");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("vm_id", vm_id);
        map.put("vm_ok", "2");
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.setDoLoop(true);
        if (doSumit) {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.show();
        doSumit = true;
        UtilTools.doThead(mHandleDeleteMember, doUrl, map);
    }

    private void getDeleteData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject dataJson = JSON.parseObject(data);
            JSONObject vo = dataJson.getJSONObject("vo");

            // The row is removed by the vm_id field of the tapped row, not by an id from the
            // response.
            oaMemberRecyclerAdapter.deleteRefreshData(vm_id);
            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }


}
