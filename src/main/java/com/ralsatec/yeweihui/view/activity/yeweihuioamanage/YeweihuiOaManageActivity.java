/*
 * Runs a committee management dashboard for one village. It fetches a single JSON document from
 * the "Yeweihuioamanage/manageindex" action, keeps each section as raw JSON text in fields, and
 * rebuilds every section from those fields in mainLayout: a banner, the member list, two
 * seven-digit counters, main members, finance, chapter, news, transactions and buildings. Row
 * buttons send their own POST requests through UtilTools.doThead, and each request's Handler
 * patches the matching adapter in place instead of reloading. Child screens are started with
 * request code 101, so returning from one reloads the whole page. Edits made through the
 * superclass's doDialog come back through onDataChange.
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OATransactionsRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaActivityRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaChapterRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaFinanceRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaMainMemberAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaMemberRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaResidentRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.ImageActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.village.HomeInstructionsGoodActivity;
import com.ralsatec.yeweihui.view.activity.village.VillageNewsDetailActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.BuildingVillagememberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaManageMemberActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends YeOaOperactionActivity, whose operationContext and setCallback are filled in by init,
 * and implements Callback so it can receive onDataChange.
 */
public class YeweihuiOaManageActivity extends YeOaOperactionActivity implements com.ralsatec.yeweihui.interfaceModel.Callback {
    /**
     * Alias of this activity, used wherever a Context is needed, including inside anonymous
     * listeners and handlers.
     */
    private Context context;

    private String content="";
    /**
     * Read from the launching intent's "village_id" and "village_title" extras. Every request and
     * child screen gets both; an empty village_id stops getThead from sending anything.
     */
    String village_id="";
    String village_title="";
    /**
     * These string fields hold raw JSON fragments copied from the response's "result" object by
     * getData(String). They start empty, so a builder that runs before the first load falls back
     * to its default content.
     */
    String ad="";
    String memberData="";
    String financialData="";
    String chapterData="";
    String villageNewsData="";
    String disscusData="";
    String buildingData="";
    String yeweihui_member="";
    String propery_num="";
    String yeweihui_num="";
    /**
     * Read from SharedPreferences key "ui_token" in init and sent with every request, either in
     * the URL path or as a "token" parameter.
     */
    String token;
    /**
     * Busy flag for the member audit and member delete requests. It is set just before the request
     * is sent and cleared by that request's handler on success or failure, so only one of them is
     * in flight at a time.
     */
    Boolean doSumit=false;
    /**
     * Tag of the member row whose button was last clicked. The audit and delete requests send it,
     * and their success paths remove that row from the member adapter.
     */
    String vm_id="";
    /**
     * Copied from the response's "manager" value and stored on AppContext. Every permission check
     * reads it back from AppContext and blocks the action when it equals "-1".
     */
    String isManager="1";
    /**
     * Raw tag of the last clicked transaction row. The title click splits it on '|' into an id and
     * a status, and the status, delete and edit actions send it as stored.
     */
    String t_id="";
    /**
     * Id of the finance, chapter or news row whose edit button was last clicked. onDataChange
     * removes this id from whichever adapter matches the kind code it receives.
     */
    String refreshId="0";
    /**
     * Header view for pull-to-refresh, built in eventView with both flags set to true.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    @BindView(R.id.content_bar)LinearLayout contentBar;
    @BindView(R.id.top_bar)LinearLayout topBar;
    @BindView(R.id.left_bar)LinearLayout leftBar;
    @BindView(R.id.top_title)Button topTitle;
    @BindView(R.id.top_add)ImageButton topAdd;
    @BindView(R.id.right_bar)LinearLayout rightBar;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)LinearLayout adLinear;
    @BindView(R.id.member_recycler_view)
    RecyclerView memberRecyclerView;
    @BindView(R.id.incentive_num)
    GridView incentive_num;
    @BindView(R.id.main_member_btn)
    TextView mainMemberBtn;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.finance_recycler_view)
    RecyclerView financeRecyclerView;
    @BindView(R.id.more_finance_btn)
    TextView moreFinanceBtn;
    @BindView(R.id.yeweihui_num)
    GridView yeweihuiNum;
    @BindView(R.id.chapter_recycler_view)
    RecyclerView chapterRecyclerView;
    @BindView(R.id.more_chapter_btn)
    TextView moreChapterBtn;
    @BindView(R.id.activity_add_btn)
    TextView activityAddBtn;
    @BindView(R.id.activity_recycler_view)
    RecyclerView activityRecyclerView;
    @BindView(R.id.building_add_btn)
    TextView buildingAddBtn;
    @BindView(R.id.building_recycler_view)
    RecyclerView buildingRecyclerView;
    @BindView(R.id.discuss_recycler_view)
    RecyclerView discussRecyclerView;
    @BindView(R.id.disuss_add_btn)
    TextView disussAddBtn;
    @BindView(R.id.propery_stimulate_btn)
    Button properyStimulateBtn;
    @BindView(R.id.apply_yeweihui_btn)
    Button applyYeweihuiBtn;
    @BindView(R.id.yeweihui_fund_btn)
    Button yeweihuiFundBtn;
    @BindView(R.id.propery_fund_btn)
    Button properyFundBtn;
    @BindView(R.id.backBtn)ImageButton backBtn;
    @BindView(R.id.emptyLayout)EmptyLayout emptyLayout;
    @BindView(R.id.more_member_btn)TextView moreMemberBtn;
    @BindView(R.id.bga_refresh)BGARefreshLayout bgaRefresh;
    /**
     * Rotating-circle dialog built in init. Only deleteThread shows it, and mHandleDelete
     * dismisses it when the response arrives.
     */
    ZLoadingDialog loaddialog;

