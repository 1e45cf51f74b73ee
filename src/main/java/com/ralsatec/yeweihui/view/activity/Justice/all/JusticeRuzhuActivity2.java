/*
 * Collects the second step of a lawyer registration form (name, gender, title, city, phone with an
 * SMS code, practice start date, fields of expertise, a profile with a portrait photo, and honors
 * with a grid of honor photos) and submits it together with the ID and license values passed in by
 * the launching screen. Photos go through a chooser dialog, runtime permission checks, the camera
 * or gallery, a uCrop crop step and then an upload, and the shared picSelect field decides whether
 * an upload result becomes the portrait or a new honor grid entry. Each network call goes through
 * UtilTools.doThead and answers on its own Handler, which reads "status", "msg" and "data" from
 * the message bundle. After an SMS is sent, a Timer posts once a second to a Handler that counts
 * down the resend label. The city choice arrives by broadcast, the expertise choice by activity
 * result, and a successful save opens JusticeRuzhuActivity3, whose result can close this screen.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.library.YLCircleImageView;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.LawyerShanChangAdapter;
import com.ralsatec.yeweihui.adapter.photoGridView.PhotoForLawyerAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.FileTools;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.ProvActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 申请成律师
 */
public class JusticeRuzhuActivity2 extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.gender_nan)
    RadioButton genderNan;
    @BindView(R.id.gender_nv)
    RadioButton genderNv;
    @BindView(R.id.et_zhicheng)
    EditText etZhicheng;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_getcode)
    Button btn_getcode;
    @BindView(R.id.tv_lingyu)
    TextView tvLingyu;
    @BindView(R.id.tv_nianxian)
    TextView tvNianxian;
    @BindView(R.id.iv_jianjie)
    YLCircleImageView ivJianjie;
    @BindView(R.id.er_jianjie)
    EditText erJianjie;
    @BindView(R.id.er_rongyu)
    EditText erRongyu;
    @BindView(R.id.mgv_shanchang)
    MyGridView mgvShanchang;
    @BindView(R.id.pic_rongyu)
    MyGridView pic_rongyu;
    @BindView(R.id.doBtn)
    Button doBtn;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.v_phone)
    View vPhone;
    @BindView(R.id.ll_phone_code)
    LinearLayout llPhoneCode;
    @BindView(R.id.v_phone_code)
    View vPhoneCode;

    /**
     * Built once in onCreate and shown around uploads and deletions; the upload and delete
     * handlers dismiss it.
     */
    ZLoadingDialog loadingDialog;


    /**
     * The image currently moving through the photo pipeline: first the camera output slot or the
     * gallery pick, then the cropped file, and finally the file that getUploadThread reads and
     * sends.
     */
    Uri imageUri;
    private CameraTool cameraTool;
    PhotoForLawyerAdapter photoAdapter;

    private Context context;
    private String token = "";
    private String title = "";
    /**
     * Seconds left on the resend countdown; onCreate sets it to 120 and the tick handler resets it
     * to 120 when it runs out.
     */
    int second;
    /**
     * These values come from the launch intent and are sent unchanged at save time: shenfenno as
     * id_card, zhiyenno as license_num, and the two paths as id_card_pic and license_pic.
     */
    String shenfenno="";
    String zhiyenno="";
    String lc_id="";
    /**
     * Stays "0" until the radio group changes; after that it is "1" for gender_nan and "2" for any
     * other checked button, and it is sent as is.
     */
    String gender="0";

    /**
     * Backing list of the honor photo grid: initEvent seeds it with one empty entry, each honor
     * upload appends an entry, and each confirmed delete removes one by id, always through the
     * ParentBusiness helpers.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    /**
     * Id of the honor photo whose delete request is in flight; delData reads it back to know which
     * grid entry to drop.
     */
    String file_id="";
    /**
     * Rebuilt from dataPhoto each time submit is pressed and sent as honor_pic; an empty result
     * stops the submit.
     */
    String fileidcollection="";
    private String lawyername;
    /**
     * True while a delete request is running; delThread refuses a second delete until mHandleDel
     * clears it, which it does on success and on failure.
     */
    boolean doSumit =false;
    String zhiyepath="";
    /**
     * When it equals "isMy", the phone and code rows are hidden and their submit checks are
     * skipped; any other value, null included, keeps them.
     */
    String flag="";
    String shenfenpath="";
    String li_content="";

    /**
     * Timer and task are both rebuilt on every send-code click after the old ones are cancelled,
     * because a cancelled Timer or an already scheduled TimerTask cannot be scheduled again.
     */
    Timer timer=null;

    MyTask timerTask =null;
    /**
     * Format for the counting label; with second at 119 it yields "(119s)重新发送". sendDefatulString
     * restores the idle label.
     */
    String sendString;
    String sendDefatulString;
    /**
     * Both ids are filled only by the city broadcast and both must be non-empty before submit goes
     * on.
     */
    String city_id="";
    String province_id="";
    String lawyer_id ="";
    /**
     * Which picture the current photo flow is for: 1 is the portrait (1:1 crop, result stored in
     * jianjiepic), 2 is an honor photo (4:3 crop, result appended to dataPhoto). It is set just
     * before openDialog and read again when the crop starts and when the upload answers.
     */
    int  picSelect=1;
    /**
     * Binds the views, reads the launch extras and the stored token, wires listeners through
     * initEvent, builds the loading dialog, and registers the city receiver that onDestroy
     * unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.justice_ruzhu_layout2);
        ButterKnife.bind(this);
        context = this;
        Intent intent=getIntent();
        if (intent!=null){
            // getStringExtra returns null for a missing key, so an absent extra leaves that field
            // null, and any exception thrown here is swallowed with the remaining fields unread.
            try {
                shenfenno=intent.getStringExtra("shenfenno");
                zhiyenno=intent.getStringExtra("zhiyenno");
                shenfenpath=intent.getStringExtra("shenfenpath");
                zhiyepath=intent.getStringExtra("zhiyepath");
                flag=intent.getStringExtra("flag");
                lawyer_id=intent.getStringExtra("lawyer_id");
                title=intent.getStringExtra("title");
                lawyername=intent.getStringExtra("name");
            }catch (Exception e){}
        }
        SharedPreferences shared = SharedPreferences.getInstance();
        token = shared.getString("ui_token", "");
        topTitle.setText(title);
        // The countdown starts at 120 seconds; the two labels are restored or formatted by the SMS
        // and tick handlers.
        second =120;
        sendString="(%ds)重新发送";
        sendDefatulString="发送验证码";
        initEvent();
        if (loadingDialog == null) {
            loadingDialog = new ZLoadingDialog(context);
            loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                    .setLoadingColor(Color.WHITE)//颜色
                    .setHintText("Loading...")
                    .setHintTextSize(16) // 设置字体大小 dp
                    .setHintTextColor(Color.GRAY)  // 设置字体颜色
                    .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                    .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        } // loadingDialog end
        // The receiver learns the chosen province and city through this action; onDestroy
        // unregisters it.
        IntentFilter intentFilter =new IntentFilter();
        intentFilter.addAction("android.intent.action.FINISH_SELECT");
        registerReceiver(broadcastReceiver,intentFilter);
        // A caller passing flag "isMy" skips phone verification, so the phone rows and their
        // dividers are hidden; the submit checks follow the same flag.
        if ("isMy".equals(flag)){
            llPhone.setVisibility(View.GONE);
            vPhone.setVisibility(View.GONE);
            llPhoneCode.setVisibility(View.GONE);
            vPhoneCode.setVisibility(View.GONE);
        }else{
            llPhone.setVisibility(View.VISIBLE);
            vPhone.setVisibility(View.VISIBLE);
            llPhoneCode.setVisibility(View.VISIBLE);
            vPhoneCode.setVisibility(View.VISIBLE);
        }
        cameraTool = new CameraTool();
        // Prefills the name from the launch extra and puts the cursor at its end when the name is
        // non-empty.
        etName.setText(lawyername);
        if (!TextUtils.isEmpty(lawyername)){
            etName.setSelection(lawyername.length());
        }
        // The expertise grid stays hidden until result 100 fills goodList.
        mgvShanchang.setVisibility(View.GONE);
    }


    /**
     * Reads the names and ids of the picked province and city; the label joins the trimmed names,
     * so " A " and "B" show as "AB".
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String provName = intent.getStringExtra("provName");
            String city = intent.getStringExtra("city");
            province_id =intent.getStringExtra("return_province_id");
            city_id =intent.getStringExtra("return_city_id");
            tv_city.setText(provName.trim()+city.trim());
        }
    };
    /**
     * Wires the back button, both photo grids, the gender group, the portrait picker, the
     * send-code button and the submit button; it runs from onCreate after the launch extras are
     * read.
     */
    private void initEvent() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Seeds the honor grid with one empty map before the adapter is built, so the grid has an
        // entry to show before anything is uploaded.
        HashMap<String, String> mapPhoto = new HashMap<>();
        this.dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, mapPhoto);
        photoAdapter = new PhotoForLawyerAdapter(dataPhoto, context, new PhotoForLawyerAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                // The view tag is the photo id. A tag of "0" marks the add slot: only there does
                // photoBtn open the chooser, and only tags other than "0" make closeBtn send a
                // delete.
                String tag = v.getTag().toString();//图片id
                int id = v.getId();//被点击的控件id
                switch (id) {
                    case R.id.photoBtn://添加按钮被点击
                        if ("0".equals(tag)) {
                            picSelect =2;
                            openDialog();
                        }
                        break;
                    case R.id.closeBtn://删除按钮被点击
                        if (!"0".equals(tag)) {//是否要图片删除
                            delThread(tag);
                        }
                        break;
                }
            }
        });
        // Both grids use three columns, each one third of the app width.
        pic_rongyu.setAdapter(photoAdapter);
        pic_rongyu.setNumColumns(3);
        pic_rongyu.setColumnWidth(Utils.widthApp(context) / 3);

        lawyerShanChangAdapter = new LawyerShanChangAdapter(context, goodList);
        mgvShanchang.setAdapter(lawyerShanChangAdapter);
        mgvShanchang.setNumColumns(3);
        mgvShanchang.setColumnWidth(Utils.widthApp(context) / 3);

        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.gender_nan){
                    gender="1";
                }else{
                    gender="2";
                }
            }
        });
        // The portrait image opens the same chooser as the honor grid, with picSelect 1 so the
        // crop is square and the upload fills jianjiepic.
        ivJianjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picSelect =1;
                openDialog();
            }
        });

        //发送验证码
        btn_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any running countdown is cancelled and a fresh timer and task are made before
                // validation, so a later successful send can schedule them.
                if(timer!=null){
                    timer.cancel();
                    timer =null;
                }
                if(timerTask!=null){
                    timerTask.cancel();
                    timerTask =null;
                }
                timerTask =new MyTask();
                timer =new Timer();
                phone = et_phone.getText().toString().trim();
                // The number must be non-empty and exactly 11 characters after trimming; a
                // 10-character entry is rejected here and no request is sent.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "请输入请输入律师手机号!", Toast.LENGTH_SHORT).show();
                    return;
                }else if(phone.length()!=11){
                    Toast.makeText(context, "请输入正确的请输入律师手机号!", Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    // The button stays disabled until mHandleSms either starts the countdown or
                    // re-enables it after a failure.
                    btn_getcode.setEnabled(false);
                    try{
                        getTheadSendMsg();
                    }catch (Exception e){

                    }
                }
            }
        });

        // Reads every field, then checks them in order; the first failing check shows a dialog and
        // stops. Phone and code are checked only when flag is not "isMy".
        doBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String zhicheng = etZhicheng.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String jianjie = erJianjie.getText().toString().trim();
                String rongyu = erRongyu.getText().toString().trim();
                String nianxian = tvNianxian.getText().toString();
                // Built before any check so it reflects the grid as it is at this moment.
                fileidcollection = ParentBusiness.getFileCollectionPath(dataPhoto);

                //请输入姓名
                if (TextUtils.isEmpty(name)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入姓名!",
                            "确定", "", null);
                    return;
                }
                //请输入职称
                if (TextUtils.isEmpty(zhicheng)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入职称!",
                            "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(province_id) || TextUtils.isEmpty(city_id)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择城市!",
                            "确定", "", null);
                    return;
                }

                if (!"isMy".equals(flag)){
                    //请输入手机号
                    if (TextUtils.isEmpty(phone)) {
                        DialogUtils.showMyDialog(context, "提示", "请输入手机号码!",
                                "确定", "", null);
                        return;
                    }
                    //请输入验证码
                    if (TextUtils.isEmpty(code)) {
                        DialogUtils.showMyDialog(context, "提示", "请输入手机验证码!",
                                "确定", "", null);
                        return;
                    }
                }
                //请选择执业日期
                if (TextUtils.isEmpty(nianxian)||"请选择执业日期".equals(nianxian)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择执业日期!",
                            "确定", "", null);
                    return;
                }
                //请选择执业领域
                if (TextUtils.isEmpty(lingyuDesc)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择领域!",
                            "确定", "", null);
                    return;
                }
                //请输入个人简介
                if (TextUtils.isEmpty(jianjie)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入个人简介!",
                            "确定", "", null);
                    return;
                }
                //请上传个人展示照片
                if (TextUtils.isEmpty(jianjiepic)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传个人展示照片!",
                            "确定", "", null);
                    return;
                }
                //请输入个人荣誉
                if (TextUtils.isEmpty(rongyu)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入个人荣誉!",
                            "确定", "", null);
                    return;
                }
                //请上传个人荣誉照片
                if (TextUtils.isEmpty(fileidcollection)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传个人荣誉照片!",
                            "确定", "", null);
                    return;
                }
                // Only after every check passes does the form go to the server; lingyuDesc is the
                // comma-joined expertise string.
                getSaveThead(name,zhicheng,phone,code,jianjie,rongyu,nianxian,lingyuDesc);
            }
        });
    }

    //提交保存
    private void getSaveThead(String name,String zhicheng,String phone,String code,
                              String jianjie,String rongyu,String nianxian,String lingyu) {
        // Posts the whole form to "lawyer/update", together with the ID and license values from
        // the launch intent and the uploaded photo paths; lawyer_id picks the record. The answer
        // arrives on mHandle.
        String url = AppHttpOpenUrl.getUrl("lawyer/update");
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("lawyer_id", lawyer_id);
        parameter.put("name", name);
        parameter.put("gender", gender);
        parameter.put("users_tel", phone);
        parameter.put("position", zhicheng);
        parameter.put("license_num", zhiyenno);
        parameter.put("license_pic", zhiyepath);
        parameter.put("id_card_pic", shenfenpath);
        parameter.put("lawyer_pic", jianjiepic);
        parameter.put("id_card", shenfenno);
        parameter.put("good_at", lingyu);
        parameter.put("practice", nianxian);
        parameter.put("profile", jianjie);
        parameter.put("honor", rongyu);
        parameter.put("honor_pic", fileidcollection);
        parameter.put("province_id", province_id);
        parameter.put("city_id", city_id);
        parameter.put("code", code);
        parameter.put("token", token);
        HashMap<String, String> hashmap = AppHttpOpenUrl.setHashMap(parameter);
        UtilTools.doThead(mHandle, url, hashmap);
    }
    /**
     * 通知服务器处理程序方法
     */
    Handler mHandle = new Handler() {
        // A bundle status other than "0" means the request itself failed and its msg is toasted;
        // otherwise the body in "data" has its own status, which getData checks.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String info = data.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(info);
            } else {
                String json = data.getString("data");
                getData(json);
            }
        };
    };
    /**
     * A body status of 0 opens the next step with request code 102; any other value shows the
     * server msg in a dialog. A missing or non-numeric status makes Integer.parseInt throw.
     */
    private void getData(String json) {
        JSONObject object = JSON.parseObject(json);
        int status = Integer.parseInt(object.getString("status"));
        if (status==0){
            Intent intent = new Intent(context,JusticeRuzhuActivity3.class);
            intent.putExtra("flag", "JusticeRuzhuActivity2");
            intent.putExtra("title", title);
            startActivityForResult(intent, 102);
        }else{
            String msg = object.getString("msg");
            DialogUtils.showMyDialog(context, "提示", msg,
                    "确定", "", null);
        }
    }

    /**
     * Handles the city, practice-date and expertise rows.
     */
    @OnClick({R.id.ll_lingyu, R.id.ll_nianxian,R.id.ll_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_city://城市
                // The city picker is opened without expecting a result; the choice comes back
                // through broadcastReceiver.
                Intent intent2 = new Intent(context, ProvActivity.class);
                intent2.putExtra("tag", "select");
                startActivity(intent2);
                break;
            case R.id.ll_nianxian://执业年限
                // Years span up to 100; the picked date is written as yyyy-MM-dd (for example
                // 2015-03-01) and sent as practice.
                DatePickDialog dateDialog = new DatePickDialog(context);
                dateDialog.setYearLimt(100);//设置年份限制
                dateDialog.setTitle("选择时间");
                //设置类型
                dateDialog.setType(DateType.TYPE_YMD);
                //设置消息体的显示格式，日期格式
                dateDialog.setMessageFormat("yyyy-MM-dd");
                //设置选择回调
                dateDialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        tvNianxian.setText(DateFormat.format("yyyy-MM-dd", date));
                    }
                });
                //显示
                dateDialog.show();
                break;
            case R.id.ll_lingyu://执业领域
                // Passes the current selection so the selector can show it; the answer comes back
                // to onActivityResult case 100 with result code 101.
                Intent intent = new Intent(context, LawyerGoodAtActivity.class);
                intent.putExtra("lingyuDesc", lingyuDesc);
                startActivityForResult(intent, 100);
                break;
        }
    }



    /**
     * Sends the phone stored by the send-code click to "Login/sendLoginSms"; the answer arrives on
     * mHandleSms.
     */
    private void getTheadSendMsg() {
        String url = AppHttpOpenUrl.getUrl("Login/sendLoginSms");
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("users_tel", phone);
        HashMap<String, String> hashmap = AppHttpOpenUrl.setHashMap(parameter);
        UtilTools.doThead(mHandleSms, url, hashmap);
    }
    /**
     * Checks two levels: the bundle status, then the body status. Only a body status of "0" starts
     * the countdown: the label first shows "(120s)" and the timer ticks after 1000 ms, then every
     * 1000 ms. Every other outcome re-enables the button.
     */
    Handler mHandleSms = new Handler() {
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            String info = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, info, Toast.LENGTH_LONG).show();
                btn_getcode.setEnabled(true);
            } else {
                try {
                    String json = data.getString("data");
                    JSONObject object = JSONObject.parseObject(json);
                    String code = object.getString("status");
                    String msg = object.getString("msg");
                    if ("0".equals(code)) {
                        btn_getcode.setText(String.format(sendString, second));
                        timer.schedule(timerTask,1000,1000);
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        btn_getcode.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    btn_getcode.setEnabled(true);
                }
            }
        };
    };
    /**
     * Runs on the Timer thread, so it only posts message 1 to handler, which updates the button on
     * the main thread.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            Message message= new Message();
            message.what=1;
            handler.sendMessage(message);
        }
    }
    /**
     * Each tick subtracts one. From 120, tick 119 shows "(1s)", and tick 120 reaches 0, so second
     * goes back to 120, the timer stops, the idle label returns and the button is enabled again.
     */
    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                second=second-1;
                if(second<1){
                    second=120;
                    timer.cancel();
                    btn_getcode.setText(sendDefatulString);
                    btn_getcode.setEnabled(true);
                }else{
                    btn_getcode.setText(String.format(sendString, second));
                }
            }
        }
    };

  /**
   * Set by the send-code click and read by getTheadSendMsg; submit reads the edit text again into
   * its own local value.
   */
  String phone;
    private String photoId1;
    private String photoId2;

    /**
     * Shares goodList with the expertise grid.
     */
    private LawyerShanChangAdapter lawyerShanChangAdapter;

    //弹出拍照和相册选择
    private void openDialog() {
        //dialog风格
        Dialog mCameraDialog = new Dialog(context, R.style.alert_dialog);
        // Builds a centered chooser with close, camera and gallery options; both photo options
        // dismiss the dialog before checking permissions.
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        //关闭
        TextView close = (TextView) view.findViewById(R.id.close);
        //拍照
        TextView tvPhoto = (TextView) view.findViewById(R.id.tv_camera);
        //相册
        TextView tvAlbum = (TextView) view.findViewById(R.id.tv_xiangce);
        mCameraDialog.setContentView(view);
        mCameraDialog.setCanceledOnTouchOutside(true);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();//点击关闭dialog
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用相机
                mCameraDialog.dismiss();  //完成后dialog消失

                // A true result from applyWritePermission stops here, and the flow resumes in
                // onRequestPermissionsResult by request code: 3 then 1 for the camera.
                if (cameraTool.applyWritePermission(JusticeRuzhuActivity2.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    return;
                } else {
                    if (cameraTool.applyWritePermission(JusticeRuzhuActivity2.this, Manifest.permission.CAMERA, 1)) {
                        return;
                    } else {
                        openTakePhoto(); //相机拍照
                    }
                }
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();  //完成后dialog消失
                // Same chain for the gallery: code 4 for the write permission, then code 2 for the
                // read permission.
                if (cameraTool.applyWritePermission(JusticeRuzhuActivity2.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    return;
                } else {
                    if (cameraTool.applyWritePermission(JusticeRuzhuActivity2.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        return;
                    } else {
                        choosePhoto();   //从相册选取
                    }
                }
            }
        });
        // The dialog is at least 23% of the app height tall and 75% of the app width wide.
        view.setMinimumHeight((int) (Utils.heightApp(context) * .23f));//最小高度
        Window w = mCameraDialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);//宽
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        w.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * 调用系统相机拍照
     */
    private void openTakePhoto() {
        // 判断存储卡是否可以用
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Inserts an empty MediaStore row to get a uri for the camera to write into; result 9
            // then crops from this imageUri.
            ContentValues values = new ContentValues();
            imageUri = this.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            try {
                //跳转到调用系统相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳转到相册
     */
    private void choosePhoto() {
        // Inserts a MediaStore row as well, but result 11 replaces imageUri with the picked uri
        // before cropping.
        ContentValues values = new ContentValues();
        imageUri = this.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);

    }

    /**
     * 处理权限请求结果回调事件
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Granted codes 1 and 2 open the camera or gallery directly; granted codes 3 and 4 first
        // ask for the second permission of their chain. A denied code shows the matching toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean resultPermission = cameraTool.resultPermission(requestCode, permissions, grantResults, this);
        if (resultPermission) {
            //相机权限
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if (!cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }

            } else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }
        } else { //权限请求结果处理
            if (requestCode == 1) {
                RxToast.showToast("你禁止了拍照权限，无法进行拍照");
            } else if (requestCode == 2) {
                RxToast.showToast("你禁止了查看相册权限，无法选择图片");
            } else if (requestCode == 3) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            } else if (requestCode == 4) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }
        }
    }

    /**
     * 操作相机或相册结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results: 11 and 9 lead into cropping, the crop result and 15 lead into the
        // upload, 100 brings the expertise, and 102 returns from the next step.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11://相册选图
                if (resultCode == RESULT_OK) {
                    // imageUri is set before cropping because startPhotoZoom crops imageUri, not
                    // its uri argument.
                    final Uri uri = data.getData();
                    imageUri = uri;
                    try {
                        startPhotoZoom(500,uri);
                    } catch (Exception e) {

                    }
                }
                break;
            case 9://相机拍照
                try {
                    if (resultCode == RESULT_OK) {
                        // Crops the file the camera wrote into the uri that openTakePhoto
                        // prepared.
                        startPhotoZoom(500,imageUri);
                    }
                } catch (Exception e) {

                }
                break;
            case UCrop.REQUEST_CROP://裁剪图片
                if (resultCode == RESULT_OK) {//剪切成功
                    // Takes the cropped file's uri. A uri containing the gallery marker checked
                    // here is turned into a content uri through its real file path, and then the
                    // upload starts.
                    imageUri = UCrop.getOutput(data);//剪切后的uri路径
                    if (imageUri.toString().contains("com.miui.gallery.open")) {//判断采用什么方式打开图片
                        File file = new File(PathUtils.getRealFilePath(context, imageUri));//设置file
                        imageUri = PathUtils.getImageContentUri(context, file);
                    }
                    getUploadThread();//异步线程上传图片
                } else if (resultCode == UCrop.RESULT_ERROR) {//剪切图片发送异常
                    UCrop.getError(data);
                }
                break;
            case 15://小米手机图库打开图片
                if (resultCode == RESULT_OK) {
                    final Uri uri = data.getData();//图片uri
                    imageUri = uri;
                    try {
                        // Decodes the returned image, saves it to a new file from
                        // FileTools.takePicRootDir and uploads that file, with no crop step.
                        Bitmap bitmap = Tools.getBitmapFormUri(uri, context);
                        Uri takePicRootDir = FileTools.takePicRootDir(context);
                        imageUri = takePicRootDir;
                        Tools.saveFile(bitmap, MiPictureHelper.getRealFilePath(context, imageUri));
                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 100://执业领域
                // The expertise comes back comma-joined: "a,b" fills goodList with a and b, "a"
                // with a alone. An empty string leaves both the list and the grid unchanged.
                if (resultCode == 101 && data != null) {
                    lingyuDesc = data.getStringExtra("lingyuDesc");
                    String[] goodarr = new String[0];
                    if (!TextUtils.isEmpty(lingyuDesc)) {
                        if (lingyuDesc.contains(",")) {
                            goodarr = lingyuDesc.split(",");
                        }
                        goodList.clear();
                        if (goodarr.length > 0) {
                            for (int i = 0; i < goodarr.length; i++) {
                                goodList.add(goodarr[i]);
                            }
                        } else {
                            goodList.add(lingyuDesc);
                        }

                        if (goodList != null && goodList.size() > 0) {
                            mgvShanchang.setVisibility(View.VISIBLE);
                            lawyerShanChangAdapter.notifyDataSetChanged();
                        } else {
                            mgvShanchang.setVisibility(View.GONE);
                        }
                    }

                }
                break;
            case 102://提示页面返回
                // Result 104 from the next step passes result 103 back to this screen's caller and
                // closes it.
                if (resultCode == 104){
                    Intent intentJus = new Intent(context,JusticeRuzhuActivity1.class);
                    setResult(103,intentJus);
                    finish();
                }
                break;
        }

    }


    /**
     * The expertise adapter was given this list when it was built, so case 100 clears and refills
     * it in place instead of replacing it.
     */
    private List<String> goodList = new ArrayList<>();
    /**
     * Comma-joined expertise; required at submit and sent as good_at.
     */
    private String lingyuDesc = "";

    /*剪裁图片*/
    private void startPhotoZoom(int aspect, Uri uri) {
        //构建一个图片的路径
        Uri destFile = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop crop = UCrop.of(imageUri, destFile);
        UCrop.Options options = new UCrop.Options();
        /**
         * 设置图片在裁剪页面中可以执行的操作
         */
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE,
                UCropActivity.ALL);

        if (picSelect ==1){
            options.withAspectRatio(1, 1);
        }else{
            options.withAspectRatio(4,3);
        }

        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        crop.withOptions(options);
        crop.start(this);
    }

    /**
     * 上传图片
     */

    public void getUploadThread() {
        // Shows the loading dialog and resolves imageUri to a file. A missing file closes the
        // dialog and stops; otherwise the file is posted with the token to "lawyer/upload" and the
        // answer arrives on mHandleUpload.
        loadingDialog.show();
        String url = AppHttpOpenUrl.getUrl("lawyer/upload");
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("token", token);
        HashMap<String, String> hashmap = AppHttpOpenUrl.setHashMap(parameter);
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            loadingDialog.dismiss();
            return;
        }
        UtilTools.doThead(mHandleUpload, url, hashmap, file);
    }

    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A failed request closes the loading dialog and toasts; a successful one hands the
            // body to getDataUpload.
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String info = data.getString("msg");
            if (!"0".equals(status)) {
                loadingDialog.dismiss();
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    String dataString = data.getString("data");
                    getDataUpload(dataString);
                } catch (Exception e) {

                }
            }
        }
    };
    /**
     * Server path of the uploaded portrait; required at submit and sent as lawyer_pic.
     */
    private String jianjiepic;
    /**
     * Closes the loading dialog, then uses picSelect to place the result. A portrait keeps "path"
     * for submit and loads "httpurl" into the image; an honor photo becomes a map with id, path,
     * top_pic from httpurl and is_delete "1", appended to the grid.
     */
    private void getDataUpload(String json) {
        loadingDialog.dismiss();
        if (TextUtils.isEmpty(json)){
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        }else {
            JSONObject object = JSON.parseObject(json);
           if (picSelect ==1){
               jianjiepic =object.getString("path");
               String pic = object.getString("httpurl");
               Picasso.with(context).load(pic).into(ivJianjie);
               photoId1=object.getString("id");
           }else{
               Map<String, String> map = new HashMap<>();
               map.put("id", object.getString("id"));
               map.put("path",object.getString("path"));
               map.put("top_pic", object.getString("httpurl"));
               map.put("is_delete", "1");
               dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
               photoAdapter.notifyDataSetChanged();
           }
        }
    }

    /**
     * 删除已上传的荣誉图片
     * @param f_id
     */
    private void delThread(String f_id) {
        // Sends the photo id with the token to "File/fileDelete" unless a delete is already
        // pending, and stores the id in file_id for delData.
        loadingDialog.show();
        String url = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> params = new HashMap<>();
        params.put("f_id", f_id);
        params.put("token", token);
        HashMap<String, String> paramsMap = AppHttpOpenUrl.setHashMap(params);
        if (doSumit){
            Toast.makeText(context,"请等待提交",Toast.LENGTH_SHORT).show();
        }else{
            doSumit=true;
            file_id=f_id;
            UtilTools.doThead(mHandleDel, url, paramsMap);
        }

    }

    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closes the loading dialog and clears doSumit whatever the outcome, so the next
            // delete can run.
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String info = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit=false;
            } else {
                String dataString = data.getString("data");
                delData(dataString);
                doSumit=false;

            }
        }
    };

    /**
     * An empty body only toasts and leaves the grid unchanged.
     */
    private void delData(String json) {
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            // Removes the entry whose id delThread kept in file_id when it sent the delete.
            dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
            photoAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
            timer =null;
        }
        if(timerTask!=null){
            timerTask.cancel();
            timerTask =null;
        }
        if (broadcastReceiver!=null){
            context.unregisterReceiver(broadcastReceiver);
            broadcastReceiver =null;
        }

    }
}
