/*
 * Form for adding or editing one housing record of a village. Intent extras supply village_id, the
 * tag that picks edit or add, hs_id and the current field values, which prefill the inputs.
 * onCreate also requests the village's phase-number list into dataListqh through getThead and
 * mHandle. Tapping the phase row opens a popup list built from that data, and picking a row writes
 * its hs_isuenumber into tv_qihao. The OK button copies and checks the inputs, then getTheadAdd
 * posts them to the add or update address, and mHandleAdd closes the screen on success.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.AddHourseAdapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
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

/**
 * 添加或修改房源
 */

public class AddHourseActivity extends BaseActivity {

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
    Context context;
    @BindView(R.id.et_building)
    EditText et_building;
    @BindView(R.id.et_unit)
    EditText et_unit;
    @BindView(R.id.et_no)
    EditText et_no;
    @BindView(R.id.et_area)
    EditText et_area;
    @BindView(R.id.tv_qihao)
    TextView tv_qihao;
    @BindView(R.id.ll_qihao)
    LinearLayout ll_qihao;
    /**
     * Values copied from the inputs on each OK tap. getTheadAdd sends them, so they must be set
     * before it runs.
     */
    private String isuenumber;
    private String building;
    private String unit;
    private String no = "";
    private String area = "";

    @BindView(R.id.ok_btn)
    TextView okBtn;
    String village_id;
    /**
     * Only the exact value "edit" selects edit mode, which sets the title, the update address and
     * hs_id. Any other value, including none, means add.
     */
    String tag;
    String hs_id;
    String token;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hourse_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();
        // Token read once at creation and sent with both requests.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        village_id = getIntent().getStringExtra("village_id");
        tag = getIntent().getStringExtra("tag");
        hs_id= getIntent().getStringExtra("hs_id");
        String hs_isuenumber = getIntent().getStringExtra("hs_isuenumber");
        String hs_building = getIntent().getStringExtra("hs_building");
        String hs_unit = getIntent().getStringExtra("hs_unit");
        String hs_no = getIntent().getStringExtra("hs_no");
        String hs_area = getIntent().getStringExtra("hs_area");

        // A missing extra gives null, which setText shows as empty text.
        tv_qihao.setText(hs_isuenumber);
        et_building.setText(hs_building);
        et_unit.setText(hs_unit);
        et_no.setText(hs_no);
        et_area.setText(hs_area);

