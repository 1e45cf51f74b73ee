/*
 * Runs a form for publishing a help request in one community, with title, content, contact name,
 * phone and cropped photos. onCreate reads the community id and login token, then asks the server
 * for base parameters. A photo is taken or picked, cropped with UCrop, uploaded, and added to
 * dataPhoto, which backs the grid; a photo's close button deletes it on the server. Submitting
 * checks the four text fields, collects the uploaded file ids and posts the form. Each request is
 * passed to UtilTools.doThead with its own Handler, which reads "status", "msg" and "data" from
 * the message bundle. Deletes and submits share the doSumit flag.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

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
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PhotoAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.custom.ScoreLoadMsgView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MutualHelpActivity extends BaseActivity {
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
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
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.tel_edit)
    EditText telEdit;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;

    /**
     * Set from the launching intent in onCreate and sent with both the base-parameter request and
     * the submit.
     */
    String village_id = "";
    String village_title = "";
    String content = "";
    ZLoadingDialog dialog;
    /**
     * Login token read from SharedPreferences under "ui_token", with "" when absent; every request
     * in this activity sends it.
     */
    String token;
    Context context;
    /**
     * Filled from dataPhoto only after all four fields pass the submit checks, so it holds the
     * photos present at that moment.
     */
    String fileidcollection = "";
    /**
     * True while a delete or submit request is outstanding; the second request is refused with a
     * toast until the matching handler resets it.
     */
    boolean doSumit = false;
    ScoreLoadMsgView scoreLoadMsgView;
    /**
     * One map per uploaded photo with keys "id", "top_pic" and "is_delete"; shared with
     * photoAdapter and read again when building fileidcollection.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    PhotoAdapter photoAdapter;
    CameraTool cameraTool;
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;
    /**
     * Holds the image currently in play: first an empty MediaStore row created for the camera or
     * album, then the picked image, then the UCrop output that getUploadThread uploads.
     */
    Uri imageUri;
    /**
     * Id of the photo being deleted, kept so delData knows which entry to drop once the server
     * replies.
     */
    String file_id = "";

    String nh_title = "";
    String nh_content = "";
    String nh_name = "";
    String nh_tel = "";
    /**
     * Receives the upload reply. On status "0" it leaves closing the loading dialog to
     * getDataUpload; on any other status it closes the dialog here and shows an error toast.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgStr = data.getString("msg");
            if ("0".equals(status)) {
                String result = data.getString("data");
                getDataUpload(result);
            } else {
                dialog.dismiss();
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Receives the delete reply. It closes the loading dialog and clears doSumit on both branches,
     * so a failed delete does not block later deletes or submits.
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgStr = data.getString("msg");
            if ("0".equals(status)) {
                String result = data.getString("data");
                delData(result);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Receives the submit reply and, like mHandleDel, always closes the dialog and clears doSumit
     * so the form can be submitted again after an error.
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgStr = data.getString("msg");
            if ("0".equals(status)) {
                String result = data.getString("data");
                saveData(result);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Receives the base-parameter reply. The empty layout is hidden whatever the status, and only
     * status "0" hands the payload to baseData.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgStr = data.getString("msg");
            if ("0".equals(status)) {
                String result = data.getString("data");
                baseData(result);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Binds the views, wires their listeners, reads the community id and token, builds the shared
     * loading dialog, then starts the base-parameter request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutual_help_layout);
        // Must run before eventView, which sets listeners and the adapter on the bound views;
        // context is assigned first because the adapter takes it.
        ButterKnife.bind(this);
        context = this;
        eventView();

        // getStringExtra returns null for a missing extra, which would replace the "" defaults.
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");//本社区编号
            village_title = intent.getStringExtra("village_title");//本社区名称
        }
        token = SharedPreferences.getInstance().getString("ui_token", "");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(0xFF888888)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();

        topTitle.setText("发布互助帮忙");

        scoreLoadMsgView = new ScoreLoadMsgView(context);

        // Runs last so the request carries the village_id and token read above.
        getBaseThread();
    }

    /**
     * Sets up the back button, the photo grid with its add and delete callbacks, and the submit
     * button's validation.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //图片GridView
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                // The tag is "0" on the add slot and a file id on uploaded photos, so the add slot
                // opens the chooser and only a real photo can be deleted.
                String fileId = v.getTag().toString();
                switch (v.getId()) {
                    case R.id.photoBtn:
                        if ("0".equals(fileId)) {
                            openDialog();
                        }
                        break;
                    case R.id.closeBtn:
                        if (!"0".equals(fileId)) {
                            delThread(fileId);
                        }
                        break;
                }
            }
        });
        picGridview.setAdapter(photoAdapter);
        picGridview.setNumColumns(3);
        // Each of the three columns gets a third of the app width, e.g. 1080 / 3 = 360 pixels.
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);

        //提交
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four fields are copied into the nh_ fields so saveThread can read them.
                nh_title = titleEdit.getText().toString();
                nh_content = contentEdit.getText().toString();
                nh_name = nameEdit.getText().toString();
                nh_tel = telEdit.getText().toString();

                // Checks run in form order and stop at the first empty field, so only one prompt
                // is shown per tap.
                if(TextUtils.isEmpty(nh_title)){
                    DialogUtils.showMyDialog(context, "提示", "请输入标题!", "确定", "", null);
                    return;
                }

                if(TextUtils.isEmpty(nh_content)){
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }

                if(TextUtils.isEmpty(nh_name)){
                    DialogUtils.showMyDialog(context, "提示", "请输入联系人!", "确定", "", null);
                    return;
                }

                if(TextUtils.isEmpty(nh_tel)){
                    DialogUtils.showMyDialog(context, "提示", "请输入手机号码!", "确定", "", null);
                    return;
                }

                // Collected after validation so a rejected tap leaves fileidcollection unchanged.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);

                saveThread();
            }
        });
    }

    /**
     * 打开相机和选择相册的窗口
     */
    private void openDialog() {
        // A local Dialog that hides the loading-dialog field inside this method; it offers close,
        // camera and album choices.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView close = (TextView) inflate.findViewById(R.id.close);//关闭窗口
        TextView camera = (TextView) inflate.findViewById(R.id.tv_camera);//打开相机
        TextView xiangce = (TextView) inflate.findViewById(R.id.tv_xiangce);//打开相册
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A false return is taken to mean the permission is already held. Write storage is
                // checked first with code 3, then camera with code 1, and the camera opens only
                // when neither needs a request; otherwise onRequestPermissionsResult continues the
                // chain.
                if (!cameraTool.applyWritePermission(MutualHelpActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)
                        && !cameraTool.applyWritePermission(MutualHelpActivity.this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            }
        });
        xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same chain for the album: write storage with code 4, then read storage with code
                // 2, before choosePhoto runs.
                if (!cameraTool.applyWritePermission(MutualHelpActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)
                        && !cameraTool.applyWritePermission(MutualHelpActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }
        });
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        // Minimum height is 23% of the app height and width 75% of the app width, e.g. a 1080 x
        // 1920 app gives 810 x 441 pixels.
        inflate.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        //获得window窗口的布局参数
        WindowManager.LayoutParams wlp = window.getAttributes();
        //设置窗口宽度为屏幕宽度的0.75
        wlp.width = (int) (Utils.widthApp(context) * 0.75f);
        //设置窗口高度为包裹内容
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //窗口居中
        wlp.gravity = Gravity.CENTER;

        //将属性设置给窗口
        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Creates an empty MediaStore image row and asks the camera to write into it, so the photo has
     * a content Uri before it is cropped.
     */
    private void openTakePhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ContentValues values = new ContentValues();
            // The Uri is kept in imageUri; onActivityResult deletes the row if the capture is
            // cancelled.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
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

    /**
     * 初始化相册选择
     */
    private void choosePhoto() {
        // Inserts an empty MediaStore row as imageUri as well; onActivityResult for request 11
        // deletes it before replacing imageUri with the picked image.
        ContentValues values = new ContentValues();
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    /**
     * Continues the permission chains started in openDialog, using the same request codes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result of cameraTool.resultPermission decides whether the next step runs or a denial
        // toast is shown.
        boolean b = cameraTool.resultPermission(requestCode, permissions, grantResults, this);
        if (b) {
            if (requestCode == 1) { //拍照权限--是--打开相机
                openTakePhoto();
            } else if (requestCode == 2) { //应用读取内存权限--是--打开相册
                choosePhoto();
            } else if (requestCode == 3) {
                // Write storage granted for the camera path, so the camera permission is checked
                // next with code 1 before opening the camera.
                if (!cameraTool.applyWritePermission(MutualHelpActivity.this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                // Write storage granted for the album path, so read storage is checked next with
                // code 2 before choosing a photo.
                if (!cameraTool.applyWritePermission(MutualHelpActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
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

    /**
     * Dispatches results from the camera (9), the album (11) and UCrop; both image sources feed
     * startPhotoZoom, and a successful crop starts the upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri originalUri;
        switch (requestCode) {
            case 9://打开相机拍照，并剪裁
                try {
                    // A cancelled capture deletes the placeholder row so no empty image stays in
                    // MediaStore; exceptions from cropping or deleting are swallowed.
                    if (resultCode == RESULT_OK) {
                        startPhotoZoom(500, imageUri);
                    } else if (imageUri != null) {
                        getContentResolver().delete(imageUri, null, null);
                    }
                } catch (Exception e) {

                }
                break;
            case 11://打开相册，并剪裁
                // The placeholder row is removed first whatever the result, since a picked image
                // never writes into it.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    // data.getData() is the picked image; it replaces imageUri because
                    // startPhotoZoom crops the image in the imageUri field.
                    originalUri = data.getData();//获得图片的uri
                    imageUri = originalUri;
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {

                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    // A crop output Uri containing "com.miui.gallery.open" is turned into a real
                    // file path and back into a MediaStore content Uri before uploading.
                    String uriStr = imageUri.toString();
                    if (uriStr.contains("com.miui.gallery.open")) {
                        File file = new File(PathUtils.getRealFilePath(context, imageUri));
                        imageUri = PathUtils.getImageContentUri(context, file);
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                }
        }
    }

    /**
     * 启动UCrop 剪裁功能
     */
    private void startPhotoZoom(int outputX, Uri uri) {
        // Crops imageUri into myCroppedImage.jpg in the cache directory, so each crop replaces the
        // previous output file. The 4:3 ratio and hidden bottom controls fix the crop shape, and
        // UCrop returns through REQUEST_CROP.
        Uri outImgUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, outImgUri);
        //设置UCrop各种属性
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.withAspectRatio(4f, 3f);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * 上传图片方法
     */
    public void getUploadThread() {
        // Opens the loading dialog, resolves imageUri to a file and uploads it with the token. A
        // missing file closes the dialog and stops with no message.
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("Neighborhelp/upload");
        HashMap<String, String> hashMapStr = new HashMap<>();
        hashMapStr.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(hashMapStr);
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            dialog.dismiss();
            return;
        }
        // This overload also takes the file; mHandleUpload receives the reply.
        UtilTools.doThead(mHandleUpload, url, hashMap, file);
    }

    /**
     * On reply status "0" adds the new photo, with its server id and "httpurl" as top_pic, to
     * dataPhoto and refreshes the grid; parse errors are ignored.
     */
    private void getDataUpload(String dataStr) {
        // The loading dialog opened by getUploadThread is closed here on success; mHandleUpload
        // closes it when the request fails.
        dialog.dismiss();
        if (TextUtils.isEmpty(dataStr)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(dataStr);
            if ("0".equals(jsonObject.getString("status"))) {
                Map<String, String> temp = new HashMap<>();
                temp.put("id", jsonObject.getString("id"));
                temp.put("top_pic", jsonObject.getString("httpurl"));
                temp.put("is_delete", "1");
                dataPhoto.add(temp);
                // The adapter is set again and given the updated list so the grid shows the new
                // entry.
                picGridview.setAdapter(photoAdapter);
                photoAdapter.setData(dataPhoto);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 删除方法
     */
    private void delThread(String fid) {
        // Asks the server to delete one uploaded file by id. The loading dialog opens before the
        // doSumit check.
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> hashMapStr = new HashMap<>();
        hashMapStr.put("f_id", fid);
        hashMapStr.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(hashMapStr);
        // doSumit is shared with saveThread, so a delete and a submit can never be in flight
        // together. It is cleared only in mHandleDel or mHandleSave, whatever the reply
        // status.
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
        } else {
            doSumit = true;
            file_id = fid;
            UtilTools.doThead(mHandleDel, url, hashMap);
        }
    }

    /**
     * Drops the deleted photo from the grid once the server has replied with data.
     */
    private void delData(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // dataPhoto is replaced by the list that ParentBusiness.picDataListDel returns for
        // file_id, then the adapter is told its data changed.
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 提交方法
     */
    private void saveThread() {
        // Posts the form fields, village_id, the collected file ids and the token; the doSumit
        // check blocks a second submit while one is outstanding.
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("Neighborhelp/update");
        HashMap<String, String> hashMapStr = new HashMap<>();
        hashMapStr.put("nh_title", nh_title);
        hashMapStr.put("village_id", village_id);
        hashMapStr.put("nh_content", nh_content);
        hashMapStr.put("nh_name", nh_name);
        hashMapStr.put("nh_tel", nh_tel);
        hashMapStr.put("fileidcollection", fileidcollection);
        hashMapStr.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(hashMapStr);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
        } else {
            doSumit = true;
            UtilTools.doThead(mHandleSave, url, hashMap);
        }
    }

    /**
     * On status "0" shows any score reward, a success toast, and finishes; another status shows
     * the server's "msg", and a parse failure shows a generic error.
     */
    private void saveData(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject datajsonObject = JSON.parseObject(dataStr);
            if ("0".equals(datajsonObject.getString("status"))) {
                try {
                    // A score of "0" shows no reward view; a missing score gives null, which also
                    // differs from "0" and shows the view.
                    if(!"0".equals(datajsonObject.getString("score"))) {
                        scoreLoadMsgView.setBar_title("发布奖励");
                        scoreLoadMsgView.setTitle_tv(datajsonObject.getString("score") + "积分");
                        scoreLoadMsgView.show();
                    }
                } catch (Exception e) {
                }
                RxToast.showToast("发布成功！");
                // The score view is dismissed inside its own try, so an exception there cannot
                // stop finish() from running.
                try {
                    scoreLoadMsgView.dismiss();
                }catch (Exception e){

                }
                finish();
            } else {
                DialogUtils.showMyDialog(context, "提示", datajsonObject.getString("msg"), "确定", "", null);
            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }


    /**
     * 获取基本数据
     */
    private void getBaseThread() {
        // Fetches the community's parameters with village_id and token; unlike the other requests
        // it opens no loading dialog, and its reply hides the empty layout instead.
        String url = AppHttpOpenUrl.getUrl("Village/requestParametes");
        HashMap<String, String> hashMapStr = new HashMap<>();
        hashMapStr.put("village_id", village_id);
        hashMapStr.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(hashMapStr);
        UtilTools.doThead(mHandleBase, url, hashMap);
    }

    /**
     * Reads the community title and "neighborhoodtype" from "result", then calls typeShowDialogNew
     * with the label "互助帮忙", the community id and its title.
     */
    private void baseData(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject datajsonObject = JSON.parseObject(dataStr);
            if ("0".equals(datajsonObject.getString("status"))) {
                JSONObject jsonObject = datajsonObject.getJSONObject("result");
                // Overwrites the title passed in the intent with the one the server returns.
                village_title = jsonObject.getString("village_title");
                neighborhoodtypeString = jsonObject.getString("neighborhoodtype");
                JSONObject type = jsonObject.getJSONObject("pricerange");
                typeShowDialogNew(context, "互助帮忙", village_id, village_title);
            } else {
                // Any other status covers the form with a no-permission error.
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception e) {
            // Any parse failure covers the form with an error, so a broken reply leaves the form
            // unusable.
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }
}
