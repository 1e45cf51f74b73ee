/*
 * Shows a village's fund balance, its withdrawal records and a form that either files a withdrawal
 * request or opens an account-setup screen. On create it loads the fund view from the "Iopen/view"
 * endpoint; mBaseHandle's response passes through baseData into countData, getcashlist and
 * mainLayout. Those steps set the shared fields content, good_amount, iopen, taxation, tcost and
 * io_id, which the amount watcher and the submit button read later. Submission validates the form,
 * then either posts to "Iopen/update" through getSaveThread and mHandleSave or starts
 * HomeOpenInstructionsActivity. Most calculation and bank fields stay hidden until the server
 * reports iopen "1".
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
 * 声明：美好家园基金
 */
public class HomeInstructionsActivity extends Activity {
    Context context;
    String village_id="", content = "";
    /**
     * iopen starts as "0", so before the view response arrives the submit button takes the non-"1"
     * path and opens the setup screen. taxation and tcost stay empty until mainLayout fills them
     * from the response.
     */
    String taxation = "", tcost = "",iopen = "0";
    /**
     * good_amount is the balance taken from the response and is the upper bound for a withdrawal.
     * io_id comes from the response and is sent back on update. The remaining strings are copied
     * from the form on each submit click.
     */
    String io_id = "",titlepic="",titlecert="",good_amount="",amount="",useAmount="",title="",io_title="",io_name="",io_card="";
    String token = "";
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.title_btn)
    Button titleBtn;
    @BindView(R.id.more_btn)
    Button moreBtn;
    @BindView(R.id.love_btn)
    Button loveBtn;
    @BindView(R.id.do_instr)
    TextView doInstr;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.gridview_count_01)
    GridView gridviewCount01;
    @BindView(R.id.ac_title_tv)
    TextView acTitleTv;
    RelativeLayout title_tv_r;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    LinearLayout instrmC0;
    RelativeLayout instrmC1,instrmC2;
    TextView content_s_tv;
    @BindView(R.id.add_tv1)
    TextView addTv1;
    @BindView(R.id.add_tv2)
    TextView addTv2;
    @BindView(R.id.add_tvt1)
    TextView addTvt1;
    @BindView(R.id.add_tvt2)
    TextView addTvt2;
    @BindView(R.id.equal_tv2)
    TextView equalTv2;
    @BindView(R.id.equal_tvt2)
    TextView equalTvt2;
    @BindView(R.id.taxation_good_et)
    EditText taxationGoodEt;
    @BindView(R.id.tcost_good_et)
    EditText tcostGoodEt;
    @BindView(R.id.amount_good_et)
    EditText amountGoodEt;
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
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.io_btn_tv)
    TextView ioBtnTv;
    @BindView(R.id.io_btn_et)
    Button ioBtnEt;
    @BindView(R.id.use_good_Amount_et)
    EditText useGoodAmountEt;
    @BindView(R.id.use_Amount_tt)
    TextView useAmountTt;
    @BindView(R.id.taxation_tt)
    TextView taxationTt;
    @BindView(R.id.tcost_tt)
    TextView tcostTt;
    @BindView(R.id.amount_tt)
    TextView amountTt;
    @BindView(R.id.listView)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_instructions_layout);
        context = this;
        // Binding must happen before eventView and the visibility calls below, which dereference
        // the annotated view fields.
        ButterKnife.bind(this);
        instrmC0= findViewById(R.id.instrmC_0);
        instrmC1=findViewById(R.id.instrmC_1);
        instrmC2=findViewById(R.id.instrmC_2);
        content_s_tv=findViewById(R.id.content_s_tv);
        title_tv_r=findViewById(R.id.title_tv_r);
        // The token is sent with both the view and update requests.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // Listeners are attached before the token check, so the simulated back click below already
        // reaches the finish() handler.
        eventView();
        if(TextUtils.isEmpty(token)){
            // With no stored token, this closes the screen through the back button's listener.
            // onCreate still runs to the end and still fires the view request.
            backBtn.callOnClick();
        }
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, village_id becomes null and is sent as such in the request
            // map.
            village_id = intent.getStringExtra("village_id");
        }

        topTitle.setText("美好家园基金");
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseThread();
            }
        });
        emptyLayout.showLoading();
        // The response is delivered to mHandleBase on the main looper and so runs after onCreate
        // returns. The hiding below therefore happens first, and mainLayout can reveal the fields
        // again for iopen "1".
        getBaseThread();
        //特别调整UI：提取相关字段默认隐藏
        instrmC0.setVisibility(View.GONE);
        instrmC1.setVisibility(View.GONE);
        instrmC2.setVisibility(View.GONE);
        content_s_tv.setVisibility(View.GONE);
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
        title_tv_r.setVisibility(View.GONE);
    }

    //拦截退出
    static boolean doSumitStatus = false;
    @Override
    protected void onResume() {
        super.onResume();
        // Whenever this screen returns to the foreground while the flag is true, it closes itself
        // at once.
        if(doSumitStatus==true){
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

        useGoodAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the fee fields from the entered use amount. Empty input leaves all fields
            // untouched, and non-numeric input only clears the total.
            @Override
            public void afterTextChanged(Editable s) {
                String Amount= s.toString();
                try {
                    if(Amount.length()>0)
                    {
                        if(Tools.isNumeric(Amount)==false){
                            amountGoodEt.setText("");
                        }else{
                            // Worked example: Amount "100" with taxation "6" and tcost "1" gives
                            // 100*6/100 = 6.0 for taxes, 1.0 for transaction cost and 100+6+1 =
                            // 107.0 for the total. Each value is shown with Double's toString, so
                            // "107.0".
                            double taxation1=Double.parseDouble(Amount)*Double.parseDouble(taxation)/100;
                            taxationGoodEt.setText(""+taxation1);
                            double tcost1=Double.parseDouble(Amount)*Double.parseDouble(tcost)/100;
                            tcostGoodEt.setText(""+tcost1);
                            double amount1=Double.parseDouble(Amount)+taxation1+tcost1;
                            amountGoodEt.setText(""+amount1);
                        }

                    }
                }catch (Exception e){

                }
            }
        });
        loveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                Intent intent = new Intent(context, GoodUseAmountActivity.class);
                intent.putExtra("village_id",village_id);
                // The same identity "2" and table name "Iopen" used by this screen's requests are
                // passed on to the usage screen.
                intent.putExtra("ac_identity", "2");
                intent.putExtra("ac_tablename", "Iopen");
                intent.putExtra("ac_classtype", "0");
                startActivity(intent);
            }
        });
        doInstr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if(ClickCheck.isFastClick()){
                    return;
                }
                Intent intent = new Intent(context, ExplainActivity.class);
                intent.putExtra("village_id",village_id);
                intent.putExtra("article_id","1");
                startActivity(intent);
            }
        });
        ioBtnEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is read into the shared fields on every click, so getSaveThread and the
                // intent extras use exactly what is on screen now.
                amount=amountGoodEt.getText().toString();
                useAmount=useGoodAmountEt.getText().toString();
                title=contentEt.getText().toString();
                io_title=ioTitleEt.getText().toString();
                io_name=ioNameEt.getText().toString();
                io_card=ioCardEt.getText().toString();
                if("2".equals(iopen)){
                    DialogUtils.showMyDialog(context, "提示", "数据在审核中,无法提交", "确定", "", null);
                    return;
                }
                //基础验证
                if("1".equals(iopen)) {

                    if (TextUtils.isEmpty(useAmount)) {
                        DialogUtils.showMyDialog(context, "提示", "请输入使用金额!", "确定", "", null);
                        return;
                    }
                    if (TextUtils.isEmpty(amount)) {
                        DialogUtils.showMyDialog(context, "提示", "请输入合计金额!", "确定", "", null);
                        return;
                    }
                    if (amount == null) {
                        DialogUtils.showMyDialog(context, "提示", "余额不足!", "确定", "", null);
                        return;
                    }
                    if (Tools.isNumeric(amount)==false) {
                        DialogUtils.showMyDialog(context, "提示", "请输入金额!", "确定", "", null);
                        return;
                    }
                    // Compares the computed total, including fees, with the balance. If
                    // good_amount is null or not a number, the parse throws from inside this click
                    // handler.
                    if (Double.parseDouble(amount)>Double.parseDouble(good_amount)){
                        DialogUtils.showMyDialog(context, "提示", "余额不足!", "确定", "", null);
                        return;
                    }
                }
                // These four text checks run in every state except "2" and stop at the first empty
                // field.
                if (TextUtils.isEmpty(title)) {
                    DialogUtils.showMyDialog(context, "提示", "说明不能为空!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(io_title)) {
                    DialogUtils.showMyDialog(context, "提示", "开户行不能为空!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(io_name)) {
                    DialogUtils.showMyDialog(context, "提示", "开户名不能为空!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(io_card)) {
                    DialogUtils.showMyDialog(context, "提示", "账户不能为空!", "确定", "", null);
                    return;
                }
                // Only "1" submits here. Every other value except "2", which stops above, opens
                // HomeOpenInstructionsActivity with the entered data.
                if("1".equals(iopen)) {
                    //请求
                    getSaveThread();
                }else{
                    Intent intent = new Intent(context, HomeOpenInstructionsActivity.class);
                    intent.putExtra("amount",amount);
                    intent.putExtra("useAmount",useAmount);
                    intent.putExtra("village_id",village_id);
                    intent.putExtra("taxation",taxation);
                    intent.putExtra("tcost",tcost);
                    intent.putExtra("ac_title",title);
                    intent.putExtra("io_title",io_title);
                    intent.putExtra("io_name",io_name);
                    intent.putExtra("io_card",io_card);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Requests the fund view. The reply comes back through mHandleBase, which reads the "status",
     * "msg" and "data" keys from the message bundle.
     */
    private void getBaseThread() {
        String urlPath = AppHttpOpenUrl.getUrl("Iopen/view");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("ac_identity", "2");
        map.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(map);

        UtilTools.doThead(mHandleBase, urlPath, hashMap);
    }

    /**
     * A Handler created without a Looper binds to the thread that builds it. This field is
     * initialised during construction on the main thread, so handleMessage may touch views.
     */
    Handler mHandleBase = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Hiding the loading layout first means a failed transport leaves only a toast and no
            // retry view. baseData may show the error layout again.
            emptyLayout.hide();
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            // A status of "0" here only means the transport succeeded; baseData checks the JSON
            // body's own status as well.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                baseData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Parses the response envelope and stores its "result" member as the JSON string content,
     * which the three steps below parse again on their own. Any exception thrown by those steps is
     * also caught here and shown as the parse error.
     */
    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject object = JSON.parseObject(data);
            if ("0".equals(object.getString("status"))) {
                JSONObject object1 = object.getJSONObject("result");

                content = object.getString("result");
                // Order matters: countData sets good_amount, and mainLayout sets iopen, taxation,
                // tcost and io_id, all needed before the user submits.
                countData();
                getcashlist();
                mainLayout();
            } else {
                // A non-"0" body status is shown as a permission error on the empty layout, whose
                // retry button calls getBaseThread again.
                emptyLayout.showError(R.drawable.ic_error,"没有权限!");
            }
        } catch (Exception e) {
             emptyLayout.showError(R.drawable.ic_error,"解析错误无法发布!");
        }
    }

    //处理数据
    public void countData() {
        //查询基本数据
        String total_amount1 = "";
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = JSON.parseObject(content);
                total_amount1 = total_amount1 + jsonObject.getString("good_amount");
                good_amount=jsonObject.getString("good_amount");
            } catch (Exception ef) {
                // Malformed content falls back to "0", which is padded to seven zero cells. In
                // that case good_amount keeps its previous value.
                total_amount1 = "0";
            }
        } else {
            total_amount1 = "0";
        }
        String[] tv_item = new String[]{"text_data"};
        int[] items = new int[]{
                R.id.text_data,
        };
        char[] chartArr = total_amount1.toCharArray();
        List<Map<String, String>> listMap = new ArrayList<>();
        //补位
        if ((7 - chartArr.length) > 0) {
            for (int i = 0; i < (7 - chartArr.length); i++) {
                Map<String, String> stringStringMap = new HashMap<>();
                String data = "0";
                stringStringMap.put("text_data", data);
                listMap.add(stringStringMap);
            }
        }

        for (int i = 0; i < chartArr.length; i++) {
            Map<String, String> stringStringMap = new HashMap<>();
            String data = "" + chartArr[i];
            stringStringMap.put("text_data", data);
            listMap.add(stringStringMap);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(context, listMap,
                R.layout.fragment_yeweihui_online_count_grid_item_layout, tv_item, items);
        gridviewCount01.setAdapter(simpleAdapter);
        gridviewCount01.setNumColumns(7);
        // Each column gets one seventh of the width computed from Utils.widthApp and
        // Utils.widthDefault.
        gridviewCount01.setColumnWidth(Utils.widthApp(context) * Utils.widthDefault / 7);
    }

    //显示列表记录
    private void getcashlist() {
        if(TextUtils.isEmpty(content)){
            return ;
        }
        //处理数据
        List<Map<String, String>> mapList = new ArrayList<>();
        // Integer.parseInt throws if "count" is missing or not an integer. That exception reaches
        // baseData's catch and turns into the error layout.
        int start_page=Integer.parseInt(ParentBusiness.getJsonKeyString(context,content,"count"));

        // With a count of zero or less, no adapter is set and the list keeps whatever it showed
        // before.
        if(start_page>0)
        {
            mapList = ParentBusiness.dataMakeJsonToArray(content, "list");
            // The row-button callback is empty, so clicks inside rows trigger nothing on this
            // screen.
            CashTitleAdapter cashTitleAdapter = new CashTitleAdapter(context, mapList, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View v) {

                }
            });
            listView.setAdapter(cashTitleAdapter);
            cashTitleAdapter.notifyDataSetChanged();
        }
    }

    //根据开通状态调整界面
    private void mainLayout() {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        iopen= ParentBusiness.getJsonKeyString(context, content, "iopen");
        if("2".equals(iopen)){
            ioBtnEt.setText("数据在审核中,无法提交");
        }
        if("1".equals(iopen)){
            ioBtnEt.setText("提取申请");
            //填充基础相关信息
            JSONObject jsonObject = JSON.parseObject(content);
            JSONObject vo=jsonObject.getJSONObject("vo");
            ioTitleEt.setText(vo.getString("io_title"));
            ioNameEt.setText(vo.getString("io_name"));
            ioCardEt.setText(vo.getString("io_card"));
            // io_id is read from the top level of content rather than from "vo".
            io_id=jsonObject.getString("io_id");

            //显示字段
            instrmC0.setVisibility(View.VISIBLE);
            instrmC1.setVisibility(View.VISIBLE);
            instrmC2.setVisibility(View.VISIBLE);
            content_s_tv.setVisibility(View.VISIBLE);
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
            title_tv_r.setVisibility(View.VISIBLE);
        }

        //税费
        taxation = ParentBusiness.getJsonKeyString(context, content, "taxation");
        tcost = ParentBusiness.getJsonKeyString(context, content, "tcost");
        taxationTt.setText("税费");
        tcostTt.setText("交易费");

    }
    /**
     * Posts the withdrawal using the values gathered by the last submit click plus the io_id,
     * taxation and tcost from the view response. The reply arrives at mHandleSave.
     */
    private void getSaveThread() {
        String urlPath = AppHttpOpenUrl.getUrl("Iopen/update");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("io_id", io_id);
        map.put("amount", amount);
        map.put("useAmount", useAmount);
        // The fee percentages are sent under the m_ prefixed keys, while the computed fee amounts
        // are not sent at all.
        map.put("m_taxation", taxation);
        map.put("m_tcost", tcost);
        map.put("ac_title", title);
        map.put("ac_identity", "2");
        map.put("io_title", io_title);
        map.put("io_name", io_name);
        map.put("io_card", io_card);
        map.put("token", token);

        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleSave, urlPath, hashMap);
    }

    Handler mHandleSave = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            emptyLayout.hide();
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                JSONObject dataObject = JSON.parseObject(data);
                // In the reply body, an empty or absent "status" counts as success and closes the
                // screen. Any other value shows the server's "msg" instead.
                if(TextUtils.isEmpty(dataObject.getString("status"))) {
                    RxToast.showToast("申请成功,请等待审核!");
                    finish();
                }else{
                    // If "data" is not valid JSON, parseObject throws here on the main thread,
                    // because nothing in this handler catches it.
                    Toast.makeText(context,dataObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };
}
