/*
 * Shows a village's shared home-fund balance and lets the user either file a withdrawal request or
 * go on to open one, depending on a server-side state. onCreate hides the withdrawal form and
 * calls getBaseThread. mHandleBase hands the reply to baseData, which runs countData, getcashlist
 * and mainLayout in that order to draw the balance digits, the cash list and the form. The iopen,
 * taxation, tcost and good_amount fields set there drive the live total calculation and the submit
 * button. That button either posts the form through getSaveThread and mHandleSave or forwards the
 * entered values to HomeOpenInstructionsGoodActivity.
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

/**
 * Screen state lives in the string fields below; they are filled from the server reply and the
 * form, then read by the submit button and the save request.
 */
public class HomeInstructionsGoodActivity extends Activity {
    /*收款信息*/
    @BindView(R.id.io_title_tv)
    TextView ioTitleTv;
    @BindView(R.id.io_title_et)
    EditText ioTitleEt;
    @BindView(R.id.io_name_tv)
    TextView ioNameTv;
    @BindView(R.id.io_name_et)
    EditText ioNameEt;
    @BindView(R.id.io_card_tv)
    TextView ioCardTv;
    @BindView(R.id.io_card_et)
    EditText ioCardEt;
    @BindView(R.id.io_btn_tv)
    TextView ioBtnTv;
    @BindView(R.id.io_btn_et)
    Button ioBtnEt;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;

    @BindView(R.id.add_tv2)
    TextView addTv2;
    @BindView(R.id.add_tvt2)
    TextView addTvt2;
    @BindView(R.id.use_Amount_tt)
    TextView useAmountTt;

