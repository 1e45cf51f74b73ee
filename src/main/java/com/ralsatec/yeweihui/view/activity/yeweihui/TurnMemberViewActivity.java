/*
 * Shows one candidate's election profile for a village and lets the user vote for them after
 * choosing an article. onCreate reads the token and intent extras, builds the article dialog, and
 * requests the profile; mHandleBase then fills the banner and the text fields. Tapping vote
 * reopens the dialog and reloads the article list from page 1 through getVillageThread,
 * handlerList and villageData. The dialog's confirm button needs a checked article and a ticked
 * rules box before doVoteThread posts the vote. Every request goes through UtilTools.doThead with
 * a Handler whose Bundle carries "status", "msg" and "data", and status "0" means success.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.PutvoteVillageListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

public class TurnMemberViewActivity extends Activity {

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
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.vm_name)
    TextView vmName;
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.education_tv)
    TextView educationTv;
    @BindView(R.id.age_tv)
    TextView ageTv;
    @BindView(R.id.occuption_tv)
    TextView occuptionTv;
    @BindView(R.id.area_btn)
    TextView areaBtn;
    @BindView(R.id.num_btn)
    TextView numBtn;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.onlinetime_tv)
    TextView onlinetimeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.vote_btn)
    Button voteBtn;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;

    @BindView(R.id.label_education_tv)
    TextView labelEducationTv;
    @BindView(R.id.label_aget_tv)
    TextView labelAgetTv;
    @BindView(R.id.label_occuption_tv)
    TextView labelOccuptionTv;
    @BindView(R.id.label_onlinetime_tv)
    TextView labelOnlinetimeTv;
    @BindView(R.id.label_content_tv)
    TextView labelContentTv;
    @BindView(R.id.rl_vote_num)
    RelativeLayout rl_vote_num;

    String village_id = "";
    String content = "";
    String vm_id = "";
    String type = "";
    String is_vote = "";
    String url = "";
    String ad = "";
    /**
     * Current article page, starting at 1; load-more advances it and the vote button resets it.
     */
    int village_p = 1;
    /**
     * Total article pages from the last non-empty reply; it stays 0 until a page with rows
     * arrives, so load-more does nothing before that.
     */
    int village_pagecount=0;
    String url_village = "";
    //列表
    DefineBAGRefreshWithLoadView mVillageDefineBAGRefreshWithLoadView;
    Context context;
    Dialog dialogVillage;//弹出框对象
    BGARefreshLayout bgaPutVillage_refresh;
    RecyclerView mPutVillageRecyclerView;
    Button closeVillageBtn,okvillage_btn;

    ZLoadingDialog dialog;

    PutvoteVillageListRecyclerAdapter putvoteVillageListRecyclerAdapter = null;

    String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turn_member_view_layout);
        // Binding must happen before eventView, which attaches listeners to the bound backBtn and
        // voteBtn.
        ButterKnife.bind(this);
        context = this;
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // Runs before the extras are read, but its listeners read village_id and vm_id only when
        // clicked, so they see the values set below.
        eventView();
        //得到传过来的参数

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra becomes null; a null is_vote falls into the not-voted branch because
            // "1".equals(null) is false.
            village_id = intent.getStringExtra("village_id");
            vm_id = intent.getStringExtra("vm_id");
            type = intent.getStringExtra("type");
            is_vote = intent.getStringExtra("is_vote");

        } else {
            // Works only because eventView has already given backBtn its finish listener.
            backBtn.callOnClick();
        }
        topTitle.setText("参选资料");
        //dialog
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry after an error repeats the same profile request with the current ids.
                getBaseThead();
            }
        });
        // The loading overlay stays until mHandleBase hides it on either outcome.
        emptyLayout.showLoading();
        getBaseThead();

        AppYeweihuiStatus.doRefresh = false;
        // An is_vote of "1" greys out and disables the button, so the vote dialog cannot be opened
        // again from this screen.
        if("1".equals(is_vote)){//已投票
            voteBtn.setBackgroundResource(R.drawable.gray2_bg_conner_30);
            voteBtn.setEnabled(false);
        }else{//未投票
            voteBtn.setBackgroundResource(R.drawable.login_submit_btn);
            voteBtn.setEnabled(true);
        }
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //文章选择
        dialogVillage = new Dialog(context, R.style.alert_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.villagearticles_dialog_box_layout, null);
        closeVillageBtn = (Button) v.findViewById(R.id.closeVillageBtn);
        bgaPutVillage_refresh = (BGARefreshLayout) v.findViewById(R.id.bgaPutVillage_refresh);
        mPutVillageRecyclerView = (RecyclerView) v.findViewById(R.id.mPutVillageRecyclerView);
        okvillage_btn = (Button) v.findViewById(R.id.okvillage_btn);
        CheckBox putvote_cb= (CheckBox) v.findViewById(R.id.putvote_cb);
        dialogVillage.setContentView(v);
        dialogVillage.setCanceledOnTouchOutside(true);//外部点击取消
        //设置属性
        float height = 0.23f;
        // The minimum height is 23% of Utils.heightApp, and the width is 75% of Utils.widthApp;
        // for example, a width of 1080 gives a dialog 810 pixels wide.
        v.setMinimumHeight((int) (Utils.heightApp(context) * height));
        Window dialogWindow = dialogVillage.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        float widthDialog = 0.75f;
        lp.width = (int) (Utils.widthApp(context) * widthDialog);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;//设置位置
        dialogWindow.setAttributes(lp);
        closeVillageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogVillage.dismiss();
            }
        });
        //调用方法
        initVillageRefresh();

        okvillage_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty check value means no article row is selected, so the vote is refused
                // with a message.
                if(TextUtils.isEmpty(putvoteVillageListRecyclerAdapter.getCheckValue())){
                    DialogUtils.showMyDialog(context, "提示", "没有选择小区规约无法投票,请筹备组第一人登录pc发布并选择!", "确定", "", null);
                    return;
                }
                if(!putvote_cb.isChecked()){
                    DialogUtils.showMyDialog(context, "提示", "确定阅读规则内容!", "确定", "", null);
                    return;
                }
                // The dialog closes as soon as the request is sent; the outcome is reported later
                // by voteHandler.
                doVoteThread();
                dialogVillage.dismiss();
            }
        });
        voteBtn.setOnClickListener(new View.OnClickListener() {//投票
            @Override
            public void onClick(View view) {
                dialogVillage.show();
                // Paging and both lists are reset so a reopened dialog starts again from page 1
                // without rows left from the last opening.
                village_p=1;
                putvoteVillageListRecyclerAdapter.clear();
                mdataList.clear();
                getVillageThread();
            }
        });
    }

    /**
     * Sends village_id, vm_id and token; the reply is handled by mHandleBase.
     */
    private void getBaseThead() {
        url = AppHttpOpenUrl.getUrl("Villagemember/villagememberView");
        HashMap<String, String> data = new HashMap<>();
        data.put("village_id", village_id);
        data.put("vm_id", vm_id);
        data.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(data);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleBase, url, map);

    }

    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden first so a success leaves the content visible; the error branch shows the
            // overlay again with the server's message.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String info = bundle.getString("msg");
            if ("0".equals(status)) {
                String info1 = bundle.getString("data");

                // Parse failures are swallowed here, and getDataBase also catches its own.
                try {
                    getDataBase(info1);
                } catch (Exception e) {
                }
            } else {
                emptyLayout.showError(R.drawable.ic_error, info);
            }
        }
    };

    /**
     * Expects "adlist" and a "result" object that holds "vo" and "is_joiner". Any exception stops
     * filling the remaining views, but views set before it keep their new text; for example, a
     * missing "vo" throws at the first vo.getString, after adlist is stored but before any text
     * view changes.
     */
    private void getDataBase(String info) {
        try {
            JSONObject jsonObject = JSON.parseObject(info);
            this.ad = jsonObject.getString("adlist");
            JSONObject resultJson=jsonObject.getJSONObject("result");
            JSONObject vo = resultJson.getJSONObject("vo");
            adInit(vo.getString("vm_httpusersico"));
            vmName.setText("参选人："+vo.getString("vm_name"));
            educationTv.setText(vo.getString("vm_education"));
            ageTv.setText(vo.getString("vm_age"));
            occuptionTv.setText(vo.getString("vm_occuption"));
            String is_joiner = resultJson.getString("is_joiner");
            // Only an is_joiner of "1" shows the vote-count row with the area and count; any other
            // value hides it.
            if("1".equals(is_joiner)){
                state_tv.setText("已入选");
                rl_vote_num.setVisibility(View.VISIBLE);
                areaBtn.setText("得票面积："+vo.getString("vm_votearea"));
                numBtn.setText("得票数量："+vo.getString("vm_votescount")+"票");
            }else{
                state_tv.setText("未入选");
                rl_vote_num.setVisibility(View.GONE);
            }
            // A type of "Myself" hides the vote button, so users cannot vote for their own entry.
            if ("Myself".equals(type)) {
                voteBtn.setVisibility(View.GONE);
            } else {
                voteBtn.setVisibility(View.VISIBLE);
            }
            // Only a value of "1" shows "能"; any other value, including a missing one, shows "不能".
            if("1".equals(vo.getString("vm_onlinetime"))){
                onlinetimeTv.setText("能");
            }else{
                onlinetimeTv.setText("不能");
            }
            contentTv.setText(vo.getString("vm_content"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no photo URL, a local placeholder is shown and the banner is sized through
     * Utils.bgaBannerChange with 768 and 350. Otherwise the banner becomes a square as wide as the
     * screen, for example 1080 by 1080, and Picasso center-crops the photo into it, falling back
     * to ad_01 on error.
     */
    private void adInit(String vm_httpusersico) {
        List<View> adViews = new ArrayList<>();
        int width = DensityUtil.getScreenWidth();//宽度
        if (TextUtils.isEmpty(vm_httpusersico)) {
            adViews.add(UtilTools.getPageView(R.mipmap.ad_yeweihuicreate_03, context));
            bannerAd.setData(adViews);
            int witdh = 768;
            int height = 350;
            Utils.bgaBannerChange(bannerAd, context, witdh, height);
        } else {
            bannerAd.getLayoutParams().width = width;
            bannerAd.getLayoutParams().height = width;
            ImageView view2 = new ImageView(context);
            Picasso.with(context).load(vm_httpusersico).fit().centerCrop().error(R.mipmap.ad_01).into(view2);
            adViews.add(view2);
            bannerAd.setData(adViews);
        }
    }

    /**
     * The candidate id goes out under the key v_vm_id, unlike the profile request, which uses
     * vm_id.
     */
    private void doVoteThread(){
        url = AppHttpOpenUrl.getUrl("Villagemember/voteTo");
        HashMap<String, String> data = new HashMap<>();
        data.put("village_id", village_id);
        data.put("v_vm_id", vm_id);
        data.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(data);
        UtilTools.setDoLoop(true);
        // Shown before the request starts; voteHandler dismisses it first on either outcome.
        dialog.show();
        UtilTools.doThead(voteHandler, url, map);
    }
    Handler voteHandler=new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle= msg.getData();
            String status=bundle.getString("status");
            String info=bundle.getString("msg");
            if("0".equals(status)){
                String info1=bundle.getString("data");
                voteResult(info1);
            }else{
                RxToast.showToast(info);
            }
        }
    };

    /**
     * The data string has its own status and msg. The outer status "0" only means the request went
     * through, and the inner status decides whether the counts are updated. Empty data returns
     * without any toast.
     */
    private void voteResult(String info1){
        if(TextUtils.isEmpty(info1)){
            return;
        }
        JSONObject jsonObject=JSON.parseObject(info1);
        String msg = jsonObject.getString("msg");
        String status = jsonObject.getString("status");
        // On success, the reply's "vo" supplies the new vote area and count, which replace the two
        // labels.
        if("0".equals(status)){
            JSONObject vo = jsonObject.getJSONObject("vo");
            areaBtn.setText("面积:"+vo.getString("vm_votearea"));
            numBtn.setText("人数:"+vo.getString("vm_votescount"));
            RxToast.showToast(msg);

        }else{
            RxToast.showToast(msg);
        }
    }



    /**
     * Handles each article page reply; a non-zero status only shows a no-data toast and changes no
     * list or paging state.
     */
    Handler handlerList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle data = msg.getData();

            String status = data.getString("status");

            String msgBase = data.getString("msg");

            if ("0".equals(status)) {

                String info1 = data.getString("data");

                villageData(info1);
            } else {

                Toast.makeText(context, "没有数据", Toast.LENGTH_LONG).show();

            }

        }


    };


    /*--------------------------------------------列表*/
    public void initVillageRefresh() {
        mVillageDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaPutVillage_refresh.setRefreshViewHolder(mVillageDefineBAGRefreshWithLoadView);
        //设置布局管理器
        mPutVillageRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Rows are not allowed to change the RecyclerView's own size, and nested scrolling is
        // turned off so the refresh layout handles the scrolling.
        mPutVillageRecyclerView.setHasFixedSize(true);
        mPutVillageRecyclerView.setNestedScrollingEnabled(false);
        putvoteVillageListRecyclerAdapter = new PutvoteVillageListRecyclerAdapter(context, new ViewBtnClickInterfaceForPosition() {
            @Override
            public void clickResult(View view, int position) {
                // The tag holds the article's file URL; an empty value or "#" means nothing has
                // been uploaded yet.
                String url=view.getTag().toString();
                if (view.getId() == R.id.putvote_title) { // 标题
                    if(TextUtils.isEmpty(url)||"#".equals(url)){
                        DialogUtils.showMyDialog(context, "提示", "请筹备组第一人在PC端上传文件!", "确定", "", null);
                        return;
                    }
                    // The position indexes into mdataList, which holds every row loaded since the
                    // dialog was last opened.
                    if(mdataList.size()>0){
                        Intent intent = new Intent(context, GroupGongyueDetailActivity.class);
                        intent.putExtra("article_title",mdataList.get(position).get("article_title"));
                        intent.putExtra("article_date",mdataList.get(position).get("article_date"));
                        intent.putExtra("article_content",mdataList.get(position).get("article_content"));
                        intent.putExtra("article_file",mdataList.get(position).get("article_file"));
                        startActivity(intent);
                    }else{
                        DialogUtils.showMyDialog(context, "提示", "请筹备组第一人在PC端上传文件!", "确定", "", null);
                    }
                }else{//多选文件
                    CheckBox cb = (CheckBox) view;
                }
            }
        });
        mPutVillageRecyclerView.setAdapter(putvoteVillageListRecyclerAdapter);
        bgaPutVillage_refresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Pull-to-refresh ends at once, so the list is reloaded only by the vote button.
                bgaPutVillage_refresh.endRefreshing();

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

                // Loads the next page while pages remain; with a page count of 3, pages 2 and 3
                // load, and at page 3 it returns false so no loading indicator appears. Returning
                // true keeps the indicator until villageData ends it.
                if (village_p < village_pagecount) {
                    village_p++;
                    getVillageThread();

                    return true;
                } else {

                    return false;
                }

            }
        });


    }

    /**
     * Collects the row maps of every page loaded since the last reset, so title clicks can read
     * each article's fields.
     */
    List<Map<String, String>> mdataList = new ArrayList<>();

    /**
     * Sends the current village_p and a fixed catalog_id list; unlike the other requests, it shows
     * no loading dialog.
     */
    private void getVillageThread() {
        url_village = AppHttpOpenUrl.getUrl("Articles/indexList");

        HashMap<String, String> data = new HashMap<>();
        data.put("village_id", village_id);
        data.put("p", "" + village_p);
        data.put("catalog_id","12,29");
        data.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(data);

        UtilTools.doThead(handlerList, url_village, map);


    }

    /**
     * A count above 0 appends the rows to mdataList, updates the page count and passes only this
     * page's rows to the adapter. A count of 0 leaves the lists and the page count unchanged.
     */
    private void villageData(String info) {

        JSONObject json = JSON.parseObject(info);
        JSONObject resultJson = json.getJSONObject("result");
        List<Map<String, String>> countDatas = new ArrayList<Map<String, String>>();
        int articlesTypeCount = Integer.parseInt(resultJson.getString("count"));
        if (articlesTypeCount > 0) {
            countDatas = ParentBusiness.dataMakeJsonToArray(json.getString("result"), "list");


            mdataList.addAll(countDatas);
            village_pagecount = Integer.parseInt(resultJson.getString("pagecount"));

            putvoteVillageListRecyclerAdapter.setFlagsChecke(true);
            putvoteVillageListRecyclerAdapter.setData(countDatas);


        }

        // Ends the loading-more indicator whether or not rows came back, so a load-more started by
        // the delegate always finishes.
        if (bgaPutVillage_refresh.isLoadingMore()) {
            bgaPutVillage_refresh.endLoadingMore();
        }

    }

}
