/*
 * Shows one legal consultation: the question with its pictures and, when present, a lawyer's reply
 * with its own pictures. onCreate takes li_id and a fallback title from the intent and the village
 * id from shared preferences. getThead then posts these with the login token. The handler passes a
 * successful body to getData, which keeps the result JSON in content and calls mainLayout.
 * mainLayout fills the question part from legalinfo and the reply part from legalinforeply, and
 * each part depends only on its own count.
 */
package com.ralsatec.yeweihui.view.activity.Justice;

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
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowLegalinfoActivity extends BaseActivity {
    Context context;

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
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.content_r_tv)
    TextView contentRTv;
    @BindView(R.id.listViewPic)
    MyListView listViewPic;

    /**
     * The li_title from the intent is only a fallback, used when the server returns no usable
     * title.
     */
    String li_id = "";
    String li_title = "";
    String village_id = "";
    String content = "";
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_label_r_tv)
    TextView titleLabelRTv;
    @BindView(R.id.rListViewPic)
    MyListView rListViewPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showlegalinfo_layout);
        ButterKnife.bind(this);
        context = this;
        // Called before the intent is read, so the back button already finishes the activity if
        // the else branch clicks it.
        eventView();

        Intent intent = getIntent();
        if (intent != null) {
            li_id = intent.getStringExtra("li_id");
            li_title = intent.getStringExtra("li_title");
        } else {
            backBtn.callOnClick();
        }
        SharedPreferences share = SharedPreferences.getInstance();
        // The village comes from stored preferences, not from the intent.
        village_id = share.getString("default_village_id", "");
        getThead();
        topTitle.setText("咨询详细");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getThead() {
        SharedPreferences share = SharedPreferences.getInstance();
        String onLine_token = share.getString("ui_token", "");
        String url = "";
        url = AppHttpOpenUrl.getUrl("Legalinfo/view");
        HashMap<String, String> bug = new HashMap<>();
        bug.put("village_id", village_id);
        bug.put("li_id", li_id);
        bug.put("token", onLine_token);
        // The parameter map is passed through setHashMap before sending, and the returned map
        // replaces it.
        bug = AppHttpOpenUrl.setHashMap(bug);
        UtilTools.doThead(mHandle, url, bug);
    }

    private void getData(String jsonString) {
        // An empty body is ignored, and parse errors are logged, leaving the screen unchanged.
        if (TextUtils.isEmpty(jsonString)) return;
        try {
            JSONObject json = JSON.parseObject(jsonString);
            String status = json.getString("status");
            // Only status "0" stores the result and builds the layout.
            if ("0".equals(status)) {
                content = json.getString("result");
                mainLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mainLayout() {

        JSONObject json = JSON.parseObject(content);
        JSONObject li = json.getJSONObject("legalinfo");
        JSONObject lir = json.getJSONObject("legalinforeply");
        int cou = Integer.parseInt(li.getString("count"));
        if (cou > 0) {
            JSONObject vo = li.getJSONObject("vo");
            contentTv.setText(vo.getString("li_content"));
            // The server's li_title is used if it is non-empty and not the text "null". Otherwise
            // the intent's li_title is tried under the same test, and if both fail the title view
            // is hidden. TextUtils.isEmpty already covers null, so the later null check never
            // decides anything.
            if (TextUtils.isEmpty(vo.getString("li_title")) || vo.getString("li_title") == null || "null".equals(vo.getString("li_title")))
                if (TextUtils.isEmpty(li_title) || li_title == null || "null".equals(li_title)) {
                    titleTv.setVisibility(View.GONE);
                } else {
                    titleTv.setText(li_title);
                }
            else

                titleTv.setText(vo.getString("li_title"));
            // li_time is shown in the yyyy-MM-dd HH:mm format produced by dateUtils.
            time_tv.setText(dateUtils.getDateToString(vo.getString("li_time"), "yyyy-MM-dd HH:mm"));
            String imageStirng = li.getString("piclist2");
            // The picture count sits inside the piclist2 object, while imageStirng holds the whole
            // object as text for picFileList.
            int imageCount = Integer.parseInt(li.getJSONObject("piclist2").getString("count"));
            if (imageCount > 0) {
                ParentBusiness.context = context;
                List<Map<String, String>> finalDataList = new ArrayList<>();
                // Each row of piclist2.list becomes a map built from its jf_id and jf_urlpath
                // fields.
                finalDataList = ParentBusiness.picFileList(imageStirng, "list", "jf_id", "jf_urlpath");
                PicAdapter imageAdapter = new PicAdapter(finalDataList, context, new PicAdapter.ViewClick() {
                    @Override
                    public void itemClick(View v) {
                        // The tapped picture's tag alone is opened in the image viewer.
                        String imageString = v.getTag().toString();
                        Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                        intent.putExtra("img", imageString);
                        startActivity(intent);
                    }
                });
                listViewPic.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
            }

        }

        // The reply is filled whenever its own count is positive, whatever the question count.
        if (Integer.parseInt(lir.getString("count")) > 0) {
            JSONObject vo = lir.getJSONObject("vo");
            contentRTv.setText(vo.getString("lir_content"));
            try {
                titleLabelRTv.setText("在线律师回复:");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String imageStirng = lir.getString("piclist2");
            int imageCount = Integer.parseInt(lir.getJSONObject("piclist2").getString("count"));
            if (imageCount > 0) {
                ParentBusiness.context = context;
                final List<Map<String, String>> finalDataListr = ParentBusiness.picFileList(imageStirng, "list", "jf_id", "jf_urlpath");
                PicAdapter imageAdapter = new PicAdapter(finalDataListr, context, new PicAdapter.ViewClick() {
                    @Override
                    public void itemClick(View v) {
                        // The tag is sent as the starting position. All reply pictures are joined
                        // with "|" from each row's top_pic; for example, three rows a, b and c
                        // give a|b|c.
                        String position = v.getTag().toString();
                        String imageString = "";
                        for (int i = 0; i < finalDataListr.size(); i++) {
                            if (i < finalDataListr.size() - 1) {
                                imageString = imageString + finalDataListr.get(i).get("top_pic") + "|";
                            } else {
                                imageString = imageString + finalDataListr.get(i).get("top_pic");
                            }
                        }
                        Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                        intent.putExtra("img", imageString);
                        intent.putExtra("position", position);
                        context.startActivity(intent);

                    }
                });
                rListViewPic.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Created as a field initializer, so it exists before onCreate calls getThead. A status other
     * than "0" shows a short toast instead of content.
     */
    Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bb = msg.getData();
            String status = bb.getString("status");
            String msg1 = bb.getString("msg");
            if ("0".equals(status)) {
                String dataS = bb.getString("data");
                getData(dataS);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
