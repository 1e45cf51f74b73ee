/*
 * Shows one village record. getThead posts village_id, c_id and the stored token, and mHandle
 * receives the reply. getData then pulls the vo object and the piclist2 picture list out of
 * result, and mainLoyout fills the text views and the picture list from them. chapterContent and
 * chapterPicList carry those two JSON strings from getData to mainLoyout. Tapping a picture opens
 * SpaceImageDetailActivity with every picture address and the tapped position; reply errors end in
 * a toast, a dialog or the error view, whose retry button repeats the request.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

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
import android.widget.ScrollView;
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
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterViewActivity extends Activity {
    /**
     * Defaults that onCreate overwrites from the intent extras.
     */
    String c_id = "0";
    String village_id = "0";
    /**
     * JSON text of result.vo, set by getData just before mainLoyout parses it.
     */
    String chapterContent = "";
    /**
     * JSON text of result.piclist2, read for its count field and its list array.
     */
    String chapterPicList = "";
    String village_title = "";
    Context context;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.pepole_tv)
    TextView pepoleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.chapter_pic)
    MyListView chapterPic;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yeweihui_chapter_view_activity_layout);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
           c_id= intent.getStringExtra("c_id");
            village_title = intent.getStringExtra("village_title");

        }else{
            backBtn.callOnClick();
        }

        /*
         * 返回事件
         * */
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });

        getThead();
    }
    /**
     * Must run after getData has set chapterContent and chapterPicList. A missing field or a bad
     * number throws here, and getData turns that into the error view.
     */
    private void mainLoyout(){
        JSONObject json = JSON.parseObject(chapterContent);
        titleTv.setText(json.getString("c_title"));
        // A c_type of "2" picks one label and title pair; any other value, including a missing
        // one, gets the other pair.
        if("2".equals(json.getString("c_type"))){
            typeTv.setText("外部用章");
            topTitle.setText("外部用章详情");
        }else{
            typeTv.setText("内部用章");
            topTitle.setText("内部用章详情");
        }

        pepoleTv.setText("用章：" + json.getString("c_pepole"));
        // c_time goes through dateUtils with a yyyy-MM-dd pattern, so only the date part is shown.
        timeTv.setText(dateUtils.getDateToString(json.getString("c_time"), "yyyy-MM-dd"));
        contentTv.setText(json.getString("c_content"));

        ParentBusiness.context = context;
        List<String> keyMaps = new ArrayList<>();
        // Pictures are listed only when count is above 0; otherwise the picture list gets no
        // adapter.
        if(Integer.parseInt(ParentBusiness.getJsonKeyString(context,chapterPicList,"count")) > 0) {
            /*
             * 获取图片列表
             * */
            final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(chapterPicList, "list");
            PicAdapter picAdapter = new PicAdapter(finalDataList, context, new PicAdapter.ViewClick() {
                @Override
                public void itemClick(View view) {
                    // The tapped item's tag holds its position, which is passed on as a string.
                    String piccontent = view.getTag().toString();
                    String bigPicStr = "";
                    // Joins every top_pic with "|" and leaves no trailing separator; for pictures
                    // a, b and c the result is a|b|c.
                    for (int i = 0; i < finalDataList.size(); i++) {
                        if (i < finalDataList.size() - 1) {
                            bigPicStr += finalDataList.get(i).get("top_pic") + "|";
                        } else {
                            bigPicStr += finalDataList.get(i).get("top_pic");
                        }
                    }

                    Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                    intent.putExtra("img", bigPicStr);
                    intent.putExtra("position", piccontent);
                    context.startActivity(intent);

                }
            });
            chapterPic.setAdapter(picAdapter);
            picAdapter.notifyDataSetChanged();
            Utils.changeList(chapterPic, picAdapter);
        }
    }
    /**
     * Reads the token on each call, so a retry uses the value stored at that moment. The form
     * fields go through AppHttpOpenUrl.setHashMap before the request is sent.
     */
    private void getThead(){
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Chapter/view");
        HashMap<String,String>map = new HashMap<>();
        map.put("village_id",village_id);
        map.put("c_id",c_id);
        map.put("token",token);
        HashMap<String,String>textMap = AppHttpOpenUrl.setHashMap(map);
        //文本线程
        UtilTools.doThead(mHandle,url,textMap);
    }
    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden before each reply is handled, so a retry clears the earlier error.
            emptyLayout.hide();
            Bundle bundle = msg.getData();

            String status = bundle.getString("status");
            String msgContent = bundle.getString("msg");
            if ("0".equals(status)) {
                String themeInfo = bundle.getString("data");
                getData(themeInfo);
            } else{
                // A failed request only shows a toast, and the screen keeps whatever it showed
                // before.
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Success is checked twice: first the bundle status in mHandle, then the status field inside
     * this JSON. An inner status of "0" reads result.vo and result.piclist2 and builds the screen;
     * any other status shows the server msg in a dialog. Empty data does nothing.
     */
    private void getData(String themeInfo) {
        if(TextUtils.isEmpty(themeInfo))return;
        try {
            JSONObject json = JSON.parseObject(themeInfo);
            String status = json.getString("status");
            if("0".equals(status)){
                JSONObject result = json.getJSONObject("result");
                chapterContent = result.getString("vo");
                chapterPicList = result.getString("piclist2");
                mainLoyout();
            }else{
                DialogUtils.showMyDialog(context,"提示",json.getString("msg"),"确定","",null);
            }
        }catch (Exception e){
            // Also catches failures thrown from mainLoyout, so a bad field shows this error along
            // with its retry button.
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        };

    }

}
