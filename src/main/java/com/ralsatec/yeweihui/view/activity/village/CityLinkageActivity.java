/*
 * Lists the cities of a province and returns the tapped one to the caller with result code 2.
 * onCreate reads province_id, backs a plain ArrayAdapter with citysName, and wires the item click,
 * back button, pull-to-refresh and retry. It then starts a request through getThead. The reply
 * reaches mHandle, and getData appends each city's title to citysName and its id and title to
 * dataList. A tap matches the tapped title against dataList to find city_id.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择市
 */
public class CityLinkageActivity extends Activity {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Set to this in onCreate before initRefresh, which passes it to the refresh header; moving
     * that assignment after initRefresh would pass null.
     */
    public Activity context;
    private String url = "";
    private String province_id;
    String city_id;
    /**
     * One map per city, with keys city_id and city_title, filled in the same order as citysName.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    private List<String> citysName;
    private ArrayAdapter arrayAdapter = null;
    /**
     * Used only to post the delayed end of a pull-to-refresh; network replies go to mHandle
     * instead.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        eventView();
        context = this;
        province_id = getIntent().getStringExtra("province_id");
        citysName = new ArrayList<>();
        // The adapter uses citysName as its backing list, so getData adds to the list directly and
        // then calls notifyDataSetChanged.
        arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, citysName);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String city_title = citysName.get(position);
                int i=0;
                // The first entry whose title equals the tapped one supplies city_id, so two
                // cities with the same title both resolve to the earlier id; with no match,
                // city_id keeps its previous value.
                for (i = 0;i<dataList.size();i++){
                    if (dataList.get(i).get("city_title").equals(city_title)){
                        city_id = dataList.get(i).get("city_id");
                        break;
                    }
                }
                // The extras are put on the launching Intent itself and sent back with result code
                // 2 rather than RESULT_OK, so the caller must check for 2.
                Intent intent = getIntent();
                intent.putExtra("city_id",city_id);
                intent.putExtra("city_name",city_title);
                setResult(2,intent);
                finish();
            }
        });
        initRefresh();

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                getThead();
            }
        });
        emptyLayout.showLoading();//默认显示加载
        getThead();
    }

    private void eventView() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 访问数据的方法
     */
    private void getThead() {
        // With token abc and province 5 the path is /token/abc/province_id/5, which
        // AppHttpOpenUrl.getUrl then combines with City/index/.
        String dataURL = "/token/" + SharedPreferences.getInstance().getString("ui_token", "")  + "/province_id/" + province_id;
        url = AppHttpOpenUrl.getUrl("City/index/",dataURL);
        UtilTools.doThead(mHandle,url);
    }

    /**
     * Status 0 passes the data text to getData; any other status shows msg on the error view. No
     * exception from getData is caught here.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bud = msg.getData();
            String status = bud.getString("status");
            String msg1 =  bud.getString("msg");
            if("0".equals(status)){
                String data =  bud.getString("data");
                getData(data);
            }else{
                emptyLayout.showError(R.drawable.ic_error, msg1);
            }
        }
    };

    /**
     * 访问返回获取的数据
     */
    private void getData(String jsonString){
        JSONObject jsonObject = JSON.parseObject(jsonString);
        jsonObject = jsonObject.getJSONObject("result");
        // count arrives as a string and goes through Integer.parseInt, so a missing or non-numeric
        // value throws NumberFormatException; 0 or less shows the empty view.
        if (Integer.parseInt(jsonObject.getString("count")) > 0) {
            JSONArray array = jsonObject.getJSONArray("list");
            for (int i = 0; i < array.size(); i++) {
                JSONObject json = array.getJSONObject(i);
                citysName.add(json.getString("city_title"));
                Map<String, String> map = new HashMap<String, String>();
                map.put("city_id", json.getString("city_id"));
                map.put("city_title", json.getString("city_title"));
                dataList.add(map);
            }
            arrayAdapter.notifyDataSetChanged();
        } else {
            emptyLayout.showEmpty();
        }
    }
    /**
     * 刷新控件
     */
    private void initRefresh() {
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
                // Pulling down does not reload anything; the header is closed again 10 ms later.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.endRefreshing();
                    }
                }, 10);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells the layout there is nothing more to load.
                return false;
            }
        });

        /** 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能  */
        BGAMoocStyleRefreshViewHolder moocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(context, true);

        /** 设置下拉刷新控件图片资源     */
        moocStyleRefreshViewHolder.setOriginalImage(R.mipmap.refresh_head_arrow);

        /** 设置正在刷新View的颜色     */
        moocStyleRefreshViewHolder.setUltimateColor(R.color.colorAccent);

        /** 上拉加载更多View的背景色      */
        moocStyleRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.colorPrimary);

        /** 把MoocStyleRefreshViewHolder传给下拉刷新和上拉加载更多的风格     */
        bgaRefresh.setRefreshViewHolder(moocStyleRefreshViewHolder);
    }
}
