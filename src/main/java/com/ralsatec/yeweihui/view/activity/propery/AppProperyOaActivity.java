/*
 * Runs a form screen that lets a user apply to open property service for the village passed in
 * through the launching Intent. Tapping one of three image slots records the slot in picSelect,
 * then a camera/gallery dialog leads through a chain of permission requests to capture or pick,
 * then a 4:3 UCrop crop, and finally an upload whose reply stores a server id for that slot and
 * shows its preview. The submit button checks that every text field and all three ids are filled,
 * then posts everything once. imageUri, picSelect and doSumit are shared across these callbacks,
 * so their values depend on the order in which the steps return.
 */
package com.ralsatec.yeweihui.view.activity.propery;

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
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PhotoAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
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
 * 申请开通物业
 */
public class AppProperyOaActivity extends Activity {
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.down_doc)
    ImageView down_doc;
    @BindView(R.id.ok_btn)
    Button okBtn;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.yeweihui_pic0)
    ImageView yeweihuiPic0;
    @BindView(R.id.yeweihui_pic1)
    ImageView yeweihuiPic1;
    @BindView(R.id.yeweihui_pic2)
    ImageView yeweihuiPic2;
    @BindView(R.id.pa_title_edit)
    EditText paTitleEdit;
    @BindView(R.id.pa_name_edit)
    EditText paNameEdit;
    @BindView(R.id.pa_pvtel_edit)
    EditText paPvtelEdit;
    @BindView(R.id.pa_email_edit)
    EditText paEmailEdit;
    @BindView(R.id.pa_content_edit)
    EditText paContentEdit;
    @BindView(R.id.pa_membertel_edit)
    EditText paMembertelEdit;

    Context context;
    PhotoAdapter photoAdapter;
    /**
     * Placeholder until onCreate copies the extra; if the Intent lacks the extra, getStringExtra
     * returns null and null is what gets posted.
     */
    String village_id = "0";
    String village_title = "";
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    ZLoadingDialog loadingDialog;
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;
    /**
     * Slot chosen by the last image tap: 1 is the licence, 2 the office photo, and any other value
     * counts as the third, the seal proof.
     */
    int picSelect = 1;
    /**
     * Server ids returned by the upload for each slot; they stay empty until an upload reply
     * parses, and submit refuses to run while any of them is empty.
     */
    String pa_certfile = "";
    String pa_photoid = "";
    String pa_sealid = "";

    /**
     * Snapshot of the text fields taken when submit is tapped, because saveThead reads these
     * fields rather than the EditTexts.
     */
    String pa_title = "";
    String pa_pvtel = "";
    String pa_content = "";
    String pa_name = "";
    String pa_email = "";
    String pa_membertel = "";

    /**
     * Set true while a submit request is in flight and cleared by mHandle, so a second tap during
     * that window only shows a toast.
     */
    boolean doSumit = false;
    /**
     * Holds a different image at each step: the empty MediaStore row made for capture or picking,
     * then the picked image, then the crop output that gets uploaded.
     */
    Uri imageUri;
    CameraTool cameraTool;

    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_propery_oa_activity_layout);
        ButterKnife.bind(this);
        context = this;
        // Falls back to an empty string when nothing is stored; the token is sent with both the
        // upload and the submit requests.
        token = SharedPreferences.getInstance().getString("ui_token", "");

        Intent intent = getIntent();
        // Overwrites the default village values with the extras sent by the caller.
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        } else {
            backBtn.callOnClick();
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A single loading dialog is shared by upload and submit; each of the two handlers
        // dismisses it when its reply arrives.
        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));

        cameraTool = new CameraTool();
        photoCameraEvent();
        topTitle.setText("申请开通物业");
        // Hands the form template's web address to whichever app handles ACTION_VIEW, usually a
        // browser that downloads the document.
        down_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri content_url = Uri.parse("http://www.propertyapp.example/Public/property.docx");
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                startActivity(intent);
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads every field at tap time so that a failed check followed by an edit is
                // picked up on the next tap.
                pa_title = paTitleEdit.getText().toString();
                pa_name = paNameEdit.getText().toString();
                pa_pvtel = paPvtelEdit.getText().toString();
                pa_email = paEmailEdit.getText().toString();
                pa_content = paContentEdit.getText().toString();
                pa_membertel = paMembertelEdit.getText().toString();

                // Checks run in a fixed order, and the first empty one shows its dialog and stops.
                // Trimming makes whitespace-only input count as empty, although the untrimmed text
                // is what gets sent.
                if (TextUtils.isEmpty(pa_title.trim())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入物业公司名称!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(pa_pvtel.trim())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入物业公司电话!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(pa_name.trim())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入物业公司联系人姓名!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(pa_membertel.trim())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入联系人电话!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(pa_email.trim())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入联系邮箱!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(pa_content.trim())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入备注!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(pa_certfile)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传营业执照!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(pa_certfile)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传物业营业执照!", "确定", "", null);
                    return;
                }
                // Image ids are not trimmed, since they come from the server reply rather than
                // from typing.
                if (TextUtils.isEmpty(pa_photoid)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传物业办公场地照片!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(pa_sealid)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传物业盖章证明!", "确定", "", null);
                    return;
                }

                saveThead();
            }
        });
    }

    /**
     * Each slot records its number before opening the chooser. picSelect is read only when the
     * upload reply arrives, so the id goes to whichever slot was tapped last.
     */
    private void photoCameraEvent() {
        yeweihuiPic0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picSelect = 1;
                openDialog();
            }
        });

        yeweihuiPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picSelect = 2;
                openDialog();
            }
        });

        yeweihuiPic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picSelect = 3;
                openDialog();
            }
        });
    }

    /**
     * 选择相机/相册
     */
    private void openDialog() {
        // The dialog is only a chooser: both options dismiss it first, then start the permission
        // chain for camera or gallery.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView close = (TextView) view.findViewById(R.id.close);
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
                // Asks for storage write first under code 3, then for the camera under code 1. A
                // true return means a request was raised, so the flow stops here and resumes in
                // onRequestPermissionsResult.
                if (cameraTool.applyWritePermission(AppProperyOaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    return;
                }
                if (cameraTool.applyWritePermission(AppProperyOaActivity.this, Manifest.permission.CAMERA, 1)) {
                    return;
                }
                openTakePhoto();
            }
        });
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The gallery chain uses code 4 for write and code 2 for read; once both are
                // granted, choosePhoto runs directly.
                if (cameraTool.applyWritePermission(AppProperyOaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    return;
                }
                if (cameraTool.applyWritePermission(AppProperyOaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    return;
                }
                choosePhoto();
            }
        });
        // Sizes the chooser relative to the app area; for example, a 1080-pixel-wide screen gives
        // a dialog 810 pixels wide, with a minimum height of 23% of the app height.
        view.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

