/*
 * A registration screen where a user enters a name and phone number, can attach a cropped photo,
 * and submits an application for the village passed in the launching Intent. Tapping the picture
 * opens a camera-or-album dialog. Storage and then camera or read permissions are requested in a
 * chain before the camera or picker starts. onActivityResult then sends the image through uCrop
 * and uploads the cropped file. mHandleUpload handles the upload reply by showing the picture and
 * storing the returned id in picid, which the submit button later sends with the form;
 * mHandleApply shows the server's answer. imageUri is shared by every step of the photo path and
 * is overwritten at each stage.
 */
package com.ralsatec.yeweihui.view.activity.committee;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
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
import java.util.HashMap;

public class ApplyCommitteeOaActivity extends Activity {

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
    @BindView(R.id.grid_label)
    TextView gridLabel;
    @BindView(R.id.title_grid)
    TextView titleGrid;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tel_et)
    EditText telEt;
    @BindView(R.id.tv_cert)
    TextView tvCert;
    @BindView(R.id.grid_pic1)
    ImageView gridPic1;

    @BindView(R.id.apply_btn)
    Button applyBtn;
    @BindView(R.id.doc_down)
    ImageView docDown;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;

    /**
     * Assigned in onCreate after eventView runs; the listeners read it only when clicked, so they
     * see the assigned value.
     */
    private Context context;
    ZLoadingDialog loadingDialog;
    CameraTool cameraTool;
    int picSelect = 1;
    Uri imageUri;
    /**
     * Replaced by the "village_id" extra in onCreate, which becomes null if the launching Intent
     * lacks that extra.
     */
    String village_id = "0";
    String village_title = "";
    /**
     * Empty until an upload reply is parsed; it is sent as fileidcollection, so submitting without
     * a photo sends an empty id.
     */
    String picid = "";
    String ga_name = "";
    String ga_tel = "";
    /**
     * The picture tap is refused while this is 0; onCreate sets it to 1, so the check passes once
     * the screen is created.
     */
    int open = 0;   //是否允许拍照的允许标示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_committee_oa_layout);
        // Binding must happen before eventView, because eventView attaches listeners to the bound
        // view fields.
        ButterKnife.bind(this);
        eventView();
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        } else {
            // With no Intent, this fires the back listener, which finishes the activity.
            backBtn.callOnClick();
        }
        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();
        open = 1;

        topTitle.setText("居委会注册");
    }


    /**
     * Attaches the click handlers for back, document download, submit and the photo slot.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        docDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://www.committee-portal.example/Public/grid.doc");
                Intent docIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(docIntent);
            }
        });
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
// 提交数据
                ga_name = nameEt.getText().toString();
                ga_tel = telEt.getText().toString();
// 验证
                if (TextUtils.isEmpty(ga_name)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入姓名!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(ga_tel)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入电话!", "确定", "", null);
                    return;
                }
                // No photo is required here; the form is sent with whatever picid currently holds.
                getTheadApply();
            }
        });
        gridPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open == 0) {
                    Toast.makeText(context, "请开通拍照权限!", Toast.LENGTH_SHORT).show();
                    return;
                }
                openDialog();
            }
        });
    }

    /****选择拍照或相册*****/
    private void openDialog() {
        // Builds the camera-or-album chooser; each choice dismisses the dialog before it starts
        // its permission chain.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView tv_close = (TextView) dialog_view.findViewById(R.id.close);
        TextView tv_camera = (TextView) dialog_view.findViewById(R.id.tv_camera);
        TextView tv_xiangce = (TextView) dialog_view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(dialog_view);
        dialog.setCanceledOnTouchOutside(true);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The write-storage check (request code 3) runs first, and the camera check (code
                // 1) runs only if that call returns false. If either call returns true,
                // onRequestPermissionsResult picks up the flow using that request code.
                if (!cameraTool.applyWritePermission(ApplyCommitteeOaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if (!cameraTool.applyWritePermission(ApplyCommitteeOaActivity.this, Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                }
            }
        });
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Same chain for the album: write storage with code 4, then read storage with code
                // 2, then the picker.
                if (!cameraTool.applyWritePermission(ApplyCommitteeOaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(ApplyCommitteeOaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }
            }
        });
        // Sizes come from the app dimensions; for example, if heightApp returns 2000 and widthApp
        // returns 1080, the minimum height is 460 and the window width is 810.
        dialog_view.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * .75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void openTakePhoto() { // 拍照
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            ContentValues values = new ContentValues();
            // An empty MediaStore row supplies a URI for the camera to write into;
            // onActivityResult deletes that row if the capture is not RESULT_OK.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent;
            try {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request code 9 is handled in onActivityResult, which sends the shot to cropping.
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    private void choosePhoto() { // 选择
        ContentValues values = new ContentValues();
        // This placeholder row is never used for picking; case 11 deletes it before replacing
        // imageUri with the picked image.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Request code 11 routes the picked image to cropping in onActivityResult.
        startActivityForResult(intent, 11);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When resultPermission accepts the grant, codes 1 and 2 start the camera or picker
        // directly, while codes 3 and 4 go on to the second permission of their chain.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, ApplyCommitteeOaActivity.this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if (!cameraTool.applyWritePermission(ApplyCommitteeOaActivity.this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(ApplyCommitteeOaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }
        } else {
            // On refusal, each request code gets its own message, and the photo flow stops there.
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
     * Receives the photo-upload reply as a Bundle with status, msg and data; it dismisses the
     * loading dialog shown by getUploadThread.
     */
    Handler mHandleUpload = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle d = msg.getData();
            String stausString = d.getString("status");
            String msgString = d.getString("msg");
            // Any status other than "0", including a missing one, counts as failure; the server's
            // msg is not shown.
            if (!"0".equals(stausString)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String data = d.getString("data");
                getDataUpload(data);
            }
        }

    };

    /**
     * Parses first, so if parsing throws, the picture is not shown and picid keeps its earlier
     * value. The preview is loaded from the local imageUri, not from the server.
     */
    private void getDataUpload(String data) {
        try {
            JSONObject object = JSON.parseObject(data);
            Picasso.with(context).load(imageUri).into(gridPic1);
            picid = object.getString("id");
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        Exception e;
        // uCrop returns here; its output URI becomes the file to upload.
        if (requestCode == UCrop.REQUEST_CROP) { /*treatment after pictures*/
            if (resultCode == RESULT_OK) {
                imageUri = UCrop.getOutput(data);
                // For URIs containing this provider marker, PathUtils turns the file path back
                // into a content URI before upload.
                if (imageUri.toString().contains("com.miui.gallery.open")) {
                    imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                }
                getUploadThread();
            } else if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
            }
        } else {
            switch (requestCode) {
                // After a camera shot, success goes to cropping; cancelling deletes the
                // placeholder row that openTakePhoto inserted.
                case 9:  /*打开相机之后的调用的方法.并进行裁剪*/
                    if (resultCode == RESULT_OK) {
                        try {
                            startPhotoZoom(800, imageUri);
                        } catch (Exception e1) {
                            e = e1;
                        }
                    } else if (imageUri != null) {
                        getContentResolver().delete(imageUri, null, null);
                    }
                    break;
                // A direct upload path for request code 10, taken only on success.
                case 10:/*收到剪切后的图片*/
                    if (resultCode == RESULT_OK) {
                        getUploadThread();
                    }
                    break;
                // The placeholder row from choosePhoto is deleted whatever the result; on success,
                // imageUri then points at the picked image.
                case 11:/*获取相册的图片,并进行裁剪*/
                    if (imageUri != null) {
                        getContentResolver().delete(imageUri, null, null);
                    }
                    if (resultCode == RESULT_OK) {
                        imageUri = data.getData();
                        try {
                            startPhotoZoom(800, imageUri);
                        } catch (Exception e1) {
                            e = e1;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Crops imageUri into a fixed cache file, so each crop overwrites the last one; the result
     * comes back with UCrop.REQUEST_CROP.
     */
    private void startPhotoZoom(int width, Uri uri) { // 裁剪
/* 创建File对象，用于存储裁剪后的图片，避免更改原图 */
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);

         /*configuration*/
        UCrop.Options options = new UCrop.Options();

        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // The crop box is locked to a 4:3 aspect ratio.
        options.withAspectRatio(4, 3);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));

        uCrop.withOptions(options);
        uCrop.start(ApplyCommitteeOaActivity.this);
    }

    /*网络上传*/
    public void getUploadThread() {
        loadingDialog.show();
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String interFlag = "Govapply/upload";
        String url = AppHttpOpenUrl.getUrl(interFlag);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("token", ui_token);
        param = AppHttpOpenUrl.setHashMap(param);
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        // If the path resolved from imageUri has no file, the method returns before any request is
        // sent.
        if (!file.exists()) {
            return;
        }
        // The reply is delivered to mHandleUpload.
        UtilTools.doThead(mHandleUpload, url, param, file);
    }

    /**
     * Two status levels: the Bundle status reports the transport, and the JSON inside data carries
     * the server's own status and msg.
     */
    Handler mHandleApply = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle d = msg.getData();
            String stausString = d.getString("status");
            String msgString = d.getString("msg");
            loadingDialog.dismiss();
            // When the transport fails, the Bundle's msg is shown as is.
            if (!"0".equals(stausString)) {
                Toast.makeText(context, msgString, Toast.LENGTH_LONG).show();
            } else {
                String data = d.getString("data");
                try {
// parser
                    JSONObject object1 = JSONObject.parseObject(data);
                    // Only an inner status of "0" counts as a successful application.
                    String code = object1.getString("status");
                    String resultString = object1.getString("msg");
                    if ("0".equals(code)) {
// 成功
                        DialogUtils.showMyDialog(context, "提示", resultString, "确定", "", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                finish();
                            }

                            @Override
                            public void onCancleClick() {

                            }
                        });
                    } else {
                        Toast.makeText(context, resultString, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, so the user sees nothing
                    // after the loading dialog closes.
                    e.printStackTrace();
                }
            }
        }

    };

    /**
     * Sends the form with ga_class fixed to "2" and picid as the attached file id; mHandleApply
     * handles the reply and closes the loading dialog shown here.
     */
    private void getTheadApply() {
        String interFlag = "Govapply/update";
        String url = AppHttpOpenUrl.getUrl(interFlag);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("ga_name", ga_name);
        param.put("ga_tel", ga_tel);
        param.put("village_id", village_id);
        param.put("ga_class", "2");
        param.put("fileidcollection", picid);
        param = AppHttpOpenUrl.setHashMap(param);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleApply, url, param);
        loadingDialog.show();
    }
}
