/*
 * Shows a management dashboard for one residential community. It reads the community id and title
 * from the launching intent, fetches a set of counters from the server into six number views, and
 * sends each tile tap to a sub-screen. Data goes from getThead to the request helper, whose reply
 * comes back as a Message on mHandle; getData then writes the counters and stores the manager flag
 * in AppContext. Pull-to-refresh and a return from any screen started with request code 101 both
 * rerun getThead, so the counters catch up with edits made there. ButterKnife must bind the views
 * before init runs, because init and everything it calls use bound fields.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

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
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.MyScrollView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.village.VillageSueActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.BuildingVillagememberManageActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.IncomespendingActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.PublishedChapterActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaManageMemberActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

/**
 * @desc     业委会 管理
 */
public class YeweihuiOaManageActivity2 extends BaseActivity {

       @BindView(R.id.backBtn)
       ImageButton backBtn;
       @BindView(R.id.rl_titletop)
       RelativeLayout rl_titletop;
       @BindView(R.id.title_tv)
       TextView titleTv;
       @BindView(R.id.bga_refresh)
       BGARefreshLayout bgaRefresh;
       @BindView(R.id.scrollview)
       MyScrollView scrollview;
       @BindView(R.id.tv_daishenhe_num)
       TextView tvDaishenheNum;
       @BindView(R.id.tv_yishenhe_num)
       TextView tvYishenheNum;
       @BindView(R.id.tv_hourse_num)
       TextView tvHourseNum;
       @BindView(R.id.tv_yeweihui_num)
       TextView tvYeweihuiNum;
       @BindView(R.id.tv_louzhang_num)
       TextView tvLouzhangNum;
       @BindView(R.id.tv_gonggao_num)
       TextView tvGonggaoNum;



