/*
 * Shows one party building activity fetched from the server and lets the user sign up for it.
 * onCreate binds the views, reads the stored ui_token and the pba_id and gov_id extras, wires the
 * buttons, then calls getThread, which passes handler to UtilTools.doThead along with the
 * Partybuildingactivitie/view request. handler reads the outcome from the message bundle and hands
 * the body to mainLoyout, which fills the text views, the picture list and the two-column grid.
 * The join button sends Onlineapplication/update with the same pba_id and token and only toasts
 * the reply. The more button opens ShowPartyOnlineApplicationActivity with both ids.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.party.ListActivitiesPmApapter;
import com.ralsatec.yeweihui.adapter.party.ListPicVideoApapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 党建活动
 */
public class ShowPartyActivitiesActivity extends Activity {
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
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.title_show_tv)
    TextView titleShowTv;
    @BindView(R.id.time_show_tv)
    TextView timeShowTv;
    @BindView(R.id.content_show_tv)
    TextView contentShowTv;
    @BindView(R.id.date_show_tv)
    TextView dateShowTv;
    @BindView(R.id.listPm_gv)
    GridView listPmGv;
    @BindView(R.id.picListVideoView)
    MyListView picListVideoView;
    @BindView(R.id.online_do_btn)
    Button onlineDoBtn;
    @BindView(R.id.online_more_btn)
    Button onlineMoreBtn;

    /**
     * Both ids stay "" unless the launching intent's extras carry them. They are sent as they are
     * in the request maps and forwarded to the list screen.
     */
    String pba_id = "";
    String gov_id = "";
    Context context;
    String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_partyactivities_layout);
        ButterKnife.bind(this);
        context = this;
        // Both requests reuse this token; a missing key gives "".
        token = SharedPreferences.getInstance().getString("ui_token","");
        Intent intent = getIntent();
        if(intent!=null){
           Bundle bundle =  intent.getExtras();
            // pba_id must be read here, before getThread below, because both requests build their
            // parameters from it.
            pba_id = bundle.getString("pba_id");
            gov_id = bundle.getString("gov_id");
        }
        eventView();
        topTitle.setText("党建活动");
        // The request runs last, after the views are bound and the title set. The reply arrives
        // later through handler.
        getThread();
    }
    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        onlineDoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doThreadJoin();
            }
        });
        onlineMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are forwarded so the list screen can query Onlineapplication/index for
                // the same activity.
                Intent intent = new Intent(context, ShowPartyOnlineApplicationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("gov_id",gov_id);
                bundle.putString("pba_id",pba_id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * AppHttpOpenUrl.setHashMap turns pba_id and token into the map actually sent, and handler
     * receives the outcome.
     */
    private void getThread(){
        String url = AppHttpOpenUrl.getUrl("Partybuildingactivitie/view");
        HashMap<String,String> map = new HashMap<>();
        map.put("pba_id",pba_id);
        map.put("token",token);
        HashMap<String,String> parameters =AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(handler,url,parameters);
    }
    /**
     * Runs only from handler after a transport status of "0". The body then carries its own
     * status: "0" fills the screen, and any other value toasts the body's msg and closes the
     * activity.
     */
    private void mainLoyout(String result){
        JSONObject json = JSON.parseObject(result);
        if("0".equals(json.getString("status"))){
            JSONObject json2 = json.getJSONObject("result");
            JSONObject json3 = json2.getJSONObject("vo");
            titleShowTv.setText(json3.getString("pba_title"));
            contentShowTv.setText(json3.getString("pba_content"));
            // Start and end are each formatted by dateUtils.getDateToString with the pattern
            // yyyy-MM-dd and joined with "-".
            dateShowTv.setText("活动时间:"+ dateUtils.getDateToString(json3.getString("pba_starttime"),"yyyy-MM-dd")+
            "-"+ dateUtils.getDateToString(json3.getString("pba_endtime"),"yyyy-MM-dd"));
            timeShowTv.setText(dateUtils.getDateToString(json3.getString("pba_time"),"yyyy-MM-dd"));


            List<Map<String,String>> list = new ArrayList<Map<String,String>>();
            // piclist2 is read as a JSON string under result, and dataMakeJsonToArray takes its
            // list member as rows of string maps for ListPicVideoApapter. The empty list created
            // on the line above is replaced at once.
            list  = ParentBusiness.dataMakeJsonToArray(json2.getString("piclist2"),"list");
            ListPicVideoApapter adapter = new ListPicVideoApapter(list, context, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {

                }
            });
            picListVideoView.setAdapter(adapter);
            adapter.notifyDataSetChanged();


            List<Map<String,String>> list3 = new ArrayList<Map<String,String>>();
            // The online member goes through the same conversion, and its rows feed the grid
            // through ListActivitiesPmApapter.
            list3  = ParentBusiness.dataMakeJsonToArray(json2.getString("online"),"list");
            ListActivitiesPmApapter adapter3 = new ListActivitiesPmApapter(list3, context, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {

                }
            });
            listPmGv.setAdapter(adapter3);
            adapter3.notifyDataSetChanged();
            // Two columns, each half the width from Utils.widthApp. For example, a width of 1080
            // gives columns of 540.
            listPmGv.setNumColumns(2);
            listPmGv.setColumnWidth(Utils.widthApp(context) / 2);
        }else {
            Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg1 = bundle.getString("msg");
            if ("0".equals(status)) {
                String res = bundle.getString("data");
                mainLoyout(res);
            } else {
                Toast.makeText(context, msg1, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Uses the same parameters as getThread but a different endpoint and handlerHash, so the
     * activity details are not reloaded after signing up.
     */
    private void doThreadJoin(){
        String url = AppHttpOpenUrl.getUrl("Onlineapplication/update");
        HashMap<String,String> map = new HashMap<>();
        map.put("pba_id",pba_id);
        map.put("token",token);
        HashMap<String,String> parameters =AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(handlerHash,url,parameters);
    }
    @SuppressLint("HandlerLeak")
    Handler handlerHash = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg1 = bundle.getString("msg");
            if ("0".equals(status)) {
                String res = bundle.getString("data");
                JSONObject json = JSON.parseObject(res);
                // The reply's msg is shown as a toast whatever its status.
                Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, msg1, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
