/*
 * Shows a village committee's office dashboard and routes taps to its sub-screens. It reads
 * village_id, village_title and level from the launching Intent, then getThead requests the
 * "Yeweihuioa/index" payload. mHandle passes that payload to getData, which stores each section as
 * a raw JSON string in a field and calls mainLayout to draw every section from those strings.
 * After each home response, getData also requests "Querylevel/index", and mHandleCheckMain sets
 * yememberlevel; that value and gov_class decide whether the member, finance and chapter screens
 * may open. onResume sends a separate Querylevel request whose handler overwrites level, and
 * pull-to-refresh re-runs getThead, which repeats the whole chain.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.HourseManagerRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.YeweihuiMemberOaHomeAdapter2;
import com.ralsatec.yeweihui.adapter.YeweihuiOaHomeOrderTheAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaActivityRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuiOaHomeBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.village.HomeInstructionsGoodActivity;
import com.ralsatec.yeweihui.view.activity.village.OrderLoveActivity;
import com.ralsatec.yeweihui.view.activity.village.VillageNewsDetailActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.BuildingVillagememberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussConferActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleChoiceActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.YeweihuiOaManageActivity2;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.YeweihuiOaManageYeweihuiNewsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the dashboard state as strings: the ids come from the Intent and the section data from the
 * server. Each render method parses its own field each time it runs.
 */
public class YeweihuiOaHomeActivity extends BaseActivity {