//    拍照相关

    /**
     * 打开拍照
     */
    private void openTakePhoto() {
        // Creates an empty MediaStore image row and passes its content Uri as EXTRA_OUTPUT, so the
        // camera writes the full-size photo there; the reply returns under request code 9.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { //需要判定是否存在这个存储卡
            ContentValues values = new ContentValues();
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
                intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0); //设置返回相片方向为竖直方向
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    private void choosePhoto() {
        // Also inserts an empty MediaStore row, which the code-11 branch of onActivityResult
        // deletes before replacing imageUri with the picked image.
        ContentValues values = new ContentValues();
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    //权限申请处理结果返回值
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the permission is granted, the chain continues: code 3 moves on to the camera
        // request (code 1), code 4 moves on to the read request (code 2), and codes 1 and 2 start
        // the capture or the gallery.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if (cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1)) {
                    return;
                }
                openTakePhoto();
            } else if (requestCode == 4) {
                if (cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    return;
                }
                choosePhoto();
            }

        } else {
            // On denial, a toast names the refused permission; codes 3 and 4 share the same
            // message because both concern storage write.
            if (requestCode == 1)
                RxToast.showToast("你禁止了拍照权限，无法进行拍照");
            else if (requestCode == 2)
                RxToast.showToast("你禁止了查看相册权限，无法选择图片");
            else if (requestCode == 3)
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            else if (requestCode == 4)
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
        }
    }

    //拍照,相册结果处理返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 9 is camera capture, 11 is gallery pick, and UCrop.REQUEST_CROP is the
        // cropper reply. Code 10 uploads imageUri as it stands, without cropping.
        switch (requestCode) {
            case 9://拍照处理
                // A finished capture goes to the cropper. A cancelled one deletes the empty row
                // inserted by openTakePhoto, so no blank image entry is left behind.
                if (resultCode == RESULT_OK) {
                    try {
                        startPhotoZoom(800, imageUri);
                    } catch (Exception e) {

                    }
                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 11://相册处理
                // Deletes the placeholder row from choosePhoto whatever the result, because
                // imageUri is about to point at the picked image or stay unused.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    try {
                        startPhotoZoom(800, imageUri);
                    } catch (Exception e) {

                    }
                }
                break;
            case UCrop.REQUEST_CROP://图片裁剪处理
                if (resultCode == RESULT_OK) {
                    // The crop output is a file Uri in the cache directory, and this Uri is what
                    // getUploadThread resolves to a path.
                    imageUri = UCrop.getOutput(data);
                    // Some galleries return a provider Uri whose path does not resolve directly,
                    // so it is rebuilt as a MediaStore content Uri from the real file path.
                    if (imageUri.toString().contains("com.miui.gallery.open")) //如果相册是小米设备直接拿到的图片路径这样(com.miui.gallery.open)，所以路径拿的不对.要重新设置一个路径
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                }
                break;
        }
    }

    /**
     * Crops the current imageUri into one fixed cache file, which each crop overwrites. The result
     * comes back to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startPhotoZoom(int size, Uri path) {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);       //action控制
        // A 4:3 ratio means, for example, that a 1200-pixel-wide crop comes out 900 pixels high.
        options.withAspectRatio(4, 3);                                                            //宽高比
        options.setHideBottomControls(true);                                                              //隐藏底部按钮栏
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));    //顶部颜色控制
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));  //状态栏颜色控制
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Builds the full form payload, including the three image ids and the token, then checks
     * doSumit before showing the loader, so a repeat tap never sends a second request.
     */
    private void saveThead() {
        String tokenUrl = AppHttpOpenUrl.getUrl("Properyapply/update");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("pa_certfile", pa_certfile);
        params.put("pa_photoid", pa_photoid);
        params.put("pa_sealid", pa_sealid);
        params.put("pa_title", pa_title);
        params.put("pa_pvtel", pa_pvtel);
        params.put("pa_content", pa_content);
        params.put("pa_name", pa_name);
        params.put("pa_membertel", pa_membertel);
        params.put("pa_email", pa_email);
        params.put("token", token);
        if (doSumit) {
            Toast.makeText(context, "请等待上次提交!", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        loadingDialog.show();
        // The parameters pass through AppHttpOpenUrl.setHashMap before dispatch, and the reply is
        // delivered to mHandle.
        HashMap<String, String> resultMap = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandle, tokenUrl, resultMap);
    }

    /**
     * Handles the submit reply body. Status "0" shows the server message and closes the screen
     * once the user confirms; any other status only shows the message; a body that fails to parse
     * shows a generic failure dialog.
     */
    private void getData(String body) {
        if (TextUtils.isEmpty(body)) return;
        try {
            JSONObject jsStr = JSON.parseObject(body);
            if ("0".equals(jsStr.getString("status"))) {
                DialogUtils.showMyDialog(context, "提示", jsStr.getString("msg"), "确定", "", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {
                        // Both shared status flags are raised before finishing, so they are set by
                        // the time the previous screen runs again.
                        AppYeweihuiStatus.doActivityBoolean = true;
                        AppYeweihuiStatus.doCreateBoolean = true;
                        finish();
                    }

                    @Override
                    public void onCancleClick() {

                    }
                });
            } else {
                DialogUtils.showMyDialog(context, "提示", jsStr.getString("msg"), "确定", "", null);
            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }

    /**
     * Created in a field initializer, so it is bound to the main thread's Looper and can touch
     * views. Bundle status "0" means the request itself succeeded and "data" holds the body;
     * doSumit is cleared on either path so the user can retry.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            loadingDialog.dismiss();
            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            if ("0".equals(status)) {
                String body = data.getString("data");
                getData(body);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            doSumit = false;
        }
    };

    /**
     * Shows the loader, then resolves imageUri to a file path. If no file exists at that path it
     * returns without sending; otherwise the file is uploaded and the reply goes to mHandleUpload.
     */
    public void getUploadThread() {
        loadingDialog.show();
        String mUrl = AppHttpOpenUrl.getUrl("Properyapply/upload");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        HashMap<String, String> resultMap = AppHttpOpenUrl.setHashMap(params);
        if (!new File(MiPictureHelper.getRealFilePath(context, imageUri)).exists()) {
            return;
        }
        UtilTools.doThead(mHandleUpload, mUrl, resultMap, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
    }

    /**
     * Same message layout as mHandle, but it leaves doSumit untouched, so uploads never block or
     * unblock a submit.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            loadingDialog.dismiss();
            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            if ("0".equals(status)) {
                String body = data.getString("data");
                getDataUpload(body);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Expects "id" and "httpurl" in the body. For example, picSelect 2 stores the id in pa_photoid
     * and loads the preview into yeweihuiPic1. A parse failure leaves the slot's previous id
     * unchanged.
     */
    private void getDataUpload(String body) {
        if (TextUtils.isEmpty(body)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsStr = JSON.parseObject(body);

            if (picSelect == 1) {
                pa_certfile = jsStr.getString("id");
                Picasso.with(context).load(jsStr.getString("httpurl")).into(yeweihuiPic0);
            } else if (picSelect == 2) {
                pa_photoid = jsStr.getString("id");
                Picasso.with(context).load(jsStr.getString("httpurl")).into(yeweihuiPic1);
            } else {
                pa_sealid = jsStr.getString("id");
                Picasso.with(context).load(jsStr.getString("httpurl")).into(yeweihuiPic2);
            }
        } catch (Exception e) {
        }
    }
}
