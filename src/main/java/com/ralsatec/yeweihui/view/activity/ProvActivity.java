/*
 * Lists provinces in a RecyclerView with floating section headers and a side index bar, and opens
 * CityActivity for the tapped province. onCreate wires the adapter, the decoration and the index
 * bar to one shared list, mDatas, and getThead then requests "Province/index/" with the stored
 * token. mHandle hands the reply to getData, which refills mDatas in place and refreshes all three
 * views. A broadcast with action "android.intent.action.FINISH_BROADCAST" closes the screen; its
 * receiver is registered in onCreate and removed in onDestroy.
 */
package com.ralsatec.yeweihui.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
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
import com.ralsatec.yeweihui.adapter.ProvAdapter;
import com.ralsatec.yeweihui.bean.ProvBean;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.model.Prov;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.utils.GsonUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 省页面
 */
public class ProvActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.listView)
    RecyclerView mRv;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    private ProgressDialog loading;
    private ArrayAdapter arrayAdapter = null;
    /**
     * Set to this in onCreate; onDestroy unregisters the receiver through it.
     */
    public Activity context;
    @BindView(R.id.indexBar)
    IndexBar indexBar;

    private TextView mTvSideBarHint;
    private LinearLayoutManager mManager;
    private List<String> provsName;
    private List<Prov> provs;
    private SuspensionDecoration mDecoration;
    String tag;

    /**
     * Reset to 1 in onCreate and not sent with the province request.
     */
    int p = 1, pCount = 1;

    /**
     * The adapter and the decoration receive this exact list in onCreate, so it must be changed in
     * place and never reassigned, or they would keep the old list.
     */
    private List<ProvBean.ProvData> mDatas = new ArrayList<>();
    private ProvAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prov);
        ButterKnife.bind(this);
        p = 1;
        pCount = 1;
        context = this;
        tv_title.setText("选择城市");
        // The "tag" extra is passed unchanged to CityActivity and is null when absent.
        tag = getIntent().getStringExtra("tag");
        mManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mManager);
        mAdapter = new ProvAdapter(R.layout.item_prov, mDatas);
        mRv.setAdapter(mAdapter);
        mDecoration = new SuspensionDecoration(this, mDatas);
        // Header height and font size are converted from dp and sp into pixels for the current
        // screen.
        mDecoration.setmTitleHeight(DensityUtils.dp2px(this, 23));
        mDecoration.setColorTitleBg(getResources().getColor(R.color.wx_bar_bg));
        mDecoration.setTitleFontSize(DensityUtils.sp2px(this, 14));
        mRv.addItemDecoration(mDecoration);
        //点击事件
        mRv.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mDatas directly, so it must match the adapter's order; the id
                // and title are sent as strings.
                Intent intent = new Intent(ProvActivity.this, CityActivity.class);
                intent.putExtra("province_id", String.valueOf(mDatas.get(position).getProvince_id()));
                intent.putExtra("province_name", String.valueOf(mDatas.get(position).getProvince_title()));
                intent.putExtra("tag", tag);
                startActivity(intent);
            }
        }));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.FINISH_BROADCAST");
        // Pairs with the unregister in onDestroy; from here on any broadcast of this action
        // finishes the activity.
        registerReceiver(broadcastReceiver, intentFilter);

        //后退按钮
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns UtilTools' loop flag off before leaving, the counterpart of
                // setDoLoop(true) in getThead.
                UtilTools.setDoLoop(false);
                MainActivity.MAIN_INDEX = 1;
                MainActivity.MAIN_STATUS = 1;
                finish();
            }
        });

        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        indexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置是否需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        // 错误处理事件
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state again before the new request.
                emptyLayout.showLoading();
                getThead();
            }
        });

        emptyLayout.showLoading();
        getThead();

        if (!UtilTools.isNetworkAvailable(context)) {
            emptyLayout.showError(R.drawable.ic_error, "网络连接失败");
        }


    }


    /**
     * With no network it shows the error view and sends nothing. Otherwise it turns UtilTools'
     * loop flag on and sends the request, whose reply arrives in mHandle.
     */
    private void getThead() {
        String tokenString = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Province/index/", "/token/" + tokenString);
        if (!UtilTools.isNetworkAvailable(context)) {
            emptyLayout.showError(R.drawable.ic_error, "网络连接失败");
        } else {
            UtilTools.setDoLoop(true);
            UtilTools.doThead(mHandle, url);
        }

    }

    /**
     * Hides the overlay first. A status other than "0" shows an error with the bundle's "msg", and
     * any exception from getData, such as a missing "result" object, shows a network error
     * instead.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();

            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, message);
            } else {
                String content = b.getString("data");
                try {
                    getData(content);
                } catch (Exception e) {
                    emptyLayout.showError(R.drawable.ic_error, "网络连接失败");
                }
            }
        }
    };

    /**
     * The "result" object is turned back into text and read into ProvBean with Gson. A count above
     * 0 with a non-empty list replaces mDatas; a count above 0 with an empty or null list keeps
     * the old rows but still refreshes; a count of 0 or less shows the empty view.
     */
    private void getData(String content) {
        JSONObject jobject = JSON.parseObject(content);
        JSONObject resultJson = jobject.getJSONObject("result");
        ProvBean provBean = GsonUtils.jsonToBean(resultJson.toJSONString(), ProvBean.class);
        if (provBean.getCount() > 0) {
            List<ProvBean.ProvData> all = provBean.getList();
            if (all != null && all.size() > 0) {
                mDatas.clear();
                mDatas.addAll(all);
            }
            mAdapter.notifyDataSetChanged();
            // The index bar receives the refreshed list and is redrawn so its letters match the
            // rows.
            indexBar.setmSourceDatas(mDatas)//设置数据
                    .invalidate();
            mDecoration.setmDatas(mDatas);
        } else {
            emptyLayout.showEmpty();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset mean the unregister happens at most once.
        if (broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    /**
     * Registered only for the action set in onCreate, and any matching broadcast closes the
     * screen.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
