/*
 * Shows one property repair report fetched from the server and, for a manager, lets it be accepted
 * or declined. onCreate reads the village and report ids from the intent and calls getViewThead;
 * the reply reaches mHandle, getData unwraps it and mainLoyout fills the views. The accept and
 * decline buttons store a status and a responsible person, then post them through
 * getDoHandleThead; mHandleService and getDataService reload the report on success. The refresh
 * and refreshNum fields are shared across these steps: mainLoyout clears refresh so onResume
 * reloads with refreshNum 1, and a report with status "2" either opens the handle page (refreshNum
 * 0) or closes this one.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PicAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProperyReportRepairDetailActivity extends Activity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.title_label)
    TextView titleLabel;
    @BindView(R.id.title_btn)
    Button titleBtn;
    @BindView(R.id.company_title_label)
    TextView companyTitleLabel;
    @BindView(R.id.company_title_btn)
    Button companyTitleBtn;
    @BindView(R.id.village_title_label)
    TextView villageTitleLabel;
    @BindView(R.id.village_title_btn)
    Button villageTitleBtn;
    @BindView(R.id.house_no_title_label)
    TextView houseNoTitleLabel;
    @BindView(R.id.house_no_title_btn)
    Button houseNoTitleBtn;
    @BindView(R.id.tel_title_label)
    TextView telTitleLabel;
    @BindView(R.id.tel_title_btn)
    Button telTitleBtn;
    @BindView(R.id.content_title_label)
    TextView contentTitleLabel;
    @BindView(R.id.repair_content)
    TextView repairContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.accept_btn)
    Button acceptBtn;
    @BindView(R.id.not_accept_btn)
    Button notAcceptBtn;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.ps_acceptcontent_tv)
    TextView psAcceptcontentTv;
    @BindView(R.id.title_detail)
    TextView titleDetail;
    @BindView(R.id.ps_acceptcontent_et)
    EditText psAcceptcontentEt;
    @BindView(R.id.handleLayout)
    RelativeLayout handleLayout;
    @BindView(R.id.title_detail_0)
    TextView titleDetail0;
    @BindView(R.id.tv_accept_r)
    RelativeLayout tvAcceptR;
    @BindView(R.id.tv_accept_time)
    TextView tvAcceptTime;
    @BindView(R.id.doReuslt_0)
    LinearLayout doReuslt0;
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.doResult_1)
    RelativeLayout doResult1;
    @BindView(R.id.psh_acceptcontent_t)
    TextView pshAcceptcontentT;
    @BindView(R.id.listView2)
    MyListView listView2;
    @BindView(R.id.accept_content_linear)
    LinearLayout acceptContentLinear;
    @BindView(R.id.linear_over)
    LinearLayout linearOver;
    Context context;
    ZLoadingDialog dialogLoad;
    /**
     * Replaced by the intent extra in onCreate, which is null when the extra is absent; sent as-is
     * in both requests.
     */
    String village_id = "";
    String token;
    /**
     * Holds "" and is not reassigned in this class, so the check in onCreate passes and the first
     * load starts.
     */
    String pr_id = "";
    /**
     * Raw "result" JSON string kept by getData and parsed again by mainLoyout.
     */
    String content = "";
    String ps_id = "";//报修 id
    String ismanage ="";//为 1 时显示接单、不接单按钮

    /**
     * Trimmed text of psAcceptcontentEt, captured on each button click and sent as
     * ps_acceptcontent.
     */
    String accessContent = "";//负责人
    /**
     * Set to "2" by accept and "4" by decline just before the request; mainLoyout uses its own
     * local of the same name and never changes this field.
     */
    String ps_status = ""; //审核结果
    /**
     * True while a load is pending and false once mainLoyout finishes, so onResume reloads only
     * after a full render.
     */
    Boolean refresh = false; //是否刷新
    /**
     * 0 means a status "2" report opens the handle page; 1 means it closes this page instead.
     */
    int refreshNum = 0;//onResume 刷新时为 1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_propery_report_repair_detail_layout);
        ButterKnife.bind(this);
        this.context = this;
        // Listeners are attached before the intent is read, so the back button's finish is already
        // wired if the else branch below triggers it.
        this.eventView();
        // Empty string when no token is stored; it is sent with both requests.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent intent = this.getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            ps_id = intent.getStringExtra("ps_id");
            ismanage = intent.getStringExtra("ismanage");
        } else {
            backBtn.callOnClick();
        }

        if (pr_id != null) {
            // The error view's retry button runs the same load again.
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getViewThead();
                }
            });
            emptyLayout.showLoading();
            this.getViewThead();
        }

        topTitle.setText("物业报修");

        // Set true so the onResume that follows onCreate does not start a second load while the
        // first one is pending.
        refresh = true;
        refreshNum = 0;
        // Only shown by the accept and decline buttons, and dismissed by mHandleService.
        dialogLoad = new ZLoadingDialog(context);
        dialogLoad.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads when coming back from another screen, such as the handle page, with refreshNum 1
        // so a report still at status "2" closes this page.
        if (! refresh){
            refresh = true;
            refreshNum = 1;
            this.getViewThead();
        }
    }


    /**
     * 监听事件
     */
    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessContent = psAcceptcontentEt.getText().toString().trim();
                // Both buttons require a non-blank responsible person; otherwise a dialog is shown
                // and nothing is sent.
                if (TextUtils.isEmpty(accessContent)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入负责人!", "确定", "", null);
                    return;
                }
                // Status "2" means accepted.
                ps_status = "2";
                dialogLoad.show();
                getDoHandleThead();

            }
        });

        notAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessContent = psAcceptcontentEt.getText().toString().trim();
                if (TextUtils.isEmpty(accessContent)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入负责人!", "确定", "", null);
                    return;
                }
                // Status "4" means declined.
                ps_status = "4";
                dialogLoad.show();
                getDoHandleThead();
            }
        });
    }


    /**
     * 获取显示的view
     */
    private void getViewThead() {

        // Builds the view request from village_id, ps_id and token, passes it through
        // AppHttpOpenUrl.setHashMap, and hands it to UtilTools.doThead, which reports back to
        // mHandle.
        String interfaceAddress = AppHttpOpenUrl.getUrl("Properyservice/view");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("ps_id", ps_id);
        params.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandle, interfaceAddress, map);
    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden before the status check, so a failed request leaves only
            // a toast.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            // A transport status other than "0" stops here and nothing is rendered.
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                return;
            }
            String data = bundle.getString("data");
            getData(data);

        }

    };

    /**
     * 数据处理
     */
    private void getData(String str) {
        // An empty body returns silently, leaving the page blank.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(str);
            // A second, inner status must also be "0"; other values are ignored without a message.
            if ("0".equals(jsonObject.getString("status"))) {
                content = jsonObject.getString("result");
               mainLoyout();
            }
        } catch (Exception e) {
            e.printStackTrace();
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }


    /**
     * 主要内容
     */
    private void mainLoyout() {
        JSONObject jsonObject = JSON.parseObject(content);
        JSONObject typeObjectDetail = jsonObject.getJSONObject("vo");//详细信息
        titleBtn.setText(typeObjectDetail.getString("ps_name") );
        companyTitleBtn.setText(typeObjectDetail.getString("pv_title") );
        villageTitleBtn.setText(typeObjectDetail.getString("village_title"));
        houseNoTitleBtn.setText(typeObjectDetail.getString("ps_housenumber"));
        telTitleBtn.setText(typeObjectDetail.getString("ps_tel"));
        repairContent.setText(typeObjectDetail.getString("ps_content"));

        // 已接单：跳转去报修处理页面
        if("2".equals(typeObjectDetail.getString("ps_status"))){
            if (refreshNum ==0 ){ //列表页进来显示处理页 onResume 进来刷新
                Intent intent = new Intent(context, ProperyReportRepairDetailHandleActivity.class);
                intent.putExtra("village_id",village_id);
                intent.putExtra("ps_id",ps_id);
                //物业审核页面 1
                intent.putExtra("ismanage","1");
                startActivity(intent);
            }else {// 处理完成 直接关闭当前页
                finish();
            }
        }


        // A date that cannot be formatted is ignored, and tvTime keeps its previous text.
        try {
            tvTime.setText(dateUtils.getDateToString(typeObjectDetail.getString("ps_subtime"), "yyyy-MM-dd"));
        } catch (Exception e) {
        }

        // 图片
        if (Integer.parseInt(jsonObject.getJSONObject("piclist2").getString("count"))> 0){
            String picList2 = jsonObject.getString("piclist2");
            // The static context is set before picFileList is called with the list, id and url
            // keys.
            ParentBusiness.context = this.context;
            List<Map<String, String>> picArrayList = new ArrayList<>();
            picArrayList = ParentBusiness.picFileList(picList2, "list", "f_id", "httpurl");
            PicAdapter lv_adapter = new PicAdapter(picArrayList, context, new PicAdapter.ViewClick() {
                @Override
                public void itemClick(View v) {
                    // Each image's tag holds the string passed to the full-screen viewer as "img".
                    String myImageStr = v.getTag().toString();

                    Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                    intent.putExtra("img", myImageStr);
                    startActivity(intent);
                }
            });
            this.listView.setAdapter(lv_adapter);
            lv_adapter.notifyDataSetChanged();
        }



        //管理员处理

        try {
            // The responsible-person row is shown only when the report carries ps_acceptcontent.
            if (typeObjectDetail.getString("ps_acceptcontent") != null) {
                psAcceptcontentTv.setText(typeObjectDetail.getString("ps_acceptcontent"));
                tvAcceptR.setVisibility(View.VISIBLE);
            } else {
                psAcceptcontentTv.setText("");
                tvAcceptR.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        String ps_status = typeObjectDetail.getString("ps_status");
        // 物业 管理已经处理  显示维修处理
        if ("3".equals(ps_status)) {
            JSONObject jsonObjectHandle = jsonObject.getJSONObject("vohandle");
            JSONObject handleVo = jsonObjectHandle.getJSONObject("vo");
            pshAcceptcontentT.setText(handleVo.getString("psh_content"));

            tvtitle.setText("维修已经处理");
            try {

                tvAcceptTime.setText(dateUtils.getDateToString(typeObjectDetail.getString("ps_accepttime"), "yyyy-MM-dd"));
            } catch (Exception e) {
            }

            this.handleLayout.setVisibility(View.GONE);
            this.linearOver.setVisibility(View.GONE);

            //图片
            if (Integer.parseInt(jsonObjectHandle.getJSONObject("piclist2").getString("count"))> 0){
                String picList2 = jsonObjectHandle.getString("piclist2");
                ParentBusiness.context = this.context;
                List<Map<String, String>> picArrayList = new ArrayList<>();
                picArrayList = ParentBusiness.picFileList(picList2, "list", "f_id", "httpurl");
                PicAdapter lv_adapter = new PicAdapter(picArrayList, context, new PicAdapter.ViewClick() {
                    @Override
                    public void itemClick(View v) {
                        String myImageStr = v.getTag().toString();

                        Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                        intent.putExtra("img", myImageStr);
                        startActivity(intent);
                    }
                });
                this.listView2.setAdapter(lv_adapter);
                lv_adapter.notifyDataSetChanged();
                this.handleLayout.setVisibility(View.GONE);
            }

        } else {
            // Any other status hides every result section.
            this.tvAcceptR.setVisibility(View.GONE);
            this.doReuslt0.setVisibility(View.GONE);
            this.doResult1.setVisibility(View.GONE);
            this.acceptContentLinear.setVisibility(View.GONE);
        }

        // Only ismanage "1" keeps the buttons and the input form visible.
        if (! "1".equals(ismanage)){
            this.notAcceptBtn.setVisibility(View.GONE);
            this.acceptBtn.setVisibility(View.GONE);
            this.handleLayout.setVisibility(View.GONE);
        }
        // Reached only when rendering completes; an exception earlier leaves refresh true, so
        // onResume will not reload.
        refresh = false;
    }

    /**
     * 数据提交接单、不接单
     */
    private void getDoHandleThead() {
        // Sends the chosen status and responsible person for this report; the reply goes to
        // mHandleService.
        String interfaceAddress = AppHttpOpenUrl.getUrl("Properyservice/doHandlePropery");
        HashMap<String, String> params = new HashMap<String, String>();// 字段
        params.put("village_id", village_id);
        params.put("ps_id", ps_id);
        params.put("ps_acceptcontent", accessContent);
        params.put("ps_status", ps_status);
        params.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(params);

        UtilTools.doThead(mHandleService, interfaceAddress, map);
    }


    Handler mHandleService = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog is dismissed whatever the outcome.
            dialogLoad.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                return;
            }
            String data = bundle.getString("data");
            getDataService(data);

        }

    };

    /**
     * 接单、不接单结果处理
     */
    private void getDataService(String str) {
        // Any exception while reading the reply shows the same toast as a transport failure; a
        // status other than "0" does nothing.
        try {
            JSONObject jsonObject = JSON.parseObject(str);
            // Success reloads the report. With refreshNum reset to 0, an accepted report then opens
            // the handle page from mainLoyout.
            if ("0".equals(jsonObject.getString("status")) ) {
                Toast.makeText(context, "操作成功!", Toast.LENGTH_SHORT).show();
                refreshNum = 0;
                getViewThead();

            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
    }

}
