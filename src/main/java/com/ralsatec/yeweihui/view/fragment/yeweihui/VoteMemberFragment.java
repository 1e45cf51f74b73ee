/*
 * Shows one village's paginated list of candidate members, with keyword search, vote, view and
 * report actions on each row. onActivityCreated reads the token and the fragment arguments, builds
 * the dialogs and list, and calls getThead. Its reply goes through mHandle to getData, mainLayout
 * and getMember, which fill the adapter and the vote counts in the header. A row's vote button
 * opens an article dialog loaded through getVillageThread, handlerList and villageData; confirming
 * it hands Common a callback that runs doVoteThread, whose reply voteQuest passes to voteResult.
 * Reports go through doReportThread, reportHandel and reportMsg. Paging (p, pcount), the doSearch
 * flag, dataList and the selected v_vm_id are shared by these paths.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.PutvoteVillageListRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihui.VoteListMemberRecyclerAdapter;
import com.ralsatec.yeweihui.common.Common;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.FragmentCallBack;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuimemberBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.yeweihui.GroupGongyueDetailActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.TurnMemberViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Needs the arguments "village_id" and "village_title"; ButterKnife binds the annotated views in
 * onCreateView, before onActivityCreated uses them.
 */
public class VoteMemberFragment extends BaseFragment {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    View view;
    String token;
    /**
     * p is the 1-based page being requested and pcount is the last page reported by the server.
     * With p=2 and pcount=3, load-more fetches page 3 and then stops.
     */
    int p = 1;
    int pcount = 0;
    /**
     * Replaced by the "village_id" argument. If that argument is empty, getThead shows the empty
     * view and sends no request.
     */
    String village_id = "0";
    String village_title = "";
    /**
     * member holds the raw JSON of the last non-empty list reply, and countVote holds the raw JSON
     * of its vote counts; getMember parses both.
     */
    String member = "";
    String countVote = "";
    /**
     * Taken from the header's edit box when search is pressed, and reused for every later page and
     * for the reload in onResume.
     */
    String keywordString = "";
    String voteStatus = "0";
    String voteOver = "";
    VoteListMemberRecyclerAdapter voteListMemberRecyclerAdapter;
    /**
     * Set from the tag of the last tapped row button. doVoteThread and doReportThread both send
     * it, so it must be set before either runs.
     */
    String v_vm_id = "0";
    /**
     * Holds every loaded page of rows, while the adapter is handed one page at a time; voteResult
     * rebuilds the list from it.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * The report dialog, built once in eventView; closeBtn, contentVt and confirm are views inside
     * it.
     */
    Dialog dialog;
    ImageButton closeBtn;
    EditText contentVt;
    Button confirm;
    /**
     * Works as the in-flight flag for the member list. It is set before each getThead call and
     * cleared in getData after an empty result or a completed load. Error responses leave it
     * set, so onResume skips reloading and the search button shows the wait toast.
     */
    Boolean doSearch = false;
    /**
     * Created after the first getThead call. Only the vote and report requests show it, and their
     * handlers dismiss it.
     */
    ZLoadingDialog dialog1;
    TextView voteNumbtn;
    TextView voteNotnumbtn;
    TextView contentinfo_btn;

    EditText keyword;
    Button searchBtn;

