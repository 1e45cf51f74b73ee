/*
 * Collects the first page of a lawyer's onboarding: the agreement flag, an identity card number
 * and photo, and a practice licence number and photo. These are then handed to
 * JusticeRuzhuActivity2. A photo tap sets picSelect, opens a camera-or-album dialog and walks a
 * two-step permission chain. The chosen image is cropped at 4:3 with uCrop, then uploaded to
 * lawyer/upload through UtilTools.doThead. The reply arrives in mHandleUpload, and getDataUpload
 * uses picSelect to store the returned path, URL and id on the matching photo. Submitting needs
 * the agreement accepted, both numbers typed and both uploads finished.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.Manifest;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
 * 入驻第一页
 */

public class JusticeRuzhuActivity1 extends BaseActivity {

    @BindView(R.id.doBtn)
    Button doBtn;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.iv_ruzhu)
    ImageView iv_ruzhu;
    @BindView(R.id.tv_ruzhu1)
    TextView tv_ruzhu1;
    @BindView(R.id.tv_ruzhu)
    TextView tvRuzhu;
    @BindView(R.id.et_shenfen_no)
    EditText etShenfenNo;
    @BindView(R.id.iv_shenfen_pic)
    YLCircleImageView ivShenfenPic;
    @BindView(R.id.et_zhiye_no)
    EditText etZhiyeNo;
    @BindView(R.id.iv_zhiye_pic)
    YLCircleImageView ivZhiyePic;
    @BindView(R.id.iv_21)
    YLCircleImageView iv21;
    @BindView(R.id.iv_22)
    YLCircleImageView iv22;


    /**
     * Set to this activity in onCreate, before any dialog, toast or intent here uses it.
     */
    private Context context;
    ZLoadingDialog loadingDialog;
    private CameraTool cameraTool;
    /**
     * Shared by every step of the photo flow: first a placeholder MediaStore row, then the
     * captured or picked image, then the crop output that getUploadThread uploads. It must point
     * at the current image whenever cropping or uploading starts.
     */
    Uri imageUri;
    String lc_id = "";
    String li_type = "";
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    String file_id = "";
    String fileidcollection = "";
    boolean doSumit = false;
    /**
     * Becomes true only when the agreement page returns result 101, and doBtn refuses to continue
     * until then.
     */
    private Boolean isRead = false;
    private String shenfenpic;//接口返回的图片网址
    private String zhiyepic;//接口返回的图片网址
    /**
     * A non-empty value here is what doBtn treats as proof that the identity photo was uploaded.
     */
    private String shenfenpath;//保存接口返回图片路径
    private String zhiyepath;//保存接口返回图片路径
    /**
     * 1 means the identity photo is being chosen and any other value means the licence photo;
     * getDataUpload reads it when the upload reply arrives.
     */
    int picSelect = 1;
    private String flag;
    private String name;
    private String title;
    /**
     * Upload ids for the identity (photoId1) and licence (photoId2) images, set from the reply's
     * "id" field.
     */
    private String photoId1;
    private String photoId2;
    private String lawyer_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view in it.
        setContentView(R.layout.justice_ruzhu_layout1);
        ButterKnife.bind(this);
        context = this;
        // Any extra that is absent stays null and is passed on to the next page unchanged.
        flag = getIntent().getStringExtra("flag");
        lawyer_id = getIntent().getStringExtra("lawyer_id");
        title = getIntent().getStringExtra("title");
        name = getIntent().getStringExtra("name");
        topTitle.setText(title);


        // Must follow ButterKnife.bind, since initEvent puts listeners on the bound backBtn and
        // doBtn.
        initEvent();
        //初始化 ZLoading
        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();
        // Two tiles share the width left after 80dp of margins, and the height is three quarters
        // of that width, matching the 4:3 crop. If 80dp were 240 px on a 1080 px screen, each tile
        // is (1080 - 240) / 2 = 420 px wide and 315 px tall.
        int widthImg = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 80))/2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthImg, widthImg * 3 / 4);
        // One LayoutParams object is shared by all four image views, so they all get the same
        // size.
        ivShenfenPic.setLayoutParams(layoutParams);
        iv21.setLayoutParams(layoutParams);
        iv22.setLayoutParams(layoutParams);
        ivZhiyePic.setLayoutParams(layoutParams);
    }

    private void initEvent() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        HashMap<String, String> data = new HashMap<>();
        // Seeds dataPhoto through ParentBusiness with a single empty map.
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, data);
        doBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shenfenno = etShenfenNo.getText().toString();
                String zhiyeno = etZhiyeNo.getText().toString();
                // Checks run in on-screen order and stop at the first failure: agreement, ID
                // number, ID photo, licence number, licence photo. Each check shows a single
                // dialog naming what is missing.
                if (!isRead){
                    DialogUtils.showMyDialog(context, "提示", "请阅读《业委会入驻协议》", "确定", "", null);
                    return;
                }

                // Only empty text is rejected; the number's format is not checked here.
                if (TextUtils.isEmpty(shenfenno)){
                    DialogUtils.showMyDialog(context, "提示", "请输入身份证号码!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(shenfenpath)){
                    DialogUtils.showMyDialog(context, "提示", "请上传身份证正面照!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(zhiyeno)){
                    DialogUtils.showMyDialog(context, "提示", "请输入律师执业证编号!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(zhiyepath)){
                    DialogUtils.showMyDialog(context, "提示", "请上传律师执业证!", "确定", "", null);
                    return;
                }
                Intent intent = new Intent(context,JusticeRuzhuActivity2.class);
                // The licence number goes under the key "zhiyenno" as spelled, so the next page
                // must read that exact key.
                intent.putExtra("shenfenno",shenfenno);
                intent.putExtra("zhiyenno",zhiyeno);
                intent.putExtra("shenfenpath",shenfenpath);
                intent.putExtra("zhiyepath",zhiyepath);
                intent.putExtra("flag",flag);
                intent.putExtra("lawyer_id",lawyer_id);
                intent.putExtra("title",title);
                intent.putExtra("name",name);
                // Request code 102 lets onActivityResult close this page when the next page
                // answers with 103.
                startActivityForResult(intent,102);
            }
        });

    }

    @OnClick({R.id.iv_ruzhu, R.id.tv_ruzhu1,R.id.iv_shenfen_pic,R.id.iv_zhiye_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ruzhu:
            case R.id.tv_ruzhu1:
                // The agreement page is opened for result 100; only its reply of 101 sets isRead.
                Intent intent = new Intent(context, LawyerWebViewActivity.class);
                intent.putExtra("url", "http://h5.portal.example/Mobile/lawyer/agreement.html");
                intent.putExtra("title", "业委会入驻协议");
                startActivityForResult(intent, 100);

                break;
            case R.id.iv_shenfen_pic:
                // picSelect must be set before the dialog opens, because the upload reply arriving
                // later is routed by its value.
                picSelect = 1;
                openDialog();
                break;
            case R.id.iv_zhiye_pic:
                picSelect = 2;
                openDialog();
                break;
        }
    }

    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        final View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView closeBtn = (TextView) view.findViewById(R.id.close);
        TextView camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView xiangce = (TextView) view.findViewById(R.id.tv_xiangce);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        //文本的点击事件
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //拍照的点击事件
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //申请WRITE_EXTERNAL_STORAGE权限
                if (!cameraTool.applyWritePermission(JusticeRuzhuActivity1.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if (!cameraTool.applyWritePermission(JusticeRuzhuActivity1.this, Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                }
            }
        });
        //相册的点击事件
        xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //申请WRITE_EXTERNAL_STORAGE权限
                if (!cameraTool.applyWritePermission(JusticeRuzhuActivity1.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(JusticeRuzhuActivity1.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }
            }
        });
        //调整dialog背景大小
        view.setMinimumHeight((int)(Utils.heightApp( context) * .23f));

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int)(Utils.widthApp( context) * 0.75f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }


    private void openTakePhoto() {
        // Capture only starts when external storage is mounted; otherwise a toast is shown and
        // nothing is inserted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ContentValues values = new ContentValues();
            // An empty MediaStore row is inserted so the camera has a URI to write into. Case 9 of
            // onActivityResult deletes this row if capture does not return RESULT_OK.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                cameraintent.putExtra("orientation", 0);
                cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // If no camera app handles the intent, the exception is printed and the
                // placeholder row stays in MediaStore.
                startActivityForResult(cameraintent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // A placeholder row is inserted here too. Case 11 deletes it on return, whether or not a
        // picture was picked.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        openAlbumIntent.setType("image/*");
        startActivityForResult(openAlbumIntent, 11);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request codes mirror the chains in openDialog. Codes 1 and 2 are the final step and
        // open the camera or album. Codes 3 and 4 mean write access was granted, so they move on
        // to camera or read permission.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if (!cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1))
                    openTakePhoto();
            } else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2))
                    choosePhoto();
            }
        } else {
            // On denial, each code shows its own message and the photo flow stops; codes 3 and 4
            // share a message.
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
            // Crop result. On success imageUri becomes the cropped file and is uploaded at once.
            case UCrop.REQUEST_CROP://裁剪返回
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    // A URI from this particular gallery provider is turned into an ordinary
                    // content URI via its real file path, so the upload can later resolve it to a
                    // file.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = com.ralsatec.yeweihui.common.PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                }
                break;
            // Camera result. On success the captured image is cropped; on cancel the empty
            // placeholder row is deleted.
            case 9:
                if (resultCode == RESULT_OK) {
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            // The placeholder row must be deleted before imageUri is overwritten with the picked
            // image's URI, or its reference would be lost.
            case 11:
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    // With RESULT_OK, data is expected to carry the picked image's URI.
                    imageUri = data.getData();
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                }
                break;
            // Case 10 uploads imageUri directly with no crop step, converting the special gallery
            // URI first as in the crop case.
            case 10:
                if (resultCode == RESULT_OK) {
                    if (imageUri.toString().contains("com.miui.gallery.open"))
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    getUploadThread();
                }
                break;
            case 15://手动相册压缩图片
                if (resultCode == RESULT_OK) {
                    // The picked image is decoded to a bitmap and saved to a new URI from
                    // FileTools.takePicRootDir. That new file, not the original, is uploaded.
                    Uri uri = data.getData();
                    imageUri = data.getData();
                    try {
                        Bitmap bitmap = Tools.getBitmapFormUri(uri, context);
                        Uri uria = FileTools.takePicRootDir(context);
                        imageUri = uria;
                        Tools.saveFile(bitmap, MiPictureHelper.getRealFilePath(context, imageUri));
                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 100:
                if (resultCode == 101) { // 同意协议返回
                    isRead = true;
                    iv_ruzhu.setVisibility(View.VISIBLE);
                    tv_ruzhu1.setVisibility(View.GONE);
                }
                break;
            case 102:
                // Result 103 from the next page closes this one as well.
                if (resultCode == 103){
                    finish();
                }
                break;
        }
    }


    private void startPhotoZoom(int num, Uri uri) {
        // Every crop writes the same cache file, "myCroppedImage.jpg", replacing the last one.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        // Crops the imageUri field, which every caller has just set to the same value it passes as
        // uri.
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // 4:3 matches the tile ratio set in onCreate, so the uploaded preview fills its tile
        // without distortion.
        options.withAspectRatio(4, 3);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }


    /**
     * Receives the upload worker's result as a Bundle with "status", "msg" and "data". Status "0"
     * is success and passes the "data" JSON string to getDataUpload; anything else dismisses the
     * loading dialog and shows a generic error toast.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data;
            data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                try {
                    String datastr = data.getString("data");
                    getDataUpload(datastr);
                } catch (Exception e) {

                }
            } else {
                loadingDialog.dismiss();
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Shows the loading dialog, signs a token-only parameter map with AppHttpOpenUrl.setHashMap,
     * and uploads the file behind imageUri on a worker via UtilTools.doThead. The result comes
     * back through mHandleUpload.
     */
    public void getUploadThread() {
        loadingDialog.show();
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("lawyer/upload");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        HashMap<String, String> signParams = AppHttpOpenUrl.setHashMap(params);
        // imageUri is resolved to a real file path. If no file exists there, the method returns
        // before any upload starts.
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            return;
        }
        UtilTools.doThead(mHandleUpload, url, signParams, file);
    }


    /**
     * Dismisses the loading dialog and parses the reply JSON, reading the "path", "httpurl" and
     * "id" fields. Returns early if the reply data is empty.
     */
    private void getDataUpload(String datastr) {
        loadingDialog.dismiss();
        if (TextUtils.isEmpty(datastr)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        final JSONObject object = JSON.parseObject(datastr);
        // The picSelect value set at tap time decides which photo's fields receive the result. The
        // stored "path" is what doBtn later checks, and the "httpurl" image is loaded into the
        // tapped view with Picasso.
        if (picSelect == 1){
            shenfenpath = object.getString("path");
            shenfenpic = object.getString("httpurl");
            Picasso.with(context).load(shenfenpic).into(ivShenfenPic);
            photoId1 = object.getString("id");
        }else {
            zhiyepath = object.getString("path");
            zhiyepic = object.getString("httpurl");
            Picasso.with(context).load(zhiyepic).into(ivZhiyePic);
            photoId2 = object.getString("id");
        }

    }

}
