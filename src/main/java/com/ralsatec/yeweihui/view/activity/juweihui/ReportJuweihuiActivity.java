/*
 * Lets the user compose a report for a village, with a title, body text and attached photos, and
 * post it to the server. On create it reads village_id from the intent and the user's token,
 * avatar, name and time from SharedPreferences, then fetches a profile through getBaseThread. A
 * photo passes through a permission chain, the camera or the gallery, a UCrop crop, and an upload
 * whose returned id and URL are added to dataPhoto; tapping close on a tile sends a delete request
 * and removes that tile by file_id. Submit checks the title and content and posts them with the
 * collected file ids. Every network call goes through UtilTools.doThead and comes back on a
 * Handler whose Bundle carries status, msg and data.
 */
package com.ralsatec.yeweihui.view.activity.juweihui;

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
import com.ralsatec.yeweihui.adapter.photoGridView.PhotoAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportJuweihuiActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.u_ico)
    CircleImageView uIco;
    @BindView(R.id.uname)
    TextView uname;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    Context context;
    CameraTool cameraTool;
    ZLoadingDialog dialog;
    /**
     * Image currently being captured, picked or cropped; onActivityResult replaces it at each
     * stage and getUploadThread uploads whatever it holds last.
     */
    Uri imageUri;


    String village_id = "", village_title = "";
    String vh_title = "", vh_content = "", vh_wait = "";
    String fileidcollection = "";

    /**
     * Guard shared by delThread and saveThread so that only one delete or save request runs at a
     * time; it is set when a request starts and cleared in mHandleDel or mHandleSave on either
     * status.
     */
    boolean doSumit = false;

    /**
     * Backing list for the photo grid; eventView adds one empty map to it, and each successful
     * upload adds a map with id, top_pic and is_delete through ParentBusiness.picDataListAdd.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<Map<String, String>>();
    PhotoAdapter photoAdapter;

    boolean boolCamera = false, boolPhoto = false;

    int doOpen = 1;

    /**
     * Id of the file whose delete request is running, read by delData when the response comes
     * back.
     */
    String file_id = "";


    private String token = "";
    private String ico = "";
    private String users_name = "";
    private String updateTime = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_juweihui_layout);
        ButterKnife.bind(this);
        context = ReportJuweihuiActivity.this;

        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        }

        // The token goes into the parameters of the profile, upload, delete and save requests.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        ico = SharedPreferences.getInstance().getString("users_ico", "");
        users_name = SharedPreferences.getInstance().getString("users_name", "");
        updateTime = SharedPreferences.getInstance().getString("updateTime", "");
        eventView();


        // One loading dialog is reused by the upload, delete and save requests, and each of their
        // handlers dismisses it.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置ROTATE_CIRCLE类型图
                .setLoadingColor(Color.WHITE)//改变Z_TYPE图片的颜色
                .setHintText("Loading...")//设置提示语
                .setHintTextSize(16)//设置提示文字字体大小
                .setHintTextColor(Color.GRAY)//设置提示文字字体颜色
                .setDurationTime(0.5)//设置动画时长
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));//设置提示框背景颜色

        cameraTool = new CameraTool();

        topTitle.setText("居委会");

        // The profile request does not show the loading dialog; its handler hides emptyLayout
        // instead.
        getBaseThread();
    }

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shows the cached avatar and name at once; baseData later replaces both with the server's
        // values.
        if (!TextUtils.isEmpty(ico) && ico != null) {
            Picasso.with(context).load(ico).into(uIco);
        }
        uname.setText(users_name);
        time.setText(dateUtils.getDateToString(updateTime, "yyyy-MM-dd"));

        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The fields are read only on submit, and the file id collection is rebuilt from
                // the current dataPhoto, which already reflects uploads and deletes.
                vh_title = titleEdit.getText().toString();
                vh_content = contentEdit.getText().toString();
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);

                // Title is checked before content, so an empty form shows only the title prompt;
                // both must be non-empty before saveThread runs.
                if (TextUtils.isEmpty(vh_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入标题!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(vh_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }
                saveThread();
            }
        });

        //上传照片
        HashMap<String, String> map = new HashMap<String, String>();
        // Adds one empty map to dataPhoto before any upload; the adapter is then built over this
        // list.
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);

        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                // The view's tag drives the action: a photo button tagged "0" opens the picker
                // dialog, and a close button with any other tag passes that tag to delThread as
                // the file id. The other combinations do nothing.
                String tag = v.getTag().toString();
                int id = v.getId();
                switch (id) {
                    case R.id.closeBtn:
                        if (!"0".equals(tag)) {
                            delThread(tag);
                        }
                        break;
                    case R.id.photoBtn:
                        if ("0".equals(tag)) {
                            openDialog();
                        }
                        break;


                }
            }
        });
        picGridview.setAdapter(photoAdapter);
        // Three columns, each a third of the app width; for example, a width of 1080 px gives 360
        // px columns. getDataUpload applies the same layout again after each upload.
        picGridview.setNumColumns(3);
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);

    }

    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView tvClose = (TextView) view.findViewById(R.id.close);
        TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tvXiangce = (TextView) view.findViewById(R.id.tv_xiangce);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Camera chain: write storage (code 3), then camera (code 1). A true result from
                // applyWritePermission ends this click, and onRequestPermissionsResult resumes the
                // chain by request code.
                if (cameraTool.applyWritePermission(ReportJuweihuiActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    return;
                }

                if (cameraTool.applyWritePermission(ReportJuweihuiActivity.this, Manifest.permission.CAMERA, 1)) {
                    return;
                }

                openTakePhoto();
            }
        });

        tvXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Gallery chain: write storage (code 4), then read storage (code 2), resumed the
                // same way by request code.
                if (cameraTool.applyWritePermission(ReportJuweihuiActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    return;
                }

                if (cameraTool.applyWritePermission(ReportJuweihuiActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    return;
                }

                choosePhoto();
            }
        });

        // Sized from the app dimensions: the content is at least 23% of the app height, and the
        // window is 75% of the app width, so 1080 px gives 810 px.
        view.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    private void openTakePhoto() {
        // Capture needs mounted external storage; otherwise a toast is shown and no MediaStore row
        // is created.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
            return;
        }
        //用于保存调用相机拍照后所生成的文件
        ContentValues values = new ContentValues();
        // Inserts an empty row in the external image store so the camera has a content URI to
        // write to; if the capture is cancelled, case 9 of onActivityResult deletes it.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 9);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void choosePhoto() {

        ContentValues values = new ContentValues();
        // A MediaStore row is inserted here as well; case 11 of onActivityResult deletes it before
        // it takes the picked URI from the result intent.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        //从相册选择图片
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 1 and 2 open the camera or gallery directly. Codes 3 and 4 are the storage step:
        // they go on to ask for camera or read permission and open the target only when
        // applyWritePermission returns false.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if (!cameraTool.applyWritePermission(ReportJuweihuiActivity.this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(ReportJuweihuiActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }
        } else {
            // On denial, each code shows its own toast and the chain stops.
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
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera capture (9) and gallery pick (11) both lead to startPhotoZoom. Only an accepted
        // crop (UCrop.REQUEST_CROP) or code 10 reaches getUploadThread.
        switch (requestCode) {
            case 9:
                if (resultCode == RESULT_OK) {
                    //处理拍照的返回
                    try {
                        // Any exception from starting the crop is swallowed, and nothing is
                        // uploaded.
                        startPhotoZoom(500, imageUri);  //裁剪图片
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    // Cancelled capture: removes the placeholder row inserted by openTakePhoto.
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    //判断小米手机时重新获取照片uri
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    }
                    getUploadThread();
                }
                break;
            case 11:
                // The placeholder row from choosePhoto is deleted whether or not a picture was
                // chosen.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    try {
                        startPhotoZoom(500, imageUri);  //裁剪图片
                    } catch (Exception e) {
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The cropped file in the cache directory becomes imageUri, which is the image
                    // that gets uploaded.
                    imageUri = UCrop.getOutput(data);
                    //判断小米手机时重新获取照片uri
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // A crop error ends the flow, and nothing is uploaded.
                    UCrop.getError(data);
                }
                break;
        }
    }

    private void startPhotoZoom(int size, Uri uri) {
        // Every crop writes to the same cache file, overwriting the one before it. UCrop crops the
        // current imageUri to a 4:3 ratio with the bottom controls hidden.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);//允许的手势
        options.withAspectRatio(4, 3);//比例
        options.setHideBottomControls(true);//隐藏底部控制栏
        options.setToolbarColor(ActivityCompat.getColor(ReportJuweihuiActivity.this, R.color.colorPrimary));  //标题栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(ReportJuweihuiActivity.this, R.color.colorPrimary));  //状态栏颜色
        uCrop = uCrop.withOptions(options);
        uCrop.start(ReportJuweihuiActivity.this);
    }

    // 上传照片
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed before status is checked. A Bundle status of "0" is the
            // outer check; getDataUpload then reads a second status inside the JSON data.
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");

            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                return;
            } else {
                String dataDel = bundle.getString("data");
                getDataUpload(dataDel);
            }
        }
    };

    public void getUploadThread() {
        dialog.show();
        String uploadUrl = AppHttpOpenUrl.getUrl("Villagehandle/upload");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        HashMap<String, String> mapHead = AppHttpOpenUrl.setHashMap(param);
        // If the resolved file path does not exist, the dialog is dismissed and nothing is sent.
        if (!new File(MiPictureHelper.getRealFilePath(context, imageUri)).exists()) {
            dialog.dismiss();
            return;
        }
        // Posts the file with the header map built from the token; the response arrives on
        // mHandleUpload.
        UtilTools.doThead(mHandleUpload, uploadUrl, mapHead, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
    }

    private void getDataUpload(String dataDel) {
        if (TextUtils.isEmpty(dataDel)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JSONObject object = JSONObject.parseObject(dataDel);
            String status = object.getString("status");
            // Only a JSON status of "0" adds the photo, with the server's id and httpurl stored as
            // id and top_pic and is_delete set to "1". Parse errors and other statuses are ignored
            // without a message.
            if ("0".equals(status)) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", object.getString("id"));
                map.put("top_pic", object.getString("httpurl"));
                map.put("is_delete", "1");
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);

                // setData gives the adapter the list returned by picDataListAdd, and then the grid
                // is reattached and redrawn.
                photoAdapter.setData(dataPhoto);
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth(Utils.widthApp(context) / 3);

            }
        } catch (Exception e) {

        }
    }

    //删除照片
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");

            // doSumit is cleared on both branches so that another delete or save can start.
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
                return;
            } else {
                String dataDel = bundle.getString("data");
                delData(dataDel);
                doSumit = false;
            }
        }
    };

    private void delThread(String fid) {
        dialog.show();
        String uploadUrl = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("f_id", fid);
        param.put("token", token);
        HashMap<String, String> mapHead = AppHttpOpenUrl.setHashMap(param);
        // The dialog is shown before this guard, so a blocked second request leaves it on screen
        // until the running request's handler dismisses it.
        if (doSumit) {
            Toast.makeText(ReportJuweihuiActivity.this, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        // file_id is set only when the request actually starts, so delData removes the tile that
        // was sent.
        file_id = fid;
        UtilTools.doThead(mHandleDel, uploadUrl, mapHead);
    }


    private void delData(String dataDel) {
        if (TextUtils.isEmpty(dataDel)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any non-empty data removes the entry that matches file_id from dataPhoto and refreshes
        // the grid.
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);

        photoAdapter.notifyDataSetChanged();
    }

    //保存信息
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");

            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
                return;
            } else {
                String dataDel = bundle.getString("data");
                saveData(dataDel);
                doSumit = false;
            }
        }
    };

    private void saveThread() {
        dialog.show();
        String uploadUrl = AppHttpOpenUrl.getUrl("Villagehandle/update");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("village_id", village_id);
        param.put("vh_title", vh_title);
        param.put("vh_content", vh_content);
        // vh_wait is sent as "1" whatever the field holds, and fileidcollection carries the ids
        // gathered on submit.
        param.put("vh_wait", "1");
        param.put("fileidcollection", fileidcollection);
        param.put("token", token);
        HashMap<String, String> mapHead = AppHttpOpenUrl.setHashMap(param);
        // Same single-request guard as delThread, checked after the dialog is shown.
        if (doSumit) {
            Toast.makeText(ReportJuweihuiActivity.this, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        UtilTools.doThead(mHandleSave, uploadUrl, mapHead);
    }

    private void saveData(String dataDel) {

        if (TextUtils.isEmpty(dataDel)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject object = JSON.parseObject(dataDel);
        String status = object.getString("status");
        // Status "0" only shows a toast, and the screen stays open; any other status shows the
        // server's msg in a dialog.
        if ("0".equals(status)) {
            RxToast.showToast("提交成功！");
        } else {
            String msg = object.getString("msg");
            DialogUtils.showMyDialog(context, "提示", msg, "确定", "", null);
        }
    }

    //加载信息
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // emptyLayout is hidden whatever the status turns out to be.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");

            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                return;
            } else {
                String dataDel = bundle.getString("data");
                baseData(dataDel);
            }
        }
    };

    private void getBaseThread() {
        String uploadUrl = AppHttpOpenUrl.getUrl("Village/requestParametes");
        HashMap<String, String> param = new HashMap<String, String>();

        // village_id comes from the launching intent and is null if that extra was absent.
        param.put("village_id", village_id);
        param.put("token", token);
        HashMap<String, String> mapHead = AppHttpOpenUrl.setHashMap(param);
        UtilTools.doThead(mHandleBase, uploadUrl, mapHead);
    }


    private void baseData(String dataDel) {
        if (TextUtils.isEmpty(dataDel)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JSONObject object = JSON.parseObject(dataDel);

            String status = object.getString("status");

            if ("0".equals(status)) {
                // Reads result.usersVo: top_pic replaces the avatar, with no_pic as placeholder
                // and error image, and vm_name replaces the cached name. A missing node throws,
                // and the catch shows the same failure toast.
                JSONObject bill = object.getJSONObject("result").getJSONObject("usersVo");
                String o_ico = bill.getString("top_pic");
                Picasso.with(context).load(o_ico).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(uIco);
                uname.setText(bill.getString("vm_name"));

            } else {
                Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        }
    }


}
