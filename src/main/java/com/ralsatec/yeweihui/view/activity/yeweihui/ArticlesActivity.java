/*
 * Screen for composing and publishing a community article, made of a title, body text and a grid
 * of attached pictures. Pictures come from the camera or the gallery after a chain of runtime
 * permission requests. Each one is re-saved to a local file and uploaded straight away, and each
 * successful upload adds an entry to dataPhoto. The close button on a grid cell sends a delete
 * request for that file id. Submitting checks the two text fields, gathers the ids in dataPhoto
 * and posts the article. All three network calls run through UtilTools.doThead and reply to a
 * Handler, which dismisses the shared loading dialog; doSumit stops a delete and a save from
 * overlapping.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PhotoAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.FileTools;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticlesActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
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
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    Context context;
    /**
     * Session token read from preferences in onCreate and sent with the upload, delete and save
     * requests.
     */
    String token;
    String article_title = "";
    String article_content = "";
    ZLoadingDialog dialog;
    String article_id = "";
    String village_id = "";
    /**
     * Built from dataPhoto by ParentBusiness.getFileCollection just before saving, not kept up to
     * date as pictures change.
     */
    String fileidcollection = "";
    /**
     * True while a delete or save request is in flight; both starters refuse a new request until
     * the matching Handler resets it, on success or failure.
     */
    boolean doSumit = false;
    PhotoAdapter photoAdapter;
    /**
     * Backing list of the picture grid; eventView seeds it with one empty map, and uploads and
     * deletes replace it with the list ParentBusiness returns.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;
    CameraTool cameraTool;
    /**
     * Current picture location: first the camera's MediaStore row or the gallery pick, then the
     * local copy that getUploadThread reads and uploads.
     */
    Uri imageUri;
    /**
     * Id of the picture being deleted, kept so delData can drop the matching entry once the server
     * answers.
     */
    String file_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles_input_layout);
        ButterKnife.bind(this);
        context = this;
        topTitle.setText("发布小区规约");
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // One loading dialog shared by upload, delete and save; each reply Handler dismisses it
        // when its message arrives.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();
        // Village the article is posted to, taken from the stored default village.
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        eventView();
    }

    /**
     * Wires the back button, the picture grid and the submit button; onCreate calls it once, after
     * the views are bound.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Map<String, String> map = new HashMap<>();
        // Seeds the list with one empty entry before any upload, so PhotoAdapter starts with a
        // non-empty list.
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View view) {
                // The adapter's tag decides the action: on the photo button "0" opens the picker,
                // and on the close button any other tag is taken as the file id to delete.
                String tag = view.getTag().toString();
                int viewId = view.getId();
                switch (viewId) {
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
        // Three equal columns of a third of Utils.widthApp each, so a width of 1080 gives 360 per
        // column.
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read again on each tap, and an empty title is reported before an
                // empty body; TextUtils.isEmpty does not trim, so text made only of spaces passes.
                article_title = titleEdit.getText().toString();
                article_content = contentEdit.getText().toString();
                if (TextUtils.isEmpty(article_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入标题!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(article_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }
                // Ids are collected at submit time, so the request reflects every upload and
                // delete made before the tap.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                saveThread();
            }
        });
    }

    private void openDialog() {
        // This local dialog shadows the loading-dialog field, so the dismiss calls in the
        // listeners below close only the picker.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView close = (TextView) view.findViewById(R.id.close);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_xiangce = (TextView) view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Camera path asks for storage (request 3), then the camera (request 1), then
                // calls openTakePhoto. A true result hands the next step to
                // onRequestPermissionsResult under that code; false moves straight on.
                if (!cameraTool.applyWritePermission(ArticlesActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if (!cameraTool.applyWritePermission(ArticlesActivity.this,
                            Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                }
            }
        });
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Gallery path follows the same pattern: storage (request 4), then read access
                // (request 2), then choosePhoto.
                if (!cameraTool.applyWritePermission(ArticlesActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(ArticlesActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }
            }
        });
        // Minimum height is 23% of Utils.heightApp and width is 75% of Utils.widthApp; for
        // example, 1920 gives 441 and 1080 gives 810.
        view.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * 打开摄像头拍照
     */
    private void openTakePhoto() {
        // An empty MediaStore row is inserted first so the camera app writes the shot there, and
        // the code 9 result reads it back through imageUri. Without mounted external storage, only
        // a toast is shown.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // If no camera app handles the intent, the exception is only logged and nothing
                // else happens.
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开相册选择图片
     */
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The result returns under code 11, with the picked item's Uri in data.getData().
        startActivityForResult(intent, 11);
    }

    /**
     * 请求权限返回
     * 1: 拍照, 2: 相册, 3: 拍照前的存储权限, 4: 选图前的存储权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When resultPermission reports a grant, codes 3 and 4 continue the chain to the second
        // permission, and codes 1 and 2 open the camera or the gallery. A refusal at any step only
        // shows a toast.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            switch (requestCode) {
                case 1:
                    openTakePhoto();
                    break;
                case 2:
                    choosePhoto();
                    break;
                case 3:
                    if (!cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                    break;
                case 4:
                    if (!cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (requestCode) {
                case 1:
                    RxToast.showToast("你禁止了拍照权限，无法进行拍照");
                    break;
                case 2:
                    RxToast.showToast("你禁止了查看相册权限，无法选择图片");
                    break;
                case 3:
                    RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
                    break;
                case 4:
                    RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 9: 拍照, 10: 裁剪, 11: 相册
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 uploads whatever imageUri already points to; codes 9 and 11 first copy the
        // picture into a new local file.
        switch (requestCode) {
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 9:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The bitmap must be read before the next line reassigns imageUri, because
                        // the same field holds first the source and then the target that
                        // getUploadThread uploads.
                        Bitmap bm = Tools.getBitmapFormUri(imageUri, ArticlesActivity.this);
                        Uri cropUri = imageUri = FileTools.takePicRootDir(ArticlesActivity.this);
                        Tools.saveFile(bm, MiPictureHelper.getRealFilePath(ArticlesActivity.this, cropUri));
                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    // Unlike the camera path, the source Uri comes from the returned intent rather
                    // than from the row inserted earlier.
                    imageUri = data.getData();
                    try {
                        Bitmap bm = Tools.getBitmapFormUri(imageUri, ArticlesActivity.this);
                        Uri cropUri = imageUri = FileTools.takePicRootDir(ArticlesActivity.this);
                        Tools.saveFile(bm, MiPictureHelper.getRealFilePath(ArticlesActivity.this, cropUri));
                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 调用系统的照片裁剪
     */
    private void startPhotoZoom(int size, Uri uri) {
        // Requests a square crop of size by size pixels into a fresh local file held in imageUri;
        // the result arrives as code 10, which uploads that file directly.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "false");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        imageUri = FileTools.takePicRootDir(context);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 10);
    }

    /**************************************************************************
     * 上传照片
     */
    public void getUploadThread() {
        // The loading dialog is shown first, then dismissed again if the local file behind
        // imageUri is missing, so a missing file ends the upload quietly.
        dialog.show();

        // url
        final String url = AppHttpOpenUrl.getUrl("Articles/upload");

        // 参数
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        final HashMap<String, String> mHashMap = AppHttpOpenUrl.setHashMap(map);
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            dialog.dismiss();
            return;
        }
        // The file and token are sent by UtilTools.doThead, and the reply is delivered to
        // mHandleUpload.
        UtilTools.doThead(mHandleUpload, url, mHashMap, file);
    }

    /***************************************************************************
     * 上传照片回调
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The reply is checked twice: the bundle's status must be "0" here, and the JSON in
            // data must carry its own status "0" in getDataUpload.
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getDataUpload(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };

    private void getDataUpload(String strData) {
        if (TextUtils.isEmpty(strData)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        try {
            // A successful payload supplies the file id and its httpurl. The adapter gets the
            // grown list and is reattached with its columns reset, so the new picture shows at
            // once. A malformed payload is swallowed by the empty catch and leaves the grid
            // unchanged.
            JSONObject jsonObject = JSONObject.parseObject(strData);
            String strStatus = jsonObject.getString("status");
            if ("0".equals(strStatus)) {
                Map<String, String> map = new HashMap<>();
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
     * 删除图片请求接口
     *
     * @param is_delete 要删除的文件id
     */
    private void delThread(String is_delete) {
        // f_id is the tag of the pressed close button.
        dialog.show();
        // url
        final String url = AppHttpOpenUrl.getUrl("File/fileDelete");
        // 参数
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("f_id", is_delete);
        map.put("token", token);
        final HashMap<String, String> mHashMap = AppHttpOpenUrl.setHashMap(map);
        // A delete or save already in flight blocks this request, and the toast asks the user to
        // wait.
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        // Remembered so delData removes exactly this entry after the server confirms the delete.
        file_id = is_delete;
        UtilTools.doThead(mHandleDel, url, mHashMap);
    }

    /**
     * 删除图片回调方法
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // doSumit is cleared on both branches, so later deletes and saves are allowed again.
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
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };

    private void delData(String strData) {
        // An empty data string counts as failure and leaves the list as it is; otherwise the entry
        // matching file_id is dropped and the grid is refreshed.
        if (TextUtils.isEmpty(strData)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }

    private void saveThread() {
        // Sends the title and body read by the submit listener, the village from preferences and
        // the picture ids gathered from dataPhoto.
        dialog.show();

        // url
        final String url = AppHttpOpenUrl.getUrl("Articles/update");

        // 参数
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("article_id", article_id);
        map.put("article_title", article_title);
        map.put("village_id", village_id);
        map.put("article_content", article_content);
        map.put("fileidcollection", fileidcollection);
        map.put("token", token);

        final HashMap<String, String> mHashMap = AppHttpOpenUrl.setHashMap(map);
        // Shares the doSumit guard with delThread, so a save cannot start while a delete is
        // pending, and a second tap on submit is refused.
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        UtilTools.doThead(mHandleSave, url, mHashMap);
    }

    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only a status of "0" counts as a reply worth reading; any other status keeps the
            // form open so it can be submitted again.
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                saveData(data);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };

    private void saveData(String strData) {
        // A non-empty data string means success, which shows a toast and closes the screen; an
        // empty one leaves the form in place.
        if (TextUtils.isEmpty(strData)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        RxToast.showToast("提交成功!");
        finish();
    }
}
