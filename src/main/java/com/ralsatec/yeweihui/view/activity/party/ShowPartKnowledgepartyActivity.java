/*
 * Shows one party knowledge item whose id and screen title arrive as the "kp_id" and "title"
 * intent extras. onCreate sets up the back button and the title, reads the default village id from
 * SharedPreferences, and starts the request in getThread with the village id, the item id and the
 * stored token. handler passes a successful reply to mainLoyout, which fills the title, content
 * and date views and lists the item's media; clicking an entry opens SpaceImageDetailActivity. A
 * failed request only shows a toast, while a failed JSON status also closes the screen.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ralsatec.yeweihui.adapter.party.ListPicVideoApapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowPartKnowledgepartyActivity extends Activity {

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
    Context context;
    /**
     * Stays empty if there is no intent; otherwise it holds the "kp_id" extra, or null when that
     * extra is missing.
     */
    String kp_id = "";
    String title = "";
    /**
     * Read from the "default_village_id" preference in onCreate, falling back to an empty string,
     * before getThread sends it.
     */
    String village_id = "";
    @BindView(R.id.picListVideoView)
    MyListView picListVideoView;
    @BindView(R.id.title_show_tv)
    TextView titleShowTv;
    @BindView(R.id.content_show_tv)
    TextView contentShowTv;
    @BindView(R.id.time_show_tv)
    TextView timeShowTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_partyknowledgeparty_layout);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            kp_id = intent.getStringExtra("kp_id");
            title = intent.getStringExtra("title");
        }

        eventView();

        // The header shows the title passed in the intent, while titleShowTv is filled later from
        // the reply's "kp_title".
        topTitle.setText(title);
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        getThread();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowPartKnowledgepartyActivity.this.finish();
            }
        });
    }

    private void getThread() {
        // The token is read when the request is built, so it reflects whatever is stored at the
        // time the screen opens.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Knowledgeparty/view");
        HashMap hashMap = new HashMap();
        hashMap.put("village_id", village_id);
        hashMap.put("kp_id", kp_id);
        hashMap.put("token", token);
        // Only the map returned by setHashMap is sent, so parameters must be added to hashMap
        // before this line.
        HashMap signmap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(handler, url, signmap);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg1 = bundle.getString("msg");
            // Bundle status "0" means the request produced data; the JSON inside it is checked
            // again in mainLoyout.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                mainLoyout(data);
            } else {
                Toast.makeText(context, msg1, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void mainLoyout(String data) {
        // Expects data shaped like {"status":"0","result":{"vo":{...},"piclist2":...}}; kp_date is
        // turned into yyyy-MM-dd text by dateUtils.
        JSONObject jsonObject = JSON.parseObject(data);
        String status = jsonObject.getString("status");
        if ("0".equals(status)) {
            JSONObject result = jsonObject.getJSONObject("result");
            JSONObject vo = result.getJSONObject("vo");

            titleShowTv.setText(vo.getString("kp_title"));
            contentShowTv.setText(vo.getString("kp_content"));
            timeShowTv.setText(dateUtils.getDateToString(vo.getString("kp_date"), "yyyy-MM-dd"));

            List list = new ArrayList();
            String piclist2 = result.getString("piclist2");
            // ParentBusiness.dataMakeJsonToArray is given the piclist2 string and the key "list",
            // and its result becomes the adapter's data.
            List list1 = ParentBusiness.dataMakeJsonToArray(piclist2, "list");
            final ListPicVideoApapter listPicVideoApapter = new ListPicVideoApapter(list1, context, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View v) {
                    // The clicked view's tag is turned into a string and passed as the "img"
                    // extra, so it has to hold the picture path the viewer needs.
                    String path = v.getTag().toString();
                    Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                    intent.putExtra("img", path);
                    startActivity(intent);
                }
            });
            picListVideoView.setAdapter(listPicVideoApapter);
            listPicVideoApapter.notifyDataSetChanged();
            // Utils.changeList runs once, 1000 ms after the adapter is attached, on the thread
            // this new Handler was created on, which is the one running handleMessage.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Utils.changeList(picListVideoView, listPicVideoApapter);
                }

            }, 1000);

        } else {
            // Unlike a request failure, which keeps the screen open, a non-"0" JSON status toasts
            // the reply's msg and closes the activity.
            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
