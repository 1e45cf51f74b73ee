/*
 * Collects a village's bank-account details and two proof images, then submits them as an
 * application to open a fund account. onCreate reads amounts and the expected account fields from
 * the launching Intent, loads base data to fill a seven-cell amount grid, and wires the click
 * handlers. Picking an image runs through a picker dialog, a two-step permission chain, the camera
 * or gallery, a UCrop crop and an upload. picSelect, set before the dialog opens, decides which of
 * the two image slots the upload result fills. Submitting checks that the typed fields equal the
 * Intent values and that both images are uploaded, then posts once, guarded by doSumit. Each
 * network call reports back through its own Handler, which reads status, msg and data from the
 * message Bundle.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.Manifest;
import android.app.Activity;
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are injected by ButterKnife in onCreate. The three Handlers are created with the activity
 * on the main thread, so their callbacks update views directly.
 */
public class HomeOpenInstructionsActivity extends Activity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.title_btn)
    Button titleBtn;
    @BindView(R.id.title_label_tv)
    TextView titleLabelTv;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.gridview_count_01)
    GridView gridviewCount01;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.love_btn)
    Button loveBtn;
    @BindView(R.id.titlepic_btn)
    Button titlepicBtn;
    @BindView(R.id.img_titlepic)
    ImageView imgTitlepic;
    @BindView(R.id.io_titlepic_tv)
    TextView ioTitlepicTv;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.titlecert_btn)
    Button titlecertBtn;
    @BindView(R.id.img_titlecert)
    ImageView imgTitlecert;
    @BindView(R.id.io_titlecert_tv)
    TextView ioTitlecertTv;
    @BindView(R.id.agent_ch)
    RadioButton agentCh;
    @BindView(R.id.io_title_tv)
    TextView ioTitleTv;
    @BindView(R.id.io_title_et)
    EditText ioTitleEt;
    @BindView(R.id.io_name_tv)
    TextView ioNameTv;
    @BindView(R.id.io_name_et)
    EditText ioNameEt;
    @BindView(R.id.io_card_tv)
    TextView ioCardTv;
    @BindView(R.id.io_card_et)
    EditText ioCardEt;
    @BindView(R.id.io_btn_tv)
    Button ioBtnTv;
    @BindView(R.id.io_btn_et)
    Button ioBtnEt;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    Context context;
    /**
     * The image currently in progress: first an empty MediaStore entry reserved for the camera or
     * gallery, then the picked item, then the UCrop output. Both the upload and the preview in
     * getDataUpload read it.
     */
    Uri imageUri;
    /**
     * Read from preferences once in onCreate and sent with every request; it is an empty string
     * when none is stored.
     */
    String token;
    CameraTool cameraTool;
    /**
     * Loading spinner shared by the upload and save requests, and dismissed by their handlers. The
     * picker in openDialog is a separate local Dialog that shadows this name.
     */
    ZLoadingDialog dialog;

    /**
     * Each request builder overwrites this just before its call, so it holds the most recent
     * request address.
     */
    String url = "";

    private String fileName;            // 文件名称

    boolean boolCamera = false;

    /**
     * Filled from the Intent and sent unchanged by getSaveThread. getStringExtra returns null for
     * a missing extra, which replaces these empty defaults.
     */
    String amount = "";
    String useamount = "";
    String taxation = "";
    String tcost = "";
    String ac_title = "";
    /**
     * These are the expected account values. Submit requires the typed fields to equal them
     * exactly, and getSaveThread sends these values, not the typed copies.
     */
    String io_title = "";       // 开户行
    String io_name = "";        // 开户名
    String io_card = "";        // 账号
    String village_id = "";
    /**
     * Raw JSON text of the base-data result object, which countData parses for good_amount.
     */
    String content = "";

    /**
     * A value of 1 sends the next upload result to the opening-proof slot. Any other value, such
     * as the 2 set by the certificate button, sends it to the certificate slot.
     */
    int picSelect = 0;          // 上传何种图片
    int doOpen = 1;

    /**
     * Server paths returned by successful uploads. Both must be non-empty before submit proceeds,
     * and they are sent as io_titlepic and io_titlecert.
     */
    String ioTitlePic = "";         // 上传开户证明
    String ioTitleCert = "";        // 上传组织代码证

    /**
     * 是否勾选代理 0 否 1 是
     */
    String agent_checked = "0";

    /**
     * 是否正在提交
     */
    Boolean doSumit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_open_instructions_layout);
        // Binding must happen before eventView attaches listeners to the injected views.
        ButterKnife.bind(this);
        context = this;
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // Listeners are attached before the extras are read. This works because each handler reads
        // the fields only when it is clicked.
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            // village_id must be set here before getBaseThread runs, since it is a form field of
            // that request.
            village_id = intent.getStringExtra("village_id");

            amount = intent.getStringExtra("amount");
            useamount = intent.getStringExtra("useamount");
            taxation = intent.getStringExtra("taxation");
            tcost = intent.getStringExtra("tcost");

            ac_title = intent.getStringExtra("ac_title");

            io_title = intent.getStringExtra("io_title");
            io_name = intent.getStringExtra("io_name");
            io_card = intent.getStringExtra("io_card");
        }
        cameraTool = new CameraTool();

        // Built once and reused for every upload and save.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // 设置error事件的单击
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error view's button retries the same base-data request.
                getBaseThread();
            }
        });
        // The loading state stays until mHandleBase hides emptyLayout, which it does on any
        // response.
        emptyLayout.showLoading();
        getBaseThread();
        topTitle.setText("美好家园基金");
    }

    /**
     * view事件
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens OrderLoveActivity for the same village.
                Intent intent = new Intent(context, OrderLoveActivity.class);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });
        // 上传开户证明
        titlepicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // picSelect must be set before the picker opens, because getDataUpload reads it
                // only when the upload finishes.
                picSelect = 1;
                openDialog();
            }
        });
        // 上传组织代码证
        titlecertBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than 1 makes getDataUpload fill the certificate slot.
                picSelect = 2;
                openDialog();
            }
        });
        // 返回
        ioBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 代理
        agentCh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the check state as the string "1" or "0".
                if (isChecked) {
                    agent_checked = "1";
                } else {
                    agent_checked = "0";
                }
            }
        });

        ioBtnEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开始提交
                String io_title1 = ioTitleEt.getText().toString();
                String io_name1 = ioNameEt.getText().toString();
                String io_card1 = ioCardEt.getText().toString();
                if (TextUtils.isEmpty(io_title1)) {
                    DialogUtils.showMyDialog(context, "提示", "开户行不能为空!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(io_name1)) {
                    DialogUtils.showMyDialog(context, "提示", "开户名不能为空!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(io_card1)) {
                    DialogUtils.showMyDialog(context, "提示", "账户不能为空!", "确定", "", null);
                    return;
                }
                // The comparison is exact, so extra whitespace counts as a mismatch. If the Intent
                // lacked io_title, the field is null and any non-empty input fails here.
                if (!io_title1.equals(io_title)) {
                    DialogUtils.showMyDialog(context, "提示", "开户行两次不相同!", "确定", "", null);
                    return;
                }
                if (!io_name1.equals(io_name)) {
                    DialogUtils.showMyDialog(context, "提示", "开户名两次不相同!", "确定", "", null);
                    return;
                }
                if (!io_card1.equals(io_card)) {
                    DialogUtils.showMyDialog(context, "提示", "账号两次不相同!", "确定", "", null);
                    return;
                }
                // Only a successful upload parsed in getDataUpload sets these.
                if (TextUtils.isEmpty(ioTitlePic)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传开户证明!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(ioTitleCert)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传组织代码证!", "确定", "", null);
                    return;
                }
                // Reached only when every field matches and both images are uploaded.
                getSaveThread();
            }
        });
    }

    /**
     * 打开选择图片对话框
     */
    private void openDialog() {
        // A local picker dialog, separate from the loading spinner field.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView closeBtn = (TextView) view.findViewById(R.id.close);
        TextView cameraBtn = (TextView) view.findViewById(R.id.tv_camera);
        TextView albumBtn = (TextView) view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // A true result means the flow stops here and resumes in
                // onRequestPermissionsResult under code 3. That handler then asks for CAMERA under
                // code 1 before opening the camera.
                boolean backInfo = cameraTool.applyWritePermission(HomeOpenInstructionsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                if (!backInfo) {
                    boolean backInfo2 = cameraTool.applyWritePermission(HomeOpenInstructionsActivity.this, Manifest.permission.CAMERA, 1);
                    if (!backInfo2) {
                        openTakePhoto();
                    }
                }
            }
        });
        albumBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // The gallery chain mirrors the camera chain, using storage code 4 followed by
                // read code 2.
                boolean backInfo = cameraTool.applyWritePermission(HomeOpenInstructionsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                if (!backInfo) {
                    boolean backInfo2 = cameraTool.applyWritePermission(HomeOpenInstructionsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                    if (!backInfo2) {
                        choosePhoto();
                    }
                }
            }
        });
        // The minimum height is 23% of the app height and the width is 75% of the app width. For
        // example, an app width of 1080 gives a dialog 810 wide.
        view.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 拍照操作
     */
    private void openTakePhoto() {
        // The camera writes into external media, so an unmounted card stops the flow with a toast.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        // Reserves an empty MediaStore entry for the camera to write into. onActivityResult
        // deletes it if the capture is cancelled.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 9);
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
        }

    }

    /**
     * 打开相册
     */
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // An entry is reserved here too. Case 11 of onActivityResult deletes it before taking the
        // picked image.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        //打开相册的代码
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Code 11 routes the picked image to the crop step.
        startActivityForResult(intent, 11);
    }

    /**
     * Continues the permission chains started in openDialog. Codes 3 and 4 are the storage steps,
     * which go on to request camera (1) or read access (2). Codes 1 and 2 open the camera or the
     * gallery. A denial at any step shows a toast and ends the chain.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // cameraTool.resultPermission decides whether this response counts as granted.
        boolean result = cameraTool.resultPermission(requestCode, permissions, grantResults, this);
        if (result) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                boolean backInfo2 = cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1);
                if (!backInfo2) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                boolean backInfo2 = cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                if (!backInfo2) {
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


    /**
     * 照相处理图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are 9 for the camera, 11 for the gallery and UCrop.REQUEST_CROP after
        // cropping. Code 10 uploads without cropping.
        switch (requestCode) {
            case 9:
                // The camera has written into imageUri, which is then cropped. A cancelled capture
                // deletes the reserved empty entry instead.
                if (resultCode == RESULT_OK) {
                    try {
                        // 启动开始配置截取图片 使用开源框架
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {

                    }
                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThead();
                }
                break;
            // The crop output replaces imageUri, so the upload and the preview both use the
            // cropped file.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    // 需要判断是否小米等
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        String realPath = PathUtils.getRealFilePath(context, imageUri);
                        imageUri = PathUtils.getImageContentUri(context, new File(realPath));
                    }
                    getUploadThead();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // On a crop error, the error is fetched but not shown, and nothing is
                    // uploaded.
                    UCrop.getError(data);
                }
                break;
            case 11:
                // The entry reserved in choosePhoto is deleted whether or not a picture was
                // chosen.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    // The picked gallery item becomes the image to crop.
                    imageUri = data.getData();
                    // 裁剪操作
                    startPhotoZoom(500, imageUri);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪图片
     *
     * @param outputX
     * @param _uri
     */
    private void startPhotoZoom(int outputX, Uri _uri) {
        // Every crop writes the same cache file, so each new crop replaces the last one. The crop
        // source is the imageUri field, which both callers pass.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage" + ".jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        //配置裁剪图片手势
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        //设置裁剪窗口比例
        options.withAspectRatio(4, 3);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        // The result returns to onActivityResult as UCrop.REQUEST_CROP.
        uCrop.start(this);
    }

    /**
     * 上传图片操作
     */
    private void getUploadThead() {
        // The token goes into the URL path here, while the other two requests send it as a form
        // field.
        url = AppHttpOpenUrl.getUrl("Iopen/upload/", "/token/" + token);
        HashMap<String, String> map = new HashMap<String, String>();
        map = AppHttpOpenUrl.setHashMap(map);
        // The spinner is shown before the file check, so a missing file dismisses it and returns
        // without a message.
        dialog.show();
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        // 文件不存在的时候
        if (!file.exists()) {
            dialog.dismiss();
            return;
        }
        // The result is posted to mHandle.
        UtilTools.doThead(mHandle, url, map, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
    }

    /**
     * 上传图片结果处理
     */
    Handler mHandle = new Handler() {
        // A status of "0" means success. Any other status shows the server's msg. The spinner is
        // dismissed in both cases.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String infos = bundle.getString("msg");
            // 信息
            if (!"0".equals(status)) {
                Toast.makeText(context, infos, Toast.LENGTH_LONG).show();
            } else {
                String datas = bundle.getString("data");
                getDataUpload(datas);
            }
            dialog.dismiss();
        }
    };

    /**
     * 上传图片数据操作
     *
     * @param datas
     */
    private void getDataUpload(String datas) {
        if (TextUtils.isEmpty(datas)) {
            // An empty data string shows a blank toast and leaves both slots unchanged.
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(datas);
                // picSelect is read at response time. The server path is stored for submit, the
                // local imageUri is shown as the preview, and the returned id becomes the button's
                // tag.
                if (picSelect == 1) {
                    ioTitlePic = jsonObject.getString("path");
                    Picasso.with(context).load(imageUri).into(imgTitlepic);
                    titlepicBtn.setTag(jsonObject.getString("id"));
                } else {
                    ioTitleCert = jsonObject.getString("path");
                    Picasso.with(context).load(imageUri).into(imgTitlecert);
                    titlecertBtn.setTag(jsonObject.getString("id"));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 获取基础数据
     */
    private void getBaseThread() {
        url = AppHttpOpenUrl.getUrl("Iopen/view");
        HashMap<String, String> map = new HashMap<String, String>();
        // village_id and token travel as form fields, which setHashMap then processes.
        map.put("village_id", village_id);
        map.put("token", token);
        HashMap<String, String> formData = AppHttpOpenUrl.setHashMap(map);
        // Posted to mHandleBase. The error button calls this again.
        UtilTools.doThead(mHandleBase, url, formData);
    }

    /**
     * 基础数据请求结果
     */
    Handler mHandleBase = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading state is hidden on every response, before the status is checked. A
            // failed transport status shows only a toast.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String infos = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String datas = bundle.getString("data");
                baseData(datas);
            }
        }
    };

    /**
     * 基础数据处理
     *
     * @param datas
     */
    private void baseData(String datas) {
        if (TextUtils.isEmpty(datas)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(datas);
                // There are two status levels: the transport status in the Bundle and this one
                // inside the JSON. The grid is filled only when both are "0".
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    // The result object is kept as text, and countData parses it again.
                    content = jsonObject.getString("result");
                    countData();
                } else {
                    // A non-zero inner status replaces the page with an error view.
                    emptyLayout.showError(R.drawable.ic_error, "没有权限!");
                }
            } catch (Exception e) {
                emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
            }
        }
    }

    /**
     * 金额数据
     */
    public void countData() {
        // Defaults to "0" when content is empty or parsing throws.
        String countStr = "0";
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = JSON.parseObject(content);
                countStr = "" + jsonObject.getString("good_amount");
            } catch (Exception e) {

            }
        }
        String[] data_from = new String[]{"text_data"};
        int[] data_to = new int[]{R.id.text_data};
        char[] countChar = countStr.toCharArray();
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        // Each character becomes one cell, and shorter amounts are padded on the left to seven
        // cells. For example, "12.5" gives "0","0","0","1","2",".","5". An amount longer than
        // seven characters gets no padding and wraps onto another row.
        int gridCount = 7;
        // 不足7位时前面补0
        if (gridCount - countChar.length > 0) {
            for (int i = 0; i < (gridCount - countChar.length); i++) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("text_data", "0");
                list.add(map);
            }
        }
        for (int i = 0; i < countChar.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("text_data", "" + countChar[i]);
            list.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(context, list, R.layout.fragment_yeweihui_online_count_grid_item_layout, data_from, data_to);
        gridviewCount01.setAdapter(adapter);// 此处绑定listitem。
        gridviewCount01.setNumColumns(7);// 此处绑定列数
        // Scales 20 design units by the app width over Utils.widthDefault. Multiplying first keeps
        // the integer division from dropping precision.
        gridviewCount01.setColumnWidth(Utils.widthApp(context) * 20 / Utils.widthDefault);
    }

    /**
     * 主要提交保存
     */
    private void getSaveThread() {
        url = AppHttpOpenUrl.getUrl("Iopen/update");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        // io_id "0" and ac_identity "2" are fixed values for this request.
        map.put("io_id", "0");
        map.put("amount", amount);
        map.put("useAmount", useamount);
        map.put("m_taxation", taxation);
        map.put("m_tcost", tcost);
        map.put("ac_title", ac_title);
        map.put("ac_identity", "2");
        // 校验
        map.put("io_title", io_title);                // 开户行
        map.put("io_name", io_name);                  // 开户名
        map.put("io_card", io_card);                  // 账户
        map.put("io_titlepic", ioTitlePic);              // 上传开户证明
        map.put("io_titlecert", ioTitleCert);            // 上传组织代码证
        map.put("token", token);
        // The guard runs after the map is built. mHandleSave clears doSumit when any response
        // arrives, so a second tap while waiting shows a toast instead of posting again.
        if (doSumit) {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        HashMap<String, String> formData = AppHttpOpenUrl.setHashMap(map);
        dialog.show();
        // Posted to mHandleSave.
        UtilTools.doThead(mHandleSave, url, formData);
    }

    /**
     * 请求结束
     */
    Handler mHandleSave = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is dismissed first, and doSumit is reset last, after every branch
            // including a parse failure.
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String infos = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsonObject = JSON.parseObject(bundle.getString("data"));
                    // Success needs the inner status "0". It then shows a toast, sets the static
                    // flag HomeInstructionsActivity.doSumitStatus and closes this screen.
                    if ("0".equals(jsonObject.getString("status"))) {
                        RxToast.showToast("申请成功,请等待审核!");
                        HomeInstructionsActivity.doSumitStatus = true;
                        finish();
                    } else {
                        // On an inner failure, the server's own msg is shown and the screen stays
                        // open for another try.
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
            }
            // Reset in every case, which allows a new submission after any response.
            doSumit = false;
        }
    };
}
