/*
 * Lets the user send a free consultation request made of name, phone, gender, a legal category and
 * a description. On create it reads the stored token and the lawyer_id extra, wires up the
 * listeners, and requests the category list. The category picker is built only when that list
 * arrives, so the type row does nothing until then. Submit checks the fields in a fixed order,
 * posts them with the village id and token, and closes the screen when the reply reports success.
 * Both network calls report back through Handler fields whose messages carry status, msg and data
 * in their Bundle.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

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

public class JusticeConsultActivity extends BaseActivity {


    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;


    public static final String TITLE_TAG="tabTitle";
    @BindView(R.id.ju_type_tv)
    TextView juTypeTv;
    @BindView(R.id.li_content_et)
    EditText liContentEt;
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






    /**
     * Set to this activity in onCreate; the dialogs and toasts in the handlers use it.
     */
    private Context context;
    /**
     * Overwritten in onCreate with the intent's lawyer_id extra and sent unchanged with the
     * request.
     */
    String lawyer_id = "";
    String legalcategoriesString = "";
    /**
     * Stays empty until a picker choice is confirmed, and submit refuses an empty value, so a
     * category must be picked before anything is sent.
     */
    String catalog_id = "";// 所选类型的 lc_id
    /**
     * Sent as "0" if the radio group is never touched; the check listener sets "1" for gender_nan
     * and "2" for any other checked id.
     */
    String gender="0";



    List<Map<String, String>> dataPhoto = new ArrayList<Map<String, String>>();
    String file_id = "";
    private String token;
    String fileidcollection = "";

    boolean doSumit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.justice_consult_layout);
        ButterKnife.bind(this);
        context = this;
        // Read once and used twice: in the category URL path and as a form field on submit. It
        // defaults to empty when nothing is stored.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent intent = getIntent();
        if(intent!=null){
            try{
                lawyer_id = intent.getStringExtra("lawyer_id");
            }catch (Exception e){

            }
        }
        topTitle.setText("免费咨询");
        // Listeners are wired before the category request starts, so they already exist when its
        // reply is handled.
        initEvent();
        getBaseThread();
    }

    /**
     * Null until getDataBase parses a category list with status "0"; it is rebuilt each time such
     * a list arrives.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Holds the titles in the same order as dataTypeList, so a row index in the picker addresses
     * the matching map in dataTypeList.
     */
    List<String> lc_list;

    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局

        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String str_id = dataTypeList.get(options1).get("lc_id");
                // options1 is the row chosen in the single-column picker. For example, if the
                // second category has lc_id "7", choosing that row gives options1 = 1 and
                // catalog_id becomes "7", while the label shows that row's lc_title.
                catalog_id = str_id;
                String str_value = dataTypeList.get(options1).get("lc_title");

                juTypeTv.setText(str_value);
            }
        })
                .setLayoutRes(R.layout.pickerview_type_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {


                        // The custom layout's own finish and cancel views stand in for the default
                        // buttons.
                        final TextView finishBtn = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView cancelBtn = (TextView) v.findViewById(R.id.iv_cancel);
                        finishBtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current row;
                                // dismissing without it would close the picker without storing the
                                // choice.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Closes the picker without returnData, so catalog_id and the
                                // label keep their earlier values.
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setOutSideCancelable(true)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(R.id.rl))
                .build();
        // This block runs only when the picker has a dialog; it pins that dialog to the bottom
        // edge at full width, with a slide animation and a light dim.
        Dialog dialog = pvCustomOptions.getDialog();
        if (null != dialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bootom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // Fills the single column with the category titles; the index a user picks maps back into
        // dataTypeList.
        pvCustomOptions.setPicker(lc_list);//添加数据源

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
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i==R.id.gender_nan){
                    gender="1";
                }else{
                    gender="2";
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the phone field; name and description are left as they are.
                etPhone.setText("");
            }
        });

        doBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and phone are trimmed, so input of only spaces counts as empty, but the
                // description is not trimmed and passes its check as long as it holds any
                // character.
                String name =etName.getText().toString().trim();
                String mobile =etPhone.getText().toString().trim();
                String shenqing = liContentEt.getText().toString();
                // The checks run in this order and stop at the first failure, showing a single
                // prompt dialog; nothing is sent until all four pass.
                if (TextUtils.isEmpty(name)){
                    DialogUtils.showMyDialog(context, "提示", "请输入姓名!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(mobile)){
                    DialogUtils.showMyDialog(context, "提示", "请输入手机号!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(catalog_id)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择类型!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(shenqing)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入相关描述!", "确定", "", null);
                    return;
                }

                // catalog_id is sent under the lc_id key.
                getThead(name,mobile,catalog_id,shenqing);
            }


         });
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard of the focused window before the picker opens;
                // peekDecorView may be null, so the call is guarded.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getWindow().peekDecorView();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Null until the category list has loaded, so taps before that are ignored.
                if (pvCustomOptions != null) {

                    pvCustomOptions.show();
                }
            }
        });

    }

    private void getBaseThread() {

        //法律分类
        String url = AppHttpOpenUrl.getUrl("Legalinfo/categories","/token/"+token);
        // The token travels in the URL path here, and the reply is delivered to handlerBase.
        UtilTools.doThead(handlerBase, url);
    }

    /**
     * Handler() uses the Looper of the thread that builds it; since this field is initialized with
     * the activity, messages are handled on the main thread, where touching views is allowed.
     */
    Handler handlerBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            // The Bundle status is checked first. The data string carries its own JSON status,
            // which getDataBase checks again.
            if ("0".equals(status)) {
                try {
                    String data = b.getString("data");
                    getDataBase(data);
                    Log.v("法律", "data==" + data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // On a Bundle status other than "0", the Bundle's msg is shown in a toast and the
                // picker stays unbuilt.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

        }

        ;
    };
    /**
     * One map per category; this code reads the lc_id and lc_title keys from each map.
     */
    List<Map<String, String>> dataTypeList = new ArrayList<Map<String, String>>();

    private void getDataBase(String data) {

        // An empty reply shows a toast and leaves any existing picker and list unchanged.
        if(TextUtils.isEmpty(data)){
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            String msg, status;

            JSONObject jsonObject = JSON.parseObject(data);
            msg = jsonObject.getString("msg");
            status = jsonObject.getString("status");
            if ("0".equals(status)) {
                dataTypeList.clear();
                // Replaced by the maps parsed from the "list" key of data, in server order.
                dataTypeList = ParentBusiness.dataMakeJsonToArray(data, "list");


                lc_list = new ArrayList<String>();
                for (int i = 0; i < dataTypeList.size(); i++) {
                    String titleString = dataTypeList.get(i).get("lc_title");
                    lc_list.add(titleString);
                }
                // Built only after lc_list is filled, because setPicker inside takes these rows.
                initCustomOptionPicker();


            } else {
                // A non-zero JSON status shows its msg, and the picker is not built.
                RxToast.showToast(msg);
            }

        } catch (Exception e) {

        }
    }


    private void getThead(String name,String mobile,String lc_id,String li_content) {

        String url = AppHttpOpenUrl.getUrl("Justice/doPutMsg");

        // Falls back to empty when no default village is stored.
        String id =SharedPreferences.getInstance().getString("default_village_id", "");
        HashMap<String, String> params = new HashMap<>();

        params.put("village_id", id);
        params.put("name", name);
        params.put("gender", gender);
        params.put("mobile", mobile);
        params.put("lc_id", lc_id);
        // Only the description is Base64-encoded; the other values are sent as entered.
        params.put("li_content", Base64Utils.getEncodeBase64(li_content));
        params.put("lawyer_id", lawyer_id);
        params.put("token", token);

        // The map passes through AppHttpOpenUrl.setHashMap before sending, and the reply is
        // delivered to mHandle.
        HashMap<String, String> dataTJ = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandle, url, dataTJ);
    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            // On a Bundle status of "0", the data string goes to getData, which decides whether
            // the screen closes.
            if ("0".equals(status)) {
                try {
                    String data = b.getString("data");

                    Log.v("法律", "data==" + data);
                    getData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

        }

        ;
    };

    /**
     * Parses status as an int. A value of 0 closes the activity; any other value shows the
     * server's msg in a dialog and keeps the form filled in.
     */
    private void getData(String data) {

        JSONObject jsonObject = JSON.parseObject(data);
        int status = Integer.parseInt(jsonObject.getString("status"));
        if (status == 0) {
            finish();
        }else{
            DialogUtils.showMyDialog(context, "提示", jsonObject.getString("msg"), "确定", "", null);
        }

    }

}
