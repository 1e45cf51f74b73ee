/*
 * Shows one prize draw. On create it reads bp_id from the intent, plus the stored token and
 * default village id, posts them to the Baseprizes/view endpoint through UtilTools.doThead, and
 * receives the reply on mHandle. messageData parses the reply and passes the same result JSON
 * string to five builders: the banner, the detail text and join button, the picture list, the
 * participant grid and the winner grid. When my_success is "0", pressing the join button shows a
 * loading dialog and posts to Partcipantslottery/update. The join handler dismisses the dialog,
 * toasts the server message and reloads the whole page by calling getThread again.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.BaseprizesmemberAdapter;
import com.ralsatec.yeweihui.adapter.photoGridView.PicAdapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseprizesActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.bp_sponsor_tv)
    TextView bpSponsorTv;
    @BindView(R.id.do_baseprizez_btn)
    Button doBaseprizezBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.more_tv)
    Button moreTv;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.member_gv)
    GridView memberGv;
    @BindView(R.id.success_gv)
    GridView successGv;
    @BindView(R.id.success_liner)
    LinearLayout successLiner;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    Context context;
    /**
     * Replaced in onCreate by the bp_id intent extra, which is null when the extra is absent.
     */
    String bp_id="";
    String village_id="";
    /**
     * Session token read once in onCreate from the ui_token preference.
     */
    String token;
    /**
     * Shown only while a join request is in flight; mHandleJoin dismisses it.
     */
    ZLoadingDialog loaddialog;
    String content="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseprizes_activity_layout);
        // Binds the @BindView fields, which are null before this call, so it must come before
        // eventView and any other view access.
        ButterKnife.bind(this);
        context=this;
        token = SharedPreferences.getInstance().getString("ui_token","");
        loaddialog = new ZLoadingDialog(context);
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        eventView();
        Intent intent=getIntent();
        if(intent!=null){
            bp_id=intent.getStringExtra("bp_id");
        }
        village_id=SharedPreferences.getInstance().getString("default_village_id","");
        // Starts the request only after bp_id and village_id are set, because getThread reads both
        // fields.
        getThread();
        // The title is set at once, while the reply arrives later on mHandle.
        topTitle.setText("抽奖详细");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Builds the request map and lets AppHttpOpenUrl.setHashMap transform it. It then passes the
     * map with mHandle to UtilTools.doThead, whose result is delivered to the handler as a
     * Message.
     */
    private void getThread() {
        String url = AppHttpOpenUrl.getUrl("Baseprizes/view");
        HashMap<String,String> tmpMap = new HashMap<>();
        tmpMap.put("village_id", village_id);
        tmpMap.put("bp_id", "" + bp_id);
        tmpMap.put("token", token);
        tmpMap = AppHttpOpenUrl.setHashMap(tmpMap);
        UtilTools.doThead(mHandle,url,tmpMap);
    }
    /**
     * Created with the no-argument Handler constructor while the activity is built on the main
     * thread, so it runs on the main looper and may update views. A Bundle status of "0" means a
     * reply arrived; its "data" payload carries a second status that messageData checks.
     */
    private Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if("0".equals(status)){
                String resultData = data.getString("data");
                messageData(resultData);
            }else{
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Only a JSON status of "-1" counts as no data; any other value goes on to the builders. Each
     * builder re-parses the result string by itself.
     */
    private void messageData(String resultData) {
        JSONObject dataObject = JSON.parseObject(resultData);
        String status = dataObject.getString("status");
        if(status.equals("-1")){
            Toast.makeText(context, "没有查找到数据!", Toast.LENGTH_LONG).show();
            return;
        }
        // Only adInit catches exceptions, so an exception thrown by a later builder stops the
        // builders after it from running.
        adInit(dataObject.getString("result"));
        voDetail(dataObject.getString("result"));
        listPicContent(dataObject.getString("result"));
        countMember(dataObject.getString("result"));
        successLayout(dataObject.getString("result"));
    }

    /**
     * Builds banner pages: one Picasso-loaded ImageView per entry of piclist2.list. A single
     * no_pic page is used instead when piclist2 is absent, its count is not positive, the list is
     * empty, or any step of the parse throws.
     */
    private void adInit(String result) {
        List<View> viewList = new ArrayList<>();
        JSONObject onedata = JSON.parseObject(result);
        try{
            //设置轮播图片
            JSONObject  piclist2 = onedata.getJSONObject("piclist2");
            if(piclist2 != null){
                if(Integer.parseInt(piclist2.getString("count")) >0){
                    JSONArray onepic = piclist2.getJSONArray("list");
                    if(onepic.size()>0){
                        for(int i= 0;i<onepic.size();i++){
                            JSONObject finalObject = onepic.getJSONObject(i);
                            ImageView iv = new ImageView(context);
                            Picasso.with(context).load(finalObject.getString("file_url"))
                                    .placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(iv);
                            viewList.add(iv);
                        }
                    }else{
                        viewList.add(UtilTools.getPageView(R.mipmap.no_pic,context));
                    }
                }else{
                    viewList.add(UtilTools.getPageView(R.mipmap.no_pic,context));
                }
            }else{
                viewList.add(UtilTools.getPageView(R.mipmap.no_pic,context));
            }
        }catch (Exception e){
            viewList.add(UtilTools.getPageView(R.mipmap.no_pic,context));
        }
        bannerAd.setData(viewList);
        // A click on the third page (position 2) stops auto play; clicks on other pages do
        // nothing.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                if(position==2)
                    banner.stopAutoPlay();
            }
        });
        int width=768;
        int height=300;
        Utils.bgaBannerChange(bannerAd,context,width,height);
    }

    /**
     * Fills title, open time, sponsor and content from result.vo, and configures the join button
     * from result.my_success.
     */
    private void voDetail(String result) {
        JSONObject onedata = JSON.parseObject(result);
        JSONObject vodata = onedata.getJSONObject("vo");
        titleTv.setText(vodata.getString("bp_title"));
        timeTv.setText(vodata.getString("opentime"));
        bpSponsorTv.setText(vodata.getString("bp_sponsor"));
        doBaseprizezBtn.setTag(vodata.get("bp_id"));
        String my_success = onedata.getString("my_success");
        // Only "0" attaches a click listener. "1" and "3" also switch the background to
        // bg_grap_round, and "2" changes only the text.
        switch (my_success){
            case "0":
                doBaseprizezBtn.setText("参与抽奖");
                doBaseprizezBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed in mHandleJoin, whatever status comes back.
                        loaddialog.show();
                        getJoinThread();
                    }
                });
                break;
            case "1":
                doBaseprizezBtn.setText("待开奖");
                doBaseprizezBtn.setBackgroundResource(R.drawable.bg_grap_round);
                break;
            case "2":
                doBaseprizezBtn.setText("中奖");
                break;
            case "3":
                doBaseprizezBtn.setText("未中奖");
                doBaseprizezBtn.setBackgroundResource(R.drawable.bg_grap_round);
                break;
            default:
                break;
        }
        contentTv.setText(vodata.getString("bp_content"));
    }

    private void listPicContent(String result) {
        JSONObject onedata = JSON.parseObject(result);
        JSONObject piclist2 = onedata.getJSONObject("piclist2");
        // Unlike adInit, this needs a numeric count when piclist2 is present; otherwise it throws.
        if(piclist2 != null && Integer.parseInt(piclist2.getString("count"))>0){
            // The whole piclist2 JSON string is passed to ParentBusiness.picFileList with the key
            // names list, pp_id and top_pic.
            String data  = onedata.getString("piclist2");
            // ParentBusiness.context is a static field and is assigned here, before the call that
            // follows.
            ParentBusiness.context = context;
            List<Map<String,String>> pictureList = new ArrayList<>();
            pictureList = ParentBusiness.picFileList(data,"list","pp_id","top_pic");
            PicAdapter adapter = new PicAdapter(pictureList,context, new PicAdapter.ViewClick() {
                @Override
                public void itemClick(View v) {
                    // The clicked item's tag becomes the img extra for SpaceImageDetailActivity.
                    String pic = v.getTag().toString();
                    Intent intent = new Intent(context,SpaceImageDetailActivity.class);
                    intent.putExtra("img",pic);
                    startActivity(intent);
                }
            });
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the participant total on moreTv. When member.count is positive it fills memberGv five
     * to a row; when the count is 0 the grid keeps whatever adapter it already had.
     */
    private void countMember(String result) {
        JSONObject onedata = JSON.parseObject(result);
        JSONObject member = onedata.getJSONObject("member");
        String allcount = member.getString("allcount");
        moreTv.setText("已有" + allcount + "人参与，查看全部>");
        // The tag holds the bp_id from the intent, not vo.bp_id, and the click forwards it to
        // PartcipantslotteryActivity.
        moreTv.setTag(bp_id);
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,PartcipantslotteryActivity.class);
                intent.putExtra("bp_id",v.getTag().toString());
                startActivity(intent);
            }
        });
        //参与者
        if(Integer.parseInt(member.getString("count"))>0){
            List<Map<String, String>> mlist = new ArrayList<>();
            mlist = ParentBusiness.dataMakeJsonToArray(onedata.getString("member"),"list");
            BaseprizesmemberAdapter memberAdapter=new BaseprizesmemberAdapter(mlist,context);
            memberGv.setAdapter(memberAdapter);
            memberGv.setNumColumns(5);//每行5个
            // GridView.setColumnWidth takes pixels, so this is 60 px at any screen density.
            memberGv.setColumnWidth(60);
        }
    }
    /**
     * The winner section is filled and shown only when success.count is positive; otherwise the
     * whole container is hidden.
     */
    private void successLayout(String result) {
        JSONObject onedata = JSON.parseObject(result);
        JSONObject success = onedata.getJSONObject("success");
        if(Integer.parseInt(success.getString("count"))>0){
            List<Map<String, String>> mlist = new ArrayList<>();
            mlist = ParentBusiness.dataMakeJsonToArray(onedata.getString("success"),"list");
            BaseprizesmemberAdapter memberAdapter=new BaseprizesmemberAdapter(mlist,context);
            successGv.setAdapter(memberAdapter);
            successGv.setNumColumns(5);//每行5个
            successGv.setColumnWidth(60);
            successLiner.setVisibility(View.VISIBLE);
        }else{
            successLiner.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the same parameters as getThread, but to the join endpoint, with the reply going to
     * mHandleJoin.
     */
    private void getJoinThread() {
        String url = AppHttpOpenUrl.getUrl("Partcipantslottery/update");
        HashMap<String,String> tmpMap = new HashMap<>();
        tmpMap.put("village_id", village_id);
        tmpMap.put("bp_id", "" + bp_id);
        tmpMap.put("token", token);
        tmpMap = AppHttpOpenUrl.setHashMap(tmpMap);
        UtilTools.doThead(mHandleJoin,url,tmpMap);
    }
    private Handler mHandleJoin = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loaddialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            // On status "0" it toasts the msg field of the returned JSON, then calls getThread, so
            // the button, counts and grids are rebuilt from a fresh reply.
            if("0".equals(status)){
                String resultData = data.getString("data");
                JSONObject dataObject = JSON.parseObject(resultData);
                Toast.makeText(context, dataObject.getString("msg"), Toast.LENGTH_LONG).show();
                getThread();
            }else{
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
