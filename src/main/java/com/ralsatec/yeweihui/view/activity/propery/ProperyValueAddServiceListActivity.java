/*
 * Shows a paged list of value-added services for one village, loaded from the server one page at a
 * time. onCreate binds the views and calls init. init reads the token from preferences and the
 * village and manager flag from the intent, wires the back button and the refresh layout, builds
 * the adapter, and requests page p. Requests go out through UtilTools.doThead and come back on
 * mHandle, which passes the reply through getData and getServiceData to fill the adapter and
 * record pagecount. Loading more raises p and repeats the request. A delete request returns on
 * mHandleDel and is guarded by doSumit so that only one is in flight.
 */
package com.ralsatec.yeweihui.view.activity.propery;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.propery.ValueAddRecyclerListAdaper;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProperyValueAddServiceListActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    BGABanner bannerAd;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    LinearLayout adLinear;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private Context context;
    String url = "";
    /**
     * The current page number, starting at 1. Load-more raises it by one, and each list request
     * sends it as "p".
     */
    int p = 1;
    /**
     * The total number of pages reported by the last successful reply. Load-more stops once p
     * reaches it.
     */
    int pagecount;
    String token;
    String village_id = "";
    String village_title = "";

    /**
     * The "result" part of the last successful list reply, which getServiceData parses.
     */
    String content = "";

    ZLoadingDialog dialog;
    ValueAddRecyclerListAdaper valueAddRecyclerListAdaper;
    /**
     * The id of the item last tapped, read from the clicked view's tag. It is used both to open
     * the detail screen and as the id sent for delete.
     */
    String pva_id = "";

    int isManager = 0;
    /**
     * True while a delete request is in flight. getDelThead sets it, and mHandleDel clears it
     * whatever the outcome.
     */
    Boolean doSumit = false;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * The manager flag as text, taken from the "isManager" extra. It falls back to "0" and is
     * parsed to an int for the adapter.
     */
    String ismanage = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_propery_value_add_service_list_layout);
        // Binding must come after setContentView so the @BindView fields are found, and before
        // init, which uses them at once.
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        // An empty string is used when no token is stored, and it is still sent with each request.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            try {
                // A missing extra yields null rather than throwing. That case is handled after
                // eventView.
                ismanage = intent.getStringExtra("isManager");
            } catch (Exception e) {

            }

        } else {
            backBtn.callOnClick();
        }
        this.eventView();
        // initRefresh parses this value with Integer.parseInt, and a null would throw there, so
        // the default "0" must be set first.
        if (ismanage == null) {
            ismanage = "0";
        }
        // This must run before getThead because it creates the adapter that getServiceData fills.
        initRefresh();
        topTitle.setText("增值服务");

        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view's button repeats the request for the current page p.
                getThead();
            }
        });
        // The loading view stays until mHandle hides it when the first reply arrives.
        emptyLayout.showLoading();
        this.getThead();//获取数据

    }


    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void adInit() {
        List<View> viewList = new ArrayList<>();
        viewList.add(UtilTools.getPageView(R.mipmap.ad_propery_zz_07, context));
        viewList.add(UtilTools.getPageView(R.mipmap.ad_propery_zz_07, context));
        viewList.add(UtilTools.getPageView(R.mipmap.ad_propery_zz_07, context));
        bannerAd.setData(viewList);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Tapping the third banner page (position 2) stops auto play. Taps on other pages
                // do nothing.
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    private void getServiceData() {
        JSONObject contentobj = JSON.parseObject(content);
        ParentBusiness.context = context;
        List<Map<String, String>> resultlist = new ArrayList<>();
        resultlist = ParentBusiness.dataMakeJsonToArray(content, "list");
        // pagecount comes from the reply's "pagecount" text. A non-numeric value makes parseInt
        // throw, which getData catches and shows as a parse error.
        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, content, "pagecount"));

        // A non-empty list is handed to the adapter's setData and the adapter is reattached. An
        // empty list leaves the adapter as it is and shows the empty view.
        if (resultlist.size() > 0) {
            valueAddRecyclerListAdaper.setData(resultlist);
            mRecyclerView.setAdapter(valueAddRecyclerListAdaper);
        } else {
            emptyLayout.showEmpty();
        }

        // Ends the load-more footer started by the gesture that asked for this page.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }


    private void initRefresh() {
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull-down ends at once and sends no request.
                bgaRefresh.endRefreshing();
                if (p < 1) {

                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 3 and p at 1, two load-more gestures request pages 2 and
                // 3. A third gesture returns false and shows the last-page text.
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

        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        valueAddRecyclerListAdaper = new ValueAddRecyclerListAdaper(context, new ValueAddRecyclerListAdaper.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's item views are expected to carry the item id as their tag.
                pva_id = view.getTag().toString();
                Intent intent = new Intent(context, ValueAddServiceViewActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("pva_id", pva_id);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }, Integer.parseInt(ismanage));

    }

    private void getThead() {
        // Each list request posts village_id, the page p and the token. The map returned by
        // AppHttpOpenUrl.setHashMap is the one actually sent.
        url = AppHttpOpenUrl.getUrl("Properyvalueadd/index");
        HashMap<String, String> parma = new HashMap<>();
        parma.put("village_id", village_id);
        parma.put("p", String.valueOf(p));
        parma.put("token", token);
        parma = AppHttpOpenUrl.setHashMap(parma);
        // The reply arrives later as a Message on mHandle.
        UtilTools.doThead(mHandle, url, parma);
    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden on every reply, before the status is checked.
            emptyLayout.hide();
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String msgstr = bd.getString("msg");
            // A bundle status of "0" means the transport succeeded. Anything else, including null,
            // shows a toast and skips parsing.
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String result = bd.getString("data");
                getData(result);
            }
            // Load-more is also ended here so that a failed page request does not leave the footer
            // running.
            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
            }
        }
    };

    private void getData(String result) {
        // With an empty or null body this returns and shows nothing further, because the loading
        // view is already hidden.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            String status = jsonObject.getString("status");
            // The JSON's own status must also be "0". Otherwise content keeps the previous page's
            // value and nothing is redrawn.
            if ("0".equals(status)) {
                content = jsonObject.getString("result");
                mainLoyout();
            }
        } catch (Exception e) {
            // Any parse failure, including a non-numeric pagecount, switches to the error view,
            // whose button asks again.
            e.printStackTrace();
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    private void mainLoyout() {
        getServiceData();
    }

    private void getDelThead() {
        url = AppHttpOpenUrl.getUrl("Properyvalueadd/delete");
        HashMap<String, String> parma = new HashMap<>();
        parma.put("village_id", village_id);
        parma.put("pva_id", pva_id);
        parma.put("token", token);
        parma = AppHttpOpenUrl.setHashMap(parma);
        // The parameters are built first, but while an earlier delete is pending this only shows a
        // wait toast and sends nothing.
        if (doSumit) {
            Toast.makeText(context, "请等待,上次数据正在提交 .", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        dialog.show();
        UtilTools.doThead(mHandleDel, url, parma);
    }

    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog shown by getDelThead is dismissed on every reply.
            dialog.dismiss();
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String msgstr = bd.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String result = bd.getString("data");
                getDataDel(result);
            }
            // The flag is reset whatever the result, so a later delete can go out even after a
            // failure.
            doSumit = false;
        }
    };

    private void getDataDel(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                // On success the adapter removes the row for pva_id locally and the page is not
                // reloaded.
                valueAddRecyclerListAdaper.refreshDataDel(pva_id);
                Toast.makeText(context, "删除成功!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A malformed reply body reports failure. A non-zero JSON status shows no message at
            // all.
            Toast.makeText(context, "删除失败!", Toast.LENGTH_SHORT).show();
        }
    }
}
