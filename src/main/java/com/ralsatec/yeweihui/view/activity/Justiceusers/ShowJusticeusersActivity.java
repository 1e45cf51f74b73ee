/*
 * Shows one lawyer's profile and lets the user post a legal question to that lawyer, with a chosen
 * question type, text, a public or private setting and optional photos. On creation it reads the
 * target ids from the Intent and requests the lawyer profile and the list of question types, then
 * fills the header views and the type spinner. Photos go from camera or gallery through a 4:3
 * uCrop step and are uploaded one at a time; each returned file id is kept in dataPhoto and can be
 * deleted again. Every network call goes through UtilTools.doThead and is answered on a matching
 * Handler, which checks the bundle status before parsing the JSON payload.
 */
package com.ralsatec.yeweihui.view.activity.Justiceusers;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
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

public class ShowJusticeusersActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.doBtn)
    Button doBtn;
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
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.lc_id_sp)
    Spinner lcIdSp;
    @BindView(R.id.li_content_et)
    EditText liContentEt;
    @BindView(R.id.ss_open1)
    RadioButton ssOpen1;
    @BindView(R.id.ss_open2)
    RadioButton ssOpen2;
    @BindView(R.id.rg_ssclass)
    RadioGroup rgSsclass;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.ju_type_tv)
    TextView juTypeTv;
    @BindView(R.id.ss_tv)
    TextView ssTv;

    /**
     * Set to this activity in onCreate and used as the Context for dialogs, toasts, adapters and
     * helper calls.
     */
    Context context;
    private String token;
    PhotoAdapter photoAdapter;
    /**
     * Photo grid model shared by the adapter, the upload and delete handlers and the submit step.
     * Each uploaded photo adds a map with id, top_pic and is_delete, and getFileCollection reads
     * this list to build fileidcollection at submit time.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<Map<String, String>>();
    CameraTool cameraTool;
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;
    /**
     * Id of the photo whose delete request is in flight. delThread stores it and delData uses it
     * to remove the matching grid entry, because the delete response itself is not read for an id.
     */
    String file_id = "";
    /**
     * Built from dataPhoto only when the submit button passes validation, so photos added or
     * removed before that moment are included.
     */
    String fileidcollection = "";
    /**
     * In-flight flag for photo deletes only. delThread sets it and mHandleDel clears it on every
     * response, successful or not.
     */
    boolean doSumit = false;
    private ArrayAdapter<String> legalcata_adapter;
    String j_id = "";
    String ju_id = "";
    /**
     * Empty until the radio group fires, which forces the user to pick an option before
     * submitting: "0" for ss_open1 and "1" for any other checked button.
     */
    String li_type = "";
    ZLoadingDialog loadingDialog;
    String url = "";
    String village_id = "";
    String gov_id = "";
    @BindView(R.id.ju_title)
    TextView juTitle;
    @BindView(R.id.ju_postion)
    TextView juPostion;
    @BindView(R.id.ju_content)
    TextView juContent;
    @BindView(R.id.ju_tel)
    TextView juTel;

    ImageView topImg;
    /**
     * Raw JSON text of the "justiceusers" and "legalcategories" parts of the view response, stored
     * by baseData and parsed again by the two layout methods.
     */
    String justiceusersString = "";
    String legalcategoriesString = "";
    /**
     * Empty until the spinner reports a position above 0, so the submit check rejects a form where
     * no real question type was chosen.
     */
    String lc_id = "";
    String li_content = "";
    /**
     * lc_list holds the spinner labels and lc_list_map the parsed categories. They are offset by
     * one because lc_list starts with the "请选择" placeholder, so spinner position p maps to
     * lc_list_map index p - 1.
     */
    List<String> lc_list;
    List<Map<String, String>> lc_list_map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_justiceusers_activitylayout);
        ButterKnife.bind(this);
        context = this;
        // Read before any request is built, because every call in this class sends it as the
        // "token" parameter.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // Listeners are wired before loadingDialog exists, which works because the dialog is
        // touched only inside click handlers that run after onCreate returns.
        eventView();
        //loadingDialog
        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();
        Intent intent = getIntent();
        // The extras are read before getBaseThread runs, since that request sends ju_id and
        // village_id, and the submit request later sends all four ids.
        if (intent != null) {
            j_id = intent.getStringExtra("j_id");
            ju_id = intent.getStringExtra("ju_id");
            village_id = intent.getStringExtra("village_id");
            gov_id = intent.getStringExtra("gov_id");
        }
        // Starts the profile and category load. Until mHandleBase answers, the empty layout stays
        // shown and the spinner has no adapter.
        getBaseThread();
        topTitle.setText("在线律师");
    }

    private void eventView() {
        //点击事件
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });


        topImg = (CircleImageView) findViewById(R.id.top_img);
        // The grid list is seeded with one entry built from an empty map before the adapter is
        // created, so the grid has an item to display before any upload.
        HashMap<String, String> addData = new HashMap<String, String>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, addData);
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                // The adapter reports clicks with the clicked view's id and tag. A photoBtn tagged
                // "0" opens the picker dialog. A closeBtn with any other tag passes that tag as
                // the file id to delete.
                String tagString = v.getTag().toString();
                int postion = v.getId();
                switch (postion) {
                    case R.id.photoBtn:
                        if ("0".equals(tagString)) {
                            openDialog();
                        }
                        break;
                    case R.id.closeBtn:
                        if (!"0".equals(tagString)) {
                            delThread(tagString);
                        }
                        break;
                }
            }
        });
        picGridview.setAdapter(photoAdapter);
        // Three columns, each a third of the app width. For example, a 1080-pixel width gives
        // 360-pixel columns. getDataUpload sets the same values again after rebinding the adapter.
        picGridview.setNumColumns(3);
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);

        //RadioGroup下RadioButton被选中时执行
        rgSsclass.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rgSsclass, int checkedId) {
                // 获取用户选中的RadioButton的id
                if (checkedId == R.id.ss_open1) {
                    li_type = "0";
                } else {
                    li_type = "1";
                }
            }
        });
        doBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: question type, then content, then public setting.
                // The first one that fails shows a dialog and stops, so only one message appears
                // per tap.
                li_content = liContentEt.getText().toString();
                if (TextUtils.isEmpty(lc_id)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择问题类型!", "确定", "",null);
                    return;
                }
                if (TextUtils.isEmpty(li_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "",null);
                    return;
                }
                if (TextUtils.isEmpty(li_type)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择公开状态!", "确定", "",null);
                    return;
                }

                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                // The loading dialog is shown here and again in getThead, and mHandle dismisses it
                // when the submit response arrives.
                loadingDialog.show();
                getThead();
            }
        });
    }

    private void openDialog() {
        // Builds the camera-or-gallery chooser. The close, camera and gallery entries each dismiss
        // the dialog first, so it never stays open behind a permission prompt or another activity.
        Dialog dialog = new Dialog(context, R.style.alert_dialog);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.camera_dialog, null);
        TextView close = (TextView) view.findViewById(R.id.close);
        TextView camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView gallery = (TextView) view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //照相
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //先申请存储权限，已具有时再申请拍照权限
                if (!cameraTool.applyWritePermission(ShowJusticeusersActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)
                        && !cameraTool.applyWritePermission(ShowJusticeusersActivity.this, Manifest.permission.CAMERA, 1)) {
                    // Reached only when both applyWritePermission calls return false. Because of
                    // &&, the camera call runs only after the storage call returns false. If
                    // either returns true, onRequestPermissionsResult continues the chain with
                    // request code 3 or 1.
                    openTakePhoto();
                }
            }
        });
        //相册
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //先申请存储权限，已具有时再申请读取权限
                if (!cameraTool.applyWritePermission(ShowJusticeusersActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)
                        && !cameraTool.applyWritePermission(ShowJusticeusersActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    // Same chain as the camera entry. Storage uses request code 4 and read access
                    // uses code 2, and choosePhoto runs here only when neither call returns true.
                    choosePhoto();
                }
            }
        });
        // The dialog is sized from the app dimensions: at least 23% of the height tall and 75% of
        // the width wide, centered on screen.
        view.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Shared by the camera, gallery, crop and upload steps. Each step reads the Uri left by the
     * previous one, so the chain depends on these calls running in order.
     */
    Uri imageUri;

    //拍照
    private void openTakePhoto() {
        // The capture is offered only when external storage reports "mounted". Otherwise a toast
        // is shown and no camera intent starts.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            ContentValues values = new ContentValues();
            // An empty MediaStore row is inserted to get a content Uri. The camera app writes its
            // picture there through EXTRA_OUTPUT, and imageUri keeps that Uri so request code 9
            // can crop it.
            imageUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request code 9 is handled in onActivityResult. If no app handles the capture
                // intent, the exception is only printed and the user sees nothing.
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException anf) {
                anf.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    //获取相册选取路径
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // imageUri also gets a new MediaStore row here, but the gallery result for request code 11
        // replaces it with the picked item's Uri before cropping.
        imageUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request codes continue the two chains started in openDialog. Codes 3 and 4 are the
        // storage steps, which go on to ask for camera access (code 1) or read access (code 2).
        // Codes 1 and 2 open the camera or gallery directly.
        boolean result = cameraTool.resultPermission(requestCode, permissions, grantResults, this);
        if (result) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                // If this call returns true, another prompt is pending and its answer comes back
                // here with code 1, which opens the camera. Otherwise the camera opens at once.
                boolean c_result = cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1);
                if (!c_result) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                boolean s_result = cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                if (!s_result) {
                    choosePhoto();
                }
            }
        } else {
            // A denial at any step ends that chain with a toast. Codes 3 and 4 show the same
            // storage message.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The full paths are camera (9) → crop → upload, and gallery (11) → crop → upload. Each
        // crop, whatever its source, returns under UCrop.REQUEST_CROP, where the upload starts.
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // uCrop returns the cropped file's Uri, which replaces imageUri so
                    // getUploadThread uploads the cropped image, not the original.
                    imageUri = UCrop.getOutput(data);
                    String s = imageUri.toString();
                    // When the Uri string contains "com.miui.gallery.open", it is resolved to a
                    // file path and then back to a content Uri through PathUtils before uploading.
                    if (s.contains("com.miui.gallery.open")) {
                        //小米处理
                        File mFile = new File(PathUtils.getRealFilePath(context, imageUri));
                        imageUri = PathUtils.getImageContentUri(context, mFile);
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            case 9:
                // 如果拍照成功，裁剪图片
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // startPhotoZoom uses the imageUri field, which still holds the MediaStore
                        // Uri the camera wrote to. Any exception while starting the crop is
                        // swallowed, so the photo is then simply not added.
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                }
                break;
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 11:
                // 如果选择相册成功，裁剪图片
                if (resultCode == Activity.RESULT_OK) {
                    // The picked item's Uri is stored in imageUri first, because startPhotoZoom
                    // crops from that field.
                    imageUri = data.getData();
                    startPhotoZoom(600, imageUri);
                }
                break;
        }
    }

    /**
     * 裁剪图片方法实现
     */
    private void startPhotoZoom( int size, Uri uri) {
        // Each crop writes to the same file in the app cache directory, so a new crop overwrites
        // the previous one. That causes no problem because each result is uploaded right after
        // cropping.
        Uri destinationUri = Uri.fromFile(new File(this.getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        // 允许在裁剪过程中缩放、旋转手势
        options.setAllowedGestures(
                UCropActivity.SCALE,
                UCropActivity.ROTATE,
                UCropActivity.ALL
        );
        // 设置裁剪框的比例
        options.withAspectRatio(4.f, 3.f);
        // 隐藏底部菜单
        options.setHideBottomControls(true);
        // 设置标题栏颜色
        options.setToolbarColor(ActivityCompat.getColor(this,R.color.colorPrimary));
        // 设置状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this,R.color.colorPrimary));
        // The options fix a 4:3 crop frame, hide uCrop's bottom controls and color the toolbar and
        // status bar with colorPrimary. uCrop.start then returns its result under
        // UCrop.REQUEST_CROP.
        uCrop.withOptions(options);
        // 开始裁剪
        uCrop.start(this);
    }

    //******************************线程网络***************************************
    /**
     * 文件上传
     */
    public void getUploadThread() {
        loadingDialog.show();
        url = AppHttpOpenUrl.getUrl("Justiceusers/upload");//网络请求地址
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        final HashMap<String, String> m = AppHttpOpenUrl.setHashMap(map);
        // The upload is sent as a file path resolved from imageUri. If that file does not exist,
        // the method returns before the request starts.
        File mFile = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!mFile.exists()) {
            return;
        }
        // Sends the file together with the token map. The reply goes to mHandleUpload, which
        // dismisses the loading dialog and, when the bundle status is "0", passes the payload to
        // getDataUpload.
        UtilTools.doThead(mHandleUpload, url, m, mFile);
    }

    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle bundle = msg.getData();
            // The bundle status is checked before the payload is read, and any value other than
            // "0" shows only a toast. The JSON body then has its own status, which getDataUpload
            // checks again.
            String status = bundle.getString("status");
            bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                return;
            }
            String data = bundle.getString("data");
            getDataUpload(data);
        }
    };

    /**
     * 数据处理
     *
     * @param data
     */
    private void getDataUpload(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject json = JSONObject.parseObject(data);
            String status = json.getString("status");
            // Only a JSON status of "0" adds a photo. The new entry records the server id, the
            // returned "httpurl" as top_pic and is_delete "1", which lets it be removed later.
            // Parse errors are ignored, so the grid stays as it was.
            if ("0".equals(status)) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", json.getString("id"));
                map.put("top_pic", json.getString("httpurl"));
                map.put("is_delete", "1");
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
                photoAdapter.setData(dataPhoto);
                // The adapter gets the new list and is reattached to the grid, and the grid column
                // settings are applied again so the layout matches the one set in eventView.
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth(Utils.widthApp(context) / 3);
            }
        } catch (Exception e) {
        }
    }

    //删除数据
    private void delThread(String file_id) {
        // The file id goes to "File/fileDelete" as f_id. When a delete is already in flight, the
        // method returns with a "please wait" toast and sends no second request.
        loadingDialog.show();
        url = AppHttpOpenUrl.getUrl("File/fileDelete");//网络请求地址
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("f_id", file_id);
        map.put("token", token);
        final HashMap<String, String> m = AppHttpOpenUrl.setHashMap(map);
        // Only one delete can be in flight at a time. The flag is set here and cleared when the
        // response arrives.
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        // Stored so that delData, which receives no id in the response, knows which grid entry to
        // remove.
        this.file_id = file_id;
        UtilTools.doThead(mHandleDel, url, m);
    }

    //删除结果
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            // Cleared before the status check, so a failed delete also lets the user try again.
            doSumit = false;
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                return;
            }
            String data = bundle.getString("data");
            delData(data);
        }
    };

    //移除已删除的图片
    private void delData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Removal depends only on a non-empty payload. The server's JSON status is not parsed
        // here, unlike the upload and submit paths.
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }

    //查看网络
    private void getBaseThread() {
        url = AppHttpOpenUrl.getUrl("Justiceusers/view");
        HashMap<String, String> m = new HashMap<>();
        // The view request sends only ju_id, village_id and token. j_id and gov_id are used only
        // when the question is submitted.
        m.put("ju_id", ju_id);
        m.put("village_id", village_id);
        m.put("token", token);
        m = AppHttpOpenUrl.setHashMap(m);
        UtilTools.doThead(mHandleBase, url, m);
    }

    //基础
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The empty layout is hidden as soon as any response arrives, before the status check.
            // baseData shows it again with an error when the JSON status is not "0" or parsing
            // fails.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                return;
            }
            String data = bundle.getString("data");
            baseData(data);
        }
    };

    //基础数据解析
    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject json = JSON.parseObject(data);
            String status = json.getString("status");
            if ("0".equals(status)) {
                // The "result" object carries two sub-objects, stored as strings. For example,
                // {"status":"0","result":{"justiceusers":{...},"legalcategories":{...}}} fills
                // both fields before mainLayout runs.
                JSONObject jsonObject = json.getJSONObject("result");
                justiceusersString = jsonObject.getString("justiceusers");//律师信息
                legalcategoriesString = jsonObject.getString("legalcategories");//问题类型
                // mainLayout runs inside this try, so any exception from the two layout methods,
                // such as a non-numeric "count", ends in the "解析错误无法发布!" error view.
                mainLayout();
            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    //主布局
    private void mainLayout() {
        justiceusersLayout(); //律师信息
        legalcategoriesLayout();//问题类型
    }

    //律师信息
    private void justiceusersLayout() {
        JSONObject justiceusersJson = JSON.parseObject(justiceusersString);
        // The profile fields are filled only when "count" parses to a number above 0. Otherwise
        // the header views keep their layout defaults.
        int count = Integer.parseInt(justiceusersJson.getString("count"));
        if (count > 0) {
            JSONObject vo = justiceusersJson.getJSONObject("vo");
            try {
                String top_pic = vo.getString("ju_pic");
                // The picture loads into the circular top_img view, with no_pic shown while
                // loading and on failure. Any exception from this step is swallowed, so the text
                // fields are still filled.
                Picasso.with(context).load(top_pic).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(topImg);
            } catch (Exception e) {

            }
            juTitle.setText(vo.getString("ju_title"));
            juPostion.setText(vo.getString("ju_position"));
            juContent.setText(vo.getString("ju_content"));
        }
    }

    //问题类型
    private void legalcategoriesLayout() {
        JSONObject legalcategoriesJson = JSON.parseObject(legalcategoriesString);
        // With a count of 0 or less, the spinner gets no adapter and lc_id stays empty, so the
        // submit check stops every attempt with "请选择问题类型!".
        int count = Integer.parseInt(legalcategoriesJson.getString("count"));
        if (count > 0) {
            lc_list_map = ParentBusiness.dataMakeJsonToArray(legalcategoriesString, "list");
            lc_list = new ArrayList<String>();
            // The placeholder takes position 0. For example, with categories A and B the spinner
            // shows [请选择, A, B], and choosing B (position 2) reads lc_list_map index 1.
            lc_list.add("请选择");
            for(int i = 0;i<lc_list_map.size();i++){
                lc_list.add(lc_list_map.get(i).get("lc_title"));
            }
            legalcata_adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, lc_list);
            legalcata_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            lcIdSp.setAdapter(legalcata_adapter);
            lcIdSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing the placeholder again leaves lc_id at the last real choice, because
                    // only positions above 0 assign it.
                    if (position > 0) {
                        lc_id = lc_list_map.get(position - 1).get("lc_id");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    //发布
    private void getThead() {
        loadingDialog.show();
        url = AppHttpOpenUrl.getUrl("Justice/doPutMsg");
        HashMap<String, String> m = new HashMap<>();
        m.put("village_id", village_id);
        m.put("lc_id", lc_id);
        m.put("li_content", li_content);
        m.put("li_type", li_type);
        m.put("j_id", j_id);
        m.put("ju_id", ju_id);
        m.put("gov_id",gov_id);
        // fileidcollection is sent alongside the text fields. It comes from dataPhoto at the
        // moment the submit button passed validation.
        m.put("fileidcollection",fileidcollection);
        m.put("token", token);
        m = AppHttpOpenUrl.setHashMap(m);
        UtilTools.doThead(mHandle, url, m);
    }

    //处理提交结果
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            // A bundle status other than "0" shows only a toast and keeps the form open, so the
            // user can submit again.
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                return;
            }
            String data = bundle.getString("data");
            getData(data);
        }
    };

    //解析
    private void getData(String data) {
        try {
            JSONObject json = JSON.parseObject(data);
            // The JSON status is parsed as an integer, so a missing or non-numeric value goes to
            // the catch and shows the generic error toast.
            int status = Integer.parseInt(json.getString("status"));
            if (status == 0) {
                RxToast.showToast("提交成功!");
                // The activity finishes only after a successful submit. On a server refusal, the
                // dialog below shows the server's "msg" and the form stays filled.
                finish();
            } else {
                DialogUtils.showMyDialog(context,"提示",json.getString("msg"),"确定","",null);
            }
        } catch (Exception e) {
            Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
    }
}
