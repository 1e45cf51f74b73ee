/*
 * Shows one committee member's settings for a village and saves each edit to the server as soon as
 * it is made. onCreate binds views, registers listeners, reads the token and intent extras, then
 * requests the member record. mHandle passes the reply to viewMemberInfo, which fills vm_id and
 * the shared vom_ fields and sets the widgets. Each edit (order text, position picker, three
 * toggles) writes its field and calls saveThread, which posts all fields at once. doSumit allows
 * one update in flight, savePending queues a single follow-up, and mHandleSave clears the flag and
 * sends that follow-up after each reply.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 业委会审批 业委会成员详细信息
 */
public class EditYeweihuiOkManageMemberActivity extends BaseActivity {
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
    @BindView(R.id.position_tv)
    TextView positionTv;
    @BindView(R.id.ll_position)
    LinearLayout ll_position;
    @BindView(R.id.et_vom_order)
    EditText etVomOrder;
    @BindView(R.id.rb_xianshi)
    RadioButton rbXianshi;
    @BindView(R.id.rb_putong)
    RadioButton rbPutong;
    @BindView(R.id.rb_gaoji)
    RadioButton rbGaoji;
    /**
     * Set to this activity in onCreate; used for toasts and the failure dialog.
     */
    Context context;
    /**
     * Read from stored preferences under ui_token in onCreate, empty if absent; sent with the load
     * and with every save.
     */
    String token;

    String url = "";
    String village_id = "", village_title = "";
    /**
     * Empty until the member record loads; viewMemberInfo copies it from result.member.vo, and
     * every save sends it, so a save made before the load completes sends an empty value.
     */
    String vm_id = "";
    /**
     * Identifies the record to load; it comes from the intent and is sent only with the view
     * request, not with updates.
     */
    String vom_id = "";
    String name = "";
    /**
     * True from the moment an update is sent until mHandleSave receives its reply, whether that
     * reply succeeds or not.
     */
    boolean doSumit = false;
    /**
     * Set when a change arrives while an update is pending. mHandleSave then sends one more save.
     */
    boolean savePending = false;

