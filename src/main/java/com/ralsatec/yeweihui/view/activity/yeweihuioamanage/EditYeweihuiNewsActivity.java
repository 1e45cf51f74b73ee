/*
 * Edits one existing community news record. On start it fetches the record by village and record
 * id and fills the title, content, author and date fields and a photo grid. The user can add
 * photos from the camera (cropped first) or the gallery; each photo is uploaded at once and added
 * to the grid. Tapping a photo's close button deletes it on the server. Saving checks the four
 * fields, gathers the grid's file ids and posts an update, then closes the screen. All network
 * calls report back through Handler objects, which read the status, msg and data keys from the
 * message bundle. The grid list, the current image URI and a busy flag are shared across these
 * steps.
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
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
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
 * Screen that loads, edits and resubmits a news record and its attached photos. It is built from
 * the intent extras village_id, village_title and vn_id.
 */
public class EditYeweihuiNewsActivity extends Activity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.time_edit)
    EditText time;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.name_edit)
    EditText nameEdit;

    /**
     * Record identifiers taken from the launching intent; village_id and vn_id are sent with both
     * the load and the update request.
     */
    String village_id = "";
    String village_title = "";
    String vn_id = "";
    /**
     * Reused for each request; every thread method overwrites it before its call, so it only holds
     * the most recent endpoint.
     */
    String url = "";
    String vn_title = "";
    String vn_content = "";
    String vn_time = "";
    String picList = "";
    /**
     * Photo file ids gathered from dataPhoto just before saving and sent as one update parameter.
     */
    String fileidcollection = "";
    String vn_name="";
    PhotoAdapter photoAdapter;
    /**
     * Busy flag shared by save and delete. While one request is pending, a second save or delete
     * only shows a wait toast. Both handlers clear it on success and on failure.
     */
    boolean doSumit = false;
    /**
     * Backing list of the photo grid. Each uploaded or loaded photo is a map with id, top_pic
     * (image URL) and is_delete "1". ParentBusiness.picDataListAdd and picDataListDel return the
     * list that replaces this field, so always reassign it from their result.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    CameraTool cameraTool;
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;
    Context context;
    /**
     * Id of the photo whose delete request is pending; delData uses it to remove the matching grid
     * entry.
     */
    String file_id = "";
    /**
     * Loading overlay shown during load-free network calls (save, upload, delete) and dismissed in
     * their handlers.
     */
    ZLoadingDialog dialog;
    String token;
    /**
     * Image being handled across the camera, crop and gallery steps. openTakePhoto sets it before
     * the camera runs, and the crop and pick results replace it. getUploadThread reads it last.
     */
    Uri imageUri;

    /**
     * eventView runs before the intent check so the back button already finishes the activity when
     * it is clicked for a missing intent. The load request goes out only after token and the
     * dialog are ready, because the handler and later requests use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_yeweihui_news_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();
        topTitle.setText("大事记");
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            vn_id=intent.getStringExtra("vn_id");
        } else {
            backBtn.callOnClick();
        }
        // Session token sent with every request; it is an empty string when none is stored.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        dialog = new ZLoadingDialog(context);
        // Builds the loading overlay once; it is reused by every request that shows it.
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();
        // The error view's retry button repeats the same load request, so a failed fetch can be
        // retried without leaving the screen.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVillagenewsViewThread();
            }
        });
        emptyLayout.showLoading();
        getVillagenewsViewThread();
    }


    /**
     * Wires the back button, the photo grid and the submit button. It also seeds dataPhoto by
     * calling picDataListAdd with an empty map before the record loads.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Map<String, String> map = new HashMap<>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {

                // The view tag set by PhotoAdapter drives both actions. A tag of "0" marks the
                // entry that opens the picker and cannot be deleted. Any other tag is sent as the
                // file id f_id to delete.
                String listPosition = v.getTag().toString();
                switch (v.getId()) {
                    case R.id.closeBtn:
                        if (!"0".equals(listPosition)) {
                            delThread(listPosition);
                        }
                        break;
                    case R.id.photoBtn:
                        if ("0".equals(listPosition)) {
                            openDialog();
                        } else {
                            // Joins every entry's top_pic with "|" separators and no trailing one;
                            // for entries a, b, c this gives "a|b|c". The full list size is passed
                            // as the position extra.
                            String picUrls = "";
                            for (int i = 0; i < dataPhoto.size(); i++) {
                                if (i < dataPhoto.size() - 1) {
                                    picUrls = picUrls + dataPhoto.get(i).get("top_pic") + "|";
                                } else {
                                    picUrls = picUrls + dataPhoto.get(i).get("top_pic");
                                }
                            }
                            Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                            intent.putExtra("img", picUrls);
                            intent.putExtra("position", dataPhoto.size());
                            context.startActivity(intent);

                        }
                        break;
                }
            }
        });
        picGridview.setAdapter(photoAdapter);
        picGridview.setNumColumns(3);
        // Three equal columns: on a 1080-pixel-wide app each column is 360 pixels.
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);

        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are read fresh on each tap into the fields saveThread sends. The checks
                // run in the order title, content, author, date, and only the first empty one is
                // reported before returning.
                vn_title = titleEdit.getText().toString();
                vn_content=contentEdit.getText().toString();
                vn_time=time.getText().toString();
                vn_name=nameEdit.getText().toString();
                if (TextUtils.isEmpty(vn_title)) {
                    DialogUtils.showMyDialog(context,"提示","请输入标题!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(vn_content)) {
                    DialogUtils.showMyDialog(context,"提示","请输入内容!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(vn_name)) {
                    DialogUtils.showMyDialog(context,"提示","请输入作者!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(vn_time)) {
                    DialogUtils.showMyDialog(context,"提示","请输入日期!","确定","",null);
                    return;
                }
                // The file id list is rebuilt from the current grid just before saving, so photos
                // added or deleted since load are reflected.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                saveThread();
            }
        });
    }


    /**
     * Requests the record; the reply arrives in mHandle. It is called once from onCreate and again
     * from the error view's retry button.
     */
    private void getVillagenewsViewThread() {
        url = AppHttpOpenUrl.getUrl("Villagenews/view");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("vn_id", vn_id);
        map.put("token", token);
        HashMap<String, String> maps = AppHttpOpenUrl.setHashMap(map);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url, maps);
    }

    /**
     * Load reply handler. It hides the loading view first, then either fills the form on status
     * "0" or shows the error view with the server's msg so the retry button is available.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");

            if ("0".equals(status)) {
                String data = bundle.getString("data");
                viewVillagenewsInfo(data);
            } else {
                emptyLayout.showError(R.drawable.ic_error, msgs);
            }

        }
    };

    /**
     * Expects data shaped as result.vo for the text fields and result.piclist2, itself a JSON
     * string, holding list entries with f_id and file_url. Any parse failure is swallowed, leaving
     * the form as far as it was filled.
     */
    private void viewVillagenewsInfo(String data) {
        if (TextUtils.isEmpty(data)) {
            // An empty reply shows the loading view with an error icon instead of a form.
            emptyLayout.showLoading(R.drawable.ic_error, "错误成员");
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                JSONObject jsonResult=jsonObject.getJSONObject("result");
                JSONObject jsonVo=jsonResult.getJSONObject("vo");
                titleEdit.setText(jsonVo.getString("vn_title"));
                contentEdit.setText(jsonVo.getString("vn_content"));
                nameEdit.setText(jsonVo.getString("vn_name"));
                // The date field shows the server's vn_time formatted as yyyy-MM-dd, and that text
                // is what a later save sends back.
                time.setText(dateUtils.getDateToString(jsonVo.getString("vn_time"),"yyyy-MM-dd"));
                JSONObject jsonPicList=JSON.parseObject(jsonResult.getString("piclist2"));
                JSONArray listData=jsonPicList.getJSONArray("list");
                for(int i=0;i<listData.size();i++){
                    JSONObject dataObj=listData.getJSONObject(i);
                    Map<String, String> map=new HashMap<>();
                    map.put("id",dataObj.getString("f_id"));
                    map.put("top_pic",dataObj.getString("file_url"));
                    // Loaded photos get the same map shape as freshly uploaded ones (id, top_pic,
                    // is_delete "1"), so delete and the file collection treat both alike.
                    map.put("is_delete", "1");
                    dataPhoto.add(map);
                }
                // After the loaded photos are appended, picDataListAdd is called with an empty
                // map, as in eventView. The adapter is then reset and the grid reconfigured to
                // three columns.
                Map<String, String> map = new HashMap<>();
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
                photoAdapter.setData(dataPhoto);
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth(Utils.widthApp(context) / 3);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends the edited record with vn_id so the server updates it instead of creating one. The
     * overlay is shown before the busy check, and the reply goes to mHandleSave.
     */
    private void saveThread() {
        dialog.show();
        url = AppHttpOpenUrl.getUrl("Villagenews/update");
        HashMap<String, String> map = new HashMap<>();
        map.put("vn_id",vn_id);
        map.put("village_id", village_id);
        map.put("vn_title", vn_title);
        map.put("vn_content", vn_content);
        map.put("vn_name", vn_name);
        map.put("vn_time", vn_time);
        map.put("fileidcollection", fileidcollection);
        map.put("token", token);
        HashMap<String, String> maps = AppHttpOpenUrl.setHashMap(map);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        UtilTools.doThead(mHandleSave, url, maps);
    }

    /**
     * Save reply handler. It dismisses the overlay and clears doSumit in both branches so the
     * button works again after a failure.
     */
    Handler mHandleSave = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                saveData(data);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * A non-empty reply counts as success; the activity then finishes, dropping any unsaved state.
     */
    private void saveData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            RxToast.showToast("提交加入成功！");
            finish();
        }
    }

    /**
     * Shows a centred choice dialog for camera or gallery. Its local dialog shadows the
     * loading-overlay field inside this method.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView Cancel = (TextView) view.findViewById(R.id.close);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_xiangce = (TextView) view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Permissions are chained: storage write (code 3) first, then camera (code 1). The
                // photo is taken here only when applyWritePermission returns false for both.
                // Otherwise onRequestPermissionsResult carries on the chain by request code.
                if (!cameraTool.applyWritePermission(EditYeweihuiNewsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if (!cameraTool.applyWritePermission(EditYeweihuiNewsActivity.this, Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                }
            }
        });
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same chain for the gallery: storage write (code 4), then storage read (code 2),
                // then choosePhoto.
                if (!cameraTool.applyWritePermission(EditYeweihuiNewsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(EditYeweihuiNewsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }
            }
        });
        // Sizing is relative to the app: the content is at least 23% of the app height, and the
        // window is 75% of the app width (810 pixels on a 1080-pixel-wide app) with wrapped
        // height.
        view.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Creates an empty MediaStore image entry named by the current epoch milliseconds and stores
     * its URI in imageUri before launching the camera. The camera then writes into it, and request
     * code 9 returns through onActivityResult. If external storage is not mounted, only a toast is
     * shown.
     */
    private void openTakePhoto() {
        String state = Environment.getExternalStorageState(); // 判断SD存在否
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, new Date().getTime() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            imageUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // 启动系统相机
            try {
                Intent getImageByCamera = new Intent(
                        "android.media.action.IMAGE_CAPTURE", null);
                getImageByCamera.putExtra("orientation", 0);
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // If no camera app is present, the ActivityNotFoundException is only printed and
                // nothing else happens.
                startActivityForResult(getImageByCamera, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system image picker; the result arrives under request code 11 and is uploaded
     * without cropping.
     */
    private void choosePhoto() {
        Intent picture = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        picture.setType("image/*");
        startActivityForResult(picture, 11);
    }

    /**
     * Continues the permission chain started in openDialog. On a grant, codes 1 and 2 open the
     * camera or the picker, while codes 3 and 4 move on to the second permission of their chain.
     * On a denial, a toast names the permission that was refused.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {//拍照前的存储权限
                if (!cameraTool.applyWritePermission(EditYeweihuiNewsActivity.this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                //选图前的存储权限
                if (!cameraTool.applyWritePermission(EditYeweihuiNewsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }
        } else {
            if (requestCode == 1) {//拍照权限
                RxToast.showToast("你禁止了拍照权限，无法进行拍照");
            } else if (requestCode == 2) {//是否有打开相册权限
                RxToast.showToast("你禁止了查看相册权限，无法选择图片");
            } else if (requestCode == 3) {//存储权限
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            } else if (requestCode == 4) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }
        }
    }

    /**
     * Routes activity results by request code. Camera photos (9) go to the crop screen, and crop
     * results and gallery picks (11) go straight to upload. Code 10 uploads whatever imageUri
     * already holds. Results that are not RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case UCrop.REQUEST_CROP:   // 如果是截取图片
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    // Some gallery providers return a URI that the later file-path lookup may not
                    // resolve. Such a URI is turned into a real file path and rebuilt as a media
                    // content URI before upload.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        //小米相册
                        File file = new File(PathUtils.getRealFilePath(context, imageUri));
                        imageUri = PathUtils.getImageContentUri(context, file);
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // A crop error is only read and not shown; the image is not uploaded.
                    UCrop.getError(data);
                }
                break;
            case 9:     //调用相机返回
                if (resultCode == RESULT_OK) {
                    try {
                        // Any exception from starting the crop is swallowed, so the captured photo
                        // is simply not used.
                        startPhotoZoom(500);
                    } catch (Exception e) {
                    }
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 11:     //相册返回
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    getUploadThread();
                }
                break;

        }
    }

    /**
     * 裁剪拍摄的图片
     */
    private void startPhotoZoom(int imageSize) {
        // 裁剪后保存到文件中
        Uri mDestinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        // Crops imageUri into a single cache file that each crop overwrites. The crop is held at a
        // 4:3 aspect ratio with scale and rotate gestures and the bottom controls hidden. Its
        // result comes back under UCrop.REQUEST_CROP.
        UCrop uCrop = UCrop.of(imageUri, mDestinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL); // 设置手势
        options.withAspectRatio(4, 3); // 设置比例
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Uploads the file behind imageUri as a multipart request with only the token as a parameter.
     * If the resolved path does not exist, the overlay is dismissed and the method returns without
     * any message. Unlike save and delete, it does not check or set doSumit.
     */
    public void getUploadThread() {
        dialog.show();
        url = AppHttpOpenUrl.getUrl("Villagenews/upload");
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(maps);
        String paths = MiPictureHelper.getRealFilePath(context, imageUri);
        if (!new File(paths).exists()) {
            dialog.dismiss();
            return;
        }
        UtilTools.doThead(mHandleUpload, url, map, new File(paths));
    }

    /**
     * Upload reply handler. It dismisses the overlay and parses the data only when the outer
     * status is "0".
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getDataUpload(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * The upload reply carries its own inner status. Only an inner "0" adds a grid entry built
     * from id and httpurl. Any other value, or a parse error, leaves the grid unchanged without a
     * message.
     */
    private void getDataUpload(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = JSONObject.parseObject(data);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("id", jsonObject.getString("id"));
                    map.put("top_pic", jsonObject.getString("httpurl"));
                    map.put("is_delete", "1");
                    // Goes through picDataListAdd, as the loaded photos do, then resets the
                    // adapter and reapplies the three-column layout.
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
    }

    /**
     * Deletes one photo by the file id from its grid tag. The overlay is shown before the shared
     * busy check, and file_id is recorded only once the request is actually sent, so a rejected
     * second delete cannot overwrite the pending id.
     */
    private void delThread(String picUrl) {
        dialog.show();
        url = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> map = new HashMap<>();
        map.put("f_id", picUrl);
        map.put("token", token);
        HashMap<String, String> maps = AppHttpOpenUrl.setHashMap(map);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        file_id = picUrl;
        UtilTools.doThead(mHandleDel, url, maps);
    }

    /**
     * Delete reply handler. It clears doSumit in both branches, and only a status of "0" with
     * non-empty data removes the grid entry.
     */
    Handler mHandleDel = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                delData(data);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void delData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            // Removes the entry whose id matches file_id and redraws the grid; nothing else is
            // changed locally.
            dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
            photoAdapter.notifyDataSetChanged();
        }
    }

}
