/*
 * Shows a list of the user's communities fetched from the "payto/index" endpoint and lets the user
 * pick one as the default. onCreate reads the stored token and starts the list request, and
 * mHandle turns the reply into MyPaytoListAdapter rows via getData. A row click passes the row
 * view's tag to getPtVillage, which calls "Payto/ptDefault" behind a loading dialog. payHandle and
 * defaultMsg then save the chosen id under "default_village_id" and close the screen. Both
 * handlers are created with no Looper argument, so they run on the thread that built the activity,
 * together with the shared fields they use.
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.MyPaytoListAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaytoActivity  extends BaseActivity{

    @BindView(R.id.left_btn)
    ImageButton leftBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    PercentLinearLayout topBar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.add_btn)
    Button addBtn;

    /**
     * Set to this in onCreate and used for toasts, the adapter and ParentBusiness.
     */
    Context context;
    /**
     * pCount holds the page count read from the last list reply; p is the page number sent with
     * every list request and stays 1 here.
     */
    int pCount=1,p=1;
    /**
     * content keeps the last list reply whose inner status was "0"; getData parses from it, so it
     * must be set before getData runs.
     */
    String url="",content="";

    // 加载动画
    ZLoadingDialog dialog;
    /**
     * Session token read once in onCreate, empty when none is stored; it is sent with both the
     * list request and the default request.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payto);
        ButterKnife.bind(this);

        context=this;

        topBarTitle();
        token= SharedPreferences.getInstance().getString("ui_token", "");
        // The dialog is shown only around the ptDefault request and is dismissed in payHandle.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));
        // 错误处理事件
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error view repeats the same page request.
                getThead();
            }
        });
        getThead();

        // Sets the shared static refresh flag each time this screen is created, after the list
        // request has been started.
        AppYeweihuiStatus.doRefresh=true;
    }

    private void topBarTitle()
    {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes 1 into MainActivity's static index and status fields before finishing.
                MainActivity.MAIN_INDEX=1;
                MainActivity.MAIN_STATUS=1;
                finish();
            }
        });

        topTitle.setText("请选择默认小区");

    }


    /**
     * Puts the page and token into a map, lets AppHttpOpenUrl.setHashMap produce the map that is
     * actually sent, and has UtilTools.doThead deliver the reply to mHandle.
     */
    private void getThead()
    {
        url = AppHttpOpenUrl.getUrl("payto/index");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("p", p + "");
        hashMap.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandle, url, map);
    }

    /**
     * Two checks guard the list reply: the bundle's "status" must be "0", and the JSON in "data"
     * must carry its own "status" of "0". Any other value, or an exception from getData, shows the
     * empty view instead of the list.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            if (!"0".equals(status)) {
                emptyLayout.showEmpty();
            } else {
                String mType = b.getString("data");
                JSONObject jsonresult = JSONObject.parseObject(mType);
                String sta = jsonresult.getString("status");
                if ("0".equals(sta)) {
                    content = mType;
                    try {
                        // getData can throw, for example a NumberFormatException when "pagecount"
                        // is missing or not numeric, so the call is wrapped.
                        getData();
                    } catch (Exception e) {
                        emptyLayout.showEmpty();
                    }

                }else {
                    emptyLayout.showEmpty();
                }
            }
        }
    };

    /**
     * Converts content into row maps through ParentBusiness, reads the page count and installs a
     * new adapter on each call, so a retry replaces the rows rather than appending to them.
     */
    private void getData()
    {
        ParentBusiness.context = context;
        List<String> listjson = new ArrayList<String>();
        listjson.add("result");
        List<Map<String, String>> data = new ArrayList();
        data= ParentBusiness.dataMakeJsonToList(content);
        // Integer.parseInt throws for a missing or non-numeric count; a value of "3" gives pCount
        // 3.
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, content,"pagecount"));
        final MyPaytoListAdapter adapter = new MyPaytoListAdapter(context,data,new ViewBtnClickInterface(){
            @Override
            public void clickResult(View v) {

                // The clicked view's tag, turned into text, is used as the village id.
                getPtVillage(v.getTag().toString());

            }
        });

        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Hides the empty and error overlay only after the adapter is set, so the list appears
        // already holding its rows.
        emptyLayout.hide();
    }


    /**
     * An empty id gets a toast and no request is sent. Otherwise the token and id become path
     * segments, e.g. "/token/abc/village_id/12", and the dialog stays up until payHandle runs.
     */
    public  void getPtVillage(String village_id)
    {

        if (TextUtils.isEmpty(village_id)) {
            Toast.makeText(context, "没有选择小区", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = AppHttpOpenUrl.getUrl("Payto/ptDefault","/token/"+token+"/village_id/"+village_id);
        dialog.show();
        UtilTools.doThead(payHandle, url);

    }

    /**
     * Dismisses the dialog first so it closes on either outcome. A bundle status other than "0"
     * only shows a toast, and the screen stays open.
     */
    Handler payHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据发送返回失败", Toast.LENGTH_SHORT).show();
            } else {
                String mType = b.getString("data");
                defaultMsg(mType);
            }
        }
    };

    /**
     * A "-1" status shows a failure toast. Any other status succeeds only if "result" holds a
     * non-empty village_id, which is saved as the default before the screen closes; otherwise
     * nothing is shown and the screen stays open.
     */
    public  void defaultMsg(String content)
    {

        JSONObject jobject = JSON.parseObject(content);
        String flag = jobject.getString("status");
        if ("-1".equals(flag)) {
            Toast.makeText( context,"设置默认失败", Toast.LENGTH_SHORT).show();
            return;
        }else {
            JSONObject jresult=jobject.getJSONObject("result");
            if (jresult != null && !TextUtils.isEmpty(jresult.getString("village_id"))) {
                SharedPreferences.getInstance().putString("default_village_id", jresult.getString("village_id"));
                Toast.makeText(context, "设置默认成功!", Toast.LENGTH_SHORT).show();
                finish();
            }

        }

    }
}