    @BindView(R.id.tcost_good_et)
    EditText tcostGoodEt;
    @BindView(R.id.amount_good_et)
    EditText amountGoodEt;
    @BindView(R.id.taxation_good_et)
    EditText taxationGoodEt;
    @BindView(R.id.amount_tt)
    TextView amountTt;
    @BindView(R.id.taxation_tt)
    TextView taxationTt;
    @BindView(R.id.tcost_tt)
    TextView tcostTt;
    @BindView(R.id.instr_content0)
    LinearLayout instrContent0;
    @BindView(R.id.gridview_count_01)
    GridView gridviewCount01;
    @BindView(R.id.do_instr)
    TextView doInstr;
    @BindView(R.id.instr_content1)
    RelativeLayout instrContent1;
    @BindView(R.id.instr_content2)
    RelativeLayout instrContent2;
    @BindView(R.id.add_tv1)
    TextView addTv1;
    @BindView(R.id.add_tvt1)
    TextView addTvt1;
    @BindView(R.id.equal_tv2)
    TextView equalTv2;
    @BindView(R.id.equal_tvt2)
    TextView equalTvt2;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.title_btn)
    Button titleBtn;
    @BindView(R.id.listView)
    ListView   listView;

    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.use_good_Amount_et)
    EditText  useGoodAmountEt;

    @BindView(R.id.more_btn)
    Button moreBtn;
    @BindView(R.id.love_btn)
    Button   loveBtn;

    /**
     * Taken from the launching intent's "village_id" extra and sent with every request and
     * forwarded intent.
     */
    String village_id = "";
    /**
     * Raw JSON string of the reply's "result" object; countData, getcashlist and mainLayout each
     * re-parse it and return early when it is empty.
     */
    String content    = "";
    String taxation   = "";
    String tcost      = "";
    /**
     * Stays "0" until mainLayout reads the reply: "1" shows the withdrawal form and saves here,
     * "2" blocks submission, and any other value forwards the input to
     * HomeOpenInstructionsGoodActivity.
     */
    String iopen = "0";
    String io_id = "";
    String titlepic = "";
    String titlecert = "";
    /**
     * Available balance from "doyeweihui_amount", compared against the computed total before a
     * withdrawal is saved.
     */
    String   good_amount ="";
    Context context;
    /**
     * Total including tax and fee, read from amountGoodEt when the button is pressed; useAmount is
     * the amount the user typed.
     */
    String amount = "";
    String useAmount = "";
    @BindView(R.id.backBtn)
    ImageButton  backBtn;
    @BindView(R.id.top_add)
    ImageButton  topAdd;
    @BindView(R.id.top_title)
    Button       topTitle;
    @BindView(R.id.ac_title_tv)
    TextView     acTitleTv;
    @BindView(R.id.good_title_tv)
    TextView goodTitleTv;

    String title ="";
    String io_title ="";
    String io_name ="";
    String io_card ="";
    /**
     * Login token from shared preferences; empty means the user is not logged in.
     */
    String token = "";
    @BindView(R.id.emptyLayout)
    EmptyLayout                 emptyLayout;

    /**
     * Static, so its value is shared by every instance of this activity; when set, the next
     * onResume clears it and closes the screen.
     */
    static   boolean  doSumitStatus =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_instructions_good_layout);
        this.context = HomeInstructionsGoodActivity.this;
        ButterKnife.bind(this);
        instrContent0.setVisibility(View.GONE);
        instrContent1.setVisibility(View.GONE);
        instrContent2.setVisibility(View.GONE);
        goodTitleTv.setVisibility(View.GONE);
        useGoodAmountEt.setVisibility(View.GONE);
        addTv1.setVisibility(View.GONE);
        addTv2.setVisibility(View.GONE);
        addTvt1.setVisibility(View.GONE);
        addTvt2.setVisibility(View.GONE);
        taxationGoodEt.setVisibility(View.GONE);
        taxationTt.setVisibility(View.GONE);
        equalTv2.setVisibility(View.GONE);
        useAmountTt.setVisibility(View.GONE);
        tcostTt.setVisibility(View.GONE);
        equalTvt2.setVisibility(View.GONE);
        amountTt.setVisibility(View.GONE);
        tcostGoodEt.setVisibility(View.GONE);
        amountGoodEt.setVisibility(View.GONE);
        // An empty string is returned when no token has been stored.
        token = SharedPreferences.getInstance().getString("ui_token","");
        // Listeners must be attached before the empty-token check, because that check relies on
        // the back button's listener to call finish().
        eventView();

        if (TextUtils.isEmpty(token)) {
            // finish() does not return from onCreate, so the rest of the setup and the first
            // request still run.
            backBtn.callOnClick();
        }
        Intent intent = this.getIntent();
        if (null != intent) {
            village_id = intent.getStringExtra("village_id");
        }

        topTitle.setText("小区共建家园基金");
        // Retrying from the error view repeats the same load request.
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
        // The flag is cleared before finish() so it does not close a later instance as well.
        if(doSumitStatus ){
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
        /**使用捐款数*/
        useGoodAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Tax and fee are percentages of the typed amount: 100 with taxation "6" and tcost
                // "1" gives tax 6.0, fee 1.0 and total 107.0.
                String str = s.toString();
                // Any parse failure, such as taxation or tcost not yet loaded or not numeric, is
                // swallowed. Fields already set keep their values: if tcost fails, the tax field
                // is updated but the fee and total are not.
                try {
                    if(str.length()  > 0){
                        // Non-numeric input clears only the total, so the submit check later stops
                        // on the empty total.
                        if (!Tools.isNumeric(str) ) {
                            amountGoodEt.setText("");
                        }else {
                            taxationGoodEt.setText((Double.parseDouble(str) * Double.parseDouble(taxation) / 100) + "");
                            tcostGoodEt.setText((Double.parseDouble(str) * Double.parseDouble(tcost) / 100) + "");
                            String countStr = (Double.parseDouble(str) + Double.parseDouble(str) * Double.parseDouble(taxation) / 100 + Double.parseDouble(str) * Double.parseDouble(tcost) / 100) + "";

                            amountGoodEt.setText(countStr);
                        }
                    }
                }catch (Exception e){

                }

            }
        });

        // Opens the donation screen for this village with an empty title extra.
        loveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderLoveActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", "");
                startActivity(intent);
            }
        });
        doInstr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within ClickCheck's interval are ignored, so only one explanation
                // screen opens.
                if (ClickCheck.isFastClick()) {
                    return;
                }else{
                    Intent intent = new Intent(context, ExplainActivity.class);// 创建Intent
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("article_id", "3");
                    startActivity(intent);
                }
            }
        });
        ioBtnEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All form values are copied into fields here so that getSaveThread or the
                // forwarded intent sees a single consistent snapshot.
                amount = amountGoodEt.getText().toString();
                useAmount= useGoodAmountEt.getText().toString();
                title = contentEt.getText().toString();
                io_title = ioTitleEt.getText().toString();
                io_name=ioNameEt.getText().toString();
                io_card= ioCardEt.getText().toString();
                // Amounts are checked only when iopen is "1" (the withdrawal form is shown). In
                // every other state except "2" (under review) the bank details go to
                // HomeOpenInstructionsGoodActivity instead of being saved here.
                if("1".equals(iopen)) {

                        if (TextUtils.isEmpty(useAmount)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入使用金额!", "确定", "", null);
                            return;
                        } else if (TextUtils.isEmpty(amount)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入合计金额!", "确定", "", null);
                            return;
                        } else if (amount == null) {
                            DialogUtils.showMyDialog(context, "提示", "余额不足!", "确定", "", null);
                            return;
                        }else if (TextUtils.isEmpty(amount)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入金额!", "确定", "", null);
                            return;
                        } else if (!Tools.isNumeric(amount)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入金额!", "确定", "", null);
                            return;
                        } else if (Double.parseDouble(amount) > Double.parseDouble(good_amount)) {
                            DialogUtils.showMyDialog(context, "提示", "余额不足!", "确定", "", null);
                            return;
                        }

                }
                // The description, bank name, account name and account number are required in
                // every state, and are checked in that order.
                if (TextUtils.isEmpty(title)) {
                    DialogUtils.showMyDialog(context, "提示", "说明不能为空!", "确定", "", null);
                    return;
                }else if (TextUtils.isEmpty(io_title)) {
                    DialogUtils.showMyDialog(context, "提示", "开户行不能为空!", "确定", "", null);
                    return;
                } else if (TextUtils.isEmpty(io_name)) {
                    DialogUtils.showMyDialog(context, "提示", "开户名不能为空!", "确定", "", null);
                    return;
                } else if (TextUtils.isEmpty(io_card)) {
                    DialogUtils.showMyDialog(context, "提示", "账户不能为空!", "确定", "", null);
                    return;
                }else {
                    // Only state "1" saves here; state "2" shows the under-review message and
                    // sends nothing.
                    if("1".equals(iopen)){
                        getSaveThread();
                    }else if("2".equals(iopen)){
                        DialogUtils.showMyDialog(context, "提示", "数据在审核中,无法提交", "确定", "", null);
                    }else {
                        // Outside states "1" and "2" the amounts were not checked, so amount and
                        // useAmount may be empty when forwarded.
                        Intent intent = new Intent(context, HomeOpenInstructionsGoodActivity.class);// 创建Intent
                        intent.putExtra("amount", amount);
                        intent.putExtra("useAmount", useAmount);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("taxation", taxation);
                        intent.putExtra("tcost", tcost);
                        intent.putExtra("ac_title", title);
                        intent.putExtra("io_title", io_title);
                        intent.putExtra("io_name", io_name);
                        intent.putExtra("io_card",io_card);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Requests the village's fund record; the reply is handled on the main thread by mHandleBase.
     */
    private void getBaseThread() {
        String baseUrl = AppHttpOpenUrl.getUrl("Iopen/view");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("ac_identity", "4");
        params.put("token", token);

        // Parameters are replaced by whatever AppHttpOpenUrl.setHashMap returns before sending, so
        // keys must be added first.
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleBase, baseUrl, params);

    }

    /**
     * Reads "status", "msg" and "data" from the message Bundle; "0" in "status" means the request
     * itself succeeded.
     */
    Handler mHandleBase = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden in both branches, so a failed request leaves the form
            // showing behind only a toast.
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String smsg = data.getString("msg");
            if (!"0".equals(status)) {
                Toast toast = Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                String result = data.getString("data");
                baseData(result);
            }
        }
    };

    /**
     * Parses the response body and, on success, builds the whole screen from its "result" object.
     */
    private void baseData(String data) {

        if (TextUtils.isEmpty(data)) {
            Toast toast = Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        try {
            JSONObject jsonObj = JSON.parseObject(data);
            // This is the body's own status, separate from the transport status checked in
            // mHandleBase; any other value shows a no-permission error.
            if ("0".equals(jsonObj.getString("status"))) {
                jsonObj.getJSONObject("result");
                content = jsonObj.getString("result");
                // The order matters: an exception in countData or getcashlist skips mainLayout.
                // iopen, taxation and tcost then keep their defaults, and the parse error view is
                // shown.
                countData();
                getcashlist();
                mainLayout();
            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception ex) {

            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
            return;
        }

    }

    /**
     * Draws the balance as one grid cell per character, padded on the left with zeros to seven
     * cells.
     */
    public void countData() {

        String doyeweihui_amount = "0";
        if (!TextUtils.isEmpty(content)) {

            try {
                JSONObject jsonobject = JSON.parseObject(content);
               doyeweihui_amount = "" + jsonobject.getString("doyeweihui_amount");
                // The same value is kept as good_amount for the balance check. If parsing fails,
                // the display falls back to "0" but good_amount is left as it was.
                good_amount = jsonobject.getString("doyeweihui_amount");
            } catch (Exception e) {
                doyeweihui_amount = "0";
            }


        }
        String[] from = {"text_data"};//定义数据源
        int[] to = {R.id.text_data};//定义布局文件中相应的ID
        // Every character becomes a cell, including a decimal point: "1234.5" has six characters,
        // so one "0" is added in front.
        char[] cash = doyeweihui_amount.toCharArray();
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
        // 不足7位时前面补0
        if ((7 - cash.length) > 0) {
            for (int i = 0; i < (7 - cash.length); i++) {
                Map<String, String> item = new HashMap<>();
                item.put("text_data", "0");
                items.add(item);
            }
        }
        for (int i = 0; i < cash.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("text_data", "" + cash[i]);
            items.add(item);
        }
        SimpleAdapter adapter = new SimpleAdapter(context, items, R.layout.fragment_yeweihui_online_count_grid_item_layout, from, to);
        gridviewCount01.setAdapter(adapter);
        gridviewCount01.setNumColumns(7);

        // Each column takes a seventh of the width computed by Utils from the app width.
        gridviewCount01.setColumnWidth(Utils.widthApp(context) * Utils.widthDefault / 7);
    }

    /**
     * Fills the list from the "list" array when "count" is positive; a zero count leaves the
     * list's current adapter in place.
     */
    private void getcashlist() {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        List<Map<String, String>> list = new ArrayList<>();
        // A missing or non-numeric "count" throws here, which baseData turns into the parse error
        // view.
        int countsize = Integer.parseInt(ParentBusiness.getJsonKeyString(context, content, "count"));
        if (countsize > 0) {
            list =  ParentBusiness.dataMakeJsonToArray(content, "list");

            // Rows have no click action; the callback is empty.
            CashTitleAdapter  adapter = new CashTitleAdapter(context, list, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View v) {

                }
            });
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Applies the state in "iopen" to the button and form, then stores the tax and fee rates.
     */
    private void mainLayout() {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        iopen = ParentBusiness.getJsonKeyString(context, content, "iopen");
        if("2".equals(iopen)){
            ioBtnEt.setText("数据在审核中,无法提交");
        }

        // Only in state "1" are the saved bank details from the "vo" object prefilled and the
        // amount views shown, so amounts can be entered only in this state.
        if("1".equals(iopen)){
            ioBtnEt.setText("提取申请");
            JSONObject jsonObj = JSON.parseObject(content);
            JSONObject jsonObject = jsonObj.getJSONObject("vo");
            ioTitleEt.setText(jsonObject.getString("io_title"));
            ioNameEt.setText(jsonObject.getString("io_name"));
            ioCardEt.setText(jsonObject.getString("io_card"));
            // io_id is read from the top level of result, not from "vo", and is sent back by
            // getSaveThread to identify the record.
            io_id = jsonObj.getString("io_id");

            instrContent0.setVisibility(View.VISIBLE);
            instrContent1.setVisibility(View.VISIBLE);
            instrContent2.setVisibility(View.VISIBLE);
            goodTitleTv.setVisibility(View.VISIBLE);
            useGoodAmountEt.setVisibility(View.VISIBLE);
            addTv1.setVisibility(View.VISIBLE);
            addTv2.setVisibility(View.VISIBLE);
            addTvt1.setVisibility(View.VISIBLE);
            addTvt2.setVisibility(View.VISIBLE);
            taxationGoodEt.setVisibility(View.VISIBLE);
            taxationTt.setVisibility(View.VISIBLE);
            equalTv2.setVisibility(View.VISIBLE);
            useAmountTt.setVisibility(View.VISIBLE);
            tcostTt.setVisibility(View.VISIBLE);
            equalTvt2.setVisibility(View.VISIBLE);
            amountTt.setVisibility(View.VISIBLE);
            tcostGoodEt.setVisibility(View.VISIBLE);
            amountGoodEt.setVisibility(View.VISIBLE);
        }



        // Rates are stored in every state, because the text watcher and the forwarded intent both
        // need them.
        taxation = ParentBusiness.getJsonKeyString(context, content, "taxation");
        tcost = ParentBusiness.getJsonKeyString(context, content, "tcost");
        taxationTt.setText("税费");
        tcostTt.setText("交易费");
    }

    /**
     * Posts the withdrawal request with the snapshot taken by the submit button; the reply goes to
     * mHandleSave.
     */
    private void getSaveThread() {

        String baseUrl = AppHttpOpenUrl.getUrl("Iopen/update");

        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        // io_id is only set in state "1", which is the only state that reaches this request.
        params.put("io_id", io_id);
        params.put("amount", amount);
        params.put("useAmount", useAmount);
        params.put("m_taxation", taxation);
        params.put("m_tcost", tcost);
        params.put("ac_title", title);
        params.put("ac_identity", "4");
        params.put("io_title", io_title);
        params.put("io_name", io_name);
        params.put("io_card", io_card);
        params.put("token", token);


        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleSave, baseUrl, params);
    }

    /**
     * Same transport check as mHandleBase, then inspects the status inside the returned body.
     */
    Handler mHandleSave = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String smsg = data.getString("msg");
            if (!"0".equals(status)) {
                Toast toast = Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                String result = data.getString("data");
                JSONObject jsObject = JSON.parseObject(result);
                // An empty inner status counts as success and closes the screen; otherwise the
                // server's "msg" is shown and the form stays open for correction.
                if(TextUtils.isEmpty(jsObject.getString("status"))){
                    RxToast.showToast("申请成功,请等待审核!");
                    finish();
                }else {
                    Toast toast = Toast.makeText(context, jsObject.getString("msg"), Toast.LENGTH_SHORT);
                    toast.show();
                }

            }
        }
    };


}
