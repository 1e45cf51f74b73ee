/*
 * Shows one work report. On creation it reads village_id and pr_id from the launching intent,
 * shows a loading state and asks the server for the report through UtilTools.doThead, passing its
 * own Handler. The Handler hides the loading view and hands a successful response to getData.
 * getData parses the reply, keeps the report JSON in content and the picture JSON in picList, and
 * calls mainLoyout to fill the title, date, text and picture list. The error button of emptyLayout
 * reruns the same request, so a retry goes through the identical path.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PicAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportReleaseDetailActivity extends Activity {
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
    @BindView(R.id.time_label_btn)
    TextView timeLabelBtn;
    @BindView(R.id.time_btn)
    TextView timeBtn;
    @BindView(R.id.content_btn)
    TextView contentBtn;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * These strings start as "" and are overwritten: the two ids from the intent, url on each
     * request, and content and picList on each successful reply, which mainLoyout then reads.
     */
    Context context;
    String village_id = "";
    String pr_id = "";
    String url = "";
    String content = "";
    String picList = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_propery_reportdetail_view);
        // Binding must follow setContentView, because it looks the views up in the layout just
        // set, and every field use below depends on it.
        ButterKnife.bind(this);
        context = this;
        topTitle.setText("工作汇报");
        // Wired before the intent check so that backBtn.callOnClick below already reaches finish.
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when an extra is absent, and that null is the value that
            // goes into the request map.
            village_id = intent.getStringExtra("village_id");
            pr_id = intent.getStringExtra("pr_id");
        } else {
            backBtn.callOnClick();
        }
       // A retry from the error state sends the same request again with the same ids.
       emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               getThead();
           }
       });
        emptyLayout.showLoading();
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void mainLoyout() {
        // content holds the "vo" object as JSON text, so it is parsed again here. Any exception
        // thrown in this method, including the Integer.parseInt below, propagates to the try block
        // in getData, its only caller, and ends as the parse-error state.
        JSONObject jsonObjectResult = JSON.parseObject(content);
        titleTv.setText(jsonObjectResult.getString("pr_title"));
        timeBtn.setText(dateUtils.getDateToString(jsonObjectResult.getString("vn_time"),"yyyy-MM-dd"));
        contentBtn.setText(jsonObjectResult.getString("pr_content"));
        List<Map<String, String>> dataPic = new ArrayList<Map<String, String>>(); // 初始化图片数据

        // The picture list is filled only when its "count" field is above zero. With a count of
        // "0" the list view is given no adapter.
        String sum = ParentBusiness.getJsonKeyString(context, picList,"count");
        if (Integer.parseInt(sum) > 0) {
            dataPic = ParentBusiness.dataMakeJsonToArray(picList,"list");
            // 点击图片打开大图
            PicAdapter picAdapter = new PicAdapter(dataPic, context,new PicAdapter.ViewClick(){
                @Override
                public void itemClick(View view) {
                    // Each picture item's tag carries its image URL, which is passed as the "img"
                    // extra to the full-size image screen.
                    String imgUrl = view.getTag().toString();
                    Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                    intent.putExtra("img", imgUrl);
                    startActivity(intent);
                }
            });

            listView.setAdapter(picAdapter);
            picAdapter.notifyDataSetChanged();


            final PicAdapter finalPicAdapter = picAdapter;
            // Runs Utils.changeList one second after the adapter is set, on the looper of the
            // thread running this code. The anonymous Runnable needs the final copy of the
            // adapter.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.changeList(listView, finalPicAdapter);
                }
            }, 1000);
        }
    }
    private void getThead(){
        // The saved ui_token, or "" if none was stored, is sent with the two ids.
        // AppHttpOpenUrl.setHashMap returns the map that is actually sent, so the local variable
        // is replaced.
        SharedPreferences preferences = SharedPreferences.getInstance();
        String token = preferences.getString("ui_token","");
        url = AppHttpOpenUrl.getUrl("Properyreport/view");
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("village_id", village_id);
        dataMap.put("pr_id", pr_id);
        dataMap.put("token", token);
        dataMap = AppHttpOpenUrl.setHashMap(dataMap);
        // The reply comes back as a Message to mHandle, whose Bundle carries status, msg and data.
        UtilTools.doThead(mHandle,url, dataMap);
    }
    /**
     * handle
     * 接口数据接收
     */
    Handler mHandle = new Handler() {
        // The loading view is hidden on every reply, success or not. Only a Bundle status of "0"
        // moves on to parsing; any other status, null included, just shows a toast.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();

            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");

            if ("0".equals(status)) {
                String response = bundle.getString("data");
               getData(response);
            } else { // 失败
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * An empty or null body returns early and leaves the screen blank, with the loading view
     * already hidden.
     */
    private void getData(String response) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject jSONObject = JSON.parseObject(response);
            //读取返回状态
            String status = jSONObject.getString("status");
            //如果成功则读取result
            if ("0".equals(status)) {
               // Both status checks must pass: the transport status in the Bundle and this status
               // inside the JSON body.
               JSONObject result =jSONObject.getJSONObject("result");
                content = result.getString("vo");
                picList = result.getString("piclist2");


                // A count of 0 shows the empty state, but mainLoyout still runs afterwards with
                // the stored content.
                if(Integer.parseInt(result.getString("count")) == 0){
                    emptyLayout.showEmpty();
                }
                mainLoyout();
            } else { // 失败
                emptyLayout.showError(R.drawable.ic_error,"找不到信息");
            }
        }catch (Exception e) {
            // Any exception from parsing here or from mainLoyout, such as a non-numeric count,
            // lands here and shows the parse-error state.
            emptyLayout.showError(R.drawable.ic_error,"解析数据错误");
        }
    }
}
