/*
 * Lets the user edit one existing record on a form. It fetches the record from the "Chapter/view"
 * service, fills the text fields, the type radio buttons and a three-column photo grid, and sends
 * the edited values back to "Chapter/update". Photos are added by camera, cropped with UCrop
 * first, or by gallery pick. They are uploaded one at a time to "Chapter/upload" and removed
 * through "File/fileDelete". Each network call goes through UtilTools.doThead with one of four
 * Handlers, whose message bundle carries "status", "msg" and "data"; a status of "0" routes the
 * data to the matching parse method. Loading, upload and delete all change the shared photo list
 * dataPhoto, and its ids are collected into fileidcollection at save time.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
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
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.MiPictureHelper;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request codes used by the shown calls: 9 for the camera shot, 11 for the gallery pick and
 * UCrop.REQUEST_CROP for the crop result. Permission codes are 1 for camera and 2 for read
 * storage, with 3 and 4 for write storage ahead of the camera or gallery.
 */
public class EditYeweihiOkManageChapterActivity extends Activity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.pepole_edit)
    EditText pepoleEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.time)
    EditText time;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.pic_gridview)
    GridView picGridview;

    CameraTool cameraTool;
    /**
     * Form values. Only the radio listeners set c_type, and the save button refreshes the other
     * c_* fields from the inputs. picList keeps the raw piclist text from the view response.
     */
    String village_id = "", village_title = "", c_id = "", c_type = "", c_title = "", c_content = "", c_time = "", picList = "", fileidcollection = "", c_pepole = "", token;

    Context context;
    /**
     * Shared loading dialog, shown by the upload, save and delete calls and dismissed by their
     * handlers.
     */
    ZLoadingDialog dialog;

    /**
     * Photo entries shown by the grid. Each map uses the keys "id", "top_pic" and "is_delete", and
     * the adapter is built on this same list.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    boolean boolCamera = false, boolPhoto = false;
    int doOpen = 1;
    /**
     * Image currently being handled: the camera output entry, the picked gallery image or the
     * cropped result. startPhotoZoom and getUploadThread read it.
     */
    Uri imageUri;
    /**
     * True while a delete request is in flight; delThread refuses a second delete until mHandleDel
     * resets it.
     */
    boolean doSumit = false;
    String file_id = "";
    PhotoAdapter photoAdapter;

    /**
     * Receives the record load result. It hides the loading state first, then either fills the
     * form or shows the error view, whose button retries the load.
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
                viewChapterInfo(data);
            } else {
                emptyLayout.showError(R.drawable.ic_error,message);
            }
        }
    };

    /**
     * Upload result. The loading dialog is dismissed whatever the outcome, and only a "0" status
     * reaches getDataUpload.
     */
    Handler mHandleUpload = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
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
     * Save result from Chapter/update, handed to saveReturnChapterData when the status is "0".
     */
    Handler mHandleChapter = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                saveReturnChapterData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Delete result. doSumit is cleared on both paths, so another photo can be deleted afterwards.
     */
    Handler mHandleDel = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_chapter_layout);
        ButterKnife.bind(this);
        context = this;
        // Listeners and the photo adapter are set up before the extras are read. They use
        // village_id and c_id only later, when a request is sent.
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            c_id = intent.getStringExtra("c_id");
        } else {
            // Without an intent, the back button's handler is run, which finishes the activity.
            backBtn.callOnClick();
        }
        // Session token sent with every request from this screen.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();//初始化
        // The error view's button repeats the load, so a failed fetch can be retried without
        // leaving the screen.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getChapterViewThread();
            }
        });
        // The loading state stays until mHandle receives the response.
        emptyLayout.showLoading();
        getChapterViewThread();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The two radio listeners keep the buttons exclusive and map them to the server type:
        // type1 gives c_type "2" and type2 gives "1". Checking a button from code also fires its
        // listener when the state changes, which is how the loaded record sets c_type.
        type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    type2.setChecked(false);
                    c_type = "2";
                }
            }
        });
        type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    type1.setChecked(false);
                    c_type = "1";
                }
            }
        });
        // Seeds the photo list with an empty map through ParentBusiness.picDataListAdd before the
        // adapter is built on the same list.
        Map<String, String> dataMap = new HashMap<>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, dataMap);
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View itemView) {
                // The view tag decides the action. On the photo button, a tag of "0" opens the
                // source picker. On the close button, any tag other than "0" is treated as the
                // file id to delete.
                String s = itemView.getTag().toString();
                int id = itemView.getId();
                switch (id) {
                    case R.id.photoBtn:
                        if ("0".equals(s)) {
                            openDialog();
                        }
                        break;
                    case R.id.closeBtn:
                        if (!"0".equals(s)) {
                            // delThread keeps it in file_id so that delData removes the matching
                            // entry once the delete response arrives.
                            delThread(s);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        picGridview.setAdapter(photoAdapter);
        picGridview.setNumColumns(3);
        // Three columns, each a third of the app width reported by Utils.widthApp.
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local dialog shadows the loading-dialog field inside this listener.
                DatePickDialog dialog = new DatePickDialog(context);
                //设置上下年分限制
                dialog.setYearLimt(5);
                //设置标题
                dialog.setTitle("选择时间");
                //设置类型
                dialog.setType(DateType.TYPE_ALL);
                //设置消息体的显示格式，日期格式
                dialog.setMessageFormat("yyyy-MM-dd");
                //设置选择回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        // The picked date is written as Date.toString() text, and the save button
                        // later reads this text as c_time.
                        time.setText(date.toString());
                    }
                });
                //显示
                dialog.show();
            }
        });
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read fresh from the inputs on every press and checked in the order
                // title, person, content, date. The first empty one shows a prompt and stops the
                // save.
                c_title = titleEdit.getText().toString();
                c_pepole = pepoleEdit.getText().toString();
                c_time = time.getText().toString();
                c_content = contentEdit.getText().toString();
                if (TextUtils.isEmpty(c_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入用章项目!", "确定", "", null);
                    return;
                } else if (TextUtils.isEmpty(c_pepole)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入用章人员!", "确定", "", null);
                    return;
                } else if (TextUtils.isEmpty(c_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入说明!", "确定", "", null);
                    return;
                } else if (TextUtils.isEmpty(c_time)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择日期!", "确定", "", null);
                    return;
                } else {
                    // Ids of the current photos are collected only after all checks pass, just
                    // before the update request.
                    fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                }
                sendSaveChapterThread();
            }
        });
    }

    /**
     * Starts the record fetch, both on create and from the error view's retry button; the answer
     * arrives in mHandle.
     */
    private void getChapterViewThread() {
        String service = "Chapter/view";
        String url = AppHttpOpenUrl.getUrl(service);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("village_id", village_id);
        dataMap.put("c_id", c_id);
        dataMap.put("token", token);
        HashMap<String, String> paramsMap = AppHttpOpenUrl.setHashMap(dataMap);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url, paramsMap);
    }

    /**
     * Fills the form from the "vo" object in the response. An empty payload shows the error icon
     * with a message. Any parse failure is caught silently, so fields set before the failure stay
     * filled.
     */
    private void viewChapterInfo(String dataJson) {
        if (TextUtils.isEmpty(dataJson)) {
            emptyLayout.showLoading(R.drawable.ic_error, "错误成员");
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(dataJson);
                jsonObject = jsonObject.getJSONObject("vo");
                titleEdit.setText(jsonObject.getString("c_title"));//c_title
                pepoleEdit.setText(jsonObject.getString("c_pepole"));//c_pepole
                contentEdit.setText(jsonObject.getString("c_content"));//c_content
                // The server time is converted with the "yyyy-MM-dd" pattern before it is shown.
                String dateOfData = dateUtils.getDateToString(jsonObject.getString("c_time"), "yyyy-MM-dd");
                time.setText(dateOfData);//c_time
                // Type "1" checks type2, whose listener sets c_type back to "1". Any other value
                // checks type1, which sets c_type to "2".
                String type = jsonObject.getString("c_type");//c_type
                if ("1".equals(type)) {
                    type2.setChecked(true);
                } else {
                    type1.setChecked(true);
                }
                // The piclist array is kept once as raw text and then walked below. Each server
                // file becomes a grid entry, with its id from f_id and its picture from file_url,
                // added through picDataListAdd.
                picList = jsonObject.getString("piclist");

                JSONArray piclist = jsonObject.getJSONArray("piclist");
                for (int i = 0; i < piclist.size(); i++) {
                    JSONObject jsonObject1 = piclist.getJSONObject(i);
                    Map<String, String> dataMap = new HashMap<>();
                    dataMap.put("id", jsonObject1.getString("f_id"));
                    dataMap.put("top_pic", jsonObject1.getString("file_url"));
                    dataMap.put("is_delete", "1");
                    dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, dataMap);
                }
                photoAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Builds the camera/gallery chooser dialog at 75% of the app width and at least 23% of its
     * height. Tapping outside it cancels it.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.camera_dialog, null);//得到加载的view
        TextView close = (TextView) v.findViewById(R.id.close);//获取关闭事件
        TextView tv_camera = (TextView) v.findViewById(R.id.tv_camera);//照相
        TextView tv_xiangce = (TextView) v.findViewById(R.id.tv_xiangce);//相册
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true); //点击外部取消

        //关闭
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //照相
        tv_camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Permissions are asked one at a time: write storage first (code 3), then camera
                // (code 1). A true result from applyWritePermission is treated as a pending
                // request, so the flow stops here and onRequestPermissionsResult continues it.
                boolean boolPermission = cameraTool.applyWritePermission(EditYeweihiOkManageChapterActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        3);
                if (boolPermission) {
                    return;
                }
                boolPermission = cameraTool.applyWritePermission(EditYeweihiOkManageChapterActivity.this,
                        Manifest.permission.CAMERA,
                        1);
                if (boolPermission) {
                    return;
                }
                openTakePhoto();
            }
        });
        //相册
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Same chain for the gallery: write storage (code 4), then read storage (code 2),
                // then the picker.
                boolean boolPermission = cameraTool.applyWritePermission(EditYeweihiOkManageChapterActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        4);
                if (boolPermission) {
                    return;
                }
                boolPermission = cameraTool.applyWritePermission(EditYeweihiOkManageChapterActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        2);
                if(boolPermission){
                    return;
                }
                choosePhoto();
            }
        });
        v.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));//设置高度
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (Utils.widthApp(context) * 0.75f); //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();//显示
    }

    /**
     * Creates an empty MediaStore image entry named after the current time in milliseconds and
     * keeps its URI in imageUri. It then asks the camera app to write the photo there, and the
     * result returns with request code 9. If no camera app is found, the exception is only
     * printed.
     */
    private void openTakePhoto() {
        String state = Environment.getExternalStorageState(); //拿到sdcard是否可用的状态码
        // Without mounted external storage, only a toast is shown.
        if (state.equals(Environment.MEDIA_MOUNTED)) {   //如果可用
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, new Date().getTime() + ".jpg");
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            imageUri = uri;
            try {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, 9);//跳转到相机Activity
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system image picker. The chosen image comes back with request code 11 and is
     * uploaded without cropping.
     */
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");//相片类型
        startActivityForResult(intent, 11);
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted result either opens the target directly (codes 1 and 2) or asks for the next
        // permission in the chain (codes 3 and 4). In the second case it opens the camera or
        // picker once nothing more is pending. A denial shows a toast for the code that was
        // refused.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            if(requestCode==1){
                openTakePhoto();
            }else if(requestCode==2){
                choosePhoto();
            }else if(requestCode==3){
                boolean boolPermission = cameraTool.applyWritePermission(EditYeweihiOkManageChapterActivity.this,
                        Manifest.permission.CAMERA,
                        1);
                if (!boolPermission) {
                    openTakePhoto();
                }
            }else if(requestCode==4){
                boolean boolPermission = cameraTool.applyWritePermission(EditYeweihiOkManageChapterActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        2);
                if (!boolPermission) {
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
            }else if (requestCode == 4) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }
        }
    }

    /**
     * 拍照、相册、裁剪完成后的回调事件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Camera shots go to cropping first. Gallery picks and crop results go straight to upload,
        // each using the URI left in imageUri.
        switch (requestCode) {
            case 9://相机的standard
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Any exception while starting the crop is swallowed, so nothing is
                        // uploaded for that shot.
                        startPhotoZoom(500);
                    } catch (Exception e) {

                    }
                }
                break;
            case 10: //截图
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 11://相册回调
                if (resultCode == RESULT_OK){
                    // The picked image's content URI replaces imageUri before the upload.
                    imageUri = data.getData();
                    getUploadThread();
                }

                break;
            case UCrop.REQUEST_CROP: //图片裁剪回调
                if (resultCode == RESULT_OK) {
                    Uri resultUri = UCrop.getOutput(data);
                    // The crop output URI becomes imageUri. When its text contains the marker
                    // checked below, it is turned into a MediaStore content URI through the file's
                    // real path.
                    imageUri = resultUri;
                    String path = resultUri.toString();
                    if (path.contains("com.miui.gallery.open")) {
                        String imagePath = PathUtils.getRealFilePath(context, resultUri);
                        File file = new File(imagePath);
                        Uri uri = PathUtils.getImageContentUri(context, file);//照片的uri
                        imageUri = uri;
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Throwable cropError = UCrop.getError(data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪
     */
    private void startPhotoZoom(int picQuality) {
        // Crop output always goes to the same file in the cache directory, so each crop replaces
        // the previous one. Scale and rotate gestures are allowed, the frame is fixed at 4:3 and
        // the bottom controls are hidden. The result returns through UCrop.REQUEST_CROP.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.withAspectRatio(4, 3);//设置比例，比如1:1,16:9等
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Uploads the file behind imageUri together with village_id and token. MiPictureHelper
     * resolves the URI to a file path, and if no file exists there the loading dialog is closed
     * and nothing is sent.
     */
    public void getUploadThread() {
        dialog.show();
        String service = "Chapter/upload";
        String url = AppHttpOpenUrl.getUrl(service);
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("village_id", village_id);
        stringMap.put("token", token);
        HashMap<String, String> paramsMap = AppHttpOpenUrl.setHashMap(stringMap);
        String pathStr = MiPictureHelper.getRealFilePath(context, imageUri);
        File file = new File(pathStr);
        if (!file.exists()) {
            dialog.dismiss();
            return;
        }
        UtilTools.doThead(mHandleUpload, url, paramsMap, new File(pathStr));
    }

    /**
     * The response carries its own status, and only "0" adds the new file to the grid, with its id
     * and httpurl as the picture. The returned list is handed to the adapter and reattached, with
     * the columns set as in eventView. Parse errors are ignored.
     */
    private void getDataUpload(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject json = JSONObject.parseObject(dataStr);
                String status = json.getString("status");
                if ("0".equals(status)) {
                    Map<String, String> itemDate = new HashMap<>();
                    itemDate.put("id", json.getString("id"));
                    itemDate.put("top_pic", json.getString("httpurl"));
                    itemDate.put("is_delete", "1");
                    dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, itemDate);
                    photoAdapter.setData(dataPhoto);
                    picGridview.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                    picGridview.setNumColumns(3);
                    picGridview.setColumnWidth(Utils.widthApp(context) / 3);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends every form field, the collected file ids and the token to Chapter/update; c_id selects
     * the record being edited.
     */
    private void sendSaveChapterThread() {
        dialog.show();
        String service = "Chapter/update";
        String url = AppHttpOpenUrl.getUrl(service);
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("village_id", village_id);
        stringMap.put("c_id", c_id);
        stringMap.put("c_title", c_title);
        stringMap.put("c_content", c_content);
        stringMap.put("c_type", c_type);
        stringMap.put("c_pepole", c_pepole);
        stringMap.put("c_time", c_time);
        stringMap.put("fileidcollection", fileidcollection);
        stringMap.put("token", token);
        HashMap<String, String> paramsMap = AppHttpOpenUrl.setHashMap(stringMap);
        UtilTools.doThead(mHandleChapter, url, paramsMap);
    }

    private void saveReturnChapterData(String dataStr) {
        // Empty data, a status other than "0" and a parse error all end in the same toast.
        if (TextUtils.isEmpty(dataStr)) {
            Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject json = JSON.parseObject(dataStr);
                String status = json.getString("status");
                // Only status "0" shows the success dialog, and confirming it closes the screen.
                // Any other status shows a toast.
                if ("0".equals(status)) {
                    DialogUtils.showMyDialog(context, "提示", "修改成功!", "确定", "", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            finish();
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    });
                } else {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Deletes one uploaded file by id. Only one delete runs at a time: while doSumit is true, a
     * second tap only shows a wait toast.
     */
    private void delThread(String main_f_id) {
        dialog.show();
        String service = "File/fileDelete";
        String url = AppHttpOpenUrl.getUrl(service);
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("f_id", main_f_id);
        stringMap.put("token", token);
        HashMap<String, String> paramsMap = AppHttpOpenUrl.setHashMap(stringMap);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        file_id = main_f_id;
        UtilTools.doThead(mHandleDel, url, paramsMap);
    }

    /**
     * Any non-empty response removes the entry matching file_id; the response content itself is
     * not inspected.
     */
    private void delData(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
            photoAdapter.notifyDataSetChanged();
        }
    }
}
