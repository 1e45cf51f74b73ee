/*
 * Shows a member's sign-up form for a village, fills it from an earlier entry, and uploads a photo
 * and the form to the server. On create it requests Villagemember/myToTurnView and fills the
 * fields. A photo taken with the camera or picked from the gallery is cropped square by UCrop and
 * then posted to Villagemember/upload. The submit button checks the fields and posts them to
 * Villagemember/toTurn. Each request runs through UtilTools.doThead, and its result comes back as
 * a Message to one of three Handlers, each of which reads status, msg and data from the Bundle.
 * The shared imageUri carries the picture through capture or pick, crop and upload in that order.
 */
package com.ralsatec.yeweihui.view.activity;

import android.Manifest;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.HashMap;

public class WantRunActivity extends BaseActivity {
    /**
     * Holds this activity; the handlers, toasts and dialogs use it as their Context.
     */
    Context context;

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.formatShool)
    EditText formatShool;
    @BindView(R.id.professional)
    EditText professional;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_05)
    TextView tv05;
    @BindView(R.id.doOk)
    Button doOk;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.mainScroll)
    MyScrollView mainScroll;
    @BindView(R.id.imgPhoto)
    YLCircleImageView imgPhoto;
    @BindView(R.id.uname)
    EditText uname;
    @BindView(R.id.age)
    EditText age;
    @BindView(R.id.canRadio)
    RadioButton canRadio;
    @BindView(R.id.cantRadio1)
    RadioButton cantRadio1;
    /**
     * Loading overlay shown while an upload or a submit is running; mHandleUpload and mHandle
     * dismiss it when the result arrives.
     */
    ZLoadingDialog dialog;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Read from SharedPreferences in onCreate and sent with every request.
     */
    String token;
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent.
     */
    String village_id = "";
    String vm_name = "";
    /**
     * Server path of the member photo; it comes from the upload result or the loaded entry, and
     * submit refuses to post while it is empty.
     */
    String vm_usersico = "";
    String vm_education = "";
    String vm_age = "";
    String vm_occuption = "";
    /**
     * "1" when canRadio is chosen and "2" for cantRadio1; it stays "" when neither has been
     * checked.
     */
    String vm_onlinetime = "";
    String vm_content = "";
    int doOpen = 1;
    /**
     * Raw adlist string kept from the loaded entry.
     */
    String ad = "";

    /**
     * Shared across the photo steps: the empty media row made before capture or pick, then the
     * picked image, then the crop output, which getUploadThread finally reads.
     */
    Uri imageUri;
    CameraTool cameraTool;
    /**
     * Id the server gave the last uploaded photo; the next upload sends it as f_id.
     */
    private String photoId;

    /**
     * 图片上传结果消息
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog was shown by getUploadThread. Status "0" passes data to getDataUpload;
            // any other status, including a missing one, only shows a toast.
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String dataJson = bundle.getString("data");
                getDataUpload(dataJson);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog was shown by the submit click. Only status "0" reaches getData, which
            // then checks the inner status of the reply.
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String dataJson = bundle.getString("data");
                getData(dataJson);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
    Handler mHandleDefault = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden on both outcomes, so a failed load leaves an empty form
            // and a toast.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String dataJson = bundle.getString("data");
                getDefaultData(dataJson);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wan_run_activity_layout);
        ButterKnife.bind(this);
        context = this;
        // The key defaults to "", so with no stored token an empty token is sent.
        token = SharedPreferences.getInstance().getString("ui_token", "");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
        } else {
            // finish only takes effect after onCreate returns, so the setup below still runs.
            backBtn.callOnClick();
        }
        cameraTool = new CameraTool();

        // Built before any request can start, because the submit click and the handlers show and
        // dismiss it.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        // Only registers the submit click listener; nothing is sent yet.
        submitData();

        eventView();
        // 错误图片点击重新加载
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 获取数据线程
                getThreadDefault();
            }
        });
        // The loading state is shown first and mHandleDefault hides it; the error button above
        // repeats the same request.
        emptyLayout.showLoading();
        getThreadDefault();

        topTitle.setText("我要参选");
    }

    private void eventView() {
        imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
            }
        });
        canRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listeners keep the two buttons exclusive by hand. Unchecking the other
                // button fires its listener with false, which changes nothing. For example,
                // tapping cantRadio1 sets "2" and clears canRadio.
                if (isChecked == true) {
                    // 两个选项互斥
                    cantRadio1.setChecked(false);
                    vm_onlinetime = "1";
                }
            }
        });
        cantRadio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    // 两个选项互斥
                    canRadio.setChecked(false);
                    vm_onlinetime = "2";
                }
            }
        });
    }

    private void openDialog() {
        // This local dialog is the source chooser and shadows the loading dialog field.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);

        TextView tv_cancel = (TextView) view.findViewById(R.id.close);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_list = (TextView) view.findViewById(R.id.tv_xiangce);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The storage request comes first (code 3) and the camera request second (code 1).
                // When a request is pending, the chain goes on in onRequestPermissionsResult under
                // the same code.
                if (!cameraTool.applyWritePermission(WantRunActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if (!cameraTool.applyWritePermission(WantRunActivity.this, Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                }
            }
        });
        tv_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The gallery path follows the same chain with codes 4 and then 2.
                if (!cameraTool.applyWritePermission(WantRunActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(WantRunActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }
            }
        });

        // Sized from the app size: for example, a 1080 px wide app gives an 810 px wide dialog,
        // and the minimum height is 23% of the app height.
        view.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * .75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void openTakePhoto() {
        // The camera is only started while external storage is mounted; otherwise a toast is
        // shown.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 在媒体库中创建条目，用于存储拍照后的图片
            ContentValues values = new ContentValues();
            // An empty media-store row gives the camera a target Uri; onActivityResult deletes it
            // if the capture is not completed.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                cameraIntent.putExtra("orientation", 0);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request code 9 is handled in onActivityResult, which crops on success.
                startActivityForResult(cameraIntent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // This row is deleted under case 11 whatever the result, and imageUri is then replaced by
        // the picked image.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 3 and 4 grant storage and then move on to the camera (1) or read-storage (2)
        // request; codes 1 and 2 open the camera or the gallery directly. On a denial each code
        // shows its own toast.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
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
        } else {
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
        switch (requestCode) {
            case 9:
                if (resultCode == RESULT_OK) {
                    try {
                        // A failure to start the crop is swallowed, so no upload follows.
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    // A cancelled capture removes the empty row inserted by openTakePhoto.
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 11:
                // The placeholder row is removed before imageUri is overwritten, because the
                // gallery returns its own Uri.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    // The picked Uri replaces the placeholder, since startPhotoZoom crops whatever
                    // imageUri holds.
                    imageUri = data.getData();
                    startPhotoZoom(500, imageUri);
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    //上传到服务器...
                    imageUri = UCrop.getOutput(data);
                    // A Uri from the MIUI gallery provider is turned into a media content Uri
                    // through its real file path before the upload resolves it.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    }
                    // The cropped file is uploaded; the reply lands in mHandleUpload.
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            case 10:
                // Request code 10 uploads the current imageUri directly, without cropping.
                if (resultCode == RESULT_OK) {
                    //上传到服务器...
                    getUploadThread();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 图像剪裁
     */
    private void startPhotoZoom(int output_X, Uri uri) {
        // The name starts with the current time in milliseconds, so each crop writes a new file in
        // the cache directory.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + "myCroppedImage.jpg"));
        // Crops the imageUri field; both callers pass that same value as uri.
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);// 各标签页允许的手势
        // A 1:1 ratio makes every uploaded photo square.
        options.withAspectRatio(1, 1);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    private void submitData() {
        doOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read when the button is clicked, so the last edits are the ones
                // sent.
                vm_name = uname.getText().toString();
                vm_education = formatShool.getText().toString();
                vm_age = age.getText().toString();
                vm_occuption = professional.getText().toString();
                vm_content = content.getText().toString();

                // The photo is checked before any text field, so a missing photo is reported
                // first.
                if (TextUtils.isEmpty(vm_usersico)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传个人照片!", "确定", "", null);
                    return;
                }

                // Re-reading the buttons keeps vm_onlinetime in step with them. If neither is
                // checked, the earlier value (at first "") is sent unchecked.
                if (canRadio.isChecked()) {
                    vm_onlinetime = "1";
                }
                if (cantRadio1.isChecked()) {
                    vm_onlinetime = "2";
                }

                // The checks run in order: name, education, age, job, profile. The first empty one
                // shows a dialog and stops the submit.
                if (TextUtils.isEmpty(vm_name)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入姓名!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(vm_education)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入学历!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(vm_age)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入年龄!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(vm_occuption)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入职业!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(vm_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入简介!", "确定", "", null);
                    return;
                }

                // Dismissed by mHandle once toTurn answers.
                dialog.show();
                getThead();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 上传服务器
     */
    public void getUploadThread() {
        dialog.show();
        // Built before the file check so the loading dialog shows at once; it is dismissed by
        // mHandleUpload or by the early return below.
        String url = AppHttpOpenUrl.getUrl("Villagemember/upload");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        // f_id is sent only when the stored id parses to a number above zero; an id that is not a
        // number makes parseInt throw here.
        if (!TextUtils.isEmpty(photoId)) {
            if (Integer.parseInt(photoId) > 0) {
                map.put("f_id", photoId);
            }
        }

        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(map);
        // The real path comes from imageUri. If no file exists there, the dialog closes and
        // nothing is uploaded or reported.
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            dialog.dismiss();
            return;
        }
        // This overload also sends the file; the reply goes to mHandleUpload and then to
        // getDataUpload.
        UtilTools.doThead(mHandleUpload, url, hashMap, file);
    }

    private void getDataUpload(String dataJson) {
        // Empty data shows a blank toast and leaves the photo fields as they were.
        if (TextUtils.isEmpty(dataJson)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(dataJson);
            // The server path becomes vm_usersico for submit. The preview loads the local
            // imageUri, the tag keeps the server URL, and the id becomes photoId for the next
            // upload's f_id. A parse error skips the remaining steps, so fields assigned before it
            // keep their new values.
            String path = jsonObject.getString("path");
            vm_usersico = path;

            Picasso.with(context).load(imageUri).into(imgPhoto);
            imgPhoto.setTag(jsonObject.getString("httpurl"));
            photoId = jsonObject.getString("id");//上传成功后的图片ID
        } catch (Exception e) {

        }
    }

    /**
     * 提交参选信息 传参数 token 小区ID 用户提交的参数
     */
    private void getThead() {
        // Every form field is posted along with village_id and token; the reply goes to mHandle.
        String url = AppHttpOpenUrl.getUrl("Villagemember/toTurn");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("vm_name", vm_name);
        map.put("vm_usersico", vm_usersico);
        map.put("vm_education", vm_education);
        map.put("vm_occuption", vm_occuption);
        map.put("vm_age", vm_age);
        map.put("vm_onlinetime", vm_onlinetime);
        map.put("vm_content", vm_content);
        map.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle, url, hashMap);
    }

    private void getData(String dataJson) {
        try {
            // Empty data returns with the dialog already dismissed and no message, and the
            // activity stays open.
            if (TextUtils.isEmpty(dataJson)) {
                //暂无数据
                return;
            }
            JSONObject jo = JSON.parseObject(dataJson);
            // This inner status is separate from the handler's: "0" toasts success and closes the
            // screen, and any other value shows the server's msg. A parse error shows the failure
            // dialog.
            if ("0".equals(jo.getString("status"))) {
                Toast.makeText(context, "参选成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                DialogUtils.showMyDialog(context, "提示", jo.getString("msg"), "确定", "", null);
            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "参选失败!", "确定", "", null);
        }
    }

    /**
     * 如果是我要参选的话，进入该页面的时候需要回显用户报名的信息，需要请求如下接口。
     */
    private void getThreadDefault() {
        // Fetches this member's earlier entry for the village so the form can be shown filled in.
        String url = AppHttpOpenUrl.getUrl("Villagemember/myToTurnView");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleDefault, url, hashMap);
    }

    private void getDefaultData(String dataJson) {
        try {
            // The reply is expected to be {vo:{...}, adlist}. Any parse error or missing field
            // stops filling at that point and is swallowed, so the remaining fields stay blank.
            JSONObject jo = JSON.parseObject(dataJson);

            JSONObject vo = jo.getJSONObject("vo");
            vm_usersico = vo.getString("vm_usersico");
            // The tag keeps the full photo URL, while vm_usersico keeps the path that submit
            // sends.
            imgPhoto.setTag(vo.getString("vm_httpusersico"));

            uname.setText(vo.getString("vm_name"));
            formatShool.setText(vo.getString("vm_education"));
            age.setText(vo.getString("vm_age"));
            // Only "1" checks canRadio; any other value, including a missing one, checks
            // cantRadio1. setChecked fires the listeners, which set vm_onlinetime to match.
            if ("1".equals(vo.getString("vm_onlinetime"))) {
                canRadio.setChecked(true);
                cantRadio1.setChecked(false);
            } else {
                canRadio.setChecked(false);
                cantRadio1.setChecked(true);
            }
            professional.setText(vo.getString("vm_occuption"));
            content.setText(vo.getString("vm_content"));

            // Kept as a raw string; it is not parsed here.
            ad = jo.getString("adlist");
        } catch (Exception e) {

        }

    }
}