        if ("edit".equals(tag)){
            topTitle.setText("修改房源");
        }else {
            topTitle.setText("添加房源");
        }

        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));
        // Starts the phase-number request. Until it succeeds, dataListqh stays empty and the phase
        // row does nothing when tapped.
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_qihao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current phase text is passed to the popup adapter together with the list.
                String pId = tv_qihao.getText().toString().trim();
                if (dataListqh.size() > 0) {
                    typeShowDialogNew(pId);
                }
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isuenumber = tv_qihao.getText().toString();
                building = et_building.getText().toString();
                unit = et_unit.getText().toString();
                no = et_no.getText().toString();
                area = et_area.getText().toString();

                // Checks run in field order and stop at the first empty value. The unit field is
                // not checked, so an empty unit is sent as an empty string.
                if (TextUtils.isEmpty(isuenumber)){
                    RxToast.showToast("请选择期号");
                    return;
                }
                if (TextUtils.isEmpty(building)) {
                    RxToast.showToast("请输入小区楼号");
                    return;
                }

                if (TextUtils.isEmpty(no)) {
                    RxToast.showToast("请输入房号");
                    return;
                }
                if (TextUtils.isEmpty(area)) {
                    RxToast.showToast("请输入面积");
                    return;
                }

                getTheadAdd();
            }
        });
    }



    /**
     * 加载中动画
     */
    ZLoadingDialog dialog;
    Handler mHandleAdd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the loading dialog shown by getTheadAdd, whatever the outcome.
            dialog.dismiss();
            Bundle mBundle = msg.getData();

            String status = mBundle.getString("status");
            String info = mBundle.getString("msg");
            // There are two status levels. The bundle status reports the transport result, and the
            // status inside the JSON reply reports the server's decision; both must be 0 for
            // success.
            if (!"0".equals(status)) {
                Toast.makeText(context, info, Toast.LENGTH_LONG).show();
            } else {
                String data = mBundle.getString("data");
                try {
                    JSONObject object = JSON.parseObject(data);
                    // A missing or non-numeric inner status throws here. The catch below swallows
                    // it, and nothing is shown.
                    int status1 = Integer.parseInt(object.getString("status"));
                    if (status1 == 0) {
                        RxToast.showToast(object.getString("msg"));
                        // On success the server message is shown and the form closes.
                        finish();
                    } else {
                        DialogUtils.showMyDialog(context, "提示", object.getString("msg"), "确定",
                                "", null);
                    }
                } catch (Exception e) {
                }

            }
        }
    };
    private void getTheadAdd() {
        String httpUrl = "";
        // Edit mode posts to HousUpdata and also sends hs_id; add mode posts to HousAdd without
        // it.
        if ("edit".equals(tag)){
            httpUrl = AppHttpOpenUrl.getUrl("Houseresources/HousUpdata");
        }else {
            httpUrl = AppHttpOpenUrl.getUrl("Houseresources/HousAdd");
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("village_id", village_id);
        paramsMap.put("hs_isuenumber", isuenumber);
        paramsMap.put("hs_building", building);
        paramsMap.put("hs_unit", unit);
        paramsMap.put("hs_no", no);
        paramsMap.put("hs_area", area);
        if ("edit".equals(tag)){
            paramsMap.put("hs_id", hs_id);
        }
        paramsMap.put("token", token);

        HashMap<String, String> methodParams = AppHttpOpenUrl.setHashMap(paramsMap);
        UtilTools.doThead(mHandleAdd, httpUrl, methodParams);
        // The dialog is shown after the request is started and is dismissed by mHandleAdd.
        dialog.show();
    }
    /**
     * Phase-number rows, each read by its hs_isuenumber key when picked from the popup. The list
     * is empty until mHandle stores the reply.
     */
    List<Map<String, String>> dataListqh = new ArrayList<>();
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle mBundle = msg.getData();
            String status = mBundle.getString("status");
            String info = mBundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, info, Toast.LENGTH_LONG).show();
            } else {
                String data = mBundle.getString("data");
                try {
                    JSONObject object = JSON.parseObject(data);
                    int status1 = Integer.parseInt(object.getString("status"));
                    if (status1 == 0) {
                        ParentBusiness.context = context;
                        // The rows come from the result array of the full reply, and the list is
                        // replaced, not appended.
                        dataListqh = ParentBusiness.dataMakeJsonToArray(data, "result");

                    } else {
                        DialogUtils.showMyDialog(context, "提示", object.getString("msg"), "确定",
                                "", null);
                    }
                } catch (Exception e) {
                }

            }
        }
    };
    /**
     * Requests the phase list for village_id; the reply goes to mHandle, which fills dataListqh.
     */
    private void getThead() {
        String httpUrl = AppHttpOpenUrl.getUrl("Houseresources/hsIsuenumberList");

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("village_id", village_id);
        paramsMap.put("token", token);

        HashMap<String, String> methodParams = AppHttpOpenUrl.setHashMap(paramsMap);
        UtilTools.doThead(mHandle, httpUrl, methodParams);
    }
    /**
     * Holds the most recent popup. The click callbacks read this field, so they dismiss whichever
     * popup is current.
     */
    PopupWindow popupWindowType = null;
    /**
     * 期号选择
     */
    public void typeShowDialogNew(String name) {
        try {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.listtype_dailog_layout, null);
            ListView lv = (ListView) view.findViewById(R.id.listview_lv);
            View view2 = view.findViewById(R.id.view_transparent);
            // Picking a row closes the popup and copies that row's hs_isuenumber, found by
            // position in dataListqh, into tv_qihao.
            com.ralsatec.yeweihui.adapter.yeweihuioamange.AddHourseAdapter myAdapter = new AddHourseAdapter(dataListqh, context, name, new ViewBtnClickInterfaceForPosition() {
                @Override
                public void clickResult(View viewResult, int position) {
                    popupWindowType.dismiss();
                    tv_qihao.setText(dataListqh.get(position).get("hs_isuenumber"));
                }
            });
            // Taps on the transparent area of the layout also close the popup.
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowType.dismiss();
                }
            });
            lv.setAdapter(myAdapter);
            // The popup is full width, as tall as its content, and focusable, so it takes input
            // while open.
            popupWindowType = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindowType.setContentView(view);
            popupWindowType.setOutsideTouchable(true);
            // A background drawable is set together with outside touchability so that touches
            // outside the popup close it.
            popupWindowType.setBackgroundDrawable(new BitmapDrawable());

            // Anchored below the phase row. Any failure while building the popup is only printed,
            // and nothing is shown.
            popupWindowType.showAsDropDown(ll_qihao);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
