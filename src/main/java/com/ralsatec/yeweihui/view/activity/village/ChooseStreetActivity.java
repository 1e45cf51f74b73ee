/*
 * Shows the streets under a chosen province, city and optional parent division, and returns the
 * tapped one to the caller. onCreate binds the views and calls initData. initData reads the ids
 * from the launching Intent, sets up the list with its click and retry handlers, then starts a
 * request through getThead. The reply arrives as a Message on mHandle, which passes the JSON text
 * to getData to fill modelList and the adapter together. A tap reads the row from modelList by
 * position and finishes with RESULT_OK.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.bean.DistrictBean;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.GsonUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.viewholder.ChooseStreetListViewHolder;

import java.util.ArrayList;
import java.util.List;

//选择街道/
public class ChooseStreetActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.closetn)
    ImageButton closetn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.payto)
    ImageButton payto;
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
    @BindView(R.id.erv)
    EasyRecyclerView erv;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Holds the same rows as the adapter so that a clicked position can be read back here; getData
     * appends each new list to both.
     */
    List<DistrictBean.DistrictData> modelList = new ArrayList<>();
    RecyclerArrayAdapter<DistrictBean.DistrictData> adapter;

    private String token;

    String province_id;
    String city_id;
    String gov_id;
    String gov_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_street);
        ButterKnife.bind(this);
        topTitle.setText("选择街道");
        initData();
    }

    private void initData() {
        // Token saved under ui_token, or an empty string if none is stored; it becomes a path
        // segment of the request URL.
        token = SharedPreferences.getInstance().getString("ui_token", "");

        province_id = getIntent().getStringExtra("province_id");
        city_id = getIntent().getStringExtra("city_id");

        // gov_id is taken only when the extra is non-empty; otherwise it is set to an empty
        // string, so this URL segment is never the text null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("gov_id"))) {
            gov_id = getIntent().getStringExtra("gov_id");
            gov_title = getIntent().getStringExtra("gov_title");
        } else {
            gov_id = "";// 镇id  第一个就为空
            gov_title = "";
        }

        erv.setLayoutManager(new LinearLayoutManager(this));
        erv.setAdapter(adapter = new RecyclerArrayAdapter<DistrictBean.DistrictData>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChooseStreetListViewHolder(parent);
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent in = new Intent();
                // Appending an empty string turns the id into a String whatever its type, so the
                // caller can read it with getStringExtra.
                in.putExtra("street_gov_id", modelList.get(position).getGov_id() + "");
                in.putExtra("street_gov_title", modelList.get(position).getGov_title());
                setResult(RESULT_OK, in);
                finish();
            }
        });

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                getThead();
            }
        });
        // The loading view is shown before the request and hidden by mHandle when the reply
        // arrives; without a network the error view replaces it straight after the call.
        emptyLayout.showLoading();//默认显示加载
        getThead();

        if (!UtilTools.isNetworkAvailable(this)) {
            emptyLayout.showError(R.drawable.ic_error, "网络连接失败");
        }
    }

    private void getThead() {
        // With token abc, province 1, city 2 and an empty gov_id this gives
        // /token/abc/province_id/1/city_id/2/gov_pid//gov_class/3; per the trailing comment, class
        // 3 is the street level.
        String url = "/token/" + token
                + "/province_id/" + province_id
                + "/city_id/" + city_id
                + "/gov_pid/" + gov_id
                + "/gov_class/3";//1(城市)->2(区县)->3(街道)->4(小区)

        url = AppHttpOpenUrl.getUrl("Gov/index/", url);

        // The loop flag is set to true before every request, retries included; doThead receives
        // mHandle so that the reply comes back to handleMessage.
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url);
    }

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds the activity (the main thread) and may touch views. Status 0 means success; any other
     * status shows the server's msg on the error view.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bud = msg.getData();
            String status = bud.getString("status");
            String msg1 = bud.getString("msg");
            if ("0".equals(status)) {
                String data = bud.getString("data");
                // An exception thrown while parsing in getData is caught here, so the handler
                // returns with the loading view hidden and no error shown.
                try {
                    Log.d("flag", "handleMessage: " + data);
                    getData(data);
                } catch (Exception e) {
                }
            } else {
                emptyLayout.showError(R.drawable.ic_error, msg1);
            }
        }
    };

    private void getData(String jsonString) {
        DistrictBean schooListResult = null;

        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonString);
        // Only the result object is serialised again and mapped onto DistrictBean with Gson; if
        // result is missing, toJSONString is called on null and throws, which the handler catches.
        schooListResult = GsonUtils.jsonToBean(jsonObject.getJSONObject("result").toJSONString(), DistrictBean.class);
        // A count of 0 or less shows the empty view; a positive count with a null or empty list
        // clears the adapter and adds nothing.
        if (schooListResult.getCount() > 0) {
            adapter.clear();
            List<DistrictBean.DistrictData> list = schooListResult.getList();
            if (list != null && list.size() > 0) {
                modelList.addAll(list);
                adapter.addAll(list);
            }
        } else {
            emptyLayout.showEmpty();
        }

    }

    @OnClick({R.id.backBtn})
    public void onViewClicked() {
        finish();
    }
}