       /**
        * Holds this activity. It is the Context for the refresh header, the loading dialog and
        * every navigation Intent.
        */
       private Context context;
       ZLoadingDialog loaddialog;
       /**
        * Filled from the launching intent's extras. village_id decides whether getThead sends a
        * request at all, and both values are forwarded to every sub-screen opened from onClick.
        */
       String village_id="",village_title="";
       DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
       /**
        * Starts as "1" and is replaced by the server's "manager" value on each successful parse,
        * then published through AppContext.setManager.
        */
       String isManager="1";
       @Override
       protected void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);
              setContentView(R.layout.yeweihui_oa_manage_layout2);
              //状态栏颜色
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                     View decorView = getWindow().getDecorView();
                     decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                     getWindow().setStatusBarColor(Color.TRANSPARENT);
              }
              // Must run before rl_titletop is read below, because that field stays null until
              // ButterKnife fills it.
              ButterKnife.bind(this);
              RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) rl_titletop.getLayoutParams();
              params.topMargin= DensityUtils.getStatusBarHeight(this);
              rl_titletop.setLayoutParams(params);
              context=this;
              // Called last because init uses context and the bound views set above.
              init();
       }




       /**
        * Reads the extras, wires the refresh and back listeners, starts the first fetch and then
        * builds the loading dialog. The dialog object therefore does not yet exist when the first
        * request is issued.
        */
       public void init(){
              Intent intent=getIntent();
              if(intent!=null){
                  // getStringExtra returns null for an absent extra, so village_id can become null
                  // here. The TextUtils.isEmpty check in getThead treats null like an empty id and
                  // sends no request.
                  village_id= intent.getStringExtra("village_id");
                  village_title=intent.getStringExtra("village_title");
              }else{
                     backBtn.callOnClick();
              }
              // The header shows the community title followed by the suffix "小区".
              titleTv.setText(village_title+"小区");
              eventView();
              getThead();//获取数据
              loaddialog=new ZLoadingDialog(context);
              loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                      .setLoadingColor(Color.WHITE)//颜色
                      .setHintText("Loading...")
                      .setHintTextSize(16) // 设置字体大小
                      .setHintTextColor(Color.GRAY)  // 设置字体颜色
                      .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                      .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

       }


       private void eventView(){
              // Installs the custom refresh header, then a delegate. A pull runs the same fetch as
              // startup, and endRefreshing in mHandle or getData closes the header again.
              mDefineBAGRefreshWithLoadView=new DefineBAGRefreshWithLoadView(context, true, true);
              bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
              bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate(){
                     @Override
                     public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                            getThead();
                     }
                     @Override
                     public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                            // Returning false declines load-more, so the page supports only
                            // pull-to-refresh.
                            return false;
                     }
              });



            backBtn.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                          // Finishes without setting a result.
                          YeweihuiOaManageActivity2.this.finish();
                   }
            });


       }






       /**
        * 异步得到数据
        */
       private void getThead(){
              // The token is read from local storage, falling back to "" when none has been saved.
              String  userToken= SharedPreferences.getInstance().getString("ui_token","");
              // Skips the request when village_id is null or empty.
              if(!TextUtils.isEmpty(village_id)){
                     String msg="/village_id/"+village_id;
                     // Example: village_id "12" with token "abc" gives the argument
                     // "/token/abc/village_id/12", which is passed to AppHttpOpenUrl.getUrl
                     // together with the "Yeweihuioamanage/manageAdminData" endpoint name.
                     final String url= AppHttpOpenUrl.getUrl("Yeweihuioamanage/manageAdminData","/token/"+userToken+msg);
                     // The result does not come back as a return value; it arrives later as a
                     // Message on mHandle.
                     UtilTools.doThead(mHandle,url);
              }
       }


       /**
        * Created by the field initializer on the thread that builds the activity, so it runs on
        * the main looper and handleMessage may update views. Replies carry "status", "msg" and
        * "data" in the message's Bundle.
        */
       Handler mHandle=new Handler(){
              @Override
              public void handleMessage(Message msg) {
                     super.handleMessage(msg);
                     Bundle bundle=msg.getData();
                     String status=bundle.getString("status");
                     String ms=bundle.getString("msg");
                     // Any status other than "0", including a missing one, stops the refresh
                     // header and shows the server's msg in a toast.
                     if (!"0".equals(status)) {
                            bgaRefresh.endRefreshing();
                            RxToast.showToast(ms);
                     }else {
                            String content=bundle.getString("data");
                            getData(content);
                     }
              }
       };


       /**
        * Expects JSON like
        * {"result":{"manager":..,"todeReviewed":{"count":..},"Reviewed":{..},"housingNum":{..},"industryNum":{..},"Building":{..},"NoticeNum":{..}}}
        * and shows each count as text.
        */
       private void getData(String content) {
              try {
                 // Runs first so the refresh header closes even if parsing below throws.
                 bgaRefresh.endRefreshing();
                    JSONObject object = JSON.parseObject(content).getJSONObject("result");
                    // If a later key is missing, the caught exception stops processing there.
                    // Counters not yet reached keep their earlier text, and setManager is not
                    // called, even though isManager has already changed.
                    isManager=object.getString("manager");
                    JSONObject daisheheObject=object.getJSONObject("todeReviewed");
                     JSONObject yishenheObject=object.getJSONObject("Reviewed");
                     JSONObject houseObject=object.getJSONObject("housingNum");
                     JSONObject yeweihuiObject=object.getJSONObject("industryNum");
                     JSONObject louzhuObject=object.getJSONObject("Building");
                     JSONObject gahaoObject=object.getJSONObject("NoticeNum");
                     tvDaishenheNum.setText(daisheheObject.getString("count"));
                     tvYishenheNum.setText(yishenheObject.getString("count"));
                     tvHourseNum.setText(houseObject.getString("count"));
                     tvYeweihuiNum.setText(yeweihuiObject.getString("count"));
                     tvLouzhangNum.setText(louzhuObject.getString("count"));
                     tvGonggaoNum.setText(gahaoObject.getString("count"));
                     // Reached only after all six counters have been set.
                     AppContext.getInstance().setManager(isManager);
              } catch (Exception e) {

              }
       }




       /**
        * One handler serves every tile listed here. Ids that share a case open the same screen
        * with the same extras.
        */
       @OnClick({R.id.rl_daishenhe, R.id.rl_yishenhe, R.id.rl_hourse, R.id.rl_yeweihui, R.id.rl_louzhang,R.id.rl_gonggao, R.id.rl_public_gonggao, R.id.rl_public_caiwu, R.id.rl_public_yongzhang, R.id.manage_caiwu, R.id.manage_dashiji, R.id.manage_yishi,R.id.manage_yongzhang, R.id.manage_yeweihui_menmber, R.id.manage_louzhang, R.id.manage_yezhu, R.id.manage_gonggao})
       public void onClick(View view) {
              switch (view.getId()) {
                     case R.id.rl_daishenhe://待审核用户
                     case R.id.manage_yezhu://业主管理
                     {
                            Intent intent = new Intent(context, YeweihuiOaManageMemberActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            // The member list gets tag "0" from the pending-review tile and the
                            // owner-management entry; the reviewed tile sends "1".
                            intent.putExtra("tag", "0");
                            // Opened for result with code 101, so onActivityResult refetches the
                            // counters on return. Screens opened with plain startActivity do not
                            // trigger a refresh.
                            startActivityForResult(intent,101);
                     }
                     break;
                     case R.id.rl_yishenhe://已审核用户
                     {
                            Intent intent = new Intent(context, YeweihuiOaManageMemberActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("tag", "1");
                            startActivityForResult(intent,101);
                     }
                     break;
                     case R.id.manage_caiwu://小区财务
                     {
                            Intent intent = new Intent(context, YeweihuiOaMamageFinanceActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                     }
                     break;

                     case R.id.manage_dashiji://大事记管理
                     {
                            Intent intent = new Intent(context, YeweihuiOaManageYeweihuiNewsActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            // Besides id and title, this screen receives a fixed title and
                            // isManage "1".
                            intent.putExtra("title", "大事记管理");
                            intent.putExtra("isManage", "1");
                            startActivity(intent);
                     }
                     break;
                     case R.id.manage_yishi://议事管理
                     {
                            Intent intent = new Intent(context, YeweihuiOaManageTransactionsActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                     }
                     break;
                     case R.id.manage_yongzhang://用章管理
                     {
                            Intent intent = new Intent(context, YeweihuiOaManageChapterActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                     }
                     break;

                     case R.id.rl_hourse://房源管理
                     {
                            Intent intent = new Intent(context, HouseresourcesManageActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivityForResult(intent,101);
                     }
                     break;
                     case R.id.rl_yeweihui://业委会管理
                     case R.id.manage_yeweihui_menmber://业委会人员
                     {
                            Intent intent = new Intent(context, YeweihuiOaManageYeweihuiMemberActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivityForResult(intent,101);
                     }
                     break;
                     case R.id.rl_louzhang://楼长管理
                     case R.id.manage_louzhang://楼长
                     {
                            Intent intent = new Intent(context, BuildingVillagememberManageActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivityForResult(intent,101);
                     }
                     break;
                     case R.id.rl_gonggao://公告管理
                     case R.id.manage_gonggao://公告管理
                     {
                            Intent intent = new Intent(context, YeweihuiOaManageGonggaoActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            // ps_class "1" and level "2" are passed to the notice screen exactly
                            // as written.
                            intent.putExtra("ps_class", "1");
                            intent.putExtra("level", "2");
                            startActivityForResult(intent,101);
                     }
                     break;

                     case R.id.rl_public_gonggao://公共公告
                     {
                            // The public screens receive only the id and title and give no refresh
                            // on return.
                            Intent intent = new Intent(context, VillageSueActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                     }
                     break;

                     case R.id.rl_public_yongzhang://公共用章
                     {
                            Intent intent = new Intent(context, PublishedChapterActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                     }
                     break;
                     case R.id.rl_public_caiwu://公共财务
                     {
                            Intent intent = new Intent(context, IncomespendingActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                     }
                     break;
              }
       }

       @Override
       protected void onActivityResult(int requestCode, int resultCode, Intent data) {
              super.onActivityResult(requestCode, resultCode, data);
              // Refetches for request code 101 whatever the result code or data, so leaving a
              // sub-screen with back also refreshes. Other request codes are ignored.
              switch (requestCode){
                     case 101://重新获取数据
                            getThead();

                            break;
              }
       }
}
