/*
 * Loads the current owner record for the default village, fills four text fields and three photo
 * buttons, and sends the edited record back to the server. On start, getThread sends a view
 * request whose reply reaches handler and then mainLayout, which fills the form and decides
 * whether editing is allowed. Each photo button sets picSelect and opens a camera-or-gallery
 * dialog. After permission checks, the picture goes to a UCrop step whose result getUploadThread
 * uploads; mHandleUpload and getDataUpload then store the returned server path in the matching
 * vm_* field. The submit button runs saveThread with those stored paths, so a photo only reaches
 * the record if its upload finished before submit is pressed.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.HashMap;

public class MyEditMemberActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.status_btn)
    Button statusBtn;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;

    /**
     * Endpoint of the request being built; getThread, saveThread and getUploadThread each
     * overwrite it before sending.
     */
    String url = "";
    ZLoadingDialog loadingDialog;
    Context context;

    /**
     * Read once in onCreate from SharedPreferences; saveThread and getThread send both values,
     * while getUploadThread sends only the token.
     */
    private String village_id;
    private String token;

    @BindView(R.id.vm_name_label_tv)
    TextView vmNameLabelTv;
    @BindView(R.id.vm_name_et)
    EditText vmNameEt;
    @BindView(R.id.vm_building_label_tv)
    TextView vmBuildingLabelTv;
    @BindView(R.id.vm_building_et)
    EditText vmBuildingEt;
    @BindView(R.id.vm_no_label_tv)
    TextView vmNoLabelTv;
    @BindView(R.id.vm_no_et)
    EditText vmNoEt;
    @BindView(R.id.vm_area_label_tv)
    TextView vmAreaLabelTv;
    @BindView(R.id.vm_area_et)
    EditText vmAreaEt;
    @BindView(R.id.users_ico_label_tv)
    TextView usersIcoLabelTv;
    @BindView(R.id.vm_pic_label_tv)
    TextView vmPicLabelTv;
    @BindView(R.id.vm_certpic_label_tv)
    TextView vmCertpicLabelTv;
    @BindView(R.id.do_btn)
    Button doBtn;

    /**
     * Values posted by saveThread. The four text values are refreshed from the edit fields on
     * submit. The three picture values are server paths, not display URLs, set by mainLayout and
     * replaced by getDataUpload.
     */
    String vm_name = "";
    String vm_building = "";
    String vm_no = "";
    String vm_area = "";
    String vm_usersico = "";
    String vm_pic = "";
    String vm_certpic = "";

    /**
     * Which picture is being replaced: 1 user icon, 2 vm_pic, 3 certificate picture. A button sets
     * it before openDialog, and getUploadThread and getDataUpload read it after the crop. In
     * getDataUpload any value other than 1 or 2 takes the certificate branch.
     */
    int picSelect = 0;
    CameraTool cameraTool;
    @BindView(R.id.vm_users_ico_img)
    ImageButton vmUsersIcoImg;
    @BindView(R.id.vm_pic_img)
    ImageButton vmPicImg;
    @BindView(R.id.vm_certpic_img)
    ImageButton vmCertpicImg;
    int doOpen = 0;
    /**
     * Holds the camera target, the picked gallery image and the crop output in turn, so every step
     * of the photo flow reads and replaces the same field.
     */
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_memberedit_layout);
        context = MyEditMemberActivity.this;
        ButterKnife.bind(this);

        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        token = SharedPreferences.getInstance().getString("ui_token", "");


        eventView();
        // Submit stays disabled until mainLayout sees vm_ok equal to "1".
        doBtn.setEnabled(false);
        // The view request is sent before loadingDialog is built; this is possible because handler
        // never touches loadingDialog, while handlerSave and mHandleUpload both dismiss it.
        getThread();

        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        cameraTool = new CameraTool();
        topTitle.setText("修改业主信息");
    }


    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at submit time so typed edits win over the values mainLayout filled in; the
                // picture paths are not read here because they are already held in fields.
                vm_name = vmNameEt.getText().toString();
                vm_building = vmBuildingEt.getText().toString();
                vm_no = vmNoEt.getText().toString();
                vm_area = vmAreaEt.getText().toString();

                // Checks run in field order and stop at the first empty one. For example, a name
                // with an empty building shows "请输入栋号!" and sends nothing. TextUtils.isEmpty
                // treats only null or zero length as empty, so a single space passes.
                if (TextUtils.isEmpty(vm_name)) {
                    DialogUtils.showMyDialog(context,"提示","请输入姓名!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(vm_building)) {
                    DialogUtils.showMyDialog(context,"提示","请输入栋号!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(vm_no)) {
                    DialogUtils.showMyDialog(context,"提示","请输入房号!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(vm_area)) {
                    DialogUtils.showMyDialog(context,"提示","请输入建筑面积!","确定","",null);
                    return;
                }
                // Shown here and dismissed by handlerSave when the reply arrives.
                loadingDialog.show();
                saveThread();
            }
        });
        vmUsersIcoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picSelect = 1;
                openDialog();
            }
        });
        vmPicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picSelect = 2;
                openDialog();
            }
        });
        vmCertpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picSelect = 3;
                openDialog();
            }
        });
    }
    /**
     * Receives the view reply as a Message whose Bundle carries status, msg and data. Any status
     * other than the string "0", including a missing one, shows the server message instead of
     * filling the form.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgRet = b.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msgRet, Toast.LENGTH_SHORT).show();
            } else {
                String value = b.getString("data");
                mainLayout(value);
            }
        }
    };
    private void getThread() {
        url = AppHttpOpenUrl.getUrl("Villagemember/viewDo");
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("village_id", village_id);
        map.put("token", token);

        HashMap<String, String> map1 = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(handler, url, map1);
    }
    /**
     * data is parsed again and has its own numeric status string, which must be 0 before result.vo
     * is read. Otherwise the form stays empty and submit stays disabled.
     */
    private void mainLayout(String value) {
        JSONObject jsonObject = JSON.parseObject(value);
        int status = Integer.parseInt(jsonObject.getString("status"));
        if (status == 0) {
            JSONObject jsonObjectItem = jsonObject.getJSONObject("result").getJSONObject("vo");
            vmNameEt.setText(jsonObjectItem.getString("vm_name"));
            vmBuildingEt.setText(jsonObjectItem.getString("vm_building"));
            vmNoEt.setText(jsonObjectItem.getString("vm_no"));
            vmAreaEt.setText(jsonObjectItem.getString("vm_area"));
            // Picasso shows the no_pic placeholder until each image URL loads.
            Picasso.with(context).load( jsonObjectItem.getString("vm_usersico_url")).placeholder(R.mipmap.no_pic).into(vmUsersIcoImg);
            Picasso.with(context).load( jsonObjectItem.getString("vm_certpic_url")).placeholder(R.mipmap.no_pic).into(vmCertpicImg);
            Picasso.with(context).load( jsonObjectItem.getString("vm_pic_url")).placeholder(R.mipmap.no_pic).into(vmPicImg);

            // The stored paths are kept so saveThread resends unchanged pictures as they are.
            vm_usersico = jsonObjectItem.getString("vm_usersico");
            vm_pic = jsonObjectItem.getString("vm_pic");
            vm_certpic = jsonObjectItem.getString("vm_certpic");

            // Any vm_ok other than "1", including a missing one, locks the record. Submit and all
            // three photo buttons are disabled, the status button is shown and submit is greyed.
            // The text fields stay editable, but nothing can be sent.
            if (!"1".equals(jsonObjectItem.getString("vm_ok"))) {
                doBtn.setEnabled(false);
                statusBtn.setVisibility(View.VISIBLE);
                vmUsersIcoImg.setEnabled(false);
                vmCertpicImg.setEnabled(false);
                vmPicImg.setEnabled(false);
                doBtn.setBackgroundColor(getResources().getColor(R.color.gray_light));
            } else {
                statusBtn.setVisibility(View.GONE);
                doBtn.setEnabled(true);
            }
        }
    }

    /**
     * Dismisses the loader first so it closes on failure as well as on success.
     */
    Handler handlerSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgRet = b.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msgRet, Toast.LENGTH_SHORT).show();
            } else {
                String value = b.getString("data");
                mainLayoutSave(value);
            }
        }
    };
    /**
     * Posts all seven vm_* values plus village and token; the picture values are whatever paths
     * were last stored, not files.
     */
    private void saveThread() {
        url = AppHttpOpenUrl.getUrl("Villagemember/doUpdateMember");
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("vm_name", vm_name);
        map.put("vm_building", vm_building);
        map.put("vm_no", vm_no);
        map.put("vm_area", vm_area);
        map.put("vm_usersico", vm_usersico);
        map.put("vm_pic", vm_pic);
        map.put("vm_certpic", vm_certpic);
        map.put("village_id", village_id);
        map.put("token", token);

        HashMap<String, String> map1 = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(handlerSave, url, map1);
    }
    /**
     * Only shows the server's msg in a dialog; the form is not reloaded, so the fields keep the
     * user's edits.
     */
    private void mainLayoutSave(String value) {
        JSONObject jsonObject = JSON.parseObject(value);
        DialogUtils.showMyDialog(context,"提示",jsonObject.getString("msg"),"确定","",null);
    }

    /**
     * Request codes: 1 camera, 2 read storage, 3 write storage before the camera, 4 write storage
     * before the gallery. When code 3 or 4 is granted, the second permission is asked with code 1
     * or 2. A false return from applyWritePermission goes straight to the action; otherwise the
     * action waits for the next callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (cameraTool.resultPermission(requestCode, permissions, grantResults, MyEditMemberActivity.this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if (!cameraTool.applyWritePermission(MyEditMemberActivity.this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(MyEditMemberActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }

        } else {//用户拒绝授权的情况
            // A denial only shows a toast for the code that was refused; the photo flow stops
            // there.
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
        // Result codes: 9 is the camera from openTakePhoto, 11 is the gallery from choosePhoto,
        // and UCrop.REQUEST_CROP is the cropper started in startPhotoZoom. Case 10 uploads
        // directly, but no request code 10 is started in this class.
        switch (requestCode) {
            case 9://相机返回结果
                if (resultCode == RESULT_OK) {
                    try {
                        startPhotoZoom(1000, imageUri);
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    // A cancelled camera leaves the empty MediaStore row that openTakePhoto
                    // inserted, so it is deleted here.
                    this.getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 10://裁剪返回结果
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 11://相册结果
                // choosePhoto inserted an empty row into imageUri before picking. It is deleted on
                // every gallery result, and on success imageUri is replaced by the picked image's
                // URI.
                if (imageUri != null) {
                    this.getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    // data is read only when the result is RESULT_OK.
                    imageUri = data.getData();
                    try {
                        startPhotoZoom(1000, imageUri);
                    } catch (Exception e) {
                    }
                }
                break;

            case UCrop.REQUEST_CROP:
                // UCrop 裁剪返回结果
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    // URIs from this gallery provider are turned into a real file path and back
                    // into a MediaStore content URI, so getUploadThread can resolve them to a
                    // file.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        String s = PathUtils.getRealFilePath(MyEditMemberActivity.this, imageUri);
                        File f = new File(s);
                        imageUri = PathUtils.getImageContentUri(MyEditMemberActivity.this, f);
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;

        }
    }

    /**
     * 使用 UCrop 裁剪图片，结果保存到缓存目录
     *
     * @param aspectX 未使用
     * @param uri     路径
     */
    private void startPhotoZoom(int aspectX, Uri uri) {
        // The crop source is the imageUri field rather than the uri argument; callers pass the
        // same value. Every crop writes to the same cache file, which replaces the previous crop.
        // The crop is fixed at 4:3 and the bottom controls are hidden.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        // 设置允许的手势
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // 设置比例的宽和高
        options.withAspectRatio(4, 3);
        // 设置隐藏底部容器，默认显示
        options.setHideBottomControls(true);
        // 设置工具条颜色
        options.setToolbarColor(ActivityCompat.getColor(MyEditMemberActivity.this, R.color.colorPrimary));
        // 设置状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(MyEditMemberActivity.this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Builds a centered dialog with close, camera and gallery choices. Both photo choices ask for
     * write storage first (code 3 or 4), then camera or read storage (code 1 or 2). Only when
     * neither request is pending does the dialog open the camera or gallery directly.
     */
    private void openDialog() {
        final Dialog bottomDialog = new Dialog(context, R.style.alert_dialog);
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView close = contentView.findViewById(R.id.close);
        TextView camera = contentView.findViewById(R.id.tv_camera);
        TextView xiangce = contentView.findViewById(R.id.tv_xiangce);

        bottomDialog.setContentView(contentView);

        //点击外部关闭对话框
        bottomDialog.setCanceledOnTouchOutside(true);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (!cameraTool.applyWritePermission(MyEditMemberActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if (!cameraTool.applyWritePermission(MyEditMemberActivity.this, Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                }
            }
        });
        xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (!cameraTool.applyWritePermission(MyEditMemberActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(MyEditMemberActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }
            }
        });

        //设置对话框显示位置
        contentView.setMinimumHeight((int) (Utils.heightApp(this) * 0.23f));
        Window dialogWindow = bottomDialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(this) * 0.75f);//宽度为屏幕宽度的 75%
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
    }

    /**
     * 拍照获取图片
     */
    private void openTakePhoto() {
        //判断内存卡是否可用，可用的话就进行存储操作
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //创建一个文件去保存拍照之后的图片
            ContentValues values = new ContentValues();
            // An empty MediaStore row is created and passed as EXTRA_OUTPUT, so the camera writes
            // the full-size photo there. The reply arrives with code 9.
            imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            //启动拍照程序
            try {
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                openCameraIntent.putExtra("orientation", 0);
                // 拍照结果保存至更新的文件路径中
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Without a camera app, the exception is printed and the inserted row is left in
                // place.
                startActivityForResult(openCameraIntent, 9);
            } catch (ActivityNotFoundException anf) {
                anf.printStackTrace();
            }
        } else {
            // Without mounted external storage, no row is created and imageUri keeps its previous
            // value.
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 从相册获取图片
     */
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // This empty row is not used for the pick itself; case 11 deletes it once the gallery
        // returns.
        imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    /**
     * Shows the loader and posts the cropped file with the token. An f_id is added only when the
     * image button for picSelect has a tag that parses to a positive integer; for example, a tag
     * of "15" sends f_id=15, and "0" sends none.
     */
    public void getUploadThread() {
        loadingDialog.show();
        url = AppHttpOpenUrl.getUrl("Villagemember/upload");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        if (picSelect==1) {
            if (vmUsersIcoImg.getTag()!=null && Integer.parseInt(vmUsersIcoImg.getTag().toString())>0) {
                map.put("f_id", vmUsersIcoImg.getTag().toString());
            }
        }
        if (picSelect==2) {
            if (vmPicImg.getTag()!=null && Integer.parseInt(vmPicImg.getTag().toString()) > 0) {
                map.put("f_id", vmPicImg.getTag().toString());
            }
        }
        if (picSelect==3) {
            if (vmCertpicImg.getTag()!=null && Integer.parseInt(vmCertpicImg.getTag().toString())>0) {
                map.put("f_id", vmCertpicImg.getTag().toString());
            }
        }
        HashMap<String, String> map1 = AppHttpOpenUrl.setHashMap(map);
        // MiPictureHelper turns the crop URI into a file path. If no file exists there, the loader
        // is closed and nothing is sent.
        File myFile = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!myFile.exists()) {
            loadingDialog.dismiss();
            return;
        }
        UtilTools.doThead(mHandleUpload, url, map1, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
    }
    /**
     * Always dismisses the loader. Any failure status shows one fixed message rather than the
     * server's msg.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgRet = b.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常" , Toast.LENGTH_SHORT).show();
            } else {
                String value = b.getString("data");
                getDataUpload(value);
            }
        }
    };
    /**
     * The upload reply carries path and httpurl. path goes into the vm_* field chosen by picSelect
     * for the next save, and httpurl is loaded into the matching button. Uploading does not update
     * the record until submit is pressed.
     */
    private void getDataUpload(String value) {
        // Empty data shows a toast with no text and leaves every picture field unchanged.
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // If parsing throws, the exception is caught before any field is assigned, so the
            // previous paths remain.
            JSONObject jsonObject = JSONObject.parseObject(value);
            if (picSelect==2) {
                vm_pic = jsonObject.getString("path");
                Picasso.with(context).load( jsonObject.getString("httpurl")).into(vmPicImg);
            } else if (picSelect==1) {
                vm_usersico = jsonObject.getString("path");
                Picasso.with(context).load( jsonObject.getString("httpurl")).into(vmUsersIcoImg);
            } else {
                vm_certpic = jsonObject.getString("path");
                Picasso.with(context).load( jsonObject.getString("httpurl")).into(vmCertpicImg);
            }
        } catch (Exception e) {
        }
    }
}
