/*
 * Shows one financial record of a village. onCreate reads the village id, record id and village
 * title from the launching intent, and getThead sends the two ids with the stored token to the
 * Yeweihuioafinancial/view endpoint. The reply comes back through mHandle to getData, which
 * unwraps the result into two JSON strings held in fields, financialContent and financialPicList.
 * Only then does it call mainLoyout, which fills the text views and, when the picture count is
 * positive, a picture list whose taps open SpaceImageDetailActivity. Any exception in parsing or
 * layout is caught in getData and shows the error view, whose button repeats the request.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiOaFinancialViewActivity extends Activity{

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
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.financial_pic)
    MyListView financialPic;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.money_tv)
    TextView moneyTv;

    Context context;
    /**
     * Request ids default to "0" but are replaced by the intent extras in onCreate; getStringExtra
     * yields null for an absent extra, and that null is then what goes into the request map.
     */
    String f_id = "0";
    String village_id = "0";
    /**
     * Raw JSON of the record (result.vo) and of its pictures (result.piclist2); getData sets both
     * before calling mainLoyout, which parses them, so mainLoyout must not run earlier.
     */
    String financialContent = "";
    String financialPicList = "";
    String village_title = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yeweihui_oafinancial_view_activity_layout);

        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this);
        context=this;
        Intent intent = getIntent();
        if (intent!=null){
           village_id = intent.getStringExtra("village_id");
            f_id = intent.getStringExtra("f_id");
            village_title = intent.getStringExtra("village_title");
        }else {
            backBtn.callOnClick();
        }
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The error view's button repeats the same request with the same ids.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        getThead();
    }

    /**
     * Parses financialContent for title, class, amount, time and text. An f_class of "1" selects
     * the first pair of labels and prefixes the amount with "+"; any other value, including a
     * missing one, selects the second pair and "-", so an f_money of 120 shows as +120 or -120.
     */
    private void mainLoyout() {
        JSONObject  jsonObject =JSON.parseObject(financialContent);
         titleTv.setText(jsonObject.getString("f_title"));
            if ("1".equals(jsonObject.getString("f_class"))){
                typeTv.setText("收入");
                topTitle.setText("财务收入详情");
                moneyTv.setText("+"+jsonObject.getString("f_money"));
            }else {
                typeTv.setText("支出");
                topTitle.setText("财务支出详情");
                moneyTv.setText("-"+jsonObject.getString("f_money"));
            }
            // f_time is handed to dateUtils together with a yyyy-MM-dd pattern.
            timeTv.setText(dateUtils.getDateToString(jsonObject.getString("f_time"),"yyyy-MM-dd"));
            contentTv.setText(jsonObject.getString("f_content"));
         // Integer.parseInt throws if count is missing or not a number; that exception reaches the
         // catch in getData and shows the error view. A count of zero or less leaves the picture
         // list without an adapter.
         int finalNum = Integer.parseInt(ParentBusiness.getJsonKeyString(context,financialPicList, "count"));
        if (finalNum>0){
            List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(financialPicList, "list");
            PicAdapter adapter = new PicAdapter( finalDataList, context,new PicAdapter.ViewClick() {
                @Override
                public void itemClick(View v) {
                    // The tapped view's tag becomes the position extra, and all picture URLs are
                    // joined with "|" in list order, so top_pic values a, b and c give "a|b|c"
                    // with no separator after the last.
                    String tag = v.getTag().toString();
                    String img = "";
                    for (int i = 0; i <finalDataList.size() ; i++) {
                        if (i<finalDataList.size()-1){
                            img +=finalDataList.get(i).get("top_pic")+"|";
                        }else {
                            img +=finalDataList.get(i).get("top_pic");
                        }

                    }
                    Intent intent = new Intent(context,SpaceImageDetailActivity.class);
                    intent.putExtra("img",img);
                    intent.putExtra("position",tag);
                    context.startActivity(intent);
                }
            });
            financialPic.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            Utils.changeList(financialPic, adapter);
        }
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and may touch views. The bundle status is checked here; the body carries a second status,
     * which getData checks.
     */
    Handler mHandle=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The empty layout is hidden before the status check, so a failed request shows only a
            // toast.
            emptyLayout.hide();
            Bundle bundle=msg.getData();
            String status= bundle.getString("status");
            String msgError=bundle.getString("msg");
            if("0".equals(status)){
                String data=bundle.getString("data");
                getData(data);
            }else{
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getThead() {
        // The token comes from shared preferences and is empty when none is stored.
        String token= SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Yeweihuioafinancial/view");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id",village_id);
        hashMap.put("f_id",f_id);
        hashMap.put("token", token);
        HashMap<String,String> map=AppHttpOpenUrl.setHashMap(hashMap);
        // mHandle is the reply target; the handler reads status, msg and data from the message
        // bundle.
        UtilTools.doThead(mHandle,url,map);
    }

    private void getData(String data) {
        // An empty body returns silently and leaves the views as they were.
        if (TextUtils.isEmpty(data)){
            return;
        }
        try{
            JSONObject  jsonObject =JSON.parseObject(data);
            String status=jsonObject.getString("status");
            if("0".equals(status)){
                JSONObject results=jsonObject.getJSONObject("result");
                financialContent=results.getString("vo");
                financialPicList=results.getString("piclist2");
                mainLoyout();
            }else{
                // A non-zero body status shows the server's msg in a dialog and leaves both JSON
                // fields unchanged.
                DialogUtils.showMyDialog(context, "提示", jsonObject.getString("msg"), "确定", "", null);
            }
        }catch (Exception e){
            emptyLayout.showError(R.drawable.ic_error,"解析数据错误");
        }

    }
}
