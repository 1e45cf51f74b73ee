/*
 * Shows a village's fund balance and cash records and lets the user file a request against the
 * fund. onCreate hides the amount breakdown widgets, reads the stored token and the "village_id"
 * extra, and calls getBaseThread, whose reply reaches mHandleBase and then baseData. baseData
 * keeps the reply's "result" JSON in content, which countData, getcashlist and mainLayout each
 * parse again. Those methods set good_amount, iopen, taxation and tcost, which the amount watcher
 * and the submit button read later. On submit, the button either posts "Iopen/update" through
 * getSaveThread and mHandleSave, or hands the form values to ProperyOpenInstructionsActivity.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.village.CashTitleAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.ExplainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProperyInstructionsActivity extends Activity {

    Context context;
    @BindView(R.id.backBtn)
    ImageButton backBtn;    //返回
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.title_btn)
    Button titleBtn;
    @BindView(R.id.love_btn)
    Button loveBtn;
    @BindView(R.id.more_btn)
    Button moreBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.io_title_tv)
    TextView ioTitleTv;//开户行
    @BindView(R.id.io_title_et)
    EditText ioTitleEt;
    @BindView(R.id.io_name_tv)
    TextView ioNameTv;//户名
    @BindView(R.id.io_name_et)
    EditText ioNameEt;
    @BindView(R.id.io_card_tv)
    TextView ioCardTv;//账号
    @BindView(R.id.io_card_et)
    EditText ioCardEt;
    @BindView(R.id.io_btn_tv)
    TextView ioBtnTv;
    @BindView(R.id.io_btn_et)
    Button ioBtnEt;//提交
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.gridview_count_01)
    GridView gridviewCount01;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.amount_tt)
    TextView amountTt;
    @BindView(R.id.amount_propery_et)
    EditText amountProperyEt; //合计
    @BindView(R.id.use_Amount_tt)
    TextView useAmountTt;
    @BindView(R.id.use_propery_Amount_et)
    EditText useProperyAmountEt;//使用金额
    @BindView(R.id.add_tv1)
    TextView addTv1;//+
    @BindView(R.id.add_tvt1)
    TextView addTvt1;//+
    @BindView(R.id.taxation_tt)
    TextView taxationTt;
    @BindView(R.id.tcost_tt)
    TextView tcostTt;
    @BindView(R.id.equal_tv2)
    TextView equalTv2;//=
    @BindView(R.id.equal_tvt2)
    TextView equalTvt2;//=
    @BindView(R.id.taxation_propery_et)
    EditText taxationProperyEt;
    @BindView(R.id.tcost_propery_et)
    EditText tcostProperyEt;
    @BindView(R.id.add_tv2)
    TextView addTv2;//+
    @BindView(R.id.add_tvt2)
    TextView addTvt2;//+
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.propery_title_tv)
    TextView properyTitleTv; //明细
    @BindView(R.id.instrPropery)
    TextView instrPropery;// 说明
    @BindView(R.id.content_et)
    EditText contentEt;//内容
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.properyinstr_0)
    LinearLayout properyinstr0;
    @BindView(R.id.properyinstr_1)
    RelativeLayout properyinstr1;
    @BindView(R.id.properyinstr_2)
    RelativeLayout properyinstr2;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    String village_id = "";
    String content = "";//返回结果
    String taxation = "";//税率
    String tcost = "";//交易费用比例
    /**
     * Stays "0" until mainLayout replaces it from the reply, so a submit before that takes the
     * ProperyOpenInstructionsActivity path.
     */
    String iopen = "0";
    /**
     * Static, so it is shared by every instance of this screen; once set, the next return to this
     * screen clears it and closes the screen in onResume.
     */
    static boolean doSumitStatus = false;
    String io_id = "";
    String titlepic = "";
    String titlecert = "";
    /**
     * Balance string from "yeweihui_amount", set by countData; the submit check with iopen "1"
     * uses it as the upper limit for the total.
     */
    String good_amount = "";
    String amount = ""; //金额
    String useAmount = ""; //使用金额

    String title = "";//使用原因
    String io_title = "";//要开户的银行
    String io_name = "";//要开户的户名
    String io_card = "";// 要开户的账户
    String token = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_propery_instructions_layout);
        context = this;
        ButterKnife.bind(this);
        // Each breakdown widget starts hidden; only mainLayout, when iopen is "1", makes them
        // visible again.
        properyinstr0.setVisibility(View.GONE);
        properyinstr1.setVisibility(View.GONE);
        properyinstr2.setVisibility(View.GONE);
        properyTitleTv.setVisibility(View.GONE);
        useProperyAmountEt.setVisibility(View.GONE);
        addTv1.setVisibility(View.GONE);
        addTv2.setVisibility(View.GONE);
        addTvt1.setVisibility(View.GONE);
        addTvt2.setVisibility(View.GONE);
        taxationProperyEt.setVisibility(View.GONE);
        taxationTt.setVisibility(View.GONE);
        equalTv2.setVisibility(View.GONE);
        useAmountTt.setVisibility(View.GONE);
        tcostTt.setVisibility(View.GONE);
        equalTvt2.setVisibility(View.GONE);
        amountTt.setVisibility(View.GONE);
        tcostProperyEt.setVisibility(View.GONE);
        amountProperyEt.setVisibility(View.GONE);
        token = SharedPreferences.getInstance().getString("ui_token", "");
        eventView();
        // callOnClick runs the listener that eventView has just set, which calls finish, so
        // eventView must run before this check.
        if(TextUtils.isEmpty(token))
        {
            backBtn.callOnClick();
        }
        Intent intent =getIntent();
       if(null != intent)
       {
           village_id = intent.getStringExtra("village_id");
       }
        topTitle.setText("物业激励基金使用说明");
        // The error button retries the same view request as the initial load.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseThread();
            }
        });
        emptyLayout.showLoading();
        getBaseThread();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (doSumitStatus) {
            doSumitStatus = false;
            finish();
        }
    }
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
       instrPropery.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // A click that ClickCheck.isFastClick reports as too fast is dropped, so rapid taps
               // do not stack several ExplainActivity screens.
               if (ClickCheck.isFastClick()) {
                   return;
               }
               Intent intent = new Intent(context, ExplainActivity.class);
               intent.putExtra("village_id", village_id);
               intent.putExtra("article_id", "2");
               startActivity(intent);
           }
       });
        useProperyAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String sts = s.toString();
                    // Example: with a use amount of "100", taxation "6" and tcost "0.5", tax is
                    // 100*6/100 = 6.0, fee is 0.5 and the total is 106.5. Any exception is
                    // swallowed and leaves the three fields unchanged, for example a parse failure
                    // while taxation is still empty before the data loads.
                    if (sts.length() > 0) {
                        if (!Tools.isNumeric(sts)) {
                            // Clearing the text calls this watcher again with an empty string,
                            // which the length check ignores.
                            useProperyAmountEt.setText("");
                        } else {
                            taxationProperyEt.setText((Double.parseDouble(sts) * Double.parseDouble(taxation) / 100) + "");
                            tcostProperyEt.setText((Double.parseDouble(sts) * Double.parseDouble(tcost) / 100) + "");
                            // This local amount hides the field of the same name; the field is
                            // only filled from amountProperyEt when the user submits.
                            String amount = (Double.parseDouble(sts) + Double.parseDouble(sts) * Double.parseDouble(taxation) / 100+Double.parseDouble(sts)*Double.parseDouble(tcost)/100) + "";
                            amountProperyEt.setText(amount);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        loveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens GoodUseAmountActivity with the same "3" identity as the requests here and
                // the "Iopen" table name.
                final Intent intent = new Intent(context, GoodUseAmountActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("ac_identity", "3");
                intent.putExtra("ac_tablename", "Iopen");
                intent.putExtra("ac_classtype", "0");
                startActivity(intent);
            }
        });
        ioBtnEt.setOnClickListener(new View.OnClickListener() {//提交申请,通过接口获取
            @Override
            public void onClick(View v) {//判断内容是否填完
                // The values are copied into fields because getSaveThread builds its parameters
                // from these fields, not from the views.
                amount=amountProperyEt.getText().toString();
                useAmount=useProperyAmountEt.getText().toString();
                title=contentEt.getText().toString();
                io_title=ioTitleEt.getText().toString();
                io_name=ioNameEt.getText().toString();
                io_card=ioCardEt.getText().toString();
                // The amount checks run only when iopen is "1", the only state in which mainLayout
                // shows the amount inputs.
                if("1".equals(iopen))
                {
                    if(TextUtils.isEmpty(useAmount))
                    {
                        DialogUtils.showMyDialog(context, "提示", "请输入使用金额!", "确定","", null);
                        return;
                    }
                    if(TextUtils.isEmpty(amount))
                    {
                        DialogUtils.showMyDialog(context, "提示", "请输入合计金额!", "确定","", null);
                        return;
                    }
                    if(TextUtils.isEmpty(amount))
                    {
                        DialogUtils.showMyDialog(context, "提示", "请输入金额!", "确定","", null);
                        return;
                    }
                    if(!Tools.isNumeric(amount))
                    {
                        DialogUtils.showMyDialog(context, "提示", "请输入金额!", "确定","", null);
                        return;
                    }
                    // The balance check uses the total including tax and fee: with a total of
                    // 106.5 and a good_amount of "100", the 余额不足 dialog appears and nothing is
                    // sent.
                    if(Double.parseDouble(amount)>Double.parseDouble(good_amount))
                    {
                        DialogUtils.showMyDialog(context, "提示", "余额不足!", "确定","", null);
                        return;
                    }
                }
                // The description and all three bank fields are required in every iopen state.
                if(TextUtils.isEmpty(title))
                {
                    DialogUtils.showMyDialog(context, "提示", "说明不能为空!", "确定","", null);
                    return;
                }
                if(TextUtils.isEmpty(io_title))
                {
                    DialogUtils.showMyDialog(context, "提示", "开户行不能为空!", "确定","", null);
                    return;
                }
                if(TextUtils.isEmpty(io_name))
                {
                    DialogUtils.showMyDialog(context, "提示", "开户名不能为空!", "确定","", null);
                    return;
                }
                if(TextUtils.isEmpty(io_card))
                {
                    DialogUtils.showMyDialog(context, "提示", "账户不能为空!", "确定","", null);
                    return;
                }
                // Only "1" posts an update for the existing io_id. Every other value, including
                // "0" and "2", passes the form values and rates on to
                // ProperyOpenInstructionsActivity.
                if("1".equals(iopen))
                {
                    getSaveThread();
                }else{
                    Intent intent = new Intent(context, ProperyOpenInstructionsActivity.class);
                    intent.putExtra("amount", amount);
                    intent.putExtra("useAmount", useAmount);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("taxation", taxation);
                    intent.putExtra("tcost", tcost);
                    intent.putExtra("ac_title", title);
                    intent.putExtra("io_title", io_title);
                    intent.putExtra("io_name", io_name);
                    intent.putExtra("io_card", io_card);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * The Handler is created while the activity is being built on the main thread, so
     * handleMessage runs on that thread and can touch the views. It hides the loading view first,
     * whatever the outcome.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgT = bundle.getString("msg");
            // Outer status "0" means the request itself came back; baseData then checks the
            // server's own status inside the data.
            if ("0".equals(status)) {
                String result = bundle.getString("data");
                baseData(result);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
    private void getBaseThread() {
        // Sends village_id, token and identity "3"; AppHttpOpenUrl.setHashMap turns them into the
        // final parameters, and UtilTools.doThead delivers the reply to mHandleBase.
        final String url = AppHttpOpenUrl.getUrl("Iopen/view");
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("village_id", village_id);
        paramsMap.put("token", token);
        paramsMap.put("ac_identity", "3");
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(paramsMap);
        UtilTools.doThead(mHandleBase, url, params);
    }
    /**
     * The order matters: countData sets good_amount, and mainLayout sets iopen, taxation and tcost
     * for later use. Any exception from the three readers, such as a non-numeric "count" in
     * getcashlist, falls into the catch and shows the 网络异常 error. A status other than "0" shows
     * 没有权限 instead.
     */
    private void baseData(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            if ("0".equals(jsonObject.getString("status"))) {
                JSONObject resultJson = jsonObject.getJSONObject("result");
                content = jsonObject.getString("result");//更新内容
                countData();
                getcashlist();//明细表
                mainLayout();
            } else {
                emptyLayout.showError(R.drawable.ic_error,"没有权限!");}
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error,"网络异常!");
        }
    }
    /**
     * Draws the balance as one grid cell per character, left-padded with "0" up to seven cells.
     * Example: "1234" becomes 0,0,0,1,2,3,4. A "." in the value gets its own cell, and a value
     * longer than seven characters gives more cells than columns, so the extra cells wrap to
     * another row.
     */
    public void countData() {
        String count = "0";
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject countJObject = JSON.parseObject(content);
                count = countJObject.getString("yeweihui_amount") + "";
                good_amount= countJObject.getString("yeweihui_amount") ;
            } catch (Exception E) {
                count = "0";
            }
        }
        int icount = 7;
        String[] from = {"text_data"};  //数据键与子项控件对应
        int[] to = {R.id.text_data};
        String tempString = count;
        SimpleAdapter sAdapter;
        char[] arr = tempString.toCharArray();
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        // 不足7位时在前面补0
        int vaccount = icount - arr.length;
        if (vaccount > 0) {
            for (int i = 0; i < vaccount; i++) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("text_data", "0");
                data.add(map);
            }
        }
        for (int i = 0; i < arr.length; i++) //循环遍历字符数组
        {
            Map<String, String> map = new HashMap<String, String>();
            map.put("text_data", arr[i] + "");
            data.add(map);
        }
        sAdapter = new SimpleAdapter(context, data, R.layout.fragment_yeweihui_online_count_grid_item_layout, from, to);
        gridviewCount01.setAdapter(sAdapter);
        gridviewCount01.setNumColumns(icount);
        int allWidth = 20;
        // The width is scaled from 20 design units to the screen, multiplying before the integer
        // division. For example, with a widthApp of 1080 and a widthDefault of 750, the width is
        // 21600/750 = 28.
        int everyWidth = Utils.widthApp(context) * allWidth / Utils.widthDefault;
        gridviewCount01.setColumnWidth(everyWidth);
    }
    private void getcashlist() {
        if(TextUtils.isEmpty(content))
        {return;}
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        // A "count" that is not an integer throws here, and baseData catches it. With a count of 0
        // or less, no adapter is set and the list keeps whatever it showed before.
        int countC = Integer.parseInt(ParentBusiness.getJsonKeyString(context, content, "count"));
        if (countC > 0) {
            List<Map<String, String>> everyBox = ParentBusiness.dataMakeJsonToArray(content, "list");
            // The row click callback is empty, so tapping a row does nothing here.
            CashTitleAdapter cAdapter = new CashTitleAdapter(context, everyBox, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View v) {
                }
            });
            listView.setAdapter(cAdapter);
            cAdapter.notifyDataSetChanged();
        }
    }
    private void mainLayout() {
       if(TextUtils.isEmpty(content))
       {return;}
        // Only "1" and "2" change the screen. "2" just relabels the button. "1" fills the bank
        // fields from the nested "vo" object, reads io_id from the top level of the result, and
        // shows the amount inputs.
        iopen= ParentBusiness.getJsonKeyString(context, content, "iopen");
        if("2".equals(iopen))
        {
            ioBtnEt.setText("数据在审核中,无法提交");
        }
        if("1".equals(iopen))
        {
            ioBtnEt.setText("提取申请");
            JSONObject jsonObject = JSON.parseObject(content);
            JSONObject iodata=jsonObject.getJSONObject("vo");
            ioTitleEt.setText(iodata.getString("io_title"));
            ioNameEt.setText(iodata.getString("io_name"));
            ioCardEt.setText(iodata.getString("io_card"));
            io_id=jsonObject.getString("io_id");//审核表ID，用于更新
            //设置输入框基本填写栏
            properyinstr0.setVisibility(View.VISIBLE);
            properyinstr1.setVisibility(View.VISIBLE);
            properyinstr2.setVisibility(View.VISIBLE);
            properyTitleTv.setVisibility(View.VISIBLE);
            useProperyAmountEt.setVisibility(View.VISIBLE);
            addTv1.setVisibility(View.VISIBLE);
            addTv2.setVisibility(View.VISIBLE);
            addTvt1.setVisibility(View.VISIBLE);
            addTvt2.setVisibility(View.VISIBLE);
            taxationProperyEt.setVisibility(View.VISIBLE);
            taxationTt.setVisibility(View.VISIBLE);
            equalTv2.setVisibility(View.VISIBLE);
            useAmountTt.setVisibility(View.VISIBLE);
            tcostTt.setVisibility(View.VISIBLE);
            equalTvt2.setVisibility(View.VISIBLE);
            amountTt.setVisibility(View.VISIBLE);
            tcostProperyEt.setVisibility(View.VISIBLE);
            amountProperyEt.setVisibility(View.VISIBLE);
        }
        // Both rates are read in every state; the watcher treats them as percentages by dividing
        // by 100, and they are sent or passed on unchanged.
        taxation= ParentBusiness.getJsonKeyString(context, content, "taxation");//税率
        tcost= ParentBusiness.getJsonKeyString(context, content, "tcost");//费率
        taxationTt.setText("税费");
        tcostTt.setText("交易费");
    }
    /**
     * Sends the values the submit click copied into fields, with the rates under the "m_taxation"
     * and "m_tcost" keys; the reply goes to mHandleSave.
     */
    private void getSaveThread() {
        final String url = AppHttpOpenUrl.getUrl("Iopen/update");
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("village_id", village_id);
        paramsMap.put("io_id", io_id);
        paramsMap.put("amount", amount);
        paramsMap.put("useAmount", useAmount);
        paramsMap.put("m_taxation", taxation);
        paramsMap.put("m_tcost", tcost);
        paramsMap.put("ac_title", title);
        paramsMap.put("ac_identity", "3");
        paramsMap.put("io_title", io_title);
        paramsMap.put("io_name", io_name);
        paramsMap.put("io_card", io_card);
        paramsMap.put("token", token);
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(paramsMap);
        UtilTools.doThead(mHandleSave, url, params);
    }
    /**
     * Success here is an outer status of "0" plus an empty "status" in the returned JSON. That
     * case shows the toast and closes the screen; a non-empty inner status shows the server's
     * "msg" and keeps the form open.
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgT = bundle.getString("msg");
            if ("0".equals(status)) {
                String result = bundle.getString("data");
                JSONObject opData = JSON.parseObject(result);
                if (TextUtils.isEmpty(opData.getString("status"))) {
                    RxToast.showToast("申请成功,请等待审核!");
                    finish();
                } else {
                    Toast.makeText(context, opData.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