    String vom_name = "";
    /**
     * Never assigned in this class, so every update sends it as an empty string.
     */
    String vom_content = "";
    String vom_order = "";
    /**
     * vom_look, vom_ok and vom_manage hold "1" or "0" as strings; "1" is shown as the matching
     * button being selected.
     */
    String vom_look = "";
    String vom_ok = "";
    String vom_manage = "";
    /**
     * Built in initCustomOptionPicker, which runs after eventView, so the position row's click
     * handler checks for null before showing it.
     */
    private OptionsPickerView pvCustomOptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.edit_yeweihui_ok_member_activity_layout);
        ButterKnife.bind(this);
        // Listeners are attached before any data arrives, so the etVomOrder watcher also fires
        // when viewMemberInfo fills that field.
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent intent = getIntent();
        if (intent != null) {
            vom_id = intent.getStringExtra("vom_id");
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            name = intent.getStringExtra("name");
        } else {
            backBtn.callOnClick();
        }
        topTitle.setText(name);
        getMemberViewThread();
        initCustomOptionPicker();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etVomOrder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Fires on every keystroke and on programmatic setText, so each typed character sends
            // a save; while one is pending, further keystrokes collapse into one follow-up that
            // carries the final text.
            @Override
            public void afterTextChanged(Editable s) {
                vom_order = etVomOrder.getText().toString();
                saveThread();
            }
        });
        ll_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvCustomOptions != null) {
                    pvCustomOptions.show();
                }
            }
        });

        rbXianshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Treats the selected flag, which viewMemberInfo and saveData set from vom_look,
                // as the current value and sends its opposite: selected ("1") sends "0",
                // unselected sends "1". The flag changes only after a successful save, so a second
                // click before the reply sends the same value again.
                if (rbXianshi.isSelected()) {
                    vom_look = "0";
                } else {
                    vom_look = "1";
                }
                saveThread();
            }
        });
        rbPutong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbPutong.isSelected()) {
                    vom_ok = "0";
                } else {
                    vom_ok = "1";
                }
                saveThread();
            }
        });
        rbGaoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbGaoji.isSelected()) {
                    vom_manage = "0";
                } else {
                    vom_manage = "1";
                }
                saveThread();
            }
        });
    }

    /**
     * Sets up a bottom picker over the three position titles; choosing one stores it in vom_name,
     * shows it and saves at once.
     */
    private void initCustomOptionPicker() {
        final List<String> name_list = new ArrayList<>();
        name_list.add("主任");
        name_list.add("副主任");
        name_list.add("委员");
        // The builder chain also assigns pvCustomOptions, which the Finish and Cancel handlers
        // use; the picker attaches inside the view with id rl, and getDialog is read from the
        // built picker for the tweaks below.
        Dialog dialog = (pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                vom_name = name_list.get(options1);
                positionTv.setText(vom_name);
                saveThread();
            }
        })

                .setLayoutRes(R.layout.pickerview_type_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reports the current selection to the select listener
                                // above, which performs the save; dismissing alone, as Cancel
                                // does, saves nothing.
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
                .isDialog(false)//是否显示为对话框样式
                .setOutSideCancelable(true)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(R.id.rl))
                .build()).getDialog();

        // Applies only when the picker supplies a dialog: full width at the bottom with no side
        // margins, a slide animation and a 0.3 dim behind it.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);//设置灰度
            }
        }
        // Loads the three titles as the only option column, so options1 in the select listener is
        // an index into name_list.
        pvCustomOptions.setPicker(name_list);
    }

    /**
     * vm_id is still empty here because it is learned only from this request's reply.
     */
    private void getMemberViewThread() {
        url = AppHttpOpenUrl.getUrl("Villageokmember/view");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("vom_id", vom_id);
        map.put("vm_id", vm_id);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url, map);
    }

    /**
     * 解析业委会成员信息json
     */
    private void viewMemberInfo(String data) {
        // A missing node along result.member.vo or result.vo throws inside this try and is only
        // printed; fields already copied keep their new values and the widgets stay unchanged.
        try {
            JSONObject json = JSON.parseObject(data);
            String st0 = json.getString("status");
            // This inner status is the server's result code, separate from the bundle status that
            // mHandle already checked.
            if ("0".equals(st0)) {
                JSONObject result = json.getJSONObject("result");
                JSONObject member = result.getJSONObject("member");
                JSONObject member_vo = member.getJSONObject("vo");
                vm_id = member_vo.getString("vm_id");
                JSONObject vo = result.getJSONObject("vo");
                vom_name = vo.getString("vom_name");
                vom_order = vo.getString("vom_order");
                vom_look = vo.getString("vom_look");
                vom_ok = vo.getString("vom_ok");
                vom_manage = vo.getString("vom_manage");
                positionTv.setText(vom_name);
                if ("1".equals(vom_look)) {
                    rbXianshi.setSelected(true);
                } else {
                    rbXianshi.setSelected(false);
                }
                if ("1".equals(vom_ok)) {
                    rbPutong.setSelected(true);
                } else {
                    rbPutong.setSelected(false);
                }
                if ("1".equals(vom_manage)) {
                    rbGaoji.setSelected(true);
                } else {
                    rbGaoji.setSelected(false);
                }
                // setText fires the order watcher, so loading the record also sends one update
                // carrying the values just read.
                etVomOrder.setText(vom_order);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存的线程
     */
    private void saveThread() {
        // Every save sends the full set of fields, not just the one that changed, with vom_status
        // always "0".
        url = AppHttpOpenUrl.getUrl("Villageokmember/update");
        HashMap<String, String> map = new HashMap<>();
        map.put("vm_id", vm_id);
        map.put("village_id", village_id);
        map.put("vom_name", vom_name);
        map.put("vom_content", vom_content);
        map.put("vom_order", vom_order);
        map.put("vom_look", vom_look);
        map.put("vom_ok", vom_ok);
        map.put("vom_manage", vom_manage);
        map.put("vom_status", "0");
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        // While a request is pending, a new change shows a toast and is marked as pending. The
        // field already holds the new value, so that value goes out once the request completes.
        if (doSumit) {
            // The map built above is discarded here; the follow-up call rebuilds it from the
            // fields, so several changes made while waiting go out as one update.
            savePending = true;
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
        } else {
            doSumit = true;
            UtilTools.doThead(mHandleSave, url, map);
        }
    }

    /**
     * 解析保存返回的json
     */
    private void saveData(String data) {
        // An empty reply body only shows a toast and leaves the selected states as they were.
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject json = JSON.parseObject(data);
            String msg = json.getString("msg");
            String st0 = json.getString("status");
            if ("0".equals(st0)) {
                // Syncs the selected flags to the values just saved, which is what makes the
                // toggle handlers alternate on later clicks.
                if ("1".equals(vom_look)) {
                    rbXianshi.setSelected(true);
                } else {
                    rbXianshi.setSelected(false);
                }
                if ("1".equals(vom_ok)) {
                    rbPutong.setSelected(true);
                } else {
                    rbPutong.setSelected(false);
                }
                if ("1".equals(vom_manage)) {
                    rbGaoji.setSelected(true);
                } else {
                    rbGaoji.setSelected(false);
                }
            } else {
                RxToast.showToast(msg);
            }
        } catch (Exception e) {
            // A body that is not valid JSON lands here and shows a dialog instead of the server
            // message.
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }

    /**
     * Created on the main thread together with the activity, so it runs on that looper; it reads
     * status, msg and data from the message bundle and hands data to viewMemberInfo only when
     * status is "0".
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String st0 = bundle.getString("status");
            String ms0 = bundle.getString("msg");
            if ("0".equals(st0)) {
                String data = bundle.getString("data");
                viewMemberInfo(data);
            } else {
                RxToast.showToast(ms0);
            }
        }
    };
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String st0 = bundle.getString("status");
            String ms0 = bundle.getString("msg");
            if ("0".equals(st0)) {
                String data = bundle.getString("data");
                saveData(data);
                doSumit = false;
            } else {
                RxToast.showToast(ms0);
                doSumit = false;
            }
            // doSumit is already false here in both branches, so the follow-up saveThread sends
            // instead of marking itself pending again; it uses whatever the fields hold now.
            if (savePending) {
                savePending = false;
                saveThread();
            }
        }
    };

}
