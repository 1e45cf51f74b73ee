/*
 * Shows one volunteer activity (title, content, dates, pictures and the people signed up) and lets
 * the user sign up through a name-and-phone dialog. onCreate binds the views, builds the dialog in
 * eventView, then reads av_id and village_id from the intent. An av_id of "-1" fills the screen
 * from a bundled asset text with one fixed picture and hides the sign-up button; any other value
 * requests the detail from the server. That reply goes through mHandle to getVolunnteers, which
 * fills the views and wires the sign-up button; confirming the dialog calls doVolunteers, whose
 * reply goes through mHandleHelp to messageDataVolunteers.
 */
package com.ralsatec.yeweihui.view.activity.Volunteers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Volunteers.VolunteerReportAdapter;
import com.ralsatec.yeweihui.adapter.photoGridView.PicAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VolunteersDetailActivity extends BaseActivity{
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
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.edit_tv) TextView editTv;
    @BindView(R.id.time_tv) TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.sign_for)
    Button signFor;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.listpic)
    ListView listpic;
    @BindView(R.id.volunteer_pic)
    GridView volunteerPic;
    /**
     * Activity and village ids from the intent; both are sent with the detail request and with the
     * sign-up request.
     */
    String av_id="";
    String village_id="";
    /**
     * Name and phone read from the dialog on confirm; doVolunteers sends these fields.
     */
    String avu_name="";
    String avu_tel="";
    String token="";
    /**
     * Sign-up dialog and its widgets, created once in eventView and reused for every sign-up
     * attempt.
     */
    Context mContext; EditText nameOrder;EditText telOrder;Button cancel;Button confirm;Dialog dialogReport;
    @BindView(R.id.s_tv)TextView sTv;
    @BindView(R.id.e_tv)TextView eTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteers_detail_layout);
        ButterKnife.bind(this);
        // Must be set before eventView, which builds the dialog with mContext and reads screen
        // sizes through it.
        mContext=this;
        // Runs before the intent check so the back button already has its finish listener when
        // callOnClick is used on a null intent.
        eventView();
        Intent intent=getIntent();
        if(intent!=null){av_id=intent.getStringExtra("av_id"); village_id=intent.getStringExtra("village_id");}else {backBtn.callOnClick();}
        topTitle.setText("志愿者服务");
        // Empty string when no token is stored; sent as-is with both requests.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        if("-1".equals(av_id)){
            String inMsg=UtilTools.getAssetsFile(mContext,"volunteers_txt.txt");
            if(!TextUtils.isEmpty(inMsg)){
                // split takes a regex, so the pipe is escaped; the text must contain at least one
                // pipe because parts 0 and 1 are read as title and content.
                String arrInMsg[]=inMsg.split("\\|");
                titleTv.setText(arrInMsg[0]);
                contentTv.setText(arrInMsg[1]);
                // A single picture entry built here rather than taken from the server; its top_pic
                // value is passed on unchanged.
                final List<Map<String, String>> finalDataList=new ArrayList<>();
                Map map=new HashMap<>();
                map.put("id","");
                map.put("top_pic","ziyuan");
                finalDataList.add(map);
                final PicAdapter picAdapter=new PicAdapter(finalDataList, mContext, new PicAdapter.ViewClick() {
                    @Override
                    public void itemClick(View v) {
                        String picAt=v.getTag().toString();
                        String ipList="";
                        // Joins every top_pic with a pipe and no trailing separator, e.g. entries
                        // a, b, c give "a|b|c"; with the one entry here the result is just that
                        // value.
                        for (int i=0; i < finalDataList.size();i++){
                            if (i < finalDataList.size()-1){
                                ipList+=finalDataList.get(i).get("top_pic")+"|";
                            }else {
                                ipList+=finalDataList.get(i).get("top_pic");
                            }
                        }
                        Intent intent=new Intent(VolunteersDetailActivity.this.mContext, SpaceImageDetailActivity.class);
                        intent.putExtra("img",ipList);
                        // The tapped view's tag is passed as the position within the joined list.
                        intent.putExtra("position",  picAt);
                        VolunteersDetailActivity.this.mContext.startActivity(intent);
                    }
                });
                listpic.setAdapter(picAdapter);
                picAdapter.notifyDataSetChanged();
                // Utils.changeList runs one second after the adapter is set, on the main thread's
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.changeList(listpic, picAdapter);
                    }
                }, 1000);
                // signFor never gets a click listener on this path, so it is hidden instead.
                signFor.setVisibility(View.GONE);
            }
        }else {

            getThead();

        }
    }
    /**
     * Sets up the back button and builds the sign-up dialog once; the dialog buttons get their
     * listeners later, each time signFor is clicked.
     */
    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VolunteersDetailActivity.this.finish();
            }
        });
        //---初始化dialog
        dialogReport=new Dialog(mContext, R.style.alert_dialog);
        View viewComment= LayoutInflater.from(mContext).inflate(R.layout.order_s_layout,null);

        nameOrder=(EditText)viewComment.findViewById(R.id.order_name);
        telOrder=(EditText)viewComment.findViewById(R.id.order_tel);
        cancel=(Button)viewComment.findViewById(R.id.rest_btn);
        confirm=(Button)viewComment.findViewById(R.id.ok_btn);
        dialogReport.setContentView(viewComment);
        dialogReport.setCanceledOnTouchOutside(true);
        // Dialog content is at least 23% of app height and the window 75% of app width, e.g. an
        // app width of 1080 gives 810 px.
        viewComment.setMinimumHeight((int)(Utils.heightApp(mContext) *.23f));
        Window dialogWindow = dialogReport.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int)(Utils.widthApp(mContext) * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER; // 此处可以设置dialog显示的位置
        dialogWindow.setAttributes(lp);
    }
    /**
     * Requests the activity detail for village_id and av_id; the parameters are passed through
     * AppHttpOpenUrl.setHashMap and mHandle receives the reply.
     */
    private void getThead(){
        String url= AppHttpOpenUrl.getUrl("Activityvolunteers/view");
        HashMap<String,String> paramMap=new HashMap<>();
        paramMap.put("village_id",village_id);
        paramMap.put("av_id",av_id);
        paramMap.put("token",token);
        HashMap<String, String> params= AppHttpOpenUrl.setHashMap(paramMap);
        UtilTools.doThead(mHandle,url,params);
    }

    /**
     * Handles the detail reply: the empty layout is hidden first, then only a bundle status of "0"
     * passes data on; any other status shows a toast and leaves the views unfilled.
     */
    Handler mHandle=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            bundle.getString("msg");
            if("0".equals(status)){
               String data=bundle.getString("data");
                getVolunnteers(data);
            }else {
                Toast.makeText(mContext,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * The JSON carries its own status beside the bundle status; only "0" fills the views,
     * otherwise its msg is shown in a dialog. Any exception, including a missing key or a
     * non-numeric count, shows the parse error in emptyLayout.
     */
    private void getVolunnteers(String msg){
        if(TextUtils.isEmpty(msg))return;
        try {
            JSONObject jsonObjectMsg= JSON.parseObject(msg);
            if("0".equals(jsonObjectMsg.getString("status"))){
                JSONObject jsonResult=jsonObjectMsg.getJSONObject("result");
                JSONObject jsonObjectVo=jsonResult.getJSONObject("vo");
                titleTv.setText(jsonObjectVo.getString("av_title"));
                contentTv.setText(jsonObjectVo.getString("av_content"));
               sTv.setText(dateUtils.getDateToString(jsonObjectVo.getString("av_starttime"),"yyyy-MM-dd"));
                eTv.setText(dateUtils.getDateToString(jsonObjectVo.getString("av_endtime"),"yyyy-MM-dd"));
                // Static context set before the dataMakeJsonToArray calls below.
                ParentBusiness.context=mContext;
                List<Map<String,String>> dataPic=new ArrayList<>();
                // Pictures are read only when piclist2.count is above zero; otherwise listpic gets
                // no adapter.
                if(Integer.parseInt(jsonResult.getJSONObject("piclist2").getString("count"))>0){
                    dataPic= ParentBusiness. dataMakeJsonToArray(jsonResult.getString("piclist2"),"list");
                    final List<Map<String,String>> finalDataList=dataPic;
                    final PicAdapter picAdapter=new PicAdapter(finalDataList, mContext, new PicAdapter.ViewClick() {
                        @Override
                        public void itemClick(View v) {
                            String picAt=v.getTag().toString();
                            Intent intent=new Intent(mContext, SpaceImageDetailActivity.class);
                            // Only the tapped tag is sent as img here, unlike the asset path,
                            // which sends the joined list plus a position.
                            intent.putExtra("img",picAt);
                            startActivity(intent);
                        }
                    });
                    listpic.setAdapter(picAdapter);
                    picAdapter.notifyDataSetChanged();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utils.changeList(listpic, picAdapter);
                        }
                    }, 1000);
                }
                List<Map<String,String>> dataReport=new ArrayList<>();
                // The sign-up grid is filled only when plist.count is above zero.
                if(Integer.parseInt(jsonResult.getJSONObject("plist").getString("count"))>0){
                    dataReport= ParentBusiness. dataMakeJsonToArray(jsonResult.getString("plist"),"list");
                    int colNum=4;
                    boolean viewTel=true;
                    // A top-level viewTel of "1" shows phones in 2 columns, any other value hides
                    // them with 4; column width is distanceWidthApp divided by that count, e.g.
                    // 1080 gives 540 or 270.
                    if("1".equals(jsonObjectMsg.getString("viewTel")+"")){
                        viewTel=true;
                        colNum=2;
                    }else {
                        viewTel=false;
                        colNum=4;
                    }
                    VolunteerReportAdapter VolunteerReportAdapter=new VolunteerReportAdapter(mContext,dataReport,viewTel);
                    volunteerPic.setAdapter(VolunteerReportAdapter);
                    VolunteerReportAdapter.notifyDataSetChanged();
                    volunteerPic.setColumnWidth(Utils.distanceWidthApp(mContext)/colNum);
                    volunteerPic.setNumColumns(colNum);
                }
                // Set only after a successful parse, so signFor does nothing until the detail has
                // loaded.
                signFor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click replaces the dialog button listeners and clears both inputs
                        // before showing the dialog.
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogReport.dismiss();
                            }
                        });
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Kept in fields because doVolunteers reads them; the name is
                                // checked before the phone, and the dialog stays open until both
                                // are non-empty.
                                avu_name=nameOrder.getText().toString();
                                avu_tel=telOrder.getText().toString();
                                if(TextUtils.isEmpty(avu_name)){
                                    DialogUtils.showMyDialog(mContext,"提示","请输入姓名!","确定","",null);
                                    return;}
                                if(TextUtils.isEmpty(avu_tel)){
                                    DialogUtils.showMyDialog(mContext,"提示","请输入手机!","确定","",null);
                                    return;}
                                doVolunteers();
                                // Dismissed right after the request starts; the outcome arrives
                                // later as a toast.
                                dialogReport.dismiss();
                            }
                        });
                        nameOrder.setText("");
                        telOrder.setText("");
                        dialogReport.show();
                    }
                });
            }else {
                DialogUtils.showMyDialog(mContext,"提示",jsonObjectMsg.getString("msg"),"确定","",null);
            }
        }catch (Exception e){
            e.printStackTrace();
            emptyLayout.showError(R.drawable.ic_error,"解析数据错误");
        }
    }
    /**
     * Sends the sign-up; the +"" turns a null value into the text "null" rather than a null map
     * entry, and mHandleHelp receives the reply.
     */
    private void doVolunteers(){
        String url= AppHttpOpenUrl.getUrl("Activityvolunteersup/update");
        HashMap<String,String> paramMap=new HashMap<>();
        paramMap.put("village_id",village_id);
        paramMap.put("av_id",av_id+"");
        paramMap.put("avu_name",avu_name+"");
        paramMap.put("avu_tel",avu_tel+"");
        paramMap.put("token",token);
        HashMap<String, String> params= AppHttpOpenUrl.setHashMap(paramMap);
        UtilTools.doThead(mHandleHelp,url,params);
    }
    /**
     * Sign-up reply: a bundle status of "0" forwards data, any other status shows a toast.
     */
    private Handler mHandleHelp=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            bundle.getString("msg");
            if("0".equals(status)){
                String data=bundle.getString("data");

                messageDataVolunteers(data);

            }else {
                Toast.makeText(mContext,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * An empty reply gives a failure toast; JSON status "0" shows success through RxToast, other
     * statuses show the server msg, and a parse error shows a generic toast.
     */
    private void messageDataVolunteers(String msg){
        if(TextUtils.isEmpty(msg)){Toast.makeText(mContext,"返回值失败",Toast.LENGTH_SHORT).show();return;}
        try {
            JSONObject jsonObject=JSON.parseObject(msg);
            if("0".equals(jsonObject.getString("status"))){
                RxToast.showToast("报名成功！");

            }else {
                Toast.makeText(mContext,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            Toast.makeText(mContext,"数据返回异常",Toast.LENGTH_SHORT).show();
        }
    }
}
