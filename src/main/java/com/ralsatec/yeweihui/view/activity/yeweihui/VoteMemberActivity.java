/*
 * Shows a paged, searchable list of election candidates for one village, lets the user vote for a
 * candidate, report one or open a candidate detail screen, and keeps the header's vote tallies
 * current. Each list request goes through UtilTools.doThead to mHandle; getData then stores the
 * raw reply, and getMember merges the page into dataList and hands it to the adapter. Voting goes
 * through a second dialog first. It loads articles page by page into mdataListDefault and needs a
 * selection, at least two matching articles and a ticked checkbox before doVoteThread posts the
 * vote. Vote and report replies arrive on their own handlers, and the shared fields p, doSearch,
 * v_vm_id and voteEnable link these steps.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.PutvoteVillageListRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihui.VoteListMemberRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuimemberBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteMemberActivity extends BaseActivity {   // 我要投票
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    //----- 底部loading
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    @BindView(R.id.left_bar) LinearLayout leftBar;
    @BindView(R.id.top_bar) LinearLayout topBar;
    @BindView(R.id.content_bar) LinearLayout contentBar;
    @BindView(R.id.right_bar) LinearLayout rightBar;

    /**
     * p is the 1-based page of the candidate list last requested, and pcount is the page total
     * from the last non-empty reply. Load-more only runs while p < pcount: with pcount 3, pages 2
     * and 3 can be fetched and then paging stops.
     */
    int p=1;
    int pcount = 0;
    /**
     * Overwritten from the launching intent and may become null there; getThead treats null or
     * empty as having no village and shows the empty layout.
     */
    String village_id = "0";
    String village_title = "";
    /**
     * Raw JSON of the most recent list reply; getData stores it and getMember parses it again.
     */
    String member = "";
    String countVote = "";
    String keywordString = "";
    String voteStatus="0";
    String voteOver = "";  // 投票是否结束
    /**
     * Candidate id from the row most recently clicked, set on every adapter click. doVoteThread,
     * doReportThread and the success dialog's button read it later, so they act on the row that
     * opened the dialog.
     */
    String v_vm_id = "0";
    /**
     * Holds every candidate page loaded so far, while the adapter receives only each new page.
     * voteResult replaces it with the list returned by YeweihuimemberBusiness.refreshList.
     */
    List<Map<String,String>> dataList = new ArrayList<>();

    private Context context;
    VoteListMemberRecyclerAdapter voteListMemberRecyclerAdapter;
    TextView voteNumbtn;
    TextView voteNotnumbtn;
    TextView tv_num;
    EditText keyword;
    TextView contentinfo_btn;  // 视图的内容
    TextView tv_search;      // 视图搜索
    /**
     * doSearch is set to true before a list request and cleared in getData once a result has been
     * handled. While it is true, searches are refused with a toast and onResume does not reload.
     */
    Boolean doSearch = false;

    /**
     * Paging state for the article list in the vote dialog, kept separate from p and pcount so the
     * candidate list's position is untouched.
     */
    int village_p = 1;
    int village_pagecount = 0;
    String url_village = "";

    ZLoadingDialog dialog;
    Dialog dialogReport;
    ImageView closeBtn ;
    Button confirm ;

    String votecontentinfo = "";   // 投票内容提示

    String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_vote_member_layout);
        ButterKnife.bind(this);

        context = this;
        init();
    }

    PutvoteVillageListRecyclerAdapter putvoteVillageListRecyclerAdapter = null;

    /**
     * Runs once from onCreate. It reads the token, takes the village from the intent, wires the
     * list and refresh views, starts the first page load and builds the loading dialog.
     */
    public void init(){

        // Read once and sent with every request; it falls back to an empty string when nothing is
        // stored.
        token = SharedPreferences.getInstance().getString("ui_token","");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();
            }
        });
        Intent getData = getIntent();
        if(getData!=null){
            village_id = getData.getStringExtra("village_id");
            village_title = getData.getStringExtra("village_title");
        }else{
            // Only reached without an intent, in which case the activity finishes through the back
            // button's listener.
            backBtn.callOnClick();
        }
        eventView();

        initRefresh();


        // The retry button marks a request as in flight before reloading, so onResume and the
        // search controls hold off until getData clears the flag.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch = true;
                getThead();
            }
        });
        // Set before the first load so that the onResume following onCreate sees a request in
        // flight and does not start a duplicate page-1 load.
        doSearch = true;
        getThead();
        // Built after the first request because only the vote and report calls show it; their
        // handlers dismiss it.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        topTitle.setText("我要投票");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 when returning to the screen, as long as no request is pending. getMember
        // replaces dataList on page 1, so the old pages are dropped with the adapter contents.
        if(!doSearch){
            p = 1;
            voteListMemberRecyclerAdapter.clear();
            getThead();
        }

    }

    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sets up the candidate RecyclerView, its pull-to-refresh paging and the header row. It also
     * attaches every click handler for the rows and the search box.
     */
    private void initRefresh(){   // view的上下拉刷新
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,false,false);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // The pull indicator is closed at once, so the reload that follows runs without a
                // refresh spinner.
                bgaRefresh.endRefreshing();

                // Pull-down only reloads when the user has paged past the first page, for example
                // from p 3 back to p 1 with adapter and dataList emptied. On page 1 it just shows
                // a hint.
                if(p > 1){
                    p = 1;
                    voteListMemberRecyclerAdapter.clear();
                    dataList.clear();
                    getThead();
                }else{
                    bgaRefresh.endRefreshing();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Closed immediately as well; returning true after starting the request tells the
                // layout more data is coming.
                bgaRefresh.endLoadingMore();

                if(p < pcount){
                    p++;
                    getThead();
                    return true;
                }else{
                    bgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                }
                return false;
            }
        });
        voteListMemberRecyclerAdapter = new VoteListMemberRecyclerAdapter(context);
        // The header is inflated separately and added to the adapter, so its views are found on
        // headerView rather than bound by ButterKnife.
        View headerView = LayoutInflater.from(context).inflate(R.layout.fragment_vote_member_header, null);
        voteListMemberRecyclerAdapter.setHeaderView(headerView);
        voteNumbtn = headerView.findViewById(R.id.vote_num_btn);
        voteNotnumbtn = headerView.findViewById(R.id.vote_not_num_btn);
        tv_num = headerView.findViewById(R.id.tv_num);
        keyword = headerView.findViewById(R.id.keyword_edit);
        contentinfo_btn = headerView.findViewById(R.id.content_btn);
        tv_search = headerView.findViewById(R.id.tv_search);

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // keywordString is updated even when the search is refused, so a later page load
                // or refresh sends the new text.
                keywordString = keyword.getText().toString();
                if(doSearch){
                    Toast.makeText(context,"请等待请求!",Toast.LENGTH_SHORT).show();
                }else{
                    // A new search restarts at page 1 with an emptied adapter. showLoading stays
                    // visible until getData hides it or the handler shows an error.
                    doSearch = true;
                    voteListMemberRecyclerAdapter.clear();
                    p = 1;
                    getThead();
                    emptyLayout.showLoading();
                }
                // toggleSoftInput flips the keyboard's visibility whether or not a request was
                // started.
                InputMethodManager inputMethodmanager = (InputMethodManager)VoteMemberActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodmanager!=null){inputMethodmanager.toggleSoftInput(0,0);}
            }
        });
        keyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keyword.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        keyword.setSingleLine(true);
        // The keyboard's search action repeats the tv_search logic; returning true consumes only
        // that action.
        keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    keywordString = keyword.getText().toString();
                    if(doSearch){
                        Toast.makeText(context,"请等待请求!",Toast.LENGTH_SHORT).show();
                    }else{
                        doSearch = true;
                        voteListMemberRecyclerAdapter.clear();
                        p = 1;
                        getThead();
                        emptyLayout.showLoading();
                    }
                    InputMethodManager inputMethodmanager = (InputMethodManager)VoteMemberActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodmanager!=null){inputMethodmanager.toggleSoftInput(0,0);}
                    return true;
                }
                return false;
            }
        });

        voteListMemberRecyclerAdapter.setViewBtnClickInterface(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
               // Row tags carry "candidateId|isVote". For example, "15|0" gives v_vm_id "15" and
               // isVote "0"; a tag without the separator would fail at arrInfo[1].
               String idString = view.getTag().toString();
               String[] arrInfo = idString.split("\\|");
               v_vm_id = arrInfo[0];
               String isVote = arrInfo[1];
               switch (view.getId()){
                   case R.id.errors_btn:
                       // Report dialog: the phone field is hidden and the shared error layout is
                       // retitled for reporting a candidate.
                       dialogReport = new Dialog(context,R.style.alert_dialog);
                       View inflate1 = LayoutInflater.from(context).inflate(R.layout.errors_dialog_box_layout, null);
                       TextView tvTitle = (TextView) inflate1.findViewById(R.id.tv_title);
                       EditText reportEdit = (EditText) inflate1.findViewById(R.id.content_tv);
                       TextView tel = (TextView) inflate1.findViewById(R.id.tel);
                       closeBtn = (ImageView) inflate1.findViewById(R.id.closeBtn);
                       confirm = (Button) inflate1.findViewById(R.id.ok_btn);
                       tel.setVisibility(View.GONE);
                       tvTitle.setText("我要举报");
                       reportEdit.setHint("请输入要举报内容");

                       closeBtn.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               dialogReport.dismiss();
                           }
                       });
                       confirm.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               String content = reportEdit.getText().toString();
                               // Empty text shows a prompt and keeps the report dialog open;
                               // otherwise the report is sent and the dialog closes.
                               if(TextUtils.isEmpty(content)){
                                   DialogUtils.showMyDialog(context,"提示","请输入举报原因!","确定","",null);
                                   return;
                               }
                               doReportThread(content);
                               dialogReport.dismiss();
                           }
                       });

                       dialogReport.setContentView(inflate1);
                       dialogReport.setCanceledOnTouchOutside(true);
                       dialogReport.show();
                       break;
                   case R.id.tv_vote_mess:
                       // Rows already voted for ("1") ignore the click. voteEnable becomes false
                       // once voteResult sees zero remaining votes.
                       if("1".equals(isVote)){
                           return;
                       }
                       if(!voteEnable){
                           RxToast.showToast("您的投票数量已用完!");
                           return;
                       }
                       Dialog dialogVillage = new Dialog(context,R.style.alert_dialog);
                       View inflate2 = LayoutInflater.from(context).inflate(R.layout.villagearticles_dialog_box_layout, null);
                       Button closeVillageBtn = (Button) inflate2.findViewById(R.id.closeVillageBtn);
                       bgaPutVillage_refresh = (BGARefreshLayout) inflate2.findViewById(R.id.bgaPutVillage_refresh);
                       mPutVillageRecyclerView = (RecyclerView) inflate2.findViewById(R.id.mPutVillageRecyclerView);
                       Button okvillage_btn = (Button) inflate2.findViewById(R.id.okvillage_btn);
                       CheckBox putvote_cb = (CheckBox) inflate2.findViewById(R.id.putvote_cb);
                       dialogVillage.setContentView(inflate2);
                       dialogVillage.setCanceledOnTouchOutside(true);
                       // Sized from the app area: with a height of 2000 px the minimum height is
                       // 460 px, and with a width of 1080 px the dialog is 810 px wide.
                       inflate2.setMinimumHeight((int)( Utils.heightApp(context)* .23f));
                       Window window = dialogVillage.getWindow();
                       WindowManager.LayoutParams attributes = window.getAttributes();
                       attributes.width = (int) (Utils.widthApp(context)*.75f);
                       attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                       attributes.gravity= Gravity.CENTER;
                       window.setAttributes(attributes);


                       closeVillageBtn.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               dialogVillage.dismiss();
                           }
                       });



                       // Must run before the clear() below because it creates the adapter and
                       // binds it to this dialog's RecyclerView. Each opening gets a fresh
                       // adapter.
                       initVillageRefresh();


                       okvillage_btn.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               // Voting needs a ticked article (getCheckValue), at least two
                               // articles kept for this village and the rules checkbox. Any failed
                               // check shows a prompt and closes the dialog without voting.
                               if(TextUtils.isEmpty(putvoteVillageListRecyclerAdapter.getCheckValue())){  // 只有发布了议库 才能投票
                                   DialogUtils.showMyDialog(context,"提示","请选择小区管理规约和议事规则，否则无法投票。若无选项，请联系筹备组第一人登录pc端发布!","确定","",null);
                                   dialogVillage.dismiss();
                                }else{    // 有发布的文件名 才有必要执行下面的代码
                                   if(mdataListDefault.size()<2) {  // 列表数据至少两条才行
                                       DialogUtils.showMyDialog(context,"提示","请选择小区管理规约和议事规则，否则无法投票。若无选项，请联系筹备组第一人登录pc端发布!","确定","",null);
                                       dialogVillage.dismiss();
                                       return ;
                                   }
                                   if(!putvote_cb.isChecked()){
                                       DialogUtils.showMyDialog(context,"提示","确定阅读规则内容!","确定","",null);
                                       dialogVillage.dismiss();
                                       return;
                                   }
                                   doVoteThread();
                                   dialogVillage.dismiss();
                               }
                           }
                       });


                       dialogVillage.show();

                       // Restarts the article list at page 1 with no rows before requesting it, so
                       // an earlier opening's articles are not kept.
                       village_p = 1;
                       putvoteVillageListRecyclerAdapter.clear();
                       mdataListDefault.clear();
                       getVillageThread();
                       break;
                   case R.id.view_btn:
                       // Opens the candidate detail screen with the village, the clicked candidate
                       // id and whether it was already voted for.
                       Intent voteView = new Intent(context,TurnMemberViewActivity.class);
                       voteView.putExtra("village_id",village_id);
                       voteView.putExtra("vm_id",v_vm_id);
                       voteView.putExtra("is_vote",isVote);
                       startActivity(voteView);
                       break;
               }
            }
        });
        mRecyclerView.setAdapter(voteListMemberRecyclerAdapter);

    }

    private void mainLayout(){
        getMember();
    }

    /**
     * Rebuilds the list from member. A positive count converts it to rows, merges them into
     * dataList per the page rule and passes only the new rows to the adapter. The header counts
     * are then refreshed from countVote.
     */
    private void getMember(){
        // ParentBusiness reads a static context, so it is assigned before the conversion call.
        ParentBusiness.context = context;
        List<Map<String, String>> dataListMember = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(member);
        int count = Integer.parseInt(jsonObject.getString("count"));
        if(count > 0){
            dataListMember = ParentBusiness.dataMakeJsonToList(member);
            // On page 1 dataList is replaced with the list just parsed; later pages are appended.
            // voteResult rebuilds from this list.
            if(p > 1){
                List<Map<String, String>> merged = new ArrayList<>(dataList);
                merged.addAll(dataListMember);
                dataList = merged;
            }else{
                dataList = dataListMember;
            }
            voteListMemberRecyclerAdapter.setData(dataListMember);
        }

        // tv_num shows the candidates loaded so far, not a server total: 10 rows on page 1 plus 5
        // on page 2 shows 15. A bad countVote string leaves the header as it was.
        try {
            JSONObject jsonObjectVotes = JSON.parseObject(countVote);
            voteNumbtn.setText(jsonObjectVotes.getString("dovote")+""+"户");
            voteNotnumbtn.setText(jsonObjectVotes.getString("notvote")+""+"户");
            tv_num.setText("竞选人员（" + dataList.size() + "人）");
        }catch (Exception e){
            e.printStackTrace();
        }
     }

    /**
     * Builds a path-style URL such as ".../token/<token>/p/2/village_id/8/vm_name/<kw>". The name
     * filter is added only when a keyword is set.
     */
    private void getThead(){    // 用户列表

        if(!TextUtils.isEmpty(village_id)){
            String paramData = "";
            paramData += "/village_id/"+village_id;
            if(!TextUtils.isEmpty(keywordString)){
                paramData+= "/vm_name/"+keywordString;
            }
            String getUrl = AppHttpOpenUrl.getUrl("Villagemember/toTurnList","/token/"+token+"/p/"+p+ paramData);
            UtilTools.doThead(mHandle,getUrl);

        }else{
            emptyLayout.showEmpty();
        }
    }

    /**
     * Created with the no-argument Handler constructor while the activity is being built, so
     * replies are handled on the main thread and can touch views directly.
     */
    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            // Any status other than "0" shows the server message in the empty layout; the data
            // branch parses inside a try, so a malformed reply is only printed.
            if(!"0".equals(status)){
                emptyLayout.showError(R.drawable.ic_error,message);
            }else{
                String data = bundle.getString("data");
                try {
                    getData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Handles a successful list reply: it hides the loading or empty layout, stores the raw JSON
     * and reads the header text and paging fields before building the list.
     */
    private void getData(String data){
        emptyLayout.hide();
        member = data;
        JSONObject jsonObject = JSON.parseObject(member);
        int count = Integer.parseInt(jsonObject.getString("count"));
        // With count below 1, this clears doSearch and returns before pcount is updated.
        if(count < 1){
            emptyLayout.showEmpty();
            doSearch = false;
            return;
        }
        votecontentinfo = jsonObject.getString("votecontentinfo");
        contentinfo_btn.setText(votecontentinfo);

        voteStatus = jsonObject.getString("voteStatus");
        voteOver = jsonObject.getString("voteOver");

        countVote = jsonObject.getString("countVote");
        // pcount comes from each non-empty reply, so a search that returns fewer pages limits
        // load-more from then on.
        pcount = Integer.parseInt(jsonObject.getString("pagecount"));
        if(count > 0){
            mainLayout();
        }
        doSearch = false;
    }

    /**
     * Posts a vote for v_vm_id in this village as form parameters instead of the path-style URL
     * used by getThead.
     */
    private void doVoteThread(){    // 投票
        String getUrl = AppHttpOpenUrl.getUrl("Villagemember/voteTo");
        HashMap<String,String> hashMapParam = new HashMap<>();
        hashMapParam.put("village_id",village_id);
        hashMapParam.put("v_vm_id",v_vm_id);// 被投票人id
        hashMapParam.put("token",token);
        hashMapParam = AppHttpOpenUrl.setHashMap(hashMapParam);
        UtilTools.setDoLoop(true);// 是否轮询
        // The loading dialog stays up until voteHandler receives the reply.
        dialog.show();
        UtilTools.doThead(voteHandler,getUrl,hashMapParam);



    }

    /**
     * Closes the loading dialog first, then shows the transport error message as a toast or passes
     * the data to voteResult.
     */
    Handler voteHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if (!"0".equals(status)) {    // 错误就显示一个toast
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } else {    // 成功就处理投票结果
                String data = bundle.getString("data");
                voteResult (data);
            }


        }
    };

    /**
     * Cleared once the server reports zero remaining votes, and then used to block opening the
     * vote dialog.
     */
    private Boolean voteEnable = true;   // 是否可以投票

    /**
     * Applies the server's vote reply: it updates the voted row in dataList and redraws the whole
     * list. It then shows a dialog with the remaining vote count, which also decides whether
     * voting stays enabled.
     */
    private void voteResult(String data){    // 投票后 刷新列表
        JSONObject jsonObject = JSON.parseObject(data);
        if("0".equals(jsonObject.getString("status"))){
            JSONObject dataJson = jsonObject.getJSONObject("vo");
            YeweihuimemberBusiness.context = context;
            // refreshList marks the candidate from "vo" as voted ("1") with its new vote count and
            // area. The adapter is cleared and given the full list, because here dataList holds
            // every loaded page.
            dataList = YeweihuimemberBusiness.refreshList(dataList,dataJson.getString("vm_id"),"1",dataJson.getString("vm_votescount"),dataJson.getString("vm_votearea"));
            voteListMemberRecyclerAdapter.clear();
            voteListMemberRecyclerAdapter.setData(dataList);
            try {
                JSONObject jsonObjectVotes = JSON.parseObject(data);
                JSONObject countJson = jsonObjectVotes.getJSONObject("countVote");
                voteNumbtn.setText(countJson.getString("dovote"));
                voteNotnumbtn.setText(countJson.getString("notvote"));
                // For example, restvotes "2" gives "还可再投2票…" with a "继续投票" button and keeps voting
                // enabled, while "0" switches to "确定" and disables voting. An empty value keeps
                // voteEnable as it was.
                String restVotes = countJson.getString("restvotes");
                // 投票完成 显示提示框
                Dialog dialogSuccess = new Dialog(context,R.style.alert_dialog);
                View dialogSuccessView = LayoutInflater.from(context).inflate(R.layout.vote_sucessful_dialog, null);
                TextView tvVote = (TextView) dialogSuccessView.findViewById(R.id.tv_vote1);
                TextView okView = (TextView) dialogSuccessView.findViewById(R.id.ok);
                dialogSuccess.setContentView(dialogSuccessView);
                dialogSuccess.setCanceledOnTouchOutside(false);
                tvVote.setText("还可再投"+restVotes+"票，所有票数投完，才能计为有效票");
                if(!TextUtils.isEmpty(restVotes)){
                    if("0".equals(restVotes)){
                        okView.setText("确定");
                        voteEnable = false;
                    }else{
                        okView.setText("继续投票");
                        voteEnable = true;
                    }
                }else{
                    okView.setText("确定");
                }


                okView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialogSuccess.dismiss();
                        // Closing the dialog also marks the current row as voted in the adapter.
                        voteListMemberRecyclerAdapter.refreshData(v_vm_id,"1");
                    }
                });
                dialogSuccessView.setMinimumHeight((int)( Utils.heightApp(context)* .23f));
                Window window = dialogSuccess.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = (int) (Utils.widthApp(context)*.75f);
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity= Gravity.CENTER;
                window.setAttributes(attributes);
                // Any exception while reading countVote or building the dialog is swallowed; the
                // list has already been refreshed by then.
                dialogSuccess.show();
            }catch (Exception e){

            }

        }else{
            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Files a report against candidate v_vm_id, sending the table name "villagemember" and the
     * typed text, through the same loading dialog and form-post path as voting.
     */
    private void doReportThread(String content){
        String getUrl = AppHttpOpenUrl.getUrl("Error/update");
        HashMap<String, String> hashMapParam = new HashMap<>();
        hashMapParam.put("village_id",village_id);
        hashMapParam.put("e_tableid",v_vm_id);
        hashMapParam.put("e_table","villagemember");
        hashMapParam.put("e_title","选举举报");
        hashMapParam.put("e_content",content);
        hashMapParam.put("token",token);
        hashMapParam = AppHttpOpenUrl.setHashMap(hashMapParam);
        UtilTools.setDoLoop(true);// 是否轮询
        dialog.show();
        UtilTools.doThead(reportHandler,getUrl,hashMapParam);

    }

    /**
     * The outer status is the transport result; reportMsg checks the reply's own status before
     * confirming with a toast.
     */
    Handler reportHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if(!"0".equals(status)){
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }else{
                try {
                    String data = bundle.getString("data");
                    reportMsg(data);
                } catch (Exception e) {
                }
            }
        }
    };

    public void reportMsg(String data){
        JSONObject jsonObject = JSON.parseObject(data);
        // Only an inner status of "0" gives feedback; other replies are silently ignored.
        if("0".equals(jsonObject.getString("status"))){
            Toast.makeText(context, "举报成功!", Toast.LENGTH_SHORT).show();
        }
    }





    // 关于小区选择文章

    BGARefreshLayout bgaPutVillage_refresh;
    /**
     * These three fields are replaced each time the vote dialog opens, so they always refer to the
     * dialog most recently shown.
     */
    DefineBAGRefreshWithLoadView mVillageDefineBAGRefreshWithLoadView;
    RecyclerView mPutVillageRecyclerView;

    /**
     * Binds the article list inside the vote dialog. A title tap opens the article from
     * mdataListDefault at the tapped position, and load-more pages through village_p up to
     * village_pagecount.
     */
    public void initVillageRefresh(){
        mVillageDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);
        bgaPutVillage_refresh.setRefreshViewHolder(mVillageDefineBAGRefreshWithLoadView);
        mPutVillageRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        mPutVillageRecyclerView.setHasFixedSize(true);
        mPutVillageRecyclerView.setNestedScrollingEnabled(false);
        putvoteVillageListRecyclerAdapter = new PutvoteVillageListRecyclerAdapter(context, new ViewBtnClickInterfaceForPosition() {
            @Override
            public void clickResult(View view,int position) {
                // The row tag is the article title; "#" or empty means no file was published and
                // shows a prompt instead of opening a detail screen.
                String articleTitle = view.getTag().toString();

                switch (view.getId()){
                    case R.id.putvote_title:
                        if(TextUtils.isEmpty(articleTitle) || "#".equals(articleTitle)){
                            DialogUtils.showMyDialog(context,"提示","请筹备组第一人在PC端上传文件!","确定","",null);
                        }else{
                            // position is used to index mdataListDefault, which is the list given
                            // to this adapter, so rows and entries line up.
                            if(mdataListDefault.size()>0){
                                Intent intentGongyue = new Intent(context, GroupGongyueDetailActivity.class);
                                intentGongyue.putExtra("article_title",mdataListDefault.get(position).get("article_title"));
                                intentGongyue.putExtra("article_date",mdataListDefault.get(position).get("article_date"));
                                intentGongyue.putExtra("article_content",mdataListDefault.get(position).get("article_content"));
                                intentGongyue.putExtra("article_file",mdataListDefault.get(position).get("article_file"));
                                startActivity(intentGongyue);
                            }else{
                                DialogUtils.showMyDialog(context,"提示","请筹备组第一人在PC端上传文件!","确定","",null);
                            }
                        }
                        break;
                    default:
                        CheckBox cb = (CheckBox) view;
                        break;
                }

            }
        });
        mPutVillageRecyclerView.setAdapter(putvoteVillageListRecyclerAdapter);

        bgaPutVillage_refresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down does nothing beyond closing the indicator; only load-more fetches
                // further article pages.
                bgaPutVillage_refresh.endRefreshing();

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

                // Advances while pages remain; the reply handler villageData ends the load-more
                // indicator.
                if(village_p < village_pagecount){
                    village_p++;
                    getVillageThread();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Requests one page of articles for this village in the two catalogs "12" and "29", sent as
     * one comma-joined value, with the page taken from village_p.
     */
    private void getVillageThread(){

        url_village = AppHttpOpenUrl.getUrl("Articles/indexList");
        HashMap<String,String> hashMapParam = new HashMap<>();
        hashMapParam.put("village_id",village_id);
        hashMapParam.put("p",village_p+"");
        hashMapParam.put("catalog_id","12"+","+"29");
        hashMapParam.put("token",token);   // token
        hashMapParam = AppHttpOpenUrl.setHashMap(hashMapParam);
        UtilTools.doThead(handlerList,url_village,hashMapParam);

    }


    /**
     * Any failed request is reported only as a "没有数据" toast; the article list keeps whatever it
     * already had.
     */
    Handler handlerList = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if(!"0".equals(status)){
                Toast.makeText(context,"没有数据",Toast.LENGTH_LONG).show();
            }else{
                String data = bundle.getString("data");
                villageData(data);
            }
        }
    };


    /**
     * Articles kept for the vote dialog, added to across pages and emptied before page 1. The OK
     * button needs at least two entries here.
     */
    private List<Map<String, String>> mdataListDefault = new ArrayList<>();
    private void villageData(String s) {   //小区的选择
        int count = 0;
        // An empty reply returns before the load-more indicator is ended.
        if(TextUtils.isEmpty(s))return;
        JSONObject jsonObject = JSON.parseObject(s);
        JSONObject pObject = jsonObject.getJSONObject("result");
        // This local list shadows the candidate dataList field and holds only the unfiltered rows
        // of this page.
        List<Map<String, String>> dataList = new ArrayList<>();
        count = Integer.parseInt(pObject.getString("count"));
        if (count > 0) {
            dataList = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("result"), "list");


            for(int i = 0;i < dataList.size(); i++){   // 筛选出符合条件的
                // Keeps only rows whose village_id equals this screen's village. For example, 5
                // rows with 2 matching add 2 entries.
                if(village_id.equals(dataList.get(i).get("village_id"))){
                    mdataListDefault.add(dataList.get(i));
                }
            }

            // Updated only when a page has rows, so an empty page leaves the previous page total
            // in place.
            village_pagecount = Integer.parseInt(pObject.getString("pagecount"));
            putvoteVillageListRecyclerAdapter.setFlagsChecke(true);
            putvoteVillageListRecyclerAdapter.setData(mdataListDefault);
        }
        // Ends the load-more animation only when one is running, which also covers the first page
        // loaded when the dialog opens.
        if(bgaPutVillage_refresh.isLoadingMore()){
            bgaPutVillage_refresh.endLoadingMore();
        }


    }
}
