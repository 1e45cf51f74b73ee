/*
 * Shows a village list as an XPopup attach-style popup and lets the user pick the default village.
 * Each list row's button tag carries a village id, which is sent with the stored token to the
 * Payto/ptDefault endpoint through UtilTools.doThead. The reply comes back as a Message to
 * payHandle, and a "0" status hands the JSON body to defaultMsg. defaultMsg saves the chosen id in
 * SharedPreferences and broadcasts so other screens can refresh. The inflated layout must contain
 * a ListView with id listView.
 */
package com.ralsatec.yeweihui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.core.AttachPopupView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.MyPaytoListAdapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PopupWindowView extends AttachPopupView {
    private Context context;

    private List<Map<String, String>> mDatas = new ArrayList<>();

    public PopupWindowView(Context context, List<Map<String, String>> datas) {
        super(context);
        this.mDatas = datas;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The view comes from the layout named in getImplLayoutId, so that layout must define this
        // id or the cast fails.
        ListView listView = (ListView) findViewById(R.id.listView);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl);

        MyPaytoListAdapter adapter = new MyPaytoListAdapter(context,mDatas,new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // The adapter must set each clicked view's tag to the village id; a null tag
                // throws NullPointerException before any request is made.
                getPtVillage(v.getTag().toString());
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * Reads the Bundle keys status, msg and data from the reply to getPtVillage's request. Any
     * status other than "0", including a missing one, only shows a failure toast; only "0" passes
     * the data string on to defaultMsg.
     */
    Handler payHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle alldata = msg.getData();
            final String status = alldata.getString("status");
            String message = alldata.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据发送返回失败", Toast.LENGTH_SHORT).show();
            } else {
                String data = alldata.getString("data");
                defaultMsg(data);
            }
        }
    };
    public void getPtVillage(String village_id) {
        // A missing token becomes the empty string and is still sent.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // A null or empty village id stops here with a toast, so no request is started.
        if (TextUtils.isEmpty(village_id)) {
            Toast.makeText(context, "没有选择小区", Toast.LENGTH_SHORT).show();
            return;
        }

        // For token "abc" and village "12", the suffix is "/token/abc/village_id/12" appended to
        // the Payto/ptDefault route.
        String path = AppHttpOpenUrl.getUrl("Payto/ptDefault",
                "/token/" + token + "/village_id/" + village_id);
        UtilTools.doThead(payHandle, path);
    }
    /**
     * A body status of "-1" ends with a failure toast. Otherwise the id is saved as
     * default_village_id and the FINSH_INDEX broadcast that MainActivity takes goes out, but only
     * when result holds a non-empty village_id.
     */
    public void defaultMsg(String data){
        // fastjson throws on text that is not a JSON object.
        JSONObject jsonData = JSON.parseObject(data);
        String jsonresult = jsonData.getString("status");
        if ("-1".equals(jsonresult)) {
            Toast.makeText(context, "设置默认失败", Toast.LENGTH_SHORT).show();
            return ;
        }
        JSONObject result = jsonData.getJSONObject("result");
        if (!TextUtils.isEmpty(result.getString("village_id"))) {
            SharedPreferences.getInstance().putString("default_village_id", result.getString("village_id"));
            Toast.makeText(context, "设置默认成功!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("index", "1");
            intent.setAction("android.intent.action.FINSH_INDEX");
            context.sendBroadcast(intent);
        }

    }

    @Override
    protected int getImplLayoutId() {
        // This layout is inflated as the popup body and provides listView.
        return R.layout.view_village_list_popupwindow;
    }
}
