/*
 * Lets a lawyer resubmit an identity card and a practising license (number plus photo) and then
 * posts them to the server. onCreate reads three intent extras; a review flag equal to "2" shows
 * and requires its section. Tapping an image slot records the slot in picSelect and goes through a
 * permission chain, then camera or gallery, a 4:3 UCrop crop and an upload to "lawyer/upload". The
 * returned path lands in shenfenpath or zhiyepath, depending on picSelect. The submit button
 * checks only the shown sections and posts everything to "lawyer/update". The imageUri field
 * carries the current picture through every step.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.FileTools;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 律师二次入驻
 */

public class JusticeRuzhuAgainActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.tv_ruzhu)
    TextView tvRuzhu;
    private Context context;
    @BindView(R.id.iv_ruzhu)
    ImageView iv_ruzhu;
    @BindView(R.id.iv_21)
    YLCircleImageView iv_21;
    @BindView(R.id.tv_ruzhu1)
    TextView tv_ruzhu1;
    @BindView(R.id.iv_22)
    YLCircleImageView iv_22;
    @BindView(R.id.et_shenfen_no)
    EditText etShenfenNo;
    @BindView(R.id.iv_shenfen_pic)
    YLCircleImageView ivShenfenPic;
    @BindView(R.id.ll_shenfen)
    LinearLayout llShenfen;
    @BindView(R.id.et_zhiye_no)
    EditText etZhiyeNo;
    @BindView(R.id.iv_zhiye_pic)
    YLCircleImageView ivZhiyePic;
    @BindView(R.id.ll_zhiye)
    LinearLayout llZhiye;
    @BindView(R.id.doBtn)
    Button doBtn;
    /**
     * Display URL ("httpurl") of the last uploaded ID photo, loaded into ivShenfenPic; zhiyepic
     * below plays the same role for the license.
     */
    private String shenfenpic;
    private String zhiyepic;
    /**
     * Seeded once in initEvent by ParentBusiness.picDataListAdd with a single empty map.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    /**
     * Set to true only when the agreement page (request code 100) returns result code 101.
     */
    private Boolean isRead = false;
    private CameraTool cameraTool;
    /**
     * Selects the slot that receives the next upload result: 1 means the ID card and 2 the
     * license. Each tap resets it before the dialog opens, so the most recently tapped slot wins.
     */
    int picSelect = 1;
    /**
     * Shared by the camera, gallery, crop and upload steps; each step replaces it with the URI the
     * next step must read.
     */
    Uri imageUri;
    ZLoadingDialog loadingDialog;
    /**
     * Review flag from the intent; "2" means the ID section is shown and must be filled.
     * license_pic_ok works the same way for the license section.
     */
    private String id_card_pic_ok;
    /**
     * Server-side path from the upload response, sent as id_card_pic on submit; zhiyepath below is
     * sent as license_pic.
     */
    private String shenfenpath;
    private String license_pic_ok;
    private String lawyer_id;
    private String zhiyepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.justice_again_ruzhu_layout);
        ButterKnife.bind(this);
        context = this;
        topTitle.setText("完善资料");

        // Missing extras come back as null, which TextUtils.isEmpty treats as empty, so the
        // visibility checks below then leave the layout's own setting in place.
        id_card_pic_ok = getIntent().getStringExtra("id_card_pic_ok");
        license_pic_ok = getIntent().getStringExtra("license_pic_ok");
        lawyer_id = getIntent().getStringExtra("lawyer_id");
        // Read once here; both the upload and the update request send this token.
        token= SharedPreferences.getInstance().getString("ui_token","");

        // Only "2" shows the section; any other non-empty value hides it, and an empty or missing
        // value changes nothing.
        if(!TextUtils.isEmpty(id_card_pic_ok)){
            if("2".equals(id_card_pic_ok)){
                llShenfen.setVisibility(View.VISIBLE);
            }else {
                llShenfen.setVisibility(View.GONE);
            }
        }
        if(!TextUtils.isEmpty(license_pic_ok)){
            if("2".equals(license_pic_ok)){
                llZhiye.setVisibility(View.VISIBLE);
            }else {
                llZhiye.setVisibility(View.GONE);
            }
        }
        initEvent();

        // Shown by getUploadThread and dismissed by the upload handler.
        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍

                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        cameraTool =new CameraTool();

        // Two images per row, with 80dp of margins taken off and a 4:3 height to match the crop
        // ratio. For example, a 1080px screen at density 3 gives (1080 - 240) / 2 = 420 px wide
        // and 420 * 3 / 4 = 315 px high. All four image views share this one LayoutParams object.
        int width=(DensityUtils.getScreenWidth(context)-DensityUtils.dp2px(context,80))/2;
        RelativeLayout.LayoutParams pr=new RelativeLayout.LayoutParams(width,width*3/4);
        ivShenfenPic.setLayoutParams(pr);
        iv_21.setLayoutParams(pr);
        iv_22.setLayoutParams(pr);
        ivZhiyePic.setLayoutParams(pr);
    }

    private void initEvent() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adds one empty map to dataPhoto through ParentBusiness before the submit listener is
        // set.
        HashMap<String,String> map = new HashMap<>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
        doBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both numbers are read on every tap. A section that is not required still sends
                // its field, which may be empty, or a null path if nothing was uploaded.
                String shenfennum = etShenfenNo.getText().toString();
                String zhiyenum = etZhiyeNo.getText().toString();
                // For each shown section the number is checked before the photo, and the first
                // failure shows a dialog and returns, so the user sees one message per tap.
                if(!TextUtils.isEmpty(id_card_pic_ok)){
                    if("2".equals(id_card_pic_ok)){
                        if(TextUtils.isEmpty(shenfennum)){
                            DialogUtils.showMyDialog(context, "提示", "请输入身份证号码!", "确定", "", null);
                            return;
                        }
                        if(TextUtils.isEmpty(shenfenpath)){
                            DialogUtils.showMyDialog(context, "提示", "请上传身份证正面照!", "确定", "", null);
                            return;
                        }
                    }
                }
                if(!TextUtils.isEmpty(license_pic_ok)){
                    if("2".equals(license_pic_ok)){
                        if(TextUtils.isEmpty(zhiyenum)){
                            DialogUtils.showMyDialog(context, "提示", "请输入律师执业证编号!", "确定", "", null);
                            return;
                        }
                        if(TextUtils.isEmpty(zhiyepath)){
                            DialogUtils.showMyDialog(context, "提示", "请上传律师执业证!", "确定", "", null);
                            return;
                        }
                    }
                }
                getSaveThead(shenfennum,shenfenpath,zhiyenum,zhiyepath);
            }
        });
    }
    /**
     * Builds the update request from the lawyer id, both numbers, both uploaded paths and the
     * token. AppHttpOpenUrl.setHashMap turns the base map into the sent parameters, and
     * UtilTools.doThead reports back to mHandle.
     */
    private void getSaveThead(String shenfennum, String shenfenPath, String zhiyenum, String zhiyepath){
        String url = AppHttpOpenUrl.getUrl("lawyer/update");
        HashMap<String, String> base = new HashMap<>();
        base.put("lawyer_id", lawyer_id);
        base.put("license_num", zhiyenum);
        base.put("license_pic", zhiyepath);
        base.put("id_card_pic", shenfenPath);
        base.put("id_card", shenfennum);
        base.put("token", token);
        HashMap<String, String> paramsMap = AppHttpOpenUrl.setHashMap(base);
        UtilTools.doThead(mHandle, url, paramsMap);
    }
    /**
     * Receives the update result as a Bundle with "status", "msg" and "data". A transport status
     * other than "0" only toasts the message; otherwise the JSON in "data" goes to getData.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String msg_2 = bd.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(msg_2);
            } else {
                String json = bd.getString("data");
                getData(json);
            }
        }
    };
    private String token;

    /**
     * Checks the server's own status inside the data JSON and expects it to be numeric. A status
     * of 0 closes the screen, and any other value shows the server's "msg" in a dialog so the user
     * can correct the input and resubmit.
     */
    private void getData(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        int status = Integer.parseInt(jsonObject.getString("status"));
        if(status==0){
            finish();

        }else {
            DialogUtils.showMyDialog(context, "提示", jsonObject.getString("msg"), "确定", "", null);
        }
    }


    /**
     * The agreement icon and its text both open the agreement page with request code 100. The two
     * photo slots set picSelect before opening the chooser dialog.
     */
    @OnClick({R.id.iv_ruzhu, R.id.tv_ruzhu1, R.id.iv_shenfen_pic, R.id.iv_zhiye_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ruzhu:
            case R.id.tv_ruzhu1:
                Intent intent2 = new Intent(context, LawyerWebViewActivity.class);
                intent2.putExtra("url", "http://h5.portal.example/Mobile/lawyer/agreement.html");
                intent2.putExtra("title", "业委会入驻协议");
                startActivityForResult(intent2, 100);
                break;
            case R.id.iv_shenfen_pic:
                picSelect = 1;
                openDialog();
                break;
            case R.id.iv_zhiye_pic:
                picSelect = 2;
                openDialog();
                break;
        }
    }

    /**
     * Builds the camera or gallery chooser. The camera path asks for write storage (code 3) and
     * then the camera (code 1). The gallery path asks for write storage (code 4) and then read
     * storage (code 2). A true return from applyWritePermission leaves the rest of the flow to
     * onRequestPermissionsResult under the same code; false moves on at once.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView cancel = (TextView) view.findViewById(R.id.close);
        TextView camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView xiangce = (TextView) view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cameraTool.applyWritePermission(JusticeRuzhuAgainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", 3)) {

                } else {
                    if (cameraTool.applyWritePermission(JusticeRuzhuAgainActivity.this, "android.permission.CAMERA", 1)) {

                    } else {
                        openTakePhoto();
                    }
                }

            }
        });
        xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cameraTool.applyWritePermission(JusticeRuzhuAgainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", 4)) {

                } else {
                    if (cameraTool.applyWritePermission(JusticeRuzhuAgainActivity.this, "android.permission.READ_EXTERNAL_STORAGE", 2)) {

                    } else {
                        choosePhoto();
                    }
                }
            }
        });
        // The dialog is at least 23% of the app height and 75% of its width, centred; for example
        // 1920 by 1080 gives a minimum height of 441 px and a width of 810 px.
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
     * 调用相机拍照
     */
    private void openTakePhoto() {
        // Inserts an empty MediaStore image row first, so the camera has a content URI to write
        // the full-size photo into. The result returns under request code 9, where a cancelled
        // shot deletes that row again.
        String SDState = Environment.getExternalStorageState();
        if (SDState.equals(Environment.MEDIA_MOUNTED)) {
            ContentValues values = new ContentValues();
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE" , null);
                /**旋转角度*/
                int currentOritation =0;
                intent.putExtra("orientation", currentOritation);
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
     * 选着相册
     */
    private void choosePhoto() {
        // Also inserts an empty MediaStore row into imageUri. Under request code 11 that row is
        // deleted before imageUri is replaced by the picked image's URI.
        ContentValues values = new ContentValues();
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }


    /**
     * Resumes the chain that openDialog started. On grant, codes 1 and 2 open the camera or
     * gallery, while 3 and 4 go on to ask for the camera or read permission first. On denial, each
     * code shows its own toast and the chain stops.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, JusticeRuzhuAgainActivity.this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if (cameraTool.applyWritePermission(JusticeRuzhuAgainActivity.this, "android.permission.CAMERA", 1)) {

                } else {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                if (cameraTool.applyWritePermission(JusticeRuzhuAgainActivity.this, "android.permission.READ_EXTERNAL_STORAGE", 2)) {

                } else {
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
        // Codes 9 and 11 lead into cropping. Code 10, UCrop.REQUEST_CROP and code 15 lead to an
        // upload. Codes 100 and 102 come from other screens opened with startActivityForResult.
        switch (requestCode) {
            case 9:
                if (resultCode == RESULT_OK) {
                    try {
                        // startPhotoZoom crops from the imageUri field, which here is the row the
                        // camera wrote into.
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 11:
                // Removes the placeholder row from choosePhoto whatever the result, so a cancelled
                // pick leaves no empty entry behind.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                }
                break;
            case 10:
                // 取得裁剪后的图片
                if (resultCode == RESULT_OK) {
                    // A URI containing this gallery authority is rewritten to a MediaStore content
                    // URI built from its real file path, so getUploadThread can resolve it back to
                    // a file.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    }
                    getUploadThread();
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The crop result is the fixed cache file chosen in startPhotoZoom; it becomes
                    // imageUri and is uploaded.
                    imageUri = UCrop.getOutput(data);
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                }

                break;
            // Decodes the returned image into a Bitmap, saves it to a new file from
            // FileTools.takePicRootDir and uploads that file. A read or write failure is only
            // logged, and nothing is uploaded.
            case 15:
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();

                    Bitmap bit = null;
                    try {
                        bit = Tools.getBitmapFormUri(imageUri, this);
                        imageUri = FileTools.takePicRootDir(this);
                        Tools.saveFile(bit, MiPictureHelper.getRealFilePath(this, imageUri));
                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Result code 101 marks the agreement as read and swaps the text link for the icon.
            case 100:
                if (resultCode == 101) {
                    isRead = true;
                    iv_ruzhu.setVisibility(View.VISIBLE);
                    tv_ruzhu1.setVisibility(View.GONE);
                }

                break;
            // Result code 103 from that screen also closes this one.
            case 102:
                if(resultCode==103){
                    finish();
                }
                break;
        }
    }


    /**
     * Writes the crop into getCacheDir()/myCroppedImage.jpg, so each crop overwrites the last. The
     * 4:3 ratio matches the preview views. The bottom controls are hidden, and uCrop.start returns
     * here under UCrop.REQUEST_CROP.
     */
    private void startPhotoZoom(int size, Uri uriPath) {

        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);

        UCrop.Options options = new UCrop.Options();

        // allowed gestures
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);

        // aspect ratio
        options.withAspectRatio(4, 3);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Shows the loading dialog and then resolves imageUri to a file path. Only an existing file is
     * sent, as a multipart upload with the token, and the reply goes to mHandleUpload.
     */
    public void getUploadThread() {
        loadingDialog.show();
        String url = AppHttpOpenUrl.getUrl("lawyer/upload");
        HashMap<String, String> base = new HashMap<String, String>();
        base.put("token", token);

        HashMap<String, String> paramsMap = AppHttpOpenUrl.setHashMap(base);
        File f = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!f.exists()) {
            return;
        }
        UtilTools.doThead(mHandleUpload, url, paramsMap, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
    }

    /**
     * A transport status other than "0" dismisses the loading dialog and shows a generic error
     * toast. Otherwise the "data" JSON goes to getDataUpload, and any exception there is
     * swallowed.
     */
    Handler mHandleUpload = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String data_msg = bd.getString("msg");
            if (!"0".equals(status)) {
                loadingDialog.dismiss();
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    String json = bd.getString("data");
                    getDataUpload(json);
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Dismisses the loading dialog and then files the response by picSelect: 1 fills the ID fields
     * and preview, and any other value fills the license ones. The "path" value is what submit
     * checks and sends, and the "httpurl" value is loaded into the matching preview by Picasso.
     */
    private void getDataUpload(String json) {
        loadingDialog.dismiss();
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = JSON.parseObject(json);
        if (picSelect == 1) {
            shenfenpath=jsonObject.getString("path");
            shenfenpic = jsonObject.getString("httpurl");
            Picasso.with(context).load(shenfenpic).into(ivShenfenPic);
        } else {
            zhiyepath=jsonObject.getString("path");
            zhiyepic = jsonObject.getString("httpurl");
            Picasso.with(context).load(zhiyepic).into(ivZhiyePic);
        }
    }
}
