/*
 * Shows a paged, searchable list of villages and lets the user follow one as the default. A
 * keyword plus the stored token, province and city form a Village/index request. Its reply reaches
 * mHandle, and getData fills mDatas, with isFlush and isLoadMore choosing whether a page replaces
 * or extends the rows. p and pCount track the current and last page for the pull-to-refresh
 * delegate. Following sends a Payto/pt request whose reply goes through payHandle to defaultMsg,
 * which stores the village, broadcasts to the index screen and closes.
 */
package com.ralsatec.yeweihui.view.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.VillageAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.model.Home;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.LoginSmsActivity;
import com.ralsatec.yeweihui.view.activity.village.AddVillageActivity;

import java.util.ArrayList;
import java.util.List;

public class MainSearchActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    Context context;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Id of the village whose follow button was last tapped; set in the item click and read later
     * by defaultMsg when the reply arrives.
     */
    private String payVillage_id;
    @BindView(R.id.tv_my_search)
    TextView tv_my_search;
    private VillageAdapter villageAdapter;
    @BindView(R.id.add_village_btn)
    TextView add_village_btn;


    /**
     * Page count from the last reply; getData resets it to 0 and sets it to pagecount only when
     * count is positive, so load-more stops after an empty result.
     */
    int pCount = 1;
    /**
     * Current page, starting at 1; each new search, pull-down reload and error retry set it back
     * to 1 before requesting.
     */
    int p = 1;
    /**
     * Holds whichever URL was built last, list or follow, because both getThead and getPtVillage
     * write it.
     */
    String url = "";
    String content = "";
    /**
     * Rows shown by the list; the adapter is built over this list in initRefresh, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<Home> mDatas = new ArrayList<>();

    String token = "";

    private String keyWord = "";
    private String ipString = "";
    private String province_id = "";
    private String city_id = "";


    /**
     * Receives the list reply as a Bundle with status, msg and data strings; any status other than
     * "0" shows msg in the error view.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String m = b.getString("msg");

            // Removes the loading or error view before the branches below decide what to show.
            try {
                if (emptyLayout != null) {
                    emptyLayout.hide();
                }
            } catch (Exception e) {
            }

            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, m);
            } else {
                try {
                    String data = b.getString("data");

                    // a response that is not valid JSON falls into the error branch below
                    JSON.parseObject(data).getString("login");

                    // A failure inside getData is only logged, so a parseable but unexpected
                    // payload leaves the error view hidden.
                    try {
                        getData(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (emptyLayout != null) {
                        emptyLayout.showError(R.drawable.ic_error, "网络连接异常!");
                    }
                }
            }
            // Reset after every reply, success or failure alike.
            AppYeweihuiStatus.doRefresh = false;
        }

        ;
    };


    boolean requestFlags = false;

    private boolean isLoadMore = false;//是否是上拉加载
    private boolean isFlush = false;//是否是下拉刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search_layout);
        // Binding has to come before eventView and initRefresh, because both use the bound views.
        ButterKnife.bind(this);
        context = this;
        eventView();
        initRefresh();
        // The error view's button reloads page 1 with the current keyword and filters.
        emptyLayout.setErrorButtonClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                p = 1;
                getThead();
            }
        }));

        // Token and region are read before the first request so getThead includes them; an empty
        // value drops that segment from the path.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        city_id = SharedPreferences.getInstance().getString("city_id", "");
        province_id = SharedPreferences.getInstance().getString("province_id", "");
        emptyLayout.showLoading();

        p = 1;
        getThead();
    }

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainSearchActivity.this.finish();
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the text is cleared; the list keeps the last results until a new search
                // runs.
                etContent.setText("");
            }
        });

        add_village_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a village needs a token, so without one the login screen opens instead.
                if (TextUtils.isEmpty(token)) {
                    Intent it = new Intent(context, LoginSmsActivity.class);
                    startActivity(it);
                } else {
                    Intent it = new Intent(context, AddVillageActivity.class);
                    startActivity(it);
                }
            }
        });

        tv_my_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the keyword, restarts at page 1 and empties both the adapter and the row
                // list before requesting.
                keyWord = etContent.getText().toString();
                p = 1;
                villageAdapter.clear();
                mDatas.clear();
                getThead();
                emptyLayout.showLoading();
                //隐藏小键盘
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm2 != null) {
                    imm2.toggleSoftInput(0, 0);
                }
            }
        });


        //点击软键盘上的搜索触发
        etContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etContent.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        etContent.setSingleLine(true);
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same steps as the search button, but triggered by the keyboard's search key;
                // returning true consumes that action, and other actions fall through with false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = etContent.getText().toString();
                    p = 1;
                    villageAdapter.clear();
                    mDatas.clear();
                    getThead();
                    emptyLayout.showLoading();
                    //隐藏小键盘
                    InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm2 != null) {
                        imm2.toggleSoftInput(0, 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the list path: token and page always, then each filter only when non-empty. For
     * example, token "t", p 2, keyWord "abc", province_id "5" and empty city and ip give
     * "/token/t/p/2/village_title/abc/province_id/5", passed to getUrl with "Village/index".
     */
    private void getThead() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(keyWord)) {
            sb.append("/village_title/" + keyWord);

        }
        if (!TextUtils.isEmpty(province_id)) {
            sb.append("/province_id/" + province_id);
        }
        if (!TextUtils.isEmpty(city_id)) {
            sb.append("/city_id/" + city_id);
        }
        if (!TextUtils.isEmpty(ipString)) {
            sb.append("/ip/" + ipString);
        }
        url = AppHttpOpenUrl.getUrl("Village/index", "/token/" + token + "/p/" + p + sb.toString());
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url);
    }

    /**
     * Reads the reply's result object: count decides whether anything is shown, pagecount becomes
     * pCount, and list is parsed into Home rows. A pull-down reload replaces the rows and ends
     * refreshing, a load-more appends and ends loading, and a plain search replaces.
     */
    public void getData(String data) {
        JSONObject json = JSON.parseObject(data);
        JSONObject result = json.getJSONObject("result");
        JSONObject payto = json.getJSONObject("payto");
        pCount = 0;
        if (Integer.parseInt(result.getString("count")) > 0) {
            pCount = Integer.parseInt(result.getString("pagecount"));
            List<Home> list = JSONArray.parseArray(result.getString("list"), Home.class);
            if (list != null && list.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                bgaRefresh.setVisibility(View.VISIBLE);
                ll_nodata.setVisibility(View.GONE);
                if (isFlush) {
                    isFlush = false;
                    mDatas.clear();
                    mDatas.addAll(list);
                    bgaRefresh.endRefreshing();
                } else if (isLoadMore) {
                    isLoadMore = false;
                    mDatas.addAll(list);
                    bgaRefresh.endLoadingMore();
                } else {
                    mDatas.clear();
                    mDatas.addAll(list);
                }
                villageAdapter.notifyDataSetChanged();

            } else {
                if (isFlush) {
                    isFlush = false;
                    mDatas.clear();
                    bgaRefresh.endRefreshing();
                } else if (isLoadMore) {
                    isLoadMore = false;
                    bgaRefresh.endLoadingMore();
                } else {
                    mDatas.clear();
                }
                villageAdapter.notifyDataSetChanged();

                mRecyclerView.setVisibility(View.GONE);
                bgaRefresh.setVisibility(View.GONE);
                ll_nodata.setVisibility(View.VISIBLE);

            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            bgaRefresh.setVisibility(View.GONE);
            ll_nodata.setVisibility(View.VISIBLE);
        }
    }

    //刷新
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        mDatas.clear();
        villageAdapter = new VillageAdapter(context, mDatas);
        villageAdapter.setOnItemClickLitsener(new VillageAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.img_url:
                    case R.id.home_name:
                    case R.id.address:

                        String id = v.getTag().toString();
                        if ("1".equals(mDatas.get(position).getPayto())) {
                            SharedPreferences.getInstance().putString("default_village_id", id);
                            Intent intent = new Intent();
                            intent.putExtra("index", "1");
                            intent.setAction("android.intent.action.FINSH_INDEX");
                            MainSearchActivity.this.sendBroadcast(intent);
                            AppYeweihuiStatus.doRefresh2 = true;
                            MainSearchActivity.this.finish();


                        }
                        break;

                    case R.id.btnGoPay:
                        if (ClickCheck.isFastClick()) {
                            return;
                        }
                        payVillage_id = v.getTag().toString();


                        // The reply arrives on payHandle, and defaultMsg then updates the row by
                        // payVillage_id.
                        getPtVillage(payVillage_id);
                        break;


                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });
        mRecyclerView.setAdapter(villageAdapter);

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull-down reloads only when a later page was loaded. For example, at p 2 it
                // sets isFlush, goes back to page 1 and refetches. At p 1 it just stops the
                // animation and changes the header text.
                if (p > 1) {
                    isFlush = true;
                    bgaRefresh.beginRefreshing();
                    p = 1;


                    villageAdapter.clear();
                    mDatas.clear();
                    getThead();
                } else {
                    bgaRefresh.endRefreshing();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Loads the next page while p is below pCount. For example, at p 2 of 3 it
                // requests page 3; at p 3 it ends loading and returns false.
                isLoadMore = true;
                if (p < pCount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    bgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });


    }

    /**
     * Receives the follow reply; any status other than "0" only shows a toast, otherwise the data
     * string goes to defaultMsg.
     */
    Handler payHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String m = b.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据发送返回失败", Toast.LENGTH_SHORT).show();
            } else {
                String data = b.getString("data");
                defaultMsg(data);
            }
        }

        ;
    };

    /**
     * Sends the follow request for one village id. A null or empty id shows a toast, and without a
     * token the login screen opens with request code 100 instead.
     */
    public void getPtVillage(String village_id) {

        if (village_id == null) {
            Toast.makeText(context, "没有选择小区", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(village_id)) {
            Toast.makeText(context, "没有选择小区", Toast.LENGTH_SHORT).show();
        } else {
            if (!TextUtils.isEmpty(token)) {
                url = AppHttpOpenUrl.getUrl("Payto/pt", "/token/" + token + "/village_id/" + village_id);
                UtilTools.doThead(payHandle, url);
            } else {
                Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                Intent it = new Intent(context, LoginSmsActivity.class);
                startActivityForResult(it, 100);
            }
        }


    }

    /**
     * Acts on the reply's own status. "-1" shows the server message and marks the row "0" in the
     * adapter. "0" with a non-empty village_id marks it "1", saves the default id and title,
     * broadcasts and finishes. Any other status shows the message.
     */
    public void defaultMsg(String data) {
        JSONObject json = JSON.parseObject(data);
        String status = json.getString("status");
        String msg = json.getString("msg");
        if ("-1".equals(status)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            villageAdapter.refreshData(payVillage_id, "0");
        } else if ("0".equals(status)) {
            JSONObject result = json.getJSONObject("result");
            if (!TextUtils.isEmpty(result.getString("village_id"))) {
                Toast.makeText(context, "关注成功!", Toast.LENGTH_SHORT).show();
                villageAdapter.refreshData(payVillage_id, "1");
                emptyLayout.hide();
                SharedPreferences.getInstance().putString("default_village_id", result.getString("village_id"));
                SharedPreferences.getInstance().putString("default_village_title", result.getString("village_title"));
                Intent intent = new Intent();
                intent.putExtra("index", "1");
                intent.setAction("android.intent.action.FINSH_INDEX");
                MainSearchActivity.this.sendBroadcast(intent);
                AppYeweihuiStatus.doRefresh2 = true;
                finish();
            }
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
