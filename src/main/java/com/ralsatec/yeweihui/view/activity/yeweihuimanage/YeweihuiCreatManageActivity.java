/*
 * Shows a committee management summary for one residential community and routes taps to its
 * sub-screens. onCreate binds the views, pads the title bar below the status bar and calls init,
 * which reads the community id, title and member level from the launching intent. getThead then
 * sends the summary request with mHandle as the reply target. mHandle either ends the refresh and
 * toasts the error, or passes the data to getData, which fills the three percent circles and six
 * count labels. Pull-to-refresh, and a return from any screen started with request code 101,
 * repeat the same request.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuimanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.MyScrollView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.ui.view.PercentCircle1;
import com.ralsatec.yeweihui.ui.view.PercentCircle2;
import com.ralsatec.yeweihui.ui.view.PercentCircle3;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.BuildingVillagememberManageActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.HouseresourcesManageActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.YeweihuiOaManageGonggaoActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.YeweihuiOaManageTransactionsActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

/**
 * 业委会管理列表
 */
public class YeweihuiCreatManageActivity extends BaseActivity {
    /**
     * Activity reference used as the Context for every Intent, the refresh view holder and the
     * loading dialog.
     */
    private Context context;
    @BindView(R.id.backBtn)
    ImageButton backBtn;//返回
    @BindView(R.id.rl_titletop)
    RelativeLayout rl_titletop;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    /**
     * Refresh header holder built in eventView and installed on bgaRefresh there.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.tv_daishenhe_num)
    TextView tvDaishenheNum;//待审核
    @BindView(R.id.tv_yishenhe_num)
    TextView tvYishenheNum;//已审核
    @BindView(R.id.tv_hourse_num)
    TextView tvHourseNum;//房产资源
    @BindView(R.id.tv_yeweihui_num)
    TextView tvYeweihuiNum;//业委会
    @BindView(R.id.tv_louzhang_num)
    TextView tvLouzhangNum;//楼长
    @BindView(R.id.tv_gonggao_num)
    TextView tvGonggaoNum;//公告文件

    ZLoadingDialog loaddialog;
    /**
     * Community id, title and member level start empty and are overwritten by the intent extras in
     * init. They are then forwarded unchanged to the child screens opened from onClick.
     */
    String village_id = "";
    String village_title = "";
String yememberlevel="";

    /**
     * Found with findViewById rather than ButterKnife, so the binding's unbind never clears these
     * three fields.
     */
    PercentCircle1 Percentircle1;
    PercentCircle2 Percentircle2;
    PercentCircle3 Percentircle3;

