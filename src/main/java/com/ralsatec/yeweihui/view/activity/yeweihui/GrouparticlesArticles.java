/*
 * Lets a user write a community notice with a title, a body and attached photos, then posts it to
 * the server and closes the screen. Photos come from the camera or the gallery through
 * startActivityForResult, are saved to a local file and uploaded one at a time. Each upload reply
 * adds an entry to dataPhoto, which backs the PhotoAdapter grid. Deleting a photo and saving the
 * notice are background requests whose replies reach Handlers on the main thread; both share the
 * doSumit flag, so only one of them is pending at a time. imageUri carries the image location from
 * the picker through the result callback to the upload step.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.Manifest;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrouparticlesArticles extends BaseActivity {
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

    /**
     * ga_title and ga_content are re-read from the edit fields on each submit, and
     * fileidcollection is rebuilt from dataPhoto just before saving; all five are sent as form
     * fields to Grouparticles/update.
     */
    String ga_title = "", ga_content = "", ga_id = "", village_id = "", fileidcollection = "";
    PhotoAdapter photoAdapter;
    Context context;
    String token;
    ZLoadingDialog dialog;
    /**
     * Set from the moment a delete or save request is sent until its Handler runs; while it is
     * set, delThread and saveThread show a wait message and return, so a pending delete also
     * blocks a save and the reverse.
     */
    boolean doSumit = false;
    /**
     * Backing list for the photo grid; each upload adds a map holding id, top_pic and is_delete,
     * and the adapter is handed the list again whenever it is replaced.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    CameraTool cameraTool;

    boolean boolCamera = false;
    boolean boolPhoto = false;

    int doOpen = 1;
    /**
     * Set to the new MediaStore entry before the camera opens, then to a local file from
     * FileTools.takePicRootDir before upload; getUploadThread reads whatever it holds last.
     */
    Uri imageUri;

    /**
     * Id of the photo whose delete is in flight, kept so delData can remove the matching entry
     * once the server answers.
     */
    String file_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouparticles_input_layout);
        // Must follow setContentView, because binding looks up views in the layout that was just
        // set; every @BindView field is null until then.
        ButterKnife.bind(this);
        context = this;

        topTitle.setText("发布小区公告");
        // Defaults to an empty string when none is stored, and is sent with every upload, delete
        // and save request.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(0xff888888)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));

        cameraTool = new CameraTool();

        // Read only here, so a change to the stored village made while this screen is open is not
        // picked up.
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        eventView();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The empty map seeds dataPhoto through the same picDataListAdd call that upload replies
        // use later.
        Map<String, String> mapOne = new HashMap<>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, mapOne);
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                // A tag of "0" marks the cell that opens the picker and is never deleted; any
                // other tag is the file id sent on delete. Example: closeBtn on a cell tagged "57"
                // calls delThread("57"), while photoBtn on that cell does nothing.
                String f_id = v.getTag().toString();
                int id = v.getId();
                switch (id) {
                    case R.id.photoBtn:
                        if ("0".equals(f_id)) {
                            openDialog();
                        }
                        break;
                    case R.id.closeBtn:
                        if (!"0".equals(f_id)) {
                            delThread(f_id);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        picGridview.setAdapter(photoAdapter);
        picGridview.setNumColumns(3);
        // Splits the app width into three equal columns, so 1080 pixels gives 360 per column;
        // getDataUpload repeats these two calls after it sets the adapter again.
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);

        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty title is reported before the content is checked. TextUtils.isEmpty does
                // not trim, so a title made only of spaces counts as filled.
                ga_title = titleEdit.getText().toString();
                ga_content = contentEdit.getText().toString();
                if (TextUtils.isEmpty(ga_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入标题!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(ga_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }
                // Attachment ids are gathered at submit time, so uploads and deletes made earlier
                // are reflected in what is sent.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                saveThread();
            }
        });
    }

    /**
     * Shows a centred chooser with close, camera and gallery options; each option dismisses it
     * first and then runs its permission chain before launching.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View v = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView close = (TextView) v.findViewById(R.id.close);
        TextView tv_camera = (TextView) v.findViewById(R.id.tv_camera);
        TextView tv_xiangce = (TextView) v.findViewById(R.id.tv_xiangce);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        //取消按钮点击事件
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //相机
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Storage permission (code 3) is tried before camera permission (code 1). A false
                // return means the permission is held and the chain moves on; codes 3 and 1 are
                // the ones onRequestPermissionsResult continues from.
                if (!cameraTool.applyWritePermission(GrouparticlesArticles.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if (!cameraTool.applyWritePermission(GrouparticlesArticles.this, Manifest.permission.CAMERA, 1)) {
                        //已有权限
                        openTakePhoto();
                    }
                }
            }
        });

        //相册
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The same chain for the gallery: storage write under code 4, then read under code
                // 2, then choosePhoto.
                if (!cameraTool.applyWritePermission(GrouparticlesArticles.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(GrouparticlesArticles.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }

            }
        });
        // The minimum height is 23% and the width 75% of the app's size; on a 1080 by 1920 screen
        // that is 441 pixels high and 810 wide.
        v.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER; // 位置
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 拍照
     */
    private void openTakePhoto() {
        // External storage must be mounted because the photo target is a new row in the external
        // MediaStore images table; otherwise only a toast is shown.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            ContentValues values = new ContentValues();
            // The display name is the current time in milliseconds plus .jpg, so two shots taken
            // in different milliseconds never share a name.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, new Date().getTime() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra("orientation", 0);
                // The camera app writes the full image to imageUri; onActivityResult case 9 reads
                // it from there, and no bitmap is taken from the returned Intent.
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
     * 选择图片
     */
    private void choosePhoto() {
        // The result arrives as requestCode 11, carrying the chosen picture's Uri in the returned
        // Intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    /**
     * 检查当前权限的申请返回结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // resultPermission decides whether the request was granted. On success, codes 1 and 2
        // launch directly, while 3 and 4 have only finished the storage step and go on to ask for
        // camera or read access, launching at once if that is already held. On refusal each code
        // only shows a toast.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            if (requestCode == 1) {
                //拍照权限申请
                openTakePhoto();
            } else if (requestCode == 2) {
                //相册权限申请
                choosePhoto();
            } else if (requestCode == 3) {
                //使用相机保存图片权限申请
                if (!cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                //使用相册保存图片权限申请
                if (!cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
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
     * 启动剪切
     *
     * @param type
     * @param crop
     */
    private void startPhotoZoom(int type, Uri crop) {
        // Builds a crop request for a square output of type by type pixels, so 300 gives 300 by
        // 300, written to a fresh file from FileTools.takePicRootDir; the result returns as
        // requestCode 10, which uploads from imageUri directly.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(crop, "image/*");
        intent.putExtra("crop", "false");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", type);
        intent.putExtra("outputY", type);
        imageUri = FileTools.takePicRootDir(context);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 10);
    }

    /**
     * 相片，选择相片，拍照打开后返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cases 9 and 11 load a bitmap from imageUri, save it to a new local file and point
        // imageUri at that file before uploading, so getUploadThread reads a real file path. Any
        // result other than RESULT_OK leaves the grid as it was.
        switch (requestCode) {
            case 9: {
                if (resultCode == RESULT_OK) {
                    try {
                        Bitmap bitmap = Tools.getBitmapFormUri(imageUri, context);
                        imageUri = FileTools.takePicRootDir(context);
                        // Saving must finish before getUploadThread runs, because that method
                        // returns quietly when the file at imageUri does not exist.
                        Tools.saveFile(bitmap, MiPictureHelper.getRealFilePath(context, imageUri));
                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 10: {
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            }
            case 11: {
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    try {
                        Bitmap bitmap = Tools.getBitmapFormUri(imageUri, context);
                        imageUri = FileTools.takePicRootDir(context);
                        Tools.saveFile(bitmap, MiPictureHelper.getRealFilePath(context, imageUri));
                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    //使用线程上传图片
    public void getUploadThread() {
        // The loading dialog shows before the file check and is dismissed either when the file is
        // missing or in mHandleUpload.
        dialog.show();
        String murl = AppHttpOpenUrl.getUrl("Grouparticles/upload");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // The map returned by setHashMap replaces maps and is what gets sent, so the token is put
        // in before this call.
        maps = AppHttpOpenUrl.setHashMap(maps);
        File pictureFile = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!pictureFile.exists()) {
            dialog.dismiss();
            return;
        }
        UtilTools.doThead(mHandleUpload, murl, maps, pictureFile);
    }

    /**
     * Created on the main thread, so it runs there and can touch the grid and the dialog. A Bundle
     * status of "0" means the request itself succeeded, and data then holds the server's JSON
     * text.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String clientExpMsg = data.getString("msg");
            if ("0".equals(status)) {
                String returnData = data.getString("data");
                getDataUpload(returnData);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    //拍照上传返回值
    private void getDataUpload(String returnData) {
        // An empty reply shows an empty toast and adds nothing to the grid.
        if (TextUtils.isEmpty(returnData)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject parseObject = JSONObject.parseObject(returnData);
            // A second status inside the JSON must also be "0". The new entry takes the server's
            // id and httpurl, with is_delete set to "1"; any parse error is swallowed and the grid
            // stays unchanged.
            if ("0".equals(parseObject.getString("status"))) {

                Map<String, String> map = new HashMap<>();
                map.put("id", parseObject.getString("id"));
                map.put("top_pic", parseObject.getString("httpurl"));
                map.put("is_delete", "1");

                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
                // The list returned by picDataListAdd replaces dataPhoto, so the adapter is given
                // it again and the grid re-attached before the refresh.
                photoAdapter.setData(dataPhoto);
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth(Utils.widthApp(context) / 3);
            }
        } catch (Exception e) {
        }
    }

    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // doSumit is cleared on both branches, so the next delete or save can go out even
            // after a failure.
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgs = data.getString("msg");
            if ("0".equals(status)) {
                String returnData = data.getString("data");
                delData(returnData);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void delThread(String f_file_id) {
        dialog.show();
        String murl = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("f_id", f_file_id);
        maps.put("token", token);
        maps = AppHttpOpenUrl.setHashMap(maps);
        // On a repeat tap while a request is pending, no id is recorded and no request is sent.
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        // Recorded only when a request is actually sent, so delData removes exactly the photo that
        // was asked for.
        file_id = f_file_id;
        UtilTools.doThead(mHandleDel, murl, maps);
    }

    private void delData(String returnData) {
        if (TextUtils.isEmpty(returnData)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The entry is removed only after the server returns a non-empty reply, so a failed delete
        // leaves the photo in the grid.
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }

    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String clientExpMsg = data.getString("msg");
            if ("0".equals(status)) {
                String returnData = data.getString("data");
                saveData(returnData);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Sends the notice fields with the token, and the reply goes to mHandleSave; a tap while
     * doSumit is set sends nothing.
     */
    private void saveThread() {
        dialog.show();
        String murl = AppHttpOpenUrl.getUrl("Grouparticles/update");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("ga_id", ga_id);
        maps.put("ga_title", ga_title);
        maps.put("village_id", village_id);
        maps.put("ga_content", ga_content);
        maps.put("fileidcollection", fileidcollection);
        maps.put("token", token);
        maps = AppHttpOpenUrl.setHashMap(maps);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        UtilTools.doThead(mHandleSave, murl, maps);
    }

    /**
     * 提交公告返回值
     *
     * @param returnData
     */
    private void saveData(String returnData) {
        if (TextUtils.isEmpty(returnData)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any non-empty reply counts as success; the screen closes and the entered text is not
        // kept.
        RxToast.showToast("提交成功!");
        finish();
    }

}