    /**
     * 大事记适配器
     */
    OaActivityRecyclerAdapter oaActivityRecyclerAdapter;
    /**
     * 章程适配器
     */
    OaChapterRecyclerAdapter oaChapterRecyclerAdapter;
    /**
     * 财务适配器
     */
    OaFinanceRecyclerAdapter oaFinanceRecyclerAdapter;
    /**
     * 成员列表适配器
     */
    OaMemberRecyclerAdapter oaMemberRecyclerAdapter;
    /**
     * 事务适配器
     */
    OATransactionsRecyclerAdapter oaTransactionsRecyclerAdapter;
    /**
     * ButterKnife.bind must run before init, because init and the methods it calls use the bound
     * views right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_yeweihui_oa_manage_layout);
        ButterKnife.bind(this);
        context=this;
        init();
    }
    /**
     * Stays false until the first successful response reaches mainLayout, so onResume refreshes
     * only after the page has loaded once. init sets it before onResume can run.
     */
    private Boolean isFirst;
    /**
     * Reads the intent extras, wires listeners and the retry button, registers with the
     * superclass, sends the first load, then sets the title and prepares the loading dialog.
     */
    public void init(){

        Intent intent=getIntent();
        if(intent!=null){
            village_id=intent.getStringExtra("village_id");
            village_title=intent.getStringExtra("village_title");
        }
        else{
            backBtn.callOnClick();
        }
        eventView();
        // Token is read after eventView and before getThead, which is the first call that needs
        // it.
        token=SharedPreferences.getInstance().getString("ui_token", "");

        Utils.emptyLayoutChange(emptyLayout, context, 0, Utils.distanceHeightApp(context));
        // The error state's button simply repeats the full page request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });

        // The superclass gets this activity as its context and callback before any edit dialog can
        // be opened.
        operationContext=context;
        setCallback(this);
        isFirst=false;
        // First load. The response arrives later on mHandle, and getData fills the sections from
        // it.
        getThead();
        topTitle.setText("业委会管理中心");
        // The dialog is built after the request is sent, but it is only shown by deleteThread,
        // which needs a user click on a loaded row.
        loaddialog=new ZLoadingDialog(context);
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
    }
    /**
     * Marks the page as loaded and rebuilds every section from the stored JSON fields. Each
     * builder has its own try/catch, so one malformed section does not stop the sections after it.
     * Each call creates new adapters rather than updating the old ones.
     */
    private void mainLayout(){
        isFirst=true;
        try {
            getAd();
        }catch (Exception e){}
        try {
            getMember();
        }catch (Exception e){}
        try {
            getProperyIncentive();
        }catch (Exception e){}
        try {
            getMainMember();
        }catch (Exception e){}
        try {
            getFinance();
        }catch (Exception e){}
        try {
            getDonate();
        }catch (Exception e){}
        try {
            getChapter();
        }catch (Exception e){}
        try {
            getVillageNews();
        }catch (Exception e){}
        try {
            getDisscus();
        }catch (Exception e){}
        try {
            getBuilding();
        }catch (Exception e){}
    }

