/*
 * Lets a user compose a village news record (title, content, author, date and photos) and submit
 * it to the server for the village passed in the launching intent. Photos come from the camera or
 * the gallery, go through a 4:3 uCrop step, and are uploaded one at a time. Each successful upload
 * appends an id/URL entry to dataPhoto, which backs the photo grid. Deleting a photo calls the
 * file-delete endpoint and drops the entry once the server answers. Submit checks the four text
 * fields, gathers the photo ids into fileidcollection and posts the record, while the doSumit flag
 * keeps a delete and a save from running at once. Every network call goes through
 * UtilTools.doThead and reports back on a Handler that closes the shared loading dialog.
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
import android.text.format.DateFormat;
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

import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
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
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VillageNewsInputActivity extends Activity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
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
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.time_edit)
    EditText timeEdit;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    Context context;
    /**
     * Shared loading dialog: shown before each network call and dismissed by the matching Handler,
     * or by getUploadThread when the image file is missing.
     */
    ZLoadingDialog dialog;
    String token;
    String village_id="";
    String village_title="";
    String content="";
    PhotoAdapter photoAdapter;
    /**
     * Built from dataPhoto by ParentBusiness.getFileCollection just before saving, and sent with
     * the record as its photo list.
     */
    String fileidcollection = "";
    /**
     * True while a delete or save request is running; delThread and saveThread refuse to start
     * another request while it is set, and each of their Handlers clears it on both success and
     * failure.
     */
    boolean doSumit = false;
    /**
     * Backing list of the photo grid: eventView seeds it with one empty map, and each successful
     * upload appends a map holding id, top_pic and is_delete.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;
    String file_id = "";
    CameraTool cameraTool;
    String vn_title = "", vn_content = "", vn_name = "", vn_time = "";
    /**
     * Passed between the capture/pick, crop and upload steps. It first points at an empty
     * MediaStore row (the camera target or a placeholder), then at the picked image, then at the
     * crop output that getUploadThread reads.
     */
    Uri imageUri; //获取图片的uri
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_news_input_layout);
        // Binding has to happen before eventView, which attaches listeners and the adapter to the
        // bound views.
        ButterKnife.bind(this);
        context = VillageNewsInputActivity.this;
        eventView();
        // If an extra is absent, getStringExtra returns null and replaces the empty default; the
        // value is only read when the record is saved.
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        }
        // Sent with every upload, delete and save request; it is an empty string when nothing is
        // stored under ui_token.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();
        topTitle.setText("发布大事记");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the time field opens a year-month-day-hour-minute picker, but the chosen value
        // is written back as yyyy-MM-dd, so the hour and minute are dropped.
        timeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickDialog dialog = new DatePickDialog(context);
                //设置上下年分限制
                dialog.setYearLimt(5);
                //设置标题
                dialog.setTitle("选择时间");
                //设置类型
                dialog.setType(DateType.TYPE_YMDHM);
                //设置消息体的显示格式，日期格式
                dialog.setMessageFormat("yyyy-MM-dd");
                //设置选择回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        DateFormat format = new DateFormat();
                        CharSequence d = format.format("yyyy-MM-dd", date);
                        timeEdit.setText(d);
                    }
                });
                //显示
                dialog.show();
            }
        });
        // Seeds the list with one empty map through ParentBusiness.picDataListAdd before the
        // adapter is built, so the grid has an entry before any photo is uploaded.
        Map<String, String> mapData = new HashMap<>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, mapData);
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                // The view tag decides the action. A photoBtn tagged "0" opens the camera/gallery
                // chooser, and a closeBtn with any other tag has that tag sent as the file id to
                // delete. Other combinations do nothing.
                String fId = v.getTag().toString();
                switch (v.getId()) {
                    case R.id.photoBtn:
                        if ("0".equals(fId)) {
                            openDialog();
                        }
                        break;
                    case R.id.closeBtn:
                        if (!"0".equals(fId)) {
                            // delThread keeps it in a field because delData removes this id only
                            // after the server replies.
                            delThread(fId);
                        }
                        break;
                }
            }
        });
        picGridview.setAdapter(photoAdapter);
        picGridview.setNumColumns(3);
        // Three columns, each a third of the app width in integer pixels; for example, a width of
        // 1080 gives columns of 360.
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);

        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vn_title=titleEdit.getText().toString();
                vn_content=contentEdit.getText().toString();
                vn_name=nameEdit.getText().toString();
                vn_time=timeEdit.getText().toString();
                // Checks run in the order title, content, author, time. The first empty field
                // shows a prompt and stops the submit, so only one missing field is reported per
                // tap.
                if (TextUtils.isEmpty(vn_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入标题!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(vn_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(vn_name)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入作者!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(vn_time)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入时间!", "确定", "", null);
                    return;
                }

                // Photo ids are gathered at submit time, so every upload and delete made while
                // editing is reflected in the saved record.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);

                saveThread();
            }
        });

    }
    //底部弹出框
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);//创建Dialog并设置样式主题
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.camera_dialog, null);
        final TextView close = (TextView) layout.findViewById(R.id.close);
        final TextView tv_camera = (TextView) layout.findViewById(R.id.tv_camera);
        final TextView tv_xiangce = (TextView) layout.findViewById(R.id.tv_xiangce);
        dialog.setContentView(layout);//设置布局
        dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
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
                // The && short-circuits: CAMERA is requested only when the storage call returns
                // false, and openTakePhoto runs only when both calls return false. Otherwise
                // onRequestPermissionsResult resumes the chain under request code 3 or 1.
                if (!cameraTool.applyWritePermission(VillageNewsInputActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3) && !cameraTool.applyWritePermission(VillageNewsInputActivity.this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            }
        });
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same chain for the gallery: storage write under code 4, then storage read under
                // code 2. choosePhoto runs here only when both calls return false.
                if (!cameraTool.applyWritePermission(VillageNewsInputActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4) && !cameraTool.applyWritePermission(VillageNewsInputActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }

            }
        });
        // Sizes the chooser from the app's screen. The minimum height is 23% of Utils.heightApp
        // and the width is 75% of Utils.widthApp, centred; for example, a width of 1080 gives 810
        // pixels.
        layout.setMinimumHeight((int) ((float) Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams m = dialogWindow.getAttributes();
        m.width = (int) ((float) Utils.widthApp(context) * 0.75f);
        m.height = WindowManager.LayoutParams.WRAP_CONTENT;
        m.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(m);
        dialog.show();
    }

    private void openTakePhoto() {
        // Capture only starts when external storage is mounted; otherwise a toast reports that the
        // card is missing.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ContentValues values = new ContentValues();
            // Inserting an empty MediaStore row yields a content Uri that the camera app writes
            // into through EXTRA_OUTPUT. onActivityResult case 9 deletes this row if the capture
            // is not confirmed.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);  //这样就将文件的存储方式和uri指定到了Camera应用中
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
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

    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // This empty row is only a placeholder. onActivityResult case 11 deletes it before
        // replacing imageUri with the picked image, whatever the result code is.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            if (requestCode==1) {
                openTakePhoto();
            }else if (requestCode==2) {
                choosePhoto();
            }else if (requestCode==3) {
                if (!cameraTool.applyWritePermission(VillageNewsInputActivity.this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();

                }
            }else if (requestCode==4) {
                if (!cameraTool.applyWritePermission(VillageNewsInputActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }
        } else {
            if (requestCode==1) {
                RxToast.showToast("你禁止了拍照权限，无法进行拍照");
            }else if (requestCode==2) {
                RxToast.showToast("你禁止了查看相册权限，无法选择图片");
            }else if (requestCode==3) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }else if (requestCode==4) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 9 is a camera capture, 11 a gallery pick, UCrop.REQUEST_CROP the crop
        // result, and 10 an image uploaded without cropping. Captures and picks go to the crop
        // step first, so only crop output or case 10 reaches getUploadThread.
        switch (requestCode) {
            case 9:
                if (resultCode == RESULT_OK) {
                    try {
                        // If the crop screen fails to start, the exception is swallowed and no
                        // upload follows.
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {

                    }

                } else if (imageUri != null) {
                    // Cancelled capture: removes the empty row inserted by openTakePhoto so no
                    // blank entry stays in the media store.
                    getContentResolver().delete(imageUri, null, null);
                }

                break;

            case 10:
                if (resultCode == RESULT_OK) {
                    // Uris from the MIUI gallery provider are resolved to the real file path and
                    // rebuilt as a MediaStore content Uri before uploading.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {//小米采集处理
                        File origin = new File(PathUtils.getRealFilePath(context, imageUri));
                        imageUri = PathUtils.getImageContentUri(this, origin);
                    }
                    getUploadThread();
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The crop output Uri replaces the source, so getUploadThread uploads the
                    // cropped file.
                    imageUri = UCrop.getOutput(data);
                    if (imageUri.toString().contains("com.miui.gallery.open")) {//小米采集处理
                        File origin = new File(PathUtils.getRealFilePath(context, imageUri));
                        imageUri = PathUtils.getImageContentUri(this, origin);
                    }
                    getUploadThread();

                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // The error is fetched but its result is discarded, so a failed crop ends
                    // without any message.
                    UCrop.getError(data);
                }
                break;
            case 11:
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    // On success the picked image becomes the crop source; on cancel imageUri
                    // keeps the deleted placeholder Uri.
                    imageUri = data.getData();
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {

                    }
                }
                break;
        }
    }

    private void startPhotoZoom(final int width, Uri uri) {
        // Crop output always goes to the same cache file, so each crop overwrites the previous
        // one. The source is read from the imageUri field, and the crop frame is fixed at 4:3.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.withAspectRatio(4, 3);
        //设置隐藏底部工具
        options.setHideBottomControls(true);
        //设置标题栏颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        // The result comes back to onActivityResult under UCrop.REQUEST_CROP.
        uCrop.start(VillageNewsInputActivity.this);
    }

    /**
     * 图片上传操作
     */
    public void getUploadThread() {
        dialog.show();
        String strUrl = AppHttpOpenUrl.getUrl("Villagenews/upload");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(map);
        // Resolves the image Uri to a file path. If no file exists there, the loading dialog is
        // closed and nothing is uploaded.
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            dialog.dismiss();
            return;
        }
        // The upload reply is delivered to mHandleUpload.
        UtilTools.doThead(mHandleUpload, strUrl, hashMap, file);
    }

    //获取图片上传返回值
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Success is checked at two levels. The bundle status from the HTTP helper must be
            // "0", and then getDataUpload checks the status inside the returned JSON. Any other
            // outer status, including a missing one, shows a generic error toast.
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String state = bundle.getString("status");
            bundle.getString("msg");
            if (!"0".equals(state)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String data = bundle.getString("data");
                getDataUpload(data);
            }

        }
    };

    /**
     * 图片上传数据判断
     */
    private void getDataUpload(String data) {
        // An empty reply shows a toast with empty text and leaves the grid unchanged.
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        } else {
            try {
                // The reply is expected to carry status, id and httpurl. Only status "0" appends a
                // photo, and parse errors are swallowed, so a malformed reply leaves the grid as
                // it was.
                JSONObject upLoadJSONData = JSONObject.parseObject(data);
                String upState = upLoadJSONData.getString("status");
                String upData = upLoadJSONData.getString("id");
                String httpUrl = upLoadJSONData.getString("httpurl");
                if ("0".equals(upState)) {
                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("id", upData);
                    map1.put("top_pic", httpUrl);
                    map1.put("is_delete", "1");
                    dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map1);
                    photoAdapter.setData(dataPhoto);
                    // Reattaches the adapter and reapplies the three-column layout after the list
                    // has been replaced.
                    picGridview.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                    picGridview.setNumColumns(3);
                    picGridview.setColumnWidth(Utils.widthApp(context) / 3);
                }
            } catch (Exception e) {

            }
        }
    }

    private void delThread(String f_id) {
        dialog.show();
        String strUrl = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> map = new HashMap<>();
        map.put("f_id", f_id);
        map.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(map);
        // Only one request runs at a time. If a delete or save is still pending, the tap is
        // refused with a wait message and the photo stays in the grid.
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        file_id = f_id;
        UtilTools.doThead(mHandleDel, strUrl, hashMap);
    }

    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Whatever the status, doSumit is reset in both branches so the next delete or save
            // can start.
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String state = bundle.getString("status");
            bundle.getString("msg");
            if (!"0".equals(state)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
            } else {
                String data = bundle.getString("data");
                delData(data);
                doSumit = false;
            }

        }
    };

    /**
     * 图片删除返回数据判断
     */
    private void delData(String data) {
        // An empty reply keeps the photo in the list. Otherwise the entry matching file_id is
        // removed and the grid is refreshed.
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        } else {
            dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
            photoAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Posts the four text fields, the village id, the collected photo ids and the token to
     * Villagenews/update.
     */
    private void saveThread() {
        dialog.show();
        String strUrl = AppHttpOpenUrl.getUrl("Villagenews/update");
        HashMap<String, String> map = new HashMap<>();
        map.put("vn_title", vn_title);
        map.put("village_id", village_id);
        map.put("vn_name", vn_name);
        map.put("vn_content", vn_content);
        map.put("vn_time", vn_time );
        map.put("fileidcollection", fileidcollection);
        map.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(map);
        // Shares the guard with delThread, so submit is refused while a photo delete is pending,
        // and a second tap is refused while a save is in flight.
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        UtilTools.doThead(mHandleSave, strUrl, hashMap);
    }

    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String state = bundle.getString("status");
            bundle.getString("msg");
            // A non-"0" status keeps the form open with a toast, and clearing doSumit lets the
            // user submit again.
            if (!"0".equals(state)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
            } else {
                String data = bundle.getString("data");
                saveData(data);
                doSumit = false;
            }

        }
    };

    private void saveData(String data) {
        // Any non-empty reply counts as success: a toast is shown and the screen closes. An empty
        // reply keeps the form open so the user can retry.
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        } else {
            RxToast.showToast("提交成功!");

            finish();
        }
    }
}
