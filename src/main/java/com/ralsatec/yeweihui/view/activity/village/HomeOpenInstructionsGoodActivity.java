/*
 * Collects bank account details and two supporting images, then submits them to the server as an
 * application for the community fund named in the title. On creation it reads amounts and account
 * fields from the launching Intent, loads base data for the village, and shows the fund amount as
 * a seven-cell digit grid. The user retypes bank name, account name and account number, which must
 * match the Intent values. Each image goes through a camera or gallery chooser, a permission
 * chain, optional cropping and an upload whose returned path fills one of two slots. Submission is
 * guarded against duplicate sends, and every network reply arrives on a main-thread Handler.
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

public class HomeOpenInstructionsGoodActivity extends Activity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.love_btn)
    Button loveBtn;
    @BindView(R.id.title_btn)
    Button titleBtn;
    @BindView(R.id.title_label_tv)
    TextView titleLabelTv;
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
    @BindView(R.id.io_titlepic_tv)
    TextView ioTitlepicTv;
    @BindView(R.id.titlepic_btn)
    Button titlepicBtn;
    @BindView(R.id.img_titlepic)
    ImageView imgTitlepic;
    @BindView(R.id.io_titlecert_tv)
    TextView ioTitlecertTv;
    @BindView(R.id.titlecert_btn)
    Button titlecertBtn;
    @BindView(R.id.img_titlecert)
    ImageView imgTitlecert;
    @BindView(R.id.agent_ch)
    RadioButton agentCh;
    @BindView(R.id.gridview_count_01)
    GridView gridviewCount01;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;

    Context context;

    /**
     * Endpoint of the most recent request; the upload, view and save builders each overwrite it
     * before sending.
     */
    String url = "";
    CameraTool cameraTool;
    ZLoadingDialog dialog;
    /**
     * Current image: first an empty MediaStore row inserted before camera or gallery launch, then
     * replaced by the picked or cropped URI; the upload reads its file path and Picasso previews
     * it.
     */
    Uri imageUri;
    boolean boolCamera = false;

    /**
     * Filled from Intent extras in onCreate and resent unchanged by getSaveThread; io_title,
     * io_name and io_card are also the reference values the typed fields must equal exactly.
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
    /**
     * JSON text of the view response's result object, parsed again by countData.
     */
    String content = "";

    /**
     * Image slot the next upload fills: 1 for the account proof, 2 for the organization code
     * certificate; set by the two picture buttons before the chooser opens.
     */
    int picSelect = 0;
    int doOpen = 1;
    /**
     * Server paths returned by the two uploads; each stays empty until its upload succeeds, and
     * submission is refused while either is empty.
     */
    String ioTitlePic = "";
    String ioTitleCert = "";
    String agent_checked = "0";
    /**
     * True from dispatch of the save request until mHandleSave runs, so repeated taps during a
     * pending save only show a wait toast.
     */
    Boolean doSumit = false;
    String good_amount = "";
    /**
     * Session token read from preferences in onCreate; it goes in the form of the view and save
     * requests and in the URL path of uploads.
     */
    String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_open_instructions_good_layout);
        // Binding must precede eventView, because the listeners are attached to the bound views.
        ButterKnife.bind(this);
        context = HomeOpenInstructionsGoodActivity.this;
        eventView();

        Intent intent = getIntent();
        if (null != intent) {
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
        // A missing token falls back to an empty string rather than null, so it can always be put
        // into request maps.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        cameraTool = new CameraTool();
        // The loading dialog is shared by the upload and save requests, and each handler dismisses
        // it.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));
        // The error button retries the base load, so a failed or refused view request can be
        // repeated without leaving the screen.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseThread();
            }
        });
        // The loading state stays until mHandleBase hides the layout on any reply.
        emptyLayout.showLoading();
        getBaseThread();
        topTitle.setText("小区共建家园基金");
    }

    /**
     * Wires the click and check listeners; called once from onCreate right after binding.
     */
    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeOpenInstructionsGoodActivity.this.finish();
            }
        });
        loveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderLoveActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", "");
                startActivity(intent);
            }
        });
        // Both picture buttons share one chooser; picSelect records which slot the result goes
        // into and is read later in getDataUpload.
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
                HomeOpenInstructionsGoodActivity.this.finish();
            }
        });
        // Mirrors the radio button as the string "1" or "0".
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
        // Checks run in order and stop at the first failure with a dialog: the three fields
        // non-empty, each equal to its Intent value (stray spaces fail), then both images
        // uploaded. Example: all three filled, the account name differs and no image is uploaded
        // yet gives the account-name mismatch dialog, not the upload prompt.
        ioBtnEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ioTitle = ioTitleEt.getText().toString();
                String ioName = ioNameEt.getText().toString();
                String ioCard = ioCardEt.getText().toString();
                if (TextUtils.isEmpty(ioTitle)) {
                    DialogUtils.showMyDialog(context, "提示", "开户行不能为空!", "确定", "", null);
                    return;
                } else if (TextUtils.isEmpty(ioName)) {
                    DialogUtils.showMyDialog(context, "提示", "开户名不能为空!", "确定", "", null);
                    return;
                } else if (TextUtils.isEmpty(ioCard)) {
                    DialogUtils.showMyDialog(context, "提示", "账户不能为空!", "确定", "", null);
                    return;
                } else if (!ioTitle.equals(io_title)) {
                    DialogUtils.showMyDialog(context, "提示", "开户行两次不相同!", "确定", "", null);
                    return;
                } else if (!ioName.equals(io_name)) {
                    DialogUtils.showMyDialog(context, "提示", "开户名两次不相同!", "确定", "", null);
                    return;
                } else if (!ioCard.equals(io_card)) {
                    DialogUtils.showMyDialog(context, "提示", "账号两次不相同!", "确定", "", null);
                    return;
                } else if (TextUtils.isEmpty(ioTitlePic)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传开户证明!", "确定", "", null);
                    return;
                } else if (TextUtils.isEmpty(ioTitleCert)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传组织代码证!", "确定", "", null);
                    return;
                }
                // Reached only when every check passes; getSaveThread still refuses if a save is
                // already in flight.
                getSaveThread();
            }
        });
    }

    /**
     * 打开拍照/相册选择对话框
     */
    private void openDialog() {
        // This local dialog shadows the loading dialog field inside the method; the chooser offers
        // camera, gallery or close and also closes on outside taps.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        final TextView close = (TextView) view.findViewById(R.id.close);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_xiangce = (TextView) view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Camera path asks for storage write first (code 3), then camera (code 1). A false
                // return from applyWritePermission lets the next step run at once, while a true
                // return leaves it to onRequestPermissionsResult under the same code.
                boolean applyPower = cameraTool.applyWritePermission(HomeOpenInstructionsGoodActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                if (!applyPower) {
                    applyPower = cameraTool.applyWritePermission(HomeOpenInstructionsGoodActivity.this, Manifest.permission.CAMERA, 1);
                    if (!applyPower) {
                        openTakePhoto();
                    }
                }
            }
        });
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Gallery path mirrors the camera chain with storage write (code 4), then storage
                // read (code 2), before choosePhoto.
                boolean applyPower = cameraTool.applyWritePermission(HomeOpenInstructionsGoodActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                if (!applyPower) {
                    applyPower = cameraTool.applyWritePermission(HomeOpenInstructionsGoodActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                    if (!applyPower) {
                        choosePhoto();
                    }
                }
            }
        });
        // Sizes the chooser from the app area: at least 23% of its height tall, 75% of its width
        // wide, centered.
        view.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * .75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 拍照获取图片
     */
    private void openTakePhoto() {
        // Without mounted external storage only a toast appears, and no MediaStore row is created.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ContentValues values = new ContentValues();
            // An empty MediaStore image row gives the camera a target URI to write into through
            // EXTRA_OUTPUT; onActivityResult deletes it again if capture is cancelled.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request code 9 routes the capture to the crop step.
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 选择图片库中的图片
     */
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // This placeholder row is deleted in the code 11 handler, whether or not a picture was
        // picked, before imageUri is replaced by the picked one.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Request code 11; the picked image is uploaded without cropping.
        startActivityForResult(intent, 11);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // CameraTool decides whether the request was granted. Codes 1 and 2 run the final action,
        // while 3 and 4 move on to the second permission of their chain, which may prompt again
        // and re-enter here with code 1 or 2.
        boolean result = cameraTool.resultPermission(requestCode, permissions, grantResults, this);
        if (result) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                result = cameraTool.applyWritePermission(HomeOpenInstructionsGoodActivity.this, Manifest.permission.CAMERA, 1);
                if (!result) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                result = cameraTool.applyWritePermission(HomeOpenInstructionsGoodActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                if (!result) {
                    choosePhoto();
                }
            }
        } else {
            // On denial each code shows its own toast and the flow ends; the user must tap the
            // picture button again.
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
     * 处理相机相册的返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera return: success opens the 4:3 crop on the captured image, and any exception
            // while starting the crop is swallowed, so nothing is uploaded. Cancellation removes
            // the placeholder row.
            case 9:
                if (resultCode == RESULT_OK) {
                    try {
                        startPhotoZoom(500);
                    } catch (Exception e) {

                    }
                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            // Code 10 uploads imageUri directly; a URI containing the gallery marker string is
            // first resolved through PathUtils to a file and back to a content URI.
            case 10:
                if (resultCode == RESULT_OK) {
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        String path = PathUtils.getRealFilePath(context, imageUri);
                        File file = new File(path);
                        imageUri = PathUtils.getImageContentUri(context, file);

                    }
                    //上传图片服务
                    getUploadThead();
                }
                break;
            // Crop return: the cropped file URI becomes imageUri and is uploaded, with the same
            // gallery-marker conversion as code 10.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    imageUri = resultUri;
                    if (resultUri.toString().contains("com.miui.gallery.open")) {
                        String path = PathUtils.getRealFilePath(context, resultUri);
                        File file = new File(path);
                        imageUri = PathUtils.getImageContentUri(context, file);

                    }
                    //上传图片服务
                    getUploadThead();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }

                break;
            // Gallery return: the placeholder row is removed first, then on success the picked URI
            // replaces imageUri and is uploaded.
            case 11:
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    //上传图片服务
                    getUploadThead();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 剪切图片
     *
     * @param outputX
     */
    private void startPhotoZoom(int outputX) {

        // The crop writes to one fixed cache file, so each crop overwrites the previous one.
        Uri albumUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, albumUri);
        UCrop.Options options = new UCrop.Options();
        // Scaling, rotation and all gestures are allowed on the crop screen, and the frame is
        // fixed at 4:3 with the bottom controls hidden.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        //设置裁剪比例
        options.withAspectRatio(4, 3);
        //在裁剪页面是否显示底侧栏
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(HomeOpenInstructionsGoodActivity.this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(HomeOpenInstructionsGoodActivity.this, R.color.colorPrimary));


        uCrop.withOptions(options);
        // The result returns to onActivityResult under UCrop.REQUEST_CROP.
        uCrop.start(HomeOpenInstructionsGoodActivity.this);
    }

    /**
     * Shows the loading dialog and resolves imageUri to a file through MiPictureHelper. The file
     * is posted with the common parameters to the upload endpoint, which carries the token in its
     * URL path. If the file does not exist, the dialog is dismissed and nothing is sent.
     */
    private void getUploadThead() {
        dialog.show();
        url = AppHttpOpenUrl.getUrl("Iopen/upload/", "/token/" + token);
        HashMap<String, String> map = new HashMap<>();
        map = AppHttpOpenUrl.setHashMap(map);
        String path = MiPictureHelper.getRealFilePath(context, imageUri);
        File file = new File(path);
        if (!file.exists()) {
            dialog.dismiss();
            return;
        }
        // The reply is delivered to mHandle.
        UtilTools.doThead(mHandle, url, map, file);
    }


    /**
     * Runs on the main thread with the bundle UtilTools fills. Status "0" passes data to
     * getDataUpload; any other status shows the server msg. The shared loading dialog is dismissed
     * in both cases.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg1 = bundle.getString("msg");
            String data = "";
            if ("0".equals(status)) {

                data = bundle.getString("data");
                getDataUpload(data);
            } else {

                Toast.makeText(context, msg1, Toast.LENGTH_LONG).show();
            }
            dialog.dismiss();
        }
    };

    /**
     * Stores the server "path" in the slot picked by picSelect (1 for the proof, any other value
     * for the certificate). It previews the local imageUri in the matching ImageView and tags the
     * matching button with the returned id. Parse errors are ignored and leave the slot unchanged.
     */
    private void getDataUpload(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject result = JSON.parseObject(data);

            if (picSelect == 1) {

                ioTitlePic = result.getString("path");
                Picasso.with(context).load(imageUri).into(imgTitlepic);
                titlepicBtn.setTag(result.getString("id"));
            } else {

                ioTitleCert = result.getString("path");
                Picasso.with(context).load(imageUri).into(imgTitlecert);
                titlecertBtn.setTag(result.getString("id"));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Requests the view data for village_id with the token, and doThead hands the reply to
     * mHandleBase. Called from onCreate and from the error retry.
     */
    private void getBaseThread() {

        url = AppHttpOpenUrl.getUrl("Iopen/view");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);

        UtilTools.doThead(mHandleBase, url, map);
    }

    /**
     * Hides the loading layout on any reply; a bundle status other than "0" shows a toast, and the
     * status inside the JSON is checked separately in baseData.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg1 = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                baseData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Only an inner status of "0" keeps the result object's text in content and redraws the
     * counter. Any other status, or a parse failure, shows the error layout, whose button retries
     * the load.
     */
    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject json = JSON.parseObject(data);
            if ("0".equals(json.getString("status"))) {
                JSONObject result = json.getJSONObject("result");
                content = json.getString("result");
                countData();

            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    /**
     * Lays the fund amount out as single-character cells in a 7-column grid, left-padded with
     * zeros.
     */
    public void countData() {

        String doyeweihuiAmount = "";
        try {
            if (!TextUtils.isEmpty(content)) {
                JSONObject result = JSON.parseObject(content);
                doyeweihuiAmount = "" + result.getString("doyeweihui_amount");
                good_amount = result.getString("doyeweihui_amount");
            } else {
                doyeweihuiAmount = "0";

            }
        } catch (Exception e) {

            // An empty content or an unparsable one falls back to "0", which shows as seven zero
            // cells.
            doyeweihuiAmount = "0";
        }
        String onlineStr = doyeweihuiAmount;

        // SimpleAdapter maps the single key text_data to the text_data view in each cell.
        String[] str = {"text_data"};
        int[] bind = new int[]{R.id.text_data};
        char[] chars = onlineStr.toCharArray();

        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        // 不足7位时在前面补0
        int j = 7 - chars.length;

        // Example: "1234" gives j = 3, so the cells read 0,0,0,1,2,3,4. With more than 7
        // characters j is negative, no padding is added, and the extra cells wrap into a second
        // row of 7.
        if (j > 0) {

            for (int i = 0; i < j; i++) {
                Map<String, String> action = new HashMap<String, String>();
                action.put("text_data", "0");
                data.add(action);
            }
        }
        for (int i = 0; i < chars.length; i++) {
            Map<String, String> action = new HashMap<String, String>();
            action.put("text_data", "" + chars[i]);
            data.add(action);
        }

        SimpleAdapter adapter = new SimpleAdapter(context, data, R.layout.fragment_yeweihui_online_count_grid_item_layout, str, bind);
        gridviewCount01.setAdapter(adapter);
        gridviewCount01.setNumColumns(7);
        // Column width scales 20 by widthApp over widthDefault; multiplying before the integer
        // division keeps precision.
        gridviewCount01.setColumnWidth(Utils.widthApp(context) * 20 / Utils.widthDefault);

    }

    /**
     * Sends the values received by Intent rather than the typed fields, which equal them once the
     * submit checks pass. io_id is fixed at "0" and ac_identity at "2", and the uploaded image
     * paths go as io_titlepic and io_titlecert.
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
        map.put("ac_identity", "2");
        map.put("io_title", io_title);
        map.put("io_name", io_name);
        map.put("io_card", io_card);
        map.put("io_titlepic", ioTitlePic);
        map.put("io_titlecert", ioTitleCert);

        map.put("token", token);
        // The map is built before this guard, but nothing is sent while an earlier save is
        // pending.
        if (doSumit) {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        // The common parameters are merged in only after the guard, just before the request is
        // dispatched.
        map = AppHttpOpenUrl.setHashMap(map);
        dialog.show();
        UtilTools.doThead(mHandleSave, url, map);

    }

    /**
     * Dismisses the loading dialog and clears doSumit on every reply, so a failed submit can be
     * retried. Success needs bundle status "0" and also JSON status "0".
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg1 = bundle.getString("msg");
            String data = "";
            if ("0".equals(status)) {
                data = bundle.getString("data");
                JSONObject result = null;
                try {
                    result = JSON.parseObject(data);
                } catch (Exception e) {
                    result = null;
                }
                if (result == null) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                } else if ("0".equals(result.getString("status"))) {
                    // On success it raises the static flag on HomeInstructionsGoodActivity and
                    // closes this screen.
                    RxToast.showToast("申请成功,请等待审核!");
                    HomeInstructionsGoodActivity.doSumitStatus = true;
                    HomeOpenInstructionsGoodActivity.this.finish();
                } else {
                    Toast.makeText(context, result.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            doSumit = false;
        }
    };


}
