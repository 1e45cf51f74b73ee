/*
 * Shows a form for a case with a category picker, a title and content, and sends it to the
 * cases/update endpoint. onCreate reads the token, village id, screen title and id, always
 * requests the category list, and also loads the existing case when the title is "修改案例". Each
 * request's reply comes back to its own Handler, which passes the data string to a parser.
 * baseTypeData fills dataTypeList and lc_list and builds the picker, and choosing an entry sets
 * cc_id and the type label. The publish button checks cc_id, title and content, then getThead
 * sends them and getData closes the screen on status 0.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.Base64Utils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishAnliActivity extends BaseActivity {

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
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)
    EditText tvTitle;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;


    Context context;

    /**
     * Built only after the category list parses, so it is null until then; the type row's click
     * handler checks for that.
     */
    private OptionsPickerView pvCustomOptions;

    /**
     * Read from the "default_village_id" preference in onCreate and sent as village_id in the
     * update body.
     */
    String village_id = "";
    int doOpen = 1;
    boolean doSumit = false;

    /**
     * Shown before the update request; dismissed by both mBaseHandle and mHandle when their
     * replies arrive.
     */
    ZLoadingDialog loadingDialog;
    private String token;
    /**
     * Category id sent as case_cate_id. It is empty until the picker or a loaded case sets it, and
     * the publish button refuses to send while it is empty.
     */
    private String cc_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_anli_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();

        // Read once here and reused in every URL or body; it becomes "" when the preference is
        // absent.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        String title = getIntent().getStringExtra("title");
        // Used as case_id in both the view and update requests; getStringExtra returns null when
        // the extra is absent, which replaces the "" default.
        id = getIntent().getStringExtra("id");
        topTitle.setText(title);
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        addVillageyeweihui.setText("发布");
        addVillageyeweihui.setVisibility(View.VISIBLE);
        // Only this exact title loads the stored case into the form; any other title leaves the
        // fields empty.
        if("修改案例".equals(title)){
            getBaseThread();
        }
        // The category list is requested whatever the title, because the picker is needed for new
        // and edited cases alike.
        getTypeThread();
    }

    /**
     * Receives the category reply. A Bundle status of "0" only lets the body through; the body's
     * own JSON status is then checked again in baseTypeData.
     */
    Handler mHandleType = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            bd.getString("msg");
            if ("0".equals(status)) {
                String str = bd.getString("data");
                Log.v("法律常识", "data==" + str);
                baseTypeData(str);
            } else
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
    };

    private void getTypeThread() {
        // Builds the path suffix /token/<token>/tag/<tag>, which getUrl joins to the
        // articles/getSonCategory action.
        String par = "/token/" + token + "/tag/法律常识";
        String msgUrl = AppHttpOpenUrl.getUrl("articles/getSonCategory", par);
        UtilTools.doThead(mHandleType, msgUrl);
    }

    /**
     * Picker labels in the same order as dataTypeList, so a picker position maps straight back to
     * the matching map.
     */
    List<String> lc_list;
    /**
     * On a body status of "0", replaces dataTypeList with the "result" array, rebuilds lc_list
     * from each entry's catalog_title, and builds a new picker. Any other status toasts the body's
     * msg, and a parse exception is caught and shows nothing.
     */
    private void baseTypeData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject resultJson = JSON.parseObject(data);
            String msg = resultJson.getString("msg");
            if ("0".equals(resultJson.getString("status"))) {
                dataTypeList.clear();
                dataTypeList = ParentBusiness.dataMakeJsonToArray(data, "result");
                lc_list = new java.util.ArrayList<>();
                for (int i = 0; i < dataTypeList.size(); i++) {
                    lc_list.add(dataTypeList.get(i).get("catalog_title"));
                }
                initCustomOptionPicker();
            } else {
                RxToast.showToast(msg);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the one-level picker inside the view with id rl, using a custom layout that has its
     * own finish and cancel buttons.
     */
    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局

        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // options1 indexes dataTypeList directly because lc_list was filled in the same order;
            // option2 and options3 are ignored since only one level is set. For example, choosing
            // the third label takes catalog_id and catalog_title from dataTypeList entry 2.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                cc_id = dataTypeList.get(options1).get("catalog_id");
                String title = dataTypeList.get(options1).get("catalog_title");
                tvType.setText(title);

            }

        })
                .setLayoutRes(R.layout.pickerview_type_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                        // Finish calls returnData, which delivers the current selection to
                        // onOptionsSelect and then closes the picker. Cancel only closes it, so
                        // cc_id and the label keep their previous values.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .isDialog(false)
                .setOutSideCancelable(true)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(R.id.rl))
                .build();

        // The layout and window changes below apply only when the picker has a Dialog; otherwise
        // it is shown in the decor view set above.
        Dialog mDialog = pvCustomOptions.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }

        }
        // The data is set after build, so the wheel shows the lc_list titles.
        pvCustomOptions.setPicker(lc_list);//添加数据

    }


    /**
     * Category maps read by key (catalog_id, catalog_title). The type row opens the picker only
     * when this list is non-empty.
     */
    List<Map<String, String>> dataTypeList = new ArrayList<>();

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataTypeList.size() > 0 && pvCustomOptions != null) {
                    pvCustomOptions.show();
                }
            }
        });

        addVillageyeweihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: type, then title, then content. The first empty one
                // shows a dialog and returns without sending.
                String title = tvTitle.getText().toString();
                String content = tvContent.getText().toString();

                if (TextUtils.isEmpty(cc_id)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择类型!", "确定", "", null);
                    return;
                }

                if (TextUtils.isEmpty(title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入标题!", "确定", "", null);
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入具体事项描述!", "确定", "", null);
                    return;
                }
                loadingDialog.show();
                getThead(title, content);

            }
        });
    }

    String id = "";

    /**
     * Requests cases/view with the path /token/<token>/case_id/<id>; the reply goes to
     * mBaseHandle.
     */
    private void getBaseThread() {
        String par = "/case_id/" + id;

        String msgUrl = AppHttpOpenUrl.getUrl("cases/view", "/token/" + token + par);
        UtilTools.doThead(mBaseHandle, msgUrl);
    }

    Handler mBaseHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            bd.getString("msg");

            if ("0".equals(status)) {
                String str = bd.getString("data");
                getBaseData(str);
            } else
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Receives the update reply and dismisses the loading dialog before checking the status, so
     * the dialog closes on failure too.
     */
    Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            bd.getString("msg");

            if ("0".equals(status)) {
                String str = bd.getString("data");
                getData(str);
            } else
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Title and content are Base64-encoded and the ids go as plain strings. getBaseData decodes
     * the same two fields, so both sides must stay in step. The map passes through
     * AppHttpOpenUrl.setHashMap before being handed to doThead with mHandle.
     */
    private void getThead(String title, String content) {
        loadingDialog.show();
        String msgUrl = AppHttpOpenUrl.getUrl("cases/update");
        HashMap<String, String> mapStr = new HashMap<>();
        mapStr.put("case_id", id);//id
        mapStr.put("case_cate_id", cc_id);//类别ID
        mapStr.put("content", Base64Utils.getEncodeBase64(content));//描述
        mapStr.put("village_id", village_id);//小区ID
        mapStr.put("title", Base64Utils.getEncodeBase64(title));//标题
        mapStr.put("token", token);
        HashMap<String, String> par = AppHttpOpenUrl.setHashMap(mapStr);

        UtilTools.doThead(mHandle, msgUrl, par);
    }

    /**
     * Fills the form from the "result" object. Title and content are decoded from Base64, and the
     * label comes from the nested "vo" object. Because cc_id is set here, publishing without
     * reopening the picker keeps the stored category. Parse errors are caught silently.
     */
    private void getBaseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject resultJson = JSON.parseObject(data);
            String msg = resultJson.getString("msg");
            if ("0".equals(resultJson.getString("status"))) {
                com.alibaba.fastjson.JSONObject vo = resultJson.getJSONObject("result");
                com.alibaba.fastjson.JSONObject vo_ = vo.getJSONObject("vo");

                tvTitle.setText(Base64Utils.getDecodeBase64(vo.getString("title")));
                cc_id = vo.getString("cc_id");
                tvType.setText(vo_.getString("catalog_title"));
                tvContent.setText(Base64Utils.getDecodeBase64(vo.getString("content")));
            } else {
                RxToast.showToast(msg);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Nothing here catches exceptions, so a body that is not JSON, or a status that is not
     * numeric, throws out of the handler.
     */
    private void getData(String data) {
        JSONObject resultJson = JSON.parseObject(data);

        int ui_status = Integer.parseInt(resultJson.getString("status"));
        if (ui_status == 0) {
            // On success the screen closes without setting a result. Otherwise the server's msg is
            // shown in a dialog and the form stays open.
            finish();
        } else {
            DialogUtils.showMyDialog(context, "提示", resultJson.getString("msg"), "确定", "", null);
        }
    }
}