    /**
     * Reply to the member list request. A status other than "0" shows the server message in the
     * error view. Exceptions from getData are printed, which leaves doSearch set.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            super.handleMessage(msg);
            String status = bundle.getString("status");
            String msgRs = bundle.getString("msg");
            if (!"0".equals(status)) {
                if (emptyLayout != null) {
                    emptyLayout.showError(R.drawable.ic_error, msgRs);
                }
            } else {
                String result = bundle.getString("data");
                try {
                    getData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Dismisses the loading dialog before anything else, so it closes whether the request succeeds
     * or fails. voteResult then checks the status inside the payload as well.
     */
    Handler voteQuest = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog1.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgRs = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msgRs, Toast.LENGTH_SHORT).show();
            } else {
                String result = bundle.getString("data");
                voteResult(result);
            }

        }
    };

    Button closeVillageBtn;


    /**
     * Same flow as voteQuest. Exceptions from reportMsg are caught and dropped.
     */
    Handler reportHandel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog1.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgRs = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msgRs, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    String result = bundle.getString("data");
                    reportMsg(result);
                } catch (Exception e) {

                }
            }
        }
    };
    /**
     * State of the article dialog opened by a row's vote button. village_p and village_pagecount
     * page it the same way p and pcount page the member list.
     */
    Dialog dialogVillage;
    RecyclerView mPutVillageRecyclerView;
    BGARefreshLayout bgaPutVillage_refresh;
    DefineBAGRefreshWithLoadView mVillageDefineBAGRefreshWithLoadView;
    int village_p = 1;
    int village_pagecount = 0;
    String url_village = "";
    Button okvillage_btn;
    String votecontentinfo = "";
    /**
     * Created in initVillageRefresh. The vote-button handler in initRefresh calls clear on it, so
     * eventView must run before that handler can fire.
     */
    PutvoteVillageListRecyclerAdapter putvoteVillageListRecyclerAdapter=null;
    /**
     * Any status other than "0" shows a fixed "no data" toast and ignores the server message.
     */
    Handler handlerList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");
            if ("0".equals(status)) {
                String data_str = bundle.getString("data");
                villageData(data_str);
            } else {
                Toast.makeText(context, "没有数据", Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Collects article rows from every dialog page. The title click reads it by adapter position,
     * so its order must match the rows shown.
     */
    List<Map<String, String>> mdataList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vote_member_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order matters here: context must be set before initBind and eventView, which build dialogs
     * from it, and eventView must run before initRefresh.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Empty when no token is stored; the requests send it as it is.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
            initBind();
            Utils.emptyLayoutChange(emptyLayout, context, 768, 1100);
            eventView();
            initRefresh();

            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    doSearch = true;
                    getThead();
                }
            });
            // Set before the first load, because onResume runs after this method and would
            // otherwise start a second page-1 request.
            doSearch = true;
            getThead();
            dialog1=new ZLoadingDialog(context);
            dialog1.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                    .setLoadingColor(Color.WHITE)
                    .setHintText("Loading...")
                    .setHintTextSize(16) // 设置字体大小 dp
                    .setHintTextColor(0XFF888888)  // 设置字体颜色
                    .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                    .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
            // Only the arguments path reaches this; without arguments, the back button's click is
            // fired instead.
            topTitle.setText("参选业主");
            return;
        }
        backBtn.callOnClick();
    }

    /**
     * Reloads from page 1 when no request is in flight, for example on return from
     * TurnMemberViewActivity. The adapter is cleared first and the last keyword is kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!doSearch) {
            p = 1;
            voteListMemberRecyclerAdapter.clear();
            getThead();
        }
    }

    /**
     * Looks up again two views that ButterKnife has already bound.
     */
    private void initBind() {
        backBtn = (ImageButton) (view.findViewById(R.id.backBtn));
        bgaRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_refresh);
    }

    /**
     * Back removes the fragment tagged "VoteMemberFragment", so it must have been added under that
     * tag. Both dialogs are built once here and reused.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
                Fragment mFragment = mFragmentManager.findFragmentByTag("VoteMemberFragment");
                FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction.remove(mFragment);
                mFragmentTransaction.commit();
            }
        });
        dialog = new Dialog(context,R.style.alert_dialog);
        View rootView =LayoutInflater.from(context).inflate(R.layout.report_dialog_box_layout,null);
        contentVt=rootView.findViewById(R.id.content_tv);
        closeBtn=rootView.findViewById(R.id.closeBtn);
        confirm=rootView.findViewById(R.id.ok_btn);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        // The minimum height is 23% of the app height; for example, a height of 2000 px gives 460
        // px.
        rootView.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Three quarters of the app width; for example, 1080 px gives a dialog 810 px wide.
        int widthApp = (int) (Utils.widthApp(context) * 0.75f);
        lp.width = widthApp;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialogVillage = new Dialog(context,R.style.alert_dialog);
        View mvillageView =LayoutInflater.from(context).inflate(R.layout.villagearticles_dialog_box_layout,null);
        closeVillageBtn=mvillageView.findViewById(R.id.closeVillageBtn);
        bgaPutVillage_refresh=(mvillageView.findViewById(R.id.bgaPutVillage_refresh));
        mPutVillageRecyclerView=mvillageView.findViewById(R.id.mPutVillageRecyclerView);
        okvillage_btn=mvillageView.findViewById(R.id.okvillage_btn);
        dialogVillage.setContentView(mvillageView);
        dialogVillage.setCanceledOnTouchOutside(true);
        mvillageView.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow1 = dialogVillage.getWindow();
        WindowManager.LayoutParams lp1 = dialogWindow1.getAttributes();
        int widthApp1 = (int) (Utils.widthApp(context) * 0.75f);
        lp1.width = widthApp1;
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp1.gravity = Gravity.CENTER;
        dialogWindow1.setAttributes(lp1);
        closeVillageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogVillage.dismiss();
            }
        });
        initVillageRefresh();
        okvillage_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty check value means no article is selected; the user sees a notice and no
                // vote is sent.
                String checkId=putvoteVillageListRecyclerAdapter.getCheckValue();
                if(TextUtils.isEmpty(checkId)){
                    DialogUtils.showMyDialog(context, "提示", "没有选择小区规约无法投票,请筹备组第一人登录pc发布并选择!", "确定", "", null);
                }else{
                    // The callback is registered before doVotePutThread is called; its doExecute
                    // runs doVoteThread with the v_vm_id captured from the row tap.
                    Common.setDeleteFragment(new FragmentCallBack() {
                        @Override
                        public void doExecute() {
                            doVoteThread();
                        }
                    });
                    Common.doVotePutThread(village_id,checkId,context);
                    dialogVillage.dismiss();
                }

            }
        });
    }

    /**
     * Pull-to-refresh ends at once without reloading. Load-more advances p and adds the next page.
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, false, false);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells the layout there is nothing more to load.
                if (p < pcount) {
                    p++;
                    getThead();
                    return true;
                }
                return false;
            }
        });
        // The header holds the vote counts, the keyword box, the search button and the content
        // info text.
        voteListMemberRecyclerAdapter = new VoteListMemberRecyclerAdapter(context);
        View headerView = LayoutInflater.from(context).inflate(R.layout.fragment_vote_member_header, null);
        voteListMemberRecyclerAdapter.setHeaderView(headerView);
        voteNumbtn = (TextView) headerView.findViewById(R.id.vote_num_btn);
        voteNotnumbtn = (TextView) headerView.findViewById(R.id.vote_not_num_btn);
        keyword = (EditText) headerView.findViewById(R.id.keyword_edit);
        searchBtn = (Button) headerView.findViewById(R.id.search_btn);
        contentinfo_btn=(TextView)headerView.findViewById(R.id.content_btn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword is read before the busy check, so even a rejected press changes the
                // filter used by the next page or reload.
                keywordString = keyword.getText().toString();
                if (doSearch) {
                    Toast.makeText(context, "请等待请求!", Toast.LENGTH_SHORT).show();
                    return;
                }
                doSearch = true;
                voteListMemberRecyclerAdapter.clear();
                p = 1;
                getThead();

            }
        });
        voteListMemberRecyclerAdapter.setViewBtnClickInterface(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view1) {
                // Every row button carries the member id in its tag, so v_vm_id is replaced before
                // any action below.
                v_vm_id = view1.getTag().toString();
                int id = view1.getId();
                switch (id) {
                    case R.id.voteto_btn://投票
                        // Each opening restarts the article dialog at page 1 with an empty
                        // adapter.
                        dialogVillage.show();
                        village_p=1;
                        putvoteVillageListRecyclerAdapter.clear();
                        getVillageThread();
                        break;
                    case R.id.view_btn://查看
                        Intent intent1 = new Intent(context, TurnMemberViewActivity.class);
                        intent1.putExtra("village_id", village_id);
                        intent1.putExtra("vm_id", v_vm_id);
                        startActivity(intent1);
                        break;
                    case R.id.errors_btn://举报
                    dialog.show();
                    // Listeners are set again on each report tap. The text box is not cleared, so
                    // earlier text stays in it.
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String content = contentVt.getText().toString();
                            // An empty reason gives a notice and leaves the dialog open.
                            if(TextUtils.isEmpty(content)){
                                DialogUtils.showMyDialog(context, "提示", "请输入举报原因!", "确定", "", null);
                            }else{
                                doReportThread(content);
                                dialog.dismiss();
                            }

                        }
                    });
                    break;
                }
            }
        });
        mRecyclerView.setAdapter(voteListMemberRecyclerAdapter);
    }

    private void mainLayout() {
        getMember();
    }

    /**
     * Parses the stored raw reply. If "count" is not numeric, parseInt throws, and mHandle catches
     * and prints the exception.
     */
    private void getMember() {
        ParentBusiness.context = context;
        List<Map<String, String>> member_list = new ArrayList<>();

        if (Integer.parseInt(JSON.parseObject(member).getString("count")) > 0) {
            member_list = ParentBusiness.dataMakeJsonToList(member);
            // On page 1 dataList is replaced with the list just parsed; later pages are appended.
            // voteResult rebuilds from this list.
            if (p > 1) {
                List<Map<String, String>> merged = new ArrayList<>(dataList);
                merged.addAll(member_list);
                dataList = merged;
            } else {
                dataList = member_list;
            }
            // Only the newly parsed page goes to the adapter; dataList keeps every page.
            voteListMemberRecyclerAdapter.setData(member_list);
        }
        try {
            // If countVote does not parse, the header keeps its previous values.
            JSONObject memberJson = JSON.parseObject(countVote);
            voteNumbtn.setText(memberJson.getString("dovote"));
            voteNotnumbtn.setText(memberJson.getString("notvote"));
            contentinfo_btn.setText(votecontentinfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Ends the load-more spinner started by the delegate in initRefresh.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();//关闭绑定
    }

    /**
     * Builds path-style parameters. For example, page 2, village_id 5 and keyword "li" give
     * "/token/<token>/p/2/village_id/5/vm_name/li". The keyword goes into the path as typed.
     */
    private void getThead() {
        // With an empty village_id, no request is sent and doSearch is not cleared here.
        if (!TextUtils.isEmpty(village_id)) {
            String paramsb = "/village_id/" + village_id;
            if (!TextUtils.isEmpty(keywordString)) {
                paramsb += "/vm_name/" + keywordString;
            }
            // p is read when the URL is built, so callers must set it before calling.
            String url = AppHttpOpenUrl.getUrl("Villagemember/toTurnList", "/token/" + token + "/p/" + p + paramsb);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * member keeps the raw payload for getMember. When count is below 1 the empty view is shown,
     * doSearch is cleared, and no other field is updated.
     */
    private void getData(String results) {
        member = results;
        JSONObject res = JSON.parseObject(results);
        // For example, a count of "0" shows the empty view and ends loading.
        if (Integer.parseInt(res.getString("count")) < 1) {
            emptyLayout.showEmpty();
            doSearch = false;
            return;
        }
        votecontentinfo=res.getString("votecontentinfo");
        voteStatus = res.getString("voteStatus");
        voteOver = res.getString("voteOver");
        countVote = res.getString("countVote");
        // Read only on non-empty replies, so an empty reply keeps the last page count.
        pcount = Integer.parseInt(res.getString("pagecount"));
        if (Integer.parseInt(res.getString("count")) > 0) {
            mainLayout();
        }
        doSearch = false;
    }

    /**
     * Sends the village, the selected member and the token. The loading dialog shows until
     * voteQuest handles the reply.
     */
    private void doVoteThread() {
        String url = AppHttpOpenUrl.getUrl("Villagemember/voteTo");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("v_vm_id", v_vm_id);
        hashMap.put("token", token);
        HashMap<String, String> hashHashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.setDoLoop(true);
        dialog1.show();
        UtilTools.doThead(voteQuest, url, hashHashMap);
    }

    /**
     * Marks the voted member in the full list and sets every row again, instead of reloading from
     * the server.
     */
    private void voteResult(String results) {
        JSONObject res = JSON.parseObject(results);
        String status = res.getString("status");
        if ("0".equals(status)) {
            JSONObject vote = res.getJSONObject("vo");
            YeweihuimemberBusiness.context = context;
            // Takes the member id, vote count and vote area from "vo" and passes the fixed flag
            // "1".
            List<Map<String, String>> datas = YeweihuimemberBusiness.refreshList(dataList, vote.getString("vm_id"), "1", vote.getString("vm_votescount"), vote.getString("vm_votearea"));
            voteListMemberRecyclerAdapter.clear();
            dataList = datas;
            voteListMemberRecyclerAdapter.setData(datas);
            try {
                // Here countVote is a nested object in the vote reply, while the list reply stores
                // it as a string. Failures are ignored and leave the header unchanged.
                JSONObject countVote1 = JSON.parseObject(results).getJSONObject("countVote");
                voteNumbtn.setText(countVote1.getString("dovote"));
                voteNotnumbtn.setText(countVote1.getString("notvote"));
            } catch (Exception e) {
            }
            Toast.makeText(context, "投票成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, res.getString("msg"), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Files the report against the selected member, with the table name and id and the user's
     * reason as content.
     */
    private void doReportThread(String content) {
        String url = AppHttpOpenUrl.getUrl("Error/update");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("e_tableid", v_vm_id);
        hashMap.put("e_table", "villagemember");
        hashMap.put("e_title", "选举举报");
        hashMap.put("e_content", content);
        hashMap.put("token", token);
        HashMap<String, String> hashHashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.setDoLoop(true);
        dialog1.show();
        UtilTools.doThead(reportHandel, url, hashHashMap);
    }

    /**
     * An inner status other than "0" gives no message to the user.
     */
    public void reportMsg(String results) {
        JSONObject res = JSON.parseObject(results);
        if ("0".equals(res.getString("status"))) {
            Toast.makeText(context, "举报成功!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets up the article dialog list: tapping a title opens its details, and load-more pages
     * through the articles.
     */
    public void initVillageRefresh() {
        mVillageDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mVillageDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaPutVillage_refresh.setRefreshViewHolder(mVillageDefineBAGRefreshWithLoadView);
        mPutVillageRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mPutVillageRecyclerView.setHasFixedSize(true);
        mPutVillageRecyclerView.setNestedScrollingEnabled(false);
        putvoteVillageListRecyclerAdapter = new PutvoteVillageListRecyclerAdapter(context, new ViewBtnClickInterfaceForPosition() {
            @Override
            public void clickResult(View muserAndDingView, int positions) {
                String url = muserAndDingView.getTag().toString();
                if (muserAndDingView.getId() == R.id.putvote_title) {
                    // An empty tag or "#" means the article has no content to open, and the user
                    // sees an upload notice instead.
                    if (!TextUtils.isEmpty(url) && !"#".equals(url)) {
                        if (mdataList.size() > 0) {
                            Intent intent1 = new Intent(context, GroupGongyueDetailActivity.class);
                            // positions indexes mdataList directly, so it must be in range of the
                            // rows collected so far.
                            intent1.putExtra("article_title", mdataList.get(positions).get("article_title"));
                            intent1.putExtra("article_date", mdataList.get(positions).get("article_date"));
                            intent1.putExtra("article_content", mdataList.get(positions).get("article_content"));
                            intent1.putExtra("article_file", mdataList.get(positions).get("article_file"));
                            startActivity(intent1);
                        } else {
                            DialogUtils.showMyDialog(context, "提示", "请筹备组第一人在PC端上传文件!", "确定", "", null);
                        }
                    } else {
                        DialogUtils.showMyDialog(context, "提示", "请筹备组第一人在PC端上传文件!", "确定", "", null);
                    }
                } else {
                    CheckBox checkBox_chk= (CheckBox)muserAndDingView;
                }
            }
        });

        mPutVillageRecyclerView.setAdapter(putvoteVillageListRecyclerAdapter);
        bgaPutVillage_refresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                bgaPutVillage_refresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Same paging rule as the member list: stop once village_pagecount is reached.
                if (village_p < village_pagecount) {
                    village_p++;
                    getVillageThread();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Asks for the articles of this village, page village_p, in the fixed catalog list, and the
     * reply goes to handlerList.
     */
    private void getVillageThread() {
        url_village = AppHttpOpenUrl.getUrl("Articles/indexList");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("p", village_p + "");
        hashMap.put("catalog_id", "12,29");
        hashMap.put("token", token);
        HashMap<String, String> hashMap_delete = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(handlerList, url_village, hashMap_delete);
    }

    /**
     * Expects a "result" object holding "count", "pagecount" and a "list" array. A count of zero
     * leaves the adapter, mdataList and page count unchanged but still ends load-more.
     */
    private void villageData(String data_str_member) {
        JSONObject jsonObject = JSON.parseObject(data_str_member);
        JSONObject jsonObject_info = jsonObject.getJSONObject("result");
        List<Map<String, String>> member_list = new ArrayList<>();

        if (Integer.parseInt(jsonObject_info.getString("count")) > 0) {
            member_list = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("result"), "list");
            mdataList.addAll(member_list);
            village_pagecount = Integer.parseInt(jsonObject_info.getString("pagecount"));
            // The checked flag is set before the new page is added to the adapter.
            putvoteVillageListRecyclerAdapter.setFlagsChecke(true);
            putvoteVillageListRecyclerAdapter.setData(member_list);
        }
        if (bgaPutVillage_refresh.isLoadingMore()) {
            bgaPutVillage_refresh.endLoadingMore();
        }

    }


}
