/*
 * Lets the user pick a community under a given street office and returns the choice to the caller.
 * onCreate reads the token and the province, city and street ids, sets up the list, and starts a
 * request through UtilTools.doThead with mHandle. mHandle passes successful data to getData, which
 * fills the adapter. Tapping a row returns that row's id and title with RESULT_OK and finishes.
 * The click handler looks the tapped row up in modelList by adapter position.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.alibaba.fastjson.JSONObject;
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
import com.ralsatec.yeweihui.viewholder.ChooseCommunityListViewHolder;

import java.util.ArrayList;
import java.util.List;

// 选择社区
public class ChooseCommunityActivity extends BaseActivity {

    /**
     * Read once in onCreate from the "ui_token" preference (empty string when unset) and placed
     * into the request URL.
     */
    private String token;
    RecyclerArrayAdapter<DistrictBean.DistrictData> adapter;
    String province_id;
    String city_id;
    String street_gov_id;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.erv)
    EasyRecyclerView erv;

    /**
     * Filled alongside the adapter in getData, because the click handler reads the tapped row from
     * here using the adapter position.
     */
    List<DistrictBean.DistrictData> modelList = new ArrayList<>();
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.closetn)
    ImageButton closetn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_community);
        ButterKnife.bind(this);
        topTitle.setText("选择社区");
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // These extras are not checked: a missing one is null and ends up in the URL as the text
        // "null".
        province_id = getIntent().getStringExtra("province_id");
        city_id = getIntent().getStringExtra("city_id");
        street_gov_id = getIntent().getStringExtra("street_gov_id");
        erv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerArrayAdapter<DistrictBean.DistrictData>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChooseCommunityListViewHolder(parent);
            }
        };
        erv.setAdapter(adapter);
        adapter.clear();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // Appending "" turns the id into a String, so the caller can read it back with
                // getStringExtra.
                intent.putExtra("committee_gov_id", modelList.get(position).getGov_id() + "");
                intent.putExtra("committee_gov_title", modelList.get(position).getGov_title());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view's button repeats the same request, with the same ids and token,
                // and shows the loading state meanwhile.
                emptyLayout.showLoading();
                getThead();
            }
        });

        emptyLayout.showLoading();
        getThead();
        // The request is started before this check, so with no network the error shows at once
        // while the request is still issued.
        if (!UtilTools.isNetworkAvailable(this)) {
            emptyLayout.showError(R.drawable.ic_error, "网络连接失败");
        }
    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hides the loading view on every reply, before knowing whether the reply succeeded.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            // Only the status "0" counts as success; any other value, or a missing status, shows
            // the reply's msg as the error.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                try {
                    Log.d("flag", "handleMessage: " + data);
                    // Any exception while parsing, such as a reply without a "result" object, is
                    // caught here, and the list keeps its current rows.
                    getData(data);
                } catch (Exception e) {

                }
            } else {
                emptyLayout.showError(R.drawable.ic_error, msgs);
            }

        }
    };

    private void getThead() {
        // Example: province_id "11", city_id "1101" and street_gov_id "5" give
        // /token/<token>/province_id/11/city_id/1101/gov_pid/5/gov_class/2. The street's id is
        // sent as gov_pid, and gov_class is always 2.
        String url = AppHttpOpenUrl.getUrl("Gov/index/", "/token/" + token + "/province_id/" + province_id + "/city_id/" + city_id + "/gov_pid/" + street_gov_id + "/gov_class/" + "2");
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url);
    }


    private void getData(String data) {
        // Takes the "result" object and serialises it back to text, so GsonUtils can map it onto
        // DistrictBean.
        JSONObject jsonObject = JSON.parseObject(data);
        jsonObject = jsonObject.getJSONObject("result");
        String json = jsonObject.toJSONString();
        DistrictBean districtData = GsonUtils.jsonToBean(json, DistrictBean.class);
        // A count of zero or less shows the empty view and leaves the current rows in place.
        if (districtData.getCount() > 0) {
            adapter.clear();
            List<DistrictBean.DistrictData> list = districtData.getList();
            // A positive count with a null or empty list still clears the adapter and adds
            // nothing.
            if (list != null && list.size() > 0) {
                modelList.addAll(list);
                adapter.addAll(list);
            }
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Reached through the debouncing listener that the binding attaches to backBtn.
     */
    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        this.finish();
    }
}
