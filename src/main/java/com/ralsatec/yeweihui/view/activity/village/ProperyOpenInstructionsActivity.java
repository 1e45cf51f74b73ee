/*
 * Shows a form for submitting bank account details and two supporting document images for a
 * village, then sends them to the server as an application. On start it reads the amounts and
 * expected account fields from the launching intent, fetches the village's base data, and renders
 * its "good_amount" as a row of seven digit cells. Each image is taken by camera or picked from
 * the gallery, cropped to 4:3 with UCrop, and uploaded; the returned server path fills one of two
 * slots chosen by picSelect. Submitting checks that the typed account fields match the intent
 * values and that both images are uploaded, then posts everything once, guarded by doSumit.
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
 * Network results arrive through three Handlers, one each for image upload, base data and the
 * final submit, so all view updates run in handleMessage.
 */
public class ProperyOpenInstructionsActivity extends Activity {

    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.love_btn)
    Button loveBtn;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.title_btn)
    Button titleBtn;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.titlepic_btn)
    Button titlepicBtn;
    @BindView(R.id.titlecert_btn)
    Button titlecertBtn;
    @BindView(R.id.io_btn_et)
    Button ioBtnEt;
    @BindView(R.id.io_btn_tv)
    Button ioBtnTv;
    @BindView(R.id.img_titlepic)
    ImageView imgTitlepic;
    @BindView(R.id.img_titlecert)
    ImageView imgTitlecert;
    @BindView(R.id.io_title_et)
    EditText ioTitleEt;
    @BindView(R.id.io_name_et)
    EditText ioNameEt;
    @BindView(R.id.io_card_et)
    EditText ioCardEt;
    @BindView(R.id.agent_ch)
    RadioButton agentCh;
    @BindView(R.id.gridview_count_01)
    GridView gridviewCount01;
    @BindView(R.id.title_label_tv)
    TextView titleLabelTv;
    @BindView(R.id.io_titlepic_tv)
    TextView ioTitlepicTv;
    @BindView(R.id.io_titlecert_tv)
    TextView ioTitlecertTv;
    @BindView(R.id.io_title_tv)
    TextView ioTitleTv;
    @BindView(R.id.io_name_tv)
    TextView ioNameTv;
    @BindView(R.id.io_card_tv)
    TextView ioCardTv;


    /**
     * Loading dialog shared by the image upload and the final submit; each handler dismisses it
     * when its response arrives.
     */
    ZLoadingDialog dialog;
    String token;
    CameraTool cameraTool;

    /**
     * uri地址
     */
    Uri imageUri;

    Context context;
    String url = "";

    private String fileName;

    boolean boolCamera = false;


    /**
     * Filled from intent extras in onCreate and sent unchanged by getSaveThread.
     */
    String amount = "";
    String useamount = "";
    String taxation = "";
    String tcost = "";
    String ac_title = "";
    String io_title = "";
    String io_name = "";
    String io_card = "";
    String village_id = "";


    String content = "";


    /**
     * Which image slot the next upload fills: 1 is set by the first picture button and 2 by the
     * certificate button; any value other than 1 lands in the certificate slot in getDataUpload.
     */
    int picSelect = 0;
    int doOpen = 1;
    /**
     * Server paths of the two uploaded images; both must be non-empty before the submit button
     * calls getSaveThread.
     */
    String ioTitlePic = "";
    String ioTitleCert = "";
    /**
     * "1" while the agent radio button is checked and "0" otherwise.
     */
    String agent_checked = "0";
    /**
     * True from the moment a submit request is sent until mHandleSave handles its response; a
     * second tap in between only shows a wait toast.
     */
    Boolean doSumit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_propery_open_instructions_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();
        // Token read from shared preferences; an empty default is passed on if none is stored.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent it = getIntent();
        // getStringExtra returns null for any key the caller did not set, so those fields become
        // null instead of keeping their empty defaults.
        if (it != null) {
            village_id = it.getStringExtra("village_id");
            amount = it.getStringExtra("amount");
            useamount = it.getStringExtra("useamount");
            taxation = it.getStringExtra("taxation");
            tcost = it.getStringExtra("tcost");
            ac_title = it.getStringExtra("ac_title");
            io_title = it.getStringExtra("io_title");
            io_name = it.getStringExtra("io_name");
            io_card = it.getStringExtra("io_card");
        }
        cameraTool = new CameraTool();


        dialog = new ZLoadingDialog(context);

        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色


        // The error view's retry button re-runs the same base-data request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getBaseThread();
            }
        });


        // The loading view stays visible until mHandleBase hides it when the response arrives.
        emptyLayout.showLoading();
        getBaseThread();
        topTitle.setText("物业激励基金");
    }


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
                Intent intent = new Intent(context, OrderLoveActivity.class);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });

        // picSelect must be set before the dialog opens, because the upload response handler reads
        // it much later to decide which slot to fill.
        titlepicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picSelect = 1;
                openDialog();
            }
        });

        titlecertBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picSelect = 2;
                openDialog();
            }
        });

        ioBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        agentCh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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


                // These locals shadow the fields of the same names; the fields keep the intent
                // values that the typed text is compared against below.
                String io_title = ioTitleEt.getText().toString();
                String io_name = ioNameEt.getText().toString();
                String io_card = ioCardEt.getText().toString();

                if (TextUtils.isEmpty(io_title)) {
                    DialogUtils.showMyDialog(context, "提示", "开户行不能为空!", "确定", "", null);
                    return;
                }

                if (TextUtils.isEmpty(io_name)) {
                    DialogUtils.showMyDialog(context, "提示", "开户名不能为空!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(io_card)) {
                    DialogUtils.showMyDialog(context, "提示", "账户不能为空!", "确定", "", null);
                    return;
                }

                // Each typed account field must equal, character for character, the value passed
                // in by the launching screen, so the user re-enters details already given once.
                if (!io_title.equals(ProperyOpenInstructionsActivity.this.io_title)) {
                    DialogUtils.showMyDialog(context, "提示", "开户行两次不相同!", "确定", "", null);
                    return;
                }
                if (!io_name.equals(ProperyOpenInstructionsActivity.this.io_name)) {
                    DialogUtils.showMyDialog(context, "提示", "开户名两次不相同!", "确定", "", null);
                    return;
                }
                if (!io_card.equals(ProperyOpenInstructionsActivity.this.io_card)) {
                    DialogUtils.showMyDialog(context, "提示", "账号两次不相同!", "确定", "", null);
                    return;
                }
                // Both uploads must have succeeded; the paths are set only in getDataUpload.
                if (TextUtils.isEmpty(ioTitlePic)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传开户证明!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(ioTitleCert)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传组织代码证!", "确定", "", null);
                    return;
                }

                // getSaveThread sends the intent values of the account fields, which the checks
                // above have just proved equal to the typed ones.
                getSaveThread();


            }
        });


    }


    private void openDialog() {
        // A local Dialog that shadows the loading-dialog field; it offers camera, gallery and
        // close.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.camera_dialog, null);
        TextView closeTv = (TextView) v.findViewById(R.id.close);
        TextView tvCamera = (TextView) v.findViewById(R.id.tv_camera);
        TextView tvXiangce = (TextView) v.findViewById(R.id.tv_xiangce);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);

        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // 读取相机权限和内存卡写权限
                if (!cameraTool.applyWritePermission(ProperyOpenInstructionsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if (!cameraTool.applyWritePermission(ProperyOpenInstructionsActivity.this, Manifest.permission.CAMERA, 1)) {
                        openTakePhoto(); // 直接进行拍照
                    }
                }

            }
        });
        tvXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // 保存图片的权限和读取图片的权限
                if (!cameraTool.applyWritePermission(ProperyOpenInstructionsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(ProperyOpenInstructionsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto(); // 直接选择图片
                    }
                }
            }
        });
        // The dialog view is at least 23% of the app height and the window is 75% of the app
        // width, centred.
        v.setMinimumHeight((int) ((Utils.heightApp(context) * 0.23f)));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (Utils.widthApp(context) * 0.75f);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.show();
    }


    private void openTakePhoto() {
        // Without mounted external storage no output row can be made, so only a toast is shown.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            ContentValues values = new ContentValues();
            // Inserting empty ContentValues creates a MediaStore image row whose URI the camera
            // writes into; imageUri keeps it for the crop step or for deletion on cancel.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                openCameraIntent.putExtra("orientation", 0);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request 9 is handled in onActivityResult, which crops on success or deletes the
                // empty row otherwise.
                startActivityForResult(openCameraIntent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // A MediaStore row is inserted here as well; the gallery result (request 11) deletes it
        // before replacing imageUri with the picked image.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, codes 3 and 4 go on to request their second permission, and codes 1 and 2
        // open the camera or gallery. On a denial each code shows its own toast.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, ProperyOpenInstructionsActivity.this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if (!cameraTool.applyWritePermission(ProperyOpenInstructionsActivity.this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto(); // 直接进行拍照
                }
            } else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(ProperyOpenInstructionsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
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
            // A successful crop replaces imageUri with the cropped file's URI, which
            // getUploadThead then reads.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    imageUri = resultUri;
                    // URIs from the MIUI gallery provider are resolved to a real file path and
                    // turned back into a content URI so the later path lookup and Picasso load can
                    // use it.
                    if (resultUri.toString().contains("com.miui.gallery.open")) {
                        File newPh = new File(PathUtils.getRealFilePath(context, resultUri));
                        imageUri = PathUtils.getImageContentUri(context, newPh);
                    }
                    getUploadThead(); //上传图片
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            // Camera return: on success the image is cropped from imageUri; on cancel or failure
            // the empty MediaStore row made in openTakePhoto is deleted.
            case 9: //调用相机后返回
                if (resultCode == RESULT_OK) {
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {

                    }

                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 11: //调用相册后返回
                // The row inserted by choosePhoto is removed whatever the result; on success
                // imageUri then points at the picked image.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    startPhotoZoom(500, imageUri);
                }
                break;
            // Request 10 uploads the current imageUri directly, skipping the crop step.
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThead();
                }
                break;

        }
    }

    private void startPhotoZoom(int outputX, Uri uri) {
        // Every crop writes to the same cache file, so each new crop overwrites the last one.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        // Crops from the imageUri field, so callers set that field before calling; the result
        // returns as UCrop.REQUEST_CROP.
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        //选择裁剪比例
        options.withAspectRatio(4, 3);
        options.setHideBottomControls(true); //隐藏底部功能
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));

        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * 图片上传
     */
    private void getUploadThead() {


        // Token is appended as a "/token/<value>" path segment, and the parameter map starts empty
        // apart from what setHashMap adds.
        url = AppHttpOpenUrl.getUrl("Iopen/upload/", "/token/" + token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(new HashMap<String, String>());
        dialog.show();
        // If imageUri does not resolve to an existing file the loading dialog is closed and
        // nothing is sent.
        if (!new File(MiPictureHelper.getRealFilePath(context, imageUri)).exists()) {
            dialog.dismiss();
            return;
        }
        // The file is sent on a worker and the reply is delivered to mHandle with status, msg and
        // data in the message bundle.
        UtilTools.doThead(mHandle, url, map, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
    }

    /**
     * Upload reply: status "0" passes the data string to getDataUpload, any other status shows the
     * server message; the loading dialog is dismissed in both cases.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            } else {
                String dataString = data.getString("data");
                getDataUpload(dataString);
            }
            dialog.dismiss();
        }
    };

    /**
     * Base-data reply: the loading view is hidden first, then status "0" hands the data to
     * baseData and any other status shows a generic error toast.
     */
    Handler mHandleBase = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgStr = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String dataString = data.getString("data");
                baseData(dataString);
            }

        }
    };


    /**
     * Submit reply, which dismisses the loading dialog before anything else. Success needs both
     * the outer bundle status and the inner JSON "status" to be "0".
     */
    Handler mHandleSave = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgStr = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();

            } else {
                String dataString = data.getString("data");
                JSONObject jsonObject = JSON.parseObject(dataString);
                // The inner JSON carries the server's own verdict; a non-"0" status shows its
                // "msg" and leaves the form open for another try.
                if ("0".equals(jsonObject.getString("status"))) {
                    RxToast.showToast("申请成功,请等待审核!");
                    // Static flag on the instructions screen, set so that screen can tell an
                    // application was sent after this one finishes.
                    ProperyInstructionsActivity.doSumitStatus = true;
                    finish();
                } else {
                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
            // Cleared on every reply, success or error, so the form can be submitted again.
            doSumit = false;

        }
    };

    /**
     * Stores the uploaded image's server path and id in the slot chosen by picSelect and previews
     * the local imageUri in the matching ImageView. Parse failures are caught and leave both slots
     * unchanged.
     */
    private void getDataUpload(String dataString) {
        if (TextUtils.isEmpty(dataString)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(dataString);
            if (picSelect == 1) {
                ioTitlePic = jsonObject.getString("path");
                Picasso.with(context).load(imageUri).into(imgTitlepic);
                // The server id is kept only as the button's view tag.
                titlepicBtn.setTag(jsonObject.getString("id"));
            } else {
                ioTitleCert = jsonObject.getString("path");
                Picasso.with(context).load(imageUri).into(imgTitlecert);
                titlecertBtn.setTag(jsonObject.getString("id"));
            }

        } catch (Exception e) {

        }
    }


    /**
     * Token and village id are sent as form fields here, unlike the upload, which puts the token
     * in the URL.
     */
    private void getBaseThread() {
        url = AppHttpOpenUrl.getUrl("Iopen/view");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("token", token);
        HashMap<String, String> ma = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleBase, url, ma);
    }


    /**
     * Only a JSON "status" of "0" keeps the "result" object; any other status or a parse failure
     * shows the error view with its message instead of the form data.
     */
    private void baseData(String dataString) {
        if (TextUtils.isEmpty(dataString)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(dataString);
            if ("0".equals(jsonObject.getString("status"))) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                // The result is stored as raw JSON text in content and parsed again by countData.
                String result = jsonObject.getString("result");
                content = result;
                countData();
            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    /**
     * Splits good_amount into one character per grid cell and left-pads with "0" cells up to
     * seven. Example: "1234" gives three pad cells plus 1, 2, 3, 4, shown as 0001234. Empty
     * content or a parse failure uses "0", shown as 0000000.
     */
    public void countData() {
        String model = "";

        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = JSON.parseObject(content);
                model = "" + jsonObject.getString("good_amount");
            } catch (Exception e) {
                model = "0";
            }
        } else {
            model = "0";
        }
        String[] from = {"text_data"};
        int[] to = {R.id.text_data};

        char[] chars = model.toCharArray(); //转码将字符串转换为字符数组
        List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();

        // A value of seven or more characters gets no padding; its cells are added as they are and
        // wrap past the seven columns.
        int padCount = 7 - chars.length;
        if (padCount > 0) {
            for (int i = 0; i < padCount; i++) {
                Map<String, Object> map_cc = new HashMap<>();
                map_cc.put("text_data", "0");
                listMap.add(map_cc);
            }
        }
        for (int i = 0; i < chars.length; i++) {
            Map<String, Object> map_cc = new HashMap<>();
            map_cc.put("text_data", chars[i] + "");
            listMap.add(map_cc);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(context, listMap, R.layout.fragment_yeweihui_online_count_grid_item_layout,
                from, to);
        gridviewCount01.setAdapter(simpleAdapter);
        gridviewCount01.setNumColumns(7);
        // Column width is 20 scaled by the ratio of the app width to Utils.widthDefault.
        gridviewCount01.setColumnWidth(20 * Utils.widthApp(context) / Utils.widthDefault);
    }

    /**
     * io_id is always "0" and ac_identity always "3"; the remaining values come from the intent
     * and the two upload paths.
     */
    private void getSaveThread() {
        url = AppHttpOpenUrl.getUrl("Iopen/update");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("io_id", "0");
        map.put("amount", amount);
        map.put("useAmount", useamount);
        map.put("m_taxation", taxation);
        map.put("m_tcost", tcost);
        map.put("ac_title", ac_title);
        map.put("ac_identity", "3");
        map.put("io_title", io_title);
        map.put("io_name", io_name);
        map.put("io_card", io_card);
        map.put("io_titlepic", ioTitlePic);
        map.put("io_titlecert", ioTitleCert);
        map.put("token", token);

        // The guard sits after the map is built but before any request, so a repeated tap while a
        // submit is pending sends nothing.
        if (doSumit) {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;

        // The map passes through AppHttpOpenUrl.setHashMap before sending, as in the other
        // requests, so the final fields may differ from those put above.
        HashMap<String, String> ll = AppHttpOpenUrl.setHashMap(map);

        dialog.show();
        UtilTools.doThead(mHandleSave, url, ll);

    }


}
