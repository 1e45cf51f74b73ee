/*
 * Shows a lawyer's paged list of consultations, lets the lawyer open, reply to or phone about each
 * one, and toggles whether they accept new consultations. onCreate reads the lawyer id and the
 * current accept flag from the intent and the token from shared preferences, then fetches page 1
 * through getThead. That response comes back on mHandle and flows through getData into mainLayout,
 * which appends rows to mdata_list and hands them to the adapter. The accept toggle goes out
 * through getTotleThread, returns on mHandleTotle to getTotleData, and on success restarts the
 * list from page 1. The page counter p and the total pCount are shared by refresh, load-more and
 * failure handling.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.AskManageAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.toprightmenu.TopRightMenu;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AskManageActivity extends BaseActivity {
    @BindView(R.id.top_add) Button topAdd;
    @BindView(R.id.top_bar) LinearLayout topBar;
    @BindView(R.id.backBtn) ImageButton backBtn;
    @BindView(R.id.left_bar) LinearLayout leftBar;
    @BindView(R.id.top_title) Button topTitle;
    @BindView(R.id.content_bar) LinearLayout contentBar;
    @BindView(R.id.right_bar) LinearLayout rightBar;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh) BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout) EmptyLayout emptyLayout;
    @BindView(R.id.iv_add) ImageView iv_add;
    @BindView(R.id.rb_zixun) RadioButton rb_zixun;

    AskManageAdapter askManageAdapter;
    Context context;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Current page, 1-based once onCreate sets it; pCount is the total page count last reported by
     * the server and caps load-more.
     */
    int p = 0;
    int pCount = 1;
    /**
     * Overwritten by each request builder, so it holds whichever URL was sent last.
     */
    String url = "";
    String village_id = "";
    /**
     * Carries the result JSON from getData to mainLayout.
     */
    String sueContent = "";
    String lawyer_id = "";
    private String callMe = "";
    private String token = "";
    /**
     * Row index taken from the last clicked item's tag; onActivityResult uses it to mark that row
     * as replied.
     */
    private int replypostion;

    TopRightMenu mTopRightMenu;

    /**
     * Receives the accept-toggle response. The bundle's status is checked first, and only status
     * "0" passes the data on; otherwise msg is shown on the empty layout.
     */
    Handler mHandleTotle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgInfo = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                Log.v("法律", "data==" + data);
                getTotleData(data);
            } else {
                emptyLayout.showError(R.drawable.ic_error, msgInfo);
            }
        }
    };
    /**
     * Receives each list page. It uses the same bundle keys as mHandleTotle, but success goes to
     * getData.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgInfo = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            } else {
                emptyLayout.showError(R.drawable.ic_error, msgInfo);
            }
        }
    };

    /**
     * Accumulates rows across pages; it is cleared on refresh and after a successful toggle so
     * page 1 starts fresh.
     */
    List<Map<String, String>> mdata_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_recyclelist);
        ButterKnife.bind(this);
        context = this;
        // Only warns; the first request is still sent.
        boolean network = UtilTools.isNetworkAvailable(this);
        if (!network) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
        lawyer_id = getIntent().getStringExtra("lawyer_id");
        callMe = getIntent().getStringExtra("lawyer_can_hand_in");
        token = SharedPreferences.getInstance().getString("ui_token", "");
        topTitle.setText("咨询管理");
        // Flag "1" leaves the button unselected and any other non-empty value selects it, while a
        // null or empty flag keeps the layout's default. So selected means the lawyer is currently
        // at "2", and a click always asks for the opposite value.
        if (!TextUtils.isEmpty(callMe)) {
            if ("1".equals(callMe)) {
                rb_zixun.setSelected(false);
            } else {
                rb_zixun.setSelected(true);
            }
        }
        eventView();
        try {
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        } catch (Exception e) {
        }
        mTopRightMenu = new TopRightMenu(this);
        initView();
        // p must be 1 before the first getThead, since it goes straight into the request path.
        p = 1;
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //开始咨询
        rb_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected sends "1", unselected sends "2". The button is only flipped once the
                // server accepts the change, in getTotleData.
                if (rb_zixun.isSelected()) {
                    getTotleThread("1");
                } else {
                    getTotleThread("2");
                }
            }
        });
    }


    public void initView() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Clears the rows and resets to page 1 before refetching. The refresh indicator is
                // ended right away; the new rows arrive later through mHandle.
                askManageAdapter.clear();
                mdata_list.clear();
                p = 1;
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load more only while pages remain. For example, with pCount 3, p goes from 1 to
                // 2, then to 3, then stops. If a request fails, endFailedLoadMore steps p back so
                // the same page is asked for next time.
                if (p < pCount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    bgaRefresh.endLoadingMore();
                    return false;
                }
            }
        });

        // 监听项目点击事件
        askManageAdapter = new AskManageAdapter(context, new AskManageAdapter.InterfaceClick() {
            @Override
            public void itemClick(View view) {
                try {
                    // The tag is "liId|tel|villageId|position", and the pipe is escaped because
                    // split takes a regex. A missing part or a non-numeric position throws and is
                    // caught below, so the click does nothing.
                    String[] split = view.getTag().toString().split("\\|");
                    String liId = split[0];
                    String tel = split[1];
                    String villageId = split[2];
                    replypostion = Integer.parseInt(split[3]);
                    switch (view.getId()) {
                        case R.id.rl1://详情
                        case R.id.tv_content:
                            Intent intent = new Intent(context, AskDetailActivity.class);
                            intent.putExtra("li_id", liId);
                            intent.putExtra("village_id", villageId);
                            intent.putExtra("flag", "律师");
                            startActivity(intent);
                            break;
                        case R.id.tv_huifu://回复
                            Intent intent1 = new Intent(context, ReplyActivity.class);
                            intent1.putExtra("lawyer_id", lawyer_id);
                            intent1.putExtra("li_id", liId);
                            // Request code 103 is matched in onActivityResult to mark the row as
                            // replied.
                            startActivityForResult(intent1, 103);
                            break;
                        case R.id.tv_lianxi:
                            // With no phone number in the tag, the button does nothing.
                            if (!TextUtils.isEmpty(tel)) {
                                DialogUtils.showMyDialog(context, "提示", "确定联系此业主？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                                    @Override
                                    public void onSureClick() {
                                        try{
                                            //设置系统自带的拨号动作：Intent.ACTION_DIAL
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            //设置拨打电话的号码，"tel:"为拨号格式的固定写法
                                            intent.setData(Uri.parse("tel:" + tel));
                                            startActivity(intent);
                                        }catch (Exception e){

                                        }
                                    }

                                    @Override
                                    public void onCancleClick() {
                                    }
                                });
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        mRecyclerView.setAdapter(askManageAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply screen returning 116 for request 103 counts. The row at replypostion gets
        // li_r set to "1" locally instead of the list being reloaded.
        if (requestCode == 103 && resultCode == 116) {
            mdata_list.get(replypostion).put("li_r", "1");
            askManageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 开始咨询
     */
    private void getTotleThread(String flag) {
        Log.v("法律", "callMe==" + flag);
        // lawyer_can_hand_in and the token are always sent.
        String paramter = "";
        paramter += "/lawyer_can_hand_in/" + flag;
        // The path becomes "/token/<token>/lawyer_can_hand_in/<flag>" on the lawyer/canHandIn
        // endpoint, and the reply is delivered to mHandleTotle.
        url = AppHttpOpenUrl.getUrl("lawyer/canHandIn", "/token/" + token + paramter);
        UtilTools.doThead(mHandleTotle, url);
    }

    private void getTotleData(String getData) {
        try {
            JSONObject jsonNews = JSON.parseObject(getData);
            String msg = jsonNews.getString("msg");
            String status = jsonNews.getString("status");
            // The handler already required status "0" in the bundle; this checks the status inside
            // the returned JSON. Only then is the button flipped to match the value just sent and
            // the list reloaded from page 1. Parse errors are swallowed, which leaves the button
            // unchanged.
            if ("0".equals(status)) {
                rb_zixun.setSelected(!rb_zixun.isSelected());
                askManageAdapter.clear();
                mdata_list.clear();
                p = 1;
                getThead();
            } else {
                RxToast.showToast(msg);
            }
        } catch (Exception e) {
        }
    }

    private void getThead() {
        String paramter = "";
        // For example, p 2 gives "/token/<token>/lawyer_id/<id>/p/2", and the page response goes
        // to mHandle.
        paramter += "/lawyer_id/" + lawyer_id + "/p/" + p + "";
        url = AppHttpOpenUrl.getUrlForAsk("Legalinfo/index", "/token/" + token + paramter);
        UtilTools.doThead(mHandle, url);
    }

    private void getData(String getData) {
        // An empty body is treated as no data rather than as an error.
        if (TextUtils.isEmpty(getData)) {
            emptyLayout.showEmpty();
        } else {
            try {
                JSONObject jsonNews = JSON.parseObject(getData);
                String msg = jsonNews.getString("msg");
                String status = jsonNews.getString("status");
                if ("0".equals(status)) {
                    sueContent = jsonNews.getString("result");
                    mainLayout();
                } else {
                    RxToast.showToast(msg);
                    endFailedLoadMore();
                }
            } catch (Exception e) {
                // Any exception from parsing ends up here, including a non-numeric count or
                // pagecount thrown inside mainLayout.
                emptyLayout.showError(R.drawable.ic_error,"数据解析错误!");
                endFailedLoadMore();
            }
        }
    }

    /**
     * Only undoes a load-more: it ends the spinner and steps p back to the page already shown.
     * Failures during a refresh or the first load leave p alone.
     */
    private void endFailedLoadMore() {
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
            p--;
        }
    }

    private void mainLayout() {
        ParentBusiness.context = context;
        List<Map<String, String>> mdata = new ArrayList<>();
        // count decides between the empty view and the list, and pagecount updates pCount for
        // later load-more checks.
        String getCount = ParentBusiness.getJsonKeyString(context, sueContent, "count");
        int i = Integer.parseInt(getCount);
        mdata = ParentBusiness.dataMakeJsonToArray(sueContent, "list");
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "pagecount"));
        // A zero count shows the empty view and adds nothing, so rows from earlier pages stay in
        // mdata_list.
        if (i == 0) {
            emptyLayout.showEmpty();
        } else {
            // Rows are appended, never replaced, which is why refresh and the toggle clear
            // mdata_list first.
            mdata_list.addAll(mdata);
            askManageAdapter.setData(mdata_list);
        }
        try {
            // Ends the load-more spinner after a page is added; on a plain refresh this step is
            // skipped.
            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
