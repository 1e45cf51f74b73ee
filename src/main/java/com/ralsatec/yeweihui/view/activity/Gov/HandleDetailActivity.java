/*
 * Shows one handling record for a village. It reads village_id and vh_id from the launching Intent
 * and requests the record from the Gov/view endpoint through UtilTools.doThead; the reply comes
 * back through mHandle. mHandle calls getData, which stores the reply's result text in
 * handleContent, and mainLayout then fills the title, author, date, body text and two photo lists
 * from it. Missing IDs, a non-"0" status, an empty reply or any exception while reading the JSON
 * leave the content behind emptyLayout's empty or error view.
 */
package com.ralsatec.yeweihui.view.activity.Gov;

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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PhotoAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.List;
import java.util.Map;

public class HandleDetailActivity extends Activity {


    Context context;
    /**
     * Request keys taken from the Intent. getThead shows the empty view when either is null or
     * empty, since TextUtils.isEmpty treats both alike.
     */
    String village_id = "";
    String vh_id = "";
    String url = "";
    /**
     * Raw JSON text of the reply's "result" member, set by getData and read by mainLayout.
     */
    String handleContent = "";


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
    @BindView(R.id.author_label_btn)
    Button authorLabelBtn;
    @BindView(R.id.author_btn)
    Button authorBtn;
    @BindView(R.id.time_label_btn)
    Button timeLabelBtn;
    @BindView(R.id.time_btn)
    Button timeBtn;
    @BindView(R.id.chat_btn)
    Button chatBtn;
    @BindView(R.id.content_btn)
    TextView contentBtn;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.content1_btn)
    TextView content1Btn;
    @BindView(R.id.listView1)
    ListView listView1;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.handle_detail_activity_layout);
        // Binding must run before eventView and getThead, which use backBtn and emptyLayout.
        ButterKnife.bind(this);
        eventView();

        final Intent itt = getIntent();
        if (itt != null) {
            village_id = itt.getStringExtra("village_id");
            vh_id = itt.getStringExtra("vh_id");
        } else {
            // eventView has already set backBtn's listener, so this finishes the activity.
            // onCreate still goes on to getThead, which finds empty IDs and shows the empty view.
            backBtn.callOnClick();
        }
        context = this;
        getThead();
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
     * Builds the request path from the stored token and both IDs. For example, village_id 5 and
     * vh_id 9 with token T give "/token/T/village_id/5/vh_id/9" after the Gov/view address. The
     * request is sent only when both IDs are present.
     */
    private void getThead() {
        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        String token = sharedPreferences.getString("ui_token", "");
        if (!TextUtils.isEmpty(village_id)) {
            String param = "/village_id/" + village_id;
            if (!TextUtils.isEmpty(vh_id)) {
                param += "/vh_id/" + vh_id;
                url = AppHttpOpenUrl.getUrl("Gov/view", "/token/" + token + param);
                UtilTools.doThead(mHandle, url);
            } else {
                emptyLayout.showEmpty();
            }
        } else {
            emptyLayout.showEmpty();
        }

    }

    /**
     * Receives the reply as a Bundle with "status", "msg" and "data". Only status "0" counts as
     * success; any other value, including a missing status, shows msg on the error view. Built
     * without a Looper argument, it runs on the thread that created the activity.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            } else {
                emptyLayout.showError(R.drawable.ic_error, message);
            }
        }
    };

    /**
     * An empty body shows the empty view and parses nothing.
     */
    private void getData(String data) {
        if (TextUtils.isEmpty(data)) {
            emptyLayout.showEmpty();
        } else {
            emptyLayout.hide();
            // mainLayout runs inside this try, so a missing key there (a null that then throws
            // NullPointerException) also ends in the parse error message instead of a crash.
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                jsonObject.getJSONObject("result");
                // Keeps "result" as text; mainLayout parses it again.
                handleContent = jsonObject.getString("result");
                mainLayout();
            } catch (Exception e) {
                emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
            }
        }
    }


    /**
     * Expects result to hold villagehandle and Procession. villagehandle has a vo object with
     * vh_title, vh_time, vh_content and a nested vo with vm_name, plus a piclist string.
     * Procession has a vo with p_procession and its own piclist.
     */
    private void mainLayout() {
        JSONObject dataObject = JSON.parseObject(handleContent);
        JSONObject villagehandle = dataObject.getJSONObject("villagehandle");
        JSONObject handle_vo = villagehandle.getJSONObject("vo");
        titleTv.setText(handle_vo.getString("vh_title"));
        villagehandle.getJSONObject("users");
        JSONObject vo = handle_vo.getJSONObject("vo");
        authorBtn.setText(vo.getString("vm_name"));
        // vh_time is passed as a string to dateUtils.getDateToString and shown in the yyyy-MM-dd
        // pattern.
        timeBtn.setText(dateUtils.getDateToString(handle_vo.getString("vh_time"), "yyyy-MM-dd"));
        contentBtn.setText(handle_vo.getString("vh_content"));

        String picList = villagehandle.getString("piclist");
        // ParentBusiness.picFileList gets the context through a static field, so the field is set
        // before each call.
        ParentBusiness.context = context;
        List<Map<String, String>> picData = ParentBusiness.picFileList(picList, "list");


        PhotoAdapter photoAdapter = new PhotoAdapter(picData, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View view) {

            }
        });
        listView.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();

        // Repeats the same steps for the progress section, filling content1Btn and listView1.
        JSONObject Procession = dataObject.getJSONObject("Procession");
        JSONObject procession_vo = Procession.getJSONObject("vo");
        content1Btn.setText(procession_vo.getString("p_procession"));

        String processionPicList = Procession.getString("piclist");
        ParentBusiness.context = context;
        List<Map<String, String>> processionPicData = ParentBusiness.picFileList(processionPicList, "list");
        PhotoAdapter processionPhotoAdapter = new PhotoAdapter(processionPicData, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View view) {

            }
        });
        listView1.setAdapter(processionPhotoAdapter);
        photoAdapter.notifyDataSetChanged();

    }
}