    /**
     * Empty until init copies the "village_id" extra; getThead and getCheckMainThread send no
     * request while it is empty.
     */
    String village_id = "";
    /**
     * Set from the Intent, and later from result.yememberlevel by getDataQuery; mainLayout shows
     * the manage button only when this equals "7".
     */
    String level = "";
    String village_title = "";
    String manager = "";
    String villageOkMember = "";
    String mBuilding = "";
    String url_share = "";
    /**
     * Raw JSON object for the donation counter; countData reads its "sum" key.
     */
    String doNations = "";
    /**
     * Raw JSON for the finance totals; financialOpenData reads keys "num1" and "num2".
     */
    String financialOpen = "";
    /**
     * Raw JSON for the chapter counts; chapterOpenData reads keys "num1" and "num2".
     */
    String chapterOpen = "";
    String transactionsData = "";//最新论坛
    /**
     * Starts at "0" so the permission checks fail until checkDataMain stores the server value; the
     * checks parse it with Integer.parseInt.
     */
    String yememberlevel = "0";
    String villageNewsData = "";
    /**
     * Filled from the "gov_level" key; any nonzero value lets a user past the permission checks
     * whatever their yememberlevel.
     */
    String gov_class = "0";
    String token = "";
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.manage_btn)
    TextView manageBtn;
    @BindView(R.id.rankBtn)
    Button rankBtn;
    @BindView(R.id.chapter_btn_num1)
    TextView chapterBtnNum1;
    @BindView(R.id.chapter_btn_num2)
    TextView chapterBtnNum2;
    @BindView(R.id.in_chater_linear)
    LinearLayout inChaterLinear;
    @BindView(R.id.out_chater_linear)
    LinearLayout outChaterLinear;
    @BindView(R.id.chapter_more_home_btn)
    TextView chapterMoreHomeBtn;
    @BindView(R.id.finance_btn_num1)
    TextView financeBtnNum1;
    @BindView(R.id.finance_btn_num2)
    TextView financeBtnNum2;
    @BindView(R.id.come_financail_linear)
    LinearLayout comeFinancailLinear;
    @BindView(R.id.out_financail_linear)
    LinearLayout outFinancailLinear;
    @BindView(R.id.finance_more_home_btn)
    TextView financeMoreHomeBtn;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.mgv_yeweihui_member)
    MyGridView mgv_yeweihui_member;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    MyScrollView mainScroll;
    @BindView(R.id.mainScrollHeight)
    LinearLayout mainScrollHeight;
    @BindView(R.id.gridview_center)
    GridView gridviewCenter;
    @BindView(R.id.moveBtnOkMemberConstiute)
    TextView moveBtnOkMemberConstiute;
    @BindView(R.id.yeweihui_btn)
    TextView yeweihuiBtn;
    @BindView(R.id.orderthe_moreBtn)
    TextView ordertheMoreBtn;
    @BindView(R.id.orderThe)
    MyListView orderThe;
    @BindView(R.id.hoursemanager_moreBtn)
    TextView hoursemanager_moreBtn;
    /**
     * Header view for the pull-to-refresh layout, built in init before the delegate is attached.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.rcv_hourse)
    RecyclerView rcv_hourse;
    @BindView(R.id.activity_recycler_view)
    RecyclerView activityRecyclerView;
    @BindView(R.id.lineConstiute)
    LinearLayout lineConstiute;
    @BindView(R.id.activity_add_btn)
    TextView activityAddBtn;
    /**
     * Kept as a field so it can be rebuilt on every getVillageNews call; each home response
     * replaces it with a new instance.
     */
    OaActivityRecyclerAdapter oaActivityRecyclerAdapter;
    /**
     * The Activity itself, used by listeners, adapters and the static context fields of the
     * business classes.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView, because it looks the @BindView ids up in
        // the inflated layout.
        setContentView(R.layout.fragment_yeweihuioahome_index_layout);
        ButterKnife.bind(this);
        context = this;

        // Read before init because init calls getThead, which puts the token in the request URL.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        init();
        // Forces the outer scroll view to the top after init has filled in the content.
        mainScroll.scrollTo(0, 0);
    }


    public void init() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        // Pull-to-refresh reloads the whole dashboard through getThead. Returning false from the
        // load-more callback declines paging, since the dashboard has only one page.
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                //刷新数据
                getThead();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }

        });

        //设置顶部返回按钮的点击事件
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YeweihuiOaHomeActivity.this.finish();
            }
        });
        // Falls back to finishing the screen through backBtn's listener if there is no Intent; the
        // extras may still be null if the caller omitted them.
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            level = intent.getStringExtra("level");
        } else {
            backBtn.callOnClick();
        }
        // Hidden until mainLayout learns the level from the server response.
        manageBtn.setVisibility(View.INVISIBLE);


        // First load; it runs before the remaining listeners are set, but its result only arrives
        // through mHandle later on the main thread.
        getThead();
        topTitle.setText("业委会办公");
        //跳转到业委会慈善榜
        rankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickCheck.isFastClick swallows repeated taps; onResume clears its static
                // clickFast flag each time this screen comes back.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, OrderLoveActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);
            }
        });

        /**
         * 业委会认证会员
         */
        moveBtnOkMemberConstiute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                //检查是否是业主委员会
                if (Integer.parseInt(yememberlevel) < 2 && Integer.parseInt(gov_class) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看，请联系业委会主任帮忙审核您的信息!", "确定", "", null);
                    return;
                }
                Intent intent = new Intent(context, YeweihuiOaOkMemberActivity.class);
                intent.putExtra("village_title", village_title);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });

        /**
         * 跳转到讨论帖列表
         */
        ordertheMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, DiscussListActivity.class);
                intent.putExtra("village_title", village_title);
                intent.putExtra("village_id", village_id);
                // Passes is_last "1" so the list screen receives the latest-posts mode flag set
                // here.
                intent.putExtra("is_last", "1");
                startActivity(intent);
            }
        });
        /**
         * 业委会指导思想
         */
        yeweihuiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeInstructionsGoodActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);
            }
        });
        /**
         * 跳转到楼栋页面
         */
        hoursemanager_moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BuildingVillagememberActivity.class);
                intent.putExtra("village_title", village_title);
                intent.putExtra("village_id", village_id);
                // Opens the building list with add set to "no", the value passed from this
                // dashboard.
                intent.putExtra("add", "no");
                startActivity(intent);
            }
        });
        /**
         * 大事纪列表
         */
        activityAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YeweihuiOaManageYeweihuiNewsActivity.class);
                intent.putExtra("village_title", village_title);
                intent.putExtra("village_id", village_id);
                intent.putExtra("title", "大事记");
                // isManage "0" opens the events list from the non-management entry point; the
                // manage screen is reached separately through manageBtn.
                intent.putExtra("isManage", "0");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every return so a flag left set while another screen was open does not swallow
        // the next tap here.
        ClickCheck.clickFast = false;
        getQueryThead();
    }

    /**
     * Unlike getCheckMainThread, this sends token and village_id as a parameter map through
     * AppHttpOpenUrl.setHashMap, not as URL path segments.
     */
    private void getQueryThead() {
        String sidStr = AppHttpOpenUrl.getUrl("Querylevel/index");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("village_id", village_id);
        HashMap<String, String> hash = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleQuery, sidStr, hash);
    }

    /**
     * A Handler built with no Looper argument binds to the thread constructing the Activity, so
     * handleMessage runs on the UI thread and may touch views. A status other than "0" shows the
     * server message as a toast.
     */
    Handler mHandleQuery = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle dataBundle = msg.getData();
            String status = dataBundle.getString("status");
            String msgStr = dataBundle.getString("msg");
            if (!("0".equals(status))) {//出现异常
                Toast.makeText(context, msgStr, Toast.LENGTH_LONG).show();
            } else {
                String data = dataBundle.getString("data");
                JSONObject dataJSONObject = JSONObject.parseObject(data);
                String statusStr = dataJSONObject.getString("status");
                getDataQuery(data);
            }
        }
    };

    /**
     * Copies result.yememberlevel into level, not into the yememberlevel field. Parse errors are
     * printed and leave level unchanged.
     */
    public void getDataQuery(String data) {
        try {
            JSONObject object = JSON.parseObject(data);
            JSONObject data_query = object.getJSONObject("result");
            String yememberlevel = data_query.getString("yememberlevel");
            level = yememberlevel;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 横向展示业委会认证会员
     */
    public void yeweihuiData() {
        ParentBusiness.context = context;
        YeweihuiOaHomeBusiness.context = context;
        List<Map<String, String>> dataList = new ArrayList<>();

        List<Map<String, String>> mList = ParentBusiness.dataMakeJsonToList(villageOkMember);
        // The click callback is empty, so tapping a member cell does nothing here.
        YeweihuiMemberOaHomeAdapter2 adapter = new YeweihuiMemberOaHomeAdapter2(context, mList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

            }
        });
        mgv_yeweihui_member.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 处理捐赠次数
     */
    public void countData() {
        // Left-pads the donation sum with "0" cells to seven digits, one grid cell per character.
        // Example: sum "345" gives k = 4 and cells 0,0,0,0,3,4,5. A sum longer than seven
        // characters makes k negative, so nothing is padded and the extra digits wrap into a
        // second row.
        String[] from = new String[]{"text_data"};
        int[] to = new int[]{R.id.text_data};
        JSONObject jsOb = JSON.parseObject(doNations);
        String sum = jsOb.getString("sum");
        char[] cs = sum.toCharArray();
        final List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        int k = 7 - sum.length();
        for (int i = 0; i < k; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("text_data", "0");
            list.add(map);
        }
        for (int i = 0; i < cs.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("text_data", cs[i] + "");
            list.add(map);
        }
        SimpleAdapter mListAdapter = new SimpleAdapter(context, list, R.layout.fragment_yeweihui_online_count_grid_item_layout, from, to);
        gridviewCenter.setAdapter(mListAdapter);
        // Seven columns, each a seventh of the app width, so the padded digits fill exactly one
        // row.
        gridviewCenter.setNumColumns(7);
        gridviewCenter.setColumnWidth(Utils.widthApp(context) / 7);
    }

    /**
     * Shows the finance totals, with num2 on the first label and num1 on the second, and wires
     * three gated entries to one list screen. f_class selects the view: "1" for the incoming
     * panel, "2" for the outgoing panel, "" for the "more" button.
     */
    public void financialOpenData() {
        JSONObject jsOb = JSON.parseObject(financialOpen);
        financeBtnNum1.setText("￥" + jsOb.getString("num2"));
        financeBtnNum2.setText("￥" + jsOb.getString("num1"));
        comeFinancailLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                //检查是否是业主委员会
                if (Integer.parseInt(yememberlevel) < 2 && Integer.parseInt(gov_class) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看，请联系业委会主任帮忙审核您的信息!", "确定", "", null);
                    return;
                }
                Intent intent = new Intent(context, FinancialYeweihuiOAListActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("f_class", "1");
                startActivity(intent);
            }
        });
        outFinancailLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                //检查是否是业主委员会
                if (Integer.parseInt(yememberlevel) < 2 && Integer.parseInt(gov_class) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看，请联系业委会主任帮忙审核您的信息!", "确定", "", null);
                    return;
                }
                Intent intent = new Intent(context, FinancialYeweihuiOAListActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("f_class", "2");
                startActivity(intent);
            }
        });

        /*业委会财务跳转*/
        financeMoreHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                //检查是否是业主委员会
                if (Integer.parseInt(yememberlevel) < 2 && Integer.parseInt(gov_class) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看，请联系业委会主任帮忙审核您的信息!", "确定", "", null);
                    return;
                }
                Intent intent = new Intent(context, FinancialYeweihuiOAListActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("f_class", "");
                startActivity(intent);
            }
        });


    }

    /**
     * 章处理
     */
    public void chapterOpenData() {
        // Shows the chapter counts and wires three gated entries to YeweihuiOaChapterActivity.
        // c_type selects the view: "2" for the outgoing panel, "1" for the incoming panel, "" for
        // the "more" button.
        JSONObject jsOb = JSON.parseObject(chapterOpen);
        chapterBtnNum1.setText(jsOb.getString("num1"));
        chapterBtnNum2.setText(jsOb.getString("num2"));
        outChaterLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                //检查是否是业主委员会
                if (Integer.parseInt(yememberlevel) < 2 && Integer.parseInt(gov_class) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看，请联系业委会主任帮忙审核您的信息!", "确定", "", null);
                    return;
                }
                Intent intent = new Intent(context, YeweihuiOaChapterActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("c_type", "2");
                startActivity(intent);
            }
        });
        inChaterLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                //检查是否是业主委员会
                if (Integer.parseInt(yememberlevel) < 2 && Integer.parseInt(gov_class) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看，请联系业委会主任帮忙审核您的信息!", "确定", "", null);
                    return;
                }
                Intent intent = new Intent(context, YeweihuiOaChapterActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("c_type", "1");
                startActivity(intent);
            }
        });


        chapterMoreHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                //检查是否是业主委员会
                if (Integer.parseInt(yememberlevel) < 2 && Integer.parseInt(gov_class) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看，请联系业委会主任帮忙审核您的信息!", "确定", "", null);
                    return;
                }
                Intent intent = new Intent(context, YeweihuiOaChapterActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("c_type", "");
                startActivity(intent);
            }
        });

    }

    /**
     * 最新论坛
     */
    public void transactionsData() {
        // Lists the latest forum threads. Each row's view tag holds its t_id, and the click
        // handler uses it to find the thread's t_type and pick a screen.
        YeweihuiOaHomeBusiness.context = context;
        final List<Map<String, String>> dataList = YeweihuiOaHomeBusiness.dataListTransactions(context, transactionsData);

        YeweihuiOaHomeOrderTheAdapter adapter = new YeweihuiOaHomeOrderTheAdapter(context, dataList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // The tag lookup runs before the fast-click check. If no row matches, mType stays
                // "0", which matches no branch, so the tap does nothing.
                String mId = view.getTag().toString();

                String mType = "0";
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).get("t_id").equals(mId)) {
                        mType = dataList.get(i).get("t_type");
                        break;
                    }
                }

                if (ClickCheck.isFastClick()) {
                    return;
                }

                // Type map: "1" single-choice vote, "2" multiple-choice vote, "4" multiple choice
                // with a reply selection, "3" discussion. Every target receives t_id and
                // village_id.
                if ("1".equals(mType)) {//单选
                    Intent intent = new Intent(context, SingeOrderActivity.class);
                    intent.putExtra("t_id", mId);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                } else if ("2".equals(mType)) {//多选
                    Intent intent = new Intent(context, MultipleOrderActivity.class);
                    intent.putExtra("t_id", mId);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                } else if ("4".equals(mType)) {//多选回帖需要选择回帖
                    Intent intent = new Intent(context, MultipleChoiceActivity.class);
                    intent.putExtra("t_id", mId);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                } else if ("3".equals(mType)) {//讨论
                    Intent intent = new Intent(context, DiscussConferActivity.class);
                    intent.putExtra("t_id", mId);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                }
            }
        });

        orderThe.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Runs after the adapter is attached because it takes that adapter. MyListView sits inside
        // the outer scroll view.
        Utils.changeList(orderThe, adapter);
    }

    /**
     * Draws every section in a fixed order. An exception in any of the first five calls propagates
     * to getData's empty catch, which skips all later sections and the manage button. Only the
     * forum and news calls are wrapped, so their failures let drawing continue.
     */
    private void mainLayout() {
        //业委会认证会员
        yeweihuiData();
        //业委会网上睁眼
        countData();
        //进出业委会财务
        financialOpenData();
        //章
        chapterOpenData();
        //责任楼栋
        hourseManage();
        //最新论坛
        try {
            transactionsData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getVillageNews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Level "7" is the only value that reveals the management entry; any other value,
        // including null, keeps it hidden.
        if ("7".equals(level)) {
            manageBtn.setVisibility(View.VISIBLE);
            manageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickCheck.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, YeweihuiOaManageActivity2.class);
                    intent.putExtra("village_title", village_title);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                }
            });
        } else {
            manageBtn.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Draws the responsible-buildings strip from mBuilding in a horizontal RecyclerView; its
     * row-click callback is empty.
     */
    private void hourseManage() {
        ParentBusiness.context = context;
        List<Map<String, String>> dataList = new ArrayList<>();
        List<Map<String, String>> mList = ParentBusiness.dataMakeJsonToList(mBuilding);
        rcv_hourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        HourseManagerRecyclerAdapter adapter = new HourseManagerRecyclerAdapter(context, mList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

            }
        });
        rcv_hourse.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * 网络请求
     */
    private void getThead() {
        if (!TextUtils.isEmpty(village_id)) {
            String urlParam = "/village_id/" + village_id;
            String urlStr = AppHttpOpenUrl.getUrl("Yeweihuioa/index", "/token/" + token + urlParam);
            UtilTools.doThead(mHandle, urlStr);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Hides the empty or error overlay before handling each reply. On a non-"0" status it stops
     * the refresh spinner and shows the server message as an error.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle dataBundle = msg.getData();
            String status = dataBundle.getString("status");
            String msgStr = dataBundle.getString("msg");
            if (!("0".equals(status))) {//出现异常
                bgaRefresh.endRefreshing();
                emptyLayout.showError(R.drawable.ic_error, msgStr);
            } else {
                String data = dataBundle.getString("data");
                getData(data);// 获取返回的数据
            }
        }
    };

    /**
     * Stops the spinner before parsing, so a malformed payload still ends the refresh. Each field
     * is replaced from result. Any failure, in parsing or in mainLayout, is swallowed, and
     * getCheckMainThread runs afterwards in either case.
     */
    private void getData(String data) {
        try {
            bgaRefresh.endRefreshing();
            JSONObject data_home = JSON.parseObject(data);
            JSONObject data_home_result = data_home.getJSONObject("result");
            url_share = data_home_result.getString("url_share");
            manager = data_home_result.getString("manager");
            villageOkMember = data_home_result.getString("villageokmember");
            mBuilding = data_home_result.getString("Building");
            doNations = data_home_result.getString("donation");
            financialOpen = data_home_result.getString("financialOpen");
            chapterOpen = data_home_result.getString("chapterOpen");
            transactionsData = data_home_result.getString("transactions");
            villageNewsData = data_home_result.getString("yeweihuinews");
            // gov_class is taken from the "gov_level" key of the payload.
            gov_class = data_home_result.getString("gov_level");
            mainLayout();
        } catch (Exception e) {

        }
        getCheckMainThread();
    }

    /**
     * Asks Querylevel for the user's level with token and village_id in the URL path. It runs
     * after every home response, so the permission gates reflect the latest load.
     */
    public void getCheckMainThread() {
        if (!TextUtils.isEmpty(village_id)) {
            String urlParam = "/village_id/" + village_id;
            String urlStr = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + urlParam);
            UtilTools.doThead(mHandleCheckMain, urlStr);
        }

    }

    /**
     * 主线程
     */
    Handler mHandleCheckMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle dataBundle = msg.getData();
            String status = dataBundle.getString("status");
            String msgStr = dataBundle.getString("msg");
            if ("0".equals(status)) {
                String data = dataBundle.getString("data");
                checkDataMain(data);
            }
        }
    };

    /**
     * An empty reply shows a short toast and changes nothing. Otherwise it updates the
     * yememberlevel field used by the permission checks and saves yememberlevel and ye to
     * SharedPreferences for other screens. Parse errors are swallowed.
     */
    public void checkDataMain(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject dataJSONObject = JSON.parseObject(data);
            JSONObject resultJSONObject = dataJSONObject.getJSONObject("result");
            String ye = resultJSONObject.getString("ye");
            yememberlevel = resultJSONObject.getString("yememberlevel");
            String p = resultJSONObject.getString("p");
            String plevel = resultJSONObject.getString("plevel");

            SharedPreferences.getInstance().putString("yememberlevel", yememberlevel);
            SharedPreferences.getInstance().putString("ye", ye);
        } catch (Exception e) {

        }

    }

    /**
     * Draws the committee events list from the "list" array in villageNewsData. Each row's tag
     * holds a vn_id, which the click opens in VillageNewsDetailActivity.
     */
    private void getVillageNews() {
        YeweihuiOaHomeBusiness.context = context;
        List<Map<String, String>> finalDataList = new ArrayList<>();
        finalDataList = ParentBusiness.dataMakeJsonToArray(villageNewsData, "list");
        oaActivityRecyclerAdapter = new OaActivityRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                String vnId = view.getTag().toString();
                Intent intent = new Intent(context, VillageNewsDetailActivity.class);
                intent.putExtra("vn_id", vnId);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        }, context);
        oaActivityRecyclerAdapter.setData(finalDataList);
        activityRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        activityRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list scrolls with the outer MyScrollView instead
        // of on its own.
        activityRecyclerView.setNestedScrollingEnabled(false);
        activityRecyclerView.setAdapter(oaActivityRecyclerAdapter);
    }


}
