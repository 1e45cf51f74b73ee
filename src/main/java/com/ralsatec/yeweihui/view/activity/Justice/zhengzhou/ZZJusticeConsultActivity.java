/*
 * Runs a free legal-consultation form. onCreate first fetches the list of legal categories with
 * the stored token. handlerBase passes the reply to getDataBase, which fills dataTypeList and its
 * matching title list lc_list and then builds the bottom picker that ll_type opens. Picking a
 * category sets catalog_id and the label. The submit button checks the fields and calls getThead
 * to post the form. mHandle passes that reply to getData, which closes the screen when status is 0
 * and otherwise shows the server message.
 */
package com.ralsatec.yeweihui.view.activity.Justice.zhengzhou;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

/**
 * @Description: 法律咨询
 */

public class ZZJusticeConsultActivity extends BaseActivity {
    public static final String TITLE_TAG = "tabTitle";
    @BindView(R.id.ju_type_tv)
    TextView juTypeTv;
    @BindView(R.id.li_content_et)
    EditText liContentEt;
    @BindView(R.id.doBtn)
    Button doBtn;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;//包裹测单的布局
    @BindView(R.id.backBtn)
    ImageButton backBtn;//返回
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.gender_nan)
    RadioButton genderNan;//男
    @BindView(R.id.gender_nv)
    RadioButton genderNv;//女
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;


    /**
     * Stays null until the category list has loaded, so a tap on ll_type before then shows
     * nothing.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Category titles in the same order as dataTypeList, so picker index i maps to map i.
     */
    List<String> lc_list;
    /**
     * jid, ju_id and gov_id are overwritten from the intent extras in onCreate and sent as j_id,
     * ju_id and gov_id on submit.
     */
    String jid = "";
    String ju_id = "";
    String gov_id = "";
    String legalcategoriesString = "";
    /**
     * Empty means no category has been picked yet, and submit refuses to proceed until the picker
     * sets it.
     */
    String catalog_id = "";
    /**
     * Stays "0" until a radio button is checked; the listener then sets "1" for gender_nan and "2"
     * for any other choice.
     */
    String gender = "0";
    List<Map<String, String>> dataPhoto = new ArrayList<Map<String, String>>();
    String file_id = "";
    /**
     * Sent unchanged as the fileidcollection parameter of the submission.
     */
    String fileidcollection = "";
    boolean doSumit = false;

    private String token;
    private Context context;

    /**
     * Receives the category-list reply, reading status, msg and data from the message bundle.
     * Status "0" passes data on, any parse exception is printed and dropped, and any other status
     * toasts msg.
     */
    Handler handlerBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgBase = bundle.getString("msg");
            if ("0".equals(status)) {
                try {
                    String data = bundle.getString("data");
                    getDataBase(data);
                    Log.v("法律", "data==" + data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, msgBase, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Each map is expected to hold lc_id and lc_title; getDataBase replaces the whole list.
     */
    List<Map<String, String>> dataTypeList = new ArrayList<Map<String, String>>();

    /**
     * Receives the submission reply, using the same bundle keys as handlerBase, and hands data to
     * getData.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgBase = bundle.getString("msg");
            if ("0".equals(status)) {
                try {
                    String data = bundle.getString("data");
                    Log.v("法律", "data==" + data);
                    getData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, msgBase, Toast.LENGTH_SHORT).show();

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.justice_consult_layout);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            try {
                jid = intent.getStringExtra("jid");
                ju_id = intent.getStringExtra("ju_id");
                gov_id = intent.getStringExtra("gov_id");
            } catch (Exception e) {
            }
        }
        topTitle.setText("免费咨询");
        token = SharedPreferences.getInstance().getString("ui_token", "");
        initEvent();
        getBaseThread();
    }

    /**
     * 条件选择器初始化，自定义布局
     */
    private void initCustomOptionPicker() {
        //条件选择器初始化，自定义布局
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // options1 indexes dataTypeList directly. For example, choosing the third title stores
            // that map's lc_id in catalog_id and shows its lc_title.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                catalog_id = dataTypeList.get(options1).get("lc_id");
                String tx = dataTypeList.get(options1).get("lc_title");
                juTypeTv.setText(tx);
            }
        })
                .setLayoutRes(R.layout.pickerview_type_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finish hands the current wheel position to the select listener
                                // before closing. Cancel only closes, so any earlier catalog_id is
                                // kept.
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

        // The slide animation, bottom gravity and 0.3 dim are applied only when the picker has a
        // dialog; otherwise it draws inside the view with id rl.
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

        // A single level of category titles, with no second or third wheel.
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
                // gender_nan maps to "1", and every other checked id, including gender_nv, maps to
                // "2".
                if (checkedId == R.id.gender_nan) {//男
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
        // Checks run in order: name, phone, category, description, and the first one that fails
        // shows a dialog and stops. Name and phone are trimmed, but the description is not, so a
        // text of only spaces passes.
        doBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String li_content = liContentEt.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入姓名!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入手机号!", "确定", "", null);
                    return;
                }

                if (TextUtils.isEmpty(catalog_id)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择类型!", "确定", "", null);
                    return;
                }

                if (TextUtils.isEmpty(li_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入相关描述!", "确定", "", null);
                    return;
                }

                getThead(name, phone, catalog_id, li_content);

            }
        });
        // The soft keyboard is hidden first so it does not cover the picker sliding up from the
        // bottom.
        ll_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getWindow().peekDecorView();
                if (view != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                if (pvCustomOptions != null) {
                    pvCustomOptions.show();
                }
            }
        });
    }


    /**
     * The token goes into the URL path as "/token/<token>" rather than as a parameter.
     */
    private void getBaseThread() {
        String url = AppHttpOpenUrl.getUrl("Legalinfo/categories", "/token/" + token);
        UtilTools.doThead(handlerBase, url);
    }

    /**
     * Empty data only toasts. On an inner status of "0", the category list and title list are
     * rebuilt and the picker is built anew from them; any other status toasts msg. Parse
     * exceptions are silently ignored, which leaves the picker unbuilt.
     */
    private void getDataBase(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject object = JSON.parseObject(data);
            String msg = object.getString("msg");
            String status = object.getString("status");
            if ("0".equals(status)) {
                dataTypeList.clear();
                dataTypeList = ParentBusiness.dataMakeJsonToArray(data, "list");
                lc_list = new ArrayList<>();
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

    /**
     * The village id comes from the saved default_village_id preference, and the description is
     * Base64-encoded before sending. The params pass through AppHttpOpenUrl.setHashMap before
     * being posted with mHandle as the reply target.
     */
    private void getThead(String name, String phone, String lc_id, String li_content) {
        String url = AppHttpOpenUrl.getUrl("Justice/doPutMsg");
        String want_village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", want_village_id);
        params.put("name", name);
        params.put("gender", gender);
        params.put("mobile", phone);
        params.put("lc_id", lc_id);
        params.put("li_content", Base64Utils.getEncodeBase64(li_content));
        params.put("j_id", jid);
        params.put("ju_id", ju_id);
        params.put("gov_id", gov_id);
        params.put("fileidcollection", fileidcollection);
        params.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandle, url, hashMap);

    }

    /**
     * Status is parsed as an integer, so a non-numeric value throws, and mHandle's catch prints
     * the exception. A status of 0 closes the form.
     */
    private void getData(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        if (Integer.parseInt(jsonObject.getString("status")) == 0) {
            finish();
        } else {
            DialogUtils.showMyDialog(context, "提示", jsonObject.getString("msg"), "确定", "", null);
        }

    }

}