    /**
     * Whole-number percentages read from the response's statistical object and pushed to the
     * matching circle.
     */
    private int auth_percent;
    private int vote_percent;
    private int area_percent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yeweihui_creat_manage_layout);
        ButterKnife.bind(this);
        // The layout flags let content draw under the status bar. On older versions the bar keeps
        // its default look but the title margin below is still added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 内容延伸到状态栏下方，状态栏透明
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Title bar top margin set to the status bar height so the title is not covered. This
        // needs ButterKnife.bind to have run first, since rl_titletop is filled by the binding.
        RelativeLayout.LayoutParams layout_top = (RelativeLayout.LayoutParams) rl_titletop.getLayoutParams();
        layout_top.topMargin = DensityUtils.getStatusBarHeight(this);
        rl_titletop.setLayoutParams(layout_top);
        context = this;
        // Looked up before init because the first response may be delivered to getData, which
        // writes to these circles.
        Percentircle1 = (PercentCircle1) findViewById(R.id.percentircle1);
        Percentircle2 = (PercentCircle2) findViewById(R.id.percentircle2);
        Percentircle3 = (PercentCircle3) findViewById(R.id.percentircle3);
        init();
    }

    public void init() {
        // getStringExtra returns null for an absent key, so any of the three values can become
        // null here. getThead's TextUtils.isEmpty check treats a null id the same as an empty one.
        Intent mINtent=getIntent();
        if (mINtent!=null)
        {
            village_id = mINtent.getStringExtra("village_id");
            village_title=mINtent.getStringExtra("village_title");
            yememberlevel=mINtent.getStringExtra("yememberlevel");
        }else {
            backBtn.callOnClick();
        }

        // The first load starts before eventView installs the refresh delegate. The reply path
        // only calls endRefreshing on the layout, which does not depend on the delegate.
        getThead();

        // Plain string concatenation, so a null title becomes the text "null" ahead of the suffix.
        titleTv.setText(village_title+"小区");
        eventView();
     // Loading dialog styled here with a rotating circle, white indicator and dark translucent
     // background. Nothing in this class shows or dismisses it.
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
     * Created during construction on the main thread, so it is tied to the main looper and
     * handleMessage may update views directly. Each reply carries status, msg and data strings in
     * the message Bundle.
     */
    Handler mHandle=new Handler()
    {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle mBuBundle=msg.getData();
            String status=mBuBundle.getString("status");
            String msgstring=mBuBundle.getString("msg");
            // Only the exact string "0" counts as success. For example, a status of "1", or a
            // missing status, stops the refresh spinner and shows msg as a toast.
            if (!"0".equals(status))
            {
                bgaRefresh.endRefreshing();
                RxToast.showToast(msgstring);
            }else {
                // On success the raw JSON text goes to getData, which ends the refresh itself.
                String dataString=mBuBundle.getString("data");
                getData(dataString);
            }
        }
    };


    private void eventView() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down reruns the same summary request, and the reply handler ends the
                // refreshing state.
                getThead();
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells the layout there is nothing more to load, so this one-page
                // summary never pages.
                return false;
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Builds the request path from the saved "ui_token" preference (default "") and the community
     * id. For example, token "abc" and id "12" give "/token/abc/village_id/12", which is passed
     * with the endpoint name to AppHttpOpenUrl.getUrl. With an empty id no request is sent and
     * mHandle receives nothing.
     */
    private void getThead() {
        String ap_login_token=SharedPreferences.getInstance().getString( "ui_token", "");

        if (!TextUtils.isEmpty(village_id))
        {
            String urlData="/village_id/"+village_id;
            String url= AppHttpOpenUrl.getUrl( "Yeweihui/getywhManagement","/token/"+ap_login_token+urlData);
            UtilTools.doThead(mHandle, url);
        }
    }


    /**
     * Ends refreshing before parsing so the spinner stops as soon as data arrives. The JSON must
     * contain result.base and result.statistical: the three statistical integers drive the
     * circles, and six base fields are shown as text exactly as the server sends them.
     */
    private void getData(String data) {
        bgaRefresh.endRefreshing();
        JSONObject mJsonObject= JSON.parseObject(data);
        JSONObject mJsonObjectData=mJsonObject.getJSONObject("result");
        JSONObject mJsonObjectBase=mJsonObjectData.getJSONObject("base");
        JSONObject mJsonObjectStatistical=mJsonObjectData.getJSONObject("statistical");
        auth_percent=mJsonObjectStatistical.getInteger("auth_percent");
        vote_percent=mJsonObjectStatistical.getInteger("vote_percent");
        area_percent=mJsonObjectStatistical.getInteger("area_percent");
        Percentircle1.setTargetPercent(auth_percent);
        Percentircle2.setTargetPercent(vote_percent);
        Percentircle3.setTargetPercent(area_percent);

        tvDaishenheNum.setText(mJsonObjectBase.getString("auditMemberNoCount"));
        tvYishenheNum.setText(mJsonObjectBase.getString("auditMemberCount"));
        tvHourseNum.setText(mJsonObjectBase.getString("HouseresourcesCount"));
        tvYeweihuiNum.setText(mJsonObjectBase.getString("constituteCount"));
        // The building-head count comes from the base field named "there".
        tvLouzhangNum.setText(mJsonObjectBase.getString("there"));
        tvGonggaoNum.setText(mJsonObjectBase.getString("articleCount"));

    }

    /**
     * Every startActivityForResult call in onClick uses 101, so returning from any of those
     * screens reloads the summary. The reload happens whatever resultCode is, including a cancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从子页面返回后刷新数据
        if (requestCode == 101) {
            getThead();
        }
    }

    /**
     * Each listed id is wired to this method by the binding class. Tile and menu ids that lead to
     * the same screen share a case.
     */
    @OnClick({R.id.rl_yeweihui,R.id.manage_canxuan, R.id.manage_gongzhengchu, R.id.rl_yishenhe, R.id.manage_bangong, R.id.rl_daishenhe, R.id.manage_louzhang, R.id.rl_louzhang,
            R.id.rl_hourse, R.id.rl_gonggao, R.id.manage_xiaochengxu, R.id.manage_duanxin,
            R.id.manage_choubeizu, R.id.manage_yishi,R.id.rl_biaodan,R.id.rl_liucheng})
    public void onClick(View view) {
        switch (view.getId()) {
            // The form and workflow screens are started with startActivity, so coming back from
            // them does not reload the counts.
            case R.id.rl_biaodan:
                Intent  mYeweihuiTable=new Intent( context,YeweihuiTableActivity.class);
                mYeweihuiTable.putExtra( "village_title",village_title);
                     mYeweihuiTable.putExtra("village_id",village_id);
                     startActivity( mYeweihuiTable );
                break;
            case R.id.rl_liucheng:
                Intent  mtWorkFlowIntent=new Intent( context,YeweihuiCreatWorkFlowActivity.class);
                mtWorkFlowIntent.putExtra( "village_title",village_title);
                mtWorkFlowIntent.putExtra("village_id",village_id);
                startActivity( mtWorkFlowIntent );
                break;
            // The pending tile opens MemberActivity with tag "0", and the audited tile below opens
            // the same screen with tag "1". Both pass the member level.
            case R.id.rl_daishenhe:
                Intent  mIntent = new Intent(context, MemberActivity.class);
                mIntent.putExtra("village_title", village_title);
                mIntent.putExtra("village_id", village_id);
                mIntent.putExtra("yememberlevel",yememberlevel);
                mIntent.putExtra("tag", "0");
                startActivityForResult(mIntent,101);
                break;
            case R.id.rl_yishenhe:
                Intent  mYishenheInten = new Intent(context, MemberActivity.class);
                mYishenheInten.putExtra("village_title", village_title);
                mYishenheInten.putExtra("village_id", village_id);
                mYishenheInten.putExtra("yememberlevel",yememberlevel);
                mYishenheInten.putExtra("tag", "1");
                startActivityForResult(mYishenheInten,101);
                break;
            case R.id.rl_hourse:
                Intent  mHouseresources = new Intent(context, HouseresourcesManageActivity.class);
                mHouseresources.putExtra("village_id", village_id);
                mHouseresources.putExtra("village_title", village_title);
                startActivityForResult(mHouseresources,101);
                break;

            // The committee tile and the preparatory-group menu entry open the same screen,
            // passing only the id and member level.
            case R.id.rl_yeweihui:
            case R.id.manage_choubeizu:
                Intent  mCandiateInte = new Intent(context, YeweihuiManageConstituteActivity.class);
                mCandiateInte.putExtra("village_id", village_id);
                mCandiateInte.putExtra("yememberlevel",yememberlevel);
                startActivityForResult(mCandiateInte,101);
                break;
            // Opens the candidate screen with the same extras as the pending member list,
            // including tag "0".
            case R.id.manage_canxuan:
                Intent  mCandiatetwoInte = new Intent(context, CandidataActivity.class);
                mCandiatetwoInte.putExtra("village_title", village_title);
                mCandiatetwoInte.putExtra("village_id", village_id);
                mCandiatetwoInte.putExtra("yememberlevel",yememberlevel);
                mCandiatetwoInte.putExtra("tag", "0");
                startActivityForResult(mCandiatetwoInte,101);
                break;
            case R.id.rl_louzhang:
            case R.id.manage_louzhang:
                Intent  mBuildingVillagemember = new Intent(context, BuildingVillagememberManageActivity.class);
                mBuildingVillagemember.putExtra("village_title", village_title);
                mBuildingVillagemember.putExtra("village_id", village_id);

                startActivityForResult(mBuildingVillagemember,101);
                break;
            // The notice screen gets the fixed extras ps_class "4" and level "1" along with the
            // community values.
            case R.id.rl_gonggao:
                Intent  mIntentNew = new Intent(context, YeweihuiOaManageGonggaoActivity.class);
                mIntentNew.putExtra("village_title", village_title);
                mIntentNew.putExtra("village_id", village_id);
                mIntentNew.putExtra("ps_class", "4");
                mIntentNew.putExtra("level", "1");

                startActivityForResult(mIntentNew,101);
                break;
            // Transactions and OA application screens are started without a result request, so
            // returning from them does not refresh.
            case R.id.manage_yishi:
                Intent  mTransactions = new Intent(context, YeweihuiOaManageTransactionsActivity.class);
                mTransactions.putExtra("village_title", village_title);
                mTransactions.putExtra("village_id", village_id);

                startActivity(mTransactions);
                break;
            case R.id.manage_bangong:
                Intent  mCreatOA = new Intent(context, ApplyYeweihuiOaActivityNew.class);
                mCreatOA.putExtra("village_id", village_id);
                mCreatOA.putExtra("village_title", village_title);
                startActivity(mCreatOA);
                break;
            // Each of the three web entries opens WebViewActivity with a fixed page address and
            // title. No community data is passed.
            case R.id.manage_duanxin:
                Intent  mWebViewIntent = new Intent(context, WebViewActivity.class);
                mWebViewIntent.putExtra("url", "http://h5.portal.example/Public/instruction/sms-explain.html");
                mWebViewIntent.putExtra("title", "短信群发");
                startActivity(mWebViewIntent);
                break;
            case R.id.manage_xiaochengxu:
                Intent  mWebViewIntent1 = new Intent(context, WebViewActivity.class);
                mWebViewIntent1.putExtra("url", "http://h5.portal.example/Ywh/view/article_id/7575.html ");
                mWebViewIntent1.putExtra("title", "小程序");
                startActivity(mWebViewIntent1);
                break;
            case R.id.manage_gongzhengchu:
                Intent  mWebViewIntent2 = new Intent(context, WebViewActivity.class);
                mWebViewIntent2.putExtra("url", "http://h5.portal.example/Public/instruction/notarization-explain.html");
                mWebViewIntent2.putExtra("title", "公证存证");
                startActivity(mWebViewIntent2);
                break;
        }
    }
}
