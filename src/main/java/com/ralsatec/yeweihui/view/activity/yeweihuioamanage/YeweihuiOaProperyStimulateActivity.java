/*
 * Shows a village's property incentive fund screen: a paged list of property members, a header
 * grid that spells out the fund total digit by digit, and a tap action that submits an amount for
 * one member. On creation it reads the token and village, wires the back button, the refresh
 * layout and the list adapter with its header, then requests the current page through getThead.
 * The reply reaches mHandle, is kept whole in content, and mainLayout feeds that same text to both
 * the list filler and the digit grid. A tap on a list item stores pm_id and ps_monery and posts
 * them through sendSaveThread, and a successful save reply calls getThead again to reload.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaProperyStimulateRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiOaProperyStimulateActivity extends BaseActivity {
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.propery_stimulate_recycler_view)
    RecyclerView properyStimulateRecyclerView;
    @BindView(R.id.propery_stimulate_bga_refresh)
    BGARefreshLayout properyStimulateBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    OaProperyStimulateRecyclerAdapter oaProperyStimulateRecyclerAdapter;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    String token;
    private Context context;
    /**
     * Page number appended to each list request URL; pagecount, read from each list reply, caps
     * how far load-more raises it.
     */
    int p = 1;
    GridView gridView;
    int pagecount;
    /**
     * Shared by the list and save requests; each builder overwrites it just before sending.
     */
    String url = "";
    String village_id = "";
    String village_title = "";
    /**
     * Raw text of the latest parsed list reply; getStimulateData and getProperyIncentive both
     * parse it, so it must be set before mainLayout runs.
     */
    String content = "";
    /**
     * pm_id and ps_monery hold the last tapped item's values until sendSaveThread posts them.
     */
    String pm_id = "";
    String ps_monery = "";
    /**
     * Shown only while a save request is pending and dismissed when its reply arrives.
     */
    ZLoadingDialog dialogLoad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_yeweihui_oa_manage_propery_stimulate_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    /**
     * initRefresh must run before the reply comes back, because mHandle's path uses the adapter
     * and the header grid that initRefresh creates.
     */
    public void init() {
        // Falls back to an empty token when none is stored, which still goes into every request.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves village_id null, which getThead treats like an empty id and
            // shows the empty view without a request.
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        } else {
            backBtn.callOnClick();
        }
        eventView();
        initRefresh();
        // Retries the same page request, using the current p.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        // The loading view stays until mHandle hides it on the first reply.
        emptyLayout.showLoading();
        getThead();
        topTitle.setText("物业激励基金");

        dialogLoad = new ZLoadingDialog(context);
        dialogLoad.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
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
                finish();
            }
        });
    }

    /**
     * Only when result.count is above zero does this hand the result rows to the adapter and
     * record pagecount; a zero count leaves the list as it was. A missing result or a non-numeric
     * count throws, which getData catches and reports as a parse error.
     */
    private void getStimulateData() {
        ParentBusiness.context = context;
        JSONObject jsonObject = JSON.parseObject(content);
        final List<Map<String, Object>> finalDataList = new ArrayList<>();
        if (Integer.parseInt(jsonObject.getJSONObject("result").getString("count")) > 0) {
            final List<Map<String, String>> dataList = ParentBusiness.dataMakeJsonToList(jsonObject.getString("result"));
            // The looked-up value is turned into text with + "" and then parsed, so a non-numeric
            // pagecount also throws into getData's catch.
            pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context,jsonObject.getString("result"), "pagecount") + "");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    oaProperyStimulateRecyclerAdapter.setData(dataList);
                    properyStimulateRecyclerView.setAdapter(oaProperyStimulateRecyclerAdapter);
                }
            });
        }

    }

    /**
     * Reads content.propery_num.num_amount and puts each character in its own cell of the
     * seven-column header grid, left-padded with "0" cells. Example: "352" has three characters,
     * so 7 - 3 = 4 zero cells come first, giving 0,0,0,0,3,5,2. A value longer than seven
     * characters gets no padding and wraps onto further rows.
     */
    private void getProperyIncentive() {
        String num_amount_json = ParentBusiness.getJsonKeyString(context, content, "propery_num");
        String num_amount = ParentBusiness.getJsonKeyString(context, num_amount_json, "num_amount");
        String[] from = {"text_data"};
        int[] to = {R.id.text_data};
        char[] numberList = num_amount.toCharArray();

        List<Map<String, Object>> numbers = new ArrayList<>();
        // pad with leading zeros to fill the 7 columns
        if(numberList.length < 7){
            for (int i = 0; i < 7-numberList.length; i++) {
                Map<String, Object> item = new HashMap<>();
                item.put("text_data", 0 + "");
                numbers.add(item);
            }
        }
        for (int i = 0; i < numberList.length; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("text_data", numberList[i] + "");
            numbers.add(item);
        }
        SimpleAdapter sim_adapter = new SimpleAdapter(context, numbers,
                R.layout.label_item_gridview2_layout, from, to);
        gridView.setAdapter(sim_adapter);
        gridView.setNumColumns(7);
        // Each column is one seventh of the app width by integer division, e.g. 1080 / 7 = 154.
        gridView.setColumnWidth(Utils.widthApp(context) / 7);
    }

    /**
     * Builds the refresh header, a vertical list, the adapter with its tap callback and the header
     * view that holds the digit grid.
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        properyStimulateBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        properyStimulateRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        properyStimulateRecyclerView.setHasFixedSize(true);
        properyStimulateRecyclerView.setNestedScrollingEnabled(false);
        oaProperyStimulateRecyclerAdapter = new OaProperyStimulateRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // tag holds "pm_id|ps_monery"
                String bundle_str = view.getTag().toString();
                // An empty tag is ignored, and so is one without a '|', since split then yields a
                // single element. Example: "12|500" gives pm_id "12" and ps_monery "500"; the bar
                // is escaped because split takes a regular expression.
                if (!TextUtils.isEmpty(bundle_str)) {
                    String[] arrays = bundle_str.split("\\|");
                    if(arrays.length>1){
                        pm_id = arrays[0];
                        ps_monery = arrays[1];
                        // The dialog goes up before the request and only mHandleSave takes it
                        // down.
                        dialogLoad.show();
                        sendSaveThread();
                    }
                }
            }
        }, context);
        View headView = LayoutInflater.from(context).inflate(R.layout.include_yeweihui_oa_mange_member_propery_stimulate_layout, null);
        oaProperyStimulateRecyclerAdapter.setHeaderView(headView);
        // gridView must be assigned here, before any list reply, because getProperyIncentive sets
        // its adapter.
        gridView = headView.findViewById(R.id.incentive_num);
        properyStimulateBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Pull-down refresh closes at once without requesting new data.
                properyStimulateBgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // The footer is closed once the response arrives, or here when no page is left,
                // so it never stays spinning.
                // p starts at 1 and only grows, so later getThead calls, including the one after a
                // save, request the last page reached.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                }
                properyStimulateBgaRefresh.endLoadingMore();
                mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                return false;
            }
        });
    }

    /**
     * Builds the "Properymember/index" URL from token, village and page path segments, e.g.
     * village_id "8" and p 2 end in "/village_id/8/p/2", and hands it to UtilTools.doThead with
     * mHandle for the reply. An empty village id shows the empty view and sends nothing.
     */
    private void getThead() {
        if (!TextUtils.isEmpty(village_id)) {
            url = AppHttpOpenUrl.getUrl("Properymember/index", "/token/" + token + "/village_id/" + village_id + "/p/" + p);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Reads status, msg and data from the message bundle, where status "0" means success. The
     * loading view and the load-more footer are closed before branching so neither stays visible
     * after an error.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            properyStimulateBgaRefresh.endLoadingMore();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String error = bundle.getString("msg");
            if ("0".equals(status)) {
                String jsonData = bundle.getString("data");
                getData(jsonData);
            } else {
                emptyLayout.showError(R.drawable.ic_error, error);
            }
        }
    };

    /**
     * content is overwritten only after the reply parses as JSON, so an unparseable reply keeps
     * the previous content. Any exception from parsing or from mainLayout shows the parse-error
     * view.
     */
    private void getData(String jsonData) {
        try {
            JSONObject jsonObject = JSON.parseObject(jsonData);
            content = jsonData;
            mainLayout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }

    }

    private void mainLayout() {
        getStimulateData();
        getProperyIncentive();
    }

    /**
     * Posts village_id, pm_id, ps_monery and token to "Properystimulate/update";
     * AppHttpOpenUrl.setHashMap returns the map that is actually sent, with mHandleSave taking the
     * reply.
     */
    private void sendSaveThread() {
        url = AppHttpOpenUrl.getUrl("Properystimulate/update");
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("village_id", village_id);
        hashMap1.put("pm_id", pm_id);
        hashMap1.put("ps_monery", ps_monery);
        hashMap1.put("token", token);
        hashMap1 = AppHttpOpenUrl.setHashMap(hashMap1);
        UtilTools.doThead(mHandleSave, url, hashMap1);
    }

    /**
     * The dialog is dismissed before branching, so it closes on success and on failure alike.
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialogLoad.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String error = bundle.getString("msg");
            if ("0".equals(status)) {
                String jsonData = bundle.getString("data");
                saveReturnData(jsonData);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * The transport status was already "0"; this checks the reply's own status. Only an inner "0"
     * shows the success toast and reloads through getThead with the current p; any other inner
     * status or a parse failure produces no message.
     */
    private void saveReturnData(String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = JSON.parseObject(jsonData);
                if ("0".equals(jsonObject.getString("status"))) {
                    RxToast.showToast("提交成功！");
                    getThead();
                }
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
    }
}
