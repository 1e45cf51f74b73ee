/*
 * Activity screen where a user composes and publishes a post for a village, with one of two types,
 * a title, content, an optional amount shown only for type 2, and pictures. On start it fetches
 * the village parameters. Pictures come from the camera or the gallery after a chain of permission
 * checks, are cropped with UCrop and uploaded one at a time, and each upload adds an entry to the
 * grid list dataPhoto. Submitting sends the form plus the file ids gathered from that list. Every
 * request goes through UtilTools.doThead and answers on a main-thread Handler; imageUri carries
 * the image between steps, and doSumit keeps delete and save from overlapping.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class NeighborhoodenergyActivity extends BaseActivity {

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.amount_edit)
    EditText amountEdit;
    @BindView(R.id.money_linear)
    LinearLayout moneyLinear;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;


    /**
     * Form values: the texts are copied from the inputs when submit is tapped, ne_type is set by
     * the radio group to "1" or "2", and village_id and village_title come from the launching
     * intent and the village parameter reply.
     */
    String ne_title = "";
    String ne_content = "";
    String ne_type = "";
    String ne_amount = "";
    String village_id = "";
    String village_title = "";

    /**
     * Shared by every request method, each of which overwrites it with its own endpoint just
     * before sending, so it only holds the most recent endpoint.
     */
    String url = "";
    /**
     * Runs the permission checks for openDialog and interprets the results in
     * onRequestPermissionsResult.
     */
    CameraTool cameraTool;
    Context context;
    PhotoAdapter photoAdapter;
    /**
     * One loading dialog shared by upload, delete and save; each of their response handlers
     * dismisses it.
     */
    ZLoadingDialog dialog;
    ScoreLoadMsgView scoreLoadMsgView;

    String content = "";
    /**
     * Built from dataPhoto by ParentBusiness.getFileCollection at submit time and sent only when
     * non-empty.
     */
    String fileidcollection = "";

    String token;
    /**
     * Busy flag shared by delete and save: set when either request starts and cleared by its
     * handler on any reply, so a second delete or a save is refused with a toast while one is in
     * flight. Uploads do not check it.
     */
    boolean doSumit = false;
    /**
     * Backs the picture grid; it starts with the empty entry added in eventView and gains one
     * entry with id, top_pic and is_delete per successful upload.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();//图片
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;
    /**
     * Id of the picture whose deletion is in flight; delData reads it when the reply arrives to
     * know which entry to drop.
     */
    String file_id = "";
    /**
     * Holds, depending on the step, the camera target row, the picked image, or the crop output;
     * each step of the capture, crop and upload chain rewrites it, and startPhotoZoom and
     * getUploadThread read it.
     */
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neighborhoodenerg_layout);
        // Binding has to run before eventView, which touches the bound views.
        ButterKnife.bind(this);
        context = this;
        eventView();
        // Sent as the "token" parameter with every request.
        token = SharedPreferences.getInstance().getString("ui_token", "");

        // The village extras must be read before getBaseThread, which sends village_id.
        Intent intent1 = getIntent();
        if (null != intent1) {
            village_id = intent1.getStringExtra("village_id");
            village_title = intent1.getStringExtra("village_title");
        }

        topTitle.setText("发布邻里能量");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        cameraTool = new CameraTool();
        scoreLoadMsgView = new ScoreLoadMsgView(context);

        //初始化，选择小区
        getBaseThread();
    }

    /**
     * Sets the default type, builds the picture grid and wires the back, type, picture and submit
     * listeners; onCreate calls it once right after binding.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //获取值，事件监听
        type1.setChecked(true);
        // Type 1 is checked before the listener is attached, so no callback fires for it; the
        // amount row is hidden and ne_type set to "1" by hand to match.
        moneyLinear.setVisibility(View.GONE);
        ne_type = "1";
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Type 1 hides the amount row; any other checked button shows it and sets ne_type
                // to "2". Text already typed into the amount box stays there while it is hidden.
                if (checkedId == R.id.type1) {
                    moneyLinear.setVisibility(View.GONE);
                    ne_type = "1";
                } else {
                    moneyLinear.setVisibility(View.VISIBLE);
                    ne_type = "2";
                }
            }
        });

        //初始化，照相按钮
        Map<String, String> addImg = new HashMap<>();
        // Seeds the grid with one empty entry before the adapter is created.
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, addImg);
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                // The tapped view's tag acts as an id: tag "0" is the only one that opens the
                // picker dialog and is never sent for deletion, while any other tag goes to
                // delThread as the file id.
                String id = v.getTag().toString();
                switch (v.getId()) {
                    case R.id.photoBtn:
                        if ("0".equals(id)) {
                            openDialog();
                        }
                        break;
                    case R.id.closeBtn:
                        if (!"0".equals(id)) {
                            delThread(id);
                        }
                        break;
                }
            }
        });
        picGridview.setAdapter(photoAdapter);
        // Three columns, each a third of the app width, e.g. a 1080 px wide app gives 360 px
        // columns; getDataUpload repeats this after resetting the adapter.
        picGridview.setNumColumns(3);
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);

        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inputs are read only at tap time; ne_type comes from the radio group, so its
                // check fails only if that value were cleared.
                ne_title = titleEdit.getText().toString();
                ne_content = contentEdit.getText().toString();
                ne_amount = amountEdit.getText().toString();

                if(TextUtils.isEmpty(ne_type)){
                    DialogUtils.showMyDialog(context,"提示","请选择能量类型!","确定","",null);
                    return;
                }

                // Only type, title and content are required, and the checks stop at the first
                // empty one with a dialog; the amount is optional for either type.
                if(TextUtils.isEmpty(ne_title)){
                    DialogUtils.showMyDialog(context,"提示","请输入标题!","确定","",null);
                    return;
                }

                if(TextUtils.isEmpty(ne_content)){
                    DialogUtils.showMyDialog(context,"提示","请输入内容!","确定","",null);
                    return;
                }

                // File ids are gathered just before sending, so every upload and delete finished
                // so far is reflected.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                saveThread();//提交发布
            }
        });
    }

    /**
     * Shows the camera or album chooser; each choice dismisses the dialog first and then walks the
     * permission chain.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.camera_dialog,
                null);
        TextView tvClose = (TextView) dialogView
                .findViewById(R.id.close);
        TextView tvCamera = (TextView) dialogView.findViewById(R.id.tv_camera);
        TextView tvXiangce = (TextView) dialogView.findViewById(R.id.tv_xiangce);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Storage permission (code 3) is checked before camera permission (code 1); the
                // next step runs here only when a call returns false, otherwise
                // onRequestPermissionsResult continues from that code.
                if (!cameraTool.applyWritePermission(NeighborhoodenergyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if (!cameraTool.applyWritePermission(NeighborhoodenergyActivity.this, Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                }

            }
        });
        tvXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same chain for the album: storage permission with code 4, then read permission
                // with code 2, then choosePhoto.
                if (!cameraTool.applyWritePermission(NeighborhoodenergyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(NeighborhoodenergyActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }
            }
        });
        // Sizes are fractions of the app size, e.g. a 1080 by 1920 app gives a dialog 810 px wide
        // and at least 441 px tall.
        dialogView.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * .75f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Runs only with external storage mounted; it inserts an empty MediaStore image row and passes
     * that URI as EXTRA_OUTPUT, so the camera writes the photo there, and request code 9 is
     * handled in onActivityResult.
     */
    private void openTakePhoto() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            //执行拍照前,应该先判断SD卡是否存在
            ContentValues values = new ContentValues();
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent1.putExtra("orientation", 0);
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent1,
                        9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Also inserts an empty MediaStore row into imageUri; case 11 of onActivityResult deletes that
     * row before taking the picked image's URI.
     */
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent3.setType("image/*");
        startActivityForResult(intent3,
                11);
    }

    /**
     * Resumes the chain started in openDialog: codes 1 and 2 go straight to capture or picking,
     * while 3 and 4 (storage granted) next ask for camera or read permission, reusing codes 1 and
     * 2. E.g. album: 4 granted, then request 2, then 2 granted, then choosePhoto.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
        } else {//拒绝授权做的处理，提示用户
            // On denial a toast names the missing permission and the chain stops; codes 3 and 4
            // share the same message.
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
     * Routes each returned result by request code: capture (9) and pick (11) lead to cropping,
     * while crop (UCrop.REQUEST_CROP) and code 10 lead to upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // On success the photo at imageUri goes to cropping; on cancel or failure the empty
            // MediaStore row inserted by openTakePhoto is deleted.
            case 9:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        startPhotoZoom(500, imageUri);//裁剪拍照
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 11:
                // The placeholder row from choosePhoto is deleted whatever the result, before
                // imageUri is replaced by the picked image.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == Activity.RESULT_OK) {
                    imageUri = data.getData();//相片或相册图片裁剪
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                }
                break;
            // Code 10 skips cropping and uploads imageUri as it stands.
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    getUploadThread();
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // imageUri now points at the cropped file in the cache, which is what
                    // getUploadThread uploads.
                    imageUri = UCrop.getOutput(data);
                    // URIs from that gallery provider are turned into a content URI built from
                    // their real file path before upload.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        //小米针对裁剪回来的uri返回的path需要进行转换
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
        }
    }

    /**
     * Crops the image in the imageUri field into the cache file myCroppedImage.jpg, overwritten on
     * each crop, at a fixed 4:3 ratio with scale and rotate gestures; UCrop returns with
     * UCrop.REQUEST_CROP.
     */
    private void startPhotoZoom(int size, Uri uri) {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.withAspectRatio(4f, 3f);
        options.setHideBottomControls(true);

        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));

        uCrop.withOptions(options);
        uCrop.start(this);
    }

    //上传图片
    public void getUploadThread() {
        // Uploads the image at imageUri together with the token; if its real file path does not
        // exist, the loading dialog is closed and nothing is sent. The reply comes back through
        // mHandleUpload.
        dialog.show();//进度
        url = AppHttpOpenUrl.getUrl("Neighborenergy/upload");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        HashMap<String, String> stringStringMap = AppHttpOpenUrl.setHashMap(params);
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            dialog.dismiss();
            return;
        }
        UtilTools.doThead(mHandleUpload, url, stringStringMap, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
    }

    /**
     * Handlers are created as fields on the main thread, so their callbacks run there and may
     * update views. Status "0" in the bundle means the request itself succeeded; the body then
     * carries its own status.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            dialog.dismiss();
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getDataUpload(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * When the body status is "0", appends an entry with the server id, the picture URL under
     * top_pic and is_delete "1", then rebinds the adapter and grid layout; parse errors are
     * ignored.
     */
    private void getDataUpload(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject parseObject = JSONObject.parseObject(data);
            if ("0".equals(parseObject.getString("status"))) {
                Map<String, String> addImg = new HashMap<>();
                addImg.put("id", parseObject.getString("id"));
                addImg.put("top_pic", parseObject.getString("httpurl"));
                addImg.put("is_delete", "1");
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, addImg);
                photoAdapter.setData(dataPhoto);
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth(Utils.widthApp(context) / 3);
            }
        } catch (Exception e) {
        }
    }

    //删除缩略图
    private void delThread(String file_id) {
        dialog.show();
        url = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> params = new HashMap<>();
        params.put("f_id", file_id);
        params.put("token", token);
        HashMap<String, String> stringStringMap = AppHttpOpenUrl.setHashMap(params);
        // Refused with a toast while a delete or save is in flight; otherwise file_id is stored
        // first so delData can find the entry when mHandleDel runs.
        if (doSumit) {
            Toast.makeText(context, "请等待提交",
                    Toast.LENGTH_SHORT).show();
        } else {
            doSumit = true;
            this.file_id = file_id;
            UtilTools.doThead(mHandleDel, url, stringStringMap);
        }
    }

    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            dialog.dismiss();
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            // doSumit is cleared on both branches so another delete or a save can start.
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

    /**
     * Removes the entry for file_id from dataPhoto and refreshes the adapter; an empty body only
     * shows a toast and leaves the list as it is.
     */
    private void delData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }


    //保存数据
    private void saveThread() {
        // Type, village, title and content are always sent, while the amount and the file ids are
        // sent only when non-empty, so the amount goes whenever the box holds text, whichever type
        // is checked.
        url = AppHttpOpenUrl.getUrl("Neighborenergy/update");
        HashMap<String, String> params = new HashMap<>();
        params.put("ne_type", ne_type);
        params.put("village_id", village_id);
        params.put("ne_title", ne_title);
        params.put("ne_content", ne_content);
        if (ne_amount != null && !TextUtils.isEmpty(ne_amount)) {
            params.put("ne_amount", ne_amount);
        }
        if (fileidcollection != null && !TextUtils.isEmpty(fileidcollection)) {
            params.put("fileidcollection", fileidcollection);
        }
        params.put("token", token);
        HashMap<String, String> stringStringMap = AppHttpOpenUrl.setHashMap(params);
        // The busy check comes after the parameters are built; the loading dialog is shown only
        // when the request actually starts.
        if (doSumit) {
            Toast.makeText(context, "请等待提交",
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            dialog.show();
            doSumit = true;
            UtilTools.doThead(mHandleSave, url, stringStringMap);
        }
    }

    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            dialog.dismiss();
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            // On status "0" the body goes to saveData; either way doSumit is reset so the user can
            // submit again.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                saveData(data);
                doSumit = false;
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
            }
        }
    };

    /**
     * A body status other than "0" shows the server's msg, and a parse failure shows a generic
     * failure dialog. On success a score other than "0" is put in the reward view, e.g. score "5"
     * becomes "5积分"; then a toast shows, the view is dismissed and the screen closes.
     */
    private void saveData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject json = JSON.parseObject(data);
            if ("0".equals(json.getString("status"))) {
                try {
                    if (!"0".equals(json.getString("score"))) {
                        scoreLoadMsgView.setBar_title("发布奖励");
                        scoreLoadMsgView.setTitle_tv(json.getString("score") + "积分");
                        scoreLoadMsgView.show();
                    }
                } catch (Exception e) {
                }

                RxToast.showToast("提交成功！");
                try {
                    scoreLoadMsgView.dismiss();
                } catch (Exception e) {
                }
                finish();
            } else {
                DialogUtils.showMyDialog(context, "提示", json.getString("msg"), "确定", "", null);
            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }

    //初始化
    private void getBaseThread() {
        // Asks for the village's parameters with village_id and token; mHandleBase handles the
        // reply.
        url = AppHttpOpenUrl.getUrl("Village/requestParametes");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("token", token);
        HashMap<String, String> stringStringMap = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleBase, url, stringStringMap);
    }

    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The empty layout is hidden on any reply, before the status is checked, so the form
            // shows unless baseData then reports an error.
            emptyLayout.hide();
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                baseData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * When the body status is "0", takes village_title and the neighborhoodtype string from
     * result, then passes the village id and title to typeShowDialogNew. A non-"0" status or a
     * parse error replaces the form with an error in the empty layout.
     */
    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            final JSONObject json = JSON.parseObject(data);
            if ("0".equals(json.getString("status"))) {
                JSONObject Json_result = json.getJSONObject("result");
                village_title = Json_result.getString("village_title");
                neighborhoodtypeString = Json_result.getString("neighborhoodtype");
                JSONObject pricerange = Json_result.getJSONObject("pricerange");

                typeShowDialogNew(context, "邻里能量", village_id, village_title);
            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the reward view if it is still held and drops the reference; saveData may
        // already have dismissed it before finishing.
        if (scoreLoadMsgView != null) {
            scoreLoadMsgView.dismiss();
            scoreLoadMsgView = null;
        }
    }

}
