/*
 * Lists the records served by the Chapter/index endpoint for one village, page by page, titled as
 * internal or external from the c_type extra ("2" means external). init reads the extras, wires
 * the back button, the pull and load-more callbacks and the adapter, then getThead sends
 * village_id, page p, c_type and the stored token. The reply arrives on mHandle. getData(String)
 * checks it and keeps the result JSON in chapterContent and the page total in pagecount, and
 * getData() turns chapterContent into rows for the adapter. p and pagecount are the paging state
 * shared by the refresh callbacks and the request.
 */
package com.ralsatec.yeweihui.view.activity.committee;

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

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioa.ChapterRecyclerViewAdpater;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.OwnersCommitteeChapterBusiess;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.ChapterViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//村委用章
public class CommitteeChapterListActivity extends BaseActivity {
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
    private Context context;
    String village_id = "";
    String ad = "";
    String chapterContent = "";
    String village_title = "";
    /**
     * Current page, starting at 1; it is sent as the p parameter and is changed only by the
     * refresh callbacks.
     */
    int p = 1;
    /**
     * Total pages from the last reply; it stays 0 until a reply arrives, so load-more is refused
     * before then.
     */
    int pagecount = 0;
    /**
     * Starts as "0" but init overwrites it with the c_type extra, which is null when the extra is
     * absent; a null value gives the internal title and is sent as it is.
     */
    String cType="0";
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    ChapterRecyclerViewAdpater chapterRecyclerViewAdpater;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    /**
     * Created on the main thread without a Looper argument, so messages are delivered on the main
     * thread and may touch views. UtilTools.doThead fills the bundle, and only status "0" passes
     * the data on; any other status shows a short toast.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden first so the loading spinner never stays up after a reply; getData(String)
            // may show the empty or error view again afterwards.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgContent = bundle.getString("msg");
            if ("0".equals(status)) {
                String dataResult = bundle.getString("data");
                getData(dataResult);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_committee_chapter_list_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }


    /**
     * Order matters here. The extras must be read before getThead builds its request. initData
     * creates the load view that the delegate set in initRefresh reads, which works because the
     * delegate fires only on later gestures.
     */
    public void init() {
        Intent intent = this.getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            cType = intent.getStringExtra("c_type");
        }else{
            backBtn.callOnClick();
        }
        eventView();
        if("2".equals(cType)) {
            topTitle.setText("外部用章");
        }else {
            topTitle.setText("内部用章");
        }
        initRefresh();
        initData();
        //设置网络异常

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        //处理加载
        emptyLayout.showLoading();
        getThead();
    }

    private void mainLoyout() {
        getData();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommitteeChapterListActivity.this.finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //设置刷新相关
        this.mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        this.bgaRefresh.setRefreshViewHolder(this.mDefineBAGRefreshWithLoadView);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);//禁止滑动
        // The adapter is created here but is attached to mRecyclerView only in getData(), once a
        // non-empty list is parsed. A click opens ChapterViewActivity and passes the clicked
        // view's tag string as c_id, along with the village id and title.
        chapterRecyclerViewAdpater = new ChapterRecyclerViewAdpater(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                Intent intent = new Intent(context, ChapterViewActivity.class);
                intent.putExtra("c_id", view.getTag().toString());
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);
            }
        });

    }

    private void initRefresh() {
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Ends the animation at once and lowers p only when it is above 1, so a later
                // request asks for the earlier page; on page 1 only the header text changes.
                bgaRefresh.endRefreshing();
                if (p > 1) {
                    p--;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Fetches the next page only while p < pagecount. With pagecount 3, p goes 1→2→3
                // over two pulls; the third pull returns false and shows the last-page text.
                bgaRefresh.endLoadingMore();
                if (p < pagecount) {
                    p = p + 1;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }

    //解析对象
    public void getData() {
        // Converts chapterContent, the raw result JSON saved by getData(String), into row maps
        // through the presenter, which receives the context both as a static field and as an
        // argument.
        OwnersCommitteeChapterBusiess.context = context;
        List<Map<String, String>> finalDataList = new ArrayList<>();
        finalDataList = OwnersCommitteeChapterBusiess.dataList(context, chapterContent);
        final List<Map<String, String>> finalDataList1 = finalDataList;
        // Called from mHandle on the main thread, so runOnUiThread runs the block at once. An
        // empty list leaves the adapter and view untouched, so earlier rows stay visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalDataList1.size() > 0) {
                    chapterRecyclerViewAdpater.setData(finalDataList1);
                    mRecyclerView.setAdapter(chapterRecyclerViewAdpater);
                }
            }
        });

    }

    //获取数据方法
    private void getThead() {
        // The parameters pass through AppHttpOpenUrl.setHashMap before sending, and the map it
        // returns replaces the local one; doThead reports back through mHandle.
        SharedPreferences sp = SharedPreferences.getInstance();
        String token = sp.getString("ui_token", "");
        String webServiceStringUrl = AppHttpOpenUrl.getUrl("Chapter/index");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("p", p + "");
        hashMap.put("c_type", cType);
        hashMap.put("token", token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandle, webServiceStringUrl, hashMap);
    }


    //公用的获取数据，处理存储
    private void getData(String dataResult) {
        // An empty payload returns quietly, leaving the view that mHandle hid.
        if (TextUtils.isEmpty(dataResult)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(dataResult);
            String status = jsonObject.getString("status");
            // A non-"0" inner status does nothing. For example, result
            // {"pagecount":"3","count":"25"} sets pagecount to 3 and builds the list, while count
            // "0" shows the empty view. The numbers arrive as strings; a non-number or a missing
            // result throws into the catch below.
            if ("0".equals(status)) {
                chapterContent = jsonObject.getString("result");
                JSONObject jsonResult = jsonObject.getJSONObject("result");
                pagecount = Integer.parseInt(jsonResult.getString("pagecount"));//共几页
                int countNum = Integer.parseInt(jsonResult.getString("count"));
                if (countNum > 0) {
                    mainLoyout();
                } else {
                    emptyLayout.showEmpty();
                }
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }

    }


}
