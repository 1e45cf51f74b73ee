/*
 * Shows a paged, searchable list of village members requested with vm_ok 0, and lets a manager
 * approve or delete each one. init reads the token and intent extras, builds the loading dialog
 * and the list, then calls getThead. getThead builds a Villagemember/memberlist URL and hands it
 * to UtilTools.doThead with mHandle, and the reply flows through getData and getMemberRefresh into
 * the adapter. Row buttons report clicks back through ViewBtnClickInterface and store the view tag
 * in vm_id. auditMemberThread and deleteThread send that vm_id to Villagemember/auditOaMember with
 * vm_ok 1 or 2, while doSumit holds off a second request until a handler clears it.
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
import com.ralsatec.yeweihui.view.activity.AddYeweihuiOaMemberActivity;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.ImageActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields below are filled by ButterKnife.bind in onCreate, so nothing may touch them
 * before that call.
 */
public class YeweihuiOaManageMemberActivity2 extends BaseActivity {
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
    @BindView(R.id.textEdit)
    EditText textEdit;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.view_btn)
    Button viewBtn;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;

    /**
     * getStringExtra returns null for a missing extra, and getThead's TextUtils.isEmpty check
     * treats null the same as empty and shows the empty layout.
     */
    String village_id = "";
    String village_title = "";

    /**
     * Raw JSON of the last list reply; getMemberRefresh reads its count, list and pagecount keys.
     */
    String memberData = "";
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    OaMemberRecyclerAdapter oaMemberRecyclerAdapter;
    /**
     * page is the 1-based page to request next, and pagecount is the total from the last reply;
     * load-more advances only while page < pagecount, so on page 2 of 3 it asks for 3 and then
     * stops.
     */
    int page;
    int pagecount;
    /**
     * Holds the tag of the last row button clicked; audit and delete send whatever value is here
     * when the user confirms.
     */
    String vm_id = "0";
    /**
     * True while an audit or delete request is running; set in the two thread methods and cleared
     * by both handlers whatever the status.
     */
    boolean doSumit = false;
    ZLoadingDialog dialog;

    List<Map<String, String>> dataList = new ArrayList<>();

    private Context context;
    String keyWord = "";

    /**
     * "1" shows the add button and hides topAdd; null or any other value hides the add button.
     */
    String ishome = "";
    String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_yeweihui_oa_manage_member_layout);
        // Binding must precede init, because init and eventView use the bound views at once.
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        // Read once; every list, audit and delete request carries this token.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // Listeners are installed before the intent is read, but they read village_id when
        // clicked, so they see the values assigned just below.
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            ishome = intent.getStringExtra("ishome");
        } else {
            // backBtn already has its finish listener from eventView, so this closes the screen
            // when there is no intent.
            backBtn.callOnClick();
        }

        page = 1;


        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // initRefresh creates the adapter that the search button and the reply path rely on, so it
        // must run before the first getThead.
        initRefresh();

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the current page and keyword.
                getThead();
            }
        });

        getThead();

        topAdd.setImageResource(R.mipmap.add_btn_01);
        topTitle.setText("审核业主");
        if(ishome!=null) {
            if("1".equals(ishome)) {
                addVillageyeweihui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, AddYeweihuiOaMemberActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", village_title);
                        startActivity(intent);
                    }
                });
                addVillageyeweihui.setVisibility(View.VISIBLE);
                topAdd.setVisibility(View.GONE);
            }else{
                addVillageyeweihui.setVisibility(View.GONE);
            }
        }else{
            addVillageyeweihui.setVisibility(View.GONE);
        }

    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, YeweihuiOaManageMemberokActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // keyWord is assigned before the emptiness check, so an empty search sends nothing
                // but also drops the filter from later page loads and retries.
                keyWord = textEdit.getText().toString();
                if (!TextUtils.isEmpty(keyWord)) {
                    if (ClickCheck.isFastClick()) {
                        return;
                    }
                    // The old rows are cleared and paging restarts at 1, so the results for the
                    // new keyword start from their first page.
                    oaMemberRecyclerAdapter.clear();
                    page = 1;
                    getThead();
                }
            }
        });
    }

    /**
     * Called on the main thread from mHandle via getData; a non-numeric count or pagecount makes
     * Integer.parseInt throw, which getData's catch turns into the parse-error view.
     */
    private void getMemberRefresh() {
        ParentBusiness.context = context;
        String countStr = ParentBusiness.getJsonKeyString(context, memberData, "count");
        // Replaces the title set in init with the pending count; for example, count "5" gives
        // 未审核业主(5).
        topTitle.setText("未审核业主(" + countStr + ")");
        //更新数据
        dataList = ParentBusiness.dataMakeJsonToArray(memberData, "list");
        //总页数
        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, memberData, "pagecount"));

        // With a count of 0, the adapter and any running load-more spinner are left as they are.
        if (Integer.parseInt(countStr) > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    oaMemberRecyclerAdapter.setData(dataList);
                    // Ends the load-more animation started when onBGARefreshLayoutBeginLoadingMore
                    // requested the next page.
                    if (memberBgaRefresh.isLoadingMore()) {
                        memberBgaRefresh.endLoadingMore();
                    }
                }
            });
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
                // The tag is copied to vm_id for every button, so ok_btn and no_btn rely on their
                // tag holding the value sent as vm_id.
                vm_id = view.getTag().toString();
                switch (view.getId()) {
                    case R.id.img_btn:
                        String member_pic = view.getTag().toString();
                        Intent intent = new Intent(context, ImageActivity.class);
                        intent.putExtra("pic", member_pic);
                        startActivity(intent);
                        break;
                    case R.id.view_pic:
                        String image_id = view.getTag().toString();
                        // An empty tag means no proof image, so a dialog replaces the image
                        // viewer.
                        if (TextUtils.isEmpty(image_id)) {
                            DialogUtils.showMyDialog(context, "提示", "没有上传证明!", "确定", "", null);
                        } else {
                            intent = new Intent(context, ImageActivity.class);
                            intent.putExtra("pic", image_id);
                            startActivity(intent);
                        }
                        break;
                    case R.id.ok_btn:
                        // A manager value of "-1" blocks approval before any confirmation is
                        // shown.
                        if ("-1".equals(AppContext.getInstance().getManager())) {
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                            return;
                        }
                        DialogUtils.showMyDialog(context, "提示", "确定通过审核？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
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
                        // The same permission gate applies to deletion.
                        if ("-1".equals(AppContext.getInstance().getManager())) {
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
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
                    default:
                        break;

                }
            }

        });
        memberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down ends at once without reloading; new data comes only through search,
                // retry or load-more.
                memberBgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning true tells the layout a load has begun; getMemberRefresh ends it when
                // the page arrives.
                if (page < pagecount) {
                    page++;
                    getThead();
                    return true;
                } else {
                    // At or past the last page no request is sent, and returning false ends the
                    // load-more attempt.
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                }
                return false;
            }
        });
        memberRecyclerView.setAdapter(oaMemberRecyclerAdapter);
    }

    /**
     * Receives the list reply; status "0" passes the data on, and any other status shows the
     * reply's msg text in the error view.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();

            String status = bundle.getString("status");
            String infoStr = bundle.getString("msg");
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, infoStr);
            } else {
                String info = bundle.getString("data");
                getData(info);
            }

        }

    };

    /**
     * Builds the request path in a fixed order; with village_id 12, page 2 and keyWord 138, it
     * gives /village_id/12/vm_ok/0/p/2/vm_tel/138, which is appended after /token/<token>.
     */
    private void getThead() {
        if (!TextUtils.isEmpty(village_id)) {
            String signUrl = "/village_id/" + village_id;
            signUrl = signUrl + "/vm_ok/0";
            signUrl = signUrl + "/p/" + page;
            if (!TextUtils.isEmpty(keyWord)) {
                signUrl = signUrl + "/vm_tel/" + keyWord;
            }
            String urlStr = AppHttpOpenUrl.getUrl("Villagemember/memberlist", "/token/" + token + signUrl);
            UtilTools.doThead(mHandle, urlStr);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Parsing here only checks that the reply is valid JSON, and the one catch also covers any
     * exception from getMemberRefresh.
     */
    private void getData(String info) {
        try {
            memberData = info;
            JSON.parseObject(memberData);
            mainLayout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }

    private void mainLayout() {
        getMemberRefresh();
    }

    /**
     * Dismisses the loading dialog before looking at the status, so it closes on both success and
     * failure.
     */
    Handler mHandleAuditMember = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();

            String status = bundle.getString("status");
            String infoStr = bundle.getString("msg");
            dialog.dismiss();
            if (!"0".equals(status)) {
                Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
            } else {
                String info = bundle.getString("data");
                getAuditData(info);
            }
            doSumit = false;
        }

    };

    /**
     * Same endpoint as deleteThread; only vm_ok differs, with 1 here meaning approve.
     */
    private void auditMemberThread() {
        String urlStr = AppHttpOpenUrl.getUrl("Villagemember/auditOaMember");
        HashMap<String, String> appHashMap = new HashMap<>();
        appHashMap.put("village_id", village_id);
        appHashMap.put("vm_id", vm_id);
        appHashMap.put("vm_ok", "1");
        appHashMap.put("token", token);
        appHashMap = AppHttpOpenUrl.setHashMap(appHashMap);
        UtilTools.setDoLoop(true);
        // The check follows the map building, so a second tap during a running request only shows
        // a wait toast.
        if (doSumit) {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.show();
        doSumit = true;
        UtilTools.doThead(mHandleAuditMember, urlStr, appHashMap);
    }

    /**
     * An empty reply returns silently and the row stays; on success, the row matching vm_id is
     * removed from the adapter.
     */
    private void getAuditData(String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(info);
            JSONObject vo = jsonObject.getJSONObject("vo");
            oaMemberRecyclerAdapter.deleteRefreshData(vm_id);
            Toast.makeText(context, "审核成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    Handler mHandleDeleteMember = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();

            String status = bundle.getString("status");
            String infoStr = bundle.getString("msg");
            dialog.dismiss();
            if (!"0".equals(status)) {
                Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
            } else {
                String info = bundle.getString("data");
                getDeleteData(info);
            }
            doSumit = false;
        }

    };

    /**
     * Sends vm_ok 2 to the same audit endpoint, and the row is removed if the reply parses.
     */
    private void deleteThread() {
        String urlStr = AppHttpOpenUrl.getUrl("Villagemember/auditOaMember");
        HashMap<String, String> appHashMap = new HashMap<>();
        appHashMap.put("village_id", village_id);
        appHashMap.put("vm_id", vm_id);
        appHashMap.put("vm_ok", "2");
        appHashMap.put("token", token);
        appHashMap = AppHttpOpenUrl.setHashMap(appHashMap);
        UtilTools.setDoLoop(true);
        if (doSumit) {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.show();
        doSumit = true;
        UtilTools.doThead(mHandleDeleteMember, urlStr, appHashMap);
    }

    /**
     * Unlike getAuditData there is no empty check first; an exception inside the try just leaves
     * the list unchanged.
     */
    private void getDeleteData(String info) {

        try {
            JSONObject jsonObject = JSON.parseObject(info);
            JSONObject vo = jsonObject.getJSONObject("vo");
            oaMemberRecyclerAdapter.deleteRefreshData(vm_id);
            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

}
