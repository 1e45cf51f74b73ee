/*
 * Collects a free legal-consultation request: the screen loads a list of categories from the
 * server, lets the user pick one in a bottom picker, fill in name, gender, phone and description,
 * and submits them. Loading starts in onCreate through getBaseThread, whose reply goes to
 * handlerBase and then getDataBase, which fills dataTypeList and lc_list and only then builds the
 * picker. Submitting runs from the doBtn listener through getThead, and its reply goes to mHandle
 * and getData, which close the screen on success. A picker choice writes catalog_id, and the
 * submit check needs it.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapNavigationActivity extends BaseActivity {

    public static final String TITLE_TAG = "tabTitle";
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.ju_type_tv)
    TextView juTypeTv;
    @BindView(R.id.li_content_et)
    EditText liContentEt;
    /**
     * Taken from the launching intent's "jid" extra and sent as "j_id" with every submission.
     */
    String jid = "";
    @BindView(R.id.doBtn)
    Button doBtn;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.gender_nan)
    RadioButton genderNan;
    @BindView(R.id.gender_nv)
    RadioButton genderNv;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    private String token;
    private OptionsPickerView pvCustomOptions;
    private Context context;
    String ju_id = "";
    String gov_id = "";
    /**
     * Category titles in the same order as dataTypeList, so a picker index selects the matching
     * map in dataTypeList.
     */
    List<String> lc_list;
    String legalcategoriesString = "";
    /**
     * Stays empty until a picker choice is confirmed, and the submit check refuses to send while
     * it is empty.
     */
    String catalog_id = "";
    /**
     * Sent as "0" unless the radio group has changed; the listener then sets "1" or "2".
     */
    String gender = "0";
    List<Map<String, String>> dataPhoto = new ArrayList<Map<String, String>>();
    String file_id = "";
    /**
     * Sent as is in each submission; nothing in this class assigns it after initialisation.
     */
    String fileidcollection = "";

    boolean doSumit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.justice_consult_layout);
        // Binding must come before topTitle and initEvent below, because the @BindView fields stay
        // null until it runs.
        ButterKnife.bind(this);
        context = this;
        Intent intent1 = getIntent();
        if (intent1 != null) {
            try {
                // getStringExtra returns null for an absent key, so these fields can end up null
                // instead of "".
                jid = intent1.getStringExtra("jid");
                ju_id = intent1.getStringExtra("ju_id");
                gov_id = intent1.getStringExtra("gov_id");
            } catch (Exception e) {

            }
        }
        topTitle.setText("免费咨询");
        // Falls back to "" when no token is stored; the same value goes into the category URL and
        // the submit parameters.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        initEvent();
        // Starts the category load; the type picker exists only after this reply has been parsed
        // successfully.
        getBaseThread();
    }


    /**
     * Builds the bottom type picker over lc_list. getDataBase calls it after each successful
     * category load. When wheel position options1 is confirmed, the same index is read from
     * dataTypeList to get lc_id and lc_title, which works because lc_list was filled in that
     * order.
     */
    private void initCustomOptionPicker() {//条件选择器初始化
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                catalog_id = dataTypeList.get(options1).get("lc_id");
                String ju_type = dataTypeList.get(options1).get("lc_title");
                juTypeTv.setText(ju_type);

            }
        }).setLayoutRes(R.layout.pickerview_type_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the current wheel position before
                        // closing; cancel only closes, so catalog_id keeps its earlier value.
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
        }).isDialog(false).
                setOutSideCancelable(true)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(R.id.rl))
                .build();
        // Runs only when the picker gives a dialog, and then restyles it as a full-width sheet at
        // the bottom with a slide animation and 30% dimming.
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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);
                //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvCustomOptions.setPicker(lc_list);
    }

    private void initEvent() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than gender_nan, such as gender_nv, gives "2".
                if (checkedId == R.id.gender_nan) {
                    gender = "1";
                } else {
                    gender = "2";
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
            }
        });

        doBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in a fixed order of name, phone, type and description; the
                // first empty one shows a prompt and stops. Name and phone are trimmed first,
                // while the description is checked and sent as typed.
                String name = etName.getText().toString().trim();
                String mobile = etPhone.getText().toString().trim();
                String content = liContentEt.getText().toString();

                if (TextUtils.isEmpty(name)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入姓名!", "确定", "",
                            null);
                    return;
                } else if (TextUtils.isEmpty(mobile)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入手机号!", "确定", "",
                            null);
                    return;
                } else if (TextUtils.isEmpty(catalog_id)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择类型!", "确定", "",
                            null);
                    return;
                } else if (TextUtils.isEmpty(content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入相关描述!", "确定", "",
                            null);
                    return;
                }
                getThead(name, mobile, catalog_id, content);
            }
        });

        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard so it does not cover the picker. Before the categories load,
                // pvCustomOptions is null and the tap does nothing.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View view = getWindow().peekDecorView();//显示视图
                if (null != view) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                if (pvCustomOptions != null) {
                    pvCustomOptions.show();
                }
            }
        });
    }

    /**
     * Builds the category URL with the token as a path segment and hands it to UtilTools.doThead,
     * whose reply is handled in handlerBase.
     */
    private void getBaseThread() {
        String url = AppHttpOpenUrl.getUrl("Legalinfo/categories", "/token/" + token);
        UtilTools.doThead(handlerBase, url);
    }

    /**
     * Reads status, msg and data from the message Bundle. Any status other than "0", including a
     * missing one, only shows msg as a toast.
     */
    Handler handlerBase = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg2 = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msg2, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    String data = bundle.getString("data");
                    getDataBase(data);
                    Log.v("法律", "data==" + data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Parses the reply body and checks its own "status". On "0" it rebuilds both lists and the
     * picker; for example, a "list" of two entries gives two titles and two wheel rows. A parse
     * exception is swallowed and the earlier picker state is kept.
     */
    private void getDataBase(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject object = JSON.parseObject(result);
            String msg = object.getString("msg");


            String status = object.getString("status");
            if ("0".equals(status)) {
                // The list is cleared and then replaced by the parsed result, so entries from an
                // earlier load never stay in it.
                dataTypeList.clear();
                dataTypeList = ParentBusiness.dataMakeJsonToArray(result, "list");
                lc_list = new ArrayList<String>();
                for (int i = 0; i < dataTypeList.size(); i++) {
                    lc_list.add(dataTypeList.get(i).get("lc_title"));
                }
                initCustomOptionPicker();
            } else {
                RxToast.showToast(msg);
            }
        } catch (Exception e) {
        }
    }

    List<Map<String, String>> dataTypeList = new ArrayList<Map<String, String>>();

    /**
     * Sends the consultation. The village id comes from preferences and is "" if none is stored,
     * and the caller has already checked every required field.
     */
    private void getThead(String name, String mobile, String lc_id, String content) {
        String url2 = AppHttpOpenUrl.getUrl("Justice/doPutMsg");
        String  villageId=SharedPreferences.getInstance().getString("default_village_id","");
        HashMap<String, String> params2 = new HashMap<String, String>();
        params2.put("village_id",villageId);
        params2.put("name", name);//姓名
        params2.put("gender", gender);//性别0-未选择 1男2女
        params2.put("mobile", mobile);//联系电话
        params2.put("lc_id", lc_id);//分类ID
        // Only the description is Base64-encoded; all other values are sent as plain strings.
        params2.put("li_content", Base64Utils.getEncodeBase64(content));
        params2.put("j_id", jid);
        params2.put("ju_id", ju_id);
        params2.put("gov_id", gov_id);
        params2.put("fileidcollection", fileidcollection);
        params2.put("token", token);
        // The map returned by setHashMap is the one that is sent, and the reply goes to mHandle.
        HashMap<String, String> paramsFinal = AppHttpOpenUrl.setHashMap(params2);
        UtilTools.doThead(mHandle, url2, paramsFinal);
    }

    /**
     * Works like handlerBase: a transport status other than "0" shows a toast, and otherwise the
     * data body is passed to getData.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(android.os.Message msg2) {
            super.handleMessage(msg2);
            Bundle bundle = msg2.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                String data = bundle.getString("data");
                Log.v("法律", "data==" + data);
                getData(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * parseInt throws on a missing or non-numeric status, and mHandle's try block catches it. A
     * status of "0" closes the screen, and any other number shows the server's msg in a dialog.
     */
    private void getData(String data) {
        JSONObject object = JSON.parseObject(data);
        int code = Integer.parseInt(object.getString("status"));
        if (code == 0) {
            finish();
        } else {
            DialogUtils.showMyDialog(context, "提示", object.getString("msg"),
                    "确定", "", null);
        }
    }
}
