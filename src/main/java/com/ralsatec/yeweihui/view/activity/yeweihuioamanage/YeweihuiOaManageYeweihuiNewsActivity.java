/*
 * Shows a paged list of news entries for one village, with pull-to-refresh, load-more, an add
 * screen, a detail screen and delete. init reads the token and intent extras, sets up the views,
 * then calls getThead, which builds a path-style list URL and runs it through UtilTools.doThead
 * with mHandle as the callback. mHandle passes the response to getData, which stores its "result"
 * and reaches getVillageNewsData through mainLayout, where the count, the page count and the list
 * are read into the adapter. The page number p, pagecount and the last tapped id vn_id are shared
 * between the refresh callbacks, the item click handler and the delete response handler.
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
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaYeweihuiNewsRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.village.VillageNewsDetailActivity;
import com.ralsatec.yeweihui.view.activity.village.VillageNewsInputActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YeweihuiOaManageYeweihuiNewsActivity extends BaseActivity {

    @BindView(R.id.yewihuinews_recycler_view)
    RecyclerView yewihuinewsRecyclerView;
    @BindView(R.id.yewihuinews_bga_refresh)
    BGARefreshLayout yewihuinewsBgaRefresh;
    OaYeweihuiNewsRecyclerAdapter oaYeweihuiNewsRecyclerAdapter;
    private Context context;
    /**
     * Current page, starting at 1; it is reset to 1 by pull-down refresh and on return from the
     * add screen, and raised by load-more.
     */
    int p = 1;
    /**
     * Total pages from the last non-empty response; while it is still 0, load-more never fetches,
     * because 1 < 0 is false.
     */
    int pagecount;
    /**
     * The "result" JSON of the latest list response, parsed by getVillageNewsData.
     */
    String yeweihuiNewsContent = "";
    String village_id = "";
    String village_title = "";
    String token;
    String url = "";
    /**
     * Added to the request path only when non-empty.
     */
    String keyword = "";
    boolean doSumit = false;
    /**
     * Id of the last tapped row, taken from its view tag; villageNewsDelete removes whatever id
     * this holds when the delete response arrives.
     */
    String vn_id = "";
    /**
     * From the intent extra; "0" hides the add button, and the value is also handed to the
     * adapter.
     */
    private String isManage;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    ZLoadingDialog dialog;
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


    /**
     * Handles the delete response: the bundle's "status" reports the request itself, and the
     * "data" string carries a second status that villageNewsDelete checks.
     */
    private Handler handleVillagenewsDelete = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgs = data.getString("msg");
            if ("0".equals(status)) {
                String result = data.getString("data");
                villageNewsDelete(result);
            } else {

                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };


    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hides the loading, error or empty overlay before showing the new outcome, so an
            // earlier state does not linger.
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgs = data.getString("msg");
            if ("0".equals(status)) {
                String result = data.getString("data");
                getData(result);
            } else {
                // Shows the server message together with the retry button wired up in init.
                emptyLayout.showError(R.drawable.ic_error, msgs);
            }
            // Ends the load-more footer whether the request succeeded or failed.
            if (yewihuinewsBgaRefresh.isLoadingMore()) {
                yewihuinewsBgaRefresh.endLoadingMore();
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_yeweihui_oa_manage_yeweihuinews_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {

        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent getInent = getIntent();
        // Without an intent the screen closes, and village_id stays empty, so getThead shows the
        // empty state instead of sending a request.
        if (getInent != null) {
            village_id = getInent.getStringExtra("village_id");
            village_title = getInent.getStringExtra("village_title");
            String title = getInent.getStringExtra("title");
            topTitle.setText(title);
            isManage = getInent.getStringExtra("isManage");
        } else {
            backBtn.callOnClick();
        }

        // INVISIBLE keeps the button's space in the bar; a missing extra (null) is not "0", so the
        // add button is shown.
        if ("0".equals(isManage)) {
            topAdd.setVisibility(View.INVISIBLE);
        } else {
            topAdd.setImageResource(R.mipmap.add_btn_white);
            topAdd.setVisibility(View.VISIBLE);
        }


        //事件处理
        eventView();
        //刷新控件设置
        initRefresh();
        //初始化等待框
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        // Retry fetches the current page p again.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getThead();

            }
        });
        emptyLayout.showLoading();
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VillageNewsInputActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                // Request code 102 is matched in onActivityResult to reload from page 1.
                startActivityForResult(intent, 102);
            }
        });

    }

    private void getVillageNewsData() {

        ParentBusiness.context = context;
        List<Object> list = new ArrayList<>();
        // The adapter is built once and reused for every later page and refresh.
        if (oaYeweihuiNewsRecyclerAdapter == null) {
            oaYeweihuiNewsRecyclerAdapter = new OaYeweihuiNewsRecyclerAdapter(new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                    // The tag is read before the permission check, so even a refused tap
                    // overwrites vn_id.
                    vn_id = view.getTag().toString();
                    // A manager value of "-1" blocks both delete and opening the detail screen.
                    if ("-1".equals(AppContext.getInstance().getManager())) {
                        Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (view.getId() == R.id.del_btn) {
                        DialogUtils.showMyDialog(context, "提示", "确定要删除此条大事记吗？", "确定", "取消",
                                new DialogUtils.DialogMessageClick2() {
                                    @Override
                                    public void onSureClick() {
                                        deleteVillagenewsThread(vn_id);
                                    }

                                    @Override
                                    public void onCancleClick() {

                                    }
                                });


                    } else if (view.getId() == R.id.rl_all) {
                        Intent intent = new Intent(context, VillageNewsDetailActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("vn_id", vn_id);
                        startActivity(intent);
                    }
                }
            }, context, isManage);
        }

        // A non-numeric "count" or "pagecount" throws here; the exception reaches the catch in
        // getData, which shows the parse error.
        JSONObject jsonObject = JSON.parseObject(yeweihuiNewsContent);
        if (Integer.parseInt(jsonObject.getString("count")) > 0) {
            List finalDataList = ParentBusiness.dataMakeJsonToArray(yeweihuiNewsContent, "list");

            //总页数
            pagecount = Integer.parseInt(jsonObject.getString("pagecount"));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    oaYeweihuiNewsRecyclerAdapter.setData(finalDataList);
                    // The adapter is attached only on the first load; later loads just update its
                    // data.
                    if (yewihuinewsRecyclerView.getAdapter() != oaYeweihuiNewsRecyclerAdapter) {
                        yewihuinewsRecyclerView.setAdapter(oaYeweihuiNewsRecyclerAdapter);
                    }
                }
            });
        } else {
            emptyLayout.showEmpty();
        }
        if (yewihuinewsBgaRefresh.isLoadingMore()) {
            yewihuinewsBgaRefresh.endLoadingMore();
        }
    }

    public void deleteVillagenewsThread(String id) {
        String url = AppHttpOpenUrl.getUrl("Villagenews/delete");
        HashMap<String, String> param = new HashMap<>();
        param.put("village_id", village_id);
        param.put("vn_id", id);
        param.put("token", token);
        param = AppHttpOpenUrl.setHashMap(param);
        UtilTools.doThead(handleVillagenewsDelete, url, param);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for code 102 whatever resultCode the add screen returned.
        switch (requestCode) {
            case 102:
                if (oaYeweihuiNewsRecyclerAdapter != null) {
                    oaYeweihuiNewsRecyclerAdapter.clear();
                }
                p = 1;
                getThead();
                break;
        }
    }

    /**
     * The backDelete Data Result
     *
     * @param resultJson
     */
    private void villageNewsDelete(String resultJson) {
        JSONObject jsonO = JSON.parseObject(resultJson);

        // Only status "0" removes the row and shows the server message; any other status is
        // ignored without notice.
        if ("0".equals(jsonO.getString("status"))) {

            oaYeweihuiNewsRecyclerAdapter.deleteRefreshData(vn_id);
            Toast.makeText(context, jsonO.getString("msg"), Toast.LENGTH_SHORT).show();
        }
    }


    private void initRefresh() {
        //刷新的初始化
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        yewihuinewsBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        yewihuinewsRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        yewihuinewsRecyclerView.setHasFixedSize(true);
        yewihuinewsRecyclerView.setNestedScrollingEnabled(false);
        yewihuinewsBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            /**
             * 下拉刷新
             */
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

                // Clears the list, resets to page 1 and refetches; the spinner is closed right
                // away, and the rows come back when mHandle runs.
                if (oaYeweihuiNewsRecyclerAdapter != null) {
                    oaYeweihuiNewsRecyclerAdapter.clear();
                }
                p = 1;
                getThead();
                yewihuinewsBgaRefresh.endRefreshing();
            }

            /**
             * 上拉加载的逻辑
             */
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout BGARefreshLayout) {
                // With pagecount 3: p 1 becomes 2 and returns true, then 2 becomes 3 and returns
                // true, and at p 3 it returns false and sets the last-page text.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                }
                mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                return false;
            }
        });

    }


    /**
     * Example: village_id "12", an empty keyword, p 2 and token "t" give the path
     * "/token/t/village_id/12/p/2" for "Villagenews/index"; the values are joined in without
     * encoding.
     */
    private void getThead() {

        if (!TextUtils.isEmpty(village_id)) {
            //调用webservice的方法
            String param = "";
            param += "/village_id/" + village_id;
            if (!TextUtils.isEmpty(keyword)) {
                param += "/keyword/" + keyword;
            }
            param += "/p/" + p;
            url = AppHttpOpenUrl.getUrl("Villagenews/index", "/token/" + token + param);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }

    }

    /**
     * Any exception from here down, including in getVillageNewsData, is shown as a parse error
     * rather than crashing.
     */
    private void getData(String json) {
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            yeweihuiNewsContent = jsonObject.getString("result");
            mainLayout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }


    private void mainLayout() {

        getVillageNewsData();
    }
}
