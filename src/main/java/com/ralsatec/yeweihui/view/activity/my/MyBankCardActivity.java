/*
 * Shows the user's bank cards as a paged list with per-card edit and delete buttons and a footer
 * button to add a card. onCreate reads the token, sets up the refresh layout and requests page p;
 * mHandle checks the reply and stores its body in content for getData, which reads pagecount,
 * appends the rows to dataList and installs a fresh adapter with that footer. Load-more raises p
 * and repeats the request until pagecount is reached. A delete tap stores the card id in a_id,
 * getDelThead sends it, and mHandleDel drops that row from both the adapter and dataList.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.MyCardListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//银行卡信息
public class MyBankCardActivity extends Activity {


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
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Read once in onCreate from the ui_token preference, empty if absent, and sent with both the
     * list and delete requests.
     */
    private String token;

    Context context;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    MyCardListRecyclerAdapter myCardListRecyclerAdapter;
    List<Map<String, String>> dataList = new ArrayList<>();


    /**
     * One-based page number sent as "p"; only the load-more callback raises it.
     */
    int p = 1;
    /**
     * Total page count from the last list reply; while it is still 0 the load-more check fails, so
     * no further page is requested before the first reply.
     */
    int pagecount = 0;
    String url = "";
    /**
     * Raw body of the last successful list reply, written by mHandle just before getData parses
     * it.
     */
    String content = "";
    /**
     * Id of the card being deleted, set from the tapped button's tag and read both when sending
     * the delete and when applying its result.
     */
    String a_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bank_card_layout);
        ButterKnife.bind(this);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are static, so the values 4 and 1 stay on MainActivity after this
                // screen finishes.
                MainActivity.MAIN_INDEX = 4;
                MainActivity.MAIN_STATUS = 1;
                finish();
            }
        });
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // context has to be set before initRefresh, which builds the refresh view and layout
        // manager with it.
        context = MyBankCardActivity.this;
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retries the list request with the current p, so after a failed load-more it asks
                // for the same page again.
                getThead();

            }
        });
        // First request, for page 1.
        getThead();
        topTitle.setText("我的银行卡");
    }


    /**
     * Sends the list request for page p with the token; the reply comes back as a Message to
     * mHandle.
     */
    private void getThead() {
        url = AppHttpOpenUrl.getUrl("Account/index");
        HashMap<String, String> params = new HashMap<>();
        params.put("p", "" + p);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url, params);
    }

    /**
     * Created with the no-argument constructor during construction on the main thread, so replies
     * are handled there. The Bundle carries "status" and "msg" for the request itself and "data"
     * for the body, whose own "status" must also be "0"; a body with another status is ignored
     * silently.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgData = data.getString("msg");
            if ("0".equals(status)) {
                String result = data.getString("data");
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    if ("0".equals(jsonObject.getString("status"))) {
                        content = result;
                        // getData runs inside the try, so any exception it throws, such as a bad
                        // pagecount, also ends in the parse-error toast.
                        getData();
                    }

                } catch (Exception e) {
                    Toast.makeText(context, "解析错误", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(context, msgData, Toast.LENGTH_LONG).show();
                emptyLayout.showEmpty();
            }
        }

    };

    /**
     * Builds a new adapter from content on every response and installs it. The list then shows
     * the rows of all responses received so far.
     */
    private void getData() {
        // Assigns the shared static context that ParentBusiness uses.
        ParentBusiness.context = context;
        List<String> keyStringList = new ArrayList<>();
        List<String> keyStrings = new ArrayList<>();
        keyStringList.add("result");
        // Pulls the "result" object out of the reply as a string; pagecount and the rows are both
        // read from it.
        String resultData = ParentBusiness.getJsonKeyString(context, content, keyStringList.get(0));
        String pagecountA = ParentBusiness.getJsonKeyString(context, resultData, "pagecount");
        // Integer.parseInt throws if pagecount is missing or not numeric, and because that happens
        // before addAll, no rows from that reply are added.
        pagecount = Integer.parseInt(pagecountA);
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToList(resultData);
        // Appends instead of replacing: a first page of 10 rows followed by a second of 5 leaves
        // 15 entries in dataList.
        dataList.addAll(finalDataList);

        myCardListRecyclerAdapter = new MyCardListRecyclerAdapter(context, new MyCardListRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both buttons carry the card's a_id in their view tag; edit passes it to
                // MyCardInfoActivity as the "a_id" extra.
                if (view.getId() == R.id.edit_btn) {
                    String a_idA = view.getTag().toString();
                    Intent intent = new Intent(context, MyCardInfoActivity.class);
                    intent.putExtra("a_id", a_idA);
                    startActivity(intent);
                }
                if (view.getId() == R.id.del_btn) {
                    // Stored in the field because mHandleDel needs the same id once the reply
                    // arrives.
                    a_id = view.getTag().toString();
                    getDelThead();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });
        // getData is reached from mHandle on the main thread, so runOnUiThread runs this block at
        // once, before the footer below is attached.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myCardListRecyclerAdapter.setData(dataList);
                mRecyclerView.setAdapter(myCardListRecyclerAdapter);
                // Ends the indicator left running when the load-more callback returned true.
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                }
            }
        });
        // Inflating against mRecyclerView without attaching gives the view layout params, which
        // are then widened to Utils.widthApp.
        View view = LayoutInflater.from(context).inflate(R.layout.my_bank_card_footer_layout, mRecyclerView, false);
        myCardListRecyclerAdapter.setFooterView(view);
        Button addBtn = view.findViewById(R.id.add_btn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MyCardInfoActivity with no a_id extra, unlike the edit button.
                Intent intent = new Intent(context, MyCardInfoActivity.class);
                startActivity(intent);
            }
        });
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = Utils.widthApp(context);
        view.setLayoutParams(layoutParams);
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh just stops the animation, with no reload and no reset of p.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning true keeps the indicator until getData ends it, and false means no
                // more pages. With pagecount 3 and p starting at 1, load-more requests pages 2 and
                // 3, then stops.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Sends the delete for the card in a_id, with the token, and routes the reply to mHandleDel.
     */
    private void getDelThead() {
        url = AppHttpOpenUrl.getUrl("Account/delete");
        HashMap<String, String> params = new HashMap<>();
        params.put("a_id", "" + a_id);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleDel, url, params);
    }

    /**
     * Same two-level status check as mHandle. On success only the matching row is removed from the
     * current adapter and from dataList, and the list is not reloaded.
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgData = data.getString("msg");
            if ("0".equals(status)) {
                String result = data.getString("data");
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    if ("0".equals(jsonObject.getString("status"))) {
                        myCardListRecyclerAdapter.deleteRefreshData(a_id);
                        // dataList is updated too because the next getData passes it to a new
                        // adapter; without this a deleted card would return after the next page
                        // loads.
                        dataList = ParentBusiness.refreshListDelete(dataList, "a_id", a_id);
                    }

                } catch (Exception e) {
                    Toast.makeText(context, "解析错误", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(context, msgData, Toast.LENGTH_LONG).show();
                // A failed delete request also switches the screen to its empty state, not only a
                // failed list request.
                emptyLayout.showEmpty();
            }
        }

    };


}
