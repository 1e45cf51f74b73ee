/*
 * Shows one street-service item with its author, date, rich-text body, picture list and replies.
 * onCreate binds the views, reads the three ids from the launching intent and calls getThead,
 * which posts a request through UtilTools.doThead with mHandle as the reply target. The handler
 * hides the loading layout and passes the returned data to getData. getData stores the
 * streetservice and streetservicereplay JSON strings in fields, then calls mainLoyout to fill the
 * header, pictures and replies from them. Every parsing step runs inside getData's try block, so
 * malformed or incomplete data ends in the error layout rather than a crash.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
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
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PicAdapter;
import com.ralsatec.yeweihui.adapter.streetservice.StreetServiceReplayAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowStreetserviceActivity extends BaseActivity {

    /**
     * Request ids start empty, but getStringExtra returns null when an extra is absent, so a
     * missing id replaces the empty default with null.
     */
    String village_id = "";
    String gov_id = "";
    String ss_id = "";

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
    /**
     * Not bound by annotation; eventView looks it up with the same id as topPic, and the picture
     * loader writes into this reference.
     */
    CircleImageView top_pic;
    @BindView(R.id.ss_title)
    TextView ssTitle;
    @BindView(R.id.top_pic)
    CircleImageView topPic;
    @BindView(R.id.img_liner01)
    LinearLayout imgLiner01;
    @BindView(R.id.ss_author)
    TextView ssAuthor;
    @BindView(R.id.ss_time)
    TextView ssTime;
    @BindView(R.id.ss_content)
    TextView ssContent;
    @BindView(R.id.listSSpic)
    MyListView listSSpic;
    @BindView(R.id.ssreplayListView)
    MyListView ssreplayListView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    String content = "";

    /**
     * Raw JSON for the item and for its replies, written by getData before mainLoyout reads them.
     */
    String streetserviceString = "";
    String streetservicereplay = "";

    /**
     * Created during activity construction on the main thread, so its messages are handled there
     * and may touch views. The bundle's status must be exactly "0"; anything else, null included,
     * only shows a toast and leaves the body unfilled.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden for every reply, so neither outcome leaves the loading layout on screen.
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgInfo = b.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String json = b.getString("data");
                getData(json);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showstreetservice_layout);
        // Must come before eventView and the title text, since both use bound fields.
        ButterKnife.bind(this);

        context = this;

        eventView();

        Intent it = getIntent();
        if (it != null) {
            village_id = it.getStringExtra("village_id");
            gov_id = it.getStringExtra("gov_id");
            ss_id = it.getStringExtra("ss_id");
        }

        topTitle.setText("街道服务");

        // Runs last so the request carries the ids read above.
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        top_pic = (CircleImageView) findViewById(R.id.top_pic);
    }

    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Streetservice/view");

        HashMap<String, String> parMap = new HashMap<String, String>();
        parMap.put("village_id", village_id);
        parMap.put("gov_id", gov_id);
        parMap.put("ss_id", ss_id);
        parMap.put("token", ui_token);
        HashMap<String, String> parmentMap = AppHttpOpenUrl.setHashMap(
                parMap);
        // The result comes back asynchronously through mHandle, not as a return value.
        UtilTools.doThead(mHandle, url, parmentMap);
    }

    private void getData(String json) {
        // An empty body shows the empty state; a body whose own status is not "0" is ignored and
        // the screen stays blank.
        if (TextUtils.isEmpty(json)) {
            emptyLayout.showEmpty();
            return;
        }
        try {
            JSONObject jsobj = JSON.parseObject(json);
            String status = jsobj.getString("status");
            if ("0".equals(status)) {
                JSONObject comObj = jsobj.getJSONObject("result");

                streetserviceString = comObj.getString("streetservice");
                streetservicereplay = comObj.getString("streetservicereplay");

                // Called inside the try, so a missing key, a null count or a bad number in either
                // section is caught below and shown as a parse error.
                mainLoyout();
            }
        } catch (Exception e) {
            e.printStackTrace();
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    private void mainLoyout() {
        getStreetVoLayout();
        getStreetserviceReplay();
    }

    /**
     * Fills the header from the vo object and the picture list from piclist2; a missing vo throws
     * and reaches getData's handler.
     */
    private void getStreetVoLayout() {

        JSONObject jsobj = JSON.parseObject(streetserviceString);

        JSONObject voObj = jsobj.getJSONObject("vo");
        ssAuthor.setText(voObj.getString("vm_name"));
        ssTitle.setText(voObj.getString("ss_title"));

        // A failed load shows the no_pic image instead.
        Picasso.with(context).load(voObj.getString("top_pic")).error(R.mipmap.no_pic).into(top_pic);
        // ss_content is HTML, so its tags are rendered as styled text rather than shown literally.
        Spanned sp = Html.fromHtml(voObj.getString("ss_content"));
        ssContent.setText(sp);
        ssTime.setText(dateUtils.getDateToString(voObj.getString("ss_time"), "yyyy-MM-dd"));

        final String piclistString = jsobj.getString("piclist2");
        // ParentBusiness keeps the context in a static field; it is set here to this activity
        // before picFileList runs.
        ParentBusiness.context = context;
        List<Map<String, String>> finalDataList = new ArrayList<Map<String, String>>();
        finalDataList = ParentBusiness.picFileList(piclistString, "list", "jf_id", "jf_urlpath");
        // A final alias so the click listener can read the same list.
        final List<Map<String, String>> valueArrayData = finalDataList;
        PicAdapter testAdapter = new PicAdapter(finalDataList, context, new PicAdapter.ViewClick() {
            @Override
            public void itemClick(View view) {
                // The tapped item's tag is forwarded as the starting position for the full-screen
                // viewer.
                String tag = view.getTag().toString();
                String imgurl = "";
                // Joins every item's top_pic with "|" and no trailing separator: three items a, b,
                // c give "a|b|c", and an empty list gives an empty string.
                for (int i = 0; i < valueArrayData.size(); i++) {
                    if (i < valueArrayData.size() - 1) {
                        imgurl += valueArrayData.get(i).get("top_pic") + "|";
                    } else {
                        imgurl += valueArrayData.get(i).get("top_pic");
                    }
                }

                Intent it = new Intent(context, SpaceImageDetailActivity.class);
                it.putExtra("img", imgurl);
                it.putExtra("position", tag);
                context.startActivity(it);
            }
        });
        listSSpic.setAdapter(testAdapter);
        testAdapter.notifyDataSetChanged();

        Utils.changeList(listSSpic, testAdapter);
    }

    private void getStreetserviceReplay() {

        // count arrives as a string. A count of 0 leaves the reply list without an adapter, and a
        // missing or non-numeric count throws into getData's catch.
        String count = JSON.parseObject(streetservicereplay).getString("count");
        if (Integer.parseInt(count) > 0) {
            List<Map<String, String>> replayList = new ArrayList<Map<String, String>>();
            replayList = ParentBusiness.dataMakeJsonToArray(streetservicereplay, "list");

            StreetServiceReplayAdapter adapter = new StreetServiceReplayAdapter(
                    context, replayList, new ViewBtnClickInterface() {
                // Clicks on reply rows have no effect.
                @Override
                public void clickResult(View view) {

                }
            });
            ssreplayListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

}
