/*
 * Lets a user with a saved token compose and send a street-service request, with photos attached.
 * The screen first loads the department and purpose lists from the server. The user picks one of
 * each from drop-down popups. Photos come from the camera or the gallery and are uploaded one at a
 * time. The form is then posted. Each request goes through UtilTools.doThead to a Handler field,
 * which reads "status", "msg" and "data" from the message Bundle and passes the data to a parse
 * method. That method updates shared fields: dataPhoto for the photo grid, govlistString and
 * goalString for the popups, and the selected ids that the submit button checks. The popups show
 * entries only after the defaultView reply has filled their JSON strings, and an upload needs
 * imageUri to point at an existing file.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PhotoAdapter;
import com.ralsatec.yeweihui.adapter.streetservice.StreetServiceDepartmentAdapter;
import com.ralsatec.yeweihui.adapter.streetservice.StreetServicePurposeAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.FileTools;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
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

public class PublishStreetServiceActivity extends BaseActivity {
    /**
     * ButterKnife fills these views in onCreate. They are null before that call, so eventView and
     * every listener must run after the bind.
     */
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.doBtn)
    Button doBtn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.rl_department)
    RelativeLayout rl_department;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.rl_purpose)
    RelativeLayout rl_purpose;
    @BindView(R.id.tv_purpose)
    TextView tv_purpose;
    @BindView(R.id.ss_title)
    EditText ssTitle;
    @BindView(R.id.ss_content)
    EditText ssContent;
    @BindView(R.id.ss_tv)
    TextView ssTv;
    @BindView(R.id.ss_open1)
    RadioButton ssOpen1;
    @BindView(R.id.ss_open2)
    RadioButton ssOpen2;
    @BindView(R.id.rg_ssclass)
    RadioGroup rgSsclass;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    /**
     * Shared by the camera, gallery, crop and upload steps. Each step overwrites it, so
     * getUploadThread uploads whatever file the last result step left here.
     */
    Uri imageUri;
    ZLoadingDialog loadingDialog;
    Context context;
    String gov_id = "";
    String village_id = "";
    String url = "";
    /**
     * Photo entries shown by photoAdapter. Uploads append to it through
     * ParentBusiness.picDataListAdd, deletes remove from it through picDataListDel, and submit
     * turns it into fileidcollection.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<Map<String, String>>();
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;
    String file_id = "";
    String fileidcollection = "";
    /**
     * Set by delThread and cleared by mHandleDel, so only one delete request is open at a time.
     * This also keeps the single file_id slot from being overwritten before delData uses it.
     */
    boolean doSumit = false;
    PhotoAdapter photoAdapter;
    String token;
    CameraTool cameraTool;
    private List<Map<String, String>> purpose_mapList;
    private List<Map<String, String>> department_mapList;
    private List<String> purpose_list;
    private ArrayAdapter<String> department_adapter;
    private ArrayAdapter<String> purpose_adapter;
    /**
     * Raw JSON from the defaultView reply. Both stay empty until mHandleBase gets a "0" reply, and
     * each popup re-parses the "list" key from its string every time it opens.
     */
    String govlistString = "";
    String goalString = "";
    /**
     * Set when a popup row is picked. Submit stops while govadepartment_id or goal_id is empty.
     */
    String govadepartment_id = "";
    String goal_id = "";
    String ss_title = "";
    String ss_content = "";
    /**
     * Stays empty until the radio group fires a change, so an untouched group submits an empty
     * ss_open.
     */
    String ss_open = "";
    /**
     * Defaults to "0" and is replaced by the ss_govclass value of the chosen department row.
     */
    String ss_govclass = "0";
    /**
     * Handles the upload reply. It dismisses the loading dialog before checking status, so the
     * dialog closes on both outcomes, and only a "0" status passes the data to getDataUpload.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle bundleTemp = msg.getData();
            String status = bundleTemp.getString("status");
            String msgs = bundleTemp.getString("msg");
            if ("0".equals(status)) {
                String data = bundleTemp.getString("data");
                getDataUpload(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * doSumit is cleared on every reply; on the "0" path, after the entry has been removed from
     * dataPhoto.
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle bundleTemp = msg.getData();
            String status = bundleTemp.getString("status");
            String msgs = bundleTemp.getString("msg");
            if ("0".equals(status)) {
                String data = bundleTemp.getString("data");
                delData(data);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Hides emptyLayout rather than loadingDialog, because getBaseThread never shows the dialog. A
     * "0" status passes the data to baseData.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundleTemp = msg.getData();
            String status = bundleTemp.getString("status");
            String msgs = bundleTemp.getString("msg");
            if ("0".equals(status)) {
                String data = bundleTemp.getString("data");
                baseData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_streetservicelayout);
        // Must come before eventView, which attaches listeners to the bound views.
        ButterKnife.bind(this);
        context = PublishStreetServiceActivity.this;
        // Read before eventView, because eventView closes the screen when the token is empty.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        eventView();
        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();
        topTitle.setText("社区服务");
        // Read before getBaseThread, which sends it as village_id.
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        getBaseThread();
    }

    /**
     * Wires every control on the screen: back, both popups, the photo grid, the open radio group
     * and submit.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no token, the screen finishes by reusing the back button's listener. finish only
        // schedules the close, so the rest of this method still runs.
        if (TextUtils.isEmpty(token)) {
            backBtn.callOnClick();
        }
        rl_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label is handed to the popup's adapter along with the list.
                String department = tv_department.getText().toString().trim();
                departmentShowDialogNew(department);
            }
        });
        rl_purpose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String purpose = tv_purpose.getText().toString().trim();
                PurposeShowDialogNew(purpose);
            }
        });

        // The grid's initial list is whatever picDataListAdd returns for an empty map. Later
        // uploads add to the same list through that same helper.
        HashMap<String, String> map = new HashMap<String, String>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                // On the photo button, a tag of "0" opens the picker. On the close button, any
                // other tag is sent to delThread as the file id to delete.
                String tag = v.getTag().toString();
                switch (v.getId()) {
                    case R.id.photoBtn:
                        if ("0".equals(tag)) {
                            openDialog();
                        }
                        break;
                    case R.id.closeBtn:
                        if (!"0".equals(tag)) {
                            delThread(tag);
                        }
                        break;
                }
            }
        });
        picGridview.setAdapter(photoAdapter);
        picGridview.setNumColumns(3);
        // Each column is a third of the app width to match three columns; for example, a 1080 px
        // width gives 360 px columns.
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);
        rgSsclass.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // "1" only for ss_open1. Any other checked id, including the other button, gives
                // "0".
                if (checkedId == R.id.ss_open1) {
                    ss_open = "1";
                } else {
                    ss_open = "0";
                }
            }
        });
        doBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at click time, and fileidcollection is rebuilt from dataPhoto so
                // recent uploads and deletes are included. The checks run in the order department,
                // purpose, title, content and stop at the first missing one. Title and content are
                // not trimmed, so text of only spaces passes.
                ss_title = ssTitle.getText().toString();
                ss_content = ssContent.getText().toString();
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                if (TextUtils.isEmpty(govadepartment_id)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择部门!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(goal_id)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择目的!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(ss_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入标题!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(ss_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }
                loadingDialog.show();
                getThead();
            }
        });
    }


    /**
     * Builds a chooser dialog with camera, gallery and close actions. Each action dismisses the
     * dialog before doing anything else.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog,
                null);
        TextView dialogClose = (TextView) view.findViewById(R.id.close);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_xiangce = (TextView) view.findViewById(R.id.tv_xiangce);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When applyWritePermission returns false, the chain continues at once. When it
                // returns true, onRequestPermissionsResult picks up with the same request code. So
                // the camera opens here only when write storage (code 3) and then camera (code 1)
                // need no request.
                if (!cameraTool.applyWritePermission(PublishStreetServiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if (!cameraTool.applyWritePermission(PublishStreetServiceActivity.this, Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                }
            }
        });

        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same chain for the gallery: write storage (code 4), then read storage (code 2),
                // then choosePhoto.
                if (!cameraTool.applyWritePermission(PublishStreetServiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(PublishStreetServiceActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }

            }
        });

        // The dialog is at least 23% of the app height tall and 75% of the app width wide; on a
        // 1920 x 1080 screen that is at least 441 px tall and 810 px wide.
        int viewHeight = (int) (Utils.heightApp(context) * 0.23F);
        view.setMinimumHeight(viewHeight);
        Window dialogWindow = dialog.getWindow();
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Inserts an empty MediaStore image row so the camera writes to that Uri, and onActivityResult
     * code 9 reads the photo back from imageUri. With no external storage mounted, only a toast
     * appears. With no camera app, the exception is printed and nothing opens.
     */
    private void openTakePhoto() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ContentValues values = new ContentValues();
            imageUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE,
                        null);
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
     * Opens the system image picker with request code 11. The Uri inserted here is replaced by the
     * picked Uri when the result comes back.
     */
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        imageUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    /**
     * Request codes: 1 is camera, 2 is read storage, 3 is write storage before the camera, 4 is
     * write storage before the gallery. After a grant, codes 3 and 4 ask for the second permission
     * in the same order as openDialog. After a denial, a toast names the refused permission and
     * the chain stops.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean boolTemp = cameraTool.resultPermission(requestCode, permissions, grantResults, PublishStreetServiceActivity.this);
        if (boolTemp) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if (!cameraTool.applyWritePermission(PublishStreetServiceActivity.this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(PublishStreetServiceActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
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
        switch (requestCode) {
            case 9:
                // Decodes the captured image from the MediaStore Uri, then repoints imageUri to a
                // file from FileTools.takePicRootDir and saves the bitmap there. The reassignment
                // must come before getUploadThread, which uploads the file at imageUri. An IO
                // failure skips the upload.
                if (resultCode == RESULT_OK) {
                    //使用Bitmap加载图片
                    Bitmap bit = null;
                    try {
                        bit = Tools.getBitmapFormUri(imageUri, context);
                        imageUri = FileTools.takePicRootDir(context);
                        Tools.saveFile(bit, MiPictureHelper.getRealFilePath(context, imageUri));
                         getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 10:
                // Uploads imageUri as it stands, with no decode or save step.
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 11:
                // Same decode, save and upload as code 9, but the source is the Uri returned by
                // the picker.
                if (resultCode == RESULT_OK) {
                    //获取图片路径
                    imageUri = data.getData();
                    //使用Bitmap加载图片
                    Bitmap bit = null;
                    try {
                        bit = Tools.getBitmapFormUri(imageUri, context);
                        imageUri = FileTools.takePicRootDir(context);
                        Tools.saveFile(bit, MiPictureHelper.getRealFilePath(context, imageUri));
                         getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                // The cropped Uri becomes imageUri. A Uri containing that gallery authority string
                // is first turned into a content Uri built from its real file path, and then
                // uploaded.
                if (resultCode == RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    imageUri = resultUri;
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Throwable throwable = UCrop.getError(data);
                }
                break;
        }
    }

    /**
     * Sets up UCrop to crop imageUri into one fixed cache file, so each crop overwrites the last.
     * It uses a 4:3 ratio and a hidden bottom bar, and the result comes back to onActivityResult
     * as UCrop.REQUEST_CROP.
     */
    private void startPhotoZoom(int type, Uri uri) {
        // 需要裁剪图片和裁剪后图片的保存地址（Uri）
        File file = new File(getCacheDir(), "myCroppedImage.jpg");

        Uri destinationUri = Uri.fromFile(file);

        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();

        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL); // 设置触摸后的效果
        options.withAspectRatio(4f, 3f); // 设置宽高比
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary)); // 设置工具栏的颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary)); // 设置状态栏的颜色

        uCrop.withOptions(options);

        uCrop.start(PublishStreetServiceActivity.this);
    }

    /**
     * 上传线程
     */
    public void getUploadThread() {
        // Shows the dialog, then sends the token and the file at imageUri to Streetservice/upload,
        // with the reply going to mHandleUpload. If the resolved path has no file, no request is
        // made.
        loadingDialog.show();
        url = AppHttpOpenUrl.getUrl("Streetservice/upload");

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", token);

        HashMap<String, String> param = AppHttpOpenUrl.setHashMap(hashMap);
        File file = null;
        if (new File(MiPictureHelper.getRealFilePath(context, imageUri)).exists())
            file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        else
            return;
        UtilTools.doThead(mHandleUpload, url, param, file);
    }

    /**
     * Reads the inner JSON status from the upload reply. On "0" it appends an entry holding the
     * server id, the httpurl value as top_pic and is_delete "1", then resets the adapter data and
     * the grid layout so the new thumbnail appears. Parse errors are swallowed and leave the list
     * unchanged.
     */
    private void getDataUpload(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(data);
            String vstatus = jsonObject.getString("status");
            if ("0".equals(vstatus)) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", jsonObject.getString("id"));
                map.put("top_pic", jsonObject.getString("httpurl"));
                map.put("is_delete", "1");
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
     * The parameters are built before the busy check. If a delete is already open, it shows a wait
     * toast and sends nothing. Otherwise it sets the guard, stores fid in file_id for delData, and
     * sends the request to File/fileDelete.
     */
    private void delThread(String fid) {
        url = AppHttpOpenUrl.getUrl("File/fileDelete");

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("f_id", fid);
        hashMap.put("token", token);
        HashMap<String, String> param = AppHttpOpenUrl.setHashMap(hashMap);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        } else
            doSumit = true;
        file_id = fid;
        loadingDialog.show();
        UtilTools.doThead(mHandleDel, url, param);
    }

    /**
     * Removes the entry matching file_id, which delThread stored, and refreshes the grid. Empty
     * data leaves the list untouched.
     */
    private void delData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Called once from onCreate. It sends village_id and the token to Streetservice/defaultView,
     * and mHandleBase receives the reply.
     */
    private void getBaseThread() {
        url = AppHttpOpenUrl.getUrl("Streetservice/defaultView");

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("token", token);
        HashMap<String, String> param = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleBase, url, param);
    }

    /**
     * Keeps the govlist and goal strings only when the inner status is "0". Any other status or a
     * parse failure shows an error in emptyLayout, and the popups then have nothing to list.
     */
    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String vstatus = jsonObject.getString("status");
            if ("0".equals(vstatus)) {
                JSONObject result = jsonObject.getJSONObject("result");
                govlistString = result.getString("govlist");
                goalString = result.getString("goal");
            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    PopupWindow popupWindowPurpose = null;

    /**
     * Builds a new popup on each open from the "list" in goalString. Picking a row dismisses the
     * popup, shows goal_title in tv_purpose and keeps goal_id for submit. The callbacks dismiss
     * through the popupWindowPurpose field, which is assigned before the popup is shown.
     */
    public void PurposeShowDialogNew(final String turpose) {
        ParentBusiness.context = context;
        View showView = LayoutInflater.from(context).inflate(
                R.layout.listtype_dailog_layout, null);
        ListView listView_mm = showView.findViewById(R.id.listview_lv);
        View viewTransParent = showView.findViewById(R.id.view_transparent);
        List<Map<String, String>> purposelist = new ArrayList<>();
        final List<Map<String, String>> dataList_classify = ParentBusiness
                .dataMakeJsonToArray(goalString, "list");

        StreetServicePurposeAdapter adapter = new StreetServicePurposeAdapter(dataList_classify, context, turpose, new ViewBtnClickInterfaceForPosition() {
            @Override
            public void clickResult(View v, int position) {
                popupWindowPurpose.dismiss();
                String purpose = dataList_classify.get(position).get("goal_title");
                tv_purpose.setText(purpose);
                goal_id = dataList_classify.get(position).get("goal_id");
            }
        });
        viewTransParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPurpose.dismiss();
            }
        });
        listView_mm.setAdapter(adapter);
        // The last constructor argument makes the popup focusable. Together with the outside-touch
        // flag and a background drawable, a tap outside dismisses it, and the transparent view
        // dismisses it too.
        popupWindowPurpose = new PopupWindow(showView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowPurpose.setContentView(showView);
        // 设置点击屏幕其它地方弹出框消失
        popupWindowPurpose.setOutsideTouchable(true);
        // 设置或取该 PopupWindow 的背景图像（设置背景目的是保证点击外部时，PopupWindow 可以消失）
        popupWindowPurpose.setBackgroundDrawable(new BitmapDrawable());
        popupWindowPurpose.showAsDropDown(rl_purpose);
    }

    PopupWindow popupWindowType = null;

    /**
     * Works like PurposeShowDialogNew but over the "list" in govlistString. A pick sets the
     * department title, govadepartment_id and ss_govclass from that row.
     */
    public void departmentShowDialogNew(final String department) {
        ParentBusiness.context = context;
        View showView = LayoutInflater.from(context).inflate(
                R.layout.listtype_dailog_layout, null);
        ListView listView_mm = showView.findViewById(R.id.listview_lv);
        View viewTransParent = showView.findViewById(R.id.view_transparent);
        List<Map<String, String>> departmentlist = new ArrayList<>();
        final List<Map<String, String>> dataList_classify = ParentBusiness
                .dataMakeJsonToArray(govlistString, "list");

        StreetServiceDepartmentAdapter adapter = new StreetServiceDepartmentAdapter(dataList_classify, context, department, new ViewBtnClickInterfaceForPosition() {
            @Override
            public void clickResult(View v, int position) {
                popupWindowType.dismiss();
                String departmentTitle = dataList_classify.get(position).get("govadepartment_title");
                tv_department.setText(departmentTitle);
                govadepartment_id = dataList_classify.get(position).get("govadepartment_id");
                ss_govclass = dataList_classify.get(position).get("ss_govclass");
            }
        });
        viewTransParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowType.dismiss();
            }
        });
        listView_mm.setAdapter(adapter);
        popupWindowType = new PopupWindow(showView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowType.setContentView(showView);
        // 设置点击屏幕其它地方弹出框消失
        popupWindowType.setOutsideTouchable(true);
        // 设置或取该 PopupWindow 的背景图像（设置背景目的是保证点击外部时，PopupWindow 可以消失）
        popupWindowType.setBackgroundDrawable(new BitmapDrawable());
        popupWindowType.showAsDropDown(rl_department);
    }

    /**
     * Posts every form field plus the token to Streetservice/update, and mHandle receives the
     * reply. gov_id is sent as it was declared, since nothing here assigns it.
     */
    private void getThead() {
        loadingDialog.show();
        url = AppHttpOpenUrl.getUrl("Streetservice/update");

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("govadepartment_id", govadepartment_id);
        hashMap.put("goal_id", goal_id);
        hashMap.put("ss_title", ss_title);
        hashMap.put("ss_content", ss_content);
        hashMap.put("ss_open", ss_open);
        hashMap.put("gov_id", gov_id);
        hashMap.put("ss_govclass", ss_govclass);
        hashMap.put("fileidcollection", fileidcollection);
        hashMap.put("token", token);
        HashMap<String, String> param = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandle, url, param);
    }

    /**
     * Dismisses the loading dialog on every reply. Only a "0" status passes the data to getData.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle bundleTemp = msg.getData();
            String status = bundleTemp.getString("status");
            String msgs = bundleTemp.getString("msg");
            if ("0".equals(status)) {
                String data = bundleTemp.getString("data");
                getData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The inner status is parsed as an integer. On 0 a success toast shows and the screen closes;
     * otherwise the server's msg appears in a dialog and the form stays open for another try.
     */
    private void getData(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        int vstatus = Integer.parseInt(jsonObject.getString("status"));
        if (vstatus == 0) {
            RxToast.showToast("提交成功！");
            finish();
        } else {
            DialogUtils.showMyDialog(context, "提示", jsonObject.getString("msg"), "确定", "", null);
        }
    }

}
