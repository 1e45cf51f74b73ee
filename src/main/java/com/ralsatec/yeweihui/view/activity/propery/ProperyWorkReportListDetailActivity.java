/*
 * Shows one work report: its title, author, avatar, date, text and pictures. init reads village_id
 * and pr_id from the intent and requests the report. mHandle receives the reply, getData checks
 * its status and keeps the result in content, and mainLoyout parses content into the views. A
 * failed parse shows the error view, whose button repeats the request.
 */
package com.ralsatec.yeweihui.view.activity.propery;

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
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PicAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProperyWorkReportListDetailActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    /**
     * Declared as an ImageButton here, so this screen's layout must use that type for top_add.
     */
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_btn)
    CircleImageView imgBtn;
    @BindView(R.id.author_tv)
    TextView authorTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.listView)
    MyListView listView;

    private Context context;
    String village_id = "";
    String content="";
    /**
     * Set from the intent extra that the list screen's item click passes.
     */
    String pr_id = "";


    /**
     * The loading view is hidden before the status is checked; a non-zero status only shows a
     * toast.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgs = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String obj = data.getString("data");
                getData(obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_propery_work_report_detail_layout);
        ButterKnife.bind(this);
        context=this;
        topTitle.setText("工作日志详情");
        init();
    }

    public void init(){
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            pr_id = intent.getStringExtra("pr_id");
        } else {
            backBtn.callOnClick();
        }
        eventView();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        getThead();
    }

    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void getThead() {
        // Read on every request rather than cached, so each retry sends the token currently
        // stored.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Properyreport/view");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("pr_id", pr_id+"");
        params.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandle, url, map);

    }

    /**
     * A non-zero status in the body leaves the screen as it is, without an error view.
     */
    private void getData(String returnStr) {
        if (TextUtils.isEmpty(returnStr)) {
            return;
        }

        try {
            JSONObject jsonObject = JSON.parseObject(returnStr);
            String status = jsonObject.getString("status");

            if ("0".equals(status)) {
                content = jsonObject.getString("result");
                mainLoyout();
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }


    private void mainLoyout(){
        // Expects a "vo" object with the report fields, a "count" value and a "piclist2" object
        // that holds the picture list.
        JSONObject jobj= JSON.parseObject(content);
        JSONObject vo=jobj.getJSONObject("vo");

        title.setText(vo.getString("pr_title"));
        authorTv.setText(vo.getString("users_name"));
        contentTv.setText(vo.getString("pr_content"));
        // dateUtils formats pr_time as a year-month-day string.
        timeTv.setText(dateUtils.getDateToString(vo.getString("pr_time"),"yyyy-MM-dd"));
        try{
            // Any exception while loading the avatar is swallowed; a failed download shows the
            // no_pic image.
            Picasso.with(context).load(vo.getString("users_ico")).error(R.mipmap.no_pic).into(imgBtn);
        }catch (Exception e){}

        String piclist2=jobj.getString("piclist2");
        JSONObject piclist2_obj=jobj.getJSONObject("piclist2");

        ParentBusiness.context=context;
        List<Map<String,String>> list=new ArrayList<>();
        // Pictures appear only when count is above zero; otherwise the list view gets no adapter.
        // picFileList reads the "list" entries of piclist2, using the f_id and file_url field
        // names.
        if(Integer.parseInt(jobj.getString("count"))>0){
            list= ParentBusiness.picFileList(piclist2,"list","f_id","file_url");
            // Tapping a picture does nothing.
            PicAdapter adapter = new PicAdapter(list, context, new PicAdapter.ViewClick() {
                @Override
                public void itemClick(View v) {
                }
            });
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
