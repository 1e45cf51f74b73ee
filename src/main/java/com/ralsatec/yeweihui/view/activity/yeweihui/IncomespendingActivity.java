/*
 * Lets the user create or edit one income or expense entry for a village, with attached photos,
 * and post it to the server. onCreate reads the village and entry ids from the launching Intent
 * and, for a non-zero entry id, fetches the saved entry to fill the form. A photo comes from the
 * camera or the gallery once permission checks pass. It is copied to a local file and uploaded at
 * once, and the id and URL the server returns are appended to dataPhoto, the list behind the photo
 * grid. Saving validates the form, collects the photo ids from dataPhoto and posts the entry; on
 * success the screen closes. Each network call goes through UtilTools.doThead, and its reply comes
 * back to a Handler that parses the bundle's "data" only when the bundle's "status" is "0".
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.Manifest;
import android.app.Activity;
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
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import com.ralsatec.yeweihui.include.FileTools;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomespendingActivity extends Activity {
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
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
    @BindView(R.id.pepole_edit)
    EditText pepoleEdit;
    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.time)
    EditText time;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.line_grid)
    LinearLayout lineGrid;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    Context context;
    CameraTool cameraTool;
    /**
     * Backs the photo grid through photoAdapter. Entries added from an upload or a loaded entry
     * carry "id", "top_pic" and "is_delete"; the ids are later gathered into fileidcollection on
     * save.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    PhotoAdapter photoAdapter;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    ZLoadingDialog loaddialog;
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;
    String fileName = "";
    /**
     * Session token read from preferences in onCreate; it is added to every request map in this
     * screen, as an empty string if none is stored.
     */
    String token;

    /**
     * Form values copied from the views only when the save button is pressed. f_class is written
     * solely by the two radio listeners, so it stays "" if neither option was ever checked.
     */
    String f_title = "", f_content = "", fileidcollection = "", f_money = "", f_class = "", picList = "",
            village_id = "", village_title = "", f_id = "";

    boolean doSumit = false;

    /**
     * file_id remembers which photo a pending delete refers to until its reply arrives; ff_date
     * holds the date text taken at save time.
     */
    String file_id = "", ff_date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomespending_layout);
        // Binding must come before eventView, because every listener there is attached to a field
        // that ButterKnife fills in.
        ButterKnife.bind(this);
        context = this;
        // eventView runs before the entry is fetched, so when messageData later checks a radio
        // button, the listeners already exist and set f_class to match.
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            f_id = intent.getStringExtra("f_id");
        } else {
            backBtn.callOnClick();
        }
        token = SharedPreferences.getInstance().getString("ui_token", "");
        loaddialog = new ZLoadingDialog(context);
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5)  // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();
        try {
            // A missing f_id or "0" means a new entry and nothing is fetched; any other value
            // loads that entry through getViewThread.
            if (!(f_id == null || "0".equals(f_id))) {

                getViewThread();
            }
        } catch (Exception e) {

        }

        topTitle.setText("收入支出");


    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The two listeners keep type1 and type2 mutually exclusive and map them to f_class "1"
        // and "2". Unchecking the other button fires its listener with false, which changes
        // nothing.
        type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    type2.setChecked(false);
                    f_class = "1";
                }
            }
        });
        type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    type1.setChecked(false);
                    f_class = "2";
                }
            }
        });
        // Before any photo exists, dataPhoto is seeded by passing an empty map through
        // picDataListAdd, and the grid is built from that result.
        Map<String, String> map = new HashMap<>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);

        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View view) {
                // The tile's tag decides the action: the photo button opens the camera or gallery
                // chooser only when the tag is "0", and the close button starts a server delete
                // only when it is not "0".
                String f_id = view.getTag().toString();
                switch (view.getId()) {
                    case R.id.photoBtn:
                        if ("0".equals(f_id)) {
                            openDialog();
                        }
                        break;
                    case R.id.closeBtn:
                        if (!"0".equals(f_id)) {
                            //删除

                            delThread(f_id);
                        }
                        break;
                }
            }
        });
        picGridview.setAdapter(photoAdapter);
        picGridview.setNumColumns(3);
        // Three equal columns: if Utils.widthApp returns 1080, each column is 1080 / 3 = 360
        // pixels, and integer division drops any remainder, so 1081 also gives 360.
        int columnWidth = Utils.widthApp(context) / 3;//工具类获得屏幕的宽度
        picGridview.setColumnWidth(columnWidth);//设置GridView组件的列宽
        // The picker offers year, month, day, hour and minute within five years either way, but
        // only the date part is kept in the field.
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                        DateFormat df = new DateFormat();
                        // Formats the chosen Date as a four-digit year, two-digit month and
                        // two-digit day joined by hyphens; hour and minute are dropped.
                        time.setText(DateFormat.format("yyyy-MM-dd", date));
                    }
                });
                //显示
                dialog.show();
            }
        });
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the form into the fields first, so sendSaveFinanceThread reads the values
                // exactly as they are at this click.
                f_title = pepoleEdit.getText().toString();
                f_content = contentEdit.getText().toString();
                f_money = moneyEdit.getText().toString();
                ff_date = time.getText().toString();
                // Checks run in order: title, description, amount present, amount numeric. The
                // first failure shows a dialog and stops the save. The date and the income or
                // expense choice are not checked, so they are sent as they stand, possibly empty.
                if (TextUtils.isEmpty(f_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入收入支出项目!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(f_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入说明!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(f_money)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入金额!", "确定", "", null);
                    return;
                } else if (!Tools.isNumeric(f_money)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入正确类型金额!", "确定", "", null);
                    return;
                }


                // Photo ids are gathered from dataPhoto only now, so uploads and deletes made
                // before the click are reflected in what is saved.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                sendSaveFinanceThread();
            }
        });
    }

    /**
     * Shared across the photo flow: set when the camera or gallery is launched, replaced in
     * onActivityResult by the local copy, then read by getUploadThread to find the file to send.
     */
    Uri imageUri;

    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View root = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView cancleTxt = (TextView) root.findViewById(R.id.close);//取消
        TextView cameraBtn = (TextView) root.findViewById(R.id.tv_camera);//相机
        TextView photoBtn = (TextView) root.findViewById(R.id.tv_xiangce);//相册

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);

        cancleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When applyWritePermission returns false the camera opens at once. Otherwise
                // opening is left to onRequestPermissionsResult, which handles request code 1 by
                // calling openTakePhoto.
                if (!cameraTool.applyWritePermission(IncomespendingActivity.this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            }
        });
        photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!cameraTool.applyWritePermission(IncomespendingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }
        });

        //调整dialog背景大小
        root.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        // Sizes the chooser to 75% of the app width and its content to at least 23% of the app
        // height. For example, 1080 by 1920 gives a width of 810 and a minimum height of 441,
        // since the casts truncate 441.6.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    private void openTakePhoto() {
        String state = Environment.getExternalStorageState(); //拿到sdcard是否可用的状态码
        // The camera is only launched when external storage reports mounted; otherwise a toast is
        // shown and no MediaStore row is created.
        if (state.equals(Environment.MEDIA_MOUNTED)) {  //如果sdcard可用
            //用于保存调用相机拍照后所生成的文件
            ContentValues values = new ContentValues();
            // Inserts an empty MediaStore image row so the camera has a content URI to write the
            // photo into. Case 9 reads it back on success and deletes it on cancel.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                //跳转到调用系统相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                // Request code 9 routes the camera result to the first case of onActivityResult.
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
        // A MediaStore row is also inserted here, although the picker returns its own URI; case 11
        // deletes this row before reading the result.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        //跳转到调用系统图库
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        // Request code 11 routes the gallery result to the system-album case of onActivityResult.
        startActivityForResult(intent, 11);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 1 and 2 open the camera or gallery directly once granted. Codes 3 and 4 go on to
        // request the camera (code 1) or storage-read (code 2) permission, so a grant can lead to
        // a second request before anything opens.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if (!cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }
        } else {
            // On denial only a toast is shown; codes 3 and 4 share the same save-permission
            // message.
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
        Bitmap bmp = null;
        switch (requestCode) {
            case 9://相机
                if (resultCode == RESULT_OK) {
                    try {
                        // Reads the photo the camera wrote into the MediaStore row, then repoints
                        // imageUri at a local file and saves the bitmap there. Reassigning first
                        // matters because getUploadThread uploads whatever imageUri points to.
                        bmp = Tools.getBitmapFormUri(imageUri, context);
                        imageUri = FileTools.takePicRootDir(context);
                        Tools.saveFile(bmp, MiPictureHelper.getRealFilePath(context, imageUri));

                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (imageUri != null) {
                    // A cancelled capture still leaves the empty row inserted by openTakePhoto, so
                    // it is removed here.
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            // Code 10 takes imageUri as already set, converting a URI that contains the marker
            // checked here into a MediaStore content URI built from its real file path before
            // uploading.
            case 10:
                if (resultCode == RESULT_OK) {
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    }
                    getUploadThread();
                }
                break;
            case 11://系统相册
                if (imageUri != null) {
                    // Deletes the placeholder row from choosePhoto on every return, including a
                    // cancel, before the picked image is used.
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();

                    Uri uri = data.getData();
                    try {
                        // The picked image is decoded and rewritten to a local file, and imageUri
                        // is switched to that file before the upload, just as in the camera case.
                        bmp = Tools.getBitmapFormUri(uri, context);
                        imageUri = FileTools.takePicRootDir(context);
                        Tools.saveFile(bmp, MiPictureHelper.getRealFilePath(context, imageUri));

                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {

                    // The cropped output replaces imageUri; any URI containing the checked marker
                    // is turned into a content URI via its file path before uploading. On a crop
                    // error, UCrop.getError is called and nothing is uploaded.
                    imageUri = UCrop.getOutput(data);
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }

                break;
        }
    }

    private void startPhotoZoom(int type, Uri uri) {
        // Crops the current imageUri field into a cache file at a fixed 4:3 ratio with the bottom
        // controls hidden; the result returns under UCrop.REQUEST_CROP.
        Uri img = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, img);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.withAspectRatio(4, 3);//裁剪的比例
        options.setHideBottomControls(true);//底部裁剪隐藏
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Created with the no-argument Handler constructor, which binds to the looper of the thread
     * building the Activity, so replies are handled on the UI thread. The loading dialog shown by
     * getUploadThread is closed here whatever the status.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loaddialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String info = bundle.getString("msg");
            if ("0".equals(status)) {
                String result = bundle.getString("data");
                getDataUpload(result);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Uploads the file behind imageUri together with the token. If the resolved path no longer
     * exists, the loading dialog is closed and no request is sent, so no grid entry is added.
     */
    public void getUploadThread() {
        loaddialog.show();
        String url = AppHttpOpenUrl.getUrl("Yeweihuioafinancial/upload");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        HashMap<String, String> mHashMap = AppHttpOpenUrl.setHashMap(map);
        File tempFile = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!tempFile.exists()) {
            loaddialog.dismiss();
            return;
        }
        UtilTools.doThead(mHandleUpload, url, mHashMap, tempFile);
    }


    /**
     * Parses the upload reply. Only a JSON "status" of "0" adds a tile, built from the returned
     * "id" and "httpurl"; a reply that is not valid JSON is caught and leaves the grid unchanged.
     */
    private void getDataUpload(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                Map<String, String> map = new HashMap<>();
                map.put("id", jsonObject.getString("id"));
                map.put("top_pic", jsonObject.getString("httpurl"));
                // Marks the new tile as removable; entries loaded by messageData are given the
                // same "1".
                map.put("is_delete", "1");
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
                // The adapter is given the list returned by picDataListAdd and reattached, with
                // the grid's three-column layout and width set again.
                photoAdapter.setData(dataPhoto);
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                int columnWidth = Utils.widthApp(context) / 3;//工具类获得屏幕的宽度
                picGridview.setColumnWidth(columnWidth);//设置GridView组件的列宽

            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends every form field plus the gathered photo ids. f_id is "0" or the loaded id, so the
     * same "update" call serves both a new and an existing entry.
     */
    private void sendSaveFinanceThread() {
        String url = AppHttpOpenUrl.getUrl("Yeweihuioafinancial/update");
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("village_id", village_id);
        mHashMap.put("f_id", f_id + "");
        mHashMap.put("f_title", f_title);
        mHashMap.put("f_money", f_money);
        mHashMap.put("f_content", f_content);
        mHashMap.put("f_class", f_class);
        mHashMap.put("f_time", ff_date);
        mHashMap.put("fileidcollection", fileidcollection + "");
        mHashMap.put("token", token);
        mHashMap = AppHttpOpenUrl.setHashMap(mHashMap);
        // Passes true to UtilTools.setDoLoop right before this request is sent; it is the only
        // call in this screen that does so.
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleFinanceSave, url, mHashMap);
        // The dialog is shown after the request is dispatched; mHandleFinanceSave dismisses it on
        // either outcome.
        loaddialog.show();
    }

    Handler mHandleFinanceSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loaddialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String info = bundle.getString("msg");
            if ("0".equals(status)) {
                String result = bundle.getString("data");
                saveReturnFinanceData(result);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Success needs both the bundle status and the JSON "status" to be "0". The screen then
     * finishes; otherwise the server's "msg" is shown and the form stays open for another try.
     */
    private void saveReturnFinanceData(String result) {//返回解析
        if (TextUtils.isEmpty(result)) {//判断是否为空
            Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(result);//转换为json格式
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                RxToast.showToast("发布成功");
                finish();
            } else {
                RxToast.showToast(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * doSumit blocks a second delete while one is pending, and the wait toast is shown instead.
     * The flag is cleared in mHandleDel whenever a reply arrives.
     */
    private void delThread(String activity_id) {
        loaddialog.show();
        String url = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> map = new HashMap<>();
        map.put("f_id", activity_id);
        map.put("token", token);
        HashMap<String, String> mHashMap = AppHttpOpenUrl.setHashMap(map);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        // The id is kept in a field because delData runs later from the handler and needs it to
        // know which tile to drop.
        file_id = activity_id;
        UtilTools.doThead(mHandleDel, url, mHashMap);
    }

    /**
     * Clears doSumit on both outcomes, so a failed delete does not block later deletes.
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loaddialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String info = bundle.getString("msg");
            if ("0".equals(status)) {
                String result = bundle.getString("data");
                delData(result);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };


    private void delData(String result) {

        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike the other parsers, no JSON status is read here: any non-empty reply with bundle
        // status "0" removes the tile whose id matches file_id.
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the stored entry for this village and f_id; the reply is handled by mHandle, and no
     * loading dialog is shown for it.
     */
    private void getViewThread() {
        String url = AppHttpOpenUrl.getUrl("Yeweihuioafinancial/view");
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("village_id", village_id);
        mHashMap.put("f_id", f_id + "");
        mHashMap.put("token", token);
        mHashMap = AppHttpOpenUrl.setHashMap(mHashMap);
        UtilTools.doThead(mHandle, url, mHashMap);
    }

    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String info = bundle.getString("msg");
            if ("0".equals(status)) {
                String result = bundle.getString("data");
                messageData(result);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }

    };

    /**
     * Expects "result.vo" for the form fields and "result.piclist2" for the photos; any missing
     * key or parse error ends in the catch below with a failure toast.
     */
    private void messageData(String result) {


        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(result);//转换为json格式
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                JSONObject jsonObject_result = jsonObject.getJSONObject("result");
                JSONObject jsonObject_vo = jsonObject_result.getJSONObject("vo");//通过result的key值获取vo的jsonobject
                pepoleEdit.setText(jsonObject_vo.getString("f_title"));
                // Only an f_class of "1" selects the first option; every other value, including a
                // missing one, selects the second. The radio listeners then set f_class to match.
                if ("1".equals(jsonObject_vo.getString("f_class"))) {
                    type1.setChecked(true);
                    type2.setChecked(false);
                } else {
                    type1.setChecked(false);
                    type2.setChecked(true);
                }
                contentEdit.setText(jsonObject_vo.getString("f_content"));
                moneyEdit.setText(jsonObject_vo.getString("f_money"));
                // dateUtils.getDateToString is called on the stored f_time with a year-month-day
                // pattern, so the field shows the same format the picker writes.
                time.setText(dateUtils.getDateToString(jsonObject_vo.getString("f_time"), "yyyy-MM-dd"));
                //图片列表
                JSONObject jsonObjectPic2 = jsonObject_result.getJSONObject("piclist2");
                // The count arrives as a string and is parsed with Integer.parseInt. A non-numeric
                // value throws and ends in the catch, and with a count of "0" the grid keeps the
                // list built in eventView.
                if (Integer.parseInt(jsonObjectPic2.getString("count")) > 0) {
                    JSONArray jsonArray = jsonObjectPic2.getJSONArray("list");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        Map<String, String> map = new HashMap<>();
                        map.put("id", jsonObject1.getString("f_id"));
                        map.put("top_pic", jsonObject1.getString("httpurl"));
                        map.put("is_delete", "1");
                        dataPhoto.add(map);
                    }
                    // After the loaded photos are appended after the existing entries, an empty
                    // map goes through picDataListAdd, as in eventView, before the adapter is
                    // refreshed.
                    Map<String, String> map = new HashMap<>();
                    dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
                    photoAdapter.setData(dataPhoto);
                    picGridview.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                    picGridview.setNumColumns(3);
                    int columnWidth = Utils.widthApp(context) / 3;//工具类获得屏幕的宽度
                    picGridview.setColumnWidth(columnWidth);//设置GridView组件的列宽
                }
            } else {
                Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // The same failure toast covers malformed JSON, missing keys and a non-numeric photo
            // count.
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        }

    }
}
