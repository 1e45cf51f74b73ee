/*
 * Shows a paged list of chapter records for one village, fetched from the Chapter/index endpoint.
 * onCreate inflates the layout and binds the views. init then reads the village and type from the
 * launching intent, wires the back button and the pull-to-refresh list, and requests the first
 * page. Requests run through UtilTools.doThead, and results arrive as Messages on
 * mHandleChapterView, which parses them in chapterDataManage and feeds the adapter. The page
 * counter p and the server-reported pagecount are shared by the refresh delegate, the request
 * builder and the handler, and together decide which page is asked for next.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

import android.content.Context;
import android.content.Intent;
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
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaChapterListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.ChapterViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiOaChapterActivity extends BaseActivity {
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
    @BindView(R.id.chapter_recycler_view)
    RecyclerView chapterRecyclerView;
    @BindView(R.id.chapter_bga_refresh)
    BGARefreshLayout chapterBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private Context context;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    OaChapterListRecyclerAdapter oaChapterListRecyclerAdapter;
    String village_id = "";
    String village_title = "";
    String c_type = "";
    /**
     * p is the page sent to the server and starts at 1, the first page. pagecount is 0 until a
     * response sets it, so load-more is refused until then.
     */
    int p = 1, pagecount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_yeweihui_oa_manage_chapter_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null for a missing extra, so these fields can become null and
            // then go into the request map as null values.
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            c_type = intent.getStringExtra("c_type");
        } else {
            backBtn.callOnClick();
        }
        eventView();
        initRefresh();

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChaterListData();
            }
        });
        // The handler clears this loading state, because it hides emptyLayout on every response,
        // whether or not it succeeded.
        emptyLayout.showLoading();
        getChaterListData();
        topTitle.setText("用章列表");
        if ("2".equals(c_type)) {
            topTitle.setText("用章列表");
        }
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        chapterBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        chapterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        chapterRecyclerView.setHasFixedSize(true);
        chapterRecyclerView.setNestedScrollingEnabled(false);
        // A row click reads the clicked view's tag as the chapter id, so the adapter must tag each
        // clickable view. That id and the village go to ChapterViewActivity as c_id and
        // village_id.
        oaChapterListRecyclerAdapter = new OaChapterListRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                String tag = v.getTag().toString();
                Intent intent = new Intent(context, ChapterViewActivity.class);
                intent.putExtra("c_id", tag);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        }, context, "0");
        chapterRecyclerView.setAdapter(oaChapterListRecyclerAdapter);

        chapterBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                oaChapterListRecyclerAdapter.clear();
                // 在这里加载最新数据
                p = 1;
                getChaterListData();
                chapterBgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Loads the next page only while pages remain. For example, with pagecount 3 and p
                // 3 it returns false and sends nothing; with p 2 it moves p to 3 and requests that
                // page. Returning true leaves the layout loading more until the handler ends it.
                if (p < pagecount) {
                    p++;
                    getChaterListData();
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
                return true;// true的时候表示加载更多 (上提)

            }
        });
    }

    private void getChaterListData() {
        // The request carries the saved token, the village, the page and the type, and its
        // response is delivered to mHandleChapterView rather than returned here.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Chapter/index");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("p", p + "");
        map.put("c_type", c_type);
        map.put("token", ui_token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleChapterView, url, hashMap);
    }

    /**
     * The no-argument Handler attaches to the looper of the thread that constructs the activity.
     * The response bundle carries status, msg and data, and status "0" is the only success.
     */
    Handler mHandleChapterView = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String statusText = data.getString("msg");
            if ("0".equals(status)) {
                String res = data.getString("data");
                chapterDataManage(res);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                // A failed load-more rolls p back, so the next pull asks for the same page again.
                // For example, p went from 2 to 3, the request failed, and p returns to 2.
                if (chapterBgaRefresh.isLoadingMore()) {
                    p--;
                    chapterBgaRefresh.endLoadingMore();
                }
            }
        }
    };

    /**
     * The response's result field is itself JSON holding count, list and pagecount. A count of 0
     * shows the empty view; otherwise pagecount is refreshed and the list goes to the adapter. A
     * missing or non-numeric count makes Integer.parseInt throw.
     */
    private void chapterDataManage(String res) {
        if (TextUtils.isEmpty(res.trim())) return;
        JSONObject json = JSON.parseObject(res);
        if (json == null) return;
        String result = json.getString("result");
        // Sets the shared static context on ParentBusiness before its helpers are called below.
        ParentBusiness.context = context;
        List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
        if (TextUtils.isEmpty(result.trim())) return;
        JSONObject jsonObj = JSON.parseObject(result);
        String count = jsonObj.getString("count");
        if (Integer.parseInt(count) > 0) {
            List<Map<String, String>> list = ParentBusiness.dataMakeJsonToArray(result, "list");
            String pageCount = ParentBusiness.getJsonKeyString(context, result, "pagecount");
            pagecount = Integer.parseInt(pageCount);
            oaChapterListRecyclerAdapter.setData(list);
        } else {
            emptyLayout.showEmpty();
        }
        // Ends the loading-more state after a parsed response, whether or not it had rows.
        if (chapterBgaRefresh.isLoadingMore()) {
            chapterBgaRefresh.endLoadingMore();
        }
    }
}
