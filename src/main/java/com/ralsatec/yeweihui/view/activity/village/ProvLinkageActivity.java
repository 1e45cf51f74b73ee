/*
 * Shows a scrollable list of province titles fetched from the server. onCreate binds the views,
 * shows a loading state and calls getThead, which builds the province index URL and passes it with
 * mHandle to UtilTools.doThead. mHandle reads status, msg and data from the message bundle. A
 * status other than "0" shows an error whose retry button calls getThead again. A status of "0"
 * passes the JSON to getData, which fills provs and provsName and then refreshes the list or shows
 * the empty state.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.LoginApp;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.model.Prov;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ProvLinkageActivity extends Activity {

    Context context;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.listView)
    RecyclerView listView;
    /**
     * provs and provsName are filled in parallel by getData, so index i in one list matches index
     * i in the other.
     */
    private List<Prov> provs;
    private List<String> provsName;

    private ArrayAdapter arrayAdapter = null;

    private Handler mHandler = new Handler();

    /**
     * A no-argument Handler uses the looper of the thread that builds it, and activities are built
     * on the main thread. So handleMessage, and the view updates it makes, run on the main thread.
     */
    Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // A bundle with no status gives null, which is not "0", so that case takes the error
            // branch and shows msgInfo.
            String status = bundle.getString("status");
            String msgInfo = bundle.getString("msg");

            if (!"0".equals(status)) {//异常
                emptyLayout.showError(R.drawable.ic_error, msgInfo);
            } else {
                String data = bundle.getString("data");
                getData(data);
            }
        }

    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            Activity mContext = (Activity) arg0;
            mContext.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_prov);
        // Must follow setContentView so the annotated views exist to be found; the bound fields
        // are null before this call.
        ButterKnife.bind(this);
        context = this;
        eventView();
        // The lists are created before the adapters that take them, since both adapters are built
        // with provsName.
        provs = new ArrayList<Prov>();
        provsName = new ArrayList<String>();
        arrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, provsName);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Each row uses the platform's one-line item layout, with the title written into its text1
        // view.
        listView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, provsName) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        });
        // The retry path shows loading again and refetches. getData appends to provs and provsName
        // without clearing them first.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                getThead();
            }
        });
        emptyLayout.showLoading();
        getThead();
    }

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getThead() {
        SharedPreferences prefParams = SharedPreferences.getInstance();
        // Falls back to an empty token when none is stored.
        String ui_token = prefParams.getString("ui_token", "");
        String url = null;
        // The token is added only when LoginApp.loginCheck is true. For a stored token abc the
        // suffix is "/token/abc"; otherwise it is empty.
        if(LoginApp.loginCheck){
            url = AppHttpOpenUrl.getUrl("Province/index/", "/token/" + ui_token);
        }else{
            url = AppHttpOpenUrl.getUrl("Province/index/", "");
        }

        // The response arrives later as a Message to mHandle rather than as a return value.
        UtilTools.doThead(mHandle, url);
    }

    private void getData(String data) {

        // A response without a result object leaves r_json null, and the next line throws
        // NullPointerException. A missing or non-numeric count makes parseInt throw
        // NumberFormatException.
        JSONObject json = JSON.parseObject(data);
        JSONObject r_json = json.getJSONObject("result");
        int count = Integer.parseInt(r_json.getString("count"));
        // count only picks the branch; the loop walks the list's actual size, so a count of 5 with
        // a 3-item list adds 3 rows.
        if (count > 0) {
            JSONArray jsonArr = r_json.getJSONArray("list");
            for (int i = 0; i < jsonArr.size(); i++) {
                JSONObject item = jsonArr.getJSONObject(i);
                Prov mO = new Prov();
                mO.province_id = item.getString("province_id");
                mO.province_title = item.getString("province_title");
                provs.add(mO);
                provsName.add(mO.province_title);
            }
            emptyLayout.hide();
            arrayAdapter.notifyDataSetChanged();
            // Tells the RecyclerView's adapter that its data changed, so the rows are redrawn with
            // the newly appended titles.
            listView.getAdapter().notifyDataSetChanged();
        } else {
            // runOnUiThread runs the action at once when already on the main thread, as it is here
            // under mHandle, and queues it otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyLayout.showEmpty();
                }
            });
        }
    }
}
