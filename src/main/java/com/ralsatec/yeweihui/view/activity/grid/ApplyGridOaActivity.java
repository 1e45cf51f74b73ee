/*
 * Runs a registration form for one village: it collects a name and phone number, lets the user
 * capture or pick one photo, and submits everything to the server. The photo goes camera or
 * gallery, then a 4:3 crop screen, then an upload whose returned id is kept in picid. Submitting
 * later sends that id with the form fields. Every network reply arrives through a Handler that
 * dismisses the shared loading dialog and checks a "status" of "0" for success. Permission and
 * activity-result request codes tie the steps together, so they must stay in step with each other.
 */
package com.ralsatec.yeweihui.view.activity.grid;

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

public class ApplyGridOaActivity extends Activity {

    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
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
    ImageButton gridPic1;
    @BindView(R.id.doc_down)
    ImageButton docDown;
    @BindView(R.id.picBtn1)
    ImageButton picBtn1;
    @BindView(R.id.apply_btn)
    Button applyBtn;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    /**
     * Set in onCreate and read lazily by listeners, dialogs and handlers; it is still null while
     * eventView runs, which works only because the listeners dereference it at click time.
     */
    private Context context;

    //- ZLoadingDialog
    ZLoadingDialog loadingDialog;
    //获取当前照片对应的URI
    Uri imageUri;
    /**
     * Assigned but not read anywhere in this class.
     */
    int picSelect = 1;
    CameraTool cameraTool;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_grid_oa_layout);
        ButterKnife.bind(this);
        // Listeners are attached before the intent check so that backBtn.callOnClick below already
        // has a listener that calls finish.
        eventView();
        context = this;
        Intent intent = getIntent();
        if(intent != null)
        {
            // getStringExtra yields null when the extra is absent, which replaces the "0" default
            // of village_id.
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        }
        else
        {
            backBtn.callOnClick();
        }
        //- ZLoadingDialog
        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色


        //实例化判断权限工具类
        cameraTool = new CameraTool();
        topTitle.setText("网格员注册");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        docDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an application form document in whatever app handles ACTION_VIEW for the
                // link; with no such app, startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse("http://www.portal.example/Public/grid.doc");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ga_name = nameEt.getText().toString();
                ga_tel = telEt.getText().toString();
                // Name is checked before phone, so with both empty only the name prompt is shown.
                // Whitespace-only input passes, since TextUtils.isEmpty checks length only.
                if(TextUtils.isEmpty(ga_name))
                {
                    DialogUtils.showMyDialog(context, "提示", "请输入姓名!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(ga_tel))
                {
                    DialogUtils.showMyDialog(context, "提示", "请输入电话!","确定", "", null);
                    return;
                }
                // The form is sent even when no photo was uploaded; picid is then the empty
                // string.
                getTheadApply();
            }
        });
        picBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
            }
        });
    }
    /**
     * Builds the camera-or-gallery chooser. Each choice first asks for storage write permission
     * and then the camera or read permission. A false return from applyWritePermission is treated
     * as "already held", so the action runs at once; otherwise onRequestPermissionsResult resumes
     * the chain using codes 1 to 4.
     */
    private void openDialog(){
        final Dialog dlg = new Dialog(context,R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView close = view.findViewById(R.id.close);
        TextView tvCamera = view.findViewById(R.id.tv_camera);
        TextView tvXiangce = view.findViewById(R.id.tv_xiangce);
        dlg.setContentView(view);
        dlg.setCanceledOnTouchOutside(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                //判断SD卡读写权限
                if (!cameraTool.applyWritePermission(ApplyGridOaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    //判断相机权限
                    if (!cameraTool.applyWritePermission(ApplyGridOaActivity.this, Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                }
            }
        });
        tvXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                //判断SD卡读写权限
                if (!cameraTool.applyWritePermission(ApplyGridOaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    //判断相册权限
                    if (!cameraTool.applyWritePermission(ApplyGridOaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }

            }
        });
        // Sizes follow the screen: on an app area 1920 by 1080 px, the minimum height is 441 px
        // (1920 × 0.23) and the width is 810 px (1080 × 0.75).
        int height = (int) (Utils.heightApp(context)*0.23f);
        //定义dialog的最小高度
        view.setMinimumHeight(height);
        final Window window = dlg.getWindow();
        final WindowManager.LayoutParams lps = window.getAttributes();
        int weight = (int) (Utils.widthApp(context)*0.75f);
        lps.width = weight;
        lps.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lps.gravity = Gravity.CENTER;
        window.setAttributes(lps);
        dlg.show();
    }

    /**
     *  打开摄像头拍照
     */
    private void openTakePhoto(){
        // 判断内存卡是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            // Inserts an empty MediaStore row so the camera has a content URI to write into. If
            // the capture is cancelled, onActivityResult case 9 deletes this row.
            ContentValues values = new ContentValues();
            imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra("orientation", 0);//照片方向
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//将拍取的照片保存到指定URI
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     *  打开相册选取图片
     */
    private void choosePhoto(){
        ContentValues values = new ContentValues();
        // This row only gives imageUri a value while picking. Case 11 deletes it before replacing
        // imageUri with the picked image's URI.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");//设置选择类型为图片类型

        // Request code 11 routes the picked image to the gallery branch of onActivityResult.
        startActivityForResult(intent, 11);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 3 and 4 only mean the storage permission was granted, so they chain into the
        // second request (code 1 or 2) rather than acting directly.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, ApplyGridOaActivity.this)) {
            if (requestCode == 1) {
                //相机权限申请
                openTakePhoto();
            } else if (requestCode == 2) {
                //相册权限申请
                choosePhoto();
            } else if (requestCode == 3) {
                //已获得读写权限，申请相机权限
                if (!cameraTool.applyWritePermission(ApplyGridOaActivity.this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                //已获得读写权限，申请相册权限
                if (!cameraTool.applyWritePermission(ApplyGridOaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }

        } else {
            // A denied permission ends the flow with a toast naming the missing permission;
            // nothing is retried.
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
        switch (requestCode) {
            case 9://拍照
                // A successful capture moves on to the crop screen, which crops the image at
                // imageUri.
                if(resultCode == RESULT_OK){
                    try {
                        startPhotoZoom(800, imageUri);
                    } catch (Exception e) {

                    }

                } else if (imageUri != null) {
                    context.getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 11://相册
                // Removes the placeholder row inserted by choosePhoto whether or not the pick
                // succeeded, so no empty MediaStore entry is left behind.
                if (imageUri != null) {
                    context.getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    try {
                        startPhotoZoom(800, imageUri);
                    } catch (Exception e) {

                    }
                }
                break;

            case UCrop.REQUEST_CROP://裁剪图片
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    // URIs from one particular gallery provider are turned into a MediaStore
                    // content URI via their real file path, so the upload can resolve them to a
                    // file.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        //小米手机的相册
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    }
                    // Only a successful crop starts the upload; a crop error is read and ignored.
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
        }
    }
    /**
     * 裁剪图片方法实现
     */
    private void startPhotoZoom(int inputX, Uri inputUri) {
        // Each crop overwrites the same cache file, so only the latest cropped image exists at a
        // time.
        Uri outputUri = Uri.fromFile(new File(context.getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, outputUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);//开启手势
        // Locks the crop box to 4:3, for example 800 by 600.
        options.withAspectRatio(4, 3);//裁剪比例
        options.setHideBottomControls(true);
        // 裁剪页面顶部颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        // 状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(ApplyGridOaActivity.this);

    }

    /**
     * 上传图片
     */
    public void getUploadThread() {
        // The stored login token goes into the request under the key "token"; the default "" is
        // sent when no token is stored.
        String ui_id = SharedPreferences.getInstance().getString("ui_token", "");
        loadingDialog.show();
        String url = AppHttpOpenUrl.getUrl("Govapply/upload");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", ui_id);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        // Stops before uploading when the URI does not resolve to an existing file.
        if(!new File(MiPictureHelper.getRealFilePath(context,imageUri)).exists()){

            return;
        }
        File file = new File(MiPictureHelper.getRealFilePath(context,imageUri));
        // The reply comes back through mHandleUpload as a Bundle with "status", "msg" and "data"
        // keys.
        UtilTools.doThead(mHandleUpload, url, hashMap, file);
    }

    /**
     * Created on the main thread with the default constructor, so replies run on the UI thread and
     * can touch views.
     */
    Handler mHandleUpload = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            b.getString("msg");

            // Any status other than "0", including a missing one, shows a generic error and leaves
            // picid unchanged.
            if(!"0".equals(status))
            {
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }else
            {
                String dataJson = b.getString("data");
                getDataUpload(dataJson);
            }
        }
    };
    /**
     * Expects JSON with "httpurl" for the preview and "id" for the submission. Parse failures are
     * ignored, keeping the previous picid.
     */
    private void getDataUpload(String data){
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String httpurl = jsonObject.getString("httpurl");
            Picasso.with(context).load(httpurl).into(gridPic1);
            picid = jsonObject.getString("id");

        }catch (Exception e)
        {

        }
    }
    private void getTheadApply(){
        String url = AppHttpOpenUrl.getUrl("Govapply/update");
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("ga_name",ga_name);
        hashMap.put("ga_tel",ga_tel);
        hashMap.put("village_id",village_id);
        hashMap.put("ga_class","1");
        // The upload id goes under "fileidcollection"; ga_class is always "1" from this screen.
        hashMap.put("fileidcollection",picid);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleApply,url,hashMap);
        loadingDialog.show();

    }
    String village_id = "0";
    String village_title = "";
    /**
     * Id of the last uploaded photo, written by getDataUpload and sent by getTheadApply.
     */
    String picid = "";
    String ga_name = "";
    String ga_tel = "";
    int open=0;
    /**
     * Checks the reply twice: the outer Bundle status for the transport, then "status" inside the
     * JSON "data" for the application itself.
     */
    Handler mHandleApply = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String info = b.getString("msg");
            loadingDialog.dismiss();
            if(!"0".equals(status))
            {
                Toast.makeText(context,info,Toast.LENGTH_LONG).show();
            }else
            {
                String dataJson = b.getString("data");
                try {
                    JSONObject jsonObject = JSONObject.parseObject(dataJson);
                    final String status2 = jsonObject.getString("status");
                    final String info2 = jsonObject.getString("msg");
                    // On success, confirming the dialog closes this screen. On failure, the
                    // server's message is shown and the form stays filled in.
                    if("0".equals(status2)) {
                        DialogUtils.showMyDialog(context,
                                "提示",
                                info2,
                                "确定",
                                "",
                                new DialogUtils.DialogMessageClick2() {
                                    @Override
                                    public void onSureClick() {
                                        finish();
                                    }

                                    @Override
                                    public void onCancleClick() {
                                    }
                                });

                    }else {
                        Toast.makeText(context,info2,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
