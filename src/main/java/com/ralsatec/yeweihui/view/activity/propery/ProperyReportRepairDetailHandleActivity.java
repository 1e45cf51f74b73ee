/*
 * Shows one property repair request to a user, and lets a manager enter handling text, set the
 * finished state, attach photos and submit. onCreate reads the request ids and token, then
 * getViewThead fetches the record; mHandle, getData and mainLoyout fill the views. Photos go from
 * openDialog through a chain of permission requests to the camera or gallery, then to a UCrop
 * step, then to getUploadThread, and each uploaded file is added to dataPhoto. Deleting a photo
 * and submitting share the doSumit flag, so only one of those requests runs at a time. imageUri
 * carries the current image between the capture, pick, crop and upload steps.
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
import android.view.ViewGroup;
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
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PhotoAdapter;
import com.ralsatec.yeweihui.adapter.photoGridView.PicAdapter;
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
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.ui.SlideSwitch;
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

//业务报修处理
public class ProperyReportRepairDetailHandleActivity extends Activity {

    /**
     * Every view below is bound by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.tv_accept_tv)
    TextView tvAcceptTv;
    @BindView(R.id.tv_accept_time)
    TextView tvAcceptTime;
    @BindView(R.id.accept_btn)
    Button acceptBtn;
    @BindView(R.id.listView2)
    MyListView listView2;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.title_label)
    TextView titleLabel;
    @BindView(R.id.title_btn)
    Button titleBtn;
    @BindView(R.id.company_title_label)
    TextView companyTitleLabel;
    @BindView(R.id.company_title_btn)
    Button companyTitleBtn;
    @BindView(R.id.village_title_label)
    TextView villageTitleLabel;
    @BindView(R.id.village_title_btn)
    Button villageTitleBtn;
    @BindView(R.id.house_no_title_label)
    TextView houseNoTitleLabel;
    @BindView(R.id.house_no_title_btn)
    Button houseNoTitleBtn;
    @BindView(R.id.tel_title_label)
    TextView telTitleLabel;
    @BindView(R.id.tel_title_btn)
    Button telTitleBtn;
    @BindView(R.id.content_title_label)
    TextView contentTitleLabel;
    @BindView(R.id.repair_content)
    TextView repairContent;
    @BindView(R.id.accept_content_linear)
    LinearLayout acceptContentLinear;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.content_linear)
    LinearLayout contentLinear;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.switchm)
    SlideSwitch switchm;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.psh_acceptcontent_t)
    TextView pshAcceptcontentT;
    @BindView(R.id.ok_linear)
    LinearLayout okLinear;
    @BindView(R.id.emptyLayoutHandle)
    EmptyLayout emptyLayout;


    /**
     * Set to this activity in onCreate before eventView runs, because the photo adapter and the
     * dialogs built there take it.
     */
    Context context;
    /**
     * village_id and ps_id come from the launching intent and are sent with the view and submit
     * requests.
     */
    String village_id = "";
    String ps_id = "";
    /**
     * Raw "result" JSON of the view request; mainLoyout parses it again.
     */
    String content = "";

    boolean doSubmit = false;
    /**
     * When this is "1", mainLoyout keeps the handling form and hides the accepted-content block;
     * any other value hides the form and the submit row.
     */
    String ismanage = "";


    /**
     * Backs the photo grid. It starts with one empty map added in eventView, and each successful
     * upload adds an entry with id, top_pic and is_delete.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    PhotoAdapter photoAdapter;
    ZLoadingDialog loadingDialog;
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;

    String token;
    ZLoadingDialog dialog;
    /**
     * Holds a MediaStore row inserted before capture or pick, later the picked image and then the
     * crop output. The capture, crop and upload steps all read this field rather than a parameter.
     */
    Uri imageUri;
    /**
     * Id of the photo whose delete request is in flight; delData removes by this value.
     */
    String file_id = "";
    /**
     * Built from dataPhoto only when the submit button is pressed, so photos added or removed
     * before then are reflected.
     */
    String fileidcollection = "";
    /**
     * True while a delete or submit request is in flight. Both handlers clear it on success and on
     * failure, and while it is set either request is refused with a wait toast.
     */
    boolean doSumit = false;
    /**
     * Status sent on submit: "3" when the switch is on and "2" when it is off. mainLoyout seeds it
     * from the server record and the switch listener updates it.
     */
    String ps_status = "";
    String psh_content = "";
    CameraTool cameraTool;

    /**
     * Binds the views and wires the listeners before reading the extras, so the back button
     * already works if the intent is missing. The record is only requested when ps_id is non-null;
     * the error layout's retry button repeats the same request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_propery_report_repair_detail_handle_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();
        SharedPreferences sp = SharedPreferences.getInstance();
        token = sp.getString("ui_token", "");
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            ps_id = intent.getStringExtra("ps_id");
            ismanage = intent.getStringExtra("ismanage");
        } else {
            // The back listener set in eventView calls finish, so this closes the screen when no
            // intent is available.
            backBtn.callOnClick();
        }
        if (ps_id != null) {
            // A failed parse in getData shows the error layout; this button then simply re-runs
            // the view request.
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getViewThead();
                }
            });
            emptyLayout.showLoading();
            getViewThead();
        }

        // Created after eventView, which is fine because the listeners only show it on a click,
        // and the view request started above never touches it.
        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色，默认白色
        cameraTool = new CameraTool();
    }

    //新增监听函数
    private void eventView() {

        // Wires the back, submit and switch listeners, seeds the photo list with one empty entry
        // and attaches the three-column photo grid.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Submission needs non-empty handling text; otherwise an alert asks for it and nothing is
        // sent.
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                psh_content = contentEdit.getText().toString();
                if(TextUtils.isEmpty(psh_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入处理内容!", "确定", "", null);
                    return;
                }
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                loadingDialog.show();
                saveThread();
            }
        });

        switchm.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                ps_status = "3";
            }

            @Override
            public void close() {
                ps_status = "2";
            }
        });

        // This empty map becomes the first grid cell before any upload; later uploads are added
        // through the same picDataListAdd call.
        Map<String, String> mapPic = new HashMap<String, String>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, mapPic);
        photoAdapter = new PhotoAdapter(
                dataPhoto,
                context,
                new PhotoAdapter.ViewClick() {
                    @Override
                    public void itemClick(View v) {
                        // The clicked view's tag decides the action: the photo button opens the
                        // picker only when the tag is "0", and the close button deletes only when
                        // it is not "0", passing the tag as the file id.
                        String tag = v.getTag().toString();
                        switch (v.getId()) {
                            case R.id.photoBtn:
                                if ("0".equals(tag)) {
                                    openDialog();
                                }
                                break;
                            case R.id.closeBtn:
                                if (!"0".equals(tag)) {
                                    // delThread keeps it in the field because delData removes the
                                    // entry by this field, not by the request's parameter.
                                    delThread(tag);
                                }
                                break;
                        }
                    }
                });
        picGridview.setAdapter(photoAdapter);
        picGridview.setNumColumns(3);
        // Each column gets a third of the app width, for example 1080 px gives 360 px per column.
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);
    }

    /**
     * Builds the camera-or-album chooser. Each option asks for write storage permission first
     * (request code 3 for camera, 4 for album). When a request is started, the method returns and
     * onRequestPermissionsResult continues the chain; otherwise it moves on to the camera (code 1)
     * or read storage (code 2) permission, and then opens the camera or gallery.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context,
                R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(
                R.layout.camera_dialog, null);
        TextView tv_close = view.findViewById(R.id.close);
        TextView tv_camera = view.findViewById(R.id.tv_camera);
        TextView tv_xiangce = view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                boolean writeRequested = cameraTool.applyWritePermission(ProperyReportRepairDetailHandleActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                if(writeRequested) {
                    return;
                }
                boolean cameraRequested = cameraTool.applyWritePermission(ProperyReportRepairDetailHandleActivity.this, Manifest.permission.CAMERA, 1);
                if (!cameraRequested) openTakePhoto();
            }
        });
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                boolean writeRequested = cameraTool.applyWritePermission(ProperyReportRepairDetailHandleActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                if(writeRequested) {
                    return;
                }
                boolean readRequested = cameraTool.applyWritePermission(ProperyReportRepairDetailHandleActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                if (!readRequested) choosePhoto();
            }
        });
        // The dialog is at least 23% of the app height tall and 75% of its width wide, for example
        // 810 px on a 1080 px wide screen.
        view.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * .75f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Needs mounted external storage. An empty MediaStore image row is inserted so the camera
     * writes its photo into that URI, and the result comes back under request code 9. If no camera
     * app exists, the exception is only printed.
     */
    private void openTakePhoto() {
        String state = Environment.getExternalStorageState(); //拿到sdcard是否可用的状态码
        if (state.equals(Environment.MEDIA_MOUNTED)) {   //如果可用
            ContentValues contentValues = new ContentValues();
            imageUri =
                    getContentResolver().
                            insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intent intent = null;
            try {
                intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra("orientation", 0);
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
     * Also inserts an empty MediaStore row into imageUri; onActivityResult deletes that row for
     * request code 11 before replacing imageUri with the picked image.
     */
    private void choosePhoto() {
        ContentValues contentValues = new ContentValues();
        imageUri =
                getContentResolver().
                        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    /**
     * When permission is granted, codes 1 and 2 open the camera or gallery directly. Codes 3 and 4
     * are the write-storage step, so they go on to ask for camera or read permission and open the
     * source only if no further request was started. When permission is denied, a toast names the
     * refused permission and the chain stops.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(cameraTool.resultPermission(requestCode,permissions,grantResults,this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) { //写入状态
                boolean cameraRequested = cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1);
                if (!cameraRequested) openTakePhoto();
            } else if (requestCode == 4) { //写入相册
                boolean readRequested = cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                if (!readRequested) choosePhoto();
            }
        } else {
            if (requestCode == 1) {
                RxToast.showToast("你禁止了拍照权限，无法进行拍照");
            } else if (requestCode == 2) {
                RxToast.showToast("你禁止了查看相册权限，无法选择图片");
            }  else if(requestCode == 3) { //写入状态
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            } else if(requestCode == 4) { //写入相册
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 9 and 11 are the capture and pick results started above; UCrop.REQUEST_CROP is the
        // crop result that leads to the upload.
        switch (requestCode) {
            case 9: //拍照
                if (resultCode == RESULT_OK) {
                    try {
                        startPhotoZoom(500, imageUri); //重新裁剪
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    // A cancelled capture leaves the inserted MediaStore row empty, so it is
                    // removed.
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 11:
                // The row inserted by choosePhoto is removed whatever the result, because a picked
                // image comes back as its own URI in data.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    startPhotoZoom(600, imageUri);
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    // When the crop output URI's string contains the marker checked here, it is
                    // turned into a MediaStore content URI through its real file path before the
                    // upload reads it.
                    if(imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri))); //图片
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Throwable cropError = UCrop.getError(data);
                }
                break;
        }
    }


    /**
     * Crops the image held in imageUri into the fixed cache file myCroppedImage.jpg, which each
     * crop overwrites. The crop starts at a 4:3 ratio with scale and rotate gestures and with the
     * bottom controls hidden, and its result comes back under UCrop.REQUEST_CROP.
     */
    private void startPhotoZoom(int width, Uri uri) {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL); //都可以缩放,旋转
        options.withAspectRatio(4f,3f); //设置初始等比例
        options.setHideBottomControls(true); //隐藏底部控制菜单
        options.setToolbarColor(ActivityCompat.getColor(this,R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this,R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Resolves imageUri to a file path and sends the file with the token. If the file does not
     * exist, the loading dialog is closed and nothing is sent. The reply arrives at mHandleUpload
     * as a Message whose Bundle holds status, msg and data.
     */
    public void getUploadThread() {
        loadingDialog.show();
        String url = AppHttpOpenUrl.getUrl("Properyservicehandle/upload");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            loadingDialog.dismiss();
            return;
        }
        UtilTools.doThead(mHandleUpload, url, map, file);
    }

    /**
     * An outer status of "0" only means the request returned; getDataUpload then checks the status
     * inside data.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getDataUpload(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * On an inner status of "0", adds the new file's id, URL and is_delete flag "1" to dataPhoto,
     * reattaches the adapter and resets the grid columns. Parse errors are swallowed, which leaves
     * the grid unchanged.
     */
    private void getDataUpload(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject object = JSONObject.parseObject(data);
            if ("0".equals(object.getString("status"))) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", object.getString("id"));
                map.put("top_pic", object.getString("httpurl"));
                map.put("is_delete","1"); //可删除键
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
                photoAdapter.setData(dataPhoto);
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth(Utils.widthApp(context) / 3);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The loading dialog is shown and the parameters are built before the busy check, so a refused
     * delete has to dismiss the dialog again. The id is stored in the field only once the request
     * is actually sent.
     */
    private void delThread(final String file_id) {
        loadingDialog.show();
        String url = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("f_id", file_id);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
            return;
        }
        doSumit = true;
        this.file_id = file_id;
        UtilTools.doThead(mHandleDel, url, map);
    }

    /**
     * Clears doSumit on either branch so that a later delete or submit can run; on success delData
     * updates the list.
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                delData(data);
                doSumit = false;
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
            }

        }
    };

    /**
     * Empty data only shows a failure toast and keeps the photo in the grid.
     */
    private void delData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Removes by the field file_id set in delThread.
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the full record for village_id and ps_id; mHandle receives the reply.
     */
    private void getViewThead() {
        String url = AppHttpOpenUrl.getUrl("Properyservice/view");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("ps_id", ps_id);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle, url, map);
    }


    /**
     * Hides the loading or empty layout whatever the outcome, so a transport failure only shows a
     * toast over an empty screen.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * mainLoyout runs inside this try, so a missing vo or vohandle object, or a non-numeric
     * picture count, also ends in the error layout with its retry button. An inner status other
     * than "0" returns silently.
     */
    private void getData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject obj = JSON.parseObject(data);
            String status = obj.getString("status");
            if ("0".equals(status)) {
                content = obj.getString("result");
                mainLoyout();
            }
        } catch (Exception e) {
            e.printStackTrace();
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }


    /**
     * Expects "vo" (the request), "vohandle.vo" (the earlier handling) and "piclist2" with "count"
     * and "list". It fills the detail fields and prefills the edit box with the earlier handling
     * text.
     */
    private void mainLoyout() {
        JSONObject object = JSON.parseObject(content);
        JSONObject vo = object.getJSONObject("vo");
        JSONObject vohandle = object.getJSONObject("vohandle");
        JSONObject vohandlevo = vohandle.getJSONObject("vo");
        titleBtn.setText(vo.getString("ps_name"));
        companyTitleBtn.setText(vo.getString("pv_title"));
        villageTitleBtn.setText(vo.getString("village_title"));
        houseNoTitleBtn.setText(vo.getString("ps_housenumber"));
        telTitleBtn.setText(vo.getString("ps_tel"));
        repairContent.setText(vo.getString("ps_content"));
        // If the submit time cannot be formatted, the date field is left as it is and the rest of
        // the layout still loads.
        try {
            tvTime.setText(dateUtils.getDateToString(vo.getString("ps_subtime"), "yyyy-MM-dd"));
        } catch (Exception e) {

        }
        JSONObject objgonggao = object.getJSONObject("piclist2");
        int countgonggao = Integer.parseInt(objgonggao.getString("count"));
        // With a count of 0 the attached-picture list gets no adapter at all.
        // ParentBusiness.context is set to this activity before picFileList builds the list from
        // the f_id and httpurl fields.
        if (countgonggao > 0) {
            ParentBusiness.context = context;
            List<Map<String, String>> objlistimg = new ArrayList<Map<String, String>>();
            objlistimg = ParentBusiness.picFileList(object.getString("piclist2"), "list", "f_id", "httpurl");

            PicAdapter adapterimg = new PicAdapter(objlistimg, context, new PicAdapter.ViewClick() {
                @Override
                public void itemClick(View v) {

                }
            });
            listView.setAdapter(adapterimg);
            adapterimg.notifyDataSetChanged();
        }
        tvAcceptTv.setText(vo.getString("ps_acceptcontent"));
        acceptBtn.setTag(vo.getString("ps_id"));

        pshAcceptcontentT.setText(vohandlevo.getString("psh_content"));
        contentEdit.setText(vohandlevo.getString("psh_content"));
        // Only a server status of "4" turns the switch on and maps to "3". Any other value, for
        // example "3", turns it off and sends "2" unless the user moves the switch.
        if ("4".equals(vo.getString("ps_status"))) {
            switchm.setState(true);
            ps_status = "3";
        } else {
            switchm.setState(false);
            ps_status = "2";
        }
        if ("1".equals(ismanage)) { //物业权限
            acceptContentLinear.setVisibility(View.GONE);
        } else {
            contentLinear.setVisibility(View.GONE);
            okLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the current status, handling text and file id collection. The busy check comes after
     * the map is built, and a refused call closes the loading dialog that the submit click opened.
     */
    private void saveThread() {
        String url = AppHttpOpenUrl.getUrl("Properyservice/properyServiceHandle");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ps_id", ps_id);
        map.put("village_id", village_id);
        map.put("ps_status", ps_status);
        map.put("psh_content", psh_content);
        map.put("fileidcollection", fileidcollection);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
            return;
        }
        doSumit = true;
        UtilTools.doThead(mHandleSave, url, map);
    }

    /**
     * Clears doSumit on both branches; only an outer status of "0" reaches saveData.
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                saveData(data);
                doSumit = false;
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
            }
        }
    };

    /**
     * Any non-empty data shows the success toast; its content is not parsed here.
     */
    private void saveData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        RxToast.showToast("提交成功！");
    }
}
