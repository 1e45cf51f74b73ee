/*
 * Shows the categories returned by the articles/getSonCategory request in a list, and returns the
 * caller's comma-separated field selection. onCreate splits the incoming lingyuDesc extra into a
 * list with no duplicates. It passes that list and the shared mDatas list to the adapter, then
 * starts the request. mHandleType receives the reply and getData refills mDatas. Tapping save
 * joins the list back into one string and returns it under the same extra key with result code
 * 101.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.LawyerGoodAtAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LawyerGoodAtActivity extends BaseActivity {
    /**
     * Holds this activity; the click listeners, the network check and the business parser use it
     * as their Context.
     */
    public Activity context;

    @BindView(R.id.backBtn)
    ImageButton btnBack;

    @BindView(R.id.top_title)
    Button top_title;

    @BindView(R.id.top_add)
    Button top_add;

    @BindView(R.id.listView)
    MyListView myListView;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private LawyerGoodAtAdapter lawyerGoodAtAdapter;

    private List<Map<String, String>> mDatas = new ArrayList<>();
    /**
     * Selected entries in first-seen order with no duplicates; this exact instance goes to the
     * adapter in init and is what save serializes.
     */
    List<String> ts_content_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodat);
        ButterKnife.bind(this);
        context = LawyerGoodAtActivity.this;

        top_title.setText("擅长领域");

        String ts_desc = this.getIntent().getStringExtra("lingyuDesc");
        if (!TextUtils.isEmpty(ts_desc)) {
            String[] ts_array = new String[0];
            // Only one separator is used, and an ASCII comma wins over a full-width one, so
            // "a,b，c" gives [a, b，c]; with neither separator the whole text is one entry.
            if (ts_desc.contains(",")) {
                ts_array = ts_desc.split(",");
            } else if (ts_desc.contains("，")) {
                ts_array = ts_desc.split("，");
            } else {
                ts_array = new String[]{ts_desc};
            }
            // Repeats are dropped and the first occurrence is kept: "x,y,x" yields [x, y].
            for (int i = 0; i < ts_array.length; i++) {
                if (!ts_content_list.contains(ts_array[i])) {
                    ts_content_list.add(ts_array[i]);
                }
            }
        }
        Log.v("法律","ts_desc==" + ts_desc);
        Log.v("法律", "ts_content_list.size==" + ts_content_list.size());

        top_add.setText("保存");
        top_add.setVisibility(View.VISIBLE);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LawyerGoodAtActivity.this.finish();
            }
        });
        top_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // List.toString gives "[x, y]"; removing the brackets and every space turns it
                // into "x,y". This also removes spaces inside an entry, and an empty list gives an
                // empty string.
                String ts_content_str = ts_content_list.toString().replace("[", "").replace("]", "").replace(" ", "");

                Intent it = new Intent(context, JusticeRuzhuActivity2.class);
                it.putExtra("lingyuDesc", ts_content_str);
                // The result goes to whichever activity started this one for a result; the class
                // named on the Intent does not route it.
                setResult(101, it);
                finish();
            }
        });

        // Retry shows the loading view again and reissues the same request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.showLoading();
                getThead();
            }
        });

        emptyLayout.showLoading();

        // init must run before the request so the adapter exists when getData calls
        // notifyDataSetChanged. The request is sent even when offline, and in that case the error
        // view is shown at once.
        init();
        getThead();

        if (!UtilTools.isNetworkAvailable(context)) {
            emptyLayout.showError(R.drawable.ic_error, "网络连接失败");
        }
    }


    private void getThead() {
        String apiName = "articles/getSonCategory";
        // The session token from preferences goes into the URL path; a missing token leaves that
        // segment empty.
        String param = "/token/" + SharedPreferences.getInstance().getString("ui_token", "")
                + "/tag/法律常识";

        String mUrl = AppHttpOpenUrl.getUrl(apiName, param);
        UtilTools.doThead(mHandleType, mUrl);
    }

    Handler mHandleType = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");
            // Status "0" means success; any other value puts the server's msg in the error view,
            // which hide cleared just before.
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, msgStr);
            } else {
                String dataContent = bundle.getString("data");
                Log.v("法律", "data ==" + dataContent);
                getData(dataContent);
            }
        }
    };

    private void getData(String dataContent) {
        // The parser reads a static context, so it is set before each parse.
        ParentBusiness.context = context;
        List<Map<String, String>> mDatasLocal = new ArrayList<>();
        mDatasLocal = ParentBusiness.dataMakeJsonToArray(dataContent, "result");

        // An empty result shows the empty view and leaves earlier rows in mDatas as they were.
        if (mDatasLocal.size() > 0) {
            mDatas.clear();
            mDatas.addAll(mDatasLocal);
            lawyerGoodAtAdapter.notifyDataSetChanged();
        } else {
            emptyLayout.showEmpty();
        }
    }


    private void init() {
        lawyerGoodAtAdapter = new LawyerGoodAtAdapter(context, mDatas, ts_content_list);
        myListView.setAdapter(lawyerGoodAtAdapter);
    }
}