    /**
     * Once the page has loaded, every return to the foreground re-fetches. A child started with
     * request code 101 also triggers getThead in onActivityResult, so such a return sends the
     * request from both paths.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(isFirst){

            getThead();
        }
    }

    /**
     * Sets up pull-to-refresh and every navigation button. Each button passes village_title and
     * village_id to its target screen.
     */
    private void eventView(){
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            // The refresh restarts the page request and ends the spinner at once, without waiting
            // for the response. mHandle redraws the page when the response arrives.
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false turns load-more off; the page has no paging.
                return false;
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        moreMemberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickCheck.isFastClick drops rapid repeat taps so a second copy of the screen is
                // not opened. The other guarded buttons use it the same way.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent=new Intent(context,YeweihuiOaManageMemberActivity.class);
                intent.putExtra("village_title", village_title);
                intent.putExtra("village_id", village_id);
                // Request code 101 makes onActivityResult reload the page when this screen closes.
                // The other buttons started with startActivityForResult share this code.
                startActivityForResult(intent, 101);
            }
        });
        mainMemberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent=new Intent(context,YeweihuiOaManageYeweihuiMemberActivity.class);
                intent.putExtra("village_title", village_title);
                intent.putExtra("village_id", village_id);
                startActivityForResult(intent, 101);
            }
        });
        moreFinanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent=new Intent(context,YeweihuiOaMamageFinanceActivity.class);
                intent.putExtra("village_title", village_title);
                intent.putExtra("village_id", village_id);
                startActivityForResult(intent, 101);
            }
        });
        moreChapterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent=new Intent(context,YeweihuiOaManageChapterActivity.class);
                intent.putExtra("village_title", village_title);
                intent.putExtra("village_id", village_id);
                startActivityForResult(intent, 101);
            }
        });
        activityAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent=new Intent(context,YeweihuiOaManageYeweihuiNewsActivity.class);
                intent.putExtra("village_title", village_title);
                intent.putExtra("village_id", village_id);
                // The news screen also gets a fixed title text and "isManage" set to "1".
                intent.putExtra("title", "大事记管理");
                intent.putExtra("isManage", "1");
                startActivityForResult(intent, 101);
            }
        });
        disussAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YeweihuiOaManageTransactionsActivity.class);
                intent.putExtra("village_title", village_title);
                intent.putExtra("village_id", village_id);
                startActivityForResult(intent, 101);
            }
        });
        buildingAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent=new Intent(context,BuildingVillagememberActivity.class);
                intent.putExtra("village_title", village_title);
                intent.putExtra("village_id", village_id);
                // "add" = "yes" is passed so the building screen opens in its add mode.
                intent.putExtra("add", "yes");
                startActivityForResult(intent, 101);
            }
        });
        properyStimulateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent=new Intent(context, YeweihuiOaProperyStimulateActivity.class);
                intent.putExtra("village_title", village_title);
                intent.putExtra("village_id", village_id);
                startActivityForResult(intent, 101);
            }
        });
        applyYeweihuiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent=new Intent(context, HomeInstructionsGoodActivity.class);
                intent.putExtra("village_id",village_id);
                intent.putExtra("village_title",village_title);
                // Started with plain startActivity, so onActivityResult does not fire on return;
                // only the onResume refresh applies.
                startActivity(intent);
            }
        });
    }
    private void getData(){
        ParentBusiness.context=context;
        List<String> pathAttr=new ArrayList<String>();
        pathAttr.add("result");
    }
    /**
     * Builds one banner page per entry of the ad JSON's "list", loading each "top_pic" through
     * Picasso with guanli_01 as placeholder and error image. An empty ad string, an empty list or
     * a parse failure each add one guanli_01 page instead, so the banner always has at least one
     * page.
     */
    private void getAd(){
        List<View> list=new ArrayList<>();
        if(!TextUtils.isEmpty(ad)){
            try {
                JSONObject jsonObj = JSON.parseObject(ad);
                JSONArray jsonArray=jsonObj.getJSONArray("list");
                for(int i=0;i<jsonArray.size();i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    ImageView imageview = new ImageView(context);
                    imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(context).load(json.getString("top_pic")).placeholder(R.mipmap.guanli_01).error(R.mipmap.guanli_01).into(imageview);
                    list.add(imageview);
                }
                if(jsonArray.size()==0)
                    list.add(UtilTools.getPageView(R.mipmap.guanli_01,context));
            }catch (Exception e){
                list.add(UtilTools.getPageView(R.mipmap.guanli_01,context));
            }
        }
        else{
            list.add(UtilTools.getPageView(R.mipmap.guanli_01,context));
        }
        bannerAd.setData(list);
        // A banner click parses ad again and uses the page position as the index into "list". It
        // opens the entry's non-empty "ad_url" in WebViewActivity. On a fallback page there is no
        // matching entry, so the lookup fails inside the try and nothing happens.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                try{
                    if(!TextUtils.isEmpty(ad)){
                        JSONObject jsonObj = JSON.parseObject(ad);
                        JSONArray jsonArray=jsonObj.getJSONArray("list");
                        JSONObject json = jsonArray.getJSONObject(position);
                        if(json.getString("ad_url")!=null&&!TextUtils.isEmpty(json.getString("ad_url"))) {
                            String url=json.getString("ad_url");
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", "详情");
                            startActivityForResult(intent, 101);
                        }
                    }
                }catch (Exception e){}
            }
        });
        Utils.bgaBannerChange(bannerAd,context,768,300);
    }
    /**
     * Fills the member list from memberData's "list" array. An empty memberData leaves the list
     * empty without parsing.
     */
    private void getMember(){
        List<Map<String, String>> listMap=new ArrayList<>();
        if(!TextUtils.isEmpty(memberData))
            listMap= ParentBusiness.dataMakeJsonToArray(memberData, "list");
        oaMemberRecyclerAdapter=new OaMemberRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // vm_id is taken from the clicked view's tag before the switch, so a later
                // confirmed audit or delete acts on the row that was clicked.
                vm_id=v.getTag().toString();
                switch (v.getId()){
                    case R.id.view_pic:
                        String pic=v.getTag().toString();
                        // An empty tag means no proof picture was uploaded, and a notice dialog is
                        // shown instead of the image screen.
                        if(TextUtils.isEmpty(pic)){
                            DialogUtils.showMyDialog(context, "提示",
                                    "没有上传证明!", "确定",
                                    "", null);
                        }
                        else {
                            Intent intent = new Intent(context, ImageActivity.class);
                            intent.putExtra("pic", pic);
                            startActivityForResult(intent, 101);
                        }
                        break;
                    case R.id.img_btn:
                        String pic1=v.getTag().toString();
                        Intent intent = new Intent(context, ImageActivity.class);
                        intent.putExtra("pic", pic1);
                        startActivity(intent);
                        break;
                    case R.id.ok_btn:
                        // "-1" from AppContext means no management rights. The action stops with a
                        // toast before any confirmation dialog opens.
                        if ("-1".equals(AppContext.getInstance().getManager())) {
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                            return;
                        }
                        DialogUtils.showMyDialog(context, "提示",
                                "确定通过审核？", "确定",
                                "取消",
                                new DialogUtils.DialogMessageClick2() {
                                    @Override
                                    public void onSureClick() {
                                        // Sends vm_ok "1" only after the user confirms the dialog.
                                        auditMemberThread();
                                    }
                                    @Override public void onCancleClick() {}});
                        break;
                    case R.id.no_btn:
                        if ("-1".equals(AppContext.getInstance().getManager())) {
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                            return;
                        }
                        DialogUtils.showMyDialog(context, "提示",
                                "确定要删除吗？", "确定",
                                "取消",
                                new DialogUtils.DialogMessageClick2() {
                                    @Override
                                    public void onSureClick() {
                                        // Sends vm_ok "2" to the same endpoint as the audit, again
                                        // only after confirmation.
                                        deleteMemberThread();
                                    }
                                    @Override public void onCancleClick() {}});
                        break;
                }
            }
        });
        oaMemberRecyclerAdapter.setData(listMap);

        /*设置为ListView的显示样式*/
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        memberRecyclerView.setLayoutManager(manager);
        // Fixed size and disabled nested scrolling let this list lay out inside the page's own
        // scrolling container. The other lists use the same settings.
        memberRecyclerView.setHasFixedSize(true);
        memberRecyclerView.setNestedScrollingEnabled(false);
        memberRecyclerView.setAdapter(oaMemberRecyclerAdapter);
    }
    /**
     * Shows the "num_amount" value from propery_num as one grid cell per character in a 7-column
     * grid, padded on the left with "0" cells. For example, "1234" gives num = 3, so the cells are
     * 0,0,0,1,2,3,4. A value longer than 7 characters gets no padding, because num is negative,
     * and its extra cells wrap to a second row.
     */
    private void getProperyIncentive(){
        String numStr=ParentBusiness.getJsonKeyString(context,propery_num,"num_amount");
        String[] from={"text_data"};//映射字段
        int[] to={R.id.text_data};
        char[] cStr=numStr.toCharArray();
        List<Map<String,String>> mapList=new ArrayList<>();
        int num=7-numStr.length();
        for(int i=0;i<num;i++){
            Map<String,String> map=new HashMap<String, String>();
            map.put("text_data", "0");
            mapList.add(map);
        }
        for(int i=0;i<cStr.length;i++){
            Map<String,String> map=new HashMap<String, String>();
            map.put("text_data", cStr[i]+"");
            mapList.add(map);
        }
        SimpleAdapter simAdapt = new SimpleAdapter(context, mapList, R.layout.label_item_gridview2_layout, from, to);
        incentive_num.setAdapter(simAdapt);
        incentive_num.setNumColumns(7);
        incentive_num.setColumnWidth(Utils.widthApp(context)*Utils.widthDefault/7);
    }
    /**
     * Shows yeweihui_member's "list" in a 5-column grid, each column a fifth of the app width. The
     * click callback does nothing.
     */
    private void getMainMember(){
        List<Map<String, String>> listMap=new ArrayList<>();
        listMap= ParentBusiness.dataMakeJsonToArray(yeweihui_member, "list");
        OaMainMemberAdapter memberAdapter=new OaMainMemberAdapter(context, listMap, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
            }
        });
        gridview.setAdapter(memberAdapter);
        gridview.setNumColumns(5);
        gridview.setColumnWidth(Utils.widthApp(context) / 5);
    }
    /**
     * Fills the finance list from financialData's "list" array.
     */
    private void getFinance(){
        List<Map<String, String>> listMap=new ArrayList<>();
        listMap= ParentBusiness.dataMakeJsonToArray(financialData, "list");
        oaFinanceRecyclerAdapter=new OaFinanceRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                String vf_id=v.getTag().toString();
                // Stored before the permission check so that onDataChange("1") can remove this row
                // after the edit dialog finishes.
                refreshId=vf_id;
                switch (v.getId()) {
                    case R.id.edit:
                        if ("-1".equals(AppContext.getInstance().getManager())) {
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Kind code 1 matches the "1" case in onDataChange, which updates the
                        // finance adapter.
                        doDialog(vf_id, village_id,1);
                        break;
                }
            }
        });
        oaFinanceRecyclerAdapter.setData(listMap);

        /*设置为ListView的显示样式*/
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        financeRecyclerView.setLayoutManager(manager);
        financeRecyclerView.setHasFixedSize(true);
        financeRecyclerView.setNestedScrollingEnabled(false);
        financeRecyclerView.setAdapter(oaFinanceRecyclerAdapter);
    }
    /**
     * Same left padding to 7 cells as getProperyIncentive, but it reads "yeweihui_amount" from
     * yeweihui_num, uses a different cell layout and resizes the grid afterwards.
     */
    private void getDonate(){
        String numStr=ParentBusiness.getJsonKeyString(context,yeweihui_num,"yeweihui_amount");
        String[] from={"text_data"};//映射字段
        int[] to={R.id.text_data};
        char[] cStr=numStr.toCharArray();
        List<Map<String,String>> mapList=new ArrayList<>();
        int num=7-numStr.length();
        for(int i=0;i<num;i++){
            Map<String,String> map=new HashMap<String, String>();
            map.put("text_data", "0");
            mapList.add(map);
        }
        for(int i=0;i<cStr.length;i++){
            Map<String,String> map=new HashMap<String, String>();
            map.put("text_data", cStr[i]+"");
            mapList.add(map);
        }
        SimpleAdapter simAdapt = new SimpleAdapter(context, mapList, R.layout.label_item_gridview_layout, from, to);
        yeweihuiNum.setAdapter(simAdapt);
        yeweihuiNum.setNumColumns(7);
        yeweihuiNum.setColumnWidth(Utils.widthApp(context)*Utils.widthDefault/7);
        Utils.gridviewChange(yeweihuiNum, context, 0, 95);
    }
    /**
     * Fills the chapter list. Its edit button uses kind code 2, which matches the "2" case in
     * onDataChange.
     */
    private void getChapter(){
        List<Map<String, String>> listMap=new ArrayList<>();
        listMap= ParentBusiness.dataMakeJsonToArray(chapterData, "list");
        oaChapterRecyclerAdapter=new OaChapterRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                String vc_id=v.getTag().toString();
                refreshId=vc_id;
                switch (v.getId()) {
                    case R.id.edit:
                        if ("-1".equals(AppContext.getInstance().getManager())) {
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                            return;
                        }
                        doDialog(vc_id, village_id,2);
                        break;
                }
            }
        },context);
        oaChapterRecyclerAdapter.setData(listMap);

        /*设置为ListView的显示样式*/
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        chapterRecyclerView.setLayoutManager(manager);
        chapterRecyclerView.setHasFixedSize(true);
        chapterRecyclerView.setNestedScrollingEnabled(false);
        chapterRecyclerView.setAdapter(oaChapterRecyclerAdapter);
    }
    /**
     * Fills the news list. Edit uses kind code 3, which matches the "3" case in onDataChange. The
     * row body and its image both open the detail screen for the tag's vn_id.
     */
    private void getVillageNews(){
        List<Map<String, String>> listMap=new ArrayList<>();
        listMap= ParentBusiness.dataMakeJsonToArray(villageNewsData, "list");
        oaActivityRecyclerAdapter=new OaActivityRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                String vn_id=v.getTag().toString();
                refreshId=vn_id;
                switch (v.getId()) {
                    case R.id.edit:
                        if ("-1".equals(AppContext.getInstance().getManager())) {
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                            return;
                        }
                        doDialog(vn_id, village_id,3);
                        break;
                    case R.id.rl_item:
                        //查看村务公开
                        Intent intent1 = new Intent(context,VillageNewsDetailActivity.class);
                        intent1.putExtra("vn_id",vn_id);
                        intent1.putExtra("village_id",village_id);
                        startActivity(intent1);
                        break;
                    case R.id.img_btn:
                        //查看村务公开
                        Intent intent2 = new Intent(context,VillageNewsDetailActivity.class);
                        intent2.putExtra("vn_id",vn_id);
                        intent2.putExtra("village_id",village_id);
                        startActivity(intent2);
                        break;
                }
            }
        },context);
        oaActivityRecyclerAdapter.setData(listMap);

        /*设置为ListView的显示样式*/
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        activityRecyclerView.setLayoutManager(manager);
        activityRecyclerView.setHasFixedSize(true);
        activityRecyclerView.setNestedScrollingEnabled(false);
        activityRecyclerView.setAdapter(oaActivityRecyclerAdapter);

    }
    /**
     * Fills the transactions list. Each row's tag has the form "id|status", and the title click
     * uses it to choose between the single and the multiple order screens.
     */
    private void getDisscus(){
        /*设置为ListView的显示样式*/
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        discussRecyclerView.setLayoutManager(manager);
        discussRecyclerView.setHasFixedSize(true);
        discussRecyclerView.setNestedScrollingEnabled(false);

        List<Map<String, String>> listMap=new ArrayList<>();
        listMap= ParentBusiness.dataMakeJsonToArray(disscusData, "list");
        oaTransactionsRecyclerAdapter=new OATransactionsRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                t_id=v.getTag().toString();
                switch (v.getId()) {
                    case R.id.title_tv:
                        // For example, the tag "57|1" gives t_id_data "57" with status "1" and
                        // opens SingeOrderActivity. Any status other than "1" opens
                        // MultipleOrderActivity.
                        String[] idStatus=t_id.split("\\|");
                        String t_id_data=idStatus[0];
                        String t_status=idStatus[1];
                        if("1".equals(t_status)){
                            Intent intent=new Intent(context,SingeOrderActivity.class);
                            intent.putExtra("t_id", t_id_data);
                            intent.putExtra("village_id", village_id);
                            startActivityForResult(intent, 101);
                        }
                        else{
                            Intent intent=new Intent(context,MultipleOrderActivity.class);
                            intent.putExtra("t_id", t_id_data);
                            intent.putExtra("village_id", village_id);
                            startActivityForResult(intent, 101);
                        }
                        break;
                    case R.id.status_btn:
                        if ("-1".equals(AppContext.getInstance().getManager())) {
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The status toggle is sent right away, with no confirmation dialog and no
                        // doSumit guard.
                        doStatusThread();
                        break;
                    case R.id.del_btn:
                        if ("-1".equals(AppContext.getInstance().getManager())) {
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Delete is also sent without a confirmation dialog; deleteThread shows
                        // the loading dialog until the reply arrives.
                        deleteThread();
                        break;
                    case R.id.edit_btn:
                        if ("-1".equals(AppContext.getInstance().getManager())) {
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Intent intent2 = new Intent(context, EditYeweihuiOkTransactionsActivity.class);
                        intent2.putExtra("village_id", village_id);
                        intent2.putExtra("t_id", t_id);
                        intent2.putExtra("village_title", village_title);
                        startActivityForResult(intent2, 101);
                        break;
                }
            }
        },context);
        oaTransactionsRecyclerAdapter.setData(listMap);
        discussRecyclerView.setAdapter(oaTransactionsRecyclerAdapter);
    }
    /**
     * Fills the building list from buildingData's "list" array. The adapter is kept only in a
     * local variable, since nothing updates it after it is built.
     */
    private void getBuilding(){
        List<Map<String, String>> listMap=new ArrayList<>();
        listMap= ParentBusiness.dataMakeJsonToArray(buildingData, "list");
        OaResidentRecyclerAdapter oaResidentRecyclerAdapter=new OaResidentRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
            }
        },context);
        oaResidentRecyclerAdapter.setData(listMap);

        /*设置为ListView的显示样式*/
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        buildingRecyclerView.setLayoutManager(manager);
        buildingRecyclerView.setHasFixedSize(true);
        buildingRecyclerView.setNestedScrollingEnabled(false);
        buildingRecyclerView.setAdapter(oaResidentRecyclerAdapter);
    }
    /**
     * Receives the page-load result from UtilTools.doThead. It is created in an instance
     * initializer, which runs during construction on the main thread, so the no-argument Handler
     * is bound to the main looper.
     */
    Handler mHandle;
    {
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The empty/error overlay is hidden before the status is checked, so a failure
                // replaces it with the new error message.
                emptyLayout.hide();
                Bundle bundle=msg.getData();
                String status=bundle.getString("status");
                String info=bundle.getString("msg");
                // Status "0" means success, and the "data" string is passed to getData(String).
                // Any other status shows the "msg" text in the error layout.
                if("0".equals(status)){
                    String data=bundle.getString("data");
                    getData(data);
                }
                else{
                    emptyLayout.showError(R.drawable.ic_error,info);
                }
            }
        };
    }
    /**
     * Requests the whole dashboard with the token and village id as path segments. For token T and
     * village 12, the path data is "/token/T/village_id/12", which AppHttpOpenUrl.getUrl joins to
     * the action name. With no village id, the empty state is shown and nothing is sent.
     */
    private void getThead(){
        if(!TextUtils.isEmpty(village_id)){
            String actName = "Yeweihuioamanage/manageindex";
            String value = "/village_id/" + village_id;
            String data = "/token/" +token+value;
            String url = AppHttpOpenUrl.getUrl(actName, data);
            UtilTools.doThead(mHandle, url);
        }
        else{
            emptyLayout.showEmpty();
        }
    }
    /**
     * Copies each section of "result" into its field as raw text, stores the manager flag on
     * AppContext, then redraws everything. If parsing fails, for example because "result" is
     * missing, the error layout is shown and mainLayout is skipped. Fields assigned before the
     * failure keep their new values.
     */
    private void getData(String data){
        try{
            JSONObject jsonObj = JSON.parseObject(data);
            JSONObject jsonResult=jsonObj.getJSONObject("result");
            ad=jsonResult.getString("ad");
            memberData=jsonResult.getString("member");
            financialData=jsonResult.getString("finance");
            chapterData=jsonResult.getString("chapter");
            villageNewsData=jsonResult.getString("yeweihuinews");
            disscusData=jsonResult.getString("disscus");
            buildingData=jsonResult.getString("building");
            propery_num=jsonResult.getString("propery_num");
            yeweihui_num=jsonResult.getString("yeweihui_num");
            yeweihui_member=jsonResult.getString("yeweihui_member");
            isManager=jsonResult.getString("manager");
            AppContext.getInstance().setManager(isManager);
        }catch (Exception e){
            emptyLayout.showError(R.drawable.ic_error,"数据解析错误!");
            return;
        }
        mainLayout();
    }
    /**
     * 成员审核
     */
    private void auditMemberThread(){
        String actName = "Villagemember/auditOaMember";
        String url = AppHttpOpenUrl.getUrl(actName);
        HashMap<String,String> mapData=new HashMap<>();
        mapData.put("village_id",village_id);
        mapData.put("vm_id",vm_id);
        mapData.put("vm_ok","1");
        mapData.put("token",token);
        HashMap<String,String> paramdata= AppHttpOpenUrl.setHashMap(mapData);
        UtilTools.setDoLoop(true);
        if(doSumit){
            Toast.makeText(context,"请等待",Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit=true;
        UtilTools.doThead(mHandleAuditMember, url,paramdata);
    }
    /**
     * Clears doSumit in every outcome, so a failed request does not block the next one.
     */
    Handler mHandleAuditMember= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            String info=bundle.getString("msg");
            if("0".equals(status)){
                String data=bundle.getString("data");
                getAuditData(data);
            }
            else{
                Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
            }
            doSumit=false;
        }
    };
    /**
     * Any non-empty data that parses as a JSON object counts as success. The audited row is then
     * removed from the member adapter locally, without reloading the page.
     */
    private void getAuditData(String data){
        if(TextUtils.isEmpty(data))
            return;
        try{
            JSONObject jsonObject=JSON.parseObject(data);
            JSONObject js=jsonObject.getJSONObject("vo");
            oaMemberRecyclerAdapter.deleteRefreshData(vm_id);
            Toast.makeText(context,"审核成功",Toast.LENGTH_SHORT).show();
        }catch (Exception e){}
    }
    /**
     * 成员删除
     */
    private void deleteMemberThread(){
        String actName = "Villagemember/auditOaMember";
        String url = AppHttpOpenUrl.getUrl(actName);
        HashMap<String,String> mapData=new HashMap<>();
        mapData.put("village_id",village_id);
        mapData.put("vm_id",vm_id);
        mapData.put("vm_ok","2");
        mapData.put("token",token);
        HashMap<String,String> paramdata= AppHttpOpenUrl.setHashMap(mapData);
        UtilTools.setDoLoop(true);
        if(doSumit){
            Toast.makeText(context,"请等待",Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit=true;
        UtilTools.doThead(mHandleDeleteMember, url,paramdata);
    }
    Handler mHandleDeleteMember= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            String info=bundle.getString("msg");
            if("0".equals(status)){
                String data=bundle.getString("data");
                getDeleteData(data);
            }
            else{
                Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
            }
            doSumit=false;
        }
    };
    /**
     * Mirrors getAuditData: after parsing, the row for vm_id is removed locally and a different
     * toast text is shown.
     */
    private void getDeleteData(String data){
        if(TextUtils.isEmpty(data))
            return;
        try{
            JSONObject jsonObject=JSON.parseObject(data);
            JSONObject js=jsonObject.getJSONObject("vo");
            oaMemberRecyclerAdapter.deleteRefreshData(vm_id);
            Toast.makeText(context,"取消成功",Toast.LENGTH_SHORT).show();
        }catch (Exception e){}
    }
    /**
     * 审核
     */
    private void doStatusThread(){
        String actName = "Transactions/status";
        String url = AppHttpOpenUrl.getUrl(actName);
        HashMap<String,String> mapData=new HashMap<>();
        mapData.put("village_id",village_id);
        mapData.put("t_id",t_id);
        mapData.put("token",token);
        HashMap<String,String> paramdata= AppHttpOpenUrl.setHashMap(mapData);
        UtilTools.doThead(mHandleStatus, url,paramdata);
    }
    /**
     * A transport or server failure puts the page's error layout over the dashboard with the
     * returned message. Success passes the data on to getDataStatus.
     */
    Handler mHandleStatus= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            String info=bundle.getString("msg");
            if("0".equals(status)){
                String data=bundle.getString("data");
                getDataStatus(data);
            }
            else{
                emptyLayout.showError(R.drawable.ic_error,info);
            }
        }
    };
    /**
     * The reply needs its own inner "status" of "0". The new state is then read from vo's
     * "t_satus", and the row is updated in place to "1" or "0" depending on whether that value is
     * "1".
     */
    private void getDataStatus(String data){
        if(TextUtils.isEmpty(data))
            return;
        try{
            JSONObject jsonObject=JSON.parseObject(data);
            String status=jsonObject.getString("status");
            if("0".equals(status)){
                JSONObject js=jsonObject.getJSONObject("vo");
                String s=js.getString("t_satus");
                if("1".equals(s)){
                    Toast.makeText(context,"通过成功",Toast.LENGTH_SHORT).show();
                    oaTransactionsRecyclerAdapter.refreshData(t_id,"1");
                }
                else{
                    Toast.makeText(context,"取消成功",Toast.LENGTH_SHORT).show();
                    oaTransactionsRecyclerAdapter.refreshData(t_id,"0");
                }
            }
        }catch (Exception e){}
    }
    /**
     * 删除
     */
    private void deleteThread(){
        String actName = "Transactions/delete";
        String url = AppHttpOpenUrl.getUrl(actName);
        HashMap<String,String> mapData=new HashMap<>();
        mapData.put("village_id",village_id);
        mapData.put("t_id",t_id);
        mapData.put("token",token);
        HashMap<String,String> paramdata= AppHttpOpenUrl.setHashMap(mapData);
        UtilTools.doThead(mHandleDelete, url,paramdata);
        loaddialog.show();
    }
    Handler mHandleDelete= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loaddialog.dismiss();
            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            String info=bundle.getString("msg");
            if("0".equals(status)){
                String data=bundle.getString("data");
                getDataDelete(data);
            }
            else{
                emptyLayout.showError(R.drawable.ic_error,info);
            }
        }
    };
    /**
     * The row is removed from the adapter only when the inner status is "0" and vo's "t_status" is
     * "1". Any other reply leaves the list as it is.
     */
    private void getDataDelete(String data){
        if(TextUtils.isEmpty(data))
            return;
        try{
            JSONObject jsonObject=JSON.parseObject(data);
            String status=jsonObject.getString("status");
            if("0".equals(status)){
                JSONObject js=jsonObject.getJSONObject("vo");
                String t_status=js.getString("t_status");
                if("1".equals(t_status)) {
                    Toast.makeText(context, "删除", Toast.LENGTH_SHORT).show();
                    oaTransactionsRecyclerAdapter.refreshDataDelete(t_id);
                }
            }
        }catch (Exception e){}
    }
    /**
     * Every child screen started with code 101 triggers a full reload when it returns, whatever
     * its result code, including a cancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 101:
                getThead();
                break;
        }
    }

    /**
     * Called through the Callback interface with the kind code given to doDialog: "1" is finance,
     * "2" is chapter and "3" is news. It removes the row whose id was stored in refreshId when its
     * edit button was clicked. Other codes are ignored.
     */
    @Override
    public void onDataChange(String fragment) {
        switch (fragment){
            case "1":{
                oaFinanceRecyclerAdapter.deleteRefreshData(refreshId);
            }
            break;
            case "2":{
                oaChapterRecyclerAdapter.deleteRefreshData(refreshId);
            }
            break;
            case "3":{
                oaActivityRecyclerAdapter.deleteRefreshData(refreshId);
            }
            break;
        }
    }
}
