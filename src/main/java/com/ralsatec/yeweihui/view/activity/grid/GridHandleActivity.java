/*
 * Builds a report form of title, body text and photos for the village whose id arrives in the
 * intent, and posts it to the Villagehandle/update endpoint. Adding a photo goes from a chooser
 * dialog through permission checks, camera or gallery, a 4:3 crop and an upload, and each uploaded
 * file becomes a grid entry; the close button on an entry deletes the file on the server first.
 * Every request runs through UtilTools.doThead, and its reply comes back to a Handler on the main
 * thread as a Bundle whose "status" is "0" on success and whose "data" holds the JSON. The flow
 * shares the imageUri field, and delete and save share the doSumit flag and file_id.
 */
package com.ralsatec.yeweihui.view.activity.grid;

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

public class GridHandleActivity extends Activity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.u_ico)
    CircleImageView uIco;
    @BindView(R.id.uname)
    TextView uname;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    Context context;
    CameraTool cameraTool;
    /**
     * getStringExtra returns null when an extra is absent, so village_id and village_title can end
     * up null rather than the empty defaults. vh_wait is never read; saveThread always sends "0".
     */
    String  village_id="",village_title="",vh_title="",vh_content="",vh_wait="",fileidcollection="";
    private String token, users_ico, users_name, updateTime;
    ZLoadingDialog dialog;
    /**
     * Holds the image between steps: the MediaStore row made for the camera or gallery, then the
     * picked image, the crop output, and finally the file that is uploaded.
     */
    Uri imageUri;
    boolean doSumit = false;
    /**
     * Backs the photo grid and is reassigned by each ParentBusiness add or delete call. Its id
     * values are joined into fileidcollection on submit.
     */
    List<Map<String,String>> dataPhoto = new ArrayList<>();
    PhotoAdapter photoAdapter;
    boolean boolCamera = false, boolPhoto = false;
    int doOpen = 1;
    /**
     * Id of the file being deleted, kept so mHandleDel knows which grid entry to drop. doSumit
     * allows one delete at a time, so it is not overwritten before the reply arrives.
     */
    String file_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_grid_layout);
        ButterKnife.bind(this);
        context = this;
        //接受意图值
        Intent intent = this.getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        }
        // These values come from stored login data. The token is sent with every request, and the
        // icon, name and time fill the header until the base request replaces the icon and name.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        users_ico = SharedPreferences.getInstance().getString("users_ico", "");
        users_name = SharedPreferences.getInstance().getString("users_name", "");
        updateTime = SharedPreferences.getInstance().getString("updateTime", "");
        // Runs after the intent extras and stored user fields above are read.
        eventView();

        // Built after eventView, but the click handlers read the dialog field only when tapped, so
        // it already exists by then.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")                    //提示文字
                .setHintTextSize(16F) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        //初始化相机
        cameraTool = new CameraTool();

        topTitle.setText("上报网格员");
        // Starts the base request as the last step, after the dialog and views exist, because its
        // handler updates those views.
        getBaseThread();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GridHandleActivity.this.finish();
            }
        });
        if (!TextUtils.isEmpty(users_ico)) {
            Picasso.with(context).load(users_ico).into(uIco);
        }
        uname.setText(users_name);
        // Shows the stored updateTime in yyyy-MM-dd form.
        time.setText(dateUtils.getDateToString(updateTime, "yyyy-MM-dd"));
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vh_title = titleEdit.getText().toString();
                vh_content = contentEdit.getText().toString();
                // Taken from the current grid before validation, so it reflects the photos on
                // screen when submit is tapped.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                // Validation order matters: a missing title is reported first, and only one
                // message is shown per tap.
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

        //实列化图片个数
        Map<String,String>  mm = new HashMap<>();
        // Seeds the list with one empty map before the adapter exists, so the grid starts with a
        // single entry.
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto,mm);
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View view) {
                // The tag is compared with "0". A close tap with any other tag sends that tag as
                // f_id to delete the file, and a photo tap opens the chooser only when the tag is
                // "0".
                String oTab = view.getTag().toString();
                int vId = view.getId();
                switch (vId) {
                    case R.id.closeBtn: //点击移除图片
                        if (!"0".equals(oTab)) {
                            delThread(oTab);
                        }
                        break;
                    case R.id.photoBtn: //上传图片
                        if ("0".equals(oTab)) {
                            openDialog();
                        }
                        break;
                }
            }

        });

        picGridview.setAdapter(photoAdapter);
        picGridview.setNumColumns(3);
        // Three columns, each a third of the app width; for example, 1080 px gives 360 px columns.
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);
    }


    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView tv_close = view.findViewById(R.id.close);
        TextView tv_camera = view.findViewById(R.id.tv_camera);
        TextView tv_xiangce = view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //先校验存储权限
                boolean b = cameraTool.applyWritePermission(GridHandleActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                if (b) {
                    return;
                }
                //校验相机权限
                boolean c = cameraTool.applyWritePermission(GridHandleActivity.this, Manifest.permission.CAMERA, 1);
                if (c) {
                    return;
                }
                //打开相机拍照
                openTakePhoto();
            }
        });
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //先校验存储权限
                boolean y = cameraTool.applyWritePermission(GridHandleActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                if (y) {
                    return;
                }
                //校验查看相册权限
                boolean z = cameraTool.applyWritePermission(GridHandleActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                if (z) {
                    return;
                }

                //打開相册
                choosePhoto();
            }
        });
        // Sizes the chooser from the screen: at least 23% of the app height, and 75% of the width
        // (for example, 1080 px gives 810 px), centred.
        view.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void openTakePhoto() {
        // The camera path needs mounted external storage. Otherwise only a toast is shown and no
        // MediaStore row is made.
        boolean isHas = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isHas) {
            //创建一个文件，来存储拍照获得的记录
            ContentValues values = new ContentValues();
            //创建一个临时URI地址的引用
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                //设置摄像头为兼容模式
                intent.putExtra("orientation", 0);
                //指定照片输出路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request code 9 routes the result to the capture branch of onActivityResult. If
                // no camera app exists, the exception is only printed and the inserted row is left
                // in place.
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
        //创建一个临时URI地址的引用
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Also inserts a MediaStore row into imageUri; the code 11 branch of onActivityResult
        // deletes it before reading the picked image.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission chain: codes 1 and 2 open the camera or gallery directly. Codes 3 and 4
        // mean storage was granted, so they go on to request the camera (code 1) or read access
        // (code 2), which may end in another callback.
        boolean parament = cameraTool.resultPermission(requestCode, permissions, grantResults, this);
        if (parament) {
            if (requestCode == 1) {
                //打开照相机
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                boolean c = cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1);
                if (c) {
                    return;
                }
                //打开照相机
                openTakePhoto();
            } else if (requestCode == 4) {
                boolean z = cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                if (z) {
                    return;
                }
                choosePhoto();
            }
        } else {
            // On denial, each code shows its own message; codes 3 and 4 share the storage message.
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
            //现场拍照后的照片处理方式
            case 9:
                // Only a successful capture goes on to cropping. On cancel or failure, the empty
                // row made in openTakePhoto is deleted.
                if (resultCode == RESULT_OK) {
                    try {
                        startPhotoZoom(500, imageUri);//对照片进行裁剪
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            //不裁剪直接上传
            case 10:
                if (resultCode == RESULT_OK) {
                    // A Uri from the MIUI gallery provider is turned into a file path and then
                    // back into a MediaStore content Uri before upload.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        String path = PathUtils.getRealFilePath(context,imageUri);
                        imageUri = PathUtils.getImageContentUri(context,new File(path));
                    }
                    getUploadThread();
                }
                break;
            //选择相册照片是照片处理方式
            case 11:
                // The row from choosePhoto is deleted whatever the result, since the picked image
                // has its own Uri in data.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    try {
                        startPhotoZoom(500, imageUri);//对照片进行裁剪
                    } catch (Exception e) {
                    }
                }
                break;

            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The cropped file in the cache replaces imageUri, which then goes through the
                    // same MIUI check as code 10 and is uploaded.
                    imageUri = UCrop.getOutput(data);
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        String path = PathUtils.getRealFilePath(context,imageUri);
                        imageUri = PathUtils.getImageContentUri(context,new File(path));
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Throwable cropError = UCrop.getError(data);
                }
                break;
        }
    }


    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    private void startPhotoZoom(int size, Uri uri) {

        // The crop target is always the same cache file, so each crop overwrites the previous
        // output.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);

        UCrop.Options options = new UCrop.Options();

        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);  //设置拖动和缩放模式

        // The crop frame is locked to 4:3 with the bottom controls hidden; gestures allow scaling,
        // rotation or both.
        options.withAspectRatio(4f, 3f); //设置裁剪框的宽高比

        options.setHideBottomControls(true); //设置裁剪界面是否显示底部控制栏

        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));//标题栏颜色

        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));//状态栏颜色

        uCrop.withOptions(options);

        // Launches the crop screen for this activity; its result returns with UCrop.REQUEST_CROP.
        uCrop.start(this);

    }


    public  void getUploadThread() {
        // The loading dialog is shown before the file check, so every exit path must dismiss it.
        dialog.show();
        String urlPath = AppHttpOpenUrl.getUrl("Villagehandle/upload");
        HashMap<String, String> mm = new HashMap<>();
        mm.put("token", token);
        mm = AppHttpOpenUrl.setHashMap(mm);
        // If imageUri doesn't resolve to an existing file, the upload ends silently, with no
        // message and no grid change.
        if (!new File(MiPictureHelper.getRealFilePath(context, imageUri)).exists()) {
            dialog.dismiss();
            return;
        }

        // Sends the file with the token-only parameter map; the reply goes to mHandleUpload.
        UtilTools.doThead(mHandleUpload, urlPath, mm, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it runs on
     * the main thread and can touch views directly.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String re = b.getString("status");
            String errZh = b.getString("msg");
            // The outer status reports the transport; getDataUpload then checks the server's own
            // status inside the JSON.
            if ("0".equals(re)) {
                String json = b.getString("data");
                getDataUpload(json);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getDataUpload(String json) {

        // An empty reply shows an empty toast, and nothing is added.
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            String eCode = jsonObject.getString("status");
            if ("0".equals(eCode)) {
                Map<String,String>  mm = new HashMap<>();
                mm.put("id", jsonObject.getString("id"));
                mm.put("top_pic", jsonObject.getString("httpurl"));
                // Each new entry holds the server id, the remote url as top_pic, and is_delete set
                // to "1". These are the fields the adapter and ParentBusiness read.
                mm.put("is_delete", "1");
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto,mm);
                photoAdapter.setData(dataPhoto);
                photoAdapter.notifyDataSetChanged();

                // Reattaching the adapter and reapplying the three-column layout repeats the setup
                // from eventView after the data changes.
                picGridview.setAdapter(photoAdapter);
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth(Utils.widthApp(context)/3);
            }
        } catch (Exception e) {

        }
    }

    private void delThread(String f_id) {
        // The dialog is shown before the busy check, so the rejected path dismisses it again.
        dialog.show();
        String urlPath = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> mm = new HashMap<>();
        mm.put("f_id", f_id);
        mm.put("token", token);
        mm = AppHttpOpenUrl.setHashMap(mm);

        // delThread and saveThread share one flag, so only one delete or save runs at a time. It
        // is cleared when the reply arrives.
        if (doSumit) {
            dialog.dismiss();
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        // Recorded only after the guard passes, so a rejected tap never changes the id of a delete
        // that is still pending.
        file_id = f_id;
        UtilTools.doThead(mHandleDel, urlPath, mm);
    }

    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String re = b.getString("status");
            String errZh = b.getString("msg");
            // doSumit is cleared on both branches so later deletes or saves are accepted again,
            // whatever the outcome.
            if ("0".equals(re)) {
                String json = b.getString("data");
                delData(json);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void delData(String json) {
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only whether the reply is empty is checked. Any non-empty data removes the entry whose
        // id matches file_id, and the adapter is refreshed.
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }


    /**
     * Submits the report fields, the joined file ids and the token. fileidcollection was built
     * from dataPhoto at the moment submit was tapped.
     */
    private void saveThread() {
        dialog.show();
        String urlPath = AppHttpOpenUrl.getUrl("Villagehandle/update");
        HashMap<String, String> mm = new HashMap<>();
        mm.put("village_id",village_id);
        mm.put("vh_title",vh_title);
        mm.put("vh_content",vh_content);
        mm.put("vh_wait","0");
        mm.put("fileidcollection",fileidcollection);
        mm.put("token", token);
        mm = AppHttpOpenUrl.setHashMap(mm);

        // The parameter map is built before this check but discarded when another request is
        // pending.
        if (doSumit) {
            dialog.dismiss();
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        UtilTools.doThead(mHandleSave, urlPath, mm);
    }
    /**
     * Uses the same reply handling as mHandleDel: the dialog is dismissed, and doSumit is cleared
     * on every path.
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String re = b.getString("status");
            String errZh = b.getString("msg");
            if ("0".equals(re)) {
                String json = b.getString("data");
                saveData(json);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void saveData(String json) {
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike baseData, there is no try here, so a reply that JSON.parseObject can't read
        // throws on the main thread.
        JSONObject objectJson = JSON.parseObject(json);
        String status = objectJson.getString("status");
        if ("0".equals(status)) {
            RxToast.showToast("提交成功！");
        } else {
            // A failed save shows the server's msg in a dialog, and the activity stays open with
            // the form intact.
            DialogUtils.showMyDialog(context, "提示", objectJson.getString("msg"), "确定", "", null);
        }
    }

    private void getBaseThread() {
        // Sends no loading dialog; the wait is shown by emptyLayout, which the handler hides when
        // any reply arrives.
        String urlPath = AppHttpOpenUrl.getUrl("Village/requestParametes");
        HashMap<String, String> mm = new HashMap<>();
        mm.put("village_id", village_id);
        mm.put("token", token);
        mm = AppHttpOpenUrl.setHashMap(mm);
        UtilTools.doThead(mHandleBase, urlPath, mm);
    }

    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle b = msg.getData();
            String re = b.getString("status");
            String errZh = b.getString("msg");
            if ("0".equals(re)) {
                String json = b.getString("data");
                baseData(json);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void baseData(String json) {
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try{
            JSONObject objectJson = JSON.parseObject(json);
            String status = objectJson.getString("status");
            if ("0".equals(status)) {
                // Expects result.usersVo in the reply. A missing object makes the next line throw,
                // which the catch turns into the failure toast.
                JSONObject dataJson = objectJson.getJSONObject("result");
                JSONObject  userVo = dataJson.getJSONObject("usersVo");
                // Replaces the stored-preference icon and name set in eventView with the server's
                // top_pic and vm_name, falling back to no_pic if the image fails to load.
                Picasso.with(context).load(userVo.getString("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(uIco);
                uname.setText(userVo.getString("vm_name"));
            } else {
                Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        }
    }
}
