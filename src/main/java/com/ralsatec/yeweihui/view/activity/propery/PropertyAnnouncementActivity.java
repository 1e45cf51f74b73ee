/*
 * Lets a user edit and resubmit a property announcement for one village: a title, a body text and
 * a grid of attached pictures. When started with a ps_id, it first loads the existing text and
 * pictures. Each picture taken or picked is uploaded at once, and the returned id and URL join
 * dataPhoto, the list the grid adapter shows. Deleting a picture and saving share the doSumit
 * guard, so only one of them runs at a time. Network calls go through UtilTools.doThead and report
 * back on Handlers built on the main thread, which update the views; saving sends the collected
 * file ids with the text and closes the screen on success.
 */
package com.ralsatec.yeweihui.view.activity.propery;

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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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

public class PropertyAnnouncementActivity extends Activity {

    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;

    Context context;
    ZLoadingDialog dialog;
    CameraTool cameraTool;
    /**
     * Current picture location, reassigned along the way: first the MediaStore entry the camera
     * writes into or the item picked from the gallery, then the rescaled copy that getUploadThread
     * reads from disk.
     */
    Uri imageUri;
    String token;
    String village_id = "";
    String village_title = "";
    /**
     * Built from dataPhoto only when the save button passes validation, then sent unchanged by
     * saveThread.
     */
    String fileidcollection = "";
    /**
     * Shared guard for delete and save; set before a request starts and cleared when that
     * request's response arrives.
     */
    boolean doSumit = false;
    /**
     * Rows backing the picture grid; rows for uploaded or loaded pictures carry the keys id,
     * top_pic and is_delete. Every ParentBusiness helper call stores its return value back into
     * this field.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<Map<String, String>>();
    PhotoAdapter photoAdapter;
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;
    /**
     * Id of the picture whose delete request is in flight, read by delData to drop that row once
     * the server answers.
     */
    String file_id = "";
    /**
     * ps_title and ps_content are snapshots of the two edit fields, taken when the save button is
     * pressed.
     */
    String ps_title = "";
    String ps_content = "";
    /**
     * Announcement id from the launching intent; when it is null the screen skips loading existing
     * data, though saveThread still sends it.
     */
    String ps_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_announcement_layout);
        ButterKnife.bind(this);
        context = this;
        topTitle.setText("发布物业公告");
        eventView();
        // The token is read here so that every request built later (view, upload, delete, save)
        // can attach it.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null for a missing extra, so these fields can become null
            // despite their empty-string initial values.
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            ps_id = intent.getStringExtra("ps_id");
        }
        // One loading overlay shared by upload, delete and save; each request shows it and its
        // handler dismisses it.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); //设置背景色
        cameraTool = new CameraTool();
        // The error button on the empty layout retries the same load, so a failed fetch can be
        // repeated without leaving the screen.
        if (ps_id != null) {
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getViewThread();
                }
            });
            // The loading state stays up until mHandleBase hides it, whatever the response.
            emptyLayout.showLoading();
            getViewThread();
        }
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Map<String, String> imageMap = new HashMap<String, String>();
        // The grid starts from the result of adding an empty map, before any image exists. The
        // click handler below treats a tag of "0" as the entry that opens the picker, not as a
        // file to delete.
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, imageMap);
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                // The tag holds the picture's id; "0" marks the add entry, so close clicks on it
                // are ignored and photo clicks on other entries do nothing.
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
        picGridview.setNumColumns(3);
        // Three equal columns: on a 1080-pixel-wide window, each column is 360 pixels.
        picGridview.setColumnWidth((Utils.widthApp(context)) / 3);
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ps_title = titleEdit.getText().toString();
                ps_content = contentEdit.getText().toString();
                // Title and then content must be non-empty; the first empty one shows a hint
                // dialog and stops the save.
                if (TextUtils.isEmpty(ps_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入标题!", "确定", "", null);
                } else if (TextUtils.isEmpty(ps_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                } else {
                    // File ids are gathered from the grid only at this point, so uploads and
                    // deletes done earlier are all reflected.
                    fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                    saveThread();
                }
            }
        });
    }

    private void openDialog() {
        // This local Dialog hides the loading-dialog field inside this method; it is the
        // camera-or-gallery chooser.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView closeBtn = (TextView) view.findViewById(R.id.close);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_xiangce = (TextView) view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Write permission is asked first (code 3), then camera (code 1).
                // applyWritePermission returning false lets the next step run at once; otherwise
                // onRequestPermissionsResult resumes the chain with the same code.
                if (!cameraTool.applyWritePermission(PropertyAnnouncementActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if (!cameraTool.applyWritePermission(PropertyAnnouncementActivity.this, android.Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                }
            }
        });
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Gallery chain: write permission with code 4, then read permission with code 2,
                // then the picker.
                if (!cameraTool.applyWritePermission(PropertyAnnouncementActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(PropertyAnnouncementActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }
            }
        });
        // 调整dialog背景大小
        view.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    //打开相机
    private void openTakePhoto() {
        // The camera path needs mounted external storage, because the shot is written into a
        // MediaStore entry on it.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            ContentValues values = new ContentValues();
            // Names the entry by the current time in milliseconds, so a value of 123456789 gives
            // 123456789.jpg.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, new Date().getTime() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // The inserted entry's Uri is handed to the camera as EXTRA_OUTPUT, so the full-size
            // photo lands there rather than coming back in the result intent.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra("orientation", 0); // 横屏
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request code 9 routes the result to the camera branch of onActivityResult.
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    //从相册选取图片
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Request code 11 routes the picked item to the gallery branch of onActivityResult.
        startActivityForResult(intent, 11);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 1 and 2 run the final action; codes 3 and 4 only cleared the write step, so they
        // go on to ask for camera or read permission before acting.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if (!cameraTool.applyWritePermission(PropertyAnnouncementActivity.this, android.Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(PropertyAnnouncementActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }
        } else {
            // On refusal, a toast names the permission that was denied; codes 3 and 4 share the
            // same storage message.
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
        // Results are told apart by request code: the uCrop code, 9 for the camera, 10 for a
        // direct upload and 11 for the gallery.
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    File file = null;
                    // Gallery content Uris of this kind are turned into a file path and back into
                    // a content Uri, so MiPictureHelper can resolve a real path during upload.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        file = new File(PathUtils.getRealFilePath(context, imageUri));
                        imageUri = PathUtils.getImageContentUri(context, file);
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                }
                break;
            case 9:
                if (resultCode == Activity.RESULT_OK) {
                    Bitmap bitmapFormUri = null;
                    try {
                        // The captured image is decoded through Tools and saved again under the
                        // app's picture directory, and imageUri is moved to that copy before
                        // uploading.
                        bitmapFormUri = Tools.getBitmapFormUri(imageUri, context);
                        imageUri = FileTools.takePicRootDir(PropertyAnnouncementActivity.this);
                        // If decoding or saving throws, the exception is only printed and no
                        // upload starts.
                        Tools.saveFile(bitmapFormUri, MiPictureHelper.getRealFilePath(PropertyAnnouncementActivity.this, imageUri));
                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            case 10:
                // Code 10 uploads whatever imageUri already points at, with no decoding step.
                if (resultCode == Activity.RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked item's Uri is decoded and saved to the app's picture directory in
                    // the same way as a camera shot, so the upload always reads a local file.
                    imageUri = data.getData();
                    Bitmap bitmapFormUri = null;
                    try {
                        bitmapFormUri = Tools.getBitmapFormUri(imageUri, context);
                        imageUri = FileTools.takePicRootDir(PropertyAnnouncementActivity.this);
                        Tools.saveFile(bitmapFormUri, MiPictureHelper.getRealFilePath(PropertyAnnouncementActivity.this, imageUri));
                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                }
        }
    }

    /**
     * Launches uCrop on the current imageUri field with a 4:3 frame, scale and rotate gestures and
     * hidden bottom controls. It writes to a fixed cache file, and the result comes back through
     * UCrop.REQUEST_CROP in onActivityResult.
     */
    private void startPhotoZoom(int requestCode, Uri uri) {
        Uri outputFile = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, outputFile);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.withAspectRatio(4, 3);
        options.setHideBottomControls(true); //隐藏底部控件
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));  //顶部toolbar颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary)); //状态栏色
        uCrop.withOptions(options);
        uCrop.start(PropertyAnnouncementActivity.this);
    }

    public void getUploadThread() {
        // The overlay is shown before the file check, so the early return below must dismiss it.
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("Properysue/upload");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // Params pass through AppHttpOpenUrl.setHashMap, and its returned map is the one sent.
        params = AppHttpOpenUrl.setHashMap(params);
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        // If imageUri does not resolve to an existing file, nothing is sent and the grid is left
        // unchanged.
        if (!file.exists()) {
            dialog.dismiss();
            return;
        }
        file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        // A multipart-style call with the file; its response arrives in mHandleUpload.
        UtilTools.doThead(mHandleUpload, url, params, file);
    }

    Handler mHandleUpload = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The overlay is dismissed first so that it clears on both success and failure.
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String result = bundle.getString("status");
            String message = bundle.getString("msg");
            // A bundle status of "0" means the transport succeeded; the data string carries its
            // own status, which getDataUpload checks again.
            if ("0".equals(result)) {
                String submit = bundle.getString("data");
                getDataUpload(submit);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getDataUpload(String s) {
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The upload reply holds status, id and httpurl. A status other than "0" leaves the
            // grid as it was, and parse errors are swallowed.
            JSONObject dataRe = JSONObject.parseObject(s);
            String status = dataRe.getString("status");
            if ("0".equals(status)) {
                Map<String, String> imageMap = new HashMap<String, String>();
                imageMap.put("id", dataRe.getString("id"));
                imageMap.put("top_pic", dataRe.getString("httpurl"));
                // An is_delete of "1" marks a row that the adapter offers for deletion, the same
                // value used for pictures loaded from the server.
                imageMap.put("is_delete", "1");
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, imageMap);
                photoAdapter.setData(dataPhoto);
                // The adapter is re-attached and the column layout reapplied after setData, so the
                // grid redraws with the new list.
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth((Utils.widthApp(context)) / 3);
            }
        } catch (Exception ex) {
        }
    }

    private void delThread(String f_id) {
        // The overlay is shown first and dismissed again if another request holds the guard.
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("f_id", f_id);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        // The guard is checked after the params are built; a busy guard cancels the delete with a
        // wait toast.
        if (doSumit) {
            dialog.dismiss();
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        } else {
            doSumit = true;
            // Remembers which picture is being removed, since the reply itself is not parsed for
            // an id.
            file_id = f_id;
        }
        UtilTools.doThead(mHandleDel, url, params);
    }

    Handler mHandleDel = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String result = bundle.getString("status");
            String message = bundle.getString("msg");
            // The guard is cleared on both branches so a later delete or save is not blocked.
            if ("0".equals(result)) {
                String submit = bundle.getString("data");
                delData(submit);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void delData(String s) {
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any non-empty reply counts as success; the row with file_id is removed and the grid is
        // notified.
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }

    private void getViewThread() {
        // Fetches the announcement by village_id and ps_id; the reply is handled by mHandleBase.
        String url = AppHttpOpenUrl.getUrl("Properysue/view");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("ps_id", ps_id);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleBase, url, params);
    }

    Handler mHandleBase = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden before parsing, so a failed status leaves the form empty
            // and shows only a toast.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String result = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(result)) {
                String submit = bundle.getString("data");
                baseData(submit);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void baseData(String s) {
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The expected shape is status plus result.vo.ps_title, result.vo.ps_content and
            // result.piclist.list.
            JSONObject dataRe = JSON.parseObject(s);
            String status = dataRe.getString("status");
            if ("0".equals(status)) {
                JSONObject jsonObject = dataRe.getJSONObject("result");
                JSONObject vo = jsonObject.getJSONObject("vo");
                titleEdit.setText(vo.getString("ps_title"));
                contentEdit.setText(vo.getString("ps_content"));
                JSONObject jsonObject2 = jsonObject.getJSONObject("piclist");
                JSONArray array = jsonObject2.getJSONArray("list");
                // Each listed file becomes a deletable row, keyed by f_id and file_url, appended
                // after the entries already in dataPhoto.
                for (int i = 0; i < array.size(); i++) {
                    JSONObject jsonObjectArray = array.getJSONObject(i);
                    Map<String, String> imageMap = new HashMap<String, String>();
                    imageMap.put("id", jsonObjectArray.getString("f_id"));
                    imageMap.put("top_pic", jsonObjectArray.getString("file_url"));
                    imageMap.put("is_delete", "1");
                    dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, imageMap);
                }
                photoAdapter.notifyDataSetChanged();
            } else {
                // A non-"0" status in the body shows a no-permission error that covers the form.
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception ex) {
            // Any missing key or bad JSON lands here and replaces the form with a parse-error
            // view.
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    private void saveThread() {
        // The overlay appears before the guard check, matching delThread.
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("Properysue/update");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ps_id", ps_id);
        params.put("ps_title", ps_title);
        params.put("village_id", village_id);
        params.put("ps_content", ps_content);
        params.put("fileidcollection", fileidcollection);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        // A delete still in flight blocks saving until mHandleDel clears the guard.
        if (doSumit) {
            dialog.dismiss();
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        } else {
            doSumit = true;
        }
        // Sends the announcement id, text, village and file id list; the reply is handled by
        // mHandleSave.
        UtilTools.doThead(mHandleSave, url, params);
    }

    Handler mHandleSave = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String result = bundle.getString("status");
            String message = bundle.getString("msg");
            // The guard is cleared on both branches, so a failed save can be retried.
            if ("0".equals(result)) {
                String submit = bundle.getString("data");
                saveData(submit);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void saveData(String s) {
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any non-empty reply is taken as success; the screen closes without a result being
        // returned to the caller.
        RxToast.showToast("提交成功！");
        finish();
    }


}
