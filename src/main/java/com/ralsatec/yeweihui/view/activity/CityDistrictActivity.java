/*
 * Shows the districts of one city as an indexed list loaded from the server, and ends the location
 * selection when one is tapped. Province and city ids, their names and the source tag arrive from
 * CityActivity's intent. getThead requests the list, mHandle receives the reply, and getData fills
 * mDatas, which the adapter, the section-header decoration and the index bar all share. A tap
 * saves the choice to preferences, sends FINISH_BROADCAST so CityActivity closes, broadcasts the
 * selection and finishes. The back button closes the screen through the @OnClick method.
 */
package com.ralsatec.yeweihui.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.CityDistrictAdapter;
import com.ralsatec.yeweihui.bean.DistrictBean;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.utils.GsonUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区县
 */
public class CityDistrictActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;// 返回按钮
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.listView)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Login token from preferences key "ui_token"; it is placed in the request URL path together
     * with city_id.
     */
    private String token;
    private String province_id;
    private String province_name;
    private String city_id;
    /**
     * Names come from the intent because a district row supplies only ids and its own title. They
     * are saved and broadcast with the district.
     */
    private String city_name;
    private LinearLayoutManager mManager;
    private CityDistrictAdapter mAdapter;
    private SuspensionDecoration mDecoration;
    int p = 1;
    int pCount = 1;
    public Activity context;
    private TextView mTvSideBarHint;
    /**
     * The value "location" makes the selection broadcast FINISH_LOCATION; any other value,
     * including none, gives FINISH_SELECT.
     */
    private String tag;// 来源标记
    /**
     * Shared with the adapter, the decoration and the index bar. getData refills it in place, so
     * those holders stay in step without being given a new list.
     */
    private List<DistrictBean.DistrictData> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_district);
        ButterKnife.bind(this);
        p = 1;
        pCount = 1;
        context = this;
        city_id = getIntent().getStringExtra("city_id");
        city_name = getIntent().getStringExtra("city_name");
        province_id = getIntent().getStringExtra("province_id");
        province_name = getIntent().getStringExtra("province_name");

        token = SharedPreferences.getInstance().getString("ui_token", "");
        // 来源标记
        tag = getIntent().getStringExtra("tag");
        tvTitle.setText("选择区域");
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        mAdapter = new CityDistrictAdapter(R.layout.item_prov, mDatas);
        mRv.setAdapter(mAdapter);
        mDecoration = new SuspensionDecoration(this, mDatas);
        mDecoration.setmTitleHeight(DensityUtils.dp2px(this, 23));
        mDecoration.setColorTitleBg(getResources().getColor(R.color.wx_bar_bg));
        mDecoration.setTitleFontSize(DensityUtils.sp2px(this, 14));
        mRv.addItemDecoration(mDecoration);
        mRv.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Ids come from the tapped row and names from the intent. The district id goes
                // only into the broadcast, as return_gov_id; preferences store just the district
                // name alongside the province and city ids.
                String districtName = mDatas.get(position).getGov_title();
                int return_district_id = mDatas.get(position).getGov_id();
                int return_city_id = mDatas.get(position).getCity_id();
                int return_province_id = mDatas.get(position).getProvince_id();
                SharedPreferences.getInstance().putString("province_id", String.valueOf(return_province_id));
                SharedPreferences.getInstance().putString("city_id", String.valueOf(return_city_id));
                SharedPreferences.getInstance().putString("districtName", districtName);
                SharedPreferences.getInstance().putString("cityName", city_name);
                SharedPreferences.getInstance().putString("provName", province_name);

                // 发送广播
                Intent intent = new Intent();
                // CityActivity is registered for this action, so sending it closes the city list
                // that is still under this screen.
                intent.setAction("android.intent.action.FINISH_BROADCAST");
                sendBroadcast(intent);
                // 发送广播
                Intent mIntent = new Intent();
                mIntent.putExtra("provName", province_name);
                mIntent.putExtra("city", city_name);
                mIntent.putExtra("districtName", districtName);
                mIntent.putExtra("return_province_id", String.valueOf(return_province_id));
                mIntent.putExtra("return_city_id", String.valueOf(return_city_id));
                mIntent.putExtra("return_gov_id", String.valueOf(return_district_id));
                // Chooses the same action that CityActivity would use for this tag, so a single
                // listener receives both city-level and district-level selections.
                if ("location".equals(tag)) {
                    mIntent.setAction("android.intent.action.FINISH_LOCATION");
                } else {
                    mIntent.setAction("android.intent.action.FINISH_SELECT");
                }
                sendBroadcast(mIntent);
                CityDistrictActivity.this.finish();

            }
        }));

        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
        indexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(false)//索引上是否需要加上头部、尾部的数量,如果需要加上那么索引就和右边的真实位置一一匹配，否则就是去除头部尾部的偏移
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

        // Retry shows the loading state again and repeats the request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.showLoading();
                getThead();
            }
        });
        // The request is issued before the network check. When offline, the error view overwrites
        // the loading view, but the request still goes out.
        emptyLayout.showLoading();
        getThead();
        if (!UtilTools.isNetworkAvailable(context)) {
            emptyLayout.showError(R.drawable.ic_error, "网络连接失败");
        }
    }

    private void getThead() {
        // The gov_pid and gov_class segments are fixed. For example, token "abc" and city_id "101"
        // give "/token/abc/city_id/101/gov_pid/0/gov_class/4" on the "Gov/index/" route.
        String url = AppHttpOpenUrl.getUrl("Gov/index/", "/token/" + token + "/city_id/" + city_id + "/gov_pid/0/gov_class/4");
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url);
    }

    /**
     * The empty layout is hidden first. Only status "0" leads to parsing; any other status, or
     * none, shows msg as an error.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            String data;
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, message);
            } else {
                data = bundle.getString("data");
                // Parse failures are caught and dropped, so a malformed reply keeps the previous
                // rows with no error view.
                try {
                    Log.d("flag", "handleMessage: " + data);
                    getData(data);
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * 解析
     *
     * @param json
     */
    private void getData(String json) {
        // Expects a JSON object holding a "result" object. That object is turned back into text
        // and mapped onto DistrictBean with GsonUtils.
        JSONObject jsonObj = JSON.parseObject(json);
        String result = jsonObj.getJSONObject("result").toJSONString();
        DistrictBean districtBean = GsonUtils.jsonToBean(result, DistrictBean.class);
        // The count field decides between list and empty view. A positive count with an empty list
        // refreshes the views over the old rows.
        if (districtBean.getCount() > 0) {
            List<DistrictBean.DistrictData> list = districtBean.getList();
            if (null != list && list.size() > 0) {
                mDatas.clear();
                mDatas.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
            indexBar.setmSourceDatas(mDatas).invalidate();
            mDecoration.setmDatas(mDatas);
        } else {
            emptyLayout.showEmpty();
        }
    }


    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        finish();
    }
}
