/*
 * Shows the signed-in user's profile, lets the user edit gender, birthday, hobby, signature and
 * phone, and replaces the avatar. onCreate reads intent extras and the stored token, wires the
 * click listeners, and asks the server for the profile; mHandle stores the raw reply in content
 * and getData fills the views from it. Saving copies the view values into the users_* fields and
 * posts them, with mHandleUpdate closing the screen on success. An avatar change runs from a
 * chooser dialog through a permission chain to the camera or gallery, then the crop screen, then
 * an upload, with imageUri carrying the picture across every step.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.FileTools;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.my_ico)
    CircleImageView myIco;
    @BindView(R.id.name_r)
    LinearLayout nameR;
    @BindView(R.id.sex_r)
    LinearLayout sexR;
    @BindView(R.id.tel_r)
    LinearLayout telR;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.birthday_r)
    LinearLayout birthdayR;
    @BindView(R.id.hobby_r)
    LinearLayout hobbyR;
    @BindView(R.id.signature_r)
    LinearLayout signatureR;
    @BindView(R.id.myInfo_ok)
    Button myInfoOk;
    /**
     * Same object as this, set in onCreate; the anonymous listeners and handlers use it wherever a
     * Context is needed.
     */
    Context context;
    @BindView(R.id.hobby_btn)
    EditText hobbyBtn;
    @BindView(R.id.gender_edit)
    TextView gender_edit;
    @BindView(R.id.tel_edit)
    TextView telEdit;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.birthday_edit)
    EditText birthdayEdit;
    @BindView(R.id.signature_edit)
    EditText signatureEdit;

    /**
     * Raw JSON of the last profile reply, stored only when both the transport status and the inner
     * status are "0"; getData parses it again.
     */
    String content = "";
    /**
     * Values held between the save click and the update request; myInfoOk refills them from the
     * views right before each save.
     */
    String users_birthday = "";
    String users_hobby = "";
    String users_signature = "";
    /**
     * Gender code "1" or "2", set from the profile reply and from the gender dialog; the save
     * request reads it here, not from gender_edit.
     */
    String users_sex = "";
    int doOpen = 1;
    String filePath = "";

    /**
     * Created in onCreate; shown before the update and upload requests and dismissed in their
     * handlers.
     */
    ZLoadingDialog loaddialog;
    CameraTool cameraTool;
    @BindView(R.id.tv11)
    TextView tv11;
    private String vm_ok = "";
    private String room = "";
    private String village_title = "";
    private String users_tel = "";
    private String token = "";
    @BindView(R.id.ll_pwd)
    LinearLayout ll_pwd;

    /**
     * Image currently being handled: the camera output target, then the picked gallery item, then
     * the crop result, and finally the file that is uploaded and shown as the avatar.
     */
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_info_layout);
        ButterKnife.bind(this);
        context = this;

        // Extras may be absent; getData compares vm_ok with "1".equals, so a missing value takes
        // the branch that blanks the community name.
        vm_ok = getIntent().getStringExtra("vm_ok");
        room = getIntent().getStringExtra("room");
        village_title = getIntent().getStringExtra("village_title");
        users_tel = getIntent().getStringExtra("users_tel");

        // Token from preferences, "" if never stored; it goes into every request this screen
        // makes.
        token = SharedPreferences.getInstance().getString("ui_token", "");

        eventView();
        getThead();

        // Built after the profile request is sent; that request never shows this dialog, but save
        // and upload do, so it must exist before either can run.
        loaddialog = new ZLoadingDialog(context);
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();

        topTitle.setText("个人资料");
    }


    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nameR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyPaytoActivity.class);
                startActivity(intent);

            }
        });

        sexR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gender picker; a choice is applied to gender_edit and users_sex as soon as a
                // radio button is checked, and both ok and close only dismiss, so closing does not
                // undo a pick.
                final Dialog dialog = new Dialog(context, R.style.alert_dialog);
                View inflate = LayoutInflater.from(context).inflate(R.layout.mine_gender_dialog, null);
                TextView close = inflate.findViewById(R.id.close);
                TextView ok = inflate.findViewById(R.id.ok);

                RadioGroup radioGroup = inflate.findViewById(R.id.rg1);

                dialog.setContentView(inflate);
                dialog.setCanceledOnTouchOutside(true);//设置点击空白处能否取消

                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        switch (checkedId) {
                            case R.id.gender_nan:
                                gender_edit.setText("男");
                                users_sex = "1";
                                break;
                            case R.id.gender_nv:
                                gender_edit.setText("女");
                                users_sex = "2";
                                break;
                        }
                    }
                });

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                // Dialog sized from the app area, e.g. 1920 px high gives a minimum height of
                // (int)(1920*0.23f) = 441, and 1080 px wide gives a window width of 810.
                int heigth = (int) (Utils.heightApp(context) * 0.23f);
                inflate.setMinimumHeight(heigth);

                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = (int) (Utils.widthApp(context) * 0.75f);   //宽度
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度
                lp.gravity = Gravity.CENTER;  //可以设置显示的位置
                dialogWindow.setAttributes(lp);
                dialog.show();
            }
        });

        telR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,MyChangePhoneActivity.class);
                // Request code 111 is matched in onActivityResult, which takes the new number only
                // when the result code is 115.
                startActivityForResult(intent,111);
            }
        });

        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,MyAddressActivity.class);
                startActivity(intent);
            }
        });

        birthdayEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Date picker limited to 90 years either way; hours and minutes can be picked but
                // the callback keeps only yyyy-MM-dd.
                DatePickDialog dialog = new DatePickDialog(context);
                //设置上下年分限制
                dialog.setYearLimt(90);
                //设置标题
                dialog.setTitle("选择时间");
                //设置类型
                dialog.setType(DateType.TYPE_YMDHM);
                //设置消息体的显示格式，日期格式
                dialog.setMessageFormat("yyyy-MM-dd");

                //设置选择回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        DateFormat dateFormat = new DateFormat();

                        birthdayEdit.setText(dateFormat.format("yyyy-MM-dd", date));
                    }
                });

                //显示
                dialog.show();
            }
        });

        hobbyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping turns focus and the cursor back on so the keyboard can edit the hobby
                // text.
                hobbyBtn.setFocusable(true);
                hobbyBtn.requestFocus();
                hobbyBtn.setCursorVisible(true);
                hobbyBtn.setFocusableInTouchMode(true);

            }
        });

        signatureEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                signatureEdit.setFocusable(true);
                signatureEdit.requestFocus();
                signatureEdit.setCursorVisible(true);
                signatureEdit.setFocusableInTouchMode(true);
            }
        });

        myIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
            }
        });

        myInfoOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Current view text becomes the request values; telEdit may hold a number returned
                // from the phone-change screen.
                users_birthday = birthdayEdit.getText().toString();
                users_signature = signatureEdit.getText().toString();
                users_hobby = hobbyBtn.getText().toString();
                users_tel = telEdit.getText().toString();

                getUpdateThead();
            }
        });

    }


    /**
     * Fetches the profile; the reply arrives in mHandle, which fills the views through getData.
     */
    private void getThead() {

        String url = AppHttpOpenUrl.getUrl("Users/view");

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", token);

        hashMap = AppHttpOpenUrl.setHashMap(hashMap);

        UtilTools.doThead(mHandle, url, hashMap);

    }

    /**
     * Checks two status levels: the bundle's "status" for the call itself and the "status" inside
     * the returned JSON. Parse failures are swallowed, so a bad reply leaves the views unchanged,
     * and only a failed call shows a message.
     */
    Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();

            String status = bundle.getString("status");
            String msgInfo = bundle.getString("msg");

            if ("0".equals(status)) {
                try {

                    String res = bundle.getString("data");
                    String status_vo = JSONObject.parseObject(res).getString("status");
                    if ("0".equals(status_vo)) {
                        content = res;
                        getData();
                    }
                } catch (Exception e) {

                }

            } else {

                Toast.makeText(context, msgInfo,Toast.LENGTH_LONG).show();
            }

        }
    };

    private void getData() {
        // Profile fields sit under the "vo" object of the stored reply.
        JSONObject jsonObject = JSON.parseObject(content).getJSONObject("vo");

        // Both branches keep the row visible; only a vm_ok of "1" shows village_title followed by
        // room, for example a title "Garden" and room "3-201" give "Garden3-201".
        if ("1".equals(vm_ok)) {

            tv11.setText("当前小区");
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(village_title+room);

        } else {
            tv11.setText("当前小区");
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText("");
        }

        // Loads the avatar URL from the reply, showing the default icon while loading and when the
        // load fails.
        Picasso.with(context)
                .load(jsonObject.getString("users_ico"))
                .placeholder(R.mipmap.mine_ico)   //加载前的图
                .error(R.mipmap.mine_ico) //加载失败的图
                .into(myIco);


        users_sex = jsonObject.getString("users_sex");

        try {
            // Only codes "1" and "2" change the label; any other value leaves gender_edit as laid
            // out.
            if ("1".equals(jsonObject.getString("users_sex"))){
                gender_edit.setText("男");
            }else if ("2".equals(jsonObject.getString("users_sex"))){
                gender_edit.setText("女");
            }
        } catch (Exception e) {

        }
        telEdit.setText(jsonObject.getString("users_tel"));
        // Province and city joined by one space, such as "Guangdong Shenzhen".
        tvAddress.setText(jsonObject.getString("province_name")+" "+jsonObject.getString("city_name"));

        try {
            // Birthday from the server is passed through dateUtils with a yyyy-MM-dd pattern; any
            // exception leaves the field as it was.
            if (jsonObject.getString("users_birthday")!=null) {
                birthdayEdit.setText(dateUtils.getDateToString(jsonObject.getString("users_birthday"), "yyyy-MM-dd"));
            }
        } catch (Exception e) {

        }
        try {
            hobbyBtn.setText(jsonObject.getString("users_hobby"));
        } catch (Exception e) {

        }
        try {
            signatureEdit.setText(jsonObject.getString("users_signature"));
        } catch (Exception e) {

        }
    }

    /**
     * Posts the edited profile; the loading dialog stays up until mHandleUpdate gets the reply.
     */
    private void getUpdateThead() {

        String url = AppHttpOpenUrl.getUrl("users/update");

        HashMap<String, String> hashMap = new HashMap<>();

        // Nickname is sent empty on every save because this screen has no nickname field.
        hashMap.put("users_name", "");    //          昵称
        hashMap.put("users_birthday", users_birthday);    //          生日
        hashMap.put("users_hobby", users_hobby);   //          爱好
        hashMap.put("users_signature", users_signature);   //          签名
        hashMap.put("users_tel", users_tel);         //          电话
        hashMap.put("users_sex", users_sex);  //          性别 1男2女
        hashMap.put("token", token);

        // The map returned by setHashMap replaces the built one and is what gets sent.
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        loaddialog.show();
        UtilTools.doThead(mHandleUpdate, url, hashMap);
    }

    /**
     * Dismisses the loader first so it closes whatever the outcome, then checks the call status
     * and the inner JSON status; success toasts and finishes, an inner failure shows the server's
     * msg.
     */
    Handler mHandleUpdate = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();

            String status = bundle.getString("status");
            String msgInfo = bundle.getString("msg");

            try {
                loaddialog.dismiss();
            } catch (Exception e) {

            }

            if ("0".equals(status)) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(bundle.getString("data"));
                    if ("0".equals(jsonObject.getString("status"))) {

                        RxToast.showToast("保存成功");
                        finish();
                        // Gender is cleared only once the server accepted the save: nothing reads it
                        // again from the views, so a rejected save keeps it for the next one.
                        users_sex = "";  //          性别 1男2女
                    } else {
                        RxToast.showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {

                }

                // Cleared after any reply whose call succeeded; nothing is lost because the next
                // save reads these from the views again.
                users_birthday = "";    //          生日
                users_hobby = "";   //          爱好
                users_signature = "";   //          签名

            } else {
                RxToast.showToast(msgInfo);
            }

        }
    };

    /**
     * Avatar source chooser: the camera row leads to openTakePhoto and the album row to
     * choosePhoto, each through a two-step permission chain.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView close = inflate.findViewById(R.id.close);
        TextView tvCamera = inflate.findViewById(R.id.tv_camera);
        TextView tvXiangce = inflate.findViewById(R.id.tv_xiangce);

        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);//设置点击空白处能否取消

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Storage is asked for under code 3 and the camera under code 1; when a request is
                // made, onRequestPermissionsResult continues the chain under the same code, and
                // when neither call returns true the camera opens at once.
                if (!cameraTool.applyWritePermission(MyInfoActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", 3)) {
                    if (!cameraTool.applyWritePermission(MyInfoActivity.this, "android.permission.CAMERA", 1)) {
                        openTakePhoto();
                    }
                }
            }
        });

        tvXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


                // Same pattern for the album: write storage under code 4, then read storage under
                // code 2, then choosePhoto.
                if (!cameraTool.applyWritePermission(MyInfoActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", 4)) {
                    if (!cameraTool.applyWritePermission(MyInfoActivity.this, "android.permission.READ_EXTERNAL_STORAGE", 2)) {
                        choosePhoto();
                    }
                }

            }
        });


        int heigth = (int) (Utils.heightApp(context) * 0.23f);
        inflate.setMinimumHeight(heigth);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);   //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度
        lp.gravity = Gravity.CENTER;  //可以设置显示的位置
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * Explains why camera access is wanted; confirming opens the camera directly, cancelling just
     * closes the dialog.
     */
    private void openPhotoPermissionDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_photo_permission_layout, null);
        TextView contentTv = inflate.findViewById(R.id.content_tv);
        TextView cancle = inflate.findViewById(R.id.cancle);
        TextView sure = inflate.findViewById(R.id.sure);

        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);//设置点击空白处能否取消

        contentTv.setText("“业委会”获得此权限后，将为你获取拍照权限，用于头像设备等服务。");

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                openTakePhoto();
            }
        });

        int heigth = (int) (Utils.heightApp(context) * 0.23f);
        inflate.setMinimumHeight(heigth);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);   //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度
        lp.gravity = Gravity.CENTER;  //可以设置显示的位置
        dialogWindow.setAttributes(lp);
        dialog.show();

    }


    /**
     * Needs mounted external storage; the camera writes to imageUri through EXTRA_OUTPUT, so the
     * result under code 9 finds the photo in imageUri rather than in the returned intent.
     */
    private void openTakePhoto() {

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {// 判断内存卡是否插入

            ContentValues values = new ContentValues();
            imageUri = FileTools.takePicRootDir(context);
            try {
                Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE",
                        null);

                intent2.putExtra("orientation", 0);
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent2, 9); // 采用ForResult打开
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Inserts an empty MediaStore row into imageUri before opening the picker; the code 11 branch
     * of onActivityResult deletes that row before taking the picked image.
     */
    private void choosePhoto() {

        ContentValues values = new ContentValues();
        imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, codes 3 and 4 move to the next permission in their chain, and codes 1 and 2
        // open the camera or album; on a refusal each code shows its own message and the chain
        // stops.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, MyInfoActivity.this)) { //权限回调方法
            if (requestCode == 1) { //拍照权限
                openTakePhoto();
            } else if (requestCode == 2) { //查看相册权限
                choosePhoto();
            } else if (requestCode == 3) { //保存照片权限，接着申请拍照权限
                if (!cameraTool.applyWritePermission(MyInfoActivity.this, "android.permission.CAMERA", 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(MyInfoActivity.this, "android.permission.READ_EXTERNAL_STORAGE", 2)) {
                    choosePhoto();
                }
            }
        } else {//权限未被允许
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 9 and 11 lead into the crop screen, the crop reply leads to the upload, and 111
        // carries a new phone number.
        switch (requestCode) {

            case 9:    //相机 拍照
                if (resultCode == RESULT_OK) {
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {

                    }
                }

                break;
            case 10:    //相机 裁剪
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;

            case 11:   //选择相册 拍照
                // Runs even when the pick was cancelled, so the placeholder row added by
                // choosePhoto is removed either way.
                if (imageUri != null) {
                    this.getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    // The picked item's URI replaces the deleted placeholder and becomes the crop
                    // source.
                    imageUri = data.getData();
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {

                    }
                }
                break;

            case UCrop.REQUEST_CROP:

                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    // An output URI containing this gallery marker is rebuilt as a content URI
                    // from its resolved file path before upload.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    }

                    getUploadThread();

                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }

                break;
            case 111:
                if (resultCode == 115){
                    String phone = data.getStringExtra("phone");
                    telEdit.setText(phone);
                }

                break;

        }
    }

    /**
     * 裁剪大小
     */
    private void startPhotoZoom(int px, Uri uri) {
        // Crops the image in imageUri into one fixed cache file, overwritten each time, with a
        // square 1:1 frame; the result returns under UCrop.REQUEST_CROP.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.withAspectRatio(1, 1);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(MyInfoActivity.this);

    }

    public void getUploadThread() {
        loaddialog.show();
        String url = AppHttpOpenUrl.getUrl("Users/uploadIco");

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", token);

        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        // imageUri is resolved to a file path; if no file exists there, the loader is closed and
        // nothing is sent or shown.
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            loaddialog.dismiss();
            return;
        }
        UtilTools.doThead(mHandleUpload, url, hashMap, file);
    }

    /**
     * The loader is dismissed before anything else; a failed call shows a generic error, and a
     * successful one passes the reply body to getDataUpload.
     */
    Handler mHandleUpload = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                loaddialog.dismiss();
            } catch (Exception e) {

            }
            Bundle bundle = msg.getData();

            String status = bundle.getString("status");
            String msgInfo = bundle.getString("msg");

            if ("0".equals(status)) {

                String data = bundle.getString("data");
                getDataUpload(data);

            } else {
                Toast.makeText(context, "数据返回异常",Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * When the inner status is "0", the avatar is redrawn from the local cropped image in
     * imageUri, not from a server URL; parse errors are ignored.
     */
    private void getDataUpload(String str) {

        if (TextUtils.isEmpty(str)) {

            Toast.makeText(context, "",Toast.LENGTH_SHORT).show();
        } else {

            try {
                JSONObject jsonObject = JSONObject.parseObject(str);
                if ("0".equals(jsonObject.getString("status"))) {

                    Picasso.with(context)
                            .load(imageUri)
                            .into(myIco);

                }

            } catch (Exception e) {

            }
        }
    }
}
