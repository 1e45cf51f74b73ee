/*
 * Lets a signed-in user file a repair report for one village: a text description, a category and
 * at least one uploaded photo. onCreate reads the token and village id, then getBaseThread loads
 * the village title, categories, property phone numbers and gov_id, which baseData stores and
 * mainLayout turns into views. Photos go from camera or gallery, after permission checks, through
 * a UCrop 4:3 crop, are uploaded one at a time, and come back as id/URL entries in dataPhoto.
 * Submitting joins those ids via ParentBusiness.getFileCollection and posts them with the form.
 * Each network call runs through UtilTools.doThead and reports to its own Handler on the main
 * thread.
 */
package com.ralsatec.yeweihui.view.activity.Villagerepair;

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
import android.widget.GridView;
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
import com.ralsatec.yeweihui.adapter.villagerepair.ClassBtnAdapter;
import com.ralsatec.yeweihui.adapter.villagerepair.TelListViewAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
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

public class PublishVillagerepairActivity extends BaseActivity {
    private String pm_tel;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.vr_class)
    GridView vrClass;
    @BindView(R.id.major_btn)
    Button majorBtn;
    @BindView(R.id.daily_btn)
    Button dailyBtn;
    @BindView(R.id.tv_tel)
    TextView tv_tel;

    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.ll_zhongda)
    LinearLayout ll_zhongda;
    @BindView(R.id.ll_richang)
    LinearLayout ll_richang;
    @BindView(R.id.ll_call)
    LinearLayout ll_call;

    @BindView(R.id.content_edit)
    EditText contentEdit;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // cameraTool turns the system result into one granted flag. Request codes are shared with
        // openDialog: 1 camera, 2 read gallery, 3 write storage before the camera, 4 write storage
        // before the gallery.
        boolean permission = cameraTool.resultPermission(
                requestCode, permissions, grantResults,
                PublishVillagerepairActivity.this);// 获取权限返回值
        if (permission) {

            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if(requestCode == 3){//再次获取写的权限
                //再次获取照片权限
                boolean applyWritePermission = cameraTool.applyWritePermission(PublishVillagerepairActivity.this, Manifest.permission.CAMERA, 1);
                if(!applyWritePermission){
                    openTakePhoto();
                }
            } else if(requestCode == 4){//再次获取读的权限
                //再次获取相册权限
                boolean applyWritePermission = cameraTool.applyWritePermission(PublishVillagerepairActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                if(!applyWritePermission){
                    choosePhoto();
                }
            }
        } else {

            if (requestCode == 1) {
                RxToast.showToast("你禁止了拍照权限，无法进行拍照");
            } else if (requestCode == 2) {
                RxToast.showToast("你禁止了查看相册权限，无法选择图片");
            }else if(requestCode == 3){
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }else if(requestCode == 4){
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }
        }
    }

    CameraTool cameraTool;
    /**
     * Photo grid rows. Uploaded entries carry id, top_pic and is_delete. The list is seeded in
     * eventView and changed only through ParentBusiness.picDataListAdd and picDataListDel.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<Map<String, String>>();

    PhotoAdapter photoAdapter;
    ZLoadingDialog loadingDialog;
    boolean boolCamera = false; //是否打开摄像
    boolean boolPhoto = false;  //是否打开相册
    int doOpen = 1;
    /**
     * Id of the photo whose delete request is in flight. delData uses it to know which row to
     * drop.
     */
    String file_id = "";//图片文件id
    Context context;
    String village_id = "",village_title="";
    /**
     * Ids of the uploaded photos joined by ParentBusiness.getFileCollection. It is built on submit
     * and sent as the fileidcollection form field.
     */
    String fileidcollection = "";


    /**
     * Wires the back button, the photo grid and the submit button. It runs from onCreate before
     * loadingDialog and cameraTool exist; that works because they are only touched inside click
     * callbacks.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        // Without a login token the screen closes itself through the back button's handler.
        if(TextUtils.isEmpty(token)){
            backBtn.callOnClick();
        }

        // An empty map is added through picDataListAdd as the grid's first entry before any
        // upload.
        Map<String, String> mapPic = new HashMap<>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto,mapPic);


        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {

                // The adapter tags each button with an id string. A photo button tagged "0" opens
                // the camera/gallery chooser. A close button with any other tag asks the server to
                // delete that file.
                String assignId = v.getTag().toString();
                int id=v.getId();

                switch (id) {
                    case R.id.photoBtn:{
                        if ("0".equals(assignId)) {
                            openDialog();
                        }
                    }

                    break;

                    case R.id.closeBtn:{
                        if (!"0".equals(assignId)) {
                            delThread(assignId);
                        }
                    }
                    break;

                }
            }
        });
        picGridview.setAdapter(photoAdapter);
        picGridview.setNumColumns(3);
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);

        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation order: empty text, then fewer than 10 characters, then no photos. For
                // example, a 9-character description stops at the second dialog and nothing is
                // sent.
                content_value = contentEdit.getText().toString();

                if(TextUtils.isEmpty(content_value)){
                    DialogUtils.showMyDialog(context,"提示","请输入内容!","确定","",null);
                    return;
                }

                if(content_value.length()<10){
                    DialogUtils.showMyDialog(context,"提示","输入的报修内容至少10个字!","确定","",null);
                    return;
                }

                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                // An empty or "0" collection means no photo id was gathered, so submission is
                // refused.
                if(TextUtils.isEmpty(fileidcollection) || "0".equals(fileidcollection)){
                    Toast.makeText(context,"请上传至少一张图片",Toast.LENGTH_LONG).show();
                }else{
                    loadingDialog.show();
                    getThead();
                }
            }
        });
    }




    /**
     * Builds the camera/gallery chooser. Each choice first asks for write storage, then the
     * source-specific permission, and opens the source only when both are already held.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context,R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog,null);

        TextView closeBtn = (TextView)view.findViewById(R.id.close);
        TextView tv_camera = (TextView)view.findViewById(R.id.tv_camera);
        TextView tv_xiangce = (TextView)view.findViewById(R.id.tv_xiangce);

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

                boolean applyWritePermission = cameraTool.applyWritePermission(PublishVillagerepairActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);//先获取自己app对手机权限

                if(!applyWritePermission){
                    boolean bCamera = cameraTool.applyWritePermission(PublishVillagerepairActivity.this, Manifest.permission.CAMERA, 1);//开启摄像头权限
                    if(!bCamera){//有权限
                        openTakePhoto();
                    }
                }
            }
        });

        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                boolean applyWritePermission = cameraTool.applyWritePermission(PublishVillagerepairActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);//先获取自己app对手机权限

                if(!applyWritePermission){
                    boolean bCamera = cameraTool.applyWritePermission(PublishVillagerepairActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);//开启读取相册权限
                    if(!bCamera) {//有权限
                        choosePhoto();
                    }
                }
            }
        });


        // The dialog is 75% of screen width and at least 23% of screen height. On a 1080×1920
        // screen that gives 810 px wide and a 441 px minimum height (0.23 × 1920 = 441.6,
        // truncated by the int cast).
        int wdithV = Utils.widthApp(context);
        int heightV = Utils.heightApp(context);

        int hV = (int)(0.23f * heightV);

        view.setMinimumHeight(hV);

        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width =(int)(0.75f*wdithV) ;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        w.setAttributes(lp);
        dialog.show();
    }

    /**
     * Image being worked on. It starts as an empty MediaStore row for the camera to fill, is
     * replaced by the picked or cropped image, and is what getUploadThread uploads.
     */
    Uri imageUri;
    /**
     * The camera writes its picture into a fresh, empty MediaStore row passed as EXTRA_OUTPUT.
     * That row is deleted in onActivityResult if the capture is cancelled.
     */
    private void openTakePhoto() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 检测sd是否可用
            ContentValues values = new ContentValues();
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = null;
            try {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);

                // If no camera app can handle the intent, the exception is only printed and
                // nothing opens.
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, TAKE_PHOTO);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * A blank MediaStore row is inserted here as well. onActivityResult deletes it before reading
     * the picked image's Uri from the result.
     */
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent,CHOOSE_PHOTO);
    }


    /**
     * Crops the image at imageUri to 4:3 and returns through onActivityResult with
     * UCrop.REQUEST_CROP. The output always goes to the same cache file, so each crop overwrites
     * the previous one.
     */
    private void startPhotoZoom(int size, Uri uri) {

        //裁剪后保存到文件中
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));

        UCrop uCrop = UCrop.of(imageUri, destinationUri);//第一个参数是裁剪前的uri,第二个参数是裁剪后的uri
        UCrop.Options options = new UCrop.Options();
        // Pinch-scale, rotate or both can be used in the crop screen; its bottom control bar is
        // hidden.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.withAspectRatio(4, 3);//设置裁剪的宽高比
        options.setHideBottomControls(true);//隐藏底部工具条
        options.setToolbarColor(ActivityCompat.getColor(PublishVillagerepairActivity.this, R.color.colorPrimary));//设置toolbar颜色
        options.setStatusBarColor(ActivityCompat.getColor(PublishVillagerepairActivity.this, R.color.colorPrimary));//设置状态栏颜色
        uCrop.withOptions(options);
        uCrop.start(PublishVillagerepairActivity.this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case TAKE_PHOTO://拍照
                // On success the captured image goes to cropping. On cancel the empty row made in
                // openTakePhoto is removed so no blank entry stays in the media store.
                if (resultCode == Activity.RESULT_OK){
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }


                break;
            case CHOOSE_PHOTO://相册选择图片
                // The row inserted by choosePhoto is always deleted first, picked or not, because
                // the chosen image arrives as a separate Uri in the result.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == Activity.RESULT_OK) {
                    imageUri = data.getData();

                    startPhotoZoom(600, imageUri);
                }
                break;

            // This case has no break, so after it runs, control continues into the crop-result
            // branch below with the same resultCode and data.
            case 10:
            if (resultCode == Activity.RESULT_OK) {

                getUploadThread();

            }
            // 继续按裁剪结果处理

            case UCrop.REQUEST_CROP:

            switch (resultCode){
                case Activity.RESULT_OK:

                    // Some MIUI gallery Uris are converted to a MediaStore content Uri through
                    // their real file path, so that MiPictureHelper can later resolve the file to
                    // upload.
                    imageUri = UCrop.getOutput(data);
                    if(imageUri.toString().contains("com.miui.gallery.open")){
                        imageUri = PathUtils.getImageContentUri(context,new File(PathUtils.getRealFilePath(context,imageUri)));
                    }
                    getUploadThread();
                    break;
                case UCrop.RESULT_ERROR:
                    UCrop.getError(data);
                    break;
            }


            break;

        }
    }

    /**
     * Upload reply. status "0" only means the request returned; getDataUpload then checks the
     * server's own status inside the body.
     */
    Handler mHandleUpload = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();

            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgD = data.getString("msg");
            if ("0".equals(status)) {
                String result = data.getString("data");
                getDataUpload(result);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Sends the current imageUri as a file upload together with the token. The Uri is turned into
     * a file path first, and the call stops before sending if that file is missing.
     */
    public void getUploadThread() {
        loadingDialog.show();

        String url = AppHttpOpenUrl.getUrl("Villagerepair/upload");
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("token",token);

        HashMap<String, String> newMap = AppHttpOpenUrl.setHashMap(params);
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            return;
        }
        UtilTools.doThead(mHandleUpload, url, newMap, file);
    }


    /**
     * When the server status is "0", the returned id and httpurl become a new grid entry marked
     * is_delete "1". The adapter is then re-attached and the three-column layout set again. Parse
     * errors are swallowed, so a bad reply leaves the grid unchanged.
     */
    private void getDataUpload(String dataS) {
        if (TextUtils.isEmpty(dataS)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(dataS);
            String status_s = jsonObject.getString("status");

            if ("0".equals(status_s)) {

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
     * True while a delete request is pending; see delThread.
     */
    boolean doSumit = false;

    private void delThread(String id) {
        loadingDialog.show();

        String url = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("f_id", id);
        params.put("token",token);

        HashMap<String, String> newMap = AppHttpOpenUrl.setHashMap(params);

        // doSumit keeps a single delete request in flight. mHandleDel clears it when the reply
        // arrives, whatever the transport status.
        if (doSumit) {
            Toast.makeText(PublishVillagerepairActivity.this, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        file_id = id;

        UtilTools.doThead(mHandleDel, url, newMap);
    }

    /**
     * Delete reply. The loading dialog is dismissed and the guard cleared on both paths, so a
     * failed request does not block later deletes.
     */
    Handler mHandleDel = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgD = data.getString("msg");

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
     * Drops the grid entry whose id matches file_id, saved in delThread, once the server returns a
     * non-empty body.
     */
    private void delData(String dataS) {

        if (TextUtils.isEmpty(dataS)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }

        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Login token from shared preferences. It is sent with every request, and an empty value
     * closes the screen in eventView.
     */
    String token = "";

    ClassBtnAdapter classBtnAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_villagerepair_layout);
        ButterKnife.bind(this);

        context = this;

        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        // The token is read before eventView, which relies on it to decide whether to close the
        // screen.
        token = sharedPreferences.getString("ui_token", "");//读取保存登陆者信息
        topTitle.setText("报事报修");

        // village_id comes from the launching intent and is sent both to load base data and with
        // the final submission.
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        }
        eventView();

        //小菊花
        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        cameraTool = new CameraTool();



        // Loads village, category, phone and gov data. The reply is handled by mHandleBase and
        // baseData.
        getBaseThread();



        // Initial state: the major-issue tab is selected and its panel shown, while the daily
        // panel is hidden. The two listeners below swap the highlight and visibility between the
        // tabs.
        majorBtn.setBackgroundResource(R.drawable.btn_select_orange);
        majorBtn.setTextColor(Color.rgb(255, 255, 255));
        dailyBtn.setTextColor(Color.rgb(34, 34, 34));

        ll_zhongda.setVisibility(View.VISIBLE);
        ll_richang.setVisibility(View.GONE);

        majorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_zhongda.setVisibility(View.VISIBLE);
                ll_richang.setVisibility(View.GONE);

                majorBtn.setBackgroundResource(R.drawable.btn_select_orange);
                dailyBtn.setBackgroundResource(R.drawable.btn_unselect_orange);
                majorBtn.setTextColor(Color.rgb(255, 255, 255));
                dailyBtn.setTextColor(Color.rgb(34, 34, 34));

            }
        });

        dailyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dailyBtn.setBackgroundResource(R.drawable.btn_select_orange);
                majorBtn.setBackgroundResource(R.drawable.btn_unselect_orange);
                dailyBtn.setTextColor(Color.rgb(255, 255, 255));
                majorBtn.setTextColor(Color.rgb(34, 34, 34));

                ll_zhongda.setVisibility(View.GONE);
                ll_richang.setVisibility(View.VISIBLE);
            }
        });

        // ACTION_DIAL only opens the dialer with the number filled in; nothing is called until the
        // user confirms. pm_tel is set by dailyLayout.
        ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + pm_tel);
                    intent.setData(data);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Request codes for the camera and gallery results. They stay distinct from 10 and
     * UCrop.REQUEST_CROP, which onActivityResult also switches on.
     */
    private final static int TAKE_PHOTO = 9;
    private final static int CHOOSE_PHOTO = 11;
    Handler mHandleBase = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The empty layout is hidden whatever the outcome; baseData shows an error in it again
            // if the reply is unusable.
            emptyLayout.hide();

            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgD = data.getString("msg");

            if ("0".equals(status)) {
                String result = data.getString("data");
                baseData(result);

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }

    };


    /**
     * matterString and properymemberTelString hold raw JSON sub-objects kept for classLayout and
     * dailyLayout. vr_class_value stays "" until a category is tapped. gov_id is sent with the
     * submission.
     */
    String matterString = "";//类别
    String properymemberTelString = "";//物业电话
    String vr_class_value = "";
    String content_value = "";
    String gov_id = "";

    /**
     * Expects result.village.vo.village_title, result.matter, result.properymember and
     * result.gov.vo.gov_id. A missing object throws inside the try and is shown as a parse error,
     * so the form is never built.
     */
    private void baseData(String dataS) {
        if (TextUtils.isEmpty(dataS)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(dataS);

            if ("0".equals(jsonObject.getString("status"))) {
                JSONObject jsonResult = jsonObject.getJSONObject("result");

                JSONObject jsonVO = jsonResult.getJSONObject("village");
                JSONObject villageObject = jsonVO.getJSONObject("vo");

                addressTv.setText(villageObject.getString("village_title"));

                matterString = jsonResult.getString("matter");
                properymemberTelString = jsonResult.getString("properymember");

                JSONObject jsonVO_gov = jsonResult.getJSONObject("gov");
                JSONObject govObject = jsonVO_gov.getJSONObject("vo");
                gov_id = govObject.getString("gov_id");


                mainLayout();

            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    private void mainLayout() {
        classLayout();
        dailyLayout();
    }

    /**
     * Builds the category grid from matter.list when matter.count > 0. Each item carries an "s"
     * flag: "1" for the selected item, "0" for the rest.
     */
    private void classLayout() {
        JSONObject jsonObject = JSON.parseObject(matterString);
        if (Integer.parseInt(jsonObject.getString("count")) > 0) {
            List<Map<String, String>> list = new ArrayList<>();

            final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(matterString, "list");
            for (int i = 0; i < finalDataList.size(); i++) {
                Map<String, String> map = finalDataList.get(i);
                map.put("s", "0");
            }

            classBtnAdapter = new ClassBtnAdapter(context, finalDataList, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                    // The tag has the form "value|position". For example, "5|2" sets
                    // vr_class_value to "5", resets every "s" to "0", then marks item 2 as "1" so
                    // exactly one item is highlighted.
                    String s_view = view.getTag().toString();
                    String[] vS = s_view.split("\\|");

                    vr_class_value = vS[0];
                    int p = Integer.parseInt(vS[1]);
                    for (int i = 0; i < finalDataList.size(); i++) {
                        Map<String, String> map = finalDataList.get(i);
                        map.put("s", "0");
                    }
                    Map<String, String> map = finalDataList.get(p);
                    map.put("s", "1");
                    classBtnAdapter.notifyDataSetChanged();
                }
            });
            vrClass.setAdapter(classBtnAdapter);
            vrClass.setNumColumns(3);
            // Three columns, each a quarter of the screen width.
            vrClass.setColumnWidth(Utils.widthApp(context) / 4);
        }
    }

    /**
     * Shows the first property member's pm_tel and stores it for ll_call. A count of 0 shows a
     * no-phone message and clears pm_tel.
     */
    private void dailyLayout() {
        JSONObject jsonObject = JSON.parseObject(properymemberTelString);
        if (Integer.parseInt(jsonObject.getString("count")) > 0) {
            List<Map<String, String>> list = new ArrayList<>();

            final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(properymemberTelString, "list");

            pm_tel = finalDataList.get(0).get("pm_tel");
            tv_tel.setText("联系物业：" + pm_tel);
            TelListViewAdapter telListViewAdapter = new TelListViewAdapter(context, finalDataList, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                    String tel = view.getTag().toString();
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + tel);
                        intent.setData(data);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });

        } else {
            tv_tel.setText("暂无物业电话");
            pm_tel="";
        }
    }

    /**
     * Submission reply. Transport status "0" hands the body to getData; any other status only
     * shows a toast and keeps the form as it is.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();

            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgD = data.getString("msg");

            if ("0".equals(status)) {
                String result = data.getString("data");
                getData(result);

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }

    };


    /**
     * Posts the report. The description is sent as both vr_title and vr_content, with vr_type
     * fixed at "1", and the category is "" if none was tapped.
     */
    private void getThead() {
        loadingDialog.show();

        String url = AppHttpOpenUrl.getUrl("Villagerepair/update");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("vr_title", content_value);
        params.put("vr_content", content_value);
        params.put("vr_class", vr_class_value);
        params.put("gov_id", gov_id);
        params.put("fileidcollection", fileidcollection);
        params.put("vr_type", "1");
        params.put("token",token);

        HashMap<String, String> newMap = AppHttpOpenUrl.setHashMap(params);

        UtilTools.doThead(mHandle, url, newMap);
    }


    /**
     * A server status of 0 closes the screen after a success toast. Any other status shows the
     * server's msg in a dialog so the user can correct and resubmit.
     */
    private void getData(String dataS) {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(dataS);
        if (Integer.parseInt(jsonObject.getString("status")) == 0) {
            RxToast.showToast("提交成功！");

            finish();
        } else {
            DialogUtils.showMyDialog(context, "提示", jsonObject.getString("msg"), "确定", "", null);

        }
    }
    /**
     * Unlike the other requests, this one shows no loading dialog; mHandleBase hides emptyLayout
     * when the reply arrives.
     */
    private void getBaseThread() {

        String url = AppHttpOpenUrl.getUrl("Villagerepair/getVillagerepair");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("token",token);

        HashMap<String, String> newMap = AppHttpOpenUrl.setHashMap(params);

        UtilTools.doThead(mHandleBase, url, newMap);
    }
}
