/*
 * Shows the cities of one province as a list with a side index bar and floating section headers,
 * and lets the user pick one. onCreate connects the RecyclerView adapter, the SuspensionDecoration
 * and the IndexBar to one shared list, mDatas, and then calls getThead. The server reply comes
 * back through mHandle, and getData parses it into mDatas. Tapping a city does one of two things:
 * it saves the choice to preferences, broadcasts it and closes, or it opens CityDistrictActivity
 * for that city. A receiver for FINISH_BROADCAST also closes this screen when the district screen
 * completes the selection.
 */
package com.ralsatec.yeweihui.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.CityAdapter;
import com.ralsatec.yeweihui.bean.CityBean;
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
 * 选择城市
 */
public class CityActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton btnBack;// 返回按钮
    @BindView(R.id.tv_title)
    TextView tv_title;// 标题
    @BindView(R.id.listView)
    RecyclerView mRv;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.indexBar)
    IndexBar indexBar;

    /**
     * Both values come from the launching intent. province_id goes into the request URL and is
     * forwarded to the district screen. province_name is what gets saved and broadcast as
     * provName, because a city row supplies only the province id.
     */
    private String province_id;
    private String province_name;

    /**
     * Login token from preferences key "ui_token", defaulting to an empty string; it is placed in
     * the request URL path.
     */
    private String token;

    /**
     * Only the value "location" is tested. It sends FINISH_LOCATION instead of FINISH_SELECT and
     * skips the district step for every city.
     */
    private String tag;// 来源标记
    private LinearLayoutManager mManager;
    private CityAdapter mAdapter;
    private SuspensionDecoration mDecoration;
    int p = 1;
    int pCount = 1;
    public Activity context;
    private TextView mTvSideBarHint;
    /**
     * The adapter, the decoration and the index bar all hold this same list. getData refills it in
     * place (clear then addAll) so their references stay valid; replacing the object would leave
     * them showing the old rows.
     */
    private List<CityBean.CityData> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prov);
        ButterKnife.bind(this);
        p = 1;
        pCount = 1;
        context = this;
        province_id = getIntent().getStringExtra("province_id");
        province_name = getIntent().getStringExtra("province_name");
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // 来源标记
        tag = getIntent().getStringExtra("tag");
        tv_title.setText("选择城市");
        // The layout manager is kept in a field because the index bar needs it to scroll the list
        // to a pressed letter.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        mAdapter = new CityAdapter(R.layout.item_prov, mDatas);
        mRv.setAdapter(mAdapter);
        mDecoration = new SuspensionDecoration(this, mDatas);
        mDecoration.setmTitleHeight(DensityUtils.dp2px(this, 23));
        mDecoration.setColorTitleBg(getResources().getColor(R.color.wx_bar_bg));
        mDecoration.setTitleFontSize(DensityUtils.sp2px(this, 14));
        mRv.addItemDecoration(mDecoration);
        // Handles a tap on a city row in one of three branches: a special city, any city under the
        // "location" tag, or the default of drilling down to districts.
        mRv.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // A row whose is_special is "1" is returned at city level whatever the tag is. For
                // example, with tag "select" such a city broadcasts FINISH_SELECT and never opens
                // the district list.
                if (mDatas.get(position).getIs_special().equals("1")) {
                    // 特殊城市：直接保存并返回
                    String cityName = mDatas.get(position).getCity_title();
                    int return_city_id = mDatas.get(position).getCity_id();
                    int return_province_id = mDatas.get(position).getProvince_id();
                    // Ids are stored as strings, so city_id 3 is saved as "3". The province name
                    // comes from the intent, not the row.
                    SharedPreferences.getInstance().putString("province_id", String.valueOf(return_province_id));
                    SharedPreferences.getInstance().putString("city_id", String.valueOf(return_city_id));
                    SharedPreferences.getInstance().putString("cityName", cityName);
                    SharedPreferences.getInstance().putString("provName", province_name);
                    // 发送广播
                    Intent intent = new Intent();
                    // Sent first and without extras. Every screen registered for this action
                    // finishes, and that includes this one through broadcastReceiver.
                    intent.setAction("android.intent.action.FINISH_BROADCAST");
                    sendBroadcast(intent);
                    // 发送广播
                    Intent mIntent = new Intent();
                    mIntent.putExtra("provName", province_name);
                    mIntent.putExtra("city", cityName);
                    mIntent.putExtra("return_province_id", String.valueOf(return_province_id));
                    mIntent.putExtra("return_city_id", String.valueOf(return_city_id));
                    if ("location".equals(tag)) {
                        mIntent.setAction("android.intent.action.FINISH_LOCATION");
                    } else {
                        mIntent.setAction("android.intent.action.FINISH_SELECT");
                    }
                    sendBroadcast(mIntent);
                    CityActivity.this.finish();
                } else if ("location".equals(tag)){// 强制定位标记
                    String cityName = mDatas.get(position).getCity_title();
                    int return_city_id = mDatas.get(position).getCity_id();
                    int return_province_id = mDatas.get(position).getProvince_id();
                    SharedPreferences.getInstance().putString("province_id", String.valueOf(return_province_id));
                    SharedPreferences.getInstance().putString("city_id", String.valueOf(return_city_id));
                    SharedPreferences.getInstance().putString("cityName", cityName);
                    SharedPreferences.getInstance().putString("provName", province_name);
                    // 发送广播
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.FINISH_BROADCAST");
                    sendBroadcast(intent);
                    // 发送广播
                    Intent mIntent = new Intent();
                    mIntent.putExtra("provName", province_name);
                    mIntent.putExtra("city", cityName);
                    mIntent.putExtra("return_province_id", String.valueOf(return_province_id));
                    mIntent.putExtra("return_city_id", String.valueOf(return_city_id));
                    mIntent.setAction("android.intent.action.FINISH_LOCATION");
                    sendBroadcast(mIntent);
                    CityActivity.this.finish();
                } else {// 去到区县列表页
                    Intent intent = new Intent(CityActivity.this, CityDistrictActivity.class);
                    intent.putExtra("province_id", province_id);
                    intent.putExtra("province_name", province_name);
                    intent.putExtra("city_id", String.valueOf(mDatas.get(position).getCity_id()));
                    intent.putExtra("city_name", String.valueOf(mDatas.get(position).getCity_title()));
                    intent.putExtra("tag", tag);
                    startActivity(intent);
                }
            }
        }));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Registered here so that a selection made in CityDistrictActivity, which sends
        // FINISH_BROADCAST, also closes this city list. onDestroy removes the registration.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.FINISH_BROADCAST");
        registerReceiver(broadcastReceiver, intentFilter);

        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
        indexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(false)//索引上是否需要加上头部、尾部的数量,如果需要加上那么索引就和右边的真实位置一一匹配，否则就是去除头部尾部的偏移
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        // 刷新
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.showLoading();
                getThead();
            }
        });
        // The request is started before the network check. When offline, the error view replaces
        // the loading view straight away, but the request is still made.
        emptyLayout.showLoading();
        getThead();
        if (!UtilTools.isNetworkAvailable(context)) {
            emptyLayout.showError(R.drawable.ic_error, "网络连接失败");
        }
    }

    private void getThead() {
        // Parameters are path segments. For example, token "abc" and province_id "11" give
        // "/token/abc/province_id/11", which is appended by AppHttpOpenUrl.getUrl to the
        // "City/index/" route.
        String url = AppHttpOpenUrl.getUrl("City/index/", "/token/" + token + "/province_id/" + province_id);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url);
    }

    /**
     * Receives the reply as a bundle with keys status, msg and data. The empty layout is hidden
     * first, so both branches start from a visible list.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            String data;
            // Only status "0" is handled as success. Any other value, and a missing one, shows the
            // server's msg in the error view.
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, message);
            } else {
                data = bundle.getString("data");
                Log.d("flag", "handleMessage: " + data);
                // Any exception from parsing is caught and dropped. A reply in an unexpected shape
                // therefore leaves the previous rows on screen, with no error shown.
                try {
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
        // The data string must be a JSON object with a "result" object. That object is turned back
        // into text with fastjson and then mapped onto CityBean through GsonUtils.
        JSONObject jsonObj = JSON.parseObject(json);
        String result = jsonObj.getJSONObject("result").toJSONString();
        CityBean cityBean = GsonUtils.jsonToBean(result, CityBean.class);
        // The count field, not the list length, decides between list and empty view. If count is
        // above 0 but the list is null or empty, mDatas keeps its old rows and the views are still
        // refreshed.
        if (cityBean.getCount() > 0) {
            List<CityBean.CityData> list = cityBean.getList();
            if (null != list && list.size() > 0) {
                mDatas.clear();
                mDatas.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
            // The index bar builds its letters from the same list and is redrawn. The decoration
            // is given the list again so its section headers match the new rows.
            indexBar.setmSourceDatas(mDatas).invalidate();
            mDecoration.setmDatas(mDatas);
        } else {
            emptyLayout.showEmpty();
        }
    }

    // 接收关闭广播
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset to null keep the receiver from being unregistered twice.
        if (null != broadcastReceiver) {
            context.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }
}
